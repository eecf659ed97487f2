/*
 * Immutable request body with one param string; data class equality compares that value.
 */
package com.telrovan.witbook.data.model

data class MedicalAccessRequest (
    val param: String
)
