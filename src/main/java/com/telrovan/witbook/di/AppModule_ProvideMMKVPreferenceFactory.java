/*
 * Supplies an MMKV store. Each get() fetches a Context from its provider and hands it to the
 * module's provideMmkv, then rejects a null result. Nothing is cached in this factory, so every
 * call reaches the module again.
 */
package com.telrovan.witbook.di;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMMKVPreferenceFactory
  implements Factory<MMKV>
{
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMMKVPreferenceFactory(AppModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideMMKVPreferenceFactory create(AppModule module, Provider<Context> contextProvider)
  {
    return new AppModule_ProvideMMKVPreferenceFactory(module, contextProvider);
  }

  public static MMKV provideInstance(AppModule module, Provider<Context> contextProvider)
  {
    // The Context is resolved before the module is asked, so a failing context provider stops here
    // without touching MMKV.
    return provideMMKVPreference(module, contextProvider.get());
  }

  public static MMKV provideMMKVPreference(AppModule module, Context context)
  {
    // A null store from the module becomes a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.provideMmkv(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MMKV get()
  {
    return provideInstance(this.module, this.contextProvider);
  }
}
