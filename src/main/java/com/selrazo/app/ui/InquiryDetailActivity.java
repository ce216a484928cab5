/*
 * Shows one inquiry's details taken from Intent extras, and lets the user unlock its contact
 * information, open attachments, recharge coins and delete the inquiry. inrInit fills the views,
 * then uses the pay status and manage flag to choose between showing the unlock bar with the
 * passed-in contact fields and fetching contacts through getInqCompanyInfo. Unlocking starts in
 * getBCInfo, whose balance and cost open either the confirmation dialog, which calls
 * getInqCompanyInfo, or the recharge sheet, which calls bcRec. Alipay results return through
 * mHandler, and a WeChat return is caught in onResume via the static mPayType.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selrazo.app.R;
import com.selrazo.app.adapter.BangCoinRechargeAdapter;
import com.selrazo.app.bean.BangCoinBean;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.PayResult;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询盘详情
 */
public class InquiryDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvMenu)
    public TextView tvMenu;
    @BindView(R.id.tvInqStatus)
    public TextView tvInqStatus;
    @BindView(R.id.tvDeadLine)
    public TextView tvDeadLine;
    @BindView(R.id.tvDeadLine1)
    public TextView tvDeadLine1;
    @BindView(R.id.tvInqTitle)
    public TextView tvInqTitle;
    @BindView(R.id.tvRecDate)
    public TextView tvRecDate;
    @BindView(R.id.tvRecAddress)
    public TextView tvRecAddress;
    @BindView(R.id.tvRequirement)
    public TextView tvRequirement;
    @BindView(R.id.tvCusName)
    public TextView tvCusName;
    @BindView(R.id.tvShopName)
    public TextView tvShopName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvAnnex1)
    public TextView tvAnnex1;
    @BindView(R.id.tvAnnex2)
    public TextView tvAnnex2;
    @BindView(R.id.llFile)
    public LinearLayout llFile;
    @BindView(R.id.tvInqReturn)
    public TextView tvInqReturn;
    @BindView(R.id.llDelete)
    public LinearLayout llDelete;
    @BindView(R.id.llGoodsDetail)
    public LinearLayout llGoodsDetail;
    @BindView(R.id.llInqDetailBottom)
    public LinearLayout llInqDetailBottom;
    @BindView(R.id.tvSupInfo)
    public TextView tvSupInfo;
    @BindView(R.id.llSupplierInfo)
    public LinearLayout llSupplierInfo;

    //接收到的数据
    public List<InquiryBean> mGoodsList;
    /**
     * Posted as the id in the contacts and delete requests; it comes only from the launching
     * Intent and is never reassigned.
     */
    public String mInquiryId;
    /**
     * Shown raw and with a suffix, and compared against the current time to choose the status tip.
     */
    public String mDeadline;
    public String mInqTitle;
    public String mRecDate;
    public String mRecAddress;
    public String mRequirement;
    /**
     * The contact fields below start as Intent extras and are overwritten by getInqCompanyInfo
     * once the server returns contact data; inqCompanyInfo renders whatever they hold at that
     * moment.
     */
    public String mCusName;
    public String mPhone;
    public String mShopName;
    public String mAnnex1;
    public String mAnnex2;
    public String mAnnexUrl1;
    public String mAnnexUrl2;
    /**
     * Must be supplied in the Intent: inrInit calls equals on it without a null check, and only
     * the value "0" (with no manage flag) shows the unlock bar.
     */
    public String mPayStatus;
    /**
     * A non-empty value shows the delete row, enables the status logic in inrInit and routes
     * deletion to the remove endpoint.
     */
    public String mIsManage;
    /**
     * A non-empty value also shows the delete row, and routes deletion to the pay/delete endpoint.
     */
    public String mIsDelete;
    public String mStatus;
    public String mOrgName;

    /**
     * Read with a default of -1, so the supplier section is shown only when the extra is exactly
     * 1.
     */
    public int mInqType;

    /**
     * Both set by getBCInfo from the server, then read by bCoinView and bcRecharge for display and
     * by getBCInfo to choose between them.
     */
    public int mBalance;
    public int mPayMoney;

    //帮币充值
    public List<BangCoinBean> mRecData = new ArrayList<>();
    /**
     * Amount posted by bcRec. It starts at 10, the price of the first tier built in getRecInfo,
     * and is replaced by the price of whichever tier is tapped.
     */
    public int mRecAmount = 10;

    /**
     * The dialogs are kept in fields so their own button listeners, and mHandler after a
     * successful Alipay payment, can dismiss them.
     */
    public Dialog mBCDialog;//帮币提示
    public Dialog mBcRecDialog;//帮币充值提示
    public Dialog mDeleteDialog;//删除提示
    public BangCoinRechargeAdapter mRecAdapter;
    /**
     * Scratch reference reused while getRecInfo builds the tiers; after that it points at the last
     * tier added.
     */
    public BangCoinBean mRecBean;

    //默认支付为支付宝
    public static int mPayType = 1;

    /**
     * Closes the screen with no result.
     */
    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    /**
     * Delegates to the inherited rightMenu with the menu view and a fixed argument.
     */
    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        // The argument 6 is passed through unchanged; its handling lives in rightMenu.
        rightMenu(tvMenu, 6);
    }

    //电话
    @OnClick(R.id.tvPhone)
    public void tvPhone() {

        // Any exception raised while starting the call is turned into a call-failed toast instead
        // of propagating.
        try {
            if (isNetWork) {
                // An empty phone and the literal "***" both make the tap do nothing; the same
                // value also decides in inqCompanyInfo whether the call icon appears.
                if (Utils.isNotEmptyStr(mPhone) && !mPhone.equals("***")) {
                    customerView(mPhone);
                }
            } else {
                ToastUtils.showShort(this, getString(R.string.no_network_tip2));
            }
        } catch (Exception e) {
            ToastUtils.showShort(this, getString(R.string.ser_detail_call_fail));
        }
    }

    //附件1
    @OnClick(R.id.tvAnnex1)
    public void tvAnnex1() {
        // The attachment view is only made visible when its name is set, so a tap normally has a
        // URL from the same source.
        annexView(mAnnexUrl1);
    }

    //附件2
    @OnClick(R.id.tvAnnex2)
    public void tvAnnex2() {
        annexView(mAnnexUrl2);
    }

    //帮币
    @OnClick(R.id.tvInqBC)
    public void tvInqBC() {
        // Checks network first, then login; a logged-out user is sent to LoginActivity and no
        // balance request is made.
        if (isNetWork) {
            if (GlobalVar.isLogin) {
                getBCInfo();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
        }
    }

    //开通VIP
    @OnClick(R.id.tvBuyVip)
    public void tvBuyVip() {
        // Unlike the coin button, the no-network case here goes to the inherited toNoNetWork
        // instead of a toast.
        if (isNetWork) {
            if (GlobalVar.isLogin) {
                startActivity(new Intent(this, VipRenewActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            toNoNetWork();
        }
    }

    //删除
    @OnClick(R.id.tvInqDelete)
    public void tvInqDelete() {
        // Only opens the confirmation dialog; the request is sent from the dialog's confirm
        // button.
        inqDelView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_detail);
        // Binding must happen before inrInit, which writes to the bound views; the unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        inrInit();
    }

    @SuppressLint("SetTextI18n")
    public final void inrInit() {
        // Sets up the title bar, copies every extra into fields, then derives the visible state
        // from them; contact rendering and goods rendering come last because they read the fields
        // set here.
        tvTitle.setText(getString(R.string.inquiry_detail));

        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);

        // Enlarges the menu icon's touch area through Utils.setTouchDelegate with 44 as the size
        // argument.
        Utils.setTouchDelegate(tvMenu, 44);

        // Unchecked cast of a Serializable extra; it may be null, which goodsInfo treats as no
        // goods.
        mGoodsList = (List<InquiryBean>) getIntent().getSerializableExtra("inquiry_goods_list");
        mInquiryId = getIntent().getStringExtra("inquiry_id");
        mDeadline = getIntent().getStringExtra("inquiry_end_time");
        mInqTitle = getIntent().getStringExtra("inquiry_title");
        mRecDate = getIntent().getStringExtra("inquiry_delivery_date");
        mRecAddress = getIntent().getStringExtra("inquiry_delivery_address");
        mRequirement = getIntent().getStringExtra("inquiry_requirement");

        mCusName = getIntent().getStringExtra("inquiry_customer_name");
        mPhone = getIntent().getStringExtra("inquiry_phone");
        mShopName = getIntent().getStringExtra("inquiry_shop_name");
        mAnnex1 = getIntent().getStringExtra("inquiry_annex_name1");
        mAnnex2 = getIntent().getStringExtra("inquiry_annex_name2");
        mAnnexUrl1 = getIntent().getStringExtra("inquiry_annex_url1");
        mAnnexUrl2 = getIntent().getStringExtra("inquiry_annex_url2");
        mPayStatus = getIntent().getStringExtra("inquiry_pay_status");

        mIsManage = getIntent().getStringExtra("inquiry_manage");
        mIsDelete = getIntent().getStringExtra("inquiry_buy");
        mStatus = getIntent().getStringExtra("inquiry_status");

        // Defaults to -1 when the extra is missing, so the supplier row stays in its layout state.
        mInqType = getIntent().getIntExtra("inquiry_type1", -1);
        mOrgName = getIntent().getStringExtra("org_name");

        if (mInqType == 1) {
            llSupplierInfo.setVisibility(View.VISIBLE);
        }
        if (Utils.isNotEmptyStr(mOrgName)) {
            tvSupInfo.setText(mOrgName);
        }

        // The first deadline view shows the raw value followed by the deadline suffix string; the
        // second shows the raw value alone.
        tvDeadLine.setText(mDeadline + getString(R.string.inquiry_deadline));
        tvDeadLine1.setText(mDeadline);

        tvInqTitle.setText(mInqTitle);

        // Whatever this writes is replaced a few lines below, since the address view is always set
        // again, to the address or "-".
        tvRecAddress.setText(mInqTitle);

        //收货日期
        tvRecDate.setText(mRecDate);

        //收货地址
        if (Utils.isNotEmptyStr(mRecAddress)) {
            tvRecAddress.setText(mRecAddress);
        } else {
            tvRecAddress.setText("-");
        }

        //其他需求
        if (Utils.isNotEmptyStr(mRequirement)) {
            tvRequirement.setText(mRequirement);
        } else {
            tvRequirement.setText("-");
        }
        //归档
        if (Utils.isNotEmptyStr(mIsManage)) {
            // With the manage flag set, status must be non-null here: a status of "1" shows the
            // return tip and the return view, any other value falls back to the deadline
            // comparison.
            llDelete.setVisibility(View.VISIBLE);
            if (mStatus.equals("1")) {
                tvInqStatus.setText(getString(R.string.inq_return_tip1));
                tvInqReturn.setVisibility(View.VISIBLE);
            } else {
                // When Utils.getTimeCompareSize(now, deadline) returns 1 the tip2 text is shown;
                // any other result shows tip1.
                if (Utils.getTimeCompareSize(Utils.currentTime(), mDeadline) == 1) {
                    tvInqStatus.setText(getString(R.string.inquiry_hall_tip2));
                } else {
                    tvInqStatus.setText(getString(R.string.inquiry_hall_tip1));
                }
            }
        }

        //状态
        if (!Utils.isNotEmptyStr(mStatus)) {
            if (Utils.getTimeCompareSize(Utils.currentTime(), mDeadline) == 1) {
                tvInqStatus.setText(getString(R.string.inquiry_hall_tip2));
            } else {
                tvInqStatus.setText(getString(R.string.inquiry_hall_tip1));

            }
        }
        // 删除按钮
        if (Utils.isNotEmptyStr(mIsDelete)) {
            // Both the manage flag and this flag show the same delete row; which endpoint is
            // called is decided later in inquiryDel.
            llDelete.setVisibility(View.VISIBLE);
        }
        //是否需要激活 0需要／其他是不需要
        if (mPayStatus.equals("0") && !Utils.isNotEmptyStr(mIsManage)) {
            llInqDetailBottom.setVisibility(View.VISIBLE);
            inqCompanyInfo();
        } else {
            getInqCompanyInfo();
        }

        //商品信息
        goodsInfo();
    }

    @Override
    public void onResume() {
        // mPayType is static and stays 2 after a WeChat recharge was chosen, so returning to the
        // screen with GlobalVar.isPay set reloads the contacts; any exception here is swallowed.
        super.onResume();
        try {
            if (GlobalVar.isPay && mPayType == 2) {
                getInqCompanyInfo();
            }
        } catch (Exception e) {

        }

    }

    //帮币详情
    public void getBCInfo() {
        // Posts an empty form with the login bearer token and reads the coin balance and the
        // unlock cost from the data object.
        Utils.showDialog(this);
        // 创建一个FormBody.Builder
        FormBody body = new FormBody.Builder()
                .build();

        String url = "https://www.labmarket.example/api/goods/delivery/info/money";

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(url)
                .post(body)
                .build();
        // OkHttp runs the callbacks on a background thread, so the parsed values are applied and
        // the dialogs opened inside runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading dialog is dismissed here only for a successful status; transport
                // failures and other statuses go through onRequestFailed with their own message.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body can be read only once; it is turned into a string before leaving
                    // the network thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject dataJson = object.getJSONObject("data");

                                mBalance = dataJson.getInt("balance");
                                mPayMoney = dataJson.getInt("payMoney");

                                // Example: balance 5 and payMoney 8 opens the recharge sheet;
                                // balance 8 and payMoney 8 opens the confirmation, because equal
                                // counts as enough.
                                if (mBalance < mPayMoney) {
                                    bcRecharge();//帮币充值
                                } else {
                                    bCoinView();//帮币确认
                                }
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

    //查看联系信息
    public void getInqCompanyInfo() {
        // Fetches the unlocked contact fields for mInquiryId; it is called from inrInit, the coin
        // confirmation, a successful Alipay result and onResume.
        Utils.showDialog(this);
        // 创建一个FormBody.Builder
        FormBody body = new FormBody.Builder()
                .add("id", mInquiryId)
                .build();

        String url = "https://www.labmarket.example/api/goods/delivery/contacts/info";

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(url)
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
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject dataJson = object.getJSONObject("data");

                                // Every key is read with getString, which throws when a key is
                                // absent; the catch below then leaves the old fields and the
                                // unlock bar untouched.
                                mCusName = dataJson.getString("userName");
                                mPhone = dataJson.getString("userPhone");
                                mShopName = dataJson.getString("companyName");
                                mAnnex1 = dataJson.getString("fileName1");
                                mAnnex2 = dataJson.getString("fileName2");
                                mAnnexUrl1 = dataJson.getString("fileUrl1");
                                mAnnexUrl2 = dataJson.getString("fileUrl2");
                                // The unlock bar is hidden only after all seven fields parsed,
                                // then the views are refreshed from the new values.
                                llInqDetailBottom.setVisibility(View.GONE);
                                inqCompanyInfo();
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

    //帮币充值
    public void bcRec(int payType) {
        // Posts the chosen amount and pay type (1 for Alipay, 2 for WeChat, as the switch below
        // treats them); no loading dialog is shown for this request.
        FormBody body = new FormBody.Builder()
                .add("amount", String.valueOf(mRecAmount))
                .add("clientType", "2")
                .add("payType", String.valueOf(payType))
                .build();

        String url = "https://www.labmarket.example/api/user/member/recharge";

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(url)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure toast must be posted to the UI thread because this callback runs on
                // OkHttp's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.no_network_tip2));
                    }
                });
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
                                JSONObject data = object.getJSONObject("data");
                                // payUrl holds the Alipay order string for type 1, or a JSON
                                // string with the WeChat prepay fields for type 2.
                                String orderInfo = data.getString("payUrl");

                                // Any pay type other than 1 or 2 falls through the switch and
                                // nothing is launched.
                                switch (payType) {
                                    case 1:
                                        // PayTask.payV2 blocks until the Alipay flow finishes, so
                                        // it runs on a new thread and posts the result map to
                                        // mHandler with what set to 1.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(InquiryDetailActivity.this);
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                Message msg = new Message();
                                                msg.what = 1;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };

                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                        break;
                                    case 2:
                                        // The WeChat branch parses the nested JSON, builds a fresh
                                        // nonce and timestamp, and signs merchant id, prepay id,
                                        // the fixed package value, nonce and timestamp with the
                                        // key from the payload.
                                        JSONObject weChatData = new JSONObject(orderInfo);
                                        String appId = weChatData.getString("appid");
                                        String mchId = weChatData.getString("partnerid");
                                        String prepayId = weChatData.getString("prepay_id");
                                        String apiV3key = weChatData.getString("apiV3Key");
                                        String nonce_str = Utils.genNonceStr();
                                        long timeStamp = Utils.genTimeStamp();
                                        String sign = Utils.signNum(mchId, prepayId, "Sign=WXPay", nonce_str, String.valueOf(timeStamp), apiV3key);

                                        // The API handle is stored in FinalUtils.wx_api and
                                        // registered before sendReq; the request's own appId comes
                                        // from the server payload.
                                        FinalUtils.wx_api = WXAPIFactory.createWXAPI(InquiryDetailActivity.this, "YOUR_WECHAT_APP_ID");
                                        FinalUtils.wx_api.registerApp("YOUR_WECHAT_APP_ID");

                                        //调起微信支付
                                        PayReq request = new PayReq();
                                        request.appId = appId;//appid
                                        request.partnerId = mchId;//商户号
                                        request.prepayId = prepayId;
                                        request.nonceStr = nonce_str;
                                        // The timestamp passed to signNum and the one placed in
                                        // the request come from the same value, so they match.
                                        request.timeStamp = String.valueOf(timeStamp);
                                        request.packageValue = "Sign=WXPay";//固定值
                                        request.sign = sign;
                                        FinalUtils.wx_api.sendReq(request);
                                        break;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.order_cashier_pay_type8);
                }
            }
        });
    }

    //删除询盘
    public void inquiryDelete(String deleteUrl) {
        // Shared by both delete endpoints; the caller passes the URL and the body always carries
        // mInquiryId.
        Utils.showDialog(this);
        // 创建一个FormBody.Builder
        FormBody body = new FormBody.Builder()
                .add("id", mInquiryId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(deleteUrl)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.bus_man_delete_fail);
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
                                JSONObject object = new JSONObject(result);
                                // The msg value is read but not used; only the boolean data
                                // decides the outcome.
                                object.getString("msg");
                                boolean isSuccess = object.getBoolean("data");
                                // True shows the success toast and closes the screen; false keeps
                                // it open with a failure toast, and a payload without a boolean
                                // data is ignored by the catch.
                                if (isSuccess) {

                                    ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.bus_man_delete_success));

                                    finish();
                                } else {
                                    ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.bus_man_delete_fail));
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.bus_man_delete_fail);
                }
            }
        });
    }

    /**
     * 动态加载商品信息
     */
    @SuppressLint("SetTextI18n")
    public void goodsInfo() {
        // Clears previous rows first so a repeat call does not stack duplicate goods rows.
        if (llGoodsDetail != null) {
            llGoodsDetail.removeAllViews();
        }

        // A null or empty list leaves the goods container in its layout state with no rows.
        if (mGoodsList != null && mGoodsList.size() > 0) {
            llGoodsDetail.setVisibility(View.VISIBLE);
            View itemView;
            TextView tvDGoodsName;
            TextView tvDGoodsCount;
            TextView tvDGoodsRemark;
            TextView tvInqTip3;
            for (int i = 0; i < mGoodsList.size(); i++) {
                // Each goods entry gets its own inflated row, added to the container in list
                // order.
                itemView = LayoutInflater.from(this).inflate(R.layout.layout_inquiry_detail_item, null);

                tvDGoodsName = itemView.findViewById(R.id.tvDGoodsName);
                tvDGoodsCount = itemView.findViewById(R.id.tvDGoodsCount);
                tvDGoodsRemark = itemView.findViewById(R.id.tvDGoodsRemark);
                tvInqTip3 = itemView.findViewById(R.id.tvInqTip3);

                // Unit 1 appends the ins_detail_count_unit suffix to the count; every other unit
                // value appends order_submit_test_count.
                if (mGoodsList.get(i).getUnit() == 1) {
                    tvDGoodsCount.setText(mGoodsList.get(i).getCount() + getString(R.string.ins_detail_count_unit));
                } else {
                    tvDGoodsCount.setText(mGoodsList.get(i).getCount() + getString(R.string.order_submit_test_count));
                }
                tvDGoodsName.setText(mGoodsList.get(i).getGoodsName());
                // The remark and its label are shown together, and only when the remark is
                // non-empty.
                if (Utils.isNotEmptyStr(mGoodsList.get(i).getRemark())) {
                    tvDGoodsRemark.setVisibility(View.VISIBLE);
                    tvInqTip3.setVisibility(View.VISIBLE);
                    tvDGoodsRemark.setText(mGoodsList.get(i).getRemark());
                }
                llGoodsDetail.addView(itemView);
            }
        }
    }

    //帮币支付确认
    @SuppressLint("SetTextI18n")
    public void bCoinView() {

        // Centered confirmation showing the balance and the cost fetched by getBCInfo; tapping
        // outside does not close it, but the back key does.
        mBCDialog = new Dialog(InquiryDetailActivity.this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_bc_pay_dialog, null);
        mBCDialog.setContentView(view);
        mBCDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mBCDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        int windowsWidth = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.llContent);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is the display width minus Utils.dip2px(this, 100); for example, a 1080-pixel
        // display with dip2px returning 300 gives 780 pixels.
        layoutParams.width = windowsWidth - Utils.dip2px(this, 100);

        llContent.setLayoutParams(layoutParams);

        TextView tvBCBalance = view.findViewById(R.id.tvBCBalance);
        TextView tvBC = view.findViewById(R.id.tvBC);
        tvBCBalance.setText(getString(R.string.bang_coin) + mBalance);
        tvBC.setText(mPayMoney + getString(R.string.bang_coin1));


        TextView tvPayBC = view.findViewById(R.id.tvPayBC);

        tvPayBC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pay button closes the dialog first, then requests the contacts; with no
                // network only a toast appears.
                mBCDialog.dismiss();
                if (isNetWork) {
                    getInqCompanyInfo();
                } else {
                    ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.no_network_tip2));
                }
            }
        });

        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBCDialog.dismiss();
            }
        });

        // 设置触摸外面是否让Dialog消失
        mBCDialog.setCancelable(true);
        mBCDialog.show();
    }

    //帮币充值
    @SuppressLint("SetTextI18n")
    public void bcRecharge() {

        // Bottom sheet for buying coins when the balance is below the cost; it shows the required
        // count and the current balance.
        mBcRecDialog = new Dialog(InquiryDetailActivity.this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_bc_recharge_dialog, null);
        mBcRecDialog.setContentView(view);
        mBcRecDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mBcRecDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Sits 10 pixels above the bottom edge and spans the full display width.
        params.y = 10;
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(params);

        TextView tvNeedBC = view.findViewById(R.id.tvNeedBC);
        TextView tvBCLeft = view.findViewById(R.id.tvBCLeft);

        tvNeedBC.setText(mPayMoney + "");
        tvBCLeft.setText(getString(R.string.need_bc_tip1) + mBalance + getString(R.string.need_bc_tip2));

        // GridRecyclerView
        RecyclerView rvBcInfo = (RecyclerView) view.findViewById(R.id.rvBcInfo);
        // Three columns, so the six tiers built in getRecInfo fill two rows.
        rvBcInfo.setLayoutManager(new GridLayoutManager(this, 3));
        TextView tvPayable = view.findViewById(R.id.tvPayable);
        // Builds the tiers and wires the payable label, which starts at the first tier's price.
        getRecInfo(rvBcInfo, tvPayable);

        ImageView imgAliPay = view.findViewById(R.id.imgAliPay);
        ImageView imgWechat = view.findViewById(R.id.imgWechat);
        RelativeLayout rlAliPay = view.findViewById(R.id.rlAliPay);
        rlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting a method writes the static mPayType and swaps the two check icons; the
                // last choice persists into later sheets and into onResume.
                mPayType = 1;
                imgAliPay.setBackgroundResource(R.mipmap.address_chosed);
                imgWechat.setBackgroundResource(R.mipmap.address_unchose);
            }
        });

        RelativeLayout rlWechat = view.findViewById(R.id.rlWechat);
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayType = 2;
                imgWechat.setBackgroundResource(R.mipmap.address_chosed);
                imgAliPay.setBackgroundResource(R.mipmap.address_unchose);
            }
        });

        TextView tvBcRecharge = view.findViewById(R.id.tvBcRecharge);

        tvBcRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetWork) {
                    // Only the values 1 and 2 start a recharge; mPayType is set only to those
                    // values in this class.
                    switch (mPayType) {
                        case 1:
                            bcRec(1);
                            break;
                        case 2:
                            bcRec(2);
                            break;
                    }
                } else {
                    ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.no_network_tip2));
                }

            }
        });

        ImageView imgBcRec = view.findViewById(R.id.imgBcRec);

        imgBcRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBcRecDialog.dismiss();
            }
        });

        // 设置触摸外面是否让Dialog消失
        mBcRecDialog.setCancelable(true);
        mBcRecDialog.show();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread and can touch views and dialogs directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Unchecked cast of the map that the pay thread placed in msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // "9000" is treated as success, "6001" gets the cancel toast, and every other
                    // status gets the payment-failed toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.pay_success));
                        // On success the contacts are reloaded, the recharge sheet is closed if it
                        // exists, and a coin recharge tip is shown.
                        getInqCompanyInfo();
                        if (mBcRecDialog != null) {
                            mBcRecDialog.dismiss();
                        }
                        ToastUtils.showBcTips(InquiryDetailActivity.this, getString(R.string.bc_recharge_success_tip));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.pay_cancel));
                    } else {
                        // 支付失败
                        ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.order_cashier_pay_type8));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取帮币信息
     */
    @SuppressLint("SetTextI18n")
    public void getRecInfo(RecyclerView bangCoinRec, TextView tvPayMoney) {
        // Clears the list first so reopening the sheet does not duplicate tiers; the six tiers are
        // fixed in code at prices 10, 20, 50, 100, 150 and 500.
        mRecData.clear();
        mRecBean = new BangCoinBean();
        mRecBean.setItemPrice(10);
        mRecBean.setBangCoin(getString(R.string.bc_item_tip3));
        mRecBean.setBangCoinPrice(getString(R.string.bc_item_tip4));
        mRecData.add(mRecBean);

        mRecBean = new BangCoinBean();
        mRecBean.setItemPrice(20);
        mRecBean.setBangCoin(getString(R.string.bc_item_tip5));
        mRecBean.setBangCoinPrice(getString(R.string.bc_item_tip6));
        mRecData.add(mRecBean);

        mRecBean = new BangCoinBean();
        mRecBean.setItemPrice(50);
        mRecBean.setBangCoin(getString(R.string.bc_item_tip7));
        mRecBean.setBangCoinPrice(getString(R.string.bc_item_tip8));
        mRecData.add(mRecBean);

        mRecBean = new BangCoinBean();
        mRecBean.setItemPrice(100);
        mRecBean.setBangCoin(getString(R.string.bc_item_tip9));
        mRecBean.setBangCoinPrice(getString(R.string.bc_item_tip10));
        mRecData.add(mRecBean);

        mRecBean = new BangCoinBean();
        mRecBean.setItemPrice(150);
        mRecBean.setBangCoin(getString(R.string.bc_item_tip11));
        mRecBean.setBangCoinPrice(getString(R.string.bc_item_tip12));
        mRecData.add(mRecBean);

        mRecBean = new BangCoinBean();
        mRecBean.setItemPrice(500);
        mRecBean.setBangCoin(getString(R.string.bc_item_tip13));
        mRecBean.setBangCoinPrice(getString(R.string.bc_item_tip14));
        mRecData.add(mRecBean);

        // Formats with two decimals, so a price of 10 shows as "10.00".
        NumberFormat nf = new DecimalFormat("#0.00");
        tvPayMoney.setText(getString(R.string.order_total_rmb) + nf.format(mRecData.get(0).getItemPrice()));
        mRecAdapter = new BangCoinRechargeAdapter(this, mRecData);
        bangCoinRec.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new BangCoinRechargeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: tapping the third tier reads 50, sets mRecAmount to 50 for the next
                // bcRec call, shows "50.00" after the total prefix, and marks that tier selected
                // in the adapter.
                double itemPrice = mRecData.get(position).getItemPrice();
                mRecAmount = (int) itemPrice;
                tvPayMoney.setText(getString(R.string.order_total_rmb) + nf.format(itemPrice));
                mRecAdapter.setDefSelect(position);
            }
        });
    }

    /**
     * 填充联系人信息
     */
    public void inqCompanyInfo() {
        // Renders whatever the contact fields hold, so it serves both the Intent values and the
        // server values after getInqCompanyInfo.
        tvCusName.setText(mCusName);
        if (Utils.isNotEmptyStr(mPhone)) {
            tvPhone.setText(mPhone);
            // The call icon is added only for a real number; "***" is shown as text without it,
            // matching the check in tvPhone.
            if (!mPhone.equals("***")) {
                tvPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_phone, 0);
            }
        }

        if (Utils.isNotEmptyStr(mShopName)) {
            tvShopName.setText(mShopName);
        } else {
            tvShopName.setText("-");
        }

        // Attachments are only ever made visible here, never hidden, so a visible attachment stays
        // visible after a later refresh.
        if (Utils.isNotEmptyStr(mAnnex1)
                && !mAnnex1.equals("***")) {
            tvAnnex1.setVisibility(View.VISIBLE);
            tvAnnex1.setText(mAnnex1);
        }

        if (Utils.isNotEmptyStr(mAnnex2)
                && !mAnnex2.equals("***")) {
            tvAnnex2.setVisibility(View.VISIBLE);
            tvAnnex2.setText(mAnnex2);
        }
    }


    /**
     * Hands the URL to the system with a VIEW intent, so whichever installed app handles the URI
     * opens it.
     */
    public void annexView(String annexUrl) {
        if (isNetWork) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri annexUri = Uri.parse(annexUrl);
            intent.setData(annexUri);
            startActivity(intent);
        } else {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
        }
    }

    //删除询盘弹窗
    public void inqDelView() {
        // Centered confirmation reusing the receipt-confirmation layout with the delete title
        // text; its width comes from the margin_280 dimension.
        mDeleteDialog = new Dialog(InquiryDetailActivity.this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mDeleteDialog.setContentView(view);
        Window dialogWindow = mDeleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        getWindowManager().getDefaultDisplay();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(layoutParams);

        TextView tvTitleTip = (TextView) view.findViewById(R.id.tv_title_tip);
        TextView tvConfirmSure = (TextView) view.findViewById(R.id.tv_confirm_sure);
        TextView tvConfirmCancel = (TextView) view.findViewById(R.id.tv_confirm_cancel);

        tvTitleTip.setText(getString(R.string.delete_tip1));
        tvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the dialog before checking the network; with no network nothing
                // is sent.
                mDeleteDialog.dismiss();
                if (isNetWork) {
                    inquiryDel();
                } else {
                    ToastUtils.showShort(InquiryDetailActivity.this, getString(R.string.no_network_tip2));
                }
            }
        });

        tvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
            }
        });

        // 设置触摸外面是否让Dialog消失
        mDeleteDialog.setCancelable(true);
        mDeleteDialog.show();
    }

    //删除
    public void inquiryDel() {
        // The two flags are checked independently, so when both are set two delete requests are
        // sent, one to the remove endpoint and one to the pay/delete endpoint.
        if (Utils.isNotEmptyStr(mIsManage)) {
            inquiryDelete("https://www.labmarket.example/api/goods/delivery/remove");
        }
        if (Utils.isNotEmptyStr(mIsDelete)) {
            inquiryDelete("https://www.labmarket.example/api/goods/delivery/pay/delete");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
