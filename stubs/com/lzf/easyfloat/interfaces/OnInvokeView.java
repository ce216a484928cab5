// Stand-in for EasyFloat (com.lzf.easyfloat): a small working replacement.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    /** Called with the float's inflated layout, before it shows. */
    void invoke(View view);
}
