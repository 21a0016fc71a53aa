/*
 * Robolectric tests that run the app against a local test server started through TestUi. One test
 * checks loading, checks that a section's read flag survives a refetch, and checks that stored
 * content stays usable after the server is closed. The other test checks the dashboard tile and
 * icon colours from a screenshot.
 */
package cz.cydeza.app

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import cz.cydeza.app.ui.MainViewModel
import cz.cydeza.app.ui.theme.bluePraha11
import cz.cydeza.app.ui.theme.darkGray
import cz.cydeza.app.ui.theme.greenRicany
import cz.cydeza.app.util.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentTest {
    @Test
    fun loadStoresContentKeepsReadFlagsAndSurvivesServerDown() {
        val server = TestUi.start()
        val activity = TestUi.launch().get()
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        // After launch, loading has finished and the model holds eight sections.
        assertFalse(model.loading.value)
        assertEquals(8, model.section.value.size)
        val repository = TestUi.repository(activity)
        // Marks section 200 as read, refetches everything, and expects the read flag to be kept.
        runBlocking { repository.setIsRead("200") }
        val reload = runBlocking { repository.fetchAndStoreAllSections().toList() }
        assertTrue(reload.last() is Resource.Success)
        assertTrue(runBlocking { repository.getSectionWithChildren("200").first()!!.isRead })

        // With the server closed, the fetch ends in the Czech connection error, yet four dashboard
        // sections are still read from storage.
        server.close()
        val offline = runBlocking { repository.fetchAndStoreAllSections().toList() }
        assertEquals(
            "Nejde se připojit k serveru, prosím zkontrolujte připojení k internetu",
            (offline.last() as Resource.Error).message
        )
        assertEquals(4, runBlocking { repository.getDashboardSection().first() }.size)
    }

    @Test
    fun dashboardShowsTilesInTownColours() {
        TestUi.start().use {
            val activity = TestUi.launch().get()
            TestUi.waitForText("Menu")
            val screen = TestUi.screenshot(activity)
            fun tileColour(title: String): Int {
                // Samples the pixel three quarters of the way across each tile at its vertical
                // centre, using the clickable node found for the title.
                val bounds = TestUi.withAction(TestUi.node(title), SemanticsActions.OnClick)!!.boundsInRoot
                return screen.getPixel((bounds.left + bounds.width * 0.75f).toInt(), bounds.center.y.toInt())
            }
            assertEquals(bluePraha11.toArgb(), tileColour("Prague 11"))
            assertEquals(greenRicany.toArgb(), tileColour("Říčany"))
            assertEquals(darkGray.toArgb(), tileColour("Contacts"))
            // Expects exactly two nodes described as "Ikona", whose centre pixels must be these
            // two ARGB values in this order.
            val icons = TestUi.nodes().filter { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) == listOf("Ikona") }
            val iconColours = icons.map { screen.getPixel(it.boundsInRoot.center.x.toInt(), it.boundsInRoot.center.y.toInt()) }
            assertEquals(listOf(0xFFFFFFFF.toInt(), 0xFFFFEB3B.toInt()), iconColours)
        }
    }
}
