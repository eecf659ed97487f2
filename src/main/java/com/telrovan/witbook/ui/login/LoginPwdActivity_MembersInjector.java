/*
 * Dagger injector for LoginPwdActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.login;

import dagger.MembersInjector;

public final class LoginPwdActivity_MembersInjector implements MembersInjector<LoginPwdActivity> {
  @Override
  public void injectMembers(LoginPwdActivity instance) {}
}
