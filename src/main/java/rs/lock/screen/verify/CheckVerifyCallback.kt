/*
 * Forwards each scanned value to the activity's checkVerify, usable as a plain callback or as an
 * Observer of strings.
 */
package rs.lock.screen.verify

import android.util.Log
import androidx.lifecycle.Observer

internal class CheckVerifyCallback (
    private val activity: MainActivity
) : (String?) -> Unit, Observer<String> {
    override fun invoke(value: String?) {
        Log.e("ZZ", "CHECK: $value")
        activity.checkVerify(value!!)
    }

    override fun onChanged(value: String) = invoke(value)
}
