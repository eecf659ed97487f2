/*
 * Posted for I/O failures other than timeouts, with a localized message.
 */
package com.telrovan.witbook.data.network

data class NoNetworkError(val message: String): ErrorCallBack()
