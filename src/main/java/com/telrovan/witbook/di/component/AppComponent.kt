/*
 * The application's Dagger component, built from AppModule and RemoteModule.
 */
package com.telrovan.witbook.di.component

import com.telrovan.witbook.BobApplication
import com.telrovan.witbook.di.AppModule
import com.telrovan.witbook.di.module.RemoteModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The application graph; DaggerAppComponent is its generated implementation.
 */
@Singleton
@Component(modules = [AppModule::class, RemoteModule::class])
interface AppComponent {

    @Component.Builder
    interface Builder {
        /**
         * Binds the BobApplication instance, which AppModule.provideContext needs as its Context.
         */
        @BindsInstance
        fun bindApplication(application: BobApplication): Builder

        fun build(): AppComponent
    }

    /**
     * Fills the application's injected fields through BobApplication_MembersInjector.
     */
    fun inject(app: BobApplication)
}
