/*
 * Each get() asks the Gson provider for an instance and passes it to the module's
 * provideInferMedicaApiService. The result is required to be non-null. The factory holds only the
 * module and the provider, so every call reaches the module again.
 */
package com.telrovan.witbook.di.module;

import com.google.gson.Gson;
import com.telrovan.witbook.data.network.InferMedicaApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies InferMedicaApiService built by the module from the shared Gson instance.
 */
public final class RemoteModule_ProvideApiInferMedicaServiceFactory
  implements Factory<InferMedicaApiService>
{
  private final RemoteModule module;
  private final Provider<Gson> gsonProvider;

  public RemoteModule_ProvideApiInferMedicaServiceFactory(RemoteModule module, Provider<Gson> gsonProvider)
  {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static RemoteModule_ProvideApiInferMedicaServiceFactory create(RemoteModule module, Provider<Gson> gsonProvider)
  {
    return new RemoteModule_ProvideApiInferMedicaServiceFactory(module, gsonProvider);
  }

  public static InferMedicaApiService provideInstance(RemoteModule module, Provider<Gson> gsonProvider)
  {
    // Gson is resolved on each call and never stored, so this factory adds no caching of its own.
    return provideApiInferMedicaService(module, gsonProvider.get());
  }

  public static InferMedicaApiService provideApiInferMedicaService(RemoteModule module, Gson gson)
  {
    // A null service from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.provideInferMedicaApiService(gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InferMedicaApiService get()
  {
    return provideInstance(this.module, this.gsonProvider);
  }
}
