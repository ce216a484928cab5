/*
 * Wraps a payment result map by copying its resultStatus and result entries into fields; other
 * keys are ignored, and a null map leaves both fields null.
 */
package com.selrazo.app.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果（payV2 返回的 Map）
 */
public class PayResult {
    public String resultStatus;
    public String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A missing key leaves its field null, so callers should null-check before comparing the
        // status.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    /**
     * 9000 为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
