// Stands in for the TPNS push SDK (com.tencent.android.tpush): a plain stand-in. The push service
// can't be reached here: registration and account binding report failure, no token is given.
// Callbacks come on the main thread after the call returns.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class XGPushManager {
    private static final int ERROR_SERVICE_UNAVAILABLE = -1;

    public enum AccountType {
        UNKNOWN(0);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AccountInfo {
        public final int accountType;
        public final String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        fail(callback, "push service unavailable: no token");
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        fail(callback, "push service unavailable: not registered");
    }

    public static void upsertAccounts(Context context, List<AccountInfo> accountInfoList, XGIOperateCallback callback) {
        fail(callback, "push service unavailable: not registered");
    }

    private static void fail(final XGIOperateCallback callback, final String msg) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(null, ERROR_SERVICE_UNAVAILABLE, msg);
            }
        });
    }
}
