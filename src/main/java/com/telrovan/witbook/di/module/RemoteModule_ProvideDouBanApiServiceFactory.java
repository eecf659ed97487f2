/*
 * Supplies DouBanApiService. Each get() fetches Gson from its provider and passes it to the
 * module's provideDouBanApiService, then checks the result for null. The factory stores only the
 * module and the provider, so each request reaches the module.
 */
package com.telrovan.witbook.di.module;

import com.google.gson.Gson;
import com.telrovan.witbook.data.network.DouBanApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideDouBanApiServiceFactory
  implements Factory<DouBanApiService>
{
  private final RemoteModule module;
  private final Provider<Gson> gsonProvider;

  public RemoteModule_ProvideDouBanApiServiceFactory(RemoteModule module, Provider<Gson> gsonProvider)
  {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static RemoteModule_ProvideDouBanApiServiceFactory create(RemoteModule module, Provider<Gson> gsonProvider)
  {
    return new RemoteModule_ProvideDouBanApiServiceFactory(module, gsonProvider);
  }

  public static DouBanApiService provideInstance(RemoteModule module, Provider<Gson> gsonProvider)
  {
    // Gson is requested fresh on every call; this class holds no built service between calls.
    return provideDouBanApiService(module, gsonProvider.get());
  }

  public static DouBanApiService provideDouBanApiService(RemoteModule module, Gson gson)
  {
    // A null service from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideDouBanApiService(gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DouBanApiService get()
  {
    return provideInstance(this.module, this.gsonProvider);
  }
}
