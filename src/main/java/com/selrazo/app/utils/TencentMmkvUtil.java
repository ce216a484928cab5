/*
 * Shares one MMKV store with ID "MyID" through a lazily created singleton, with null-guarded
 * getters and setters for strings, booleans and ints. Each accessor reopens the store when the
 * field is null, which is the state clearAll leaves, so calls after clearAll work on the same
 * emptied store.
 */
package com.selrazo.app.utils;

import com.tencent.mmkv.MMKV;

public class TencentMmkvUtil {
    public MMKV mmkv;

    private TencentMmkvUtil() {
        mmkv = MMKV.mmkvWithID("MyID");
    }

    /**
     * The holder class is initialised on the first newInstance call, and JVM class initialisation
     * builds the instance once.
     */
    public static class SingletonHolder {
        public static final TencentMmkvUtil sInstance = new TencentMmkvUtil();
    }

    public static TencentMmkvUtil newInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * True only for null arguments; an empty string still counts as a value.
     */
    public final boolean isEmpty(String key, String value) {
        if (key == null || value == null) {
            return true;
        }
        return false;
    }

    public void setString(String key, String value) {
        if (isEmpty(key, value)) {
            return;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("MyID");
        }
        mmkv.encode(key, value);
    }

    public String getString(String key) {
        if (key == null) {
            return null;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("MyID");
        }
        // A missing key reads as an empty string; a null key returns null.
        return mmkv.decodeString(key, "");
    }

    public void setBoolean(String key, boolean value) {
        if (key == null) {
            return;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("MyID");
        }
        mmkv.encode(key, value);
    }

    public void setInt(String key, int value) {
        if (key == null) {
            return;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("MyID");
        }
        mmkv.encode(key, value);
    }

    public boolean getBoolean(String key) {
        if (key == null) {
            return false;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("MyID");
        }
        return mmkv.decodeBool(key, false);
    }

    public int getInt(String key) {
        if (key == null) {
            return -1;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("MyID");
        }
        // -1 is returned for a null key or a missing entry, so it can't be told apart from a
        // stored -1.
        return mmkv.decodeInt(key, -1);
    }

    public void clearAll() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("MyID");
        }
        if (mmkv != null) {
            mmkv.clearAll();
        }
        mmkv = null;
    }
}
