/*
 * Builds QrCodeItemViewModel instances by pulling a QrCodeRepository and a SavedStateHandle from
 * their providers on each get() call and handing them to the constructor through newInstance.
 */
package cz.cydeza.app.ui.composables;

import androidx.lifecycle.SavedStateHandle;

import cz.cydeza.app.repositories.QrCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeItemViewModel_Factory implements Factory<QrCodeItemViewModel> {
  private final Provider<QrCodeRepository> qrCodeRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public QrCodeItemViewModel_Factory(Provider<QrCodeRepository> qrCodeRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.qrCodeRepositoryProvider = qrCodeRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public QrCodeItemViewModel get() {
    // Both providers are queried on every call, and the arguments keep constructor order with the
    // repository first. Each get() therefore makes a new view model with whatever handle the
    // current provider supplies.
    return newInstance(qrCodeRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static QrCodeItemViewModel_Factory create(
      Provider<QrCodeRepository> qrCodeRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new QrCodeItemViewModel_Factory(qrCodeRepositoryProvider, savedStateHandleProvider);
  }

  public static QrCodeItemViewModel newInstance(QrCodeRepository qrCodeRepository,
      SavedStateHandle savedStateHandle) {
    return new QrCodeItemViewModel(qrCodeRepository, savedStateHandle);
  }
}
