/*
 * Modifier extension that draws an animated grey gradient behind content.
 */
package cz.cydeza.app.util

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Placeholder background: a light gradient that sweeps across while content loads.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    // composed gives each use its own transition; the offset runs from -1000 to 1000 over 1000 ms,
    // then jumps back and starts again.
    val offset = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -1000f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Restart),
        label = "shimmer"
    ).value
    // The 200 dp minimum height keeps an empty Box visible. The gradient runs diagonally from
    // (offset, 0) to (offset+1000, 1000), so at offset 0 it spans (0,0) to (1000,1000).
    defaultMinSize(minHeight = 200.dp).background(
        Brush.linearGradient(
            colors = listOf(Color(0xFFB8B5B5), Color(0xFF8F8B8B), Color(0xFFB8B5B5)),
            start = Offset(offset, 0f),
            end = Offset(offset + 1000f, 1000f)
        )
    )
}
