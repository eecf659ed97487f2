/*
 * System settings screen. It opens the license and privacy pages in WebViewActivity and, when
 * update is tapped, requests WRITE_EXTERNAL_STORAGE through PermissionGen under request code 106.
 * PermissionGen routes the outcome to the methods annotated for 106: on success the shared view
 * model downloads the APK, and on failure a toast appears. initData hands this activity to the
 * view model, which downloadApk relies on.
 */
package com.telrovan.witbook.ui.setting

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.databinding.AAboutUsBinding
import com.telrovan.witbook.ui.web.WebViewActivity
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class SysSetActivity : BaseActivity<AAboutUsBinding>() {

    /**
     * Created on first use through the injected factory, so initData and the permission callback
     * work on the same instance.
     */
    private val settingViewModel: SettingViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.a_about_us

    override fun useDataBinding(): Boolean = false

    override fun getViewModel(): BaseViewModel? = settingViewModel

    override fun initView() {}

    override fun initListener() {

        findViewById<TextView>(R.id.tv_license).setOnClickListener { startActivity(Intent(this@SysSetActivity, WebViewActivity::class.java).putExtra("url", "http://www.bookapp.example/w/license.html").putExtra("title", "服务协议")) }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener {

            startActivity(Intent(this@SysSetActivity, WebViewActivity::class.java).putExtra("url", "http://www.bookapp.example/w/privacy.html").putExtra("title", "隐私政策"))
        }
        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            // Code 106 ties this request to the PermissionSuccess and PermissionFail methods
            // below.
            PermissionGen.with(this).addRequestCode(106).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request()
        }

    }

    override fun releaseResources() {


    }

    override fun initData() {

        this.setTitle("系统设置")
        // Must happen before any download, since downloadApk builds the downloader and dialogs
        // from this activity.
        settingViewModel.activity = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Without this hand-off, PermissionGen never invokes the annotated success or failure
        // methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)

    }

    /**
     * Called by PermissionGen only when request 106 is granted, so the APK is saved only after
     * storage access is allowed.
     */
    @PermissionSuccess(requestCode = 106)
    private fun requestEventSuccess() {
        settingViewModel.downloadApk()
    }

    @PermissionFail(requestCode = 106)
    private fun requestEventFail() {
        showToast("拒绝权限无法开启该功能")
    }

}
