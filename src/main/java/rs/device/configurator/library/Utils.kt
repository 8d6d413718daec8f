/*
 * Provides one shared Intent for action REMOTE_CONNECTION, restricted by setPackage to
 * rs.master.ui.
 */
package rs.device.configurator.library

import android.content.Intent

class Utils {
  companion object {
    val DEVICE_SERVICE_INTENT: Intent = Intent("rs.device.configurator.REMOTE_CONNECTION")
      .setPackage("rs.master.ui")
  }
}
