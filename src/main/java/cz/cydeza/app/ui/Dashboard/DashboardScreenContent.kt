/*
 * Builds the dashboard body as a composable lambda that lays out a full-height lazy column, padded
 * by the values it receives, with items from dashboardSectionItems.
 */
package cz.cydeza.app.ui.Dashboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.Section

/**
 * Returns a lambda instead of emitting UI directly, so the caller supplies the padding when it
 * invokes it; dirty is only passed through to dashboardSectionItems.
 */
@Composable
fun dashboardScreenContent(
    dashboardSections: List<Section>,
    navigator: DestinationsNavigator,
    dirty: Int
) : @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues ->

    LazyColumn(modifier = Modifier
        .fillMaxHeight()
        .padding(paddingValues), content = dashboardSectionItems(dashboardSections, navigator, dirty))
}
