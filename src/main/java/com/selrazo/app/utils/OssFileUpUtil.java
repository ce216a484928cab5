/*
 * Uploads a content URI as a multipart form to an endpoint chosen by dir and reports the returned
 * file address to an OssFileUpListener. fileUpload and fileUpload2 differ only in the declared
 * media type; both go through upload. upload builds a streaming body, posts it with the shared
 * OkHttp client and hands every outcome to the main looper. Listener callbacks therefore run on
 * the UI thread, and each request ends in either onUpSuccess or onUpFail.
 */
package com.selrazo.app.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.ui.JCBApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.json.JSONObject;

/**
 * 文件上传：把文件以表单字段 "file" 上传到后台 https://www.service.example/api/goods/{目录}/upload
 * （目录如 delivery、icon、id_card、resume、live_cover），响应的 data 为文件地址。
 * 结果在主线程回调。
 */
public class OssFileUpUtil {
    public Activity mContext;

    public OssFileUpUtil(Activity context) {
        this.mContext = context;
    }

    /**
     * 上传图片、文档
     */
    public static void fileUpload(Context context, String dir, Uri uri, OssFileUpListener listener) {
        upload(context, dir, uri, "application/octet-stream", listener);
    }

    /**
     * 上传视频
     */
    public static void fileUpload2(Context context, String dir, Uri uri, OssFileUpListener listener) {
        upload(context, dir, uri, "video/mp4", listener);
    }

    public static void upload(final Context context, String dir, final Uri uri, final String mediaType, final OssFileUpListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The form part is named after the last path segment, with "file" used when the URI has no
        // path; a path /images/media/42 gives the name 42.
        String path = uri.getPath() == null ? "file" : uri.getPath();
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        // 文件在发送请求时（OkHttp 的线程上）边读边写，不在调用线程读、也不整个读进内存；读失败走 onFailure
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(mediaType);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The stream is opened inside writeTo, so each time OkHttp writes the body the URI
                // is reopened, and try-with-resources closes it after every write.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    // openInputStream can return null, and turning that into an IOException stops
                    // an empty part from being sent.
                    if (in == null) throw new FileNotFoundException(uri.toString());
                    sink.writeAll(Okio.source(in));
                }
            }
        };
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/goods/" + dir + "/upload")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        // Uses the app-wide client from JCBApplication, so whatever timeouts and interceptors it
        // carries apply to uploads too.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUpFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String url = "";
                try {
                    // Any parse problem, including a body that is not JSON or no body at all, is
                    // swallowed and leaves url empty, which the main-thread step reports as
                    // failure.
                    JSONObject json = new JSONObject(response.body().string());
                    // Only code 200 inside the JSON counts, whatever the HTTP status: an HTTP 200
                    // with code 401 fails, and a missing code reads as 0.
                    if (json.optInt("code") == 200) {
                        url = json.optString("data");
                    }
                } catch (Exception ignored) {
                } finally {
                    // Closing in finally frees the connection even when reading or parsing throws.
                    response.close();
                }
                final String fileUrl = url;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty data string is also treated as failure, so a success always
                        // carries a non-empty address.
                        if (!TextUtils.isEmpty(fileUrl)) {
                            listener.onUpSuccess(fileUrl);
                        } else {
                            listener.onUpFail();
                        }
                    }
                });
            }
        });
    }
}
