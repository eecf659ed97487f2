/*
 * Lets the user set a password for the phone number passed in the "phone" extra and submits it
 * through LoginViewModel.loginWithCode. initData must read the phone before the submit button can
 * send it. The submit click shows a loading dialog, and the codeLoginResult observer registered in
 * initView dismisses it and parses the JSON reply. On result 1 it stores the password, token and
 * user fields in preferencesHelper and finishes with result code 1; any other result shows the
 * server's message and keeps the screen open. A separate toggle switches the password field
 * between masked and plain text.
 */
package com.telrovan.witbook.ui.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.request.UserRequest
import com.telrovan.witbook.databinding.ActivitySetPwdBinding
import com.telrovan.witbook.util.extension.toast
import kotlinx.android.synthetic.main.activity_set_pwd.*
import org.json.JSONObject

class SetPwdActivity : BaseActivity<ActivitySetPwdBinding>() {

    /**
     * Lazy, so the ViewModel is fetched from viewModelFactory only when getViewModel or initView
     * first touches it.
     */
    private val loginViewModel by lazy {
        ViewModelProviders.of(this@SetPwdActivity, viewModelFactory).get(LoginViewModel::class.java)
    }

    /**
     * Stays null if the extra is absent, and is sent in the request as it is.
     */
    private var phone: String? = null

    private var passwordVisible: Boolean = false

    override fun releaseResources() {
    }

    override fun getLayoutId(): Int = R.layout.activity_set_pwd

    override fun getViewModel(): BaseViewModel? = loginViewModel

    override fun initView() {

        loginViewModel.codeLoginResult.observe(this, Observer {
            dismissDialog()
            val json = JSONObject(it)
            when(json.getInt("result")){
                1->{
                    // The stored password is read from the field when the reply arrives, not when
                    // the request was sent.
                    preferencesHelper.setUserPwd(etPwd.text.toString())
                    // Builds a reduced login record with result 1 and status 0 fixed, copying only
                    // fields present in the reply; a reply of just {"result":1} yields
                    // {"result":1,"status":0}.
                    val jsonUser = JSONObject()
                    jsonUser.put("result",1)
                    jsonUser.put("status",0)
                    if (json.has("token")) {
                        preferencesHelper.setToken(json.getString("token"))
                        jsonUser.put("token", json.getString("token"))

                    }
                    if (json.has("userGuid")) {
                        jsonUser.put("userGuid", json.getLong("userGuid"))
                        preferencesHelper.setUserGuid(json.getString("userGuid"))
                    }
                    if (json.has("userPhone")) {
                        preferencesHelper.setUserPhone(json.getString("userPhone"))
                        jsonUser.put("userPhone",json.getLong("userPhone"))
                    }
                    if (json.has("userName")) {
                        preferencesHelper.setUserName(json.getString("userName"))
                        jsonUser.put("userName", json.getString("userName"))
                    }

                    if (json.has("nickName")) {
                        jsonUser.put("nickName", json.getString("nickName"))
                    }

                    if (json.has("sex")) {
                        jsonUser.put("sex", json.getInt("sex"))

                    }
                    if (json.has("portrait")) {
                            jsonUser.put("portrait", json.getString("portrait"))
                    }
                    if (json.has("perobjectjson")) {
                        jsonUser.put("perobjectjson", json.getJSONObject("perobjectjson"))
                    }
                    preferencesHelper.setLoginInfo(jsonUser.toString())
                    setResult(1)
                    finish()


                }
                else->{
                    // Any result other than 1 expects a "message" key; getString throws
                    // JSONException if it is missing.
                    toast(json.getString("message"))
                }
            }

        })
    }

    override fun initListener() {

        ivBack.setOnClickListener {
            finish()
        }

        set_pwd_visible.setOnClickListener {
            // The flag is flipped first so that the icon and the transformation below both read
            // the new state.
            setPasswordVisible(!isPasswordVisible())
            set_pwd_visible.setImageResource(if (isPasswordVisible()) {
                R.mipmap.visible_open
            } else {
                R.mipmap.visible_close
            })
            etPwd.transformationMethod = if (isPasswordVisible()) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Puts the cursor after the last character once the display mode has changed.
            etPwd.text?.let {
                etPwd.setSelection(it.length)
            }
        }

        set_pwd_login.setOnClickListener {
            // Only an empty field is rejected; a password made of spaces is still sent.
            if (etPwd.text.isNullOrEmpty()) {
                showToast("请输入密码")
            } else {
                showLoadingDialog()
                loginViewModel.loginWithCode(UserRequest(phone, etPwd.text.toString(), 13, 1))
            }
        }

    }

    override fun initData() {
        phone = intent.getStringExtra("phone")
    }

    override fun useDataBinding(): Boolean = false

    fun isPasswordVisible(): Boolean {
        return passwordVisible
    }

    fun setPasswordVisible(passwordVisible: Boolean) {
        this.passwordVisible = passwordVisible
    }
}
