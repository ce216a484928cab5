/*
 * Shows one claimed assist coupon, chosen by the assist_coupon_id extra: its name, code, face
 * value, dates, rules, a status-dependent tip and a list of past usage records. couponInit styles
 * a red header and status bar, then immediately posts the id to the detail endpoint. The reply is
 * parsed on the UI thread into fields and views. Any usage records are appended to mHistoryData
 * before getCouponHistory attaches a new adapter, and tapping a record with a non-empty order id
 * opens that order's detail.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.AssistCouponHistoryAdapter;
import com.selrazo.app.bean.CouponHistoryBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.io.IOException;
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
 * comment： 优惠券使用界面 Activity
 */
public class AssistCouponDetailActivity extends BaseActivity {
    @BindView(R.id.rl_com_top)
    public RelativeLayout rlComTop;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tvCouponName)
    public TextView tvCouponName;
    @BindView(R.id.tvCouponNum)
    public TextView tvCouponNum;
    @BindView(R.id.tvLeftAmount)
    public TextView tvLeftAmount;
    @BindView(R.id.tvInitialDen)
    public TextView tvInitialDen;
    @BindView(R.id.tvStartTime)
    public TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    public TextView tvEndTime;
    @BindView(R.id.tvUserRules)
    public TextView tvUserRules;
    @BindView(R.id.rvCouponDetailHis)
    public RecyclerView rvCouponDetailHis;
    @BindView(R.id.tvCouponTip)
    public TextView tvCouponTip;

    public MyLinearLayoutManager mLinearLayoutManager;
    public AssistCouponHistoryAdapter mHistoryAdapter;
    public CouponHistoryBean mHistoryBean;
    public List<CouponHistoryBean> mHistoryData = new ArrayList<>();
    /**
     * Values parsed from the detail reply; only the response runnable writes them, and they mirror
     * what the views show.
     */
    public String mCouponName, mCouponNum, mStartTime, mEndTime, mUserRules,mCouponId;
    public double mLeftAmount, mInitialDen;
    /**
     * Starts at 1 but is overwritten by the reply; optInt gives 0 for a missing status, which sets
     * neither the tip nor the remaining amount.
     */
    public int mCouponStatus = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        unbinder = ButterKnife.bind(this);

        couponInit();
    }

    public void couponInit(){
        tvTitle.setText(getString(R.string.assist_coupon_detail_title));
        tvTitle.setTextColor(getColor(R.color.white));
        tvBack.setBackgroundResource(R.mipmap.back);
        // The back control gets a fixed 44dp height, a 5dp left margin and vertical centring, all
        // converted to pixels for the current density to fit the restyled header.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                ,Utils.dip2px(this,44));
        params.leftMargin = Utils.dip2px(this,5);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvBack.setLayoutParams(params);
        rlComTop.setBackgroundColor(getColor(R.color.inq_rel_red));
        // fitsSystemWindows(false) lets the red header extend under the status bar, which is then
        // coloured to match it.
        ImmersionBar.with(AssistCouponDetailActivity.this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(AssistCouponDetailActivity.this, R.color.inq_rel_red);

        // The id comes from the list screen's item click and is the only input to the detail
        // request.
        mCouponId = getIntent().getStringExtra("assist_coupon_id");
        mLinearLayoutManager = new MyLinearLayoutManager(this);
        rvCouponDetailHis.setLayoutManager(mLinearLayoutManager);
        // The request is sent once, from onCreate, so the screen is not refreshed when the user
        // returns from an order detail.
        getCouponInfo();
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @SuppressLint("SetTextI18n")
    public void getCouponInfo(){
        Utils.showDialog(AssistCouponDetailActivity.this);
        FormBody body = new FormBody.Builder()
                .add("couponUserId", mCouponId)
                .build();
        final Request request = new Request.Builder()
                .url("https://www.coupon-api.example/api/help/user/coupon/detail")
                .addHeader("Accept-Encoding","*")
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
                    // On successful replies the dialog closes before the body is read; the else
                    // branch closes it for unsuccessful ones.
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // ###.## prints at most two decimals and drops trailing zeros: for
                                // example, 50.0 becomes 50 and 12.5 stays 12.5.
                                NumberFormat nf = new DecimalFormat("###.##");
                                JSONObject obj = new JSONObject(result);
                                // getJSONObject throws when data is missing, which jumps to the
                                // catch block before any view is updated.
                                JSONObject objData = obj.getJSONObject("data");
                                mLeftAmount = objData.optDouble("remainMoney");
                                mCouponName = objData.optString("couponName");
                                mCouponNum = objData.optString("couponCode");
                                mInitialDen = objData.optDouble("couponMoney");
                                mStartTime = objData.optString("startTime");
                                mEndTime = objData.optString("stopTime");
                                mUserRules = objData.optString("rules");

                                tvCouponName.setText(mCouponName);
                                tvCouponNum.setText(mCouponNum);
                                tvInitialDen.setText("￥" + nf.format(mInitialDen));
                                tvStartTime.setText(mStartTime);
                                tvEndTime.setText(mEndTime);
                                tvUserRules.setText(mUserRules);

                                mCouponStatus = objData.optInt("couponStatus");
                                // Status 1 reveals the remaining amount and sets one tip; status 2
                                // sets a different tip and leaves the amount view as laid out; any
                                // other value changes neither view.
                                switch (mCouponStatus) {
                                    case 1:
                                        tvLeftAmount.setVisibility(View.VISIBLE);
                                        Utils.setPrice(tvLeftAmount,"￥" + nf.format(mLeftAmount),14);
                                        tvCouponTip.setText(getString(R.string.assist_coupon_use_tip2));
                                        break;
                                    case 2:
                                        tvCouponTip.setText(getString(R.string.assist_coupon_detail_tip9));
                                        break;
                                    default:
                                        break;
                                }

                                // isNull is true for both a missing key and an explicit null, so
                                // either case skips the history list and no adapter is set.
                                if (!objData.isNull("historyVos")){
                                    JSONArray arrayHistory = objData.getJSONArray("historyVos");
                                    if (arrayHistory != null && arrayHistory.length() > 0){
                                        for (int i = 0; i < arrayHistory.length(); i++) {
                                            JSONObject objHistory = arrayHistory.getJSONObject(i);
                                            mHistoryBean = new CouponHistoryBean();
                                            mHistoryBean.setType(objHistory.optInt("type"));
                                            mHistoryBean.setShopName(objHistory.optString("orgName"));
                                            mHistoryBean.setUseTime(objHistory.optString("createTime"));
                                            mHistoryBean.setUseDetail(objHistory.optString("amount"));
                                            mHistoryBean.setOrderId(objHistory.optString("orderId"));
                                            // Records are appended without clearing mHistoryData;
                                            // the list starts empty because getCouponInfo runs
                                            // once per activity instance.
                                            mHistoryData.add(mHistoryBean);
                                        }
                                    }
                                    // Runs even for an empty array, which gives the RecyclerView
                                    // an empty adapter.
                                    getCouponHistory();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    /**
     * Attaches a new adapter over mHistoryData; the click handler looks records up by position in
     * that same list.
     */
    public void getCouponHistory() {
        mHistoryAdapter = new AssistCouponHistoryAdapter(AssistCouponDetailActivity.this, mHistoryData);
        rvCouponDetailHis.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener(new AssistCouponHistoryAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String orderId = mHistoryData.get(position).getOrderId();
                // A record whose orderId was absent gets an empty string from optString, so
                // tapping it does nothing.
                if (Utils.isNotEmptyStr(orderId)){
                    Intent intent = new Intent(AssistCouponDetailActivity.this,OrderDetailActivity.class);
                    intent.putExtra("order_id",orderId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here covers an activity that closes while the request is still pending; the
        // try/catch keeps a failed dismissal from interrupting destruction.
        try{
            Utils.dismissDialog();
        }catch (Exception e){
        }
    }
}
