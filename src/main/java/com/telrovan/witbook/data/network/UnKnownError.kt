/*
 * Posted for non-HTTP, non-I/O failures; message includes the exception text.
 */
package com.telrovan.witbook.data.network

data class UnKnownError(val message: String): ErrorCallBack()
