/*
 * Navigation destination for GalleryScreen, shown with the default dialog style, taking a list of
 * image URLs and a start index as path arguments. invoke serializes both into the route, argsFrom
 * restores them from a Bundle or a SavedStateHandle, and Content hands them to the screen.
 */
package cz.cydeza.app.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.arraylist.DestinationsStringArrayListNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import cz.cydeza.app.ui.gallery.GalleryScreen

object GalleryScreenDestination : TypedDestination<GalleryScreenDestination.NavArgs> {
    override val baseRoute: String = "gallery_screen"
    override val route: String = "$baseRoute/{urls}/{index}"
    override val style: DestinationStyle = DestinationStyle.Dialog.Default
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("urls") { type = DestinationsStringArrayListNavType },
            navArgument("index") { type = DestinationsIntNavType },
        )

    /**
     * Delegates to the typed invoke, so both entry points build the route the same way.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.urls, navArgs.index)

    /**
     * Takes an ArrayList because the string array-list nav type works on that type; index goes
     * into the path as given.
     */
    operator fun invoke(urls: ArrayList<String>, index: Int): Direction = Direction(
        "$baseRoute/${DestinationsStringArrayListNavType.serializeValue(urls)}/${DestinationsIntNavType.serializeValue(index)}"
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (urls, index) = navArgs
        GalleryScreen(navigator = destinationsNavigator, urls = urls, index = index)
    }

    /**
     * If urls or index is absent, missing throws.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        DestinationsStringArrayListNavType.safeGet(bundle, "urls") ?: missing("urls"),
        DestinationsIntNavType.safeGet(bundle, "index") ?: missing("index"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        DestinationsStringArrayListNavType.get(savedStateHandle, "urls") ?: missing("urls"),
        DestinationsIntNavType.get(savedStateHandle, "index") ?: missing("index"),
    )

    /**
     * Content destructures this as urls first, then index.
     */
    data class NavArgs(val urls: ArrayList<String>, val index: Int)
}
