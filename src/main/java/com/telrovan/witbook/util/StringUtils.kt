package com.telrovan.witbook.util

/**
 * Text checks shared by the login screens.
 */
object StringUtils {
    /**
     * The pattern is anchored, so spaces or a +86 prefix make the check fail.
     */
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    fun isMobileNumber(phone: String): Boolean = MOBILE.matches(phone)
}
