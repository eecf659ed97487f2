/*
 * Injects nothing into a WelcomeActivity, because injectMembers has an empty body.
 */
package com.telrovan.witbook.ui.welcome;

import dagger.MembersInjector;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {

  @Override
  public void injectMembers(WelcomeActivity instance) {
  }
}
