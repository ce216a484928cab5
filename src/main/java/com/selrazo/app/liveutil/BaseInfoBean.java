/*
 * Wraps a list of live items in the field data, whatever T is.
 */
package com.selrazo.app.liveutil;

import java.util.List;

public class BaseInfoBean<T> {

    public List<LiveItemBean> data;

    public List<LiveItemBean> getData() {
        return data;
    }

}
