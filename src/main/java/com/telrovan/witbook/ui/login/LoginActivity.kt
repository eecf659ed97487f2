/*
 * Collects a phone number and the agreement checkbox state, then opens either a code-based or a
 * password login screen. initData restores the agreed flag from preferencesHelper, and
 * toggleAgreed flips and saves it. Both routes stay blocked until agreed is true. Any result for
 * request code 1 or 2 that is not cancelled opens WebViewActivity and finishes this screen.
 */
package com.telrovan.witbook.ui.login

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.databinding.ActivityLoginBinding
import com.telrovan.witbook.ui.web.WebViewActivity
import com.telrovan.witbook.util.StringUtils
import com.telrovan.witbook.util.extension.jumpTo
import com.telrovan.witbook.util.extension.toast
import com.telrovan.witbook.util.extension.toastSuccess
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {
  // Mirrors the saved login-agreement preference, and the ivAgree icon must be kept in step with
  // it.
  private var agreed = false
  private var returnsResult = false

  private val loginViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java) }

  // Called from both the checkbox image and its label. It saves the new value on each flip, so the
  // next initData restores the same state.
  private fun toggleAgreed() {
    agreed = !agreed
    if (agreed) {
      ivAgree.setImageResource(R.mipmap.ic_check)
    } else {
      ivAgree.setImageResource(R.mipmap.ic_uncheck)
    }
    preferencesHelper.setLoginAgreement(agreed)
  }

  override fun getLayoutId() = R.layout.activity_login

  override fun getViewModel(): BaseViewModel? = loginViewModel

  override fun releaseResources() {
  }

  override fun initView() {
  }

  override fun initListener() {
    btnNext.setOnClickListener {
      val phoneStr = etPhone.text.toString()
      if (phoneStr.isEmpty()) {
        showToast("请输入手机号")
        return@setOnClickListener
      }
      // An empty string is rejected first with its own message, and the format check is then left
      // to StringUtils.isMobileNumber.
      if (!StringUtils.isMobileNumber(phoneStr)) {
        showToast("请输入正确的手机号")
        return@setOnClickListener
      }

      if (!agreed) {
        toast("请先同意用户协议和隐私政策")
      } else {
        // Request code 2 marks the code-login route, and the entered number travels as the "phone"
        // extra.
        startActivityForResult(Intent(this,LoginCodeActivity::class.java).putExtra("phone",phoneStr),2)
      }
    }
    tvPwdLogin.setOnClickListener {
      if (!agreed) {
        toast("请先同意用户协议和隐私政策")
      } else {
        // Request code 1 marks the password route, and "isForCode" is passed as true.
        startActivityForResult(Intent(this,LoginPwdActivity::class.java).putExtra("isForCode",true),1)
      }
    }
    tvLicense.setOnClickListener {
      startActivity(Intent(this, WebViewActivity::class.java)
        .putExtra("url", "http://www.vendor.example/w/license.html")
        .putExtra("title", "用户协议"))
    }
    tvPrivacy.setOnClickListener {
      startActivity(Intent(this, WebViewActivity::class.java)
        .putExtra("url", "http://www.vendor.example/w/privacy.html")
        .putExtra("title", "隐私政策"))
    }
    ivAgree.setOnClickListener {
      toggleAgreed()
    }
    tvAgree.setOnClickListener {
      toggleAgreed()
    }
  }

  override fun initData() {
    agreed = preferencesHelper.isLoginAgreement()
    if (agreed) {
      ivAgree.setImageResource(R.mipmap.ic_check)
    } else {
      ivAgree.setImageResource(R.mipmap.ic_uncheck)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only RESULT_CANCELED is filtered out, so RESULT_OK or any custom code counts as a successful
    // login.
    if (resultCode == Activity.RESULT_CANCELED) return
    when (requestCode) {
      1, 2 -> {
        toastSuccess("登录成功")
        jumpTo(WebViewActivity::class.java)
        finish()
      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()

    // When returnsResult is true, RESULT_OK is set and the slide animation replaces the default
    // exit transition.
    if (returnsResult) {
     setResult(Activity.RESULT_OK)
      finish()
      // 添加过渡效果
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    } else {
      finish()
    }
  }

  override fun useDataBinding() = false
}
