/*
 * Turns a file or content Uri from a file picker into a local path. File Uris return their path.
 * Content Uris are queried once for a data column path or a display name. When no data path
 * exists, the content is copied into the cache directory under that name.
 */
package com.selrazo.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择文件返回的 Uri 转成文件路径
 */
public class ContentUriUtil {

    /**
     * file:// 直接取路径；content:// 有 _data 列时用它，否则把内容复制到缓存目录（保留原文件名）
     * 并返回复制后的路径。失败时返回空串。
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // "file" is the cache name used when the query fails or gives no display name.
        String name = "file";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex("_data");
                if (dataIndex >= 0 && cursor.getString(dataIndex) != null) {
                    return cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    // Keeping only getName of the display name drops any directory parts, so the
                    // copy stays inside the cache directory.
                    name = new File(cursor.getString(nameIndex)).getName();
                }
            }
        } catch (Exception ignored) {
        }
        // A later copy with the same name overwrites the earlier one.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
