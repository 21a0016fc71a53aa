/*
 * Room DAO over the sections table that also clears and fills OptionEntity, so a content refresh
 * replaces both tables in one transaction. Reads are either one-shot suspend calls or Flows that
 * re-emit on table changes, and all are ordered by index. It also keeps a per-section read flag
 * and counts unread sections.
 */
package cz.cydeza.app.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.cydeza.app.model.OptionEntity
import cz.cydeza.app.model.SectionEntity
import cz.cydeza.app.model.SectionEntityAndOptionsEntity
import cz.cydeza.app.model.SectionType
import kotlinx.coroutines.flow.Flow

@Dao
interface SectionDao {

    /**
     * With REPLACE, a row whose primary key already exists is deleted and the new row is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<SectionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllOptions(list: List<OptionEntity>)

    @Query("DELETE FROM sections")
    suspend fun deleteAll()

    @Query("DELETE FROM OptionEntity")
    suspend fun deleteAllOptions()

    @Query("UPDATE sections SET title = :title WHERE guid = :guid")
    suspend fun changeTitle(title: String, guid: String)

    @Transaction
    suspend fun addSectionsWithOptions(
        listEntity: List<SectionEntity>,
        listOptions : List<OptionEntity>
    ) {
        // Deleting first makes sections and options missing from the new lists disappear. Because
        // this runs as one transaction, a failed insert rolls back the deletes too, so readers
        // never see half-filled tables.
        deleteAll()
        deleteAllOptions()
        insertAll(listEntity)
        insertAllOptions(listOptions)
    }

    @Transaction
    @Query("SELECT * FROM sections ORDER BY `index`")
    suspend fun getAll(): List<SectionEntity>

    /**
     * Re-emits whenever sections or related option rows change, and emits null while no section
     * has this guid.
     */
    @Transaction
    @Query("SELECT * FROM sections WHERE guid = :guid ORDER BY `index`")
    fun getSectionsByGuidFlow(guid: String): Flow<SectionEntityAndOptionsEntity?>

    @Transaction
    @Query("SELECT * FROM sections WHERE guid = :guid ORDER BY `index`")
    suspend fun getSectionsByGuid(guid: String): SectionEntity?

    @Transaction
    @Query("SELECT * FROM sections WHERE guid IN (:guids) ORDER BY `index`")
    suspend fun getSectionsByGuids(guids: List<String>): List<SectionEntityAndOptionsEntity>

    /**
     * The limit applies after ordering, so it returns the three matched sections with the lowest
     * index.
     */
    @Transaction
    @Query("SELECT * FROM sections WHERE guid IN (:guids) ORDER BY `index` LIMIT 3")
    suspend fun getSectionsByGuidsWithLimit(guids: List<String>): List<SectionEntityAndOptionsEntity>

    @Transaction
    @Query("SELECT * FROM sections WHERE guid IN (:guids) ORDER BY `index` LIMIT 3")
    fun getSectionsByGuidsWithLimitFlow(guids: List<String>): Flow<List<SectionEntityAndOptionsEntity>>

    /**
     * Callers normally omit both arguments and get big and small dashboard tiles together.
     */
    @Transaction
    @Query("SELECT * FROM sections WHERE section_type = :bigDashboadType OR section_type = :smallDashboadType ORDER BY `index`")
    suspend fun getDashboardSections(
        bigDashboadType: SectionType = SectionType.BIG_DASHBOARD_TILE,
        smallDashboadType: SectionType = SectionType.SMALL_DASHBOARD_TILE
    ): List<SectionEntityAndOptionsEntity>

    @Transaction
    @Query("SELECT * FROM sections WHERE section_type = :bigDashboadType OR section_type = :smallDashboadType ORDER BY `index`")
    fun getDashboardSectionsFlow(
        bigDashboadType: SectionType = SectionType.BIG_DASHBOARD_TILE,
        smallDashboadType: SectionType = SectionType.SMALL_DASHBOARD_TILE
    ): Flow<List<SectionEntityAndOptionsEntity>>

    /**
     * Wider than getDashboardSectionsFlow: every section type except COMMON_SECTION is included.
     */
    @Transaction
    @Query("SELECT * FROM sections WHERE section_type NOT IN ('COMMON_SECTION') ORDER BY `index`")
    fun getDashboardSectionsWithOptions() : Flow<List<SectionEntityAndOptionsEntity>>

    /**
     * For guids [a, b, c], where a is read and c is absent, the result is 1.
     */
    @Query("SELECT COUNT(guid) FROM sections WHERE guid IN (:guids) AND is_read = 0")
    suspend fun unreadCount(guids: List<String>) : Int

    /**
     * Does nothing when no section has this guid.
     */
    @Query("UPDATE sections SET is_read = 1 WHERE guid = :guid")
    suspend fun setIsRead(guid: String)
}
