/*
 * Material 3 center-aligned top app bar with a fixed "Exhibit" title; the caller's scroll behavior
 * decides how the bar reacts when content scrolls.
 */
package cz.cydeza.app.ui

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Center-aligned navigation bar shown at the top of the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier
) {
    // The modifier is passed through unchanged, so sizing and padding come from the caller.
    CenterAlignedTopAppBar(
        title = { Text(text = "Exhibit") },
        modifier = modifier,
        scrollBehavior = scrollBehavior
    )
}
