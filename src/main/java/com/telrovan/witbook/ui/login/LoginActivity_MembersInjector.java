/*
 * Dagger injector for LoginActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.login;

import dagger.MembersInjector;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  @Override
  public void injectMembers(LoginActivity instance) {}
}
