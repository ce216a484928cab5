/*
 * Hosts three order lists, for service, instrument and report orders, and swaps one at a time into
 * fm_order_content. Each swap colours the matching tab label and shows only that tab's underline.
 * The starting list depends on intent extras read in serOrderInit. Tab clicks arrive at onClick,
 * which sends the user to toNoNetWork when isNetWork is false, except for the back button.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.fragment.InsOrderFragment;
import com.selrazo.app.fragment.ReportOrderFragment;
import com.selrazo.app.fragment.SerOrderFragment;
import com.selrazo.app.utils.Utils;

public class MyOrderActivity extends BaseActivity {

    public TextView mTvBack, mTvOrdReport,mTvOrdIns,mTvOrderSer, mTvOrderSerLine, mTvOrdInsLine, mTvOrdReportLine;
    public  String mIsFromDetail, mIsFromH5;
    /**
     * Static, so it holds the intent_title of the most recently created instance and is shared by
     * all instances.
     */
    public static String serOrderStatus;
    /**
     * Each activity keeps one instance per list, and later tab switches reuse these same fragment
     * objects.
     */
    public final SerOrderFragment mSerOrderFm = new SerOrderFragment();
    public final InsOrderFragment mInsOrderFm = new InsOrderFragment();
    public final ReportOrderFragment mReportOrderFm = new ReportOrderFragment();

    @OnClick({R.id.tvOrderMenu})
    public void tvMenu() {
        // Passes the bound tvOrderMenu and the value 6 to rightMenu.
        rightMenu(tvOrderMenu, 6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        unbinder = ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so tvOrderMenu is already bound when the other views are
        // looked up.
        serOrderInit();
    }

    @BindView(R.id.tvOrderMenu)
    public TextView tvOrderMenu;
    public void serOrderInit(){
        mTvBack = findViewById(R.id.tv_order_back);
        mTvBack.setOnClickListener(this);
        Utils.setTouchDelegate(mTvBack, 44);
        mTvOrderSerLine = findViewById(R.id.tv_order_ser_line);
        mTvOrderSer = findViewById(R.id.tv_order_service);
        mTvOrderSer.setOnClickListener(this);
        mTvOrdInsLine = findViewById(R.id.tv_order_ins_line);
        mTvOrdIns = findViewById(R.id.tv_order_instrument);
        mTvOrdIns.setOnClickListener(this);
        mTvOrdReportLine = findViewById(R.id.tv_order_report_line);
        mTvOrdReport = findViewById(R.id.tv_order_report);
        mTvOrdReport.setOnClickListener(this);
        try {
            mIsFromDetail = getIntent().getStringExtra("ins_detail_from");
            mIsFromH5 = getIntent().getStringExtra("other_order_from");
            serOrderStatus = getIntent().getStringExtra("intent_title");
            // Checks run in order. An ins_detail_from extra gives instrument orders. Otherwise an
            // other_order_from extra gives report orders. With neither, service orders.
            if (Utils.isNotEmptyStr(mIsFromDetail)){//进入仪器订单
                insOrderInfo();
            }else if (Utils.isNotEmptyStr(mIsFromH5)){
                repOrderInfo();
            }else {
                serOrderInfo();
            }
        } catch (Exception e) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fm_order_content, mSerOrderFm);
            transaction.commitNow();
        }
    }
    public void serOrderInfo() {
        // commitNow applies the replacement before the method returns, so the chosen fragment is
        // attached once the tab styling below runs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fm_order_content, mSerOrderFm);
        transaction.commitNow();
        mTvOrderSer.setTextColor(MyOrderActivity.this.getColor(R.color.home_top_blue));//设置字体颜色
        mTvOrdIns.setTextColor(MyOrderActivity.this.getColor(R.color.search_cancel_gray));
        mTvOrdReport.setTextColor(MyOrderActivity.this.getColor(R.color.search_cancel_gray));
        mTvOrderSerLine.setVisibility(View.VISIBLE);//显示分割栏
        mTvOrdInsLine.setVisibility(View.GONE);
        mTvOrdReportLine.setVisibility(View.GONE);
    }
    public void insOrderInfo() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fm_order_content, mInsOrderFm);
        transaction.commitNow();
        mTvOrdIns.setTextColor(MyOrderActivity.this.getColor(R.color.home_top_blue));//设置字体颜色
        mTvOrderSer.setTextColor(MyOrderActivity.this.getColor(R.color.search_cancel_gray));
        mTvOrdReport.setTextColor(MyOrderActivity.this.getColor(R.color.search_cancel_gray));
        mTvOrdInsLine.setVisibility(View.VISIBLE);//显示分割栏
        mTvOrderSerLine.setVisibility(View.GONE);
        mTvOrdReportLine.setVisibility(View.GONE);
    }
    public void repOrderInfo() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fm_order_content, mReportOrderFm);
        transaction.commitNow();
        mTvOrdReport.setTextColor(MyOrderActivity.this.getColor(R.color.home_top_blue));//设置字体颜色
        mTvOrderSer.setTextColor(MyOrderActivity.this.getColor(R.color.search_cancel_gray));
        mTvOrdIns.setTextColor(MyOrderActivity.this.getColor(R.color.search_cancel_gray));
        mTvOrdReportLine.setVisibility(View.VISIBLE);//显示分割栏
        mTvOrderSerLine.setVisibility(View.GONE);
        mTvOrdInsLine.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back button is checked first so the user can still leave the screen without a
        // network.
        if (view.getId() != R.id.tv_order_back && !isNetWork){
            toNoNetWork();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_order_back:
                finish();
                break;
            case R.id.tv_order_service:
                serOrderInfo();
                break;
            case R.id.tv_order_instrument:
                insOrderInfo();
                break;
            case R.id.tv_order_report:
                repOrderInfo();
                break;
            default:
                break;
        }
    }

}
