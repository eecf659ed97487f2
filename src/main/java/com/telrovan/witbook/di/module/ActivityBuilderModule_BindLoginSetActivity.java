/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * LoginSetActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.setting.LoginSetActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindLoginSetActivity
{
  /**
   * Private and empty; the module has no instances or state.
   */
  private ActivityBuilderModule_BindLoginSetActivity()
  {
  }

  @Subcomponent
  public static abstract interface LoginSetActivitySubcomponent extends AndroidInjector<LoginSetActivity>
  {

    /**
     * The Builder takes the LoginSetActivity instance as its seed before the subcomponent is
     * built.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<LoginSetActivity>
    {
      public Builder()
      {
      }
    }
  }
}
