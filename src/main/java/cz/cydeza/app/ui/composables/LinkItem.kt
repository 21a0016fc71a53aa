/*
 * Renders a tappable row for one widget: an icon looked up from the widget's iconUrl, the widget's
 * text in bold red, and a trailing arrow. A tap passes the widget's url to the navigator's scheme
 * navigation. A preview shows the row with only text set.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.getAppContext
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.ui.theme.primaryRed
import cz.cydeza.app.util.getResourceDrawable
import cz.cydeza.app.util.schemeNavigation

/**
 * With a null navigator the click does nothing, and a null url is passed on as an empty string.
 */
@Composable
fun LinkItem(
    widgetDto: WidgetDto,
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator?
) {
    Row(
        modifier = modifier
            .clickable(onClick = {
                navigator?.schemeNavigation(widgetDto.url ?: "")
            })
            .padding(16.dp, 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // painterResource needs a drawable id, so getResourceDrawable resolves iconUrl to one
        // through the app context; a null iconUrl is passed as an empty string.
        Icon(
            painter = painterResource(getAppContext().getResourceDrawable(widgetDto.iconUrl ?: "")),
            contentDescription = "dalsi",
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.CenterVertically),
            tint = primaryRed
        )

        // weight(1f) gives the text all the width left between the two icons, which keeps the
        // arrow at the right edge.
        Text(
            text = widgetDto.text ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
                .align(Alignment.CenterVertically),
            color = primaryRed,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Left
        )

        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = "dalsi",
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
            tint = primaryRed
        )
    }
}

@Preview
@Composable
fun LinkItemPreview() {
    // Only text is given, so the other WidgetDto fields keep their defaults, and tapping does
    // nothing without a navigator.
    LinkItem(
        widgetDto = WidgetDto(
            text = "title"
        ),
        navigator = null
    )
}
