/*
 * Supplies the platform SharedPreferences. Each get() obtains a Context from its provider and asks
 * the module's provideSharedPreferences for the store, then requires a non-null result. No value
 * is held between calls, so the module is consulted on each request.
 */
package com.telrovan.witbook.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferenceFactory
  implements Factory<SharedPreferences>
{
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferenceFactory(AppModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideSharedPreferenceFactory create(AppModule module, Provider<Context> contextProvider)
  {
    return new AppModule_ProvideSharedPreferenceFactory(module, contextProvider);
  }

  public static SharedPreferences provideInstance(AppModule module, Provider<Context> contextProvider)
  {
    // The Context provider is read first; its failure propagates before the module method runs.
    return provideSharedPreference(module, contextProvider.get());
  }

  public static SharedPreferences provideSharedPreference(AppModule module, Context context)
  {
    // A null return from the module fails fast with NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get()
  {
    return provideInstance(this.module, this.contextProvider);
  }
}
