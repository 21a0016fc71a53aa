package cz.cydeza.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class OptionType {
    /**
     * Number of unread child sections, filled from the database when the section is read.
     */
    @Serializable
    @SerialName(UnreadCount.KEY)
    data class UnreadCount(var count: Int = 0) : OptionType() {
        companion object {
            const val KEY = "UNREAD_COUNT"
        }
    }

    companion object {
        fun fromKey(key: String?): OptionType? = when (key) {
            UnreadCount.KEY -> UnreadCount()
            else -> null
        }
    }
}
