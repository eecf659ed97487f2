/*
 * Wraps the repository's SMS-code, login and password-reset calls so that screens can start them
 * and observe the results as LiveData. Each method passes a repository call to requestAPI, which
 * it inherits from BaseViewModel, along with a callback whose onSuccess publishes the outcome. The
 * three login variants publish the raw response text, reset publishes the parsed Res, and sending
 * a code publishes nothing. No failure handling is defined in this class.
 */
package com.telrovan.witbook.ui.login

import androidx.lifecycle.MutableLiveData
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.model.Res
import com.telrovan.witbook.data.request.ResetPwdRequest
import com.telrovan.witbook.data.request.SmsLoginRequest
import com.telrovan.witbook.data.request.UserRequest
import com.telrovan.witbook.util.PreferencesHelper
import javax.inject.Inject
import okhttp3.ResponseBody

class LoginViewModel @Inject constructor(
        preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    /**
     * Each of these String fields receives the whole response body as unparsed text, and it is set
     * once for each successful call.
     */
    val pwdLoginResult = MutableLiveData<String>()
    val smsLoginResult = MutableLiveData<String>()
    val codeLoginResult = MutableLiveData<String>()
    val resetPwdResult = MutableLiveData<Res>()

    fun getSmsCode(phone: String, type: Int) {
        // The body is ignored, so callers get no success signal from this method.
        requestAPI(repository.sendSmsCode(phone, type), object : ResponseAPI<ResponseBody> {
            override fun onSuccess(t: ResponseBody) {
                // response body is not needed
            }
        })
    }

    fun loginWithPassword(userRequest: UserRequest) {
        requestAPI(repository.login(userRequest), object : ResponseAPI<ResponseBody> {
            override fun onSuccess(t: ResponseBody) {
                // string() reads the entire body and closes it, so the body cannot be read a
                // second time.
                pwdLoginResult.value = t.string()
            }
        })
    }


    fun resetPassword(request: ResetPwdRequest) {
        requestAPI(repository.resetPassword(request), object : ResponseAPI<Res> {
            override fun onSuccess(t: Res) {
                // Unlike the login results, this passes on the parsed object, so observers can
                // check its result code and message.
                resetPwdResult.value = t
            }
        })
    }

    fun loginWithCode(userRequest: UserRequest) {
        // This goes through repository.register, and its body text is published to
        // codeLoginResult.
        requestAPI(repository.register(userRequest), object : ResponseAPI<ResponseBody> {
            override fun onSuccess(t: ResponseBody) {
                codeLoginResult.value = t.string()
            }
        })
    }

    fun loginWithSms(req: SmsLoginRequest) {
        requestAPI(repository.loginWithSms(req), object : ResponseAPI<ResponseBody> {
            override fun onSuccess(t: ResponseBody) {
                smsLoginResult.value = t.string()
            }
        })
    }
}
