/*
 * Singleton that forwards each call to one of three injected API services and returns the
 * service's Observable unchanged. Nothing here subscribes, so callers decide when and where a call
 * runs, for example through BaseViewModel.requestAPI. Request objects are unpacked into separate
 * fields before the call. Most methods return a raw ResponseBody for callers to parse, while
 * logoff and resetPassword return the Res model.
 */
package com.telrovan.witbook.data

import com.telrovan.witbook.data.model.Res
import com.telrovan.witbook.data.network.AppApiService
import com.telrovan.witbook.data.network.BookApiService
import com.telrovan.witbook.data.network.DouBanApiService
import com.telrovan.witbook.data.request.ResetPwdRequest
import com.telrovan.witbook.data.request.SmsLoginRequest
import com.telrovan.witbook.data.request.UserRequest
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody

@Singleton
open class APIRepository @Inject constructor(
    private val appApiService: AppApiService,
    private val bookApiService: BookApiService,
    private val douBanApiService: DouBanApiService
) {


    fun fetchDoubanBook(isbn:String): Observable<ResponseBody> {
        return douBanApiService.suggestSubject(isbn)
    }
     fun sendSmsCode(phone: String, isLogin: Int): Observable<ResponseBody>   {
        return appApiService.sendSmsCode(phone,isLogin)
    }

    fun login(userRequest: UserRequest): Observable<ResponseBody>  {
        // Only phone, password, app and system are read from userRequest, and the trailing
        // argument is always 1.
        return appApiService.login(userRequest.phone,userRequest.password,userRequest.app,userRequest.system,1)
    }
    /**
     * Forwards userId and token to the logoff endpoint; either may be null.
     */
    fun logoff(userId: Long?, token: String?): Observable<Res>   {
        return appApiService.logoff(userId,token)
    }

    fun resetPassword(request: ResetPwdRequest): Observable<Res>   {
        // Maps to the service's changePassword call, sending the SMS code together with the new
        // password.
        return appApiService.changePassword(request.phone,request.password,request.smsCode)
    }
    fun fetchBookByIsbn(isbn: String): Observable<ResponseBody>   {
        return bookApiService.scanBook(isbn)
    }
    fun register(request: UserRequest): Observable<ResponseBody>   {
        // Calls setPassword with the same four fields login sends, but without the trailing
        // constant.
        return appApiService.setPassword(request.phone,request.password,request.app,request.system)
    }
    fun loginWithSms(request: SmsLoginRequest): Observable<ResponseBody>   {
        return appApiService.smsLogin(request.phone,request.smsCode,request.app,request.system)
    }
}
