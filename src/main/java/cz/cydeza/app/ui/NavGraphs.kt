/*
 * Defines the app's single root navigation graph, which starts at the dashboard and registers six
 * destinations.
 */
package cz.cydeza.app.ui

import cz.cydeza.app.ui.destinations.AlertDialogScreenDestination
import cz.cydeza.app.ui.destinations.DashboardScreenDestination
import cz.cydeza.app.ui.destinations.DetailScreenDestination
import cz.cydeza.app.ui.destinations.GalleryScreenDestination
import cz.cydeza.app.ui.destinations.GeneralScreenDestination
import cz.cydeza.app.ui.destinations.SettingsScreenDestination

object NavGraphs {

    /**
     * destinationsByRoute is built only from this list, so a destination missing from it cannot be
     * found by route.
     */
    val root = NavGraph(
        route = "root",
        startRoute = DashboardScreenDestination,
        destinations = listOf(
            AlertDialogScreenDestination,
            DashboardScreenDestination,
            DetailScreenDestination,
            SettingsScreenDestination,
            GalleryScreenDestination,
            GeneralScreenDestination,
        )
    )

}
