/*
 * Supplies AppApiService. Each get() fetches Gson from its provider and hands it to the module's
 * provideApiService, then rejects a null result. Nothing is cached here, so each call goes back to
 * the module.
 */
package com.telrovan.witbook.di.module;

import com.google.gson.Gson;
import com.telrovan.witbook.data.network.AppApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideApiServiceFactory
  implements Factory<AppApiService>
{
  private final RemoteModule module;
  private final Provider<Gson> gsonProvider;

  public RemoteModule_ProvideApiServiceFactory(RemoteModule module, Provider<Gson> gsonProvider)
  {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static RemoteModule_ProvideApiServiceFactory create(RemoteModule module, Provider<Gson> gsonProvider)
  {
    return new RemoteModule_ProvideApiServiceFactory(module, gsonProvider);
  }

  public static AppApiService provideInstance(RemoteModule module, Provider<Gson> gsonProvider)
  {
    // The Gson provider runs first; if it fails, the module is never asked for the service.
    return provideApiService(module, gsonProvider.get());
  }

  public static AppApiService provideApiService(RemoteModule module, Gson gson)
  {
    // The module must not return null; if it does, this throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(module.provideApiService(gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppApiService get()
  {
    return provideInstance(this.module, this.gsonProvider);
  }
}
