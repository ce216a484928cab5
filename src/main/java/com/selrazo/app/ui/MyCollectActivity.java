/*
 * Shows a personal-collection screen with a horizontally scrolling row of seven category tabs
 * above a container that holds one fragment at a time. onCreate sets the layout and calls colInit,
 * which wires the title and back button, builds the tabs through colTypeInfo and commits the first
 * fragment. Clicking a tab recolors the tabs, scrolls the row toward the clicked tab and passes
 * its index to getColInfo, which swaps the matching fragment into R.id.fm_col. The seven fragments
 * are created with the activity and reused on every swap.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selrazo.app.R;
import com.selrazo.app.fragment.BidColFragment;
import com.selrazo.app.fragment.InsColFragment;
import com.selrazo.app.fragment.LabColFragment;
import com.selrazo.app.fragment.OrgColFragment;
import com.selrazo.app.fragment.PositionColFragment;
import com.selrazo.app.fragment.SerColFragment;
import com.selrazo.app.fragment.StandColFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    public TextView mTvTitle,mTvBack;
    public HorizontalScrollView mHsCol;
    public LinearLayout mLiColType;
    /**
     * Tab labels in display order. The position in this list is the index getColInfo switches on,
     * so adding or reordering a label needs the matching case changed there.
     */
    public List<String> mColTypeList = new ArrayList<>();
    /**
     * Each fragment is built once per activity instance and replaced back into the container on
     * later tab clicks rather than recreated.
     */
    public final SerColFragment mSerFragment = new SerColFragment();
    public final BidColFragment mBidFragment = new BidColFragment();
    public final InsColFragment mInsFragment = new InsColFragment();
    public final OrgColFragment mOrgFragment = new OrgColFragment();
    public final PositionColFragment mPosFragment = new PositionColFragment();
    public final LabColFragment mLabFragment = new LabColFragment();
    public final StandColFragment mStandFragment = new StandColFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_collection);

        colInit();
    }

    public void colInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.personal_collection));

        mTvBack = findViewById(R.id.tv_back);
        // onClick at the bottom of this class handles this listener and finishes the activity.
        mTvBack.setOnClickListener(this);

        mHsCol = findViewById(R.id.hs_col);

        mLiColType = findViewById(R.id.linear_col_type);

        // The tabs are built only after mLiColType and mHsCol are found, because colTypeInfo adds
        // children to mLiColType and its click handler scrolls mHsCol.
        colTypeInfo();

        FragmentManager SerFm = getSupportFragmentManager();
        FragmentTransaction SerFt = SerFm.beginTransaction();
        SerFt.replace(R.id.fm_col, mSerFragment);
        // commitNow runs the replace synchronously, so the service fragment is in place before
        // onCreate returns, matching tab 0 being shown as selected.
        SerFt.commitNow();
    }

    public void colTypeInfo() {
        mColTypeList.add(getString(R.string.home_type1));
        mColTypeList.add(getString(R.string.search_mechanism));
        mColTypeList.add(getString(R.string.title_consumables));
        mColTypeList.add(getString(R.string.home_type4));
        mColTypeList.add(getString(R.string.col_standard));
        mColTypeList.add(getString(R.string.col_position));
        mColTypeList.add(getString(R.string.laboratory));
        for (int i = 0; i < mColTypeList.size(); i++) {
            // With a null root the item's own root layout attributes are not applied; addView then
            // gives it the container's default layout params.
            @SuppressLint("InflateParams") View itemView = LayoutInflater.from(this).inflate(R.layout.news_title_item, null);
            TextView mTvtypeTitle = itemView.findViewById(R.id.text_news_item_title);
            mTvtypeTitle.setTextSize(15);
            mTvtypeTitle.setTextColor(getColor(R.color.find_test_time));
            TextView mTypeLine = itemView.findViewById(R.id.text_news_item_line);
            // The underline view is hidden for every tab, so the selected color later set on its
            // background is not shown.
            mTypeLine.setVisibility(View.GONE);
            if (i==0) {
                //默认选择第一个
                mTvtypeTitle.setTextColor(getColor(R.color.home_top_blue));
                mTypeLine.setBackgroundColor(getColor(R.color.home_top_blue));
            }
            mTvtypeTitle.setText(mColTypeList.get(i));
            mLiColType.addView(itemView);
            // Copied into a final local so each anonymous listener keeps its own tab index rather
            // than the loop variable.
            final int typeIndex = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every tab so the clicked one turns blue and the rest return to the
                    // default color. The scroll and the fragment switch below sit inside this
                    // loop, so they run on each pass with the same typeIndex.
                    for (int i = 0; i < mLiColType.getChildCount(); i++) {
                        TextView mType = mLiColType.getChildAt(i).findViewById(R.id.text_news_item_title);
                        TextView lineType = mLiColType.getChildAt(i).findViewById(R.id.text_news_item_line);
                        if (typeIndex == i) {
                            //获取当前View为蓝色
                            mType.setTextColor(getColor(R.color.home_top_blue));
                            lineType.setBackgroundColor(getColor(R.color.home_top_blue));
                        } else {
                            mType.setTextColor(getColor(R.color.find_test_time));
                        }
                        //使需要滚动到的view居中
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        int viewWidth = mLiColType.getChildAt(typeIndex).getWidth();
                        // Example: with a 1080 px screen and a 200 px tab, padding is 440; a tab
                        // whose left edge is at 900 gives scrollX 460, which puts the tab between
                        // 440 and 640 on screen. HorizontalScrollView clamps a negative or
                        // too-large target.
                        int padding = (screenWidth - viewWidth) / 2;
                        int scrollX = mLiColType.getChildAt(typeIndex).getLeft() - padding;
                        mHsCol.smoothScrollTo(scrollX, 0);
                        getColInfo(typeIndex);
                    }
                }
            });
        }
    }

    //获取个人收藏相关信息
    public void getColInfo(int type_client) {
        // Indexes follow the order of mColTypeList. An index outside 0 to 6 leaves the current
        // fragment in place.
        switch (type_client) {
            case 0:
                //服务
                FragmentManager SerFm = getSupportFragmentManager();
                FragmentTransaction SerFt = SerFm.beginTransaction();
                SerFt.replace(R.id.fm_col, mSerFragment);
                SerFt.commitNow();
                break;
            case 1:
                //机构
                FragmentManager OrgFm = getSupportFragmentManager();
                FragmentTransaction OrgFt = OrgFm.beginTransaction();
                OrgFt.replace(R.id.fm_col, mOrgFragment);
                OrgFt.commitNow();
                break;
            case 2:
                //耗材
                FragmentManager InsFm = getSupportFragmentManager();
                FragmentTransaction InsFt = InsFm.beginTransaction();
                InsFt.replace(R.id.fm_col, mInsFragment);
                InsFt.commitNow();
                break;
            case 3:
                //招标
                FragmentManager BidFm = getSupportFragmentManager();
                FragmentTransaction BidFt = BidFm.beginTransaction();
                BidFt.replace(R.id.fm_col, mBidFragment);
                BidFt.commitNow();
                break;
            case 4:
                //标准
                FragmentManager StandFm = getSupportFragmentManager();
                FragmentTransaction StandFt = StandFm.beginTransaction();
                StandFt.replace(R.id.fm_col, mStandFragment);
                StandFt.commitNow();
                break;
            case 5:
                //职位
                FragmentManager PosFm = getSupportFragmentManager();
                FragmentTransaction PosFt = PosFm.beginTransaction();
                PosFt.replace(R.id.fm_col, mPosFragment);
                PosFt.commitNow();
                break;
            case 6:
                //实验室
                FragmentManager LabFm = getSupportFragmentManager();
                FragmentTransaction LabFt = LabFm.beginTransaction();
                LabFt.replace(R.id.fm_col, mLabFragment);
                LabFt.commitNow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // BaseActivity's handler runs first for every click. Only the back view is handled here.
        if (v.getId() == R.id.tv_back) {
            this.finish();
        }
    }
}
