/*
 * Writes and reads whole UTF-8 text files in the app's private files directory by name, so a
 * string saved by one method reads back unchanged through the other.
 */
package com.selrazo.app.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读写应用私有目录（files）下的文件，如地址库 city.json、敏感词库 sensitiveWords.json
 */
public class FileSaveUtils {

    /**
     * 保存（覆盖）
     */
    public static void saveDataToPrivateFile(Context context, String fileName, String data) {
        // MODE_PRIVATE replaces any earlier content. Errors are only printed, so the caller cannot
        // tell whether the save happened.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取，文件不存在或读取失败时返回空串
     */
    public static String loadDataFromPrivateFile(Context context, String fileName) {
        try (FileInputStream in = context.openFileInput(fileName)) {
            // Bytes are collected before decoding, so a multi-byte UTF-8 character split across
            // two 4096-byte reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing file and an empty file both give "", so callers cannot tell them apart.
            return "";
        }
    }
}
