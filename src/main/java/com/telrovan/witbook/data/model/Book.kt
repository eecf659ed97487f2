/*
 * Parcelable book record with all fields mutable. Parcelize builds the parcel code from the
 * constructor properties.
 */
package com.telrovan.witbook.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Book(var isbn:Long,var cname:String, var img:String,
                var author:String,var publish:String,var trans:String,var date:String,var pgs:Int,var price:String, var binding:String,
                var sum:String) : Parcelable
