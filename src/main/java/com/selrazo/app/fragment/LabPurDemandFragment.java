/*
 * Shows the signed-in user's own laboratory purchase demands in a paged list that can be filtered
 * by one of four status tabs. Every load goes through getPurDemand. It posts the page number, page
 * size and current status filter with the stored bearer token. On the UI thread it turns the JSON
 * reply into LaboratoryBean items, and then purDemandInfo rebinds a fresh adapter. Page 1 is
 * requested on resume, on a tab change and by lazyLoad. Scrolling the NestedScrollView to its
 * bottom advances mPageNum and appends the next page. mPageNum, mStatus, mTotal and the three bean
 * lists are shared by the scroll listener, the tab handlers and the network callbacks.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.selrazo.app.adapter.LaboratoryHomeTopAdapter;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.FieldBean;
import com.selrazo.app.bean.LaboratoryBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LabDemandDetailActivity;
import com.selrazo.app.ui.LabDemandReleaseActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.RecycleViewDivider;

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

/**
 * 检测实验室-采购需求
 */
public class LabPurDemandFragment extends BaseFragment {
    /**
     * The four status tabs; purDemandStatus colours the chosen one and resets the other three.
     */
    @BindView(R.id.tvDemStatus1)
    public TextView tvDemStatus1;
    @BindView(R.id.tvDemStatus2)
    public TextView tvDemStatus2;
    @BindView(R.id.tvDemStatus3)
    public TextView tvDemStatus3;
    @BindView(R.id.tvDemStatus4)
    public TextView tvDemStatus4;
    /**
     * Hidden, with llNoResult shown instead, whenever a response has no detail rows or no data
     * object.
     */
    @BindView(R.id.rvPurDemand)
    public RecyclerView rvPurDemand;
    @BindView(R.id.llNoResult)
    public LinearLayout llNoResult;
    /**
     * Outer scroller whose listener, set in init, drives paging; the RecyclerView sits inside it
     * and does not page on its own.
     */
    @BindView(R.id.nsvPurDem)
    public NestedScrollView nsvPurDem;
    /**
     * Visible only when the list cannot scroll further down; its text says either that another
     * page is loading or that the end is reached.
     */
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;

    /**
     * Replaced by a new instance on every successful parse, always built over mLabTopData.
     */
    public LaboratoryHomeTopAdapter mTopLabAdapter;
    /**
     * Backing list for the adapter and for the item click lookup; it is cleared only when page 1
     * is parsed and is appended to for later pages.
     */
    public List<LaboratoryBean> mLabTopData = new ArrayList<>();
    public LaboratoryBean mLabHomeBean;
    /**
     * Flattened regions of every demand in the response; each LaboratoryBean receives this same
     * list object.
     */
    public List<AddressBean> mRegionList = new ArrayList<>();
    public AddressBean mAdsBean;
    /**
     * Flattened fields of every demand in the response; like mRegionList, one list object is
     * shared by all beans.
     */
    public List<FieldBean> mFieldList = new ArrayList<>();
    public FieldBean mFieldBean;
    public View mPurDemView;
    public boolean isPrepared;//标志位，View已经初始化完成
    public boolean mHasLoadedOnce;//判断数据是否已经加载过
    public MyLinearLayoutManager mManager;
    /**
     * Total row count reported by the server, used for the page count; for example, 45 rows at 20
     * per page give 3 pages.
     */
    public int mTotal;
    public int mPageSize = 20;//默认每页20条记录
    /**
     * 1-based; it is reset to 1 before any full reload and stepped back after a later page fails.
     */
    public int mPageNum = 1;//默认当前页为1
    public int lastVisibleItemPosition = -1;
    /**
     * Sent as-is as the status form field; empty for the first tab, otherwise one of the strings
     * set in purDemandStatus.
     */
    public String mStatus = "";

    /**
     * Each tab handler passes its 1-based tab index to purDemandStatus.
     */
    @OnClick(R.id.tvDemStatus1)
    public void tvDemStatus1() {
        purDemandStatus(1);
    }

    @OnClick(R.id.tvDemStatus2)
    public void tvDemStatus2() {
        purDemandStatus(2);
    }

    @OnClick(R.id.tvDemStatus3)
    public void tvDemStatus3() {
        purDemandStatus(3);
    }

    @OnClick(R.id.tvDemStatus4)
    public void tvDemStatus4() {
        purDemandStatus(4);
    }

