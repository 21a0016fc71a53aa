/*
 * Builds DashboardViewModel instances for dependency injection. get() asks the repository Provider
 * for a GeneralRepository on every call and passes it to newInstance, which runs the constructor.
 * Nothing is cached here, so each get() yields a new view model.
 */
package cz.cydeza.app.ui.Dashboard;

import cz.cydeza.app.repositories.GeneralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<GeneralRepository> generalRepositoryProvider;

  public DashboardViewModel_Factory(Provider<GeneralRepository> generalRepositoryProvider) {
    this.generalRepositoryProvider = generalRepositoryProvider;
  }

  @Override
  public DashboardViewModel get() {
    return newInstance(generalRepositoryProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<GeneralRepository> generalRepositoryProvider) {
    return new DashboardViewModel_Factory(generalRepositoryProvider);
  }

  public static DashboardViewModel newInstance(GeneralRepository generalRepository) {
    return new DashboardViewModel(generalRepository);
  }
}
