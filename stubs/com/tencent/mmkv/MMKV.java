// Stand-in for MMKV (com.tencent.mmkv): a small working replacement. The served package holds only
// Android native libraries, which a JVM can't load; this key-value store keeps each MMKV instance in a
// SharedPreferences file of its own ("mmkv_" + id). initialize(context) must run first (start-up).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

/**
 * Each MMKV object holds only its id, and every read and write goes through prefs() to the
 * SharedPreferences file of that id in the context kept by initialize(). mmkvWithID builds a new
 * object on each call, so objects made with the same id share one store.
 */
public class MMKV {
    private static Context sContext;
    private final String mId;

    private MMKV(String id) {
        mId = id;
    }

    /** The store lives in the context given to the latest initialize(). */
    private SharedPreferences prefs() {
        return sContext.getSharedPreferences("mmkv_" + mId, Context.MODE_PRIVATE);
    }

    /** Returns the directory the stores live in. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Returns the shared_prefs folder beside the app's files directory, unlike MMKV, whose
        // default root is an mmkv folder inside the files directory.
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    /** Copies every entry of the preferences in; returns how many. */
    @SuppressWarnings("unchecked")
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        editor.commit();
        return all.size();
    }

    public boolean encode(String key, String value) {
        // Every encode commits at once on the calling thread and returns whether the write reached
        // disk, where MMKV writes to a memory-mapped file.
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    /** A double is kept as the long of its bits. */
    public boolean encode(String key, double value) {
        return prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return prefs().edit().putStringSet(key, value).commit();
    }

    /** A Parcelable is kept as the Base64 text of its marshalled parcel. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return prefs().edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).commit();
        } finally {
            parcel.recycle();
        }
    }

    // A key stored under another type reads as the default.
    public String decodeString(String key, String defaultValue) {
        try {
            return prefs().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs().getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        try {
            return prefs().contains(key) ? Double.longBitsToDouble(prefs().getLong(key, 0)) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** The stored parcel read back through the class's CREATOR; null when absent or unreadable. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String text = decodeString(key, null);
        if (text == null || tClass == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void clearAll() {
        prefs().edit().clear().commit();
    }
}
