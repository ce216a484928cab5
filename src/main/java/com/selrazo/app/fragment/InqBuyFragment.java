/*
 * Shows a paged list of inquiries fetched from a server, filtered by service type, status and
 * source, which the user sets through two tabs and three drop-down popups. Every fetch goes
 * through getInqBuyInfo. It posts the current page number, page size and filter values. On the UI
 * thread it then clears the shared mInqData list when the page is 1, appends the parsed beans and
 * refreshes the adapter. The scroll listener set up in buyInit raises mPageNum to load the next
 * page, while the tabs, popup choices and onResume reset it to 1 so their result replaces the
 * list. Tapping a row copies that bean's fields into an intent for the detail screen.
 */
package com.selrazo.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.InquiryAdapter;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.ui.InquiryDetailActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.MyPopupWindow;

import java.io.IOException;
import java.io.Serializable;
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
 * Description: 求采询单
 */
public class InqBuyFragment extends BaseFragment {

    /**
     * Set true once the layout is inflated and bound; lazyLoad refuses to run before then.
     */
    public boolean isPrepared;
    /**
     * 是否已加载过
     */
    public boolean mHasLoadedOnce;
    /**
     * Root view inflated in onCreateView and returned to the framework; ButterKnife binds the
     * annotated views against it.
     */
    public View mInqBuyView;

    @BindView(R.id.llTypeView)
    public LinearLayout llTypeView;

    @BindView(R.id.rvInquiryBuy)
    public RecyclerView rvInquiryBuy;
    /**
     * The list passed to the adapter in inquiryInfo. The fragment only clears and appends to this
     * instance and never reassigns it, so click positions can index it directly.
     */
    public List<InquiryBean> mInqData = new ArrayList<>();
    public InquiryAdapter mIAdapter;
    public MyLinearLayoutManager mManager;
    /**
     * Scratch reference for the bean being built while parsing; each response row gets a fresh
     * InquiryBean before it is added to mInqData.
     */
    public InquiryBean mIBean;
    /**
     * Total item count reported by the server's "total" field. Together with mPageSize it gives
     * the page count, e.g. 45 total with 20 per page gives ceil(2.25) = 3 pages.
     */
    public int mTotal;
    public int mPageSize = 20;
    /**
     * One-based page number sent as "pageNum". The scroll listener increments it; the tabs, filter
     * picks and onResume reset it to 1.
     */
    public int mPageNum = 1;
    /**
     * Both values are refreshed by the scroll listener on every scroll state change and are only
     * read inside that listener.
     */
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    @BindView(R.id.tvNoInq)
    public TextView tvNoInq;

    @BindView(R.id.tvInqSer)
    public TextView tvInqSer;
    @BindView(R.id.tvSerLine)
    public TextView tvSerLine;
    @BindView(R.id.tvInqIns)
    public TextView tvInqIns;
    @BindView(R.id.tvInsLine)
    public TextView tvInsLine;

    @OnClick(R.id.llSer)
    public void llSer() {
        serInq();
    }

    @OnClick(R.id.llIns)
    public void llIns() {
        insInq();
    }

    /**
     * The tabs and the first popup keep this in step: serInq and option 0 set 2, while insInq and
     * option 1 set 1.
     */
    public int mSerType = 2;//默认服务询单

    /**
     * Rebuilt on every typeView call. mScreenList holds the option labels of the popup currently
     * open, so a tapped row's index maps directly to the cases in its click handler.
     */
    public MyPopupWindow mScreenPw;
    public List<String> mScreenList = new ArrayList<>();

    @BindView(R.id.tvInqType)
    public TextView tvInqType;
    @OnClick(R.id.llInqType)
    public void llInqType() {
        typeView(1);
    }

    @BindView(R.id.tvInqStatus)
    public TextView tvInqStatus;
    @OnClick(R.id.llInqStatus)
    public void llInqStatus() {
        typeView(2);
    }

    @BindView(R.id.tvInqFrom)
    public TextView tvInqFrom;
    @OnClick(R.id.llInqFrom)
    public void llInqFrom() {
        typeView(3);
    }

    /**
     * Empty for the first option of the status and source popups, "1" or "2" for the others; sent
     * unchanged as form values.
     */
    public String mInqStatus = "";
    public String mInqType = "";

