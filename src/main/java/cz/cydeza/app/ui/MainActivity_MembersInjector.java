package cz.cydeza.app.ui;

import cz.cydeza.app.repositories.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns MainActivity.settingsRepository after construction, so the field is unset until injection runs.
 * It has to stay non-private for the direct assignment.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MainActivity_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MainActivity_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  public static void injectSettingsRepository(MainActivity instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
