/*
 * Two extra keys; tests put the starter's package under CONFIGURED_KEY.
 */
package rs.lock.screen.verify

/**
 * Names of the extras with which the configurator starts MainActivity.
 */
object WakeLockReceiverNext {
    const val IS_ONLY_WAKEUP = "is_only_wakeup"
    const val CONFIGURED_KEY = "configured_package"
}
