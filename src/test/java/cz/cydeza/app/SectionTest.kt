/*
 * Walks the section screens through TestUi. Opening a tile lists its widgets and children and
 * marks sections read, and an unknown guid shows the not-found page. Price list, QR and unknown
 * widgets render, and image taps pass the right URL list and index to the gallery destination.
 * Unread state is counted from the labels on screen and checked against the repository. The last
 * test calls getIcon with no UI.
 */
package cz.cydeza.app

import android.content.Intent
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import cz.cydeza.app.ui.destinations.GalleryScreenDestination
import cz.cydeza.app.util.getIcon
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionTest {
    /**
     * Counts labels equal to the unread marker, one for each unread child on screen.
     */
    private fun unreadFlags() = TestUi.texts().count { it == "Nepřečteno" }

    @Test
    fun tileOpensSectionWithWidgetsAndChildrenAndMarksRead() {
        TestUi.start().use {
            val activity = TestUi.launch().get()
            TestUi.click("Prague 11")
            TestUi.waitForText("Fee payment")
            assertTrue(TestUi.has("Office hours") && TestUi.has("Photo gallery"))
            // All three children start unread.
            assertEquals(3, unreadFlags())
            val repository = TestUi.repository(activity)
            // Polled, as the read flag of the opened section 100 may be stored after its screen
            // appears.
            TestUi.waitFor("read flag") { runBlocking { repository.getSectionWithChildren("100").first()!!.isRead } }

            TestUi.click("Office hours")
            TestUi.waitForText("District office")
            assertTrue(TestUi.has("More on the web or in the Photo gallery."))
            assertTrue(TestUi.has("Write to us"))
            // a tap on the paragraph's "Photo gallery" link, the last words of its text
            val paragraph = TestUi.node("More on the web").boundsInRoot
            // 30 by 15 pixels in from the paragraph's bottom-right corner lands on its last words.
            // A semantics click would act on the whole paragraph, not on the link inside it.
            TestUi.tap(activity, paragraph.right - 30f, paragraph.bottom - 15f)
            TestUi.waitFor("linked section") {
                // The top back-stack entry's sectionGuid argument tells which section the link
                // opened.
                TestUi.navController(activity).currentBackStackEntry?.arguments?.getString("sectionGuid") == "201"
            }
            TestUi.click("Back button")
            TestUi.click("Back button")
            // Two of the three children have been opened by now, leaving one marker.
            TestUi.waitFor("two children read") { unreadFlags() == 1 }
        }
    }

    @Test
    fun unknownGuidShowsNotFound() {
        TestUi.start().use {
            val controller = TestUi.launch()
            // Guid 999 is not in the served content.
            controller.newIntent(Intent().putExtra("url", "app://general?guid=999"))
            TestUi.waitForText("Omlouváme se, obsah nebyl nalezen.")
            assertTrue(TestUi.has("Neznámý obsah"))
        }
    }

    @Test
    fun priceListQrAndUnknownWidgetsRender() {
        TestUi.start().use {
            TestUi.launch()
            TestUi.click("Menu")
            TestUi.waitForText("35,50 Kč")
            assertTrue(TestUi.has("Price list") && TestUi.has("Soup") && TestUi.has("129 Kč") && TestUi.has("Drinks")) // Drinks has no value: an empty list
            TestUi.click("Back button")
            TestUi.click("Prague 11")
            TestUi.waitForText("Fee payment")
            TestUi.click("Fee payment")
            // The label expected for a widget whose type decoded as UNKNOWN.
            TestUi.waitForText("Neznamy prvek UNKNOWN")
            assertTrue(TestUi.has("Waste fee") && TestUi.has("Amount") && TestUi.has("Save Image"))
        }
    }

    @Test
    fun imageAndGalleryPagesOpenTheGalleryAtThatImage() {
        TestUi.start().use { server ->
            val activity = TestUi.launch().get()
            TestUi.click("Prague 11")
            TestUi.waitForText("Photo gallery")
            TestUi.click("Photo gallery")
            // Image tiles are nodes with a click action but no Role in their semantics, which
            // leaves out buttons.
            fun images() = TestUi.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.toString().contains("Role").not() }
            TestUi.waitFor("images") { images().size >= 3 }
            val navController = TestUi.navController(activity)
            // The third clickable image is expected to be the second picture of a three-image
            // gallery, hence index 1.
            TestUi.click(images()[2])
            val args = GalleryScreenDestination.argsFrom(navController.currentBackStackEntry!!)
            // The URLs start with the server's own address because ContentServer writes it into
            // the JSON.
            assertEquals(listOf("square", "park", "castle").map { "${server.baseUrl}images/$it.png" }, args.urls)
            assertEquals(1, args.index)
            // Popping back restores the section page, so the first image can be clicked.
            navController.popBackStack()
            TestUi.idle()
            TestUi.click(images()[0])
            // The first clickable image is expected to be a single image, so it opens a
            // one-element list at index 0.
            assertEquals(GalleryScreenDestination.NavArgs(arrayListOf("${server.baseUrl}images/square.png"), 0),
                GalleryScreenDestination.argsFrom(navController.currentBackStackEntry!!))
        }
    }

    @Test
    fun iconsFollowReadStateBackgroundAndFallback() {
        val context = getAppContext()
        // The background query parameter is read as a hex colour.
        val unread = context.getIcon("assets://info?background=FFE0B2")
        assertEquals(R.drawable.info, unread.drawableRes)
        assertEquals(Color.parseColor("#FFE0B2"), unread.background)
        // isRead picks the open variant of the drawable; zz is no colour, so the background is
        // null.
        assertEquals(R.drawable.info_open, context.getIcon("assets://info?background=zz", isRead = true).drawableRes)
        assertNull(context.getIcon("assets://info?background=zz").background)
        // An unknown icon name and a non-assets URL both fall back to the default drawable.
        assertEquals(R.drawable.cydeza_default, context.getIcon("assets://no_such_icon").drawableRes)
        assertEquals(R.drawable.cydeza_default, context.getIcon("https://example.org/info").drawableRes)
    }
}
