// Stands in for TUIKit (TUICore), which cannot be had here: part of a small working replacement
// over the in-process IM service (stubs/com/tencent/imsdk/v2).
// A popup list of actions (icon and name) under the attach view; a click calls the action's listener.
package com.tencent.qcloud.tuicore.component.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    private final Activity activity;
    private final View attach;
    private final List<PopMenuAction> actions = new ArrayList<>();
    private PopupWindow popup;

    public Menu(Activity activity, View attach) {
        this.activity = activity;
        this.attach = attach;
    }

    public void setMenuAction(List<PopMenuAction> menuActions) {
        actions.clear();
        if (menuActions != null) actions.addAll(menuActions);
    }

    public void show() {
        hide();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.DKGRAY);
        int pad = ScreenUtil.dip2px(12);
        for (int i = 0; i < actions.size(); i++) {
            final int position = i;
            final PopMenuAction action = actions.get(i);
            TextView item = new TextView(activity);
            item.setText(action.getActionName());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad, pad, pad * 2, pad);
            item.setCompoundDrawablePadding(pad);
            if (action.getIconResId() != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.getActionClickListener() != null) {
                        action.getActionClickListener().onActionClick(position, action);
                    }
                }
            });
            list.addView(item);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(attach);
    }

    public void hide() {
        if (popup != null && popup.isShowing()) popup.dismiss();
        popup = null;
    }
}
