/*
 * Minimal response of result and status codes plus a message, with no other payload.
 */
package com.telrovan.witbook.data.model

data class Res(
    val result: Int,
    val status: Int,
    val message: String
)
