/*
 * Builds a PreferencesHelper from four stored providers: SharedPreferences, SecurePreferences,
 * MMKV and Gson. create wraps them in a factory. Each call to get passes them to
 * createPreferencesHelper, which reads every provider and calls the helper's constructor. No
 * result is cached, so each call returns a new PreferencesHelper.
 */
package com.telrovan.witbook.util;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.securepreferences.SecurePreferences;
import com.tencent.mmkv.MMKV;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<MMKV> mmkvProvider;

  private final Provider<Gson> gsonProvider;

  public PreferencesHelper_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecurePreferences> securePreferencesProvider, Provider<MMKV> mmkvProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.mmkvProvider = mmkvProvider;
    this.gsonProvider = gsonProvider;
  }

  public static PreferencesHelper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecurePreferences> securePreferencesProvider, Provider<MMKV> mmkvProvider,
      Provider<Gson> gsonProvider) {
    return new PreferencesHelper_Factory(sharedPreferencesProvider, securePreferencesProvider, mmkvProvider, gsonProvider);
  }

  public static PreferencesHelper createPreferencesHelper(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecurePreferences> securePreferencesProvider, Provider<MMKV> mmkvProvider,
      Provider<Gson> gsonProvider) {
    // The provider values are passed in the same order as the constructor's parameters, so this
    // order must not change if either side changes.
    return new PreferencesHelper(sharedPreferencesProvider.get(), securePreferencesProvider.get(), mmkvProvider.get(), gsonProvider.get());
  }

  @Override
  public PreferencesHelper get() {
    // Reads all four providers again on each call.
    return createPreferencesHelper(sharedPreferencesProvider, securePreferencesProvider, mmkvProvider, gsonProvider);
  }
}
