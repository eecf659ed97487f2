package com.telrovan.witbook.util

class FileUitls {
    /**
     * An empty companion object that holds nothing yet.
     */
    companion object
}
