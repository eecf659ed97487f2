/*
 * Base type for ALoginSetupBindingImpl. Its constructor takes three image views and six
 * LinearLayouts. It forwards only the component, root and field count to ViewDataBinding and
 * stores none of the views.
 */
package com.telrovan.witbook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ALoginSetupBinding extends ViewDataBinding {
  protected ALoginSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appImgLogo, ImageView appImgClose, ImageView appImgLogin, LinearLayout account,
      LinearLayout code, LinearLayout nickname, LinearLayout password, LinearLayout phone,
      LinearLayout weixin) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
