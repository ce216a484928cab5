/*
 * Shows an order-completed screen with a title, a back control and a home action, and records
 * itself in a static field while alive. Its back button also closes the order-detail activity when
 * OrderDetailActivity.instance is set.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrazo.app.R;

public class OrderDoneActivity extends BaseActivity {
    /**
     * Set in oInit and cleared in onDestroy, so it refers to the newest live instance or is null.
     */
    @SuppressLint("StaticFieldLeak")
    public static OrderDoneActivity instance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_done);
        oInit();
    }

    @Override
    protected void onDestroy() {
        // The check keeps an older instance being destroyed from clearing the field after a newer
        // one has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void oInit(){
        instance  = this;
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.order_detail));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
    }

    public void backToHomeClick(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only tv_back is handled here; other ids go just to BaseActivity.onClick above.
        switch (v.getId()) {
            case R.id.tv_back:
                // Closing the done screen also closes the order detail screen behind it
                Activity activity = OrderDetailActivity.instance;
                // The detail screen may already be gone, so the static reference is checked for
                // null before finishing it.
                if (activity != null)
                    activity.finish();
                this.finish();
                break;
        }
    }
}
