/*
 * Downloads a URL to a file through the shared OkHttp client in JCBApplication. A shared instance
 * enqueues the request. The callback creates the target directory, streams the body to the file
 * while reporting percentage progress, and then reports success or failure to the listener.
 * Listener calls do not run on the main thread, so UI updates must be posted.
 */
package com.selrazo.app.utils;

import com.selrazo.app.ui.JCBApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载（如小程序 wgt 包），经 JCBApplication.client。回调在 OkHttp 的线程上。
 */
public class DownloadUtil {
    public static DownloadUtil downloadUtil;

    /**
     * Returns the shared instance, creating it on the first call; it has no fields, so every
     * download is independent.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url          下载地址
     * @param destFileDir  保存目录（不存在时创建）
     * @param destFileName 保存的文件名
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors such as timeouts arrive here before any directory or file is
                // created.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(destFileDir);
                // A failed mkdirs is not checked here; the later FileOutputStream then fails and
                // is reported as a download failure.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    // A non-2xx status becomes an IOException carrying the code and URL, so it
                    // reaches onDownloadFailed like any other error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    // OkHttp gives -1 when the length is unknown, and then no progress is
                    // reported.
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    int len;
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // 下载中，进度 0-100
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                        fos.flush();
                    }
                    // Success is reported only after the streams are closed, so the file is
                    // complete.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // A partly written file stays on disk when the copy fails midway.
                    listener.onDownloadFailed(e);
                } finally {
                    // Closing the response in finally releases the connection whether the copy
                    // succeeded or failed.
                    response.close();
                }
            }
        });
    }

    /**
     * Receives progress calls during the copy, then a success or failure call.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
