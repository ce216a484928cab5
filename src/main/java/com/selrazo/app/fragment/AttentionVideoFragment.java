/*
 * Lists followed videos in a grid, fetched 10 per page and appended as the user pulls up. onResume
 * calls refreshData, which resets to page 1 and reloads; load-more steps mPageNum up until it
 * reaches mTotal from the last response. A failed request or non-200 page goes through
 * onLoadFailed, which steps the page back so the same page is requested again. An empty result
 * shows an empty layout whose button opens the video activity.
 */
package com.selrazo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.VideoAdapter;
import com.selrazo.app.bean.CrowdfundingVideoBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.CrowdfundingVideoActivity;
import com.selrazo.app.ui.CrowdfundingVideoDetailActivity;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AttentionVideoFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;


    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;

    public View mHomeView;
    public VideoAdapter mVideoAdapter;
    /**
     * Handed to VideoAdapter and changed in place; refreshData clears it and each response appends
     * one page.
     */
    public List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> mAllDataList = new ArrayList<>();
    /**
     * 1-based page for the next request; onLoadFailed steps it back after a failed load-more.
     */
    public int mPageNum = 1;
    public int mTotal;

    public AttentionVideoFragment() {

    }

    /**
     * The context argument is not stored.
     */
    public AttentionVideoFragment(Context context) {

    }

    @OnClick(R.id.tv_look)
    public void look() {
        CrowdfundingVideoActivity.openActivity(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate, bind and init only once; later calls reuse the cached view.
        if (mHomeView == null) {
            mHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attention_video, container, false);
            unbinder = ButterKnife.bind(this, mHomeView);
            init();
            lazyLoad();
        }

        // A View can have only one parent, so the cached view is detached from any old container
        // before it is returned.
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }

        return mHomeView;
    }

    public final void init() {
        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(),2);
        mVideoAdapter = new VideoAdapter(getActivity(), mAllDataList);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(mVideoAdapter);
        recycler_view.addItemDecoration(new SpacesItemDecoration(10));
        mVideoAdapter.setOnItemClickListener(new VideoAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Checks the list is not empty before reading the tapped row; the video id is
                // passed under videoId.
                if (!ListUtils.isEmpty(mAllDataList)) {
                    Bundle bundle = new Bundle();
                    CrowdfundingVideoBean.CrowdfundingVideoDataBean bean = mAllDataList.get(position);
                    bundle.putString("videoId", bean.getVideoId());
                    CrowdfundingVideoDetailActivity.openActivity(getActivity(), bundle);
                }
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setEnableLoadmore(true);    //启用上拉加载功能
        smartRefreshLayout.setEnableRefresh(true);     //启用刷新功能
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only closes the header after 2000 ms and does not call
                // refreshData; data is reloaded in onResume.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example with mTotal = 2 and mPageNum = 1: one pull requests page 2. The check
                // below then sees 2 >= 2 and turns load-more off.
                if (mPageNum < mTotal) {
                    ++mPageNum;
                    getVideoDataList();
                }

                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);

                    // The end-of-list tip appears only when there are videos above it.
                    if (!ListUtils.isEmpty(mAllDataList)) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();

          // The list is reloaded from page 1 each time the fragment resumes.
          refreshData();
    }

    public final void refreshData() {
        // Starts over from page 1, re-enabling load-more in case onLoadmore turned it off at the
        // last page, and hides the empty layout until the response decides.
        mPageNum = 1;
        tvBottomTip.setVisibility(View.GONE);
        mAllDataList.clear();
        mVideoAdapter.getAllData().clear();
        mVideoAdapter.notifyDataSetChanged();
        smartRefreshLayout.setEnableLoadmore(true);
        getVideoDataList();
        if (layout_empty.getVisibility() == View.VISIBLE) {
            layout_empty.setVisibility(View.GONE);
        }
    }

    public void getVideoDataList() {
        Utils.showDialog(getActivity());

        // paramsMap is shared, so it is cleared before this request's page keys are set.
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "10");

        OkHttpManager.getInstance().post("https://www.service-host.example/api/live/video/user/follow/list", paramsMap, new JsonHttpCallback<CrowdfundingVideoBean>(CrowdfundingVideoBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String s = "e====" + e.getMessage();
                // Network failures and non-200 codes both go through onLoadFailed for the same
                // rollback.
                onLoadFailed();
            }

            @Override
            public void onHttpResponse(CrowdfundingVideoBean response) {
                super.onHttpResponse(response);
                Utils.dismissDialog();

                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // The view may already be unbound when a late response arrives.
                        if (layout_empty == null) {
                            return;
                        }

                        try {
                            mTotal = response.getTotal();
                            List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> list = response.getData();
                            // Appends to the list, so refreshData must clear it before a reload.
                            mAllDataList.addAll(list);

                            mVideoAdapter.notifyDataSetChanged();

                            smartRefreshLayout.finishLoadmore();

                            // An empty list shows the empty layout; unlike the rights list,
                            // nothing else is fetched here.
                            if (ListUtils.isEmpty(mAllDataList)) {
                                layout_empty.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(getActivity(), response.getMsg());
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * wasLoadMore is read before the decrement; after stepping back from page 2, mPageNum would
     * read 1 and the load-more reset would be skipped. The page is stepped back even when the
     * views are gone. For example, a failed page 3 leaves mPageNum at 2, load-more on and the tip
     * hidden, while a failed page 1 only finishes the footer.
     */
    private void onLoadFailed() {
        boolean wasLoadMore = mPageNum > 1;
        if (wasLoadMore) {
            --mPageNum;
        }
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.finishLoadmore();
        if (wasLoadMore) {
            smartRefreshLayout.setEnableLoadmore(true);
            tvBottomTip.setVisibility(View.GONE);
        }
    }

}
