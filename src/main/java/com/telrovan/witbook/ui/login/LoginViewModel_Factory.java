/*
 * Builds LoginViewModel instances for Dagger from three providers: the preferences helper, the
 * application and the API repository. create and the constructor only store the providers, so
 * nothing is resolved until get runs. get delegates to the static newInstance. newInstance passes
 * the preferences helper to the constructor, then sets the application and the repository through
 * the base view model's setters, in that order. Each get produces a new view model.
 */
package com.telrovan.witbook.ui.login;

import com.telrovan.witbook.BobApplication;
import com.telrovan.witbook.base.BaseViewModel_MembersInjector;
import com.telrovan.witbook.data.APIRepository;
import com.telrovan.witbook.util.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<BobApplication> bobApplicationProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public LoginViewModel_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.bobApplicationProvider = bobApplicationProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(
        preferencesHelperProvider, bobApplicationProvider, apiRepositoryProvider);
  }

  public static LoginViewModel_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new LoginViewModel_Factory(
        preferencesHelperProvider, bobApplicationProvider, apiRepositoryProvider);
  }

  public static LoginViewModel newInstance(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<BobApplication> bobApplicationProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    // The constructor runs before the two base fields are set, so code inside it cannot yet rely
    // on the application or the repository.
    LoginViewModel instance = new LoginViewModel(preferencesHelperProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, bobApplicationProvider.get());
    BaseViewModel_MembersInjector.injectRepository(instance, apiRepositoryProvider.get());
    return instance;
  }
}
