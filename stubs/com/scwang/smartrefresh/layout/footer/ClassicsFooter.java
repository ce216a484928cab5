// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a small working replacement.
// ClassicsFooter: a text line that tells the pull-to-load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    protected TextView mTitleText;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * This stub shows only a centred title line, where the library's classics footer also has an
     * arrow and a progress spinner.
     */
    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setTextColor(0xFF666666);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                mTitleText.setText("释放立即加载");
                break;
            case SmartRefreshLayout.STATE_WORKING:
                mTitleText.setText("正在加载...");
                break;
            case SmartRefreshLayout.STATE_FINISHED:
                mTitleText.setText("加载完成");
                break;
            default:
                mTitleText.setText("上拉加载更多");
                break;
        }
    }
}
