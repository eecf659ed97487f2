/*
 * Sends a recommendation by SMS. On submit, it reads a phone number from et_one and rejects an
 * empty one with an error toast. Otherwise it passes the number and the text of etShow to
 * UIUtils.sendSms. No view model is used.
 */
package com.telrovan.witbook.ui.setting

import android.content.Intent
import android.widget.Button
import android.widget.EditText

import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.databinding.ARecommendBinding
import com.telrovan.witbook.util.UIUtils
import com.telrovan.witbook.util.extension.toastError

class RecommendActivity : BaseActivity<ARecommendBinding>() {


  override fun getLayoutId(): Int {
      return R.layout.a_recommend
  }

  override fun getViewModel(): BaseViewModel? {

      return null
  }

  override fun releaseResources() {

  }

  override fun initView() {
  }

  override fun initListener() {
      findViewById<Button>(R.id.btn_submit).setOnClickListener {
        val phone = findViewById<EditText>(R.id.et_one).text.toString()
        // Only an exactly empty field is rejected; a number made of spaces still goes on to
        // sendSms.
        if(phone == ""){
          toastError("请输入手机号")
        }else{
          val message = findViewById<EditText>(R.id.etShow).text.toString()
          UIUtils.sendSms(this,phone, message)
        }
      }
  }

  override fun initData() {
      setTitle("推荐")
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
