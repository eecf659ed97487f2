/*
 * Dagger injector for WebViewActivity; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.web;

import dagger.MembersInjector;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  @Override
  public void injectMembers(WebViewActivity instance) {}
}
