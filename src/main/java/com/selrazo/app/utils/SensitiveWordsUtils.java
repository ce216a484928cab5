/*
 * Holds a replaceable set of banned substrings and checks text by plain substring search, which is
 * case-sensitive and ignores word boundaries.
 */
package com.selrazo.app.utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 敏感词（广告式信息关键词）检查
 */
public class SensitiveWordsUtils {

    public static Set<String> sensitiveWords = new HashSet<>();

    /**
     * 设置敏感词库（替换原有的）
     */
    public static void init(Set<String> words) {
        Set<String> set = new HashSet<>();
        for (String word : words) {
            // Empty words are skipped because every string contains the empty string, which would
            // flag all text; a null set passed to init throws.
            if (!TextUtils.isEmpty(word)) {
                set.add(word);
            }
        }
        sensitiveWords = set;
    }

    /**
     * 文本中是否含有敏感词
     */
    public static boolean contains(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String word : sensitiveWords) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
