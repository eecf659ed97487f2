/*
 * Holds a single response payload of type DataHandler under data.
 */
package com.telrovan.witbook.data.model

internal data class ResponseCredits(val data: DataHandler)
