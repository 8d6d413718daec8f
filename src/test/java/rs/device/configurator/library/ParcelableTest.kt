/*
 * Round-trips the configurator's Parcelable types through a Parcel and checks each field, the
 * constructor defaults and that Const's result codes differ.
 */
package rs.device.configurator.library

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelableTest {
    private fun <T> Parcelable.Creator<T>.roundTrip(value: Parcelable): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds to the start after writing; without it createFromParcel would read from the end.
        parcel.setDataPosition(0)
        return createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun wifiComesBackWithEveryField() {
        // The five-argument constructor leaves user empty, as the expected "" shows.
        val wifi = Wifi.CREATOR.roundTrip(Wifi("office", "secret", intArrayOf(1, 2), intArrayOf(3), 1))
        assertEquals(listOf("office", "secret", "", 1), listOf(wifi.ssid, wifi.preSharedKey, wifi.user, wifi.isHidden))
        assertArrayEquals(intArrayOf(1, 2), wifi.allowedProtocols)
        assertArrayEquals(intArrayOf(3), wifi.allowedKeys)

        // Here the order is ssid, user, password: anna returns as user and pass as preSharedKey,
        // hidden 0; null arrays stay null.
        val enterprise = Wifi("corp", "anna", "pass").apply { allowedProtocols = null; allowedKeys = null }
        val back = Wifi.CREATOR.roundTrip(enterprise)
        assertEquals(listOf("corp", "pass", "anna", 0), listOf(back.ssid, back.preSharedKey, back.user, back.isHidden))
        assertNull(back.allowedProtocols)
        assertNull(back.allowedKeys)
    }

    @Test
    fun timeComesBackWithEveryField() {
        val time = Time.CREATOR.roundTrip(Time(1_700_000_000_000L, "Europe/Stockholm", 1, 0))
        assertEquals(listOf<Any>(1_700_000_000_000L, "Europe/Stockholm", 1, 0), listOf(time.time, time.timeZone, time.networkTime, time.networkTimeZone))
        // The zone-only constructor leaves time 0 and both network fields -1.
        val zoneOnly = Time.CREATOR.roundTrip(Time("UTC"))
        assertEquals(listOf<Any>(0L, "UTC", -1, -1), listOf(zoneOnly.time, zoneOnly.timeZone, zoneOnly.networkTime, zoneOnly.networkTimeZone))
    }

    @Test
    fun nightModeDefaultsDependOnTheConstructor() {
        val plain = NightMode.CREATOR.roundTrip(NightMode(1))
        assertEquals(listOf(1, -1, -1), listOf(plain.enabled, plain.autoMode, plain.intensity))
        // Passing intensity switches the autoMode default from -1 to 0.
        val withIntensity = NightMode.CREATOR.roundTrip(NightMode(1, intensity = 40))
        assertEquals(listOf(1, 0, 40), listOf(withIntensity.enabled, withIntensity.autoMode, withIntensity.intensity))
    }

    @Test
    fun resultCodesAreDistinct() {
        // Every static int field of Const, skipping names that begin with $, read by reflection.
        val codes = Const::class.java.declaredFields.filter { it.type == Int::class.javaPrimitiveType && !it.name.startsWith("$") }
            .map { it.isAccessible = true; it.getInt(null) }
        // Equal sizes mean no two codes share a value.
        assertEquals(codes.size, codes.toSet().size)
        assertEquals(0, Const.EXECUTE_COMPLETE)
    }
}
