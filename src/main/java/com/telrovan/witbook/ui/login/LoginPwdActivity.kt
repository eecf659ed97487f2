/*
 * Runs phone-and-password login and handles the JSON that LoginViewModel posts to pwdLoginResult.
 * Two intent flags steer navigation: with isForCode a success only sets result 1 and finishes,
 * otherwise it opens WebViewActivity; isChange makes back reopen WebViewActivity. For login type
 * 2, initData shows placeholderPwd while the real saved password sits in savedPwd, and both the
 * request and the stored password swap it back while the field still holds the placeholder. A
 * password reset started here returns through onActivityResult and refills both fields.
 */
package com.telrovan.witbook.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.request.UserRequest
import com.telrovan.witbook.databinding.ActivityLoginPwdBinding
import com.telrovan.witbook.ui.web.WebViewActivity
import com.telrovan.witbook.util.StringUtils
import com.telrovan.witbook.util.extension.toast
import com.telrovan.witbook.util.extension.toastSuccess
import kotlinx.android.synthetic.main.activity_login_pwd.*
import org.json.JSONObject

class LoginPwdActivity : BaseActivity<ActivityLoginPwdBinding>() {
    /**
     * Toggled by ivShow; false means the field masks its text.
     */
    var passwordVisible = false
    var isChangeMode = false
    var isForCode = false
    /**
     * Empty unless initData loaded a saved password for login type 2; while empty, the placeholder
     * text is sent exactly as typed.
     */
    var savedPwd: String = ""
    // Shown in the password field in place of the saved password
    var placeholderPwd: String = "0000000000"
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_login_pwd

    override fun getViewModel(): BaseViewModel = viewModel

    override fun releaseResources() {

    }

    override fun initView() {
        // Read before any listener can fire, since the back, switch and result handlers all branch
        // on these flags.
        isForCode = intent.getBooleanExtra("isForCode", false)
        isChangeMode = intent.getBooleanExtra("isChange", false)
        viewModel.pwdLoginResult.observe(this, Observer {
            // Closes the dialog opened by btnLogin for success and failure alike.
            dismissDialog()
            val result = JSONObject(it)
            if (result.getInt("result") == 1) {
                // Stores the password actually sent. For example, with savedPwd "abc" and the
                // field still showing the placeholder, "abc" is stored again; after any edit, the
                // typed text is stored.
                preferencesHelper.setUserPwd(if (etPwd.text.toString() == placeholderPwd && savedPwd.isNotEmpty()) savedPwd else etPwd.text.toString())
                val userInfo = JSONObject()
                userInfo.put("result", 1)
                userInfo.put("status", 0)
                if (result.has("token")) {
                    preferencesHelper.setToken(result.getString("token"))
                    userInfo.put("token", result.getString("token"))
                }
                if (result.has("userGuid")) {
                    // userGuid and userPhone go into userInfo as numbers and into preferences as
                    // strings.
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
                // With isForCode the caller gets result 1 and chooses the next screen; otherwise
                // this screen opens WebViewActivity itself.
                if (isForCode) {
                    setResult(1)
                } else {
                    toastSuccess("登录成功")
                    launchActivity(WebViewActivity::class.java, null)
                }
                finish()
            } else {
                // Any result other than 1 shows the server's message and keeps the entered values.
                val message = result.getString("message")
                toast(message)
            }
        })
    }

    override fun initListener() {
        btnBack.setOnClickListener {
            // In change mode, going back reopens WebViewActivity before this screen closes.
            if (isChangeMode) {
                launchActivity(WebViewActivity::class.java, null)
            }
            finish()
        }

        tvSwitch.setOnClickListener {
            // Opens LoginActivity unless started with isForCode outside change mode; then it only
            // finishes and the caller receives no result set here.
            if (isChangeMode || !isForCode)
                launchActivity(LoginActivity::class.java, null)
            finish()
        }

        tvForget.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("phone", etPhone.text.toString())
            // Passes the typed phone; a non-cancelled result for request code 1 is handled in
            // onActivityResult.
            launchActivityForResult(ResetPwdActivity::class.java, bundle, 1)
        }

        ivShow.setOnClickListener {
            passwordVisible = !passwordVisible
            ivShow.setImageResource(if (passwordVisible) R.mipmap.eye_open else R.mipmap.eye_close)
            etPwd.transformationMethod = if (passwordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            val text = etPwd.text
            if (text != null) {
                // Moves the cursor to the end of the text after the transformation method changes.
                etPwd.setSelection(text.length)
            }
        }

        btnLogin.setOnClickListener {
            val phone = etPhone.text.toString()
            if (phone.isEmpty()) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            // The literal "10001" skips the mobile-number format check; every other value must
            // pass StringUtils.isMobileNumber.
            if (phone != "10001") {
                if (!StringUtils.isMobileNumber(phone)) {
                    showToast("请输入正确的手机号")
                    return@setOnClickListener
                }
            }
            if (etPwd.text.isNullOrEmpty()) {
                showToast("请输入密码")
                return@setOnClickListener
            }
            showLoadingDialog()
            viewModel.loginWithPassword(
                    UserRequest(
                            phone, if (etPwd.text.toString() == placeholderPwd && savedPwd.isNotEmpty()) savedPwd else etPwd.text.toString(),
                            13, 1
                    )
            )
        }
    }

    override fun initData() {
        // Type 1 prefills only the phone, type 2 also restores the saved password, and any other
        // type leaves both fields empty.
        if (preferencesHelper.getLoginType() == 1) {
            etPhone.setText(preferencesHelper.getUserPhone())
        } else if (preferencesHelper.getLoginType() == 2) {
            etPhone.setText(preferencesHelper.getUserPhone())
            savedPwd = preferencesHelper.getUserPwd()
            etPwd.setText(placeholderPwd)
        }
    }

    override fun useDataBinding(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        if (requestCode == 1) {
            toastSuccess("密码修改成功，请登录")
            etPhone.setText(data?.getStringExtra("phone"))
            // Fills both fields from the reset screen's "phone" and "pwd" extras, so tapping
            // btnLogin sends the new password.
            etPwd.setText(data?.getStringExtra("pwd"))
        }
    }
}
