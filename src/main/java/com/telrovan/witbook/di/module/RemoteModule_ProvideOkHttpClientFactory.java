/*
 * get() resolves a PreferencesHelper from its provider and passes it to the module's
 * provideOkHttpClient. The returned client must be non-null. The factory holds only the module and
 * that provider, so every call reaches the module again.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.util.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient built by the module with the stored preferences.
 */
public final class RemoteModule_ProvideOkHttpClientFactory
  implements Factory<OkHttpClient>
{
  private final RemoteModule module;
  private final Provider<PreferencesHelper> preferencesProvider;

  public RemoteModule_ProvideOkHttpClientFactory(RemoteModule module, Provider<PreferencesHelper> preferencesProvider)
  {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static RemoteModule_ProvideOkHttpClientFactory create(RemoteModule module, Provider<PreferencesHelper> preferencesProvider)
  {
    return new RemoteModule_ProvideOkHttpClientFactory(module, preferencesProvider);
  }

  public static OkHttpClient provideInstance(RemoteModule module, Provider<PreferencesHelper> preferencesProvider)
  {
    // The preferences are fetched from their provider before the module runs. A failure there
    // stops the call before any client is built.
    return provideOkHttpClient(module, preferencesProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(RemoteModule module, PreferencesHelper preferencesHelper)
  {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of injecting a null client.
    return Preconditions.checkNotNull(module.provideOkHttpClient(preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get()
  {
    return provideInstance(this.module, this.preferencesProvider);
  }
}
