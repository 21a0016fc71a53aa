/*
 * Wraps one non-null section guid; as a data class, it compares by value.
 */
package cz.cydeza.app.ui.general

data class GeneralScreenNavArgs(val sectionGuid: String)
