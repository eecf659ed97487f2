/*
 * This screen resets a password using a phone number, a new password and an SMS code, then hands
 * the phone number and password back to the screen that launched it. initData fills in the phone
 * from the launching intent, and initListener validates input for the send-code and submit
 * buttons. initView observes resetPwdResult, which closes the loading dialog and then either
 * finishes with a result or shows the server message. Sending a code starts a one-second countdown
 * whose subscription also sends the SMS request, and releaseResources disposes of that countdown.
 */
package com.telrovan.witbook.ui.login

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.request.ResetPwdRequest
import com.telrovan.witbook.databinding.ActivityResetPwdBinding
import com.telrovan.witbook.util.StringUtils
import com.telrovan.witbook.util.extension.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_reset_pwd.*

class ResetPwdActivity : BaseActivity<ActivityResetPwdBinding>() {

    // A new instance is created on each startCountDown call, and it is disposed in
    // releaseResources so the timer stops touching the views.
    private var countDownDisposable: CompositeDisposable? = null
    private var phone: String? = null
    private var passwordVisible: Boolean = false
    // The view model is fetched lazily on first use and is scoped to this activity through
    // viewModelFactory.
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    // emits the remaining seconds, from time down to 0
    private fun countDown(time: Int): Observable<Int> {
        // The interval has zero initial delay, so tick n arrives after n seconds; map turns it
        // into time - n, and take(time + 1) stops after the value 0. For time = 59 that gives 60
        // values, from 59 down to 0, delivered on the main thread.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { time - it.toInt() }
                .take((time + 1).toLong())
    }

    override fun releaseResources() {
        countDownDisposable?.dispose()
    }

    override fun getLayoutId() = R.layout.activity_reset_pwd

    override fun getViewModel(): BaseViewModel? = loginViewModel

    override fun useDataBinding() = false

    override fun initView() {

        loginViewModel.resetPwdResult.observe(this, Observer {
            dismissDialog()
            // A result of 1 counts as success; any other value shows the returned message.
            if (it.result == 1) {
                // The result uses code 1, with the entered phone and new password as the "phone"
                // and "pwd" extras.
                setResult(1, Intent().putExtra("phone", etPhone.text.toString()).putExtra("pwd", etPwd.text.toString()))
                finish()
            } else {
                toast(it.message)
            }
        })

    }

    override fun initListener() {
        iv_back.setOnClickListener { finish() }
        iv_pwd_visible.setOnClickListener {
            passwordVisible = !passwordVisible
            iv_pwd_visible.setImageResource(if (passwordVisible) R.mipmap.eye_open else R.mipmap.eye_close)
            // Plain text is shown when visible, masked text otherwise; the cursor is then placed
            // at the end of the text.
            etPwd.transformationMethod = if (passwordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            etPwd.text?.let {
                etPwd.setSelection(it.length)
            }
        }
        tvSendCode.setOnClickListener {
            (when {
                etPhone.text.isNullOrEmpty() -> "请输入手机号"
                !StringUtils.isMobileNumber(etPhone.text.toString()) -> "请输入正确的手机号"
                etPwd.text.isNullOrEmpty() -> "请输入密码"
                else -> {
                    // On valid input the listener returns here, so no toast is shown.
                    startCountDown()
                    return@setOnClickListener
                }
            }).apply {
                showToast(this)
            }
        }
        // These are the same checks plus a non-empty code; the loading dialog shown here is
        // dismissed by the resetPwdResult observer.
        btn_submit.setOnClickListener {
            when {
                etPhone.text.isNullOrEmpty() -> "请输入手机号"
                !StringUtils.isMobileNumber(etPhone.text.toString()) -> "请输入正确的手机号"
                etPwd.text.isNullOrEmpty() -> "请输入密码"
                etCode.text.isNullOrEmpty() -> "请输入验证码"
                else -> {
                    showLoadingDialog()
                    loginViewModel.resetPassword(ResetPwdRequest(etPhone.text.toString(), etPwd.text.toString(), etCode.text.toString()))
                    return@setOnClickListener
                }
            }.apply {
                showToast(this)
            }
        }
    }

    override fun initData() {
        // The extra may be missing, in which case the phone field is filled with nothing.
        phone = intent.getStringExtra("phone")
        etPhone.setText(phone)
    }

    fun startCountDown() {
        countDownDisposable = CompositeDisposable()
        countDownDisposable?.add(
                countDown(59)
                        .doOnSubscribe {
                            tvSendCode.isEnabled = false
                            tvSendCode.text = "60s后获取"

                            loginViewModel.getSmsCode(etPhone.text.toString(), 3)
                        }
                        .subscribeWith(object : DisposableObserver<Int>() {
                            override fun onComplete() {
                                // This runs after the value 0 arrives, making the button usable
                                // again.
                                tvSendCode.isEnabled = true
                                tvSendCode.text = "重新获取验证码"
                            }

                            override fun onNext(integer: Int) {
                                // Adding one makes the label count from 60s down to 1s: value 59
                                // shows 60s and value 0 shows 1s.
                                tvSendCode.text = "${integer + 1}s后获取 "
                            }

                            override fun onError(e: Throwable) {
                            }
                        }))
    }
}
