/*
 * Tests both scan paths into the code check: the camera button through CaptureBarcodeActivity, and
 * a hardware scanner's decode broadcast.
 */
package rs.lock.screen.verify

import android.app.Activity
import android.content.Intent
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @Test
    fun cameraScanHandsItsTextToCheckVerify() {
        store("RS-5001", isLocked = true)
        val activity = launchAsConfigurator(null).get()
        activity.click("scan")
        // The launcher's intent is recorded rather than run, so the result is fed back by hand.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureBarcodeActivity::class.java.name, scan.intent.component!!.className)
        // Starting that intent for real checks that the capture screen holds the barcode view.
        val capture = Robolectric.buildActivity(CaptureBarcodeActivity::class.java, scan.intent).setup().get()
        assertNotNull(capture.findViewById<DecoratedBarcodeView>(com.google.zxing.client.android.R.id.zxing_barcode_scanner))

        // A cancel carries no contents, so Barcode passes nothing on and no toast appears.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        settle()
        assertEquals(0, ShadowToast.shownToastCount())

        activity.click("scan")
        val rescan = shadowOf(activity).nextStartedActivityForResult.intent
        // A code unlike the stored RS-5001 gives a toast and no settings broadcast.
        shadowOf(activity).receiveResult(rescan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "WRONG"))
        waitFor("the toast") { ShadowToast.shownToastCount() == 1 }
        assertTrue(sentSettings().isEmpty())
    }

    @Test
    fun hardwareScannerReachesCheckVerifyWhileResumed() {
        store("RS-6001", isLocked = true)
        val controller = launchAsConfigurator(null)
        val decoded = Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", "RS-6001")
        controller.get().sendBroadcast(decoded)
        waitFor("the unlock script") { sentSettings().isNotEmpty() }

        // Once paused, a second matching broadcast must not add a settings broadcast, so the count
        // stays 1.
        controller.pause()
        controller.get().sendBroadcast(decoded)
        settle()
        assertEquals(1, sentSettings().size)
    }
}
