/*
 * Shows the user's followed items as three fixed tabs, each backed by a fragment and paged through
 * a NonSwipeableViewPager linked to a TabLayout. onCreate registers the activity with the
 * application, binds the views through ButterKnife, and builds the pager in init. onDestroy
 * releases the bindings. onStart and onStop report the start and end of a page with the same name
 * to StatService. openActivity is the static entry point for launching the screen from any
 * Context.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ViewPagerAdapter;
import com.selrazo.app.fragment.AttentionProjectFragment;
import com.selrazo.app.fragment.AttentionSelfProtectionRightFragment;
import com.selrazo.app.fragment.AttentionVideoFragment;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.view.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的列表
 */
public class MyAttentionListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public NonSwipeableViewPager viewPager;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Back arrow taps take the same path as the system back key.
     */
    @OnClick({
            R.id.iv_back
    })
    public void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved to the inherited instance field and passed to the application's addActivity before
        // the layout is set.
        instance = this;
        JCBApplication.getInstance().addActivity(instance);

        setContentView(R.layout.activity_my_attention_list);
        // Views must be bound before init, which uses tv_title, viewPager and tabLayout right
        // away.
        unbinder = ButterKnife.bind(this);
        init();

    }

    public final void init(){
        // The bar is drawn without fitting system windows, and the status bar is set to white.
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons so they stay visible on
        // the white background.
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(MyAttentionListActivity.this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("我关注的");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        List<Fragment> mFragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();
        // Titles and fragments are added in the same order, three of each: self-protection-rights
        // projects, group-test projects, then videos.
        mTitles.add("自行维权项目");
        mTitles.add("抱团测项目");
        mTitles.add("视频");
        AttentionSelfProtectionRightFragment selfProtectionFragment = new AttentionSelfProtectionRightFragment(MyAttentionListActivity.this);
        AttentionProjectFragment projectFragment = new AttentionProjectFragment(MyAttentionListActivity.this);
        AttentionVideoFragment videoFragment = new AttentionVideoFragment(MyAttentionListActivity.this);
        mFragments.add(selfProtectionFragment);
        mFragments.add(projectFragment);
        mFragments.add(videoFragment);
        adapter.setData(mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // A limit of 3 is more than the two other pages, so all three fragments stay alive once
        // created and switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps the tab selection
        // and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
        //MODE_FIXED 平分显示tab
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives before onCreate has assigned unbinder.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void openActivity(Context context){
        Intent intent  = new Intent(context, MyAttentionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page name here must match the one in onStop so the start and end events pair up.
        StatService.onPageStart(this, "我关注的");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "我关注的");
    }
}
