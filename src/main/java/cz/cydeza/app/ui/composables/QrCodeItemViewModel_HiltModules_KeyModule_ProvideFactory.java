/*
 * Supplies the QrCodeItemViewModel key string as a Factory. get() and provide() return the
 * KeyModule value after a null check that throws if it is null, and create() hands back one shared
 * instance.
 */
package cz.cydeza.app.ui.composables;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrCodeItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QrCodeItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QrCodeItemViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QrCodeItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QrCodeItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
