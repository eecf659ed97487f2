/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * SetPwdActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.login.SetPwdActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindSetPwdActivity
{
  /**
   * Private and empty; the module is used only as a declaration.
   */
  private ActivityBuilderModule_BindSetPwdActivity()
  {
  }

  @Subcomponent
  public static abstract interface SetPwdActivitySubcomponent extends AndroidInjector<SetPwdActivity>
  {

    /**
     * The Builder takes the SetPwdActivity as its seed before the subcomponent is built.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<SetPwdActivity>
    {
      public Builder()
      {
      }
    }
  }
}
