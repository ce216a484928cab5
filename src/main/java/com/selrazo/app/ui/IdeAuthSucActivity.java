/*
 * Shows a screen whose title-bar right button is made visible and labelled from update_pwd_done;
 * tapping that button finishes the activity. The title, back and right views are fields inherited
 * from BaseActivity, and every click also passes through BaseActivity's onClick first.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.view.View;

import com.selrazo.app.R;

public class IdeAuthSucActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ide_auth_success);
        sucInit();
    }

    public void sucInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.setting_real));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvRight = findViewById(R.id.tv_submit);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.update_pwd_done));
        mTvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            finish();
        }
    }
}
