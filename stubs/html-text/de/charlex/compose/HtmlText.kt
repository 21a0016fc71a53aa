// Stand-in for de.charlex.compose:html-text, which no registry here serves: only the HtmlText
// call that ParagraphItem makes. The HTML is parsed by the Android framework (HtmlCompat); links
// are drawn in urlSpanStyle and a tap on one hands its url to linkClicked.
package de.charlex.compose

import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat

private const val URL_TAG = "url"

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    linkClicked: (String) -> Unit = {},
    urlSpanStyle: SpanStyle = SpanStyle(),
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    val annotated = remember(text, urlSpanStyle) {
        val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        buildAnnotatedString {
            append(spanned.toString().trim())
            spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = minOf(spanned.getSpanEnd(span), length)
                addStyle(urlSpanStyle, start, end)
                addStringAnnotation(URL_TAG, span.url, start, end)
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = TextStyle(lineHeight = lineHeight),
        onClick = { offset ->
            annotated.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { linkClicked(it.item) }
        }
    )
}