    /**
     * 创建view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        mInqBuyView = inflater.inflate(R.layout.fragment_inquiry_buy, container, false);
        //绑定框架
        unbinder = ButterKnife.bind(this, mInqBuyView);
        isPrepared = true;
        // Must run after binding, since it uses rvInquiryBuy. It installs the adapter and scroll
        // listener but does not fetch; the first load comes from onResume.
        buyInit();
        return mInqBuyView;
    }

    @Override
    public void lazyLoad() {
        // Only flips mHasLoadedOnce once the view exists and is visible; no data is loaded here.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    public void buyInit() {
        // Kept in a field because the scroll listener queries its child count, item count and last
        // visible position.
        mManager = new MyLinearLayoutManager(this.getActivity());
        rvInquiryBuy.setLayoutManager(mManager);
        // The adapter is created before any fetch can finish, so a response always finds a
        // non-null mIAdapter to notify.
        inquiryInfo();
        rvInquiryBuy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mManager.getChildCount();
                int totalItemCount = mManager.getItemCount();
                lastVisibleItemPosition = mManager.findLastVisibleItemPosition();

                // Skips an empty list, where there is no last row to reach.
                if (visibleItemCount > 0) {
                    // Triggers only when scrolling has stopped with the final row visible, e.g. 20
                    // items with last visible index 19 >= 19.
                    if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                        int mTotalPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                        // A list shorter than one full page means everything already arrived in
                        // page 1, so neither a fetch nor the end toast happens.
                        if (totalItemCount >= mPageSize) {
                            // With 3 total pages, being on page 2 moves to 3 and fetches it; being
                            // on page 3 shows the bottom-of-list toast instead.
                            if (mPageNum < mTotalPage) {
                                mPageNum++;
                                getInqBuyInfo(mSerType, mInqStatus, mInqType);
                                // Runs right after the request is enqueued, before the new rows
                                // arrive, so it targets the row already at the bottom.
                                mManager.scrollToPosition(lastVisibleItemPosition);
                            } else {
                                ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 1 on every resume with the current filters, so the result replaces the
        // list.
        mPageNum = 1;
        getInqBuyInfo(mSerType, mInqStatus, mInqType);
    }

    public void serInq() {
        // Switches to the tab that sets 2 and restyles both tabs. The status and source filters
        // are kept, and paging restarts at 1 so the result replaces the list.
        mSerType = 2;
        mPageNum = 1;
        tvInqSer.setTextColor(getActivity().getColor(R.color.home_top_blue));
        tvSerLine.setVisibility(View.VISIBLE);
        tvInqIns.setTextColor(getActivity().getColor(R.color.find_test_jgtj));
        tvInsLine.setVisibility(View.GONE);
        getInqBuyInfo(mSerType, mInqStatus, mInqType);
    }

    /**
     * Mirror of serInq for the other tab, setting 1 and swapping the highlight.
     */
    public void insInq() {
        mSerType = 1;
        mPageNum = 1;
        tvInqIns.setTextColor(getActivity().getColor(R.color.home_top_blue));
        tvInsLine.setVisibility(View.VISIBLE);
        tvInqSer.setTextColor(getActivity().getColor(R.color.find_test_jgtj));
        tvSerLine.setVisibility(View.GONE);
        getInqBuyInfo(mSerType, mInqStatus, mInqType);
    }

