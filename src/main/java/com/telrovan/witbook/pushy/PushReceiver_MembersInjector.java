/*
 * Fills the two injected fields of a PushReceiver, its preferences helper and its API repository,
 * from Dagger providers. create or the constructor only stores the providers. Each injectMembers
 * call then asks both providers for a value and hands each to its static setter, the preferences
 * helper first. The static setters can also be called directly with values already in hand.
 */
package com.telrovan.witbook.pushy;

import com.telrovan.witbook.data.APIRepository;
import com.telrovan.witbook.util.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushReceiver_MembersInjector implements MembersInjector<PushReceiver> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public PushReceiver_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  public static MembersInjector<PushReceiver> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new PushReceiver_MembersInjector(preferencesHelperProvider, apiRepositoryProvider);
  }

  @Override
  public void injectMembers(PushReceiver instance) {
    // Whether each get returns a new object or a shared one depends on how that provider was
    // bound.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectApiRepository(instance, apiRepositoryProvider.get());
  }

  public static void injectPreferencesHelper(
      PushReceiver instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectApiRepository(PushReceiver instance, APIRepository apiRepository) {
    instance.apiRepository = apiRepository;
  }
}
