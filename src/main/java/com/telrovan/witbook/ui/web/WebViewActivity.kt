/*
 * Hosts the app's web front end in a JsBridge web view managed by AgentWeb, and answers the page's
 * native requests. initData builds the main view and loads either the bundled index page or a URL
 * passed in the intent, and initListener then registers the named bridge handlers. Most handlers
 * only store the page's CallBackFunction in a field and start a permission request, a picker or
 * another activity. The answer is sent later from a PermissionGen success method, a picker
 * listener or onActivityResult, so the stored callbacks are the state that links each request to
 * its reply. Book lookup runs in a second, 1x1 web view: a scan sets isbn, qrCode asks the view
 * model, the first result URL is loaded, injected script logs the page's details to the console,
 * and isbnChromeClient parses them into book.
 */
package com.telrovan.witbook.ui.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.fastjson.JSON
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.data.model.AddressEntity
import com.telrovan.witbook.data.model.Book
import com.telrovan.witbook.databinding.AWebviewBinding
import com.telrovan.witbook.ui.login.LoginPwdActivity
import com.telrovan.witbook.ui.qr.QrActivity
import com.telrovan.witbook.ui.setting.SetupActivity
import com.telrovan.witbook.util.ContactUtils
import com.telrovan.witbook.util.EventReminderUtils
import com.telrovan.witbook.util.JsonManager
import com.telrovan.witbook.util.LogUtil
import com.telrovan.witbook.util.UIUtils
import com.telrovan.witbook.util.WeChatShareUtil
import com.telrovan.witbook.util.extension.toast
import com.telrovan.witbook.util.extension.toastError
import com.telrovan.witbook.widget.PopwinAddress
import com.telrovan.witbook.widget.ShareDialog
import com.telrovan.witbook.widget.timesroll.popTimesel
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

import id.zelory.compressor.Compressor

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen whose layout provides web_parent, which holds both web views, and web_root, which anchors
 * the share popup.
 */
class WebViewActivity : BaseActivity<AWebviewBinding>(){
    /**
     * Nothing is released here; the lookup web view is destroyed only when a later lookup replaces
     * it in the response observer.
     */
    override fun releaseResources() {}
    override fun getLayoutId(): Int {
        return R.layout.a_webview
    }

    /**
     * Answered by the view model's result observer, by the empty-result branch of the response
     * observer, or by isbnChromeClient once the page has been parsed.
     */
    private var qrCallback: CallBackFunction? = null
    /**
     * Set by getIsbn and answered in onActivityResult, request code 1, with the raw scanned text.
     */
    private var isbnCallback: CallBackFunction? = null
    private var addressCallback: CallBackFunction? = null
    private var timeCallback: CallBackFunction? = null
    /**
     * Set only when the contact app is installed; answered on request code 122 when the result
     * code is 1.
     */
    private var witcontactCallback:CallBackFunction?=null
    /**
     * Answered with the "json" extra of any result that arrives with request code 333.
     */
    private var mapCallback:CallBackFunction?=null
    private var mapParam:String?=null
    /**
     * planJson and planCallback are stored together by addPlan and are read only after calendar
     * permission 105 is granted.
     */
    private var planCallback:CallBackFunction?=null
    /**
     * Answered with the full contact list once permission 104 is granted.
     */
    private var contactCallback:CallBackFunction?=null
    /**
     * Assigned in initData. initListener and onBackPressed read it, so initData must run first or
     * the lateinit access throws.
     */
    private lateinit var mBridgeWebView: BridgeWebView
    /**
     * Holds only the AgentWeb of the latest lookup; the main view's AgentWeb is not kept.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Re-created for each lookup. isInitialized guards the removal on the first lookup, before any
     * instance exists.
     */
    private lateinit var mBridgeWebViewQr: BridgeWebView
    /**
     * Blank template with first value 1L and page count 0. The lookup response and the console
     * parse fill it, and it is then serialized into the reply. Each scan replaces it with a fresh
     * copy.
     */
    private var book: Book? = Book(1L, "", "", "", "", "", "", 0, "", "", "")
    /**
     * Key/value object parsed from the most recent book console message.
     */
    private var bookJson: JSONObject? = null
    /**
     * Stored by the single-argument openFileChooser path used by older WebView versions.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Answered in onActivityResult code 10000 or in requestPhotoFail, and cleared to null
     * afterwards each time.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var shareDialog: ShareDialog? = null
    private var planJson:JSONObject?=null
    /**
     * True when the screen opens with a url extra. Back then finishes the screen instead of
     * walking the web history.
     */
    private var finishOnBack = false
    /**
     * Time in milliseconds of the last back press that found no web history, used to detect a
     * second press within 2000 ms.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Text of the last scan, sent to searchBook by qrCode. It stays empty until the first scan
     * succeeds.
     */
    private var isbn = ""

