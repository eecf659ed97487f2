/*
 * Dagger module holding only an injector subcomponent that performs members injection for
 * WebViewActivity.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.web.WebViewActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindWebViewActivity
{
  /**
   * Private and empty; the module serves only as a declaration.
   */
  private ActivityBuilderModule_BindWebViewActivity()
  {
  }

  @Subcomponent
  public static abstract interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity>
  {

    /**
     * The Builder takes the WebViewActivity as its seed before build() produces the subcomponent.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<WebViewActivity>
    {
      public Builder()
      {
      }
    }
  }
}
