package com.telrovan.witbook.util.extension

import android.widget.EditText

/** Makes the EditText behave like a plain TextView: it takes no focus and accepts no typed input. */
internal fun EditText.asTextView() {
    isFocusable = false
    isFocusableInTouchMode = false
    inputType = -1
    // Returning false leaves touches to the view's default handling.
    setOnTouchListener { _, _ -> false }
}
