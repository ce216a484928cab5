/*
 * Shows the user's coin balance, a sign-in grid and three task lists, and lets the user sign in
 * for the day. Each visit to onResume sends three independent authorized POST requests, for sign
 * info, balance and task list. Each callback reads the body on OkHttp's thread and then parses and
 * updates views on the UI thread. A successful sign-in runs getSignInfo and getBalanceInfo again
 * to refresh the screen. The static signCount, filled from the sign info, picks which sign-in
 * entry's reward the success toast shows.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.BangCoinSignAdapter;
import com.selrazo.app.adapter.BangCoinTaskAdapter;
import com.selrazo.app.bean.BangCoinBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request sends GlobalVar.bearer joined to GlobalVar.login_token as the Authorization
 * header, so the login token must already be set when this screen resumes.
 */
public class BangCoinActivity extends BaseActivity {

    public TextView mTvRule, mTvSign, mTvBalance;
    public RecyclerView mRvCoin, rvTask, mRvCons, mRvGive;
    /**
     * These lists belong to the activity and are handed to the adapters, then cleared and refilled
     * in place on the UI thread before an adapter is built or notified.
     */
    public List<BangCoinBean> mCoinData = new ArrayList<>(), mTaskData = new ArrayList<>(), mConsData = new ArrayList<>(), mGiveData = new ArrayList<>();
    public BangCoinSignAdapter mCoinAdapter;
    /**
     * Static, so it keeps its value across instances of this activity; getSignInfo writes it from
     * "signCounted" and coinSign uses it as an index into mCoinData.
     */
    public static int signCount;
    public BangCoinBean mCoinBean;
    public LinearLayout llTask;
    public BangCoinTaskAdapter mTaskAdapter;
    public BangCoinBean mTaskBean;
    public BangCoinTaskAdapter mConsAdapter;
    public BangCoinBean mConsBean;
    public BangCoinTaskAdapter mGiveAdapter;
    public BangCoinBean mGiveBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_coin);
        coinInit();
    }

    // 初始化
    public void coinInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.bang_coin_title));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvRule = findViewById(R.id.tv_bc_rule);
        mTvRule.setOnClickListener(this);
        mTvSign = findViewById(R.id.tv_bang_coin_sign);
        mTvBalance = findViewById(R.id.tv_bang_coin_balance);

        // 签到
        mRvCoin = findViewById(R.id.rv_bang_coin);
        // The sign-in grid holds seven entries per row, in the order they arrive in signTaskList.
        mRvCoin.setLayoutManager(new GridLayoutManager(this, 7));

        // 邦币任务
        llTask = findViewById(R.id.ll_task_tip);
        rvTask = findViewById(R.id.rv_task);
        rvTask.setLayoutManager(new LinearLayoutManager(this));

        // 帮币消耗
        mRvCons = findViewById(R.id.rv_consumption);
        mRvCons.setLayoutManager(new LinearLayoutManager(this));

        // 帮币赠送
        mRvGive = findViewById(R.id.rv_give);
        mRvGive.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The three requests run at the same time and may finish in any order; none of them
        // depends on another's result.
        getSignInfo(); // 签到
        getBalanceInfo(); // 余额
        getTaskList(); // 任务列表
    }

    // 查询邦币余额
    public void getBalanceInfo() {
        FormBody fb = new FormBody.Builder()
                .build();
        Request req = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/user/member/balance")
                .post(fb)
                .build();
        // OkHttp runs these callbacks off the main thread, so the body is read here and only the
        // view update is posted to the UI thread.
        JCBApplication.client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On success, body().string() reads and closes the body; only the unsuccessful
                // branch has to close the response itself.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(result);
                                // "data" is read as a string, so whatever number format the server
                                // sends is shown as is.
                                String data = jo.getString("data");
                                mTvBalance.setText(data);
                            } catch (JSONException e) {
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

    // 获取邦币任务清单
    public void getTaskList() {
        // The loading dialog shown here is dismissed on failure and in both response branches.
        Utils.showDialog(this);

        FormBody fb = new FormBody.Builder()
                .build();
        Request req = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/user/member/task/list")
                .post(fb)
                .build();
        JCBApplication.client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Clearing happens on the UI thread, inside the runnable, so no
                                // adapter sees its list change from another thread.
                                mTaskData.clear();
                                mConsData.clear();
                                mGiveData.clear();

                                JSONObject jo = new JSONObject(result);
                                JSONArray ja = jo.getJSONArray("data");
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jobj = ja.getJSONObject(i);
                                    // A task is sorted by its taskId: a substring test for
                                    // "browse" and "pay", an exact match for the five gift ids.
                                    // One id can match more than one test and then appears in more
                                    // than one list. In every list, entries whose status is 2 are
                                    // left out. Example: "daily_browse" with status 0 goes only
                                    // into mTaskData.
                                    String taskId = jobj.getString("taskId");
                                    // 含“browse”
                                    if (taskId.contains("browse")) {
                                        mTaskBean = new BangCoinBean();
                                        mTaskBean.setTaskId(jobj.getString("taskId"));
                                        // getInt throws when a key is missing or not numeric; the
                                        // loop then stops, and only the tasks parsed so far are
                                        // shown.
                                        mTaskBean.setGiveCount(jobj.getInt("giveCount"));
                                        mTaskBean.setStatus(jobj.getInt("status"));
                                        mTaskBean.setCompletedCount(jobj.getInt("completedCount"));
                                        if (jobj.getInt("status") != 2) {
                                            mTaskData.add(mTaskBean);
                                        }
                                    }

                                    // 含“pay”
                                    if (taskId.contains("pay")) {
                                        mConsBean = new BangCoinBean();
                                        mConsBean.setTaskId(jobj.getString("taskId"));
                                        mConsBean.setGiveCount(jobj.getInt("giveCount"));
                                        mConsBean.setStatus(jobj.getInt("status"));
                                        mConsBean.setCompletedCount(jobj.getInt("completedCount"));
                                        if (jobj.getInt("status") != 2) {
                                            mConsData.add(mConsBean);
                                        }
                                    }
                                    // 是否为赠送类任务
                                    if (taskId.equals("app_login") || taskId.equals("user_register") ||
                                            taskId.equals("org_auth") || taskId.equals("recharge_lc_money") ||
                                            taskId.equals("real_name_authentication")) {
                                        mGiveBean = new BangCoinBean();
                                        mGiveBean.setTaskId(jobj.getString("taskId"));
                                        mGiveBean.setGiveCount(jobj.getInt("giveCount"));
                                        mGiveBean.setStatus(jobj.getInt("status"));
                                        mGiveBean.setCompletedCount(jobj.getInt("completedCount"));
                                        if (jobj.getInt("status") != 2) {
                                            mGiveData.add(mGiveBean);
                                        }
                                    }
                                }

                                // An exception anywhere in parsing also rebuilds the task lists
                                // from what was parsed, so no adapter keeps a cleared list.
                                taskGetBc(); // 显示任务列表
                            } catch (Exception e) {
                                taskGetBc();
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

    // 签到点击
    public void signClick(View view) {
        // The View argument is unused, so the signature fits a handler bound from a layout.
        coinSign();
    }

    // 帮币签到
    public void coinSign() {
        Utils.showDialog(this);

        FormBody fb = new FormBody.Builder()
                .build();
        Request req = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/user/sign/update")
                .post(fb)
                .build();
        JCBApplication.client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(result);
                                // Only the "code" field in a successful HTTP response is checked:
                                // 200 refreshes the screen and shows the reward, 501 shows the
                                // already-signed text, and any other code does nothing.
                                int code = jo.getInt("code");
                                switch (code) {
                                    case 200: // 成功
                                        // 重新加载
                                        getSignInfo();
                                        getBalanceInfo();
                                        try {
                                            ToastUtils.showBcTips(BangCoinActivity.this, getString(R.string.bang_coin2) + mCoinData.get(signCount).getGiveCount());
                                        } catch (Exception e) {
                                            // An index past the end of mCoinData, or any other
                                            // error building the reward text, falls back to the
                                            // general tip3 toast.
                                            ToastUtils.showShort(BangCoinActivity.this, getString(R.string.bang_coin_sign_tip3));
                                        }
                                        break;
                                    case 501:
                                        ToastUtils.showShort(BangCoinActivity.this, getString(R.string.bang_coin_sign_tip2));
                                        break;
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    Utils.dismissDialog();
                    response.close();
                    // A toast must be shown on the UI thread, so an unsuccessful HTTP status
                    // reaches the user through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(BangCoinActivity.this, getString(R.string.bang_coin_sign_tip3));
                        }
                    });
                }
            }
        });
    }

    // 帮币签到信息
    public void getSignInfo() {
        FormBody fb = new FormBody.Builder()
                .build();
        Request req = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-server.example/api/user/sign/view")
                .post(fb)
                .build();
        JCBApplication.client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mCoinData.clear();
                                JSONObject jo = new JSONObject(result);
                                // The value is discarded; the call only throws when "code" is
                                // missing or not an int, which ends parsing with mCoinData already
                                // cleared.
                                jo.getInt("code");
                                JSONObject json = jo.getJSONObject("data");
                                // The sign count is stored before the list is parsed, so it
                                // changes even if a later key is missing.
                                signCount = json.getInt("signCounted");
                                boolean bSign = json.getBoolean("sign");
                                JSONArray ja = json.getJSONArray("signTaskList");
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jobj = ja.getJSONObject(i);
                                    mCoinBean = new BangCoinBean();
                                    mCoinBean.setGiveCount(jobj.getInt("lcmallMoney"));
                                    mCoinBean.setSignCount(jobj.getInt("signCount"));
                                    mCoinData.add(mCoinBean);
                                }

                                // Nothing in this class resets the text, clickability or alpha, so
                                // once disabled the sign view stays that way while the activity
                                // lives.
                                if (bSign) {
                                    mTvSign.setText(getString(R.string.bang_coin_sign_tip2));
                                    mTvSign.setClickable(false);
                                    mTvSign.setAlpha(0.5f);
                                }

                                // Each load binds a new adapter over the shared mCoinData instead
                                // of notifying the old one.
                                mCoinAdapter = new BangCoinSignAdapter(BangCoinActivity.this, mCoinData);
                                mRvCoin.setAdapter(mCoinAdapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse error leaves mCoinData cleared or partly filled;
                                // notifying an adapter that exists redraws it against that list.
                                if (mCoinAdapter != null) {
                                    mCoinAdapter.notifyDataSetChanged();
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

    // 邦币任务
    public void taskGetBc() {
        // Only the browse-task section, with its tip header, hides when empty; the consumption and
        // gift lists always get an adapter, even an empty one.
        if (mTaskData.size() != 0) {
            rvTask.setVisibility(View.VISIBLE);
            llTask.setVisibility(View.VISIBLE);
            mTaskAdapter = new BangCoinTaskAdapter(this, mTaskData);
            rvTask.setAdapter(mTaskAdapter);
        } else {
            rvTask.setVisibility(View.GONE);
            llTask.setVisibility(View.GONE);
        }

        // 帮币消耗
        mConsAdapter = new BangCoinTaskAdapter(this, mConsData);
        mRvCons.setAdapter(mConsAdapter);

        // 帮币赠送
        mGiveAdapter = new BangCoinTaskAdapter(this, mGiveData);
        mRvGive.setAdapter(mGiveAdapter);
    }

    // 充值点击
    public void rechargeClick(View view) {
        // Both navigation handlers start their activity with no extras; the balance refreshes
        // through onResume on return.
        Intent i = new Intent(this, BcRechargeActivity.class);
        startActivity(i);
    }

    // 明细点击
    public void bcDetailClick(View view) {
        Intent i = new Intent(this, BcDetailActivity.class);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from dismissing the dialog is swallowed so that destruction goes on.
        try {
            Utils.dismissDialog();
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the back and rule views are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_bc_rule: // 规则
                Intent j = new Intent(this, BcRuleActivity.class);
                startActivity(j);
                break;
        }
    }
}
