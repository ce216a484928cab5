// Stands in for the TPNS push SDK (com.tencent.android.tpush): a plain stand-in. The push service
// can't be reached here: registration and account binding report failure, no token is given.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
