/*
 * Adds no members; it is a distinct type carrying only what BaseBean declares.
 */
package com.selrazo.app.bean.formatbean;

public class BidCusBean extends com.selrazo.app.bean.BaseBean {
}
