/*
 * Dagger injector for FeedbackActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.setting;

import dagger.MembersInjector;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  @Override
  public void injectMembers(FeedbackActivity instance) {}
}
