package com.selrazo.app.inter;

/**
 * 文件上传结果（主线程回调）
 */
public interface OssFileUpListener {
    /**
     * @param url 上传后文件的地址
     */
    void onUpSuccess(String url);

    void onUpFail();
}
