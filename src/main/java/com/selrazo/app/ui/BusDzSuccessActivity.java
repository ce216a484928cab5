/*
 * Result screen with two ways forward: busListClick opens BusinessListActivity and busRelCLick
 * opens BusOppCusActivity. Each finishes this screen so that back does not return here, and the
 * back view simply finishes it.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.R;

/**
 * 招标制成功
 */
public class BusDzSuccessActivity extends BaseActivity {

    public TextView mTvTitle;
    public TextView mTvBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_dz_success);

        init();
    }

    public void init(){
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.bus_dz_tj));

        mTvBack = findViewById(R.id.tv_back);
        // The activity itself handles the click; onClick below calls the base handler first, then
        // finishes for tv_back.
        mTvBack.setOnClickListener(this);
    }

    public void busListClick(View view){
        startActivity(new Intent(this, BusinessListActivity.class));
        finish();
    }

    public void busRelCLick(View view){
        startActivity(new Intent(this,BusOppCusActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
