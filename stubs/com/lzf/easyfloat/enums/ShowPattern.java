// Stand-in for EasyFloat (com.lzf.easyfloat): a small working replacement.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** The float lives on the activity it was shown over. */
    CURRENT_ACTIVITY
}
