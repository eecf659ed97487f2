package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's web view (not served here). A page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback); the script that BridgeWebViewClient
 * puts into each loaded page sends the call as a yy:// url, the client hands it to {@link #dispatch},
 * and the handler registered under that name answers through the page's callback.
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Runs the named handler; its answer calls back the page's function kept under callbackId. */
    void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        // An unknown name is dropped, unlike JsBridge, which hands it to its default handler.
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> loadUrl("javascript:WebViewJavascriptBridge._handleResponse("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ");"));
    }
}
