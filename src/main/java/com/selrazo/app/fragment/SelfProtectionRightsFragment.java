/*
 * Shows a paged, pull-to-refresh list of search results for the keyword passed in the fragment
 * arguments, plus a separate list of recommended items, and opens a detail screen with the item's
 * id when a row in either list is clicked. init reads the keyword, wires both lists and the
 * refresh layout, then starts the search request and the recommendation request. Search pages are
 * appended to mProjectRightsDataBeanList, and mPageNum and mTotal decide when load-more stops.
 * mRequestSeq is raised on each refresh so that responses from older requests are dropped instead
 * of mixed into the new list.
 */
package com.selrazo.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.SearchSelfProtectionRightsAdapter;
import com.selrazo.app.bean.SelfProtectRightsBean;
import com.selrazo.app.bean.SelfProtectRightsBean.SelfProtectRightsDataBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.LaunchActivity;
import com.selrazo.app.ui.SelfProtectionRightsActivity;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelfProtectionRightsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    @BindView(R.id.empty_search_right)
    public LinearLayout empty_search_right;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;

    public SearchSelfProtectionRightsAdapter mSearchRightsAdapter;
    /**
     * Holds every search page loaded so far; the result adapter is built on it, responses append
     * to it and result clicks index into it by position.
     */
    public List<SelfProtectRightsDataBean> mProjectRightsDataBeanList = new ArrayList<>();
    public View mInqView;
    public String keywords;
    /**
     * One-based page number of the latest search request; load-more raises it and a failed
     * load-more lowers it again.
     */
    public int mPageNum = 1;
    /**
     * Set from the total in each successful search response and compared against mPageNum to
     * decide whether load-more may request another page.
     */
    public int mTotal;
    /**
     * Raised by refreshData; each search request captures the value it was sent with and ignores
     * its response if the value has changed since.
     */
    private int mRequestSeq;

    public SearchSelfProtectionRightsAdapter emptySearchProjectResultAdapter;
    /**
     * Recommended items; replaced whole by each recommendation response, never appended to.
     */
    public List<SelfProtectRightsDataBean> mAllRecommendDataList = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    /**
     * 开始报检
     */
    @OnClick(R.id.tv_start_launch)
    public void tv_start_launch() {
        LaunchActivity.openActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and initialised only once; later calls reuse the cached
        // view, so init and both requests are not repeated.
        if (mInqView == null) {
            mInqView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.fragment_serch_self_protect_rights, container, false);
            unbinder = ButterKnife.bind(this, mInqView);
            init();
            lazyLoad();
        }
        // A view can have only one parent, so the cached view is removed from any earlier
        // container before it is returned to be attached again.
        ViewGroup parent = (ViewGroup) mInqView.getParent();
        if (parent != null) {
            parent.removeView(mInqView);
        }
        return mInqView;
    }

    /**
     * Needs the bound views from onCreateView, since initListener configures them and the request
     * callbacks update them.
     */
    public final void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            keywords = bundle.getString("keywords");
        }
        // Listeners and adapters are set up before the requests start, so any response has an
        // adapter and list to fill.
        initListener();
        getSearchRightsDataList();
        getRecommendedDataList();
    }

    public final void initListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mSearchRightsAdapter = new SearchSelfProtectionRightsAdapter(getActivity(), mProjectRightsDataBeanList);
        recyclerView.setAdapter(mSearchRightsAdapter);
        mSearchRightsAdapter.setOnItemClickListener(new SearchSelfProtectionRightsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // The position comes from the result adapter and is looked up in the fragment's
                // own list, whose id is passed on as a string under "detailId".
                SelfProtectRightsDataBean rightsDataBean = mProjectRightsDataBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("detailId", rightsDataBean.getId() + "");
                SelfProtectionRightsActivity.openActivity(getActivity(), bundle);
            }
        });
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setBackgroundColor(getActivity().getColor(R.color.ffffff));
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
                // The header animation is ended after a fixed 2000 ms delay, however long the new
                // first-page request takes.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: with mPageNum 2 and mTotal 3, page 3 is requested and, since mPageNum
                // now equals mTotal, load-more is switched off at once; refreshData switches it
                // back on.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    getSearchRightsDataList();
                }
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                }
            }
        });
        tv_recommended_title.setText("更多项目推荐");
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        emptySearchProjectResultAdapter = new SearchSelfProtectionRightsAdapter(getActivity(), mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchSelfProtectionRightsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                SearchSelfProtectionRightsAdapter adapter = emptySearchProjectResultAdapter;
                // Reads the item through the recommendation adapter's data, not through
                // mAllRecommendDataList directly.
                SelfProtectRightsDataBean rightsDataBean = adapter.getAllData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("detailId", rightsDataBean.getId() + "");
                SelfProtectionRightsActivity.openActivity(getActivity(), bundle);
            }
        });
    }

    /**
     * 刷新数据的界面
     */
    public void refreshData() {
        // Resets paging to page 1 and clears the loaded rows before requesting, so the first page
        // replaces the old results instead of being appended to them.
        tvBottomTip.setVisibility(View.GONE);
        smartRefreshLayout.setEnableLoadmore(true);
        mPageNum = 1;
        // Must be raised before the new request starts, so that a response still pending from the
        // old list is dropped by its sequence check.
        mRequestSeq++;
        mSearchRightsAdapter.getAllData().clear();
        mProjectRightsDataBeanList.clear();
        mSearchRightsAdapter.notifyDataSetChanged();
        getSearchRightsDataList();
    }

    /**
     * 获取搜索权益的列表
     */
    public void getSearchRightsDataList() {
        Utils.showDialog(getActivity());
        // paramsMap is shared with the recommendation request, so it is cleared before the search
        // parameters are put in.
        paramsMap.clear();
        paramsMap.put("keyword", keywords);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        // The page size of 20 is also the threshold in the response handler: a page shorter than
        // 20 is treated as the last one.
        paramsMap.put("pageSize", "20");
        layout_empty.setVisibility(View.GONE);
        if (empty_search_right.getVisibility() == View.VISIBLE) {
            empty_search_right.setVisibility(View.GONE);
        }
        // The sequence number at send time, compared in both callbacks against the current
        // mRequestSeq.
        final int seq = mRequestSeq;
        OkHttpManager.getInstance().get("https://www.testing-service.example/api/alltest/pub/protection/search", paramsMap, new JsonHttpCallback<SelfProtectRightsBean>(SelfProtectRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String s = "e====" + e.getMessage();
                // Returns when the views are already unbound or a refresh has started since this
                // request was sent.
                if (smartRefreshLayout == null || seq != mRequestSeq) {
                    return;
                }
                // A failed load-more rolls the page back so the next load-more retries it;
                // example: page 3 fails, mPageNum returns to 2 and load-more is enabled again.
                if (mPageNum > 1) {
                    mPageNum = mPageNum - 1;
                    smartRefreshLayout.setEnableLoadmore(true);
                    tvBottomTip.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onHttpResponse(SelfProtectRightsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                //代表请求成功
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // The response is not applied once the activity is gone or finishing, or
                        // when the views are unbound.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (empty_search_right == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread, since a refresh may have run
                                // between the callback and this runnable.
                                if (seq != mRequestSeq) {
                                    return;
                                }
                                try {
                                    mTotal = result.getTotal();
                                    List<SelfProtectRightsDataBean> list = result.getData();
                                    // Appends rather than replaces; refreshData is what clears the
                                    // list before page 1 is loaded again.
                                    mProjectRightsDataBeanList.addAll(list);
                                    mSearchRightsAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadmore();
                                    // With no keyword and no rows at all, the empty-search view
                                    // replaces the whole refresh layout and the checks below are
                                    // skipped.
                                    if (TextUtils.isEmpty(keywords) && ListUtils.isEmpty(mProjectRightsDataBeanList)) {
                                        empty_search_right.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                        return;
                                    }
                                    // Example: a page of 13 rows is under the page size of 20, so
                                    // load-more is disabled and the bottom tip shown.
                                    if (list.size() < 20) {
                                        smartRefreshLayout.finishLoadmore();
                                        smartRefreshLayout.setEnableLoadmore(false);
                                        tvBottomTip.setVisibility(View.VISIBLE);
                                    }
                                    // With a keyword but no rows, the plain empty view is shown
                                    // and the end-of-list tip hidden, since there is no list to
                                    // end.
                                    if (ListUtils.isEmpty(mProjectRightsDataBeanList)) {
                                        layout_empty.setVisibility(View.VISIBLE);
                                        tvBottomTip.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } else {
                    // Any code other than 200 only shows the server's message; paging and views
                    // stay as they were.
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    public void getRecommendedDataList() {
        Utils.showDialog(getActivity());
        // The recommendation request sends no parameters, so clearing the shared map keeps the
        // search parameters out of it.
        paramsMap.clear();
        OkHttpManager.getInstance().get("https://www.testing-service.example/api/alltest/pub/protection/recommended", paramsMap, new JsonHttpCallback<SelfProtectRightsBean>(SelfProtectRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(SelfProtectRightsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                //代表请求成功
                if (result.getCode() == 200) {
                    if (result.getData() == null) {
                        return;
                    }
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_recommended_title == null) {
                                    return;
                                }
                                List<SelfProtectRightsDataBean> list = result.getData();
                                // The list is cleared first, so each response replaces the
                                // recommendations instead of adding to them.
                                mAllRecommendDataList.clear();
                                mAllRecommendDataList.addAll(list);
                                emptySearchProjectResultAdapter.notifyDataSetChanged();
                                // The title is shown only when there is at least one
                                // recommendation to show under it.
                                if (!ListUtils.isEmpty(mAllRecommendDataList)) {
                                    tv_recommended_title.setVisibility(View.VISIBLE);
                                } else {
                                    tv_recommended_title.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
