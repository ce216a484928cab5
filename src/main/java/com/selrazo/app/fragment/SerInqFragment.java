/*
 * Shows a paged inquiry list fetched from a remote endpoint, with a keyword search box and two
 * popup filters, status and time period. Keyword, filters and page number are fields that every
 * request reads. Search, filter choice, pull-to-refresh and onResume reset the page to 1, while
 * reaching the bottom of the scroll view advances it. getInquiryInfo posts these fields, then on
 * the UI thread clears the shared list for page 1 and appends parsed beans to the same list the
 * adapter holds. The grab button runs login and state checks, a confirmation dialog, then a grab
 * request whose result code picks the outcome.
 */
package com.selrazo.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.InqSerAdapter;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.NewInquiryDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.MyPopupWindow;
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
 * The stored "mStatus" and "mPeriod" values mirror the filter fields. Filter clicks write them,
 * onDestroy blanks them, and getInquiryInfo compares them to decide whether to show the loading
 * dialog.
 */
public class SerInqFragment extends BaseFragment {
    /**
     * ButterKnife assigns these views in onCreateView, and they stay null until that bind runs, so
     * init() has to come after it.
     */
    @BindView(R.id.nsvInqHall)
    public NestedScrollView nsvInqHall;
    @BindView(R.id.etSerInq)
    public EditText etSerInq;
    @BindView(R.id.imgInqClear)
    public ImageView imgInqClear;
    @BindView(R.id.llInqTab)
    public LinearLayout llInqTab;
    @BindView(R.id.srlInqHall)
    public SmartRefreshLayout srlInqHall;
    @BindView(R.id.rvInqMarket)
    public RecyclerView rvInqMarket;
    @BindView(R.id.llInqStatus)
    public LinearLayout llInqStatus;
    @BindView(R.id.tvInqStatus)
    public TextView tvInqStatus;
    @BindView(R.id.llInqDate)
    public LinearLayout llInqDate;
    @BindView(R.id.tvInqDate)
    public TextView tvInqDate;
    @BindView(R.id.tvNoMore)
    public TextView tvNoMore;
    @BindView(R.id.tvNoInq)
    public TextView tvNoInq;
    /**
     * Root view inflated once and reused whenever the fragment's view is recreated, so the
     * binding, listeners and list contents from the first creation carry over.
     */
    public View mSerInqView;
    public InqSerAdapter mInqAdapter;
    /**
     * Shared with the adapter by reference: getInquiryInfo clears and appends to this same list,
     * and click handlers index it by adapter position.
     */
    public List<InquiryBean> mInqData = new ArrayList<>();
    public MyLinearLayoutManager mManager;
    public InquiryBean mInqBean;
    /**
     * Sent as pageSize, and also the item count the list must reach before a bottom scroll tries
     * to load another page.
     */
    public int mPageSize = 20;
    /**
     * One-based page number sent with each request; the value 1 also tells the response handler to
     * clear the list before appending.
     */
    public int mPageNum = 1;
    public int lastVisibleItemPosition = -1; //最后可见条目的位置
    /**
     * Server-reported total item count from the last response, used to work out how many pages
     * exist.
     */
    public int mTotal;
    /**
     * These three are sent unchanged as the keyword, period and status form fields, so an empty
     * string is sent when nothing is set.
     */
    public String mKeyWords = "";
    public String mPeriod = "";
    public String mStatus = "";
    /**
     * Replaced by a new popup on each inqFilter call; item listeners dismiss whichever popup is
     * current.
     */
    public MyPopupWindow mSerTypePw;
    /**
     * Labels of the popup that is currently open. Item listeners read their label from here at
     * click time, and the list is only rebuilt when the next popup opens.
     */
    public List<String> filterList = new ArrayList<>();
    public Dialog mInqDialog;

    @OnClick(R.id.llInqStatus)
    public void llInqStatus() {
        // inqFilter treats 1 as the status filter and 2 as the date filter.
        inqFilter(1);
    }

    @OnClick(R.id.llInqDate)
    public void llInqDate() {
        inqFilter(2);
    }

