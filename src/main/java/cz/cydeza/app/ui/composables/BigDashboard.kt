/*
 * Draws one dashboard section as a full-width rounded button with a 60dp icon, a title and
 * subtitle column, and a trailing arrow. A tap hands the section's schemeUrl and guid to
 * navigator.schemeNavigation. The preview passes a null navigator, so tapping it does nothing.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.getAppContext
import cz.cydeza.app.model.Section
import cz.cydeza.app.ui.theme.greenRicany
import cz.cydeza.app.util.getResourceDrawable
import cz.cydeza.app.util.schemeNavigation

@Composable
fun BigDashboardItem(
    section: Section,
    navigator: DestinationsNavigator?,
    backgroundColor: Color,
    iconUrl: String = "",
) {

    val shape = RoundedCornerShape(12.dp)
    // The two-argument form sets horizontal padding to 10dp and vertical padding to 14dp inside
    // the button.
    val paddingValues = PaddingValues(10.dp, 14.dp)
    // The padding is applied after the size modifiers, so it acts as an outer margin: 16dp at the
    // sides and 8dp between stacked items.
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp)
        .padding(vertical = 8.dp)
    // A zero-width stroke in the fill colour keeps OutlinedButton from drawing a visible outline.
    val border = BorderStroke(0.dp, backgroundColor)
    // A null navigator makes the click a no-op, and a null schemeUrl is passed on as an empty
    // string. The colors argument gives the outlined button a filled container.
    OutlinedButton(
        onClick = {
            if (navigator != null)
                navigator.schemeNavigation(
                    section.schemeUrl ?: "",
                    section.guid
                )
        },
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        border = border,
        contentPadding = paddingValues,
    ) {
        // IntrinsicSize.Min makes the row only as tall as its tallest child needs, so the text
        // column and the arrow centre against the 60dp icon.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The drawable id is looked up from iconUrl through the app context. Color.Unspecified
            // keeps the drawable's own colours instead of tinting it.
            Icon(
                painterResource(id = getAppContext().getResourceDrawable(iconUrl)),
                contentDescription = "Ikona",
                Modifier.size(60.dp), tint = Color.Unspecified
            )
            // weight(1f) gives the text column all the width left over, which pushes the arrow to
            // the trailing edge.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title or subtitle renders as empty text rather than failing.
                Text(text = section.title ?: "", modifier = Modifier, fontSize = 22.sp)
                // Weight 350 lies between Light (300) and Normal (400).
                Text(text = section.subtitle ?: "", modifier = Modifier, fontWeight = FontWeight(350))
            }

            // The arrow is always white, whatever the backgroundColor.
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = "dalsi",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(26.dp),
                tint = Color.White
            )
        }
    }
}

@Composable
@Preview
fun BigDashboardPreview() {
    // The three child sections are not drawn, because BigDashboardItem reads only title, subtitle,
    // schemeUrl and guid.
    val section = Section(
        subtitle = "subtitle",
        title = "title",
        childSections = listOf(Section(title = "child"), Section(title = "child"), Section(title = "child"))
    )
    BigDashboardItem(
        section = section,
        navigator = null,
        backgroundColor = greenRicany,
        iconUrl = "assets://ricany",
    )
}
