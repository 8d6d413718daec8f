/*
 * Runs a verification screen shown over the lock screen, opened only by intents naming an accepted
 * configurator package. Identifiers arrive from scanner broadcasts, new intents and the launch
 * intent, and reach checkVerify by way of the view model. checkVerify compares them with the
 * identifier kept by DataStoreManager, and sendLock broadcasts a bundled lock or unlock script as
 * settings data.
 */
package rs.lock.screen.verify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.device.DeviceManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rs.lock.screen.verify.datastore.DataStoreManager
import rs.lock.screen.verify.datastore.SettingsData
import rs.lock.screen.verify.ui.VerifyViewModel
import rs.lock.screen.verify.ui.theme.RSLockScreenVerifyTheme

/**
 * Accepted both as the launch extra checked in onCreate and as the referrer host checked in
 * checkVerify and sendLock.
 */
val CONFIGURATOR_PACKAGE = arrayOf("rs.device.configurator", "rs.master.ui")

class MainActivity : BaseActivity() {
    // Intent extra key for the identifier read in onCreate, onNewIntent and MainActivityContent.
    internal val DEVICE_ID_KEY = "uuid"

    // Uses the activity's own store and default factory, so the viewModel() call inside the
    // composable gets this same instance.
    private val verifyViewModel: VerifyViewModel by ViewModelLazy(
        VerifyViewModel::class,
        ActivityViewModelStore(this),
        ActivityViewModelFactory(this),
        ActivityCreationExtras(null, this)
    )

    private val dataStoreManager = DataStoreManager(this)

    // Forwards scanner hardware results to the view model
    val barcodeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            verifyViewModel.putData(intent?.getStringExtra("barcode_string").toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(Constants.LOG_VERIFY_TAG, logStringBuilder("onCreate: created verify $this"))
        Log.i(Constants.LOG_VERIFY_TAG, logStringBuilder("onCreate: Only wakeup flag ${this.intent.getBooleanExtra(WakeLockReceiverNext.IS_ONLY_WAKEUP, false)}"))
        val configuratedPackage = this.intent.getStringExtra(WakeLockReceiverNext.CONFIGURED_KEY)
        // A missing extra gives null, which is not in the array, so such launches also finish at
        // once.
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

            var deviceId: String
            // DeviceManager failing for any reason leaves Build.SERIAL as the id.
            try {
                deviceId = DeviceManager().deviceId
            } catch (e: Exception) {
                deviceId = Build.SERIAL
            }

            this.setContent {
                Log.d(
                    Constants.LOG_VERIFY_TAG,
                    logStringBuilder("ONCREATE: created content on existing Activity")
                )
                RSLockScreenVerifyTheme {
                    // An id in the launch intent takes precedence over the hardware id.
                    MainActivityContent(this, this.intent.getStringExtra(DEVICE_ID_KEY) ?: deviceId)()
                }
            }
    }

    // With a non-empty uuid: if nothing is stored and the referrer is a configurator, it is saved
    // as a locked registration and the lock script is sent; a match with the stored uuid sends the
    // unlock script; anything else shows a toast. An empty uuid only re-sends the lock when the
    // stored state is not locked.
    fun checkVerify(uuid: String) {
        if (uuid.isNotEmpty()) CoroutineScope(Dispatchers.Main).launch {
            // first() takes only the current settings snapshot instead of collecting further
            // updates.
            val readData = dataStoreManager.settings.first()
            // First registration is only accepted when started by the configurator
            if (readData.uuid.isEmpty() && CONFIGURATOR_PACKAGE.contains(referrer?.host)) {
                dataStoreManager.saveSettings(
                    SettingsData(
                        uuid = uuid,
                        state = false,
                        isLocked = true
                    )
                )

                this@MainActivity.sendLock(true)

            } else if (readData.uuid == uuid) {
                this@MainActivity.sendLock(false)
            } else {
                Toast.makeText(
                    this@MainActivity,
                    resources.getString(R.string.incorrect_uuid_message),
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
        else CoroutineScope(Dispatchers.IO).launch {
            val readData = dataStoreManager.settings.first()
            if (!readData.isLocked) this@MainActivity.sendLock(true)
        }
    }

    // A script is loaded only when the referrer host is a configurator package; otherwise settings
    // stays null and nothing is broadcast.
    private fun sendLock(isLock: Boolean) {
        var settings: ByteArray? = null

        if (!isLock && CONFIGURATOR_PACKAGE.contains(referrer?.host)) {
            val stream = assets.open("unlock_script.rs")
            settings = stream.readBytes()

        } else if (isLock && CONFIGURATOR_PACKAGE.contains(referrer?.host)) {
            val stream = assets.open("lock_script.rs")
            settings = stream.readBytes()
        }

        // The script bytes go out as UTF-8 text in a silent broadcast that names this app as
        // sender.
        settings?.let {
                val intent = Intent()
                intent.action = "rs.master.SETTING_ACTION"
                intent.putExtra("silent", true)
                intent.putExtra("sender", "rs.lock.screen.verify")
                intent.putExtra(
                    "settings_full_data",
                    it.toString(Charsets.UTF_8)
                )

                sendBroadcast(intent)

        }

    }


    override fun onResume() {
        // Paired with the unregister in onPause, so scans reach the view model only while this
        // screen is in front.
        registerReceiver(barcodeReceiver, IntentFilter("android.intent.ACTION_DECODE_DATA"))
        super.onResume()
    }

    override fun onPause() {
        unregisterReceiver(barcodeReceiver)

        super.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        val uuid = intent?.getStringExtra(DEVICE_ID_KEY)
        val isVerify = intent?.getBooleanExtra("verify", false)
        Log.e("ZZ", "NEWI: $uuid amd $isVerify")
        // A uuid with verify set to true unlocks directly when it equals the stored one, though
        // sendLock still needs a configurator referrer; any other uuid is handed to the view model
        // like a scan.
        if (uuid != null && uuid.isNotEmpty() && isVerify == true) {
            CoroutineScope(Dispatchers.Main).launch {
                val readData = dataStoreManager.settings.first()
                if (readData.uuid.isNotEmpty() && readData.uuid == uuid) {
                    this@MainActivity.sendLock(false)
                }
            }
        } else uuid?.let {
            verifyViewModel.putData(it)
        }

        super.onNewIntent(intent)
    }

}
