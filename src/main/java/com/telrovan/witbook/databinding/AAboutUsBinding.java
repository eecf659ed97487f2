/*
 * Base binding type that AAboutUsBindingImpl extends. Its constructor takes the root and eight
 * views and forwards the binding component, root and local field count to ViewDataBinding. Of
 * those views it keeps only the container view, as a public non-null field.
 */
package com.telrovan.witbook.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected AAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutUsRlagreement, LinearLayout aboutUsRlcredit,
      LinearLayout aboutUsRacheckupdate, LinearLayout aboutUsRaFeedback, LinearLayout container,
      TextView tvAppName, TextView tvAppVersion, TextView tvAppContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
