/*
 * Supplies WebViewModel objects to Dagger, built from providers of the preferences helper, the
 * application and the API repository. The providers are only stored by create and the constructor,
 * and are first resolved inside get. get forwards them to the static newInstance. newInstance
 * passes the preferences helper into the constructor, then sets the application and the repository
 * on the base view model in that order. Each get yields a separate instance.
 */
package com.telrovan.witbook.ui.web;

import com.telrovan.witbook.BobApplication;
import com.telrovan.witbook.base.BaseViewModel_MembersInjector;
import com.telrovan.witbook.data.APIRepository;
import com.telrovan.witbook.util.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<BobApplication> bobApplicationProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public WebViewModel_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.bobApplicationProvider = bobApplicationProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public WebViewModel get() {
    return newInstance(
        preferencesHelperProvider, bobApplicationProvider, apiRepositoryProvider);
  }

  public static WebViewModel_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new WebViewModel_Factory(
        preferencesHelperProvider, bobApplicationProvider, apiRepositoryProvider);
  }

  public static WebViewModel newInstance(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    // Construction happens before the base fields are assigned, so the constructor sees neither
    // the application nor the repository.
    WebViewModel instance = new WebViewModel(preferencesHelperProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, bobApplicationProvider.get());
    BaseViewModel_MembersInjector.injectRepository(instance, apiRepositoryProvider.get());
    return instance;
  }
}
