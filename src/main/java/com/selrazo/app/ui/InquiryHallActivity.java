/*
 * A two-tab screen that swaps an InquiryHallFragment or an InquiryReceivedFragment into
 * fmInqContent, each with its own tab label. On creation, inqInit picks the first tab. When the
 * screen is opened from a link, the choice comes from the link's "intent_title" query parameter;
 * otherwise it comes from the intent extra of the same name. When the screen was opened from a
 * link and Utils.isActivityTop returns false, the back button and the back key both start
 * WelcomeActivity before finishing.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.fragment.InquiryHallFragment;
import com.selrazo.app.fragment.InquiryReceivedFragment;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;

public class InquiryHallActivity extends BaseActivity {
    /**
     * mNoticeUrl is set only when the launching intent carried a data URI, and it decides whether
     * going back opens WelcomeActivity.
     */
    public String mNoticeUrl, mTitleTab;
    /**
     * Each fragment is created once with the activity and reused, so switching tabs replaces the
     * container with the same instance each time.
     */
    public final InquiryHallFragment mInqHallFm = new InquiryHallFragment();
    public final InquiryReceivedFragment mInqRecFm = new InquiryReceivedFragment();

    @BindView(R.id.tvInqHall)
    public TextView tvInqHall;

    @OnClick(R.id.tvInqHall)
    public void tvInqHall() {
        inqHall();
    }

    @BindView(R.id.tvInqReceived)
    public TextView tvInqReceived;

    @OnClick(R.id.tvInqReceived)
    public void tvInqReceived() {
        receivedInq();
    }

    @BindView(R.id.tvOrderMenu)
    public TextView tvOrderMenu;

    @OnClick(R.id.tvOrderMenu)
    public void tvOrderMenu() {
        rightMenu(tvOrderMenu, 6);
    }

    @OnClick(R.id.ifvInqBack)
    public void ifvInqBack() {
        // The condition is the same as in onKeyDown. WelcomeActivity is started only for link
        // launches where Utils.isActivityTop returns false, and the activity finishes in both
        // cases.
        if (Utils.isNotEmptyStr(mNoticeUrl) && !Utils.isActivityTop(this, InquiryHallActivity.class)) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_hall);
        unbinder = ButterKnife.bind(this);
        inqInit();
    }

    public void inqInit() {
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.ins_con_top_bg);
        try {
            // When opened from a link, the tab to show comes from its query
            Uri uri = getIntent().getData();
            if (uri != null) {
                mNoticeUrl = String.valueOf(uri);
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    // App data is read only when the URI's string form is non-empty.
                    Utils.readAppData(this);
                }
                mTitleTab = uri.getQueryParameter("intent_title");
            } else mTitleTab = getIntent().getStringExtra("intent_title");
            if (Utils.isNotEmptyStr(mTitleTab)) {
                // Only "delivery/bussiness/list" selects the received tab.
                // "delivery/bussiness/center", any other value, or no value shows the hall tab.
                switch (mTitleTab) {
                    default:
                        inqHall();
                        break;
                    case "delivery/bussiness/list":
                        receivedInq();
                        break;
                    case "delivery/bussiness/center":
                        inqHall();
                        break;
                }
            } else inqHall();
        } catch (Exception ignored) {
        }
    }

    public void inqHall() {
        // The selected label is fully opaque and the other is at half alpha. commitNow applies the
        // replace synchronously, so the fragment is attached when the method returns.
        tvInqHall.setAlpha(1.0f);
        tvInqReceived.setAlpha(0.5f);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fmInqContent, mInqHallFm);
        fragmentTransaction.commitNow();
    }

    public void receivedInq() {
        // This mirrors inqHall with the alpha values swapped and the received fragment placed in
        // the same container.
        tvInqReceived.setAlpha(1.0f);
        tvInqHall.setAlpha(0.5f);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fmInqContent, mInqRecFm);
        fragmentTransaction.commitNow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key bypasses the default handling, finishes the activity itself, and returns
        // false. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl) && !Utils.isActivityTop(this, InquiryHallActivity.class)) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
