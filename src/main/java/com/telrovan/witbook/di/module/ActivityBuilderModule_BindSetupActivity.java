/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * SetupActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.setting.SetupActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindSetupActivity
{
  /**
   * Private constructor; this module never has instances.
   */
  private ActivityBuilderModule_BindSetupActivity()
  {
  }

  @Subcomponent
  public static abstract interface SetupActivitySubcomponent extends AndroidInjector<SetupActivity>
  {

    /**
     * The Builder is seeded with the SetupActivity before build() yields the subcomponent.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<SetupActivity>
    {
      public Builder()
      {
      }
    }
  }
}
