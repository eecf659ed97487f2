package com.telrovan.witbook.data.network

class RemoteContract {

    companion object {

        /**
         * Fixed base address; endpoint paths are resolved against it.
         */
        val baseUrl        = "https://api.infermedica.com/v2/"

    }
}
