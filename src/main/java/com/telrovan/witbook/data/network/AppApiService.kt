/*
 * Declares Retrofit POST endpoints for account actions: sending an SMS code, changing and setting
 * a password, logoff and two forms of login. Every argument travels as a URL query parameter
 * rather than in a request body. Each call returns a cold Observable, so no request is sent until
 * it is subscribed.
 */
package com.telrovan.witbook.data.network

import com.telrovan.witbook.data.model.Res
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.POST
import retrofit2.http.Query

interface AppApiService {

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null.
     */
    @POST("api/sendSmsCode")
    fun sendSmsCode(@Query("phone") phone: String?, @Query("type") type: Int?): Observable<ResponseBody>

    @POST("api/changePwd")
    fun changePassword(@Query("phone") phone: String?, @Query("password") password: String?, @Query("smsCode") smsCode: String?): Observable<Res>

    @POST("api/setPwd")
    fun setPassword(@Query("phone") phone: String?, @Query("password") password: String?, @Query("app") app: Int?, @Query("system") system: Int?): Observable<ResponseBody>

    @POST("api/logoff")
    fun logoff(@Query("userguid") userguid: Long?, @Query("token") token: String?): Observable<Res>

    @POST("api/smsLogin")
    fun smsLogin(@Query("phone") phone: String?, @Query("smsCode") smsCode: String?, @Query("app") app: Int?, @Query("system") system: Int?): Observable<ResponseBody>

    @POST("api/login")
    fun login(@Query("phone") phone: String?,@Query("password") password: String?, @Query("app") app: Int?, @Query("system") system: Int?, @Query("isUser") isUser: Int?): Observable<ResponseBody>

}
