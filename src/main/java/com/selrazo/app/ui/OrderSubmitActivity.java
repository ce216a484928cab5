/*
 * Shows the confirmation screen for buying a service, then submits the order. orderInit reads
 * price, merchant, service, item ids, package and report options from the launching intent. It
 * then sends separate asynchronous requests for service detail, merchant name, contact info and
 * coupon balance, and each response fills its own part of the layout. The delivery address comes
 * either from a default-address request in onResume or from the address picker in
 * onActivityResult. Both paths check the address region against the supported-area list and enable
 * or dim the submit button. orderSubmit packs pay type, visit date, remark and address into a JSON
 * body, and a successful save opens the payment-result, transfer or cashier screen.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.bean.formatbean.OrgInfoBean;
import com.selrazo.app.bean.formatbean.ReceiverAddressBean;
import com.selrazo.app.bean.formatbean.SerCustomerBean;
import com.selrazo.app.bean.formatbean.SerDetailBean;
import com.selrazo.app.bean.formatbean.SerOrderSubmitBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderSubmitActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.tv_order_submit)
	public TextView mTvOrderSubmit;
	@BindView(R.id.tv_org_name)
	public TextView mTvOrgName;
	@BindView(R.id.tv_pro_name)
	public TextView mTvProName;
	@BindView(R.id.img_test_pro)
	public ImageView mImgTestPro;
	@BindView(R.id.tv_model)
	public TextView mTvModel;
	@BindView(R.id.tv_test_count)
	public TextView mTvTestCount;
	@BindView(R.id.tv_total)
	public TextView mTvTotal;
	@BindView(R.id.tv_add)
	public TextView mTvAdd;
	@BindView(R.id.rl_address)
	public RelativeLayout rlAddress;
	@BindView(R.id.tv_rec_name)
	public TextView tvRecName;
	@BindView(R.id.tv_rec_phone)
	public TextView tvRecPhone;
	@BindView(R.id.tv_rec_address)
	public TextView tvRecAddress;
	@BindView(R.id.et_remark)
	public EditText etRemark;
	@BindView(R.id.img_default_bg)
	public ImageView imgDefaultBg;
	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.tvUpperTime)
	public TextView tvUpperTime;
	@BindView(R.id.rlUpperTime)
	public RelativeLayout rlUpperTime;
	@BindView(R.id.tvMerCon)
	public TextView tvMerCon;
	@BindView(R.id.rlMerCon)
	public RelativeLayout rlMerCon;
	@BindView(R.id.tvReportModel)
	public TextView tvReportModel;
	@BindView(R.id.tvLanguage)
	public TextView mTvLanguage;
	@BindView(R.id.llRecAds)
	public LinearLayout llRecAds;
	@BindView(R.id.tvTotalAmount)
	public TextView tvTotalAmount;
	@BindView(R.id.tvXj)
	public TextView mTvXj;
	@BindView(R.id.ll_subtotal)
	public LinearLayout llSubtotal;
	@BindView(R.id.tv_subtotal)
	public TextView tvSubtotal;
	@BindView(R.id.ll_pay_type)
	public LinearLayout llPayType;
	@BindView(R.id.tvAddress)
	public TextView mTvAddress;

	/**
	 * Worker that parses city data off the main thread; the handler creates it only while it is
	 * null, so a repeated message 1 does not start a second parse.
	 */
	public Thread thread;
	/**
	 * Rebuilt on each customerView call and kept so the dial button can dismiss it after starting
	 * the dialer.
	 */
	public Dialog mCustomerDialog;

	/**
	 * Replaced in orderInit by the test_id_list extra; its toString form becomes mIds.
	 */
	public List<String>mIdList = new ArrayList<>();
	/**
	 * Created on first use and reused; its content view is replaced each time the date sheet
	 * opens, so the day list is rebuilt fresh.
	 */
	public Dialog mChoseDate;
	public Dialog mCouponDialog;
	public String mPackageName;
	/**
	 * Stays empty unless the intent carries a non-empty package id; orderSubmit sends it as suitId
	 * only when non-empty.
	 */
	public String mTestPackageId = "";
	/**
	 * The chosen visit date with the first five characters of the list entry removed; for a
	 * yyyy-MM-dd entry that leaves MM-dd. It is sent as scheduledDate.
	 */
	public String mUpperTime;
	public String mCouPonName;
	public String mCouPonSummary;
	public String mCouPonTime;
	/**
	 * Remaining coupon balance from the coupon response; a nonzero value shows the coupon row, and
	 * it caps the discount in both the coupon dialog and the price labels.
	 */
	public double mLeftQuota;
	/**
	 * String form of mIdList, which orderSubmit parses back into a JSONArray; null when the list
	 * is empty, and in that case no idList key is sent.
	 */
	public String mIds;
	public String mSerId = "";//服务id
	public String mAddressId;//地址id
	public String mReportLanguage = "";//报告语言
	public String mReportForm = "";//报告形式
	public int mProductPattern;//服务模式（0一般 1上门）
	public String mOrgId= "";//商家id
	/**
	 * Regions where the service is offered. An address qualifies when its region code starts with
	 * an entry's region, or when any entry's region is "0".
	 */
	public List<AddressBean>mAdsList = new ArrayList<>();
	/**
	 * Region code of the current delivery address; it stays empty until an address arrives and is
	 * reset to empty when the default-address response fails to parse.
	 */
	public String mRegion = "";
	/**
	 * Stays -1 until the picker returns an address, and each onResume refetches the default
	 * address while it is -1. onActivityResult sets it to 1 before onResume runs, so a picked
	 * address is not overwritten by the default.
	 */
	public int mBackAds = -1;
	/**
	 * Display price such as "￥1,280.50". orderInit drops its first character and the commas to
	 * derive mTotalPrice.
	 */
	public String mOrderPrice;
	/**
	 * Undiscounted order total; it is the base for both the coupon discount and the amount passed
	 * to the payment screens.
	 */
	public double mTotalPrice;
	/**
	 * Defaults to 1 when the intent has no test_count; zero leaves the item-count label untouched.
	 */
	public int mTestCount;
	public String mOrderId;//下单成功后返回订单id
	/**
	 * Countdown value from the save response, passed to the payment screen as order_time.
	 */
	public long mTimeRemaining;//支付计时
	public String mOrderNum;//订单编号
	/**
	 * Value 1 hides the subtotal and pay-type blocks and can skip payment; it defaults to 2 when
	 * the extra is absent.
	 */
	public int mIsActivityGoods;//活动商品
	/**
	 * Total minus the coupon, never below zero; set by the coupon response or by showFullTotal. A
	 * value of 0 with activity goods sends the user straight to the payment result.
	 */
	public double mActualPrice;//实际支付金额
	/**
	 * Contact name and phone from getCusInfo; they are shown in the contact dialog, and the phone
	 * is what the dial button calls.
	 */
	public String mCusName;
	public String mCusPhone;
	/**
	 * Receiver fields filled from either address source and sent in orderSubmit only when
	 * non-empty.
	 */
	public String mReceiveAddress;
	public String mReceiveContacts;
	public String mReceiveContactsPhone;
	//加载城市数据
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// 在新线程中以异步方式初始化数据
					if (thread == null) {
						thread = new Thread(new Runnable() {

							@Override
							public void run() {
								initJsonData();
							}
						});
						thread.start();
					}
					break;
			}
		}
	};
	/**
	 * -1 means the service has no scheduled-date setting. Otherwise getSerDetail stores the value,
	 * it is passed to Utils.getAfterDate to list selectable days, and orderSubmitCheck then
	 * requires a day for on-site orders.
	 */
	public int mScheduledDate = -1;

	@OnClick(R.id.tv_back)
	public void tv_back(){
		finish();
	}

	@OnClick(R.id.tv_add)
	public void tv_address_add(){//新增
		// Empty id and region open the editor for a new address. It is started without a result,
		// so on return onResume refetches the default address while mBackAds is still -1.
		Intent intent = new Intent(this,AddressAddActivity.class);
		intent.putExtra("address_id","");
		intent.putExtra("address_region","");
		startActivity(intent);
	}

	@OnClick(R.id.rl_address)
	public void rl_address_default(){
		// Passes the current selection so the picker can mark it. The request code is not checked
		// in onActivityResult, which treats any result that has data as a picked address.
		Intent intent = new Intent(this,ReceiveAddressActivity.class);
		intent.putExtra("address_id",mAddressId);
		intent.putExtra("address_region",mRegion);
		startActivityForResult(intent,10011);
	}

	@OnClick(R.id.rlUpperTime)
	public void rlUpperTime(){
		choseDateView();
	}


	/**
	 * 1 is online pay and 2 is corporate transfer; after a successful save it picks
	 * CorpTransferActivity or CashierActivity.
	 */
	public int mPayType = 1;
	@OnClick(R.id.rl_onlinePay)
	public void rlOnlinePay(){
		payTypeChose(1);
	}

	@OnClick(R.id.rl_corpTransfer)
	public void rlCorpTransfer(){
		payTypeChose(2);
	}

	@OnClick(R.id.rlMerCon)
	public void rlMerCon(){
		couponChoseView();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_order);
		// Binding must come before orderInit, because orderInit and the requests it starts write
		// to the bound views.
		unbinder = ButterKnife.bind(this);
		orderInit();
	}


	@SuppressLint("StaticFieldLeak")
	public static OrderSubmitActivity instance;


	@SuppressLint("SetTextI18n")
	public void orderInit() {
        instance = this;
		// Keeps the placeholder overlay above the content until the default-address response hides
		// it.
		imgDefaultBg.bringToFront();
		mOrderPrice = getIntent().getStringExtra("order_price");
		mOrgId = getIntent().getStringExtra("mec_id");
		mSerId = getIntent().getStringExtra("ser_id");
		mTestCount = getIntent().getIntExtra("test_count",1);
		mIsActivityGoods = getIntent().getIntExtra("assist_status", 2);
		try {
			mReportLanguage = getIntent().getStringExtra("ser_report_language");
			mReportForm = getIntent().getStringExtra("ser_report_form");
			// The value read here is discarded.
			getIntent().getIntExtra("ser_test_model", 1);
			mHandler.sendEmptyMessage(1);
			if (Utils.isNotEmptyStr(getIntent().getStringExtra("ser_test_package_id"))){//套餐id
				mTestPackageId = getIntent().getStringExtra("ser_test_package_id");
			}
			if (Utils.isNotEmptyStr(getIntent().getStringExtra("ser_package_name"))){//套餐名称
				mPackageName = getIntent().getStringExtra("ser_package_name");
			}
			// If this extra is absent, size() throws and the catch skips the remaining extras, so
			// the area list keeps its empty default.
			mIdList = getIntent().getStringArrayListExtra("test_id_list");
			List testItems = (List) getIntent().getSerializableExtra("test_item_list");

			if (mIdList.size() !=0){
				mIds = mIdList.toString();
			}else {
				mIds = null;
			}
			if (getIntent().getSerializableExtra("ser_support_area_list") != null){
				mAdsList = (List<AddressBean>)getIntent().getSerializableExtra("ser_support_area_list");
			}

		}catch (Exception e){
			String errorMsg = "服务订单----"+e.getMessage();
		}
		mTvTitle.setText(getString(R.string.order_submit));
		// A package name takes priority over the item count; with neither a name nor a nonzero
		// count, the label keeps its layout text.
		if (Utils.isNotEmptyStr(mPackageName)){
			mTvTestCount.setText(getString(R.string.ser_test_package1)+mPackageName);
		}else {
			if (mTestCount != 0) {
				mTvTestCount.setText(getString(R.string.ser_detail_test_items1)+mTestCount+getString(R.string.order_submit_test_count));
			}
		}
		// The first character is taken to be the currency sign. For example, "￥1,280.50" becomes
		// "1,280.50", then "1280.50", then 1280.5, while "￥99" becomes 99.0.
		if (Utils.isNotEmptyStr(mOrderPrice)){
			if (mOrderPrice.contains(",")){
				mTotalPrice = Double.valueOf(mOrderPrice.substring(1).replace(",",""));
			}else {
				mTotalPrice = Double.valueOf(mOrderPrice.substring(1));
			}
		}

		// The four requests are independent and may return in any order. Both getSerDetail and
		// getCouponInfo write mTvTotal, so it ends with whichever response arrives last;
		// getSerSubInfo is local and runs at once.
		getCusInfo();//用户信息
		getSerDetail();//服务信息
		getTestOrg();//商家信息
		getSerSubInfo();//服务信息
		getCouponInfo();//优惠券信息
	}

	//服务信息
	public void getSerSubInfo(){
		//测试报告提交语言
		switch (mReportLanguage){
			case "1":
				mTvLanguage.setText(getString(R.string.ser_detail_language_tip4));
				break;
			case "2":
				mTvLanguage.setText(getString(R.string.ser_detail_language_tip5));
				break;
			case "3":
				mTvLanguage.setText(getString(R.string.ser_detail_language1));
				break;
		}

		// The report-form row appears only when a form code was passed: code 1 selects the
		// electronic label and code 2 the electronic-plus-paper label.
		if (Utils.isNotEmptyStr(mReportForm)){
			tvReportModel.setVisibility(View.VISIBLE);
			//报告形式1电子报告，2电子报告+纸质报告
			switch (mReportForm){
				case "1":
					tvReportModel.setText(getString(R.string.ser_report_form4));
					break;
				case "2":
					tvReportModel.setText(getString(R.string.ser_report_form5));
					break;
			}
		}
	}

	/**
	 * Walks the province, city and area tree parsed from the text Utils.getJson returns for
	 * city.json. A city without areas gets a single null entry so that area lists stay
	 * index-aligned with cities. Message 2 is sent when the walk ends.
	 */
	public final void initJsonData() {
		String JsonData = Utils. getJson(this, "city.json");
		ArrayList<CityPickBean> jsonBeanList = parseData(JsonData);
		for (int i = 0; i < jsonBeanList.size(); i++) {
			//省
			ArrayList<String> cities = new ArrayList<>();
			ArrayList<String> cityValues = new ArrayList<>();
			ArrayList<List<String>> CityList_areas = new ArrayList<>();
			ArrayList<List<String>> CityList_areaValues = new ArrayList<>();
			for (int j = 0; j < jsonBeanList.get(i).getChildren().size(); j++) {
				//市
				cities.add(jsonBeanList.get(i).getChildren().get(j).getLabel());
				cityValues.add(jsonBeanList.get(i).getChildren().get(j).getValue());
				//区
				ArrayList<String> areas = new ArrayList<>();
				ArrayList<String> areaValues = new ArrayList<>();
				if (jsonBeanList.get(i).getChildren().get(j).getChildren() == null||jsonBeanList.get(i).getChildren().get(j).getChildren().size()==0) {
					areas.add(null);
					areaValues.add(null);
				}else {
					for (int k = 0; k < jsonBeanList.get(i).getChildren().get(j).getChildren().size(); k++) {
						String areaLabel = jsonBeanList.get(i).getChildren().get(j).getChildren().get(k).getLabel();
						String areaValue = jsonBeanList.get(i).getChildren().get(j).getChildren().get(k).getValue();
						areas.add(areaLabel);
						areaValues.add(areaValue);
					}
				}
				CityList_areas.add(areas);
				CityList_areaValues.add(areaValues);
			}
		}

		mHandler.sendEmptyMessage(2);
	}

	/**
	 * Converts each element of the top-level JSON array with Gson. On a parse error it returns the
	 * entries converted so far and sends message 3.
	 */
	public ArrayList<CityPickBean> parseData(String result) {//Gson 解析
		ArrayList<CityPickBean> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			Gson gson = new Gson();
			for (int i = 0; i < data.length(); i++) {
				CityPickBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityPickBean.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(3);
		}
		return detail;
	}


	//获取服务详情
	public void getSerDetail(){
		// The progress dialog opened here is dismissed in the response callback.
		Utils.showDialog(this);
		// paramsMap is also used by getTestOrg and getCusInfo, so it is cleared before each fill.
		paramsMap.clear();
		paramsMap.put("id", mSerId);
		OkHttpManager.getInstance().post("https://www.orderhub.example/api/goods/pub/product/info", paramsMap, new JsonHttpCallback<SerDetailBean>(SerDetailBean.class) {
			@Override
			public void onHttpFailure(Call call, Exception e) {
				super.onHttpFailure(call, e);
				String errorMsg = "e==="+e.getMessage();
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onHttpResponse(SerDetailBean result) {
				super.onHttpResponse(result);
				try {
					Utils.dismissDialog();
					if (result!=null){
						SerDetailBean.DataBean bean = result.getData();
						String productName = bean.getProductName();
						// Compares against the literal text "null", which is not the same as a
						// null reference.
						if (!"null".equals(productName)){
							mTvProName.setText(productName);
						}
						List<String> urls = bean.getPics();
						//标题图片
						if (urls != null && urls.size() > 0){
							if (!isDestroyed()){
								Glide.with(OrderSubmitActivity.this).load(urls.get(0)).placeholder(R.mipmap.ser_detail_default).into(mImgTestPro);
							}
						}
						mProductPattern = bean.getProductPattern();
						// Pattern 0 shows the address block only for report form "2", and pattern
						// 1 always shows the address and visit-date rows. Any other pattern leaves
						// both rows as they were.
						switch (mProductPattern){
							case 0:
								mTvModel.setText(getString(R.string.ser_detail_model1)+getString(R.string.ser_detail_model_sy));
								if (mReportForm.equals("2")){
									llRecAds.setVisibility(View.VISIBLE);
								}
								rlUpperTime.setVisibility(View.GONE);
								break;
							case 1:
								mTvModel.setText(getString(R.string.ser_detail_model1)+getString(R.string.ser_detail_model_xc));
								rlUpperTime.setVisibility(View.VISIBLE);
								llRecAds.setVisibility(View.VISIBLE);
								break;
						}
						// For pattern 0 the address region does not matter. For other patterns,
						// support is still -1 unless defaultAddress already found a matching
						// region, and then submit is dimmed and its listener removed.
						if (mProductPattern == 0){
							support = 1;
						}
						String patternMsg = "mProductPattern=="+mProductPattern+"support===="+support;
						if (mProductPattern != 0){//上门服务要判断地址是否包含
							if (support == -1){
								mTvOrderSubmit.setAlpha(0.5f);
								mTvOrderSubmit.setOnClickListener(null);
							}
						}
						// The scheduled-date setting overrides the visibility chosen above:
						// without it the date row is always hidden, and with it the row appears
						// only for pattern 1.
						if (bean.getScheduledDate() != null){
							mScheduledDate = bean.getScheduledDate();
							if (mProductPattern == 1){
								rlUpperTime.setVisibility(View.VISIBLE);
							}
						}else {
							mScheduledDate = -1;
							rlUpperTime.setVisibility(View.GONE);
						}
						//活动商品
						if (mIsActivityGoods == 1){
							llSubtotal.setVisibility(View.GONE);
							llPayType.setVisibility(View.GONE);
							llActivityGoods.setVisibility(View.VISIBLE);
						}else {
							NumberFormat nf = new DecimalFormat("#0.00");
							llSubtotal.setVisibility(View.VISIBLE);
							llPayType.setVisibility(View.VISIBLE);
							llActivityGoods.setVisibility(View.GONE);
							tvTotalAmount.setText("￥"+nf.format(mTotalPrice));
							Utils.setPrice(tvSubtotal,"￥"+nf.format(mTotalPrice),12);
							Utils.setPrice(mTvTotal,"￥"+nf.format(mTotalPrice),12);
						}
					}
				}catch (Exception e){
					String errorMsg = "e==="+e.getMessage();
				}
			}
		});
	}

	//商家信息
	public void getTestOrg(){
		paramsMap.clear();
		paramsMap.put("orgId", mOrgId);
		OkHttpManager.getInstance().post("https://www.orderhub.example/api/user/pub/org/shop/detail", paramsMap, new JsonHttpCallback<OrgInfoBean>(OrgInfoBean.class) {
			@Override
			public void onHttpFailure(Call call, Exception e) {
				super.onHttpFailure(call, e);
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onHttpResponse(OrgInfoBean response) {
				super.onHttpResponse(response);
				if (response != null){
					try {
						String orgName = response.getData().getOrgName();
						if (!TextUtils.isEmpty(orgName)){
							mTvOrgName.setText(orgName);
						}
					}catch (Exception e){
					}

				}
			}
		});
	}

	/**
	 * Builds the save body with optional fields added only when non-empty, and converts report
	 * codes to integers. A parse error jumps to the catch, which dismisses the dialog, and nothing
	 * is sent.
	 */
	public void orderSubmit(){
		JSONObject paramsJson = new JSONObject();
		try {
			paramsJson.put("payType",mPayType);
			paramsJson.put("orgId",mOrgId);
			paramsJson.put("productId",mSerId);
			paramsJson.put("sourceType",1);
			if (mIds != null){
				paramsJson.put("idList",new JSONArray(mIds));
			}else {
				// JSONObject.put with a null value removes the key, so an empty item list sends no
				// idList at all.
				paramsJson.put("idList",null);
			}
			if (Utils.isNotEmptyStr(mReportForm)){
				paramsJson.put("reportForm",Integer.parseInt(mReportForm));
			}
			if (Utils.isNotEmptyStr(mReportLanguage)){
				paramsJson.put("reportLanguage",Integer.parseInt(mReportLanguage));
			}
			if (Utils.isNotEmptyStr(mRegion)){
				paramsJson.put("receiveRegionCode",mRegion);
			}
			if (Utils.isNotEmptyStr(mReceiveAddress)){
				paramsJson.put("receiveAddress",mReceiveAddress);
			}
			if (Utils.isNotEmptyStr(mReceiveContacts)){
				paramsJson.put("receiveContacts",mReceiveContacts);
			}
			if (Utils.isNotEmptyStr(mReceiveContactsPhone)){
				paramsJson.put("receiveContactsPhone",mReceiveContactsPhone);
			}
			if (Utils.isNotEmptyStr(mTestPackageId)){
				paramsJson.put("suitId",mTestPackageId);
			}
			String remark = etRemark.getText().toString().trim();
			if (Utils.isNotEmptyStr(remark)){
				paramsJson.put("remark",remark);
			}
			if (Utils.isNotEmptyStr(mPackageName)){
				paramsJson.put("suitName",mPackageName);
			}
			if (Utils.isNotEmptyStr(mUpperTime)){
				paramsJson.put("scheduledDate",mUpperTime);//上门时间
			}
			serOrderSubmit(paramsJson.toString());
		}catch (Exception e){
			Utils.dismissDialog();
		}

	}

	// 检测的订单提交
	public void serOrderSubmit(String content){
		// Dismissed in the response callback before the result code is checked.
		Utils.showDialog(this);
		OkHttpManager.getInstance().postJson("https://www.orderhub.example/api/order/product/order/save", content, new JsonHttpCallback<SerOrderSubmitBean>(SerOrderSubmitBean.class) {
			@Override
			public void onHttpFailure(Call call, Exception e) {
				super.onHttpFailure(call, e);

			}

			@Override
			public void onHttpResponse(SerOrderSubmitBean result) {
				super.onHttpResponse(result);
				Utils.dismissDialog();
				if (result != null){
					try {
						SerOrderSubmitBean.DataBean bean = result.getData();
						int code = result.getCode();
						String msg = result.getMsg();
						switch (code){
							// Code 200 stores the order identifiers and moves on; 501 shows the
							// stock message and disables submit; any other code shows a general
							// failure message.
							case 200:
								mTimeRemaining = bean.getCountDown();//支付倒计时
								mOrderId = bean.getOrderId();
								mOrderNum = bean.getOrderSn();

								Intent intent;
								// Activity goods whose coupon covers the whole total skip payment.
								// For example, a balance of 100 on a total of 80 gives
								// mActualPrice 0 and opens PaySuccessActivity.
								if (mIsActivityGoods == 1 && mActualPrice == 0){//跳转支付结果
									intent = new Intent(OrderSubmitActivity.this,PaySuccessActivity.class);
									intent.putExtra("order_type",1);
								}else {//跳转支付页
									if (mPayType == 2){
										intent = new Intent(OrderSubmitActivity.this,CorpTransferActivity.class);
									}else {
										intent = new Intent(OrderSubmitActivity.this,CashierActivity.class);
									}
									intent.putExtra("order_price",mTotalPrice);
									intent.putExtra("order_time",mTimeRemaining);
								}
								intent.putExtra("order_id", mOrderId);
								intent.putExtra("order_num", mOrderNum);
								startActivity(intent);
								// Finishing here means Back does not return to the form that was
								// already submitted.
								finish();
								break;
							case 501:
								ToastUtils.showShort(OrderSubmitActivity.this,getString(R.string.ser_stock_tip));
								mTvOrderSubmit.setAlpha(0.5f);
								// Submit is disabled only until the next address result, because
								// setOnClickListener(this) in those paths makes the view clickable
								// again.
								mTvOrderSubmit.setClickable(false);
								break;
							default:
								ToastUtils.showShort(OrderSubmitActivity.this, getString(R.string.order_tip15));
								break;
						}
					}catch (Exception e){
						Utils.dismissDialog();
					}
				}
			}
		});
	}

	@SuppressLint("SetTextI18n")
	public void customerView(){
		// Bottom sheet as wide as the display, built fresh on every call.
		mCustomerDialog = new Dialog(this,R.style.ActionSheetDialogStyle);
		View view = View.inflate(this, R.layout.ser_detail_customer_dialog, null);
		mCustomerDialog.setContentView(view);
		Window window = mCustomerDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = getWindowManager().getDefaultDisplay().getWidth();
		window.setAttributes(lp);

		RelativeLayout rlCustomerRz = (RelativeLayout)view.findViewById(R.id.rl_customer_rz);
		RelativeLayout rlBg = (RelativeLayout)view.findViewById(R.id.rl_bg);
		TextView tvUnRzName = (TextView) view.findViewById(R.id.tv_un_rz_name);
		TextView tvRzName = (TextView) view.findViewById(R.id.tv_rz_name);
		TextView tvRzAddress = (TextView) view.findViewById(R.id.tv_rz_address);
		TextView tvCall = (TextView) view.findViewById(R.id.tv_call);
		tvCall.setOnClickListener(this);
		//这是弹窗
		rlCustomerRz.setVisibility(View.GONE);
		tvUnRzName.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.height = (int)getResources().getDimension(R.dimen.margin_116);
		rlBg.setLayoutParams(layoutParams);
		tvUnRzName.setText(mCusName+" "+mCusPhone);
		mCustomerDialog.setCancelable(true);
		mCustomerDialog.show();
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in, and the user places the call. The
	 * network flag from the base class is checked first.
	 */
	public void callPhone(String phoneNum){
		try {
			if (!isNetWork){
				ToastUtils.showShort(this, getString(R.string.no_network_tip2));
				return;
			}
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + phoneNum );
			intent.setData(data);
			startActivity(intent);
		}catch (Exception e){
			ToastUtils.showShort(this, getString(R.string.ser_detail_call_fail));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.img_order_sub_call:
				customerView();
				break;
			case R.id.tv_call:

				callPhone(mCusPhone);
				if (mCustomerDialog!=null){
					mCustomerDialog.dismiss();
				}
				break;
			// This case is reached only while an address path has attached this activity as the
			// button's listener; setting the listener to null disables submit.
			case R.id.tv_order_submit:

				orderSubmitCheck();
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries data is treated as a picked address, and marking mBackAds stops
		// onResume from replacing it. A result without data, such as backing out of the picker,
		// refetches the default address.
		if (data!=null){
			mBackAds = 1;
			mTvAdd.setVisibility(View.GONE);
			rlAddress.setVisibility(View.VISIBLE);
			AddressBean bean = (AddressBean) data.getSerializableExtra("address_bean");
			mAddressId = bean.getId();
			// Joins the area text and the street detail with nothing between them.
			mReceiveAddress = bean.getAddress()+bean.getAddDetail();
			mReceiveContacts = bean.getName();
			mReceiveContactsPhone = bean.getPhoneNum();
			mRegion = bean.getRegion();
			// Region match example: address region 110105 matches an entry of 1101, and an entry
			// of "0" matches every address. When the area list is empty, the submit state is left
			// as it was.
			if (mAdsList != null && mAdsList.size() > 0){
				int areaSupport = -1;
				for (int i = 0; i <mAdsList.size() ; i++) {
					String region = mAdsList.get(i).getRegion();
					if (mRegion.startsWith(region) || region.equals("0")){
						areaSupport = 1;
						break;
					}
				}
				if (mProductPattern == 0){
					areaSupport = 1;
				}
				if (areaSupport == 1){
					mTvOrderSubmit.setAlpha(1.0f);
					mTvOrderSubmit.setOnClickListener(this);
				}else {
					ToastUtils.showShort1(this, getString(R.string.ser_area_tip));
					mTvOrderSubmit.setAlpha(0.5f);
					mTvOrderSubmit.setOnClickListener(null);
				}
			}
			tvRecName.setText(mReceiveContacts);
			tvRecPhone.setText(mReceiveContactsPhone);
			tvRecAddress.setText(mReceiveAddress);
		}else {
			defaultAddress();
		}
	}


	/**
	 * Set to 1 when defaultAddress finds a region match and to -1 otherwise; getSerDetail reads it
	 * to decide whether on-site orders may be submitted.
	 */
	public int support = -1;
	public void defaultAddress(){
		OkHttpManager.getInstance().post("https://www.orderhub.example/api/user/member/address/default",null, new JsonHttpCallback<ReceiverAddressBean>(ReceiverAddressBean.class) {
			@Override
			public void onHttpFailure(Call call, Exception e) {
				super.onHttpFailure(call, e);
				String errorMsg = "e==ads="+e.getMessage();
			}

			@Override
			public void onHttpResponse(ReceiverAddressBean response) {
				super.onHttpResponse(response);
				// onDestroy also calls defaultAddress, so a response arriving after destruction
				// returns here before touching views.
				if (isDestroyed()){
					return;
				}
				try {
					// Any response, with or without an address, removes the placeholder overlay.
					imgDefaultBg.setVisibility(View.GONE);
					if (response != null){
						ReceiverAddressBean.DataBean bean = response.getData();
						if (Utils.isNotEmptyStr(bean.getAddress())){
							mTvAdd.setVisibility(View.GONE);
							rlAddress.setVisibility(View.VISIBLE);
							// Submit is enabled first, and the area check below may disable it
							// again.
							mTvOrderSubmit.setAlpha(1.0f);
							mTvOrderSubmit.setOnClickListener(OrderSubmitActivity.this);
							//收货人信息
							mAddressId = bean.getAddressId();
							mReceiveContacts = bean.getUserName();
							mReceiveContactsPhone = bean.getUserPhone();
							String regionName = bean.getRegionName();
							mReceiveAddress = bean.getAddress();
							mRegion = bean.getRegion();
							// The region name, when present, is prefixed to the street address,
							// both for display and for the order body.
							if (Utils.isNotEmptyStr(regionName)){
								mReceiveAddress = regionName+mReceiveAddress;
							}
							tvRecAddress.setText(mReceiveAddress);
							if (Utils.isNotEmptyStr(mReceiveContacts)){
								tvRecName.setText(mReceiveContacts);
							}
							if (Utils.isNotEmptyStr(mReceiveContactsPhone)){
								tvRecPhone.setText(mReceiveContactsPhone);
							}
							if (mAdsList != null && mAdsList.size() > 0){
								// A non-matching entry resets support to -1, and the loop breaks
								// on the first match, so support ends at 1 only when some entry
								// matches.
								for (int i = 0; i <mAdsList.size() ; i++) {
									String region = mAdsList.get(i).getRegion();
									String regionMsg = "region===="+region;
									if (mRegion.startsWith(region) || region.equals("0")){
										support = 1;
										break;
									}else {
										support = -1;
									}
								}
								if (support == 1){
									mTvOrderSubmit.setAlpha(1.0f);
									mTvOrderSubmit.setOnClickListener(OrderSubmitActivity.this);
								}else {
									ToastUtils.showShort1(OrderSubmitActivity.this, getString(R.string.ser_area_tip));
									mTvOrderSubmit.setAlpha(0.5f);
									mTvOrderSubmit.setOnClickListener(null);
								}
							}
							String supportMsg = "support======"+support;
						}else {
							// No default address: on-site orders are disabled until one is added,
							// while in-lab orders keep their current submit state.
							rlAddress.setVisibility(View.GONE);
							mTvAdd.setVisibility(View.VISIBLE);
							if (mProductPattern != 0){
								mTvOrderSubmit.setAlpha(0.5f);
								mTvOrderSubmit.setOnClickListener(null);
							}
						}
					}
				}catch (Exception e){
					// Reached when response data or its fields are missing. The region is cleared,
					// the add-address prompt is shown, and submit is enabled only for pattern 0.
					String errorMsg = "result=e=="+e.getMessage();
					mRegion = "";
					rlAddress.setVisibility(View.GONE);
					mTvAdd.setVisibility(View.VISIBLE);
					if (mProductPattern == 0){
						mTvOrderSubmit.setAlpha(1.0f);
						mTvOrderSubmit.setOnClickListener(OrderSubmitActivity.this);
					}else {
						mTvOrderSubmit.setAlpha(0.5f);
						mTvOrderSubmit.setOnClickListener(null);
						ToastUtils.showShort1(OrderSubmitActivity.this, getString(R.string.ser_area_tip));
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches only while no picked address is held, so returning from the new-address screen
		// shows the updated default.
		if (mBackAds == -1){
			defaultAddress();
		}
	}

	//选择日期
	@SuppressLint("SetTextI18n")
	public void choseDateView(){
		String txt = tvUpperTime.getText().toString().trim();
		String showDateMsg = "showDate==========="+txt;
		// The Dialog is reused, but a new view is inflated on each open, so the day list starts
		// empty each time.
		if (mChoseDate == null){
			mChoseDate = new Dialog(this, R.style.ActionSheetDialogStyle);
		}

		View view = View.inflate(this, R.layout.layout_ser_order_submit_chose_upper_time, null);
		mChoseDate.setContentView(view);
		Window window = mChoseDate.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getWidth();
		lp.width = width;
		lp.height= height;
		window.setAttributes(lp);
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mChoseDate.dismiss();
			}
		});

		LinearLayout llDate = (LinearLayout) view.findViewById(R.id.llUpperDate);
		// One row per date string returned for mScheduledDate. Each label is the date without its
		// first five characters plus its weekday, and falls back to the raw string if formatting
		// throws.
		List<String> daysList = Utils.getAfterDate(mScheduledDate);
		for (int i = 0; i < daysList.size(); i++) {
			View dateItem = LayoutInflater.from(this).inflate(R.layout.layout_chose_date_item, null);
			TextView tvDate;
			TextView tvStatus;
			String format = "";
			String date = daysList.get(i);
			tvDate = (TextView) dateItem.findViewById(R.id.tv_chose_date);
			tvStatus = (TextView) dateItem.findViewById(R.id.tv_daily_status);
			try {
				format = date.substring(5)+" ("+Utils.getWeek(date)+")";
				tvDate.setText(format);
			}catch (Exception e){
				tvDate.setText(date);
			}

			// The label saved on the last selection is matched against this row's label so a
			// reopened sheet marks the previously chosen day.
			String upperDate = Utils.readStringData(this, "upperDate");
			String upperDateMsg = "upperDate==========="+upperDate+"txt==="+txt;
			if (Utils.isNotEmptyStr(upperDate)){
				if (upperDate.equals(format)){
					tvDate.setTextColor(getColor(R.color.home_top_blue));
					tvStatus.setVisibility(View.VISIBLE);
				}
			}
			llDate.addView(dateItem);

			// Captured so the click handler knows which row and which date it belongs to.
			final int finalI = i;
			dateItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// tvDate and tvStatus are this row's own views, so the tapped row is the one
					// that gets marked.
					for (int i = 0; i <llDate.getChildCount() ; i++) {
						View childAt = llDate.getChildAt(i);
						if (i == finalI){
							tvStatus.setVisibility(View.VISIBLE);
							tvDate.setTextColor(getColor(R.color.home_top_blue));
						}
					}
					String date = daysList.get(finalI);
					String format = date.substring(5)+" ("+Utils.getWeek(date)+")";
					// Only the month-day part is kept, both for the label and for the order's
					// scheduledDate.
					mUpperTime = date.substring(5);//上门时间
					tvUpperTime.setText(mUpperTime);
					tvUpperTime.setTextColor(getColor(R.color.order_copy));
					// Saved in the same format as the row labels so the match on reopen succeeds.
					Utils.writeStringData(OrderSubmitActivity.this, "upperDate",format.trim());
					mChoseDate.dismiss();
				}
			});
		}
		mChoseDate.setCancelable(true);
		mChoseDate.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Clears the saved day so the next order screen starts without a marked date; the
			// defaultAddress response then returns early because the activity is destroyed.
			Utils.writeStringData(this, "upperDate","");
			defaultAddress();
		}catch (Exception e){
		}
	}

	//支付方式选择
	public void payTypeChose(int type){
		// Stores the choice and swaps the two radio images; any type other than 1 or 2 is stored
		// without changing the images.
		mPayType = type;
		switch (type){
			case 1:
				imgOnlinePay.setBackgroundResource(R.mipmap.address_chosed);
				imgCorpTransfer.setBackgroundResource(R.mipmap.address_unchose);
				break;
			case 2:
				imgCorpTransfer.setBackgroundResource(R.mipmap.address_chosed);
				imgOnlinePay.setBackgroundResource(R.mipmap.address_unchose);
				break;
		}
	}

	@BindView(R.id.img_online_pay)
	public ImageView imgOnlinePay;
	@BindView(R.id.img_corp_transfer)
	public ImageView imgCorpTransfer;
	@BindView(R.id.rl_onlinePay)
	public RelativeLayout rlOnlinePay;
	@BindView(R.id.rl_corpTransfer)
	public RelativeLayout rlCorpTransfer;
	@BindView(R.id.ll_activity_goods)
	public LinearLayout llActivityGoods;


	//最终确认订单
	public void orderSubmitCheck(){
		//是否有网络
		if (!isNetWork){
			toNoNetWork();
			return;
		}
		// An on-site order with a scheduled-date setting cannot be submitted while the date label
		// still shows its placeholder text.
		if (mProductPattern == 1){//上门服务，选择日期
			if (mScheduledDate !=-1){//需提前下单
				if (tvUpperTime.getText().equals(getString(R.string.inq_rel_chose_time))){
					ToastUtils.showShort(this, getString(R.string.inq_rel_chose_time_tip));
					return;
				}
			}
		}
		orderSubmit();
	}

	@SuppressLint("SetTextI18n")
	public void couponChoseView(){
		// This pattern drops trailing zeros, so 12.5 prints as "12.5" and 80 prints as "80".
		NumberFormat nf = new DecimalFormat("###.##");
		mCouponDialog = new Dialog(this,R.style.ActionSheetDialogStyle);
		View view = View.inflate(this, R.layout.layout_order_submit_coupon_chose_dialog, null);
		mCouponDialog.setContentView(view);
		mCouponDialog.setCanceledOnTouchOutside(true);
		Window window = mCouponDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		lp.width = width;
		lp.height=height-(int)getResources().getDimension(R.dimen.margin_129);
		window.setAttributes(lp);
		TextView tvCouponName = (TextView) view.findViewById(R.id.tvCouPonName);
		TextView tvCouponSummary = (TextView) view.findViewById(R.id.tvCouPonSummary);
		TextView tvCouponTime = (TextView) view.findViewById(R.id.tvCouPonTime);
		TextView tvCouLeft = (TextView) view.findViewById(R.id.tvCouLeft);
		TextView tvCouponAmount = (TextView) view.findViewById(R.id.tvCouponAmount);
		tvCouponName.setText(mCouPonName);
		tvCouponSummary.setText(mCouPonSummary);
		tvCouponTime.setText(mCouPonTime);
		Utils.setPrice(tvCouLeft,"￥"+nf.format(mLeftQuota),14);
		// The discount shown is the smaller of the balance and the total; for example, a balance
		// of 100 on a total of 80 shows 80.
		double couponAmount = mLeftQuota >= mTotalPrice?mTotalPrice:mLeftQuota;
		tvCouponAmount.setText(getString(R.string.assist_pro_order_sub_tip4)+nf.format(couponAmount));

		ImageView imgCouponCancel = (ImageView) view.findViewById(R.id.imgCouponCancel);
		imgCouponCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCouponDialog.dismiss();
			}
		});
		mCouponDialog.setCancelable(true);
		mCouponDialog.show();
	}

	/**
	 * Sends a raw OkHttp request with the bearer token. OkHttp runs both callbacks on a background
	 * thread, so all view updates are posted with runOnUiThread.
	 */
	public void getCouponInfo(){
		Utils.showDialog(this);
		FormBody formBody = new FormBody.Builder()
				.add("productId",mSerId)
				.build();

		Request request = new Request.Builder()
				.url("https://www.orderhub.example/api/help/user/coupon/use")
				.addHeader("Accept-Encoding", "*")
				.addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
				.post(formBody)
				.build();
		JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A failed request leaves no discount and shows the full total.
						showFullTotal();
						onRequestFailed(R.string.no_network_tip2);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				NumberFormat nf = new DecimalFormat("#0.00");
				if (response.isSuccessful()){
					Utils.dismissDialog();
					// The body is read on the background thread before posting, because it can be
					// consumed only once.
					String result = response.body().string();
					runOnUiThread(new Runnable() {
						@SuppressLint("SetTextI18n")
						@Override
						public void run() {
							try {
								JSONObject jsonObject = new JSONObject(result);
								// A null data field means no usable coupon, so the full total
								// applies.
								if (!jsonObject.isNull("data")){
									JSONObject data = jsonObject.getJSONObject("data");
									mCouPonName = data.optString("couponName");
									mCouPonSummary = data.optString("rules");
									String stopTime = data.optString("stopTime");

									mCouPonTime = getString(R.string.assist_coupon_use_tip)+stopTime;
									mLeftQuota = data.optDouble("remainMoney");
									if (mLeftQuota != 0){
										rlMerCon.setVisibility(View.VISIBLE);
									}

									tvTotalAmount.setText("￥" + nf.format(mTotalPrice));
									double couponAmount;
									// Example: a total of 80 with a balance of 30 gives
									// mActualPrice 50.00 and shows -￥30.00, while a balance of 100
									// gives 0.00 and shows -￥80.00.
									if (mLeftQuota >= mTotalPrice){//优惠券比订单金额大
										mActualPrice = 0;
										couponAmount = mTotalPrice;
									}else {
										mActualPrice = mTotalPrice - mLeftQuota;//大于0
										couponAmount = mLeftQuota;
									}
									tvMerCon.setText("-￥"+nf.format(couponAmount));
									Utils.setPrice(mTvXj,"￥"+nf.format(mActualPrice),12);
									Utils.setPrice(mTvTotal,"￥"+nf.format(mActualPrice),12);
								}else {
									showFullTotal();
								}
							}catch (Exception e){

							}
						}
					});
				}else {
					response.close();
					// An unsuccessful response makes the undiscounted total payable and shows
					// it.
					runOnUiThread(new Runnable() {
						@SuppressLint("SetTextI18n")
						@Override
						public void run() {
							Utils.dismissDialog();
							showFullTotal();
						}
					});
				}
			}
		});
	}

	/** Makes the undiscounted total payable and shows it; runs on the UI thread. */
	@SuppressLint("SetTextI18n")
	private void showFullTotal() {
		NumberFormat nf = new DecimalFormat("#0.00");
		// Because the payable amount equals the full total here, the skip-payment branch for
		// activity goods applies only when the total itself is zero.
		mActualPrice = mTotalPrice;
		tvTotalAmount.setText("￥"+nf.format(mTotalPrice));
		Utils.setPrice(mTvXj,"￥"+nf.format(mTotalPrice),12);
		Utils.setPrice(mTvTotal,"￥"+nf.format(mTotalPrice),12);
	}

	//客户信息
	public void getCusInfo(){

		// Stores the contact name and phone used by the contact dialog and the dial button, and
		// shows the address when the response includes one.
		paramsMap.clear();
		paramsMap.put("id", mSerId);
		OkHttpManager.getInstance().post("https://www.orderhub.example/api/goods/product/view/contacts", paramsMap, new JsonHttpCallback<SerCustomerBean>(SerCustomerBean.class) {
			@Override
			public void onHttpFailure(Call call, Exception e) {
				super.onHttpFailure(call, e);
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onHttpResponse(SerCustomerBean result) {
				super.onHttpResponse(result);
				if (result!=null){
					try {
						SerCustomerBean.DataBean bean = result.getData();
						//客户信息
						mCusName = bean.getContacts();
						mCusPhone = bean.getContactsPhone();
						String address = bean.getAddress();
						if (!TextUtils.isEmpty(address)){
							mTvAddress.setText(getString(R.string.mec_detail_org_address)+address);
						}
					}catch (Exception e){

					}
				}
			}
		});
	}

}
