/*
 * Holds one section decoded with kotlinx.serialization, where any key missing from the input falls
 * back to null, or false for isRead.
 */
package cz.cydeza.app.model

import kotlinx.serialization.Serializable

/**
 * The type field is read through SectionEnumSerializer, and childSections, options and isRead are
 * var, so they can be reassigned after decoding.
 */
@Serializable
data class Section(
    val childs: List<String>? = null,
    val guid: String? = null,
    val imageUrl: String? = null,
    val parents: List<String>? = null,
    val schemeUrl: String? = null,
    val searchText: String? = null,
    val slug: String? = null,
    val sortIndex: Int? = null,
    val subtitle: String? = null,
    val title: String? = null,
    @Serializable(with = SectionEnumSerializer::class)
    val type: SectionType? = null,
    val widgetDtos: List<WidgetDto>? = null,

    var childSections: List<Section>? = null,
    var options: List<Option>? = null,
    var isRead: Boolean = false
)
