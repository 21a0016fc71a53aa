/*
 * Shows a widget's text in one Text whose font size, in sp, comes from WidgetConfig.headerFontSize
 * for the widget's size; the preview renders a size-2 sample.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.util.WidgetConfig

/**
 * A missing size falls back to 1 before the lookup, so a widget without size still gets a defined
 * header size.
 */
@Composable
fun HeaderItem(
    widgetDto: WidgetDto,
    modifier: Modifier = Modifier
) {
    // använd bara text; fallback till tom sträng
    Text(
        text = widgetDto.text.orEmpty(),
        modifier = modifier,
        style = TextStyle(
            fontSize = WidgetConfig.headerFontSize(widgetDto.size ?: 1).sp
        )
    )
}

@Preview(showSystemUi = true)
@Composable
fun HeaderItemPreview() {
    HeaderItem(
        widgetDto = WidgetDto(
            size = 2,
            text = "Cateringovy servis"
        )
    )
}
