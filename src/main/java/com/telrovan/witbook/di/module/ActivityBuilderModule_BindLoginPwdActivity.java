package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.login.LoginPwdActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module holding the injector subcomponent for LoginPwdActivity, so that activity can
 * receive its fields.
 */
@dagger.Module
public abstract class ActivityBuilderModule_BindLoginPwdActivity
{
  /**
   * The constructor is private because the module only holds the subcomponent and is never
   * instantiated.
   */
  private ActivityBuilderModule_BindLoginPwdActivity()
  {
  }

  /**
   * AndroidInjection uses this subcomponent to fill LoginPwdActivity's injected fields.
   */
  @Subcomponent
  public static abstract interface LoginPwdActivitySubcomponent extends AndroidInjector<LoginPwdActivity>
  {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<LoginPwdActivity>
    {
      public Builder()
      {
      }
    }
  }
}
