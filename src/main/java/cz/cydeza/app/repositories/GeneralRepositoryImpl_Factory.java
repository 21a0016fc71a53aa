/*
 * Builds GeneralRepositoryImpl from four dependencies: the GeneralApi, the section and option
 * DAOs, and SettingsRepositoryImpl. The providers are stored at construction and only resolved
 * when get() runs, so each call pulls an instance from every provider and passes them to
 * newInstance.
 */
package cz.cydeza.app.repositories;

import cz.cydeza.app.di.GeneralApi;
import cz.cydeza.app.local.database.dao.OptionDao;
import cz.cydeza.app.local.database.dao.SectionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralRepositoryImpl_Factory implements Factory<GeneralRepositoryImpl> {
  private final Provider<GeneralApi> apiProvider;

  private final Provider<SectionDao> sectionDaoProvider;

  private final Provider<OptionDao> optionDaoProvider;

  private final Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

  public GeneralRepositoryImpl_Factory(Provider<GeneralApi> apiProvider,
      Provider<SectionDao> sectionDaoProvider, Provider<OptionDao> optionDaoProvider,
      Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider) {
    this.apiProvider = apiProvider;
    this.sectionDaoProvider = sectionDaoProvider;
    this.optionDaoProvider = optionDaoProvider;
    this.settingsRepositoryImplProvider = settingsRepositoryImplProvider;
  }

  @Override
  public GeneralRepositoryImpl get() {
    // The order of the provider values mirrors the constructor parameters. Each get() builds a new
    // repository, so sharing one instance depends on how this factory is used.
    return newInstance(apiProvider.get(), sectionDaoProvider.get(), optionDaoProvider.get(), settingsRepositoryImplProvider.get());
  }

  public static GeneralRepositoryImpl_Factory create(Provider<GeneralApi> apiProvider,
      Provider<SectionDao> sectionDaoProvider, Provider<OptionDao> optionDaoProvider,
      Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider) {
    return new GeneralRepositoryImpl_Factory(apiProvider, sectionDaoProvider, optionDaoProvider, settingsRepositoryImplProvider);
  }

  /**
   * Static path that skips the providers entirely, for callers that already hold all four
   * dependencies.
   */
  public static GeneralRepositoryImpl newInstance(GeneralApi api, SectionDao sectionDao,
      OptionDao optionDao, SettingsRepositoryImpl settingsRepositoryImpl) {
    return new GeneralRepositoryImpl(api, sectionDao, optionDao, settingsRepositoryImpl);
  }
}
