/*
 * Four credit amounts held as immutable Double values, visible only within the module.
 */
package com.telrovan.witbook.data.model

internal data class Credits(val onHold: Double, val current: Double, val withdrawn: Double, val pending: Double)
