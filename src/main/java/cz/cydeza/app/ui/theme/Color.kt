/*
 * Theme colours; ContentTest compares dashboard tile pixels with the first three.
 */
package cz.cydeza.app.ui.theme

import androidx.compose.ui.graphics.Color

val bluePraha11 = Color(0xFF1B4F9C)
val greenRicany = Color(0xFF2E7D32)
val darkGray = Color(0xFF7C7C7C)
val primaryRed = Color(0xFFC62828)
