/*
 * Shows one instrument order. It takes the order id from a deep-link URI or an intent extra and
 * posts it to the order detail endpoint. On the UI thread it parses the reply into OrderBean and
 * InsModelBean objects, fills the header, payment, address and time rows, and builds one item row
 * per model. insOrderStatus then picks which rows and buttons are visible for the order status,
 * pay type and bank-pay flag, and orderInfo turns the parsed lists into clickable rows. Buttons
 * open dialogs whose confirm actions call the cancel, confirm-receipt or bank-transfer notice
 * endpoints. A successful notice re-reads the status through upOrderStatus, while a successful
 * cancel or receipt opens a result screen and finishes; handlers tapped before the reply arrives
 * see empty strings, zero or null.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.selrazo.app.R;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.OrderBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.IconFontView;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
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
 * Holds the parsed order in public fields shared by the network callbacks, the status switch and
 * the click handlers. Every field a callback writes is written inside runOnUiThread, so those
 * writes and the handlers' reads happen on the same thread.
 */
public class InsOrderDetailActivity extends BaseActivity {
    /**
     * orderInfo removes the old item rows and adds one row per ordered model here. A row's child
     * index doubles as its index into the flattened model list that the row click listeners use.
     */
    @BindView(R.id.ll_order_info)
    public LinearLayout llOrderInfo; //订单详情
    @BindView(R.id.rl_order_msg)
    public RelativeLayout rlOrderMsg;
    @BindView(R.id.rl_order_pay_type)
    public RelativeLayout rlOrderPayType;
    @BindView(R.id.rl_order_pay_time)
    public RelativeLayout rlOrderPayTime;
    @BindView(R.id.rl_order_close_time)
    public RelativeLayout rlOrderCloseTime;
    @BindView(R.id.rl_order_done_time)
    public RelativeLayout rlOrderDoneTime;
    @BindView(R.id.rl_order_c_time)
    public RelativeLayout rlOrderCTime;
    @BindView(R.id.rl_order_u_time)
    public RelativeLayout rlOrderUTime;
    @BindView(R.id.tv_order_msg_tip)
    public TextView tvOrderMsgTip;
    @BindView(R.id.tv_order_msg)
    public TextView tvOrderMsg;
    @BindView(R.id.tv_pay_type_tip)
    public TextView tvPayTypeTip;
    @BindView(R.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R.id.tv_pay_code)
    public TextView tvPayCode;
    @BindView(R.id.tv_menu)
    public TextView tvMenu; //售后按钮
    @BindView(R.id.tv__ins_order_org_name)
    public TextView tvOrderOrgName; //供应商名称
    /**
     * Bound to the ll_contact_cus view, the same view whose tap runs llContactCus. insOrderStatus
     * shows it only in status 0 with pay type 3 and hides it in statuses 1, 2, 3 and 99.
     */
    @BindView(R.id.ll_contact_cus)
    public LinearLayout llCorpTran; // 对公转账信息
    @BindView(R.id.tv_corp_tran_name)
    public TextView tvCorpTranName;//收款户名
    @BindView(R.id.tv_corp_tran_bank)
    public TextView tvCorpTranBank;//开户银行
    @BindView(R.id.tv_corp_tran_num)
    public TextView tvCorpTranNum;//银行账号
    @BindView(R.id.tv_corp_notice)
    public TextView tvCorpNotice;//通知供应商按钮

    public ImageView mImgStatus;
    public TextView mTvTopTip;
    public TextView mTvFk;
    public TextView mTvFkTime;
    public TextView mTvOrderCancel;
    public TextView mTvOrderPay;
    public TextView mTvDownload;
    public TextView mTvTip1;
    public TextView mTvTime;
    public TextView mTvShipInfo;
    public TextView mTvConfirmRec;//确认收货
    public TextView mTvTotalA;
    public TextView mTvAccountsP;//应付款金额
    public TextView mTvOrderNum;
    public TextView mTvCreateTime;
    public TextView mTvUpLoadTimeTip;
    public TextView mTvUpLoadTime;//上传凭证时间
    public TextView mTvDoneTime;//完成时间
    public TextView mTvCancelTime;//订单关闭时间
    public TextView mTvConfirm;
    public TextView mTvViewReport;//查看报告按钮
    public RelativeLayout mRlBottom;
    public RelativeLayout mRlAddress;
    public TextView mTvBuyName;
    public TextView mTvBuyPhone;
    public TextView mTvAddress; //收货地址
    public TextView mTvCopy;//复制订单
    /**
     * Starts empty. orderInit replaces it with the URI's id query parameter or the order_id extra,
     * and either source gives null when the key is absent. Every request in this class sends this
     * value as the order key.
     */
    public String mOrderId = "";
    /**
     * Copied from the reply's orgType. Values 3 and 4 switch the shipping row and dialog to
     * service wording and make mLogCompany and mWaybillNum hold service data. Before the reply, -1
     * fails the 3-or-4 check, so shipInfoView uses its logistics labels.
     */
    public int mOrderType = -1;
    /**
     * Receives one OrderBean per parsed reply and is appended to, never cleared. orderInfo walks
     * it, so each bean added here must carry the InsList built in orderDetail.
     */
    public List<OrderBean> mInsData = new ArrayList<>();
    /**
     * Reassigned to a new list for each instrument item during parsing, so each entry of mInsList
     * is a separate list rather than one shared list that gets refilled.
     */
    public List<InsModelBean> mInsModelData = new ArrayList<>();
    public List<OrderBean> mInsItemData = new ArrayList<>();
    /**
     * Holds one list of model and substance beans per instrument item, in reply order. It stays
     * null until a reply has a non-empty instrumentOrderBeanList, and it is passed as the snapshot
     * list to OrderSnapshotActivity.
     */
    public List<List<InsModelBean>> mInsList;
    public Dialog mShipInfoDialog;
    public Dialog mConfirmRecDialog;
    public Dialog mFormDialog;
    /**
     * For service orders (orgType 3 or 4) these hold the first 11 characters of deliverGoodsTime
     * and serviceRemark. For other orders they hold the logistics company and waybill number.
     * shipInfoView shows them, and its copy button copies mWaybillNum.
     */
    public String mLogCompany;
    public String mWaybillNum;
    public int mInsType = 1;
    public String mNoticeUrl;
    /**
     * Set to 1 once the user has reported the bank transfer. It hides the bottom bar in
     * orderDetail and in status 0, and it picks the order_tip text over order_tip1.
     */
    public int mBankPayStatus;
    /**
     * insOrderStatus's status 0 branch reads this: 3 shows the transfer account block and the
     * notice button in place of the pay button. orderDetail and upOrderStatus map 0, 1, 2 and 3 to
     * the pay-type label.
     */
    public int mPayType;
    public String mCusName;
    public String mCusPhone;
    /**
     * Order-level freight from freightCosts, printed on every item row, with the free-fare text
     * only when it is exactly 0. optDouble gives NaN when the key is missing, and NaN fails the 0
     * check.
     */
    public double totalFare; //运费
    public double mTotalAmount;
    /**
     * Passed with the order create time to Utils.orderCountDown when the pay button is tapped. The
     * result replaces mTimeRemaining before it is sent to the cashier.
     */
    public long mTimeCountDown = 3600L;//小时
    public Dialog mCustomerDialog;
    public double itemPrice;
    public String mSaleContact;
    public String mSalePhoneNum;
    public String mOrderCreateTime;
    public OrderBean mOBean;
    public InsModelBean mIMBean;
    public boolean mIsSecondHand;
    public String mOrgId;
    /**
     * Seconds from the reply's countDown. orderDetail multiplies it by 1000 for the timer, so 900
     * gives a 900000 ms countdown that ticks every 1000 ms.
     */
    public long mTimeRemaining;
    public Dialog mOrderCancelDialog;
    public String mOrderNum;
    public String mInsId;
    public int mOrgType;
    public String mCorpTranName; // 对公转账收款人
    public String mCorpTranBank; //对公转账开户行
    public String mCorpTranNum; // 对公转账账号
    public Dialog mTransferAccDialog; // 通知转账弹出框
    public String mPayCode;
    /**
     * Created only when countDown is non-zero. onDestroy cancels it so its ticks stop writing to
     * mTvTime.
     */
    private Countdown mCountdown;