    /**
     * 询单列表
     *
     * @param serType 询单类型
     * @param status  询单状态
     * @param type    询单来源
     */
    public void getInqBuyInfo(final int serType, final String status, final String type) {
        // Reads the last filter trio that produced a successful response. The loading dialog
        // appears only when this request differs from it, so next-page loads and same-filter
        // refetches run without the dialog.
        int cacheSType = Utils.readIntData(getActivity(), "buyInqManSType");
        String cacheStatus = Utils.readStringData(getActivity(), "buyInqManStatus");
        String cacheType = Utils.readStringData(getActivity(), "buyInqManType");
        // Example: cached (2, "", "") and a call with (2, "1", "") differ in status, so the dialog
        // is shown.
        if (cacheSType != serType || !cacheStatus.equals(status) || !cacheType.equals(type)) {
            Utils.showDialog(getActivity());
        }
        // form表单形式提交，传递键值对参数
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("serviceType", String.valueOf(serType))
                .add("status", status)
                .add("type", mInqType)
                .add("payStatus", "1")
                .build();
        // 创建Request
        Request request = new Request.Builder()
                // 添加头部
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                // 提交地址
                .url("https://www.inquiry-shop.example/api/goods/delivery/list")
                // 传递参数
                .post(formBody)
                .build();
        // The call runs asynchronously and its callbacks arrive off the main thread, which is why
        // list and view updates are posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog is closed; the current list and paging
                // fields are left as they are.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Data is applied only for a successful HTTP status.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The whole body is read into a string here on the callback thread, before
                    // switching to the UI thread.
                    final String result = response.body().string();
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The filters are cached only after a successful response, so
                                    // the dialog check in the next call compares against what is
                                    // actually shown.
                                    Utils.writeIntData(getActivity(), "buyInqManSType", serType);
                                    Utils.writeStringData(getActivity(), "buyInqManStatus", status);
                                    Utils.writeStringData(getActivity(), "buyInqManType", type);
                                    // mPageNum is read when this runnable runs, not when the
                                    // request was made. Page 1 replaces the list; later pages
                                    // append to it.
                                    if (mPageNum == 1) {
                                        mInqData.clear();
                                    }
                                    JSONObject object = new JSONObject(result);
                                    // Refreshed on every response, so the scroll listener's page
                                    // count follows the latest total.
                                    mTotal = object.getInt("total");
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    // With rows present the list is shown and the empty-state text
                                    // hidden; an empty array shows the text and hides the list.
                                    if (jsonArray.length() > 0) {
                                        rvInquiryBuy.setVisibility(View.VISIBLE);
                                        tvNoInq.setVisibility(View.GONE);

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object1 = jsonArray.getJSONObject(i);
                                            // Most fields come from the nested "delivery" object,
                                            // while "payStatus" and "goodsList" are read from the
                                            // outer item.
                                            JSONObject object2 = object1.getJSONObject("delivery");
                                            mIBean = new InquiryBean();
                                            mIBean.setId(object2.getString("id"));
                                            mIBean.setInqTitle(object2.getString("title"));
                                            mIBean.setTime(object2.getString("createTime"));
                                            mIBean.setDeadLine(object2.getString("endDate"));
                                            mIBean.setDeliveryDate(object2.getString("deliveryDate"));
                                            mIBean.setDeliveryAddress(object2.getString("deliveryAddress"));
                                            mIBean.setRequirement(object2.getString("requirement"));
                                            mIBean.setCusName(object2.getString("userName"));
                                            mIBean.setPhone(object2.getString("userPhone"));
                                            mIBean.setType(object2.getInt("type"));
                                            mIBean.setShopName(object2.getString("companyName"));
                                            mIBean.setAnnex1Name(object2.getString("fileName1"));
                                            mIBean.setAnnex2Name(object2.getString("fileName2"));
                                            mIBean.setAnnex1Url(object2.getString("fileUrl1"));
                                            mIBean.setAnnex2Url(object2.getString("fileUrl2"));
                                            mIBean.setPayStatus(object1.getString("payStatus"));
                                            // The goods list is attached only when the array has
                                            // entries; otherwise the bean's goods list keeps its
                                            // default value.
                                            List<InquiryBean> subList = new ArrayList<>();
                                            JSONArray jsonArray1 = object1.getJSONArray("goodsList");
                                            if (jsonArray1.length() > 0) {
                                                for (int j = 0; j < jsonArray1.length(); j++) {
                                                    JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                                    InquiryBean iBean = new InquiryBean();
                                                    iBean.setGoodsName(jsonObject.getString("goodsName"));
                                                    iBean.setRemark(jsonObject.getString("remarks"));
                                                    iBean.setUnit(jsonObject.getInt("unit"));
                                                    iBean.setCount(jsonObject.getInt("number"));
                                                    subList.add(iBean);
                                                }
                                                mIBean.setGoodsList(subList);
                                            }
                                            mInqData.add(mIBean);
                                        }
                                    } else {
                                        tvNoInq.setVisibility(View.VISIBLE);
                                        rvInquiryBuy.setVisibility(View.GONE);
                                    }
                                    // Repaints the adapter from the shared list after rows have
                                    // been cleared and appended.
                                    if (mIAdapter != null) {
                                        mIAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    // On a non-success status the body is never read, so the response is closed
                    // here after the dialog is dismissed.
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    /**
     * 筛选
     *
     * @param comType 筛选类型
     */
    public void typeView(final int comType) {
        // Builds a fresh full-size focusable popup on each tap of a filter header; comType 1, 2 or
        // 3 selects type, status or source.
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mTypeView = mLayoutInflater.inflate(R.layout.mec_type_dialog, null);
        mScreenPw = new MyPopupWindow(mTypeView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScreenPw.setFocusable(true);
        mScreenPw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout mLLSerType = mTypeView.findViewById(R.id.linear_comp);
        if (mScreenPw != null) {
            // Clears the labels and rows left from a previous popup so the options do not
            // accumulate.
            mScreenList.clear();
            mLLSerType.removeAllViews();
        }
        // The popup drops down below the filter bar. Its option rows are added afterwards into the
        // same container.
        mScreenPw.showAsDropDown(llTypeView);

        //弹窗关闭时恢复箭头图标
        mScreenPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup in any way, whether by cancel, an option tap or a touch
                // outside, restores the arrow icon on the header that opened it.
                switch (comType) {
                    case 1:
                        tvInqType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        break;
                    case 2:
                        tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        break;
                    case 3:
                        tvInqFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        break;
                }
            }
        });

