/*
 * Renders one widget DTO as the Compose item matching its type, forwarding the same modifier to
 * every branch; unknown types fall back to a text label.
 */
package cz.cydeza.app.util

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.model.Section
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.model.WidgetType
import cz.cydeza.app.ui.composables.GalleryItem
import cz.cydeza.app.ui.composables.HeaderItem
import cz.cydeza.app.ui.composables.HorizontalLineItem
import cz.cydeza.app.ui.composables.ImageItem
import cz.cydeza.app.ui.composables.LinkItem
import cz.cydeza.app.ui.composables.ParagraphItem
import cz.cydeza.app.ui.composables.PriceListItem
import cz.cydeza.app.ui.composables.QrCodeItem
import cz.cydeza.app.ui.composables.SpaceItem

/**
 * The navigator reaches only the link, paragraph, image and gallery items, and parentSection is
 * read only for QR codes.
 */
@Composable
fun WidgetDto.toComposable(
    navigator: DestinationsNavigator,
    parentSection: Section?,
    modifier: Modifier
) {
    // Adding a WidgetType value without a branch here makes it show the fallback text rather than
    // fail.
    when (type) {
        WidgetType.LINK -> LinkItem(this, modifier, navigator)
        WidgetType.HEADER -> HeaderItem(this,modifier)
        WidgetType.PARAGRAPH -> ParagraphItem(this, modifier, navigator)
        WidgetType.IMAGE -> ImageItem(this, modifier, navigator)
        WidgetType.GALLERY -> GalleryItem(this, modifier, navigator)
        // The QR item gets an empty string when the safe-call chain yields null, such as when
        // there is no parent section.
        WidgetType.QR_CODE -> QrCodeItem(this, modifier, parentSection?.guid?:"")
        WidgetType.PRICE_LIST -> PriceListItem(this, modifier)
        WidgetType.SPACE -> SpaceItem(this, modifier)
        WidgetType.HORIZONTAL_LINE -> HorizontalLineItem(this, modifier)
        else -> Text("Neznamy prvek $type", modifier)
    }
}
