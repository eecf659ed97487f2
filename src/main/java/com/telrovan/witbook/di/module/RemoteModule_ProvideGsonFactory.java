/*
 * Supplies Gson straight from the module's provideGson. This factory needs no other providers and
 * checks the result for null on every call.
 */
package com.telrovan.witbook.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteModule_ProvideGsonFactory
  implements Factory<Gson>
{
  private final RemoteModule module;

  public RemoteModule_ProvideGsonFactory(RemoteModule module)
  {
    this.module = module;
  }

  public static RemoteModule_ProvideGsonFactory create(RemoteModule module)
  {
    return new RemoteModule_ProvideGsonFactory(module);
  }

  public static Gson provideInstance(RemoteModule module)
  {
    // Each call invokes the module again; nothing is cached at this level.
    return provideGson(module);
  }

  public static Gson provideGson(RemoteModule module)
  {
    // A null Gson is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get()
  {
    return provideInstance(this.module);
  }
}
