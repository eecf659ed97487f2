/*
 * Handles the SMS-code step of login: it runs a resend countdown that also requests a code,
 * submits the code once the PhoneCode widget reports full input, and reacts to the JSON that
 * LoginViewModel posts to smsLoginResult. A success either opens SetPwdActivity or saves the
 * session through preferencesHelper and finishes. The result code tells the caller which path
 * ended it: 1 after a direct login, 2 after SetPwdActivity returns a non-cancelled result.
 */
package com.telrovan.witbook.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.request.SmsLoginRequest
import com.telrovan.witbook.databinding.ActivityCodeBinding
import com.telrovan.witbook.util.extension.toast
import com.telrovan.witbook.widget.PhoneCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_code.*
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class LoginCodeActivity : BaseActivity<ActivityCodeBinding>() {
    /**
     * Read from the "phone" extra in initData; when it is null, startCountDown skips the code
     * request but the login request still passes null.
     */
    private var phone: String? = null
    private var disposables: CompositeDisposable? = null
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_code

    override fun getViewModel(): BaseViewModel = viewModel

    override fun initView() {
        viewModel.smsLoginResult.observe(this, Observer {
            val result = JSONObject(it)
            if (result.getInt("result") == 1) {
                // The phone is forwarded so the password screen knows the account, and that
                // screen's outcome returns through onActivityResult with request code 1.
                if (result.getInt("status") == 1) {
                    // 需要设置密码
                    val bundle = Bundle()
                    bundle.putString("phone", phone)
                    launchActivityForResult(SetPwdActivity::class.java, bundle, 1)
                } else {
                    // 直接登录
                    val userInfo = JSONObject()
                    // userInfo is rebuilt from scratch with only the fields present in the
                    // response, always starting with result 1 and status 0.
                    userInfo.put("result", 1)
                    userInfo.put("status", 0)
                    if (result.has("token")) {
                        preferencesHelper.setToken(result.getString("token"))
                        userInfo.put("token", result.getString("token"))
                    }
                    if (result.has("userGuid")) {
                        // userGuid goes into userInfo as a number but into preferences as a
                        // string; userPhone below is handled the same way.
                        userInfo.put("userGuid", result.getLong("userGuid"))
                        preferencesHelper.setUserGuid(result.getString("userGuid"))
                    }
                    if (result.has("userPhone")) {
                        preferencesHelper.setUserPhone(result.getString("userPhone"))
                        userInfo.put("userPhone", result.getLong("userPhone"))
                    }
                    if (result.has("userName")) {
                        preferencesHelper.setUserName(result.getString("userName"))
                        userInfo.put("userName", result.getString("userName"))
                    }
                    if (result.has("nickName")) {
                        userInfo.put("nickName", result.getString("nickName"))
                    }
                    if (result.has("sex")) {
                        userInfo.put("sex", result.getInt("sex"))
                    }
                    if (result.has("portrait")) {
                        userInfo.put("portrait", result.getString("portrait"))
                    }
                    if (result.has("perobjectjson")) {
                        userInfo.put("perobjectjson", result.getJSONObject("perobjectjson"))
                    }
                    preferencesHelper.setLoginInfo(userInfo.toString())
                    setResult(1)
                    finish()
                }
            } else {
                // Any result other than 1 only shows the server's message, leaving the screen
                // open.
                val message = result.getString("message")
                toast(message)
            }
        })
    }

    override fun releaseResources() {
        disposables?.dispose()
    }

    override fun initListener() {
        inputCode.setOnInputListener(object : PhoneCode.OnInputListener {
            override fun onInputComplete(code: String) {
                // Submits as soon as the widget reports a full code; there is no separate submit
                // step.
                viewModel.loginWithSms(SmsLoginRequest(phone, code, 13, 1))
            }

            override fun onInputIncomplete() {

            }

        })

        tvGetCode.setOnClickListener {
            startCountDown()
        }
    }

    override fun initData() {
        phone = intent.getStringExtra("phone")

        startCountDown()
    }

    override fun useDataBinding(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled SetPwdActivity leaves this screen open so the user can try again.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        if (requestCode == 1) {
            setResult(2)
            finish()
        }
    }

    fun startCountDown() {
        // Each call builds a new composite and countdown; tvGetCode stays disabled while one runs,
        // so a tap cannot start another before it completes.
        disposables = CompositeDisposable()
        disposables?.add(
            countDown(59)
                .doOnSubscribe {
                    // doOnSubscribe runs once per countdown, so the button is disabled and a code
                    // is requested at the start of each cycle, before the first tick.
                    tvGetCode.isEnabled = false
                    tvGetCode.text = "60s后获取"
                    phone?.let { viewModel.getSmsCode(it, 1) }
                }
                .subscribeWith(object : DisposableObserver<Int>() {
                    // After the last value (0) the button is enabled again for a resend.
                    override fun onComplete() {
                        tvGetCode.isEnabled = true
                        tvGetCode.text = "重新获取验证码"
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: Int) {
                        showCountDown(t)
                    }

                })
        )
    }

    /**
     * interval fires at once and then every second; map turns tick i into time - i and take keeps
     * time + 1 values, so countDown(59) emits 59, 58, ..., 0 over about 59 seconds and completes.
     * Values arrive on the main thread, so onNext can update the view.
     */
    private fun countDown(time: Int): Observable<Int> = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { increase -> (time - increase).toInt() }
        .take(time + 1L)

    private fun showCountDown(t: Int) {
        // Adds one so the label runs from 60s for the first value 59 down to 1s for the last value
        // 0.
        tvGetCode.text = "${t + 1}s后获取 "
    }
}
