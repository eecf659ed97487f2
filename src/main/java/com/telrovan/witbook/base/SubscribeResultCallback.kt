/*
 * CallbackWrapper built with null arguments whose results go to a required callback. handleResult
 * throws if responseCallback is unassigned.
 */
package com.telrovan.witbook.base

import com.telrovan.witbook.data.network.CallbackWrapper

class SubscribeResultCallback: CallbackWrapper<Any>(null, null) {
    internal lateinit var responseCallback: BaseViewModel.ResponseAPI<Any>

    override fun handleResult(data: Any) {
        responseCallback.onSuccess(data)
    }
}
