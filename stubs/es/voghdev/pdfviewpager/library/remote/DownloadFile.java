// Stand-in for PdfViewPager (es.voghdev.pdfviewpager): a small working replacement.
// DownloadFile: downloads a url to a file through OkHttp and reports progress, success or failure
// to its Listener on the main thread.
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the url through OkHttp and streams the body to destinationPath in 8 KB chunks, reporting
 * bytes so far after each chunk and then success. A malformed url, a network error, a non-2xx or
 * bodyless response and any write error each end in onFailure. Every listener call is posted to
 * the main looper.
 */
public class DownloadFile {
    public interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }

    private final OkHttpClient mClient;
    private final Listener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DownloadFile(OkHttpClient client, Listener listener) {
        mClient = client;
        mListener = listener;
    }

    public void download(final String url, final String destinationPath) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(e);
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    final int total = (int) body.contentLength();
                    File file = new File(destinationPath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        int done = 0;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            final int progress = done;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onProgressUpdate(progress, total);
                                }
                            });
                        }
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onSuccess(url, destinationPath);
                        }
                    });
                } catch (Exception e) {
                    fail(e);
                }
            }
        });
    }

    private void fail(final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFailure(e);
            }
        });
    }
}
