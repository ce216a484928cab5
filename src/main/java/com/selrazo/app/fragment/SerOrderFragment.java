/*
 * Shows the user's service orders as a paged list, filtered by a strip of status tabs and a search
 * keyword, and lets the user cancel, confirm receipt, pay, open reports, view details or send a
 * corporate transfer notice. onCreateView binds the views and calls serInit, which creates the
 * adapter and attaches the scroll, search and refresh listeners. onResume fetches the status
 * counts, which rebuild the tab strip through stateInfo, and then requests the first page of
 * orders. Every list request reads the shared fields mOrderStatus, mPageNum and mKeywords.
 * getOrderInfo clears mOrderData when mPageNum is 1 and otherwise appends to it, so every caller
 * that changes the filter sets mPageNum back to 1 first. The dialogs find their order by adapter
 * index in mOrderData and post through the inherited paramsMap.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.MyOrderAdapter;
import com.selrazo.app.bean.OrderBean;
import com.selrazo.app.bean.formatbean.OrderCountBean;
import com.selrazo.app.bean.formatbean.OrderOperationBean;
import com.selrazo.app.bean.formatbean.SerOrderBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.CashierActivity;
import com.selrazo.app.ui.MyOrderActivity;
import com.selrazo.app.ui.OrderCancelActivity;
import com.selrazo.app.ui.OrderDetailActivity;
import com.selrazo.app.ui.OrderDoneActivity;
import com.selrazo.app.ui.ReportDetailActivity;
import com.selrazo.app.ui.ShopOrgHomeActivity;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Keeps all list, filter and paging state in instance fields, so that the anonymous listeners and
 * the HTTP callbacks created in its methods can read and change it.
 */
public class SerOrderFragment extends BaseFragment {
    /**
     * Scroll container for the tab strip; onResume scrolls it back to the start and a tab click
     * scrolls it to centre the chosen tab.
     */
    @BindView(R.id.hs_order_state_list)
    public HorizontalScrollView mHs;
    @BindView(R.id.ll_order_state_list)
    public LinearLayout mLiState;
    /**
     * The order list sits inside nsvSerOrder, so paging is driven by that NestedScrollView's
     * scroll events rather than by the RecyclerView's own scrolling.
     */
    @BindView(R.id.rv_order_list)
    public RecyclerView mRvOrder;
    @BindView(R.id.nsv_order)
    public NestedScrollView nsvSerOrder;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    //无数据提示文本
    @BindView(R.id.tv_no_order_info)
    public TextView mTvNoOrder;
    /**
     * Tab labels in a fixed order: all orders first, then five statuses with counts. A label's
     * index is the tab index that stateInfo maps to and from an order status code.
     */
    public List<String> mStateList = new ArrayList<>();
    /**
     * Each field holds the most recently created dialog of its kind; each dialog method builds a
     * new Dialog on every call and overwrites the reference.
     */
    public Dialog mFormDialog,mOrderCancelDialog,mOrderConfirmDialog,mTransferAccDialog;
    /**
     * Read by the scroll listener for the item count and by tab clicks to jump back to the first
     * row.
     */
    public LinearLayoutManager mLiManager;
    @BindView(R.id.et_home_order_search)
    public EditText mEtSearch;
    @BindView(R.id.img_order_search_clear)
    public ImageView mImgClear;
    /**
     * Scratch reference that getOrderInfo reassigns for every converted row before adding it to
     * mOrderData.
     */
    public OrderBean mOrderBean;
    /**
     * @desc:关键字
     */
    public String mKeywords = "";
    /**
     * @desc:集合
     */
    public List<OrderBean> mOrderData = new ArrayList<>();
    /**
     * Created over the mOrderData list itself, so changing that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    public MyOrderAdapter mOrderAdapter;
    /**
     * @desc:订单状态（"":全部）
     */
    public String mOrderStatus = "";
    /**
     * mPageSize is sent as pageSize and also used to work out the page count. mPageNum is 1-based,
     * and page 1 replaces the list rather than appending to it.
     */
    public int mPageSize = 20, mPageNum = 1;
    @BindView(R.id.srl_order)
    public SmartRefreshLayout srlSerOrder;
    /**
     * mTotal is the total row count from the last list response. The field lastVisibleItemPosition
     * is not assigned anywhere in this class and keeps -1; the scroll listener has a local
     * variable of the same name.
     */
    public int lastVisibleItemPosition = -1, mTotal;
    public View mView;
    /**
     * @desc:下拉刷新后置为1
     */
    public int isShowLoading = -1;
    /**
     * Made visible by the list request's failure handler when isNetWork is false, and hidden again
     * by any non-null response.
     */
    @BindView(R.id.ll_no_network)
    public LinearLayout llNoNetwork;
    /**
     * Reused for each activity launch from the adapter callbacks.
     */
    public Intent it = null;

