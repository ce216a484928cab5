/*
 * Lets the user create or edit a saved bidding subscription made of a title, regions, business
 * fields, purchaser types, a budget range, keywords and bid winners, then posts it as JSON. On
 * start a worker thread fills code-to-name region maps from a private file through mHandler,
 * getPurInfo loads the option lists, and when a bus_id extra is present getBusEditInfo loads that
 * record into the fields and selection lists. The region, field and purchaser dialogs each keep a
 * working list changed by row taps and a committed list that is replaced only by the dialog's
 * submit button. The committed values are also kept as text in mArea, mBusArea and mPurchaser.
 * busReleaseClick validates and, in edit mode, checks for changes against the snapshot sugSubmit
 * writes after a successful save; busDzSubmit then builds the JSON and sugSubmit posts it and
 * closes the screen on code 200. Bid winners come back from BidWinnerActivity through
 * onActivityResult.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.BidWinnerAdapter;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.BusDzBean;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.WordWrapView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：商机定制
 */
public class BusOppCusActivity extends BaseActivity {
    /**
     * Shows the chosen region names. Clicking it opens busAreaChose. Its text is set by that
     * dialog's submit and by the edit load, and each change updates tvAdsTip through the watcher
     * added in init.
     */
    @BindView(R.id.et_bus_dz_area)
    public EditText mEtArea;
    @BindView(R.id.tv_keywords_tip)
    public TextView tvKeywordsTip;
    @BindView(R.id.tv_purchaser_tip)
    public TextView tvPurchaserTip;
    @BindView(R.id.tv_field_tip)
    public TextView tvFieldTip;
    @BindView(R.id.tv_bidding_tip)
    public TextView tvBiddingTip;
    @BindView(R.id.tv_budget_tip)
    public TextView tvBudgetTip;
    @BindView(R.id.tv_ads_tip)
    public TextView tvAdsTip;
    @BindView(R.id.tv_bid_winner)
    public TextView tvBidWinner;
    @BindView(R.id.tv_bid_win_tip)
    public TextView tvBidWinTip;

