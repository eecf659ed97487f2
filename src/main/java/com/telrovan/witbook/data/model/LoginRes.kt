/*
 * Immutable login response that pairs result and status codes and a message with user identity
 * fields, a token and profile fields.
 */
package com.telrovan.witbook.data.model

data class LoginRes(
    val result: Int,
    val status: Int,
    val message: String,
    val userPhone: Long,
    val userGuid: Long,
    val token: String,
    val userName: String,
    val sex: Int,
    val birthday: String,
    val portrait: String,
    val perobjectjson: String
)
