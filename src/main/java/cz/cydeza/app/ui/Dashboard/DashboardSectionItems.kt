package cz.cydeza.app.ui.Dashboard

import androidx.compose.foundation.lazy.LazyListScope
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.Section
import cz.cydeza.app.model.SectionType
import cz.cydeza.app.ui.composables.BigDashboardItem
import cz.cydeza.app.ui.composables.SmallDashboardItem
import cz.cydeza.app.ui.theme.bluePraha11
import cz.cydeza.app.ui.theme.greenRicany

/**
 * The dashboard's rows: big and small tiles, then the settings button; dirty is part of each key,
 * so a new value recreates the rows.
 */
fun dashboardSectionItems(
    dashboardSections: List<Section>,
    navigator: DestinationsNavigator,
    dirty: Int
): LazyListScope.() -> Unit = {
    items(count = dashboardSections.size, key = { "${dashboardSections[it].guid}-$dirty" }) { index ->
        val item = dashboardSections[index]
        val praha = item.slug?.contains("praha") == true
        if (item.type == SectionType.BIG_DASHBOARD_TILE) {
            BigDashboardItem(
                section = item,
                navigator = navigator,
                backgroundColor = if (praha) bluePraha11 else greenRicany,
                iconUrl = if (praha) "assets://praha" else "assets://ricany",
            )
        } else {
            SmallDashboardItem(section = item, navigator = navigator)
        }
    }
    item { SettingsButton(navigator) }
}
