/*
 * Injects nothing into a WelcomeViewModel, because injectMembers has an empty body.
 */
package com.telrovan.witbook.ui.welcome;

import dagger.MembersInjector;

public final class WelcomeViewModel_MembersInjector implements MembersInjector<WelcomeViewModel> {

  @Override
  public void injectMembers(WelcomeViewModel instance) {
  }
}
