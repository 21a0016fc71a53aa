/*
 * Renders a widget's text as HTML through HtmlText, sends clicked links to the navigator's
 * schemeNavigation and draws links red and underlined; a preview shows sample text.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.util.schemeNavigation
import de.charlex.compose.HtmlText

@Composable
fun ParagraphItem(widgetDto: WidgetDto, modifier: Modifier = Modifier, navigator: DestinationsNavigator? = null) {
    with(widgetDto) {
        // Null text becomes an empty list, and each newline becomes a break tag so line breaks
        // survive HTML rendering, e.g. "a\nb" yields "<ul>a<br>b</ul>".
        val htmlString = """<ul>${(text ?: "").replace("\n", "<br>")}</ul>"""
        HtmlText(text = htmlString, modifier = modifier,
            linkClicked = {
                navigator?.schemeNavigation(it)
            },
            urlSpanStyle = SpanStyle(
                color = Color.Red,
                textDecoration = TextDecoration.Underline,
            ),
            lineHeight = 20.sp
        )
    }
}

@Composable
@Preview
fun ParagraphItemPreview() {
    ParagraphItem(WidgetDto(null, null, null, 1, text = "&#8226 preview text"), Modifier, null)
}
