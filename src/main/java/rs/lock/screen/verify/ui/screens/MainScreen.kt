/*
 * Main screen composable; it shows DeviceSerialContent for deviceSerial with the composition's
 * Context.
 */
package rs.lock.screen.verify.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import rs.lock.screen.verify.DeviceSerialContent
import rs.lock.screen.verify.ui.VerifyViewModel

@Composable
internal fun MainScreen(
    deviceSerial: String,
    verifyViewModel: VerifyViewModel,
    isMasterWifi: MutableState<String>,
    isStationaryScanning: MutableState<Boolean>,
    onMainScreenAction: () -> Unit
) {
    // LocalContext.current is read during composition, so this call must stay inside a composable.
    DeviceSerialContent(context = LocalContext.current, deviceId = deviceSerial)
}
