/*
 * Builds the start screen as a scrolling list of section tiles under a centered top bar, ending
 * with a settings button. Sections come from a state flow on the view model, so each new list it
 * emits recomposes the screen. Each section goes to DashboardTile, which picks a big or small tile
 * by its type. The navigator is passed down so the tiles and the settings button can navigate. The
 * top bar's scroll behaviour is linked to the Scaffold so that scrolling the list hides and
 * reveals the bar.
 */
package cz.cydeza.app.ui.Dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.R
import cz.cydeza.app.model.Section
import cz.cydeza.app.model.SectionType
import cz.cydeza.app.ui.composables.BigDashboardItem
import cz.cydeza.app.ui.composables.SmallDashboardItem
import cz.cydeza.app.ui.theme.bluePraha11
import cz.cydeza.app.ui.theme.darkGray
import cz.cydeza.app.ui.theme.greenRicany
import cz.cydeza.app.util.schemeNavigation

/**
 * Marked as the start of the root navigation graph, so this destination opens first; the view
 * model is supplied by Hilt unless a caller passes one.
 */
@RootNavGraph(start = true)
@Destination
@Composable
fun DashboardScreen(
    model: DashboardViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // Reading value during composition makes every emission trigger recomposition; collection
    // pauses while the lifecycle is below STARTED.
    val dashboardSections =
        model.dashboardSectionWithChilds.collectAsStateWithLifecycle().value

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
        // The nestedScroll connection forwards the list's scroll events to the top bar; without it
        // the bar would stay fixed while the list scrolls.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                CenterAlignedTopAppBar(
                    modifier = Modifier.wrapContentHeight(),
                    title = {
                        Text(
                            text = stringResource(R.string.dashboard_title),
                            style = MaterialTheme.typography.titleLarge,
                        )
                    },
                    scrollBehavior = scrollBehavior
                )
            },
            content = { paddingValues ->
                LazyColumn(modifier = Modifier.padding(paddingValues)) {
                    // Items are keyed by section guid, so a tile keeps its state when the list
                    // changes order; keys must be distinct across the list.
                    items(
                        count = dashboardSections.size,
                        key = { index -> dashboardSections[index].guid.orEmpty() }
                    ) { index ->
                        DashboardTile(item = dashboardSections[index], navigator = navigator)
                    }

                    // Appended as the last list item, so the button scrolls with the tiles instead
                    // of staying fixed.
                    item { SettingsButton(navigator) }
                }
            }
        )
    }
}

/**
 * One dashboard row: a big tile for BIG_DASHBOARD_TILE, a small tile for any other type.
 */
@Composable
fun DashboardTile(item: Section, navigator: DestinationsNavigator) {
    // Only the exact BIG_DASHBOARD_TILE type gets a big tile. The slug test is a case-sensitive
    // substring match, and a null slug counts as no match. For example, slug "praha-11" gives
    // bluePraha11 and a null slug gives greenRicany.
    if (item.type == SectionType.BIG_DASHBOARD_TILE) {
        // Prague sections use the Prague colour and image, all others the Říčany ones
        BigDashboardItem(
            section = item,
            navigator = navigator,
            backgroundColor = if (item.slug?.contains("praha") == true) bluePraha11 else greenRicany,
            iconUrl = if (item.slug?.contains("praha") == true) "assets://praha" else "assets://ricany",
        )
    } else {
        SmallDashboardItem(section = item, navigator = navigator)
    }
}

/**
 * The navigator defaults to null, and then clicks do nothing.
 */
@Composable
fun SettingsButton(
    navigator: DestinationsNavigator? = null,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(12.dp)
    // Combined with the inner row's 4dp vertical padding, this puts 14 + 4 = 18dp above and below
    // the label.
    val paddingValues = PaddingValues(horizontal = 10.dp, vertical = 14.dp)
    // Button colors make this outlined button filled dark gray, and the zero-width border matches
    // it. Outer padding is applied after fillMaxWidth, so it insets the button by 16dp on each
    // side.
    OutlinedButton(
        onClick = {
            navigator?.schemeNavigation("app://settings")
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp),
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = darkGray),
        border = BorderStroke(0.dp, darkGray),
        contentPadding = paddingValues,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_settings),
                    contentDescription = stringResource(R.string.dashboard_settings),
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
                // The 18sp size overrides titleLarge's font size but keeps its other text
                // attributes.
                Text(
                    text = stringResource(R.string.dashboard_settings),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                )
            }
        }
    }
}
