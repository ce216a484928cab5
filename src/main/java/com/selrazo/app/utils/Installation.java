/*
 * Gives each install a stable identifier. id() lazily reads a UUID string from a file in the app's
 * private files directory, first writing a fresh random UUID there if the file is absent, and
 * caches the result in sID. The method is synchronized so two first calls cannot both create the
 * file, and any I/O failure comes out as a RuntimeException.
 */
package com.selrazo.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备标识：首次调用时生成一个 UUID 存到私有目录的 INSTALLATION 文件，以后一直用它（卸载后重新生成）。
 */
public class Installation {
    /**
     * Cache of the file's contents; once it is set, later calls skip the disk entirely.
     */
    public static String sID = null;
    public static final String INSTALLATION = "INSTALLATION";

    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    public static String readInstallationFile(File installation) throws java.io.IOException {
        try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
            // Reads the whole file as the id; the int cast of the length is enough for the
            // 36-character UUID string written below.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public static void writeInstallationFile(File installation) throws java.io.IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
