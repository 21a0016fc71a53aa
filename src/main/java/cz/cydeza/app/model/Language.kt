/*
 * Maps a two-letter language key to a language constant and gives each constant a Czech display
 * title.
 */
package cz.cydeza.app.model

enum class Language(val key: String) {
    CZECH("cs"), ENGLISH("en"), GERMENY("de");

    companion object {
        fun getTypeByKey(key: String): Language {
            // Any key other than "en" or "de", including "cs" or an empty string, yields CZECH.
            return if (key == "en") ENGLISH else if (key == "de") GERMENY else CZECH
        }
    }

    fun getTitle(): String {
        return when (this) {
            ENGLISH -> "Angličtina"
            GERMENY -> "Němčina"
            else -> "Čeština"
        }
    }
}
