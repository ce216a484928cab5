/*
 * Lets the user pick a recharge amount from a fixed grid of six tiers, choose Alipay or WeChat,
 * and start a payment. onCreate builds the views and the tier grid, onResume refreshes the balance
 * from the server, and taps update the shared mPayType and mRecAmount. rechargeOnClick posts the
 * chosen amount and pay type to the recharge endpoint. The returned payUrl is either handed to
 * Alipay on a worker thread, whose result comes back through mHandler on the main thread, or
 * parsed into a WeChat PayReq and sent. Every network callback switches to the UI thread before
 * touching views.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.selrazo.app.R;
import com.selrazo.app.adapter.BangCoinRechargeAdapter;
import com.selrazo.app.bean.BangCoinBean;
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

public class BcRechargeActivity extends BaseActivity {
    public RecyclerView mRvRec;
    public BangCoinRechargeAdapter mRecAdapter;
    public BangCoinBean mRecBean;
    /**
     * Tier list backing the grid adapter; getRecInfo appends to it, so the grid shows whatever
     * this list holds in insertion order.
     */
    public List<BangCoinBean> mRecData = new ArrayList<>();
    /**
     * Sent as the amount form field; it starts at 10 to match the first tier, which is also the
     * total shown on open, and is overwritten by each grid tap.
     */
    public int mRecAmount = 10;
    /**
     * Static, so one value is shared by every instance of this screen and outlives any single one.
     */
    public static int mPayType = 1; //1为支付宝，2为微信

    public TextView mTvBalance,mTvTotal;
    public RelativeLayout mRlAlipay, mRlWeChat;
    public ImageView mImgAli, mImgWeChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_recharge);
        // Reset here so each new screen starts on Alipay even if an earlier one ended on WeChat.
        mPayType = 1;
        recInit();
    }

    public void recInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.bang_coin_recharge));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mRvRec = findViewById(R.id.rv_recharge);
        // Three columns, so the six tiers fill two rows.
        mRvRec.setLayoutManager(new GridLayoutManager(this,3));
        mRlAlipay = findViewById(R.id.rl_pay_type_alipay);
        mRlAlipay.setOnClickListener(this);
        mRlWeChat = findViewById(R.id.rl_pay_type_wechat);
        mRlWeChat.setOnClickListener(this);
        mImgAli = findViewById(R.id.img_pay_type_alipay);
        mImgWeChat = findViewById(R.id.img_pay_type_wechat);
        mTvBalance = findViewById(R.id.tv_bc_recharge_balance);
        mTvTotal = findViewById(R.id.tv_rec_total);

        // Must run after mRvRec and mTvTotal are found, since it sets the adapter and the total
        // text.
        getRecInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume rather than once, so the balance is refreshed whenever the user
        // comes back to this screen, for example after paying.
        getBalanceInfo();
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; the switch then reacts only to the ids it lists and
        // ignores any other.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_pay_type_alipay:
                // Only the flag and the two check images change here; no request is sent until
                // rechargeOnClick.
                mPayType = 1;
                mImgAli.setBackgroundResource(R.mipmap.address_chosed);
                mImgWeChat.setBackgroundResource(R.mipmap.address_unchose);
                break;
            case R.id.rl_pay_type_wechat:
                mPayType = 2;
                mImgWeChat.setBackgroundResource(R.mipmap.address_chosed);
                mImgAli.setBackgroundResource(R.mipmap.address_unchose);
                break;
            default:
                break;
        }
    }

    //获取账户帮金余额
    public void getBalanceInfo() {
        // Empty form body: the balance request carries only the Authorization header, built from
        // the shared bearer prefix and login token.
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/user/member/balance")
                .post(formBody)
                .build();
        // enqueue runs the call off the main thread; onFailure does nothing, so on a network error
        // the balance text keeps what it showed before.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the OkHttp thread, since string() does blocking I/O
                    // and closes the body, and only the resulting text is passed to the UI thread.
                    String result = response.body().string();
                    BcRechargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // The data field is shown as-is, with no number formatting; a
                                // missing field throws JSONException and leaves the text
                                // unchanged.
                                String data = obj.getString("data");
                                mTvBalance.setText(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Closed on the error path because the body is never read there.
                    response.close();
                }
            }
        });
    }

    // 去支付
    public void bcRecharge(final int payType) {
        // The handling of the returned payUrl depends on payType: 1 passes it verbatim to Alipay,
        // 2 parses it as JSON text.
        FormBody formBody = new FormBody.Builder()
                .add("amount", String.valueOf(mRecAmount))
                .add("clientType", "2")
                .add("payType", String.valueOf(payType)) //1为支付宝，2为微信
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/user/member/recharge")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure and a non-success status (handled further down) show the same
                // failure toast.
                BcRechargeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(BcRechargeActivity.this, getString(R.string.order_cashier_pay_type8));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    BcRechargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject(result);
                                JSONObject data = obj.getJSONObject("data");
                                String orderInfo = data.getString("payUrl");
                                if (payType == 1) {
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread; the true argument asks the SDK to show its loading
                                    // indicator.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(BcRechargeActivity.this);
                                            Map<String, String> result = alipay.payV2(orderInfo, true);
                                            result.toString();

                                            // Views cannot be touched from this thread, so the
                                            // result map is posted to mHandler with what = 1, the
                                            // only code handleMessage acts on.
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else if (payType == 2) {
                                    // Any missing key among appid, partnerid, prepay_id or
                                    // apiV3Key throws JSONException, and then no WeChat request is
                                    // sent.
                                    JSONObject wxJs = new JSONObject(orderInfo);
                                    String aa = "wxJs-----------"+wxJs;
                                    String appId = wxJs.getString("appid");
                                    String partnerId = wxJs.getString("partnerid");
                                    String prepayId = wxJs.getString("prepay_id");
                                    String apiV3Key = wxJs.getString("apiV3Key");
                                    // Nonce and timestamp are made once and used both as signNum
                                    // input and in the PayReq fields, so the signed values match
                                    // the ones sent.
                                    String noceStr = Utils.genNonceStr();
                                    long timeStamp = Utils.genTimeStamp();

                                    //sign
                                    String sign2 = "Sign=WXPay";
                                    String signNum = Utils.signNum(partnerId,prepayId,sign2,noceStr,String.valueOf(timeStamp),apiV3Key);
                                    // The API object lives in the shared FinalUtils.wx_api field
                                    // and is rebuilt on every WeChat payment.
                                    FinalUtils.wx_api = WXAPIFactory.createWXAPI(BcRechargeActivity.this, "YOUR_WECHAT_APP_ID");
                                    FinalUtils.wx_api.registerApp("YOUR_WECHAT_APP_ID");
                                    PayReq payReq = new PayReq();
                                    payReq.appId = appId;
                                    payReq.partnerId = partnerId;
                                    payReq.prepayId = prepayId;
                                    payReq.nonceStr = noceStr;
                                    payReq.timeStamp = String.valueOf(timeStamp);
                                    payReq.packageValue = sign2;
                                    payReq.sign = signNum;
                                    String req = "sign==" + signNum;
                                    // sendReq only hands the request to WeChat; this method
                                    // neither waits for nor handles the payment outcome.
                                    FinalUtils.wx_api.sendReq(payReq);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The unread body is closed before the failure toast is shown.
                    response.close();
                    BcRechargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(BcRechargeActivity.this, getString(R.string.order_cashier_pay_type8));
                        }
                    });
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked") Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    // PayResult reads the status out of the raw map returned by payV2, and only
                    // that status decides the branch below.
                    PayResult payResult = new PayResult(resultMap);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(BcRechargeActivity.this, getString(R.string.pay_success));
                        startActivity(new Intent(BcRechargeActivity.this, RechargeSucActivity.class));
                        // The screen closes after opening RechargeSucActivity, so Back from there
                        // does not return to this grid.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort(BcRechargeActivity.this, getString(R.string.pay_cancel));
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showShort(BcRechargeActivity.this, getString(R.string.order_cashier_pay_type8));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //立即充值
    public void rechargeOnClick(View view) {
        // Only 1 and 2 start a payment; with no default branch, any other mPayType value does
        // nothing.
        switch (mPayType) {
            case 1:
                bcRecharge(1);
                break;
            case 2:
                bcRecharge(2);
                break;
        }
    }

    //充值记录
    public void bcDetailClick(View view) {
        startActivity(new Intent(this, BcDetailActivity.class));
    }

    //充值面值
    @SuppressLint("SetTextI18n")
    public void getRecInfo() {
        // A new bean is made for each tier and assigned to mRecBean; each add keeps its own
        // instance, so mRecBean ends up pointing at the last tier (500).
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

        // Totals use two decimals, e.g. tier 10 shows as 10.00 after the order_total_rmb prefix.
        NumberFormat nf = new DecimalFormat("#0.00");
        mTvTotal.setText(getString(R.string.order_total_rmb) + nf.format(mRecData.get(0).getItemPrice()));
        mRecAdapter = new BangCoinRechargeAdapter(this, mRecData);
        mRvRec.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new BangCoinRechargeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // getItemPrice gives a double; the cast keeps whole units, e.g. 150.0 becomes 150,
                // and nf.format still shows 150.00.
                double amount = mRecData.get(position).getItemPrice();
                mRecAmount = (int) amount;
                mTvTotal.setText(getString(R.string.order_total_rmb) + nf.format(amount));
                // Moves the adapter's highlight to the tapped tier so it matches the total just
                // shown.
                mRecAdapter.setDefSelect(position);
            }
        });
    }
}
