package com.telrovan.witbook.data.request

/**
 * Phone and the SMS code sent to it, with the app and system codes.
 */
data class SmsLoginRequest(val phone: String?, val smsCode: String?, val app: Int, val system: Int)
