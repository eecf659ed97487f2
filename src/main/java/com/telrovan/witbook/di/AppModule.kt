/*
 * Supplies the application context and three preference stores as singletons, one per component.
 * Each store is built from the Context that provideContext takes from the BobApplication bound in
 * AppComponent's builder.
 */
package com.telrovan.witbook.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.securepreferences.SecurePreferences
import com.tencent.mmkv.MMKV
import com.telrovan.witbook.BobApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the application context and the three preference stores PreferencesHelper reads.
 */
@Module
class AppModule {

    /**
     * The builder's bound BobApplication is exposed as Context here.
     */
    @Provides
    @Singleton
    fun provideContext(application: BobApplication): Context = application

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    @Singleton
    fun provideSecurePreferences(context: Context): SecurePreferences = SecurePreferences(context)

    /**
     * defaultMMKV is called with no argument, so MMKV must have been initialized before this runs.
     */
    @Provides
    @Singleton
    fun provideMmkv(context: Context): MMKV = MMKV.defaultMMKV()
}
