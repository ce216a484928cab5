/*
 * Shows the result page after a successful application and routes the user onward. Back and
 * view-coupons close it, the latter after opening AssistCouponActivity. Re-apply either just
 * closes it when AssistApplyActivity.instance is set, or opens a new application form first and
 * then closes.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;

/**
 * 申请助农券结果
 */

public class AssistApplyResultActivity extends BaseActivity {
    @BindView(R.id.imgApplyResult)
    ImageView   imgApplyResult;//结果状态
    @BindView(R.id.tvApplyResult)
    TextView tvApplyResult;//申请结果
    @BindView(R.id.tvApplySummary)
    TextView tvApplySummary;//申请结果描述
    @BindView(R.id.tvReApply)
    TextView tvReApply;//重新申请
    @BindView(R.id.tvView)
    TextView tvView;//查看

    @OnClick(R.id.tv_back)
    public void tv_back() { this.finish(); }

    @OnClick(R.id.tvReApply)
    public void tvReApply() {
        // A non-null instance is taken to mean a form lies underneath, so finishing returns to it;
        // otherwise a new form is started before closing.
        if (AssistApplyActivity.instance != null) {
            this.finish();
        } else {
            startActivity(new Intent(this, AssistApplyActivity.class));
            this.finish();
        }

    }

    @OnClick(R.id.tvView)
    public void tvView() {
        startActivity(new Intent(this, AssistCouponActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_apply_result);
        // Binding must precede assistResultInit so it can use the view fields.
        unbinder = ButterKnife.bind(this);
        assistResultInit();
    }

    void assistResultInit() {

    }
}
