/*
 * Implements MembersInjector for BaseFragment with an injectMembers that leaves the fragment
 * unchanged.
 */
package com.telrovan.witbook.base;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;

public final class BaseFragment_MembersInjector<VDB extends ViewDataBinding>
    implements MembersInjector<BaseFragment<VDB>> {
  @Override
  public void injectMembers(BaseFragment<VDB> instance) {}
}
