/*
 * Dagger module whose only member is an injector subcomponent that fills the fields of
 * PushyNotificationOpenedHandler, built through its nested Builder.
 */
package com.telrovan.witbook.di.module;

import com.telrovan.witbook.pushy.PushyNotificationOpenedHandler;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class OtherModule_BindPushyNotificationOpenedHandler
{
  /**
   * Private and empty; the module carries no state and has no instances.
   */
  private OtherModule_BindPushyNotificationOpenedHandler()
  {
  }

  @Subcomponent
  public static abstract interface PushyNotificationOpenedHandlerSubcomponent extends AndroidInjector<PushyNotificationOpenedHandler>
  {

    /**
     * The Builder receives the handler instance as its seed before build() produces the
     * subcomponent.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PushyNotificationOpenedHandler>
    {
      public Builder()
      {
      }
    }
  }
}
