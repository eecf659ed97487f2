/*
 * Dagger injector for LoginCodeActivity; injectMembers sets no fields, so instances stay
 * unchanged.
 */
package com.telrovan.witbook.ui.login;

import dagger.MembersInjector;

public final class LoginCodeActivity_MembersInjector implements MembersInjector<LoginCodeActivity> {
  @Override
  public void injectMembers(LoginCodeActivity instance) {}
}
