/*
 * Click handler: starts the device service, broadcasts the verify-device action, then inverts the
 * shared checking flag, so every press toggles it rather than setting it.
 */
package rs.lock.screen.verify

import android.content.Intent
import androidx.compose.runtime.MutableState
import rs.device.configurator.library.Utils

internal class DeviceCheckAction(private val activity: MainActivity, private val isCheckingVerify: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        activity.startService(Utils.DEVICE_SERVICE_INTENT)
        activity.sendBroadcast(Intent("rs.check.verify.device"))
        isCheckingVerify.value = !isCheckingVerify.value
    }
}
