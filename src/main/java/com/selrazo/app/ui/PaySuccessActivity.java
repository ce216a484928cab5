/*
 * Shows the payment-success screen for an order whose id, number and type arrive as intent extras,
 * then fills it from a server detail request. payInit finds the views and hides the organization,
 * address, contact and download rows for any type other than 1. It then starts one of two POST
 * requests: orderDetail for types 1 and 2, and repOrderDetail for every other type. Both requests
 * run on OkHttp's callback thread and pass the JSON to runOnUiThread, because views may only be
 * changed on the main thread. orderDetail also stores the contact name and phone that the contact
 * sheet and the dial button read later, and onClick handles every tap, including taps inside the
 * two bottom-sheet dialogs.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/*
 * 标准下单 支付成功
 * */
public class PaySuccessActivity extends BaseActivity {
    /**
     * Back icon; its click finishes the activity through onClick.
     */
    public IconFontView mIFVBack;
    public TextView mTvPayTip;
    public TextView mTvOrgTip;
    public TextView mTvAddressTip;
    public TextView mTvCusTip;
    /**
     * Contact icon, visible only for order type 1; a tap opens the sheet built by customerView.
     */
    public ImageView mImgCustomer;
    // 按钮
    public TextView mTvOrderDownload;
    /**
     * Order-detail button; onClick opens the detail screen that matches mOrderType and closes this
     * one.
     */
    public TextView mTvToDetail;

    // 控件
    public TextView mTvTotal;
    public TextView mTvOrderNum;
    public TextView mTvPayTime;
    public TextView mTvPayType;
    public TextView mTvOrgName;
    public TextView mTvOrgAddress;
    public TextView mTvCustomer;

    // 参数
    public int mOrderType;
    /**
     * Price from the standard detail response, kept after it is displayed.
     */
    public double mTotal;
    public int mOrderPayType; //支付方式
    /**
     * Order id from the intent; repOrderDetail sends it, and the detail screen receives it as an
     * extra.
     */
    public String mOrderId;
    /**
     * Order number from the intent; orderDetail sends it, and each response replaces it with the
     * orderSn the server returns.
     */
    public String mOrderNum;
    /**
     * Contact name and phone (next field) are filled only by orderDetail; customerView shows them
     * and the call button dials mCusPhone.
     */
    public String mCusName;
    public String mCusPhone;

