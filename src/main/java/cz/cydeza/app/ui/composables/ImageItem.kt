/*
 * Shows one widget image at full width, loaded asynchronously with a spinner and a warning icon on
 * failure, and opens the gallery on it when tapped.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.ui.destinations.GalleryScreenDestination

@Composable
fun ImageItem(widgetDto: WidgetDto, modifier: Modifier = Modifier, navigator: DestinationsNavigator) {
    // When both dimensions are present, their ratio fixes the box shape before the image loads.
    // For example, 1600 by 900 gives about 1.78. Otherwise the height follows the loaded image.
    val aspectRatio = if (widgetDto.width != null && widgetDto.height != null) {
        widgetDto.width!!.toFloat() / widgetDto.height!!.toFloat()
    } else {
        null
    }

    SubcomposeAsyncImage(
        modifier = aspectRatio?.let {
            modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clickable {
                    // The gallery gets a one-element list opened at index 0; a null src is passed
                    // as an empty string.
                    navigator.navigate(GalleryScreenDestination(arrayListOf(widgetDto.src ?: ""), 0))
                }
        } ?: modifier.fillMaxWidth().clickable {
            navigator.navigate(GalleryScreenDestination(arrayListOf(widgetDto.src ?: ""), 0))
        },
        model = widgetDto.src,
        contentDescription = null,
        loading = {
            CircularProgressIndicator()
        },
        error = {
            Icon(imageVector = Icons.Default.Warning, contentDescription = null)
        },
        contentScale = ContentScale.FillWidth
    )
}
