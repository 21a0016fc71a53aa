/*
 * Renders a dashboard section as a full-width, dark, rounded button that shows the section title
 * with a right arrow at the end. A click passes the section's scheme URL, or an empty string when
 * it has none, and its guid to the navigator's schemeNavigation. With a null navigator, as in the
 * preview, the click does nothing. The preview builds a section with one child, but the item shows
 * only the title.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.Section
import cz.cydeza.app.ui.theme.darkGray
import cz.cydeza.app.util.schemeNavigation

@Composable
fun SmallDashboardItem(
    section:Section,
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator?
) {
    // The caller's modifier is extended with full width plus 16dp horizontal and 8dp vertical
    // padding; the zero-width border in the container colour hides the outline an outlined button
    // would normally draw.
    OutlinedButton(modifier=modifier.fillMaxWidth().padding(horizontal=16.dp).padding(vertical=8.dp),
        onClick = {
            navigator?.schemeNavigation(section.schemeUrl ?: "", section.guid)

        },shape= RoundedCornerShape(12.dp),
        colors=ButtonDefaults.buttonColors(
            containerColor = darkGray
        ),
        border = BorderStroke(0.dp, darkGray),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 14.dp),
    ) {
        Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
            // Weight 1f makes the title take all the width left after the 26dp icon, which pushes
            // the arrow to the right edge; a null title shows as empty text.
            Text(
                section.title ?: "",
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                fontSize = 18.sp,
                textAlign = TextAlign.Left
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = "dalsi",
                modifier = Modifier.size(26.dp).align(Alignment.CenterVertically),
                tint = Color.White
            )
        }
    }
}
@Composable
fun SmallDashboardPreview(){
    val child=Section(title="child")
    val new=Section(title="dadas", childSections= listOf(child))
    SmallDashboardItem(new, modifier = Modifier ,null)
}
