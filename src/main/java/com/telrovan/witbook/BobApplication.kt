/*
 * Sets up the application process. It hands Dagger its dispatching injectors for activities,
 * services and broadcast receivers through the three Has*Injector interfaces. On creation it
 * initializes MMKV storage, runs AppInjector.init and then registers a lifecycle observer for the
 * whole process.
 */
package com.telrovan.witbook

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import androidx.lifecycle.ProcessLifecycleOwner
import com.tencent.mmkv.MMKV
import com.telrovan.witbook.data.APIRepository
import com.telrovan.witbook.di.injector.AppInjector
import com.telrovan.witbook.util.AppLifecycleObserver
import com.telrovan.witbook.util.PreferencesHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import javax.inject.Inject

class BobApplication : Application(), HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector {
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    @Inject
    lateinit var mServiceDispatchingAndroidInjector: DispatchingAndroidInjector<Service>
    @Inject
    lateinit var broadcastReceiverInjector: DispatchingAndroidInjector<BroadcastReceiver>

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var apiRepository: APIRepository

    /**
     * Each injector getter returns its injected lateinit dispatcher, so calling it before
     * injection throws.
     */
    override fun serviceInjector(): AndroidInjector<Service> = mServiceDispatchingAndroidInjector

    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> = broadcastReceiverInjector

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector

    override fun onCreate() {
        super.onCreate()
        // MMKV is initialized first, before anything created during injection can touch MMKV
        // storage.
        MMKV.initialize(applicationContext)
        AppInjector.init(this)
        // appLifecycleObserver is a lateinit injected field, so this line relies on the earlier
        // steps having set it; reading it before that throws.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }
}
