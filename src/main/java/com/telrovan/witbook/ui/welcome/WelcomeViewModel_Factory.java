/*
 * Builds a WelcomeViewModel in two phases, first through its constructor and then by member
 * injection. The three providers are stored at construction, and each call to get reads all three
 * again, so every call returns a new view model. createViewModel passes the preferences helper to
 * the constructor, then sets the application and repository through the base class's member
 * injector.
 */
package com.telrovan.witbook.ui.welcome;

import com.telrovan.witbook.BobApplication;
import com.telrovan.witbook.base.BaseViewModel_MembersInjector;
import com.telrovan.witbook.data.APIRepository;
import com.telrovan.witbook.util.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<BobApplication> bobApplicationProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public WelcomeViewModel_Factory(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.bobApplicationProvider = bobApplicationProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  public static WelcomeViewModel_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new WelcomeViewModel_Factory(preferencesHelperProvider, bobApplicationProvider, apiRepositoryProvider);
  }

  /**
   * Fetches each dependency from its provider at call time, so the values come from whatever each
   * provider returns now.
   */
  public static WelcomeViewModel createViewModel(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    WelcomeViewModel instance = new WelcomeViewModel(preferencesHelperProvider.get());
    // The constructor must run before the application and repository are set on the base class, so
    // code in the constructor cannot use those two fields.
    BaseViewModel_MembersInjector.injectApplication(instance, bobApplicationProvider.get());
    BaseViewModel_MembersInjector.injectRepository(instance, apiRepositoryProvider.get());
    return instance;
  }

  @Override
  public WelcomeViewModel get() {
    // No instance is cached, so each call returns a separate view model.
    return createViewModel(preferencesHelperProvider, bobApplicationProvider, apiRepositoryProvider);
  }
}
