/*
 * Supplies OptionDao instances by asking DatabaseModule to derive one from an AppDatabase. get()
 * pulls the database from its provider and routes it through the static provideOptionDao, which
 * throws if the module returns null, so callers never receive a null DAO.
 */
package cz.cydeza.app.di;

import cz.cydeza.app.local.database.AppDatabase;
import cz.cydeza.app.local.database.dao.OptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideOptionDaoFactory implements Factory<OptionDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideOptionDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Each call asks the module anew, so any reuse of a DAO depends on the provider and the module.
   */
  @Override
  public OptionDao get() {
    return provideOptionDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideOptionDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideOptionDaoFactory(module, appDatabaseProvider);
  }

  public static OptionDao provideOptionDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideOptionDao(appDatabase));
  }
}
