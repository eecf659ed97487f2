/*
 * Consumes every long click without acting, so no further long-press handling runs.
 */
package com.telrovan.witbook.ui.qr

import android.view.View

internal class QrSettingLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
