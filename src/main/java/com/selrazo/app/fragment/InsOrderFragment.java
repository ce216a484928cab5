/*
 * Lists the signed-in user's instrument orders in pages of twenty, with a row of status tabs that
 * carry per-status counts, a keyword search and pull-to-refresh. Every reload goes through
 * getOrderInfo, which posts the current page number, status filter and keyword to the order-list
 * endpoint and then, on the UI thread, replaces or appends to mOrderInsData, the list the adapter
 * renders. getOrderCount fetches the counts, and stateInfo turns them into tabs; a tab click
 * changes mOrderStatus and reloads page one. Row actions open detail, payment, report or shop
 * screens, or confirmation dialogs that post cancel, receipt and transfer-notice requests.
 */
package com.selrazo.app.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.MyInsOrderAdapter;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.OrderBean;
import com.selrazo.app.ui.BaseActivity;
import com.selrazo.app.ui.CashierActivity;
import com.selrazo.app.ui.InsOrderDetailActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.OrderCancelActivity;
import com.selrazo.app.ui.OrderDoneActivity;
import com.selrazo.app.ui.ReportDetailActivity;
import com.selrazo.app.ui.ShopHomeActivity;
import com.selrazo.app.ui.ShopOrgHomeActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;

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
 * Implements the click listener for the search clear icon and the form sheet's close icon.
 * isNetWork, toNoNetWork, unbinder and lazyLoad come from BaseFragment, and the ButterKnife-bound
 * views are set only once onCreateView has bound them.
 */
