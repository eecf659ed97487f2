/*
 * Lets the user pick one of three login options, open password reset, or log off. initData fills
 * the three indicators, then restores the saved choice through updateSelection, which highlights
 * the chosen indicator and stores it. Log-off starts from SettingViewModel's dialog. Its outcome
 * arrives through logoffResult, observed in initView; on success, stored user data is cleared and
 * the screen closes with result 1.
 */
package com.telrovan.witbook.ui.setting

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.databinding.ALoginSetupBinding
import com.telrovan.witbook.ui.login.ResetPwdActivity
import com.telrovan.witbook.util.extension.toastError

class LoginSetActivity : BaseActivity<ALoginSetupBinding>() {

  private val viewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory)
        .get(SettingViewModel::class.java)
  }
  private val indicators = ArrayList<ImageView>()

  /**
   * index is 1-based: indicator i is highlighted when i equals index - 1, so index 2 lights
   * iv_login_two. A value outside 1..3, such as the -1 stored after log-off, leaves every
   * indicator unselected but is still saved. The list must already hold three views, or the loop
   * fails.
   */
  private fun updateSelection(index: Int) {
    for (i in 0..2) {
      indicators[i].setImageResource(if (i == index - 1) R.mipmap.ic_rd else R.mipmap.ic_nor)
    }

    preferencesHelper.setLoginType(index)
  }

  override fun getLayoutId(): Int {
    return R.layout.a_login_setup
  }

  override fun getViewModel(): BaseViewModel? {
    return viewModel
  }

  override fun releaseResources() {

  }

  override fun initView() {
    viewModel.logoffResult.observe(this, Observer {
      dismissDialog()
      // A result of 1 is treated as success. Token, user fields and login type are reset before
      // setResult(1), so the caller sees them already cleared.
      if (it.result == 1) {
        showToast("注销成功")
        preferencesHelper.setToken("")
        preferencesHelper.setUserGuid("")
        preferencesHelper.setUserName("")
        preferencesHelper.setUserPhone("")
        preferencesHelper.setAvatar("")
        preferencesHelper.setLoginType(-1)
        setResult(1)
        finish()

      } else {
        toastError(it.message)
      }
    })
  }

  override fun initListener() {

    findViewById<LinearLayout>(R.id.ll_login_one).setOnClickListener {
      updateSelection(1)
    }

    findViewById<LinearLayout>(R.id.ll_login_two).setOnClickListener {
      updateSelection(2)
    }

    findViewById<LinearLayout>(R.id.ll_login_three).setOnClickListener {
      updateSelection(3)
    }

    findViewById<LinearLayout>(R.id.ll_reset_pwd).setOnClickListener {
      launchActivity(ResetPwdActivity::class.java, null)
    }

    findViewById<LinearLayout>(R.id.ll_logoff).setOnClickListener {
      viewModel.showLogoffDialog(this)
    }
  }

  override fun initData() {
    setTitle("登录设置")
    // The order must match ll_login_one to three, because updateSelection maps option n to
    // position n - 1.
    indicators.add(findViewById(R.id.iv_login_one))
    indicators.add(findViewById(R.id.iv_login_two))
    indicators.add(findViewById(R.id.iv_login_three))

    // Runs only after the indicators are added, because updateSelection indexes into them.
    updateSelection(preferencesHelper.getLoginType())
  }

  override fun useDataBinding(): Boolean {
    return false
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
  }
}
