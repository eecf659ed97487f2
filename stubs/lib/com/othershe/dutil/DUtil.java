package com.othershe.dutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.othershe.dutil.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for DUtil (not served here): downloads a url to a file with OkHttp on a background
 * thread and reports waiting, start, progress, the finished file or the error on the main thread.
 */
public final class DUtil {
    private DUtil() {
    }

    public static Builder init(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private String path;
        private String name;

        /** The url to fetch. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** The folder to write into. */
        public Builder path(String path) {
            this.path = path;
            return this;
        }

        /** The file name. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Threads to split the download over; one stream is used here. */
        public Builder childTaskCount(int threadCount) {
            return this;
        }

        /** Builds the download. */
        public Download build() {
            return new Download(url, new File(path, name));
        }
    }

    public static final class Download {
        private final String url;
        private final File file;
        private final Handler main = new Handler(Looper.getMainLooper());

        Download(String url, File file) {
            this.url = url;
            this.file = file;
        }

        /** Starts the download; start is reported, and handled, before any progress. */
        public void start(DownloadCallback callback) {
            main.post(callback::onWait);
            new Thread(() -> {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    CountDownLatch started = new CountDownLatch(1);
                    main.post(() -> {
                        callback.onStart(0, total, 0);
                        started.countDown();
                    });
                    started.await();
                    file.getParentFile().mkdirs();
                    long done = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long current = done;
                            main.post(() -> callback.onProgress(current, total, total > 0 ? current * 100f / total : 0));
                        }
                    }
                    main.post(() -> callback.onFinish(file));
                } catch (Exception e) {
                    main.post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }).start();
        }
    }
}
