/*
 * Shows the signed-in user's valid assist coupons and, when there are none, offers a tappable
 * banner to claim another one. Each onResume posts a status=1 list request. A 200 reply with
 * entries fills mValidCouponData and builds a fresh adapter through validCouponInfo. An empty list
 * or any other code shows tvNoCoupon and calls assistApplyInfo to ask whether a banner should
 * appear; a parse error shows tvNoCoupon alone. Tapping the banner runs appendCouponReceive, which
 * on success hides it and calls getCouponInfo again to reload the list. All three requests run on
 * the shared client and use runOnUiThread before touching views.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ValidAssistCouponAdapter;
import com.selrazo.app.bean.AssistBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.io.IOException;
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
 * The ButterKnife binding is kept in the inherited unbinder field.
 */
public class AssistCouponActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * The shared tv_submit header view is reused here as the link to the invalid-coupon history
     * screen; couponInit makes it visible and restyles it.
     */
    @BindView(R.id.tv_submit)
    public TextView tvHistory;
    @BindView(R.id.imgCouponApply)
    public ImageView imgCouponApply;
    @BindView(R.id.rvValidCoupon)
    public RecyclerView rvValidCoupon;
    @BindView(R.id.tvNoCoupon)
    public TextView tvNoCoupon;

    /**
     * Holds the bean being built in the parse loop; each row gets a new instance, so list entries
     * never share one object, and only the last one stays referenced here.
     */
    public AssistBean mVCBean;
    /**
     * Backing list for the adapter; it is cleared at the start of every successful-response parse,
     * so repeated onResume loads replace the entries rather than appending to them.
     */
    public List<AssistBean> mValidCouponData = new ArrayList<>();
    /**
     * Stays null until the first non-empty list arrives; validCouponInfo replaces it with a new
     * adapter on each such load.
     */
    public ValidAssistCouponAdapter mValidCouponAdapter;
    public MyLinearLayoutManager mManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_coupon);
        // Binding must happen before couponInit, which dereferences the bound views.
        unbinder = ButterKnife.bind(this);
        couponInit();
    }

    /**
     * Sets only static UI and the layout manager; loading is left to onResume, which follows
     * onCreate, so the list is fetched on first show and again on every return to this screen.
     */
    public void couponInit(){
        tvTitle.setText(getString(R.string.home_mine_coupon));
        tvHistory.setVisibility(View.VISIBLE);
        tvHistory.setText(getString(R.string.assist_coupon_history));
        tvHistory.setTextColor(getColor(R.color.order_copy));
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        tvHistory.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.login_size_15));
        mManager = new MyLinearLayoutManager(this);
        rvValidCoupon.setLayoutManager(mManager);
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        startActivity(new Intent(AssistCouponActivity.this, AssistInvalidCouponActivity.class));
    }

    @OnClick(R.id.imgCouponApply)
    public void imgCouponApply() {
        appendCouponReceive();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up coupons that were used or claimed on
        // other screens.
        getCouponInfo();
    }

    /**
     * Posts status=1 and routes the reply to one of three UI states: the list, the empty text plus
     * the banner lookup, or the empty text alone on a network or parse failure.
     */
    public void getCouponInfo(){
        Utils.showDialog(AssistCouponActivity.this);
        FormBody body = new FormBody.Builder()
                .add("status", "1")
                .build();
        final Request request = new Request.Builder()
                .url("https://www.coupon-api.example/api/help/user/coupon/list")
                .addHeader("Accept-Encoding","*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissDialog();
                        rvValidCoupon.setVisibility(View.GONE);
                        tvNoCoupon.setVisibility(View.VISIBLE);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before the status check, so the dialog closes for both successful and
                // unsuccessful HTTP replies.
                Utils.dismissDialog();
                if (response.isSuccessful()){
                    // The body is read on the callback thread, because network reads must stay off
                    // the main thread; only the resulting string is handed to the UI runnable.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try{
                                mValidCouponData.clear();
                                JSONObject obj = new JSONObject(result);
                                // optInt yields 0 when code is missing or not numeric, which falls
                                // to the default branch and shows the empty state with the banner
                                // lookup.
                                int code = obj.optInt("code");
                                switch (code){
                                    case 200:
                                        //V券-有数据列表
                                        JSONArray array = obj.getJSONArray("data");
                                        // A missing or non-array data field makes getJSONArray
                                        // throw into the catch block, which shows the empty text
                                        // without calling assistApplyInfo. An empty array instead
                                        // counts as no coupons and does trigger the banner lookup.
                                        if (array == null || array.length() <= 0){
                                            rvValidCoupon.setVisibility(View.GONE);
                                            tvNoCoupon.setVisibility(View.VISIBLE);
                                            assistApplyInfo();
                                        }else {
                                            rvValidCoupon.setVisibility(View.VISIBLE);
                                            tvNoCoupon.setVisibility(View.GONE);
                                            // optDouble gives NaN and optString gives an empty
                                            // string for absent fields, so a partial entry still
                                            // adds a row rather than failing the parse.
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject objArray = array.getJSONObject(i);
                                                mVCBean = new AssistBean();
                                                mVCBean.setProjectId(objArray.optString("projectId"));
                                                // couponUserId is stored as the coupon id because it
                                                // is the key passed to the detail screen, which
                                                // posts it back under the same name.
                                                mVCBean.setCouponId(objArray.optString("couponUserId"));
                                                mVCBean.setAssistMoney(objArray.optDouble("couponMoney"));
                                                mVCBean.setAssistName(objArray.optString("couponName"));
                                                mVCBean.setAssistSummary(objArray.optString("rules"));
                                                mVCBean.setAssistTime(objArray.optString("stopTime"));
                                                mVCBean.setUsedMoney(objArray.optDouble("costMoney"));
                                                mVCBean.setLeftMoney(objArray.optDouble("remainMoney"));
                                                mValidCouponData.add(mVCBean);
                                            }
                                            // The adapter is created only after the loop finishes,
                                            // so the RecyclerView reads the complete list at once
                                            // instead of being notified per item.
                                            validCouponInfo();
                                        }
                                        break;
                                    // Code 501 is listed explicitly but behaves exactly like any
                                    // other unrecognised code.
                                    case 501:
                                    default:
                                        //V券-无数据
                                        rvValidCoupon.setVisibility(View.GONE);
                                        tvNoCoupon.setVisibility(View.VISIBLE);
                                        assistApplyInfo();
                                        break;
                                }
                            }catch (Exception e){
                                // The list may already have been cleared before the exception, so
                                // an existing adapter is notified to drop its stale rows before
                                // the list is hidden.
                                if (mValidCouponAdapter != null){
                                    mValidCouponAdapter.notifyDataSetChanged();
                                }
                                rvValidCoupon.setVisibility(View.GONE);
                                tvNoCoupon.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    // Unsuccessful replies only close the response; the previous list and
                    // empty-state views stay as they were.
                    response.close();
                }
            }
        });
    }

    //已领取有效V券Adapter
    public void validCouponInfo(){
        mValidCouponAdapter = new ValidAssistCouponAdapter(AssistCouponActivity.this,mValidCouponData);
        rvValidCoupon.setAdapter(mValidCouponAdapter);
        // Both handlers index mValidCouponData by adapter position, so the list must match what
        // the adapter is showing when a click arrives.
        mValidCouponAdapter.setOnItemClickListener(new ValidAssistCouponAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                //item的点击事件
                String mCouponId = mValidCouponData.get(position).getCouponId();
                // The detail screen reads this extra under the same key, assist_coupon_id, so the
                // two names must stay in step.
                Intent intent = new Intent(AssistCouponActivity.this,AssistCouponDetailActivity.class);
                intent.putExtra("assist_coupon_id",mCouponId);
                startActivity(intent);
            }

            @Override
            public void onCouponUseClick(View view, int position) {
                //“去使用”事件
                String mProjectId = mValidCouponData.get(position).getProjectId();
                // Opens the service screen with three extras: an empty keyword, search type ser
                // and this coupon's projectId.
                Intent intent = new Intent(AssistCouponActivity.this,SerMenActivity.class);
                intent.putExtra("keywords","");
                intent.putExtra("search_type","ser");
                intent.putExtra("find_project_id",mProjectId);
                startActivity(intent);
            }
        });
    }

    //查看V券申请进度
    public void assistApplyInfo(){
        // Posts an empty form and sets the banner's visibility. A non-null data object shows
        // imgCouponApply with its pcPic image and hides the empty text; null or missing data hides
        // the banner and shows the empty text. Network failures, error statuses and parse errors
        // leave the views unchanged, so the empty text the caller set stays visible.
        FormBody body = new FormBody.Builder()
                .build();
        final Request request = new Request.Builder()
                .url("https://www.coupon-api.example/api/help/user/check/status/again")
                .addHeader("Accept-Encoding","*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try{
                                JSONObject obj = new JSONObject(result);
                                if (!obj.isNull("data")){
                                    JSONObject objData = obj.optJSONObject("data");
                                    String picUrl = objData.optString("pcPic");
                                    // The bundled placeholder image is shown until pcPic has
                                    // loaded into the banner.
                                    Glide.with(AssistCouponActivity.this).load(picUrl).placeholder(R.mipmap.assist_coupon_apply_again).into(imgCouponApply);
                                    imgCouponApply.setVisibility(View.VISIBLE);
                                    tvNoCoupon.setVisibility(View.GONE);
                                }else {
                                    imgCouponApply.setVisibility(View.GONE);
                                    tvNoCoupon.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){

                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    //领取V券
    public void appendCouponReceive(){
        Utils.showDialog(AssistCouponActivity.this);
        FormBody body = new FormBody.Builder()
                .build();
        final Request request = new Request.Builder()
                .url("https://www.coupon-api.example/api/help/user/coupon/again")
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
                if (response.isSuccessful()){
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try{
                                Utils.dismissDialog();
                                JSONObject obj = new JSONObject(result);
                                // optBoolean returns false when data is missing or not a boolean,
                                // so an unexpected reply is reported as no coupon rather than as
                                // an error.
                                boolean isReceive = obj.optBoolean("data");
                                if (isReceive){//领券
                                    imgCouponApply.setVisibility(View.GONE);
                                    ToastUtils.showShort(AssistCouponActivity.this,getString(R.string.assist_coupon_receive_tip));
                                    // Reloading runs the full list flow; once the claimed coupon
                                    // makes the list non-empty, the banner lookup is no longer
                                    // called.
                                    getCouponInfo();
                                }else {//无券
                                    ToastUtils.showShort(AssistCouponActivity.this,getString(R.string.assist_coupon_receive_tip1));
                                }
                            }catch (Exception e){
                            }
                        }
                    });
                } else {
                    // On an unsuccessful reply the dialog is closed here, because the UI runnable
                    // that would otherwise close it is never posted.
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }
}
