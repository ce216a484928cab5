/*
 * IOException for an empty result, so IOException handlers also catch it.
 */
package com.selrazo.app.liveutil;

import java.io.IOException;

/**
 * 返回结果为空异常
 */
public class ResponseEmptyException extends IOException {

    public ResponseEmptyException(String msg) {
        super(msg);
    }

}
