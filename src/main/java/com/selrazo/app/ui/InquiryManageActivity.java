/*
 * A two-tab screen whose container fmInqMan shows an InqManFragment or an InqBuyFragment. onCreate
 * binds the views, passes llContentView to Utils.virtualKey, and places the manage fragment. Each
 * tab handler recolors both labels and swaps in its fragment. onDestroy releases the view
 * bindings.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.fragment.InqBuyFragment;
import com.selrazo.app.fragment.InqManFragment;
import com.selrazo.app.utils.Utils;

public class InquiryManageActivity extends BaseActivity {
    /**
     * Both fragments are created once and reused across tab switches.
     */
    public final InqManFragment mInqManFm = new InqManFragment();
    public final InqBuyFragment mInqBuyFm = new InqBuyFragment();

    @BindView(R.id.tvInqMan)
    public TextView tvInqMan;

    @OnClick(R.id.tvInqMan)
    public void tvInqMan() {
        inqManInfo();
    }

    @BindView(R.id.tvInqBuy)
    public TextView tvInqBuy;

    @OnClick(R.id.tvInqBuy)
    public void tvInqBuy() {
        inqBuyInfo();
    }

    @BindView(R.id.llContentView)
    public LinearLayout llContentView;

    @OnClick(R.id.imgBack)
    public void imgBack() {
        finish();
    }

    @BindView(R.id.tvMenu)
    public TextView tvMenu;

    /**
     * The menu view's click handler: it opens the right menu.
     */
    @OnClick(R.id.tvMenu)
    public void tvMenu() {
        rightMenu(tvMenu, 6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_manage);
        unbinder = ButterKnife.bind(this);
        Utils.virtualKey(this, llContentView);
        manInit();
    }

    /**
     * manInit shows the manage fragment but does not recolor the labels, so their first colors are
     * whatever the layout gives.
     */
    public final void manInit() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fmInqMan, mInqManFm);
        fragmentTransaction.commitNow();
    }

    public void inqManInfo() {
        // The selected tab gets home_top_blue and the other find_test_jgtj. inqBuyInfo applies the
        // same pair the other way round.
        tvInqMan.setTextColor(getColor(R.color.home_top_blue));
        tvInqBuy.setTextColor(getColor(R.color.find_test_jgtj));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fmInqMan, mInqManFm);
        fragmentTransaction.commitNow();
    }

    public void inqBuyInfo() {
        tvInqBuy.setTextColor(getColor(R.color.home_top_blue));
        tvInqMan.setTextColor(getColor(R.color.find_test_jgtj));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fmInqMan, mInqBuyFm);
        fragmentTransaction.commitNow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where binding never set unbinder. unbind itself throws if
        // the bindings were already cleared.
        if (unbinder != null) unbinder.unbind();
    }
}
