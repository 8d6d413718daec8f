/*
 * Camera scan button for Compose: a tap calls the ScanLaunchAction built from a launcher
 * registered for zxing-android-embedded's ScanContract and options that open
 * CaptureBarcodeActivity, and the scan result comes back through the launcher's callback.
 */
package rs.lock.screen.verify

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import rs.lock.screen.verify.ui.screens.ScanLaunchAction

/**
 * The camera control: scans a code with CaptureBarcodeActivity and hands its text on; a cancelled
 * scan has no text and hands nothing on.
 */
@Composable
internal fun Barcode(onBarcodeReceiver: (String?) -> Unit) {
    // The launcher is remembered across recompositions; a cancelled scan leaves contents null, so
    // onBarcodeReceiver is never called with null.
    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) { result ->
        result.contents?.let(onBarcodeReceiver)
    }
    val scanOptions = ScanOptions().setCaptureActivity(CaptureBarcodeActivity::class.java)
    Image(
        painterResource(R.drawable.baseline_camera_alt_24),
        contentDescription = "scan",
        modifier = Modifier
            .size(60.dp)
            .clickable(onClick = ScanLaunchAction(scanLauncher, scanOptions))
    )
}
