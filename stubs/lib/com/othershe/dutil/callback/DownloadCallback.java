package com.othershe.dutil.callback;

import java.io.File;

/**
 * Stand-in for DUtil's download callback (not served here); all calls arrive on the main thread.
 */
public interface DownloadCallback {
    /** The download is queued and about to connect. */
    void onWait();

    /** The download started: bytes so far, total bytes, percent done. */
    void onStart(long currentSize, long totalSize, float progress);

    /** More bytes arrived: bytes so far, total bytes, percent done. */
    void onProgress(long currentSize, long totalSize, float progress);

    /** The whole file is written. */
    void onFinish(File file);

    /** The download failed, with the reason. */
    void onError(String error);

    void onPause();

    void onCancel();
}
