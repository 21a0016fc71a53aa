package cz.cydeza.app.ui.Dashboard

import androidx.compose.foundation.lazy.LazyListScope
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.Section

/**
 * The dashboard's rows: its tiles, then the settings button; dirty is part of each key, so a new
 * value recreates the rows.
 */
fun dashboardSectionItems(
    dashboardSections: List<Section>,
    navigator: DestinationsNavigator,
    dirty: Int
): LazyListScope.() -> Unit = {
    items(count = dashboardSections.size, key = { "${dashboardSections[it].guid}-$dirty" }) { index ->
        DashboardTile(item = dashboardSections[index], navigator = navigator)
    }
    item { SettingsButton(navigator) }
}
