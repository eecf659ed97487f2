/*
 * Kotlin extensions that start an activity by class, load an image resource into an ImageView with
 * Glide, and show Toasty messages in normal, error and success styles.
 */
package com.telrovan.witbook.util.extension

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import es.dmoral.toasty.Toasty

/**
 * Starts the given class through an explicit Intent from this Context.
 */
internal fun Context.jumpTo(aclass: Class<*>) {
    var intent = Intent();
    intent.setClass(this, aclass)
    this.startActivity(intent);
}

internal fun ImageView.loadGif(integer: Int?) {
    // The apply block runs on Glide's request builder, adding center-crop, full disk caching and
    // an 800 ms cross-fade before the request targets this view.
    Glide.with(context).load(integer).apply {
        apply(
            RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        )
        transition(DrawableTransitionOptions().crossFade(800))
    }.into(this)
}


internal fun Context.toast(message: CharSequence) =
    Toasty.normal(this, message.toString()).show()

internal fun Context.toastError(message: CharSequence) =
    Toasty.error(this, message.toString()).show()

internal fun Context.toastSuccess(message: CharSequence) =
    Toasty.success(this, message.toString()).show()
