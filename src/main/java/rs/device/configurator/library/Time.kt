/*
 * Parcelable holder for a Long time, a zone string and two Int network settings; every secondary
 * constructor chains to the empty primary one, so fields it leaves unset keep "", -1, -1 and 0.
 */
package rs.device.configurator.library

import android.os.Parcel
import android.os.Parcelable

class Time() : Parcelable {
  var timeZone = ""
  var networkTime = -1
  var networkTimeZone = -1
  var time : Long = 0

  constructor(time: Long) : this() {
    this.time = time
  }

  constructor(timeZone: String) : this() {
    this.timeZone = timeZone
  }

  constructor(networkTime: Int, networkTimeZone: Int) : this() {
    this.networkTime = networkTime
    this.networkTimeZone = networkTimeZone
  }

  constructor(
    time: Long,
    timeZone: String,
    networkTime: Int,
    networkTimeZone: Int
  ) : this() {
    this.time = time
    this.timeZone = timeZone
    this.networkTime = networkTime
    this.networkTimeZone = networkTimeZone
  }

  /**
   * This reads fields in the order writeToParcel writes them (Long time, String zone, then two
   * Ints); any reordering corrupts decoding.
   */
  private constructor(parcel: Parcel) : this(
    time = parcel.readLong(),
    timeZone = parcel.readString().toString(),
    networkTime = parcel.readInt(),
    networkTimeZone = parcel.readInt()
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(time)
    dest.writeString(timeZone)
    dest.writeInt(networkTime)
    dest.writeInt(networkTimeZone)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Time> = object : Parcelable.Creator<Time> {
      override fun createFromParcel(parcel: Parcel): Time {
        return Time(parcel)
      }

      override fun newArray(size: Int): Array<Time?> {
        return arrayOfNulls(size)
      }
    }
  }
}
