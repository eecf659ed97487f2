/*
 * Sets a BaseViewModel's repository and application fields, each through one static method that
 * assigns its argument directly; injectMembers itself assigns nothing, so only the static methods
 * fill those fields.
 */
package com.telrovan.witbook.base;

import com.telrovan.witbook.BobApplication;
import com.telrovan.witbook.data.APIRepository;

import dagger.MembersInjector;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  @Override
  public void injectMembers(BaseViewModel instance) {}

  public static void injectRepository(BaseViewModel instance, APIRepository repository) {
    instance.repository = repository;
  }

  public static void injectApplication(BaseViewModel instance, BobApplication application) {
    instance.application = application;
  }
}
