/*
 * Barcode scanner screen that takes all of its behavior from CaptureActivity.
 */
package rs.lock.screen.verify

import com.journeyapps.barcodescanner.CaptureActivity

class CaptureBarcodeActivity : CaptureActivity()
