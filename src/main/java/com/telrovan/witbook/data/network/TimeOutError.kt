/*
 * Posted when a socket times out, carrying a localized message.
 */
package com.telrovan.witbook.data.network

data class TimeOutError(val message: String): ErrorCallBack()
