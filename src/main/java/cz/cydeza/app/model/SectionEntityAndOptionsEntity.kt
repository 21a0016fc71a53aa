package cz.cydeza.app.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Pairs each section with every OptionEntity whose sectionGuid equals its guid.
 */
data class SectionEntityAndOptionsEntity(
    @Embedded val section: SectionEntity,
    @Relation(
        parentColumn = "guid",
        entityColumn = "sectionGuid"
    )
    val optionEntityList: List<OptionEntity>
)
