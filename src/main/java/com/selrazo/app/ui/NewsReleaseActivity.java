/*
 * Shows the submission contact screen: after binding views it titles the page and copies the
 * submission email and phone number from GlobalVar's static fields into two text views. The back
 * control finishes the activity, and onDestroy releases the bindings made in onCreate.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

/**
 * 资讯投稿：投稿邮箱与投稿微信（客服热线接口 helper 的 artEmail / artWechat）
 */
public class NewsReleaseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tvEmail)
    public TextView tvEmail;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_release);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("我要投稿");
        // GlobalVar 的投稿热线由 getCustomerInfo() 写入
        tvEmail.setText(GlobalVar.newsEmail);
        // Both values are read once here, so changes to GlobalVar after creation do not refresh
        // the screen.
        tvPhone.setText(GlobalVar.newsPhoneNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
