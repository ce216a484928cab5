// Stands in for TUIKit (TUICore), which cannot be had here: part of a small working replacement
// over the in-process IM service (stubs/com/tencent/imsdk/v2).
package com.tencent.qcloud.tuicore.component.action;

public interface PopActionClickListener {
    /** position: the action's index in the menu; data: the PopMenuAction clicked. */
    void onActionClick(int position, Object data);
}
