package cz.cydeza.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class defined JSON remote data
 */
@Serializable
data class GeneralResponseDto(
    @SerialName("created_at")
    var createdAt : String?,
    var locale : String?,
    var sections : List<SectionDto>?,
    var version : Int?
)
