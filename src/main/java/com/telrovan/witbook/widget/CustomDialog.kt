package com.telrovan.witbook.widget

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * Dialog that shows the given view in the given style.
 */
class CustomDialog(context: Context, view: View, style: Int) : Dialog(context, style) {
    init {
        // The view is set once, here. style is a theme resource id; 0 gives the context's default
        // dialog theme.
        setContentView(view)
    }
}
