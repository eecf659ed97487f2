/*
 * Writes the injected dependencies into a BobApplication's fields one by one: the three Android
 * injector dispatchers, the preference helper, the lifecycle observer and the API repository. Each
 * static method assigns its field directly, so those fields must be visible within the package.
 */
package com.telrovan.witbook;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import com.telrovan.witbook.data.APIRepository;
import com.telrovan.witbook.util.AppLifecycleObserver;
import com.telrovan.witbook.util.PreferencesHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Writes each injected member of BobApplication; DaggerAppComponent calls these in order.
 */
public final class BobApplication_MembersInjector implements MembersInjector<BobApplication> {
  /**
   * Writes no field, so the injected values reach the application only through the static methods
   * below.
   */
  @Override
  public void injectMembers(BobApplication instance) {}

  public static void injectActivityInjector(BobApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    // The field names differ from the method names: this writes activityInjector, and the service
    // method writes mServiceDispatchingAndroidInjector.
    instance.activityInjector = activityInjector;
  }

  public static void injectServiceInjector(BobApplication instance, DispatchingAndroidInjector<Service> serviceInjector) {
    instance.mServiceDispatchingAndroidInjector = serviceInjector;
  }

  public static void injectBroadcastReceiverInjector(BobApplication instance, DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    instance.broadcastReceiverInjector = broadcastReceiverInjector;
  }

  /**
   * The same PreferencesHelper type that RemoteModule hands to the token interceptor.
   */
  public static void injectPreferencesHelper(BobApplication instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectAppLifecycleObserver(BobApplication instance, AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectApiRepository(BobApplication instance, APIRepository apiRepository) {
    instance.apiRepository = apiRepository;
  }
}
