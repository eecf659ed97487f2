package com.telrovan.witbook.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * This factory has no constructor or create method, so get() works only if something else sets its
 * fields.
 */
public final class RemoteModule_ProvideRetrofitFactory
  implements Factory<Retrofit>
{
  private RemoteModule module;
  private Provider<Gson> gsonProvider;
  private Provider<OkHttpClient> okHttpClientProvider;

  public static Retrofit provideInstance(RemoteModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider)
  {
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Gson is resolved before the OkHttpClient, in argument order, and a null Retrofit from the
   * module throws.
   */
  public static Retrofit provideRetrofit(RemoteModule module, Gson gson, OkHttpClient client)
  {
    return (Retrofit)Preconditions.checkNotNull(module.provideRetrofit(gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get()
  {
    return provideInstance(this.module, this.gsonProvider, this.okHttpClientProvider);
  }
}
