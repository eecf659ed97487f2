/*
 * Immutable wrapper, visible only within the module, that holds a single Credits value.
 */
package com.telrovan.witbook.data.model

internal data class DataHandler(val credits: Credits)
