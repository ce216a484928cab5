/*
 * A two-tab screen that places a SerInqFragment or an InsInqFragment into fmInqMarket. marketInit
 * sets up the status bar and shows the service fragment first. Each tab handler sets the alpha and
 * bottom indicator of both labels, then swaps the fragment. onDestroy calls Utils.dismissDialog
 * and ignores any exception it throws.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.fragment.InsInqFragment;
import com.selrazo.app.fragment.SerInqFragment;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;

public class InquiryMarketActivity extends BaseActivity {
    /**
     * Each fragment is created once per activity and reused whenever its tab is chosen again.
     */
    public final SerInqFragment mInqSerFm = new SerInqFragment();
    public final InsInqFragment mInqInsFm = new InsInqFragment();

    @BindView(R.id.tvInqSer)
    public TextView tvInqSer;

    @OnClick(R.id.tvInqSer)
    public void tvInqSer() {
        serInq();
    }

    @BindView(R.id.tvInqIns)
    public TextView tvInqIns;

    @OnClick(R.id.tvInqIns)
    public void tvInqIns() {
        insInq();
    }

    @BindView(R.id.tvInqMenu)
    public TextView tvInqMenu;

    @OnClick(R.id.tvInqMenu)
    public void tvInqMenu() {
        rightMenu(tvInqMenu, 7);
    }

    @OnClick(R.id.ifvInqBack)
    public void ifvInqBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_market);
        unbinder = ButterKnife.bind(this);
        marketInit();
    }

    public final void marketInit() {
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        // The status bar background is set to the same orange drawable resource used for the
        // screen's top area.
        StatusBarUtil.setDrawable(this, R.drawable.inq_detail_top_orange_bg);
        // Only the fragment is set here, so the first label alpha and indicator come from the
        // layout.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fmInqMarket, mInqSerFm);
        fragmentTransaction.commitNow();
    }

    public void serInq() {
        tvInqSer.setAlpha(1.0f);
        tvInqIns.setAlpha(0.5f);
        // The four arguments are left, top, right and bottom drawables, so the indicator goes
        // under the selected label and 0 removes it from the other one.
        tvInqSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.inq_title_itor);
        tvInqIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fmInqMarket, mInqSerFm);
        fragmentTransaction.commitNow();
    }

    public void insInq() {
        tvInqIns.setAlpha(1.0f);
        tvInqSer.setAlpha(0.5f);
        tvInqIns.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.inq_title_itor);
        tvInqSer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fmInqMarket, mInqInsFm);
        fragmentTransaction.commitNow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions from dismissDialog are ignored, so destruction completes even if it
            // fails.
            Utils.dismissDialog();
        } catch (Exception ignored) {
        }
    }
}
