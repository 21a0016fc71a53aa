package cz.cydeza.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object for a section.
 */
@Serializable
data class SectionDto(
    var childs: List<String>?,
    var guid: String,
    @SerialName("image_url")
    var imageUrl: String?,
    var parents: List<String>?,
    @SerialName("scheme_url")
    var schemeUrl: String?,
    @SerialName("search_text")
    var searchText: String?,
    var slug: String?,
    @SerialName("sort_index")
    var sortIndex: Int?,
    var subtitle: String?,
    var title: String?,
    @Serializable(with = SectionEnumSerializer::class)
    var type: SectionType?,
    @SerialName("widgets")
    var widgetDtos: List<WidgetDto>?,
    var options: List<OptionDto>?
)
