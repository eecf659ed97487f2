package com.telrovan.witbook.util.extension

import android.view.View

/** Disables the view and enables it again after one second. */
internal fun View.blockView1s() {
    isEnabled = false
    // Re-enables after 1000 ms, overriding any change made in between.
    postDelayed({ isEnabled = true }, 1000)
}
