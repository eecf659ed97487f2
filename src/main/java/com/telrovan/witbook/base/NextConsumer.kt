/*
 * Forwards each value to callback, which must be set before accept runs.
 */
package com.telrovan.witbook.base

import io.reactivex.functions.Consumer

internal class NextConsumer<T> : Consumer<T> {

    lateinit var callback: (T) -> Unit

    override fun accept(t: T) {
        callback(t)
    }
}
