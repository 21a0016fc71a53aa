/*
 * Widget kinds, serialized through WidgetTypeEnumSerializer, which receives UNKNOWN alongside all
 * values.
 */
package cz.cydeza.app.model

import kotlinx.serialization.Serializable

@Serializable(with = WidgetTypeEnumSerializer::class)
enum class WidgetType {
    LINK, HEADER, PARAGRAPH, SPACE, IMAGE, GALLERY, QR_CODE, PRICE_LIST, HORIZONTAL_LINE, UNKNOWN
}
