/*
 * Builds a scrollable tab strip with a pager of news fragments, one per column in a list fetched
 * from the server. getNewsTitle posts the request and, on success, rebuilds mTitleList on the UI
 * thread with a fixed hot-news entry first and one entry per returned column after it, then calls
 * newsTitleInfo. That method fills title and fragment arrays indexed like mTitleList, attaches the
 * adapter and a page listener, and gives each tab a custom view. Selecting a page publishes its
 * column id and index in static fields and then tells that page's fragment it is visible.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selrazo.app.R;
import com.selrazo.app.bean.NewsTitleBean;
import com.selrazo.app.fragment.ColumnNewsFragment;
import com.selrazo.app.fragment.HotNewsFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class VpTestActivity extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout = null;
    public Fragment[] mFragmentArrays;
    public String[] mTabTitles;
    public NewsTitleBean mTitleBean;
    /**
     * Static, so the value is shared by every instance and readable from other classes; it holds
     * the selected column's id and is empty for the hot tab.
     */
    public static String mColumnId = "";
    public static int mColumnIndex = 0;
    public List<NewsTitleBean> mTitleList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vp_test);
        initView();
    }

    public final void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.tab_viewpager);
        getNewsTitle();
    }

    public void getNewsTitle() {
        // The token is sent as a form field named Authorization in the request body, not as a
        // header.
        FormBody requestBody = new FormBody.Builder().add("Authorization", GlobalVar.bearer + GlobalVar.login_token).build();
        Request request = new Request.Builder().url("https://www.app.example/api/system/pub/article/column/list").post(requestBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissProgress();
            }

            @Override
            //response.body().string()只能调用一次
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is read here on the background thread
                    // and only the string goes to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String columnId = "";
                            String columnName = "";
                            try {
                                mTitleList.clear();
                                JSONObject jo = new JSONObject(result);
                                JSONArray ja = jo.getJSONArray("data");
                                // When data is empty the hot entry is not added either, so the
                                // list stays empty and the newsTitleInfo call below builds zero
                                // tabs.
                                if (ja != null && ja.length() > 0) {
                                    mTitleBean = new NewsTitleBean();
                                    mTitleBean.setColumnId("");
                                    mTitleBean.setColumnName(getString(R.string.news_type_hot));
                                    mTitleList.add(mTitleBean);
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject o = ja.getJSONObject(i);
                                        mTitleBean = new NewsTitleBean();
                                        columnId = o.optString("columnId");
                                        mTitleBean.setColumnId(columnId);
                                        columnName = o.getString("columnName");
                                        mTitleBean.setColumnName(columnName);
                                        mTitleList.add(mTitleBean);
                                    }
                                }
                                newsTitleInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    public void newsTitleInfo() {
        // Both arrays are sized and indexed like mTitleList, so index i means the same entry for
        // the pager page, its tab title and its column.
        mFragmentArrays = new Fragment[mTitleList.size()];
        mTabTitles = new String[mTitleList.size()];

        for (int i = 0; i < mTitleList.size(); i++) {
            String str = "mTabTitles[i]===========" + mTabTitles[i];
            mTabTitles[i] = mTitleList.get(i).getColumnName();
            // Index 0 is always the hot entry added first, so it gets HotNewsFragment and every
            // other index gets ColumnNewsFragment; the column fragments get no column id here and
            // can read it from mColumnId.
            if (i == 0) {
                mFragmentArrays[i] = HotNewsFragment.newInstance();
            } else {
                mFragmentArrays[i] = ColumnNewsFragment.newInstance();
            }
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(getResources().getColor(R.color.order_copy), getResources().getColor(R.color.ins_con_top_bg));
        MyViewPagerAdapter myadapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myadapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The static fields are set before fragmentVisible is called, so the fragment can
                // read the newly selected column.
                mColumnId = mTitleList.get(position).getColumnId();
                mColumnIndex = position;
                if (position == 0) {
                    // The cast relies on the type chosen for each index in newsTitleInfo; giving
                    // index 0 another fragment type would throw ClassCastException here.
                    HotNewsFragment fragment = (HotNewsFragment) mFragmentArrays[position];
                    fragment.fragmentVisible();
                } else {
                    ColumnNewsFragment fragment = (ColumnNewsFragment) mFragmentArrays[position];
                    fragment.fragmentVisible();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // setupWithViewPager creates the tabs from the adapter's page titles, so the custom views
        // can be set only after it, one per tab.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //设置自定义布局显示
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
    }

    /**
     * 设置文字图标
     */
    public View getTabView(int position) {
        // Inflated with no parent, so the item layout's root layout parameters are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        TextView textView = (TextView) view.findViewById(R.id.txt);
        // Only the first, hot-news tab gets an icon; the rest show text only.
        if (position == 0) {
            imageView.setBackgroundResource(R.mipmap.news_recommend);
        }
        textView.setText(mTabTitles[position]);
        return view;
    }

    /**
     * MyViewPagerAdapter适配器
     */
    public final class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance prebuilt in newsTitleInfo rather than creating a new one.
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {

            return mFragmentArrays.length;
        }

        //TabLayout的名字
        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it recreates them instead of keeping them.
            return POSITION_NONE;
        }
    }
}
