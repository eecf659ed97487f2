/*
 * Chains a JsBridge BridgeWebViewClient into a web view client and injects a book-extraction
 * script after each page load. onPageFinished first lets the bridge finish its own work and then
 * runs a script that reads the element with id "info" and all "intro" elements.
 * shouldOverrideUrlLoading gives the bridge first choice of each URL and falls back to the base
 * client only for the request-based overload. The script reports its result only through
 * console.log, so it reaches the app only through a chrome client that reads console messages.
 */
package com.telrovan.witbook.ui.qr

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.just.agentweb.WebViewClient

class QrWebViewClient(webView: BridgeWebView): WebViewClient() {

    /**
     * The bridge of the web view this client serves.
     */
    private val bridgeClient = BridgeWebViewClient(webView)

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        bridgeClient.onPageFinished(view, url)
        // Each non-blank line of the info text becomes a quoted pair of the text before the first
        // colon and the text up to the second colon, so "A: 1\nB: 2" gives {"A":" 1","B":" 2"}.
        // Intro texts are joined with "<br>", and nothing is logged unless the info text contains
        // "isbn" in any case.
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

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null" here, since toString is called on a nullable
        // value.
        if (bridgeClient.shouldOverrideUrlLoading(view, request?.url.toString())) {
            return true
        } else {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: String?): Boolean {
        // This string overload leaves the decision entirely to the bridge, with no fallback to the
        // base client.
        return bridgeClient.shouldOverrideUrlLoading(view, request)
    }
}
