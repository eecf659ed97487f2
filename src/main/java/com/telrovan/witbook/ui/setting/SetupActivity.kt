/*
 * Settings menu screen. Its rows open sub-screens or toggle the stored Gxh flag, and the caller
 * learns the outcome through result codes: 0x1 means switch account and 0x2 means exit. A 0x1
 * result coming back from LoginSetActivity is passed through as 0x1, and the Gxh icon always
 * mirrors the stored flag.
 */
package com.telrovan.witbook.ui.setting

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.databinding.ASetupBinding

class SetupActivity : BaseActivity<ASetupBinding>() {

    override fun getLayoutId(): Int = R.layout.a_setup

    override fun useDataBinding(): Boolean = false

    override fun getViewModel(): BaseViewModel? = null

    override fun initView() {}

    override fun initListener() {

        // Request code 0x2 is the one onActivityResult checks to forward LoginSetActivity's
        // result.
        findViewById<LinearLayout>(R.id.ll_login_set).setOnClickListener { launchActivityForResult(LoginSetActivity::class.java, null, 0x2, false) }
        findViewById<LinearLayout>(R.id.ll_sys_set).setOnClickListener { launchActivity(SysSetActivity::class.java, null) }
        findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener { launchActivity(FeedbackActivity::class.java, null) }

        findViewById<LinearLayout>(R.id.ll_gxh).setOnClickListener {
            // The flag is flipped first and then read back, so the icon reflects what was actually
            // stored.
            preferencesHelper.setGxh(!preferencesHelper.isGxh())
            if (preferencesHelper.isGxh()) {
                findViewById<ImageView>(R.id.iv_gxh).setImageResource(R.drawable.selected)
            } else {
                findViewById<ImageView>(R.id.iv_gxh).setImageResource(R.drawable.selection)
            }
        }

        findViewById<LinearLayout>(R.id.ll_recommend).setOnClickListener { launchActivity(RecommendActivity::class.java, null) }
        findViewById<LinearLayout>(R.id.ll_switch_account).setOnClickListener {
            // The change marker is saved before finishing, so the caller receiving result 0x1 can
            // read it.
            preferencesHelper.setChange(0x1)
            setResult(0x1)
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_exit).setOnClickListener {
            setResult(0x2)
            finish()
        }

    }

    override fun releaseResources() {}

    override fun initData() {

        this.setTitle("设置")

        // Same icon choice as the toggle handler, so the screen opens in sync with the stored
        // flag.
        if (preferencesHelper.isGxh()) {
            findViewById<ImageView>(R.id.iv_gxh).setImageResource(R.drawable.selected)
        } else {
            findViewById<ImageView>(R.id.iv_gxh).setImageResource(R.drawable.selection)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 0x1, a cancelled result returns early. Any other result falls through with no
        // action.
        if (requestCode == 0x1) {

            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }

        } else if (requestCode == 0x2) {

            // Forwarding 0x1 lets the caller treat a switch started in LoginSetActivity the same
            // as the switch-account row.
            if (resultCode == 0x1) {
                setResult(0x1)
                finish()
            }

        }
    }
}
