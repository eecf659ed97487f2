package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Stand-in for AgentWeb's chrome client (not served here): the platform client plus the older
 * file-chooser entry points, which by default refuse the choice.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg);
    }
}
