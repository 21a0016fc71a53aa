/*
 * Launches MainActivity through Hilt and checks that the injected settings repository is
 * SettingsRepositoryImpl and that the dashboard shows its title and the settings entry.
 */
package cz.cydeza.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun mainActivityShowsDashboardThroughHilt() {
        TestUi.start().use {
            val activity = TestUi.launch().get()
            assertTrue(activity.settingsRepository.javaClass.simpleName == "SettingsRepositoryImpl")
            assertTrue(TestUi.has("Cydeza"))
            assertTrue(TestUi.has("Nastavení"))
        }
    }
}
