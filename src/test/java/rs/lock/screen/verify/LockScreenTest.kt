/*
 * Robolectric tests of MainActivity as the configurator opens it: what it shows, whom it turns
 * away, the live-status request and the Wi-Fi warning. Each test launches through
 * launchAsConfigurator and reads the Compose semantics texts, so frames advance only inside
 * waitFor or texts().
 */
package rs.lock.screen.verify

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    private val live = "Kontrollera live status med RS Configurator"
    private val wifiWarning = "Rören ska kunnas skanna QR biljetter. Vänligen se eller aktivera WiFi."

    /**
     * A stored code keeps these launches from registering theirs: DataStore runs an edit's transform
     * on the caller's Main thread, and one cut off by the end of a test would block the next test's.
     */
    @Before
    fun registered() = store("RS-1000", isLocked = true)

    @Test
    fun configuratorOpensTheLockScreenWithTheCode() {
        val activity = launchAsConfigurator("RS-1001").get()
        assertFalse(activity.isFinishing)
        // FLAG_SHOW_WHEN_LOCKED lets the activity appear above the lock screen.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED != 0)
        val texts = activity.texts()
        assertTrue(texts.containsAll(listOf("change wifi", "Device ID", "Registrera enheten med RS-1001.", "scan", live)))

        // Without a uuid extra the registration sentence falls back to Build.SERIAL.
        val withoutUuid = launchAsConfigurator(null).get()
        assertTrue("Registrera enheten med ${Build.SERIAL}." in withoutUuid.texts())
    }

    @Test
    fun anotherStarterIsTurnedAway() {
        // Any CONFIGURED_KEY other than rs.device.configurator makes the activity finish during
        // setup.
        assertTrue(launchAsConfigurator("RS-1001", configurator = "com.example.other").get().isFinishing)
    }

    @Test
    fun liveStatusAsksTheConfiguratorAndShowsProgress() {
        val activity = launchAsConfigurator(null).get()
        activity.click(live)
        // The click must start a service in rs.master.ui and send the rs.check.verify.device
        // broadcast.
        val service = shadowOf(activity).nextStartedService
        assertEquals("rs.master.ui", service.`package`)
        assertEquals("rs.device.configurator.REMOTE_CONNECTION", service.action)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "rs.check.verify.device" })
        // The progress text appears only after later frames, hence waitFor.
        waitFor("the progress text") { "Verifiering av enhet pågår..." in activity.texts() }

        // A second click takes the progress text away again.
        activity.click(live)
        waitFor("the progress text to go") { "Verifiering av enhet pågår..." !in activity.texts() }
    }

    @Test
    fun wifiOffShowsTheWarningThatOpensWifiSettings() {
        val context = RuntimeEnvironment.getApplication()
        (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(false)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities with no transport make the active network count as not Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val activity = launchAsConfigurator(null).get()
        assertTrue(wifiWarning in activity.texts())

        // Both the warning's button and the change wifi control open the Wi-Fi settings panel.
        activity.click("Controllera Wifi")
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).nextStartedActivity.action)
        activity.click("change wifi")
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun wifiOnShowsNoWarning() {
        val context = RuntimeEnvironment.getApplication()
        (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        // With Wi-Fi enabled and the network left at Robolectric's default, no warning shows.
        assertFalse(wifiWarning in launchAsConfigurator(null).get().texts())
    }
}
