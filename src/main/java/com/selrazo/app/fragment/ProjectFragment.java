/*
 * Shows a two-tab project list: a TabLayout over a non-swipeable ViewPager that holds two
 * ProjectResultFragment pages, built with param_tag 1 and 2. The search box is display-only.
 * Tapping it opens SearchActivity with the current text, and keywords come back through a
 * CommonEvent on EventBus that refreshes both pages. Selecting a tab or pressing the IME search
 * action sends the trimmed box text to the page in view. The root view is inflated once and cached
 * in mInqView, so init runs only on the first onCreateView. setTabLayout keeps a position in mPos
 * until the pages exist.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ViewPagerAdapter;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.ui.SearchActivity;
import com.selrazo.app.view.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectFragment extends BaseFragment {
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
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    /**
     * Initial keyword that init writes into the box and into both pages' "keywords" argument.
     * Nothing in this class assigns it, so it is null unless set from outside before the first
     * onCreateView.
     */
    public String mSearchWord;
    /**
     * Cached root view. It is reused on every later onCreateView, so the bindings, pages and
     * listeners from the first call survive view recreation.
     */
    public View mInqView;
    /**
     * Both pages are created in init and are null until the first onCreateView, which is why
     * setTabLayout and the position event check them.
     */
    public ProjectResultFragment searchProjectResultFragment1;
    public ProjectResultFragment searchProjectResultFragment2;
    /**
     * Pending tab position. It is read only when init builds the pages and passes it as
     * "param_pos", so a setTabLayout call made earlier still takes effect.
     */
    public int mPos=0;
    /**
     * 清除按钮
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.img_search_reset)
    public void clearContent() {
        et_search_goods.setText("");
    }


    /**
     * 打开搜索界面
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.et_search_goods, R.id.layout_search})
    public void layoutSearch() {
        // SearchActivity receives the current box text under "keywords" plus an isFromProject
        // flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromProject", true);
        bundle.putString("keywords", et_search_goods.getText().toString());
        SearchActivity.openActivity(getActivity(),bundle);
        // Both pages go back to position 0 before the box is emptied. The keyword event handler is
        // the path in this class that writes a keyword back into the box.
        mPos=0;
        searchProjectResultFragment1.setTabLayout(0);
        searchProjectResultFragment2.setTabLayout(mPos);
        et_search_goods.setText("");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating, binding and init happen only once. Later calls skip this block and reuse the
        // cached view.
        if (mInqView == null) {
            mInqView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_project, container, false);
            unbinder = ButterKnife.bind(this, mInqView);
            init();
            lazyLoad();
        }
        // The cached view may still sit in the container from an earlier onCreateView. Adding a
        // view that already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) mInqView.getParent();
        if (parent != null) {
            parent.removeView(mInqView);
        }
        // onCreateView can run many times for one instance, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mInqView;
    }


    public final void init() {
        tv_title.setText("项目");
        iv_back.setVisibility(View.GONE);
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        tv_search.setVisibility(View.GONE);
        et_search_goods.setText(mSearchWord);

        // With no key listener and no focus, the box cannot be typed into. Taps reach layoutSearch
        // through the click binding.
        et_search_goods.setKeyListener(null);
        et_search_goods.setFocusable(false);


        // Pages restored from an earlier instance would be reused by tag instead of the new ones.
        for (Fragment stale : getChildFragmentManager().getFragments()) {
            // commitNow removes each page synchronously, so the child manager is empty before the
            // new adapter adds its pages.
            getChildFragmentManager().beginTransaction().remove(stale).commitNow();
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        List<Fragment> fragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();

            tabTitles.add("进行中");
            tabTitles.add("已完成");


        // The two pages get the same keyword and pending position and differ only in param_tag: 1
        // for the first tab and 2 for the second.
        searchProjectResultFragment1 = new ProjectResultFragment();
        searchProjectResultFragment2 = new ProjectResultFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("keywords", mSearchWord);
        bundle1.putInt("param_tag", 1);
        bundle1.putInt("param_pos", mPos);
        searchProjectResultFragment1.setArguments(bundle1);


        Bundle bundle2 = new Bundle();
        bundle2.putString("keywords", mSearchWord);
        bundle2.putInt("param_tag", 2);
        bundle2.putInt("param_pos", mPos);
        searchProjectResultFragment2.setArguments(bundle2);

        fragments.add(searchProjectResultFragment1);
        fragments.add(searchProjectResultFragment2);

        viewPagerAdapter.setData(fragments, tabTitles);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 keeps both pages alive in the pager, so refresh calls also reach the page
        // that is not shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Switching tabs reruns the search on the newly selected page with the trimmed box text,
        // so the page matches whatever the box shows.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        searchProjectResultFragment1.refreshParams(et_search_goods.getText().toString().trim());
                        searchProjectResultFragment1.refreshSearchResult(et_search_goods.getText().toString().trim());
                        break;
                    case 1:
                        searchProjectResultFragment2.refreshParams(et_search_goods.getText().toString().trim());
                        searchProjectResultFragment2.refreshSearchResult(et_search_goods.getText().toString().trim());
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

        et_search_goods.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Every editor action updates both pages' params. Only IME_ACTION_SEARCH also refreshes
        // results, and only on the selected tab. Returning false leaves the default action
        // handling in place.
        et_search_goods.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String keyWords = textView.getText().toString().trim();
                searchProjectResultFragment1.refreshParams(keyWords);
                searchProjectResultFragment2.refreshParams(keyWords);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    switch (tabLayout.getSelectedTabPosition()) {
                        case 0:
                            searchProjectResultFragment1.refreshSearchResult(keyWords);
                            break;
                        case 1:
                            searchProjectResultFragment2.refreshSearchResult(keyWords);
                            break;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Before init has built the pages, the position is only stored and then passed as param_pos.
     * Afterwards both pages get it at once. Example: setTabLayout(2) before the first view
     * creation gives both pages param_pos 2.
     */
    public void setTabLayout(int position) {
        if(searchProjectResultFragment1==null||searchProjectResultFragment2==null){
            mPos=position;
        }else{
            searchProjectResultFragment1.setTabLayout(position);
            searchProjectResultFragment2.setTabLayout(position);
        }

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Counts calls that returnInProgress swallows while the second page's isInValid flag is set.
     */
    public int number=0;
    /**
     * 回到进行中
     */
    public void returnInProgress() {
        if(searchProjectResultFragment2!=null)
            if(searchProjectResultFragment2.isInValid){
                number++;
                if(number == 2 ){
                    searchProjectResultFragment2.isInValid=false;
                    number=0;
                }
                return;
            }
        // viewPager is null before binding and after unbind.
        if (viewPager == null) return;
        if (viewPager.getCurrentItem() == 0) return;
        // post defers the page change to a later pass of the UI message loop. setCurrentItem(0,
        // true) animates the move.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0,true);
            }
        });
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent commonEvent) {
        String str = commonEvent.getMsg();
        if (commonEvent != null) {
            switch (commonEvent.getEventId()) {
                // Writes the raw, untrimmed message into the box and refreshes both pages with it,
                // not only the visible one.
                case 1007:
                    et_search_goods.setText(str);
                    searchProjectResultFragment1.refreshParams(str);
                    searchProjectResultFragment2.refreshParams(str);
                    searchProjectResultFragment1.refreshSearchResult(str);
                    searchProjectResultFragment2.refreshSearchResult(str);
                    break;
                case 1009:
                    // The message must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    int pos = Integer.parseInt(str);
                    if (searchProjectResultFragment1 != null)
                        searchProjectResultFragment1.setTabLayout(pos);
                    if (searchProjectResultFragment2 != null) {
                        searchProjectResultFragment2.setTabLayout(pos);
                    }
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onPageStart and onPageEnd use the same page name so the statistics service can pair
        // them.
        StatService.onPageStart(getActivity(), "众筹项目列表");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(getActivity(), "众筹项目列表");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than with the view matches the cached-view lifetime,
        // so events still arrive while the view is detached.
        EventBus.getDefault().unregister(this);
    }
}