    @OnClick(R.id.tvLabRel)
    public void tvLabRel() {
        //跳转发布采购
        startActivity(new Intent(getActivity(), LabDemandReleaseActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because onCreateView must return the root rather than add it
        // to container itself.
        mPurDemView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lab_pur_demand, container, false);
        // Binding must come before init, which uses rvPurDemand and nsvPurDem; the returned
        // Unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, mPurDemView);
        init();
        return mPurDemView;
    }

    public void init() {
        mManager = new MyLinearLayoutManager(getActivity());
        rvPurDemand.setLayoutManager(mManager);
        //添加分割线
        rvPurDemand.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, Utils.dip2px(getActivity(), 10), getResources().getColor(R.color.common_bg)));
        // Attaches an adapter over the still-empty list, so the RecyclerView has one before any
        // data arrives.
        purDemandInfo();
        nsvPurDem.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    //监听RecyclerView总的条目数
                    mManager.getItemCount();
                    // True only at the exact bottom, since child height minus viewport height is
                    // the largest scrollY possible.
                    if ((scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                        // Example: mTotal 45 and mPageSize 20 give ceil(2.25) = 3, so pages 2 and
                        // 3 are fetched on later bottom hits; mTotal 0 gives 0 pages and no
                        // request.
                        int pages = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        if (mPageNum < pages) {
                            // Incremented before the request so getPurDemand sends the new page
                            // number; onFailure undoes this if the load fails.
                            mPageNum = mPageNum + 1;
                            getPurDemand();
                            mManager.scrollToPosition(lastVisibleItemPosition);
                            tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            tvBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                    // canScrollVertically(1) is false when the RecyclerView has no more content
                    // below, so the tip appears only at the end of the list.
                    if (!rvPurDemand.canScrollVertically(1)) {
                        //已经到底部了
                        tvBottomTip.setVisibility(View.VISIBLE);
                    } else {
                        tvBottomTip.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before the fetch so that every return to this screen reloads from page 1 and the
        // response replaces the list.
        mPageNum = 1;
        getPurDemand();
    }

    public void purDemandStatus(int position) {
        // Positions 1 to 4 map to the status strings "", "1", "2" and "0"; any other value leaves
        // mStatus and the colours unchanged but still reloads page 1.
        switch (position) {
            case 1:
                //全部
                mStatus = "";
                tvDemStatus1.setTextColor(getResources().getColor(R.color.home_top_blue));
                tvDemStatus3.setTextColor(getResources().getColor(R.color.order_num));
                tvDemStatus2.setTextColor(getResources().getColor(R.color.order_num));
                tvDemStatus4.setTextColor(getResources().getColor(R.color.order_num));
                break;
            case 2:
                mStatus = "1";
                tvDemStatus2.setTextColor(getResources().getColor(R.color.home_top_blue));
                tvDemStatus4.setTextColor(getResources().getColor(R.color.order_num));
                tvDemStatus3.setTextColor(getResources().getColor(R.color.order_num));
                tvDemStatus1.setTextColor(getResources().getColor(R.color.order_num));
                break;
            case 3:
                mStatus = "2";
                tvDemStatus3.setTextColor(getResources().getColor(R.color.home_top_blue));
                tvDemStatus4.setTextColor(getResources().getColor(R.color.order_num));
                tvDemStatus2.setTextColor(getResources().getColor(R.color.order_num));
                tvDemStatus1.setTextColor(getResources().getColor(R.color.order_num));
                break;
            case 4:
                mStatus = "0";
                tvDemStatus4.setTextColor(getResources().getColor(R.color.home_top_blue));
                tvDemStatus1.setTextColor(getResources().getColor(R.color.order_num));
                tvDemStatus3.setTextColor(getResources().getColor(R.color.order_num));
                tvDemStatus2.setTextColor(getResources().getColor(R.color.order_num));
                break;
        }
        // A new filter always restarts at page 1 and at the top of the list, so the response
        // replaces the old rows.
        mPageNum = 1;
        mManager.scrollToPosition(0);
        getPurDemand();
    }

    public void getPurDemand() {
        // Captured so the failure callback can tell whether mPageNum changed while this request
        // was in flight.
        final int requestedPage = mPageNum;
        // Every callback path below dismisses this dialog before doing any UI work.
        Utils.showDialog(getActivity());
        // The form values are read when the request is built, so later changes to mPageNum or
        // mStatus do not affect this call.
        FormBody formBody = new FormBody.Builder().add("pageNum", String.valueOf(mPageNum)).add("pageSize", String.valueOf(mPageSize)).add("status", mStatus).build();
        final Request request = new Request.Builder()
                .url("https://www.service-host.example/api/laboratory/demand/mylist")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // so every view change is posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                // getActivity() returns null once the fragment is detached, and in that case
                // nothing is posted.
                final android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Steps back so the same page is requested again on the next scroll.
                        if (mPageNum == requestedPage && requestedPage > 1) {
                            // Only steps back when no reset to page 1 happened in the meantime,
                            // and never below page 1; for example, a failed page 3 sets mPageNum
                            // back to 2.
                            mPageNum -= 1;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {//成功
                    Utils.dismissDialog();
                    // The body can be read only once; it is read here on the worker thread because
                    // string() does blocking I/O.
                    final String result = response.body().string();
                    // Skips all UI work when the fragment is no longer attached.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                try {
                                    // On the first page all three lists are emptied before parsing,
                                    // so later pages add to what is shown.
                                    if (mPageNum == 1) {
                                        mLabTopData.clear();
                                        mRegionList.clear();
                                        mFieldList.clear();
                                    }
                                    JSONObject object = new JSONObject(result);
                                    // A null or absent data key shows the no-result view; on page
                                    // 1 the lists have already been emptied.
                                    if (!object.isNull("data")) {
                                        JSONObject jsonObject = object.getJSONObject("data");
                                        //获取总条目数、筛选字段、筛选的地区
                                        mTotal = jsonObject.optInt("total");
                                        // fieldList and regionList are arrays of arrays, and both
                                        // loops flatten them into one list that keeps each entry's
                                        // demandId; getJSONArray throws on a missing key, and the
                                        // catch below then ends parsing.
                                        JSONArray jsonArray = jsonObject.getJSONArray("fieldList");
                                        //JSONArray转换为ArrayList
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                                mFieldBean = new FieldBean();
                                                mFieldBean.setDemandId(jsonObject1.optInt("demandId"));
                                                mFieldBean.setName(jsonObject1.optString("name"));
                                                mFieldList.add(mFieldBean);
                                            }
                                        }
                                        JSONArray jsonArray1 = jsonObject.getJSONArray("regionList");
                                        //JSONArray转换为ArrayList
                                        for (int i = 0; i < jsonArray1.length(); i++) {
                                            JSONArray jsonArray2 = jsonArray1.getJSONArray(i);
                                            for (int j = 0; j < jsonArray2.length(); j++) {
                                                JSONObject jsonObject1 = jsonArray2.getJSONObject(j);
                                                mAdsBean = new AddressBean();
                                                mAdsBean.setDemandId(jsonObject1.optInt("demandId"));
                                                // The same demandId is stored both as an int and as
                                                // its string form.
                                                mAdsBean.setId(jsonObject1.optString("demandId"));
                                                mAdsBean.setRegion(jsonObject1.optString("regionName"));
                                                mRegionList.add(mAdsBean);
                                            }
                                        }
                                        List<LaboratoryBean> labDetails = new ArrayList<>();
                                        JSONArray jsonArray2 = jsonObject.getJSONArray("detailList");
                                        // An empty detailList, on any page, hides the list and
                                        // shows the no-result view instead.
                                        if (jsonArray2 != null && jsonArray2.length() > 0) {
                                            rvPurDemand.setVisibility(View.VISIBLE);
                                            llNoResult.setVisibility(View.GONE);
                                            for (int i = 0; i < jsonArray2.length(); i++) {
                                                JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                                                mLabHomeBean = new LaboratoryBean();
                                                mLabHomeBean.setStatus(jsonObject1.optInt("status"));
                                                mLabHomeBean.setId(jsonObject1.optString("id"));
                                                // id is read twice: once as the string used to open
                                                // the detail screen and once as the int demandId.
                                                mLabHomeBean.setDemandId(jsonObject1.optInt("id"));
                                                mLabHomeBean.setName(jsonObject1.optString("title"));
                                                mLabHomeBean.setCreateTime(jsonObject1.optString("createTime"));
                                                mLabHomeBean.setDescription(jsonObject1.optString("description"));
                                                // Every bean gets the same shared field and region
                                                // lists, not only the entries carrying its own
                                                // demandId.
                                                mLabHomeBean.setFieldList(mFieldList);
                                                mLabHomeBean.setRegionList(mRegionList);
                                                mLabTopData.add(mLabHomeBean);
                                            }
                                            // A new adapter is built over the whole of
                                            // mLabTopData, so appended pages appear together with
                                            // the earlier rows.
                                            purDemandInfo();
                                        } else {
                                            llNoResult.setVisibility(View.VISIBLE);
                                            rvPurDemand.setVisibility(View.GONE);
                                        }
                                    } else {
                                        llNoResult.setVisibility(View.VISIBLE);
                                        rvPurDemand.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // A JSON error stops parsing partway; rows added before it
                                    // stay in mLabTopData.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    Utils.dismissDialog();
                    // Closes the response because its body is not read on this path; the list and
                    // page number are left unchanged.
                    response.close();
                }
            }
        });
    }

    //采购需求
    public void purDemandInfo() {
        // A fresh adapter is created on each call, so the click listener must be set again because
        // it belongs to that adapter.
        mTopLabAdapter = new LaboratoryHomeTopAdapter(getActivity(), mLabTopData, 3);
        rvPurDemand.setAdapter(mTopLabAdapter);
        mTopLabAdapter.setOnItemClickListener(new LaboratoryHomeTopAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                //跳转需求界面
                String demandId = mLabTopData.get(position).getId();
                Intent intent = new Intent(getActivity(), LabDemandDetailActivity.class);
                intent.putExtra("laboratory_demand_id", demandId);
                // The second extra carries a fixed marker string that LabDemandDetailActivity can
                // check.
                intent.putExtra("laboratory_demand_my", "laboratory_demand_my");
                startActivity(intent);
            }

            @Override
            public void onInterviewClick(View v, int position) {

            }
        });
    }

    @Override
    public void lazyLoad() {
        // Loads only when the view is prepared and the fragment is visible, and only the first
        // time; onResume and the tabs reload regardless of this flag.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Uses whatever mPageNum and mStatus currently hold.
        getPurDemand();
        //数据加载完毕,恢复标志位
        mHasLoadedOnce = true;
    }
}
