/*
 * Builds a transformer that subscribes on the IO scheduler, delivers on the main thread, tracks
 * the subscription for disposal and flags a loading state while it runs.
 */
package com.telrovan.witbook.util

import androidx.lifecycle.MutableLiveData
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RxUtil {

    companion object {
        fun <T> applySchedulersRx2(data: MutableLiveData<Boolean>?, compositeDisposable: CompositeDisposable): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        compositeDisposable.add(it)
                        // Posts true on subscribe and false in doFinally, which fires on
                        // completion, error or disposal; a null data skips both.
                        data?.postValue(true)
                    }.doFinally { data?.postValue(false) }
            }
        }
    }
}
