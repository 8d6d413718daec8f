/*
 * Immutable value holding the uuid and two flags that DataStoreManager stores and emits.
 */
package rs.lock.screen.verify.datastore

data class SettingsData(
    val uuid: String,
    val state: Boolean,
    val isLocked: Boolean
)
