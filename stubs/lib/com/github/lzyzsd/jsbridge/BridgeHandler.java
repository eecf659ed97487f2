package com.github.lzyzsd.jsbridge;

/** Stand-in for JsBridge (not served here): answers a page's call to the handler's name. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
