/*
 * Shows a paged, filterable list of inquiry orders loaded from a server, and lets a logged-in user
 * grab an order or open its detail screen. onCreateView inflates the layout once and runs init,
 * which attaches the adapter through serInqInfo and sets the scroll, pull-to-refresh and search
 * listeners; onResume then loads page 1 through getInquiryInfo. getInquiryInfo posts the keyword,
 * period and status filters and fills mInqData, the list the adapter was given. The popups built
 * by inqFilter set mInsStatus or mInsPeriod, save both with Utils.writeStringData and reload, and
 * onDestroy clears them again. The grab button leads through inqConfirmDialog either to
 * inquiryGrab or to a certification page.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 继保询价
 * */

public class InsInqFragment extends BaseFragment {

    @BindView(R.id.rvInqMarket)
    public RecyclerView rvInqMarket;
    @BindView(R.id.nsvInqHall)
    public NestedScrollView nsvInqHall;
    @BindView(R.id.tvNoInq)
    public TextView tvNoInq;
    @BindView(R.id.llInqTab)
    public LinearLayout llInqTab;
    @BindView(R.id.llInqStatus)
    public LinearLayout llInqStatus;
    @BindView(R.id.tvInqStatus)
    public TextView tvInqStatus;
    @BindView(R.id.llInqDate)
    public LinearLayout llInqDate;
    @BindView(R.id.tvInqDate)
    public TextView tvInqDate;
    @BindView(R.id.etSerInq)
    public EditText etSerInq;
    @BindView(R.id.imgInqClear)
    public ImageView imgInqClear;
    @BindView(R.id.srlInqHall)
    public SmartRefreshLayout srlInqHall;
    @BindView(R.id.tvNoMore)
    public TextView tvNoMore;

    /**
     * Layout manager for the list; the scroll listener reads its item count to decide whether a
     * full first page is loaded before asking for more.
     */
    public MyLinearLayoutManager mManager;
    /**
     * Filter popup, rebuilt on every inqFilter call; the row click listeners and the close button
     * dismiss whichever instance is current.
     */
    public MyPopupWindow mSerTypePw;
    /**
     * Rows shown by the adapter; getInquiryInfo clears it when loading page 1 and appends to it
     * for later pages.
     */
    public List<InquiryBean> mInqData = new ArrayList<>();

    /**
     * Root view, inflated only on the first onCreateView call and reused afterwards, so init runs
     * once per fragment instance.
     */
    public View mSerInqView;
    /**
     * Paging state sent with each request; mPageNum starts at 1 and is reset to 1 by refresh,
     * search, filter changes and onResume.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    /**
     * Position passed to scrollToPosition right after the next page is requested.
     */
    public int lastVisibleItemPosition = -1;
    /**
     * Total row count reported by the server in the "total" field; used with mPageSize to find the
     * number of pages.
     */
    public int mTotal;
    /**
     * Filter values sent as form fields; an empty string is sent for "all", which is what the
     * first row of each filter popup sets.
     */
    public String mKeyWords = "";
    public String mInsPeriod = "";
    public String mInsStatus = "";

    /**
     * Labels of the popup currently open; a row's index in this list picks the filter value set on
     * click.
     */
    public List<String> filterList = new ArrayList<>(); //筛选的数据
    public InqSerAdapter mInqAdapter;
    /**
     * Holds the most recently parsed row; a fresh bean is created for every JSON entry before it
     * is added to mInqData.
     */
    public InquiryBean mInqBean;
    public Dialog mInqDialog;

    /**
     * Opens the filter popup in status mode (index 1).
     */
    @OnClick(R.id.llInqStatus)
    public void llInqStatus() {
        inqFilter(1);
    }

    /**
     * Opens the filter popup in date mode (index 2).
     */
    @OnClick(R.id.llInqDate)
    public void llInqDate() {
        inqFilter(2);
    }

    /**
     * Clearing the text also fires the TextWatcher, which hides this icon; the list is not
     * reloaded until a search, refresh or filter change.
     */
    @OnClick(R.id.imgInqClear)
    public void imgInqClear() {
        etSerInq.setText("");
        mKeyWords = "";
    }

    /**
     * Empty here; onCreateView calls it once, after init.
     */
    @Override
    public void lazyLoad() {
    }

