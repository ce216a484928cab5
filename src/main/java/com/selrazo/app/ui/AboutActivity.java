/*
 * Shows the about screen: the app version prefixed with "V_", and three rows that open a phone
 * action, the registration agreement or the privacy policy. onCreate inflates the layout before
 * init() looks up views, and onClick routes each tap by view id.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

/**
 * 关于我们：版本号、客服电话、用户协议和隐私政策
 */
public class AboutActivity extends BaseActivity {

    public TextView mTvVersion;
    public RelativeLayout mRlPhone, mRlAgreement, mRlPrivacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init();
    }

    /**
     * Sets the title and back fields inherited from BaseActivity, so it must run after
     * setContentView. The activity is the click listener for every row, and onClick tells the rows
     * apart by id.
     */
    @SuppressLint("SetTextI18n")
    public void init() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("关于我们");
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvVersion = findViewById(R.id.tv_about_version);
        mTvVersion.setText("V_" + Utils.getVersion(this));
        //客服电话
        mRlPhone = findViewById(R.id.rl_about_phone);
        mRlPhone.setOnClickListener(this);
        //用户协议
        mRlAgreement = findViewById(R.id.rl_about_agreement);
        mRlAgreement.setOnClickListener(this);
        //隐私政策
        mRlPrivacy = findViewById(R.id.rl_about_privacy);
        mRlPrivacy.setOnClickListener(this);
        //客服电话从服务端获取
        getCustomerInfo();
    }

    /**
     * Packs the document type, its title and a fixed flag of "1" into a Bundle for
     * WebViewDetailActivity. onClick passes "1" for the registration agreement and "2" for the
     * privacy policy.
     */
    public void agreement(String type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("flag", "1");
        WebViewDetailActivity.openActivity(this, bundle);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first on every click, before the id switch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_about_phone:
                customerView(GlobalVar.jcbPhoneNum);
                break;
            case R.id.rl_about_agreement:
                agreement("1", "注册协议");
                break;
            case R.id.rl_about_privacy:
                agreement("2", "隐私政策");
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
