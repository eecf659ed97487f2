/*
 * Base type for ASetupBindingImpl. The constructor receives an image view and eight LinearLayouts.
 * It forwards only the component, root and field count to ViewDataBinding and keeps no view field.
 */
package com.telrovan.witbook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ASetupBinding extends ViewDataBinding {
  protected ASetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appImgClose, LinearLayout clearCacheInfo, LinearLayout delInfo,
      LinearLayout push, LinearLayout isupdate,
      LinearLayout isdownloadlesswifi, LinearLayout setclearcache, LinearLayout versionupdate,
      LinearLayout applysetup) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
