/*
 * Holds a single process-wide slot for a location callback and a private LocationListener that
 * forwards each fix to it. Provider status changes for the three known states are turned into
 * messages and passed to notifyGpsStatus. Enable and disable events are ignored.
 */
package com.telrovan.witbook.util

import android.location.Location
import android.location.LocationListener
import android.location.LocationProvider
import android.os.Bundle

/**
 *地图定位服务
 */
object LocationUtils {
    interface ILocationListener {
        /**
         *定位回调
         */
        fun onLocation(location: Location?)
    }

    /**
     * Only one callback can be held at a time, and while it is null, incoming fixes are dropped.
     */
    private var listener: ILocationListener? = null

//gps定位回调服务
    private class MyLocationListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            // This is checked on every fix because the slot may be empty.
            if (listener != null) {
                listener!!.onLocation(location)
            }
        }

        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        /**
         * Unknown status codes return early, so notifyGpsStatus only ever receives one of the
         * three messages below.
         */
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            var str: String? = ""
            // Only these three statuses produce a message; any other status returns without
            // notifying.
            when (status) {
                LocationProvider.OUT_OF_SERVICE -> //当前GPS状态为服务区外状态
                    str = "当前GPS状态为服务区外状态"
                LocationProvider.TEMPORARILY_UNAVAILABLE -> //当前GPS状态为暂停服务状态
                    str = "当前GPS状态为暂停服务状态"
                LocationProvider.AVAILABLE -> //当前GPS状态为可见状态
                    str = "当前GPS状态为可见状态"
                else -> return
            }
            notifyGpsStatus(str)
        }

    }

    private fun notifyGpsStatus(s: String?) {

    }
}
