/*
 * Declares observing and setting the app's Language preference.
 */
package cz.cydeza.app.repositories

import cz.cydeza.app.model.Language
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun getLanguage(): Flow<Language>
    suspend fun setLanguage(lang: Language)
}
