/*
 * Shows a release-success screen whose two buttons both close it, one of them after opening
 * MyLaboratoryActivity. Other clicks, including tv_back, go to the superclass handler.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.R;

/**
 * 实验室需求发布成功
 */
public class LabDemRelSuccessActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_demand_release_success);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.bus_dz_release_success));
        findViewById(R.id.tv_back).setOnClickListener(this);
        //查看我的需求
        findViewById(R.id.tvViewDemand).setOnClickListener(this);
        //继续发布
        findViewById(R.id.tvRelContinue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvViewDemand:
                // 不带 intent_title 时我的实验室打开采购需求页
                startActivity(new Intent(this, MyLaboratoryActivity.class));
                // Finishing after startActivity keeps this screen out of the back stack, so
                // pressing back from MyLaboratoryActivity does not return here.
                finish();
                break;
            case R.id.tvRelContinue:
                // 发布页的表单已清空，返回即可继续发布
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
