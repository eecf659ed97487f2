/*
 * Dagger module whose only member is an injector subcomponent for PushReceiver, built through its
 * nested Builder.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.pushy.PushReceiver;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class OtherModule_BindPushReceiver
{
  /**
   * Private and empty, so the module is never instantiated.
   */
  private OtherModule_BindPushReceiver()
  {
  }

  @Subcomponent
  public static abstract interface PushReceiverSubcomponent extends AndroidInjector<PushReceiver>
  {

    /**
     * The Builder is seeded with the PushReceiver before build() yields the subcomponent.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PushReceiver>
    {
      public Builder()
      {
      }
    }
  }
}
