package com.telrovan.witbook.di.injector

import com.telrovan.witbook.BobApplication
import com.telrovan.witbook.di.component.DaggerAppComponent

/**
 * Builds the application graph and fills the application's injected fields.
 */
object AppInjector {
    fun init(application: BobApplication) {
        // Each call builds a new graph with new singletons, so it runs once, before those fields
        // are read.
        DaggerAppComponent.builder().bindApplication(application).build().inject(application)
    }
}
