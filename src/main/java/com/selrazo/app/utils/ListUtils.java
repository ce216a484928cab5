/*
 * Null-safe emptiness check for any Collection, so callers need not test for null first.
 */
package com.selrazo.app.utils;

import java.util.Collection;

/**
 * 列表工具
 */
public class ListUtils {

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