    /**
     * Reuses the cached root view when the fragment's view is recreated; the view is removed from
     * its old parent first, because a View that still has a parent cannot be added to the new
     * container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mSerInqView == null) {
            mSerInqView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inquiry_market, container, false);
            unbinder = ButterKnife.bind(this, mSerInqView);
            init();
            lazyLoad();
        }
        ViewGroup parent = (ViewGroup) mSerInqView.getParent();
        if (parent != null) {
            parent.removeView(mSerInqView);
        }
        return mSerInqView;
    }

    /**
     * Order matters: the layout manager and the adapter (set in serInqInfo) must be in place
     * before the listeners below read mManager and mInqData.
     */
    public void init() {
        mManager = new MyLinearLayoutManager(getActivity());
        rvInqMarket.setLayoutManager(mManager);

        serInqInfo();

        // Loads the next page when the scroll view reaches its bottom, and shows the footer text
        // only when the list cannot scroll further down; any exception here is caught and ignored.
        nsvInqHall.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    int itemCount = mManager.getItemCount();
                    // At the bottom when scrollY equals the child's height minus the viewport's,
                    // e.g. child 3000 px and viewport 1800 px gives 1200.
                    if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                        // Number of pages rounded up: mTotal 45 with mPageSize 20 gives ceil(2.25)
                        // = 3, so pages 2 and 3 can still be requested from page 1.
                        int pages = (int) Math.ceil(mTotal * 1.0 / mPageSize); //小数
                        // Paging only starts once at least one full page of rows is present; with
                        // fewer rows the footer text is left unchanged.
                        if (itemCount >= mPageSize) {
                            if (mPageNum < pages) {
                                //可以上拉加载操作
                                mPageNum++;
                                getInquiryInfo();
                                mManager.scrollToPosition(lastVisibleItemPosition);
                                tvNoMore.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvNoMore.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    if (rvInqMarket.canScrollVertically(1)) {
                        tvNoMore.setVisibility(View.GONE);
                    } else {
                        tvNoMore.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });

        // The reload runs 1000 ms after the pull; isAdded guards against the fragment having been
        // detached meanwhile, and finishRefresh is called once the request is enqueued, not when
        // its response arrives.
        srlInqHall.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                rvInqMarket.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            mPageNum = 1;
                            getInquiryInfo();
                            srlInqHall.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });

