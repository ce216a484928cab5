/*
 * Shows a paged list of received inquiries with three status filters, pull-to-refresh and
 * load-more on scroll. Every trigger (tab click, onResume, refresh, reaching the list end) first
 * sets mPageNum and mInqStatus and then calls getInquiryInfo, which posts them as a form. The
 * response is parsed on the UI thread into mInqData, the same list the adapter holds, and the
 * adapter is then told to redraw. The page and status sent with each request are captured, so a
 * response that no longer matches the current filter or page is dropped. A status saved under
 * "inqHallStatus" after each successful response decides whether the loading dialog appears, and
 * it is reset to "" when the view or the fragment is destroyed.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.InquiryReceivedAdapter;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.NewInquiryDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
 * 已收到的询价
 */
public class InquiryReceivedFragment extends BaseFragment {
    /**
     * The view fields are filled by ButterKnife.bind in onCreateView and are only usable while
     * that binding is in place.
     */
    @BindView(R.id.rvInquiry)
    public RecyclerView rvInquiry;
    @BindView(R.id.llNoResult)
    public LinearLayout llNoResult;
    @BindView(R.id.tvNoMore)
    public TextView tvNoMore;
    @BindView(R.id.tvInqAll)
    public TextView tvInqAll;
    @BindView(R.id.tvInqInQuo)
    public TextView tvInqInQuo;
    @BindView(R.id.tvInqFinished)
    public TextView tvInqFinished;
    @BindView(R.id.srlInqRec)
    public SmartRefreshLayout srlInqRec;
    @BindView(R.id.imgDefault)
    public ImageView imgDefault;
    /**
     * Shared with the adapter by reference: first page responses clear it, later pages append to
     * it.
     */
    public List<InquiryBean> mInqData = new ArrayList<>();
    public View mInqView;
    public InquiryBean mIBean;
    /**
     * With 20 per page and mPageNum starting at 1, page n covers items (n-1)*20+1 to n*20.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    /**
     * Stays -1 until the first scroll state change.
     */
    public int currentScrollState = -1;
    public InquiryReceivedAdapter mIAdapter;
    public MyLinearLayoutManager mManager;
    public int lastVisibleItemPosition = -1;
    /**
     * Total count reported by the server; the scroll listener turns it into a page count.
     */
    public int mTotal;
    /**
     * Empty means the "all" tab; inqTab sets "2" or "0" for the other two tabs.
     */
    public String mInqStatus = "";

    @OnClick(R.id.tvInqAll)
    public void tvInqAll() {
        inqTab(1);
    }

    @OnClick(R.id.tvInqInQuo)
    public void tvInqInQuo() {
        inqTab(2);
    }

