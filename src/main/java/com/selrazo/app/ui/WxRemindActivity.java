/*
 * Shows a fixed WeChat reminder explanation screen with its own title and a back control that
 * closes the activity.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;

/**
 * 微信提醒说明
 */
public class WxRemindActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_remind);
        // Binding must follow setContentView so the title view exists; the unbinder is stored in a
        // field the activity inherits.
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("微信提醒");
    }
}
