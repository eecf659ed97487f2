/*
 * Pairs each theme constant with the code string it carries.
 */
package com.telrovan.witbook.data.network

enum class AppTheme(val code: String) {
    DW("DW"),
    DBS("DBSE#"),
    RC("RMG#"),
    UOB("UOB#"),
    SEAGATE("214"),
}
