/*
 * Shows a simple screen with a white, light status bar and a bold dark title, and closes when the
 * back icon or system back is used. onCreate sets the layout, binds views with ButterKnife and
 * then styles them in init; onDestroy releases the binding. Two static helpers start the screen,
 * one of them forwarding a bundle of extras.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.utils.StatusBarUtil;

public class DemoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        // The layout must be set before binding, because bind looks views up in the content view,
        // and init needs tv_title already bound.
        setContentView(R.layout.activity_demo);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.white);
        // The light status bar flag draws dark icons so they stay visible on the white bar set
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        tv_title.setText("交易快照");
        tv_title.setTypeface(null, Typeface.BOLD);
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because unbinder is only assigned once bind has run in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static void openActivity(Context mContext) {
        Intent mIntent = new Intent(mContext, DemoActivity.class);
        mContext.startActivity(mIntent);
    }

    public static void openActivity(Context mContext, Bundle mBundle) {
        Intent mIntent = new Intent(mContext, DemoActivity.class);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);
    }
}
