/*
 * Tests how MainActivity stores the configurator's first code and checks later codes, judged by
 * the stored settings, the SETTING_ACTION broadcasts and toasts. store and stored are shared
 * helpers that block on DataStoreManager.
 */
package rs.lock.screen.verify

import android.content.Intent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import rs.lock.screen.verify.datastore.DataStoreManager
import rs.lock.screen.verify.datastore.SettingsData

/**
 * The middle SettingsData field is always false here.
 */
internal fun store(uuid: String, isLocked: Boolean) = runBlocking {
    DataStoreManager(RuntimeEnvironment.getApplication()).saveSettings(SettingsData(uuid, false, isLocked))
}

/**
 * Reads the current settings once.
 */
internal fun stored(): SettingsData = runBlocking { DataStoreManager(RuntimeEnvironment.getApplication()).settings.first() }

@RunWith(RobolectricTestRunner::class)
class VerifyTest {
    @Test
    fun firstCodeFromTheConfiguratorIsStoredAndLocks() {
        // An empty code, unlocked: the state before any code is registered.
        store("", isLocked = false)
        launchAsConfigurator("RS-2001")
        // waitFor catches the first broadcast; settle then lets any extra one arrive so single()
        // can catch it.
        waitFor("the lock script") { sentSettings().isNotEmpty() }
        settle()

        assertEquals(SettingsData("RS-2001", false, true), stored())
        val sent = sentSettings().single()
        // The lock script is sent silently with this app's package as sender.
        assertEquals(script("lock_script.rs"), sent.getStringExtra("settings_full_data"))
        assertEquals(true, sent.getBooleanExtra("silent", false))
        assertEquals("rs.lock.screen.verify", sent.getStringExtra("sender"))
    }

    @Test
    fun anotherReferrerStoresAndSendsNothing() {
        store("", isLocked = false)
        launchAsConfigurator("RS-2001", referrer = "android-app://com.example.other")
        settle()
        // Another referrer leaves the stored settings untouched.
        assertEquals(SettingsData("", false, false), stored())
        assertTrue(sentSettings().isEmpty())
    }

    @Test
    fun codesReachingCheckVerifyUnlockWarnOrLockAgain() {
        store("RS-3001", isLocked = true)
        val controller = launchAsConfigurator(null)
        // newIntent hands each code to the running activity.
        controller.newIntent(Intent().putExtra("uuid", "RS-3001"))
        waitFor("the unlock script") { sentSettings().isNotEmpty() }
        assertEquals(script("unlock_script.rs"), sentSettings().single().getStringExtra("settings_full_data"))

        controller.newIntent(Intent().putExtra("uuid", "WRONG"))
        waitFor("the toast") { ShadowToast.shownToastCount() == 1 }
        assertEquals(controller.get().getString(R.string.incorrect_uuid_message), ShadowToast.getTextOfLatestToast())

        // An empty code while locked sends nothing more.
        controller.newIntent(Intent().putExtra("uuid", ""))
        settle()
        assertEquals(1, sentSettings().size)

        store("RS-3001", isLocked = false)
        // The same empty code once unlocked sends the lock script again, without a toast.
        controller.newIntent(Intent().putExtra("uuid", ""))
        waitFor("the lock script") { sentSettings().size == 2 }
        assertEquals(script("lock_script.rs"), sentSettings()[1].getStringExtra("settings_full_data"))
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun verifyIntentWithTheStoredCodeUnlocks() {
        store("RS-4001", isLocked = true)
        val controller = launchAsConfigurator(null)
        // With verify set, a wrong code is dropped silently: no broadcast and, unlike the plain
        // path, no toast.
        controller.newIntent(Intent().putExtra("uuid", "WRONG").putExtra("verify", true))
        settle()
        assertTrue(sentSettings().isEmpty())
        assertNull(ShadowToast.getLatestToast())

        controller.newIntent(Intent().putExtra("uuid", "RS-4001").putExtra("verify", true))
        waitFor("the unlock script") { sentSettings().isNotEmpty() }
        assertEquals(script("unlock_script.rs"), sentSettings().single().getStringExtra("settings_full_data"))
    }
}
