/*
 * Supplies a SecurePreferences instance. Each get() resolves a Context from its provider and
 * passes it to the module's provideSecurePreferences, then null-checks the result. The factory
 * keeps no instance of its own, so repeated calls each go back to the module.
 */
package com.telrovan.witbook.di;

import android.content.Context;

import com.securepreferences.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSecureSharedPreferenceFactory
  implements Factory<SecurePreferences>
{
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSecureSharedPreferenceFactory(AppModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideSecureSharedPreferenceFactory create(AppModule module, Provider<Context> contextProvider)
  {
    return new AppModule_ProvideSecureSharedPreferenceFactory(module, contextProvider);
  }

  public static SecurePreferences provideInstance(AppModule module, Provider<Context> contextProvider)
  {
    // The Context is fetched from its provider on this call and never stored, so the next call
    // fetches it again.
    return provideSecureSharedPreference(module, contextProvider.get());
  }

  public static SecurePreferences provideSecureSharedPreference(AppModule module, Context context)
  {
    // The module must not return null. If it does, NullPointerException is raised with this
    // message rather than a null preferences object being handed on.
    return Preconditions.checkNotNull(module.provideSecurePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SecurePreferences get()
  {
    return provideInstance(this.module, this.contextProvider);
  }
}
