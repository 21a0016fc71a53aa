/*
 * Persists the chosen language's key in the app context's settings preferences and maps it back to
 * a Language on each read. An unset value falls back to a derived default.
 */
package cz.cydeza.app.repositories

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import cz.cydeza.app.getAppContext
import cz.cydeza.app.model.Language
import cz.cydeza.app.ui.settings
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsRepositoryImpl @Inject constructor() : SettingsRepository {
    /**
     * Shared key, so setLanguage writes to the same entry that getLanguage reads.
     */
    val LANGUAGE = stringPreferencesKey("LANGUAGE")

    override fun getLanguage(): Flow<Language> {
        return getAppContext().settings
            .data
            .map { preferences ->
                // Default to the system language when supported, otherwise Czech
                val systemLanguage = Locale.getDefault().language
                // If the system language matches no entry's key, the default becomes
                // Language.CZECH.key. If it matches, that key is used.
                val languageDefaultKey = Language.entries
                    .firstOrNull { it.key == systemLanguage }?.key  ?: Language.CZECH.key

                // A stored value always takes precedence, and the default is never written back.
                val language = preferences[LANGUAGE] ?: languageDefaultKey
                Language.getTypeByKey(language)
            }
    }


    override suspend fun setLanguage(lang: Language) {
        getAppContext().settings
            .edit { preferences ->
                preferences[LANGUAGE] = lang.key
            }
    }
}