    /**
     * Set to this in orderInit and cleared in onDestroy, so code that reads it gets null once this
     * screen has been destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static InsOrderDetailActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, which looks up the @BindView ids in
        // it.
        setContentView(R.layout.activity_ins_order_detail);

        unbinder = ButterKnife.bind(this);

        // orderInit uses tvMenu and other bound fields, so it has to run after the bind.
        orderInit();
    }

    public void orderInit() {
        instance = this;

        //头部
        mTvTitle = findViewById(R.id.tv_title);
        // Sets the header title and routes the back arrow to onClick, whose tv_back case also
        // handles screens opened from a link.
        mTvTitle.setText(getString(R.string.order_detail));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);

        // Shows the menu button with an icon background. Utils.setTouchDelegate, called with 44,
        // widens its tap area.
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        //扩大触摸区域
        Utils.setTouchDelegate(tvMenu, 44);

        mImgStatus = findViewById(R.id.img_order_status);
        mTvTopTip = findViewById(R.id.tv_order_tip);

        mTvFk = findViewById(R.id.tv_yfk);
        TextView tv_yu = findViewById(R.id.tv_order_pay_time_tip);
        mTvFkTime = findViewById(R.id.tv_order_pay_time);
        // The cancel, pay, download, shipping, confirm-receipt, report and copy views all use this
        // activity as their listener, and onClick dispatches on the view id.
        mTvOrderCancel = findViewById(R.id.tv_order_cancel);
        mTvOrderCancel.setOnClickListener(this);
        mTvOrderPay = findViewById(R.id.tv_order_pay);
        mTvOrderPay.setOnClickListener(this);
        mTvDownload = findViewById(R.id.tv_order_form_download);
        mTvDownload.setOnClickListener(this);
        mTvTip1 = findViewById(R.id.tv_order_tip1);
        mTvTime = findViewById(R.id.tv_order_time);
        mTvShipInfo = findViewById(R.id.tv_shipping_info);
        mTvShipInfo.setOnClickListener(this);
        mTvConfirmRec = findViewById(R.id.tv_order_confirm_receipt);
        mTvConfirmRec.setOnClickListener(this);

        mTvTotalA = findViewById(R.id.tv_total_price);
        mTvAccountsP = findViewById(R.id.tv_yfk_price);
        mTvOrderNum = findViewById(R.id.tv_order_num);
        mTvUpLoadTimeTip = findViewById(R.id.tv_order_pay_upload_time_tip);
        mTvUpLoadTime = findViewById(R.id.tv_order_pay_upload_time);
        TextView tv_order_pay_done_time = findViewById(R.id.tv_order_pay_done_time_tip);
        mTvDoneTime = findViewById(R.id.tv_order_pay_done_time);
        TextView tv_order_cancel_time = findViewById(R.id.tv_order_cancel_time_tip);
        mTvCancelTime = findViewById(R.id.tv_order_cancel_time);
        TextView tv_order_submit_time = findViewById(R.id.tv_order_create_time_tip);
        mTvCreateTime = findViewById(R.id.tv_order_create_time);
        mTvConfirm = findViewById(R.id.tv_order_confirm);
        TextView tv_invoice = findViewById(R.id.tv_order_invoice);
        mTvViewReport = findViewById(R.id.tv_order_view_report);
        mTvViewReport.setOnClickListener(this);

        mRlBottom = findViewById(R.id.rl_order_bottom);

        //收货地址
        mRlAddress = findViewById(R.id.rl_address_default);
        mTvBuyName = findViewById(R.id.tv_ins_order_address_name);
        mTvBuyPhone = findViewById(R.id.tv_ins_order_address_phone);
        mTvAddress = findViewById(R.id.tv_ins_order_address);

        //订单号复制
        mTvCopy = findViewById(R.id.tv_order_num_copy);
        mTvCopy.setOnClickListener(this);

        // A link intent carries a data URI whose id query holds the order id, while a normal
        // launch passes order_id as an extra. The catch swallows any failure, and orderDetail
        // still runs with whatever mOrderId holds.
        try {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // A non-empty mNoticeUrl marks a link launch. Back handling later uses it to start
                // WelcomeActivity when MainActivity is not on top.
                mNoticeUrl = String.valueOf(uri);
                if (Utils.isNotEmptyStr(mNoticeUrl)) { //通过链接进入APP 读取保存的数据
                    Utils.readAppData(this);
                }
                mOrderId = uri.getQueryParameter("id");//获取参数
            } else {
                mOrderId = getIntent().getStringExtra("order_id");
            }
        } catch (Exception e) {
        }

        // The full detail is requested only here. Later refreshes go through upOrderStatus, which
        // re-reads the status but not the items.
        orderDetail();
    }

    /**
     * Changes only the views each case names and leaves the rest as the layout or an earlier call
     * left them. Status -1 and any value not listed change nothing. upOrderStatus calls this again
     * after a notice, so a view shown by one call stays shown unless a later case hides it.
     */
    @SuppressLint("SetTextI18n")
    public void insOrderStatus(int status) {

        /**
         * -1：待付款
         * 0：待付款审核
         * 1:已付款
         * 2:待收货
         * 3:已完成
         * 99已关闭
         */
        switch (status) {
            case -1:
                break;
            case 0: //待付款审核
                // Branches on mBankPayStatus and mPayType, so orderDetail and upOrderStatus assign
                // both before calling this method.
                if (mBankPayStatus == 1) { //已点击对公转账
                    mTvTopTip.setText(getString(R.string.order_tip));
                } else {
                    mTvTopTip.setText(getString(R.string.order_tip1));
                }
                mImgStatus.setBackgroundResource(R.mipmap.order_pay);
                mTvTime.setVisibility(View.VISIBLE);
                mTvTip1.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                mTvFkTime.setVisibility(View.GONE);
                mRlAddress.setVisibility(View.VISIBLE);
                // Pay type 3 swaps the pay button for the transfer account block and the notice
                // button. Every other type shows the pay button and hides both.
                if (mPayType == 3) { //对公转账
                    tvCorpNotice.setVisibility(View.VISIBLE);
                    mTvOrderPay.setVisibility(View.GONE);
                    llCorpTran.setVisibility(View.VISIBLE);
                } else {
                    mTvOrderPay.setVisibility(View.VISIBLE);
                    tvCorpNotice.setVisibility(View.GONE);
                    llCorpTran.setVisibility(View.GONE);
                }
                // Only hides. With bankPayStatus 0 the bottom bar keeps whatever visibility it had
                // before.
                if (mBankPayStatus == 1) { //已点击对公付款 隐藏底部
                    mRlBottom.setVisibility(View.GONE);
                }
                break;
            case 1: //已付款
                mTvTopTip.setText(getString(R.string.ins_order_tip3));
                // The new params replace all of mTvTopTip's params, so rules from the layout are
                // dropped and only vertical centring with a 45 px left margin remains.
                // LayoutParams margins are in pixels, so the visible gap changes with screen
                // density.
                RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params11.addRule(RelativeLayout.CENTER_VERTICAL);
                params11.leftMargin = 45;
                mTvTopTip.setLayoutParams(params11);
                rlOrderPayType.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.GONE);
                mTvTip1.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                mImgStatus.setBackgroundResource(R.mipmap.ins_order_status1);
                mTvFk.setText(getString(R.string.order_tip5));
                rlOrderPayTime.setVisibility(View.VISIBLE);
                mTvFkTime.setVisibility(View.VISIBLE);
                mTvOrderCancel.setVisibility(View.GONE);
                mTvOrderPay.setVisibility(View.GONE);
                mTvDownload.setVisibility(View.VISIBLE);
                mRlAddress.setVisibility(View.VISIBLE);
                llCorpTran.setVisibility(View.GONE);
                break;
            case 2: //待收货
                mTvTopTip.setText(getString(R.string.ins_order_tip4));
                RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params12.addRule(RelativeLayout.CENTER_VERTICAL);
                params12.leftMargin = 45;
                mTvTopTip.setLayoutParams(params12);
                mImgStatus.setBackgroundResource(R.mipmap.ins_order_status2);
                mTvFk.setText(getString(R.string.order_tip5));
                rlOrderPayType.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                mTvFkTime.setVisibility(View.VISIBLE);
                mTvOrderCancel.setVisibility(View.GONE);
                mTvOrderPay.setVisibility(View.GONE);
                mTvDownload.setVisibility(View.GONE);
                rlOrderUTime.setVisibility(View.VISIBLE);
                mTvUpLoadTime.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.GONE);
                mTvViewReport.setVisibility(View.GONE);
                mRlAddress.setVisibility(View.VISIBLE);
                mTvShipInfo.setVisibility(View.VISIBLE);
                mTvConfirmRec.setVisibility(View.VISIBLE);
                llCorpTran.setVisibility(View.GONE);
                // The only case that makes the bottom bar visible, overriding an earlier hide
                // caused by bankPayStatus.
                mRlBottom.setVisibility(View.VISIBLE);
                break;
            case 3: //已完成
                mTvTopTip.setText(getString(R.string.order_statue3));
                RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params13.addRule(RelativeLayout.CENTER_VERTICAL);
                params13.leftMargin = 45;
                mTvTopTip.setLayoutParams(params13);
                mImgStatus.setBackgroundResource(R.mipmap.order_status3);
                mTvFk.setText(getString(R.string.order_tip5));
                rlOrderPayType.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                mTvFkTime.setVisibility(View.VISIBLE);
                mTvUpLoadTimeTip.setVisibility(View.VISIBLE);
                mTvUpLoadTime.setVisibility(View.VISIBLE);
                rlOrderDoneTime.setVisibility(View.VISIBLE);
                mTvDoneTime.setVisibility(View.VISIBLE);
                mTvViewReport.setVisibility(View.VISIBLE);
                mTvShipInfo.setVisibility(View.VISIBLE);
                mRlAddress.setVisibility(View.VISIBLE);
                mTvOrderCancel.setVisibility(View.GONE);
                mTvOrderPay.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                // Pins the report button to the parent end with a 45 px right margin. These params
                // replace any layout rules it had.
                RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param3.addRule(RelativeLayout.ALIGN_PARENT_END);
                param3.rightMargin = 45;
                mTvViewReport.setLayoutParams(param3);
                llCorpTran.setVisibility(View.GONE);
                rlOrderUTime.setVisibility(View.VISIBLE);
                break;
            case 99: //已关闭
                mTvTopTip.setText(getString(R.string.order_tip12));
                RelativeLayout.LayoutParams params16 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params16.addRule(RelativeLayout.CENTER_VERTICAL);
                params16.leftMargin = 45;
                mTvTopTip.setLayoutParams(params16);
                mImgStatus.setBackgroundResource(R.mipmap.order_status99);
                rlOrderCloseTime.setVisibility(View.VISIBLE);
                mTvCancelTime.setVisibility(View.VISIBLE);
                mRlBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                mTvFkTime.setVisibility(View.GONE);
                llCorpTran.setVisibility(View.GONE);
                break;
        }
    }

    //订单详情
    public void orderDetail() {
        // Shows the shared loading dialog before the request goes out.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("baseOrderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/order/instrument/order/app/user/detail")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, so every view change below is
        // posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // The loading dialog is dismissed here on success, and by onRequestFailed
                    // otherwise.
                    Utils.dismissDialog();

                    // Reads the body into a string on the worker thread, where blocking I/O is
                    // allowed, before switching to the UI thread. A response body can be read only
                    // once.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // Any JSON error jumps to the empty catch. The fields and views filled
                            // up to that point stay as they are, and orderInfo is skipped.
                            try {
                                mInsModelData.clear();

                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject itemObject = jsonObject.getJSONObject("data");
                                // optInt gives 0 for a missing key, which takes the else branch
                                // and shows the closed-timer text.
                                mTimeRemaining = itemObject.optInt("countDown");
                                mOrgId = itemObject.optString("orgId");
                                mOrgType = itemObject.optInt("orgType");
                                String orgName = itemObject.optString("orgName"); //供应商名称

                                tvOrderOrgName.setText(orgName);

                                if (mTimeRemaining != 0) {
                                    mCountdown = new Countdown(mTimeRemaining * 1000, 1000);
                                    mCountdown.start();
                                } else {
                                    mTvTime.setText(getString(R.string.order_statue99));
                                }

                                getMecDetail(mOrgId);

                                // mBankPayStatus and mPayType are both set before insOrderStatus
                                // runs, because its status 0 case reads them.
                                mBankPayStatus = itemObject.optInt("bankPayStatus"); //是否点击  已转账 的按钮
                                // The bar is hidden here already, but insOrderStatus shows it
                                // again in status 2.
                                if (mBankPayStatus == 1) {
                                    mRlBottom.setVisibility(View.GONE);
                                }
                                //支付方式
                                mPayType = itemObject.optInt("payType");
                                switch (mPayType) {
                                    case 0:
                                        tvPayType.setText(getString(R.string.order_cashier_pay_type10));

                                        tvPayType.setText(getString(R.string.pay_type_online));
                                        break;
                                    case 2:
                                        tvPayType.setText(getString(R.string.order_cashier_pay_type1));
                                        break;
                                    case 1:
                                        tvPayType.setText(getString(R.string.order_cashier_pay_type2));
                                        break;
                                    case 3: //对公转账
                                        tvPayType.setText(getString(R.string.pay_type_corporate_transfer));
                                        break;
                                }
                                // optInt turns a missing orderStatus into 0, which is the
                                // pending-review case.
                                int orderStatus = itemObject.optInt("orderStatus");
                                insOrderStatus(orderStatus);

                                // The account fields are filled whatever the status is.
                                // insOrderStatus decides whether their block is visible.
                                mCorpTranName = itemObject.optString("accountName"); //收款人
                                tvCorpTranName.setText(mCorpTranName);

                                mCorpTranNum = itemObject.optString("accountNumber");
                                tvCorpTranNum.setText(mCorpTranNum);

                                mCorpTranBank = itemObject.optString("accountBank");
                                tvCorpTranBank.setText(mCorpTranBank);

                                // orderSn supplies both the pay code shown in the transfer block
                                // and mOrderNum below.
                                mPayCode = itemObject.optString("orderSn");
                                tvPayCode.setText(mPayCode);

                                //收货联系人
                                mCusName = itemObject.optString("receiveContacts");
                                //收货人联系方式
                                mCusPhone = itemObject.optString("receiveContactsPhone");

                                //运费
                                totalFare = itemObject.optDouble("freightCosts");

                                //结算合计
                                mTotalAmount = itemObject.optDouble("payAmount");
                                DecimalFormat df = new DecimalFormat("#0.00");

                                // The payable row and the total row both show payAmount.
                                mTvAccountsP.setText(numberF.format(mTotalAmount));

                                mTvTotalA.setText(numberF.format(mTotalAmount));

                                //订单信息
                                mOrderNum = itemObject.optString("orderSn");
                                mTvOrderNum.setText(mOrderNum);
                                mOrderCreateTime = itemObject.optString("createTime");
                                mTvCreateTime.setText(mOrderCreateTime);

                                String remark = itemObject.optString("remark");
                                // With an empty remark, the message row keeps its layout
                                // visibility.
                                if (Utils.isNotEmptyStr(remark)) {
                                    rlOrderMsg.setVisibility(View.VISIBLE);
                                    tvOrderMsg.setVisibility(View.VISIBLE);
                                    tvOrderMsg.setText(remark);
                                }

                                /**
                                 *支付时间
                                 */
                                String payTime = itemObject.optString("payTime");
                                mTvFkTime.setText(payTime);
                                /**
                                 * 发货时间
                                 */
                                String deliver = itemObject.optString("deliverGoodsTime");
                                mTvUpLoadTime.setText(deliver);
                                /**
                                 * 完成时间
                                 */
                                String complete = itemObject.optString("completionTime");
                                mTvDoneTime.setText(complete);
                                /**
                                 * 关闭时间
                                 */
                                mTvCancelTime.setText(complete);

                                //收货地址 信息
                                String addressName = itemObject.optString("receiveContacts");
                                mTvBuyName.setText(addressName);
                                String addressPhone = itemObject.optString("receiveContactsPhone");
                                mTvBuyPhone.setText(addressPhone);
                                String addressDetail = itemObject.optString("receiveAddress");
                                mTvAddress.setText(addressDetail);

                                /**
                                 * 供应商类型
                                 */
                                mOrderType = itemObject.optInt("orgType");
                                /**
                                 * 服务订单
                                 */
                                if (mOrderType == 3 || mOrderType == 4) {
                                    mTvShipInfo.setText(getString(R.string.order_detail_service_info));
                                    mTvShipInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ser_info, 0, R.mipmap.item_more, 0);
                                    if (Utils.isNotEmptyStr(itemObject.optString("deliverGoodsTime"))) {
                                        // Keeps the first 11 characters of deliverGoodsTime. A
                                        // non-empty value shorter than 11 makes substring throw,
                                        // which lands in the outer catch and stops the parse
                                        // before the items.
                                        mLogCompany = itemObject.optString("deliverGoodsTime").substring(0, 11);
                                    }
                                    mWaybillNum = itemObject.optString("serviceRemark");
                                } else {
                                    mLogCompany = itemObject.optString("logistics");
                                    mWaybillNum = itemObject.optString("logisticsNo");
                                }

                                // getJSONArray throws when the key is missing or is not an array.
                                // That also lands in the outer catch, so no item rows are built.
                                JSONArray jsonArray = itemObject.getJSONArray("instrumentOrderBeanList");
                                // With an empty array, mInsList keeps its value and no bean is
                                // built here, so mOBean keeps its earlier value for the add below.
                                if (jsonArray.length() > 0) {
                                    mInsList = new ArrayList<>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject instrumentObject = jsonArray.getJSONObject(j);

                                        // Overwritten on every pass, so the contact and phone of
                                        // the last item are the ones that callClick, the call
                                        // button and llContactCus use.
                                        mSaleContact = instrumentObject.optString("contacts");
                                        mSalePhoneNum = instrumentObject.optString("contactsPhone");

                                        JSONArray picArray = null;
                                        String picUrl = null;
                                        // setOrderId receives the item's orgId. Each item's bean
                                        // is kept in mInsItemData, and the last one remains in
                                        // mOBean after the loop.
                                        mOBean = new OrderBean();
                                        mOBean.setOrderId(instrumentObject.optString("orgId"));
                                        mOBean.setOrderType(instrumentObject.optInt("orgType"));
                                        mOBean.setInstrumentId(instrumentObject.optString("instrumentId"));
                                        String insName = instrumentObject.optString("instrumentName");
                                        mOBean.setInstrumentName(insName);
                                        mOBean.setSecondHand(instrumentObject.optBoolean("secondHand"));

                                        // picArray is assigned only when instrumentPic is present
                                        // and not JSON null. The model loop and the substance
                                        // block below both use its first entry as the logo; an
                                        // item without a picture, or with an empty picture array,
                                        // leaves the logo null.
                                        if (!instrumentObject.isNull("instrumentPic")) {
                                            picArray = instrumentObject.getJSONArray("instrumentPic");
                                            if (picArray.length() > 0) {
                                                picUrl = picArray.get(0).toString();
                                                mOBean.setProductPic(picUrl);
                                            }
                                        }

                                        JSONArray array = instrumentObject.getJSONArray("modelOrderList");
                                        // A fresh list for each item. The same list object goes
                                        // into mOBean's model list and into mInsList, so a change
                                        // made through one shows in the other.
                                        mInsModelData = new ArrayList<>();
                                        if (array != null && array.length() > 0) {
                                            // Each modelOrderList entry becomes one InsModelBean.
                                            // It copies the item-level fields (ids, name, hand,
                                            // showType, logo) plus the entry's own model id,
                                            // count, name, price and grade.
                                            for (int i2 = 0; i2 < array.length(); i2++) {
                                                JSONObject object = array.getJSONObject(i2);
                                                mIMBean = new InsModelBean();
                                                mIMBean.setInstrumentId(instrumentObject.optString("instrumentId"));
                                                mIMBean.setOrgId(instrumentObject.optString("orgId"));
                                                mIMBean.setOrgType(instrumentObject.optInt("orgType"));
                                                mIMBean.setModelId(object.optString("modelId"));
                                                mIMBean.setNumber(object.optInt("number"));
                                                mIMBean.setModelName(object.optString("modelName"));
                                                mIMBean.setPrice(object.optDouble("price"));
                                                mIMBean.setOldNew(object.optInt("oldNew"));
                                                // Per-item freight is stored on each model, but
                                                // orderInfo prints the order-level totalFare
                                                // instead.
                                                mIMBean.setFreightCosts(instrumentObject.optDouble("freightCosts")); //运费
                                                mIMBean.setInsLogo(picUrl);
                                                mIMBean.setOmsInstrumentOrderId(instrumentObject.optString("omsInstrumentOrderId"));
                                                mIMBean.setInstrumentId(instrumentObject.optString("instrumentId"));
                                                mIMBean.setInstrumentName(instrumentObject.optString("instrumentName"));

                                                int hand = instrumentObject.optInt("hand");
                                                mIMBean.setHand(hand);
                                                mIMBean.setShowType(instrumentObject.optInt("showType"));
                                                mInsModelData.add(mIMBean);
                                            }
                                            mOBean.setModelList(mInsModelData);
                                        }

                                        //标准物质
                                        if (!instrumentObject.isNull("substanceOrderVo")) {
                                            JSONObject object = instrumentObject.getJSONObject("substanceOrderVo");
                                            mIMBean = new InsModelBean();
                                            mIMBean.setOrgId(instrumentObject.optString("orgId"));
                                            mIMBean.setOrgType(instrumentObject.optInt("orgType"));
                                            mIMBean.setInstrumentId(instrumentObject.optString("instrumentId"));
                                            mIMBean.setModelId(object.optString("standardSubstanceId"));
                                            mIMBean.setNumber(object.optInt("number"));
                                            mIMBean.setModelName(object.optString("standardSubstanceNo"));
                                            mIMBean.setPrice(object.optDouble("price"));
                                            mIMBean.setInsLogo(picUrl);
                                            mIMBean.setInstrumentName(instrumentObject.optString("instrumentName"));

                                            mIMBean.setSpecifications(object.optString("specifications"));
                                            mIMBean.setStandardValue(object.optString("standardValue"));

                                            mIMBean.setOmsInstrumentOrderId(instrumentObject.optString("omsInstrumentOrderId"));
                                            mIMBean.setHand(instrumentObject.optInt("hand"));
                                            mIMBean.setShowType(instrumentObject.optInt("showType"));
                                            mInsModelData.add(mIMBean);
                                            mOBean.setModelList(mInsModelData);
                                        }

                                        // Added even when empty. An item with no models and no
                                        // substance contributes an empty list and therefore no
                                        // row.
                                        mInsList.add(mInsModelData);
                                        mInsItemData.add(mOBean);
                                    }
                                    // mOBean here is the last item's bean. The inner bound comes
                                    // from each item's own model list. This catch stops the copy
                                    // without aborting the parse.
                                    try {
                                        // Each inner pass overwrites the same two fields, so they
                                        // end up holding the last model of the last non-empty
                                        // list. For lists [[A, B], [C]], the bean keeps C's number
                                        // and name.
                                        for (int j1 = 0; j1 < mInsList.size(); j1++) {
                                            for (int k1 = 0; k1 < mInsList.get(j1).size(); k1++) {
                                                mOBean.setNumber(mInsList.get(j1).get(k1).getNumber());
                                                mOBean.setModelName(mInsList.get(j1).get(k1).getModelName());
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    // All item lists end up on this single bean. orderInfo walks
                                    // mInsData and then each bean's lists, so each model row is
                                    // built exactly once.
                                    mOBean.setInsList(mInsList);
                                }

                                // If the item array was empty on this first load, mOBean is still
                                // null here. orderInfo then throws on getInsList, and the outer
                                // catch leaves the row list empty.
                                mInsData.add(mOBean);
                                // Runs only after every field is set, because the rows read
                                // totalFare and the beans built above.
                                orderInfo();
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    // The body is closed here because only the success branch reads it.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    //刷新支付方式和订单状态
    public void upOrderStatus() {
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("baseOrderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/order/instrument/order/app/user/detail")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    Utils.dismissDialog();

                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject itemObject = jsonObject.getJSONObject("data");

                                // Assigned before insOrderStatus for the same reason as in
                                // orderDetail: its status 0 case reads both values.
                                mBankPayStatus = itemObject.optInt("bankPayStatus"); //是否点击  已转账 的按钮

                                mPayType = itemObject.optInt("payType");

                                switch (mPayType) {
                                    case 0:
                                        tvPayType.setText(getString(R.string.order_cashier_pay_type10));

                                        tvPayType.setText(getString(R.string.pay_type_online));
                                        break;
                                    case 2:
                                        tvPayType.setText(getString(R.string.order_cashier_pay_type1));
                                        break;
                                    case 1:
                                        tvPayType.setText(getString(R.string.order_cashier_pay_type2));
                                        break;
                                    case 3:
                                        tvPayType.setText(getString(R.string.pay_type_corporate_transfer));
                                        break;
                                }

                                int orderStatus = itemObject.optInt("orderStatus");
                                insOrderStatus(orderStatus);
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    //待付款订单取消 关闭订单
    public void insOrderCancel(final String orderId, int orderType) {
        FormBody body = new FormBody.Builder()
                .add("baseOrderId", orderId)
                .add("orderType", String.valueOf(orderType))
                .build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/order/instrument/order/cancel")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_tip18);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // Only a body code of 200 counts as success. It opens
                                // OrderCancelActivity with order type 2 and finishes this screen,
                                // so back does not return to the old order state.
                                if (code == 200) {
                                    Intent intent = new Intent(InsOrderDetailActivity.this, OrderCancelActivity.class);
                                    intent.putExtra("order_id", orderId);
                                    intent.putExtra("order_type", 2);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showShort(InsOrderDetailActivity.this, getString(R.string.order_tip18));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    //已付款订单取消/确认收货
    public void insOrderCancel(int orderType) {
        FormBody body = new FormBody.Builder()
                .add("baseOrderId", mOrderId)
                .add("orderType", String.valueOf(orderType))
                .build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/order/instrument/order/cancel")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_tip20);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    Intent intent = new Intent(InsOrderDetailActivity.this, OrderDoneActivity.class);
                                    intent.putExtra("order_id", mOrderId);
                                    intent.putExtra("order_type", 2);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showShort(InsOrderDetailActivity.this, getString(R.string.order_tip20));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    //对公转账供应商通知
    public void insOrderNotice() {
        // This endpoint takes the id under the key orderId rather than baseOrderId.
        FormBody body = new FormBody.Builder()
                .add("orderId", mOrderId)
                .build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/order/instrument/order/bank/pay/msg")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.order_tip20);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // On success the status is re-read, so the server's new
                                // bankPayStatus can hide the bottom bar and switch the top tip
                                // text.
                                if (code == 200) {
                                    ToastUtils.showShort(InsOrderDetailActivity.this, getString(R.string.corporate_transfer_notice_tip1));
                                    upOrderStatus();
                                } else {
                                    ToastUtils.showShort(InsOrderDetailActivity.this, getString(R.string.order_tip20));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    public void shipInfoView() {
        // Builds a new dialog on each call and stretches it to the display width at the bottom of
        // the screen. Its copy and close buttons use this activity as listener, so onClick handles
        // their ids.
        mShipInfoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_shipping_info_dialog, null);
        mShipInfoDialog.setContentView(inflate);
        Window dialogWindow = mShipInfoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高度
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);

        TextView tv_tip1 = inflate.findViewById(R.id.tv_tip1);
        TextView tv_tip2 = inflate.findViewById(R.id.tv_tip2);
        TextView logCompany = inflate.findViewById(R.id.tv_logistics_company);
        TextView waybillNum = inflate.findViewById(R.id.tv_waybill_number);
        TextView copy = inflate.findViewById(R.id.tv_waybill_number_copy);
        copy.setOnClickListener(this);
        TextView cancel = inflate.findViewById(R.id.tv_waybill_number_cancel);
        cancel.setOnClickListener(this);

        // Service orders hide the copy button and relabel both rows, because mWaybillNum then
        // holds a service remark rather than a waybill number.
        if (mOrderType == 3 || mOrderType == 4) {
            copy.setVisibility(View.GONE);
            tv_tip1.setText(getString(R.string.order_detail_service_info_tip));
            tv_tip2.setText(getString(R.string.order_detail_service_info_tip1));
        }

        // Empty values leave the layout's default texts in place.
        if (Utils.isNotEmptyStr(mLogCompany)) {
            logCompany.setText(mLogCompany);
        }

        if (Utils.isNotEmptyStr(mWaybillNum)) {
            waybillNum.setText(mWaybillNum);
        }

        mShipInfoDialog.setCancelable(true);
        mShipInfoDialog.show();
    }

    public void formDownloadView() {
        // A bottom sheet whose close icon is handled by onClick's ifv_close case.
        mFormDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_form_download, null);
        mFormDialog.setContentView(inflate);
        Window dialogWindow = mFormDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高度
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);

        IconFontView ic = inflate.findViewById(R.id.ifv_close);
        ic.setOnClickListener(this);

        mFormDialog.setCancelable(true);
        mFormDialog.show();
    }

    public void confirmRecView() {
        // A centred dialog whose width comes from the margin_280 dimension, built from the shared
        // confirm layout.
        mConfirmRecDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mConfirmRecDialog.setContentView(inflate);
        Window dialogWindow = mConfirmRecDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);

        // tvConfirmSure sends the receipt confirmation; tvConfirmCancel only dismisses.
        TextView tvConfirmSure = inflate.findViewById(R.id.tv_confirm_sure);
        TextView tvConfirmCancel = inflate.findViewById(R.id.tv_confirm_cancel);

        tvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends confirm-receipt type 1 and closes the dialog at once, without waiting for
                // the reply. Success later opens OrderDoneActivity.
                insOrderCancel(1);

                if (mConfirmRecDialog != null) {
                    mConfirmRecDialog.dismiss();
                }
            }
        });

        tvConfirmCancel.setOnClickListener(new View.OnClickListener() {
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

    public void callClick(View view) {
        // Passes mSalePhoneNum, which holds the last item's contactsPhone.
        customerView(mSalePhoneNum);
    }

    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
        // permission is needed. A null number becomes "tel:null" through string concatenation. The
        // catch shows the call-failed toast, for example when no app handles the intent.
        try {
            Intent call = new Intent();
            call.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            call.setData(data);
            startActivity(call);
        } catch (Exception aEx) {
            ToastUtils.showShort(this, getString(R.string.ser_detail_call_fail));
        }
    }

    @OnClick(R.id.tv_order_num)
    public void tv_order_num() {
        // Copies only after a non-empty order number has arrived, so before the reply the tap does
        // nothing.
        if (!TextUtils.isEmpty(mOrderNum)) {
            Utils.copyContentToClipboard(mOrderNum, this);
        }
    }

    @OnClick(R.id.rl_snapshot)
    public void rlSnapShot() {
        // Both snapshot entries send the same extras. mInsList is null until a reply with items
        // arrives, so the snapshot list extra is null before then.
        Intent intent = new Intent(this, OrderSnapshotActivity.class);
        intent.putExtra("order_snapshot_list", (Serializable) mInsList);
        intent.putExtra("order_is_secondhand", mIsSecondHand);
        intent.putExtra("order_total_amount", mTotalAmount);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("ins_type", mInsType);
        startActivity(intent);
    }

    @OnClick(R.id.tv_snap_shot)
    public void tvSnapShot() {
        // Sends the same extras as rlSnapShot.
        Intent intent = new Intent(this, OrderSnapshotActivity.class);
        intent.putExtra("order_snapshot_list", (Serializable) mInsList);
        intent.putExtra("order_is_secondhand", mIsSecondHand);
        intent.putExtra("order_total_amount", mTotalAmount);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("ins_type", mInsType);
        startActivity(intent);
    }


    @OnClick(R.id.ll_customer_ser)
    public void llCustomerSer() {
        //客服跳转 聊天列表
        toTuiChatActivity(orgImUserId, mOrgId, mInsId, "", 2, 1, "", mTotalAmount);
    }

    public void orderCancelView() {
        // Reuses the confirm layout. Here tv_confirm_sure, held in the local named close, sends
        // cancel type 0, and tv_confirm_cancel, held in confirm, only dismisses.
        mOrderCancelDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mOrderCancelDialog.setContentView(inflate);
        Window dialogWindow = mOrderCancelDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);

        TextView msg = inflate.findViewById(R.id.tv_title_tip);
        TextView close = inflate.findViewById(R.id.tv_confirm_sure);
        TextView confirm = inflate.findViewById(R.id.tv_confirm_cancel);

        // Replaces the layout's title text with order_tip16.
        msg.setText(getString(R.string.order_tip16));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insOrderCancel(mOrderId, 0);

                if (mOrderCancelDialog != null) {
                    mOrderCancelDialog.dismiss();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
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

    @SuppressLint("SetTextI18n")
    public void orderInfo() {
        if (llOrderInfo != null) {
            llOrderInfo.removeAllViews();
        }

        List<InsModelBean> allModelList = new ArrayList<>();

        for (int i = 0; i < mInsData.size(); i++) {
            List<List<InsModelBean>> lists = mInsData.get(i).getInsList();

            for (int j = 0; j < lists.size(); j++) {
                List<InsModelBean> list = lists.get(j);

                allModelList.addAll(list);

                //订单详情中的数据
                for (int k = 0; k < list.size(); k++) {

                    NumberFormat nf = NumberFormat.getInstance();

                    // Inflated with a null parent, so the row root's layout params from the XML
                    // are not applied; rlOrderBg gets explicit full-width params with zero side
                    // margins.
                    View layout = LayoutInflater.from(this).inflate(R.layout.layout_ins_order_submit_item, null);
                    TextView name = layout.findViewById(R.id.tv_ins_name); //主标题 名称
                    TextView model = layout.findViewById(R.id.tv_ins_order_model); //规格型号
                    TextView modelTip = layout.findViewById(R.id.tv_ins_order_model_tip); //规格型号
                    TextView price = layout.findViewById(R.id.tv_ins_order_price); //价格
                    TextView count = layout.findViewById(R.id.tv_ins_order_count); //数量
                    TextView fare = layout.findViewById(R.id.tv_ins_order_fare); //运费
                    TextView fareTip = layout.findViewById(R.id.tv_ins_order_fare_tip); //运费tip
                    TextView money = layout.findViewById(R.id.tv_ins_order_money); //总额
                    money.setVisibility(View.GONE);
                    ImageView logo = layout.findViewById(R.id.img_ins_org_logo); // 仪器logo
                    ImageView secondHand = layout.findViewById(R.id.img_order_second_hand); // 二手
                    RelativeLayout rlStaSpecs = layout.findViewById(R.id.rlStaValues);
                    RelativeLayout rlModel = layout.findViewById(R.id.rlModel);
                    TextView tv_staValue = layout.findViewById(R.id.tvStaValue);
                    TextView tv_staNum = layout.findViewById(R.id.tvStaCount);

                    RelativeLayout rlOrderBg = layout.findViewById(R.id.rlOrderBg);
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.leftMargin = 0;
                    mLayoutParams.rightMargin = 0;
                    rlOrderBg.setLayoutParams(mLayoutParams);

                    String insLogo = list.get(k).getInsLogo(); //logo
                    String instrumentName = list.get(k).getInstrumentName(); // 名称
                    String modelName = list.get(k).getModelName(); //型号

                    int oldNew = list.get(k).getOldNew(); //等级

                    name.setText(instrumentName);

                    TextView tvSpec = layout.findViewById(R.id.tvSpec);
                    String specs = list.get(k).getSpecifications(); //物质明名称
                    if (Utils.isNotEmptyStr(specs)) {
                        tvSpec.setText(specs);
                    }

                    // Grade 0 shows the model name alone. A non-zero grade such as 9 puts "9" and
                    // the second_ins_lever2 text before the name.
                    if (oldNew == 0) {
                        model.setText(modelName);
                    } else {
                        model.setText(oldNew + getString(R.string.second_ins_lever2) + modelName);
                    }

                    // Rounds the image with GlideRoundTransform(5). A null logo, as for items
                    // without a picture, ends on the placeholder.
                    Glide.with(this)
                            .load(insLogo)
                            .transform(new GlideRoundTransform(5))
                            .placeholder(R.mipmap.ser_detail_default)
                            .into(logo);

                    // itemPrice ends as the price of the last row built. The click listener below
                    // passes the tapped row's own price.
                    itemPrice = list.get(k).getPrice();
                    price.setText(numberF.format(list.get(k).getPrice()));
                    count.setText("x" + list.get(k).getNumber());
                    fareTip.setVisibility(View.GONE);

                    // fareTip is hidden, but it still gets params placing it below the logo; fare
                    // is then aligned to fareTip's top and to the parent end.
                    RelativeLayout.LayoutParams lp_me = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp_me.addRule(RelativeLayout.ALIGN_PARENT_START);
                    lp_me.addRule(RelativeLayout.BELOW, R.id.img_ins_org_logo);
                    lp_me.topMargin = Utils.dip2px(this, 15);
                    fareTip.setLayoutParams(lp_me);

                    RelativeLayout.LayoutParams lp_me1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp_me1.addRule(RelativeLayout.ALIGN_PARENT_END);
                    lp_me1.addRule(RelativeLayout.ALIGN_TOP, R.id.tv_ins_order_fare_tip);
                    fare.setLayoutParams(lp_me1);
                    // Every row shows the same order-level fare, not a per-item value.
                    if (totalFare == 0) {
                        fare.setText(getString(R.string.ins_fare_free));
                    } else {
                        fare.setText(numberF.format(totalFare));
                    }

                    int hand = list.get(k).getHand();

                    // Hand values 3, 4 and 5 fall into case 0 and display like a new item. 1 adds
                    // the second-hand badge. 2 turns the row into a standard-substance row that
                    // shows specifications and standard value and moves the count into the
                    // substance block. Any other value leaves the layout defaults.
                    if (hand == 3 || hand == 4 || hand == 5) {
                        hand = 0;
                    }

                    switch (hand) {
                        case 0:
                            secondHand.setVisibility(View.GONE);
                            rlModel.setVisibility(View.VISIBLE);
                            break;
                        case 1: //二手
                            secondHand.setVisibility(View.VISIBLE);
                            rlModel.setVisibility(View.VISIBLE);
                            break;
                        case 2: //标准物质
                            model.setText(list.get(k).getSpecifications());
                            modelTip.setText(getString(R.string.ins_detail_spec_tip1));
                            count.setVisibility(View.GONE);
                            rlStaSpecs.setVisibility(View.VISIBLE);
                            tv_staValue.setText(list.get(k).getStandardValue());
                            tv_staNum.setText("x" + list.get(k).getNumber());
                            break;
                    }

                    // showType 3 hides the model line after the switch, including text set by case
                    // 2.
                    if (list.get(k).getShowType() == 3) {
                        modelTip.setVisibility(View.GONE);
                        model.setVisibility(View.GONE);
                    }

                    llOrderInfo.addView(layout);
                }
            }
        }

        //点击跳转到商品详情
        for (int i = 0; i < llOrderInfo.getChildCount(); i++) {
            // Each listener captures its own index. The row at that index was built from
            // allModelList.get(finalI), so a tap opens that model's instrument with its own price
            // and org.
            final int finalI = i;
            llOrderInfo.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String insId = allModelList.get(finalI).getInstrumentId();
                    String mecId = allModelList.get(finalI).getOrgId();
                    int orgType = allModelList.get(finalI).getOrgType();

                    Intent intent = new Intent(InsOrderDetailActivity.this, NewInsDetailActivity.class);
                    intent.putExtra("ins_id", insId);
                    intent.putExtra("ins_item_price", allModelList.get(finalI).getPrice());
                    intent.putExtra("mec_id", mecId);
                    intent.putExtra("ins_type", orgType);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Clears the static instance, cancels the pay countdown and dismisses the shared loading
     * dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            instance = null;
            if (mCountdown != null) {
                // Cancelling stops onTick from writing to mTvTime after the screen is destroyed.
                mCountdown.cancel();
            }
            Utils.dismissDialog();
        } catch (Exception e) {
        }
    }

    /**
     * An inner class, so it holds the activity and writes mTvTime directly. orderDetail creates it
     * with the remaining seconds times 1000 and a 1000 ms interval.
     */
    public class Countdown extends CountDownTimer {

        //params:总时长，每隔多少秒执行一次onTick
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the same text as orderDetail's no-countdown case.
            mTvTime.setText(getString(R.string.order_statue99));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Prints the remaining time, converted by Utils.millisecondsConvertToDHMS with mode 1,
            // between the order_tip2 and order_tip3 texts.
            mTvTime.setText(getString(R.string.order_tip2) + Utils.millisecondsConvertToDHMS(millisUntilFinished, 1) + getString(R.string.order_tip3));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a link launch when MainActivity is not on top, WelcomeActivity is started first so
        // the app still has a screen after this one finishes. Returning false after finish reports
        // the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl) && !Utils.isActivityTop(InsOrderDetailActivity.this, MainActivity.class)) {
                Intent intent00 = new Intent(InsOrderDetailActivity.this, WelcomeActivity.class);
                startActivity(intent00);
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        // super runs first, so the base activity sees the click before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back: //返回
                // Repeats onKeyDown's back handling for the header arrow.
                if (Utils.isNotEmptyStr(mNoticeUrl) && !Utils.isActivityTop(InsOrderDetailActivity.this, MainActivity.class)) {
                    Intent intent00 = new Intent(InsOrderDetailActivity.this, WelcomeActivity.class);
                    startActivity(intent00);

                }
                finish();
                break;
            case R.id.tv_order_num_copy: //订单复制
                if (!TextUtils.isEmpty(mOrderNum)) {
                    Utils.copyContentToClipboard(mOrderNum, this);
                }
                break;
            case R.id.tv_order_form_download: //订单下载
                formDownloadView();
                break;
            case R.id.tv_shipping_info: //物流信息
                shipInfoView();
                break;
            case R.id.tv_order_confirm_receipt:  //确认收货
                confirmRecView();
                break;
            case R.id.tv_order_view_report: //查看报告
                Intent intent = new Intent(this, ReportDetailActivity.class);
                intent.putExtra("order_id", mOrderId);
                startActivity(intent);
                break;
            case R.id.tv_waybill_number_copy: //复制物流运单号
                if (!TextUtils.isEmpty(mWaybillNum)) {
                    Utils.copyContentToClipboard(mWaybillNum, this);
                }
                break;
            case R.id.tv_waybill_number_cancel: //取消
                if (mShipInfoDialog != null) {
                    mShipInfoDialog.dismiss();
                }
                break;
            // The tv_call id belongs to the customer dialog. It dials mSalePhoneNum and then
            // closes mCustomerDialog if it is set.
            case R.id.tv_call:
                callPhone(mSalePhoneNum);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
                break;
            case R.id.ifv_close: //关闭下载表单
                if (mFormDialog != null) {
                    mFormDialog.dismiss();
                }
                break;
            case R.id.tv_order_cancel: //订单取消
                orderCancelView();
                break;
            case R.id.tv_order_pay: //付款
                //付款 进入收银台
                Intent intent_cashier = new Intent(this, CashierActivity.class);
                // Recomputes the remaining pay time from the create time and mTimeCountDown,
                // replacing the server's countDown value. The result is sent as order_time with
                // order type 2.
                mTimeRemaining = Utils.orderCountDown(mOrderCreateTime, mTimeCountDown);
                Intent intent01 = new Intent(this, CashierActivity.class);
                intent01.putExtra("order_type", 2);
                intent01.putExtra("order_id", mOrderId);
                intent01.putExtra("order_num", mOrderNum);
                intent01.putExtra("order_price", mTotalAmount);
                intent01.putExtra("order_time", mTimeRemaining);
                intent01.putExtra("order_detail", "order_detail");
                startActivity(intent01);
                break;
        }
    }

    public void transferAccDialog() {
        // Asks the user to confirm the transfer before the supplier is notified. tv_confirm_sure,
        // in the local close, dismisses and sends insOrderNotice, while tv_confirm_cancel only
        // dismisses.
        mTransferAccDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mTransferAccDialog.setContentView(inflate);
        Window dialogWindow = mTransferAccDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);

        TextView msg = inflate.findViewById(R.id.tv_title_tip);
        msg.setText(getString(R.string.corporate_transfer_notice_tip));

        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
        TextView close = inflate.findViewById(R.id.tv_confirm_sure);
        TextView confirm = inflate.findViewById(R.id.tv_confirm_cancel);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransferAccDialog.dismiss();
                //通知供应商
                insOrderNotice();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTransferAccDialog.dismiss();
            }
        });

        mTransferAccDialog.setCancelable(true);
        mTransferAccDialog.show();
    }

    @OnClick(R.id.tv_menu)
    public void tv_submit() {
        rightMenu(tvMenu, 6);
    }

    @OnClick(R.id.tv__ins_order_org_name)
    public void tvOrderOrgName() {
        // Org type 1 opens ShopOrgHomeActivity and any other value opens ShopHomeActivity. Before
        // the reply mOrgType is 0, which gives the second.
        Intent intent;
        if (mOrgType == 1) {
            intent = new Intent(InsOrderDetailActivity.this, ShopOrgHomeActivity.class);
        } else {
            intent = new Intent(InsOrderDetailActivity.this, ShopHomeActivity.class);
        }
        intent.putExtra("mec_id", mOrgId);
        startActivity(intent);
    }

    //联系客服
    @OnClick(R.id.ll_contact_cus)
    public void llContactCus() {
        // This view is also the transfer block bound as llCorpTran, so a tap anywhere on that
        // block starts customerView with the last item's phone.
        customerView(mSalePhoneNum);
    }

    @OnClick(R.id.tv_corp_notice)
    public void tvCorpNotice() {
        // Only opens the confirm dialog. The notice request is sent from that dialog's sure
        // button.
        transferAccDialog();
    }
}