    /**
     * Looked up in init with findViewById rather than bound. They become usable only after init
     * has run.
     */
    public EditText mEtTitle, mEtType, mEtPurchaser, mEtMin, mEtHighest, mEtBusArea, mEtKey;
    public TextView mTvKeyAdd;
    public WordWrapView mWwvKeyword;
    public View mKeywordView;
    /**
     * Any of these that is not null is dismissed by the shared tv_bus_dz_cancel case in onClick.
     * Each dialog is rebuilt on every open.
     */
    public Dialog mTypeDialog, mPurchaserDialog, mAreaDialog, mBusAreaDialog;
    /**
     * Set to 1 only in busReleaseClick, and nothing in this class sets it back to 0. Once a change
     * has been found, later clicks on the same screen skip the no-change toast.
     */
    public int mIsChanged;//1-改变了，0-未改变
    public RecyclerView mRvBidWin;
    public BidWinnerAdapter mAdapter;
    public LinearLayout mLlBidWinner;
    /**
     * Committed values in the text form busDzSubmit needs. mBusArea and mPurchaser hold
     * List.toString text such as "[A, B]", mArea holds comma-joined region codes such as
     * "11,1201", and the budget fields hold the raw field text.
     */
    public String mDzTitle = "", mBusArea = "", mPurchaser = "", mMinPrice = "", mHighest = "", mArea = "";
    /**
     * Option rows filled by getPurInfo. mBusAreaData always gets an "all" entry first, and
     * busAreaView treats row 0 as that entry.
     */
    public List<BusDzBean> mBusAreaData = new ArrayList<>(), mPurData = new ArrayList<>();
    public BusDzBean mBdBean;
    /**
     * Keywords in chip order, so chip index j in mWwvKeyword matches list index j. keywordAdd caps
     * the list at 10.
     */
    public List<String> mKeywordData = new ArrayList<>();
    /**
     * Raw list of bid winner names. It is filled by the edit load or replaced by onActivityResult,
     * and it is passed to BidWinnerActivity so that screen starts from the current list.
     */
    public List mResultData = new ArrayList();
    /**
     * Scratch references reused by the row click handlers in busAreaView and purchaserView while
     * they walk the dialog rows.
     */
    public TextView tvChoseTitle, tvChoseCheck;
    /**
     * List.toString text of mResultData, such as "[X, Y]", or "" when there are no winners.
     * busDzSubmit sends the "purchaser" key only when this is not empty.
     */
    public String mBidWinner = "";
    /**
     * Taken from the "bus_id" extra. When Utils.isNotEmptyStr accepts it, the screen loads the
     * record, checks for changes on save and sends the id with the request.
     */
    public String mEditTitle, mBusId = "";

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_opp_cus);

        // Binding has to happen before init, because init attaches a watcher to the bound mEtArea
        // and the watchers write to the bound tip views; unbinder comes from the base class.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @SuppressLint("SetTextI18n")
    public void init() {

        // Message 1 makes mHandler start the worker thread that fills the region maps. It is sent
        // before the edit request so the maps have a head start before getBusEditInfo looks codes
        // up in them.
        mHandler.sendEmptyMessage(1);

        // getStringExtra returns null when the extra is absent, and Utils.isNotEmptyStr then
        // decides that this is a new subscription.
        mBusId = getIntent().getStringExtra("bus_id");

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.bus_dz_tj));

        mTvBack = findViewById(R.id.tv_back);
        // Views registered with this listener are dispatched by the switch in onClick, which
        // begins by calling super.onClick.
        mTvBack.setOnClickListener(this);

        mEtTitle = findViewById(R.id.et_bus_dz_title);
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tip text and colour follow whether the title passes Utils.isNotEmptyStr.
                if (Utils.isNotEmptyStr(s.toString())) {
                    tvKeywordsTip.setText(getString(R.string.bus_cus_tip7));
                    tvKeywordsTip.setTextColor(getColor(R.color.bus_dz_dialog_cancel));
                } else {
                    tvKeywordsTip.setText(getString(R.string.bus_cus_tip));
                    tvKeywordsTip.setTextColor(getColor(R.color.inq_rel_red));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Fires on every setText, including the region dialog's submit and the edit load, so the
        // tip and its colour track the committed region text and not just typing.
        mEtArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Utils.isNotEmptyStr(s.toString())) {
                    tvAdsTip.setText(getString(R.string.bus_cus_tip8));
                    tvAdsTip.setTextColor(getColor(R.color.bus_dz_dialog_cancel));
                } else {
                    tvAdsTip.setText(getString(R.string.bus_cus_tip2));
                    tvAdsTip.setTextColor(getColor(R.color.inq_rel_red));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // onClick has no case for et_bus_dz_type or wwv_bus_dz_keyword, so a click on either
        // reaches only super.onClick.
        mEtType = findViewById(R.id.et_bus_dz_type);
        mEtType.setOnClickListener(this);

        mWwvKeyword = findViewById(R.id.wwv_bus_dz_keyword);
        mWwvKeyword.setOnClickListener(this);

        mTvKeyAdd = findViewById(R.id.tv_bus_dz_keyword_add);
        // Leads to keywordAdd(false), which clears the chip row and rebuilds it from mKeywordData.
        mTvKeyAdd.setOnClickListener(this);

        mLlBidWinner = findViewById(R.id.ll_bid_winner);
        mLlBidWinner.setOnClickListener(this);


        // Input field for one new keyword. keywordAdd reads it, trims it, and clears it after each
        // add attempt.
        mEtKey = findViewById(R.id.et_bus_dz_key);

        mEtMin = findViewById(R.id.et_bus_dz_min_price);
        mEtHighest = findViewById(R.id.et_bus_dz_highest_price);
        // Both budget watchers read both fields, so mMinPrice and mHighest stay in step whichever
        // field changes. tip5 shows only while both are empty: min "100" with max "" gives tip7.
        mEtMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mMinPrice = s.toString();
                mHighest = mEtHighest.getText().toString();
                if (!Utils.isNotEmptyStr(mHighest) && !Utils.isNotEmptyStr(mMinPrice)) {
                    tvBudgetTip.setText(getString(R.string.bus_cus_tip5));
                } else {
                    tvBudgetTip.setText(getString(R.string.bus_cus_tip7));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtHighest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mHighest = s.toString();
                mMinPrice = mEtMin.getText().toString();
                if (!Utils.isNotEmptyStr(mHighest) && !Utils.isNotEmptyStr(mMinPrice)) {
                    tvBudgetTip.setText(getString(R.string.bus_cus_tip5));
                } else {
                    tvBudgetTip.setText(getString(R.string.bus_cus_tip7));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clicking opens purchaserView. This watcher changes only the tip text, not its colour,
        // unlike the title, region and field watchers.
        mEtPurchaser = findViewById(R.id.et_bus_dz_purchaser);
        mEtPurchaser.setOnClickListener(this);
        mEtPurchaser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Utils.isNotEmptyStr(s.toString())) {
                    tvPurchaserTip.setText(getString(R.string.bus_cus_tip8));
                } else {
                    tvPurchaserTip.setText(getString(R.string.bus_cus_tip3));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Clicking opens busAreaView. The watcher switches tvFieldTip between tip8 and tip2 with
        // matching colours as the committed field text appears or is cleared.
        mEtBusArea = findViewById(R.id.et_bus_dz_busarea);
        mEtBusArea.setOnClickListener(this);
        mEtBusArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Utils.isNotEmptyStr(s.toString())) {
                    tvFieldTip.setText(getString(R.string.bus_cus_tip8));
                    tvFieldTip.setTextColor(getColor(R.color.bus_dz_dialog_cancel));
                } else {
                    tvFieldTip.setText(getString(R.string.bus_cus_tip2));
                    tvFieldTip.setTextColor(getColor(R.color.inq_rel_red));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtArea.setOnClickListener(this);


        // Gets only a layout manager here. An adapter is set in onActivityResult once winners come
        // back from BidWinnerActivity.
        mRvBidWin = findViewById(R.id.rv_bid_winner);
        mRvBidWin.setLayoutManager(new LinearLayoutManager(this));


        //采购单位
        getPurInfo();

        // Saved data is loaded only when Utils.isNotEmptyStr accepts mBusId. It depends on the region
        // maps and option lists, both of which load asynchronously.
        if (Utils.isNotEmptyStr(mBusId)) {
            //编辑商机
            getBusEditInfo(mBusId);
        }

    }

    //获取商机信息
    @SuppressLint("SetTextI18n")
    public void getBusEditInfo(String busId) {
        // Shows the loading dialog, posts the record id as a form field with the bearer header,
        // and on an HTTP success dismisses the dialog and fills the screen. Other responses and
        // failures leave the dialog open.
        Utils.showDialog(this);
        RequestBody formBody = new FormBody.Builder()
                .add("id", busId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/bidding/customized/edit")
                .post(formBody)
                .build();
        // OkHttp runs these callbacks on a worker thread. The body is read there, and parsing
        // moves to runOnUiThread because it writes to views and to lists the dialogs also use.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // Expected data keys: title, keyWorld, region, businessArea,
                                // biddingType, budgetStart, budgetEnd and purchaser.
                                // getJSONObject, getString and getJSONArray throw when a key is
                                // missing, and the catches then stop the rest of the fill.
                                JSONObject jsonObject = new JSONObject(string);
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                mEditTitle = dataJson.getString("title");
                                mDzTitle = dataJson.getString("title");
                                //标题
                                if (Utils.isNotEmptyStr(mDzTitle)) {
                                    mDzTitle = "";
                                    mEtTitle.setText(mDzTitle);
                                } else {
                                    // When the record's title is empty, the keyWorld value fills
                                    // the title field instead, and mDzTitle takes that value.
                                    mDzTitle = dataJson.optString("keyWorld");
                                    if (Utils.isNotEmptyStr(mDzTitle)) {
                                        mEtTitle.setText(mDzTitle);
                                    }
                                }

                                //地区
                                String str = "";
                                // Each code is resolved by its length. "0" gives the "all" text, 2
                                // characters look in mProvinceMap, 4 look in mCityMap, and any
                                // other length looks in mAreaMap; "1234", for example, is looked
                                // up in mCityMap. Every resolved code is added to valueItem,
                                // areaChoseItem and choseItemIdList, so the region dialog opens
                                // with it ticked, and its name is appended to str followed by "、".
                                JSONArray adsArray = dataJson.getJSONArray("region");
                                String regionLog = "adsArray==" + adsArray;
                                // A code absent from its map makes get return null, and the
                                // toString call then throws into the empty catch. Codes after it
                                // are not added, so the result depends on initJsonData having
                                // finished filling the maps.
                                try {
                                    if (adsArray != null) {
                                        for (int i = 0; i < adsArray.length(); i++) {
                                            Object mAddressId = adsArray.get(i);
                                            String areaId = mAddressId.toString();
                                            String tvAddress;
                                            if (areaId.equals("0")) {
                                                areaId = "0";
                                                tvAddress = getString(R.string.report_item_all);
                                            } else {
                                                if (areaId.length() == 2) {
                                                    tvAddress = mProvinceMap.get(areaId).toString();
                                                    str += mProvinceMap.get(areaId).toString() + "、";
                                                } else if (areaId.length() == 4) {
                                                    tvAddress = mCityMap.get(areaId).toString();
                                                    str += mCityMap.get(areaId).toString() + "、";
                                                } else {
                                                    tvAddress = mAreaMap.get(areaId).toString();
                                                    str += mAreaMap.get(areaId).toString() + "、";
                                                }
                                            }
                                            valueItem.add(areaId);
                                            areaChoseItem.add(tvAddress);
                                            AddressBean bean = new AddressBean();
                                            bean.setRegion(areaId);
                                            bean.setAddress(tvAddress);
                                            choseItemIdList.add(bean);
                                        }
                                    }


                                } catch (Exception adsEx) {

                                }

                                try {

                                    // Copying into the committed lists lets busReleaseClick's
                                    // region check pass without the user reopening the region
                                    // dialog.
                                    areaChoseList.addAll(areaChoseItem);
                                    choseAllIdList.addAll(choseItemIdList);
                                    // Strips brackets and quotes from the array text:
                                    // ["11","1201"] becomes 11,1201. This is the same comma-joined
                                    // form the region dialog's submit writes and busDzSubmit
                                    // splits.
                                    mArea = adsArray.toString().replace("[", "").replace("]", "").replace("\"", "");

                                    String areaLog = "修改---" + mArea;
                                    if (mArea.equals("0")) {
                                        mEtArea.setText(getString(R.string.report_item_all));
                                    } else {
                                        // Drops the trailing separator, so "A、B、" becomes "A、B".
                                        // An exception anywhere in this block skips every field
                                        // filled after it.
                                        mEtArea.setText(str.substring(0, str.length() - 1));
                                    }


                                    //业务领域
                                    JSONArray busAreaArray = dataJson.getJSONArray("businessArea");
                                    // ["A","B"] becomes "A、B". A lone "0" selects "all", which is
                                    // stored as "[0]", the same form busAreaView's submit produces
                                    // for "all".
                                    String busStr = busAreaArray.toString().replace("[", "").replace("]", "").replace("\"", "").replace(",", "、");
                                    if (busStr.equals("0")) {
                                        mEtBusArea.setText(getString(R.string.type_all));
                                        mBusArea = "0";
                                        List<String> typeList = new ArrayList<>();
                                        typeList.add(mBusArea);

                                        mBusArea = typeList.toString();
                                        busChoseList.add(getString(R.string.type_all));
                                    } else {
                                        mEtBusArea.setText(busStr);
                                        // Each name goes into both the working and the committed
                                        // field lists, so busAreaView ticks the rows whose titles
                                        // match. mBusArea then reads, for example, "[A, B]".
                                        for (int i = 0; i < busAreaArray.length(); i++) {
                                            busChoseItem.add(busAreaArray.get(i));
                                        }
                                        busChoseList.addAll(busChoseItem);
                                        mBusArea = busChoseList.toString();
                                    }

                                    //采购单位
                                    JSONArray purArray = dataJson.getJSONArray("biddingType");
                                    // Filled the same way as the fields, without an "all" case.
                                    // mPurchaser becomes List.toString text such as "[A, B]",
                                    // which purchaserView uses to tick matching rows.
                                    String purStr = purArray.toString().replace("[", "").replace("]", "").replace("\"", "").replace(",", "、");
                                    mEtPurchaser.setText(purStr);
                                    for (int i = 0; i < purArray.length(); i++) {
                                        purChoseItem.add(purArray.get(i));
                                    }
                                    purChoseList.addAll(purChoseItem);

                                    mPurchaser = purChoseList.toString();


                                    //预算
                                    mMinPrice = dataJson.getString("budgetStart");
                                    if (Utils.isNotEmptyStr(mMinPrice)) {
                                        if (!"0".equals(mMinPrice)) {
                                            mEtMin.setText(mMinPrice);
                                        }
                                    }
                                    mHighest = dataJson.getString("budgetEnd");
                                    if (Utils.isNotEmptyStr(mHighest)) {
                                        if (!"0".equals(mHighest)) {
                                            mEtHighest.setText(mHighest);
                                        }
                                    }


                                    //中标单位
                                    JSONArray resultArray = dataJson.getJSONArray("purchaser");
                                    if (resultArray != null && resultArray.length() > 0) {
                                        for (int i = 0; i < resultArray.length(); i++) {
                                            mResultData.add(resultArray.get(i));
                                        }

                                        mBidWinner = mResultData.toString();
                                        if (mResultData != null && mResultData.size() > 0) {
                                            // String.join needs API 26. On older versions
                                            // tvBidWinner is not filled and the tip view stays as
                                            // it was.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                String resultStr = String.join("、", mResultData);
                                                tvBidWinner.setText(resultStr);
                                                tvBidWinner.setVisibility(View.VISIBLE);
                                                tvBidWinTip.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        mBidWinner = "";
                                        tvBidWinner.setVisibility(View.GONE);
                                        tvBidWinTip.setVisibility(View.VISIBLE);
                                    }


                                    // The bidding tip follows whether tvBidWinTip is hidden, the
                                    // same rule onActivityResult applies.
                                    if (tvBidWinTip.getVisibility() == View.GONE) {
                                        tvBiddingTip.setText(getString(R.string.bus_cus_tip7));
                                    } else {
                                        tvBiddingTip.setText(getString(R.string.bus_cus_tip5));
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    String ex = "e===" + e.getMessage();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                }
            }
        });
    }


    //采购单位、商机领域、业务领域
    public void getPurInfo() {

        // Posts an empty form with the bearer header and shows no loading dialog, so the screen
        // stays usable while the options load.
        RequestBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/bidding/pub/select/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The lists are cleared on the worker thread and refilled later on the UI
                    // thread. A dialog opened in between shows fewer rows or none.
                    mBusAreaData.clear();
                    mPurData.clear();
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // sys_ten_type labels become the purchaser options. sys_org_field
                                // labels follow a leading "all" entry in mBusAreaData, which keeps
                                // "all" at row 0.
                                JSONArray sysPurArray = jsonObject1.getJSONArray("sys_ten_type");
                                for (int i = 0; i < sysPurArray.length(); i++) {
                                    JSONObject sysPurJson = sysPurArray.getJSONObject(i);
                                    mBdBean = new BusDzBean();
                                    mBdBean.setTitle(sysPurJson.getString("label"));
                                    mPurData.add(mBdBean);

                                }

                                JSONArray sysBusArray = jsonObject1.getJSONArray("sys_org_field");
                                mBdBean = new BusDzBean();
                                mBdBean.setTitle(getString(R.string.type_all));
                                mBusAreaData.add(mBdBean);
                                for (int i = 0; i < sysBusArray.length(); i++) {
                                    JSONObject sysBusJson = sysBusArray.getJSONObject(i);
                                    mBdBean = new BusDzBean();
                                    mBdBean.setTitle(sysBusJson.getString("label"));
                                    mBusAreaData.add(mBdBean);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                }

            }
        });

    }


    //业务领域
    public void busAreaView() {
        // Builds a new bottom-anchored dialog on every call, sized from the display. Row ticks are
        // restored from the lists, not from an earlier dialog.
        mBusAreaDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.bus_dz_dialog, null);
        mBusAreaDialog.setContentView(contentView);
        Window mWindow = mBusAreaDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getWidth();
        params.width = width;
        params.height = height;
        mWindow.setAttributes(params);


        RecyclerView rvType = contentView.findViewById(R.id.rv_bus_dz_list);
        rvType.setLayoutManager(new LinearLayoutManager(this));

        TextView tvCancel = contentView.findViewById(R.id.tv_bus_dz_cancel);
        tvCancel.setOnClickListener(this);

        TextView tvSubmit = contentView.findViewById(R.id.tv_bus_dz_submit);

        TextView tvTitle = contentView.findViewById(R.id.tv_bus_dz_title);
        tvTitle.setText(getString(R.string.bus_dz_field));


        // One row per mBusAreaData entry. A row starts ticked when its title equals an entry of
        // busChoseList, and the visibility of its check view is the state the click handler later
        // reads.
        LinearLayout li_busContent = contentView.findViewById(R.id.li_bus_dz);
        for (int i = 0; i < mBusAreaData.size(); i++) {
            View tvView = LayoutInflater.from(this).inflate(R.layout.bus_dz_item, null);
            TextView tvName = tvView.findViewById(R.id.tv_bus_dz_name);
            TextView cbBus = tvView.findViewById(R.id.cb_bus_dz);

            tvName.setText(mBusAreaData.get(i).getTitle());
            li_busContent.addView(tvView);

            if (busChoseList != null) {
                for (int k = 0; k < busChoseList.size(); k++) {
                    if (mBusAreaData.get(i).getTitle().equals(busChoseList.get(k))) {
                        cbBus.setVisibility(View.VISIBLE);
                        tvName.setTextColor(getColor(R.color.home_top_blue));
                    }
                }
            }


            int finalI = i;
            tvView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    // Only the tapped row (j == finalI) is toggled: it is added to or removed from
                    // the working list busChoseItem, and its check view and text colour flip with
                    // it.
                    for (int j = 0; j < li_busContent.getChildCount(); j++) {
                        tvChoseTitle = li_busContent.getChildAt(j).findViewById(R.id.tv_bus_dz_name);
                        tvChoseCheck = li_busContent.getChildAt(j).findViewById(R.id.cb_bus_dz);

                        if (j == finalI) {
                            if (tvChoseCheck.getVisibility() == View.GONE) {
                                busChoseItem.add(tvChoseTitle.getText());
                                tvChoseCheck.setVisibility(View.VISIBLE);
                                tvChoseTitle.setTextColor(getColor(R.color.home_top_blue));
                            } else {
                                busChoseItem.remove(tvChoseTitle.getText());
                                tvChoseCheck.setVisibility(View.GONE);
                                tvChoseTitle.setTextColor(getColor(R.color.find_test_jgtj));
                            }
                        }

                    }

                    // Row 0 is "all". If "all" is in the working list after the toggle, the list
                    // is reduced to "all" alone and rows 1 onward are unticked; working [A, B]
                    // followed by tapping "all" gives [all].
                    if (finalI == 0) {
                        for (int m = 0; m < busChoseItem.size(); m++) {
                            if (busChoseItem.get(m).equals(getString(R.string.type_all))) {
                                busChoseItem.clear();
                                busChoseItem.add(getString(R.string.type_all));
                                break;
                            }
                        }
                        for (int m = 1; m < li_busContent.getChildCount(); m++) {

                            TextView cbItem = li_busContent.getChildAt(m).findViewById(R.id.cb_bus_dz);
                            cbItem.setVisibility(View.GONE);

                            TextView tvItem = li_busContent.getChildAt(m).findViewById(R.id.tv_bus_dz_name);
                            tvItem.setTextColor(getColor(R.color.find_test_jgtj));
                        }

                    } else {
                        // Tapping any other row removes "all" from the working list and unticks
                        // row 0, so "all" and specific fields are not committed together.
                        for (int n = 0; n < busChoseItem.size(); n++) {
                            if (busChoseItem.get(n).equals(getString(R.string.type_all))) {
                                busChoseItem.remove(n);
                                break;
                            }
                        }
                        TextView cbFirst = li_busContent.getChildAt(0).findViewById(R.id.cb_bus_dz);
                        cbFirst.setVisibility(View.GONE);

                        TextView tvFirst = li_busContent.getChildAt(0).findViewById(R.id.tv_bus_dz_name);
                        tvFirst.setTextColor(getColor(R.color.find_test_jgtj));
                    }


                }
            });
        }


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only submit copies the working list into the committed one. Cancel goes through
                // onClick, which just dismisses, so busChoseList stays as it was.
                busChoseList.clear();
                busChoseList.addAll(busChoseItem);

                if (busChoseList.size() > 0) {
                    if (busChoseList.contains(getString(R.string.type_all))) {
                        // "all" is stored as "[0]", the JSON array text busDzSubmit parses for
                        // businessArea.
                        mBusArea = "0";
                        List<String> typeList = new ArrayList<>();
                        typeList.add(mBusArea);

                        mBusArea = typeList.toString();
                        mEtBusArea.setText(getString(R.string.type_all));
                    } else {
                        // [A, B] gives mBusArea "[A, B]" and field text "A、 B", because only the
                        // comma is replaced and the space stays.
                        mBusArea = busChoseList.toString();
                        mEtBusArea.setText(mBusArea.replace("[", "").replace("]", "").replace(",", "、"));
                    }


                } else {
                    // An empty selection clears the field but leaves mBusArea as it was.
                    // busReleaseClick rejects an empty busChoseList before submitting.
                    mEtBusArea.setText("");
                }

                if (mBusAreaDialog != null) {
                    mBusAreaDialog.dismiss();
                }
            }
        });

        mBusAreaDialog.setCancelable(true);
        mBusAreaDialog.show();
    }


    //选择采购类型
    public void purchaserView() {
        // Works like busAreaView, but there is no "all" row, so any combination of purchaser types
        // can be ticked.
        mPurchaserDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.bus_dz_dialog, null);
        mPurchaserDialog.setContentView(contentView);
        Window mWindow = mPurchaserDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getWidth();
        params.width = width;
        params.height = height;
        mWindow.setAttributes(params);


        RecyclerView rvType = contentView.findViewById(R.id.rv_bus_dz_list);
        rvType.setLayoutManager(new LinearLayoutManager(this));

        TextView tvCancel = contentView.findViewById(R.id.tv_bus_dz_cancel);
        tvCancel.setOnClickListener(this);

        TextView tvSubmit = contentView.findViewById(R.id.tv_bus_dz_submit);

        TextView tvTitle = contentView.findViewById(R.id.tv_bus_dz_title);
        tvTitle.setText(getString(R.string.bus_dz_cgr_type));


        LinearLayout li_busContent = contentView.findViewById(R.id.li_bus_dz);
        for (int i = 0; i < mPurData.size(); i++) {
            View tvView = LayoutInflater.from(this).inflate(R.layout.bus_dz_item, null);
            TextView tvName = tvView.findViewById(R.id.tv_bus_dz_name);
            TextView cbBus = tvView.findViewById(R.id.cb_bus_dz);

            tvName.setText(mPurData.get(i).getTitle());
            li_busContent.addView(tvView);

            // Ticks each row whose title equals an entry of purChoseList, so the committed choice
            // shows again when the dialog reopens.
            if (purChoseList != null) {
                for (int k = 0; k < purChoseList.size(); k++) {
                    if (mPurData.get(i).getTitle().equals(purChoseList.get(k))) {
                        cbBus.setVisibility(View.VISIBLE);
                        tvName.setTextColor(getColor(R.color.home_top_blue));
                    }
                }
            }


            int finalI = i;
            tvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < li_busContent.getChildCount(); j++) {
                        tvChoseTitle = li_busContent.getChildAt(j).findViewById(R.id.tv_bus_dz_name);
                        tvChoseCheck = li_busContent.getChildAt(j).findViewById(R.id.cb_bus_dz);

                        if (j == finalI) {
                            if (tvChoseCheck.getVisibility() == View.GONE) {
                                purChoseItem.add(tvChoseTitle.getText());
                                tvChoseCheck.setVisibility(View.VISIBLE);
                                tvChoseTitle.setTextColor(getColor(R.color.home_top_blue));
                            } else {
                                purChoseItem.remove(tvChoseTitle.getText());
                                tvChoseCheck.setVisibility(View.GONE);
                                tvChoseTitle.setTextColor(getColor(R.color.find_test_jgtj));
                            }
                        }

                    }


                }
            });
        }


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Commits the working list on submit. Empty clears the field and leaves mPurchaser
                // unchanged, though busReleaseClick blanks mPurchaser when the field is empty in
                // edit mode.
                purChoseList.clear();
                purChoseList.addAll(purChoseItem);
                if (purChoseList.size() > 0) {
                    mPurchaser = purChoseList.toString();
                    mEtPurchaser.setText(mPurchaser.replace("[", "").replace("]", "").replace(",", "、"));

                } else {
                    mEtPurchaser.setText("");
                }

                if (mPurchaserDialog != null) {
                    mPurchaserDialog.dismiss();
                }
            }
        });

        mPurchaserDialog.setCancelable(true);
        mPurchaserDialog.show();
    }


    //提交
    public void busDzSubmit() {
        JSONObject jsonObject = new JSONObject();
        try {

            // Request keys: keyWorld holds the title, businessArea the fields, biddingType the
            // purchaser types, region the codes, budgetStart and budgetEnd the budget, purchaser
            // the bid winners, and id the record being edited. Each optional key is added only
            // when Utils.isNotEmptyStr accepts its value.
            jsonObject.put("keyWorld", mDzTitle);
            // new JSONArray parses the List.toString text held in mBusArea. Any exception goes to
            // the catch below and no request is sent.
            jsonObject.put("businessArea", new JSONArray(mBusArea));

            if (Utils.isNotEmptyStr(mPurchaser)) {
                jsonObject.put("biddingType", new JSONArray(mPurchaser));
            }

            if (Utils.isNotEmptyStr(mArea)) {
                // "11,1201" becomes the JSON array ["11","1201"], with each code sent as a string.
                List list = Arrays.asList(mArea.split(","));
                List listArr = new ArrayList(list);
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < listArr.size(); i++) {
                    jsonArray.put(listArr.get(i));
                }
                jsonObject.put("region", jsonArray);
            }

            // The budget bounds are sent as the trimmed field text, as strings, not numbers.
            if (Utils.isNotEmptyStr(mMinPrice)) {
                jsonObject.put("budgetStart", mMinPrice);
            }
            if (Utils.isNotEmptyStr(mHighest)) {
                jsonObject.put("budgetEnd", mHighest);
            }

            if (Utils.isNotEmptyStr(mBidWinner)) {
                // The bid winners from mBidWinner go under the "purchaser" key, while the
                // purchaser types went under biddingType above.
                jsonObject.put("purchaser", new JSONArray(mBidWinner));
            }


            if (Utils.isNotEmptyStr(mBusId)) {
                jsonObject.put("id", mBusId);
            }


            // Reached only when every put above succeeded.
            sugSubmit(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            String submitExLog = "ee------------" + e.getMessage();

        }

    }


    public void sugSubmit(String info) {
        // Shows the loading dialog and posts the JSON with the JSON media type from the base class
        // and the bearer header. Only an HTTP success dismisses the dialog.
        Utils.showDialog(this);

        RequestBody body = RequestBody.create(JSON, info);
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/bidding/customized/save")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // The body carries code and msg, and only code 200 counts as
                                // saved. Parse errors are swallowed, leaving the screen open.
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {


                                    // Snapshot of the saved values under fixed keys, which
                                    // busReleaseClick reads to detect changes. mKeyword takes part
                                    // only in this snapshot and is not part of the request.
                                    Utils.writeStringData(BusOppCusActivity.this, "bus_title", mDzTitle);
                                    Utils.writeStringData(BusOppCusActivity.this, "bus_area", mArea);
                                    Utils.writeStringData(BusOppCusActivity.this, "bus_min_price", mMinPrice);
                                    Utils.writeStringData(BusOppCusActivity.this, "bus_max_price", mHighest);
                                    Utils.writeStringData(BusOppCusActivity.this, "bus_ly", mBusArea);
                                    Utils.writeStringData(BusOppCusActivity.this, "bus_cgr", mPurchaser);
                                    Utils.writeStringData(BusOppCusActivity.this, "bus_keyword", mKeyword);
                                    Utils.writeStringData(BusOppCusActivity.this, "bus_company", mBidWinner);


                                    // The toast wording depends on whether mBusId passes
                                    // Utils.isNotEmptyStr.
                                    if (Utils.isNotEmptyStr(mBusId)) {
                                        ToastUtils.showShort(BusOppCusActivity.this, getString(R.string.bus_opp_cus_tip10));
                                    } else {
                                        ToastUtils.showShort(BusOppCusActivity.this, getString(R.string.bus_opp_cus_tip9));
                                    }
                                    // The screen closes only on code 200. Any other code shows the
                                    // server's msg and keeps the screen open for another try.
                                    finish();
                                } else {
                                    ToastUtils.showShort(BusOppCusActivity.this, msg);
                                }

                            } catch (Exception e) {

                            }
                        }
                    });

                } else {
                    String fail = "失败-----" + response.message();
                }
            }
        });

    }

    /**
     * Set to 1 when a region row is ticked and to -1 when it is unticked, in the group panes built
     * by busAreaChose.
     */
    public int mIsOtherVisible;


    //保存提交
    @SuppressLint("SetTextI18n")
    public void busReleaseClick(View view) {
        // Ignores a click that Utils.isFastDoubleClick reports as a quick repeat, so one tap
        // cannot queue two submits.
        if (Utils.isFastDoubleClick()) {
            return;
        }

        // Change detection runs only when Utils.isNotEmptyStr accepts mBusId. Each field is compared
        // with the snapshot saved by sugSubmit. If a read returns null, equals throws and the
        // catch leaves mIsChanged as it was.
        if (Utils.isNotEmptyStr(mBusId)) {
            try {
                String busTitle = Utils.readStringData(this, "bus_title");
                String busArea = Utils.readStringData(this, "bus_area");
                String busMinPrice = Utils.readStringData(this, "bus_min_price");
                String busMaxPrice = Utils.readStringData(this, "bus_max_price");
                String busField = Utils.readStringData(this, "bus_ly");
                String busPurchaser = Utils.readStringData(this, "bus_cgr");
                String busKey = Utils.readStringData(this, "bus_keyword");
                String busCompany = Utils.readStringData(this, "bus_company");


                // The fields are read untrimmed for the comparison and read again, trimmed, below
                // before validation.
                mDzTitle = mEtTitle.getText().toString();
                mMinPrice = mEtMin.getText().toString();
                mHighest = mEtHighest.getText().toString();


                if (!busTitle.equals(mDzTitle) || !busArea.equals(mArea) || !busMinPrice.equals(mMinPrice) || !busMaxPrice.equals(mHighest) || !busField.equals(mBusArea) || !busPurchaser.equals(mPurchaser) || !busKey.equals(mKeyword) || !busCompany.equals(mBidWinner)) {
                    mIsChanged = 1;
                }

            } catch (Exception ex) {
                String changedExLog = "mIsChanged==ex=====" + mIsChanged + ex.getMessage();
            }

            // An empty purchaser field counts as a change and blanks mPurchaser, so busDzSubmit
            // then leaves biddingType out.
            if (!Utils.isNotEmptyStr(mEtPurchaser.getText().toString().trim())) {
                mPurchaser = "";
                mIsChanged = 1;
            }


            String changedLog = "mIsChanged=======" + mIsChanged;

            // In edit mode with nothing changed, the method stops here and shows a toast instead
            // of submitting.
            if (mIsChanged != 1) {
                ToastUtils.showShort(this, getString(R.string.bidding_edit_no_change));
                return;
            }

        }

        mDzTitle = mEtTitle.getText().toString().trim();
        mMinPrice = mEtMin.getText().toString().trim();
        mHighest = mEtHighest.getText().toString().trim();


        // Checks run in order: the title, then the committed regions in choseAllIdList, then the
        // committed fields in busChoseList; the first that fails shows its toast. Purchasers,
        // budget, keywords and winners are optional.
        if (TextUtils.isEmpty(mDzTitle)) {
            ToastUtils.showShort(this, getString(R.string.bus_dz_add_tip));
            return;
        } else if (choseAllIdList.size() == 0) {
            ToastUtils.showShort(this, getString(R.string.bus_opp_cus_tip7));
            return;
        } else if (busChoseList.size() == 0) {
            ToastUtils.showShort(this, getString(R.string.bus_opp_cus_tip8));
            return;
        }

        // Rejects a bound of zero: min "0" is refused, and so is min "100" with max "0". An empty
        // or non-numeric field makes parseInt throw, and the catch skips this check, so submission
        // goes ahead.
        try {
            int minBudget = Integer.parseInt(mMinPrice);
            if (minBudget == 0 || Integer.parseInt(mHighest) == 0) {
                ToastUtils.showShort(this, getString(R.string.bus_dz_ys_tip));
                return;
            }
        } catch (Exception e) {

        }


        busDzSubmit();


    }


    //提交关键字
    public String mKeyword = "";

    /**
     * Unless isLongClick is set, clears the chip row first so getKeyWords can redraw every keyword
     * once. The trimmed input is added while fewer than 10 keywords exist; otherwise a toast is
     * shown.
     */
    @SuppressLint("InflateParams")
    public void keywordAdd(boolean isLongClick) {
        if (!isLongClick) {
            if (mWwvKeyword != null) {
                mWwvKeyword.removeAllViews();
            }
        }

        mEtKey.setVisibility(View.VISIBLE);
        String dzKey = mEtKey.getText().toString().trim();

        if (!TextUtils.isEmpty(dzKey)) {
            if (mKeywordData.size() >= 10) {
                ToastUtils.showShort(this, getString(R.string.bus_dz_add_tip3));
            } else {
                mKeywordData.add(dzKey);
                mKeyword = mKeywordData.toString();
            }
            mWwvKeyword.setVisibility(View.VISIBLE);
            // The input is cleared even when the 10-keyword limit rejected it.
            mEtKey.setText("");
        }
        // Redraws the chips from mKeywordData. With isLongClick true the row was not cleared, so
        // the redrawn chips are appended to the existing ones.
        getKeyWords();
    }

    //获取关键字
    @SuppressLint("InflateParams")
    public void getKeyWords() {
        // Passes the keyword list to Utils.removeDuplicate, then inflates one chip per keyword in
        // list order, which keeps chip index j equal to keyword index j.
        Utils.removeDuplicate(mKeywordData);
        if (mKeywordData.size() > 0) {
            for (int i = 0; i < mKeywordData.size(); i++) {
                mKeywordView = LayoutInflater.from(this).inflate(R.layout.bus_dz_keywords_item, null);
                TextView tvName = mKeywordView.findViewById(R.id.tv_dz_keywords);
                ImageView tvRemove = mKeywordView.findViewById(R.id.tv_dz_remove);

                tvName.setText(mKeywordData.get(i));
                mWwvKeyword.addView(mKeywordView);


                // On each pass, every chip added so far gets a new remove listener. The last pass
                // sets the final listeners, each holding its chip's index.
                for (int j = 0; j < mWwvKeyword.getChildCount(); j++) {
                    TextView tvKeyword = mWwvKeyword.getChildAt(j).findViewById(R.id.tv_dz_keywords);
                    ImageView imgRemove = mWwvKeyword.getChildAt(j).findViewById(R.id.tv_dz_remove);

                    int finalJ = j;
                    imgRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                // Removes the keyword and the chip at the same index, then
                                // rebuilds mKeyword from the remaining list.
                                mKeywordData.remove(finalJ);
                                mWwvKeyword.removeViewAt(finalJ);


                                List<String> removeDuplicateList = mKeywordData;
                                Utils.removeDuplicate(removeDuplicateList);
                                mKeywordData = removeDuplicateList;
                                mKeyword = mKeywordData.toString();
                            } catch (Exception e) {
                                String end = "删除异常----" + e.getMessage();
                            }
                        }
                    });
                }
            }
        }


        String str = "mKeywordData-------------" + mWwvKeyword.getChildCount();
    }


    /**
     * 子线程解析地址
     */
    public Thread thread;

    /**
     * 初始化json数据
     */
    public final void initJsonData() {
        // Runs on the worker thread. It parses the nested province, city and area entries in
        // city.json and fills mProvinceMap, mCityMap and mAreaMap with code-to-name entries, which
        // getBusEditInfo uses to name saved region codes.
        String areaJson = FileSaveUtils.loadDataFromPrivateFile(this, "city.json");
        ArrayList<CityPickBean> cityData = parseData(areaJson);

        for (int i = 0; i < cityData.size(); i++) {
            mProvinceMap.put(cityData.get(i).getValue(), cityData.get(i).getLabel());
            //遍历该省份的所有城市
            ArrayList<String> cityStrList = new ArrayList<>();
            ArrayList<String> cityCodeList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaStrListAll = new ArrayList<>();
            ArrayList<ArrayList<String>> areaCodeListAll = new ArrayList<>();
            for (int j = 0; j < cityData.get(i).getChildren().size(); j++) {
                String cityLabel = cityData.get(i).getChildren().get(j).getLabel();
                cityStrList.add(cityLabel);
                String cityValue = cityData.get(i).getChildren().get(j).getValue();
                cityCodeList.add(cityValue);
                mCityMap.put(cityValue, cityLabel);
                //遍历该城市的所有地区
                ArrayList<String> areaStrList = new ArrayList<>();
                ArrayList<String> areaCodeList = new ArrayList<>();

                // A city with no children adds null placeholders to the local lists and
                // contributes nothing to mAreaMap.
                if (cityData.get(i).getChildren().get(j).getChildren() == null || cityData.get(i).getChildren().get(j).getChildren().size() == 0) {
                    areaStrList.add(null);
                    areaCodeList.add(null);
                } else {    //该城市对应地区所有数据
                    for (int k = 0; k < cityData.get(i).getChildren().get(j).getChildren().size(); k++) {
                        String threeLabel = cityData.get(i).getChildren().get(j).getChildren().get(k).getLabel();
                        String threeValue = cityData.get(i).getChildren().get(j).getChildren().get(k).getValue();
                        areaStrList.add(threeLabel);
                        areaCodeList.add(threeValue);
                        mAreaMap.put(threeValue, threeLabel);
                    }
                }
                areaStrListAll.add(areaStrList);
                areaCodeListAll.add(areaCodeList);
            }
        }
        // mHandler acts only on message 1, so this message and message 3 from parseData have no
        // effect here.
        mHandler.sendEmptyMessage(2);
    }


    /**
     * 解析省市区数据
     */
    public ArrayList<CityPickBean> parseData(String result) {

        // Converts each array element with Gson. On an exception, the beans parsed before the
        // failure are returned and message 3 is sent.
        ArrayList<CityPickBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);

            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.optJSONObject(i);
                CityPickBean provinceBean = gson.fromJson(jsonObject.toString(), CityPickBean.class);
                detail.add(provinceBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return detail;
    }


    //中标单位
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request 102, which the ll_bid_winner case in onClick starts, and only when
        // the result is RESULT_OK.
        if (resultCode == RESULT_OK && (requestCode == 102)) {
            //中标单位

            try {
                // Replaces the list with the one BidWinnerActivity returned. If the extra is
                // missing, the size call throws and the empty catch leaves the views as they were.
                mResultData = data.getCharSequenceArrayListExtra("bid_winner_back");
                String dataStr = "mResultData===" + mResultData.size();
                if (mResultData != null && mResultData.size() > 0) {
                    // Mode 1 is passed to BidWinnerAdapter. Its meaning is decided inside that
                    // adapter.
                    mAdapter = new BidWinnerAdapter(this, mResultData, 1);
                    mRvBidWin.setAdapter(mAdapter);
                    mBidWinner = mResultData.toString();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String resultStr = String.join("、", mResultData);
                        tvBidWinner.setText(resultStr);
                        tvBidWinner.setVisibility(View.VISIBLE);
                        tvBidWinTip.setVisibility(View.GONE);
                    }
                } else {
                    // No winners clears mBidWinner, so the "purchaser" key is omitted, and shows
                    // the empty-state tip.
                    mBidWinner = "";
                    tvBidWinner.setVisibility(View.GONE);
                    tvBidWinTip.setVisibility(View.VISIBLE);
                }

                if (tvBidWinTip.getVisibility() == View.GONE) {
                    tvBiddingTip.setText(getString(R.string.bus_cus_tip7));
                } else {
                    tvBiddingTip.setText(getString(R.string.bus_cus_tip5));
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * The no-argument Handler attaches to the looper of the thread that creates the activity, so
     * messages are handled on the main thread. Only message 1 is acted on, and the null check on
     * thread starts the parser once.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (thread == null) {//如果已创建就不再重新创建子线程了
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    });
                    thread.start();
                }
            }
        }
    };

    /**
     * Region groups for the dialog's left column. Each group carries its rightList of entries, and
     * the list is rebuilt from city_with_all.json on every open.
     */
    public List<AddressBean> mLeftData = new ArrayList<>();
    public AddressBean mLBean, mRBean;
    public List<AddressBean> childList;
    public List<AddressBean> mRightData = new ArrayList<>();
    /**
     * choseItemIdList is the working region selection changed by taps; choseAllIdList is the
     * committed one, replaced only on submit. Both keep their contents across dialog openings.
     */
    public List<AddressBean> choseItemIdList = new ArrayList<>();
    public List<AddressBean> choseAllIdList = new ArrayList<>();
    public TextView mTvAdsCount;

    /**
     * 1 while the click being handled belongs to group 0, which enables the special handling of
     * code "0" in the group-pane handler.
     */
    public int mIsFirstVisible = -1;

    //选择地区
    @SuppressLint("SetTextI18n")
    public void busAreaChose() {
        // Reads city_with_all.json on every call. Exceptions are swallowed, so whatever groups
        // were built before a failure are still shown.
        try {
            mLeftData.clear();

            String areaJson = FileSaveUtils.loadDataFromPrivateFile(this, "city_with_all.json");
            JSONArray array = new JSONArray(areaJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                mLBean = new AddressBean();
                mLBean.setRegion(jsonObject.getString("value"));
                String str = jsonObject.getString("label");
                mLBean.setAddress(str);
                JSONArray childArray;
                childList = new ArrayList<>();
                if (jsonObject.has("children")) {

                    // A group with children gets a leading "all" entry that carries the group's
                    // own code, unless the group's code is one of those listed. Groups without
                    // children get an empty rightList.
                    String firstId = jsonObject.getString("value");
                    mRBean = new AddressBean();
                    mRBean.setRegion(jsonObject.getString("value"));
                    mRBean.setAddress(getString(R.string.type_all));
                    if (!firstId.equals("0") && !firstId.equals("11") && !firstId.equals("12") && !firstId.equals("31") && !firstId.equals("50") && !firstId.equals("71") && !firstId.equals("81") && !firstId.equals("82")) {
                        childList.add(mRBean);
                    }
                    mLBean.setRightList(childList);

                    childArray = jsonObject.getJSONArray("children");

                    for (int j = 0; j < childArray.length(); j++) {
                        JSONObject childJson = childArray.getJSONObject(j);
                        mRBean = new AddressBean();
                        mRBean.setAddress(childJson.getString("label"));
                        mRBean.setRegion(childJson.getString("value"));
                        childList.add(mRBean);
                    }
                }
                mLBean.setRightList(childList);

                mLeftData.add(mLBean);
            }

        } catch (Exception ex) {

        }


        // Same bottom dialog layout as the other pickers. Here the right-hand scroll pane is made
        // visible, giving a two-column picker.
        mAreaDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.bus_dz_dialog, null);
        mAreaDialog.setContentView(contentView);
        Window mWindow = mAreaDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getWidth();
        params.width = width;
        params.height = height;
        mWindow.setAttributes(params);


        TextView tvAreaTitle = contentView.findViewById(R.id.tv_bus_dz_title);
        tvAreaTitle.setText(getString(R.string.bus_dz_address1));

        TextView tvCancel = contentView.findViewById(R.id.tv_bus_dz_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAreaDialog.dismiss();
            }
        });

        TextView tvSubmit = contentView.findViewById(R.id.tv_bus_dz_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Commits the working list and joins it: {11, A} and {1201, B} give id ",11,1201"
                // and address "、A、B". substring(1) then drops the leading separator, leaving
                // "11,1201" and "A、B".
                choseAllIdList.clear();
                choseAllIdList.addAll(choseItemIdList);

                String id = "";
                String address = "";
                if (choseAllIdList != null && choseAllIdList.size() > 0) {
                    for (int i = 0; i < choseAllIdList.size(); i++) {
                        address = address + "、" + choseAllIdList.get(i).getAddress();
                        id = id + "," + choseAllIdList.get(i).getRegion();
                    }
                    if (Utils.isNotEmptyStr(id)) {
                        mArea = id.substring(1);
                    }

                    if (Utils.isNotEmptyStr(address)) {
                        mEtArea.setText(address.substring(1));
                    }

                } else {
                    // An empty selection clears the field but leaves mArea unchanged.
                    // busReleaseClick rejects the save because choseAllIdList is empty.
                    mEtArea.setText("");
                }

                mAreaDialog.dismiss();
            }
        });


        LinearLayout llLeft = contentView.findViewById(R.id.li_bus_dz);
        llLeft.setBackgroundColor(getColor(R.color.search_line));


        NestedScrollView nsAddress = contentView.findViewById(R.id.ns_address);
        nsAddress.setVisibility(View.VISIBLE);
        LinearLayout llRight = contentView.findViewById(R.id.li_bus_address);
        llRight.setBackgroundColor(getColor(R.color.white));


        if (llLeft != null) {
            llLeft.removeAllViews();
        }

        // The dialog opens with group 0 highlighted and its entries in the right pane. These
        // handlers serve that first pane until another group is tapped.
        mRightData = mLeftData.get(0).getRightList();
        for (int i = 0; i < mRightData.size(); i++) {
            View tvView = LayoutInflater.from(this).inflate(R.layout.bus_dz_address_item, null);
            TextView tvName = tvView.findViewById(R.id.tv_bus_address_dz_name);
            CheckBox cbBus = tvView.findViewById(R.id.cb_bus_address_dz);

            tvName.setText(mRightData.get(i).getAddress());
            llRight.addView(tvView);

            // An entry starts ticked when its region code equals a chosen one. The list is passed
            // to Utils.removeDuplicate1 before matching.
            if (choseItemIdList != null && choseItemIdList.size() > 0) {
                String choseCountLog = "choseItemIdList========" + choseItemIdList.size();
                Utils.removeDuplicate1(choseItemIdList);
                String dedupCountLog = "choseItemIdList===23=====" + choseItemIdList.size();
                for (int k = 0; k < choseItemIdList.size(); k++) {
                    if (choseItemIdList.get(k).getRegion().equals(mRightData.get(i).getRegion())) {
                        cbBus.setVisibility(View.VISIBLE);
                        tvName.setTextColor(getColor(R.color.home_top_blue));
                    }
                }
            }

            int finalJ = i;
            tvView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"SetTextI18n", "CutPasteId"})
                @Override
                public void onClick(View view) {


                    TextView tvPoint = llLeft.getChildAt(0).findViewById(R.id.tv_chose_point);

                    for (int j = 0; j < llRight.getChildCount(); j++) {
                        TextView tvItem = llRight.getChildAt(j).findViewById(R.id.tv_bus_address_dz_name);
                        CheckBox cbAddress = llRight.getChildAt(j).findViewById(R.id.cb_bus_address_dz);


                        if (j == finalJ) {
                            if (cbAddress.getVisibility() == View.GONE) {

                                // Ticking is allowed only while fewer than 10 regions are chosen.
                                // With 10 already chosen, the tap shows a toast and nothing
                                // changes.
                                if (choseItemIdList.size() < 10) {
                                    tvItem.setTextColor(getColor(R.color.home_top_blue));
                                    cbAddress.setVisibility(View.VISIBLE);
                                    choseItemIdList.add(mRightData.get(finalJ));
                                } else {
                                    ToastUtils.showShort(BusOppCusActivity.this, getString(R.string.bus_dz_chose3));
                                }

                            } else {
                                tvItem.setTextColor(getColor(R.color.find_test_jgtj));
                                cbAddress.setVisibility(View.GONE);
                                String rightRegionLog = "finalJ===" + finalJ + "mRightData.get(finalJ)===" + mRightData.get(finalJ).getRegion();
                                if (choseItemIdList != null && choseItemIdList.size() > 0) {
                                    for (int item = 0; item < choseItemIdList.size(); item++) {
                                        // Unticking removes the first chosen code equal to this
                                        // row's.
                                        if (choseItemIdList.get(item).getRegion().equals(mRightData.get(finalJ).getRegion())) {
                                            choseItemIdList.remove(choseItemIdList.get(item));
                                            break;
                                        }
                                    }
                                }

                            }
                        }

                    }

                    if (choseItemIdList != null && choseItemIdList.size() > 0) {
                        Utils.removeDuplicate1(choseItemIdList);
                        for (int m = 0; m < choseItemIdList.size(); m++) {

                            // The dot on group 0's left row is set from the chosen codes that
                            // start with group 0's code.
                            if (choseItemIdList.get(m).getRegion().startsWith(mLeftData.get(0).getRegion())) {
                                tvPoint.setVisibility(View.VISIBLE);
                            } else {
                                tvPoint.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        tvPoint.setVisibility(View.GONE);
                    }


                    // If code "0" is chosen, the selection collapses to group 0's first right
                    // entry alone, and every left dot is then hidden.
                    for (int k = 0; k < choseItemIdList.size(); k++) {
                        if (choseItemIdList.get(k).getRegion().equals("0")) {
                            choseItemIdList.clear();
                            choseItemIdList.add(mLeftData.get(0).getRightList().get(0));
                            break;
                        }
                    }


                    for (int j = 0; j < llLeft.getChildCount(); j++) {
                        TextView tvPointInit = llLeft.getChildAt(j).findViewById(R.id.tv_chose_point);
                        tvPointInit.setVisibility(View.GONE);
                    }


                    // The title shows the count against the limit, for example "(3/10)" with three
                    // regions chosen.
                    String tv = getString(R.string.bus_dz_address) + "(" + choseItemIdList.size() + "/10)";
                    tvAreaTitle.setText(tv);


                }
            });


        }


        // One left row per group, with row 0 highlighted to match the initial right pane.
        for (int i = 0; i < mLeftData.size(); i++) {
            if (i == 0) {
                mIsFirstVisible = 1;
            } else {
                mIsFirstVisible = -1;
            }
            View tvView = LayoutInflater.from(this).inflate(R.layout.bus_dz_item, null);
            TextView tvLeft = tvView.findViewById(R.id.tv_bus_dz_name);
            tvLeft.setText(mLeftData.get(i).getAddress());


            llLeft.addView(tvView);


            if (i == 0) {
                tvView.setBackgroundColor(getColor(R.color.white));//用于第一次显示page页面的时候，默认选中第一个
                tvLeft.setTextColor(getColor(R.color.home_top_blue));//用于第一次显示page页面的时候，默认选中第一个
            }

            //显示默认总数
            TextView tvPointInit = llLeft.getChildAt(i).findViewById(R.id.tv_chose_point);


            //修改--
            if (choseItemIdList != null && choseItemIdList.size() > 0) {
                // A group shows its dot when any chosen code starts with its code: a chosen "1201"
                // lights the row for "12". The title gets the chosen count.
                Utils.removeDuplicate1(choseItemIdList);
                String tv = getString(R.string.bus_dz_address) + "(" + choseItemIdList.size() + "/10)";
                tvAreaTitle.setText(tv);
                for (int k = 0; k < choseItemIdList.size(); k++) {
                    String choseId = choseItemIdList.get(k).getRegion();
                    String leftId = mLeftData.get(i).getRegion();

                    String choseIdLog = "choseId---------" + choseId + "?listId===" + leftId;
                    if (choseId.startsWith(leftId)) {
                        tvPointInit.setVisibility(View.VISIBLE);
                    }
                }
            }


            int finalI = i;
            tvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching groups scrolls the right pane to the top, highlights the tapped
                    // row, greys the others, and rebuilds the right pane from that group's
                    // entries.
                    nsAddress.smoothScrollTo(0, 0);
                    for (int j = 0; j < llLeft.getChildCount(); j++) {
                        View levelView = llLeft.getChildAt(j);
                        TextView tvLevel = llLeft.getChildAt(j).findViewById(R.id.tv_bus_dz_name);

                        if (j == finalI) {
                            levelView.setBackgroundColor(getColor(R.color.white));
                            tvLevel.setTextColor(getColor(R.color.home_top_blue));
                        } else {
                            levelView.setBackgroundColor(getColor(R.color.search_line));
                            tvLevel.setTextColor(getColor(R.color.find_test_jgtj));
                        }
                    }

                    if (llRight != null) {
                        llRight.removeAllViews();
                    }

                    mRightData = mLeftData.get(finalI).getRightList();

                    for (int j = 0; j < mRightData.size(); j++) {
                        View tvView = LayoutInflater.from(BusOppCusActivity.this).inflate(R.layout.bus_dz_address_item, null);
                        TextView tvRight = tvView.findViewById(R.id.tv_bus_address_dz_name);
                        CheckBox cbAddress = tvView.findViewById(R.id.cb_bus_address_dz);

                        tvRight.setText(mRightData.get(j).getAddress());
                        llRight.addView(tvView);


                        if (choseItemIdList != null && choseItemIdList.size() > 0) {
                            String choseCountLog = "choseItemIdList========" + choseItemIdList.size();
                            Utils.removeDuplicate1(choseItemIdList);
                            String dedupCountLog = "choseItemIdList===23=====" + choseItemIdList.size();
                            for (int k = 0; k < choseItemIdList.size(); k++) {
                                if (choseItemIdList.get(k).getRegion().equals(mRightData.get(j).getRegion())) {
                                    cbAddress.setVisibility(View.VISIBLE);
                                    tvRight.setTextColor(getColor(R.color.home_top_blue));
                                }
                            }
                        }

                        int finalJ = j;
                        tvView.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint({"SetTextI18n", "CutPasteId"})
                            @Override
                            public void onClick(View view) {


                                if (finalI == 0) {
                                    mIsFirstVisible = 1;
                                } else {
                                    mIsFirstVisible = -1;
                                }


                                //显示默认总数
                                TextView tvPointInit = llLeft.getChildAt(finalI).findViewById(R.id.tv_chose_point);

                                // Row 0 adds the group bean itself, whose code is the group's
                                // code. In a group given a leading "all" entry, that is the same
                                // code as row 0.
                                if (finalJ == 0) {
                                    TextView tvItem = llRight.getChildAt(0).findViewById(R.id.tv_bus_address_dz_name);
                                    CheckBox cbAddress = llRight.getChildAt(0).findViewById(R.id.cb_bus_address_dz);
                                    if (cbAddress.getVisibility() == View.GONE) {
                                        if (choseItemIdList.size() < 10) {
                                            cbAddress.setVisibility(View.VISIBLE);
                                            tvItem.setTextColor(getColor(R.color.home_top_blue));

                                            choseItemIdList.add(mLeftData.get(finalI));

                                        } else {
                                            ToastUtils.showShort(BusOppCusActivity.this, getString(R.string.bus_dz_chose3));
                                        }
                                    } else {
                                        cbAddress.setVisibility(View.GONE);
                                        tvItem.setTextColor(getColor(R.color.find_test_jgtj));


                                        for (int k = 0; k < choseItemIdList.size(); k++) {
                                            if (mLeftData.get(finalI).getRegion().equals(choseItemIdList.get(k).getRegion())) {
                                                choseItemIdList.remove(k);
                                            }
                                        }
                                    }
                                }

                                // Rows from 1 onward add or remove their own entry by region code,
                                // under the same 10-entry limit.
                                for (int k = 1; k < llRight.getChildCount(); k++) {
                                    TextView tvItem = llRight.getChildAt(k).findViewById(R.id.tv_bus_address_dz_name);
                                    CheckBox cbAddress = llRight.getChildAt(k).findViewById(R.id.cb_bus_address_dz);
                                    if (finalJ == k) {
                                        if (cbAddress.getVisibility() == View.GONE) {
                                            mIsOtherVisible = 1;

                                            if (choseItemIdList.size() < 10) {
                                                cbAddress.setVisibility(View.VISIBLE);
                                                tvItem.setTextColor(getColor(R.color.home_top_blue));
                                                if (finalJ == 0) {
                                                    choseItemIdList.add(mLeftData.get(finalI));
                                                } else {
                                                    choseItemIdList.add(mRightData.get(finalJ));
                                                }
                                            } else {
                                                ToastUtils.showShort(BusOppCusActivity.this, getString(R.string.bus_dz_chose3));
                                            }

                                        } else {
                                            mIsOtherVisible = -1;

                                            cbAddress.setVisibility(View.GONE);
                                            tvItem.setTextColor(getColor(R.color.find_test_jgtj));


                                            for (int m = 0; m < choseItemIdList.size(); m++) {
                                                if (finalJ == 0) {
                                                    if (mLeftData.get(finalI).getRegion().equals(choseItemIdList.get(m).getRegion())) {
                                                        choseItemIdList.remove(m);
                                                    }
                                                } else {
                                                    if (mRightData.get(finalJ).getRegion().equals(choseItemIdList.get(m).getRegion())) {
                                                        choseItemIdList.remove(m);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }


                                if (choseItemIdList != null && choseItemIdList.size() > 0) {
                                    Utils.removeDuplicate1(choseItemIdList);
                                    for (int m = 0; m < choseItemIdList.size(); m++) {

                                        if (choseItemIdList.get(m).getRegion().startsWith(mLeftData.get(finalI).getRegion())) {
                                            tvPointInit.setVisibility(View.VISIBLE);
                                        } else {
                                            tvPointInit.setVisibility(View.GONE);
                                        }

                                    }

                                } else {
                                    tvPointInit.setVisibility(View.GONE);

                                }


                                // In group 0, a chosen "0" collapses the selection and hides every
                                // dot. In other groups, any "0" entry is removed and group 0's dot
                                // is hidden, so "all" does not stay beside specific regions.
                                if (mIsFirstVisible == 1) {
                                    for (int m = 0; m < choseItemIdList.size(); m++) {
                                        if (choseItemIdList.get(m).getRegion().equals("0")) {
                                            choseItemIdList.clear();
                                            choseItemIdList.add(mLeftData.get(0).getRightList().get(0));
                                            break;
                                        }
                                    }


                                    for (int m = 0; m < llLeft.getChildCount(); m++) {
                                        TextView tvPointItem = llLeft.getChildAt(m).findViewById(R.id.tv_chose_point);
                                        tvPointItem.setVisibility(View.GONE);
                                    }

                                } else {
                                    for (int m = 0; m < choseItemIdList.size(); m++) {
                                        if (choseItemIdList.get(m).getRegion().equals("0")) {
                                            choseItemIdList.remove(m);
                                            break;
                                        }
                                    }

                                    TextView tvFirstPoint = llLeft.getChildAt(0).findViewById(R.id.tv_chose_point);
                                    tvFirstPoint.setVisibility(View.GONE);
                                }


                                // Refreshes the count in the dialog title after each tap.
                                String tv = getString(R.string.bus_dz_address) + "(" + choseItemIdList.size() + "/10)";
                                tvAreaTitle.setText(tv);
                            }
                        });
                    }

                }
            });

        }

        mAreaDialog.setCancelable(true);
        mAreaDialog.show();
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.et_bus_dz_busarea:
                busAreaView();
                break;
            case R.id.tv_bus_dz_cancel:


                // Shared cancel for every picker dialog. It only dismisses, so the committed lists
                // keep their earlier values while the working lists keep the taps.
                if (mTypeDialog != null) {
                    mTypeDialog.dismiss();
                }
                if (mBusAreaDialog != null) {
                    mBusAreaDialog.dismiss();
                }
                if (mPurchaserDialog != null) {
                    mPurchaserDialog.dismiss();
                }
                if (mAreaDialog != null) {
                    mAreaDialog.dismiss();
                }


                break;
            case R.id.et_bus_dz_purchaser:
                purchaserView();
                break;
            case R.id.et_bus_dz_area:
                busAreaChose();
                break;
            case R.id.tv_bus_dz_keyword_add:
                keywordAdd(false);
                break;
            case R.id.ll_bid_winner:
                // Passes the current winners so that screen starts from them. The result comes
                // back through onActivityResult with request code 102.
                Intent intent = new Intent(BusOppCusActivity.this, BidWinnerActivity.class);
                if (mResultData != null) {
                    intent.putExtra("bid_winner_back", (Serializable) mResultData);
                }
                startActivityForResult(intent, 102);
                break;


        }
    }


    /**
     * Working and committed selection lists for the pickers. The *Item lists change with taps, and
     * the *List lists are what the dialogs tick and busReleaseClick checks.
     */
    public List areaChoseList = new ArrayList();
    public List areaChoseItem = new ArrayList();
    public List valueItem = new ArrayList();
    public List busChoseList = new ArrayList();
    public List busChoseItem = new ArrayList();
    public List purChoseList = new ArrayList();
    public List purChoseItem = new ArrayList();

    //修改--获取地区名称
    public Map mProvinceMap = new HashMap<>();
    /**
     * Filled from city.json on the worker thread, keyed by region code. getBusEditInfo reads them
     * on the main thread to name saved codes.
     */
    public Map mCityMap = new HashMap<>();
    public Map mAreaMap = new HashMap<>();

}
