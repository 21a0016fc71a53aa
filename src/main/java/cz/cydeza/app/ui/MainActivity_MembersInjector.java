package cz.cydeza.app.ui;

import cz.cydeza.app.repositories.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns MainActivity.settingsRe after construction, so the field is unset until injection runs.
 * It has to stay non-private for the direct assignment.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SettingsRepository> settingsReProvider;

  public MainActivity_MembersInjector(Provider<SettingsRepository> settingsReProvider) {
    this.settingsReProvider = settingsReProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SettingsRepository> settingsReProvider) {
    return new MainActivity_MembersInjector(settingsReProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSettingsRe(instance, settingsReProvider.get());
  }

  public static void injectSettingsRe(MainActivity instance, SettingsRepository settingsRe) {
    instance.settingsRe = settingsRe;
  }
}
