/*
 * Shows one service order: it loads the order's detail from the server, fills the bound views and
 * switches the screen's layout by order status. The order id comes from a deep-link URI's "id"
 * query parameter or from the "order_id" extra. orderDetail posts that id, and its response sets
 * the shared fields (status, pay type, pattern, amounts, report URL, attribute list) before
 * calling orderStatus, which reads them. Two timers depend on the response: a CountDownTimer for
 * the unpaid payment window, and a Handler that ticks once a second toward a seven-day
 * auto-confirm after the report upload. Test items arrive through an EventBus SerOrderEvent, which
 * can also ask for a fresh detail request; the confirm, cancel, transfer-notice and download
 * dialogs then call SerOrderController.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.bean.formatbean.SerOrderDetailBean;
import com.selrazo.app.controllers.SerOrderController;
import com.selrazo.app.liveutil.Event;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.IconFontView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Activity fields are written mainly by the detail response callback and then read by click
 * handlers, orderStatus, the tick handler and the intents that open other screens, so most of them
 * hold null or zero until the first response arrives.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_menu)
    public TextView tvMenu;
    @BindView(R.id.tv_top_tip)
    public TextView mTvTopTip;
    @BindView(R.id.img_status)
    public ImageView mImgStatus;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_tip1)
    public TextView mTvTip1;
    @BindView(R.id.rl_bottom)
    public RelativeLayout mRlBottom;
    @BindView(R.id.rl_order_kz)
    public RelativeLayout mRlOrderKz;

    @BindView(R.id.img_logo)
    public ImageView mImgLogo;

    @BindView(R.id.ifv_open)
    public IconFontView mIFVOpen;
    @BindView(R.id.ll_test_item)
    public LinearLayout mLlTestItem;

    @BindView(R.id.tv_org_name)
    public TextView mTvOrgName;

    @BindView(R.id.tv_product_name)
    public TextView mTvProName;

    @BindView(R.id.tv_order_num)
    public TextView mTvOrderNum;

    @BindView(R.id.tv_payment_method)
    public TextView mTvPayType;


    @BindView(R.id.tv_test_count)
    public TextView mTvTestCount;
    @BindView(R.id.tv_model)
    public TextView mTvModel;

    @BindView(R.id.tv_language)
    public TextView mTvLanguage;

    @BindView(R.id.tv_address)
    public TextView mTvAddress;

    @BindView(R.id.tv_customer)
    public TextView mTvCustomer;

    @BindView(R.id.tv_create_time)
    public TextView mTvCreateTime;
    @BindView(R.id.tv_fk_time)
    public TextView mTvFkTime;

    @BindView(R.id.tv_done_time)
    public TextView mTvDoneTime;

    @BindView(R.id.tv_cancel_time)
    public TextView mTvCancelTime;

    @BindView(R.id.tv_cancel_time_tip)
    public TextView mTvCancelTimeTip;


    @BindView(R.id.tv_order_cancel)
    public TextView mTvOrderCancel;

    @BindView(R.id.tv_order_pay)
    public TextView mTvOrderPay;
    @BindView(R.id.tv_download)
    public TextView mTvDownload;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    @BindView(R.id.tv_fk)
    public TextView mTvFk;

    @BindView(R.id.tv_fk_tip)
    public TextView mTvFkTip;

    @BindView(R.id.tv_total_a)
    public TextView mTvTotalA;

    @BindView(R.id.tv_accounts_ps)
    public TextView mTvAccountsP;


    /**
     * mOrderId starts as an empty string and is replaced in orderInit from the URI or the intent.
     * The other strings are filled by the detail response, so handlers that read them before the
     * response see null.
     */
    public String mOrderId = "", mOrderNum, mCusName, mCusPhone, mOrderCreateTime, mUploadTime;
    /**
     * -1 means no detail has been applied yet; orderStatus does nothing for -1, and onResume
     * restarts the auto-confirm tick only when this holds 2.
     */
    public int mOrderStatus = -1;
    public SerOrderController serOrderController;

    /**
     * Holds the live screen from orderInit until onDestroy sets it back to null; the lint
     * suppression covers the static reference to an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static OrderDetailActivity instance;
    /**
     * Each field keeps the dialog most recently built by its method, so listeners and onClick can
     * dismiss it. A new Dialog is created on every tap, and the null checks before dismiss cover a
     * tap that arrives before the dialog exists.
     */
    public Dialog mOrderCancelDialog, mOrderConfirmDialog, mFormDialog, mCustomerDialog, mTransferAccDialog;
    @BindView(R.id.ll_report)
    public LinearLayout llReport;

    @BindView(R.id.tv_view_report)
    public TextView mTvViewReport;
    /**
     * Binds the same view id as mLlTestItem, so both fields refer to one layout; the suit-name
     * branch of the detail response toggles it through this name.
     */
    @BindView(R.id.ll_test_item)
    public LinearLayout llTestItem;
    @BindView(R.id.ll_test_package)
    public LinearLayout llTestPackage;

    @BindView(R.id.rl_order_msg)
    public RelativeLayout rlOrderMsg;//订单留言
    @BindView(R.id.tv_order_msg)
    public TextView tvOrderMsg;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;// 收货地址
    @BindView(R.id.tv_rec_address)
    public TextView tvRecAddress;
    @BindView(R.id.tv_rec_name)
    public TextView tvRecName;
    @BindView(R.id.tv_rec_phone)
    public TextView tvRecPhone;
    @BindView(R.id.tv_test_tip1)
    public TextView tvSerPackage;//检测套餐
    @BindView(R.id.tv_test_tip2)
    public TextView tvUpTime;//期望上门时间
    @BindView(R.id.tv_order_customer_msg_tip)
    public TextView tvOrderMsgTip;//备注
    @BindView(R.id.tv_order_done_time_tip)
    public TextView mTvDoneTimeTip;
    @BindView(R.id.tv_report_model)
    public TextView tvReportModel;


    /**
     * All filled by the detail response. mReportUrl keeps the URL of the last report in the
     * response list, and the view-report handler and the confirm-button rule both test it.
     */
    public String mSerId, mShopName, mProductPattern, mOrgId, mNoticeUrl, mReportUrl;
    /**
     * A value of 1 selects the alternate pending-payment tip and hides the whole bottom action bar
     * in the pending-payment state.
     */
    public int mBankPayStatus;
    /**
     * Payment type code from the server; the response maps 0 to 4 to labels, and orderStatus
     * treats 3 as corporate transfer, showing the account block and the notify button instead of
     * the pay button.
     */
    public int mPayType;
    /**
     * mTotalAmount is shown as the goods total and passed to the snapshot and detail screens;
     * mPayAmount is the amount shown as payable and sent to the cashier.
     */
    public double mTotalAmount, mPayAmount;
    /**
     * Non-null only when the screen was opened through a URI; the back button and back key use it
     * to decide whether to start WelcomeActivity first.
     */
    public Uri mSerOrderUri;
    public String mCorpTranName, mCorpTranNum, mCorpTranBank;


    @BindView(R.id.ll_corp_tran)
    public LinearLayout llCorpTran;
    @BindView(R.id.tv_corp_notice)
    public TextView tvCorpNotice;//通知企业转账
    @BindView(R.id.tv_corp_tran_name)
    public TextView tvCorpTranName;
    @BindView(R.id.tv_corp_tran_num)
    public TextView tvCorpTranNum;
    @BindView(R.id.tv_corp_tran_bank)
    public TextView tvCorpTranBank;
    @BindView(R.id.tv_pay_code)
    public TextView tvPayCode;//付款码


    @BindView(R.id.rl_mer_con)
    public RelativeLayout rlMerCon;//商家满减
    @BindView(R.id.tv_mer_full)
    public TextView tvMerCon;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;//商品总价

    @BindView(R.id.rl_close_time)
    public RelativeLayout rlCloseTime;
    @BindView(R.id.rl_pay_time)
    public RelativeLayout rlPayTime;
    @BindView(R.id.rl_up_time)
    public RelativeLayout rlUpTime;
    @BindView(R.id.tv_payment_method_tip)
    public TextView mTvPayTypeTip;
    @BindView(R.id.tv_up_time)
    public TextView mTvUpLoadTime;
    @BindView(R.id.tv_up_time_tip)
    public TextView mTvUpLoadTimeTip;
    /**
     * The response sets it in seconds from the server countdown; orderToPay overwrites it with a
     * value recomputed from the creation time before it starts the cashier.
     */
    public long mTimeRemaining;
    /**
     * Passed with mOrderCreateTime to Utils.orderCountDown as the length of the payment window
     * when the cashier is opened.
     */
    public long mTimeCountDown = 3600;
    /**
     * Only one timer runs at a time, because each detail response cancels the previous instance
     * before it starts a new one.
     */
    private Countdown mCountdown;

    public SerGoodsAttrBean mSerGoodsAttrBean;
    /**
     * Cleared and rebuilt on each detail response, then handed to the snapshot screen as a
     * Serializable extra, which works because the list is an ArrayList.
     */
    public List<SerGoodsAttrBean> mGoodsAttrList = new ArrayList<>();



    /**
     * When the screen came from a URI and is the only entry in the application's activity list,
     * WelcomeActivity is started before finishing, so the app does not close outright; onKeyDown
     * repeats the same rule for the hardware back key.
     */
    @OnClick(R.id.tv_back)
    public void tv_back() {
        if (mSerOrderUri != null && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }

    @OnClick(R.id.tv_order_cancel)
    public void tv_order_cancel() {
        orderCancelView();
    }

    @OnClick(R.id.tv_order_pay)
    public void tv_order_pay() {
        orderToPay();
    }
    @OnClick(R.id.tv_order_form_download)
    public void tv_order_form_download() {
        formDownloadView();
    }
    /**
     * Like the other navigation handlers, this returns early through toNoNetWork when isNetWork is
     * false. mOrgId is null until the detail response arrives.
     */
    @OnClick(R.id.tv_order_sub_org_name)
    public void tv_order_sub_org_name() {
        if (!isNetWork) {
            toNoNetWork();
            return;
        }

        Intent intent = new Intent(this, ShopOrgHomeActivity.class);
        intent.putExtra("mec_id", mOrgId);
        startActivity(intent);
    }

    /**
     * Copies only a non-empty order number; the copy icon on this view is added by the detail
     * response.
     */
    @OnClick(R.id.tv_order_num)
    public void tv_order_num(){
        if(!TextUtils.isEmpty(mOrderNum)){
            Utils.copyContentToClipboard(mOrderNum,this);
        }
    }

    @OnClick(R.id.tv_order_confirm)
    public void tv_order_confirm() {
        orderConfirmView();
    }


    /**
     * The network check runs first, so with no network the missing-report toast is never shown.
     */
    @OnClick(R.id.tv_order_view_report)
    public void tv_order_view_report() {
        if(!isNetWork){
            toNoNetWork();
            return;
        }
        // The report opens only when Utils.isNotEmptyStr accepts mReportUrl; otherwise a toast is
        // shown.
        if (Utils.isNotEmptyStr(mReportUrl)) {
            orderReport(mReportUrl);
        } else {
            ToastUtils.showShort(this, getString(R.string.report_en_tip2));
        }
    }

    /**
     * Flips between expanded and collapsed: GONE becomes VISIBLE with the close label, and any
     * other visibility becomes GONE with the open label.
     */
    @OnClick(R.id.ifv_test_tem_open)
    public void ifv_test_tem_open() {
        if (mLlTestItem.getVisibility() == View.GONE) {
            mLlTestItem.setVisibility(View.VISIBLE);
            mIFVOpen.setText(getString(R.string.order_test_item_close));
        } else {
            mLlTestItem.setVisibility(View.GONE);
            mIFVOpen.setText(getString(R.string.order_test_item_open));
        }
    }

    /**
     * Opens the order snapshot; tvSerOrderSnapshot and rlSnapShot build the same intent with the
     * same five extras, so a change to the extras must be made in all three handlers.
     */
    @OnClick(R.id.rl_sn_detail)
    public void rl_sn_detail(){
        if(!isNetWork){
            toNoNetWork();
            return;
        }

        // 服务详情
        Intent intent = new Intent(this, SerOrderSnapActivity.class);
        intent.putExtra("ser_id", mSerId);
        intent.putExtra("ser_buy_price", mTotalAmount);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("order_id", mOrderId);
        // The cast makes the ArrayList travel as a Serializable extra, so the receiving screen
        // gets the name and value pairs built from the response's attribute list.
        intent.putExtra("order_attr_list", (Serializable) mGoodsAttrList);
        startActivity(intent);
    }

    @OnClick(R.id.ll_contact_cus)
    public void llContactCus(){
        // 联系客户
        customerView(mCusPhone);
    }

    /**
     * Identical to rl_sn_detail apart from the view it is bound to.
     */
    @OnClick(R.id.tv_ser_order_snapshot)
    public void tvSerOrderSnapshot(){
        if(!isNetWork){
            toNoNetWork();
            return;
        }

        // 服务快照详情
        Intent intent = new Intent(this, SerOrderSnapActivity.class);
        intent.putExtra("ser_id", mSerId);
        intent.putExtra("ser_buy_price", mTotalAmount);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("order_attr_list", (Serializable) mGoodsAttrList);
        startActivity(intent);
    }

    /**
     * Opens the service detail page rather than the snapshot, and it passes the price under
     * "ser_item_price" where the snapshot handlers use "ser_buy_price".
     */
    @OnClick(R.id.rl_sd)
    public void rlSD(){
        if(!isNetWork){
            toNoNetWork();
            return;
        }

        // 服务详情
        Intent intent = new Intent(this, SerDetailActivity.class);
        intent.putExtra("ser_id", mSerId);
        // Sends the order total, not the amount paid, as the item price.
        intent.putExtra("ser_item_price", mTotalAmount);
        intent.putExtra("mec_id", mOrgId);
        startActivity(intent);
    }

    @OnClick(R.id.rl_snap_shot)
    public void rlSnapShot(){
        if(!isNetWork){
            toNoNetWork();
            return;
        }

        // 服务快照详情
        Intent intent = new Intent(this, SerOrderSnapActivity.class);
        intent.putExtra("ser_id", mSerId);
        intent.putExtra("ser_buy_price", mTotalAmount);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("order_attr_list", (Serializable) mGoodsAttrList);
        startActivity(intent);
    }

    /**
     * proName and orgLogo are assigned only in the detail response, so a tap before that passes
     * nulls for the product name and image; orgImUserId is not set anywhere in this class.
     */
    @OnClick(R.id.ll_customer_ser)
    public void llCustomerSer(){
        // 联系客服
        toTuiChatActivity(orgImUserId, mOrgId, mSerId, proName, 1, 1, orgLogo, mTotalAmount);
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit(){
        rightMenu(tvMenu, 6);
    }

    @OnClick(R.id.tv_corp_notice)
    public void tvCorpNotice(){
        // 通知企业转账
        transferAccDialog();
    }

    /**
     * proName and orgLogo are set by the detail response: the product name, and the first product
     * picture or null when the list is missing or empty.
     */
    public String proName,orgLogo;
    /**
     * Set only when the response carries a discount, so it keeps an earlier value when a later
     * refresh has none.
     */
    public double mDiscountAmount;

    /**
     * The views must be bound with ButterKnife before orderInit runs, because orderInit writes to
     * the bound title and menu views at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        unbinder = ButterKnife.bind(this);

        orderInit();
    }

    /**
     * Steps run in a fixed order: register the activity and the EventBus subscriber, work out
     * mOrderId, build the controller with that id, then request the detail and the test items. The
     * controller is built after the id is known, and it keeps the id it was given.
     */
    @SuppressLint("SetTextI18n")
    public void orderInit() {
        // 加入Activity管理
        JCBApplication.getInstance().addActivity(this);
        // EventBus throws on a second registration of the same subscriber, so the check keeps a
        // repeated orderInit from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The static reference is set after the activity is registered with the application, and
        // onDestroy clears it.
        instance = this;
        mTvTitle.setText(getString(R.string.order_detail));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        // Widens the touch area of the small menu button by 44, in whatever unit
        // Utils.setTouchDelegate uses.
        Utils.setTouchDelegate(tvMenu, 44);


        try {
            // Opening through a URI takes priority: its "id" query parameter becomes the order id;
            // without a URI the "order_id" extra is used.
            mSerOrderUri = getIntent().getData();
            if (mSerOrderUri != null) {
                mNoticeUrl = String.valueOf(mSerOrderUri);
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    // Runs only when the URI's string form passes Utils.isNotEmptyStr.
                    Utils.readAppData(this);
                }

                mOrderId = mSerOrderUri.getQueryParameter("id");
            }else{
                mOrderId = getIntent().getStringExtra("order_id");
            }

        }catch (Exception e){
            // Any exception while reading the URI falls back to the extra, so mOrderId may still
            // be null if that extra is absent.
            mOrderId = getIntent().getStringExtra("order_id");
        }


        int orderType = getIntent().getIntExtra("order_type", -1);
        // The second argument, 2, is passed to the controller as is; the same controller later
        // handles cancel, confirm, notify and the test-item request for this order.
        serOrderController = new SerOrderController(this,mOrderId,2);

        // Starts the network request only; the views are filled later in the response callback,
        // and test items are drawn when a SerOrderEvent carrying them reaches onMessageEvent.
        orderDetail();
        serOrderController.getTestItem();
    }

    /**
     * Sets visibility, texts and layout for one status code: 0, 1, 2, 3 and 99 each have a branch,
     * and -1 or any other code leaves the views unchanged. It reads mBankPayStatus, mPayType and
     * mProductPattern, so the response sets those first. It only shows or hides views and never
     * resets a branch's changes, so calling it twice with different codes can leave views from
     * both states visible.
     */
    public void orderStatus(int ordeStatus) {
        switch (ordeStatus) {
            case -1:
                //状态未知
                break;
            // Pending payment: the top tip depends on mBankPayStatus, the payment-time rows are
            // hidden, and the payment type decides between the pay button and the
            // corporate-transfer block.
            case 0:
                //待支付
                if(mBankPayStatus ==1){
                    mTvTopTip.setText(getString(R.string.order_tip));
                }else{
                    mTvTopTip.setText(getString(R.string.order_tip1));
                }
                mImgStatus.setBackgroundResource(R.mipmap.order_pay);
                mTvTime.setVisibility(View.VISIBLE);
                mTvTip1.setVisibility(View.GONE);
                mTvFkTip.setVisibility(View.GONE);

                mTvFkTime.setVisibility(View.GONE);
                rlPayTime.setVisibility(View.GONE);

                mTvPayType.setVisibility(View.VISIBLE);

                // Type 3 swaps the pay button for the notify-transfer button and shows the account
                // details; any other type shows the pay button and hides both transfer views.
                if(mPayType  == 3){
                    //企业转账展示
                    tvCorpNotice.setVisibility(View.VISIBLE);
                    mTvOrderPay.setVisibility(View.GONE);
                    llCorpTran.setVisibility(View.VISIBLE);
                }else{
                    mTvOrderPay.setVisibility(View.VISIBLE);
                    tvCorpNotice.setVisibility(View.GONE);
                    llCorpTran.setVisibility(View.GONE);
                }

                // A bank-pay status of 1 hides the whole bottom bar, which also hides whichever
                // button the block above made visible.
                if (mBankPayStatus == 1) {
                    mRlBottom.setVisibility(View.GONE);
                }
                break;
            case 1:
                //待检测
                mTvTopTip.setText(getString(R.string.order_statue1));
                mTvTime.setVisibility(View.GONE);
                mTvTip1.setVisibility(View.VISIBLE);
                mImgStatus.setBackgroundResource(R.mipmap.order_status1);
                mTvFk.setText(getString(R.string.order_tip5));
                mTvFkTip.setVisibility(View.VISIBLE);
                mTvFkTime.setVisibility(View.VISIBLE);
                rlPayTime.setVisibility(View.VISIBLE);
                mTvOrderCancel.setVisibility(View.GONE);
                mTvOrderPay.setVisibility(View.GONE);
                // Pattern "0" shows the form download button; any other value hides the bottom
                // bar. This branch needs mProductPattern to have been set by the response.
                if(mProductPattern.equals("0")){
                    mTvDownload.setVisibility(View.VISIBLE);
                }else{
                    mRlBottom.setVisibility(View.GONE);
                }

                mTvPayType.setVisibility(View.VISIBLE);
                mTvPayTypeTip.setVisibility(View.VISIBLE);
                llReport.setVisibility(View.GONE);
                break;
            case 2:
                //待确认
                mTvTopTip.setText(getString(R.string.order_tip9));
                mImgStatus.setBackgroundResource(R.mipmap.order_status2);
                mTvFk.setText(getString(R.string.order_tip5));
                mTvFkTip.setVisibility(View.VISIBLE);
                mTvFkTime.setVisibility(View.VISIBLE);
                rlPayTime.setVisibility(View.VISIBLE);
                mTvOrderCancel.setVisibility(View.GONE);
                mTvOrderPay.setVisibility(View.GONE);
                mTvDownload.setVisibility(View.GONE);
                rlUpTime.setVisibility(View.VISIBLE);
                mTvUpLoadTime.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.VISIBLE);
                mTvViewReport.setVisibility(View.VISIBLE);
                llReport.setVisibility(View.VISIBLE);
                mTvPayType.setVisibility(View.VISIBLE);
                mTvPayTypeTip.setVisibility(View.VISIBLE);

                // In the awaiting-confirmation state mTvTime shows the auto-confirm countdown that
                // subOrderHandler keeps updating.
                mTvTime.setVisibility(View.VISIBLE);

                //设置时长
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The thread only posts one message to subOrderHandler; that message
                        // starts the handler's own chain of one-second messages, and the sleep
                        // after it has no effect on the chain.
                        try {
                            //发送消息
                            subOrderHandler.obtainMessage().sendToTarget();
                            Thread.sleep(1000);
                        } catch (Exception e) {
                        }
                    }
                }).start();
                break;
            case 3:
                //已完成
                mTvTopTip.setText(getString(R.string.order_statue3));
                // The finished and closed states replace the top tip's layout parameters with
                // vertical centering and a 15 dp left margin.
                RelativeLayout.LayoutParams topLp3 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                topLp3.addRule(RelativeLayout.CENTER_VERTICAL);
                topLp3.leftMargin = Utils.dip2px(this, 15);
                mTvTopTip.setLayoutParams(topLp3);

                mImgStatus.setBackgroundResource(R.mipmap.order_status3);
                mTvFk.setText(getString(R.string.order_tip5));
                mTvFkTip.setVisibility(View.VISIBLE);
                mTvFkTime.setVisibility(View.VISIBLE);
                rlPayTime.setVisibility(View.VISIBLE);
                rlUpTime.setVisibility(View.VISIBLE);
                mTvUpLoadTime.setVisibility(View.VISIBLE);

                mTvDoneTimeTip.setVisibility(View.VISIBLE);
                mTvDoneTime.setVisibility(View.VISIBLE);

                mTvViewReport.setVisibility(View.VISIBLE);
                llReport.setVisibility(View.VISIBLE);

                mTvOrderCancel.setVisibility(View.GONE);
                mTvOrderPay.setVisibility(View.GONE);

                mTvPayType.setVisibility(View.VISIBLE);
                mTvPayTypeTip.setVisibility(View.VISIBLE);

                // A single params object is given to both the report button and the report layout,
                // placing them at the end of the parent with 15 dp right and bottom margins.
                RelativeLayout.LayoutParams reportLayout3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                reportLayout3.addRule(RelativeLayout.ALIGN_PARENT_END);
                reportLayout3.rightMargin = Utils.dip2px(this, 15);
                reportLayout3.bottomMargin = Utils.dip2px(this, 15);
                mTvViewReport.setLayoutParams(reportLayout3);
                llReport.setLayoutParams(reportLayout3);
                break;
            // Closed: shows the close-time row, hides the bottom bar and the payment-time rows,
            // and keeps only the payment type visible.
            case 99:
                //已关闭
                mTvTopTip.setText(getString(R.string.order_tip12));
                RelativeLayout.LayoutParams topLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                topLayout.addRule(RelativeLayout.CENTER_VERTICAL);
                topLayout.leftMargin = Utils.dip2px(this, 15);
                mTvTopTip.setLayoutParams(topLayout);
                mImgStatus.setBackgroundResource(R.mipmap.order_status99);

                rlCloseTime.setVisibility(View.VISIBLE);
                mTvCancelTime.setVisibility(View.VISIBLE);
                mRlBottom.setVisibility(View.GONE);

                mTvFkTip.setVisibility(View.GONE);
                mTvFkTime.setVisibility(View.GONE);
                rlPayTime.setVisibility(View.GONE);
                mTvPayType.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each message recomputes the time left before auto-confirm and posts the next message with
     * what=0 one second later, which is why onPause, onResume and onDestroy remove what=0 messages
     * to stop or restart the chain. It reads mUploadTime, which the detail response sets.
     */
    @SuppressLint("HandlerLeak")
    public Handler subOrderHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //当前时间戳
            Long currentTime = Utils.getStringTimestamp((String) DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));

            // The current time is formatted to the same string pattern and parsed with
            // getStringTimestamp, so both values share one unit and precision before they are
            // subtracted.
            Long subUploadTime = Utils.getStringTimestamp(mUploadTime);
            // 604800 equals 7 × 24 × 3600, so with second-based timestamps the deadline falls
            // seven days after the report upload. Example: an upload value of 1,000,000 gives a
            // deadline of 1,604,800.
            subUploadTime = subUploadTime + 604800;

            long timeTemp = subUploadTime - currentTime;
            // When the deadline has passed, the chain stops and the controller confirms with
            // argument 2 instead of 1, which the dialog uses. Continuing the example, a current
            // value of 1,605,000 gives -200 and triggers the confirm.
            if (timeTemp <= 0) {
                //订单超过七天自动确认收货
                subOrderHandler.removeMessages(0);
                serOrderController.orderConfirm(2);
                return;
            }

            // With a current value of 1,600,000 the remainder is 4,800, which timeConversion
            // formats in its mode 1 between the two tip strings.
            String s = Utils.timeConversion(timeTemp, 1);
            // The label is rebuilt on every tick, so it stays in step with the wall clock after a
            // pause and resume.
            mTvTime.setText(getString(R.string.order_tip2_1)
                    + s
                    + getString(R.string.order_tip2_2));
            //每一秒调用统计
            subOrderHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    //查看报告
    public void orderReport(final String orderReportUrl) {
        // Hands the report URL to any app that handles ACTION_VIEW for that URI; the wildcard MIME
        // type places no limit on the file type, and the new-task flag starts the viewer in its
        // own task.
        Intent it = new Intent();
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(orderReportUrl);
        it.setDataAndType(uri, "*/*");
        startActivity(it);
    }

    //获取订单详情
    public void orderDetail() {
        // Shows the loading dialog, posts the order id and binds the whole response on the
        // callback. The try block covers all of the binding, so an exception stops the remaining
        // fields without any message. It also runs again when a SerOrderEvent has refresh set to
        // 1.
        Utils.showDialog(this);
        // paramsMap is shared across requests, so it is cleared to keep keys from an earlier
        // request out of this body.
        paramsMap.clear();
        paramsMap.put("orderId", mOrderId);

        OkHttpManager.getInstance().post("https://api.testshop.example/api/order/product/order/app/user/detail", paramsMap, new JsonHttpCallback<SerOrderDetailBean>(SerOrderDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(SerOrderDetailBean result) {
                super.onHttpResponse(result);

                // The loading dialog is dismissed here only when a response arrives; the failure
                // override only calls its parent.
                try {
                    Utils.dismissDialog();
                    if (result != null) {
                        SerOrderDetailBean.DataBean bean = result.getData();
                        // The server countdown is in seconds; the timer below multiplies it by
                        // 1000, so 90 becomes 90,000 ms with a tick every 1,000 ms.
                        mTimeRemaining = bean.getCountDown();

                        // Cancelling first keeps a refreshed response from leaving two timers
                        // writing to mTvTime.
                        if (mCountdown != null) {
                            mCountdown.cancel();
                        }
                        // A zero countdown starts no timer, so mTvTime keeps whatever text it had.
                        if (mTimeRemaining != 0) {
                            mCountdown = new Countdown(
                                    mTimeRemaining * 1000, 1000);
                            mCountdown.start();
                        }

                        // getMecDetail receives the org id at once; the same id is later sent to
                        // the org home, snapshot and detail screens.
                        mOrgId = bean.getOrgId();
                        //商家信息
                        getMecDetail(mOrgId);

                        mSerId = bean.getProductId();
                        //商家店名
                        mShopName = bean.getOrgName();
                        mTvOrgName.setText(mShopName);
                        //商家银行转账
                        mBankPayStatus = bean.getBankPayStatus();
                        //服务
                        proName = bean.getProductName();
                        // proName is stored as well as shown, because the customer-service handler
                        // passes it on.
                        mTvProName.setText(proName);

                        String orderMsg = bean.getRemark();
                        // Each optional row below is shown only when Utils.isNotEmptyStr accepts its
                        // value. Otherwise the view keeps its layout visibility.
                        if(Utils.isNotEmptyStr(orderMsg)){
                            rlOrderMsg.setVisibility(View.VISIBLE);
                            tvOrderMsg.setText(orderMsg);
                        }
                        // The order number is both shown with a copy icon and reused further down
                        // as the payment code text.
                        mOrderNum = bean.getOrderSn();
                        if (Utils.isNotEmptyStr(mOrderNum)) {
                            mTvOrderNum.setVisibility(View.VISIBLE);
                            mTvOrderNum.setText(mOrderNum);
                            mTvOrderNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_num_copy,0);
                        }

                        String orderAddress = bean.getReceiveAddress();
                        String orderRecName = bean.getReceiveContacts();
                        String orderRecPhone = bean.getReceiveContactsPhone();
                        // The receiver name and phone are shown only together with a non-empty
                        // address; without an address the address row stays as laid out.
                        if(Utils.isNotEmptyStr(orderAddress)){
                            rlAddress.setVisibility(View.VISIBLE);
                            tvRecAddress.setText(orderAddress);
                            tvRecName.setText(orderRecName);
                            tvRecPhone.setText(orderRecPhone);
                        }

                        //支付方式
                        mPayType = bean.getPayType();
                        // Types 0 to 4 map to labels; any other code leaves the text unchanged.
                        // The stored value is read by orderStatus below.
                        switch (mPayType) {
                            case 0:
                                mTvPayType.setText(getString(R.string.pay_type_online));
                                break;
                            case 1:
                                mTvPayType.setText(getString(R.string.order_cashier_pay_type2));
                                break;
                            case 2:
                                mTvPayType.setText(getString(R.string.order_cashier_pay_type9));
                                break;
                            case 3:
                                mTvPayType.setText(getString(R.string.pay_type_corporate_transfer));
                                break;
                            case 4:
                                mTvPayType.setText(getString(R.string.order_cashier_pay_type11));
                                break;
                        }

                        // The pattern is a string code: "0" and "1" choose the model label and the
                        // secondary tip, and orderStatus later uses "0" to decide on the download
                        // button.
                        mProductPattern = bean.getProductPattern();
                        switch (mProductPattern) {
                            case "0":
                                mTvModel.setText(getString(R.string.ser_detail_model1) + getString(R.string.ser_detail_model_sy));
                                mTvTip1.setText(getString(R.string.order_tip4));
                                break;
                            case "1":
                                mTvModel.setText(getString(R.string.ser_detail_model1) + getString(R.string.ser_detail_model_xc));
                                mTvTip1.setText(getString(R.string.pay_success_tip1));
                                break;
                        }

                        //订单状态
                        mOrderStatus = bean.getOrderStatus();
                        // orderStatus runs after mBankPayStatus, mPayType and mProductPattern are
                        // set, and before the amounts and times further down are bound; the tick
                        // it may start reads mUploadTime, which is bound later in this callback.
                        orderStatus(mOrderStatus);

                        //服务图片
                        List<String> productPic = bean.getProductPic();
                        // Only the first picture is used; an empty or missing list gives null, and
                        // Glide then shows the error drawable.
                        orgLogo = (productPic != null && !productPic.isEmpty()) ? productPic.get(0) : null;
                        // Loading is skipped when the activity is already destroyed, because
                        // Glide.with fails for a destroyed Activity.
                        if (!isDestroyed()) {
                            Glide.with(OrderDetailActivity.this)
                                    .load(orgLogo)
                                    .error(R.mipmap.ser_detail_default)
                                    .placeholder(R.mipmap.ser_detail_default)
                                    .disallowHardwareConfig()
                                    .transform(new GlideRoundTransform(5))
                                    .into(mImgLogo);
                        }
                        //检测样本
                        Integer objectNum = bean.getObjectNum();
                        // A null sample count leaves the text unchanged, while zero shows "0"
                        // followed by the count suffix.
                        if (objectNum != null) {
                            mTvTestCount.setText(objectNum + getString(R.string.order_submit_test_count));
                        }

                        //语言
                        int reportLanguage = bean.getReportLanguage();
                        // The JSONArray is built only for its length; each element is read from
                        // the bean list by index, so with two reports mReportUrl ends as the
                        // second one's URL, and the language label is set the same way on each
                        // pass.
                        JSONArray jsonArray = new JSONArray(bean.getReports());
                        if (jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                SerOrderDetailBean.DataBean.ReportsBean reportsBean = bean.getReports().get(j);
                                mReportUrl = reportsBean.getReportUrl();

                                switch (reportLanguage) {
                                    case 3:
                                    case 4:
                                        mTvLanguage.setText(getString(R.string.ser_detail_language_tip));
                                        break;
                                    case 1:
                                        mTvLanguage.setText(getString(R.string.ser_detail_language_tip2));
                                        break;
                                    case 2:
                                        mTvLanguage.setText(getString(R.string.ser_detail_language_tip3));
                                        break;
                                }
                            }
                        }

                        //模式
                        int reportForm = bean.getReportForm();
                        // Form 1 and forms 2 or 3 map to two labels; other values leave the view
                        // unchanged.
                        switch (reportForm) {
                            case 1:
                                tvReportModel.setText(getString(R.string.ser_report_form1));
                                break;
                            case 2:
                            case 3:
                                tvReportModel.setText(getString(R.string.ser_report_form2));
                                break;
                        }

                        // 有报告且订单未完成、未关闭、非待支付时可确认收货
                        if (mOrderStatus != 0 && mOrderStatus != 99
                                && Utils.isNotEmptyStr(mReportUrl) && mOrderStatus != 3) {
                            // Shown when a report URL exists and the status is none of 0, 99 or 3.
                            // For example, status 1 with a report URL shows the button here even
                            // though orderStatus hides it for status 1.
                            mTvConfirm.setVisibility(View.VISIBLE);
                            mTvConfirm.setBackgroundResource(R.drawable.order_blue_bg_shape);
                            mTvConfirm.setTextColor(getColor(R.color.home_top_blue));
                        }

                        // 套餐名称
                        String serName = bean.getSuitName();
                        // A suit name shows the package row and hides the item list; an empty one
                        // shows the item list that onMessageEvent fills.
                        if(Utils.isNotEmptyStr(serName)){
                            tvSerPackage.setText(serName);
                            llTestItem.setVisibility(View.GONE);
                            llTestPackage.setVisibility(View.VISIBLE);
                        }else{
                            llTestItem.setVisibility(View.VISIBLE);
                            llTestPackage.setVisibility(View.GONE);
                        }

                        // 期望上门时间
                        String expSerTime = bean.getScheduledDate();
                        // The expected visit time is prefixed with its label and shown only when
                        // non-empty.
                        if(Utils.isNotEmptyStr(expSerTime)){
                            tvUpTime.setVisibility(View.VISIBLE);
                            tvUpTime.setText(getString(R.string.ser_detail_uptime) + expSerTime);
                        }

                        String orgAddress = bean.getOrgAddress();
                        mTvAddress.setText(orgAddress);
                        //联系人
                        mCusName = bean.getContacts();
                        mCusPhone = bean.getContactsPhone();
                        mTvCustomer.setText(mCusName + " " + mCusPhone);
                        mTotalAmount = bean.getTotalAmount();
                        mPayAmount = bean.getPayAmount();

                        // 商家满减
                        if(bean.getDiscountAmount() !=null){
                            // Unboxed only after the null check; the text gets a leading minus, so
                            // a discount of 20 shows as "-" followed by numberF's format of 20.
                            mDiscountAmount = bean.getDiscountAmount();
                            rlMerCon.setVisibility(View.VISIBLE);
                            tvMerCon.setText("-" + numberF.format(mDiscountAmount));
                        }
                        DecimalFormat df = new DecimalFormat("#0.00");
                        // The goods total appears twice, here and in mTvTotalA, while mTvAccountsP
                        // shows the payable amount.
                        tvTotalAmount.setText(numberF.format(mTotalAmount)); //商品总价

                        // The payable amount shown here is also what orderToPay sends to the
                        // cashier as "order_price".
                        mTvAccountsP.setText(numberF.format(mPayAmount));

                        // mTvTotalA shows the same total as the goods-total row above.
                        mTvTotalA.setText(numberF.format(mTotalAmount));

                        //企业转账
                        mCorpTranName = bean.getAccountName();
                        // The corporate account fields are always bound, but orderStatus shows
                        // them only for a pending corporate transfer.
                        tvCorpTranName.setText(mCorpTranName);
                        mCorpTranNum = bean.getAccountNumber();
                        tvCorpTranNum.setText(mCorpTranNum);
                        mCorpTranBank = bean.getAccountBank();
                        tvCorpTranBank.setText(mCorpTranBank);
                        // 付款码
                        tvPayCode.setText(mOrderNum);

                        //创建时间
                        mOrderCreateTime = bean.getCreateTime();
                        // mOrderCreateTime is stored because orderToPay recomputes the remaining
                        // payment time from it.
                        mTvCreateTime.setText(mOrderCreateTime);

                        // 付款时间
                        String orderPayTime = bean.getPayTime();
                        mTvFkTime.setText(orderPayTime);

                        //上传时间
                        mUploadTime = bean.getUploadReportTime();
                        // mUploadTime feeds the seven-day auto-confirm handler and must parse with
                        // Utils.getStringTimestamp.
                        mTvUpLoadTime.setText(mUploadTime);

                        //关闭或完成时间
                        String completionTime = bean.getCompletionTime();
                        mTvDoneTime.setText(completionTime);
                        // A single completion time fills both the done-time and the close-time
                        // rows; orderStatus decides which one is visible.
                        mTvCancelTime.setText(completionTime);

                        //获取attr属性
                        mGoodsAttrList.clear();
                        // The list was cleared above, so each refresh rebuilds it. Each server
                        // attribute becomes a SerGoodsAttrBean holding its name and value, and
                        // mSerGoodsAttrBean ends up referring to the last one added.
                        if(bean.getAttributeJson()!=null){
                            JSONArray jsonArrayAttr = new JSONArray(bean.getAttributeJson());
                            if (jsonArrayAttr.length() > 0) {
                                for (int j = 0; j < jsonArrayAttr.length(); j++) {
                                    SerOrderDetailBean.DataBean.SerGoodsAttrBean attrsBean = bean.getAttributeJson().get(j);
                                    mSerGoodsAttrBean = new SerGoodsAttrBean();
                                    mSerGoodsAttrBean.setName(attrsBean.getAttributeName());
                                    mSerGoodsAttrBean.setValue(attrsBean.getAttributeValue());
                                    mGoodsAttrList.add(mSerGoodsAttrBean);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

        });
    }


    //订单确定
    public void orderConfirmView() {
        // Shows a centered confirmation dialog that is 280-dimen wide. Its buttons use anonymous
        // listeners, so they never reach the tv_confirm_sure and tv_confirm_cancel cases of
        // onClick.
        mOrderConfirmDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mOrderConfirmDialog.setContentView(contentView);

        Window dialogWindow = mOrderConfirmDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);

        TextView tvTitleTip =  contentView.findViewById(R.id.tv_title_tip);
        TextView tvOK = contentView.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = contentView.findViewById(R.id.tv_confirm_cancel);

        tvTitleTip.setText(getString(R.string.order_tip23));
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual confirmation passes 1, while the seven-day handler passes 2. The dialog
                // is dismissed right after the call, without waiting for a result.
                serOrderController.orderConfirm(1);

                if (mOrderConfirmDialog != null) {
                    mOrderConfirmDialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOrderConfirmDialog != null) {
                    mOrderConfirmDialog.dismiss();
                }
            }
        });
        mOrderConfirmDialog.setCancelable(true);
        mOrderConfirmDialog.show();
    }

    //表单下载
    @SuppressLint("SetTextI18n")
    public void formDownloadView() {
        // Shows a bottom sheet as wide as the default display. Its close icon is routed to
        // onClick's ifv_close case because it registers this activity as listener.
        mFormDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_form_download, null);
        mFormDialog.setContentView(contentView);

        Window dialogWindow = mFormDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);

        IconFontView ifvClose = contentView.findViewById(R.id.ifv_close);
        // This listener is the activity itself, and the ifv_close case in onClick dismisses
        // mFormDialog.
        ifvClose.setOnClickListener(this);

        TextView tvFormTip2 = findViewById(R.id.tv_form_tip2);

        TextView tvCopy = contentView.findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the address stored in the network_url string resource to the clipboard
                // and closes the sheet.
                Utils.copyContentToClipboard(getString(R.string.network_url), OrderDetailActivity.this);
                mFormDialog.dismiss();
            }
        });

        mFormDialog.setCancelable(true);
        mFormDialog.show();
    }


    // 快速拨号
    public void callClick(View view) {
        // Same action as the contact-customer row; it uses mCusPhone, which is null until the
        // detail response arrives.
        customerView(mCusPhone);
    }


    // 检测项目
    public List<TestItemsBean> mTestItemsData = new ArrayList<>();

    // 收到该信息的时候，更新
    @SuppressLint("SetTextI18n")
    public void testItemInfo() {
        // Adds one inflated row per test item to mLlTestItem, after whatever rows it already
        // holds; nothing here removes existing children.
        for (int i = 0; i < mTestItemsData.size(); i++) {
            //子视图View
            View subView = LayoutInflater.from(this)
                    .inflate(R.layout.order_detail_test_item, null);
            TextView tvObjName = subView.findViewById(R.id.tvObjName);
            TextView tvProjectName = subView.findViewById(R.id.tv_test_items_name);
            TextView tvStandard = subView.findViewById(R.id.tv_ser_detail_test_items_stand);
            TextView tvPrice = subView.findViewById(R.id.tv_ser_detail_test_items_price);
            tvObjName.setText(mTestItemsData.get(i).getObjectName());
            tvProjectName.setText(mTestItemsData.get(i).getProjectName());
            // The standard name and number are joined with no separator between them.
            tvStandard.setText(mTestItemsData.get(i).getStandardName() + mTestItemsData.get(i).getStandardNo());
            double testItemsPrice = mTestItemsData.get(i).getPrice();
            tvPrice.setText(numberF.format(testItemsPrice));
            // The rows are added into the collapsible list that ifv_test_tem_open shows and hides.
            mLlTestItem.addView(subView);
        }
    }

    //订单取消
    public void orderCancelView() {
        // Reuses the confirm-receipt layout with the cancel wording. It registers this activity as
        // the button listener, so the buttons are handled by the tv_confirm_sure and
        // tv_confirm_cancel cases in onClick.
        mOrderCancelDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mOrderCancelDialog.setContentView(contentView);

        Window dialogWindow = mOrderCancelDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);

        TextView tvTitleTip =  contentView.findViewById(R.id.tv_title_tip);
        TextView tvOK = contentView.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = contentView.findViewById(R.id.tv_confirm_cancel);

        tvTitleTip.setText(getString(R.string.order_tip16));
        // Passing this activity sends both buttons to onClick; the OK case checks the network
        // before it cancels.
        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        mOrderCancelDialog.setCancelable(true);
        mOrderCancelDialog.show();
    }

    /**
     * Inner timer for the payment window of an unpaid order; it writes directly to the activity's
     * views, so the detail response and onDestroy cancel it.
     */
    public class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            // Both arguments are milliseconds: the total length and the tick interval.
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the remaining milliseconds through millisecondsConvertToDHMS between
            // the two tip strings.
            mTvTime.setText(getString(R.string.order_tip2) +
                    Utils.millisecondsConvertToDHMS(millisUntilFinished, 1) + getString(R.string.order_tip3));
        }

        @Override
        public void onFinish() {
            // When the window runs out, the screen switches to a closed look on its own, without a
            // new detail request. The left margin here is a raw 45, not a dp value.
            RelativeLayout.LayoutParams topLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            topLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            topLayout.leftMargin = 45;
            mTvTopTip.setLayoutParams(topLayout);
            mImgStatus.setBackgroundResource(R.mipmap.order_status99);

            rlCloseTime.setVisibility(View.VISIBLE);
            mTvCancelTime.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.GONE);

            mTvFkTip.setVisibility(View.GONE);
            mTvFkTime.setVisibility(View.GONE);
            rlPayTime.setVisibility(View.GONE);
            mTvTopTip.setText(getString(R.string.order_cashier_close));
            mTvTime.setVisibility(View.GONE);
            // The close time shown is the device's current date from Utils.currentDate1, not a
            // server value.
            mTvCancelTime.setText(Utils.currentDate1());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops the auto-confirm chain while the screen is paused, so the seven-day check does
            // not fire in the background; onResume restarts it.
            subOrderHandler.removeMessages(0);//关闭定时任务
        }catch (Exception ignore){
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the awaiting-confirmation state has a tick to restart; before the first response
        // the status is -1 and nothing is sent.
        if (mOrderStatus == 2) {
            // Removing first keeps more than one message chain from running, since each handled
            // message posts the next.
            subOrderHandler.removeMessages(0);
            subOrderHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Teardown clears the static reference, stops the handler chain and the countdown,
            // unregisters from EventBus and dismisses any loading dialog; any exception is
            // swallowed so the remaining steps do not hide an error.
            instance = null;
            subOrderHandler.removeCallbacksAndMessages(null);
            if (mCountdown != null) {
                mCountdown.cancel();
            }
            // Unregistering is guarded the same way as registration in orderInit.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            Utils.dismissDialog();
        }catch (Exception ignore){
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as tv_back: a URI launch that is the only tracked activity goes to
            // WelcomeActivity before finishing.
            if (mSerOrderUri != null && JCBApplication.mAllActivity.size() == 1) {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
            finish();
            // The screen has already finished, so returning false does not stop it from closing.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The cashier receives the order id, number, payable amount and the remaining time, the last
     * recomputed from mOrderCreateTime and the 3600 held in mTimeCountDown.
     */
    public void orderToPay() {
        if(!isNetWork){
            toNoNetWork();
            return;
        }

        mTimeRemaining = Utils.orderCountDown(mOrderCreateTime, mTimeCountDown);
        Intent intent = new Intent(this, CashierActivity.class);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("order_num", mOrderNum);
        intent.putExtra("order_price", mPayAmount);
        // This extra gets the recomputed value, not the server countdown driving the on-screen
        // timer.
        intent.putExtra("order_time", mTimeRemaining);
        intent.putExtra("order_detail", "order_detail");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The parent class sees every click first; the cases below cover the call button, the
        // download sheet's close icon and the two cancel-dialog buttons.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_call:
                //客服电话
                Utils.callPhone(this, mCusPhone);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
                break;
            case R.id.ifv_close:
                if (mFormDialog != null) {
                    mFormDialog.dismiss();
                }
                break;
            case R.id.tv_confirm_sure:

                //只是取消订单
                if (!isNetWork) {
                    // Without a network the method returns before cancelling or dismissing, so the
                    // cancel dialog stays open with a toast.
                    ToastUtils.showShort(this, getString(R.string.no_network_tip2));
                    return;
                }
                // The cancel request is made first, then the dialog is closed without waiting for
                // the result.
                serOrderController.orderCancel();

                if (mOrderCancelDialog != null) {
                    mOrderCancelDialog.dismiss();
                }
                break;
            case R.id.tv_confirm_cancel:
                // This case serves only the cancel dialog; the confirm and transfer dialogs use
                // their own listeners for the same button id.
                if (mOrderCancelDialog != null) {
                    mOrderCancelDialog.dismiss();
                }
                break;

        }
    }


    // 企业转账通知dialog
    public void transferAccDialog(){
        // Reuses the confirm-receipt layout with the transfer-notice wording and a 16 size taken
        // from a dimension in pixels.
        mTransferAccDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mTransferAccDialog.setContentView(contentView);

        Window dialogWindow = mTransferAccDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);

        TextView tvTitleTip =  contentView.findViewById(R.id.tv_title_tip);
        tvTitleTip.setText(getString(R.string.corporate_transfer_notice_tip));
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit would
        // enlarge the text twice.
        tvTitleTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
        TextView tvOK = contentView.findViewById(R.id.tv_confirm_sure);
        TextView tvCancel = contentView.findViewById(R.id.tv_confirm_cancel);

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the notice request is sent, so a failing request leaves
                // nothing on screen.
                mTransferAccDialog.dismiss();
                serOrderController.serOrderNotice();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTransferAccDialog.dismiss();
            }
        });

        mTransferAccDialog.setCancelable(true);
        mTransferAccDialog.show();
    }


    /**
     * Runs on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.SerOrderEvent event) {
        if (event == null)
            return;
        // The event's list replaces the field even when it is null; rows are drawn only for a
        // non-empty list.
        mTestItemsData = event.testItemsList;
        if (mTestItemsData != null && mTestItemsData.size() > 0) {
            //检测项目
            testItemInfo();
        }

        // A refresh value of 1 requests the whole detail again, which rebinds every field,
        // restarts the countdown and applies orderStatus again.
        if (event.refresh == 1) {
            orderDetail();
        }
    }
}
