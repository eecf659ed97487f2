/*
 * Dagger module whose only content is an injector subcomponent for AgrActivity, built through the
 * nested abstract Builder.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.ui.agr.AgrActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_BindAgrActivity
{
  /**
   * The private constructor blocks instances; the module carries no state.
   */
  private ActivityBuilderModule_BindAgrActivity()
  {
  }

  @Subcomponent
  public static abstract interface AgrActivitySubcomponent extends AndroidInjector<AgrActivity>
  {

    /**
     * The Builder is seeded with the activity before build() yields the subcomponent.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<AgrActivity>
    {
      public Builder()
      {
      }
    }
  }
}
