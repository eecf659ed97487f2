/*
 * Base type for AListBindingImpl with no view fields; its constructor only forwards to
 * ViewDataBinding.
 */
package com.telrovan.witbook.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AListBinding extends ViewDataBinding {
  protected AListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
