/*
 * Renders one row of a section's children list. The icon comes from getIcon on the application
 * context. A tap goes through schemeNavigation with the row's link and guid. The unread dot
 * depends on both the parent's flag and the row's own isRead.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.getAppContext
import cz.cydeza.app.model.Section
import cz.cydeza.app.ui.theme.primaryRed
import cz.cydeza.app.util.getIcon
import cz.cydeza.app.util.schemeNavigation

/**
 * A child section row: its icon (the open one once read), title, subtitle and, while the parent
 * counts unread children, a dot on the unread ones. A tap follows its scheme link.
 */
@Composable
fun ListItemItem(
    section: Section,
    hasUnreadCurrentSection: Boolean,
    modifier: Modifier = Modifier,
    navigator: DestinationsNavigator?
) {
    // A null imageUrl is passed as an empty key, and isRead selects the read variant of the icon.
    val icon = getAppContext().getIcon(section.imageUrl ?: "", section.isRead)
    // With a null navigator the row is still clickable, but a tap does nothing; a null schemeUrl
    // is sent as an empty string.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { navigator?.schemeNavigation(section.schemeUrl ?: "", section.guid) }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified tint keeps the drawable's own colours, and the circle behind the icon is
        // transparent when getIcon gives no background.
        Icon(
            painterResource(icon.drawableRes),
            contentDescription = section.imageUrl,
            modifier = Modifier
                .size(40.dp)
                .background(icon.background?.let { Color(it) } ?: Color.Transparent, CircleShape),
            tint = Color.Unspecified
        )
        // weight(1f) takes the leftover width, which pushes the unread dot to the row's end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = section.title ?: "", fontWeight = FontWeight.Bold)
            // When subtitle is null, no second line is drawn at all.
            section.subtitle?.let { Text(text = it) }
        }
        if (hasUnreadCurrentSection && !section.isRead) {
            // The content description gives the dot a label that accessibility services read.
            Box(Modifier.size(10.dp).background(primaryRed, CircleShape).semantics { contentDescription = "Nepřečteno" })
        }
    }
}
