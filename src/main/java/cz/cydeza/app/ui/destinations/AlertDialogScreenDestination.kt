/*
 * Navigation destination for AlertDialogScreen, with the dialog title and text as two string path
 * arguments. invoke builds a Direction by serializing both values into the route. argsFrom reads
 * them back from a Bundle or a SavedStateHandle, and Content passes them to the screen, which is
 * shown with AlertDialogStyle.
 */
package cz.cydeza.app.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import cz.cydeza.app.ui.AlertDialogScreen
import cz.cydeza.app.ui.AlertDialogStyle

object AlertDialogScreenDestination : TypedDestination<AlertDialogScreenDestination.NavArgs> {
    override val baseRoute: String = "alert_dialog_screen"
    /**
     * The argument names in this pattern must match those in arguments and in both argsFrom
     * methods.
     */
    override val route: String = "$baseRoute/{dialogTitle}/{dialogText}"
    override val style: DestinationStyle = AlertDialogStyle
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("dialogTitle") { type = DestinationsStringNavType },
            navArgument("dialogText") { type = DestinationsStringNavType },
        )

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.dialogTitle, navArgs.dialogText)

    /**
     * Both values go through the string nav type's serializeValue before entering the path;
     * argsFrom reads them back with the same nav type.
     */
    operator fun invoke(dialogTitle: String, dialogText: String): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("dialogTitle", dialogTitle)}" +
            "/${DestinationsStringNavType.serializeValue("dialogText", dialogText)}"
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (dialogTitle, dialogText) = navArgs
        AlertDialogScreen(navigator = destinationsNavigator, dialogTitle = dialogTitle, dialogText = dialogText)
    }

    /**
     * If either argument is absent, missing throws a RuntimeException that names it.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        DestinationsStringNavType.safeGet(bundle, "dialogTitle") ?: missing("dialogTitle"),
        DestinationsStringNavType.safeGet(bundle, "dialogText") ?: missing("dialogText"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        DestinationsStringNavType.get(savedStateHandle, "dialogTitle") ?: missing("dialogTitle"),
        DestinationsStringNavType.get(savedStateHandle, "dialogText") ?: missing("dialogText"),
    )

    /**
     * Field order matters, because Content destructures the title first and then the text.
     */
    data class NavArgs(val dialogTitle: String, val dialogText: String)
}
