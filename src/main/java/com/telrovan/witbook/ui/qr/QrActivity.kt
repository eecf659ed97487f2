/*
 * Scans a code with the camera and returns what it reads to the calling screen. initView requests
 * the camera permission with request code 101. onRequestPermissionsResult hands the answer to
 * PermissionGen, which calls requestCameraSuccess to start the camera and detection, while
 * initData installs the delegate that receives the scan. On success the raw scanned text goes back
 * under the "res" extra with result code 1, after a short vibration. The init block also builds a
 * WebChromeClient whose console handler parses book details logged by a page script into the
 * shared book field and returns them as JSON under the same extra. The camera is stopped in onStop
 * and again in onDestroy.
 */
package com.telrovan.witbook.ui.qr

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.lifecycle.ViewModelProviders
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.just.agentweb.WebChromeClient
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.model.Book
import com.telrovan.witbook.databinding.ActivityQrBinding
import com.telrovan.witbook.ui.web.WebViewModel
import com.telrovan.witbook.util.JsonManager
import kotlinx.android.synthetic.main.activity_qr.*
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import org.json.JSONObject

/**
 *  @description：扫描二维码扫描界面
 */

class QrActivity : BaseActivity<ActivityQrBinding>() {

    /**
     * Key/value object parsed from the logged text; only the console handler assigns it.
     */
    private var bookJson: JSONObject? = null

    /**
     * Pre-filled Book that the handlers overwrite field by field; any field not found keeps its
     * initial value.
     */
    private var book: Book? = Book(1L, "", "", "", "", "", "", 0, "", "", "")

    private val webViewModel by lazy {
        ViewModelProviders.of(this@QrActivity, viewModelFactory).get(WebViewModel::class.java)
    }

    init {
        object : WebChromeClient() {
            // 解析网页脚本通过 console 输出的图书信息
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Log.d("console", "${consoleMessage.lineNumber()}-->${consoleMessage.messageLevel()}-->${consoleMessage.message()}-->${consoleMessage.sourceId()}")
                val msg = consoleMessage.message()
                // Only messages containing both "ISBN" and the separator count as book data; all
                // others are only logged.
                if (msg.contains("ISBN") && msg.contains("慧脑分隔@#")) {
                    dismissDialog()
                    // The part before the separator is the JSON of attributes and the part after
                    // it is the description, e.g. "{...}<separator>text" gives two parts.
                    val list = consoleMessage.message().split("慧脑分隔@#")
                    bookJson = JsonManager.stringToJsonObject(list[0])
                    if (list.size > 1) {
                        // Tabs and newlines are stripped from the description before it is stored.
                        book?.sum = list[1].replace("\t", "").replace("\n", "")
                    }
                    // Each attribute is copied only when its key is present, so a partial page
                    // still fills what it can.
                    if (bookJson?.has("作者") == true) {
                        book?.author = bookJson?.getString("作者").toString()
                    }
                    if (bookJson?.has("出版年") == true) {
                        book?.date = bookJson?.getString("出版年").toString()
                    }
                    if (bookJson?.has("页数") == true) {
                        book?.pgs = bookJson?.getInt("页数")!!
                    }
                    if (bookJson?.has("定价") == true) {
                        book?.price = bookJson?.getString("定价").toString()
                    }
                    if (bookJson?.has("出版社") == true) {
                        book?.publish = bookJson?.getString("出版社").toString().trim()
                    }
                    if (bookJson?.has("装帧") == true) {
                        book?.binding = bookJson?.getString("装帧").toString()
                    }
                    if (bookJson?.has("译者") == true) {
                        book?.trans = bookJson?.getString("译者").toString()
                    }
                    setResult(1, Intent().putExtra("res", JsonManager.beanToJson(book)))
                    finish()
                }
                // Returning true marks every console message as handled, book data or not.
                return true
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }
    }

    override fun releaseResources() {
    }

    override fun getLayoutId(): Int = R.layout.activity_qr

    override fun getViewModel(): BaseViewModel? = webViewModel

    @SuppressLint("MissingPermission")
    private fun vibrateDevice() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A 200 ms vibration as feedback for a successful scan.
        vibrator.vibrate(200)
    }

    override fun initView() {


        // Code 101 must match the @PermissionSuccess annotation on requestCameraSuccess, or the
        // camera never starts.
        PermissionGen.with(this)
            .addRequestCode(101)
            .permissions(Manifest.permission.CAMERA)
            .request()

    }

    override fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // Scanning starts in requestCameraSuccess, once the camera permission that initView asks
        // for with request code 101 is granted.
        zxingview.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeOpenCameraError() {

            }

            override fun onScanQRCodeSuccess(result: String) {
                // Non-numeric text leaves isbn unchanged, and the extra below carries the raw text
                // rather than book.
                result.toLongOrNull()?.let { book?.isbn = it }
                println(result)
                vibrateDevice()
                setResult(1, Intent().putExtra("res", result))
                finish()
            }

        })

    }

    @PermissionSuccess(requestCode = 101)
    private fun requestCameraSuccess() {
        zxingview.startCamera()
        // Recognition begins after a 500 ms delay.
        zxingview.startSpotDelay(500)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Without this forwarding, PermissionGen never calls the annotated success method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun useDataBinding(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Releases the camera before the base class tears down.
        zxingview.stopCamera()
        super.onDestroy()

    }

    override fun onStop() {
        zxingview.stopCamera()
        super.onStop()
    }

}
