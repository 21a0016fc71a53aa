/*
 * Room DAO for OptionEntity rows: bulk upsert, clearing the table, and rewriting the type of every
 * option that belongs to one section.
 */
package cz.cydeza.app.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.cydeza.app.model.OptionEntity

@Dao
interface OptionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<OptionEntity>)

    @Query("DELETE FROM OptionEntity")
    suspend fun deleteAll()

    /**
     * Changes every row with that sectionGuid, and changes nothing if no row matches.
     */
    @Query("UPDATE OptionEntity SET type = :title WHERE sectionGuid = :guid")
    suspend fun changeType(title: String, guid: String)


}
