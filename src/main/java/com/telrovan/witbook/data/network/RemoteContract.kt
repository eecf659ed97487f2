package com.telrovan.witbook.data.network

class RemoteContract {

    companion object {

        /**
         * The server's base address, from the witbook.server setting; endpoint paths are resolved
         * against it.
         */
        val baseUrl get() = System.getProperty("witbook.server", "http://localhost:8080/")!!

    }
}