public class InsOrderFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.nsv_ins_order)
    public NestedScrollView nsvInsOrder;
    @BindView(R.id.ll_no_network)
    public LinearLayout llNoNetwork;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;

    /**
     * Root of the inflated layout. serInit looks up every non-annotated view from it, so it must
     * be assigned before serInit runs.
     */
    public View mView;

    public SwipeRefreshLayout mSrfInsOrder;
    public HorizontalScrollView mHs;
    public LinearLayout mLiState;
    /**
     * Tab labels, rebuilt by getOrderCount as six entries. Index 0 is the whole list, and indexes
     * 1 to 5 pair with status values "0", "1", "2", "3" and "99" in stateInfo.
     */
    public List<String> mStateList = new ArrayList<>(); //状态标题
    public ImageView mImgClear;
    public EditText mEtSearch;
    /**
     * Keyword sent as the query field. It changes only when the search key is pressed, so clearing
     * the text box keeps the previous keyword until the next search.
     */
    public String mInsKeywords = ""; //仪器搜索关键字
    public Dialog mFormDialog;
    public Dialog mOrderCancelDialog; //订单取消
    public RecyclerView mRvOrder;
    /**
     * Rows shown by the adapter, which holds this same list object. Page one replaces its
     * contents, later pages append to it, and positions from adapter callbacks index into it.
     */
    public List<OrderBean> mOrderInsData = new ArrayList<>();
    public MyInsOrderAdapter mInsOrderAdapter;
    public LinearLayoutManager mLiManager;
    /**
     * Scratch objects reused while parsing one response: the current order bean, its
     * per-instrument lists, the current instrument's entries and the current entry.
     */
    public OrderBean mOrderBean;
    public TextView mTvNoOrder;
    public List<List<InsModelBean>> mInsList;
    public List<InsModelBean> mModelList;
    public InsModelBean mIMBean;
    public Dialog mConfirmRecDialog;
    public Dialog mTransferAccDialog;

    /**
     * Status filter posted with each list request. stateInfo maps it to the highlighted tab, and a
     * value outside "", "0", "1", "2", "3" and "99" leaves no tab highlighted.
     */
    public String mOrderStatus = ""; //""=全部
    /**
     * Rows requested per page. It is also the number of rows that must be held before the scroll
     * listener will request another page.
     */
    public int mPageSize = 20;
    /**
     * One-based page index. Resume, refresh, tab click, search and a successful transfer notice
     * all reset it to 1, so their response clears the list instead of appending to it.
     */
    public int mPageNum = 1;

    public int lastVisibleItemPosition = -1;
    /**
     * Total order count from the last list response. The scroll listener divides it by mPageSize
     * to find how many pages exist.
     */
    public int mTotal;

    /**
     * Intent field shared by several row actions; each action assigns a fresh intent before
     * starting it.
     */
    public Intent it = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_ins_order, container, false);
        // Binding must come before serInit, because serInit registers a listener on the bound
        // scroll view.
        unbinder = ButterKnife.bind(this, mView);
        serInit();
        return mView;
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Looks up views, attaches the adapter and wires the scroll, search and refresh listeners. It
     * loads no data itself; onResume does.
     */
    public void serInit() {
        mImgClear = mView.findViewById(R.id.img_ins_order_search_clear);
        mImgClear.setOnClickListener(this);
        mTvNoOrder = mView.findViewById(R.id.tv_no_ins_order);
        mHs = mView.findViewById(R.id.hs_ins_state);
        mLiState = mView.findViewById(R.id.linear_ins_state_name);

        mRvOrder = mView.findViewById(R.id.rv_ins_order);
        mLiManager = new LinearLayoutManager(getActivity());
        mRvOrder.setLayoutManager(mLiManager);
        // The adapter is created here around mOrderInsData, so later responses only need to change
        // that list and notify the adapter.
        insOrderInfo();

        //监听滚动位置
        nsvInsOrder.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    int count = mLiManager.getItemCount();
                    // Largest possible scroll offset, that is, content height minus viewport
                    // height. scrollY equal to it means the view sits at the very bottom.
                    int measuredHeight = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                    if (scrollY == measuredHeight) {
                        // For example, mTotal 45 with mPageSize 20 gives 2.25, which rounds up to
                        // 3 pages. At the bottom with page 2 loaded, mPageNum becomes 3 and one
                        // more request appends the last five orders.
                        double tp = mTotal * 1.0 / mPageSize; //总页数，有小数位数时进一
                        int pageCount = (int) (Math.ceil(tp)); //向上取整
                        // Paging starts only once at least a full page of rows is held. With fewer
                        // rows, neither tip text is set here.
                        if (count >= mPageSize) {
                            if (mPageNum < pageCount) {
                                // mPageNum is raised before the request, so getOrderInfo posts the
                                // next page and its response appends rather than replaces.
                                mPageNum++;
                                getOrderInfo(mOrderStatus);
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    // The bottom tip shows only when the list cannot scroll further down. Any
                    // exception in this handler is caught and ignored.
                    if (mRvOrder.canScrollVertically(1)) { //1代表向下滑动，返回true代表rv还能继续向下滑动
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });

        mEtSearch = mView.findViewById(R.id.et_ins_order_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only toggles the clear icon. Typing alone neither searches nor changes
                // mInsKeywords.
                if (Utils.isNotEmptyStr(s.toString())) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search resets to page one and scrolls to the top, so the replaced results
                // start from the first row. Other editor actions do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mLiManager.scrollToPosition(0);
                    mInsKeywords = v.getText().toString().trim();
                    mPageNum = 1;
                    getOrderInfo(mOrderStatus);
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // for the key still runs.
                return false;
            }
        });

        //订单刷新
        mSrfInsOrder = mView.findViewById(R.id.srl_ins_order);
        mSrfInsOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, and the reload runs one second later.
                mSrfInsOrder.setRefreshing(false);
                mRvOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded skips the reload if the fragment was removed during the
                        // one-second wait, since both requests need its activity.
                        if (isAdded()) {
                            mPageNum = 1;
                            getOrderCount();
                            // Counts and the list are both fetched again, as on resume.
                            getOrderInfo(mOrderStatus);
                            mSrfInsOrder.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab selection returns to the whole list only when isResetStatus finds none of the
        // listed activities holding an instance. Coming back from one of them keeps the current
        // filter.
        boolean sign = isResetStatus();
        if (sign) {
            mHs.smoothScrollTo(0, 0);
            mOrderStatus = "";
        }
        // Resuming always reloads both the tab counts and page one of the current filter, so
        // changes made on another screen show up here.
        mPageNum = 1;
        getOrderCount();
        getOrderInfo(mOrderStatus);
    }

    /**
     * 获取订单状态数量
     */
    public void getOrderCount() {
        // Empty form body; the request carries only the Authorization header built from GlobalVar.
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url("https://www.shop.example/api/order/instrument/order/user/total")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // OkHttp callbacks run off the main thread. The fragment must still be
                    // attached for getActivity and getString, and view changes are posted to the
                    // UI thread.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mHs.setVisibility(View.VISIBLE);
                                    // Old tabs and labels are dropped first, so repeated loads on
                                    // every resume and refresh do not stack duplicate tabs.
                                    if (mLiState != null) {
                                        mLiState.removeAllViews();
                                        mStateList.clear();
                                    }
                                    JSONObject object = new JSONObject(result);
                                    JSONObject objectData = object.getJSONObject("data");
                                    // Labels take the server counts in order, status1 to status5,
                                    // giving strings such as "label(3)". A missing field throws
                                    // JSONException, which is logged before stateInfo runs, so the
                                    // tab row stays empty.
                                    mStateList.add(getString(R.string.type_all));
                                    mStateList.add(getString(R.string.order_statue0) + "(" + objectData.getString("status1") + ")");
                                    mStateList.add(getString(R.string.order_statue4) + "(" + objectData.getString("status2") + ")");
                                    mStateList.add(getString(R.string.order_statue5) + "(" + objectData.getString("status3") + ")");
                                    mStateList.add(getString(R.string.order_statue3) + "(" + objectData.getString("status4") + ")");
                                    mStateList.add(getString(R.string.order_statue99) + "(" + objectData.getString("status5") + ")");
                                    // stateInfo reads mOrderStatus, so a filter chosen earlier
                                    // stays highlighted after the counts refresh.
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
     * 获取订单列表
     *
     * @param orderStatus 订单状态，""=全部
     */
    public void getOrderInfo(final String orderStatus) {
        // Last status loaded successfully, written by the response handler below.
        String insOrderStatus = Utils.readStringData(getActivity(), "insOrderStatus");
        // The loading dialog appears when the requested status differs from the last one loaded,
        // or when none is stored. Paging, refreshing or searching within the same filter reloads
        // without it.
        if (!insOrderStatus.equals(orderStatus) || !Utils.isNotEmptyStr(insOrderStatus)) {
            Utils.showDialog(getActivity());
        }
        // The paging, status and keyword fields are read at call time, so callers set mPageNum,
        // mOrderStatus and mInsKeywords first.
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum)) //页码
                .add("pageSize", String.valueOf(mPageSize)) //每页数量
                .add("orderStatus", orderStatus) //订单状态
                .add("query", mInsKeywords)  //搜索仪器名称
                .build();
        Request request = new Request.Builder()
                .url("https://www.shop.example/api/order/instrument/order/app/user/list")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        // The request is asynchronous, so several may overlap, for example a tab click during
        // paging. Each response is applied when its UI-thread task runs.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                            // The no-network panel replaces the list only when the inherited
                            // isNetWork flag is false. Other failures just close the loader.
                            if (!isNetWork) {
                                llNoNetwork.setVisibility(View.VISIBLE);
                                mRvOrder.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses close the loader and leave the list unchanged.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Saving the status here is what lets the next call with
                                        // the same status skip the loading dialog.
                                        Utils.writeStringData(getActivity(), "insOrderStatus", orderStatus);
                                        llNoNetwork.setVisibility(View.GONE);
                                        mRvOrder.setVisibility(View.VISIBLE);
                                        nsvInsOrder.setVisibility(View.VISIBLE);
                                        // Page one replaces the list; any later page is appended
                                        // below the rows already held.
                                        if (mPageNum == 1) {
                                            mOrderInsData.clear();
                                        }
                                        JSONObject object = new JSONObject(result);
                                        // total and data are required. A missing field throws, the
                                        // catch below ignores it, and the adapter is not notified
                                        // for this response.
                                        mTotal = object.getInt("total");
                                        JSONArray arrayOrder = object.getJSONArray("data");
                                        // An empty data array hides the list, its scroll container
                                        // and the bottom tip, and shows the empty-order text
                                        // instead.
                                        if (arrayOrder != null && arrayOrder.length() > 0) {
                                            mRvOrder.setVisibility(View.VISIBLE);
                                            mTvNoOrder.setVisibility(View.GONE);
                                            for (int i = 0; i < arrayOrder.length(); i++) {
                                                JSONObject orderData = arrayOrder.getJSONObject(i);
                                                mOrderBean = new OrderBean();
                                                mOrderBean.setOrderId(orderData.optString("baseOrderId"));
                                                mOrderBean.setOrgId(orderData.optString("orgId"));
                                                mOrderBean.setOrgType(orderData.optInt("orgType"));
                                                mOrderBean.setOrgName(orderData.optString("orgName"));
                                                mOrderBean.setOrderStatus(orderData.optInt("orderStatus"));
                                                mOrderBean.setTotalAmount(orderData.optString("payAmount"));
                                                mOrderBean.setBankPayStatus(orderData.optInt("bankPayStatus"));
                                                mOrderBean.setPayType(orderData.optInt("payType")); //支付类型
                                                mOrderBean.setCountDown(orderData.optInt("countDown")); //倒计时
                                                mOrderBean.setOrderSn(orderData.optString("orderSn")); //订单号
                                                mOrderBean.setCreateTime(orderData.optString("createTime"));
                                                // Each order holds one entry per instrument. The
                                                // order's instrument name and product picture end up
                                                // taken from the last instrument processed.
                                                JSONArray arrayInfo = orderData.getJSONArray("instrumentOrderBeanList");
                                                if (arrayInfo.length() > 0) {
                                                    mInsList = new ArrayList<>();
                                                    for (int j = 0; j < arrayInfo.length(); j++) {
                                                        JSONObject orderInfo = arrayInfo.getJSONObject(j);
                                                        JSONArray array = null;
                                                        mOrderBean.setInstrumentName(orderInfo.optString("instrumentName"));
                                                        // Only the first picture URL is used, both as the
                                                        // order's product picture and as the logo of every
                                                        // entry for this instrument. A null picture leaves
                                                        // array null, so no logo is set.
                                                        if (!orderInfo.isNull("instrumentPic")) {
                                                            array = orderInfo.getJSONArray("instrumentPic");
                                                            mOrderBean.setProductPic(array.get(0).toString());
                                                        }
                                                        //有型号信息
                                                        JSONArray modelList = orderInfo.getJSONArray("modelOrderList");
                                                        // A fresh entry list is made per instrument: model
                                                        // rows first, then the standard-substance row if one
                                                        // is present.
                                                        mModelList = new ArrayList<>();
                                                        if (modelList != null && modelList.length() > 0) {
                                                            for (int k = 0; k < modelList.length(); k++) {
                                                                JSONObject modelData = modelList.getJSONObject(k);
                                                                mIMBean = new InsModelBean();
                                                                mIMBean.setModelId(modelData.optString("modelId"));
                                                                mIMBean.setNumber(modelData.optInt("number"));
                                                                mIMBean.setModelName(modelData.optString("modelName"));
                                                                mIMBean.setPrice(modelData.optDouble("price"));
                                                                mIMBean.setOldNew(modelData.optInt("oldNew"));
                                                                if (array != null) {
                                                                    mIMBean.setInsLogo(array.get(0).toString());
                                                                }
                                                                // hand and showType come from the instrument object,
                                                                // so every model row of one instrument shares them.
                                                                mIMBean.setHand(orderInfo.optInt("hand"));
                                                                mIMBean.setShowType(orderInfo.optInt("showType"));
                                                                mIMBean.setInstrumentName(orderInfo.optString("instrumentName"));
                                                                mModelList.add(mIMBean);
                                                            }
                                                            mOrderBean.setModelList(mModelList);
                                                        }
                                                        //标准物质
                                                        if (!orderInfo.isNull("substanceOrderVo")) {
                                                            JSONObject substanceOrder = orderInfo.getJSONObject("substanceOrderVo");
                                                            mIMBean = new InsModelBean();
                                                            mIMBean.setModelId(substanceOrder.optString("standardSubstanceId"));
                                                            mIMBean.setNumber(substanceOrder.optInt("number"));
                                                            mIMBean.setModelName(substanceOrder.optString("standardSubstanceNo"));
                                                            mIMBean.setPrice(substanceOrder.optDouble("price"));
                                                            if (array != null) {
                                                                mIMBean.setInsLogo(array.get(0).toString());
                                                            }
                                                            mIMBean.setInstrumentName(orderInfo.optString("instrumentName"));
                                                            mIMBean.setSpecifications(substanceOrder.optString("specifications"));
                                                            mIMBean.setStandardValue(substanceOrder.optString("standardValue"));
                                                            mIMBean.setHand(orderInfo.optInt("hand"));
                                                            mModelList.add(mIMBean);
                                                            mOrderBean.setModelList(mModelList);
                                                        }
                                                        // mInsList gets one list per instrument, in response
                                                        // order, even when that list is empty.
                                                        mInsList.add(mModelList);
                                                    }
                                                    try {
                                                        // Copies number and model name from the entries onto
                                                        // the order one at a time, so the order keeps those
                                                        // of the last entry reached. The surrounding catch
                                                        // ends the copying on any exception.
                                                        for (int ls = 0; ls < mInsList.size(); ls++) {
                                                            for (int lm = 0; lm < mModelList.size(); lm++) {
                                                                mOrderBean.setNumber(mInsList.get(ls).get(lm).getNumber());
                                                                mOrderBean.setModelName(mInsList.get(ls).get(lm).getModelName());
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    mOrderBean.setInsList(mInsList);
                                                }
                                                // The bean is added even when its instrument array
                                                // is empty, so such an order still gets a row, just
                                                // without instrument lists.
                                                mOrderInsData.add(mOrderBean);
                                            }
                                            // A single full-data notification is sent after the
                                            // whole page is parsed, not one per row.
                                            if (mInsOrderAdapter != null) {
                                                mInsOrderAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            mTvNoOrder.setVisibility(View.VISIBLE);
                                            mRvOrder.setVisibility(View.GONE);
                                            nsvInsOrder.setVisibility(View.GONE);
                                            tvBottomTip.setVisibility(View.GONE);
                                        }


                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 取消订单，确认收货
     */
    public void insOrderCancel(final String orderId, final int orderType) {
        // orderType 0 cancels and 1 confirms receipt, as the two dialogs pass it. Both go to the
        // same endpoint.
        FormBody formBody = new FormBody.Builder()
                .add("baseOrderId", orderId)
                .add("orderType", String.valueOf(orderType))
                .build();
        Request request = new Request.Builder()
                .url("https://www.shop.example/api/order/instrument/order/cancel")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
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
                                    JSONObject object = new JSONObject(result);
                                    int code = object.getInt("code");
                                    // Success is read from the code in the body, not only from the
                                    // HTTP status. Any other code shows the generic failure toast;
                                    // a non-2xx response or a network failure shows nothing.
                                    if (code == 200) { //取消或确认收货成功
                                        switch (orderType) {
                                            case 0: //订单取消
                                                Intent itCancel = new Intent(getActivity(), OrderCancelActivity.class);
                                                itCancel.putExtra("order_id", orderId);
                                                // Same order_type value 2 as every other launch in
                                                // this file. The list is not reloaded here; coming
                                                // back to this fragment runs onResume, which reloads
                                                // page one.
                                                itCancel.putExtra("order_type", 2);
                                                startActivity(itCancel);
                                                break;
                                            case 1: //订单确认收货
                                                Intent itReceipt = new Intent(getActivity(), OrderDoneActivity.class);
                                                itReceipt.putExtra("order_id", orderId);
                                                itReceipt.putExtra("order_type", 2);
                                                startActivity(itReceipt);
                                                break;
                                        }
                                    } else {
                                        ToastUtils.showShort(getActivity(), getString(R.string.order_tip18));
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
     * 配置状态列表
     */
    public void stateInfo() {
        // Builds one tab per label, highlights the tab matching mOrderStatus, and gives each tab a
        // click handler that captures its index.
        for (int i = 0; i < mStateList.size(); i++) { //设置状态标题
            View viewState = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_title_item, null);
            TextView tvTitle = viewState.findViewById(R.id.text_news_item_title);
            TextView tvLine = viewState.findViewById(R.id.text_news_item_line);
            // Each case highlights only its own index. Tabs that do not match keep the layout's
            // default colours and line visibility.
            switch (mOrderStatus) {
                case "": //all
                    if (i == 0) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "0":
                    if (i == 1) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "1":
                    if (i == 2) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "2":
                    if (i == 3) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "3":
                    if (i == 4) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "99":
                    if (i == 5) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
            }
            // Adding tabs in list order keeps each tab's child index equal to its label index,
            // which the click handler relies on.
            tvTitle.setText(mStateList.get(i));
            mLiState.addView(viewState);
            final int finalI = i;
            viewState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLiManager.scrollToPosition(0);
                    // Recolours every tab: the clicked one gets the blue title and line, and the
                    // others get gray titles with the line hidden but still taking space.
                    for (int k = 0; k < mLiState.getChildCount(); k++) {
                        TextView tvHeadText = mLiState.getChildAt(k).findViewById(R.id.text_news_item_title);
                        TextView tvHeadLine = mLiState.getChildAt(k).findViewById(R.id.text_news_item_line);
                        if (finalI == k) {
                            tvHeadLine.setVisibility(View.VISIBLE);
                            tvHeadText.setTextColor(getActivity().getColor(R.color.home_top_blue));
                            tvHeadLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                        } else {
                            tvHeadLine.setVisibility(View.INVISIBLE);
                            tvHeadText.setTextColor(getActivity().getColor(R.color.news_title_gray));
                        }
                        //计算中间位置需要滚动的距离
                        int wScreen = getResources().getDisplayMetrics().widthPixels;
                        int wItem = mLiState.getChildAt(finalI).getWidth();
                        // For example, a 1080-pixel screen and a 200-pixel tab give dx 440. A tab
                        // whose left edge sits at 600 then scrolls to 160, which centres it.
                        // smoothScrollTo keeps the offset within the row's scroll range.
                        int dx = (wScreen - wItem) / 2;
                        int scrollX = mLiState.getChildAt(finalI).getLeft() - dx;
                        mHs.smoothScrollTo(scrollX, 0);
                    }
                    String status = "";
                    // This index-to-status mapping must stay the inverse of the highlight switch
                    // above and match the label order built in getOrderCount.
                    switch (finalI) {
                        case 0: //全部
                            status = "";
                            break;
                        case 1:
                            status = "0";
                            break;
                        case 2:
                            status = "1";
                            break;
                        case 3:
                            status = "2";
                            break;
                        case 4:
                            status = "3";
                            break;
                        case 5:
                            status = "99";
                            break;
                    }
                    // A tab click always reloads page one, even when the same tab is clicked
                    // again.
                    mOrderStatus = status;
                    mPageNum = 1;
                    getOrderInfo(mOrderStatus);
                }
            });
        }
    }

    /**
     * 申请表格下载弹窗
     */
    public void formDownloadView() {
        // A new bottom sheet is built on each call. Its close icon is handled in onClick through
        // ifv_close.
        mFormDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View formDownloadView = View.inflate(getActivity(), R.layout.layout_form_download, null);
        mFormDialog.setContentView(formDownloadView);
        Window dialogWindow = mFormDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //控制宽度
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        IconFontView ifClose = formDownloadView.findViewById(R.id.ifv_close);
        ifClose.setOnClickListener(this);
        mFormDialog.setCancelable(true);
        mFormDialog.show();
    }

    /**
     * 取消订单弹窗
     */
    public void orderCancelView(final int position) {
        // Reuses the receipt-confirmation layout and changes only its title text.
        mOrderCancelDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View confirmRecView = View.inflate(getActivity(), R.layout.layout_confirm_receipt_dialog, null);
        mOrderCancelDialog.setContentView(confirmRecView);
        Window dialogWindow = mOrderCancelDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //控制宽度
        getActivity().getWindowManager().getDefaultDisplay();
        // Fixed width taken from the margin_280 dimension, whatever the screen width.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);
        TextView tvTitle = confirmRecView.findViewById(R.id.tv_title_tip);
        TextView tvSure = confirmRecView.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = confirmRecView.findViewById(R.id.tv_confirm_cancel);

        tvTitle.setText(getString(R.string.order_tip16));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderCancelDialog != null) {
                    mOrderCancelDialog.dismiss();
                }
                if (!isNetWork) {
                    ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip2));
                    return;
                }
                // position is looked up in mOrderInsData when Sure is pressed, not when the dialog
                // opened.
                String orderId = mOrderInsData.get(position).getOrderId();
                insOrderCancel(orderId, 0);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderCancelDialog != null) {
                    mOrderCancelDialog.dismiss();
                }
            }
        });
        mOrderCancelDialog.setCancelable(true);
        mOrderCancelDialog.show();
    }

    public void insOrderInfo() {
        // The adapter receives the same list object that getOrderInfo fills, and only
        // notifyDataSetChanged tells it about changes.
        mInsOrderAdapter = new MyInsOrderAdapter(getActivity(), mOrderInsData);
        mRvOrder.setAdapter(mInsOrderAdapter);
        mInsOrderAdapter.setOnItemClickListener(new MyInsOrderAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail, pay, report and shop actions first check isNetWork and go to the
                // no-network page when it is false. The cancel and receipt dialogs check it only
                // on confirm, and the form and transfer-notice actions do not check it.
                if (!isNetWork) {
                    toNoNetWork(); //跳转到无网络页面
                    return;
                }
                String orderId = mOrderInsData.get(position).getOrderId();
                int orderStatus = mOrderInsData.get(position).getOrderStatus();
                Intent intent = new Intent(getActivity(), InsOrderDetailActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_type", 2); //仪器订单
                intent.putExtra("order_status", orderStatus);
                startActivity(intent);
            }

            @Override
            public void onOrderCancelClick(View view, int position) {
                orderCancelView(position);
            }

            @Override
            public void onConfirmReceiptClick(View view, int position) {
                confirmRecView(position);
            }

            @Override
            public void onOrderPayClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String orderId = mOrderInsData.get(position).getOrderId();
                String orderNum = mOrderInsData.get(position).getOrderSn();
                // The amount string is parsed to a double; a non-numeric value throws
                // NumberFormatException.
                double orderPrice = Double.valueOf(mOrderInsData.get(position).getTotalAmount());
                // Utils.orderCountDown combines the creation time and the countdown into the long
                // passed as order_time to CashierActivity.
                long orderTime = Utils.orderCountDown(mOrderInsData.get(position).getCreateTime(), mOrderInsData.get(position).getCountDown());
                it = new Intent(getActivity(), CashierActivity.class);
                it.putExtra("order_id", orderId);
                it.putExtra("order_type", 2);
                it.putExtra("order_num", orderNum);
                it.putExtra("order_price", orderPrice);
                it.putExtra("order_time", orderTime);
                startActivity(it);
            }

            @Override
            public void onConfirmOrderClick(View view, int position) {

            }

            @Override
            public void onViewReportClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String orderId = mOrderInsData.get(position).getOrderId();
                it = new Intent(getActivity(), ReportDetailActivity.class);
                it.putExtra("order_id", orderId);
                startActivity(it);
            }

            @Override
            public void onOrgDetailClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String orgId = mOrderInsData.get(position).getOrgId();
                int orgType = mOrderInsData.get(position).getOrgType();
                String log = "orgType==========" + orgType;
                // orgType 1 opens ShopOrgHomeActivity. Any other value, including the 0 that
                // optInt returns for a missing field, opens ShopHomeActivity. Both receive the id
                // as mec_id.
                if (orgType == 1) {
                    it = new Intent(getActivity(), ShopOrgHomeActivity.class);
                } else {
                    it = new Intent(getActivity(), ShopHomeActivity.class);
                }
                it.putExtra("mec_id", orgId);
                startActivity(it);
            }

            @Override
            public void onFormDownloadClick(View view, int position) {
                formDownloadView();
            }

            @Override
            public void onCorpNoticeClick(View view, int position) {
                // The id is read now and captured by the dialog, unlike the cancel and receipt
                // dialogs, which look it up when confirmed.
                String orderId = mOrderInsData.get(position).getOrderId();
                transferAccDialog(orderId, position);
            }
        });
    }

    /**
     * 确认收货弹窗
     */
    public void confirmRecView(final int position) {
        // Same layout and width as the cancel dialog, but it keeps the layout's own title. Sure
        // sends orderType 1.
        mConfirmRecDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View confirmRecView = View.inflate(getActivity(), R.layout.layout_confirm_receipt_dialog, null);
        mConfirmRecDialog.setContentView(confirmRecView);
        Window dialogWindow = mConfirmRecDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getActivity().getWindowManager().getDefaultDisplay();
        //控制宽度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);
        TextView tvSure = confirmRecView.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = confirmRecView.findViewById(R.id.tv_confirm_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmRecDialog != null) {
                    mConfirmRecDialog.dismiss();
                }
                if (!isNetWork) {
                    ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip2));
                    return;
                }
                String orderId = mOrderInsData.get(position).getOrderId();
                insOrderCancel(orderId, 1);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmRecDialog != null) {
                    mConfirmRecDialog.dismiss();
                }
            }
        });
        mConfirmRecDialog.setCancelable(true);
        mConfirmRecDialog.show();
    }

    /**
     * True only when every listed activity's static instance field is null. A single non-null one
     * makes onResume keep the current tab filter.
     */
    public boolean isResetStatus() {
        boolean statusSign;
        if (InsOrderDetailActivity.instance == null && OrderDoneActivity.instance == null &&
                CashierActivity.instance == null && OrderCancelActivity.instance == null &&
                ReportDetailActivity.instance == null && BaseActivity.instance == null) {
            statusSign = true;
        } else {
            statusSign = false;
        }
        return statusSign;
    }

    @Override
    public void onClick(View v) {
        // Both the search clear icon and the form sheet's close icon are routed here.
        switch (v.getId()) {
            case R.id.ifv_close:
                if (mFormDialog != null) {
                    mFormDialog.dismiss();
                }
                break;
            case R.id.img_ins_order_search_clear:
                // Clearing the text hides the icon through the text watcher, but it neither
                // reloads nor resets mInsKeywords.
                mEtSearch.setText("");
                break;
        }
    }

    /**
     * 对公转账通知
     */
    public void insOrderNotice(final String orderId, final int position) {
        FormBody formBody = new FormBody.Builder()
                .add("orderId", orderId) //订单号
                .build();
        Request request = new Request.Builder()
                .url("https://www.shop.example/api/order/instrument/order/bank/pay/msg")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        int code = object.optInt("code");
                                        String msg = object.optString("msg");
                                        // On code 200 the list reloads page one under the current
                                        // filter before the confirmation toast shows.
                                        if (code == 200) {
                                            mPageNum = 1;
                                            getOrderInfo(mOrderStatus);
                                            ToastUtils.showShort(getActivity(), getString(R.string.corporate_transfer_notice_tip1));
                                        } else {
                                            // Any other code shows the msg field from the response
                                            // body as the toast text.
                                            ToastUtils.showShort(getActivity(), msg);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Confirmation dialog for the transfer notice. Sure dismisses it and posts the notice with no
     * network check; Cancel only dismisses.
     */
    public void transferAccDialog(final String orderId, final int position) {
        mTransferAccDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View confirmRecView = View.inflate(getActivity(), R.layout.layout_confirm_receipt_dialog, null);
        mTransferAccDialog.setContentView(confirmRecView);
        Window dialogWindow = mTransferAccDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //控制宽度
        getActivity().getWindowManager().getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);
        TextView tvTitle = confirmRecView.findViewById(R.id.tv_title_tip);
        tvTitle.setText(getString(R.string.corporate_transfer_notice_tip));
        // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX, or the size would be
        // scaled a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
        TextView tvSure = confirmRecView.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = confirmRecView.findViewById(R.id.tv_confirm_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransferAccDialog.dismiss();
                insOrderNotice(orderId, position);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransferAccDialog.dismiss();
            }
        });

        mTransferAccDialog.setCancelable(true);
        mTransferAccDialog.show();
    }
}
