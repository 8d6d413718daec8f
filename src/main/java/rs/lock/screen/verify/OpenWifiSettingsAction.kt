/*
 * Opens the system Wi-Fi settings panel through the held activity each time this function object
 * is invoked.
 */
package rs.lock.screen.verify

import android.content.Intent
import android.provider.Settings

internal class OpenWifiSettingsAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(Settings.Panel.ACTION_WIFI))
    }
}
