/*
 * Retrofit POST that scans a book by ISBN, returning the raw, unparsed response body.
 */
package com.telrovan.witbook.data.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.POST
import retrofit2.http.Query

interface BookApiService {

    @POST("book/scan")
    fun scanBook(@Query("isbn") isbn: String?): Observable<ResponseBody>

}
