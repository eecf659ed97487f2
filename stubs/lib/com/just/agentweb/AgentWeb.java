package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb (not served here): places the given web view in the given parent with the
 * given layout params, sets its clients and loads the url.
 */
public final class AgentWeb {
    /** The security check that AgentWeb applies to script interfaces; nothing is checked here. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Builder builder;

    private AgentWeb(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /** Loads the url into the placed web view. */
    public AgentWeb go(String url) {
        builder.webView.loadUrl(url);
        return this;
    }

    /** The placed web view is ready as soon as it is built. */
    public AgentWeb ready() {
        return this;
    }

    public static final class Builder {
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebChromeClient chromeClient;
        private android.webkit.WebViewClient webViewClient;
        private WebView webView;

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Keeps the platform's own page-load display; no indicator view is added. */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public Builder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            return this;
        }

        /** Sets the clients and adds the web view to its parent. */
        public AgentWeb createAgentWeb() {
            // Needs setWebView first, unlike AgentWeb, which makes its own web view when none is
            // set.
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(webViewClient);
            parent.addView(webView, layoutParams);
            return new AgentWeb(this);
        }
    }
}
