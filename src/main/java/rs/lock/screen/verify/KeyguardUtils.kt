/*
 * Asks the system to dismiss the keyguard over an activity, only while it is locked.
 */
package rs.lock.screen.verify

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context

object KeyguardUtils {
    fun dismissKeyguardIfShowing(activity: Activity) {
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardLocked) {
            // With a null callback, success or cancellation is not reported.
            keyguardManager.requestDismissKeyguard(activity, null)
        }
    }
}
