/*
 * Shows a paged list of inquiries fetched from a web service, filtered three ways, and opens a
 * detail screen when an item is tapped. onCreateView binds the views and calls inqInit, which sets
 * up the layout manager, the adapter and a scroll listener. onResume, a filter choice and a scroll
 * to the end each call getInquiryInfo. getInquiryInfo posts the page number and filters, then
 * checks the reply on the UI thread. It drops a reply once mPageNum has fallen below the requested
 * page or any filter has changed; otherwise it parses the items into mInqData. typeView builds a
 * drop-down for one filter and maps the chosen row to mSerType, mInqStatus or mInqType.
 */
package com.selrazo.app.fragment;

import android.app.Activity;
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
 * The network callbacks change the paging and filter fields only inside runOnUiThread, so those
 * fields are read and written on the UI thread alone.
 */
public class InqManFragment extends BaseFragment {
    @BindView(R.id.rv_inquiry_man)
    public RecyclerView rvInquiryMan;
    @BindView(R.id.tv_inq_type)
    public TextView tvInqType;
    @BindView(R.id.tv_inq_status)
    public TextView tvInqStatus;
    @BindView(R.id.tv_inq_from)
    public TextView tvInqFrom;
    @BindView(R.id.ll_type_view)
    public LinearLayout llTypeView;
    @BindView(R.id.tv_no_inq)
    public TextView tvNoInq;
    /**
     * lazyLoad only sets this to true. Data is loaded from onResume, filter choices and scrolling,
     * not from lazyLoad.
     */
    public boolean mHasLoadedOnce;
    public boolean isPrepared;
    /**
     * This list object is passed to InquiryAdapter in inquiryInfo. Page 1 clears it, later pages
     * append to it, and the adapter is notified after each change.
     */
    public List<InquiryBean> mInqData = new ArrayList<>();
    /**
     * Sent as pageSize and used to count pages. For example, mTotal 45 gives ceil(45 / 20) = 3
     * pages.
     */
    public int mPageSize = 20;
    /**
     * Scratch reference, reassigned for each item parsed from a reply.
     */
    public InquiryBean mIBean;
    public InquiryAdapter mIAdapter;
    /**
     * One-based page counter. It is reset to 1 by onResume and by a filter choice, raised by the
     * scroll listener, and lowered again when a later-page request fails.
     */
    public int mPageNum = 1;
    public MyLinearLayoutManager mManager;
    /**
     * Last values seen by the scroll listener; they are overwritten on every scroll state change.
     */
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = -1;
    /**
     * mTotal comes from the reply's total field. mSerType starts at 2, which is what row 0 of the
     * first filter sets; row 1 sets it to 1.
     */
    public int mTotal, mSerType = 2;
    /**
     * Both are sent as request fields. Row 0 of their filter sets "", row 1 sets "1" and row 2
     * sets "2".
     */
    public String mInqStatus = "", mInqType = "";
    /**
     * Labels of the rows in the popup currently open. A row's index here is the index the row
     * click handler maps to a filter value.
     */
    public List<String> mScreenList = new ArrayList<>();
    /**
     * The three headers open the popup with comType 1, 2 or 3, which selects the tvInqType,
     * tvInqStatus or tvInqFrom filter in typeView.
     */
    @OnClick(R.id.llInqType)
    public void llInqType(){
        typeView(1);
    }
    @OnClick(R.id.llInqStatus)
    public void llInqStatus(){
        typeView(2);
    }
    @OnClick(R.id.llInqFrom)
    public void llInqFrom(){
        typeView(3);
    }
    public View mInqManView;
    /**
     * Replaced by a new popup on every typeView call.
     */
    public MyPopupWindow mScreenPw;

