/*
 * Shows a fixed purchase-type screen: onCreate inflates the layout, binds views and sets the
 * title, the back control finishes the activity, and onDestroy releases the bindings.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;

/**
 * 采购类型
 */
public class PurchaseTypeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_type);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("采购类型");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is only assigned in onCreate after the layout is inflated, so the check covers
        // a destroy before that point.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
