/*
 * Persists string lists in a named private SharedPreferences file, with one JSON array per tag,
 * using Gson in both directions. A single Editor is created in the constructor and reused by every
 * write, and each write commits synchronously.
 */
package com.selrazo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存字符串列表（搜索历史等）到 SharedPreferences，列表以 JSON 存在 tag 下。
 */
public class ListDataSave {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public ListDataSave(Context mContext, String preferenceName) {
        preferences = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 保存List
     */
    public void setDataList(String tag, List<String> datalist) {
        // A null list is ignored and leaves any stored value in place; an empty list is stored as
        // an empty JSON array.
        if (null == datalist) {
            return;
        }
        editor.putString(tag, new Gson().toJson(datalist));
        // commit writes on the calling thread and blocks until the disk write is done.
        editor.commit();
    }

    /**
     * 获取List，没有保存过时返回空列表
     */
    public List<String> getDataList(String tag) {
        List<String> datalist = new ArrayList<>();
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        // The result is copied into a fresh ArrayList so callers can modify it; a stored JSON null
        // parses to null and yields the empty list.
        List<String> saved = new Gson().fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());
        if (saved != null) {
            datalist.addAll(saved);
        }
        return datalist;
    }

    /**
     * 清空保存的列表
     */
    public void clearData(String tag, List<String> datalist) {
        editor.remove(tag);
        editor.commit();
    }
}
