/*
 * Holds LOG_VERIFY_TAG, the app's shared log tag string.
 */
package rs.lock.screen.verify

object Constants {
    const val LOG_VERIFY_TAG = "LockScreenVerify"
}
