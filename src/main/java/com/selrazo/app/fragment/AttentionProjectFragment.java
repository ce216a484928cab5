/*
 * Shows the user's followed projects in a paged list with pull-to-refresh and load-more, and shows
 * a recommended-project list when there are no follows. onCreateView inflates and binds the layout
 * once, and init then wires both adapters and the refresh listeners. Each resume calls
 * refreshData, which resets to page 1 and calls getAttentionList; each response appends a page to
 * mAllDataList. mPageNum and mTotal together decide whether load-more stays enabled. Cancelling a
 * follow removes the row locally and calls doAttention. The inherited paramsMap is shared by all
 * three requests and is cleared before each one.
 */
package com.selrazo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AttentionProjectAdapter;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.ConfirmReleaseCrowdfundingActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.ProjectReviewDetailsActivity;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AttentionProjectFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    /**
     * Built in init over mAllDataList, so appending to that list and notifying the adapter updates
     * the followed-project list on screen.
     */
    public AttentionProjectAdapter mAttentionProjectAdapter;
    /**
     * Root view that is inflated once and returned on each later onCreateView call.
     */
    public View mHomeView;
    /**
     * Followed projects gathered page by page; refreshData clears it and each successful list
     * response appends to it.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllDataList = new ArrayList<>();
    /**
     * Set from the total field of each list response. Load-more stops once mPageNum reaches this
     * value.
     */
    public int mTotal;
    /**
     * 1-based page number sent as pageNum. Load-more increments it before the request, and a
     * failed request decrements it again.
     */
    public int mPageNum = 1;
    /**
     * Adapter for the recommended list in the empty layout, built over mAllRecommendDataList.
     */
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();
    /**
     * Used only to pick where the cancel toast text is read from; when it is null, getActivity()
     * is used instead.
     */
    public final Context mContext;

    /**
     * Leaves mContext null, so the toast in doAttention reads its string from the activity.
     */
    public AttentionProjectFragment() {
        mContext = null;
    }

    public AttentionProjectFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused across view recreations
        if (mHomeView == null) {
            mHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attention_project, container, false);
            // Fills the @BindView fields and the tv_look click through the generated binding;
            // unbinder is kept so the bindings can be released later.
            unbinder = ButterKnife.bind(this, mHomeView);

            // Must run after bind, because init dereferences the bound views.
            init();
            lazyLoad();
        }
        // A View can have only one parent, so the cached view is detached from its old container;
        // otherwise returning it for a new container would throw.
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }
        return mHomeView;
    }

    /**
     * Sets up both lists, their click handling and the refresh and load-more listeners. It is
     * called once, on the first onCreateView.
     */
    public final void init() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAttentionProjectAdapter = new AttentionProjectAdapter(getActivity(), mAllDataList);
        recycler_view.setAdapter(mAttentionProjectAdapter);
        mAttentionProjectAdapter.setOnItemClickListener(new AttentionProjectAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View holder, int position) {
                HomeFundingProjectBean.HomeFundingProjectDataBean homeFundingProjectDataBean = mAttentionProjectAdapter.getAllData().get(position);
                // Rows without a testId open nothing.
                if (TextUtils.isEmpty(homeFundingProjectDataBean.getTestId())) {
                    return;
                }
                // The project status decides which detail page opens
                switch (homeFundingProjectDataBean.getStatus()) {
                    // Every branch passes testId and status as strings to the target page. A
                    // status outside the listed cases, such as 1, opens nothing.
                    case -4:
                    case -2:
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                        break;
                    case -3:
                    case -1:
                    case 0:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle1.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        ProjectReviewDetailsActivity.openActivity(getActivity(), bundle1);

                        break;
                    case 2:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle2.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle2);

                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("testId", homeFundingProjectDataBean.getTestId());
                        bundle3.putString("status", String.valueOf(homeFundingProjectDataBean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle3);

                        break;

                }
            }

            @Override
            public void onCancelAttentionClick(View holder, int position) {
                // The id is read before the row is removed, and the row leaves the list at once
                // instead of waiting for the server. A network failure in doAttention reloads the
                // list.
                String testId = mAllDataList.get(position).getTestId();
                doAttention(testId);
                mAllDataList.remove(position);
                mAttentionProjectAdapter.notifyDataSetChanged();
                // Removing the last row switches to the empty state and fetches recommendations.
                if (ListUtils.isEmpty(mAllDataList)) {
                    layout_empty.setVisibility(View.VISIBLE);
                    getRecommendedDataList();
                }
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
                // The header is finished after a 2000 ms delay, whatever the outcome of the
                // request.
                refreshLayout.finishRefresh(2000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // The second check runs after the increment, so the last page is requested and
                // load-more is disabled in the same call. Example: mTotal 3, mPageNum 2 → page 3 is
                // requested, then load-more is switched off. When a page is requested and it is
                // not the last, the footer is finished in the response callback instead.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    getAttentionList();
                }
                // This check also covers the case where no request was made. Example: mTotal 1 and
                // mPageNum 1 mean no request; the footer is finished, load-more is disabled, and
                // the bottom tip appears if any rows exist.
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                    if (!ListUtils.isEmpty(mAllDataList)) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Shares mAllRecommendDataList, which getRecommendedDataList replaces in place.
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(), 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View holder, int position) {
                HomeFundingProjectBean.HomeFundingProjectDataBean dataBean = emptySearchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(dataBean.getTestId())) {
                    return;
                }
                // Only two status groups open a page here. Statuses such as -3, 0 or 2, which open
                // pages in the followed list, do nothing in this list.
                switch (dataBean.getStatus()) {
                    case -4:
                    case -2:
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", dataBean.getTestId());
                        bundle.putString("status", String.valueOf(dataBean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("testId", dataBean.getTestId());
                        bundle2.putString("status", String.valueOf(dataBean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle2);
                        break;
                }
            }
        });
    }


    /**
     * The list is cleared before page 1 is requested, so the response appends to an empty list.
     * Load-more is re-enabled because the load-more listener or a last page may have disabled it.
     */
    public final void refreshData() {
        mPageNum = 1;
        tvBottomTip.setVisibility(View.GONE);
        mAllDataList.clear();
        mAttentionProjectAdapter.getAllData().clear();
        mAttentionProjectAdapter.notifyDataSetChanged();
        getAttentionList();
        smartRefreshLayout.setEnableLoadmore(true);
        if (layout_empty.getVisibility() == View.VISIBLE) {
            layout_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 on every resume, so changes made on a detail page show up
        // on return.
        refreshData();
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Posts a CommonEvent with code 1003 and an empty string on the default EventBus, then closes
     * the host activity.
     */
    @OnClick({R.id.tv_look})
    public void look() {
        EventBus.getDefault().post(new CommonEvent(1003, ""));
        getActivity().finish();
    }

    public void getAttentionList() {
        // The loading dialog is dismissed in both the failure and the response callbacks.
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        // Pages hold 20 projects each.
        paramsMap.put("pageSize", String.valueOf(20));
        OkHttpManager.getInstance().post("https://www.testplatform.example/api/alltest/test/star/my/list", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
                // The failed page is requested again on the next load-more.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadmore();
                    // Load-more is re-enabled only if pages remain. Example: mTotal 3 and page 3
                    // fails, so mPageNum drops back to 2, 2 < 3, and load-more and the bottom tip
                    // are reset.
                    if (mPageNum < mTotal) {
                        smartRefreshLayout.setEnableLoadmore(true);
                        tvBottomTip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // Skips the update once the fragment has lost its activity or its views
                        // have been unbound, which makes layout_empty null.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (layout_empty == null) {
                            return;
                        }
                        try {
                            mTotal = result.getTotal();

                            List<HomeFundingProjectBean.HomeFundingProjectDataBean> lineItems = result.getData();
                            // Appends rather than replaces; refreshData is what clears the list
                            // for page 1.
                            mAllDataList.addAll(lineItems);
                            mAttentionProjectAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishLoadmore();

                            // An empty list after the response shows the empty layout and loads
                            // recommendations.
                            if (ListUtils.isEmpty(mAllDataList)) {
                                layout_empty.setVisibility(View.VISIBLE);
                                getRecommendedDataList();
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                    // A non-200 code goes through the same failure path, so the page rollback and
                    // footer reset also happen for server-side errors.
                    onHttpFailure(null, new Exception(result.getMsg()));
                }
            }
        });
    }


    /**
     * Posts a project id to the star endpoint; this fragment calls it when a follow is cancelled.
     */
    public void doAttention(String id) {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("id", id);
        OkHttpManager.getInstance().post("https://www.testplatform.example/api/alltest/test/star", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
                // Reloads only while the fragment is attached and its views are still bound.
                if (getActivity() == null || getActivity().isFinishing() || layout_empty == null) {
                    return;
                }
                // Reload from the server so the row removed locally comes back.
                refreshData();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            result.getData();
                            // The cancel text is read from mContext when it is set, otherwise from
                            // the activity.
                            ToastUtils.showShort(getActivity(), (mContext != null ? mContext : getActivity()).getString(R.string.cancel));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // A non-200 code only shows the message; unlike a network failure, it does not
                    // reload the list, so the locally removed row stays gone.
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * Fetches recommended projects with type 2 for the empty state.
     */
    public void getRecommendedDataList() {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().get("https://www.testplatform.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                // A failure only closes the dialog, and the recommended list keeps its previous
                // contents.
                String s = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // tv_recommended_title is null once the views are unbound, so the update
                        // is skipped.
                        if (tv_recommended_title == null) {
                            return;
                        }
                        try {
                            // The list and the title are changed inside a Runnable posted to the
                            // UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> lineItems = result.getData();
                                    // Clearing before adding replaces the recommendations instead
                                    // of accumulating them across calls.
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(lineItems);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                    // The title is shown only when at least one recommendation
                                    // came back.
                                    if(!ListUtils.isEmpty(lineItems)){
                                        tv_recommended_title.setVisibility(View.VISIBLE);
                                    }else{
                                        tv_recommended_title.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {

                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }
}
