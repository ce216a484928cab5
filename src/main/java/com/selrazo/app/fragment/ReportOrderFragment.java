/*
 * Shows the user's standard report orders as a paged, filterable list with a tab strip of status
 * counts, and lets the user open an order, view its electronic report, or confirm receipt. Every
 * refresh path (onResume, pull-to-refresh, tab click, scrolling to the bottom) sets mPageNum and
 * mOrderStatus and then calls getOrderInfo, whose OkHttp callback parses the JSON on the UI thread
 * into mOrderData, the list the adapter draws. getOrderCount rebuilds the tab labels from a
 * separate count request, and stateInfo turns those labels into clickable tabs that change
 * mOrderStatus. Separately, the first Handler message starts a one-off background thread that
 * parses a stored city.json into nested province, city and district lists and code-to-name maps.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ReportOrderAdapter;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.bean.ReportOrderBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.OrderDoneActivity;
import com.selrazo.app.ui.ReportDetailActivity;
import com.selrazo.app.ui.ReportOrderDetailActivity;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报告
 */
public class ReportOrderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView; the scroll listener on this view drives load-more
     * paging.
     */
    @BindView(R.id.nsv_report_order)
    public NestedScrollView nsvReportOrder;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    @BindView(R.id.tv_no_net_work)
    public TextView tvNoNetWork;
    /**
     * Root view inflated in onCreateView; repInit looks up the unbound views through it.
     */
    public View mView;
    public RecyclerView mRvOrder;
    public LinearLayoutManager mLiManager;
    public TextView mTvNoOrder;
    public HorizontalScrollView mHs;
    public LinearLayout mLiState;
    public SwipeRefreshLayout mSrfOrder;
    /**
     * Tab labels in fixed order: all, then the three status counts; stateInfo maps an index in
     * this list to a status value.
     */
    public List<String> mStateList = new ArrayList<>();
    /**
     * Rows shared with the adapter: cleared when page 1 arrives, appended to for later pages.
     */
    public List<ReportOrderBean> mOrderData = new ArrayList<>();
    /**
     * Rows requested per page; also the minimum row count before the scroll listener tries to load
     * another page.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    /**
     * Total row count reported by the server, used with mPageSize to work out the last page
     * number.
     */
    public int mTotal;
    public ReportOrderAdapter mOrderAdapter;
    public ReportOrderBean mOrderBean;
    public String mRegionAds;
    public int lastVisibleItemPosition = -1;
    /**
     * Status filter sent with each list request; the empty string means all orders, and "1", "2"
     * and "3" match tabs 1, 3 and 2.
     */
    public String mOrderStatus = "";
    public Dialog mConfirmRecDialog;
    /**
     * Parsing thread for the city data; once set it is never replaced, so the parse runs at most
     * once per fragment instance.
     */
    public Thread thread;
    public ArrayList<CityPickBean> options1Items;       //省级数据
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();  //市级数据
    public ArrayList<ArrayList<String>> options2RegItems = new ArrayList<>();       //市级编码
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();    //区县级数据
    public ArrayList<ArrayList<ArrayList<String>>> options3RegItems = new ArrayList<>();    //区县编码
    /**
     * Code-to-name lookups filled by initJsonData for provinces, cities and districts.
     */
    public Map mProvinceMap = new HashMap();
    public Map mCityMap = new HashMap();
    public Map mAreaMap = new HashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_report_order, container, false);
        // Binding must happen before repInit, which uses the bound scroll view and bottom tip.
        unbinder = ButterKnife.bind(this, mView);
        repInit();
        return mView;
    }

    public void repInit() {
        // Queues the request to start the city-data parse; the thread starts when the main loop
        // handles message 1.
        mHandler.sendEmptyMessage(1);

        mTvNoOrder = mView.findViewById(R.id.tv_no_report_order);
        mHs = mView.findViewById(R.id.hs_report_state);
        mLiState = mView.findViewById(R.id.linear_report_state_name);
        mRvOrder = mView.findViewById(R.id.rv_report_order);
        mLiManager = new LinearLayoutManager(getActivity());
        mRvOrder.setLayoutManager(mLiManager);
        // The adapter is attached before any data arrives; later responses fill mOrderData and
        // notify it.
        reportInfo();
        nsvReportOrder.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                try {
                    int count = mLiManager.getItemCount();
                    // i1 is the new vertical scroll offset; it equals child height minus viewport
                    // height only when the view is scrolled fully to the bottom.
                    if (i1 == ((nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()))) {
                        double v = mTotal * 1.0 / mPageSize;
                        // Last page number, rounded up: with mTotal 45 and mPageSize 20, 2.25
                        // gives a maxPage of 3, so pages 2 and 3 can still be loaded.
                        int maxPage = (int) Math.ceil(v);
                        // Paging starts only once at least one full page of rows is in the list.
                        if (count >= mPageSize) {
                            if (mPageNum < maxPage) {
                                mPageNum = mPageNum + 1;
                                // Fetches the next page with the current filter; the response
                                // appends to mOrderData because mPageNum is no longer 1.
                                getOrderInfo(mOrderStatus);
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }

                    }
                    // The bottom tip is hidden while the list can still scroll down and shown once
                    // it reaches its end.
                    if (mRvOrder.canScrollVertically(1)) {
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });

        mSrfOrder = mView.findViewById(R.id.srl_report_order);
        mSrfOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, and the reload runs after a one-second delay.
                mSrfOrder.setRefreshing(false);
                mRvOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached during the delay, and getActivity and
                        // getString need it attached.
                        if (isAdded()) {
                            // A refresh restarts from page 1 and reloads the tab counts, so the
                            // list is replaced rather than appended.
                            mPageNum = 1;
                            getOrderCount();
                            getOrderInfo(mOrderStatus);
                            mSrfOrder.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The filter is reset to all only when none of the three detail activities has a live
        // static instance, so returning from one of them keeps the chosen tab.
        if (isResetStatus()) {
            mHs.smoothScrollTo(0, 0);
            mOrderStatus = "";
        }

        // Each resume reloads page 1 and the counts with the current filter.
        mPageNum = 1;
        getOrderCount();

        getOrderInfo(mOrderStatus);

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 获取订单
     */
    public void getOrderInfo(String orderStatus) {
        // The last status that loaded successfully is kept in stored preferences under
        // "otherOrderStatus".
        String lastStatus = Utils.readStringData(getActivity(), "otherOrderStatus");
        // The loading dialog is shown only when the filter differs from the last one that loaded
        // or none has been stored, so repeat loads of the same tab refresh without it.
        if (!lastStatus.equals(orderStatus) || !Utils.isNotEmptyStr(lastStatus)) {
            Utils.showDialog(getActivity());
        }

        // Paging and filter values travel as form fields; an empty orderStatus asks for all
        // orders.
        FormBody body = new FormBody.Builder().add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("orderStatus", orderStatus)
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/order/standard/app/list")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread; the isAdded check keeps getActivity
                // from being used after the fragment has left its activity.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                            // The no-network panel replaces the list only when the isNetWork flag
                            // inherited from BaseFragment is false.
                            if (!isNetWork) {
                                tvNoNetWork.setVisibility(View.VISIBLE);
                                mRvOrder.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read on the OkHttp thread before switching to the UI thread.
                    final String result = response.body().string();
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The status is stored only after a successful response, so
                                    // the next request for the same tab skips the loading dialog.
                                    Utils.writeStringData(getActivity(),"otherOrderStatus",orderStatus);
                                    tvNoNetWork.setVisibility(View.GONE);
                                    mRvOrder.setVisibility(View.VISIBLE);

                                    // Page 1 replaces the rows; higher pages append to what is
                                    // already loaded.
                                    if (mPageNum == 1) {
                                        mOrderData.clear();
                                    }

                                    JSONObject jsonObject = new JSONObject(result);
                                    // The total read here sets how many pages the scroll listener
                                    // will request.
                                    mTotal = jsonObject.getInt("total");
                                    JSONArray array = jsonObject.getJSONArray("data");

                                    // A page with rows shows the list; an empty or missing array
                                    // replaces the list with the no-order text.
                                    if (array != null && array.length() > 0) {
                                        mRvOrder.setVisibility(View.VISIBLE);
                                        nsvReportOrder.setVisibility(View.VISIBLE);
                                        mTvNoOrder.setVisibility(View.GONE);
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);

                                            // Each row becomes a new bean; missing keys fall back
                                            // to optString and optInt defaults (empty string, 0).
                                            mOrderBean = new ReportOrderBean();
                                            mOrderBean.setOrderId(object.optString("orderId"));
                                            mOrderBean.setElectronicFile(object.optString("electronicFile"));
                                            mOrderBean.setOrgName(object.optString("orgName"));
                                            mOrderBean.setField(object.optString("field"));
                                            mOrderBean.setOrderStatus(object.optInt("orderStatus"));
                                            mOrderBean.setLogisticsStatus(object.optInt("logisticsStatus"));
                                            mOrderBean.setOrderType(object.optInt("orderType"));
                                            mOrderBean.setOrderSn(object.optString("orderSn"));
                                            mOrderBean.setYear(object.optString("year"));
                                            String region = object.optString("region");
                                            // The display name is stored as the bean's region and
                                            // is passed to the detail screen as address_region.
                                            mRegionAds = object.optString("regionName");
                                            mOrderBean.setRegion(mRegionAds);
                                            mOrderData.add(mOrderBean);
                                        }

                                        if (mOrderAdapter != null) {
                                            // The adapter was given mOrderData in reportInfo, so
                                            // it is only told to redraw after the list changes.
                                            mOrderAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        mTvNoOrder.setVisibility(View.VISIBLE);
                                        mRvOrder.setVisibility(View.GONE);
                                        nsvReportOrder.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * 获取订单数量详情
     */
    public void getOrderCount() {
        // The count request carries no fields; only the token header identifies the user.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/order/standard/app/count")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Old tabs and labels are cleared before rebuilding, so
                                    // repeated count responses do not stack duplicate tabs.
                                    if (mLiState != null) {
                                        mLiState.removeAllViews();
                                        mStateList.clear();
                                    }

                                    JSONObject countOb = new JSONObject(result);
                                    // The counts sit under the data object; a missing key makes
                                    // getInt throw, and the catch leaves the strip empty.
                                    JSONObject jsonObject = countOb.getJSONObject("data");
                                    int toBeConfirmedCount = jsonObject.getInt("toBeConfirmedCount");
                                    int toBeReceivedCount = jsonObject.getInt("toBeReceivedCount");
                                    int completedCount = jsonObject.getInt("completedCount");

                                    // Label order is fixed: index 0 all, 1 to-be-confirmed, 2
                                    // to-be-received, 3 completed; the click handler in stateInfo
                                    // depends on this order.
                                    mStateList.add(getString(R.string.type_all));
                                    mStateList.add(getString(R.string.order_statue4) + "(" + toBeConfirmedCount + ")");
                                    mStateList.add(getString(R.string.order_statue5) + "(" + toBeReceivedCount + ")");
                                    mStateList.add(getString(R.string.order_statue3) + "(" + completedCount + ")");

                                    // The tabs are rebuilt from mStateList only after all four
                                    // labels have been added.
                                    stateInfo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 标准订单确认收货
     */
    public void orderConfirm(final String orderId, final String orderType) {
        // The loading dialog is dismissed in both the failure and the response callbacks.
        Utils.showDialog(getActivity());
        FormBody body = new FormBody.Builder().add("orderId", orderId)
                .add("orderType", orderType)
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/order/standard/app/receive")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    int code = object.getInt("code");
                                    // Only a body code of 200 counts as success; any other code
                                    // shows a toast, and an HTTP failure or a parse error shows
                                    // nothing.
                                    if (code == 200) {
                                        Intent intent = new Intent(getActivity(), OrderDoneActivity.class);
                                        intent.putExtra("order_id", orderId);
                                        // The done screen receives the order type as the integer
                                        // 2, not the string sent to the server.
                                        intent.putExtra("order_type", 2);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showShort(getActivity(), getString(R.string.order_tip20));
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds one tab per entry in mStateList, each a quarter of the screen wide, highlights the
     * tab that matches mOrderStatus, and wires each tab to reload page 1 with its status. Called
     * from the count response after the old tabs have been removed.
     */
    public void stateInfo() {
        for (int i = 0; i < mStateList.size(); i++) {
            final int position = i;
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_title_item, null);
            TextView textTitle = mView.findViewById(R.id.text_news_item_title);
            TextView textLine = mView.findViewById(R.id.text_news_item_line);
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            WindowManager wm = getActivity().getWindowManager();
            // Screen width in pixels; divided by four below so the four tabs fill the strip, for
            // example 270 px each on a 1080 px screen.
            int width = wm.getDefaultDisplay().getWidth();

            // When the strip is rebuilt, the tab matching the current mOrderStatus is drawn
            // highlighted. Other tabs keep the layout's default look.
            switch (mOrderStatus) {
                // Status "1" belongs to tab 1, "2" to tab 3 and "3" to tab 2, matching the values
                // the click handler below assigns.
                case "1":
                    if (position == 1) {
                        textLine.setVisibility(View.VISIBLE);
                        textTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        textLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "2":
                    if (position == 3) {
                        textLine.setVisibility(View.VISIBLE);
                        textTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        textLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "3":
                    if (position == 2) {
                        textLine.setVisibility(View.VISIBLE);
                        textTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        textLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "":
                    if (position == 0) {
                        textLine.setVisibility(View.VISIBLE);
                        textTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        textLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }

                    break;
            }

            textTitle.setText(mStateList.get(position));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fixed quarter width keeps the tab positions predictable for the centring maths in
            // the click handler.
            param.width = width / 4;
            mView.setLayoutParams(param);
            mLiState.addView(mView);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list jumps back to the top because the selected filter will reload from
                    // page 1.
                    mLiManager.scrollToPosition(0);
                    String orderStatus = "";
                    // Each tab is visited: the clicked one gets the blue title and underline, and
                    // the rest get a gray title and a hidden underline.
                    for (int i = 0; i < mLiState.getChildCount(); i++) {
                        TextView textTitle1 = (TextView) mLiState.getChildAt(i).findViewById(R.id.text_news_item_title);
                        TextView textLine = (TextView) mLiState.getChildAt(i).findViewById(R.id.text_news_item_line);
                        if (position == i) {
                            textLine.setVisibility(View.VISIBLE);
                            textTitle1.setTextColor(getActivity().getColor(R.color.home_top_blue));
                            textLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                        } else {
                            textLine.setVisibility(View.INVISIBLE);
                            textTitle1.setTextColor(getActivity().getColor(R.color.news_title_gray));
                        }

                        // 将选中的标签滚动到屏幕中间
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int screenWidth = dm.widthPixels;
                        int viewWidth = mLiState.getChildAt(position).getWidth();
                        // Scrolls so the clicked tab sits mid-screen: on a 1080 px screen with 270
                        // px tabs, indexCenter is 405, and tab 3 at left 810 gives a scroll target
                        // of 405.
                        int indexCenter = (screenWidth - viewWidth) / 2;
                        int mIndex = mLiState.getChildAt(position).getLeft() - indexCenter;
                        mHs.smoothScrollTo(mIndex, 0);
                    }

                    // Tab index to server status: 0 stays "", 1 gives "1", 2 gives "3", 3 gives
                    // "2".
                    switch (position) {
                        case 1:
                            orderStatus = "1";
                            break;
                        case 2:
                            orderStatus = "3";
                            break;
                        case 3:
                            orderStatus = "2";
                            break;
                    }

                    // Page 1 is reset before the request so the response replaces the rows instead
                    // of appending to them.
                    mPageNum = 1;
                    mOrderStatus = orderStatus;
                    getOrderInfo(mOrderStatus);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows a centred confirmation dialog; confirming sends the receipt request for the given
     * order, and cancelling only closes the dialog.
     */
    public void confirmRecView(final String orderId, final String orderType) {
        mConfirmRecDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.layout_confirm_receipt_dialog, null);
        mConfirmRecDialog.setContentView(view);

        Window dialogWindow = mConfirmRecDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        // The dialog width comes from a dimension resource, not from the screen size.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);
        TextView tvTip = view.findViewById(R.id.tv_title_tip);
        tvTip.setText(getString(R.string.order_tip23));
        TextView tvSure = view.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = view.findViewById(R.id.tv_confirm_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes; its own loading dialog and result
                // handling run independently of this one.
                orderConfirm(orderId, orderType);
                if (mConfirmRecDialog != null)
                    mConfirmRecDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmRecDialog != null)
                    mConfirmRecDialog.dismiss();
            }
        });
        mConfirmRecDialog.setCancelable(true);
        mConfirmRecDialog.show();
    }

    public Intent it = null;

    /**
     * Creates the adapter over mOrderData and handles its three row callbacks; each one checks the
     * inherited isNetWork flag and falls back to toNoNetWork when it is false.
     */
    public void reportInfo() {
        mOrderAdapter = new ReportOrderAdapter(getActivity(), mOrderData);

        mRvOrder.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(new ReportOrderAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                } else {
                    // The row position indexes mOrderData directly, the same list the adapter
                    // draws.
                    String orderid = mOrderData.get(position).getOrderId();
                    int orderStatus = mOrderData.get(position).getOrderStatus();
                    int orderType = mOrderData.get(position).getOrderType();
                    String region = mOrderData.get(position).getRegion();
                    it = new Intent(getActivity(), ReportOrderDetailActivity.class);
                    it.putExtra("order_id", orderid);
                    // Status and type are sent to the detail screen as strings, not ints.
                    it.putExtra("order_status", String.valueOf(orderStatus));
                    it.putExtra("order_type", String.valueOf(orderType));
                    it.putExtra("address_region", region);
                    startActivity(it);
                }
            }

            @Override
            public void onConfirmReceiptClick(View v, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                } else {
                    String orderType = "";
                    String orderId = mOrderData.get(position).getOrderId();
                    int type = mOrderData.get(position).getOrderType();
                    // Maps the list's order type to the value the receive request expects: types
                    // 1, 2 and 3 become 2, type 4 becomes 1, type 5 becomes 0, and any other value
                    // passes through unchanged, so type 3 is sent as "2".
                    if (type == 1 || type == 2 || type == 3) {
                        type = 2;
                    } else if (type == 4) {
                        type = 1;
                    } else if (type == 5) {
                        type = 0;
                    }

                    orderType = String.valueOf(type);

                    confirmRecView(orderId, orderType);
                }
            }

            @Override
            public void onViewReportClick(View v, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                } else {
                    // The electronicFile value is parsed as a URI and handed to any app that can
                    // view it, with a wildcard MIME type.
                    String electronicFile = mOrderData.get(position).getElectronicFile();
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(electronicFile), "*/*");
                    startActivity(intent);
                }
            }
        });
    }

    //解析数据
    public final void initJsonData() {
        //解析文件中数据
        String JsonData = FileSaveUtils.loadDataFromPrivateFile(getActivity(),"city.json");
        // Runs on the background thread started by message 1; it reads city.json from app-private
        // storage and parses it with parseData.
        ArrayList<CityPickBean> jsonBean = parseData(JsonData);

        // Province beans are kept as the first picker level; the loop below builds levels two and
        // three at matching indexes.
        options1Items = jsonBean;

        // For province i, options2Items.get(i) holds its city names and
        // options3Items.get(i).get(c) holds the district names of city c, with parallel code lists
        // in the Reg variants.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份

            // Each level also fills a map from code to label so a stored code can be turned back
            // into a display name.
            mProvinceMap.put(jsonBean.get(i).getValue(), jsonBean.get(i).getLabel());
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> CityListValue = new ArrayList<>();//该省的城市编码列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            ArrayList<ArrayList<String>> Province_AreaListValue = new ArrayList<>();//该省的所有地区编码列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getChildren().get(c).getLabel();
                CityList.add(CityName);//添加城市
                String CityNameValue = jsonBean.get(i).getChildren().get(c).getValue();
                CityListValue.add(CityNameValue);//添加城市编码

                mCityMap.put(CityNameValue, CityName);

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> City_AreaListValue = new ArrayList<>();//该城市的所有地区编码列表

                //无地区数据时添加 null 占位，保持三级列表长度一致
                if (jsonBean.get(i).getChildren().get(c).getChildren() == null
                        || jsonBean.get(i).getChildren().get(c).getChildren().size() == 0) {
                    // Example: a province whose first city has three districts and whose second
                    // has none gives options3Items entry [[d1, d2, d3], [null]], so index c is
                    // valid for every city.
                    City_AreaList.add(null);
                    City_AreaListValue.add(null);
                } else {
                    for (int d = 0; d < jsonBean.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getLabel();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据

                        String AreaNameValue = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getValue();
                        City_AreaListValue.add(AreaNameValue);//添加该城市所有地区编码

                        mAreaMap.put(AreaNameValue, AreaName);
                    }
                }
                // Lists are added per city in the same order as CityList, keeping the city and
                // district indexes aligned.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                Province_AreaListValue.add(City_AreaListValue);//添加该省所有地区编码
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            // Code lists are added right after the name lists, so index i in both refers to the
            // same province.
            options2RegItems.add(CityListValue);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);

            options3RegItems.add(Province_AreaListValue);
        }

        // Posts completion back through the Handler from the parsing thread.
        mHandler.sendEmptyMessage(2);

    }

    /**
     * Handles message 1 by starting the city-data parsing thread. Messages sent from the parsing
     * thread are delivered to the thread this Handler was created on.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // repInit runs on every onCreateView, so this check keeps a recreated view
                    // from parsing the file a second time.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        //子线程中解析省市区数据
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    };

    /**
     * Turns a JSON array string into city beans one element at a time with Gson; any exception
     * stops the loop, sends message 3 and returns the beans built so far, which may be none.
     */
    public ArrayList<CityPickBean> parseData(String result){//Gson 解析
        ArrayList<CityPickBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into a string and parsed into a CityPickBean with
                // its nested children.
                CityPickBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityPickBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return detail;
    }

    /**
     * Returns false while any of the three detail activities exposes a non-null static instance,
     * and true otherwise; onResume uses it to decide whether to reset the filter to all.
     */
    public boolean isResetStatus(){
        boolean isResetStatus = true;
        if (ReportOrderDetailActivity.instance != null || OrderDoneActivity.instance != null
                || ReportDetailActivity.instance != null) {
            isResetStatus = false;
        }
        return isResetStatus;
    }
}
