// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a small working replacement.
// RefreshHeader: the view shown above the content while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The view the layout puts above its content. */
    View getView();

    /** One of the SmartRefreshLayout.STATE_* values. */
    void onStateChanged(int state);
}
