/*
 * Wraps a scan launcher and its options as a function with no arguments, so the pair can be passed
 * wherever a () -> Unit is expected.
 */
package rs.lock.screen.verify.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

internal class ScanLaunchAction(
    private val scanLauncher: ManagedActivityResultLauncher<ScanOptions, ScanIntentResult>,
    private val scanOptions: ScanOptions
) : Function0<Unit> {
    override fun invoke() {
        // The scan result goes to the callback registered with the launcher, not back to this
        // call.
        scanLauncher.launch(scanOptions)
    }
}
