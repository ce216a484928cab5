package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.ll_buy_type1)
    public LinearLayout llBuyType1;
    @BindView(R.id.rl_activity_time)
    public RelativeLayout rlActivityTime;
    @BindView(R.id.tv_ac_ready_time)
    public TextView tvAcReadyTime;
    @BindView(R.id.tv_ac_left_time)
    public TextView tvAcLeftTime;
    @BindView(R.id.tv_min_count)
    public TextView tvMinCount;
    @BindView(R.id.rl_ac_bg)
    public RelativeLayout rlAcBg;

    public String mActivityId, mInsId, mOrgId;
    public long mActivityCountDown;
    public LiveItemBean mLiveItemBean;

    public int mActivityStatus;

    /**
     * 发起一个活动预约请求
     */
    public void activitySubscribe(){
        // FormBody rejects null values, so mActivityId, mInsId and mOrgId must all be set before
        // this runs.
        FormBody formBody = new FormBody.Builder()
                .add("activityId", mActivityId)
                .add("goodsId", mInsId)
                .add("orgId", mOrgId)
                .build();//发送的请求参数
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/goods/activity/subscribe")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(
                new okhttp3.Callback() {
                    // Network failures are dropped, and the remind state on screen stays as it
                    // was.
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body is read once, here on the OkHttp callback thread. Only the
                            // text is handed to the main thread, where the views may be touched.
                            final String result = response.body().string();
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    try {
                                        JSONObject root = new JSONObject(result);
                                        // A missing or non-boolean "data" reads as false.
                                        boolean isRemind = root.optBoolean("data");

                                        // This is the same call the status query makes, except the
                                        // second argument is 1 here and 0 there.
                                        remindMeSetting(isRemind, 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * 查询当前用户 活动预约 的状态
     */
    public void getRemindStatus(){
        // FormBody rejects null values, so mActivityId and mInsId must be set before this runs.
        FormBody formBody = new FormBody.Builder()
                .add("activityId", mActivityId)
                .add("goodsId", mInsId)
                .build();//发送的请求参数
        Request request = new Request.Builder()
                .url("https://www.app-host.example/api/goods/activity/subscribe/status")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                public void run() {


                                    try {
                                        JSONObject root = new JSONObject(result);
                                        boolean isRemind = root.optBoolean("data");

                                        // Parse errors are swallowed silently here, unlike the
                                        // subscribe path, which prints them.
                                        remindMeSetting(isRemind, 0);
                                    } catch (Exception e) {
                                    }

                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * 获取 公告信息
     */
    @Override
    public void getNoticeInfo(String noticeId) {


        FormBody formBody = new FormBody.Builder()
                .add("liveNoticeId", noticeId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/live/pub/user/view")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                public void run() {
                                    try {
                                        JSONObject root = new JSONObject(result);
                                        int code = root.optInt("code");

                                        // Only code 200 replaces mLiveItemBean. If "data" is
                                        // absent, toString throws, the catch takes it, and the
                                        // previous bean stays.
                                        if (code == 200) {
                                            JSONObject data = root.optJSONObject("data");

                                            Gson gson = new Gson();
                                            mLiveItemBean = gson.fromJson(data.toString(), LiveItemBean.class);
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * 活动准备阶段的倒计时
     */
    public class ActivityReadyCountdown extends CountDownTimer {

        /**
         * 参数依次为总时长,和计时的时间间隔
         */
        public ActivityReadyCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            // Hides the pre-sale views and shows the activity background. Then it requests goods
            // info with 1 and a fresh stock count.
            tvMinCount.setVisibility(View.GONE);
            llBuyType1.setVisibility(View.GONE);
            rlActivityTime.setVisibility(View.GONE);
            rlAcBg.setVisibility(View.VISIBLE);

            getActivityGoodsInfo(1);
            getNewestStock(0);
            String sss = "mActivityCountDown-----------"+mActivityCountDown + "mActivityStatus===" + mActivityStatus;
        }

        /**
         * 计时过程显示
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            /*** 转换日时分秒*/
            millisUntilFinished = millisUntilFinished + 1000;
            // The value converted here is already one second above what the timer reported. For
            // example, 4 000 ms remaining is shown as 5 000 ms. The selling-phase countdown below
            // passes its value unchanged, so the two displays differ by that second.
            String str = Utils.millisecondsConvertToDHMS(millisUntilFinished,1);
            tvAcReadyTime.setText(getString(R.string.ins_detail_activity_tip)+str);
        }

    }

    /**
     * 活动售卖阶段的倒计时
     */
    public class ActivityCountdown extends CountDownTimer {

        /**
         * 参数依次为总时长,和计时的时间间隔
         */
        public ActivityCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            // This is the same view switch as when the ready countdown ends, but goods info is
            // requested with 2 instead of 1.
            tvMinCount.setVisibility(View.GONE);
            llBuyType1.setVisibility(View.GONE);
            rlActivityTime.setVisibility(View.GONE);
            rlAcBg.setVisibility(View.VISIBLE);

            getActivityGoodsInfo(2);
            getNewestStock(0);
        }

        /**
         * 计时过程显示
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            /*** 转换日时分秒*/
            String str = Utils.millisecondsConvertToDHMS(millisUntilFinished,2);
            tvAcLeftTime.setText(getString(R.string.order_tip2_1)+str);

        }

    }

    public class MJavascriptInterface{
        public Activity context;
        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img, String[] imgList){
            ArrayList<String> list=addImages(imgList);
            // After deduplication each URL appears once, so indexOf gives its single position. A
            // clicked image that is not in the list gives -1.
            int position=list.indexOf(img);
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", list);
            intent.putExtra("clickPosition",position);
            context.startActivity(intent);

        }
        /**
         * Keeps the first occurrence of each URL in its original order, so [a, b, a, c] gives [a,
         * b, c]. A null array throws here, before any activity is started.
         */
        public final ArrayList<String> addImages(String[] imgList) {
            ArrayList<String> validImgList=new ArrayList<>();
            Set<String> set=new HashSet<>();
            for (String img: imgList) {
                if(set.add(img))
                    validImgList.add(img);
            }
            return validImgList;
        }
    }

}
