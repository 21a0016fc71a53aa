/*
 * Converts DTOs to Room entities or to Section objects, and entities to Section objects.
 */
package cz.cydeza.app.model

fun Section.copy() = Section(
    childs, guid, imageUrl, parents, schemeUrl, searchText, slug,
    sortIndex, subtitle, title, type, widgetDtos, childSections, options, isRead
)


/**
 * isRead is not passed, so the entity takes its default of false.
 */
fun SectionDto.toSectionEntity() = SectionEntity(
    childs, guid, imageUrl, parents, schemeUrl, searchText, slug,
    sortIndex, subtitle, title, type, widgetDtos
)

fun SectionDto.toSection() =
    Section(childs, guid, imageUrl, parents, schemeUrl, searchText, slug, sortIndex, subtitle, title, type, widgetDtos)

/**
 * isRead is passed by name because the positional list ends before childSections and options,
 * which keep their defaults.
 */
fun SectionEntity.toSection() =
    Section(
        childs, guid, imageUrl, parents, schemeUrl, searchText, slug, sortIndex,
        subtitle, title, type, widgetDtos, isRead = isRead
    )
