/*
 * Feeds link strings to MainActivity as the url extra of a new intent. It checks which outside
 * intent each link starts or which in-app screen it opens, and that unknown or incomplete links
 * bring up the error alert. The follow helper empties the started-activity queue first, so the
 * intent it returns belongs to that one link.
 */
package cz.cydeza.app

import android.content.Intent
import android.net.Uri
import cz.cydeza.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SchemeTest {
    private fun ActivityController<MainActivity>.follow(url: String): Intent? {
        // Each nextStartedActivity call removes one queued intent, so the loop ends once the queue
        // is empty.
        while (shadowOf(get()).nextStartedActivity != null) Unit
        // newIntent hands the intent to the running activity instead of starting a new one.
        newIntent(Intent().putExtra("url", url))
        TestUi.idle()
        // Null when the link opened an in-app screen or started nothing.
        return shadowOf(get()).nextStartedActivity
    }

    @Test
    fun linksStartTheirIntentsAndScreens() {
        TestUi.start().use {
            val app = TestUi.launch()
            fun assertStarts(url: String, action: String, data: String) {
                val intent = app.follow(url)!!
                assertEquals(action, intent.action)
                assertEquals(Uri.parse(data), intent.data)
            }
            assertStarts("https://www.example.org/a", Intent.ACTION_VIEW, "https://www.example.org/a")
            assertStarts("app://web?value=https://www.example.org/b", Intent.ACTION_VIEW, "https://www.example.org/b")
            assertStarts("app://mail?value=urad@example.org", Intent.ACTION_SENDTO, "mailto:urad@example.org")
            // A number beginning with 420 is expected to gain a plus sign, while the nine-digit
            // number below is dialled as given.
            assertStarts("app://phone?value=420123456789", Intent.ACTION_DIAL, "tel:+420123456789")
            assertStarts("app://phone?value=777123456", Intent.ACTION_DIAL, "tel:777123456")
            // The geo URI repeats the coordinates as its q query, so a map shows a pin there.
            assertStarts("app://navigation?lat=50.03&lon=14.5", Intent.ACTION_VIEW, "geo:50.03,14.5?q=50.03,14.5")
            // For files only the MIME type of the started intent is checked.
            assertEquals("application/pdf", app.follow("app://file?value=https://www.example.org/doc.pdf")!!.type)
            // In-app links start no outside intent, so the screen's text is awaited instead.
            app.follow("app://qr_code?guid=202")
            TestUi.waitForText("Variable symbol")
            app.follow("app://general?guid=203")
            TestUi.waitForText("Waste")
        }
    }

    @Test
    fun unknownOrBrokenLinksShowTheErrorAlert() {
        TestUi.start().use {
            val app = TestUi.launch()
            // The cases are an unknown host, a foreign scheme, web and general without their
            // parameter, and text that is no URL.
            for (url in listOf("app://unknown", "ftp://example.org", "app://web", "app://general", "not a link")) {
                app.follow(url)
                TestUi.waitForText("Tato funkce není dostupná.")
                // Before OK the alert's title must be on screen, and after OK it must be gone.
                assertFalse(url, TestUi.has("Chyba").not())
                TestUi.click("OK")
                assertFalse(url, TestUi.has("Chyba"))
            }
        }
    }

    @Test
    fun tappedLinkWidgetOpensItsPage() {
        TestUi.start().use {
            val app = TestUi.launch()
            TestUi.click("Prague 11")
            TestUi.waitForText("Office hours")
            TestUi.click("Office hours")
            TestUi.waitForText("Write to us")
            // The queue is emptied so that only the widget's own intent is read below.
            while (shadowOf(app.get()).nextStartedActivity != null) Unit
            TestUi.click("Write to us")
            assertEquals(Uri.parse("https://www.example.org/kontakt"), shadowOf(app.get()).nextStartedActivity.data)
        }
    }
}
