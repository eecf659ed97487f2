/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * FeedbackActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.setting.FeedbackActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindFeedbackActivity
{
  /**
   * Private and empty; the module is used only as a declaration.
   */
  private ActivityBuilderModule_BindFeedbackActivity()
  {
  }

  @Subcomponent
  public static abstract interface FeedbackActivitySubcomponent extends AndroidInjector<FeedbackActivity>
  {

    /**
     * The Builder receives the FeedbackActivity as its seed instance before the subcomponent is
     * built.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<FeedbackActivity>
    {
      public Builder()
      {
      }
    }
  }
}
