package com.github.lzyzsd.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for JsBridge's client (not served here): puts the bridge script into each finished page
 * and turns the page's yy://call/ urls into handler calls on the bridge web view.
 */
public class BridgeWebViewClient extends WebViewClient {
    static final String SCHEME = "yy://call/";

    private static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var seq=0,callbacks={};"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id='cb_'+(++seq)+'_'+Date.now();callbacks[id]=callback;"
            + "var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + SCHEME + "'+encodeURIComponent(name)+'?id='+encodeURIComponent(id)"
            + "+'&data='+encodeURIComponent(typeof data==='string'?data:JSON.stringify(data||{}));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.remove();},0);},"
            + "_handleResponse:function(id,answer){var c=callbacks[id];if(c){c(answer);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view != null) {
            // Injects an inline script on every finished page, unlike JsBridge, which loads its
            // script file from assets.
            view.loadUrl(BRIDGE_JS);
        }
    }

    /** Claims the bridge's own urls, each a handler call; every other url is left to the caller. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        webView.dispatch(Uri.decode(uri.getPath().substring(1)), uri.getQueryParameter("data"), uri.getQueryParameter("id"));
        return true;
    }
}
