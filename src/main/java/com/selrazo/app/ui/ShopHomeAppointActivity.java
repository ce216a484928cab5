/*
 * Shows a scheduled live-broadcast notice: it takes a notice id from a deep-link Uri or from
 * intent extras, then on every resume posts two form requests, one for the notice details and one
 * for its goods, through the shared OkHttp client. Each callback runs off the main thread and
 * switches to the UI thread with runOnUiThread before it touches fields or views. The detail
 * response fills the m* fields, which setData renders and which the click handlers read, so those
 * handlers see default values until the first detail response arrives. The appoint button either
 * opens the live room or asks the server to change the appointment, and a goods remind click is
 * followed by a reload of the goods list.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ShopBagGoodsAdapter;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.liveutil.LiveItemBean;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播预约预告
 */

public class ShopHomeAppointActivity extends BaseActivity {

    @BindView(R.id.rlBg)
    public RelativeLayout rlBg;
    @BindView(R.id.imgBg)
    public ImageView imgBg;
    @BindView(R.id.tvLiveTime)
    public TextView tvLiveTime;
    @BindView(R.id.imgDefaultBg)
    public ImageView imgDefaultBg;
    @BindView(R.id.tvLiveAppoint)
    public TextView tvLiveAppoint;
    @BindView(R.id.rlAnchorInfo)
    public RelativeLayout rlAnchorInfo;
    @BindView(R.id.imgHead)
    public ImageView imgHead;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvLiveSubject)
    public TextView tvLiveSubject;
    @BindView(R.id.tvLiveIntroduce)
    public TextView tvLiveIntroduce;
    @BindView(R.id.tvViewCount)
    public TextView tvViewCount;
    @BindView(R.id.tvOrgLogo)
    public TextView tvOrgLogo;
    @BindView(R.id.rlNoticeBg)
    public RelativeLayout rlNoticeBg;
    @BindView(R.id.rvLiveGoods)
    public RecyclerView rvLiveGoods;
    @BindView(R.id.rlNoticeGoodsInfo)
    public RelativeLayout rlNoticeGoodsInfo;
    @BindView(R.id.llNoGoodsInfo)
    public LinearLayout llNoGoodsInfo;

    /**
     * Backing list handed to ShopBagGoodsAdapter and refilled in place by getNoticeGoodsInfo; the
     * position values in the adapter callbacks index into it, so it must keep the same order as
     * the rendered rows.
     */
    public List<LiveGoodsBean> mShopBagData = new ArrayList<>();
    /**
     * Built by Gson from the detail "data" object and passed to LiveListActivity by toLiveRoom; it
     * stays null until a detail response with code 200 arrives.
     */
    public LiveItemBean mLiveItemBean;
    public String mIntroduce;
    /**
     * Number shown in tvViewCount: the appointment count for status 0, the online member count for
     * status 1, and afterwards whatever appointmentCount orgFollow receives.
     */
    public int mACount;
    /**
     * Full text of the launching Uri; it is only set when the activity was opened with intent
     * data, and the back handlers check it to decide whether to launch WelcomeActivity.
     */
    public String mNoticeUrl;
    public String mOrgLogo;
    public String mOrgName;
    public String mStartTime;
    public String mSubject;
    /**
     * Server flag that setData uses to choose between the appointed and the not-appointed button
     * style and text.
     */
    public boolean mIsAppointment;
    public int mWatchType;
    public String mOrgId;
    public String mLiveNoticeId;
    /**
     * When non-empty, the screen runs in live mode: the button text switches to entering the room,
     * and noticeDate opens the live room instead of changing the appointment.
     */
    public String mIsFromMsg;
    /**
     * Scratch reference used while parsing goods; each loop pass assigns a fresh instance before
     * it is added to mShopBagData.
     */
    public LiveGoodsBean mShopBagBean;
    public MyLinearLayoutManager mShopManager;
    public ShopBagGoodsAdapter mShopBagAdapter;
    public String mLiveCover;
    public int mOrgType;//1是机构

    /**
     * Entry point of the appoint button; all checks and branching happen in noticeDate.
     */
    @OnClick(R.id.tvLiveAppoint)
    public void tvLiveAppoint() {
        /*预约*/
        noticeDate();
    }

    /**
     * The anchor bar and both shop buttons share toOrgHome; before the detail response, mOrgId is
     * null and mOrgType is 0, so the ShopHomeActivity branch is taken with a null mec_id.
     */
    @OnClick(R.id.rlAnchorInfo)
    public void rlAnchorInfo() {
        toOrgHome();
    }

    @OnClick(R.id.tvNToShop)
    public void tvNToShop() {//去机构店铺
        toOrgHome();
    }

    @OnClick(R.id.tvToShop)
    public void tvToShop() {//去机构店铺
        toOrgHome();
    }

    /**
     * Same back logic as onKeyDown's back-key branch, so the toolbar arrow and the hardware back
     * key behave alike.
     */
    @OnClick(R.id.imgBack)
    public void imgBack() {
        if (Utils.isNotEmptyStr(mNoticeUrl)) {
            // The count is taken from the app-wide activity list that appointInit appends to; for
            // a deep-link launch with one entry, the welcome screen is started before finishing so
            // the app does not simply close.
            if (JCBApplication.mAllActivity.size() == 1) {
                //只剩当前页面时回到启动页
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * setContentView must run before ButterKnife.bind, and the bind must run before appointInit,
     * because appointInit dereferences the bound views at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shophome_appoint);
        unbinder = ButterKnife.bind(this);
        appointInit();
    }

    public final void appointInit() {
        // Adds this activity to the shared list that the back handlers measure with size().
        JCBApplication.mAllActivity.add(this);
        rlAnchorInfo.bringToFront();
        // Drawable alpha runs from 0 to 255, so 51 gives the anchor bar background about 20%
        // opacity and 127 gives the notice background about 50%.
        rlAnchorInfo.getBackground().setAlpha(51);
        rlNoticeBg.getBackground().setAlpha(127);
        Utils.setTopBar(this);
        mShopManager = new MyLinearLayoutManager(this);
        rvLiveGoods.setLayoutManager(mShopManager);
        /*直播的预约预告*/
        try {
            // A Uri launch reads the query parameters liveNoticeId and is_from_live_notice;
            // otherwise the extras live_notice_id and is_from_live_notice are used, and mIsFromMsg
            // is only assigned when that extra is non-empty.
            Uri data = getIntent().getData();
            if (data != null) {
                mNoticeUrl = String.valueOf(data);
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    // Utils.readAppData is called only on the Uri path, and only when the Uri
                    // string is non-empty.
                    Utils.readAppData(this);
                }
                mLiveNoticeId = data.getQueryParameter("liveNoticeId");
                mIsFromMsg = data.getQueryParameter("is_from_live_notice");
            } else {
                mLiveNoticeId = getIntent().getStringExtra("live_notice_id");
                if (Utils.isNotEmptyStr(getIntent().getStringExtra("is_from_live_notice"))) {
                    mIsFromMsg = getIntent().getStringExtra("is_from_live_notice");
                }
            }
            String noticeLog = "mIsFromMsg=====" + mIsFromMsg + "mLiveNoticeId=======" + mLiveNoticeId;
        } catch (Exception e) {
            String ex = "ex============" + e.getMessage();
        }
        // The cover area is made square: its height is set to the display width, so a 1080 px wide
        // screen gives a 1080 by 1080 background block.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = width;
        rlBg.setLayoutParams(params);
    }

    /**
     * Both requests are sent again on every resume, so coming back from login, a goods detail or
     * the live room reloads the appointment state and the remind flags. The two calls run
     * concurrently and may finish in either order.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getNoticeInfo();
            getNoticeGoodsInfo();//预告获取商品
        } catch (Exception e) {

        }
    }

    /**
     * Shows the loading dialog, then posts liveNoticeId with the login token as a bearer header;
     * the fields and views change only when the body's code is 200.
     */
    public void getNoticeInfo() {
        Utils.showDialog(this);
        RequestBody formBody = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.shop-api.example/api/live/pub/user/view")
                .post(formBody)
                .build();
        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, not the UI
        // thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failure, such as no connection; the resource id of the message is
                // handed to onRequestFailed.
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading dialog is dismissed here on success, and by onRequestFailed otherwise.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the worker thread because string() blocks, and it can be
                    // consumed only once; only the resulting text is passed into the UI runnable.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // This is the application code inside the JSON, separate from the
                                // HTTP status; any value other than 200 leaves all fields and
                                // views as they were.
                                int code = object.optInt("code");
                                if (code == 200) {
                                    JSONObject objData = object.optJSONObject("data");
                                    Gson gson = new Gson();
                                    // The whole object is kept as a bean for the live room, while
                                    // the individual values the screen needs are read with opt*
                                    // calls, which give "", 0 or false when a key is missing.
                                    mLiveItemBean = gson.fromJson(objData.toString(), LiveItemBean.class);
                                    mLiveCover = objData.optString("frontCover");
                                    mOrgLogo = objData.optString("orgLogo");
                                    mOrgName = objData.optString("orgName");
                                    mOrgId = objData.optString("orgId");
                                    mOrgType = objData.optInt("orgType");
                                    mStartTime = objData.optString("startTime");
                                    mSubject = objData.optString("theme");
                                    mIntroduce = objData.optString("introduce");
                                    mIsAppointment = objData.optBoolean("doesAppointment");
                                    mWatchType = objData.optInt("watchType");
                                    final int status = objData.optInt("status");//0预告 1直播中 2已结束
                                    // Example: status 0 with appointmentNum 35 sets mACount to 35;
                                    // status 1 uses onlineMemberNum; status 2 opens the statistics
                                    // screen with orgId as live_room_id and finishes; any other
                                    // value leaves mACount unchanged.
                                    switch (status) {
                                        case 0:
                                            mACount = objData.optInt("appointmentNum");
                                            break;
                                        case 1:
                                            mACount = objData.optInt("onlineMemberNum");
                                            break;
                                        case 2:
                                            Intent statisticsIntent = new Intent(ShopHomeAppointActivity.this, LiveStatisticsActivity.class);
                                            statisticsIntent.putExtra("live_room_id", mOrgId);
                                            statisticsIntent.putExtra("live_cover", mLiveCover);
                                            statisticsIntent.putExtra("live_role", 2);
                                            statisticsIntent.putExtra("org_type", mOrgType);
                                            startActivity(statisticsIntent);
                                            finish();
                                            break;
                                    }
                                    // Runs for every status, including 2, after finish() has
                                    // already been requested.
                                    setData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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

    /**
     * Renders the fields filled by getNoticeInfo; it only makes views visible and never hides them
     * again, so a later call with empty values leaves earlier content showing.
     */
    @SuppressLint("SetTextI18n")
    public void setData() {
        Glide.with(this).load(mLiveCover).into(imgBg);
        // With a logo URL, a circular Glide image is shown; without one, Utils.setOrgIcon fills
        // the text badge from the org name instead.
        if (Utils.isNotEmptyStr(mOrgLogo)) {//有机构logo
            imgHead.setVisibility(View.VISIBLE);
            Glide.with(this).load(mOrgLogo)
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.default_round_org_logo)
                    .into(imgHead);
        } else {
            tvOrgLogo.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(this, mOrgName, tvOrgLogo, 10, 1);
        }
        // The anchor bar starts hidden in the layout's sense here and is only shown when there is
        // an org name to display.
        if (Utils.isNotEmptyStr(mOrgName)) {
            rlAnchorInfo.setVisibility(View.VISIBLE);
            tvName.setText(mOrgName);
        }
        // Live mode shows the "living" label, an enter-room button and the viewer count; preview
        // mode shows the formatted start time and the appointment count. For example, mACount 35
        // becomes "35" followed by the suffix string.
        if (Utils.isNotEmptyStr(mIsFromMsg)) {
            tvLiveTime.setText(getString(R.string.live_mall_living));
            tvLiveAppoint.setText(getString(R.string.live_per_enter1));
            tvLiveAppoint.setBackgroundResource(R.drawable.red_live_conner15_bg);
            tvViewCount.setText(mACount + getString(R.string.live_mall_living_view_count));
        } else {
            tvLiveTime.setText(Utils.liveDateFormat3(mStartTime) + getString(R.string.live_start_tip1));
            tvViewCount.setText(mACount + getString(R.string.live_appointment_tip));
            // The same two drawable and text pairs are used by orgFollow for appointment 1 and 0,
            // so the button looks the same whether its state came from the detail load or from a
            // toggle.
            if (mIsAppointment) {
                tvLiveAppoint.setBackgroundResource(R.drawable.light_red_live_conner15_bg);
                tvLiveAppoint.setText(getString(R.string.live_appointment_tip));
            } else {
                tvLiveAppoint.setBackgroundResource(R.drawable.red_live_conner15_bg);
                tvLiveAppoint.setText(getString(R.string.live_appointment));
            }
        }
        tvLiveSubject.setText(mSubject);
        if (Utils.isNotEmptyStr(mIntroduce)) {
            tvLiveIntroduce.setVisibility(View.VISIBLE);
            tvLiveIntroduce.setText(mIntroduce);
        }
        // The default background is hidden only after the data has been applied, so it covers the
        // screen while the request is pending.
        imgDefaultBg.setVisibility(View.GONE);
    }

    /**
     * Posts the notice id to the appointment endpoint and renders whatever state the response
     * reports; it shows no dialog, and network failures and non-200 responses change nothing on
     * screen.
     */
    public void orgFollow() {
        RequestBody formBody = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-api.example/api/live/appointment/update")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                if (code == 200) {
                                    JSONObject objData = object.optJSONObject("data");
                                    final int appointment = objData.optInt("appointment");
                                    mACount = objData.optInt("appointmentCount");
                                    // The count is refreshed before the switch, so it updates even
                                    // when appointment is neither 0 nor 1.
                                    tvViewCount.setText(mACount + getString(R.string.live_appointment_tip));
                                    switch (appointment) {
                                        // The position of default does not affect matching: 1 sets
                                        // the appointed style with a confirmation toast, 0 the
                                        // unappointed style with a cancel toast, and any other
                                        // value only updates the count.
                                        default:
                                            break;
                                        case 1:
                                            tvLiveAppoint.setBackgroundResource(R.drawable.light_red_live_conner15_bg);
                                            tvLiveAppoint.setText(getString(R.string.live_appointment_tip));
                                            ToastUtils.showShort(ShopHomeAppointActivity.this, getString(R.string.live_play_appoint));
                                            break;
                                        case 0:
                                            tvLiveAppoint.setBackgroundResource(R.drawable.red_live_conner15_bg);
                                            tvLiveAppoint.setText(getString(R.string.live_appointment));
                                            ToastUtils.showShort(ShopHomeAppointActivity.this, getString(R.string.live_play_appoint_cancel));
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Passes the bean under "live_bean"; if it is called before the detail response arrives, the
     * extra is null.
     */
    public void toLiveRoom() {
        //直播中跳转去直播房间
        Intent intent = new Intent(this, LiveListActivity.class);
        intent.putExtra("live_bean", mLiveItemBean);
        startActivity(intent);
    }

    /**
     * mOrgType 1 opens ShopOrgHomeActivity and any other value opens ShopHomeActivity; both
     * receive mOrgId as mec_id.
     */
    public void toOrgHome() {
        Intent activeShop;
        if (mOrgType == 1) {
            activeShop = new Intent(this, ShopOrgHomeActivity.class);
        } else {
            activeShop = new Intent(this, ShopHomeActivity.class);
        }
        activeShop.putExtra("mec_id", mOrgId);
        startActivity(activeShop);
    }

    /**
     * In live mode it goes straight to the live room without any login check. Otherwise the checks
     * run in order: the login prompt first, then a block on appointing to one's own org's
     * broadcast, and only then the appointment request.
     */
    public void noticeDate() {
        if (Utils.isNotEmptyStr(mIsFromMsg)) {
            toLiveRoom();
        } else {
            if (!GlobalVar.isLogin) {
                // After login the user returns here, and onResume reloads the state; the
                // appointment itself is not sent automatically.
                oneKeyLoginUtil.oneKeyLogin("noticeLive");
                return;
            }
            if (GlobalVar.org_id.equals(mOrgId)) {
                ToastUtils.showShort(this, getString(R.string.living_tip1));
                return;
            }
            orgFollow();//预约
        }
    }

    /**
     * Intercepts only the back key and repeats imgBack's logic; returning false after finish()
     * still ends the activity, while other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                if (JCBApplication.mAllActivity.size() == 1) {
                    //只剩当前页面时回到启动页
                    Intent intent = new Intent(this, WelcomeActivity.class);
                    startActivity(intent);
                }
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the notice goods without a loading dialog; network failures and non-success responses
     * are ignored, so the previous list stays on screen.
     */
    public void getNoticeGoodsInfo() {
        RequestBody formBody = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-api.example/api/live/pub/goods/list")//预告获取商品
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The list is cleared before parsing so repeated loads from resume
                                // or after a remind do not duplicate items. If parsing throws
                                // partway through, the list keeps the items already added, and the
                                // existing adapter is notified of the change.
                                mShopBagData.clear();
                                JSONObject object = new JSONObject(result);
                                // getInt and getJSONArray throw when the key is missing or has the
                                // wrong type, so a body without a "data" array ends in the catch
                                // block after the list has already been cleared.
                                int code = object.getInt("code");
                                JSONArray dataArr = object.getJSONArray("data");
                                if (dataArr != null && dataArr.length() > 0) {//有商品
                                    rlNoticeGoodsInfo.setVisibility(View.VISIBLE);
                                    llNoGoodsInfo.setVisibility(View.GONE);
                                    // goodsId, goodsName, goodsPic and goodsPrice are read with
                                    // get* and throw when absent, which aborts the loop; the other
                                    // fields use opt* and fall back to 0, "" or false.
                                    for (int i = 0; i < dataArr.length(); i++) {
                                        JSONObject objBag = dataArr.getJSONObject(i);
                                        mShopBagBean = new LiveGoodsBean();
                                        mShopBagBean.setGoodsType(objBag.optInt("goodsType"));
                                        mShopBagBean.setGoodsId(objBag.getString("goodsId"));
                                        mShopBagBean.setLiveGoodsId(objBag.optString("liveGoodsId"));
                                        mShopBagBean.setGoodsName(objBag.getString("goodsName"));
                                        mShopBagBean.setGoodsCover(objBag.getString("goodsPic"));
                                        mShopBagBean.setCheck(objBag.optBoolean("doesChecked"));
                                        mShopBagBean.setExplain(objBag.optBoolean("inExplain"));
                                        mShopBagBean.setDoesRemind(objBag.optBoolean("doesRemind"));
                                        mShopBagBean.setLiveGoodsNum(objBag.optString("number"));
                                        double goodsPrice = objBag.getDouble("goodsPrice");
                                        mShopBagBean.setGoodsPrice(goodsPrice);
                                        mShopBagData.add(mShopBagBean);
                                    }
                                    //显示商品列表
                                    noticeGoodsInfo();
                                } else {
                                    // An empty array switches to the empty-state panel but does
                                    // not replace or notify the adapter.
                                    rlNoticeGoodsInfo.setVisibility(View.GONE);
                                    llNoGoodsInfo.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                String data = "exception----" + e.getMessage();
                                if (mShopBagAdapter != null) {
                                    mShopBagAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * The argument is the liveGoodsId of the row, sent together with the notice id; the server's
     * boolean reply chooses the toast shown.
     */
    public void goodsRemind(String goodsId) {
        RequestBody formBody = new FormBody.Builder()
                .add("liveNoticeId", mLiveNoticeId)
                .add("liveGoodsId", goodsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-api.example/api/live/notice/goods/remind")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // optBoolean yields false when "data" is missing or not a boolean,
                                // so such replies show the tip5 message.
                                Boolean strObj = object.optBoolean("data");
                                if (strObj) {
                                    ToastUtils.showShort(ShopHomeAppointActivity.this, getString(R.string.live_notice_detail_tip4));
                                } else {
                                    ToastUtils.showShort(ShopHomeAppointActivity.this, getString(R.string.live_notice_detail_tip5));
                                }
                                // The goods list is reloaded after every successful reply so the
                                // row's remind flag matches the server; this reload replaces the
                                // adapter.
                                getNoticeGoodsInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Creates a new adapter on each load and binds the listener to it; of the callbacks, only item
     * click and notice remind act, and the rest are left empty.
     */
    public void noticeGoodsInfo() {
        mShopBagAdapter = new ShopBagGoodsAdapter(this, mShopBagData, 3);
        rvLiveGoods.setAdapter(mShopBagAdapter);
        mShopBagAdapter.setOnItemClickListener(new ShopBagGoodsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (!GlobalVar.isLogin) {
                        oneKeyLoginUtil.oneKeyLogin("noticeGoods");
                        return;
                    }
                    // goodsType 1 opens SerDetailActivity with ser_id; any other type opens
                    // NewInsDetailActivity with ins_id, mOrgId as mec_id and ins_type 2. Both get
                    // the is_from_live_room marker.
                    String goodsId = mShopBagData.get(position).getGoodsId();
                    Intent intent;
                    if (mShopBagData.get(position).getGoodsType() == 1) {
                        intent = new Intent(ShopHomeAppointActivity.this, SerDetailActivity.class);
                        intent.putExtra("ser_id", goodsId);
                    } else {
                        intent = new Intent(ShopHomeAppointActivity.this, NewInsDetailActivity.class);
                        intent.putExtra("ins_id", goodsId);
                        intent.putExtra("mec_id", mOrgId);
                        intent.putExtra("ins_type", 2);
                    }
                    intent.putExtra("is_from_live_room", "is_from_live_room");
                    startActivity(intent);
                } catch (Exception e) {
                    // Any exception on this path, such as a position outside the list after a
                    // reload, ends in this toast instead of opening a screen.
                    ToastUtils.showShort(ShopHomeAppointActivity.this, "无法购买");
                }
            }

            @Override
            public void onExplainClick(View view, int position) {

            }

            @Override
            public void onStopExplainClick(View view, int position) {

            }

            @Override
            public void onCallInsCustomer(View view, int position) {

            }

            @Override
            public void onInsToBuy(View view, int position) {

            }

            @Override
            public void onCallCustomer(View view, int position) {

            }

            @Override
            public void onNoticeRemind(View view, int position) {
                /*提醒*/
                String liveGoodsId = mShopBagData.get(position).getLiveGoodsId();
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("noticeGoods");
                    return;
                }
                if (GlobalVar.org_id.equals(mOrgId)) {
                    ToastUtils.showShort(ShopHomeAppointActivity.this, getString(R.string.live_notice_detail_tip6));
                    return;
                }
                goodsRemind(liveGoodsId);
            }

            @Override
            public void onBuyClick(View view, int position) {

            }

            @Override
            public void onAddToCart(View view, int position) {

            }

            @Override
            public void onSerEntrust(View view, int position) {

            }
        });
    }
}
