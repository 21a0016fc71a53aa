/*
 * Shows one section of content, driven by the section state that GeneralViewModel exposes as a
 * flow. The title bar shows the section title, or a fixed text on error, and its back button pops
 * the navigation stack. The body shows either a single error message or one scrolling list. In
 * that list the section's widgets come first and its child sections follow. The app bar and the
 * list share one scroll behaviour, so the bar reacts as the list scrolls.
 */
package cz.cydeza.app.ui.general

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.OptionType
import cz.cydeza.app.model.Section
import cz.cydeza.app.ui.composables.ListItemItem
import cz.cydeza.app.util.Resource
import cz.cydeza.app.util.toComposable

/**
 * Rozcestník. Zobrazí obsah aktuální sekce buďto ve formě widgetů, podsekcí, nebo obojí.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GeneralScreen(
    model: GeneralViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // Collecting the flow this way recomposes the screen on each new value and stops while the
    // lifecycle is below started. Because the value may be null or carry no data, every read below
    // uses safe calls, which gives an empty title and an empty list.
    val mainSectionState by model.mainSection.collectAsStateWithLifecycle()

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // This one behaviour object goes both to the Scaffold's nestedScroll and to the app bar's
        // scrollBehavior. Without that link the pinned bar would stay unaware of the list's
        // scrolling.
        val titleBarScrollBehaviour = TopAppBarDefaults.pinnedScrollBehavior()

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(titleBarScrollBehaviour.nestedScrollConnection),
            topBar = {
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = when (mainSectionState) {
                                is Resource.Error -> "Neznámý obsah"
                                else -> mainSectionState?.data?.title ?: ""
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = { navigator.popBackStack() }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Back button"
                            )
                        }
                    },
                    scrollBehavior = titleBarScrollBehaviour
                )
            },
            content = { innerPadding ->
                if (mainSectionState is Resource.Error) {
                    // The outer padding keeps the message clear of the top bar, and the second 16
                    // dp padding indents the text itself.
                    Text(
                        text = "Omlouváme se, obsah nebyl nalezen.",
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxWidth()
                            .padding(16.dp),
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // Any state other than Error takes this branch, so a loading or null state
                    // shows an empty list rather than the error text.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(innerPadding),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Each widget is turned into UI through toComposable, which also receives
                        // the navigator and the current section as parent.
                        items(mainSectionState?.data?.widgetDtos ?: listOf()) { widget ->
                            widget.toComposable(
                                navigator = navigator,
                                parentSection = mainSectionState?.data,
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }

                        // Child sections become list rows placed after all widgets, in the order
                        // childSections gives them.
                        items(mainSectionState?.data?.childSections ?: listOf()) { section ->
                            ListItemItem(
                                section = section,
                                hasUnreadCurrentSection = mainSectionState?.data?.options?.find {
                                    // This checks the current section's options, not the child's,
                                    // so every row gets the same flag. If the options are [A,
                                    // UnreadCount], each child row gets true; with null options,
                                    // find is skipped and the flag is false.
                                    it.type is OptionType.UnreadCount
                                } != null,
                                modifier = Modifier.padding(horizontal = 16.dp),
                                navigator = navigator
                            )
                        }
                    }
                }
            }
        )
    }
}
