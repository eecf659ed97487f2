/*
 * Sealed base, so a when over error kinds can be exhaustive.
 */
package com.telrovan.witbook.data.network

sealed class ErrorCallBack
