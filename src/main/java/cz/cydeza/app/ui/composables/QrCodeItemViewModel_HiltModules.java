/*
 * Makes QrCodeItemViewModel reachable through Hilt's view model lookup. BindsModule binds the view
 * model into the string-keyed map within each ViewModelComponent, and KeyModule adds the matching
 * key to the set held by the ActivityRetainedComponent. The key set tells the lookup which classes
 * it may build, and the map supplies them, so both strings must equal the class's fully qualified
 * name.
 */
package cz.cydeza.app.ui.composables;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QrCodeItemViewModel_HiltModules {
  private QrCodeItemViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.cydeza.app.ui.composables.QrCodeItemViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(QrCodeItemViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.cydeza.app.ui.composables.QrCodeItemViewModel";
    }
  }
}