    /**
     * Both dialogs stay null until they are first shown and are rebuilt on every open, so onClick
     * null-checks them before dismissing.
     */
    public Dialog mCustomerDialog;
    public Dialog mFormDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paints the status bar in the header blue and pads the content so it starts below the
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.home_top_blue)
                .fitsSystemWindows(true)
                .init();
        setContentView(R.layout.activity_payment_successful);

        // The views exist only after setContentView, so payInit, which looks them up, must run
        // after it.
        payInit();
    }

    // 初始化
    public void payInit() {
        // Missing extras give null for both strings; a missing order_type defaults to 1, the
        // standard order that shows every row.
        mOrderId = getIntent().getStringExtra("order_id");
        mOrderNum = getIntent().getStringExtra("order_num");
        mOrderType = getIntent().getIntExtra("order_type", 1);
        String idMsg = "订单id-----" + mOrderId + "订单类型---" + mOrderType + "mOrderNum--" + mOrderNum;
        mIFVBack = (IconFontView) findViewById(R.id.tv_pay_suc_back);
        // Every listener is the activity itself, so each tap goes through onClick below.
        mIFVBack.setOnClickListener(this);

        mTvPayTip = (TextView) findViewById(R.id.tv_pay_success_tip);
        mTvOrgTip = (TextView) findViewById(R.id.tv_pay_suc_org_tip);
        mTvAddressTip = (TextView) findViewById(R.id.tv_pay_suc_address_tip);
        mTvCusTip = (TextView) findViewById(R.id.tv_pay_suc_customer_tip);

        mImgCustomer = (ImageView) findViewById(R.id.img_pay_suc_customer);
        mImgCustomer.setOnClickListener(this);

        mTvOrderDownload = (TextView) findViewById(R.id.tv_order_download);
        mTvOrderDownload.setOnClickListener(this);
        mTvToDetail = (TextView) findViewById(R.id.tv_pay_suc_order_detail);
        mTvToDetail.setOnClickListener(this);

        mTvTotal = (TextView) findViewById(R.id.tv_pay_suc_amount);
        mTvOrderNum = (TextView) findViewById(R.id.tv_pay_suc_number);
        mTvPayTime = (TextView) findViewById(R.id.tv_pay_suc_time);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_suc_pay_type);
        mTvOrgName = (TextView) findViewById(R.id.tv_pay_suc_org);
        mTvOrgAddress = (TextView) findViewById(R.id.tv_pay_suc_address);
        mTvCustomer = (TextView) findViewById(R.id.tv_pay_suc_customer);

        // 非类型1的订单隐藏机构、联系人与下载
        if (mOrderType != 1) {
            // Type 1 keeps the layout's own tip; every other type, e.g. 3, gets the alternative
            // tip string and keeps only the amount, number, time, pay type and detail button.
            mTvPayTip.setText(getString(R.string.ins_pay_success_tip));
            mTvOrgTip.setVisibility(View.GONE);
            mTvOrgName.setVisibility(View.GONE);
            mTvAddressTip.setVisibility(View.GONE);
            mTvOrgAddress.setVisibility(View.GONE);
            mTvCusTip.setVisibility(View.GONE);
            mTvCustomer.setVisibility(View.GONE);
            mImgCustomer.setVisibility(View.GONE);
            mTvOrderDownload.setVisibility(View.GONE);
        }

        // 调用接口
        if (mOrderType == 1 || mOrderType == 2) {
            // Types 1 and 2 use the standard detail call, keyed by order number; every other type
            // uses the report call, keyed by order id.
            orderDetail();

        } else {
            // 报告
            repOrderDetail();

        }

    }

    /*
     * 标准下单详情
     * */
    public void orderDetail() {

        // Closed by Utils.dismissDialog on success and by onRequestFailed otherwise.
        Utils.showDialog(PaySuccessActivity.this);
        // On this path the request is keyed only by the order number.
        FormBody requestBody = new FormBody.Builder().add("orderSn", mOrderNum).build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.api-host.example/api/order/product/order/info")
                .post(requestBody)
                .build();
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, not the main
        // thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers HTTP 200 to 299; any other status goes to the else branch.
                if (response.isSuccessful()) {
                    // The loading dialog closes before the body is read or parsed, so a parse
                    // failure below does not leave it open.
                    Utils.dismissDialog();
                    // string() reads the whole body and closes it; it runs here, off the main
                    // thread, because it does network I/O.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // Every key below is required: a missing key or a wrong type
                                // throws into the catch, so no later field is set, e.g. a missing
                                // payTime leaves pay type, organization and contact empty.
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject = jsonObject.getJSONObject("data");
                                mTotal = jsonObject.getDouble("price");
                                // NumberFormat.getInstance uses the default locale, with grouping
                                // and at most three decimals, e.g. 1234.5 shows as 1,234.5 in an
                                // English locale and 12.0 shows as 12.
                                NumberFormat numberFormat = NumberFormat.getInstance();
                                mTvTotal.setText(numberFormat.format(mTotal));
                                // The server's orderSn replaces the intent value, so the label
                                // shows what the server returned.
                                mOrderNum = jsonObject.getString("orderSn");
                                mTvOrderNum.setText(mOrderNum);
                                String payTime = jsonObject.getString("payTime");
                                mTvPayTime.setText(payTime);
                                mOrderPayType = jsonObject.getInt("payType");
                                String payLog = "mOrderPayType========"+mOrderPayType;
                                // payType picks the label: 1 shows order_cashier_pay_type2, 2
                                // shows order_cashier_pay_type1, 4 shows order_cashier_pay_type11,
                                // and 3 or any other value leaves the layout text unchanged.
                                switch (mOrderPayType){
                                    case 1:
                                        mTvPayType.setText(getString(R.string.order_cashier_pay_type2));
                                        break;
                                    case 2:
                                        mTvPayType.setText(getString(R.string.order_cashier_pay_type1));
                                        break;
                                    case 3:
                                        break;
                                    case 4:
                                        mTvPayType.setText(getString(R.string.order_cashier_pay_type11));
                                        break;
                                }
                                // Org
                                String orgName = jsonObject.getString("orgName");
                                mTvOrgName.setText(orgName);
                                String orgAddress = jsonObject.getString("orgAddress");
                                mTvOrgAddress.setText(orgAddress);
                                // Cus
                                mCusName = jsonObject.getString("contacts");
                                mCusPhone = jsonObject.getString("contactsPhone");
                                // Name and phone are joined with a space for the label and also
                                // kept in fields for the contact sheet and the dial button.
                                mTvCustomer.setText(mCusName + " " + mCusPhone);
                                // The success toast appears only after every field above has
                                // parsed; an exception skips it.
                                ToastUtils.showBcTips(PaySuccessActivity.this,getString(R.string.pay_success_tip));
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    // The unread body is closed to release the connection before the failure is
                    // reported.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /*
     *  报告订单详情
     * */
    public void repOrderDetail() {
        // Maps the screen type to the server's report type: 3 sends 2, 5 sends 1, and 4 or any
        // other value sends 0, the same values onClick passes to the report detail screen.
        int type = 0;
        switch (mOrderType) {
            case 3:
                type = 2;
                break;
            case 4:
                break;
            case 5:
                type = 1;
                break;
        }
        Utils.showDialog(this);
        // Keyed by order id plus the mapped type, unlike orderDetail.
        FormBody requestBody = new FormBody.Builder()
                .add("orderId", mOrderId)
                .add("orderType", String.valueOf(type))
                .build();
        Request request = new Request.Builder()
                .url("https://www.api-host.example/api/order/standard/app/detail")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Two decimals with at least one integer digit and no grouping, e.g. 1234.5
                // becomes 1234.50 and 0.456 becomes 0.46.
                DecimalFormat df = new DecimalFormat("#0.00");
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
                        @Override
                        public void run() {
                            try {
                                // Every key read below must exist, since a missing one throws into
                                // the catch before any label is set, e.g. a response without
                                // theYear leaves amount, number and time blank.
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject = jsonObject.getJSONObject("data");
                                String contacts = jsonObject.getString("receiveContacts");
                                String regionCode = jsonObject.getString("receiveRegionCode");
                                String address = jsonObject.getString("receiveAddress");
                                String contactsPhone = jsonObject.getString("receiveContactsPhone");
                                String deliverGoodsTime = jsonObject.getString("deliverGoodsTime");
                                String completionTime = jsonObject.getString("completionTime");
                                String payAmount = jsonObject.getString("payAmount");
                                String totalAmount = jsonObject.getString("totalAmount");
                                String field = jsonObject.getString("field");
                                String theYear = jsonObject.getString("theYear");
                                int electronic = jsonObject.getInt("electronic");
                                // 获取order num
                                mOrderNum = jsonObject.getString("orderSn");
                                String pay_time = jsonObject.getString("payTime");
                                String orgName = jsonObject.getString("orgName");
                                // Only a name that Utils.isNotEmptyStr accepts replaces the text;
                                // for these order types the row is hidden anyway.
                                if (Utils.isNotEmptyStr(orgName)) {
                                    mTvOrgName.setText(orgName);
                                }
                                // 支付方式
                                mOrderPayType = jsonObject.getInt("payType");  // 支付方式 3 , 4
                                // Here 3 and 4 both leave the label unchanged, while orderDetail
                                // labels 4.
                                switch (mOrderPayType) {
                                    case 1:
                                        mTvPayType.setText(getString(R.string.order_cashier_pay_type2));
                                        break;
                                    case 2:
                                        mTvPayType.setText(getString(R.string.order_cashier_pay_type1));
                                        break;
                                    case 3:
                                        break;
                                    case 4:
                                        break;
                                }
                                // 总金额
                                if (Utils.isNotEmptyStr(totalAmount)) {
                                    // Double.valueOf throws NumberFormatException on text that is
                                    // not a number; the catch then stops the order number and time
                                    // from being set.
                                    double amount = Double.valueOf(totalAmount);
                                    mTvTotal.setText(df.format(amount));
                                }

                                if (Utils.isNotEmptyStr(mOrderNum)) {
                                    mTvOrderNum.setText(mOrderNum);
                                }

                                if (Utils.isNotEmptyStr(pay_time)) {
                                    // Set visible explicitly, so the time row shows whenever a pay
                                    // time comes back.
                                    mTvPayTime.setVisibility(View.VISIBLE);
                                    mTvPayTime.setText(pay_time);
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

    @SuppressLint("SetTextI18n")
    public void customerView() {
        // Each call builds a new dialog and replaces the field, so the dial branch in onClick
        // dismisses only the latest one.
        mCustomerDialog = new Dialog(PaySuccessActivity.this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(PaySuccessActivity.this, R.layout.ser_detail_customer_dialog, null);
        // 将布局设置给Dialog
        mCustomerDialog.setContentView(contentView);
        Window dialogWindow = mCustomerDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // getDefaultDisplay().getWidth() gives the full display width in pixels, so the bottom
        // sheet spans edge to edge.
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        dialogWindow.setAttributes(lp);

        RelativeLayout rlCustomerRz = (RelativeLayout) contentView.findViewById(R.id.rl_customer_rz);
        RelativeLayout rlBg = (RelativeLayout) contentView.findViewById(R.id.rl_bg);
        TextView tvUnRzName = (TextView) contentView.findViewById(R.id.tv_un_rz_name);
        TextView mTvName = (TextView) contentView.findViewById(R.id.tv_rz_name);
        TextView mTvAddress = (TextView) contentView.findViewById(R.id.tv_rz_address);
        TextView mCall = (TextView) contentView.findViewById(R.id.tv_call);
        // The call button's click goes to onClick, which dials mCusPhone and then dismisses this
        // dialog.
        mCall.setOnClickListener(this);

        // 手动认证联系人
        rlCustomerRz.setVisibility(View.GONE);
        // The verified block is hidden and only the plain name line is shown, so the sheet always
        // presents the contact in its unverified form.
        tvUnRzName.setVisibility(View.VISIBLE);
        // 设置联系人弹框高度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels for the current density as a float; the cast drops the
        // fraction.
        int dialogHeight = (int) this.getResources().getDimension(R.dimen.margin_116);
        layoutParams.height = dialogHeight;
        rlBg.setLayoutParams(layoutParams);
        tvUnRzName.setText(mCusName + " " + mCusPhone);

        mCustomerDialog.setCancelable(true);
        mCustomerDialog.show();
    }

    /*
     * 拨打电话
     * */
    public void callPhone(String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            // With no app to handle the intent, startActivity throws, and the catch shows the
            // call-failed toast.
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(PaySuccessActivity.this, getString(R.string.ser_detail_call_fail));
        }
    }

    /*
     * 显示下载模板的view
     * */
    public void formDownloadView() {

        // Same full-width bottom-sheet setup as customerView, built anew on each open.
        mFormDialog = new Dialog(PaySuccessActivity.this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(PaySuccessActivity.this, R.layout.layout_form_download, null);
        // 将布局设置给Dialog
        mFormDialog.setContentView(contentView);
        Window dialogWindow = mFormDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        dialogWindow.setAttributes(lp);
        // 关闭
        IconFontView mClose = (IconFontView) contentView.findViewById(R.id.ifv_close);
        // The close icon's click reaches onClick through the ifv_close case.
        mClose.setOnClickListener(this);
        // 复制
        TextView tvCopy = (TextView) contentView.findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the network_url string resource to the clipboard and then closes the
                // sheet.
                Utils.copyContentToClipboard(getString(R.string.network_url),PaySuccessActivity.this);
                mFormDialog.dismiss();
            }
        });

        mFormDialog.setCancelable(true);
        mFormDialog.show();
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first for every click, then the id switch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_pay_suc_back:
                finish();
                break;

            // 下载
            case R.id.tv_order_download:
                formDownloadView();
                break;

            // 联系人
            case R.id.img_pay_suc_customer:
                customerView();
                break;

            // 拨打电话
            case R.id.tv_call:
                callPhone(mCusPhone);
                if (null != mCustomerDialog) {
                    mCustomerDialog.dismiss();
                }
                break;

            // 查看订单详情
            case R.id.tv_pay_suc_order_detail:
                // isNetWork and toNoNetWork come from BaseActivity; with no network the user is
                // sent there and nothing else happens.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                Intent intent = null;
                // Types 1 and 2 pass an int order_type to their own screens, while 3, 4 and 5
                // share the report screen and pass "2", "0" and "1" as strings, the same mapping
                // repOrderDetail sends.
                switch (mOrderType) {
                    case 1:
                        intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                        intent.putExtra("order_type",1);
                        break;
                    case 2:
                        intent = new Intent(PaySuccessActivity.this, InsOrderDetailActivity.class);
                        intent.putExtra("order_type",2);
                        break;
                    case 3:
                        intent = new Intent(PaySuccessActivity.this, ReportOrderDetailActivity.class);
                        intent.putExtra("order_type", "2");
                        break;
                    case 4:
                        intent = new Intent(PaySuccessActivity.this, ReportOrderDetailActivity.class);
                        intent.putExtra("order_type", "0");
                        break;
                    case 5:
                        intent = new Intent(PaySuccessActivity.this, ReportOrderDetailActivity.class);
                        intent.putExtra("order_type", "1");
                        break;
                }
                intent.putExtra("order_id", mOrderId);
                // Every detail screen opens with order_status 1.
                intent.putExtra("order_status",1);
                startActivity(intent);
                // finish removes this screen, so Back from the detail screen does not return here.
                finish();
                break;
            case R.id.ifv_close:
                // Reached from the close icon of the download sheet.
                if (null != mFormDialog) {
                    mFormDialog.dismiss();
                }
                break;
        }
    }
}
