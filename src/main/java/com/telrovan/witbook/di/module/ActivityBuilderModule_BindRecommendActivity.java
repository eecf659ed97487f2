/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * RecommendActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.setting.RecommendActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindRecommendActivity
{
  /**
   * Private and empty, so the module serves only as a declaration.
   */
  private ActivityBuilderModule_BindRecommendActivity()
  {
  }

  @Subcomponent
  public static abstract interface RecommendActivitySubcomponent extends AndroidInjector<RecommendActivity>
  {

    /**
     * The Builder receives the RecommendActivity as its seed instance before build() produces the
     * subcomponent.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<RecommendActivity>
    {
      public Builder()
      {
      }
    }
  }
}
