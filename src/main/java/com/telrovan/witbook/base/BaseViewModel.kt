/*
 * Base for view models that run repository Observables through the RxUtil scheduler transformer
 * and a CallbackWrapper. Every subscription is kept in one CompositeDisposable, which is emptied
 * when the view model is cleared. Subclasses call requestAPI with an Observable and a ResponseAPI.
 * Successful results reach onSuccess. CallbackWrapper receives the private errors LiveData and the
 * injected application, so injection must finish before the first request.
 */
package com.telrovan.witbook.base

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrovan.witbook.BobApplication
import com.telrovan.witbook.data.APIRepository
import com.telrovan.witbook.data.network.CallbackWrapper
import com.telrovan.witbook.data.network.ErrorCallBack
import com.telrovan.witbook.util.RxUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseViewModel: ViewModel() {

    @Inject lateinit var application: BobApplication

    @Inject lateinit var repository: APIRepository

    private val disposables = CompositeDisposable()

    val loading = MutableLiveData<Boolean>()

    private val errors = MutableLiveData<ErrorCallBack>()

    interface RequestError {

        fun onError(error: ErrorCallBack)

    }

    interface ResponseAPI<T> {

        fun onSuccess(result: T)

    }

    /**
     * Clearing and then disposing stops any request still running, so its result never reaches a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        disposables.dispose()
    }

    @SuppressLint("CheckResult")
    internal fun <T> requestAPI(observable: Observable<T>, responseAPI: ResponseAPI<T>
                         , isLoading: MutableLiveData<Boolean>? = null, callback: Boolean = true) {
        var loadingLiveData = isLoading
        // An explicit isLoading wins. Without one, the shared loading LiveData is used only when
        // callback is true; otherwise null goes to RxUtil.
        if(loadingLiveData == null && callback) loadingLiveData = loading

        observable
            .compose(RxUtil.applySchedulersRx2(loadingLiveData, disposables))
            .subscribeWith(object : CallbackWrapper<T>(errors, application) {
                override fun handleResult(data: T) {
                    responseAPI.onSuccess(data)
                }

            })
    }
}
