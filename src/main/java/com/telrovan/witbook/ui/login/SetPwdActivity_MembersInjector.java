/*
 * Dagger injector for SetPwdActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.login;

import dagger.MembersInjector;

public final class SetPwdActivity_MembersInjector implements MembersInjector<SetPwdActivity> {
  @Override
  public void injectMembers(SetPwdActivity instance) {}
}
