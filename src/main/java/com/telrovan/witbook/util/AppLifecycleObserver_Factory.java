package com.telrovan.witbook.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The provider field is never assigned here, so get() depends on it being set before use.
 */
public final class AppLifecycleObserver_Factory implements Factory<AppLifecycleObserver> {
  private Provider<Context> contextProvider;

  /**
   * Reads the context provider once and passes the result to the observer's constructor.
   */
  public static AppLifecycleObserver createObserver(Provider<Context> contextProvider) {
    AppLifecycleObserver instance = new AppLifecycleObserver(contextProvider.get());
    return instance;
  }

  @Override
  public AppLifecycleObserver get() {
    return createObserver(contextProvider);
  }
}
