/*
 * Holds the fields of one notification; only session is non-null, so code reading any other field
 * must handle null.
 */
package com.telrovan.witbook.data.model

data class NotificationData(
    val action: String?,
    val title: String?,
    val message: String?,
    val session: String,
    val subjectId: String?,
    val route: String?,
    val context: String?,
    val status: String?
)
