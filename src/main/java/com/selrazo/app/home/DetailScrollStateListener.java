/*
 * Declares one query implementers answer: whether the current touch belongs to a child.
 */
package com.selrazo.app.home;

public interface DetailScrollStateListener {
    boolean isChildTouchEvent();
}
