/*
 * Argument-free dashboard destination whose content renders DashboardScreen, handing it the
 * destinations navigator so that screen can navigate onward.
 */
package cz.cydeza.app.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import cz.cydeza.app.ui.Dashboard.DashboardScreen

object DashboardScreenDestination : DirectionDestination {
    override val baseRoute: String = "dashboard_screen"
    override val route: String = baseRoute
    /**
     * Calling the object yields itself as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DashboardScreen(navigator = destinationsNavigator)
    }
}