    @OnClick(R.id.tvInqFinished)
    public void tvInqFinished() {
        inqTab(3);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so binding, init and lazyLoad run only on the first call;
        // later calls reuse the same view and its loaded data.
        if (mInqView == null) {
            mInqView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inquiry_received, container, false);
            unbinder = ButterKnife.bind(this, mInqView);
            init();
            lazyLoad();
        }
        // An Android view can have only one parent. A cached view still attached to its old
        // container must be removed before it is returned, or adding it again would throw.
        ViewGroup parent = (ViewGroup) mInqView.getParent();
        if (parent != null) { //将其从其父控件中移除
            parent.removeView(mInqView);
        }
        return mInqView;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void init() {
        mManager = new MyLinearLayoutManager(getActivity());
        rvInquiry.setLayoutManager(mManager);
        // The adapter is created here, before any response arrives, so notifyDataSetChanged in
        // getInquiryInfo has a target.
        inquiryInfo();

        rvInquiry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The "no more" label shows only when the list cannot scroll down any further.
                if (rvInquiry.canScrollVertically(1)) {
                    tvNoMore.setVisibility(View.GONE);
                } else {
                    tvNoMore.setVisibility(View.VISIBLE);
                }
                currentScrollState = newState;
                int visibleItemCount = mManager.getChildCount();
                int totalItemCount = mManager.getItemCount();
                lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
                // Load more only when the scroll has come to rest with the last item in view.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    // Example: mTotal 45 and mPageSize 20 give ceil(2.25) = 3 pages. On page 2
                    // this loads page 3; on page 3 it shows the bottom toast.
                    int pageNum = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    // Fewer than 20 loaded items means the first page was already short, so there
                    // is nothing more to load and no toast is shown.
                    if (totalItemCount < mPageSize) {
                        return;
                    }
                    if (mPageNum < pageNum) {
                        mPageNum += 1;
                        getInquiryInfo();
                        // Keeps the list at the item that was last visible while the next page is
                        // being fetched.
                        mManager.scrollToPosition(lastVisibleItemPosition);
                    } else {
                        ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                    }
                }
            }
        });

        srlInqRec.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload starts 1000 ms after the pull. finishRefresh closes the indicator as
                // soon as the request is queued, without waiting for the response. isAdded skips
                // the work if the fragment has been detached during the delay.
                rvInquiry.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) { // 判断Fragment是否已经绑定到Activity
                            mPageNum = 1;
                            getInquiryInfo();
                            srlInqRec.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Types 1, 2 and 3 map to status "", "2" and "0" and turn the chosen tab blue. Any other type
     * keeps the current status and colours but still reloads page 1.
     */
    public void inqTab(int type) {
        switch (type) {
            case 1:
                mInqStatus = "";
                tvInqAll.setTextColor(getResources().getColor(R.color.home_top_blue));
                tvInqInQuo.setTextColor(getResources().getColor(R.color.order_num));
                tvInqFinished.setTextColor(getResources().getColor(R.color.order_num));
                break;
            case 2:
                mInqStatus = "2";
                tvInqInQuo.setTextColor(getResources().getColor(R.color.home_top_blue));
                tvInqAll.setTextColor(getResources().getColor(R.color.order_num));
                tvInqFinished.setTextColor(getResources().getColor(R.color.order_num));
                break;
            case 3:
                mInqStatus = "0";
                tvInqFinished.setTextColor(getResources().getColor(R.color.home_top_blue));
                tvInqInQuo.setTextColor(getResources().getColor(R.color.order_num));
                tvInqAll.setTextColor(getResources().getColor(R.color.order_num));
                break;
        }
        // A new filter starts again from the first page
        mPageNum = 1;
        getInquiryInfo();
    }

    /**
     * Intentionally empty: loading is driven by onResume, tab clicks, refresh and scrolling.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current filter from the first page each time the fragment becomes visible.
        mPageNum = 1;
        getInquiryInfo();
    }

    /**
     * 调用接口获取已询价数据
     */
    public void getInquiryInfo() {
        // Holds the status that was current when the last successful response arrived, or "" after
        // the view or fragment was destroyed.
        String inqHallStatus = Utils.readStringData(getActivity(), "inqHallStatus");
        // The dialog shows unless the saved status equals the current filter and passes
        // Utils.isNotEmptyStr. A filter switch shows it; reloading the same filter, for example on
        // resume, does not.
        if (!inqHallStatus.equals(mInqStatus) || !Utils.isNotEmptyStr(inqHallStatus)) {
            Utils.showDialog(getActivity());
        }
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("status", mInqStatus)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.api-host.example/api/goods/delivery/order/business/orderedList")
                .post(body)
                .build();
        // Captured at send time so the response handler can compare them with whatever the fields
        // hold once it runs.
        final int reqPageNum = mPageNum;
        final String reqStatus = mInqStatus;
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Runs on OkHttp's background callback thread, for success and error responses
                // alike.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read here, off the UI thread; only the resulting string is
                    // passed to the UI runnable.
                    final String res = response.body().string();
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Written before the freshness check, so even a discarded
                                    // response records the current filter as loaded.
                                    Utils.writeStringData(getActivity(), "inqHallStatus", mInqStatus);

                                    // Drops stale responses. Example: after page 3 is requested, a
                                    // refresh resets mPageNum to 1, so the late page-3 reply (3 >
                                    // 1) is ignored. A reply for "2" that arrives after switching
                                    // to "0" is ignored too.
                                    if (reqPageNum > mPageNum || !reqStatus.equals(mInqStatus)) {
                                        return;
                                    }
                                    // Page 1 replaces the list; later pages are appended below the
                                    // rows already shown.
                                    if (reqPageNum == 1) {
                                        mInqData.clear();
                                    }
                                    JSONObject jb = new JSONObject(res);
                                    // A missing "total" or "data" key throws, and the catch below
                                    // ends the update with the list and adapter left as they were.
                                    mTotal = jb.getInt("total");
                                    JSONArray jsonArray = jb.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        rvInquiry.setVisibility(View.VISIBLE);
                                        llNoResult.setVisibility(View.GONE);
                                        imgDefault.setVisibility(View.GONE);
                                        // Checked before the new rows are added, so it reflects
                                        // the list as it was before this page.
                                        if (rvInquiry.canScrollVertically(1)) {
                                            tvNoMore.setVisibility(View.GONE);
                                        } else {
                                            tvNoMore.setVisibility(View.VISIBLE);
                                        }
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            mIBean = new InquiryBean();
                                            // "id" is read with getString, so an item without it
                                            // throws and stops the loop; items already added stay
                                            // in mInqData but the adapter is not notified. The
                                            // other fields use opt defaults ("" or 0).
                                            mIBean.setId(object.getString("id"));
                                            mIBean.setGoodsName(object.optString("goodsName"));
                                            mIBean.setDeadLine(object.optString("endDate"));
                                            mIBean.setStatus(object.optInt("status"));
                                            mIBean.setType(object.optInt("type"));
                                            mInqData.add(mIBean);
                                        }
                                    } else {
                                        // An empty data array hides the list and shows the
                                        // no-result layout.
                                        tvNoMore.setVisibility(View.GONE);
                                        llNoResult.setVisibility(View.VISIBLE);
                                        rvInquiry.setVisibility(View.GONE);
                                        imgDefault.setVisibility(View.GONE);
                                    }
                                    if (mIAdapter != null) {
                                        mIAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }
                } else {
                    // A non-2xx reply only closes the response; the list, mTotal and the saved
                    // status stay unchanged.
                    response.close();
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                Utils.dismissDialog();
                // The error text is shown only if the activity still exists and the fragment is
                // still attached when the runnable runs.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                ToastUtils.showShort(getActivity(), e.toString());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The adapter holds mInqData itself, so every change made in getInquiryInfo shows up once
     * notifyDataSetChanged is called.
     */
    public void inquiryInfo() {
        mIAdapter = new InquiryReceivedAdapter(getActivity(), mInqData);
        rvInquiry.setAdapter(mIAdapter);
        mIAdapter.setOnItemClickListener(new InquiryReceivedAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is read before the login check, from the row at the clicked position in
                // the shared list.
                String id = mInqData.get(position).getId();
                if (!GlobalVar.isLogin) {
                    // Users who are not logged in go to login with "marketInq" and are not taken
                    // to the detail screen.
                    oneKeyLoginUtil.oneKeyLogin("marketInq");
                } else {
                    Intent intent = new Intent(getActivity(), NewInquiryDetailActivity.class);
                    intent.putExtra("inquiry_id", id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Resetting the saved status makes the next getInquiryInfo show the loading dialog again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.writeStringData(getActivity(), "inqHallStatus", "");
    }

    /**
     * Reset here as well, because the view can be destroyed while the fragment itself survives.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.writeStringData(getActivity(), "inqHallStatus", "");
    }
}
