/*
 * Shows one of four content fragments (videos, live, follow, notice) in a container, picked first
 * from the launch intent and then by the tab bar. onCreate inflates the layout and binds the
 * views, then calls videoInit. videoInit reads the intent's data URI or extra to choose and commit
 * the starting fragment, then calls initTabLayout. initTabLayout builds the four tabs, highlights
 * the matching one and attaches the listener that swaps fragments on later taps. The follow view
 * requires GlobalVar.isLogin, otherwise a login flow starts instead, and playback held by
 * HeartVideoManager is released on tab change and on onStop.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.selrazo.app.fragment.LiveFollowFragment;
import com.selrazo.app.fragment.VideoLiveFragment;
import com.selrazo.app.fragment.VideoNoticeFragment;
import com.selrazo.app.fragment.VideoVideoFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.video.HeartVideoManager;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.fmVideoContent)
    public FrameLayout fmVideoContent;
    /**
     * Data URI of the launching intent, or null when the activity was started with a plain extra
     * instead.
     */
    public Uri mVideoUri;
    public String mNoticeUrl;
    /**
     * Starting-view key; videoInit turns null into "" so the string switches below never receive
     * null.
     */
    public String mIsFromBanner;
    /**
     * Set in videoInit to the activity being initialised, so it refers to the most recently
     * initialised instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static VideoActivity instance;
    @BindView(R.id.tabVideo)
    public TabLayout tabVideo;
    /**
     * 视频Fragment
     */
    public final VideoVideoFragment mFmVideoVideo = new VideoVideoFragment();
    /**
     * 直播Fragment
     */
    public final VideoLiveFragment mFmVideoLive = new VideoLiveFragment();
    /**
     * 我的关注Fragment
     */
    public final LiveFollowFragment mFmFollow = new LiveFollowFragment();
    /**
     * 官方通知Fragment
     */
    public final VideoNoticeFragment mFmNotice = new VideoNoticeFragment();
    @BindView(R.id.tvRightMenu)
    public TextView tvRightMenu;

    @OnClick(R.id.tvRightMenu)
    public void tvRightMenu() {
        rightMenu(tvRightMenu, 6);
    }

    @OnClick(R.id.ifvBack)
    public void ifvBack() {
        finish();
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null){
            powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and precede videoInit, which uses tabVideo.
        unbinder = ButterKnife.bind(this);
        videoInit();
    }



    public final void videoInit() {
        instance = this;
        mVideoUri = getIntent().getData();
        if (mVideoUri != null) {
            mNoticeUrl = String.valueOf(mVideoUri);
            // App data is read only when the URI's string form is non-empty.
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                Utils.readAppData(VideoActivity.this);
            }
            // Example: a data URI carrying live_banner=live_banner_notice and msgId=42 leads to
            // the notice fragment here, tab 3 in initTabLayout, and a pushCallbackInfo call with
            // "42".
            mIsFromBanner = mVideoUri.getQueryParameter("live_banner");
            msgId = mVideoUri.getQueryParameter("msgId");
            String msg = "msgId============" + msgId;
            if (Utils.isNotEmptyStr(msgId)) {
                pushCallbackInfo(msgId);
            }
        } else {
            mIsFromBanner = getIntent().getStringExtra("live_banner");
        }
        // A switch on a null String throws NullPointerException, so a missing key becomes "",
        // which falls to the default video fragment.
        if (mIsFromBanner == null) {
            mIsFromBanner = "";
        }
        Utils.setTopBar(this);
        switch (mIsFromBanner) {
            case "live_banner_live":
                FragmentManager fmLive = getSupportFragmentManager();
                FragmentTransaction ftLive = fmLive.beginTransaction();
                ftLive.replace(R.id.fmVideoContent, mFmVideoLive);
                // commitNow applies the replacement synchronously, so the chosen fragment is in
                // the container before the tabs are built.
                ftLive.commitNow();
                break;
            case "live_banner_follow":
                // Without login this returns before initTabLayout, so neither a fragment nor the
                // tabs are set up on this pass; the login flow is tagged "videoFollow".
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("videoFollow");
                    return;
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fmVideoContent, mFmFollow);
                ft.commitNow();
                break;
            case "live_banner_notice":
                FragmentManager fmNotice = getSupportFragmentManager();
                FragmentTransaction ftNotice = fmNotice.beginTransaction();
                ftNotice.replace(R.id.fmVideoContent, mFmNotice);
                ftNotice.commitNow();
                break;
            default:
                FragmentManager fmDefault = getSupportFragmentManager();
                FragmentTransaction ftDefault = fmDefault.beginTransaction();
                ftDefault.replace(R.id.fmVideoContent, mFmVideoVideo);
                ftDefault.commitNow();
                break;
        }
        initTabLayout();
    }

    public final void initTabLayout() {
        // 清空，不然每次重新进来，都会新增一条！
        if (tabVideo != null) {
            // Without this, each call would append another four tabs to the ones already present.
            tabVideo.removeAllTabs();
        }
        TabLayout.Tab video = tabVideo.newTab();
        video.setText(getString(R.string.video_tab_video));
        tabVideo.addTab(video);
        TabLayout.Tab live = tabVideo.newTab();
        live.setText(getString(R.string.live_manage));
        tabVideo.addTab(live);
        TabLayout.Tab follow = tabVideo.newTab();
        follow.setText(getString(R.string.live_jc_follow));
        tabVideo.addTab(follow);
        TabLayout.Tab notice = tabVideo.newTab();
        notice.setText(getString(R.string.video_tab_notice));
        tabVideo.addTab(notice);
        // First color is for unselected tab text, second for the selected tab.
        tabVideo.setTabTextColors(getResources().getColor(R.color.order_copy), getResources().getColor(R.color.live_status_playing_bg));
        if (Utils.isNotEmptyStr(mIsFromBanner)) {
        }
        // These selections run before the listener is registered below, so they only move the
        // highlight; the content was placed in videoInit, and the follow case commits its fragment
        // again itself.
        switch (mIsFromBanner) {
            case "live_banner_live":
                // 设置第二个tab
                tabVideo.getTabAt(1).select();
                break;
            case "live_banner_follow":
                tabVideo.getTabAt(2).select();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fmVideoContent, mFmFollow);
                ft.commitNow();
                break;
            case "live_banner_notice":
                // 设置第四个tab
                tabVideo.getTabAt(3).select();
                break;
            default:
                // 设置第一个tab
                tabVideo.getTabAt(0).select();
                break;
        }
        // Positions follow the order tabs were added: 0 videos, 1 live, 2 follow, 3 notice.
        tabVideo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // The current player is released before the content changes; any failure is
                    // ignored so the switch still happens.
                    HeartVideoManager.getInstance().release();
                } catch (Exception ignored) {
                }
                switch (tab.getPosition()) {
                    case 0:
                        FragmentManager fmVideo = getSupportFragmentManager();
                        FragmentTransaction ft = fmVideo.beginTransaction();
                        ft.replace(R.id.fmVideoContent, mFmVideoVideo);
                        ft.commitNow();
                        break;
                    case 1:
                        FragmentManager fmLive = getSupportFragmentManager();
                        FragmentTransaction ftLive = fmLive.beginTransaction();
                        ftLive.replace(R.id.fmVideoContent, mFmVideoLive);
                        ftLive.commitNow();
                        break;
                    case 2:
                        // Selecting tab 1 re-enters this listener with position 1, so a logged-out
                        // user lands on the live fragment while the login flow runs.
                        if (!GlobalVar.isLogin) {
                            oneKeyLoginUtil.oneKeyLogin("videoFollow");
                            // 设置第二个tab
                            tabVideo.getTabAt(1).select();
                            return;
                        }
                        FragmentManager fmFollow = getSupportFragmentManager();
                        FragmentTransaction ftFollow = fmFollow.beginTransaction();
                        ftFollow.replace(R.id.fmVideoContent, mFmFollow);
                        ftFollow.commitNow();
                        break;
                    case 3:
                        FragmentManager fmNotice = getSupportFragmentManager();
                        FragmentTransaction ftNotice = fmNotice.beginTransaction();
                        ftNotice.replace(R.id.fmVideoContent, mFmNotice);
                        ftNotice.commitNow();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here stops playback whenever the screen is no longer visible, including when
        // the app goes to the background.
        try {
            HeartVideoManager.getInstance().release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the player manager is notified; its errors are
        // dropped.
        super.onBackPressed();
        try {
            HeartVideoManager.getInstance().onBackPressd();
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When onBackPressd returns true the key is consumed and the activity stays open; when
        // false the activity finishes; if the call throws, the key goes to the default handling
        // below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (HeartVideoManager.getInstance().onBackPressd()) {
                    return true;
                } else {
                    finish();
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
