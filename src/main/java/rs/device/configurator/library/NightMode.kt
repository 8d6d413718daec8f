/*
 * Carries a night-mode setting of three Ints across Android IPC as a Parcelable; writeToParcel and
 * the Parcel constructor must keep the same order: enabled, autoMode, intensity.
 */
package rs.device.configurator.library

import android.os.Parcel
import android.os.Parcelable

class NightMode : Parcelable {
  var enabled : Int
  var autoMode : Int
  var intensity : Int

  /**
   * This delegates to the one-Int constructor and then sets all three fields, but NightMode(1)
   * resolves to that one-Int overload, so autoMode is -1 rather than this default of 0.
   */
  constructor(enabled: Int, autoMode: Int = 0, intensity: Int = -1) : this(enabled) {
    this.enabled = enabled
    this.autoMode = autoMode
    this.intensity = intensity
  }

  constructor(enabled: Int) {
    this.enabled = enabled
    this.autoMode = -1
    this.intensity = -1
  }

  private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt())

  override fun describeContents() : Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(enabled)
    dest.writeInt(autoMode)
    dest.writeInt(intensity)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NightMode> = object : Parcelable.Creator<NightMode> {
      override fun createFromParcel(parcel: Parcel): NightMode {
        return NightMode(parcel)
      }

      override fun newArray(size: Int): Array<NightMode?> {
        return arrayOfNulls(size)
      }
    }
  }
}
