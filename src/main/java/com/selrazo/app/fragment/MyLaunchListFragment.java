/*
 * Lists the user's own launched projects for one status tab, paging them from a list endpoint into
 * a pull-to-refresh list and showing recommended projects when nothing comes back. init reads the
 * tab status, wires both adapters and the refresh and load-more listeners, then asks for page 1.
 * Each response is appended to the adapter on the UI thread and sets mTotal, which decides whether
 * load-more fetches another page. Item taps route by status code, either straight to a detail
 * screen or through a status query first, and button taps route by the button's label. Opening
 * another screen sets isRefresh, so onResume reloads from page 1, and every request clears and
 * refills the shared paramsMap before sending.
 */
package com.selrazo.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.selrazo.app.adapter.MyLaunchProjectAdapter;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.ConfirmReleaseCrowdfundingActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.ImproveExperienceIntroductionActivity;
import com.selrazo.app.ui.LaunchActivity;
import com.selrazo.app.ui.ProjectReviewDetailsActivity;
import com.selrazo.app.ui.SupportActivity;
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

/**
 * The bound view fields are filled when the view is bound and set back to null by unbind, which is
 * why the network callbacks check refreshLayout, layout_empty or tv_recommended_title for null
 * before touching views.
 */
public class MyLaunchListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * mPageNum is the 1-based page number sent as pageNum. mTotal is the server's total, which
     * load-more compares directly with mPageNum.
     */
    public int mPageNum = 1;
    /**
     * Stays 0 until the first response, so a load-more before then requests nothing: 1 < 0 fails
     * and 1 >= 0 disables loading.
     */
    public int mTotal = 0;
    /**
     * Shows recommendations in the empty state. getRecommendedDataList refills
     * mAllRecommendDataList in place and then notifies this adapter, which was built with that
     * list.
     */
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    /**
     * Holds the loaded pages in order; its getAllData list is cleared directly before any reload
     * from page 1.
     */
    public MyLaunchProjectAdapter searchProjectResultAdapter;
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();
    /**
     * Root view kept for the fragment's lifetime, so a recreated view reuses it instead of
     * inflating again.
     */
    public View mHomeView;
    /**
     * Status filter read from "param_tag" and sent as the "status" request parameter.
     */
    public int mTag;

    /**
     * Set whenever this fragment opens another screen; onResume consumes it and reloads from page
     * 1, so changes made there show on return.
     */
    public boolean isRefresh = false;

    @OnClick(R.id.tv_start_launch)
    public void startLaunch() {
        LaunchActivity.openActivity(getActivity());
        // The reload itself happens in onResume when the user comes back.
        isRefresh = true;
    }

    /**
     * The tag is stored under "param_tag" in the arguments, which init reads back.
     */
    public static MyLaunchListFragment newInstance(Context context, int tag) {
        MyLaunchListFragment fragment = new MyLaunchListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param_tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, init and the first request run only on the first call; later calls
        // return the cached view.
        if (mHomeView == null) {
            mHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_launch_list_project, container, false);
            unbinder = ButterKnife.bind(this, mHomeView);
            init();
            lazyLoad();
        }

        // mHomeView 已有父布局时先将它移除，防止重复添加报错
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }
        return mHomeView;
    }

    /**
     * Called once after the first inflation; nothing is loaded here because init already starts
     * the first request.
     */
    @Override
    public void lazyLoad() {
    }

    /**
     * Must run after the views are bound, since it dereferences them immediately. It ends by
     * requesting page 1.
     */
    public final void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTag = bundle.getInt("param_tag");
        }

        //初始化推荐项目列表
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(), 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        // Only some statuses open a screen from the recommendation list: -2 opens
        // CrowdfundingDetailsActivity, 5 opens CrowdfundingDetail2Activity, and 2 does nothing.
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                HomeFundingProjectBean.HomeFundingProjectDataBean dataBean = emptySearchProjectResultAdapter.getAllData().get(position);
                // Items without a testId are ignored, because every destination screen receives
                // it.
                if (TextUtils.isEmpty(dataBean.getTestId())) {
                    return;
                }
                int status = dataBean.getStatus();
                switch (status) {
                    case -4:
                    case -2:
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", dataBean.getTestId());
                        bundle.putString("status", String.valueOf(dataBean.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                        isRefresh = true;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("testId", dataBean.getTestId());
                        bundle2.putString("status", String.valueOf(dataBean.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle2);
                        isRefresh = true;
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchProjectResultAdapter = new MyLaunchProjectAdapter(getActivity());
        recyclerView.setAdapter(searchProjectResultAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Same reset as in onResume: back to page 1, loading re-enabled, old rows dropped
                // before the new page is requested.
                mPageNum = 1;
                refreshLayout.setEnableLoadmore(true);
                searchProjectResultAdapter.getAllData().clear();
                searchProjectResultAdapter.notifyDataSetChanged();
                getMyLaunchProjectListData();
                tvBottomTip.setVisibility(View.GONE);
                // Ends the header animation after 2000 ms rather than when the response arrives.
                layout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is requested only while mPageNum < mTotal. With mTotal 3, pages 2
                // and 3 are fetched. Right after asking for page 3, mPageNum is 3, so loading is
                // closed and disabled before that page arrives.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    getMyLaunchProjectListData();
                }
                if (mPageNum >= mTotal) {
                    MyLaunchListFragment.this.refreshLayout.finishLoadmore();
                    MyLaunchListFragment.this.refreshLayout.setEnableLoadmore(false);

                    // The end-of-list tip appears only when rows exist, so an empty list shows no
                    // tip.
                    if (!ListUtils.isEmpty(searchProjectResultAdapter.getAllData()))
                        tvBottomTip.setVisibility(View.VISIBLE);
                }
            }
        });


        searchProjectResultAdapter.setOnItemClickListener(new MyLaunchProjectAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                HomeFundingProjectBean.HomeFundingProjectDataBean dataBean = searchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(dataBean.getTestId())) {
                    return;
                }
                // Routing by status is shared with no other caller; see jumpPage.
                jumpPage(dataBean);
            }

            @Override
            public void onBtnClick(View v, int position, String btnText) {
                HomeFundingProjectBean.HomeFundingProjectDataBean dataBean = searchProjectResultAdapter.getAllData().get(position);
                // isRefresh is set before the testId check, so even a tap that ends at the
                // empty-testId check causes a reload on the next resume.
                isRefresh = true;
                if (TextUtils.isEmpty(dataBean.getTestId())) {
                    return;
                }
                // The action is chosen by comparing the button label with string resources, so the
                // adapter's labels must match these resources exactly; an unmatched label opens
                // nothing.
                if (getActivity().getString(R.string.string_improve_information).equals(btnText)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("testId", dataBean.getTestId());
                    bundle2.putString("status", String.valueOf(dataBean.getStatus()));
                    ImproveExperienceIntroductionActivity.openActivity(getActivity(), bundle2);
                    isRefresh = true;
                } else if (getActivity().getString(R.string.string_confirm_release).equals(btnText)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("testId", dataBean.getTestId());
                    bundle2.putString("status", String.valueOf(dataBean.getStatus()));
                    ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle2);
                    isRefresh = true;
                } else if (getActivity().getString(R.string.string_support_now).equals(btnText)) {//立即支持
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("testId", dataBean.getTestId());
                    // The support screen gets "isFromLaunchList" as "1" and the fee and supporter
                    // fields instead of a status.
                    bundle2.putString("isFromLaunchList", "1");
                    bundle2.putString("buildProjectTestingFee", dataBean.getBuildProjectTestingFee());
                    bundle2.putString("aggregateSupportTotalFee", dataBean.getAggregateSupportTotalFee());
                    bundle2.putString("supportPeople", dataBean.getSupportPeopleAndSharePeople());
                    SupportActivity.openActivity(getActivity(), bundle2);

                    isRefresh = true;
                } else if (getActivity().getString(R.string.string_look_report).equals(btnText)) {
                    // Asynchronous: the report opens only when lookReport's response arrives.
                    lookReport(dataBean.getTestId());
                    isRefresh = true;
                }
            }
        });
        getMyLaunchProjectListData();
    }

    public final void jumpPage(HomeFundingProjectBean.HomeFundingProjectDataBean dataBean) {
        // Mapping: -1, -3, 0 and 1 ask the server first via getTestStatus; 2 opens the release
        // confirmation; -4, -2 and 3 open CrowdfundingDetailsActivity; 4 to 7 open
        // CrowdfundingDetail2Activity; any other status does nothing.
        switch (dataBean.getStatus()) {
            case -1:
            case -3:
            case 0:
            case 1:
                // isRefresh is not set here; the callback sets it after navigating.
                getTestStatus(dataBean);
                break;
            case -4:
            case -2:
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("testId", dataBean.getTestId());
                bundle.putString("status", String.valueOf(dataBean.getStatus()));
                CrowdfundingDetailsActivity.openActivity(getActivity(), bundle);
                isRefresh = true;
                break;
            case 2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("testId", dataBean.getTestId());
                bundle2.putString("status", String.valueOf(dataBean.getStatus()));
                ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle2);
                isRefresh = true;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                Bundle bundle3 = new Bundle();
                bundle3.putString("testId", dataBean.getTestId());
                bundle3.putString("status", String.valueOf(dataBean.getStatus()));
                CrowdfundingDetail2Activity.openActivity(getActivity(), bundle3);
                isRefresh = true;
                break;
        }
    }

    @Override
    public void onResume() {
        // Clearing the flag first means each return from another screen triggers one reload.
        if (isRefresh) {
            isRefresh = false;
            mPageNum = 1;
            refreshLayout.setEnableLoadmore(true);
            searchProjectResultAdapter.getAllData().clear();
            searchProjectResultAdapter.notifyDataSetChanged();
            tvBottomTip.setVisibility(View.GONE);
            getMyLaunchProjectListData();
        }
        super.onResume();
    }

    /**
     * Asks the server for the test's current status, shows a loading dialog while waiting, and on
     * code 200 with data navigates: "2" opens ConfirmReleaseCrowdfundingActivity, any other value
     * opens ProjectReviewDetailsActivity. Other codes show the server message; a failure only
     * dismisses the dialog.
     */
    public void getTestStatus(HomeFundingProjectBean.HomeFundingProjectDataBean event) {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("testId", event.getTestId());
        OkHttpManager.getInstance().get("https://www.api-host.example/api/alltest/pub/test/status", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {

            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorText = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // The response may arrive after the activity has gone, so navigation is
                        // skipped then.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            if ("2".equals(result.getData())) {

                                Bundle bundle2 = new Bundle();
                                bundle2.putString("testId", event.getTestId());
                                bundle2.putString("status", String.valueOf(event.getStatus()));
                                ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle2);
                                isRefresh = true;
                            } else {
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("testId", event.getTestId());
                                bundle2.putString("status", String.valueOf(event.getStatus()));
                                ProjectReviewDetailsActivity.openActivity(getActivity(), bundle2);
                                isRefresh = true;
                            }
                        } catch (Exception e) {

                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }


    //获取我的众筹列表
    public void getMyLaunchProjectListData() {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("status", String.valueOf(mTag));
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        // The 20 here must match the 20 in the short-page check below, or the end of the list is
        // detected wrongly.
        paramsMap.put("pageSize", "20");
        OkHttpManager.getInstance().post("https://www.api-host.example/api/alltest/test/my/list", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {

            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorText = "e====" + e.getMessage();
                // The request may finish after the view is gone; without these checks the Runnable
                // would touch null views.
                if (getActivity() == null || getActivity().isFinishing() || refreshLayout == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) {
                            return;
                        }
                        // The failed page is requested again on the next load-more.
                        if (mPageNum > 1) {
                            mPageNum--;
                            refreshLayout.setEnableLoadmore(true);
                            tvBottomTip.setVisibility(View.GONE);
                        }
                        // Stops the footer spinner whether or not the page number was rolled back.
                        refreshLayout.finishLoadmore();
                        ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip1));
                    }
                });
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Non-200 codes only show the server message; the page number is not rolled back
                // as it is on failure.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (layout_empty == null) {
                            return;
                        }
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> dataList = result.getData();
                                    // Overwritten by every response, before the load-more listener
                                    // next compares mPageNum with it.
                                    mTotal = result.getTotal();
                                    // The empty state needs both this page and the already loaded
                                    // rows to be empty, so an empty later page keeps existing rows
                                    // on screen.
                                    if (ListUtils.isEmpty(dataList) &&
                                            ListUtils.isEmpty(searchProjectResultAdapter.getAllData())) {
                                        layout_empty.setVisibility(View.VISIBLE);
                                        tvBottomTip.setVisibility(View.GONE);
                                        // Recommendations are fetched only in the empty state.
                                        getRecommendedDataList();
                                    } else {
                                        layout_empty.setVisibility(View.GONE);
                                        // Appends, so callers clear the adapter before asking for
                                        // page 1 to avoid duplicate rows.
                                        searchProjectResultAdapter.addAllData(dataList);
                                        refreshLayout.finishLoadmore();
                                        // From page 2 on, a short page ends the list: page 2
                                        // returning 7 rows disables load-more and shows the tip. A
                                        // short page 1 leaves loading enabled, and the next
                                        // load-more is decided by mTotal.
                                        if (mPageNum > 1 && (ListUtils.isEmpty(dataList) || (!ListUtils.isEmpty(dataList) && dataList.size() < 20))) {
                                            refreshLayout.setEnableLoadmore(false);
                                            tvBottomTip.setVisibility(View.VISIBLE);
                                        }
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

    //获取推荐项目列表
    public void getRecommendedDataList() {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().get("https://www.api-host.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorText = "e====" + e.getMessage();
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
                        // Guards against the views having been unbound before the response
                        // arrived.
                        if (tv_recommended_title == null) {
                            return;
                        }
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> dataList = result.getData();
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(dataList);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                    if (!ListUtils.isEmpty(mAllRecommendDataList)) {
                                        tv_recommended_title.setVisibility(View.VISIBLE);
                                    } else {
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

    /**
     * Requests the report address for a test without a loading dialog; a non-empty address in data
     * is opened with an ACTION_VIEW intent, and an empty one does nothing.
     */
    public void lookReport(String testId) {
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.api-host.example/api/alltest/test/my/view/report", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {

            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                String errorText = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = result.getData();
                                    if (!TextUtils.isEmpty(url)) {
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        // Needs the fragment to be attached; the activity check
                                        // above runs before the Runnable is posted.
                                        startActivity(intent);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog a pending request left open, since its callback may never
        // dismiss it once the fragment is gone.
        Utils.dismissDialog();
    }
}
