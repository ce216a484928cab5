/*
 * Shows search results for one keyword across four tabbed fragments. onCreate binds the views,
 * registers for EventBus events and then runs init. init reads the keyword and starting tab from
 * the launching Intent, gives each fragment the keyword in its own arguments Bundle, and links the
 * fragments to a ViewPager tied to the TabLayout. Events 1006 and 1010, handled on the main
 * thread, switch the project fragment's sub-tab or this screen's tab. Back navigation resets that
 * sub-tab to 0, and onDestroy releases the bindings and the EventBus registration.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.fragment.AllSearchRightsResultFragment;
import com.selrazo.app.fragment.SearchAllResultFragment;
import com.selrazo.app.fragment.SearchProjectResult2Fragment;
import com.selrazo.app.fragment.SelfProtectionRightsFragment;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.view.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果
 *
 */
public class SearchResultActivity extends BaseActivity
{

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public NonSwipeableViewPager viewPager;
    @BindView(R.id.img_search_reset)
    public ImageView img_search_reset;
    @BindView(R.id.et_search_goods)
    public EditText et_search_goods;
    @BindView(R.id.layout_search)
    public RelativeLayout layout_search;
    /**
     * Keyword from the Intent extra "keywords"; it is null when the extra is absent, as with
     * openActivity, and is then passed on as null to every fragment.
     */
    public String mSearchWord;
    public SearchAllResultFragment searchAllResultFragment;
    public SearchProjectResult2Fragment searchProjectResult2Fragment;
    public SelfProtectionRightsFragment selfProtectionRightsFragment;
    public AllSearchRightsResultFragment allSearchRightsResultFragment;
    /**
     * Index of the tab selected at the end of init, read from the extra "search_tag". It defaults
     * to 0 and must be 0 to 3, because getTabAt returns null outside the four tabs.
     */
    public int mTag=0;

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    /**
     * init makes the search box read-only, so tapping it or its layout closes this screen the same
     * way the back arrow does, instead of editing the keyword.
     */
    @OnClick({R.id.et_search_goods,R.id.layout_search})
    public void layoutSearch() {
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_search_result);
        // Binding must happen before init, which writes into the bound views; the Unbinder is kept
        // so onDestroy can release it.
        unbinder = ButterKnife.bind(this);
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    public final void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // If reading the extras fails, mTag stays at 0 and mSearchWord keeps whatever was read
        // before the failure.
        try {
            mSearchWord = getIntent().getStringExtra("keywords");
            mTag=getIntent().getIntExtra("search_tag",0);
        }catch (Exception e){

        }

        tv_title.setText("搜索");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        tv_search.setVisibility(View.GONE);
        et_search_goods.setText(mSearchWord);
        ///设置搜索框不可编辑
        et_search_goods.setKeyListener(null);
        // Without focus, a tap is delivered as a click to layoutSearch rather than opening the
        // keyboard.
        et_search_goods.setFocusable(false);

        //Fragment适配器
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("抱团测");
        titleList.add("自行维权");
        titleList.add("司法维权");
        searchAllResultFragment = new SearchAllResultFragment();
        searchProjectResult2Fragment = new SearchProjectResult2Fragment();
        selfProtectionRightsFragment = new SelfProtectionRightsFragment();
        allSearchRightsResultFragment = new AllSearchRightsResultFragment();
        //将值传给Fragment
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle with the same keyword, so no two fragments share one
        // arguments object.
        bundle.putString("keywords", mSearchWord);
        searchAllResultFragment.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("keywords", mSearchWord);
        allSearchRightsResultFragment.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("keywords", mSearchWord);
        searchProjectResult2Fragment.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putString("keywords", mSearchWord);
        selfProtectionRightsFragment.setArguments(bundle4);
        //加入数据到适配器
        list.add(searchAllResultFragment);
        list.add(searchProjectResult2Fragment);
        list.add(selfProtectionRightsFragment);
        list.add(allSearchRightsResultFragment);
        // Fragments are added in the same order as the titles: 0 is SearchAllResultFragment, 1 is
        // SearchProjectResult2Fragment (the one event 1006 drives), 2 is
        // SelfProtectionRightsFragment and 3 is AllSearchRightsResultFragment.
        adapter.setData(list, titleList);
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        // A limit of 4 covers the three off-screen pages, so switching tabs never destroys a
        // fragment or its loaded results.
        viewPager.setOffscreenPageLimit(4);
        //关联tablayout
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                    int tabId = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        et_search_goods.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String search = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) { }
        });

        /* * 点击键盘搜索后触发 */
        et_search_goods.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchInfo = v.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    int tabId = tabLayout.getSelectedTabPosition();
                }
                return false;
            }
        });
        // Runs after setupWithViewPager has created the tabs; selecting tab mTag also moves the
        // pager to that page.
        tabLayout.getTabAt(mTag).select();
    }

    /**
     * Runs on the main thread, so it can touch the tab views directly. msg carries an index as
     * text: for 1006 it is a sub-tab of the project fragment, for 1010 a tab of this screen from 0
     * to 3. A non-numeric msg makes parseInt throw NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        if (event!=null){
            String msg = event.getMsg();
            int eventId = event.getEventId();
            switch (eventId) {
                case 1006://切换抱团测结果页的子tab
                    int subTabIndex=Integer.parseInt(msg);
                    if (searchProjectResult2Fragment!=null){
                        searchProjectResult2Fragment.setTabLayout(subTabIndex);
                    }
                    break;
                    case 1010://切换到指定tab
                        int tabIndex=Integer.parseInt(msg);
                        tabLayout.getTabAt(tabIndex).select();
                        break;
            }
        }

    }

    /**
     * super runs first, then the project fragment's sub-tab is reset to 0; back and layoutSearch
     * both take this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (searchProjectResult2Fragment!=null){
            searchProjectResult2Fragment.setTabLayout(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onPageEnd in onStop under the same page name, so each visible period is
        // counted from a start to the following stop.
        StatService.onPageStart(this,"搜索结果列表");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this,"搜索结果列表");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Balances the register in onCreate, so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the screen with no extras, so the keyword is null and tab 0 is selected.
     */
    public static void openActivity(Context context){
        context.startActivity(new Intent(context,SearchResultActivity.class));
    }
}
