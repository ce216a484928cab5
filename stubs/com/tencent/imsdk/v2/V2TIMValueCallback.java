// Stands in for the IM SDK (com.tencent.imsdk.v2), which cannot be had here: part of a small
// in-process replacement (login, profiles, conversations, groups, messages kept in memory).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
