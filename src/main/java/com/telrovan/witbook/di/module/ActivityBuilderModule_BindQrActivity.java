/*
 * Dagger module whose only content is an injector subcomponent for QrActivity, built through the
 * nested abstract Builder.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.qr.QrActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindQrActivity
{
  /**
   * Private constructor; the module is never instantiated.
   */
  private ActivityBuilderModule_BindQrActivity()
  {
  }

  @Subcomponent
  public static abstract interface QrActivitySubcomponent extends AndroidInjector<QrActivity>
  {

    /**
     * The Builder is seeded with the QrActivity before build() returns the subcomponent.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<QrActivity>
    {
      public Builder()
      {
      }
    }
  }
}
