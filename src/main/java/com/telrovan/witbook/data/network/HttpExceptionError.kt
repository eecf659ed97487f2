/*
 * Carries the parsed server message; the HTTP status code stays private.
 */
package com.telrovan.witbook.data.network

data class HttpExceptionError(val message: String, private val code: Int): ErrorCallBack()
