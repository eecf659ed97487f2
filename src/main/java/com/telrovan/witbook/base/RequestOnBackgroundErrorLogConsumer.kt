/*
 * Error consumer that only logs the throwable's localized message and passes nothing further on.
 */
package com.telrovan.witbook.base

import com.telrovan.witbook.util.LogUtil
import io.reactivex.functions.Consumer

internal class RequestOnBackgroundErrorLogConsumer<T> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtil.logError("Error when request background: ${t.localizedMessage}")
    }
}
