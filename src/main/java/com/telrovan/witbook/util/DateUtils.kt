/*
 * An empty class with an empty companion object and no members.
 */
package com.telrovan.witbook.util

/**
 * 时间工具类
 */
class DateUtils {
    companion object
}
