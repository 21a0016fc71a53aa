/*
 * Serializable option with a type and a value; toOptionEntity attaches the owning section's guid
 * for storage.
 */
package cz.cydeza.app.model

import kotlinx.serialization.Serializable

@Serializable
data class OptionDto(
    var type: String? = null,
    var value: String? = null
)

fun OptionDto.toOptionEntity(sectionGuid: String) = OptionEntity(type = type, value = value, sectionGuid = sectionGuid)
