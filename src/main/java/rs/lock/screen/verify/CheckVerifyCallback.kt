package rs.lock.screen.verify

import android.util.Log

internal class CheckVerifyCallback (
    private val activity: MainActivity
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        Log.e("ZZ", "CHECK: $value")
        activity.checkVerify(value!!)
    }
}
