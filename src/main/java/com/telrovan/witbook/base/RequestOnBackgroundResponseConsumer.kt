/*
 * Passes each emitted value to responseCallback, which must be assigned before the first value
 * arrives.
 */
package com.telrovan.witbook.base

import io.reactivex.functions.Consumer

internal class RequestOnBackgroundResponseConsumer<T> : Consumer<T> {

    lateinit var responseCallback: BaseViewModel.ResponseAPI<T>

    override fun accept(t: T) {
        responseCallback.onSuccess(t)
    }
}
