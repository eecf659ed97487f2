package com.othershe.dutil.callback;

import java.io.File;

/**
 * Stand-in for DUtil's download callback (not served here); the letters are the members the app
 * overrides. All calls arrive on the main thread.
 */
public interface DownloadCallback {
    /** The download is queued and about to connect. */
    void d();

    /** The download started: bytes so far, total bytes, percent done. */
    void g(long currentSize, long totalSize, float progress);

    /** More bytes arrived: bytes so far, total bytes, percent done. */
    void c(long currentSize, long totalSize, float progress);

    /** The whole file is written. */
    void f(File file);

    /** The download failed, with the reason. */
    void a(String error);

    void onPause();

    void onCancel();
}
