package com.telrovan.witbook.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose screen reads its views directly, so no view is mapped.
 */
public abstract class ActivitySetPwdBinding extends ViewDataBinding {
  /**
   * This is called only by a generated subclass. All three arguments are passed on unchanged to
   * ViewDataBinding.
   */
  protected ActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
