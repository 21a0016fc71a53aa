/*
 * Builds GeneralViewModel instances from a GeneralRepository and a SavedStateHandle. Each is read
 * from its Provider on every get() call and passed through newInstance to the constructor.
 */
package cz.cydeza.app.ui.general;

import androidx.lifecycle.SavedStateHandle;

import cz.cydeza.app.repositories.GeneralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralViewModel_Factory implements Factory<GeneralViewModel> {
  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GeneralViewModel_Factory(Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GeneralViewModel get() {
    // No instance is cached here: every get() queries both providers and constructs a new view
    // model. Any caching of view models has to happen in the caller of get().
    return newInstance(generalRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static GeneralViewModel_Factory create(
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GeneralViewModel_Factory(generalRepositoryProvider, savedStateHandleProvider);
  }

  public static GeneralViewModel newInstance(GeneralRepository generalRepository,
      SavedStateHandle savedStateHandle) {
    return new GeneralViewModel(generalRepository, savedStateHandle);
  }
}
