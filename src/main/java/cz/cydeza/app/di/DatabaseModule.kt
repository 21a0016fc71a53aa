/*
 * Hilt module that supplies one Room database for the whole app, built from the application
 * context, and hands its section and option DAOs to any class that injects them.
 */
package cz.cydeza.app.di

import android.content.Context
import androidx.room.Room
import cz.cydeza.app.local.database.AppDatabase
import cz.cydeza.app.local.database.dao.OptionDao
import cz.cydeza.app.local.database.dao.SectionDao
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    /**
     * Unscoped, so each injection asks the singleton database for its DAO again instead of caching
     * one here.
     */
    @Provides
    fun provideSectionDao(appDatabase: AppDatabase): SectionDao {
        return appDatabase.sectionDao()
    }

    @Provides
    fun provideOptionDao(appDatabase: AppDatabase): OptionDao {
        return appDatabase.optionDao()
    }

    /**
     * Singleton scope means every DAO provided above comes from this same database instance.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext appContext: Context,

        ): AppDatabase {

        // A schema change with no migration path drops and recreates the "Cydeza" database, losing
        // all stored sections and options.
        return Room.databaseBuilder(appContext, AppDatabase::class.java, "Cydeza")
            .fallbackToDestructiveMigration()
            .build()
    }

}
