/*
 * Pairs a drawable resource id with an optional parsed background color.
 */
package cz.cydeza.app.util

data class Icon(
    var drawableRes: Int,
    var background: Int? = null
)
