/*
 * Dagger injector for QrActivity; injectMembers sets nothing and leaves instances unchanged.
 */
package com.telrovan.witbook.ui.qr;

import dagger.MembersInjector;

public final class QrActivity_MembersInjector implements MembersInjector<QrActivity> {
  @Override
  public void injectMembers(QrActivity instance) {}
}
