/*
 * Builds ViewModelFactory instances from a map that links each ViewModel class to a provider of
 * that view model. get() reads the map from its provider and passes it to a new ViewModelFactory.
 */
package com.telrovan.witbook.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory
  implements Factory<ViewModelFactory>
{
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders)
  {
    this.viewModelProviders = viewModelProviders;
  }

  public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders)
  {
    return new ViewModelFactory_Factory(viewModelProviders);
  }

  public static ViewModelFactory provideInstance(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders)
  {
    // Each call reads the map once and creates a new ViewModelFactory. Unlike the module-backed
    // factories, no null check is applied to the map here.
    return new ViewModelFactory(viewModelProviders.get());
  }

  @Override
  public ViewModelFactory get()
  {
    return provideInstance(this.viewModelProviders);
  }
}
