/*
 * Builds the verification screen: a Wi-Fi settings icon above MainScreen, which receives the
 * shared view model, two state holders and a DeviceCheckAction. After the first composition it
 * sends view model results to CheckVerifyCallback and seeds the view model with the id from the
 * launch intent.
 */
package rs.lock.screen.verify

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.lock.screen.verify.ui.VerifyViewModel
import rs.lock.screen.verify.ui.screens.MainScreen

internal class MainActivityContent(
    private val activity: MainActivity,
    private val deviceSerial: String?
) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
        ) {
            // Resolves against the activity as store owner, so this is the instance MainActivity
            // holds.
            val verifyViewModel = viewModel<VerifyViewModel>()
            val isMasterWifi = remember { mutableStateOf("") }
            // Starts true and is shared with MainScreen and, as isCheckingVerify, with
            // DeviceCheckAction, so both see the same value.
            val isStationaryScanning = remember { mutableStateOf(true) }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            )
            {
                Image(painterResource(R.drawable.select_wifi),
                    contentDescription = "change wifi",
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp)
                        .padding(
                            0.dp,
                            20.dp,
                            15.dp,
                            0.dp
                        )
                        .align(Alignment.End)
                        .clickable(onClick = OpenWifiSettingsAction(activity)))
                // The !! throws if this class was built with a null deviceSerial.
                MainScreen(
                    deviceSerial = deviceSerial!!,
                    verifyViewModel = verifyViewModel,
                    isMasterWifi = isMasterWifi,
                    isStationaryScanning = isStationaryScanning,
                    onMainScreenAction = DeviceCheckAction(
                        activity = activity,
                        isCheckingVerify = isStationaryScanning
                    )
                )
            }
            // Keyed on Unit, so the observer is attached and the initial id pushed once when this
            // enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                verifyViewModel.verifyData.observe(activity, CheckVerifyCallback(activity))
                // The launch id, possibly null, enters the same view model path that scanner
                // results take.
                verifyViewModel.putData(activity.intent.getStringExtra(activity.DEVICE_ID_KEY))
            }
        }
    }
}
