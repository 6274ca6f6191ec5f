// Stand-in for com.tencent.smtt.sdk (a browser engine, not served by any registry): decides how
// the WebView follows a link.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
