/*
 * Dagger module whose only member is the injector subcomponent for LoginActivity, created through
 * its nested Builder.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.login.LoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindLoginActivity
{
  /**
   * Private, so nothing outside can create this module.
   */
  private ActivityBuilderModule_BindLoginActivity()
  {
  }

  @Subcomponent
  public static abstract interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity>
  {

    /**
     * The Builder is seeded with the LoginActivity before build() yields the subcomponent.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<LoginActivity>
    {
      public Builder()
      {
      }
    }
  }
}
