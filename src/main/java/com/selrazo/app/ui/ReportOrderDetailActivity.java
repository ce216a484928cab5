/*
 * Shows the detail screen for one report order: it reads an order id and a type code from the
 * launching intent, normalizes the type, posts both to the order detail endpoint and fills the
 * views from the returned data object. Meanwhile a worker thread started through mHandler parses
 * the private file city.json into nested lists and three code-to-name maps. The response handler
 * joins that thread before it turns the receive region code into a place name. Shipping info and
 * receipt confirmation open dialogs; confirming posts to a second endpoint and opens
 * OrderDoneActivity on code 200. Fields such as mOrderNum, mWaybillNum and mReportUrl are written
 * by the detail response and read later by the click handlers.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 报告订单详情页面
 */
public class ReportOrderDetailActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate. Its layout params are replaced in the response handler
     * when a waybill number is present and the status is not "2".
     */
    @BindView(R.id.rl_rep_order_address_info)
    public RelativeLayout rlAdsInfo;
    /**
     * Label beside the region row; order type "2" with category 1 replaces its text.
     */
    @BindView(R.id.tv_report_order_area_tip)
    public TextView tvAreaTip;
    /**
     * Made visible only for the normalized order types "0" and "1".
     */
    @BindView(R.id.li_medium)
    public LinearLayout llMedium;
    /**
     * Top-right menu button, made visible in repInit and passed to rightMenu by tv_submit.
     */
    @BindView(R.id.tv_menu)
    public TextView tvMenu;
    /**
     * Shown together with mTvPrice for types "0" and "1"; the price text itself is set whenever
     * payAmount is non-empty.
     */
    @BindView(R.id.tv_rep_price_tip)
    public TextView tvPriceTip;
    /**
     * Its text switches to a shipping tip when a waybill exists and the order status is not "2".
     */
    @BindView(R.id.tv_report_order_tip1)
    public TextView mTvTip1;

    /**
     * Rows of the product card, looked up in repInit. Each starts in its layout state and is shown
     * or hidden by the detail response, depending on the order type and on which response fields
     * are non-empty.
     */
    public LinearLayout mLlArea,mLlField,mLlYear,mLlOrgName,mLlDime1,mLlDime2;
    /**
     * Bottom action bar, made visible either by the waybill block or by the view-report check.
     */
    public RelativeLayout mRlBottom;
    public ImageView mImgCall,mImgOrderStatus;
    /**
     * Receiver name, address and phone keep their layout text unless the response carries a
     * non-empty value for them.
     */
    public TextView mTvReceiver,mTvReceiveAddress,mTvReceivePhone,mTvDone,mTvDoneTip;
    public TextView mTvShipInfo,mTvConfirm,mTvStatusTip,mTvStatusTip1,mTvViewReport;
    public TextView mTvOrderName,mTvPrice,mTvRegion,mTvField,mTvYear,mTvElect,mTvTotal;
    /**
     * Payment, shipping and completion times each have a tip label that is shown only together
     * with its value.
     */
    public TextView mTvSf,mTvOrderNum,mTvPayTime,mTvPayTimeTip,mTvFhTimeTip,mTvFhTime;
    public TextView mTvOrgName,mTvDime1,mTvDime2,mTvCopy;
    public ImageView mImgLogo;
    /**
     * A new dialog is created on each open by shipInfoView and confirmRecView; these fields let
     * the click handlers dismiss the current one.
     */
    public Dialog mConfirmRecDialog,mShipInfoDialog;

    /**
     * mOrderId comes from the intent extra order_id. mOrderStatus stays empty until the detail
     * response sets it, and only the value "2" gets special handling.
     */
    public String mOrderId = "",mOrderStatus = "";
    /**
     * Set by the detail response and read later: logistics company and waybill by the shipping
     * dialog and its copy button, mOrderNum by both copy handlers, mReportUrl by the view-report
     * intent.
     */
    public String mLogCompany,mWaybillNum,mOrderNum,mRegionAds,mReportUrl;
    /**
     * After repInit, mOrderType holds the normalized code; for example an incoming "4" becomes
     * "0". mRegion is the address_region extra, shown as it arrives.
     */
    public String mOrderType = "",mRegion = "";
    /**
     * Number dialed by llCallCus. It is null until the detail response fills it, and that response
     * falls back to a fixed number when the server sends none.
     */
    public String mContactPhone;

    /**解析省市区三级联动****************************************************/
    public Thread thread;

    /**
     * Filled by initJsonData on the worker thread. The lists are parallel and share their indexes:
     * options2Items.get(i) holds the city names of province i, options2RegItems.get(i) their
     * codes, and options3Items.get(i).get(c) the area names of city c.
     */
    public ArrayList<CityPickBean> options1Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> options2RegItems = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3RegItems = new ArrayList<>();

    /**
     * Raw maps from region code to label, one per level. The detail response reads them only after
     * it has joined the parse thread.
     */
    public Map mProvinceMap = new HashMap();
    public Map mCityMap = new HashMap();
    public Map mAreaMap = new HashMap();
    /**end************************************************************************/

    @SuppressLint("StaticFieldLeak")
    public static ReportOrderDetailActivity instance;

    /**
     * Opens one of two fixed pages in LoadUrlActivity: the study page when the normalized type is
     * "2", otherwise the general report page. The title extra is the same string in both cases.
     */
    @OnClick(R.id.rl_order_detail) public void rlOrderDetail () {
        String href ;
        if (mOrderType.equals("2")) {
            href = "https://mobile.reportshop.example/#/standard/reportStudy";
        } else {
            href = "https://mobile.reportshop.example/#/standard/report";
        }

        Intent intent = new Intent(this, LoadUrlActivity.class);
        intent.putExtra("intent_url", href);
        intent.putExtra("intent_title", getString(R.string.need));
        startActivity(intent);
    }

    /**
     * Delegates to the inherited rightMenu with the menu view and the fixed value 6.
     */
    @OnClick({R.id.tv_submit}) public void tv_submit() {
        rightMenu(tvMenu, 6);
    }

    /**
     * Dials mContactPhone through the inherited customerView. Any exception thrown there is shown
     * as a call-failure toast instead of propagating.
     */
    @OnClick({R.id.ll_order_call}) public void llCallCus() {
        try {
            customerView(mContactPhone);
        } catch (Exception e) {
            ToastUtils.showShort(ReportOrderDetailActivity.this, getString(R.string.ser_detail_call_fail));
        }
    }

    @OnClick({R.id.tv_order_num}) public void tv_order_num() {
        // Copies under the same isNotEmptyStr condition as the tv_order_num_copy button in onClick.
        if (Utils.isNotEmptyStr(mOrderNum)) {
            Utils.copyContentToClipboard(mOrderNum, ReportOrderDetailActivity.this);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs on the main looper. Message 1 starts the region-parsing thread;
     * messages 2 (parse done) and 3 (parse error) are accepted but do nothing.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        // The detail response joins on this field, so it must be assigned here
                        // before that response is handled.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_order_detail);
        // Binding must come before repInit, which calls setVisibility on bound views such as
        // tvMenu.
        unbinder = ButterKnife.bind(this);
        repInit();
    }

    @SuppressLint("CutPasteId")
    public void repInit() {
        //在子线程中解析省市区数据
        mHandler.sendEmptyMessage(1);
        // Static handle to the live instance; onDestroy clears it.
        instance = this;
        mOrderId = getIntent().getStringExtra("order_id");
        // The order_type extra must be present, because equals is called on it directly and a
        // missing extra throws here.
        mOrderType = getIntent().getStringExtra("order_type");
        // Normalizes the type before it is sent to the server: "1", "2" and "3" become "2", "4"
        // becomes "0", "5" becomes "1", and any other value is kept. The checks run in order, so a
        // "2" produced by the first test is left alone by the later ones.
        if (mOrderType.equals("1") || mOrderType.equals("2") || mOrderType.equals("3")) {
            mOrderType = "2";
        }
        if (mOrderType.equals("4")){
            mOrderType = "0";
        }
        if (mOrderType.equals("5")){
            mOrderType = "1";
        }
        // Shown on the region row only for type "2". It is also the second dimension text when the
        // response has no field.
        mRegion = getIntent().getStringExtra("address_region");
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.order_detail));

        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);

        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu,44);

        mImgCall = (ImageView) findViewById(R.id.img_rep_phone);
        mImgCall.setOnClickListener(this);
        Utils.expendTouchArea(mImgCall,50);

        mImgOrderStatus = (ImageView) findViewById(R.id.img_order_status);

        mTvReceiver = (TextView) findViewById(R.id.tv_ins_order_address_name);
        mTvReceiveAddress = (TextView) findViewById(R.id.tv_ins_order_address);
        mTvReceivePhone = (TextView) findViewById(R.id.tv_ins_order_address_phone);

        mTvShipInfo = (TextView) findViewById(R.id.tv_shipping_info);
        // The shipping, confirm, copy and view-report views all send their clicks to onClick in
        // this activity.
        mTvShipInfo.setOnClickListener(this);
        mTvConfirm = (TextView) findViewById(R.id.tv_order_confirm_receipt);
        mTvConfirm.setOnClickListener(this);

        mTvOrderName = (TextView) findViewById(R.id.tv_rep_order_name);
        mImgLogo = (ImageView) findViewById(R.id.img_rep_detail_icon);
        mTvPrice = (TextView) findViewById(R.id.tv_rep_price);
        mTvRegion = (TextView) findViewById(R.id.tv_rep_area);
        mTvField = (TextView) findViewById(R.id.tv_rep_field);
        mTvYear = (TextView) findViewById(R.id.tv_rep_year);
        mTvElect = (TextView) findViewById(R.id.tv_rep_electronic);
        mTvTotal = (TextView) findViewById(R.id.tv_total_price);
        mTvSf = (TextView) findViewById(R.id.tv_sfk_price);
        mTvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mTvPayTime = (TextView) findViewById(R.id.tv_order_pay_time);
        mTvPayTimeTip = (TextView) findViewById(R.id.tv_order_pay_time_tip);
        mTvFhTimeTip = (TextView) findViewById(R.id.tv_order_pay_upload_time_tip);
        mTvFhTime = (TextView) findViewById(R.id.tv_order_pay_upload_time);
        mTvOrgName = (TextView) findViewById(R.id.tv_org_name);
        mTvDime1 = (TextView) findViewById(R.id.tv_dimension1);
        mTvDime2 = (TextView) findViewById(R.id.tv_dimension2);

        mTvStatusTip = (TextView) findViewById(R.id.tv_rep_order_tip);
        mTvStatusTip1 = (TextView) findViewById(R.id.tv_order_tip1);
        mTvDoneTip = (TextView) findViewById(R.id.tv_order_pay_done_time_tip);
        mTvDone = (TextView) findViewById(R.id.tv_order_pay_done_time);
        mTvCopy = (TextView) findViewById(R.id.tv_order_num_copy);
        mTvCopy.setOnClickListener(this);
        mTvViewReport = (TextView) findViewById(R.id.tv_order_view_report);
        mTvViewReport.setOnClickListener(this);

        mLlField = (LinearLayout) findViewById(R.id.ll_field);
        mLlArea = (LinearLayout) findViewById(R.id.li_area);
        mLlYear = (LinearLayout) findViewById(R.id.ll_report_year);
        mLlOrgName = (LinearLayout) findViewById(R.id.li_org_name);
        mLlDime1 = (LinearLayout) findViewById(R.id.ll_dimension1);
        mLlDime2 = (LinearLayout) findViewById(R.id.ll_dimension2);

        mRlBottom = (RelativeLayout) findViewById(R.id.rl_rep_order_bottom);

        // Runs last, after every view it touches has been looked up.
        repOrderDetail();
    }

    /**省市区联动*************************************************************************/
    public final void initJsonData() {
        // Reads the region JSON from the app's private file city.json; parseData then turns its
        // top-level array into beans.
        String JsonData = FileSaveUtils.loadDataFromPrivateFile(ReportOrderDetailActivity.this,"city.json");//读取city.json文件数据

        ArrayList<CityPickBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // options1Items is replaced, while the other lists and maps below are only appended to.
        // The null check in mHandler keeps this method to one run.
        options1Items = jsonBean;
        // For each province i, stores its code-to-label pair and builds a city-name list, a
        // city-code list and the per-city area lists. These are appended at index i so all nested
        // lists stay aligned.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            mProvinceMap.put(jsonBean.get(i).getValue(),jsonBean.get(i).getLabel());
            ArrayList<String> provinceList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<String> regProList = new ArrayList<>();//该省的城市列表(编号)
            ArrayList<ArrayList<String>> cityAreaList = new ArrayList<>();//该省的所有地区列表(第三极)
            ArrayList<ArrayList<String>> cityAreaRegList = new ArrayList<>();//该省的所有地区列表(编号)

            for (int c=0; c<jsonBean.get(i).getChildren().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getChildren().get(c).getLabel();
                provinceList.add(CityName);//添加城市

                String CityReg = jsonBean.get(i).getChildren().get(c).getValue();
                regProList.add(CityReg);
                mCityMap.put(CityReg,CityName);

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> city_AreaRegList = new ArrayList<>();//该城市的所有地区列表（编号）

                // A city with null or empty children still gets a one-element list holding null,
                // so options3Items.get(i).get(c) exists for every city c.
                if (jsonBean.get(i).getChildren().get(c).getChildren() == null || jsonBean.get(i).getChildren().get(c).getChildren().size() == 0){
                    city_AreaList.add(null);
                    city_AreaRegList.add(null);
                } else {
                    for (int d=0;d<jsonBean.get(i).getChildren().get(c).getChildren().size();d++){//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getLabel();
                        String AreaReg = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getValue();
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                        city_AreaRegList.add(AreaReg);
                        mAreaMap.put(AreaReg,AreaName);
                    }
                }
                cityAreaList.add(city_AreaList);

                cityAreaRegList.add(city_AreaRegList);
            }
            options2Items.add(provinceList);
            options2RegItems.add(regProList);
            options3Items.add(cityAreaList);
            options3RegItems.add(cityAreaRegList);
        }
        // Signals completion to the handler, which treats message 2 as a no-op.
        mHandler.sendEmptyMessage(2);

    }

    /**
     * Parses a JSON array string into CityPickBean objects one element at a time with Gson. If
     * parsing throws, the entries added before the failure are returned and message 3 is sent. A
     * string that is not a JSON array yields an empty list, and initJsonData then builds no
     * regions.
     */
    public ArrayList<CityPickBean> parseData(String result) {
        ArrayList<CityPickBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);

            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; calling
                // toString on it then throws, which also ends in the catch.
                CityPickBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityPickBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return detail;
    }

    /**end*************************************************************************/

    public void repOrderDetail() {
        // Shows the shared progress dialog; the success path dismisses it before the body is
        // parsed.
        Utils.showDialog(ReportOrderDetailActivity.this);

        // Sends the id from the intent together with the normalized type code.
        FormBody requestBody = new FormBody.Builder()
                .add("orderId",mOrderId)
                .add("orderType", mOrderType)
                .build();
        final Request request = new Request.Builder()
                .url("https://www.reportshop.example/api/order/standard/app/detail")
                .addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        // The callbacks run on an OkHttp background thread, so the body is read there and every
        // view update is posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure goes to the inherited onRequestFailed with a no-network
                // message.
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The pattern #0.00 always prints two decimals and at least one integer digit; for
                // example 12.5 becomes 12.50 and 0.5 becomes 0.50.
                NumberFormat nf = new DecimalFormat("#0.00");
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body can be read only once, so it is captured here as a string for the
                    // UI runnable.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
                        @Override
                        public void run() {
                            try {
                                // Waits for the region parse so the code maps are complete.
                                if (thread != null) {
                                    // Message 1 was queued on the main looper in repInit before
                                    // this request was made, so it is handled before this runnable
                                    // and thread is already set. join blocks the main thread until
                                    // the parse ends.
                                    thread.join();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // getJSONObject throws when data is missing; the final catch
                                // absorbs this and the layout stays untouched.
                                JSONObject detail = jsonObject.getJSONObject("data");
                                // optInt returns 0 when category is absent, and 0 matches none of
                                // the category cases below.
                                int category = detail.optInt("category");

                                mContactPhone = detail.optString("contactPhone");
                                // Per-type setup for the normalized codes "0", "1" and "2"; any
                                // other code skips this block. Types "0" and "1" fall back to
                                // GlobalVar.reportPhoneNum when no contact phone is sent, and type
                                // "2" falls back to GlobalVar.reportNum.
                                switch (mOrderType) {
                                    case "0" :
                                        mTvOrderName.setText(getString(R.string.report_name1));
                                        Glide.with(ReportOrderDetailActivity.this).load(R.mipmap.report_big_data)
                                                .transform(new GlideRoundTransform(5))
                                                .into(mImgLogo);
                                        // Type "0" shows the medium row, the org-name row and the
                                        // price views.
                                        llMedium.setVisibility(View.VISIBLE);
                                        mLlOrgName.setVisibility(View.VISIBLE);
                                        mTvPrice.setVisibility(View.VISIBLE);
                                        tvPriceTip.setVisibility(View.VISIBLE);
                                        // When isNotEmptyStr returns false, the server contact phone
                                        // is replaced by the fixed number from GlobalVar.
                                        // llCallCus dials whatever mContactPhone holds afterwards.
                                        if (!Utils.isNotEmptyStr(mContactPhone)){
                                            mContactPhone = GlobalVar.reportPhoneNum;
                                        }
                                        break;

                                    case "1" :
                                        // Type "1" hides the field row and shows the two dimension
                                        // rows instead. The later field check also skips type "1",
                                        // so the field row stays hidden.
                                        mLlField.setVisibility(View.GONE);
                                        mLlDime1.setVisibility(View.VISIBLE);
                                        mLlDime2.setVisibility(View.VISIBLE);
                                        mTvOrderName.setText(getString(R.string.report_name2));
                                        Glide.with(ReportOrderDetailActivity.this).load(R.mipmap.report_white_paper)
                                                .transform(new GlideRoundTransform(5))
                                                .into(mImgLogo);
                                        mTvPrice.setVisibility(View.VISIBLE);
                                        tvPriceTip.setVisibility(View.VISIBLE);
                                        llMedium.setVisibility(View.VISIBLE);
                                        if (!Utils.isNotEmptyStr(mContactPhone)){
                                            mContactPhone = GlobalVar.reportPhoneNum;
                                        }
                                        break;

                                    case "2" :
                                        // Only categories 1 to 3 set a product name; any other
                                        // value leaves the layout's default name.
                                        switch (category) {
                                            case 1:
                                                mTvOrderName.setText(getString(R.string.report_nam4));
                                                tvAreaTip.setText(getString(R.string.report_type_tip3));
                                                break;
                                            case 2:
                                                mLlField.setVisibility(View.VISIBLE);
                                                mTvOrderName.setText(getString(R.string.report_nam5));
                                                break;
                                            case 3:
                                                mLlField.setVisibility(View.VISIBLE);
                                                mTvOrderName.setText(getString(R.string.report_nam6));
                                                break;
                                        }
                                        Glide.with(ReportOrderDetailActivity.this).load(R.mipmap.report_test)
                                                .transform(new GlideRoundTransform(5))
                                                .into(mImgLogo);
                                        if (!Utils.isNotEmptyStr(mContactPhone)){
                                            mContactPhone = GlobalVar.reportNum;
                                        }
                                        break;
                                }

                                // optString returns an empty string for a missing key, so the
                                // isNotEmptyStr checks below treat absent and empty values the
                                // same way.
                                String receiveContacts = detail.optString("receiveContacts");
                                String receiveRegionCode = detail.optString("receiveRegionCode");
                                String receiveAddress = detail.optString("receiveAddress");
                                String receiveContactsPhone = detail.optString("receiveContactsPhone");
                                String deliverGoodsTime = detail.optString("deliverGoodsTime");
                                String completionTime = detail.optString("completionTime");
                                String payAmount = detail.optString("payAmount");
                                String totalAmount = detail.optString("totalAmount");
                                String field = detail.optString("field");
                                String theYear = detail.optString("theYear");
                                // optInt yields 0 when electronic is absent, and 0 selects the
                                // second tip further down.
                                int electronic = detail.optInt("electronic");
                                mOrderNum = detail.optString("orderSn");
                                String payTime = detail.optString("payTime");
                                String orgName = detail.optString("orgName");
                                mReportUrl = detail.optString("electronicFile");

                                mLogCompany = detail.optString("logistics");
                                mWaybillNum = detail.optString("logisticsNo");
                                // An absent status therefore becomes an empty string, which
                                // matches no case below and none of the later "2" checks.
                                mOrderStatus = detail.optString("orderStatus");

                                // Type "0" has already made this row visible; here it is filled
                                // only when orgName is present.
                                if (Utils.isNotEmptyStr(orgName)){
                                    mLlOrgName.setVisibility(View.VISIBLE);
                                    mTvOrgName.setText(orgName);
                                }

                                // Status "2" hides the confirm button and the status tip, swaps
                                // the status image and shows the completion time.
                                switch (mOrderStatus) {
                                    case "2":
                                        mTvConfirm.setVisibility(View.GONE);
                                        mTvStatusTip1.setVisibility(View.GONE);
                                        mTvStatusTip.setText(getString(R.string.order_statue3));
                                        mImgOrderStatus.setBackgroundResource(R.mipmap.order_status3);

                                        mTvDoneTip.setVisibility(View.VISIBLE);
                                        mTvDone.setVisibility(View.VISIBLE);
                                        mTvDone.setText(completionTime);
                                        break;
                                }

                                if (Utils.isNotEmptyStr(receiveRegionCode)) {
                                    // The codes "0" and "-1" map to the all-regions label rather
                                    // than to a lookup.
                                    if (receiveRegionCode.equals("0") || receiveRegionCode.equals("-1")){
                                        mRegionAds = getString(R.string.report_item_all);
                                    } else {
                                        // Codes with one of these four prefixes are resolved with
                                        // only two characters. For example "110101" gives proReg
                                        // "11" and cityReg "11"; cityName is first read from
                                        // mCityMap under "11" and then replaced by the mAreaMap
                                        // entry for the full code. A two-character code such as
                                        // "11" reads both names from mProvinceMap.
                                        if (receiveRegionCode.startsWith("11") || receiveRegionCode.startsWith("12")
                                                || receiveRegionCode.startsWith("31")
                                                || receiveRegionCode.startsWith("50")) {
                                            String proReg ;
                                            String cityReg ;
                                            String proName ;
                                            String cityName ;
                                            if (receiveRegionCode.length() > 2){
                                                proReg = receiveRegionCode.substring(0,2);
                                                cityReg = receiveRegionCode.substring(0,2);

                                                // The three maps are filled by initJsonData on the
                                                // worker thread started from mHandler, and the
                                                // update above waits for that thread. A code with
                                                // no entry makes get return null and toString throw.
                                                // The outer catch then ends the update, so fields
                                                // set after this point keep their layout state.
                                                proName = mProvinceMap.get(proReg).toString();
                                                cityName = mCityMap.get(cityReg).toString();

                                                cityName = mAreaMap.get(receiveRegionCode).toString();
                                            } else {
                                                proName = mProvinceMap.get(receiveRegionCode).toString();
                                                cityName = mProvinceMap.get(receiveRegionCode).toString();
                                            }

                                            // Province and city are joined when both isNotEmptyStr
                                            // checks return true and the names differ; otherwise
                                            // only one name is kept.
                                            if (Utils.isNotEmptyStr(proName) && Utils.isNotEmptyStr(cityName) && !proName.equals(cityName)){
                                                mRegionAds = proName + cityName;
                                            } else if (Utils.isNotEmptyStr(cityName)){
                                                mRegionAds = cityName;
                                            } else {
                                                mRegionAds = proName ;
                                            }
                                        } else {
                                            // Other codes are split into a two-character province
                                            // key and a four-character city key, and the full code
                                            // keys the area. For example "440305" gives "44",
                                            // "4403" and "440305", and the three labels are
                                            // concatenated. substring(0,4) needs at least four
                                            // characters; a shorter code throws and the outer
                                            // catch ends the update.
                                            String proReg = receiveRegionCode.substring(0,2);
                                            String cityReg = receiveRegionCode.substring(0,4);

                                            String proName = mProvinceMap.get(proReg).toString();
                                            String cityName = mCityMap.get(cityReg).toString();
                                            String AreaName = mAreaMap.get(receiveRegionCode).toString();

                                            mRegionAds = proName + cityName + AreaName;
                                        }
                                    }

                                    // The resolved region is put in front of the street address,
                                    // and an empty region leaves the address alone. When
                                    // receiveRegionCode is empty, this whole block is skipped and
                                    // the address view keeps its layout text.
                                    if (Utils.isNotEmptyStr(mRegionAds)){
                                        mTvReceiveAddress.setText(mRegionAds + receiveAddress);
                                    } else {
                                        mTvReceiveAddress.setText(receiveAddress);
                                    }
                                }


                                // The delivery time and its tip are shown only when a value is
                                // present.
                                if (Utils.isNotEmptyStr(deliverGoodsTime)) {
                                    mTvFhTimeTip.setVisibility(View.VISIBLE);
                                    mTvFhTime.setVisibility(View.VISIBLE);
                                    mTvFhTime.setText(deliverGoodsTime);
                                }



                                // A waybill number shows shipping info, the confirm button and the
                                // bottom bar. Status "2" is excluded because its block above has
                                // already hidden the confirm button.
                                if (Utils.isNotEmptyStr(mWaybillNum) && !"2".equals(mOrderStatus)) {
                                    mRlBottom.setVisibility(View.VISIBLE);

                                    mTvShipInfo.setVisibility(View.VISIBLE);
                                    mTvTip1.setText(getString(R.string.report_order_tip1));
                                    mImgOrderStatus.setBackgroundResource(R.mipmap.ins_order_status2);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // Gives the address card match-parent width and a 1 dp top
                                    // margin, converted to pixels by dip2px.
                                    params.topMargin = Utils.dip2px(ReportOrderDetailActivity.this, 1);
                                    rlAdsInfo.setLayoutParams(params);
                                    mTvConfirm.setVisibility(View.VISIBLE);
                                }

                                if (Utils.isNotEmptyStr(receiveContacts)) {
                                    mTvReceiver.setText(receiveContacts);
                                }

                                // Only type "2" shows the intent region on the region row.
                                if (Utils.isNotEmptyStr(mRegion) && mOrderType.equals("2")) {
                                    mLlArea.setVisibility(View.VISIBLE);
                                    mTvRegion.setText(mRegion);
                                }


                                if (Utils.isNotEmptyStr(receiveContactsPhone)) {
                                    mTvReceivePhone.setText(receiveContactsPhone);
                                }

                                if (Utils.isNotEmptyStr(payAmount)) {
                                    // Double.valueOf throws on text that is not a number; the
                                    // catch then ends the update, so the fields below keep their
                                    // layout state. The same paid amount is written to both the
                                    // price view and the paid-amount view.
                                    double total = Double.valueOf(payAmount);
                                    mTvPrice.setText(getString(R.string.order_total_rmb) + nf.format(total));
                                    mTvSf.setText(getString(R.string.order_total_rmb) + nf.format(total));
                                }

                                if (Utils.isNotEmptyStr(totalAmount)) {
                                    double total = Double.valueOf(totalAmount);
                                    mTvTotal.setText(getString(R.string.order_total_rmb) + nf.format(total));
                                }

                                // Type "1" is excluded here because its field is shown through the
                                // dimension rows instead.
                                if (Utils.isNotEmptyStr(field) && !"1".equals(mOrderType)) {
                                    mLlField.setVisibility(View.VISIBLE);
                                    mTvField.setText(field);
                                }

                                if (Utils.isNotEmptyStr(theYear)) {
                                    mLlYear.setVisibility(View.VISIBLE);
                                    mTvYear.setText(theYear + getString(R.string.report_year));
                                }

                                if (electronic == 1) {
                                    mTvElect.setText(getString(R.string.report_order_tip2));
                                } else {
                                    mTvElect.setText(getString(R.string.report_order_tip3));
                                }

                                // mOrderNum is kept for the copy handlers whether or not it is
                                // shown; it is displayed only when non-empty.
                                if (Utils.isNotEmptyStr(mOrderNum)) {
                                    mTvOrderNum.setText(mOrderNum);
                                }

                                if (Utils.isNotEmptyStr(payTime)) {
                                    mTvPayTimeTip.setVisibility(View.VISIBLE);
                                    mTvPayTime.setVisibility(View.VISIBLE);
                                    mTvPayTime.setText(payTime);
                                }

                                // Dimension rows: with a field, they show label tip8 and the
                                // field; without one, label tip7 and the intent region.
                                if (Utils.isNotEmptyStr(field)){
                                    mTvDime1.setText(getString(R.string.report_type_tip8));
                                    mTvDime2.setText(field);
                                } else {
                                    mTvDime1.setText(getString(R.string.report_type_tip7));
                                    mTvDime2.setText(mRegion);
                                }

                                // A report file URL reveals the view-report button and also the
                                // bottom bar, even when the waybill block did not show it.
                                if (Utils.isNotEmptyStr(mReportUrl)){
                                    mTvViewReport.setVisibility(View.VISIBLE);
                                    mRlBottom.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                String s = "e----------------" + e.getMessage();
                            }
                        }
                    });
                } else {
                    // Closes the unread body before reporting the loading error.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /**
     * Posts the receipt confirmation for the given id and type; confirmRecView passes mOrderId and
     * the normalized mOrderType.
     */
    public void orderConfirm(String orderId, String type) {
        Utils.showDialog(ReportOrderDetailActivity.this);

        FormBody requestBody = new FormBody.Builder()
                .add("orderId",orderId)
                .add("orderType", type)
                .build();
        final Request request = new Request.Builder()
                .url("https://www.reportshop.example/api/order/standard/app/receive")
                .addHeader("Authorization",GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        // As with the detail request, the callback thread reads the body and the UI work is posted
        // to the main thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_tip20);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws when code is missing or not numeric; the catch
                                // then shows the same failure toast as a non-200 code.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    Intent intent = new Intent(ReportOrderDetailActivity.this, OrderDoneActivity.class);
                                    intent.putExtra("order_id", mOrderId);
                                    // order_type is put as an int here, unlike the string extra
                                    // this activity reads.
                                    intent.putExtra("order_type", 2);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort(ReportOrderDetailActivity.this, getString(R.string.order_tip20));
                                }


                            } catch (Exception e) {
                                ToastUtils.showShort(ReportOrderDetailActivity.this, getString(R.string.order_tip20));
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.order_tip20);
                }
            }
        });
    }

    /**
     * Builds a new bottom sheet on each call, sized to the full display width. Its copy and cancel
     * views use this activity as their listener, so their clicks arrive in onClick.
     */
    public void shipInfoView() {
        mShipInfoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_shipping_info_dialog, null);
        mShipInfoDialog.setContentView(view);
        Window window = mShipInfoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        TextView logCom = (TextView) view.findViewById(R.id.tv_logistics_company);
        TextView waybillNum = (TextView) view.findViewById(R.id.tv_waybill_number);
        TextView tvCopy = (TextView) view.findViewById(R.id.tv_waybill_number_copy);
        tvCopy.setOnClickListener(this);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_waybill_number_cancel);
        tvCancel.setOnClickListener(this);

        // An empty value leaves the dialog layout's default text in place.
        if (!TextUtils.isEmpty(mLogCompany)) {
            logCom.setText(mLogCompany);
        }
        if (!TextUtils.isEmpty(mWaybillNum)) {
            waybillNum.setText(mWaybillNum);
        }
        mShipInfoDialog.setCancelable(true);
        mShipInfoDialog.show();
    }

    /**
     * Builds a centered confirmation dialog whose width comes from the margin_280 dimension.
     * Confirming calls orderConfirm and then dismisses the dialog at once, without waiting for the
     * response.
     */
    public void confirmRecView() {
        mConfirmRecDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mConfirmRecDialog.setContentView(view);
        Window window = mConfirmRecDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        this.getWindowManager().getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(lp);


        TextView titleTip = (TextView) view.findViewById(R.id.tv_title_tip);
        titleTip.setText(getString(R.string.order_tip23));
        TextView tvSure = (TextView) view.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_confirm_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderConfirm(mOrderId, mOrderType);
                if (mConfirmRecDialog != null) {
                    mConfirmRecDialog.dismiss();
                }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears the static handle set in repInit. dismissDialog runs in the same try, so any
            // exception from either call is ignored.
            instance = null;
            Utils.dismissDialog();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // The inherited handler runs first for every click; the ids below are then handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Both call icons dial GlobalVar.reportPhoneNum directly, not the server contact phone
            // that llCallCus uses.
            case R.id.img_rep_phone:
            case R.id.img_order_sub_call:
                try {
                    customerView(GlobalVar.reportPhoneNum);
                } catch (Exception e) {
                    ToastUtils.showShort(ReportOrderDetailActivity.this, getString(R.string.ser_detail_call_fail));
                }
                break;
            case R.id.tv_shipping_info:
                shipInfoView();
                break;
            case R.id.tv_order_confirm_receipt:
                confirmRecView();
                break;
            // The dialog is dismissed whether or not there was a number to copy.
            case R.id.tv_waybill_number_copy:
                if (!TextUtils.isEmpty(mWaybillNum)) {
                    Utils.copyContentToClipboard(mWaybillNum, ReportOrderDetailActivity.this);
                }
                if (mShipInfoDialog != null) {
                    mShipInfoDialog.dismiss();
                }
                break;
            case R.id.tv_waybill_number_cancel:
                if (mShipInfoDialog != null) {
                    mShipInfoDialog.dismiss();
                }
                break;

            case R.id.tv_order_num_copy:
                if (Utils.isNotEmptyStr(mOrderNum)) {
                    Utils.copyContentToClipboard(mOrderNum, ReportOrderDetailActivity.this);
                }
                break;

            case R.id.tv_order_view_report:
                // isNetWork and toNoNetWork come from the base activity; with no network, no
                // intent is fired.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }

                // Hands the report URL to any app that can view it, using a wildcard MIME type.
                // The button is shown only when mReportUrl is non-empty.
                Intent it = new Intent();
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.setAction(Intent.ACTION_VIEW);
                it.setDataAndType(Uri.parse(mReportUrl),"*/*");
                startActivity(it);
                break;
        }
    }
}
