/*
 * Wraps the process-wide default MMKV store in one lazily created shared instance, with typed put
 * and get calls that pick an MMKV encoder or decoder from the runtime type of the value or
 * default. The first construction copies any entries still in the "set" SharedPreferences file
 * into MMKV and then empties that file. A value should be read back with a default of the same
 * boxed type as the stored value.
 */
package com.selrazo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.selrazo.app.ui.JCBApplication;
import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

public class SpUtils {

    public final MMKV mmkv;

    public static SpUtils INSTANCE;

    /**
     * The outer null test skips locking once INSTANCE exists. The inner test stops two threads
     * that both saw null from each building an instance.
     */
    public static SpUtils get() {
        if (INSTANCE == null) {
            synchronized ("set") {
                if (INSTANCE == null) {
                    INSTANCE = new SpUtils();
                }
            }
        }
        return INSTANCE;
    }

    public SpUtils() {
        mmkv = MMKV.defaultMMKV();
        SharedPreferences sp = JCBApplication.getInstance().getSharedPreferences("set", Context.MODE_PRIVATE);
        Map<String, ?> all = sp.getAll();
        // Migrate old SharedPreferences data into MMKV once
        if (!all.isEmpty()) {
            // Import runs before clear, so clearing only discards entries already copied.
            mmkv.importFromSharedPreferences(sp);
            sp.edit().clear().apply();
        }
    }

    public <T> void putValue(String key, T value) {
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else if (value instanceof Set) {
            mmkv.encode(key, (Set) value);
        } else if (value instanceof Parcelable) {
            mmkv.encode(key, (Parcelable) value);
        } else {
            // Null is stored as an empty string and any other unlisted type as its toString()
            // text, so either can only be read back as a String.
            mmkv.encode(key, value == null ? "" : value.toString());
        }
    }

    public <T> T getValue(String key, T defVal) {
        // A null default takes the String branch.
        if (defVal instanceof String || defVal == null) {
            String defV = (String) defVal;
            return (T) mmkv.decodeString(key, defV);
        } else if (defVal instanceof Integer) {
            return (T) Integer.valueOf(mmkv.decodeInt(key, (Integer) defVal));
        } else if (defVal instanceof Boolean) {
            return (T) Boolean.valueOf(mmkv.decodeBool(key, (Boolean) defVal));
        } else if (defVal instanceof Float) {
            return (T) Float.valueOf(mmkv.decodeFloat(key, (Float) defVal));
        } else if (defVal instanceof Long) {
            return (T) Long.valueOf(mmkv.decodeLong(key, (Long) defVal));
        } else if (defVal instanceof Double) {
            return (T) Double.valueOf(mmkv.decodeDouble(key, (Double) defVal));
        } else if (defVal instanceof Parcelable) {
            // The default instance only supplies the class to decode and is never returned itself.
            return (T) mmkv.decodeParcelable(key, ((Parcelable) defVal).getClass());
        }
        // Defaults of any other type, such as a Set, give null.
        return null;
    }
}
