#!/usr/bin/env bash
# Puts the AARs' classes on the class path and compiles the app's resources, with those of the
# AARs, by Debian's aapt into the files that Robolectric reads. Run by Maven: android-resources.sh <target>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aar=$target/aar
rm -rf "$aar/x" "$aar/res" "$target/generated-sources/aapt"
mkdir -p "$aar/x" "$aar/res" "$target/generated-sources/aapt" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # unpack <aar> <classes folder>
  local name; name=$(basename "$1" .aar)
  unzip -q -o "$1" -d "$aar/x/$name"
  for jar in "$aar/x/$name"/classes.jar "$aar/x/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

packages=()
for f in "$aar"/main/*.aar; do
  unpack "$f" "$target/classes"
  name=$(basename "$f" .aar)
  x=$aar/x/$name
  if [ -d "$x/res" ]; then
    # Two rewrites that Debian's aapt needs: <id name=".."/> as an item, and no android:lStar (API 31).
    cp -r "$x/res" "$aar/res/$name"
    find "$aar/res/$name" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
  fi
  if [ -s "$x/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
  fi
done
for f in "$aar"/test/*.aar; do
  [ -f "$aar/main/$(basename "$f")" ] || unpack "$f" "$target/test-classes"
done

res_args=(-S "$base/src/main/res")
for d in "$aar"/res/*; do res_args+=(-S "$d"); done
aapt package -f -m -J "$target/generated-sources/aapt" -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" -A "$base/src/main/assets" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
# The app's own R.java lies in src/main/java.
rm "$target/generated-sources/aapt/rs/lock/screen/verify/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=rs.lock.screen.verify
PROPS
