/*
 * Widget font sizes; headerFontSize drops by two per step, so size 3 gives 22.
 */
package cz.cydeza.app.util

object WidgetConfig {
    var regularFontSize: Int = 14

    fun headerFontSize(size: Int): Int {
        return 28 - (size * 2)
    }
}
