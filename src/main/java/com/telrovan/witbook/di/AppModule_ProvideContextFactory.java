/*
 * Supplies the Android Context for injection by handing out the BobApplication instance itself.
 * Each get() reads the application from its provider and passes it through provideContext. That
 * method still calls the module's provideContext before the null check.
 */
package com.telrovan.witbook.di;

import android.content.Context;

import com.telrovan.witbook.BobApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory
  implements Factory<Context>
{
  private final AppModule module;
  private final Provider<BobApplication> applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<BobApplication> applicationProvider)
  {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppModule_ProvideContextFactory create(AppModule module, Provider<BobApplication> applicationProvider)
  {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  /**
   * Static entry point that needs no factory instance. It asks the provider afresh on every call,
   * so the factory itself never caches the application.
   */
  public static Context provideInstance(AppModule module, Provider<BobApplication> applicationProvider)
  {
    return provideContext(module, applicationProvider.get());
  }

  public static Context provideContext(AppModule module, BobApplication application)
  {
    // The module's result is not used; the application itself is checked and returned.
    module.provideContext(application);
    // A null application throws NullPointerException with this message here, so it never reaches
    // an injection site.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }

  @Override
  public Context get()
  {
    return provideInstance(this.module, this.applicationProvider);
  }
}
