/*
 * Creates SettingViewModel objects for Dagger from providers of the preferences helper, the
 * application and the API repository. The constructor and create just keep the providers, and no
 * value is fetched until get is called. get calls the static newInstance. newInstance constructs
 * the view model with the preferences helper, then assigns the application and then the repository
 * through the base view model's setters. Every get call returns a newly constructed object.
 */
package com.telrovan.witbook.ui.setting;

import com.telrovan.witbook.BobApplication;
import com.telrovan.witbook.base.BaseViewModel_MembersInjector;
import com.telrovan.witbook.data.APIRepository;
import com.telrovan.witbook.util.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<BobApplication> bobApplicationProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public SettingViewModel_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.bobApplicationProvider = bobApplicationProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(
        preferencesHelperProvider, bobApplicationProvider, apiRepositoryProvider);
  }

  public static SettingViewModel_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new SettingViewModel_Factory(
        preferencesHelperProvider, bobApplicationProvider, apiRepositoryProvider);
  }

  public static SettingViewModel newInstance(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    // Until the two base setters below have run, the application and repository fields are unset,
    // so the constructor cannot use them.
    SettingViewModel instance = new SettingViewModel(preferencesHelperProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, bobApplicationProvider.get());
    BaseViewModel_MembersInjector.injectRepository(instance, apiRepositoryProvider.get());
    return instance;
  }
}
