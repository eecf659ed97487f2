/*
 * Dagger injector for LoginSetActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.setting;

import dagger.MembersInjector;

public final class LoginSetActivity_MembersInjector implements MembersInjector<LoginSetActivity> {
  @Override
  public void injectMembers(LoginSetActivity instance) {}
}
