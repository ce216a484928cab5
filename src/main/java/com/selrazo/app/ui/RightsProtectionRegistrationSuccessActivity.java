/*
 * Shows the screen confirming a rights registration, with a title and a button that opens the
 * progress view for the same case. The case id comes from the intent extras, and lookProgress
 * forwards it and then finishes this screen.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.utils.StatusBarUtil;

/**
 * 维权登记成功：可查看该案件的维权进度
 */
public class RightsProtectionRegistrationSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Starts as an empty string and stays empty when the intent has no extras or no "caseId", so
     * it is never null when forwarded.
     */
    public String mCaseId = "";

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    /**
     * 查看维权进度
     */
    @OnClick(R.id.tv_look_progress)
    public void lookProgress() {
        // This screen is finished after launching the progress screen, so pressing back there
        // skips the confirmation.
        Bundle bundle = new Bundle();
        bundle.putString("caseId", mCaseId);
        MyRightsProtectionDetailActivity.openActivity(this, bundle);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rights_protection_registration_success);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("登记成功");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        // The null check keeps onCreate from throwing when the screen is opened without a bundle.
        if (getIntent().getExtras() != null) {
            mCaseId = getIntent().getExtras().getString("caseId", "");
        }
    }

    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RightsProtectionRegistrationSuccessActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
