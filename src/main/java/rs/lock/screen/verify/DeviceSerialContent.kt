/*
 * Builds the device registration screen: a heading, a prompt containing the device ID, a
 * fixed-size card holding the barcode scanner, and a button that starts a verification check.
 * Scanned values go through CheckVerifyCallback and button presses through DeviceCheckAction, both
 * bound to MainActivity, so the passed context must be that activity or the casts throw. A
 * remembered flag is shared with DeviceCheckAction; the button toggles it, and while it is true a
 * pulsing status text and a spinner appear. When WiFi looks unavailable, a warning with a shortcut
 * to the WiFi panel appears inside the card.
 */
package rs.lock.screen.verify

import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun DeviceSerialContent(context: Context, modifier: Modifier = Modifier, deviceId: String) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "Device ID",
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.padding(bottom = 24.dp)
            )
            val ctx = LocalContext.current
            // Kept with remember, not rememberSaveable, so it survives recomposition but starts
            // false again after the activity is recreated; DeviceCheckAction writes this same
            // state object, which recomposes this screen.
            val isCheckingVerify = remember { mutableStateOf(false) }

                Text(
                    text = "Registrera enheten med $deviceId.",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // The scanner and, when shown, the WiFi warning are stacked inside this fixed 300
                // by 300 dp card and share its space.
                Card(modifier = Modifier
                    .padding(16.dp)
                    .size(
                        width = 300.dp,
                        height = 300.dp
                    )) {

                    // A new callback instance is built on every recomposition; each value it
                    // receives goes straight to MainActivity.checkVerify.
                    Barcode( onBarcodeReceiver = CheckVerifyCallback(
                        activity = context as MainActivity
                    ))
                    // WifiManager is not Compose state, so WiFi changes are only reflected when
                    // something else recomposes this card.
                    val manager = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // The warning needs both checks to fail; with WiFi enabled but
                    // isWifiNetworkConnected false, for example, nothing is shown.
                    if (!manager.isWifiEnabled && !manager.isWifiNetworkConnected(ctx)) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(32.dp),
                            Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Icon(
                                modifier = Modifier.size(120.dp),
                                painter = painterResource(id = R.drawable.baseline_portable_wifi_off_24),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onBackground
                            )
                            Text(
                                "Rören ska kunnas skanna QR biljetter. Vänligen se eller aktivera WiFi.",
                                style = MaterialTheme.typography.bodyMedium,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            ElevatedButton(
                                onClick = OpenWifiSettingsAction(
                                    activity = context as MainActivity
                                ),
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(text = "Controllera Wifi")
                            }
                        }
                    }
                }
                // Each press starts the service and broadcasts again before flipping the flag, so
                // a second press hides the indicator while still resending the request.
                Button(onClick = DeviceCheckAction(activity = context as MainActivity, isCheckingVerify = isCheckingVerify)) {
                    Text(text = "Kontrollera live status med RS Configurator")
                }
                // Composed only while the flag is true, so the infinite transition below is
                // created on entry and disposed when the flag turns false.
                if (isCheckingVerify.value) {
                    // The base text ends in one light superscript dot followed by two larger
                    // semibold ones, forming an ellipsis of uneven weight.
                    val checkingText = buildAnnotatedString {
                        append("Verifiering av enhet pågår")
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                letterSpacing = 4.sp,
                                baselineShift = BaselineShift.Superscript,
                                fontWeight = FontWeight.Light,
                            ),
                        ) {
                            append(".")
                        }
                        withStyle(
                            style = SpanStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = 4.sp,
                                baselineShift = BaselineShift.Superscript,
                            ),
                        ) {
                            append("..")
                        }
                    }
                    val infiniteTransition = rememberInfiniteTransition(label = "")
                    // Alpha goes from 0.2 to 1 over 1000 ms and then back, so one full pulse takes
                    // 2 seconds and the text never fully vanishes.
                    val alpha by infiniteTransition.animateFloat(
                        initialValue = 0.2F,
                        targetValue = 1F,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1000),
                            repeatMode = RepeatMode.Reverse
                        ), label = ""
                    )
                    // Only the alpha animates; the theme's onBackground colour is kept.
                    Text(
                        text = checkingText,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = alpha)
                    )
                    // On this screen, only another button press clears the flag, so the spinner
                    // stays until then.
                    CircularProgressIndicator(modifier = Modifier.padding(vertical = 16.dp))
                }

        }
}
