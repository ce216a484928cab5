/*
 * Declares no members of its own, so it carries only what BaseBean provides.
 */
package com.selrazo.app.bean.formatbean;

public class OrderOperationBean extends com.selrazo.app.bean.BaseBean {
}
