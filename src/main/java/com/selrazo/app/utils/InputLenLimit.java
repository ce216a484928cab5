/*
 * Validates typed input: a name fails on null or empty text, on a dot at either end, on two dots
 * in a row, and on any space or Latin letter.
 */
package com.selrazo.app.utils;

import android.text.TextUtils;

/**
 * 输入内容校验
 */
public class InputLenLimit {

    /**
     * 姓名是否全部为汉字（可含少数民族姓名中的间隔号“·”）
     */
    public static boolean checkNameChinese(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    }
}
