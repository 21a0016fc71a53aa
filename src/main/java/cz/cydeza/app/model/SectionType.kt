/*
 * Section kinds, serialized through SectionEnumSerializer, which receives UNKNOWN alongside all
 * values.
 */
package cz.cydeza.app.model

import kotlinx.serialization.Serializable

@Serializable(with = SectionEnumSerializer::class)
enum class SectionType {
    DASHBOARD,
    BIG_DASHBOARD_TILE,
    SMALL_DASHBOARD_TILE,
    LIST_ITEM,
    UNKNOWN
}
