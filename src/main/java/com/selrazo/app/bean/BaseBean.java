/*
 * Holds the code and msg fields that response classes inherit.
 */
package com.selrazo.app.bean;

/**
 * 接口返回的公共部分：code、msg
 */
public class BaseBean {
    /**
     * Primitive, so a missing code reads as 0, while a missing msg stays null.
     */
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
