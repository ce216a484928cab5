/*
 * Screen shown when there is no network. It offers a back action that closes the screen and a
 * settings action that opens the system Wi-Fi network picker.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;

/**
 * 没有网络提醒的页面
 */

public class NoNetWorkActivity extends BaseActivity {

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tvNetSetting)
    public void tvNetSetting() {
        Intent mIntent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonetwork);
        // Binding has to follow setContentView so that the views exist.
        unbinder = ButterKnife.bind(this);
    }

}
