package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.login.LoginPwdActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Despite the Register name, this module binds the injector for LoginPwdActivity, not a register
 * activity.
 */
@dagger.Module
public abstract class ActivityBuilderModule_BindRegisterActivity
{
  private ActivityBuilderModule_BindRegisterActivity()
  {
  }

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
