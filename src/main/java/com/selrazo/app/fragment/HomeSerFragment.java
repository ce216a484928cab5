/*
 * Shows hot services in a two-column staggered grid inside a NestedScrollView, fetched page by
 * page into mHotSerData, which the adapter reads. onCreateView inflates only once and reuses that
 * view on later calls; init sets up the grid. Each onResume calls getSerInfo, which makes a new
 * adapter and installs the scroll and layout listeners again. Page 1 is requested each time
 * setUserVisibleHint reports the fragment visible, replacing the list, and scrolling to the bottom
 * appends the next page. mLoading stops page requests from overlapping, and mRetried limits a
 * failed request to one retry.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.formatbean.HomeSerBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class HomeSerFragment extends BaseFragment {

    /**
     * lazyLoad in this class only sets mHasLoadedOnce; data comes from setUserVisibleHint and
     * scrolling instead.
     */
    public boolean mHasLoadedOnce;
    public boolean isPrepared;

    public View mHomeSerView;

    //********  推荐的服务 *********
    public int mTotal;
    /**
     * Page 1 replaces the list. Because responses cap mTotal at 150, page size 20 allows at most
     * ceil(150 / 20) = 8 pages.
     */
    public int mPageNum = 1, mPageSize = 20;
    /**
     * True from a scroll-triggered request until its response arrives, or until a failure that is
     * not retried.
     */
    private boolean mLoading;
    private boolean mRetried;
    public HotSerAdapter mHotSerAdapter;
    /**
     * Static, so it is shared with the listeners; onDestroy clears it only while rvHomeSer still
     * belongs to this fragment.
     */
    public static StaggeredGridLayoutManager manager;
    public List<HotSerBean> mHotSerData = new ArrayList<>();
    public HotSerBean mHotSerBean;
    public static RecyclerView rvHomeSer;
    /**
     * Passed to scrollToPosition after a further page is requested; starts at -1.
     */
    public int lastVisibleItemPosition = -1;   //计算列表被滑到了哪一个item的位置


    //记录重新进入页面后列表的位置坐标
    public int lastPosition = 0;
    public int lastOffset = 0;

    @BindView(R.id.imgNoSer)
    public ImageView imgNoSer;
    @SuppressLint("StaticFieldLeak")
    public static NestedScrollView nsvHomeSer;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;

    public static HomeSerFragment newInstance() {
        Bundle args = new Bundle();
        HomeSerFragment fragment = new HomeSerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is kept across view recreation, so binding, init and lazyLoad run only on the
        // first call.
        if (mHomeSerView == null) {
            mHomeSerView = inflater.inflate(R.layout.fragment_home_sertest, container, false);
            unbinder = ButterKnife.bind(this, mHomeSerView);
            isPrepared = true;
            init();
            lazyLoad();
        }

        // The reused view may still be attached to an earlier container. Detaching it lets the new
        // container add it, since a view with a parent cannot be added again.
        ViewGroup parent = (ViewGroup) mHomeSerView.getParent();
        if (parent != null) parent.removeView(mHomeSerView);

        return mHomeSerView;
    }

    public void init() {
        rvHomeSer = mHomeSerView.findViewById(R.id.rvHomeSer);
        nsvHomeSer = mHomeSerView.findViewById(R.id.nsvHomeSer);

        // Two columns, scrolling vertically.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvHomeSer.setLayoutManager(manager);
        rvHomeSer.setHasFixedSize(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the adapter is rebuilt and the listeners are installed again
        // each time.
        getSerInfo();
    }

    public void getSerInfo() {

        // The new adapter wraps the same mHotSerData list, so rows already loaded stay visible.
        hotService();

        nsvHomeSer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                try {
                    int itemCount = manager.getItemCount();

                    // Bottom reached when the scroll offset equals content height minus viewport
                    // height.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                        // e.g. mTotal 45 and page size 20 give ceil(2.25) = 3 pages.
                        int maxPageNum = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        // Paging starts only once at least one full page of items is in the grid.
                        if (itemCount >= mPageSize) {
                            if (mPageNum < maxPageNum) {
                                // While a request is in flight, reaching the bottom again neither
                                // raises mPageNum nor sends another request.
                                if (!mLoading) {
                                    mLoading = true;
                                    mPageNum = mPageNum + 1;
                                    getHotService();
                                }

                                manager.scrollToPosition(lastVisibleItemPosition);
                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }

                    // The bottom tip is shown only when the grid cannot scroll further down.
                    boolean canScrollVertically = rvHomeSer.canScrollVertically(1);
                    if (canScrollVertically) {
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                }
            }
        });

        // Restores lastPosition and lastOffset after the next layout, then removes itself so it
        // fires only once per install.
        rvHomeSer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvHomeSer.post(() -> manager.scrollToPositionWithOffset(lastPosition, lastOffset));
                rvHomeSer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //热门服务
    public void getHotService() {
        // paramsMap is shared, so it is cleared first and the request carries only pageNum and
        // pageSize.
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", String.valueOf(mPageSize));

        OkHttpManager.getInstance().post("https://www.service.example/api/elastic/pub/product/hot", paramsMap, new JsonHttpCallback<HomeSerBean>(HomeSerBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);

                // A snapshot is taken and the flag is reset. If this failure came from a retry,
                // retried is true and no request is sent.
                boolean retried = mRetried;
                mRetried = false;
                try {
                    // A failure whose message contains 401, or whose message is null (the
                    // exception lands in the catch), reissues the same request once.
                    if (!retried && e.getMessage().contains("401")) {
                        mRetried = true;
                        getHotService();
                    }
                } catch (Exception exception) {
                    if (!retried) {
                        mRetried = true;
                        getHotService();
                    }
                }
                // mLoading stays true while a retry is in flight. Otherwise it becomes false, so
                // scrolling can request the page again.
                mLoading = mRetried;

                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(HomeSerBean result) {
                super.onHttpResponse(result);

                // Any response ends both the in-flight request and the retry chain.
                mLoading = false;
                mRetried = false;

                String resultCode = "result====" + (result == null ? null : result.getCode());

                try {
                    if (result != null) {
                        rvHomeSer.setVisibility(View.VISIBLE);
                        imgNoSer.setVisibility(View.GONE);
                        // Only page 1 clears the list; later pages append.
                        if (mPageNum == 1) {
                            mHotSerData.clear();
                        }

                        mTotal = result.getTotal();
                        // The total is capped at 150, e.g. a reported 400 becomes 150. This limits
                        // how far the scroll listener can page.
                        if (mTotal >= 150) {
                            mTotal = 150;
                        }

                        // Unlike the news list, the count here is the size of the data list
                        // itself.
                        int size = result.getData().size();
                        for (int i = 0; i < size; i++) {
                            HomeSerBean.DataBean hotSerData = result.getData().get(i);
                            mHotSerBean = new HotSerBean();

                            mHotSerBean.setId(hotSerData.getId());
                            mHotSerBean.setOrgId(hotSerData.getOrgId());

                            mHotSerBean.setAuthStatus(hotSerData.getAuthStatus());

                            mHotSerBean.setProductName(hotSerData.getProductName());
                            mHotSerBean.setOrgName(hotSerData.getOrgName());
                            mHotSerBean.setProductPic(hotSerData.getProductPic());

                            mHotSerBean.setCollectCount(hotSerData.getCollectCount());
                            String regionCode = hotSerData.getRegionCode();
                            // The region code is copied only when Utils.isNotEmptyStr accepts it.
                            if (Utils.isNotEmptyStr(regionCode)) {
                                mHotSerBean.setRegionCode(regionCode);
                            }

                            double itemPrice = hotSerData.getItemPrice();
                            mHotSerBean.setItemPrice(itemPrice);

                            //highlightFields不为空[]，且length>0   活动商品：highlightFields、helpProjectIdList其中一个不为空，表示活动商品
                            if (hotSerData.getHighlightFields() != null && new JSONArray(hotSerData.getHighlightFields().toString()).length() > 0) {
                                // Either check can set 1; nothing in this loop sets it back.
                                mHotSerBean.setIsActivityGoods(1);
                            }
                            //helpProjectIdList不为空[]，且length>0   活动商品：highlightFields、helpProjectIdList其中一个不为空，表示活动商品
                            if (hotSerData.getHelpProjectIdList() != null && new JSONArray(hotSerData.getHelpProjectIdList()).length() > 0) {
                                mHotSerBean.setIsActivityGoods(1);
                            }

                            mHotSerData.add(mHotSerBean);
                        }

                        // The adapter is notified once, after the whole page has been added.
                        if (mHotSerAdapter != null) {
                            mHotSerAdapter.notifyDataSetChanged();
                        }
                    }


                } catch (Exception e) {
                }
            }
        });
    }

    public void hotService() {
        // Glide.with(this) gives the adapter an image loader tied to this fragment's lifecycle.
        mHotSerAdapter = new HotSerAdapter(getActivity(), mHotSerData, 1, Glide.with(this));

        rvHomeSer.setAdapter(mHotSerAdapter);
        mHotSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                } else {

                    try {
                        // The service id, item price and orgId are read from the tapped row and
                        // sent as extras to SerDetailActivity.
                        String id = (mHotSerData.get(position)).getId();
                        double itemPrice = mHotSerData.get(position).getItemPrice();
                        String orgId = (mHotSerData.get(position)).getOrgId();
                        Intent intent = new Intent(getActivity(), SerDetailActivity.class);
                        intent.putExtra("ser_id", id);
                        intent.putExtra("ser_item_price", itemPrice);
                        intent.putExtra("mec_id", orgId);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    //如果Fragment可见时
    @Override
    public void lazyLoad() {
        // Only marks the fragment as loaded; no request is sent from here.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the fragment becomes visible, the first page is requested again and replaces the list.
        if (isVisibleToUser) {
            try {
                // Resetting to page 1 makes the response clear mHotSerData before it adds rows.
                mPageNum = 1;
                getHotService();
            } catch (Exception ignored) {
            }
        }
    }

    public void fragmentVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already own the static fields, so they are nulled only while
        // rvHomeSer still comes from this fragment's view.
        if (mHomeSerView != null && rvHomeSer == mHomeSerView.findViewById(R.id.rvHomeSer)) {
            rvHomeSer = null;
            nsvHomeSer = null;
            manager = null;
        }
    }

}
