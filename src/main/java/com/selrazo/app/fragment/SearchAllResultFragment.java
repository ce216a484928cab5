/*
 * Shows keyword search results in three sections (group tests, self-run rights tasks and legal
 * rights cases), with a list of recommended projects below them. The root view is inflated once
 * and cached. init then reads the keyword from the arguments, starts the search request, sets up
 * the recommended list and starts the recommendation request. Each HTTP callback checks the
 * response code and then posts its view updates to the UI thread, where it stops early if the
 * views are already unbound. Tapping a project opens a detail screen chosen by that project's
 * status, and each "more" link posts a CommonEvent on the default EventBus.
 */
package com.selrazo.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.selrazo.app.adapter.SearchProjectAllPageResultAdapter;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.adapter.SearchRightsAdapter;
import com.selrazo.app.adapter.SearchSelfProtectionRightsAdapter;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.ProjectRightsBean;
import com.selrazo.app.bean.SearchAllResultTestBean;
import com.selrazo.app.bean.SelfProtectRightsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.ConfirmReleaseCrowdfundingActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.LaunchActivity;
import com.selrazo.app.ui.ProjectReviewDetailsActivity;
import com.selrazo.app.ui.RightsProtectionDetailActivity;
import com.selrazo.app.ui.SelfProtectionRightsActivity;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.NoFastClickUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有项目的首页
 */
public class SearchAllResultFragment extends BaseFragment {
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;                   //推荐的项目集合
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;                                         //空视图

    @BindView(R.id.tv_start_launch)
    public TextView tv_start_launch;                                          //开启众筹页面

    @BindView(R.id.layout_on_test)
    public LinearLayout layout_on_test;                                         //抱团测的布局
    @BindView(R.id.tv_on_test_title)
    public TextView tv_on_test_title;                                             //抱团测的标题
    @BindView(R.id.recycler_view_test)
    public RecyclerView recycler_view_test;                                        //抱团测的数据

    @BindView(R.id.layout_self_protect_rights)
    public LinearLayout layout_self_protect_rights;                                         //自行维权的任务的布局
    @BindView(R.id.tv_self_protect_rights)
    public TextView tv_self_protect_rights;                                             //自行维权的任务的标题
    @BindView(R.id.recycler_view_self_protect_right)
    public RecyclerView recycler_view_self_protect_right;                                        //自行维权的任务的数据

    @BindView(R.id.layout_rights_case)
    public LinearLayout layout_rights_case;                                         //维权的案子的布局
    @BindView(R.id.tv_rights_case)
    public TextView tv_rights_case;                                             //维权的案子的标题
    @BindView(R.id.recycler_view_protect_case)
    public RecyclerView recycler_view_protect_case;                                        //维权的案子的数据

    public String keywords;                                      //查询关键字
    /**
     * Root view cached by onCreateView, so a later call reuses it instead of inflating, binding
     * and loading again.
     */
    public View mHomeView;
    /**
     * Adapter of the recommended list, created in init over mAllRecommendDataList before any
     * recommendation response can arrive.
     */
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    /**
     * Filled in place by getRecommendedDataList, which keeps this the same list instance that was
     * handed to the adapter in init.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();  //推荐的项目集合

    /**
     * Data of the most recent successful search response; the section titles read their totals
     * from it.
     */
    public SearchAllResultTestBean.SearchAllResultTestDataBean mEvent;
    /**
     * Group-test adapter, replaced by a new instance on each search response that has group tests;
     * its click listener reads items back through it.
     */
    public SearchProjectAllPageResultAdapter searchProjectResultAdapter;
    public SearchRightsAdapter mSearchRightsAdapter;                                 //正在维权的案子


    @OnClick(R.id.tv_start_launch)
    public void tv_start_launch() {
        LaunchActivity.openActivity(getActivity());
    }

    //        抱团测更多
    @OnClick(R.id.layout_on_test_more)
    public void layout_on_test_more() {
        // Each of the three "more" links posts event code 1010, and only the second argument ("1",
        // "2" or "3") tells the sections apart.
        EventBus.getDefault().post(new CommonEvent(1010, "1"));
    }

