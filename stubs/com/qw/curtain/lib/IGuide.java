// Stand-in for Curtain (com.qw.curtain.lib): a small working replacement.
// IGuide: the guide being shown, as its callbacks see it.
package com.qw.curtain.lib;

import android.view.View;

public interface IGuide {
    /** A view of the layout given to Curtain.setTopView. */
    <T extends View> T findViewByIdInTopView(int id);

    void dismissGuide();
}
