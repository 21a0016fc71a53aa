/*
 * Draws a full-width darkGray divider as a Spacer whose thickness is the widget's height in dp, or
 * 1dp when height is null.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.ui.theme.darkGray

@Composable
fun HorizontalLineItem(widgetDto: WidgetDto, modifier: Modifier = Modifier) {
    // The Spacer has no content, so the background fills exactly the set height; a height of 3
    // gives a 3dp line.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(widgetDto.height?.dp ?: 1.dp)
            .background(darkGray)
    )
}
