// Stand-in for com.tencent.smtt.sdk (a browser engine, not served by any registry): told when a
// page starts a download.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
