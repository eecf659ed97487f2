package com.telrovan.witbook.data.request

/**
 * Phone, new password and the SMS code that proves the phone.
 */
data class ResetPwdRequest(val phone: String?, val password: String?, val smsCode: String?)
