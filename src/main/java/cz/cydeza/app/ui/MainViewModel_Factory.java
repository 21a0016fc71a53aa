/*
 * Builds MainViewModel from a GeneralRepository and a SettingsRepository, both held as providers.
 * The dependencies are resolved only when get() runs, and every call constructs a new
 * MainViewModel, so any reuse of a view model has to come from the caller.
 */
package cz.cydeza.app.ui;

import cz.cydeza.app.repositories.GeneralRepository;
import cz.cydeza.app.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MainViewModel_Factory(Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(generalRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MainViewModel_Factory(generalRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories; the argument order follows the
   * MainViewModel constructor.
   */
  public static MainViewModel newInstance(GeneralRepository generalRepository,
      SettingsRepository settingsRepository) {
    return new MainViewModel(generalRepository, settingsRepository);
  }
}