    @OnClick(R.id.imgInqClear)
    public void imgInqClear() {
        etSerInq.setText("");
        mKeyWords = "";
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built, bound and initialised only on the first call; later calls reuse it as
        // it stands.
        if (mSerInqView == null) {
            mSerInqView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inquiry_market, container, false);
            unbinder = ButterKnife.bind(this, mSerInqView);
            init();
            lazyLoad();
        }
        // A reused view can still be attached to the container from the previous creation. It must
        // be detached before it is returned, because Android refuses to add a view that already
        // has a parent.
        ViewGroup parent = (ViewGroup) mSerInqView.getParent();
        if (parent != null) {
            parent.removeView(mSerInqView);
        }

        return mSerInqView;
    }

    /**
     * Wires the layout manager, adapter, bottom-scroll paging, pull-to-refresh and the search
     * input. All of them feed the same paging and filter fields into getInquiryInfo.
     */
    public void init() {
        //RecyclerView设置布局管理器
        mManager = new MyLinearLayoutManager(getActivity());
        rvInqMarket.setLayoutManager(mManager);

        //设置适配器
        serInqInfo();

        //实现上拉加载更多
        nsvInqHall.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                try {
                    int totalItemCount = mManager.getItemCount();
                    // The bottom is detected by exact equality. For example, content 3000 px tall
                    // in a 1800 px viewport is at the bottom only when scrollY is 1200.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // Example: mTotal 45 with mPageSize 20 gives ceil(2.25) = 3 pages. Pages 2
                        // and 3 are requested on later bottom hits, and after that the end-of-list
                        // text is shown instead.
                        int page = (int) Math.ceil(mTotal * 1.0 / mPageSize); //计算出一共可以分多少页
                        // With fewer items than one page, for instance 12, the list counts as
                        // complete and no further page is requested.
                        if (totalItemCount >= mPageSize) {
                            if (mPageNum < page) {
                                // The page is advanced before the request because getInquiryInfo
                                // reads mPageNum while building the form body. Any page other than
                                // 1 is appended rather than replacing the list.
                                mPageNum = mPageNum + 1;

                                getInquiryInfo();
                                mManager.scrollToPosition(lastVisibleItemPosition);
                                // The footer shows the loading text while more pages remain, and
                                // the end-of-list text once the last page has been reached.
                                tvNoMore.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvNoMore.setText(getString(R.string.home_bottom));
                            }
                        }
                    }

                    // The footer is shown only once the list itself can scroll no further
                    // downward, and hidden otherwise.
                    if (rvInqMarket.canScrollVertically(1)) {
                        tvNoMore.setVisibility(View.GONE);
                    } else {
                        tvNoMore.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });

        //下拉刷新 用SmartReFreshLayout
        srlInqHall.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload waits one second, and the fragment may have been detached by then, so
                // isAdded is checked before any state is reset or a request is made.
                rvInqMarket.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            mPageNum = 1;
                            getInquiryInfo();
                            // The refresh indicator is finished right after the request is queued,
                            // not when its response arrives.
                            srlInqHall.finishRefresh();
                        }

                    }
                }, 1000);
            }
        });

        etSerInq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword follows the trimmed text on every edit, so a later refresh, resume
                // or page load uses what is typed even without pressing search. Text made only of
                // spaces counts as empty.
                if (Utils.isNotEmptyStr(s.toString().trim())) {
                    mKeyWords = s.toString().trim();
                    imgInqClear.setVisibility(View.VISIBLE);
                } else {
                    mKeyWords = "";
                    imgInqClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSerInq.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyword is read again from the field for any editor action, but only the
                // search action restarts from page 1 and reloads. Returning false leaves the
                // default action handling in place.
                mKeyWords = v.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getInquiryInfo();
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The list is requested on every resume from the first page with the current filters.
            // This also loads the first page after init().
            mPageNum = 1;
            getInquiryInfo();
        } catch (Exception e) {

        }
    }

    /**
     * Builds and posts one list request from the current keyword, filters and page. The callbacks
     * arrive on an OkHttp background thread, so all list and view updates are moved to the UI
     * thread. The shared loading dialog is dismissed on failure and on both kinds of response.
     */
    public void getInquiryInfo() {
        String savedStatus = Utils.readStringData(getActivity(), "mStatus");
        String savedPeriod = Utils.readStringData(getActivity(), "mPeriod");
        // The loading dialog is shown when either filter is empty or differs from the value read
        // back under the same key. Filter clicks write both keys just before calling here. So with
        // status "2" and period "1" both set, a filter change loads without the dialog.
        if (!Utils.isNotEmptyStr(mStatus) || !Utils.isNotEmptyStr(mPeriod) ||
                !savedStatus.equals(mStatus) || !savedPeriod.equals(mPeriod)) {
            Utils.showDialog(getActivity());
        }

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("keyword", mKeyWords);
        formBody.add("period", mPeriod);
        formBody.add("status", mStatus);
        // The service type is fixed to "2" for every request from this screen.
        formBody.add("serviceType", "2");
        formBody.add("pageNum", String.valueOf(mPageNum));
        formBody.add("pageSize", String.valueOf(mPageSize));

        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/goods/pub/delivery/order/list")
                .post(formBody.build())
                .build();
        // enqueue returns at once, so callers such as the refresh listener and the scroll handler
        // carry on before any data has arrived.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the callback thread, and the resulting string is
                    // captured by the UI runnable below.
                    Utils.dismissDialog();
                    String result = response.body().string();
                    // getActivity() returns null once the fragment is detached. The resulting
                    // exception is caught here, so a late response is dropped.
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // Page 1 replaces the list, so a refresh or a new filter never
                                    // mixes old rows with new ones; later pages append.
                                    if (mPageNum == 1) {
                                        mInqData.clear();
                                    }

                                    if (mInqAdapter != null) {
                                        mInqAdapter.notifyDataSetChanged();
                                    }

                                    JSONObject object = new JSONObject(result);
                                    // A missing "total" or "data" throws a JSONException. The
                                    // surrounding catch swallows it, leaving the list as it stood
                                    // after the clear step.
                                    mTotal = object.getInt("total");
                                    JSONArray dataArray = object.getJSONArray("data");
                                    // Any page that comes back empty, not only the first, switches
                                    // to the empty-state text and hides the list.
                                    if (dataArray != null && dataArray.length() > 0) {
                                        tvNoInq.setVisibility(View.GONE);
                                        rvInqMarket.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject dataObject = dataArray.getJSONObject(i);
                                            // Each row gets its own new bean; the field only holds
                                            // the latest one. "id" is read with getString, so a
                                            // row without it throws and stops the loop, keeping
                                            // the rows already added. The other fields fall back
                                            // to opt defaults of 0, false or an empty string.
                                            mInqBean = new InquiryBean();
                                            mInqBean.setId(dataObject.getString("id"));
                                            mInqBean.setStatus(dataObject.optInt("status"));
                                            mInqBean.setOrdered(dataObject.optBoolean("ordered"));
                                            mInqBean.setGoodsName(dataObject.optString("goodsName"));
                                            mInqBean.setCategoryName(dataObject.optString("categoryName"));
                                            mInqBean.setNumber(dataObject.optString("number"));
                                            // The response's regionName is what gets stored as the
                                            // delivery address.
                                            mInqBean.setDeliveryAddress(dataObject.optString("regionName"));
                                            mInqBean.setSource(dataObject.optInt("source"));
                                            mInqBean.setTime(dataObject.optString("createTime"));
                                            mInqBean.setProviderNumber(dataObject.optInt("providerNumber"));
                                            mInqBean.setSuccessNumber(dataObject.optInt("successNumber"));
                                            mInqBean.setServiceType(dataObject.optInt("serviceType"));
                                            mInqData.add(mInqBean);
                                        }
                                    } else {
                                        tvNoInq.setVisibility(View.VISIBLE);
                                        rvInqMarket.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    Utils.dismissDialog();
                    // Non-success responses are closed without reading the body, and the list is
                    // left unchanged.
                    response.close();
                }
            }
        });
    }

    /**
     * Creates the adapter on the shared list and handles its two callbacks: row taps and the grab
     * button.
     */
    public void serInqInfo() {
        //创建适配器，并且设置
        mInqAdapter = new InqSerAdapter(getActivity(), mInqData, 1);
        rvInqMarket.setAdapter(mInqAdapter);

        //设置Item点击监听
        mInqAdapter.setOnItemClickListener(new InqSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes mInqData directly, since that is the very list the
                // adapter displays.
                String inquiry_id = mInqData.get(position).getId();
                Intent intent = new Intent(getActivity(), NewInquiryDetailActivity.class);
                intent.putExtra("inquiry_id", inquiry_id);
                startActivity(intent);
            }

            @Override
            public void onGrabOrderClick(View view, int position) {
                // Guests are sent to the one-key login flow tagged "marketInq", and nothing else
                // happens for this tap.
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("marketInq");
                    return;
                }

                String inquiry_id = mInqData.get(position).getId();
                boolean isOrder = mInqData.get(position).isOrdered();
                int status = mInqData.get(position).getStatus();
                int successNumber = mInqData.get(position).getSuccessNumber();
                int providerNumber = mInqData.get(position).getProviderNumber();
                String str = "status==========" + status;
                // Traced through the checks below: status 0 and not ordered does nothing, and an
                // ordered row always opens the detail screen. Equal successNumber and
                // providerNumber with no order does nothing. Otherwise, for example status 1, not
                // ordered, 3 of 5, a confirmation dialog opens.
                if (status == 0 && !isOrder) {  //不允许抢单
                } else {
                    if (successNumber == providerNumber) {
                        if (isOrder) {
                            Intent intent = new Intent(getActivity(), NewInquiryDetailActivity.class);
                            intent.putExtra("inquiry_id", inquiry_id);
                            startActivity(intent);
                        }
                    } else {
                        if (isOrder) {
                            Intent intent = new Intent(getActivity(), NewInquiryDetailActivity.class);
                            intent.putExtra("inquiry_id", inquiry_id);
                            startActivity(intent);
                        } else {
                            // The tapped row's own button TextView is passed along so that a later
                            // rejection disables exactly this button.
                            TextView mTvStatus = view.findViewById(R.id.tvInqBuy);
                            // A non-empty org_id picks dialog mode 1, which grabs on confirm;
                            // otherwise mode 2 is used, whose confirm opens certification instead.
                            if (Utils.isNotEmptyStr(GlobalVar.org_id)) {
                                inqConfirmDialog(1, mTvStatus, inquiry_id, position);
                            } else {
                                inqConfirmDialog(2, mTvStatus, inquiry_id, position);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the grab for one order id. Code 200 opens the detail screen. Codes 701, 703, 704, 705
     * and 706 disable the passed button. Every code other than 200, listed or not, shows the
     * server's msg as a toast.
     */
    public void inquiryGrab(TextView mTvStatus, String inquiry_id, int position) {
        Utils.showDialog(getActivity());
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("orderId", inquiry_id);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/goods/delivery/order/business/ordered")
                .post(formBody.build())
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The dialog is closed before parsing, so a parse failure below still leaves
                    // it closed.
                    Utils.dismissDialog();
                    String result = response.body().string();
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    int code = object.optInt("code");
                                    String msg = object.optString("msg");
                                    switch (code) {
                                        case 200:  //抢单成功
                                            Intent intent = new Intent(getActivity(), NewInquiryDetailActivity.class);
                                            intent.putExtra("inquiry_id", inquiry_id);
                                            startActivity(intent);
                                            break;
                                        case 701:
                                            // Removing the listener from the view itself makes
                                            // this button ignore taps, and halving its alpha dims
                                            // it, until something sets a new listener.
                                            mTvStatus.setOnClickListener(null);
                                            mTvStatus.setAlpha((float) 0.5);
                                            break;
                                        case 703:
                                            mTvStatus.setOnClickListener(null);
                                            mTvStatus.setAlpha((float) 0.5);
                                            break;
                                        case 704:
                                            mTvStatus.setOnClickListener(null);
                                            mTvStatus.setAlpha((float) 0.5);
                                            break;
                                        case 705:
                                            mTvStatus.setOnClickListener(null);
                                            mTvStatus.setAlpha((float) 0.5);
                                            break;
                                        case 706:
                                            mTvStatus.setOnClickListener(null);
                                            mTvStatus.setAlpha((float) 0.5);
                                            break;
                                    }

                                    // A response without "code" parses as 0 through optInt, so it
                                    // also lands here and shows msg, which is empty if absent.
                                    if (code != 200) {
                                        ToastUtils.showShort(getActivity(), msg);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    } catch (Exception e) {
                        // When posting to the UI thread fails, the dialog is dismissed on the UI
                        // thread, but only if an activity is available.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Utils.dismissDialog();
                                }
                            });
                        }
                    }

                } else {
                    response.close();
                }

            }
        });
    }

    /**
     * Opens a full-screen popup under the tab bar that lists four choices for filter i and marks
     * the current one. A tapped choice stores the new value, reloads from page 1 and scrolls back
     * to the top.
     */
    public void inqFilter(int i) {
        filterList.clear();
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.mec_type_dialog, null); // 创建contentView
        // Each call creates a new popup and inflates fresh content, so no rows or listeners carry
        // over from the previous opening.
        mSerTypePw = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT); // 创建PopupWindow
        mSerTypePw.setFocusable(true);
        mSerTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mSerTypePw.showAsDropDown(llInqTab);  //在指定View的正下方显示
        mSerTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, including the close text and a choice, restyles the tab header. A
                // non-empty filter gets blue text with the "pre" arrow, and an empty one gets gray
                // text with the "nor" arrow.
                switch (i) {
                    case 1:
                        if (Utils.isNotEmptyStr(mStatus)) {
                            tvInqStatus.setTextColor(getActivity().getColor(R.color.home_top_blue));
                            tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        } else {
                            tvInqStatus.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                            tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        }
                        break;
                    case 2:
                        if (Utils.isNotEmptyStr(mPeriod)) {
                            tvInqDate.setTextColor(getActivity().getColor(R.color.home_top_blue));
                            tvInqDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        } else {
                            tvInqDate.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                            tvInqDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        }
                        break;
                }
            }
        });

        LinearLayout linearLayout = contentView.findViewById(R.id.linear_comp);
        switch (i) {
            case 1:
                // The order of these labels defines the values set on click. For status, index 0
                // clears it and indexes 1, 2, 3 map to "2", "3", "0".
                filterList.add(getString(R.string.inquiry_hall_all_status));
                filterList.add(getString(R.string.my_inq_tip1));
                filterList.add(getString(R.string.inq_received_tip));
                filterList.add(getString(R.string.bidding_finished));
                break;
            case 2:
                // For the period, index 0 clears it and any other index is sent as its own number,
                // so the third label, index 2, sends "2".
                filterList.add(getString(R.string.inq_all_time));
                filterList.add(getString(R.string.type_time4));
                filterList.add(getString(R.string.type_time5));
                filterList.add(getString(R.string.type_time6));
                break;
        }

        //防止数据重添加
        if (linearLayout != null) {
            linearLayout.removeAllViews(); //移除所有View
        }
        for (int f = 0; f < filterList.size(); f++) {
            View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.comp_type_item, null);
            TextView textView = (TextView) layoutView.findViewById(R.id.tv_comp_type);
            TextView checkView = (TextView) layoutView.findViewById(R.id.tv_comp_check);
            textView.setText(filterList.get(f));
            linearLayout.addView(layoutView);
            switch (i) {
                case 1:
                    // The current choice is found by comparing the header's text with each label.
                    // This works because a click copies the chosen label into the header; header
                    // text that matches no label leaves nothing marked.
                    if (tvInqStatus.getText().equals(filterList.get(f))) {
                        textView.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        checkView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (tvInqDate.getText().equals(filterList.get(f))) {
                        textView.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        checkView.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }

        // Listeners are attached in a second pass. Child j lines up with filterList index j
        // because children were added in list order after removeAllViews. The index is copied to
        // finalJ because the anonymous listener can only capture an effectively final variable.
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            View view = linearLayout.getChildAt(j);
            TextView textView = view.findViewById(R.id.tv_comp_type);

            //筛选内容
            int finalJ = j;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPageNum = 1;
                    // Dismiss runs before the new value is set, so the dismiss listener may style
                    // the header from the old value. The same styling is therefore repeated at the
                    // end, once the new value is in place.
                    mSerTypePw.dismiss();
                    switch (i) {
                        case 1:
                            switch (finalJ) {
                                case 0:
                                    mStatus = "";
                                    break;
                                case 1:
                                    mStatus = "2";
                                    break;
                                case 2:
                                    mStatus = "3";
                                    break;
                                case 3:
                                    mStatus = "0";
                                    break;
                            }
                            tvInqStatus.setText(filterList.get(finalJ));
                            break;
                        case 2:
                            if (finalJ == 0) {
                                mPeriod = "";
                            } else {
                                mPeriod = String.valueOf(finalJ);
                            }
                            tvInqDate.setText(filterList.get(finalJ));
                            break;
                    }
                    // Both values are written before the request, so the stored copies that
                    // getInquiryInfo compares against already match the new filters.
                    Utils.writeStringData(getActivity(), "mStatus", mStatus);
                    Utils.writeStringData(getActivity(), "mPeriod", mPeriod);
                    getInquiryInfo();
                    // The list restarts at page 1, so the scroll view returns to the top to show
                    // it.
                    nsvInqHall.smoothScrollTo(0, 0);

                    switch (i) {
                        case 1:
                            if (Utils.isNotEmptyStr(mStatus)) {
                                tvInqStatus.setTextColor(getActivity().getColor(R.color.home_top_blue));
                                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                            } else {
                                tvInqStatus.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                            }
                            break;
                        case 2:
                            if (Utils.isNotEmptyStr(mPeriod)) {
                                tvInqDate.setTextColor(getActivity().getColor(R.color.home_top_blue));
                                tvInqDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                            } else {
                                tvInqDate.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                                tvInqDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                            }
                            break;
                    }
                }
            });
        }

        // The close text only dismisses the popup; the filter values stay as they were.
        TextView tvPwDismiss = (TextView) contentView.findViewById(R.id.tv_pw_dismiss);
        tvPwDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSerTypePw.dismiss();
            }
        });
    }

    /**
     * Builds a centered confirmation dialog. In mode 1 the confirm button calls inquiryGrab; in
     * any other mode it opens the certification page through toActivity. Title and button text
     * come from different string resources per mode. Confirm always dismisses the dialog
     * afterwards, and cancel only dismisses.
     */
    public void inqConfirmDialog(int i, TextView mTvStatus, String inquiry_id, int position) {
        mInqDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //加载自定义的dialog布局视图文件
        View dialogView = View.inflate(getActivity(), R.layout.layout_inquire_confirm_dialog, null);
        //设置自定义布局
        mInqDialog.setContentView(dialogView);
        //获得dialog的window窗口
        Window window = mInqDialog.getWindow();
        //设置dialog在屏幕居中
        window.setGravity(Gravity.CENTER);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        getActivity().getWindowManager().getDefaultDisplay();
        // Only the width is overridden, with a fixed dimension resource; the height keeps the
        // layout's own value.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        //将属性设置给窗口
        window.setAttributes(lp);
        TextView tvInqCancel = dialogView.findViewById(R.id.tvInqCancel);
        tvInqCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInqDialog.dismiss();
            }
        });
        TextView tvInqConfirm = dialogView.findViewById(R.id.tvInqConfirm);
        tvInqConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i == 1) {  //点击了确定接单
                    inquiryGrab(mTvStatus, inquiry_id, position);
                } else {  //点击了认证机构
                    toActivity(getString(R.string.personal_agency_cert), "https://mobile.service.example/#/pages/auth/index");
                }

                if (mInqDialog != null) {
                    mInqDialog.dismiss();
                }
            }
        });
        TextView mTvTitle = dialogView.findViewById(R.id.tv_title_tip);
        if (i == 1) {
            mTvTitle.setText(getString(R.string.inq_confirm_sure_tip));
            tvInqConfirm.setText(getString(R.string.inq_confirm_sure_tip1));
        } else {
            mTvTitle.setText(getString(R.string.inq_confirm_sure_tip2));
            tvInqConfirm.setText(getString(R.string.inq_auth_tip));
        }
        // Cancelable lets the back key close the dialog without any grab request.
        mInqDialog.setCancelable(true);
        //显示对话框
        mInqDialog.show();

    }

    /**
     * Blanks both filters in memory and in storage so the next instance starts unfiltered, and
     * dismisses the shared loading dialog in case a request is still pending. Any exception raised
     * here is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mStatus = "";
            mPeriod = "";
            Utils.writeStringData(getActivity(), "mStatus", mStatus);
            Utils.writeStringData(getActivity(), "mPeriod", mPeriod);
            Utils.dismissDialog();
        } catch (Exception e) {

        }

    }
}
