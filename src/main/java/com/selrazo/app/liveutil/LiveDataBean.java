/*
 * Concrete form of the live-item list wrapper, with Object as its type argument.
 */
package com.selrazo.app.liveutil;

public class LiveDataBean extends BaseInfoBean<Object> {
}
