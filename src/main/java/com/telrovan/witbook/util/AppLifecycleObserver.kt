/*
 * Watches a lifecycle and sends a local broadcast each time it reaches ON_START, while the ON_STOP
 * handler does nothing. The observer must be registered on a lifecycle for either method to run.
 */
package com.telrovan.witbook.util

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import javax.inject.Inject

class AppLifecycleObserver @Inject constructor(private val context: Context) : LifecycleObserver{
    /**
     * app进入前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        val intent = Intent("")
        // LocalBroadcastManager delivers only to receivers registered in this app process whose
        // filter matches this intent's action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * app退出后台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
    }
}
