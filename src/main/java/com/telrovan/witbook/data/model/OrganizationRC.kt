/*
 * Parcelable organization record in which only _id is non-null; rmgCode falls back to
 * AppTheme.DW.code whenever a Kotlin caller omits it.
 */
package com.telrovan.witbook.data.model

import android.os.Parcelable
import com.telrovan.witbook.data.network.AppTheme
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrganizationRC(
    val _id: String,
    val updatedAt: String?,
    val createdAt: String?,
    val type: String?,
    val rmgCode: String? = AppTheme.DW.code,
    val name: String?,
    val logo: String?
) : Parcelable
