/*
 * Retrofit GET for subject suggestions matching query q, returning the raw response body.
 */
package com.telrovan.witbook.data.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface DouBanApiService {

    @GET("j/subject_suggest")
    fun suggestSubject(@Query("q") q: String?): Observable<ResponseBody>

}
