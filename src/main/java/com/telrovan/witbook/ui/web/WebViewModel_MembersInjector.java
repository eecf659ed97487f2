/*
 * Dagger injector for WebViewModel; injectMembers sets nothing and leaves instances unchanged.
 */
package com.telrovan.witbook.ui.web;

import dagger.MembersInjector;

public final class WebViewModel_MembersInjector implements MembersInjector<WebViewModel> {
  @Override
  public void injectMembers(WebViewModel instance) {}
}
