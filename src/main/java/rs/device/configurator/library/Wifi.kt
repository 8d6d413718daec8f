/*
 * Holds a Wi-Fi network's settings (SSID, pre-shared key, allowed protocol and key arrays, user
 * name and hidden flag) and carries them across Android Parcels. Every public constructor
 * delegates to the private primary one and fills the fields it doesn't take with empty strings,
 * empty arrays or 0. writeToParcel and the Parcel constructor must keep the same field order, and
 * CREATOR is the hook Android uses to rebuild an instance.
 */
package rs.device.configurator.library

import android.os.Parcel
import android.os.Parcelable

class Wifi private constructor(
  ssid: String, preSharedKey: String,
  allowedProtocols: IntArray?, allowedKeys: IntArray?,
  user: String,
  isHidden: Int = 0
) : Parcelable {
  var ssid: String
  var preSharedKey: String
  var allowedProtocols: IntArray?
  var allowedKeys: IntArray?
  var user: String
  /**
   * Kept as an Int flag and not a Boolean, and it defaults to 0 in each constructor.
   */
  var isHidden: Int

  init {
    this.ssid = ssid
    this.preSharedKey = preSharedKey
    this.allowedProtocols = allowedProtocols
    this.allowedKeys = allowedKeys
    this.user = user
    this.isHidden = isHidden
  }

  constructor(ssid: String) : this(ssid, "", intArrayOf(), intArrayOf(), "", 0)

  constructor(ssid: String, preSharedKey: String, isHidden: Int=0) :
          this(ssid, preSharedKey, intArrayOf(), intArrayOf(), "", isHidden)

  constructor(ssid: String, isHidden: Int=0) :
          this(ssid, "", intArrayOf(), intArrayOf(), "", isHidden)

  /**
   * The password goes into preSharedKey, so user-based and key-based networks share that field.
   */
  constructor(ssid: String, user: String, password: String, isHidden: Int=0) :
          this(ssid, password, intArrayOf(), intArrayOf(), user, isHidden)

  constructor(
    ssid: String, preSharedKey: String,
    allowedProtocols: IntArray, allowedKeys: IntArray,
    isHidden: Int=0
  ) : this(ssid, preSharedKey, allowedProtocols, allowedKeys, "", isHidden)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(ssid)
    parcel.writeString(preSharedKey)
    // A null array is written with a marker length, and createIntArray reads that back as null.
    parcel.writeIntArray(allowedProtocols)
    parcel.writeIntArray(allowedKeys)
    parcel.writeString(user)
    parcel.writeInt(isHidden)
  }

  // Reads the fields in the same order as writeToParcel writes them
  private constructor(parcel: Parcel) : this(
    ssid = parcel.readString().toString(),
    preSharedKey = parcel.readString().toString(),
    allowedProtocols = parcel.createIntArray(),
    allowedKeys = parcel.createIntArray(),
    user = parcel.readString().toString(),
    isHidden = parcel.readInt()
  )

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Wifi> = object : Parcelable.Creator<Wifi> {
      override fun createFromParcel(parcel: Parcel): Wifi {
        return Wifi(parcel)
      }

      override fun newArray(size: Int): Array<Wifi?> {
        return arrayOfNulls(size)
      }
    }
  }
}
