/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * SysSetActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.setting.SysSetActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindSysSetActivity
{
  /**
   * Private and empty, so the module cannot be instantiated.
   */
  private ActivityBuilderModule_BindSysSetActivity()
  {
  }

  @Subcomponent
  public static abstract interface SysSetActivitySubcomponent extends AndroidInjector<SysSetActivity>
  {

    /**
     * The Builder receives the SysSetActivity as its seed before the subcomponent is built.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<SysSetActivity>
    {
      public Builder()
      {
      }
    }
  }
}
