/*
 * Dagger injector for LoginViewModel; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.login;

import dagger.MembersInjector;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  @Override
  public void injectMembers(LoginViewModel instance) {}
}
