/*
 * Builds and holds the object graph that fills the application, its push receiver, its
 * notification handler and fourteen activities. The Builder takes the BobApplication, supplies
 * default modules and constructs the component, whose initialize step links every provider in
 * dependency order and caches the shared ones so each is created once per component.
 * inject(BobApplication) gives the application three dispatching injectors plus its helpers. When
 * one of those injectors is later asked to fill an object, it looks up the object's class in a
 * sixteen-entry map, gets a fresh builder, seeds it and builds a small subcomponent that writes
 * the fields. The subcomponents are inner classes and read the outer providers directly, so what
 * they inject comes from the same cached providers.
 */
package com.telrovan.witbook.di.component;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.securepreferences.SecurePreferences;
import com.tencent.mmkv.MMKV;
import com.telrovan.witbook.BobApplication;
import com.telrovan.witbook.BobApplication_MembersInjector;
import com.telrovan.witbook.base.BaseActivity_MembersInjector;
import com.telrovan.witbook.data.APIRepository;
import com.telrovan.witbook.data.APIRepository_Factory;
import com.telrovan.witbook.data.network.AppApiService;
import com.telrovan.witbook.data.network.BookApiService;
import com.telrovan.witbook.data.network.DouBanApiService;
import com.telrovan.witbook.di.AppModule;
import com.telrovan.witbook.di.AppModule_ProvideContextFactory;
import com.telrovan.witbook.di.AppModule_ProvideMMKVPreferenceFactory;
import com.telrovan.witbook.di.AppModule_ProvideSecureSharedPreferenceFactory;
import com.telrovan.witbook.di.AppModule_ProvideSharedPreferenceFactory;
import com.telrovan.witbook.di.ViewModelFactory;
import com.telrovan.witbook.di.ViewModelFactory_Factory;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindAgrActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindCodeActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindFeedbackActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindLoginActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindLoginSetActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindQrActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindRecommendActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindLoginPwdActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindResetPwdActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindSetPwdActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindSetupActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindSysSetActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindWebViewActivity;
import com.telrovan.witbook.di.module.ActivityBuilderModule_BindWelcomeActivity;
import com.telrovan.witbook.di.module.OtherModule_BindPushReceiver;
import com.telrovan.witbook.di.module.OtherModule_BindPushyNotificationOpenedHandler;
import com.telrovan.witbook.di.module.RemoteModule;
import com.telrovan.witbook.di.module.RemoteModule_ProvideApiServiceFactory;
import com.telrovan.witbook.di.module.RemoteModule_ProvideBookApiServiceFactory;
import com.telrovan.witbook.di.module.RemoteModule_ProvideDouBanApiServiceFactory;
import com.telrovan.witbook.di.module.RemoteModule_ProvideGsonFactory;
import com.telrovan.witbook.pushy.PushReceiver;
import com.telrovan.witbook.pushy.PushReceiver_MembersInjector;
import com.telrovan.witbook.pushy.PushyNotificationOpenedHandler;
import com.telrovan.witbook.pushy.PushyNotificationOpenedHandler_MembersInjector;
import com.telrovan.witbook.ui.agr.AgrActivity;
import com.telrovan.witbook.ui.login.LoginActivity;
import com.telrovan.witbook.ui.login.LoginCodeActivity;
import com.telrovan.witbook.ui.login.LoginPwdActivity;
import com.telrovan.witbook.ui.login.LoginViewModel;
import com.telrovan.witbook.ui.login.LoginViewModel_Factory;
import com.telrovan.witbook.ui.login.ResetPwdActivity;
import com.telrovan.witbook.ui.login.SetPwdActivity;
import com.telrovan.witbook.ui.qr.QrActivity;
import com.telrovan.witbook.ui.setting.FeedbackActivity;
import com.telrovan.witbook.ui.setting.LoginSetActivity;
import com.telrovan.witbook.ui.setting.RecommendActivity;
import com.telrovan.witbook.ui.setting.SettingViewModel;
import com.telrovan.witbook.ui.setting.SettingViewModel_Factory;
import com.telrovan.witbook.ui.setting.SetupActivity;
import com.telrovan.witbook.ui.setting.SysSetActivity;
import com.telrovan.witbook.ui.web.WebViewActivity;
import com.telrovan.witbook.ui.web.WebViewModel;
import com.telrovan.witbook.ui.web.WebViewModel_Factory;
import com.telrovan.witbook.ui.welcome.WelcomeActivity;
import com.telrovan.witbook.ui.welcome.WelcomeViewModel;
import com.telrovan.witbook.ui.welcome.WelcomeViewModel_Factory;
import com.telrovan.witbook.util.AppLifecycleObserver;
import com.telrovan.witbook.util.PreferencesHelper;
import com.telrovan.witbook.util.PreferencesHelper_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * One PreferencesHelper per component, cached by DoubleCheck. The application, the push
   * receiver, the notification handler, every activity subcomponent, the book API service and all
   * four view model factories read it, so any state it holds is shared by all of them.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Cached APIRepository built from the three API services. It is injected into the application
   * and the push receiver and handed to each view model factory as a provider.
   */
  private Provider<APIRepository> apiRepositoryProvider;

  /**
   * The sixteen builder providers below are plain anonymous classes with no caching. Each get()
   * hands out a new builder, so an instance seeded for one injection is never carried into the
   * next.
   */
  private Provider<OtherModule_BindPushReceiver.PushReceiverSubcomponent.Builder>
      pushReceiverSubcomponentBuilderProvider;

  private Provider<
          OtherModule_BindPushyNotificationOpenedHandler
              .PushyNotificationOpenedHandlerSubcomponent.Builder>
      pushyNotificationOpenedHandlerSubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder>
      welcomeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindAgrActivity.AgrActivitySubcomponent.Builder>
      agrActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindLoginPwdActivity.LoginPwdActivitySubcomponent.Builder>
      loginPwdActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindWebViewActivity.WebViewActivitySubcomponent.Builder>
      webViewActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindQrActivity.QrActivitySubcomponent.Builder>
      qrActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindCodeActivity.LoginCodeActivitySubcomponent.Builder>
      loginCodeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindSetPwdActivity.SetPwdActivitySubcomponent.Builder>
      setPwdActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindResetPwdActivity.ResetPwdActivitySubcomponent.Builder>
      resetPwdActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindSetupActivity.SetupActivitySubcomponent.Builder>
      setupActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindLoginSetActivity.LoginSetActivitySubcomponent.Builder>
      loginSetActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindSysSetActivity.SysSetActivitySubcomponent.Builder>
      sysSetActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindFeedbackActivity.FeedbackActivitySubcomponent.Builder>
      feedbackActivitySubcomponentBuilderProvider;

  private Provider<
          ActivityBuilderModule_BindRecommendActivity.RecommendActivitySubcomponent.Builder>
      recommendActivitySubcomponentBuilderProvider;

  /**
   * Wraps the application passed to the Builder and returns that same object on every get(), so it
   * needs no DoubleCheck.
   */
  private Provider<BobApplication> applicationProvider;

  /**
   * Cached Context taken from the application through AppModule. All three preference stores are
   * derived from it.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  private Provider<SecurePreferences> provideSecureSharedPreferenceProvider;

  private Provider<MMKV> provideMMKVPreferenceProvider;

  /**
   * Cached Gson shared by PreferencesHelper and all three API services, so they all receive the
   * same instance.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<AppApiService> provideApiServiceProvider;

  private Provider<BookApiService> provideBookApiServiceProvider;

  private Provider<DouBanApiService> provideDouBanApiServiceProvider;

  /**
   * The four view model factories are kept by their concrete types and are not wrapped in
   * DoubleCheck. No caching is added here, so whatever each factory's get() builds is what reaches
   * ViewModelFactory.
   */
  private LoginViewModel_Factory loginViewModelProvider;

  private WelcomeViewModel_Factory welcomeViewModelProvider;

  private WebViewModel_Factory webViewModelProvider;

  private SettingViewModel_Factory settingViewModelProvider;

  /**
   * Keyed by view model class. Its values are providers rather than view models, so no view model
   * is built until something calls get() on an entry.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so every activity subcomponent receives the same ViewModelFactory object.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Only Builder.build reaches this constructor, and only after the application check has passed,
   * so initialize can rely on builder.application being non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns an independent Builder. Each component built from one gets its own graph,
   * with its own cached singletons.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Wires all providers; the scoped ones are wrapped in DoubleCheck.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These builder providers refer to no other field, so where they sit in initialize does not
    // matter. From applicationProvider onward the order does matter, because each provider must
    // already exist before it is passed to a later factory.
    this.pushReceiverSubcomponentBuilderProvider =
        new Provider<OtherModule_BindPushReceiver.PushReceiverSubcomponent.Builder>() {
          @Override
          public OtherModule_BindPushReceiver.PushReceiverSubcomponent.Builder get() {
            // A new builder on every get(); the dispatching injector seeds it with the receiver
            // being injected.
            return new PushReceiverSubcomponentBuilder();
          }
        };

    this.pushyNotificationOpenedHandlerSubcomponentBuilderProvider =
        new Provider<
            OtherModule_BindPushyNotificationOpenedHandler
                .PushyNotificationOpenedHandlerSubcomponent.Builder>() {
          @Override
          public OtherModule_BindPushyNotificationOpenedHandler
                  .PushyNotificationOpenedHandlerSubcomponent.Builder
              get() {
            return new PushyNotificationOpenedHandlerSubcomponentBuilder();
          }
        };

    this.welcomeActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder get() {
            // Same pattern as the push receiver builder: one fresh WelcomeActivity builder per
            // lookup.
            return new WelcomeActivitySubcomponentBuilder();
          }
        };

    this.agrActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindAgrActivity.AgrActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindAgrActivity.AgrActivitySubcomponent.Builder get() {
            return new AgrActivitySubcomponentBuilder();
          }
        };

    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };

    this.loginPwdActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_BindLoginPwdActivity.LoginPwdActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindLoginPwdActivity.LoginPwdActivitySubcomponent.Builder
              get() {
            return new LoginPwdActivitySubcomponentBuilder();
          }
        };

    this.webViewActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindWebViewActivity.WebViewActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindWebViewActivity.WebViewActivitySubcomponent.Builder get() {
            return new WebViewActivitySubcomponentBuilder();
          }
        };

    this.qrActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindQrActivity.QrActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindQrActivity.QrActivitySubcomponent.Builder get() {
            return new QrActivitySubcomponentBuilder();
          }
        };

    this.loginCodeActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindCodeActivity.LoginCodeActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindCodeActivity.LoginCodeActivitySubcomponent.Builder get() {
            return new LoginCodeActivitySubcomponentBuilder();
          }
        };

    this.setPwdActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindSetPwdActivity.SetPwdActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindSetPwdActivity.SetPwdActivitySubcomponent.Builder get() {
            return new SetPwdActivitySubcomponentBuilder();
          }
        };

    this.resetPwdActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_BindResetPwdActivity.ResetPwdActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindResetPwdActivity.ResetPwdActivitySubcomponent.Builder
              get() {
            return new ResetPwdActivitySubcomponentBuilder();
          }
        };

    this.setupActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindSetupActivity.SetupActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindSetupActivity.SetupActivitySubcomponent.Builder get() {
            return new SetupActivitySubcomponentBuilder();
          }
        };

    this.loginSetActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_BindLoginSetActivity.LoginSetActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindLoginSetActivity.LoginSetActivitySubcomponent.Builder
              get() {
            return new LoginSetActivitySubcomponentBuilder();
          }
        };

    this.sysSetActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindSysSetActivity.SysSetActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindSysSetActivity.SysSetActivitySubcomponent.Builder get() {
            return new SysSetActivitySubcomponentBuilder();
          }
        };

    this.feedbackActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_BindFeedbackActivity.FeedbackActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindFeedbackActivity.FeedbackActivitySubcomponent.Builder
              get() {
            return new FeedbackActivitySubcomponentBuilder();
          }
        };

    this.recommendActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilderModule_BindRecommendActivity.RecommendActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindRecommendActivity.RecommendActivitySubcomponent.Builder
              get() {
            return new RecommendActivitySubcomponentBuilder();
          }
        };

    // Must come first among the graph providers, because the context provider and all four view
    // model factories take it as input.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // If this line ran after the preference stores, they would receive a null provider.
    // DoubleCheck makes the context resolve once per component.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
    // Plain SharedPreferences, built from the cached Context and cached itself, so repeated reads
    // return the same object.
    this.provideSharedPreferenceProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferenceFactory.create(builder.appModule, provideContextProvider));
    // The encrypted store is built from the same Context. It is cached separately from the plain
    // one, so each store exists once.
    this.provideSecureSharedPreferenceProvider =
        DoubleCheck.provider(
            AppModule_ProvideSecureSharedPreferenceFactory.create(
                builder.appModule, provideContextProvider));
    // MMKV store: the third preference source PreferencesHelper takes, also resolved once per
    // component.
    this.provideMMKVPreferenceProvider =
        DoubleCheck.provider(
            AppModule_ProvideMMKVPreferenceFactory.create(builder.appModule, provideContextProvider));
    // Depends only on the remote module, but it must precede PreferencesHelper and all three API
    // services, which take this provider.
    this.provideGsonProvider =
        DoubleCheck.provider(RemoteModule_ProvideGsonFactory.create(builder.remoteModule));
    // Linked only after its four inputs exist. Example: the first preferencesHelperProvider.get()
    // finds the DoubleCheck empty, runs the factory with the four cached inputs and stores the
    // result. A later get() from an activity returns that same stored object.
    this.preferencesHelperProvider =
        DoubleCheck.provider(
            PreferencesHelper_Factory.create(
                provideSharedPreferenceProvider,
                provideSecureSharedPreferenceProvider,
                provideMMKVPreferenceProvider,
                provideGsonProvider));
    // Needs only the remote module and Gson, so it could sit anywhere after provideGsonProvider.
    this.provideApiServiceProvider =
        DoubleCheck.provider(RemoteModule_ProvideApiServiceFactory.create(builder.remoteModule, provideGsonProvider));
    // This is the only remote service that depends on PreferencesHelper. Moving it above
    // preferencesHelperProvider would pass it a null provider.
    this.provideBookApiServiceProvider =
        DoubleCheck.provider(
            RemoteModule_ProvideBookApiServiceFactory.create(
                builder.remoteModule, provideGsonProvider, preferencesHelperProvider));
    // Like the app service, this takes only the module and Gson.
    this.provideDouBanApiServiceProvider =
        DoubleCheck.provider(
            RemoteModule_ProvideDouBanApiServiceFactory.create(builder.remoteModule, provideGsonProvider));
    // Placed after all three services, because its factory takes their providers. The first get()
    // resolves each service once through its DoubleCheck.
    this.apiRepositoryProvider =
        DoubleCheck.provider(
            APIRepository_Factory.create(
                provideApiServiceProvider,
                provideBookApiServiceProvider,
                provideDouBanApiServiceProvider));
    // Each view model factory takes the helper, the application and the repository, so all four
    // must follow apiRepositoryProvider.
    this.loginViewModelProvider =
        LoginViewModel_Factory.create(
            preferencesHelperProvider, applicationProvider, apiRepositoryProvider);
    this.welcomeViewModelProvider =
        WelcomeViewModel_Factory.create(
            preferencesHelperProvider, applicationProvider, apiRepositoryProvider);
    this.webViewModelProvider =
        WebViewModel_Factory.create(
            preferencesHelperProvider, applicationProvider, apiRepositoryProvider);
    // The last of the four factories. The map below stores these four objects as its values.
    this.settingViewModelProvider =
        SettingViewModel_Factory.create(
            preferencesHelperProvider, applicationProvider, apiRepositoryProvider);
    // Sized for exactly four entries. The raw Provider casts let each typed factory stand as a
    // Provider<ViewModel> in the map. A new view model type needs a factory field, a line above
    // and an entry here.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
            .put(LoginViewModel.class, (Provider) loginViewModelProvider)
            .put(WelcomeViewModel.class, (Provider) welcomeViewModelProvider)
            .put(WebViewModel.class, (Provider) webViewModelProvider)
            .put(SettingViewModel.class, (Provider) settingViewModelProvider)
            .build();
    // Comes last because it consumes the map. Caching it gives one factory, and therefore one map,
    // per component.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Builds a new observer on each call, with no caching. Only the Context passed in is shared,
   * because it comes from the cached provider.
   */
  private AppLifecycleObserver createAppLifecycleObserver() {
    return new AppLifecycleObserver(provideContextProvider.get());
  }

  /**
   * Creates a new dispatching injector on each call over a freshly built copy of the sixteen-entry
   * class-keyed map. The other three maps are empty, so every lookup goes through that class-keyed
   * map.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        injectorFactoryMap(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  /**
   * Uses the same class-keyed map as the activity injector. The type parameter alone limits
   * callers to BroadcastReceiver instances.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        injectorFactoryMap(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  /**
   * Same map and empty extras again. The injector differs from the other two only in the Service
   * type it accepts.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        injectorFactoryMap(),
        Collections.emptyMap(),
        Collections.emptyMap(),
        Collections.emptyMap());
  }

  /**
   * Builds a new map on each call, but its values are the same provider fields, so builders still
   * come from the shared providers. The argument is the expected count, sixteen, one for each put
   * below. Raw casts are needed because each builder provider is typed to its own subcomponent.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(16)
        .put(PushReceiver.class, (Provider) pushReceiverSubcomponentBuilderProvider)
        .put(
            PushyNotificationOpenedHandler.class,
            (Provider) pushyNotificationOpenedHandlerSubcomponentBuilderProvider)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentBuilderProvider)
        .put(AgrActivity.class, (Provider) agrActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(LoginPwdActivity.class, (Provider) loginPwdActivitySubcomponentBuilderProvider)
        .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentBuilderProvider)
        .put(QrActivity.class, (Provider) qrActivitySubcomponentBuilderProvider)
        .put(LoginCodeActivity.class, (Provider) loginCodeActivitySubcomponentBuilderProvider)
        .put(SetPwdActivity.class, (Provider) setPwdActivitySubcomponentBuilderProvider)
        .put(ResetPwdActivity.class, (Provider) resetPwdActivitySubcomponentBuilderProvider)
        .put(SetupActivity.class, (Provider) setupActivitySubcomponentBuilderProvider)
        .put(LoginSetActivity.class, (Provider) loginSetActivitySubcomponentBuilderProvider)
        .put(SysSetActivity.class, (Provider) sysSetActivitySubcomponentBuilderProvider)
        .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentBuilderProvider)
        .put(RecommendActivity.class, (Provider) recommendActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Entry point used by the application; it passes straight to injectBobApplication and discards
   * the returned instance.
   */
  @Override
  public void inject(BobApplication app) {
    injectBobApplication(app);
  }

  /**
   * Writes six members in a fixed order. The three injectors are written first; they only link
   * providers and build nothing. The helper and repository gets come later and create the shared
   * singletons on first use.
   */
  private BobApplication injectBobApplication(BobApplication instance) {
    // Each injector call builds a new map and injector, so the application's three injectors are
    // separate objects sharing one set of builder providers.
    BobApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    BobApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    BobApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjector());
    // On the first inject this get() creates the Context, the three stores, Gson and then the
    // helper. After that, every get() returns the cached helper.
    BobApplication_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    // The observer is built per call, so injecting the application twice would give it a second
    // observer object.
    BobApplication_MembersInjector.injectAppLifecycleObserver(
        instance, createAppLifecycleObserver());
    // The first call here creates the three API services. The book service reuses the helper
    // already cached on the line above instead of building another.
    BobApplication_MembersInjector.injectApiRepository(instance, apiRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the inputs for one component. The application is the only required input; the two
   * modules fall back to new instances.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private RemoteModule remoteModule;

    private BobApplication application;

    /**
     * Validates and constructs. Modules are filled in before the application check, but a missing
     * application still aborts the whole build.
     */
    @Override
    public AppComponent build() {
      // With no AppModule assigned, a new one is created, so build never passes a null module into
      // initialize.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Same defaulting for RemoteModule, which supplies Gson and the three API services.
      if (remoteModule == null) {
        this.remoteModule = new RemoteModule();
      }
      // Fails with a message such as "com.telrovan.witbook.BobApplication must be set". The
      // canonical name is taken from the class, so the message follows any rename.
      if (application == null) {
        throw new IllegalStateException(BobApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Interface form of the setter. It returns this so calls can be chained before build().
     */
    @Override
    public AppComponent.Builder bindApplication(BobApplication application) {
      setApplication(application);
      return this;
    }

    public Builder setApplication(BobApplication application) {
      // checkNotNull throws NullPointerException on null, so a null application fails here, before
      // build is reached.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Created fresh by its provider for each receiver being injected. seedInstance must be called
   * before build, or build throws.
   */
  private final class PushReceiverSubcomponentBuilder
      extends OtherModule_BindPushReceiver.PushReceiverSubcomponent.Builder {
    /**
     * Set only through seedInstance; its non-null value is the condition build checks.
     */
    private PushReceiver seedInstance;

    @Override
    public OtherModule_BindPushReceiver.PushReceiverSubcomponent build() {
      // Reached when build is called before seedInstance. The message names
      // com.telrovan.witbook.pushy.PushReceiver.
      if (seedInstance == null) {
        throw new IllegalStateException(PushReceiver.class.getCanonicalName() + " must be set");
      }
      return new PushReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PushReceiver receiver) {
      // A null receiver is rejected here with NullPointerException, so the null check in build can
      // only fail when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(receiver);
    }
  }

  /**
   * The builder argument is accepted but not read. Because this is an inner class, the injection
   * methods reach the outer component's cached providers directly.
   */
  private final class PushReceiverSubcomponentImpl
      implements OtherModule_BindPushReceiver.PushReceiverSubcomponent {
    private PushReceiverSubcomponentImpl(PushReceiverSubcomponentBuilder builder) {}

    /**
     * Writes the helper first, then the repository. If inject(BobApplication) has already run,
     * both gets return the objects the application already holds.
     */
    private PushReceiver injectPushReceiver(PushReceiver instance) {
      PushReceiver_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      PushReceiver_MembersInjector.injectApiRepository(instance, apiRepositoryProvider.get());
      return instance;
    }

    /**
     * The subcomponent's only public action; it delegates to the private method and discards its
     * return value.
     */
    @Override
    public void inject(PushReceiver receiver) {
      injectPushReceiver(receiver);
    }
  }

  /**
   * Same contract as the receiver builder: seed first, then build, with a new builder for every
   * handler injected.
   */
  private final class PushyNotificationOpenedHandlerSubcomponentBuilder
      extends OtherModule_BindPushyNotificationOpenedHandler
          .PushyNotificationOpenedHandlerSubcomponent.Builder {
    private PushyNotificationOpenedHandler seedInstance;

    @Override
    public OtherModule_BindPushyNotificationOpenedHandler
        .PushyNotificationOpenedHandlerSubcomponent
        build() {
      // The message names com.telrovan.witbook.pushy.PushyNotificationOpenedHandler when build
      // runs unseeded.
      if (seedInstance == null) {
        throw new IllegalStateException(
            PushyNotificationOpenedHandler.class.getCanonicalName() + " must be set");
      }
      return new PushyNotificationOpenedHandlerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PushyNotificationOpenedHandler handler) {
      this.seedInstance = Preconditions.checkNotNull(handler);
    }
  }

  /**
   * Fills a single member: the handler receives only the shared PreferencesHelper, with no
   * repository or view model factory.
   */
  private final class PushyNotificationOpenedHandlerSubcomponentImpl
      implements OtherModule_BindPushyNotificationOpenedHandler
          .PushyNotificationOpenedHandlerSubcomponent {
    private PushyNotificationOpenedHandlerSubcomponentImpl(
        PushyNotificationOpenedHandlerSubcomponentBuilder builder) {}

    private PushyNotificationOpenedHandler injectPushyNotificationOpenedHandler(
        PushyNotificationOpenedHandler instance) {
      // The get() goes through the outer DoubleCheck, so the handler shares its helper with the
      // application and every activity.
      PushyNotificationOpenedHandler_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(PushyNotificationOpenedHandler handler) {
      injectPushyNotificationOpenedHandler(handler);
    }
  }

  /**
   * One builder per WelcomeActivity lookup. seedInstance rejects null, and build rejects a builder
   * that was never seeded.
   */
  private final class WelcomeActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder {
    private WelcomeActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindWelcomeActivity.WelcomeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WelcomeActivity.class.getCanonicalName() + " must be set");
      }
      return new WelcomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WelcomeActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The activity subcomponents all follow this shape: a fragment injector, then the three
   * BaseActivity members, each drawn from the outer component's providers.
   */
  private final class WelcomeActivitySubcomponentImpl
      implements ActivityBuilderModule_BindWelcomeActivity.WelcomeActivitySubcomponent {
    private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {}

    /**
     * Built anew on each call from the outer component's sixteen-entry class-keyed map, with the
     * other three maps empty. Fragment lookups therefore use exactly the classes registered in
     * injectorFactoryMap.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Writes the fragment injector, then the view model factory, then the helper. Both gets hit
     * cached providers, so every activity receives the same factory and helper objects.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }
  }

  /**
   * Holds the AgrActivity between seedInstance and build. Seeding null throws NullPointerException
   * at once.
   */
  private final class AgrActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindAgrActivity.AgrActivitySubcomponent.Builder {
    private AgrActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindAgrActivity.AgrActivitySubcomponent build() {
      if (seedInstance == null) {
        // Fires only when build is called without a seed, naming
        // com.telrovan.witbook.ui.agr.AgrActivity.
        throw new IllegalStateException(AgrActivity.class.getCanonicalName() + " must be set");
      }
      return new AgrActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AgrActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Ignores its builder. Each inject builds a new fragment injector but reuses the outer factory
   * and helper.
   */
  private final class AgrActivitySubcomponentImpl
      implements ActivityBuilderModule_BindAgrActivity.AgrActivitySubcomponent {
    private AgrActivitySubcomponentImpl(AgrActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Same three writes in the same order as the welcome screen. None of them touches the
     * repository directly.
     */
    private AgrActivity injectAgrActivity(AgrActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(AgrActivity activity) {
      injectAgrActivity(activity);
    }
  }

  /**
   * A fresh builder per LoginActivity, handed out by loginActivitySubcomponentBuilderProvider
   * through the dispatching map.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        // Names com.telrovan.witbook.ui.login.LoginActivity when build runs unseeded.
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * A login screen receives the cached ViewModelFactory. Any LoginViewModel it obtains is built
   * from the LoginViewModel_Factory entry in the four-entry map.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBuilderModule_BindLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Fragment injector first, then factory and helper, matching the other activity subcomponents
     * so BaseActivity members are filled identically.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }
  }

  /**
   * Builder for the password login screen. Its provider is keyed by LoginPwdActivity.class in
   * injectorFactoryMap.
   */
  private final class LoginPwdActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindLoginPwdActivity.LoginPwdActivitySubcomponent.Builder {
    private LoginPwdActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindLoginPwdActivity.LoginPwdActivitySubcomponent build() {
      if (seedInstance == null) {
        // The message names com.telrovan.witbook.ui.login.LoginPwdActivity, which distinguishes it
        // from the other login builders.
        throw new IllegalStateException(LoginPwdActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginPwdActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginPwdActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Only the activity type differs from LoginActivitySubcomponentImpl. The injected objects are
   * the same shared instances.
   */
  private final class LoginPwdActivitySubcomponentImpl
      implements ActivityBuilderModule_BindLoginPwdActivity.LoginPwdActivitySubcomponent {
    private LoginPwdActivitySubcomponentImpl(LoginPwdActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Two of the three values are cached outer singletons. Only the fragment injector is new on
     * each call.
     */
    private LoginPwdActivity injectLoginPwdActivity(LoginPwdActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginPwdActivity activity) {
      injectLoginPwdActivity(activity);
    }
  }

  /**
   * Seeded with the WebViewActivity being filled. A second injection goes through a new builder
   * from the provider.
   */
  private final class WebViewActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindWebViewActivity.WebViewActivitySubcomponent.Builder {
    private WebViewActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindWebViewActivity.WebViewActivitySubcomponent build() {
      if (seedInstance == null) {
        // Thrown with com.telrovan.witbook.ui.web.WebViewActivity in the message when no seed was
        // stored.
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The web screen gets the same ViewModelFactory as the others; its map entry for WebViewModel is
   * wired to webViewModelProvider.
   */
  private final class WebViewActivitySubcomponentImpl
      implements ActivityBuilderModule_BindWebViewActivity.WebViewActivitySubcomponent {
    private WebViewActivitySubcomponentImpl(WebViewActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * The fragment injector written here is built from the current injectorFactoryMap contents on
     * each call.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }
  }

  /**
   * Builder for the QR screen; build depends on seedInstance having stored a non-null QrActivity.
   */
  private final class QrActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindQrActivity.QrActivitySubcomponent.Builder {
    private QrActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindQrActivity.QrActivitySubcomponent build() {
      if (seedInstance == null) {
        // Example message: com.telrovan.witbook.ui.qr.QrActivity must be set.
        throw new IllegalStateException(QrActivity.class.getCanonicalName() + " must be set");
      }
      return new QrActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QrActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Constructing this subcomponent creates no objects itself. All values are created or fetched
   * when inject runs.
   */
  private final class QrActivitySubcomponentImpl
      implements ActivityBuilderModule_BindQrActivity.QrActivitySubcomponent {
    private QrActivitySubcomponentImpl(QrActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Order matches the other screens: fragment injector, factory, helper.
     */
    private QrActivity injectQrActivity(QrActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(QrActivity activity) {
      injectQrActivity(activity);
    }
  }

  /**
   * Note the naming: the module class is ActivityBuilderModule_BindCodeActivity, but the seeded
   * type and map key are LoginCodeActivity.
   */
  private final class LoginCodeActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindCodeActivity.LoginCodeActivitySubcomponent.Builder {
    private LoginCodeActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindCodeActivity.LoginCodeActivitySubcomponent build() {
      if (seedInstance == null) {
        // Names com.telrovan.witbook.ui.login.LoginCodeActivity, the seeded type, not the module's
        // class name.
        throw new IllegalStateException(LoginCodeActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginCodeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginCodeActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Implements the LoginCodeActivitySubcomponent nested in ActivityBuilderModule_BindCodeActivity.
   * Injection is identical to the other screens.
   */
  private final class LoginCodeActivitySubcomponentImpl
      implements ActivityBuilderModule_BindCodeActivity.LoginCodeActivitySubcomponent {
    private LoginCodeActivitySubcomponentImpl(LoginCodeActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Reads viewModelFactoryProvider and preferencesHelperProvider from the outer instance. Those
     * fields are set in initialize before any subcomponent can exist.
     */
    private LoginCodeActivity injectLoginCodeActivity(LoginCodeActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginCodeActivity activity) {
      injectLoginCodeActivity(activity);
    }
  }

  /**
   * Builder for SetPwdActivity. Its provider is registered under SetPwdActivity.class, so only
   * that exact class reaches it.
   */
  private final class SetPwdActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindSetPwdActivity.SetPwdActivitySubcomponent.Builder {
    private SetPwdActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindSetPwdActivity.SetPwdActivitySubcomponent build() {
      if (seedInstance == null) {
        // Triggered when build runs without a seed; names com.telrovan.witbook.ui.setting-free
        // path com.telrovan.witbook.ui.login.SetPwdActivity.
        throw new IllegalStateException(SetPwdActivity.class.getCanonicalName() + " must be set");
      }
      return new SetPwdActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SetPwdActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Each inject fills the same three BaseActivity members, drawing the two shared values from
   * cached outer providers.
   */
  private final class SetPwdActivitySubcomponentImpl
      implements ActivityBuilderModule_BindSetPwdActivity.SetPwdActivitySubcomponent {
    private SetPwdActivitySubcomponentImpl(SetPwdActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * The fragment injector is a fresh object, while the factory and helper are shared with every
     * other screen.
     */
    private SetPwdActivity injectSetPwdActivity(SetPwdActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(SetPwdActivity activity) {
      injectSetPwdActivity(activity);
    }
  }

  /**
   * Builder for the reset screen, structured like the set-password builder but keyed by
   * ResetPwdActivity.class.
   */
  private final class ResetPwdActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindResetPwdActivity.ResetPwdActivitySubcomponent.Builder {
    private ResetPwdActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindResetPwdActivity.ResetPwdActivitySubcomponent build() {
      if (seedInstance == null) {
        // Example message when unseeded: com.telrovan.witbook.ui.login.ResetPwdActivity must be
        // set.
        throw new IllegalStateException(ResetPwdActivity.class.getCanonicalName() + " must be set");
      }
      return new ResetPwdActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ResetPwdActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The builder parameter carries no data into this class. Everything comes from the enclosing
   * component.
   */
  private final class ResetPwdActivitySubcomponentImpl
      implements ActivityBuilderModule_BindResetPwdActivity.ResetPwdActivitySubcomponent {
    private ResetPwdActivitySubcomponentImpl(ResetPwdActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Writes in the same order as the set-password screen, so both password screens end up with
     * identical shared objects.
     */
    private ResetPwdActivity injectResetPwdActivity(ResetPwdActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(ResetPwdActivity activity) {
      injectResetPwdActivity(activity);
    }
  }

  /**
   * Seeded with a SetupActivity. Passing null to seedInstance throws before any build is
   * attempted.
   */
  private final class SetupActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindSetupActivity.SetupActivitySubcomponent.Builder {
    private SetupActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindSetupActivity.SetupActivitySubcomponent build() {
      if (seedInstance == null) {
        // Names com.telrovan.witbook.ui.setting.SetupActivity in the exception.
        throw new IllegalStateException(SetupActivity.class.getCanonicalName() + " must be set");
      }
      return new SetupActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SetupActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * SettingViewModel_Factory is one of the four map entries this screen's ViewModelFactory can
   * resolve.
   */
  private final class SetupActivitySubcomponentImpl
      implements ActivityBuilderModule_BindSetupActivity.SetupActivitySubcomponent {
    private SetupActivitySubcomponentImpl(SetupActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Same three writes. A cached helper means settings changes made through it are seen by every
     * other holder of the helper.
     */
    private SetupActivity injectSetupActivity(SetupActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(SetupActivity activity) {
      injectSetupActivity(activity);
    }
  }

  /**
   * Builder for LoginSetActivity, from the setting package despite the login-like name.
   */
  private final class LoginSetActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindLoginSetActivity.LoginSetActivitySubcomponent.Builder {
    private LoginSetActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindLoginSetActivity.LoginSetActivitySubcomponent build() {
      if (seedInstance == null) {
        // The message names com.telrovan.witbook.ui.setting.LoginSetActivity.
        throw new IllegalStateException(LoginSetActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginSetActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginSetActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Like the other setting screens, it gets the shared factory and helper plus its own fragment
   * injector.
   */
  private final class LoginSetActivitySubcomponentImpl
      implements ActivityBuilderModule_BindLoginSetActivity.LoginSetActivitySubcomponent {
    private LoginSetActivitySubcomponentImpl(LoginSetActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Fragment injector first; the two gets return the component-wide cached objects.
     */
    private LoginSetActivity injectLoginSetActivity(LoginSetActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginSetActivity activity) {
      injectLoginSetActivity(activity);
    }
  }

  /**
   * Builder for SysSetActivity; seedInstance must be called before build.
   */
  private final class SysSetActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindSysSetActivity.SysSetActivitySubcomponent.Builder {
    private SysSetActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindSysSetActivity.SysSetActivitySubcomponent build() {
      if (seedInstance == null) {
        // Thrown with com.telrovan.witbook.ui.setting.SysSetActivity in the message when unseeded.
        throw new IllegalStateException(SysSetActivity.class.getCanonicalName() + " must be set");
      }
      return new SysSetActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SysSetActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * No state of its own beyond what inject writes into the activity.
   */
  private final class SysSetActivitySubcomponentImpl
      implements ActivityBuilderModule_BindSysSetActivity.SysSetActivitySubcomponent {
    private SysSetActivitySubcomponentImpl(SysSetActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Each call to inject re-runs all three writes, so injecting the same activity twice replaces
     * its fragment injector with a new one.
     */
    private SysSetActivity injectSysSetActivity(SysSetActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(SysSetActivity activity) {
      injectSysSetActivity(activity);
    }
  }

  /**
   * Builder for FeedbackActivity. Its provider is keyed by FeedbackActivity.class in the
   * sixteen-entry map.
   */
  private final class FeedbackActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindFeedbackActivity.FeedbackActivitySubcomponent.Builder {
    private FeedbackActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindFeedbackActivity.FeedbackActivitySubcomponent build() {
      if (seedInstance == null) {
        // Names com.telrovan.witbook.ui.setting.FeedbackActivity when build is reached without a
        // seed.
        throw new IllegalStateException(FeedbackActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedbackActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeedbackActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Fills FeedbackActivity through the shared BaseActivity members injector used by all fourteen
   * screens.
   */
  private final class FeedbackActivitySubcomponentImpl
      implements ActivityBuilderModule_BindFeedbackActivity.FeedbackActivitySubcomponent {
    private FeedbackActivitySubcomponentImpl(FeedbackActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Order and sources match every other activity subcomponent.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }
  }

  /**
   * The last of the sixteen builders, keyed by RecommendActivity.class.
   */
  private final class RecommendActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindRecommendActivity.RecommendActivitySubcomponent.Builder {
    private RecommendActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindRecommendActivity.RecommendActivitySubcomponent build() {
      if (seedInstance == null) {
        // The message names com.telrovan.witbook.ui.setting.RecommendActivity.
        throw new IllegalStateException(RecommendActivity.class.getCanonicalName() + " must be set");
      }
      return new RecommendActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecommendActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Final activity subcomponent; like the others, it reads the enclosing component's providers
   * directly.
   */
  private final class RecommendActivitySubcomponentImpl
      implements ActivityBuilderModule_BindRecommendActivity.RecommendActivitySubcomponent {
    private RecommendActivitySubcomponentImpl(RecommendActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          injectorFactoryMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Fragment injector, then factory, then helper. The two cached values are the same objects the
     * other thirteen screens receive.
     */
    private RecommendActivity injectRecommendActivity(RecommendActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPreferencesHelper(
          instance, preferencesHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(RecommendActivity activity) {
      injectRecommendActivity(activity);
    }
  }
}
