/*
 * Turns an Rx error into an ErrorCallBack through CommonFunctions, using the viewModel's
 * application, then hands it to errorCallback. Both lateinit fields must be set first.
 */
package com.telrovan.witbook.base

import com.telrovan.witbook.util.CommonFunctions
import io.reactivex.functions.Consumer

internal class RequestOnBackgroundErrorConsumer<T> : Consumer<Throwable> {
    lateinit var viewModel: BaseViewModel
    lateinit var errorCallback: BaseViewModel.RequestError

    override fun accept(t: Throwable) {
        val errorCallBack = CommonFunctions.buildErrorCallBack(t, viewModel.application)

        errorCallback.onError(errorCallBack)
    }
}
