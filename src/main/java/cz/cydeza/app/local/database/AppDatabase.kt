/*
 * Room schema at version 3 with section and option tables, JSON converters for list columns, and
 * the DAO accessors that DatabaseModule hands out.
 */
package cz.cydeza.app.local.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cz.cydeza.app.local.database.dao.OptionDao
import cz.cydeza.app.local.database.dao.SectionDao
import cz.cydeza.app.model.OptionEntity
import cz.cydeza.app.model.SectionEntity

/**
 * A version 1 database upgrades by running both auto-migrations in turn, and the exported schema
 * files are what those migrations are generated from.
 */
@Database(
    entities = [ SectionEntity::class, OptionEntity::class ],
    version = 3,
    exportSchema = true,
    autoMigrations = [ AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3), ]
)
@TypeConverters(DatabaseConvertors::class)
abstract class AppDatabase: RoomDatabase() {

    abstract fun sectionDao() : SectionDao
    abstract fun optionDao() : OptionDao

}
