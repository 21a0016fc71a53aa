/*
 * Argument-free settings destination at route settings_screen whose content renders
 * SettingsScreen, passing no navigator.
 */
package cz.cydeza.app.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import cz.cydeza.app.ui.SettingsScreen

object SettingsScreenDestination : DirectionDestination {
    override val baseRoute: String = "settings_screen"
    override val route: String = baseRoute
    /**
     * Invoking the object returns itself, usable directly as a navigation Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SettingsScreen()
    }
}
