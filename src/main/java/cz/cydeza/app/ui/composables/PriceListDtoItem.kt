/*
 * Serializable title and value pair, both nullable and defaulting to null.
 */
package cz.cydeza.app.ui.composables

import kotlinx.serialization.Serializable

@Serializable
data class PriceListDtoItem(var title: String? = null, var value: String? = null)
