/*
 * Checks that a language picked on the settings screen is stored by SettingsRepositoryImpl,
 * reloads the content in Czech and sets the default locale. Without a stored choice, the default
 * follows the system locale when it is supported and is Czech otherwise. The @After step clears
 * the settings store so that one test's choice does not carry into the next.
 */
package cz.cydeza.app

import androidx.datastore.preferences.core.edit
import cz.cydeza.app.model.Language
import cz.cydeza.app.repositories.SettingsRepositoryImpl
import cz.cydeza.app.ui.settings
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun forgetChoice() = runBlocking<Unit> { getAppContext().settings.edit { it.clear() } }

    @Test
    fun chosenLanguageIsSavedAndReloadsContent() {
        TestUi.start().use {
            val activity = TestUi.launch().get()
            TestUi.click("Nastavení")
            TestUi.waitForText("Jazyk")
            // English is expected as the current choice under the host's default locale, and
            // tapping it should list the other languages.
            TestUi.click("Angličtina")
            TestUi.waitForText("Němčina")
            TestUi.click("Čeština")
            TestUi.waitFor("saved choice") { runBlocking { SettingsRepositoryImpl().getLanguage().first() } == Language.CZECH }
            activity.onBackPressedDispatcher.onBackPressed()
            // The dashboard tile's Czech name, where launch had waited for its English name.
            TestUi.waitForText("Praha 11")
            assertEquals("cs", Locale.getDefault().language)
        }
    }

    @Test
    fun defaultIsSystemLanguageWhenSupportedElseCzech() {
        val repository = SettingsRepositoryImpl()
        // Locale.setDefault changes the JVM-wide default the repository reads, so the order of
        // these calls matters.
        Locale.setDefault(Locale.GERMAN)
        assertEquals(Language.GERMENY, runBlocking { repository.getLanguage().first() })
        Locale.setDefault(Locale.FRENCH)
        // French is not supported, so the default falls back to Czech.
        assertEquals(Language.CZECH, runBlocking { repository.getLanguage().first() })
        runBlocking { repository.setLanguage(Language.ENGLISH) }
        // A stored choice wins over the system locale.
        assertEquals(Language.ENGLISH, runBlocking { repository.getLanguage().first() })
    }
}
