package cz.cydeza.app

import android.graphics.Bitmap
import cz.cydeza.app.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start (README): the content stand-in, then MainActivity through CydezaApplication and Hilt;
 * prints what the first screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        TestUi.start().use { server ->
            println("Content stand-in at ${server.baseUrl}")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            TestUi.waitFor("content") { TestUi.nodes().size > 20 }
            println("First screen: " + TestUi.texts().joinToString(" | "))
            File("target/start-screen.png").outputStream().use { TestUi.screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start-screen.png")
        }
    }
}
