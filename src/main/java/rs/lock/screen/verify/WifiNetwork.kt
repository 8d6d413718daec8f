/*
 * Wi-Fi check read from ConnectivityManager's capabilities of the active network.
 */
package rs.lock.screen.verify

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

/**
 * True when the active network goes over Wi-Fi.
 */
internal fun WifiManager.isWifiNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // No active network or unknown capabilities give null, which == true turns into false.
    return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
