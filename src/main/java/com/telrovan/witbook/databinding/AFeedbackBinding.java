/*
 * Base type for AFeedbackBindingImpl. The constructor receives a button, two text fields, a
 * LinearLayout, a rating bar and a RecyclerView. It passes only the component, root and field
 * count on to ViewDataBinding and keeps none of those views as fields.
 */
package com.telrovan.witbook.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AFeedbackBinding extends ViewDataBinding {
  protected AFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etFeedback, EditText etPhone, LinearLayout feedbackllImgInfo,
      RatingBar ratingbar, RecyclerView rvPicList) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
