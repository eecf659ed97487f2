package com.telrovan.witbook.di.module;

import com.telrovan.witbook.util.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * This factory has no constructor or create method, so get() works only if something else sets
 * module and preferencesProvider.
 */
public final class RemoteModule_ProvideOkHttpClientFactory
  implements Factory<OkHttpClient>
{
  private RemoteModule module;
  private Provider<PreferencesHelper> preferencesProvider;

  public static OkHttpClient provideInstance(RemoteModule module, Provider<PreferencesHelper> preferencesProvider)
  {
    return provideOkHttpClient(module, preferencesProvider.get());
  }

  /**
   * The client is built from the PreferencesHelper resolved at call time; a null client from the
   * module throws.
   */
  public static OkHttpClient provideOkHttpClient(RemoteModule module, PreferencesHelper preferencesHelper)
  {
    return (OkHttpClient)Preconditions.checkNotNull(module.provideOkHttpClient(preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get()
  {
    return provideInstance(this.module, this.preferencesProvider);
  }
}
