/*
 * Base type for ARecommendBindingImpl. The constructor receives a button, two text fields and a
 * LinearLayout. Only the LinearLayout is kept, as the public non-null container field; the others
 * go no further than the constructor.
 */
package com.telrovan.witbook.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ARecommendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected ARecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRecommend, EditText etContent, EditText etEmail, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