    /**
     * Binding has to come before inqInit, because inqInit uses rvInquiryMan and tvInqType straight
     * away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInqManView = inflater.inflate(R.layout.fragment_inquiry_manage, container, false);
        unbinder = ButterKnife.bind(this, mInqManView);
        isPrepared = true;
        inqInit();
        return mInqManView;
    }

    /**
     * Returns unless the view exists, the fragment is visible and this has not run before. It then
     * only records that it ran.
     */
    @Override
    public void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) { return; }
        mHasLoadedOnce = true;
    }

    /**
     * The layout manager is set before inquiryInfo attaches the adapter. mManager is kept because
     * the scroll listener and the row clicks use it.
     */
    public void inqInit() {
        mManager = new MyLinearLayoutManager(getActivity());
        rvInquiryMan.setLayoutManager(mManager);
        // The header label follows the initial mSerType. Since that is 2, home_type1 shows, which
        // equals row 0 of the first popup, so that row gets its check mark.
        switch (mSerType) {
            case 1:
                tvInqType.setText(getString(R.string.title_consumables));
                break;
            case 2:
                tvInqType.setText(getString(R.string.home_type1));
                break;
            default:
                break;
        }
        inquiryInfo();
        rvInquiryMan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                currentScrollState = newState;
                // A child count of zero means no rows are laid out, so there is nothing to page
                // past.
                int visibleItemCount = mManager.getChildCount();
                int totalItemCount = mManager.getItemCount();
                lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
                if (visibleItemCount <= 0)
                    return;
                // Load the next page once scrolling stops at the last item
                if ( currentScrollState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition >= totalItemCount - 1) ) {
                    // Multiplying by 1.0 forces floating-point division so that ceil can round up;
                    // integer division would floor. mTotal 40 gives 2 pages, and mTotal 41 gives
                    // 3.
                    int pages = (int)Math.ceil(mTotal*1.0/mPageSize);
                    // Paging is only considered once at least a full page is listed. A first page
                    // shorter than mPageSize never fetches more and never shows the end toast.
                    if (totalItemCount>=mPageSize) {
                        // Example: mTotal 45 means 3 pages. At mPageNum 2 this fetches page 3; at
                        // mPageNum 3 it shows the end-of-list toast instead.
                        if (mPageNum < pages) {
                            mPageNum++;
                            getInquiryInfo(mSerType, mInqStatus, mInqType);
                            // Runs as soon as the request is queued, before the next page arrives.
                            mManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume with the current filters. Page 1 clears the list first.
        mPageNum = 1;
        getInquiryInfo(mSerType, mInqStatus, mInqType);
    }

    /**
     * The loading dialog appears only when the filters differ from those of the last accepted
     * reply, which the UI callback saves. Plain paging, or resuming with unchanged filters, loads
     * without the dialog.
     */
    public void getInquiryInfo(final int serType, final String status, final String type) {
        int lastSerType = Utils.readIntData(getActivity(),"inqManSType");
        String lastStatus = Utils.readStringData(getActivity(),"inqManStatus");
        String lastType = Utils.readStringData(getActivity(),"inqManType");
        if (lastSerType != serType || !lastStatus.equals(status) || !lastType.equals(type)) {
            Utils.showDialog(getActivity());//显示加载对话框
        }
        // mPageNum can change before the reply arrives. This copy tags the request, for the stale
        // check on success and the rollback on failure.
        final int pageNum = mPageNum;
        // The type field reads mInqType rather than the parameter. Every caller here passes
        // mInqType as type, so the two agree.
        FormBody requestBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("serviceType", String.valueOf(serType))
                .add("status", status)
                .add("type", mInqType)
                .build();
        // The header value is GlobalVar.bearer joined directly with GlobalVar.login_token.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.inquiry-service.example/api/goods/delivery/list")
                .post(requestBody)
                .build();
        // OkHttp runs both callbacks on a background thread, so the view and field updates below
        // are posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();//取消对话框显示
                // getActivity() is null once the fragment is detached; the rollback is then
                // skipped.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Undoes the scroll listener's increment so that the next scroll
                            // retries the same page. Example: mPageNum went from 2 to 3 and page 3
                            // failed, so it returns to 2. If a filter reset mPageNum to 1 in the
                            // meantime, or the failed page was page 1, nothing changes.
                            if (mPageNum == pageNum && pageNum > 1) {
                                mPageNum--;
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();//取消对话框显示
                // On a non-success status the body is closed and the list is left as it was; the
                // dialog was already dismissed above.
                if(response.isSuccessful()) {
                    // The body is read on the background thread, and only the resulting string is
                    // handed to the UI thread.
                    String result = response.body().string();
                    try {
                        // If the fragment is detached, getActivity() is null. The resulting
                        // exception ends in the empty catch below, and the reply is dropped.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Drops stale replies. Example: page 3 is in flight when a
                                    // filter choice resets mPageNum to 1; since 3 > 1 the reply is
                                    // ignored. A reply whose filters no longer match the fields is
                                    // ignored too.
                                    if (pageNum > mPageNum || serType != mSerType
                                            || !status.equals(mInqStatus) || !type.equals(mInqType)) {
                                        return;
                                    }
                                    // These saved values are what the next getInquiryInfo compares
                                    // against to decide whether to show the dialog.
                                    Utils.writeIntData(getActivity(),"inqManSType",serType);
                                    Utils.writeStringData(getActivity(),"inqManStatus",status);
                                    Utils.writeStringData(getActivity(),"inqManType",type);
                                    // Page 1 replaces the list, and any later page appends to it.
                                    if (pageNum == 1) {
                                        mInqData.clear();
                                    }
                                    // getString and getInt throw when a key is absent. The catch
                                    // below then ends this page without an error. Items parsed
                                    // before the throw stay in mInqData, and the adapter is
                                    // notified.
                                    JSONObject object = new JSONObject(result);
                                    // mTotal drives the page count in the scroll listener.
                                    mTotal = object.getInt("total");
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    int arrayLen = jsonArray.length();
                                    // This check runs for every page, so an empty data array on
                                    // any page shows tvNoInq and hides the list.
                                    if (arrayLen>0) {
                                        rvInquiryMan.setVisibility(View.VISIBLE);
                                        tvNoInq.setVisibility(View.GONE);
                                        for (int i=0;i<jsonArray.length();i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            // Most fields come from the nested delivery object.
                                            // orgName, payStatus and goodsList come from the outer
                                            // item.
                                            JSONObject jsonSon = jsonObject.getJSONObject("delivery");
                                            mIBean = new InquiryBean();
                                            mIBean.setId(jsonSon.getString("id"));
                                            mIBean.setOrgName(jsonObject.getString("orgName"));
                                            // The getInt call further down sets type again, and
                                            // that call throws if the field is absent, which ends
                                            // the page.
                                            mIBean.setType(jsonSon.optInt("type"));
                                            mIBean.setInqTitle(jsonSon.getString("title"));
                                            mIBean.setTime(jsonSon.getString("createTime"));
                                            mIBean.setDeadLine(jsonSon.getString("endDate"));
                                            mIBean.setDeliveryDate(jsonSon.getString("deliveryDate"));
                                            mIBean.setDeliveryAddress(jsonSon.getString("deliveryAddress"));
                                            mIBean.setRequirement(jsonSon.getString("requirement"));
                                            mIBean.setCusName(jsonSon.getString("userName"));
                                            mIBean.setPhone(jsonSon.getString("userPhone"));
                                            mIBean.setType(jsonSon.getInt("type"));
                                            mIBean.setStatus(jsonSon.getInt("status"));
                                            mIBean.setShopName(jsonSon.getString("companyName"));
                                            mIBean.setAnnex1Name(jsonSon.getString("fileName1"));
                                            mIBean.setAnnex2Name(jsonSon.getString("fileName2"));
                                            mIBean.setAnnex1Url(jsonSon.getString("fileUrl1"));
                                            mIBean.setAnnex2Url(jsonSon.getString("fileUrl2"));
                                            mIBean.setPayStatus(jsonObject.getString("payStatus"));
                                            List<InquiryBean> listBean = new ArrayList<>();
                                            JSONArray jsonArray2 = jsonObject.getJSONArray("goodsList");
                                            // An empty goodsList leaves setGoodsList uncalled for
                                            // this item.
                                            if (jsonArray2.length()>0) {
                                                for (int j=0; j<jsonArray2.length(); j++) {
                                                    JSONObject object2 = jsonArray2.getJSONObject(j);
                                                    InquiryBean iBean2 = new InquiryBean();
                                                    iBean2.setGoodsName(object2.getString("goodsName"));
                                                    iBean2.setRemark(object2.getString("remarks"));
                                                    iBean2.setUnit(object2.getInt("unit"));
                                                    iBean2.setCount(object2.getInt("number"));
                                                    listBean.add(iBean2);
                                                }
                                                mIBean.setGoodsList(listBean);
                                            }
                                            mInqData.add(mIBean);
                                        }
                                    } else {
                                        tvNoInq.setVisibility(View.VISIBLE);
                                        rvInquiryMan.setVisibility(View.GONE);
                                    }
                                    // mIAdapter is set in inqInit, before any request can be made.
                                    if (mIAdapter != null) {
                                        mIAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    // Notifies here as well so that items parsed before a failure
                                    // appear.
                                    if (mIAdapter != null) {
                                        mIAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Builds a fresh full-size popup on every call, anchored below llTypeView.
     */
    public void typeView(final int comType) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View inflate = inflater.inflate(R.layout.mec_type_dialog, null);
        mScreenPw = new MyPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScreenPw.setFocusable(true);
        mScreenPw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final LinearLayout mLLSerType = inflate.findViewById(R.id.linear_comp);
        // mScreenList is a field shared across calls, so it is cleared before this call's labels
        // are added; otherwise the previous popup's labels would pile up.
        if(mScreenPw != null){
            mScreenList.clear();
            mLLSerType.removeAllViews();
        }
        // The popup is shown before its rows exist; the rows are added to its layout further down.
        mScreenPw.showAsDropDown(llTypeView);
        // Closing the popup by any path resets the arrow icon of the header that opened it.
        mScreenPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (comType) {
                    case 1:
                        tvInqType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);
                        break;
                    case 2:
                        tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);
                        break;
                    case 3:
                        tvInqFrom.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);
                        break;
                }
            }
        });
        // Highlights the header for comType and greys the other two. It then loads the labels: two
        // for comType 1, three each for comTypes 2 and 3.
        switch (comType) {
            case 1:
                tvInqType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_close_pre,0);
                tvInqType.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                tvInqStatus.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                tvInqFrom.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                tvInqFrom.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                mScreenList.add(getString(R.string.home_type1));
                mScreenList.add(getString(R.string.home_type3));
                break;
            case 2:
                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_close_pre,0);
                tvInqStatus.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                tvInqType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                tvInqType.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                tvInqFrom.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                tvInqFrom.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                mScreenList.add(getString(R.string.inquiry_hall_all_status));
                mScreenList.add(getString(R.string.inquiry_hall_tip1));
                mScreenList.add(getString(R.string.inquiry_hall_tip2));
                break;
            case 3:
                tvInqFrom.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_close_pre,0);
                tvInqFrom.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                tvInqType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                tvInqType.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                tvInqStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                tvInqStatus.setTextColor(getActivity().getColor(R.color.search_cancel_gray));
                mScreenList.add(getString(R.string.inq_form_type_all));
                mScreenList.add(getString(R.string.inq_form_type1));
                mScreenList.add(getString(R.string.inq_form_type2));
                break;
        }
        // Closes the popup without changing any filter.
        TextView tvPwDismiss = inflate.findViewById(R.id.tv_pw_dismiss);
        tvPwDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mScreenPw != null){
                    mScreenPw.dismiss();
                }
            }
        });
        // Adds one row per label. The check mark goes on the row whose label equals the header's
        // current text, so the header text holds the selection between popups.
        for (int i=0;i<mScreenList.size();i++) {
            View inflate2 = LayoutInflater.from(getActivity()).inflate(R.layout.comp_type_item, null);
            TextView tvCompType = inflate2.findViewById(R.id.tv_comp_type);
            TextView tvCheck = inflate2.findViewById(R.id.tv_comp_check);
            TextView tvMore = inflate2.findViewById(R.id.tv_comp_more);
            tvCompType.setText(mScreenList.get(i));
            mLLSerType.addView(inflate2);
            switch (comType) {
                case 1:
                    if (tvInqType.getText().equals(mScreenList.get(i))) {
                        tvCompType.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (tvInqStatus.getText().equals(mScreenList.get(i))) {
                        tvCompType.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (tvInqFrom.getText().equals(mScreenList.get(i))) {
                        tvCompType.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // The loop index is copied into a final local so that each row's click handler keeps
            // its own index.
            final int finalI = i;
            inflate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new filter always starts from page 1 at the top of the list.
                    mPageNum = 1;
                    mManager.scrollToPosition(0);
                    // Restyles every row: only the tapped row keeps the highlight and its check
                    // mark.
                    for (int i=0; i<mLLSerType.getChildCount(); i++) {
                        TextView rowTypeView = mLLSerType.getChildAt(i).findViewById(R.id.tv_comp_type);
                        TextView rowCheckView = mLLSerType.getChildAt(i).findViewById(R.id.tv_comp_check);
                        if (finalI==i) {
                            rowTypeView.setTextColor(getActivity().getColor(R.color.ins_con_top_bg));
                            rowCheckView.setVisibility(View.VISIBLE);
                        } else {
                            rowTypeView.setTextColor(getActivity().getColor(R.color.find_test_jgtj));
                            rowCheckView.setVisibility(View.GONE);
                        }
                    }
                    // Maps the tapped row to a request value. For comType 1, row 0 gives 2 and row
                    // 1 gives 1. For comTypes 2 and 3, rows 0, 1 and 2 give "", "1" and "2".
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
                    // The new filters differ from the saved ones unless the same choice is made
                    // again, so the loading dialog normally appears. Dismissing the popup
                    // afterwards runs the arrow reset in onDismiss.
                    getInquiryInfo(mSerType, mInqStatus, mInqType);
                    mScreenPw.dismiss();
                }
            });
        }
    }
    /**
     * The adapter gets mInqData, so a click position indexes that same list.
     */
    public void inquiryInfo() {
        mIAdapter = new InquiryAdapter(getActivity(), mInqData, 2);
        rvInquiryMan.setAdapter(mIAdapter);
        mIAdapter.setOnItemClickListener(new InquiryAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Assumes the adapter's positions follow mInqData's order.
                String inquiryId = mInqData.get(position).getId();
                int inquiryType = mInqData.get(position).getType();
                String inquiryOrgName = mInqData.get(position).getOrgName();
                String inquiryEndTime = mInqData.get(position).getDeadLine();
                String inquiryTitle = mInqData.get(position).getInqTitle();
                List<InquiryBean> inquiryGoodsList = mInqData.get(position).getGoodsList();
                String inquiryDeliverDate = mInqData.get(position).getDeliveryDate();
                String inquiryDeliverAddress = mInqData.get(position).getDeliveryAddress();
                String inquiryRequirement = mInqData.get(position).getRequirement();
                String inquiryCusName = mInqData.get(position).getCusName();
                String inquiryPhone = mInqData.get(position).getPhone();
                String inquiryShopName = mInqData.get(position).getShopName();
                String inquiryAnName1 = mInqData.get(position).getAnnex1Name();
                String inquiryAnName2 = mInqData.get(position).getAnnex2Name();
                String inquiryAnUrl1 = mInqData.get(position).getAnnex1Url();
                String inquiryAnUrl2 = mInqData.get(position).getAnnex2Url();
                String inquiryPayStatus = mInqData.get(position).getPayStatus();
                int inquiryStatus = mInqData.get(position).getStatus();
                Intent intent = new Intent(getActivity(), InquiryDetailActivity.class);
                intent.putExtra("inquiry_id", inquiryId);
                intent.putExtra("inquiry_type1", inquiryType);
                intent.putExtra("org_name", inquiryOrgName);
                intent.putExtra("inquiry_end_time", inquiryEndTime);
                intent.putExtra("inquiry_title", inquiryTitle);
                // The cast requires a Serializable list. The parser builds an ArrayList, which
                // qualifies.
                intent.putExtra("inquiry_goods_list", (Serializable) inquiryGoodsList);
                intent.putExtra("inquiry_delivery_date", inquiryDeliverDate);
                intent.putExtra("inquiry_delivery_address", inquiryDeliverAddress);
                intent.putExtra("inquiry_requirement", inquiryRequirement);
                intent.putExtra("inquiry_customer_name", inquiryCusName);
                intent.putExtra("inquiry_phone", inquiryPhone);
                intent.putExtra("inquiry_shop_name", inquiryShopName);
                intent.putExtra("inquiry_annex_name1", inquiryAnName1);
                intent.putExtra("inquiry_annex_name2", inquiryAnName2);
                intent.putExtra("inquiry_annex_url1", inquiryAnUrl1);
                intent.putExtra("inquiry_annex_url2", inquiryAnUrl2);
                intent.putExtra("inquiry_pay_status", inquiryPayStatus);
                intent.putExtra("inquiry_manage", "inquiry_manage");
                // Status travels as a String, while type travels as an int.
                intent.putExtra("inquiry_status", String.valueOf(inquiryStatus));
                startActivity(intent);
            }
        });
    }
    /**
     * Releases the view bindings made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
