/*
 * Base activity; logStringBuilder prefixes messages with the subclass name, as "MainActivity: hi".
 */
package rs.lock.screen.verify

import androidx.activity.ComponentActivity

open class BaseActivity : ComponentActivity() {
    fun logStringBuilder(message: String): String {
        return "${javaClass.simpleName}: $message"
    }
}