        // Highlights the opened header, greys the other two and loads its option labels: two for
        // type, three each for status and source.
        switch (comType) {
            case 1:
                tvInqType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvInqType.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvInqStatus.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                tvInqFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvInqFrom.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                mScreenList.add(getString(R.string.home_type1));
                mScreenList.add(getString(R.string.home_type3));
                break;
            case 2:
                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvInqStatus.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                tvInqType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvInqType.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                tvInqFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvInqFrom.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                mScreenList.add(getString(R.string.inquiry_hall_all_status));
                mScreenList.add(getString(R.string.inquiry_hall_tip1));
                mScreenList.add(getString(R.string.inquiry_hall_tip2));
                break;
            case 3:
                tvInqFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvInqFrom.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                tvInqType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvInqType.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvInqStatus.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                mScreenList.add(getString(R.string.inq_form_type_all));
                mScreenList.add(getString(R.string.inq_form_type1));
                mScreenList.add(getString(R.string.inq_form_type2));
                break;
        }

        // The cancel view only dismisses the popup; the dismiss listener then restores the arrow.
        TextView mCancel = mTypeView.findViewById(R.id.tv_pw_dismiss);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏弹窗
                if (mScreenPw != null) {
                    mScreenPw.dismiss();
                }
            }
        });

        // Each option row is marked as checked when its label equals the header's current text, so
        // the current selection is found by text comparison.
        for (int i = 0; i < mScreenList.size(); i++) {
            View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.comp_type_item, null);
            TextView TypeTv = mRootView.findViewById(R.id.tv_comp_type);
            TextView CheckTv = mRootView.findViewById(R.id.tv_comp_check);
            TextView MoreTv = mRootView.findViewById(R.id.tv_comp_more);
            TypeTv.setText(mScreenList.get(i));

            mLLSerType.addView(mRootView);
            switch (comType) {
                case 1:
                    if (tvInqType.getText().equals(mScreenList.get(i))) {
                        TypeTv.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        CheckTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (tvInqStatus.getText().equals(mScreenList.get(i))) {
                        TypeTv.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        CheckTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (tvInqFrom.getText().equals(mScreenList.get(i))) {
                        TypeTv.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        CheckTv.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Copies the loop index into a final local so each row's click listener keeps its own
            // position.
            final int finalI = i;
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new filter choice restarts paging at page 1 and jumps to the top, so the
                    // result replaces the list.
                    mPageNum = 1;
                    mManager.scrollToPosition(0);
                    // Walks every row in the popup so that only the tapped row keeps the highlight
                    // and the check mark.
                    for (int j = 0; j < mLLSerType.getChildCount(); j++) {
                        TextView TypeTv1 = mLLSerType.getChildAt(j).findViewById(R.id.tv_comp_type);
                        TextView CheckTv1 = mLLSerType.getChildAt(j).findViewById(R.id.tv_comp_check);
                        if (finalI == j) {
                            TypeTv1.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                            CheckTv1.setVisibility(View.VISIBLE);
                        } else {
                            TypeTv1.setTextColor(getActivity().getColor(R.color.find_test_jgtj));
                            CheckTv1.setVisibility(View.GONE);
                        }
                    }
                    // Maps the tapped index to a request value: for type, index 0 sets 2 and index
                    // 1 sets 1; for status and source, 0, 1 and 2 give "", "1" and "2".
                    switch (comType) {
                        case 1:
                            tvInqType.setText(mScreenList.get(finalI));
                            switch (finalI) {
                                case 0:
                                    mSerType = 2;
                                    break;
                                case 1:
                                    mSerType = 1;
                                    break;
                            }
                            break;
                        case 2:
                            tvInqStatus.setText(mScreenList.get(finalI));
                            switch (finalI) {
                                case 0:
                                    mInqStatus = "";
                                    break;
                                case 1:
                                    mInqStatus = "1";
                                    break;
                                case 2:
                                    mInqStatus = "2";
                                    break;
                            }
                            break;
                        case 3:
                            tvInqFrom.setText(mScreenList.get(finalI));
                            switch (finalI) {
                                case 0:
                                    mInqType = "";
                                    break;
                                case 1:
                                    mInqType = "1";
                                    break;
                                case 2:
                                    mInqType = "2";
                                    break;
                            }
                            break;
                    }
                    // Fetches with the updated filters, then closes the popup, which also restores
                    // the header arrow.
                    getInqBuyInfo(mSerType, mInqStatus, mInqType);
                    mScreenPw.dismiss();
                }
            });
        }
    }

    public void inquiryInfo() {
        // The adapter receives the shared mInqData list, so later clear and add calls on that list
        // change what notifyDataSetChanged redraws.
        mIAdapter = new InquiryAdapter(this.getActivity(), mInqData,2);
        rvInquiryBuy.setAdapter(mIAdapter);

        mIAdapter.setOnItemClickListener(new InquiryAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into mInqData to collect every
                // field the detail screen needs.
                String id = mInqData.get(position).getId();
                String endTime = mInqData.get(position).getDeadLine();
                String iTitle = mInqData.get(position).getInqTitle();
                List<InquiryBean> goodsList = mInqData.get(position).getGoodsList();
                String deliveryDate = mInqData.get(position).getDeliveryDate();
                String deliveryAdd = mInqData.get(position).getDeliveryAddress();
                String requirement = mInqData.get(position).getRequirement();
                String cusName = mInqData.get(position).getCusName();
                String phone = mInqData.get(position).getPhone();
                String shopName = mInqData.get(position).getShopName();
                String annex1Name = mInqData.get(position).getAnnex1Name();
                String annex2Name = mInqData.get(position).getAnnex2Name();
                String annex1Url = mInqData.get(position).getAnnex1Url();
                String annex2Url = mInqData.get(position).getAnnex2Url();
                String payStatus = mInqData.get(position).getPayStatus();
                Intent detailIntent = new Intent(getActivity(), InquiryDetailActivity.class);
                detailIntent.putExtra("inquiry_id", id);
                detailIntent.putExtra("inquiry_end_time", endTime);
                detailIntent.putExtra("inquiry_title", iTitle);
                // The goods list is an ArrayList built in getInqBuyInfo, which implements
                // Serializable; it can be null when the item had no goods.
                detailIntent.putExtra("inquiry_goods_list", (Serializable) goodsList);
                detailIntent.putExtra("inquiry_delivery_date", deliveryDate);
                detailIntent.putExtra("inquiry_delivery_address", deliveryAdd);
                detailIntent.putExtra("inquiry_requirement", requirement);
                detailIntent.putExtra("inquiry_customer_name", cusName);
                detailIntent.putExtra("inquiry_phone", phone);
                detailIntent.putExtra("inquiry_shop_name", shopName);
                detailIntent.putExtra("inquiry_annex_name1", annex1Name);
                detailIntent.putExtra("inquiry_annex_name2", annex2Name);
                detailIntent.putExtra("inquiry_annex_url1", annex1Url);
                detailIntent.putExtra("inquiry_annex_url2", annex2Url);
                detailIntent.putExtra("inquiry_pay_status", payStatus);
                // A fixed marker extra, whose key and value are the same string, is added
                // alongside the inquiry fields.
                detailIntent.putExtra("inquiry_buy", "inquiry_buy");
                startActivity(detailIntent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings made in onCreateView; the null check covers the case
        // where the view was never created.
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
