/*
 * Moves an observable's subscription onto the IO scheduler and its emissions onto the Android main
 * thread, and adds each subscription's disposable to a shared container.
 */
package com.telrovan.witbook.util

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class CompositeDisposableTransformer : ObservableTransformer<Any, Any> {

    /**
     * Must be assigned before apply's result is subscribed, or the add in doOnSubscribe throws for
     * an uninitialized property.
     */
    lateinit var compositeDisposable: CompositeDisposable

    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
    }
}
