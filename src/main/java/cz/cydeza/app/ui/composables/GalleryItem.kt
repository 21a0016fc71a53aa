/*
 * Renders a widget's image list as a 150dp tall horizontal strip of cropped, rounded thumbnails
 * that load asynchronously, with a spinner while loading and a warning icon on failure. The pager
 * reads its page count from the widget's image list, so a null list gives zero pages and an empty
 * strip. Tapping a thumbnail passes the whole list and the tapped page index to the gallery
 * destination through the supplied navigator.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.ui.destinations.GalleryScreenDestination

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GalleryItem(widgetDto: WidgetDto, modifier: Modifier = Modifier, navigator: DestinationsNavigator) {
    // A null image list counts as zero pages, so the page content never runs and images?.get(page)
    // is never reached with a null list.
    val pagerState = rememberPagerState(
        pageCount = {
            widgetDto.images?.size ?: 0
        }
    )

    // Pages are a fixed 170dp wide. The 64dp end padding lets part of the next page show at the
    // right edge. Three pages beyond the visible ones are kept composed, so their images start
    // loading before they scroll in.
    HorizontalPager(
        modifier = modifier
            .fillMaxWidth()
            .height(150.dp),
        contentPadding = PaddingValues(end = 64.dp),
        state = pagerState,
        pageSize = PageSize.Fixed(170.dp),
        beyondBoundsPageCount = 3
    ) { page ->
        SubcomposeAsyncImage(modifier = Modifier
            .padding(4.dp)
            .fillMaxSize()
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // opens the full gallery at the tapped page; nothing happens without images
                widgetDto.images?.let { images ->
                    navigator.navigate(
                        GalleryScreenDestination(
                            urls = ArrayList<String>().apply {
                                // Copies every URL in order into a new ArrayList for the
                                // destination, so the gallery gets the full set and not just the
                                // tapped image.
                                addAll(images)
                            },
                            index = page
                        )
                    )
                }
            },
            model = widgetDto.images?.get(page),
            contentDescription = null,
            loading = {
                CircularProgressIndicator()
            },
            error = {
                Icon(imageVector = Icons.Default.Warning, contentDescription = null)
            },
            contentScale = ContentScale.Crop
        )
    }
}
