/*
 * Supplies BookApiService from two inputs. get() resolves a Gson and a PreferencesHelper from
 * their providers and passes both to the module's provideBookApiService. It then requires a
 * non-null result. The factory keeps no built service, so every call reaches the module again.
 */
package com.telrovan.witbook.di.module;

import com.google.gson.Gson;
import com.telrovan.witbook.data.network.BookApiService;
import com.telrovan.witbook.util.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideBookApiServiceFactory
  implements Factory<BookApiService>
{
  private final RemoteModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<PreferencesHelper> preferencesProvider;

  public RemoteModule_ProvideBookApiServiceFactory(RemoteModule module, Provider<Gson> gsonProvider, Provider<PreferencesHelper> preferencesProvider)
  {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static RemoteModule_ProvideBookApiServiceFactory create(RemoteModule module, Provider<Gson> gsonProvider, Provider<PreferencesHelper> preferencesProvider)
  {
    return new RemoteModule_ProvideBookApiServiceFactory(module, gsonProvider, preferencesProvider);
  }

  public static BookApiService provideInstance(RemoteModule module, Provider<Gson> gsonProvider, Provider<PreferencesHelper> preferencesProvider)
  {
    // Java evaluates arguments left to right, so Gson is obtained before PreferencesHelper. A
    // failure in the Gson provider means the preferences provider is never called.
    return provideBookApiService(module, gsonProvider.get(), preferencesProvider.get());
  }

  public static BookApiService provideBookApiService(RemoteModule module, Gson gson, PreferencesHelper preferencesHelper)
  {
    // A null return from the module raises NullPointerException with this message rather than
    // injecting null.
    return Preconditions.checkNotNull(module.provideBookApiService(gson, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BookApiService get()
  {
    return provideInstance(this.module, this.gsonProvider, this.preferencesProvider);
  }
}
