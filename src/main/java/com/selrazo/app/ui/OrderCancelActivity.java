/*
 * Shows the screen after an order is cancelled. It reads the order id and type from the intent and
 * sets the inherited title and back views. One action returns to MainActivity, and the other opens
 * the order's detail screen. A static reference exposes the live instance until it is destroyed.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.R;

/**
 * 取消订单
 */

public class OrderCancelActivity extends BaseActivity {

    /**
     * Type 1 is the default, and also the fallback when the intent carries no order_type extra.
     */
    public int mOrderType = 1;
    public String mOrderId;
    /**
     * Set in cancelInit so other code can reach the current screen; onDestroy clears it.
     */
    @SuppressLint("StaticFieldLeak")
    public static OrderCancelActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        cancelInit();
    }

    @Override
    public void onDestroy() {
        // A newer instance may already have replaced the reference, so only the instance it points
        // to clears it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void cancelInit() {
        instance = this;
        mOrderId = getIntent().getStringExtra("order_id");
        mOrderType = getIntent().getIntExtra("order_type",1);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.order_detail));
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
    }

    public void backToHomeClick(View view){
        Intent intent = new Intent(this,MainActivity.class);
        // The order_cancel extra tells MainActivity that it was reached from this screen.
        intent.putExtra("order_cancel","order_cancel");
        startActivity(intent);
        finish();
    }

    public void viewDetailClick(View view){
        Intent intent = null;
        switch (mOrderType){
            case 1:
                intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_id",mOrderId);
                // Type 1 opens the regular order detail and type 2 the Ins detail; both receive
                // status 99 and the same order id.
                intent.putExtra("order_status",99);
                intent.putExtra("order_type",1);
                break;
            case 2:
                intent = new Intent(this, InsOrderDetailActivity.class);
                intent.putExtra("order_id",mOrderId);
                intent.putExtra("order_status",99);
                intent.putExtra("order_type",2);
                break;
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; then the back view closes this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
