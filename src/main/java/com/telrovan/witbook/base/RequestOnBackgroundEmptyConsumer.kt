package com.telrovan.witbook.base

import io.reactivex.functions.Consumer

/**
 * Every emitted value is dropped, so success has no visible effect.
 */
internal class RequestOnBackgroundEmptyConsumer<T> : Consumer<T> {
    override fun accept(t: T) {
        // Do nothing when request on background success
    }
}
