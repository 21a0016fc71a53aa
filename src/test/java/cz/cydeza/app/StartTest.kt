package cz.cydeza.app

import cz.cydeza.app.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun mainActivityShowsDashboardThroughHilt() {
        TestUi.start().use {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            TestUi.waitForText("Prague 11")
            assertTrue(activity.settingsRe.getLanguage() != null)
            assertTrue(TestUi.has("Cydeza"))
            assertTrue(TestUi.has("Nastavení"))
        }
    }
}
