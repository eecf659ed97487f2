/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * WelcomeActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.welcome.WelcomeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindWelcomeActivity
{
  /**
   * Private constructor; no instance of this module is ever made.
   */
  private ActivityBuilderModule_BindWelcomeActivity()
  {
  }

  @Subcomponent
  public static abstract interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity>
  {

    /**
     * The Builder is seeded with the WelcomeActivity before the subcomponent is built.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<WelcomeActivity>
    {
      public Builder()
      {
      }
    }
  }
}
