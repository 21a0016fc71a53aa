/*
 * Finds Compose semantics nodes in all attached windows by reading WindowManagerGlobal's root-view
 * list through reflection, collecting each ViewRootForTest and flattening its unmerged semantics
 * tree. Lookup by text, clicks, typing and taps all go through that tree. Each action ends in
 * idle, which advances the main looper and forces a measure and layout pass because nothing is
 * drawn. waitFor polls a condition through idle. start must run before launch: it resets the
 * Compose dispatcher and sets cydeza.baseUrl to the server's address.
 */
package cz.cydeza.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import cz.cydeza.app.repositories.GeneralRepository
import cz.cydeza.app.ui.MainActivity
import cz.cydeza.app.ui.MainViewModel
import cz.cydeza.stubs.ContentServer
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Reads and drives the Compose screens of every window (activity, dialogs, pop-ups). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
object TestUi {
    /** Starts the content stand-in and points the app at it. */
    fun start(): ContentServer {
        // Done first, so the activity launched afterwards can run its effects and frames.
        rearmComposeDispatcher()
        return ContentServer().also { System.setProperty("cydeza.baseUrl", it.baseUrl) }
    }

    /**
     * Robolectric drops the main looper's messages between tests. A Compose dispatch that was
     * scheduled at the end of the previous test is lost with them, while its "scheduled" flags stay
     * set, and Compose would run no effect or frame again: clear the flags and schedule anew.
     */
    private fun rearmComposeDispatcher() {
        // The interceptor of AndroidUiDispatcher.Main is the shared dispatcher whose flags outlive
        // a test.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        // An empty task makes the dispatcher schedule itself again on the cleared looper.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Starts MainActivity (with the intent, if given) and waits for the dashboard's content. */
    fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { waitForText("Prague 11") }

    /**
     * Reads a private field by reflection. The cast is unchecked, so a wrong T fails only where
     * the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    /**
     * ViewModelProvider returns the activity's existing MainViewModel, so this is the repository
     * its screens use.
     */
    fun repository(activity: MainActivity): GeneralRepository =
        field(ViewModelProvider(activity)[MainViewModel::class.java], "generalRepository")

    fun navController(activity: MainActivity): NavHostController = field(activity, "navController")

    /**
     * Draws the decor view into a bitmap of its size; with no layout yet the size is zero and
     * createBitmap throws.
     */
    fun screenshot(activity: MainActivity): Bitmap {
        val view = activity.window.decorView
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // mViews holds the root views of all windows, so dialogs and pop-ups are found as well as
        // the activity; detached ones are dropped.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isAttachedToWindow }
    }

    /**
     * Depth-first search that stops at a ViewRootForTest, so it yields one root for each Compose
     * host.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order walk, each node before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun roots() = windows().flatMap { composeRoots(it) }

    /**
     * The unmerged tree keeps text and actions on the nodes that declare them; withAction climbs
     * to the parent that can act.
     */
    fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

    /**
     * Text, edited text and content descriptions all count, so icons can be found by their
     * description.
     */
    private fun SemanticsNode.labels(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map(AnnotatedString::text) ?: emptyList()) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    fun texts(): List<String> = nodes().flatMap { it.labels() }

    /**
     * Substring match: has("OK") holds for any label that contains OK.
     */
    fun has(text: String) = texts().any { it.contains(text) }

    /**
     * Returns the first match in window and tree order. fail throws, and the cast to Nothing only
     * satisfies the elvis type.
     */
    fun node(text: String): SemanticsNode =
        nodes().firstOrNull { node -> node.labels().any { it.contains(text) } } ?: fail("no \"$text\" in ${texts()}") as Nothing

    fun click(text: String) = click(node(text))

    /** The node itself or its nearest ancestor that has the action. */
    fun <T> withAction(target: SemanticsNode, action: SemanticsPropertyKey<T>): SemanticsNode? =
        generateSequence(target) { it.parent }.firstOrNull { it.config.getOrNull(action) != null }

    fun click(target: SemanticsNode) {
        // Invokes the semantics action directly, with no touch events. A missing action anywhere
        // along the chain ends in fail.
        withAction(target, SemanticsActions.OnClick)?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            ?: fail("${target.config} is not clickable")
        idle()
    }

    /** A finger's tap at a point of the activity's window, in pixels. */
    fun tap(activity: MainActivity, x: Float, y: Float) {
        val view = activity.window.decorView
        val time = SystemClock.uptimeMillis()
        // Down and up share one event time, 50 ms after the down time, and recycle returns each
        // event to the pool after dispatch.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time + 50, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
        idle()
    }

    fun type(label: String, value: String) {
        // Replaces the whole field value in one step, through the nearest node that has SetText.
        withAction(node(label), SemanticsActions.SetText)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Runs the main looper; the host draws nothing, so Compose is measured and laid out here. */
    fun idle(millis: Long = 100) {
        // idleFor advances the looper clock by millis and runs the messages due in that span. The
        // second idle runs whatever the layout pass posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        roots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 1000 rounds, each with 100 ms of looper time and 20 ms of real sleep, so work on
        // other threads, such as network calls, also gets wall-clock time.
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; screen: ${texts()}")
    }

    /**
     * The text is quoted in the timeout message, so empty or space-padded text can be told apart.
     */
    fun waitForText(text: String) = waitFor("\"$text\"") { has(text) }
}
