/*
 * IOException for an HTTP status other than 200; catching IOException covers it too.
 */
package com.selrazo.app.liveutil;

import java.io.IOException;

/**
 * HTTP接口响应状态码非"200"异常
 */
public class UnExpectedResponseCodeException extends IOException {

    public UnExpectedResponseCodeException(String msg) {
        super(msg);
    }

}
