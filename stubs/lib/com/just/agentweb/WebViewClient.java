package com.just.agentweb;

/** Stand-in for AgentWeb's web view client (not served here): the platform client as it is. */
public class WebViewClient extends android.webkit.WebViewClient {
}
