package cz.cydeza.app.ui.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import cz.cydeza.app.util.shimmerEffect

/**
 * Both slots are held once in this object and reused across recompositions; loading and error draw
 * the same full-width shimmer, so a failed image looks like one still loading.
 */
object GalleryImagePlaceholders {
  // Shimmer placeholder shown while a gallery image is loading
  internal val loading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    Box(Modifier.fillMaxWidth().shimmerEffect())
  }

  // Shimmer placeholder shown when a gallery image fails to load
  internal val error: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Box(Modifier.fillMaxWidth().shimmerEffect())
  }
}
