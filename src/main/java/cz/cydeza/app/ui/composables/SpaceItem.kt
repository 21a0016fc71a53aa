/*
 * Draws a full-width blank gap whose height in dp comes from the widget's height, or 1dp when that
 * height is null.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.cydeza.app.model.WidgetDto

@Composable
fun SpaceItem(widgetDto:WidgetDto,modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height((widgetDto.height?:1).dp)
    )
}
