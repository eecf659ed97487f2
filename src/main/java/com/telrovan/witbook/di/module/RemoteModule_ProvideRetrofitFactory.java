/*
 * get() resolves a Gson and an OkHttpClient from their providers and passes both to the module's
 * provideRetrofit. It then rejects a null result. The factory holds only the module and the two
 * providers, so every call asks the module for a Retrofit again.
 */
package com.telrovan.witbook.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit built by the module from the shared Gson and OkHttpClient.
 */
public final class RemoteModule_ProvideRetrofitFactory
  implements Factory<Retrofit>
{
  private final RemoteModule module;
  private final Provider<Gson> gsonProvider;
  /**
   * This provider is read on every call and never stored, so the factory itself keeps no single
   * client across calls.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RemoteModule_ProvideRetrofitFactory(RemoteModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider)
  {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static RemoteModule_ProvideRetrofitFactory create(RemoteModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider)
  {
    return new RemoteModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideInstance(RemoteModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider)
  {
    // Arguments evaluate left to right, so Gson is resolved before the OkHttpClient. If the Gson
    // provider throws, the client provider is never called.
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static Retrofit provideRetrofit(RemoteModule module, Gson gson, OkHttpClient client)
  {
    // The module must return a non-null Retrofit; a null one fails here with NullPointerException
    // and this message.
    return Preconditions.checkNotNull(module.provideRetrofit(gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get()
  {
    return provideInstance(this.module, this.gsonProvider, this.okHttpClientProvider);
  }
}
