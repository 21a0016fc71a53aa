/*
 * Holds one widget's display data as a kotlinx-serializable record, with every field optional and
 * defaulting to null so that keys missing from the input decode as null.
 */
package cz.cydeza.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The icon URL uses the key icon_url, and type goes through WidgetTypeEnumSerializer.
 */
@Serializable
data class WidgetDto(
    var height: Int? = null,
    
    @SerialName("icon_url")
    var iconUrl: String? = null,
    
    var images: List<String>? = null,
    var size: Int? = null,
    var src: String? = null,
    var subtitle: String? = null,
    var text: String? = null,
    var title: String? = null,
    @Serializable(with = WidgetTypeEnumSerializer::class)
    var type: WidgetType? = null,
    var url: String? = null,
    var width: Int? = null,
    
    var parameters: Map<String, String>? = null
)
