/*
 * Dagger injector for AgrActivity; injectMembers sets nothing and leaves instances unchanged.
 */
package com.telrovan.witbook.ui.agr;

import dagger.MembersInjector;

public final class AgrActivity_MembersInjector implements MembersInjector<AgrActivity> {
  @Override
  public void injectMembers(AgrActivity instance) {}
}
