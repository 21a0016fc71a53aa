/*
 * A serializable option pairing a type and value with a section guid, all nullable.
 */
package cz.cydeza.app.model

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    var type: OptionType? = null,
    var value: String? = null,
    var sectionGuid: String? = null
)