        etSerInq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The branch taken when Utils.isNotEmptyStr returns true stores the trimmed text as
                // the keyword and shows the clear icon. Otherwise the keyword is reset.
                if (Utils.isNotEmptyStr(charSequence.toString().trim())) {
                    mKeyWords = charSequence.toString().trim();
                    imgInqClear.setVisibility(View.VISIBLE);
                } else {
                    mKeyWords = "";
                    imgInqClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The keyword is taken from the field on any editor action, but only the search action
        // resets to page 1 and reloads; returning false leaves the event unconsumed.
        etSerInq.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                mKeyWords = textView.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getInquiryInfo();
                }
                return false;
            }
        });
    }

    /**
     * Every resume, including a return from the detail screen, reloads from page 1 with the
     * current filters.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPageNum = 1;
        getInquiryInfo();
    }

    //询价列表
    public void getInquiryInfo() {
        // Filter values saved by the last popup choice; the loading dialog is skipped only when
        // both current filters are non-empty and equal these, e.g. status "2" and period "1" both
        // saved, while an empty status always shows it.
        String status = Utils.readStringData(getActivity(), "mInsStatus");
        String insPeriod = Utils.readStringData(getActivity(), "mInsPeriod");
        if (!Utils.isNotEmptyStr(mInsStatus) || !Utils.isNotEmptyStr(mInsPeriod) || !status.equals(mInsStatus) || !insPeriod.equals(mInsPeriod)) {
            Utils.showDialog(getActivity());
        }
        String inquiryListUrl = "https://www.service.example/api/goods/pub/delivery/order/list";
        // serviceType is fixed at "1"; pageNum and pageSize come from the paging fields as
        // strings.
        RequestBody body = new FormBody.Builder()
                .add("keyword", mKeyWords)
                .add("period", mInsPeriod)
                .add("status", mInsStatus)
                .add("serviceType", "1")
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(inquiryListUrl)
                .post(body)
                .build();

        // OkHttp runs these callbacks on a background thread, so list and view changes are posted
        // to the UI thread; a failure only dismisses the loading dialog.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read to a string here, off the main thread, before the UI work
                    // is posted; string() consumes the body.
                    String result = response.body().string();
                    try {
                        // getActivity() is null once the fragment is detached; the resulting
                        // exception is caught by the outer try, so the response is then dropped.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces the list; later pages are appended to what
                                    // is already shown.
                                    if (mPageNum == 1) {
                                        mInqData.clear();
                                    }
                                    if (mInqAdapter != null) {
                                        mInqAdapter.notifyDataSetChanged();
                                    }

                                    JSONObject jsonObject = new JSONObject(result);
                                    mTotal = jsonObject.getInt("total");
                                    // getJSONArray throws when "data" is missing, and the catch
                                    // below then leaves the list as cleared; an empty array shows
                                    // the no-inquiry text instead of the list.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        tvNoInq.setVisibility(View.GONE);
                                        rvInqMarket.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject data = jsonArray.getJSONObject(i);
                                            mInqBean = new InquiryBean();
                                            // Only the id uses getString, so a row without "id"
                                            // throws and ends parsing of the remaining rows; the
                                            // other fields fall back to 0, false or "" when
                                            // absent.
                                            mInqBean.setId(data.getString("id"));
                                            mInqBean.setStatus(data.optInt("status"));
                                            mInqBean.setOrdered(data.optBoolean("ordered"));
                                            mInqBean.setGoodsName(data.optString("goodsName"));
                                            mInqBean.setCategoryName(data.optString("categoryName"));
                                            mInqBean.setNumber(data.optString("number"));
                                            // The server's region name is stored as the bean's
                                            // delivery address.
                                            mInqBean.setDeliveryAddress(data.optString("regionName"));
                                            mInqBean.setSource(data.optInt("source"));
                                            mInqBean.setTime(data.optString("createTime"));
                                            mInqBean.setProviderNumber(data.optInt("providerNumber"));
                                            mInqBean.setSuccessNumber(data.optInt("successNumber"));
                                            mInqBean.setServiceType(data.optInt("serviceType"));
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
                    // A non-success HTTP status only dismisses the dialog and closes the response,
                    // leaving the list as it was.
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    /**
     * Creates the adapter over mInqData with mode argument 2, so adding to or clearing mInqData
     * changes what the adapter shows once notified.
     */
    public void serInqInfo() {
        mInqAdapter = new InqSerAdapter(getActivity(), mInqData, 2);
        rvInqMarket.setAdapter(mInqAdapter);
        mInqAdapter.setOnItemClickListener(new InqSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String inqId = mInqData.get(position).getId();
                Intent detail = new Intent(getActivity(), NewInquiryDetailActivity.class);
                detail.putExtra("inquiry_id", inqId);
                startActivity(detail);
            }

            // Grab-button handling: users not logged in go to one-key login with the "marketInq"
            // tag. After login, an ordered row always opens its detail; an unordered row does
            // nothing when status is 0 or successNumber equals providerNumber, and otherwise opens
            // the confirm dialog, e.g. status 2, ordered false, 3 of 5 gives the dialog.
            @Override
            public void onGrabOrderClick(View view, int position) {
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("marketInq"); //一键登录
                    return;
                }
                String inqId = mInqData.get(position).getId();
                boolean ordered = mInqData.get(position).isOrdered();
                int status = mInqData.get(position).getStatus();
                int successNumber = mInqData.get(position).getSuccessNumber();
                int providerNumber = mInqData.get(position).getProviderNumber();

                if (status == 0 && !ordered) {
                    return;
                }
                if (successNumber == providerNumber) { //已接单数量 = 报名总数
                    if (ordered) {
                        Intent inqDetail = new Intent(getActivity(), NewInquiryDetailActivity.class);
                        inqDetail.putExtra("inquiry_id", inqId);
                        startActivity(inqDetail);
                    }
                } else if (ordered) {
                    Intent inqDetail = new Intent(getActivity(), NewInquiryDetailActivity.class);
                    inqDetail.putExtra("inquiry_id", inqId);
                    startActivity(inqDetail);
                } else {
                    // The button is looked up inside the clicked row so inquiryGrab can disable
                    // that same view when the grab is refused.
                    TextView tvBuy = view.findViewById(R.id.tvInqBuy);
                    // When Utils.isNotEmptyStr(GlobalVar.org_id) returns true, the dialog confirms a
                    // grab (sign 1). Otherwise it prompts for certification (sign 2).
                    if (Utils.isNotEmptyStr(GlobalVar.org_id)) {
                        inqConfirmDialog(1, tvBuy, inqId, position);
                    } else {
                        inqConfirmDialog(2, tvBuy, inqId, position);
                    }
                }
            }
        });
    }

    //抢单
    public void inquiryGrab(TextView view, String inqId, int position) {
        Utils.showDialog(getActivity());
        String grabUrl = "https://www.service.example/api/goods/delivery/order/business/ordered";
        RequestBody requestBody = new FormBody.Builder()
                .add("orderId", inqId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(grabUrl)
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optInt gives 0 when "code" is missing, which matches no case
                                    // and only shows the message toast.
                                    int code = jsonObject.optInt("code");
                                    String msg = jsonObject.optString("msg");
                                    switch (code) {
                                        case 200://抢单成功
                                            Intent intent = new Intent(getActivity(), NewInquiryDetailActivity.class);
                                            intent.putExtra("inquiry_id", inqId);
                                            startActivity(intent);
                                            break;
                                        // Codes 701, 703 and 704 to 706 disable the button by
                                        // removing its click listener and dimming it to half
                                        // opacity; each of them also shows the server message
                                        // below.
                                        case 701:
                                        case 703:
                                            view.setOnClickListener(null);
                                            view.setAlpha(0.5f);
                                            break;
                                        case 704:
                                        case 705:
                                        case 706:
                                            view.setOnClickListener(null);
                                            view.setAlpha(0.5f);
                                            break;
                                    }
                                    // Every code except 200 shows the server's msg as a short
                                    // toast.
                                    if (code != 200) {//其他错误
                                        ToastUtils.showShort(getActivity(), msg);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Reached when posting to the UI thread fails, for example with a null
                        // activity; the dialog is dismissed on the UI thread only if an activity
                        // is still attached.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.dismissDialog();
                                }
                            });
                        }
                    }
                } else {
                    // A non-success HTTP status closes the response without any message to the
                    // user.
                    response.close();
                }
            }
        });
    }

    //询价条件：状态、日期
    public void inqFilter(int index) {
        filterList.clear();
        LayoutInflater lInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = lInflater.inflate(R.layout.mec_type_dialog, null);
        //点击空白位置 弹窗消失
        mSerTypePw = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSerTypePw.setFocusable(true);
        mSerTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mSerTypePw.showAsDropDown(llInqTab);
        // Tabs with a non-empty filter get the blue color and the item_open_pre icon, the others
        // gray with item_open_nor.
        mSerTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The tab is styled according to whether Utils.isNotEmptyStr returns true for its
                // filter, using the value set at the moment of dismissal.
                switch (index) {
                    case 1: //按状态筛选
                        if (Utils.isNotEmptyStr(mInsStatus)) {
                            tvInqStatus.setTextColor(getActivity().getColor(R.color.home_top_blue));
                            tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        } else {
                            tvInqStatus.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                            tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        }
                        break;
                    case 2: //按日期筛选
                        if (Utils.isNotEmptyStr(mInsPeriod)) {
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

        LinearLayout linearLayout = view.findViewById(R.id.linear_comp);
        switch (index) {
            case 1: //询价状态
                filterList.add(getString(R.string.inquiry_hall_all_status));
                filterList.add(getString(R.string.my_inq_tip1));
                filterList.add(getString(R.string.inq_received_tip));
                filterList.add(getString(R.string.bidding_finished));
                break;
            case 2: //询价日期
                filterList.add(getString(R.string.inq_all_time));
                filterList.add(getString(R.string.type_time4));
                filterList.add(getString(R.string.type_time5));
                filterList.add(getString(R.string.type_time6));
                break;
        }
        // Rows are rebuilt from filterList on every call, one inflated item per label.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        for (int i = 0; i < filterList.size(); i++) {
            View viewItem = LayoutInflater.from(getActivity()).inflate(R.layout.comp_type_item, null);
            TextView typeName = viewItem.findViewById(R.id.tv_comp_type);
            TextView tvComTypeCheck = viewItem.findViewById(R.id.tv_comp_check);
            typeName.setText(filterList.get(i));
            linearLayout.addView(viewItem);

            // The current choice is marked by comparing the tab's displayed text with each row
            // label, so the tab text must stay equal to the label that was picked.
            switch (index) {
                case 1: //询价状态
                    if (tvInqStatus.getText().equals(filterList.get(i))) {
                        typeName.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        tvComTypeCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2: //询价日期
                    if (tvInqDate.getText().equals(filterList.get(i))) {
                        typeName.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        tvComTypeCheck.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // Each row's label gets a click listener that captures the row's index as itemIndex.
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            View first = linearLayout.getChildAt(j);
            TextView text = first.findViewById(R.id.tv_comp_type);
            final int itemIndex = j;
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the new value is set, so its dismiss listener
                    // may style the tab from the old value; the tab is restyled below after the
                    // value changes.
                    mPageNum = 1;
                    mSerTypePw.dismiss();
                    //选择完条件后需重新选中文字
                    switch (index) {
                        case 1: //按状态筛选
                            // Status rows map by index: row 0 to "" (all), 1 to "2", 2 to "3", 3
                            // to "0".
                            switch (itemIndex) {
                                case 0:
                                    mInsStatus = "";
                                    break;
                                case 1:
                                    mInsStatus = "2";
                                    break;
                                case 2:
                                    mInsStatus = "3";
                                    break;
                                case 3:
                                    mInsStatus = "0";
                                    break;
                            }
                            tvInqStatus.setText(filterList.get(itemIndex));
                            break;
                        case 2: //按日期筛选
                            // Date rows send their own index, e.g. the third row (index 2) sends
                            // "2"; row 0 sends "".
                            if (itemIndex == 0) {
                                mInsPeriod = ""; //全部
                            } else {
                                mInsPeriod = String.valueOf(itemIndex);
                            }
                            tvInqDate.setText(filterList.get(itemIndex));
                            break;
                    }
                    // Both filters are saved so that getInquiryInfo sees them equal to the stored
                    // values and can skip its loading dialog when both are set.
                    Utils.writeStringData(getActivity(), "mInsStatus", mInsStatus);
                    Utils.writeStringData(getActivity(), "mInsPeriod", mInsPeriod);
                    getInquiryInfo(); //获取新数据
                    // Back to the top, since the list now starts again from page 1.
                    nsvInqHall.smoothScrollTo(0, 0);

                    switch (index) {
                        case 1:
                            if (Utils.isNotEmptyStr(mInsStatus)) {
                                tvInqStatus.setTextColor(getActivity().getColor(R.color.home_top_blue));
                                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                            } else {
                                tvInqStatus.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                            }
                            break;
                        case 2:
                            if (Utils.isNotEmptyStr(mInsPeriod)) {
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
        // Closes the popup without changing either filter.
        TextView tvPwDismiss = view.findViewById(R.id.tv_pw_dismiss);
        tvPwDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSerTypePw.dismiss();
            }
        });
    }

    //抢单/报名认证提示框
    public void inqConfirmDialog(final int sign, TextView tv, final String mInqId, final int mPosition) {
        mInqDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.layout_inquire_confirm_dialog, null);
        mInqDialog.setContentView(view);
        Window dialogWindow = mInqDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//居中显示
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        getActivity().getWindowManager().getDefaultDisplay();
        p.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(p);
        //取消
        TextView tvInqCancel = view.findViewById(R.id.tvInqCancel);
        tvInqCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInqDialog.dismiss();
            }
        });
        //确定
        TextView tvInqConfirm = view.findViewById(R.id.tvInqConfirm);
        tvInqConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sign == 1) {
                    inquiryGrab(tv, mInqId, mPosition); //抢单
                } else {
                    toActivity(getString(R.string.personal_agency_cert), "https://mobile.service.example/#/pages/auth/index"); //个人和组织认证
                }
                // The dialog is closed after either action; inquiryGrab only enqueues its request,
                // so this does not wait for the result.
                if (mInqDialog != null) {
                    mInqDialog.dismiss();
                }
            }
        });
        TextView tvTitleTip = view.findViewById(R.id.tv_title_tip);
        if (sign == 1) {
            tvTitleTip.setText(getString(R.string.inq_confirm_sure_tip));
            tvInqConfirm.setText(getString(R.string.inq_confirm_sure_tip1));
        } else {
            tvTitleTip.setText(getString(R.string.inq_confirm_sure_tip2));
            tvInqConfirm.setText(getString(R.string.inq_auth_tip));
        }
        mInqDialog.setCancelable(true);
        mInqDialog.show();
    }

    /**
     * Clears both filters and their saved copies so a new instance starts unfiltered; exceptions
     * such as a null activity at this point are caught and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mInsStatus = "";
            mInsPeriod = "";
            Utils.writeStringData(getActivity(), "mInsStatus", mInsStatus);
            Utils.writeStringData(getActivity(), "mInsPeriod", mInsPeriod);
            Utils.dismissDialog();
        } catch (Exception e) {
        }
    }

}
