/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * ResetPwdActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.login.ResetPwdActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindResetPwdActivity
{
  /**
   * Private and empty; no instance of this module exists.
   */
  private ActivityBuilderModule_BindResetPwdActivity()
  {
  }

  @Subcomponent
  public static abstract interface ResetPwdActivitySubcomponent extends AndroidInjector<ResetPwdActivity>
  {

    /**
     * The Builder takes the ResetPwdActivity as its seed before the subcomponent is built.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ResetPwdActivity>
    {
      public Builder()
      {
      }
    }
  }
}