    //        自行维权更多
    @OnClick(R.id.layout_self_protect_rights_more)
    public void layout_self_protect_rights_more() {
        EventBus.getDefault().post(new CommonEvent(1010, "2"));
    }


    //        正在维权的案子更多
    @OnClick(R.id.layout_rights_case_more)
    public void layout_rights_case_more() {
        EventBus.getDefault().post(new CommonEvent(1010, "3"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds the view and runs init, so the search and
        // recommendation requests are sent once per fragment instance, not once per view
        // re-creation.
        if (mHomeView == null) {
            mHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_all_project_result, container, false);
            unbinder = ButterKnife.bind(this, mHomeView);
            init();
            lazyLoad();
        }
        // A View can have only one parent, so the cached view is detached from its previous
        // container before being returned; otherwise attaching it again would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) mHomeView.getParent();
        if (parent != null) {
            parent.removeView(mHomeView);
        }
        return mHomeView;
    }

    public final void init() {
        // The keyword must be read before getSearchProject, because the request puts it into its
        // parameters; without arguments it stays null.
        if (getArguments() != null) {
            keywords = getArguments().getString("keywords");
        }
        getSearchProject();

        tv_recommended_title.setText("更多项目推荐");
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The second argument 1 is passed to the adapter as given; the list passed here is the one
        // the recommendation response later refills.
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(getActivity(), 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                HomeFundingProjectBean.HomeFundingProjectDataBean userTestListVo = emptySearchProjectResultAdapter.getAllData().get(position);
                // Items without a test id are ignored because every detail screen is opened by
                // test id.
                if (TextUtils.isEmpty(userTestListVo.getTestId())) {
                    return;
                }
                // Statuses -2, 3 and -4 open CrowdfundingDetailsActivity, and 4 to 7 open
                // CrowdfundingDetail2Activity; any other status does nothing. For example, status
                // 5 sends testId plus status "5" as a string.
                switch (userTestListVo.getStatus()) {
                    case -2:
                    case 3:
                    case -4:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("testId", userTestListVo.getTestId());
                        bundle1.putString("status", String.valueOf(userTestListVo.getStatus()));
                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle1);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Bundle bundle = new Bundle();
                        bundle.putString("testId", userTestListVo.getTestId());
                        bundle.putString("status", String.valueOf(userTestListVo.getStatus()));
                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle);
                        break;

                }
            }
        });
        // Runs after the adapter is attached, so the response's notifyDataSetChanged reaches an
        // adapter that is already set up.
        getRecommendedDataList();
    }


    /**
     * 名称：getSearchProject()
     * 描述：按关键字查询抱团测、自行维权和司法维权
     */
    public void getSearchProject() {
        // The progress dialog is dismissed in both the failure and the response callbacks.
        Utils.showDialog(getActivity());
        // paramsMap is cleared and refilled for each request, so only "keyword" is sent here.
        paramsMap.clear();
        paramsMap.put("keyword", keywords);
        String url = "https://www.app.example/api/alltest/pub/all/search";
        OkHttpManager.getInstance().get(url, paramsMap, new JsonHttpCallback<SearchAllResultTestBean>(SearchAllResultTestBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String errorText = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final SearchAllResultTestBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Any code other than 200 shows the server message as a toast instead of touching
                // the views.
                if (result.getCode() == 200) {
                    // A finished or detached activity gets no update, since runOnUiThread and the
                    // detail screens both need it.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    if (result.getData() != null) {
                        // View updates go through runOnUiThread so they run on the main thread
                        // whichever thread delivers the callback.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null empty view means the views have already been
                                // unbound, so none of them can be touched.
                                if (layout_empty == null) return;
                                try {
                                    mEvent = result.getData();
                                    final List<SearchAllResultTestBean.UserTestListVo> testAll = mEvent.getTestAll();                  //抱团测
                                    List<SelfProtectRightsBean.SelfProtectRightsDataBean> selfAdvocacyList = mEvent.getSelfAdvocacyList();  //自行维权
                                    final List<ProjectRightsBean.ProjectRightsDataBean> caseAll = mEvent.getCaseAll();                    //维权案子
                                    // Each section is shown only when its list has entries and
                                    // hidden otherwise, so a section from an earlier layout state
                                    // cannot stay visible with no data.
                                    if (ListUtils.isEmpty(testAll)) {      //抱团测为空时
                                        layout_on_test.setVisibility(View.GONE);
                                    } else {                             //有数据时
                                        layout_on_test.setVisibility(View.VISIBLE);
                                        // The count in the title comes from the server's total,
                                        // not the size of the returned list; a total of 12 shows
                                        // as "抱团测(12)".
                                        tv_on_test_title.setText(String.format("抱团测(%s)", mEvent.getTestAllTotal()));
                                        recycler_view_test.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                        searchProjectResultAdapter = new SearchProjectAllPageResultAdapter(getActivity(), testAll);
                                        // Passes the search keyword to the adapter along with the
                                        // results.
                                        searchProjectResultAdapter.setKeyValues(keywords);
                                        recycler_view_test.setAdapter(searchProjectResultAdapter);
                                        searchProjectResultAdapter.setOnItemClickListener(new SearchProjectAllPageResultAdapter.onRecycleViewItemClick() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // Guards the get below against an empty adapter
                                                // list.
                                                if (ListUtils.isEmpty(searchProjectResultAdapter.getAllData()))
                                                    return;
                                                SearchAllResultTestBean.UserTestListVo userTestListVo = searchProjectResultAdapter.getAllData().get(position);
                                                if (TextUtils.isEmpty(userTestListVo.getTestId())) {
                                                    return;
                                                }
                                                // Rapid repeated taps are dropped so one tap opens
                                                // one screen.
                                                if (NoFastClickUtils.isFastClick()) {
                                                    return;
                                                }
                                                // Routing by status: -2, -4 and 3 open
                                                // CrowdfundingDetailsActivity; 0, -3 and -1 open
                                                // ProjectReviewDetailsActivity; 2 opens
                                                // ConfirmReleaseCrowdfundingActivity; 4 to 7 open
                                                // CrowdfundingDetail2Activity. Other values such as
                                                // 1 do nothing. Each screen receives testId and the
                                                // status as a string.
                                                switch (userTestListVo.getStatus()) {
                                                    case -2:
                                                    case -4:
                                                        Bundle bundle1 = new Bundle();
                                                        bundle1.putString("testId", userTestListVo.getTestId());
                                                        bundle1.putString("status", String.valueOf(userTestListVo.getStatus()));
                                                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle1);
                                                        break;
                                                    case 0:
                                                    case -3:
                                                    case -1:
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("testId", userTestListVo.getTestId());
                                                        bundle.putString("status", String.valueOf(userTestListVo.getStatus()));
                                                        ProjectReviewDetailsActivity.openActivity(getActivity(), bundle);
                                                        break;

                                                    case 2:
                                                        Bundle bundle2 = new Bundle();
                                                        bundle2.putString("testId", userTestListVo.getTestId());
                                                        bundle2.putString("status", String.valueOf(userTestListVo.getStatus()));
                                                        ConfirmReleaseCrowdfundingActivity.openActivity(getActivity(), bundle2);
                                                        break;
                                                    case 3:
                                                        Bundle bundle3 = new Bundle();
                                                        bundle3.putString("testId", userTestListVo.getTestId());
                                                        bundle3.putString("status", String.valueOf(userTestListVo.getStatus()));
                                                        CrowdfundingDetailsActivity.openActivity(getActivity(), bundle3);
                                                        break;
                                                    case 4:
                                                    case 5:
                                                    case 6:
                                                    case 7:
                                                        Bundle bundle4 = new Bundle();
                                                        bundle4.putString("testId", userTestListVo.getTestId());
                                                        bundle4.putString("status", String.valueOf(userTestListVo.getStatus()));
                                                        CrowdfundingDetail2Activity.openActivity(getActivity(), bundle4);
                                                        break;

                                                }
                                            }
                                        });
                                    }

                                    if (ListUtils.isEmpty(selfAdvocacyList)) {
                                        layout_self_protect_rights.setVisibility(View.GONE);
                                    } else {
                                        layout_self_protect_rights.setVisibility(View.VISIBLE);
                                        tv_self_protect_rights.setText(String.format("自行维权(%s)", mEvent.getSelfAdvocacyTotal()));
                                        recycler_view_self_protect_right.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                        SearchSelfProtectionRightsAdapter adapter = new SearchSelfProtectionRightsAdapter(getActivity(), selfAdvocacyList);
                                        recycler_view_self_protect_right.setAdapter(adapter);
                                        adapter.setOnItemClickListener(new SearchSelfProtectionRightsAdapter.onRecycleViewItemClick() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // Reads from the list captured when this response
                                                // was bound, so the position matches the list the
                                                // adapter was built with.
                                                SelfProtectRightsBean.SelfProtectRightsDataBean userTestListVo = selfAdvocacyList.get(position);
                                                Bundle bundle4 = new Bundle();
                                                // The numeric id is turned into a string because the
                                                // detail screen reads "detailId" as a string.
                                                bundle4.putString("detailId", userTestListVo.getId() + "");
                                                SelfProtectionRightsActivity.openActivity(getActivity(), bundle4);
                                            }
                                        });
                                    }

                                    if (ListUtils.isEmpty(caseAll)) {
                                        layout_rights_case.setVisibility(View.GONE);
                                    } else {
                                        layout_rights_case.setVisibility(View.VISIBLE);
                                        tv_rights_case.setText(String.format("司法维权(%s)", mEvent.getCaseAllTotal()));
                                        recycler_view_protect_case.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                        mSearchRightsAdapter = new SearchRightsAdapter(getActivity(), caseAll);
                                        recycler_view_protect_case.setAdapter(mSearchRightsAdapter);
                                        mSearchRightsAdapter.setOnItemClickListener(new SearchRightsAdapter.onRecycleViewItemClick() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // The case is looked up in the list captured from
                                                // this response and opened by its caseId.
                                                ProjectRightsBean.ProjectRightsDataBean userTestListVos = caseAll.get(position);
                                                Bundle bundle6 = new Bundle();
                                                bundle6.putString("caseId", userTestListVos.getCaseId());
                                                RightsProtectionDetailActivity.openActivity(getActivity(), bundle6);
                                            }
                                        });
                                    }

                                    // The empty view is shown only when all three lists are empty;
                                    // this method never hides it again.
                                    if (ListUtils.isEmpty(testAll) && ListUtils.isEmpty(selfAdvocacyList) && ListUtils.isEmpty(caseAll)) {
                                        layout_empty.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // An exception while binding any section is logged and stops
                                    // the sections after it, but does not crash the fragment.
                                    Log.e("SearchAllResultFragment", "search result update failed", e);
                                }
                            }
                        });

                    }
                } else {
                    ToastUtils.showShort(getActivity(), result.getMsg());
                }
            }
        });
    }

    /**
     * Loads recommended projects into the list under the search results, using the same dialog
     * handling and code-200 check as getSearchProject.
     */
    public void getRecommendedDataList() {
        Utils.showDialog(getActivity());
        paramsMap.clear();
        // The only parameter sent is type "2", after paramsMap has been cleared.
        paramsMap.put("type", "2");
        String url = "https://www.app.example/api/alltest/pub/recommended";
        OkHttpManager.getInstance().get(url, paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorText = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // Stops when the activity is gone, because the update is posted through
                        // it.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null title means the views were unbound through the
                                    // binding's unbind, so nothing is updated.
                                    if (tv_recommended_title == null) return;
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> data = result.getData();
                                    // Replaces the old recommendations rather than appending to
                                    // them, then notifies the adapter so the list redraws.
                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(data);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                    // The "更多项目推荐" title is shown only while there is at least one
                                    // recommendation.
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
     * Does nothing; both requests are already started from init during the first onCreateView.
     */
    @Override
    public void lazyLoad() {
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
