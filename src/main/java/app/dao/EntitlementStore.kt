package app.dao

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.File

/**
 * Reuses one DataStore per file path. DataStore fails when two active instances open the same
 * file.
 */
private val stores = HashMap<String, DataStore<Preferences>>()

/**
 * The app's entitlement preferences; one store per file, as DataStore requires.
 */
fun entitlementDao(context: Context): DataStore<Preferences> = synchronized(stores) {
    val file = File(context.filesDir, "datastore/entitlement.preferences_pb")
    // Two calls get the same store because the lookup and create run under the map's lock.
    stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
}

/**
 * Whether Pro is unlocked. Only an accepted unlock code sets it.
 */
class EntitlementStore(val context: Context) {
    /**
     * A missing key reads as not unlocked.
     */
    val isPremium: Flow<Boolean> = entitlementDao(context).data.map { it[ProUnlocked] ?: false }

    val unlocked: Flow<Boolean> get() = isPremium

    /**
     * Writes only into the given preferences. It is saved only when they come from a DataStore
     * edit block.
     */
    fun unlock(preferences: MutablePreferences) {
        preferences[ProUnlocked] = true
    }

    private companion object {
        val ProUnlocked = booleanPreferencesKey("pro_unlocked")
    }
}