    /**
     * Clears the keyword and the input but sends no request; the next load sends an empty query.
     * The text watcher then hides this icon.
     */
    @OnClick(R.id.img_order_search_clear)
    public void img_order_search_clear() {
        // The field is reset here because it is only updated on the IME search action, not while
        // the user types.
        mKeywords = "";
        mEtSearch.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_ser_order, container, false);
        // Binding must happen before serInit, because serInit calls methods on the bound views
        // straight away.
        unbinder = ButterKnife.bind(this, mView);
        serInit();
        return mView;
    }

    /**
     * Left empty because the data is loaded from onResume instead.
     */
    @Override
    public void lazyLoad() {
    }

    public void serInit() {

        try {
            // The initial status comes from a static field on MyOrderActivity. mOrderStatus stays
            // "" (all orders) unless Utils.isNotEmptyStr accepts that value.
            String status = MyOrderActivity.serOrderStatus;
            if (Utils.isNotEmptyStr(status)) {
                mOrderStatus = status;
            }
        } catch (Exception ignored) {
        }

        // The same manager instance is used later by the scroll listener and by tab clicks, so it
        // is kept in a field.
        mLiManager = new LinearLayoutManager(getActivity());
        mRvOrder.setLayoutManager(mLiManager);

        // The adapter is created here, before any response arrives, so getOrderInfo's
        // notifyDataSetChanged has an adapter to refresh.
        serOrderInfo();

        /**
         * 滑动到底部时加载下一页
         */
        nsvSerOrder.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll step; any exception, for example from getChildAt(0)
                // returning null, is swallowed.
                try {
                    // Holds the number of items in the adapter, not a visible position, and hides
                    // the field of the same name inside this method.
                    int lastVisibleItemPosition = mLiManager.getItemCount();
                    // True only when the scroll is exactly at the bottom: scrollY equals the
                    // content height minus the viewport height. For example, content 3000 px high
                    // in a 1800 px viewport needs scrollY == 1200.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // Example: mTotal 45 and mPageSize 20 give ceil(2.25) = 3 pages; mTotal 0
                        // gives 0 pages.
                        int toalPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        // Paging only starts once at least one full page is loaded, so a list of
                        // 15 items never requests more and leaves the tip text unchanged.
                        if (lastVisibleItemPosition >= mPageSize) {
                            // With 3 pages, reaching the bottom on page 1 loads page 2, and on
                            // page 2 loads page 3. On page 3 the text changes to the end-of-list
                            // message.
                            if (mPageNum < toalPage) {
                                mPageNum++;
                                getOrderInfo(mOrderStatus);
                                // Scrolls using the field, which is -1, not the local item count.
                                mLiManager.scrollToPosition(SerOrderFragment.this.lastVisibleItemPosition);
                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }

                    // The bottom tip is visible only while the RecyclerView cannot scroll further
                    // down.
                    if (mRvOrder.canScrollVertically(1)) {
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        /**
         * @desc:输入监听，控制清除按钮显示
         */
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon's visibility follows Utils.isNotEmptyStr on every text change.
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
        /**
         * @desc:软键盘搜索监听
         */
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query. The keyword is trimmed and the page
                // reset so the result replaces the list. Returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString().trim();
                    mPageNum = 1;
                    getOrderInfo(mOrderStatus);
                }
                return false;
            }
        });

        /**
         * @desc:下拉刷新
         */
        srlSerOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator right away; the real reload is posted 3000 ms later
                // on the RecyclerView's handler.
                srlSerOrder.finishRefresh();
                mRvOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached during the delay; without this
                        // check, getString and getActivity inside the reload would fail.
                        if (isAdded()) {
                            // From this point getOrderInfo stops showing the loading dialog for
                            // reloads of the same status.
                            isShowLoading = 1;
                            mPageNum = 1;
                            getOrderCount();
                            getOrderInfo(mOrderStatus);
                            // The indicator is already closed, so this second finishRefresh only
                            // repeats the one above.
                            srlSerOrder.finishRefresh();
                        }
                    }
                }, 3000);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // True only when none of the six order-related screens has a live instance. Then the tab
        // strip scrolls back to the start and the filter falls back to all orders, unless
        // MyOrderActivity.serOrderStatus holds a value that Utils.isNotEmptyStr accepts.
        if (isResetStatus()) {
            mHs.smoothScrollTo(0, 0);
            if (!Utils.isNotEmptyStr(MyOrderActivity.serOrderStatus)){
                mOrderStatus = "";
            }
        }
        // Every resume reloads the counts and the first page, whatever the branch above did, so
        // the list reflects changes made on other screens.
        mPageNum = 1;
        getOrderCount();
        getOrderInfo(mOrderStatus);
    }

    /**
     * @desc:订单数量
     */
    public void getOrderCount() {
        // Sent with null params. The response carries five status counts that become the tab
        // labels.
        OkHttpManager.getInstance().post("https://www.order-api.example/api/order/product/order/user/total", null, new JsonHttpCallback<OrderCountBean>(OrderCountBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(OrderCountBean orderCountBean) {
                super.onHttpResponse(orderCountBean);
                try {
                    // Old tabs and labels are removed first because this runs on every resume and
                    // refresh; without it the strip would grow by six tabs each time.
                    if (mLiState != null) {
                        mLiState.removeAllViews();
                        mStateList.clear();
                    }
                    if (orderCountBean != null) {
                        OrderCountBean.DataBean orderCount = orderCountBean.getData();
                        // The order here must match the index mapping in stateInfo: index 0 is
                        // all, and indexes 1 to 5 stand for statuses "0", "1", "2", "3" and "99".
                        // For example, a getStatus1() of 3 gives the label for status 0 followed
                        // by "(3)".
                        mStateList.add(getString(R.string.type_all));
                        mStateList.add(getString(R.string.order_statue0) + "(" + orderCount.getStatus1() + ")");
                        mStateList.add(getString(R.string.order_statue1) + "(" + orderCount.getStatus2() + ")");
                        mStateList.add(getString(R.string.order_statue2) + "(" + orderCount.getStatus3() + ")");
                        mStateList.add(getString(R.string.order_statue3) + "(" + orderCount.getStatus4() + ")");
                        mStateList.add(getString(R.string.order_statue99) + "(" + orderCount.getStatus5() + ")");
                        // Tabs are rebuilt only after a non-null response; a null body leaves the
                        // strip empty, because the views were already removed above.
                        stateInfo();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * @param orderStatus: 状态值
     * @desc:订单信息
     */
    public void getOrderInfo(final String orderStatus) {
        // Reads the status saved by the previous successful list load, written in onHttpResponse
        // below under the same key.
        String info = TencentMmkvUtil.newInstance().getString("serOrderStatus");
        // The loading dialog is shown when the status saved by the last successful load differs
        // from the requested one, when Utils.isNotEmptyStr rejects the saved value, or while
        // isShowLoading is still -1 (no pull-to-refresh yet).
        if (!info.equals(orderStatus) || !Utils.isNotEmptyStr(info) || isShowLoading == -1) {
            Utils.showDialog(getActivity());
        }

        // paramsMap is shared with the order-action requests, so it is cleared to drop keys such
        // as orderId before the list parameters are set.
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", String.valueOf(mPageSize));
        paramsMap.put("orderStatus", orderStatus);
        // Sends the current search keyword, which is empty after the clear button or before any
        // search.
        paramsMap.put("query", mKeywords);
        OkHttpManager.getInstance().post("https://www.order-api.example/api/order/product/order/app/user/list", paramsMap, new JsonHttpCallback<SerOrderBean>(SerOrderBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                try {
                    // Both callbacks dismiss the dialog first so it never stays open after a
                    // request ends. The no-network panel replaces the list only when isNetWork
                    // reports no connection; other failures leave the list as it was.
                    Utils.dismissDialog();
                    if (!isNetWork) {
                        llNoNetwork.setVisibility(View.VISIBLE);
                        mRvOrder.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onHttpResponse(SerOrderBean serOrderBean) {
                super.onHttpResponse(serOrderBean);
                try {
                    Utils.dismissDialog();
                    if (serOrderBean != null) {
                        // Remembers this status so the next request for the same status can skip
                        // the loading dialog, once isShowLoading is 1.
                        TencentMmkvUtil.newInstance().setString("serOrderStatus", orderStatus);
                        llNoNetwork.setVisibility(View.GONE);
                        mRvOrder.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows, while later pages from the scroll listener
                        // append to them.
                        if (SerOrderFragment.this.mPageNum == 1) {
                            SerOrderFragment.this.mOrderData.clear();
                        }
                        // Feeds the page-count calculation in the scroll listener.
                        SerOrderFragment.this.mTotal = serOrderBean.getTotal();

                        // A page with zero rows takes the else branch: the list, the refresh
                        // layout and the tip are hidden and the empty-state text is shown. After a
                        // page 1 request, mOrderData has already been cleared at this point.
                        int dataSize = serOrderBean.getData().size();
                        if (dataSize != 0) {
                            srlSerOrder.setVisibility(View.VISIBLE);
                            mRvOrder.setVisibility(View.VISIBLE);
                            mTvNoOrder.setVisibility(View.GONE);
                            tvBottomTip.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataSize; i++) {
                                SerOrderBean.DataBean serOrderInfo = serOrderBean.getData().get(i);
                                // Each server row is copied into a new OrderBean. getPayAmount is
                                // stored as the total amount, which the pay handler later parses
                                // as a double.
                                mOrderBean = new OrderBean();
                                mOrderBean.setOrderId(serOrderInfo.getOrderId());
                                mOrderBean.setOrgId(serOrderInfo.getOrgId());
                                mOrderBean.setOrgName(serOrderInfo.getOrgName());
                                mOrderBean.setProductName(serOrderInfo.getProductName());
                                mOrderBean.setOrderStatus(serOrderInfo.getOrderStatus());
                                mOrderBean.setProductPic(serOrderInfo.getProductPic());
                                mOrderBean.setTotalAmount(serOrderInfo.getPayAmount());
                                mOrderBean.setReportLanguage(serOrderInfo.getReportLanguage());
                                mOrderBean.setBankPayStatus(serOrderInfo.getBankPayStatus());
                                mOrderBean.setPayType(serOrderInfo.getPayType());
                                mOrderBean.setProductPattern(serOrderInfo.getProductPattern());
                                mOrderBean.setCountDown(serOrderInfo.getCountDown());
                                mOrderBean.setOrderSn(serOrderInfo.getOrderSn());
                                mOrderBean.setCreateTime(serOrderInfo.getCreateTime());
                                // Report URLs are collected only when Utils.isNotEmptyStr accepts the
                                // first report's URL; otherwise reportsUrl is left unset on this
                                // bean.
                                if (!serOrderInfo.getReports().isEmpty() && Utils.isNotEmptyStr(serOrderInfo.getReports().get(0).getReportUrl())) {
                                    JSONArray jsonArray = new JSONArray(serOrderInfo.getReports().toString());
                                    List<String> reportsUrl = new ArrayList<>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        reportsUrl.add(serOrderInfo.getReports().get(j).getReportUrl());
                                    }
                                    // The first URL is opened by the view-report handler and the
                                    // second by the English-report handler.
                                    mOrderBean.setReportsUrl(reportsUrl);
                                }
                                mOrderData.add(mOrderBean);
                            }
                            // A single notify after the loop redraws every row, including rows
                            // appended from a later page.
                            if (mOrderAdapter != null) mOrderAdapter.notifyDataSetChanged();
                        } else {
                            mTvNoOrder.setVisibility(View.VISIBLE);
                            mRvOrder.setVisibility(View.GONE);
                            srlSerOrder.setVisibility(View.GONE);
                            tvBottomTip.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /* * @param orderId:订单id
     * @desc:订单取消
     */
    public void orderCancel(String orderId) {
        // Only orderId is sent. A code of 200 opens the cancellation screen with the same id; any
        // other code shows a failure toast. The list itself is reloaded by onResume when the user
        // comes back.
        paramsMap.clear();
        paramsMap.put("orderId", orderId);
        OkHttpManager.getInstance().post("https://www.order-api.example/api/order/product/order/cancel", paramsMap, new JsonHttpCallback<OrderOperationBean>(OrderOperationBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(OrderOperationBean orderOperation) {
                super.onHttpResponse(orderOperation);
                if (orderOperation != null) {
                    try {
                        int code = orderOperation.getCode();
                        // Network failures reach only the base callback, so the user sees no
                        // message from this method for them.
                        if (code == 200) {
                            //订单取消
                            Intent intent = new Intent(getActivity(), OrderCancelActivity.class);
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.order_tip18));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /* * @param orderId:订单id
     * @desc:订单确认收货
     */
    public void orderConfirm(String orderId) {
        // A code of 200 opens the receipt-done screen with no extras; any other code shows a
        // failure toast.
        paramsMap.clear();
        paramsMap.put("orderId", orderId);
        OkHttpManager.getInstance().post("https://www.order-api.example/api/order/product/order/confirm", paramsMap, new JsonHttpCallback<OrderOperationBean>(OrderOperationBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(OrderOperationBean orderCancel) {
                super.onHttpResponse(orderCancel);
                if (orderCancel != null) {
                    try {
                        int code = orderCancel.getCode();
                        if (code == 200) {
                            //确认收货
                            startActivity(new Intent(getActivity(), OrderDoneActivity.class));
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.order_tip20));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * @desc:订单状态信息
     */
    @SuppressLint("InflateParams")
    public void stateInfo() {
        /**
         *@desc:标签可见
         */
        mHs.setVisibility(View.VISIBLE);
        // Builds one tab view per label, inflated without a parent and then added to the strip.
        // The switch highlights the tab whose index matches mOrderStatus ("" to 0, "0" to 1, "1"
        // to 2, "2" to 3, "3" to 4, "99" to 5). An unknown status highlights no tab, and tabs that
        // are not highlighted keep the layout's default style.
        for (int i = 0; i < mStateList.size(); i++) {
            final int finalI = i;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_title_item, null);
            TextView tvTitle = view.findViewById(R.id.text_news_item_title);
            TextView tvLine = view.findViewById(R.id.text_news_item_line);
            switch (mOrderStatus) {
                case "":
                    if (finalI == 0) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "0":
                    if (finalI == 1) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "1":
                    if (finalI == 2) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "2":
                    if (finalI == 3) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "3":
                    if (finalI == 4) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                case "99":
                    if (finalI == 5) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                    }
                    break;
                default:
                    break;
            }
            // The label is set after styling, and the click listener is attached after the view is
            // added, so every click sees the full strip.
            tvTitle.setText(mStateList.get(i));
            mLiState.addView(view);


            /**
             * @desc:订单状态点击事件
             */
            view.setOnClickListener(new View.OnClickListener() {
                // finalI holds this tab's index because the listener runs after the loop has
                // finished.
                @SuppressLint({"UseCompatLoadingForDrawables", "ResourceType"})
                @Override
                public void onClick(View v) {
                    //滑动到第一项
                    mLiManager.scrollToPosition(0);
                    // Every tab is restyled: the clicked one gets a visible blue line and blue
                    // text, the rest an invisible line and grey text. The centring scroll,
                    // recomputed on each pass with the same values, places the clicked tab in the
                    // middle of the screen; for example, a 1080 px screen and a 200 px tab at left
                    // 900 give x = 440 and scrollX = 460.
                    for (int j = 0; j < mLiState.getChildCount(); j++) {
                        TextView tvTitle = mLiState.getChildAt(j).findViewById(R.id.text_news_item_title);
                        TextView tvLine = mLiState.getChildAt(j).findViewById(R.id.text_news_item_line);
                        if (finalI == j) {
                            //选中样式
                            tvLine.setVisibility(View.VISIBLE);
                            tvTitle.setTextColor(getActivity().getColor(R.color.home_top_blue));
                            tvLine.setBackgroundColor(getActivity().getColor(R.color.home_top_blue));
                        } else {
                            tvLine.setVisibility(View.INVISIBLE);
                            tvTitle.setTextColor(getActivity().getColor(R.color.news_title_gray));
                        }
                        //获取屏幕宽度 px
                        int width = getResources().getDisplayMetrics().widthPixels;
                        //HorizontalScrollView当前选中量在屏幕中居中
                        int x = (width - mLiState.getChildAt(finalI).getWidth()) / 2;
                        //HorizontalScrollView距离滑动距离
                        int scrollX = mLiState.getChildAt(finalI).getLeft() - x;
                        //滑动到指定量
                        mHs.smoothScrollTo(scrollX, 0);


                    }
                    //改变订单状态
                    String orderStatus = "";
                    // The inverse of the highlight mapping above. Any index outside 0 to 5 would
                    // keep "", but the strip only ever has six tabs.
                    switch (finalI) {
                        case 0:
                            orderStatus = "";
                            break;
                        case 1:
                            orderStatus = "0";
                            break;
                        case 2:
                            orderStatus = "1";
                            break;
                        case 3:
                            orderStatus = "2";
                            break;
                        case 4:
                            orderStatus = "3";
                            break;
                        case 5:
                            orderStatus = "99";
                            break;
                    }
                    // The filter change resets paging so the first page replaces the current rows.
                    // The counts are not fetched again on a tab click.
                    SerOrderFragment.this.mOrderStatus = orderStatus;
                    SerOrderFragment.this.mPageNum = 1;
                    getOrderInfo(mOrderStatus);
                }
            });
        }

    }

    /*
     * @desc:表单下载弹窗
     */
    @SuppressLint("InflateParams")
    public void formDownloadView() {
        // Builds a bottom sheet as wide as the display. Its close icon dismisses it, and its copy
        // button puts the network_url string resource on the clipboard.
        mFormDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //此处修改布局文件
        @SuppressLint("InflateParams") View contentView = View.inflate(getActivity(), R.layout.layout_form_download, null);
        mFormDialog.setContentView(contentView);
        Window window = mFormDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //控制宽高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);

        IconFontView ifvClose = contentView.findViewById(R.id.ifv_close);
        ifvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFormDialog != null) mFormDialog.dismiss();
            }
        });
        TextView tvCopy = contentView.findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyContentToClipboard(getString(R.string.network_url), getActivity());
            }
        });
        mFormDialog.setCancelable(true);
        mFormDialog.show();
    }

    /**
     * @param index:集合索引
     *                           dialog:取消订单
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void orderCancelView(final int index) {
        // A centred confirmation dialog whose width comes from the margin_280 dimension. The same
        // layout is reused by the confirm-receipt and transfer-notice dialogs, with different
        // title text.
        mOrderCancelDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //此处修改布局文件
        @SuppressLint("InflateParams") View contentView = View.inflate(getActivity(), R.layout.layout_confirm_receipt_dialog, null);
        mOrderCancelDialog.setContentView(contentView);
        Window window = mOrderCancelDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //控制宽高
        WindowManager.LayoutParams params = window.getAttributes();
        getActivity().getWindowManager().getDefaultDisplay();
        params.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(params);

        TextView tvTitle = contentView.findViewById(R.id.tv_title_tip);
        TextView tvSure = contentView.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = contentView.findViewById(R.id.tv_confirm_cancel);
        //提示信息
        tvTitle.setText(getString(R.string.order_tip16));

        //取消订单点击确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认
                if (mOrderCancelDialog != null) mOrderCancelDialog.dismiss();

                // The dialog is dismissed before the network check, so an offline tap closes it,
                // shows a toast and sends nothing.
                if (!isNetWork) {
                    ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip2));
                    return;
                }
                //取消订单
                String orderId = mOrderData.get(index).getOrderId();
                // The id is read from mOrderData at click time by index, so it names whichever
                // order holds that position in the list when Sure is tapped.
                orderCancel(orderId);


            }
        });

        //取消订单点击取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderCancelDialog != null) mOrderCancelDialog.dismiss();
            }
        });
        mOrderCancelDialog.setCancelable(true);
        mOrderCancelDialog.show();
    }

    /**
     * @param index:集合索引
     *                           dialog:确认收货
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void orderConfirmView(final int index) {
        // Built the same way as the cancel dialog, with the receipt-confirmation text as its
        // title.
        mOrderConfirmDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //此处修改布局文件
        @SuppressLint("InflateParams") View contentView = View.inflate(getActivity(), R.layout.layout_confirm_receipt_dialog, null);
        mOrderConfirmDialog.setContentView(contentView);
        Window window = mOrderConfirmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //控制宽高
        WindowManager.LayoutParams params = window.getAttributes();
        getActivity().getWindowManager().getDefaultDisplay();
        params.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(params);

        TextView tvTitle = contentView.findViewById(R.id.tv_title_tip);
        TextView tvSure = contentView.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = contentView.findViewById(R.id.tv_confirm_cancel);
        //提示信息
        tvTitle.setText(getString(R.string.order_tip23));

        //确认收货点击确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认
                if (mOrderConfirmDialog != null) mOrderConfirmDialog.dismiss();

                // Same order as the cancel dialog: dismiss, then check the network, then look up
                // the order by its current index.
                if (!isNetWork) {
                    ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip2));
                    return;
                }

                //确认收货
                String orderId = mOrderData.get(index).getOrderId();
                // Hands off to orderConfirm, which posts the request and, on code 200, opens
                // OrderDoneActivity.
                orderConfirm(orderId);

            }
        });

        //点击取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderConfirmDialog != null) mOrderConfirmDialog.dismiss();
            }
        });
        mOrderConfirmDialog.setCancelable(true);
        mOrderConfirmDialog.show();
    }


    /**
     * @desc:适配器
     */
    public void serOrderInfo() {
        // The adapter receives the mOrderData reference itself, which is what lets getOrderInfo
        // update rows by changing that list.
        mOrderAdapter = new MyOrderAdapter(getActivity(), mOrderData);
        mRvOrder.setAdapter(mOrderAdapter);

        /**
         * @desc:适配器点击事件(判断是否有网络)
         */
        mOrderAdapter.setOnItemClickListener(new MyOrderAdapter.onRecycleViewItemClick() {
            // Every callback receives an adapter index into mOrderData. Most check isNetWork and
            // send the user to the no-network screen first.
            @Override
            public void onOrderCancelClick(View view, final int index) {
                orderCancelView(index);
            }

            @Override
            public void onConfirmReceiptClick(View view, int index) {
                //暂未用到
            }

            @Override
            public void onFormDownloadClick(View view, int index) {
                formDownloadView();
            }

            @Override
            public void onOrderPayClick(View view, int index) {
                //订单付款
                if (!isNetWork) {
                    // When offline, toNoNetWork is called and no cashier screen is opened.
                    toNoNetWork();
                    return;
                }
                String orderId = mOrderData.get(index).getOrderId();
                String orderSn = mOrderData.get(index).getOrderSn();
                // Double.valueOf parses the amount string stored from getPayAmount, so the cashier
                // screen receives it as a double.
                double price = Double.valueOf(mOrderData.get(index).getTotalAmount());
                //剩余时间(时间戳)
                long time = Utils.orderCountDown(mOrderData.get(index).getCreateTime(), mOrderData.get(index).getCountDown());
                it = new Intent(getActivity(), CashierActivity.class);
                it.putExtra("order_type", 1);
                it.putExtra("order_id", orderId);
                it.putExtra("order_num", orderSn);
                it.putExtra("order_price", price);
                it.putExtra("order_time", time);
                startActivity(it);

            }

            @Override
            public void onViewReportClick(View view, int index) {
                if (!isNetWork) {//没网
                    toNoNetWork();
                    return;
                }
                // reportsUrl is filled in getOrderInfo only when the first report has a URL; index
                // 0 is the first report in the server's order.
                List<String> reportsUrl = mOrderData.get(index).getReportsUrl();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);

                Uri uri = Uri.parse(reportsUrl.get(0));
                intent.setDataAndType(uri, "*/*");
                startActivity(intent);
            }

            @Override
            public void onViewEnReportClick(View view, int index) {
                // Opens the second report URL, so this path needs at least two entries in
                // reportsUrl.
                List<String> reportsUrl = mOrderData.get(index).getReportsUrl();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);

                Uri uri = Uri.parse(reportsUrl.get(1));
                intent.setDataAndType(uri, "*/*");
                startActivity(intent);

            }

            @Override
            public void onConfirmOrderClick(View view, int index) {
                orderConfirmView(index);
            }

            @Override
            public void onItemClick(View view, int index) {
                if (!isNetWork) {//没网
                    toNoNetWork();
                    return;
                }
                try {
                    String orderId = mOrderData.get(index).getOrderId();
                    // The numeric order status goes to the detail screen as order_status, next to
                    // order_type 1.
                    int orderType = mOrderData.get(index).getOrderStatus();
                    it = new Intent(getActivity(), OrderDetailActivity.class);
                    it.putExtra("order_id", orderId);
                    it.putExtra("order_type", 1);
                    it.putExtra("order_status", orderType);
                    startActivity(it);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onOrgDetailClick(View view, int index) {
                if (!isNetWork) {//没网
                    toNoNetWork();
                    return;
                }
                // The order's org id is passed to the shop screen under the mec_id key.
                String orgId = mOrderData.get(index).getOrgId();
                it = new Intent(getActivity(), ShopOrgHomeActivity.class);
                it.putExtra("mec_id", orgId);
                startActivity(it);
            }

            @Override
            public void onCorpNoticeClick(View view, int index) {
                // The id is captured here and passed to the dialog, whose Sure button sends the
                // transfer notice.
                final String orderId = mOrderData.get(index).getOrderId();
                //企业转账通知
                transferAccDialog(orderId, index);
            }
        });
    }

    /**
     * Each of these activities exposes a static instance field; this returns true only when all
     * six are null.
     */
    public boolean isResetStatus() {
        return OrderDetailActivity.instance == null
                && OrderDoneActivity.instance == null
                && CashierActivity.instance == null
                && OrderCancelActivity.instance == null
                && ReportDetailActivity.instance == null
                && ShopOrgHomeActivity.instance == null;
    }

    /*
     * @desc:服务订单通知
     */
    public void serOrderNotice(String orderId) {
        // On code 200, reloads page 1 of the current filter and shows the success toast. Otherwise
        // it shows the server's own message. Like the other action requests, it reuses the shared
        // paramsMap.
        paramsMap.clear();
        paramsMap.put("orderId", orderId);
        OkHttpManager.getInstance().post("https://www.order-api.example/api/order/product/order/bank/pay/msg", paramsMap, new JsonHttpCallback<OrderOperationBean>(OrderOperationBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(OrderOperationBean orderOperationBean) {
                super.onHttpResponse(orderOperationBean);
                if (orderOperationBean != null) {
                    try {
                        int code = orderOperationBean.getCode();
                        String message = orderOperationBean.getMsg();
                        if (code == 200) {
                            //刷新订单
                            mPageNum = 1;
                            getOrderInfo(mOrderStatus);
                            ToastUtils.showShort(getActivity(), getString(R.string.corporate_transfer_notice_tip1));
                        } else {
                            ToastUtils.showShort(getActivity(), message);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /*
     * @desc:企业转账通知
     */
    @SuppressLint({"InflateParams"})
    public void transferAccDialog(final String orderId, int index) {
        // Reuses the confirmation layout. The title gets its own text and size, and Sure dismisses
        // the dialog before posting the notice.
        mTransferAccDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //此处修改布局文件
        @SuppressLint("InflateParams") View contentView = View.inflate(getActivity(), R.layout.layout_confirm_receipt_dialog, null);
        mTransferAccDialog.setContentView(contentView);
        Window window = mTransferAccDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //控制宽高
        WindowManager.LayoutParams params = window.getAttributes();
        getActivity().getWindowManager().getDefaultDisplay();
        params.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(params);

        TextView tvTitle = contentView.findViewById(R.id.tv_title_tip);
        //提示信息
        tvTitle.setText(getString(R.string.corporate_transfer_notice_tip));
        // getDimension already returns pixels, so the size is applied in PX; applying it in SP
        // would scale it a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
        TextView tvSure = contentView.findViewById(R.id.tv_confirm_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //企业转账通知
                mTransferAccDialog.dismiss();
                // No network check is done before this call; a failed request reaches only the
                // base failure callback.
                serOrderNotice(orderId);
            }
        });

        TextView tvCancel = contentView.findViewById(R.id.tv_confirm_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                mTransferAccDialog.dismiss();
            }
        });
        // Tapping outside or pressing back dismisses the dialog without sending the notice.
        mTransferAccDialog.setCancelable(true);
        mTransferAccDialog.show();
    }


}
