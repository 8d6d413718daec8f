/*
 * Saves a SettingsData as three preferences entries and reads them back as a Flow, using the store
 * returned by context.getDataStore() for both. Writes go through saveSettings; the settings
 * property emits a fresh SettingsData each time the stored preferences change.
 */
package rs.lock.screen.verify.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreManager(val context: Context) {

    private val uuidKey = "uuid"
    private val stateKey = "state"
    private val isLockedKey = "isLocked"

    suspend fun saveSettings(settings: SettingsData) {
        // All three entries are set in one edit call, which DataStore applies atomically.
        context.getDataStore().edit { preferences ->
            preferences[stringPreferencesKey(uuidKey)] = settings.uuid
            preferences[booleanPreferencesKey(stateKey)] = settings.state
            preferences[booleanPreferencesKey(isLockedKey)] = settings.isLocked
        }
    }

    val settings: Flow<SettingsData> get() {
        // Missing entries fall back to an empty uuid and false flags, so a store that was never
        // saved still emits a value.
        return context.getDataStore().data.map { preferences ->
            val uuid = preferences[stringPreferencesKey(uuidKey)] ?: ""
            val state = preferences[booleanPreferencesKey(stateKey)] ?: false
            val isLocked = preferences[booleanPreferencesKey(isLockedKey)] ?: false
            SettingsData(uuid, state, isLocked)
        }
    }
}
