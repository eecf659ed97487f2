/*
 * Dagger injector for RecommendActivity; injectMembers sets no fields, so instances stay
 * unchanged.
 */
package com.telrovan.witbook.ui.setting;

import dagger.MembersInjector;

public final class RecommendActivity_MembersInjector implements MembersInjector<RecommendActivity> {
  @Override
  public void injectMembers(RecommendActivity instance) {}
}
