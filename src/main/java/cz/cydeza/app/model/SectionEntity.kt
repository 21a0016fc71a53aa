/*
 * Room row for the sections table, keyed by guid; sortIndex, type and isRead are stored in the
 * columns index, section_type and is_read.
 */
package cz.cydeza.app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isRead has a default of false, so callers can leave it out.
 */
@Entity(tableName = "sections")
data class SectionEntity(
    var childs: List<String>?,
    @PrimaryKey var guid: String,
    var imageUrl: String?,
    var parents: List<String>?,
    var schemeUrl: String?,
    var searchText: String?,
    var slug: String?,
    @ColumnInfo(name = "index") var sortIndex: Int?,
    var subtitle: String?,
    var title: String?,
    @ColumnInfo(name = "section_type") var type: SectionType?,
    var widgetDtos: List<WidgetDto>?,
    @ColumnInfo(name = "is_read") var isRead: Boolean = false
)
