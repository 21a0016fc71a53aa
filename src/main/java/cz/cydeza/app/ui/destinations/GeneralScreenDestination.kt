/*
 * Navigation destination for GeneralScreen, keyed by one sectionGuid path argument, plus the
 * missing helper that the destinations in this package call when an argument is absent.
 */
package cz.cydeza.app.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import cz.cydeza.app.ui.general.GeneralScreen
import cz.cydeza.app.ui.general.GeneralScreenNavArgs

object GeneralScreenDestination : TypedDestination<GeneralScreenNavArgs> {
    override val baseRoute: String = "general_screen"
    override val route: String = "$baseRoute/{sectionGuid}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("sectionGuid") { type = DestinationsStringNavType })

    override fun invoke(navArgs: GeneralScreenNavArgs): Direction = invoke(navArgs.sectionGuid)

    operator fun invoke(sectionGuid: String): Direction =
        Direction("$baseRoute/${DestinationsStringNavType.serializeValue("sectionGuid", sectionGuid)}")

    @Composable
    override fun DestinationScope<GeneralScreenNavArgs>.Content() {
        // Only the navigator is passed; GeneralViewModel reads the guid itself by calling argsFrom
        // on its SavedStateHandle.
        GeneralScreen(navigator = destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): GeneralScreenNavArgs =
        GeneralScreenNavArgs(DestinationsStringNavType.safeGet(bundle, "sectionGuid") ?: missing("sectionGuid"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): GeneralScreenNavArgs =
        GeneralScreenNavArgs(DestinationsStringNavType.get(savedStateHandle, "sectionGuid") ?: missing("sectionGuid"))
}

/**
 * Returns Nothing, so it fits on the right of ?: and the parsed arguments stay non-null; it is
 * internal and used by the destinations in this package.
 */
internal fun missing(name: String): Nothing =
    throw RuntimeException("'$name' argument is mandatory, but was not present!")
