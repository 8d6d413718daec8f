/*
 * Theme wrapper that runs content inside MaterialTheme with its default colours and type.
 */
package rs.lock.screen.verify.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun RSLockScreenVerifyTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
