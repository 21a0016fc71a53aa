/*
 * Shows a list of image URLs as a full-screen, swipeable gallery dialog with a row of page dots
 * along the bottom edge. GalleryScreen owns the pager state and passes its page count, current
 * page, target page and drag offset to HorizontalPagerIndicator on each recomposition, so the dots
 * follow the finger while a swipe is in progress. Each page loads its image through Coil, using
 * the shared loading and error placeholders.
 */
package cz.cydeza.app.ui.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import kotlin.math.abs

/**
 * Gallery screen for viewing photos.
 *
 * @param navigator The destinations navigator.
 * @param urls Image URLs to view.
 * @param index Initial image index to display.
 */
@Destination(style = DestinationStyle.Dialog::class)
@Composable
fun GalleryScreen(
    navigator: DestinationsNavigator,
    urls: ArrayList<String>,
    index: Int,
) {
    // The page count is a lambda over urls, so an empty list gives zero pages and urls[page] is
    // never read.
    val state = rememberPagerState(
        initialPage = index,
        pageCount = { urls.count() },
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // Three pages are kept composed on each side of the visible one, so neighbouring images
        // begin loading before the user swipes to them.
        HorizontalPager(
            state,
            Modifier.fillMaxSize(),
            beyondBoundsPageCount = 3,
        ) { page ->
            SubcomposeAsyncImage(
                model = urls[page],
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                loading = GalleryImagePlaceholders.loading,
                error = GalleryImagePlaceholders.error,
            )
        }
        // Declared after the pager in the Box, so it is drawn on top of the images.
        HorizontalPagerIndicator(
            pageCount = state.pageCount,
            currentPage = state.currentPage,
            targetPage = state.targetPage,
            currentPageOffsetFraction = state.currentPageOffsetFraction,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Draws one rounded dot per page, growing and brightening the current and target dots in
 * proportion to how far the swipe has progressed.
 */
@Composable
fun HorizontalPagerIndicator(
    pageCount: Int,
    currentPage: Int,
    targetPage: Int,
    currentPageOffsetFraction: Float,
    modifier: Modifier = Modifier,
    indicatorColor: Color = Color.White,
    unselectedIndicatorSize: Dp = 8.dp,
    selectedIndicatorSize: Dp = 10.dp,
    indicatorCornerRadius: Dp = 2.dp,
    indicatorPadding: Dp = 2.dp,
) {
    Row(
        modifier = modifier
            .wrapContentSize()
            .height(selectedIndicatorSize + indicatorPadding * 2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each dot's slot stays the same size, 14dp square with the defaults, so dots changing
        // size never shift their neighbours.
        repeat(pageCount) { iteration ->
            val (color, size) = if (currentPage == iteration || targetPage == iteration) {
                // Example: with currentPage 2 and an offset of 0.3, dot 2 gets fraction 0.7 and
                // target dot 3 gets 0.3.
                val fraction = 1f - abs(
                    currentPage - iteration + currentPageOffsetFraction,
                ).coerceIn(0f, 1f)
                // Fraction 0.7 gives alpha 0.7 and size (10 - 8) * 0.7 + 8 = 9.4dp.
                indicatorColor.copy(alpha = fraction) to (selectedIndicatorSize - unselectedIndicatorSize) * fraction + unselectedIndicatorSize
            } else {
                indicatorColor.copy(alpha = .4f) to unselectedIndicatorSize
            }
            // Horizontal padding fills the slot's remaining width, here (4 + 10 - 9.4) / 2 = 2.3dp
            // per side, and the dot is half as tall as it is wide.
            Box(
                modifier = Modifier
                    .padding(
                        horizontal = (indicatorPadding * 2 + selectedIndicatorSize - size) / 2,
                        vertical = size / 4,
                    )
                    .clip(RoundedCornerShape(indicatorCornerRadius))
                    .background(color)
                    .width(size)
                    .height(size / 2),
            )
        }
    }
}
