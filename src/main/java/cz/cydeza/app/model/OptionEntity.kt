package cz.cydeza.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One option of a section, stored by the guid of the section it belongs to.
 */
@Entity
data class OptionEntity(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var type: String?,
    var value: String?,
    var sectionGuid: String?
)

fun OptionEntity.toOptions() = Option(OptionType.fromKey(type), value, sectionGuid)
