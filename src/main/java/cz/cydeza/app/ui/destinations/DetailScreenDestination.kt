/*
 * Argument-free detail destination whose route equals baseRoute because it takes no arguments; its
 * content renders DetailScreen without passing a navigator.
 */
package cz.cydeza.app.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import cz.cydeza.app.ui.DetailScreen

object DetailScreenDestination : DirectionDestination {
    override val baseRoute: String = "detail_screen"
    override val route: String = baseRoute
    /**
     * Calling the object yields itself as the navigation Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DetailScreen()
    }
}
