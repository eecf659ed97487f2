/*
 * Each call context carries its own name, lowercased, as value.
 */
package com.telrovan.witbook.data.model

enum class CallContext(val value: String) {
    CONTEXT_ACCEPT_CALL("context_accept_call"),
    CONTEXT_START_CALL("context_start_call"),
    CONTEXT_JOIN_CALL("context_join_call")
}
