/*
 * Sends lifecycle events to an AppLifecycleObserver: ON_START calls onEnterForeground and ON_STOP
 * calls onEnterBackground. Any other event is ignored.
 */
package com.telrovan.witbook.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("all")
public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final AppLifecycleObserver observer;


    AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver receiver) {
        this.observer = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // Calls made for any event are dropped here, so each handler runs only on its own event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A logger can refuse a repeated call for the same method, and with no logger every
            // call goes through.
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                observer.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                observer.onEnterBackground();
            }
            return;
        }
    }
}
