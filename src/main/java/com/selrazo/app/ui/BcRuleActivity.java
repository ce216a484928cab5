/*
 * Shows a static rules screen: onCreate sets the layout and calls initView, which sets the title
 * and routes the back view's clicks to onClick. onClick finishes the activity on that view and
 * ignores any other id.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.R;

public class BcRuleActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_rule);
        initView();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.bc_rule));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
