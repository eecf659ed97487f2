/*
 * Holds one Context provider, and each call to get or createObserver reads it and passes the
 * result to the observer's constructor, so every call returns a new observer.
 */
package com.telrovan.witbook.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AppLifecycleObserver from the context provider it is created with.
 */
public final class AppLifecycleObserver_Factory implements Factory<AppLifecycleObserver> {
  private final Provider<Context> contextProvider;

  public AppLifecycleObserver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppLifecycleObserver_Factory create(Provider<Context> contextProvider) {
    return new AppLifecycleObserver_Factory(contextProvider);
  }

  public static AppLifecycleObserver createObserver(Provider<Context> contextProvider) {
    // Reads the provider on each call, so two calls make two observers that may hold different
    // contexts.
    return new AppLifecycleObserver(contextProvider.get());
  }

  @Override
  public AppLifecycleObserver get() {
    return createObserver(contextProvider);
  }
}
