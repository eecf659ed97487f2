/*
 * Creates view models by looking up each class's provider in a map that Dagger builds.
 */
package com.telrovan.witbook.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Makes each view model from the provider bound to its class.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact class, so a class with no binding throws here, even if its
        // superclass is bound.
        val provider = viewModels[modelClass] ?: throw IllegalArgumentException("unknown view model $modelClass")
        // The cast is unchecked; it holds only if each map entry's provider builds an instance of
        // its key class.
        return provider.get() as T
    }
}
