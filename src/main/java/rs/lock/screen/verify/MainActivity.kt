package rs.lock.screen.verify

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import rs.lock.screen.verify.ui.VerifyViewModel

val CONFIGURATOR_PACKAGE = arrayOf("rs.device.configurator", "rs.master.ui")

class MainActivity : BaseActivity() {
    internal val DEVICE_ID_KEY = "uuid"

    private val verifyViewModel: VerifyViewModel by ViewModelLazy(
        VerifyViewModel::class,
        ActivityViewModelStore(this),
        ActivityViewModelFactory(this),
        ActivityCreationExtras(null, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(Constants.LOG_VERIFY_TAG, logStringBuilder("onCreate: created verify $this"))
        Log.i(Constants.LOG_VERIFY_TAG, logStringBuilder("onCreate: Only wakeup flag ${this.intent.getBooleanExtra(WakeLockReceiverNext.IS_ONLY_WAKEUP, false)}"))
        val configuratedPackage = this.intent.getStringExtra(WakeLockReceiverNext.CONFIGURED_KEY)
        if (configuratedPackage !in CONFIGURATOR_PACKAGE) {
            Log.w(Constants.LOG_VERIFY_TAG, logStringBuilder("onCreate: Hack atempt"))
            finish()
            return
        }

            KeyguardUtils.dismissKeyguardIfShowing(this)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_FULLSCREEN

            )

            this.setContent {
                Log.d(
                    Constants.LOG_VERIFY_TAG,
                    logStringBuilder("ONCREATE: created content on existing Activity")
                )
                MainActivityContent(this, this.intent.getStringExtra(DEVICE_ID_KEY))()
            }
    }
}
