/*
 * Supplies SectionDao instances by asking DatabaseModule to derive one from an AppDatabase. get()
 * pulls the database from its provider and routes it through the static provideSectionDao, which
 * throws if the module returns null, so callers never receive a null DAO.
 */
package cz.cydeza.app.di;

import cz.cydeza.app.local.database.AppDatabase;
import cz.cydeza.app.local.database.dao.SectionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSectionDaoFactory implements Factory<SectionDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideSectionDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Each call asks the module anew, so any reuse of a DAO depends on the provider and the module.
   */
  @Override
  public SectionDao get() {
    return provideSectionDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSectionDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSectionDaoFactory(module, appDatabaseProvider);
  }

  public static SectionDao provideSectionDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionDao(appDatabase));
  }
}
