/*
 * An empty class with an empty companion object and no members.
 */
package com.telrovan.witbook.util

class FileUtils {
    companion object
}
