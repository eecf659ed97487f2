/*
 * Dagger injector for SettingViewModel; injectMembers sets no fields, so instances stay unchanged.
 */
package com.telrovan.witbook.ui.setting;

import dagger.MembersInjector;

public final class SettingViewModel_MembersInjector implements MembersInjector<SettingViewModel> {
  @Override
  public void injectMembers(SettingViewModel instance) {}
}
