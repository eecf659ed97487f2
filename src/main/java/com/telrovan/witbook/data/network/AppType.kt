/*
 * Pairs each app type constant with the name string in code.
 */
package com.telrovan.witbook.data.network

enum class AppType(val code: String) {
    DW("DrWorld"),
    RC("RafflesConnect"),
}
