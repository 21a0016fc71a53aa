/*
 * Renders a widget's price list as a card. PriceListItem reads a JSON array from the widget's
 * parameters, decodes it into PriceListDtoItem entries and passes them, with the widget title, to
 * priceListContent. priceListContent draws a gray rounded box with a centered bold title and one
 * row per entry, the name on the left and the value on the right. The preview calls
 * priceListContent directly with fixed entries, so it needs no WidgetDto or JSON.
 */
package cz.cydeza.app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.cydeza.app.model.WidgetDto
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Composable
fun PriceListItem(
    widgetDto: WidgetDto,
    modifier: Modifier = Modifier
) {
    // The "value" parameter holds the price list as a JSON array
    val priceListJson = widgetDto.parameters?.get("value") ?: "[]"
    // If the parameters map or the key is missing, the fallback "[]" decodes to an empty list, so
    // only the title is shown. Malformed JSON makes decodeFromString throw during composition.
    val priceList = Json.decodeFromString(
        ListSerializer(PriceListDtoItem.serializer()),
        priceListJson
    )
    priceListContent(
        title = widgetDto.title,
        priceList = priceList,
        modifier = modifier
    )
}

@Composable
fun priceListContent(
    title: String?,
    priceList: List<PriceListDtoItem>,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The first padding sits outside the clip and background, so it
    // acts as a 16 dp vertical gap around the card. The last padding insets the content 8 dp
    // inside the gray area.
    Column(
        modifier = modifier
            .padding(horizontal = 0.dp, vertical = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Gray)
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title is drawn as empty text.
        Text(
            text = title ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        // An empty list draws no rows, leaving only the title and spacer.
        priceList.forEach {
            Row(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the name all the width left after the value text is measured.
                // Long names therefore wrap while the price stays at the right edge, as the long
                // first preview entry shows.
                Text(
                    text = it.title ?: "",
                    modifier = Modifier
                        .weight(1f),
                    color = Color.White
                )
                Text(
                    text = it.value ?: "",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Right,
                )
            }
        }
    }
}

@Preview
@Composable
fun PriceListContentPreview() {
    priceListContent(
        title = "test",
        priceList = listOf(
            PriceListDtoItem(
                title = "Svickova asdad sd asd sa dsa dsa sa d sa ssssssssssss",
                value = "35,50 Kč"
            ),
            PriceListDtoItem(
                title = "Rajska",
                value = "35,50 Kč"
            )
        )
    )
}
