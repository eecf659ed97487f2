package com.telrovan.witbook.data.request

/**
 * Phone and password with the app and system codes the server expects.
 */
data class UserRequest(val phone: String?, val password: String?, val app: Int, val system: Int)
