/*
 * Writes dependencies into a BaseActivity's package-visible fields: the fragment dispatching
 * injector, the preferences helper and the view-model factory. Each static method assigns its one
 * argument to one field with no null check, so passing null stores null. The instance method
 * injectMembers makes no assignment, so these fields are set only through the static methods.
 */
package com.telrovan.witbook.base;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.telrovan.witbook.di.ViewModelFactory;
import com.telrovan.witbook.util.PreferencesHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class BaseActivity_MembersInjector<DB extends ViewDataBinding>
    implements MembersInjector<BaseActivity<DB>> {
  @Override
  public void injectMembers(BaseActivity<DB> instance) {}

  public static <DB extends ViewDataBinding> void injectFragmentInjector(
      BaseActivity<DB> instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static <DB extends ViewDataBinding> void injectPreferencesHelper(
      BaseActivity<DB> instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static <DB extends ViewDataBinding> void injectViewModelFactory(
      BaseActivity<DB> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
