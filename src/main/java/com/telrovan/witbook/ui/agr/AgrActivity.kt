/*
 * Shows a consent message with two tappable document links and lets the user accept or decline
 * before reaching login. initData builds the message text, and initListener wires the two buttons.
 * Accepting saves the choice, opens LoginActivity and closes this screen; declining only closes
 * it.
 */
package com.telrovan.witbook.ui.agr

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.databinding.AAgrBinding
import com.telrovan.witbook.ui.login.LoginActivity
import com.telrovan.witbook.ui.web.WebViewActivity
import com.telrovan.witbook.ui.welcome.WelcomeViewModel
import com.telrovan.witbook.util.extension.jumpTo
import kotlinx.android.synthetic.main.a_agr.*

class AgrActivity : BaseActivity<AAgrBinding>() {
    // Created lazily through the shared viewModelFactory, so it is built only when the base class
    // first calls getViewModel.
    private val welcomeViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(WelcomeViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.a_agr

    override fun getViewModel(): BaseViewModel? = welcomeViewModel

    override fun releaseResources() {}

    override fun initView() {}

    override fun initListener() {
        btnDisagree.setOnClickListener {
            finish()
        }
        btnAgree.setOnClickListener {
            // Saves 1 as the agreement flag before leaving, so the acceptance is kept even though
            // this screen finishes right after.
            preferencesHelper.setAgreement(1)
            jumpTo(LoginActivity::class.java)
            finish()
        }
    }

    override fun initData() {
        tvMsg.text = "感谢您信任并使用书管家！在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请仔细阅读"

        // 添加用户协议的可点击文本
        val userAgreement = SpannableString("《用户协议》")
        // The span runs from 0 to the title's length, so every character of the bracketed title is
        // tappable. The exclusive flags keep text appended later outside the span.
        userAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@AgrActivity, WebViewActivity::class.java)
                    .putExtra("url", "http://www.vendor.example/com/license.html")
                    .putExtra("title", "用户协议"))
            }

            // super applies the default link styling, such as the underline, and the colour is
            // then overridden to blue.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
            }
        }, 0, userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvMsg.append(userAgreement)

        tvMsg.append(SpannableString("和"))

        // 添加隐私政策的可点击文本
        val privacyPolicy = SpannableString("《隐私政策》")
        privacyPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@AgrActivity, WebViewActivity::class.java)
                    .putExtra("url", "http://www.vendor.example/com/privacy.html")
                    .putExtra("title", "隐私政策"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
            }
        }, 0, privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvMsg.append(privacyPolicy)

        // This closing sentence names both documents again but carries no span, so only the two
        // earlier titles react to taps.
        tvMsg.append(SpannableString("，并确定完全了解我们对您个人信息的处理规则。如您同意《用户协议》与《隐私政策》，请点击“同意”开始使用书管家，我们会尽全力保护您的个人信息安全。"))

        // 设置 TextView 可以响应点击事件
        tvMsg.movementMethod = LinkMovementMethod.getInstance()
    }

    // Returning false means views are reached through the synthetic a_agr imports rather than a
    // binding object.
    override fun useDataBinding() = false

}
