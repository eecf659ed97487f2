/*
 * Dagger injector for SysSetActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.setting;

import dagger.MembersInjector;

public final class SysSetActivity_MembersInjector implements MembersInjector<SysSetActivity> {
  @Override
  public void injectMembers(SysSetActivity instance) {}
}
