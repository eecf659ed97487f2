/*
 * Sets the preferences helper field of a PushyNotificationOpenedHandler from a Dagger provider.
 * create or the constructor keeps the provider, and each injectMembers call pulls one value from
 * it and passes it to the static setter. That setter writes the field directly, so it also works
 * without a provider.
 */
package com.telrovan.witbook.pushy;

import com.telrovan.witbook.util.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushyNotificationOpenedHandler_MembersInjector
    implements MembersInjector<PushyNotificationOpenedHandler> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public PushyNotificationOpenedHandler_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<PushyNotificationOpenedHandler> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new PushyNotificationOpenedHandler_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(PushyNotificationOpenedHandler instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(
      PushyNotificationOpenedHandler instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
