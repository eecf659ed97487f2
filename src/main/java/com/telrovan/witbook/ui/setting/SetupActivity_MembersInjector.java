/*
 * Dagger injector for SetupActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.setting;

import dagger.MembersInjector;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  @Override
  public void injectMembers(SetupActivity instance) {}
}
