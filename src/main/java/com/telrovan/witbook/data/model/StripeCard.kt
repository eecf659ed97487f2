/*
 * Card id and card number pair; both have defaults, so no-argument construction works.
 */
package com.telrovan.witbook.data.model

data class StripeCard(
        val cardId: String = "",
        val cardNum: String = ""
)
