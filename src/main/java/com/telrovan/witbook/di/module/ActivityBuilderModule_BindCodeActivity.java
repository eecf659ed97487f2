/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * LoginCodeActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.login.LoginCodeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindCodeActivity
{
  /**
   * Private and empty, so the module can never be instantiated.
   */
  private ActivityBuilderModule_BindCodeActivity()
  {
  }

  @Subcomponent
  public static abstract interface LoginCodeActivitySubcomponent extends AndroidInjector<LoginCodeActivity>
  {

    /**
     * The Builder takes the LoginCodeActivity instance as its seed before the subcomponent is
     * built.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<LoginCodeActivity>
    {
      public Builder()
      {
      }
    }
  }
}
