/*
 * CallbackWrapper built with null arguments that forwards results to an optional callback. While
 * it is unset, results are dropped.
 */
package com.telrovan.witbook.base

import com.telrovan.witbook.data.network.CallbackWrapper

class RequestSubApiCallback: CallbackWrapper<Any>(null, null) {

    internal var responseCallback: BaseViewModel.ResponseAPI<Any>? = null

    override fun handleResult(data: Any) {
        responseCallback?.onSuccess(data)
    }
}
