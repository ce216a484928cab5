/*
 * Null-check helpers that return the argument unchanged, so a check fits inline; a null throws
 * NullPointerException with the default or the given message.
 */
package com.selrazo.app.liveutil;

/**
 * Description : 断言不可为null
 */
public class Preconditions {

    public static <T> T checkNotNull(final T reference) {
        return checkNotNull(reference, "Argument must not be null");
    }

    public static <T> T checkNotNull(final T reference, final String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

}