    companion object {
        /**
         * Kept in the companion because GpsHandler is an object and cannot reach instance fields.
         * It is therefore shared by all instances of this screen and outlives any one of them.
         */
        private var gpsCallback:CallBackFunction?=null
    }
    /**
     * Built on first access, which is the first observe call in initView, using the base class's
     * viewModelFactory.
     */
    private val webViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(WebViewModel::class.java)
    }
   /**
    * Returning true consumes every long press, so the WebView's default text selection and context
    * menu do not appear.
    */
   private object LongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            return true
        }
    }

    /**
     * Only records the callback in the companion field.
     */
    private object GpsHandler: BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction) {
            gpsCallback=function
        }
    }


    /**
     * Shared setup for both web views. The lookup view overrides the user agent and image blocking
     * after this call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun getSetting(webView: BridgeWebView) {
        // 使用宽视口
        webView.settings.setUseWideViewPort(true)

        // 适配手机屏幕
        webView.settings.setLoadWithOverviewMode(true)

        // 设置是否支持与 Javascript 的交互
        webView.settings.setJavaScriptEnabled(true)

        // 设置是否支持缩放
        webView.settings.setSupportZoom(true)

        // 设置是否使用内置缩放控件
        webView.settings.builtInZoomControls = true

        // 不显示webview缩放按钮
        webView.settings.displayZoomControls = false

        webView.settings.setAppCacheEnabled(true)

        // 不阻止加载网络图片
        webView.settings.blockNetworkImage = false

        //html中的文字自动适应
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        webView.settings.allowFileAccessFromFileURLs = true

        // Cached copies are used even when expired; the network is used only when nothing is
        // cached.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        webView.settings.domStorageEnabled = true

        // Fixed mobile user agent with an app token added. The lookup view replaces it with a
        // desktop one.
        webView.settings.userAgentString =
            "Mozilla/5.0 (Linux; U; Android 6.0.1; zh-cn; Redmi 3X Build/MMB29M) AppleWebKit/537.36 (KHTML, like Gecko witknowc)Version/4.0 Chrome/37.0.0.0 MQQBrowser/7.2 Mobile Safari/537.36"
        // mixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView.setOnLongClickListener(LongClickListener)
    }

    override fun getViewModel(): BaseViewModel? {
        return webViewModel
    }

    override fun initView() {
        // Forwards the view model's fastjson result unchanged to the page's qrCode callback.
        webViewModel.result.observe(this, object : Observer<com.alibaba.fastjson.JSONObject> {
            override fun onChanged(t: com.alibaba.fastjson.JSONObject) {
                qrCallback?.onCallBack(t.toJSONString())
            }
        })
        //url/title/pic
        webViewModel.response.observe(this, object : Observer<ResponseBody> {
            override fun onChanged(t: ResponseBody) {
                // The body can be read only once. It must be a JSON array whose entries carry url,
                // title and pic, and only the first entry is used.
                val jsonArray = JSONArray(t.string())
                if (jsonArray.length()>0){
                    val obj = jsonArray.getJSONObject(0)
                    val searchUrl = obj.getString("url")
                    book?.cname = obj.getString("title")
                    book?.img = obj.getString("pic")
                    // The previous lookup view is taken off the layout and destroyed before a new
                    // one is made, so repeated scans do not pile up hidden web views.
                    if (::mBridgeWebViewQr.isInitialized) {
                        findViewById<LinearLayout>(R.id.web_parent).removeView(mBridgeWebViewQr)
                        mBridgeWebViewQr.destroy()
                    }
                    mBridgeWebViewQr = BridgeWebView(this@WebViewActivity)
                    getSetting(mBridgeWebViewQr)
                    // The desktop user agent replaces the mobile one set by getSetting just above,
                    // so the search page is served in its desktop form.
                    mBridgeWebViewQr.settings.userAgentString="Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.4844.84 Safari/537.36"
                    // Images stay blocked while scraping; onPageFinished in createQrWebClient
                    // turns them back on.
                    mBridgeWebViewQr.settings.blockNetworkImage=true
                    // The 1x1 layout params keep this view practically invisible while it still
                    // loads pages and runs script.
                    agentWeb = AgentWeb.with(this@WebViewActivity)
                        .setAgentWebParent(
                            findViewById<LinearLayout>(R.id.web_parent),
                            LinearLayout.LayoutParams(1, 1)
                        )
                        .useDefaultIndicator()
                        .setWebChromeClient(isbnChromeClient)
                        .setWebViewClient(createQrWebClient())
                        .setWebView(mBridgeWebViewQr)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .createAgentWeb()
                        .ready()
                        .go(searchUrl)
                }else {
                    // An empty array means no match. The page still gets result 1 with the book as
                    // it stands, for example with only isbn set from the scan and blank title and
                    // cover.
                    dismissDialog()
                    val retJson = JSONObject()
                    retJson.put("message", JsonManager.beanToJsonObject(book))
                    retJson.put("result", 1)
                    retJson.put("status", 0)
                    retJson.put("path", "https://files.example/upload/soc/")
                    qrCallback?.onCallBack(retJson.toString())
                }
            }
        })

    }

    /**
     * With no url extra, or an empty one, the bundled asset page loads and finishOnBack stays
     * false. With a url extra, the title extra becomes the screen title and back finishes the
     * screen.
     */
    override fun initData() {
        mBridgeWebView = BridgeWebView(this)
        getSetting(mBridgeWebView)
        val url = intent.getStringExtra("url")
        val startUrl = if (url.isNullOrEmpty()) {
           "file:///android_asset/build/index.html"
        } else {
            val titleString = intent.getStringExtra("title")
            setTitle(titleString)
            finishOnBack = true
            url
        }

        // mBridgeWebView must exist before createWebClient runs, because its BridgeWebViewClient
        // captures that view when the client is created.
        AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<LinearLayout>(R.id.web_parent),
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator()
            .setWebChromeClient(fileChromeClient)
            .setWebViewClient(createWebClient())
            .setWebView(mBridgeWebView)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(startUrl)
    }

    /**
     * Both file chooser entry points store the callback and then ask for camera and storage
     * permission 101. The gallery opened on success returns on request code 10000.
     */
    private val fileChromeClient = object : com.just.agentweb.WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            this@WebViewActivity.uploadMessage = uploadMsg
            requestCameraPermission()
        }

        // The three-argument variant ignores the accept type and capture mode and takes the same
        // path as the single-argument one.
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
            openFileChooser(uploadMsg)
        }

        // Returning true tells the WebView a result will be delivered through filePathCallback
        // later. The WebView waits until onReceiveValue is called before it can open another
        // chooser.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
        ): Boolean {
            this@WebViewActivity.filePathCallback = filePathCallback
            requestCameraPermission()
            return true
        }

        // Messages are only logged; returning true marks them as handled.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.d(
                "console",
                consoleMessage.lineNumber().toString() + "-->" + consoleMessage.messageLevel() + "-->" + consoleMessage.message() + "-->" + consoleMessage.sourceId()
            )
            return true
        }
    }

    /**
     * Chrome client of the lookup view. The console is its only channel back from the injected
     * scraping script.
     */
    private val isbnChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.d(
                "console",
                consoleMessage.lineNumber().toString() + "-->" + consoleMessage.messageLevel() + "-->" + consoleMessage.message() + "-->" + consoleMessage.sourceId()
            )
            val jsContent = consoleMessage.message()

            // Only messages containing both "ISBN" and the separator marker are treated as book
            // data; all others are just logged.
            if (jsContent.contains("ISBN") && jsContent.contains("慧脑分隔@#")) {
                try {
                    // The marker splits the message: arr[0] is the key/value JSON text and arr[1],
                    // if present, is the joined intro text.
                    val arr = consoleMessage.message().split("慧脑分隔@#")
                    bookJson = JsonManager.stringToJsonObject(arr[0])
                    if (arr.size > 1) {
                        // Tabs and line breaks are removed. The summary is kept only when under
                        // 200 characters; otherwise book.sum keeps its current value, which is
                        // blank after a fresh scan.
                        var bookSum: String = arr[1].replace("\t", "").replace("\n", "")
                        if (bookSum.length < 200) {
                            book?.sum = bookSum
                        }

                    }
                    // The keys are the page's own Chinese labels for author, publication year,
                    // page count, price, publisher, binding and translator. Each field is set only
                    // if its label is present.
                    if (bookJson?.has("作者") == true) {
                        book?.author = bookJson?.getString("作者").toString()
                    }
                    if (bookJson?.has("出版年") == true) {
                        book?.date = bookJson?.getString("出版年").toString()
                    }
                    if (bookJson?.has("页数") == true) {
                        // Example: "320页" becomes "320" and then 320. A value such as "320.5" or
                        // one with no digits makes toInt throw, which lands in the catch below, so
                        // no reply is sent.
                        var pgs = (bookJson?.getString("页数") ?: throw NullPointerException()).extractDigits()
                        book?.pgs = pgs.toInt()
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
                    // Same reply envelope as the empty-result branch: the book object under
                    // message, result 1, status 0 and a fixed path.
                    val retJson = JSONObject()
                    retJson.put("message", JsonManager.beanToJsonObject(book))
                    retJson.put("result", 1)
                    retJson.put("status", 0)
                    retJson.put("path","https://files.example/upload/soc/")
                    qrCallback?.onCallBack(retJson.toString())

                } catch (ex: Exception) {

                    // Any parsing failure shows a rescan toast and leaves qrCallback unanswered.
                    toastError("数据有误，请重新扫码")
                }
            }

            return true
        }
    }

    /**
     * AgentWeb's client delegates to a BridgeWebViewClient, so the bridge's script setup and
     * message URL handling still happen while AgentWeb keeps its own client installed.
     */
    @SuppressLint("NewApi")
    private fun createWebClient(): WebViewClient {
        return object : WebViewClient() {
            private val bridgeClient = BridgeWebViewClient(mBridgeWebView)
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The bridge client injects its JavaScript when the page finishes loading. Without
                // this call, the handlers registered in initListener would never receive calls.
                bridgeClient.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return bridgeClient.shouldOverrideUrlLoading(view, url)
            }

            /**
             * A null request becomes the string "null". Any URL the bridge does not consume falls
             * through to AgentWeb's default handling.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (bridgeClient.shouldOverrideUrlLoading(view, request?.url.toString())) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

        }
    }


    /**
     * Same delegation as createWebClient, but bound to the lookup view, and it scrapes each
     * finished page.
     */
    @SuppressLint("NewApi")
    private fun createQrWebClient(): WebViewClient {
        return object : WebViewClient() {
            private val bridgeClient = BridgeWebViewClient(mBridgeWebViewQr)
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                println("333333333333")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                println("44444444444444444")
                bridgeClient.onPageFinished(view, url)

                // 读取图书信息并通过 console 回传
                view?.loadUrl("javascript:" +
                        "var x=document.getElementById(\"info\");\n" +
                        "var bookkey=x.innerText;\n" +
                        "var isbn=\"\",bookmemo=\"\",json,list;\n" +
                        "x=document.getElementsByClassName(\"intro\");\n" +
                        "for(var i=0;i<x.length;i++){if(bookmemo==\"\"){bookmemo=x[i].innerText;}else{bookmemo=bookmemo+\"<br>\"+x[i].innerText;}}\n" +
                        "if(JSON.stringify(bookkey.toLowerCase()).indexOf(\"isbn\")>0)\n" +
                        "{\n" +
                        "\u00a0 \u00a0 json=\"\";\n" +
                        "\u00a0 \u00a0 list=bookkey.split(\"\\n\");\n" +
                        "\u00a0 \u00a0 for(var i=0;i<list.length;i++)\n" +
                        "\u00a0 \u00a0 {\n" +
                        "\u00a0 \u00a0 \u00a0 \u00a0 if(list[i].trim()==\"\") continue;\n" +
                        "\u00a0 \u00a0 \u00a0 \u00a0 if(json==\"\"){\n" +
                        "\u00a0 \u00a0 \u00a0 \u00a0 json=json+'\"'+list[i].split(':')[0]+'\"'+':'+'\"'+list[i].split(':')[1]+'\"'\n" +
                        "\t\t} else{\n" +
                        "\u00a0 \u00a0 \u00a0 \u00a0 json=json+','+'\"'+list[i].split(':')[0]+'\"'+':'+'\"'+list[i].split(':')[1]+'\"'\n" +
                        "\t\t}\n" +
                        "\u00a0 \u00a0 }\n" +
                        "\u00a0 \u00a0 json='{'+json+'}';\n" +
                        "\u00a0 \u00a0 console.log(json+'慧脑分隔@#'+bookmemo);\n" +
                        "}")

                // Images are re-enabled only after the script has been injected.
                mBridgeWebViewQr.settings.blockNetworkImage=false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                println("1111111111")
                return bridgeClient.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                println("22222222222222")
                if (bridgeClient.shouldOverrideUrlLoading(view, request?.url.toString())) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * The handler names must match the names the page uses when calling the bridge.
     */
    override fun initListener() {
        mBridgeWebView.registerHandler("getUser", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                // The login info is read before the change flag is reset to -1, so each change is
                // reported to the page once.
                val userInfo = JSONObject(preferencesHelper.getLoginInfo())
                userInfo.put("isChange", preferencesHelper.getChange())
                function.onCallBack(userInfo.toString())
                preferencesHelper.setChange(-1)
            }

        })
        // The flow is camera permission 100, then QrActivity on request code 1, then the raw scan
        // text returned to this callback.
        mBridgeWebView.registerHandler("getIsbn", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                isbnCallback = function
                PermissionGen.with(this@WebViewActivity)
                    .addRequestCode(100)
                    .permissions(
                        Manifest.permission.CAMERA
                    )
                    .request()
            }

        })
        mBridgeWebView.registerHandler("qrCode", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                qrCallback = function
                // Uses whatever the last scan stored; before any scan it searches with an empty
                // string.
                webViewModel.searchBook(isbn)
            }

        })
        mBridgeWebView.registerHandler("checkAddressRoll", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                val ajson= JSONObject(data)
                // data must be JSON containing strAddress. The picker opens with level 3 and isPer
                // 0, and a picked address is sent back through addressCallback.
                showAddressPicker( 3, 0,ajson.getString("strAddress"))
                addressCallback = function
            }

        })
        mBridgeWebView.registerHandler("checkTimeRoll", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                timeCallback = function
                val ajsop= JSONObject(data)
                // data must be JSON with initime, showtype and mgc, and optionally outtype.
                showTimePicker(ajsop)
            }

        })
        mBridgeWebView.registerHandler("systemSetting", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {


                // The outcome is handled in onActivityResult under request code 111.
                startActivityForResult(
                    Intent(
                        this@WebViewActivity,
                        SetupActivity::class.java
                    ), 111
                )
            }
        })
        mBridgeWebView.registerHandler("synUser", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                LogUtil.logDebug(data)
                // data must hold a perobjectjson object. It becomes the stored login info, and its
                // userName is saved separately. The page receives no reply.
                val userJson = JSONObject(data).getJSONObject("perobjectjson")
                preferencesHelper.setUserName(userJson.getString("userName"))
                preferencesHelper.setLoginInfo(userJson.toString())
            }

        })
        mBridgeWebView.registerHandler("addPlan", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                // title, date and memo are read from planJson only after permission 105 is
                // granted.
                planJson= JSONObject(data)
                planCallback=function
                PermissionGen.with(this@WebViewActivity)
                    .addRequestCode(105)
                    .permissions(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    )
                    .request()


            }
        })
        mBridgeWebView.registerHandler("getMap", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {

                // The reply comes from onActivityResult code 333. mapParam is replaced only when
                // data is non-null.
                mapCallback=function
                data?.let { mapParam = it }
            }
        })
        mBridgeWebView.registerHandler("getGps", GpsHandler)
        mBridgeWebView.registerHandler("getContact", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                contactCallback=function
                // On refusal, requestContactFail opens the system settings page for this app.
                PermissionGen.with(this@WebViewActivity)
                    .addRequestCode(104)
                    .permissions(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_PHONE_STATE
                    )
                    .request()
            }
        })
        mBridgeWebView.registerHandler("callWitcontact", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                // If the contact app is missing, only a toast is shown; the callback is not stored
                // and the page gets no answer.
                if (UIUtils.isPackageInstalled(this@WebViewActivity,"com.telrovan.witcontact")) {
                    witcontactCallback=function
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.putExtra("type", 1)
                    intent.putExtra("user", preferencesHelper.getUserName())
                    intent.putExtra("pwd", preferencesHelper.getUserPwd())
                    intent.putExtra("guid", preferencesHelper.getUserGuid())
                    intent.putExtra("isEasy", false)
                    // Explicit component in the other package. It receives the stored user name,
                    // password and guid, and its result comes back on code 122.
                    val cn = ComponentName("com.telrovan.witcontact",  "com.telrovan.witcontact" + ".WitcontactMainActivity")
                    intent.component = cn
                    startActivityForResult(intent, 122)
                }else{
                   showToast("抱歉，请先安装慧联系APP")
                }
            }
        })
        mBridgeWebView.registerHandler("witShare", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction) {
                val dataJsonString=  JSONObject(data)
                try {
                    // All five keys must be present. A missing key throws a JSONException, the
                    // empty catch swallows it, and no dialog appears.
                    val tp=dataJsonString.getString("tp")
                    val title=dataJsonString.getString("title")
                    val linkurl=dataJsonString.getString("linkurl")
                    val imgurl=dataJsonString.getString("imgurl")
                    val content=dataJsonString.getString("content")

                    shareDialog = ShareDialog(this@WebViewActivity, object : ShareDialog.OnClickBack {
                        override fun onShareFirst() {
                            // The first option shares to a WeChat chat and the third to Timeline.
                            // Both use linkurl, title and content, with the bundled share_logo as
                            // thumbnail.
                            WeChatShareUtil.getInstance(this@WebViewActivity).shareWebpage(linkurl,title,BitmapFactory.decodeResource(resources, R.mipmap.share_logo),content,SendMessageToWX.Req.WXSceneSession)
                            shareDialog!!.dismiss()
                        }

                        override fun onShareSecond() {}
                        override fun onShareThird() {
                            WeChatShareUtil.getInstance(this@WebViewActivity).shareWebpage(linkurl,title,BitmapFactory.decodeResource(resources, R.mipmap.share_logo),content,SendMessageToWX.Req.WXSceneTimeline)
                            shareDialog!!.dismiss()
                        }
                        override fun onShareFourth() {}
                        override fun onCancel() {}
                    })
                    // Anchored at the bottom centre of web_root.
                    shareDialog!!.showAtLocation(
                        findViewById<View>(R.id.web_root),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                    )
                } catch (ex: Exception) {

                }
            }

        })

    }

    @PermissionSuccess(requestCode = 100)
    private fun requestQrSuccess() {

        // The scan result comes back in onActivityResult under request code 1.
        startActivityForResult(Intent(this, QrActivity::class.java), 1)
    }

    @PermissionFail(requestCode = 100)
    fun requestQrFail() {
        toastError("拒绝权限无法开启该功能")

    }

    @PermissionSuccess(requestCode = 105)
    private fun requestEventSuccess() {

        // If planJson is null, nulls are passed for title, date and memo.
        var resBli=EventReminderUtils.addEventWithReminder(this@WebViewActivity,planJson?.getString("title"),planJson?.getString("date"),planJson?.getString("memo"))
        val retJson = JSONObject()
        retJson.put("status", 0)
        // The reply is result 1 with a success message when the event was added, otherwise -1 with
        // a failure message; status is always 0.
        retJson.put("result", if (resBli)1 else -1)
        retJson.put("message", if (resBli)"成功" else "失败")
        planCallback?.onCallBack(retJson.toString())
    }

    @PermissionFail(requestCode = 105)
    private fun requestEventFail() {
        toastError("拒绝权限无法开启该功能")

    }

    @PermissionSuccess(requestCode = 101)
    private fun requestPhotoSuccess() {
        // Gallery only, without a camera button, allowing one to nine images shown four per row.
        // Results return on request code 10000.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(9)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .previewImage(true)// 是否可预览图片
            .isCamera(false)// 是否显示拍照按钮
            .selectionMode(1)
            .isGif(false)//是否显示gif
            .minimumCompressSize(100)
            .forResult(10000)// 打开相册，结果以请求码10000返回

    }

    @PermissionFail(requestCode = 101)
    fun requestPhotoFail() {
        toastError("拒绝权限无法开启该功能")
        // Answering null ends the pending chooser, so the page can ask for files again.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    @PermissionSuccess(requestCode = 102)
    private fun requestGpsSuccess() {
    }

    @PermissionFail(requestCode = 102)
    private fun requestGpsFail() {
        toastError("拒绝权限无法开启该功能")

    }
    @PermissionSuccess(requestCode = 104)
    private fun requestContactSuccess() {
        val list = ContactUtils.getAllContacts(this)
            // The contact list is serialized with fastjson into a JSON array for the page.
            contactCallback?.onCallBack(JSON.toJSONString(list))

    }

    @PermissionFail(requestCode = 104)
    private fun requestContactFail() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Targets the app details page of the package named by this literal, not the running
        // package name.
        val uri = Uri.fromParts("package", "com.telrovan.witbook", null)
        intent.data = uri
        startActivity(intent)
    }

    @PermissionSuccess(requestCode = 103)
    private fun requestMapSuccess() {
    }

    @PermissionFail(requestCode = 103)
    private fun requestMapFail() {
        toastError("拒绝权限无法开启该功能")

    }



    override fun useDataBinding(): Boolean {
        return false
    }

    /**
     * Shared by both chooser paths. Request code 101 ties it to requestPhotoSuccess and
     * requestPhotoFail.
     */
    fun requestCameraPermission() {
        PermissionGen.with(this@WebViewActivity)
            .addRequestCode(101)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request()
    }


    private fun showAddressPicker(dlevel: Int, isPer: Int, currentAddress: String) {
        try {
            val size: Int
            val metrics = resources.displayMetrics
            // Popup size unit is the shorter screen side divided by 64 using integer division; for
            // example, 1080x2340 gives 1080 / 64 = 16.
            size = metrics.heightPixels.coerceAtMost(metrics.widthPixels)
            val sizeAdress: Int = size / 64
            PopwinAddress(sizeAdress, dlevel, isPer, currentAddress, findViewById(R.id.web_parent), this, object :
                PopwinAddress.IgetAddressEntity {
                override fun onAddressPicked(address: AddressEntity) {
                    try {
                        val retJson = JSONObject()
                        retJson.put("status", "0")
                        retJson.put("result", 1)
                        val message = JsonManager.beanToJsonObject(address)
                        retJson.put("message", message)
                        addressCallback?.onCallBack(retJson.toString())
                    } catch (e: Exception) {
                        // An error thrown while building the reply is rethrown from the listener,
                        // outside the outer catch, which only covers building the popup.
                        throw e
                    }
                }
            })

        } catch (e: Exception) {
            val err = e.message
            println(err)
        }

    }

    private fun showTimePicker(strJson:JSONObject){
        val w: Int
        val h: Int
        val strtimes: String
        try {
            val metrics = resources.displayMetrics
            w = metrics.widthPixels
            h = metrics.heightPixels
            // Without initime the picker is not shown and timeCallback is never answered.
            strtimes = strJson.getString("initime")
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }

        // Same sizing rule as the address picker: the shorter side divided by 64.
        val size: Int = w.coerceAtMost(h) / 64
        var initrmdate: Date? = null
        try {
            val simpleDateFormat1: SimpleDateFormat
            val simpleDateFormat2: SimpleDateFormat
            val simpleDateFormat3: SimpleDateFormat
            when {
                // Dashes plus colons mean date and time. One colon selects yyyy-MM-dd HH:mm, two
                // colons select yyyy-MM-dd HH:mm:ss, and any other count leaves the date unset.
                strtimes.contains("-") && strtimes.contains(":") -> {
                    var j = 0
                    for (i in strtimes.indices) {
                        if (strtimes[i] == ':') {
                            j++
                        }
                    }
                    when(j){
                        1->{
                            simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm")
                            initrmdate = simpleDateFormat1.parse(strtimes)
                        }
                        2-> {
                            simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            initrmdate = simpleDateFormat1.parse(strtimes)
                        }
                        else -> {

                        }
                    }

                }
                strtimes.contains("-") && !strtimes.contains(":") -> {
                    var strTm: String = strtimes
                    // A value shorter than 9 characters, such as a seven-character yyyy-MM, gets
                    // "-01" appended so it parses as the first day of that month.
                    if (strTm.length < 9) strTm = "$strTm-01"
                    simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd")
                    initrmdate = simpleDateFormat2.parse(strTm)
                }
                // Colons without dashes mean a time of day, parsed as HH:mm or HH:mm:ss; the date
                // part then comes from the formatter's default.
                !strtimes.contains("-") && strtimes.contains(":") -> {
                    var j = 0
                    for (i in strtimes.indices) {
                        if (strtimes[i] == ':') {
                            j++
                        }
                    }
                    when (j){
                        1->{
                                simpleDateFormat3 = SimpleDateFormat("HH:mm")
                                initrmdate = simpleDateFormat3.parse(strtimes)
                        }
                        2->{
                                simpleDateFormat3 = SimpleDateFormat("HH:mm:ss")
                            initrmdate = simpleDateFormat3.parse(strtimes)
                        }
                    }
                }
                else -> {
                }
            }
            // An unrecognized shape, or a colon count not handled above, falls back to the current
            // time.
            if (null == initrmdate) {
                initrmdate = Date()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (null == initrmdate) {
                initrmdate = Date()
            }
        }
        // outtype defaults to 1 when it is absent or not an integer.
        val outtype=  if (strJson.has("outtype")) { try { strJson.getInt("outtype")  }catch (ex:Exception){ 1  } }else 1
        try {
            // A missing showtype or mgc throws here, so no picker opens and timeCallback is not
            // answered.
            val showtype = strJson.getString("showtype")
            val mgc = strJson.getString("mgc")
            Log.d("timepc",strJson.toString())
            // initrmdate is non-null here because both the normal path and the catch path fall
            // back to the current time.
            popTimesel(size,mgc, outtype, findViewById(R.id.web_parent), initrmdate!!.time, this,showtype,object : popTimesel.Igettime {
                    override fun Gettime(enttime: popTimesel.enttime) {
                        val retJson = JSONObject()
                        retJson.put("status", "0")
                        retJson.put("result", 1)
                        val message = JsonManager.beanToJsonObject(enttime)
                        retJson.put("message", message)
                        timeCallback?.onCallBack(retJson.toString())
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // A cancelled scan sends nothing, so the page's getIsbn call stays unanswered.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                val res: String? = data?.getStringExtra("res")
                res?.apply {
                    // Each scan starts a new book, so nothing of the last one is answered again.
                    book = Book(1L, "", "", "", "", "", "", 0, "", "", "")
                    // A purely numeric scan such as "9781234567897" is stored as a Long. Anything
                    // else, such as "ABC-1", leaves book.isbn as the fresh Book has it.
                    toLongOrNull()?.let { book?.isbn = it }
                    isbn = this
                    // The page receives the raw scanned text, not the book object.
                    isbnCallback?.onCallBack(this)
                } ?: return

            }
            122->{
                // Result code -3 means the contact app reports no logged-in account; code 1
                // forwards its retJson extra to the page.
                if (resultCode == -3) {
                    toastError("该账号没有登录慧联系")
                }else if (resultCode==1){
                    val resScree:String?=data?.getStringExtra("retJson")
                    println(resScree)
                    witcontactCallback?.onCallBack(resScree)

                }

            }
            111 -> {

                 // Result code 1 closes this screen and opens the password login with isChange set
                 // to true. Result code 2 only closes this screen.
                 if (resultCode==1){
                    finish()
                    val bundle = Bundle()
                    bundle.putBoolean("isChange", true)
                    launchActivity(LoginPwdActivity::class.java, bundle)
                 }else if (resultCode==2){
                    finish()
                }
            }
            333->{
                val resJson:String?=data?.getStringExtra("json")
                mapCallback?.onCallBack(resJson)
                println(resJson)
            }
            10000 -> {
                try {
                    // Without a pending chooser there is nothing to answer.
                    if (null == filePathCallback) return
                    if (data != null) {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        if (selectList.isNotEmpty()) {
                            val fileList= arrayListOf<Uri>()
                            // Each picked image is compressed to WEBP, at most 640x480 and quality
                            // 75, into the app image directory, and the page receives the
                            // compressed files rather than the originals.
                            selectList.forEach { localMedia ->
                                val compressedFile =
                                    Compressor(this)
                                        .setMaxWidth(640)
                                        .setMaxHeight(480)
                                        .setQuality(75)
                                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                        .setDestinationDirectoryPath(
                                            UIUtils.getImageDirectory()
                                        )
                                        .compressToFile(File(localMedia.path))
                                val fileUri = Uri.fromFile(compressedFile)
                                fileList.add(fileUri)
                            }
                            val imgS = Array(fileList.size) { fileList[it] }
                            filePathCallback?.onReceiveValue(imgS)
                        }
                    } else {
                        // With no data returned, an empty array ends the chooser with no files
                        // selected.
                        filePathCallback?.onReceiveValue(arrayOf())
                    }
                    // Clearing the field stops a later result from answering a chooser that has
                    // already finished.
                    filePathCallback = null
                } catch (ex: Exception) {
                    print(ex.message)
                    // Any compression or file error ends the chooser with null.
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null

                }

            }
        }
    }
    /**
     * Keeps only digits and dots: "320页" gives "320" and "12.5元" gives "12.5".
     */
    private fun String.extractDigits() = this.filter { "0123456789.".indexOf(it) != -1 }
    /**
     * With no web history, a second press within 2000 ms of the previous one sends the user to the
     * home screen without finishing this screen. The timestamp is updated on every such press,
     * including the second one.
     */
    override fun onBackPressed() {
        if (finishOnBack) {
            this@WebViewActivity.finish()
        } else {
            if (mBridgeWebView.canGoBack()) {
                mBridgeWebView.goBack()
            } else {
                if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    val backHomeIntent = Intent(Intent.ACTION_MAIN)
                    backHomeIntent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(backHomeIntent)
                } else {
                    toast("再按一次退出程序")
                }
                lastBackPressTime = System.currentTimeMillis()

            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // PermissionGen uses the request code to call the matching @PermissionSuccess or
        // @PermissionFail method; without this forwarding none of those methods would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

}
