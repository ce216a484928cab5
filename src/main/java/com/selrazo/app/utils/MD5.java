/*
 * Hashes a byte array with MD5 and renders the 16-byte digest as 32 hex characters, two per byte,
 * high nibble first.
 */
package com.selrazo.app.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5 {

    /**
     * 字节数组的 MD5，32 位小写十六进制；失败时返回 null
     */
    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // >>> promotes the signed byte to int before shifting, so the & 0xf mask removes
                // the sign bits; for b = 0xAB (-85) this gives 'a', and the next line gives 'b'.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
