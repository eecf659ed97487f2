package com.github.lzyzsd.jsbridge;

/** Stand-in for JsBridge (not served here): carries a handler's answer back to the calling page. */
public interface CallBackFunction {
    void onCallBack(String data);
}
