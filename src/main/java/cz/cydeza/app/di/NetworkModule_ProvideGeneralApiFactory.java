/*
 * Supplies the GeneralApi by handing a Retrofit instance from its provider to the NetworkModule
 * singleton, and checks that the result is not null.
 */
package cz.cydeza.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideGeneralApiFactory implements Factory<GeneralApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGeneralApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeneralApi get() {
    return provideGeneralApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGeneralApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGeneralApiFactory(retrofitProvider);
  }

  /**
   * Static so it can be called without a factory instance; a null from NetworkModule raises a
   * NullPointerException here instead of reaching dependents.
   */
  public static GeneralApi provideGeneralApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGeneralApi(retrofit));
  }
}
