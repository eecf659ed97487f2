/*
 * Dagger injector for ResetPwdActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.login;

import dagger.MembersInjector;

public final class ResetPwdActivity_MembersInjector implements MembersInjector<ResetPwdActivity> {
  @Override
  public void injectMembers(ResetPwdActivity instance) {}
}
