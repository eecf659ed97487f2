package com.telrovan.witbook.data.model

/**
 * Wraps the payload in a single data field of type DataHandler.
 */
data class ResponseCredits(val data: DataHandler)
