/*
 * Base type for AAgrBindingImpl. The constructor forwards the component, root and field count to
 * ViewDataBinding and stores none of its three views.
 */
package com.telrovan.witbook.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AAgrBinding extends ViewDataBinding {
  protected AAgrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAgree, Button btnNoagree, TextView tvAgreementDetail) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
