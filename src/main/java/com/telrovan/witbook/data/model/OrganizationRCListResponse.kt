/*
 * Gson fills the data list from the validOrganization JSON key, not from a key named data.
 */
package com.telrovan.witbook.data.model

import com.google.gson.annotations.SerializedName

data class OrganizationRCListResponse(
    @SerializedName("validOrganization")
    val data: List<OrganizationRC>
)
