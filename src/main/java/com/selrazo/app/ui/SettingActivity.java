/*
 * Shows the account settings screen, routes taps on its rows to other screens, and keeps an
 * identity-authentication label up to date. init() finds the rows, makes this activity the click
 * listener for each of them, and writes the app version. onResume() calls authStatus() each time
 * the screen returns to the front. authStatus() posts an empty form with the bearer login token,
 * reads the reply on a background thread, and updates the label on the UI thread. onClick
 * dispatches on the view id, and the password row first re-reads a stored phone-binding flag.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    public RelativeLayout mReIdeAuth, mReAccount, mReUpPwd, mReFeedBack, mRePrivacy, mReAbout, rlMsgRemind;
    /**
     * These are filled by findViewById in init(), so they are null until onCreate has run.
     */
    public TextView mTvAuthStatus, mTvTitle, mTvBack;
    public TextView tvVersion;
    /**
     * Holds the most recently created instance, assigned in init(). Cleared in onDestroy() when it
     * still refers to this instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static SettingActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    /**
     * Must run after setContentView, because every lookup here searches the current content view.
     */
    @SuppressLint("SetTextI18n")
    public void init() {
        // Assigned first, so instance refers to this activity even before its views are looked up.
        instance = this;
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.mine_setting));
        mTvBack = findViewById(R.id.tv_back);
        // Passing this means every registered row reports to onClick below, which tells them apart
        // by view id.
        mTvBack.setOnClickListener(this);
        mReAccount = findViewById(R.id.re_account);
        mReAccount.setOnClickListener(this);
        //修改登录密码
        mReUpPwd = findViewById(R.id.rl_update_pwd);
        mReUpPwd.setOnClickListener(this);
        //身份认证
        mReIdeAuth = findViewById(R.id.rl_identity_authentication);
        mReIdeAuth.setOnClickListener(this);
        //用户协议和隐私
        mRePrivacy = findViewById(R.id.rl_privacy);
        mRePrivacy.setOnClickListener(this);
        //意见反馈
        mReFeedBack = findViewById(R.id.rl_feedback);
        mReFeedBack.setOnClickListener(this);
        //关于
        mReAbout = findViewById(R.id.rl_about);
        mReAbout.setOnClickListener(this);
        //消息提醒
        rlMsgRemind = findViewById(R.id.rlMsgRemind);
        rlMsgRemind.setOnClickListener(this);

        //是否实名认证
        mTvAuthStatus = findViewById(R.id.tv_setting_real_state);
        tvVersion = findViewById(R.id.tv_setting_about_more);
        // The label is the prefix plus whatever Utils.getVersion returns, so a version "2.1.0" is
        // shown as "V_2.1.0".
        tvVersion.setText("V_" + Utils.getVersion(this));
    }

    /**
     * Rechecking here rather than only at creation refreshes the label after the user returns from
     * IdeAuthActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        authStatus();
    }

    /**
     * A newer SettingActivity may already have replaced instance. Clearing only when it still
     * points here keeps that newer reference alive.
     */
    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void authStatus() {
        // The body has no fields, so the server can identify the member only from the
        // Authorization header.
        FormBody form = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.labmarket.example/api/user/member/auth/view")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(form)
                .build();
        // enqueue runs the call on an OkHttp worker thread, so neither callback may touch views
        // directly.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            // On a network failure nothing is changed, and the label keeps its previous text and
            // visibility.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() does blocking I/O and consumes the body, so it is read here on the
                // worker thread and only the resulting text is passed to the UI thread.
                final String result = response.body().string();
                SettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jUser = new JSONObject(result);
                            // org.json's getString turns a JSON null into the text "null" and
                            // throws if the key is missing. In that case the exception is printed
                            // and the label is left unchanged.
                            String data = jUser.getString("data");
                            int code = jUser.getInt("code");
                            // This is the code field inside the JSON body, separate from the HTTP
                            // status. Any other value hides the label.
                            if (code == 200) {
                                mTvAuthStatus.setVisibility(View.VISIBLE);
                                //是否实名认证
                                if (data == null || "null".equals(data)) {
                                    // For example, {"code":200,"data":null} gives "not certified",
                                    // while any non-null data takes the else branch.
                                    mTvAuthStatus.setText(getString(R.string.not_certified));
                                } else {
                                    mTvAuthStatus.setText(getString(R.string.certified));
                                    mTvAuthStatus.setTextColor(getColor(R.color.find_test_time));
                                    mTvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    // Once the member is certified, the row stops taking taps.
                                    // Nothing re-enables it during this activity's lifetime.
                                    mReIdeAuth.setClickable(false);
                                }
                            } else {
                                mTvAuthStatus.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * The target screen receives the title and url through the extras "intent_title" and
     * "intent_url".
     */
    @Override
    public void toActivity(String title, String url) {
        Intent intent = new Intent(SettingActivity.this, LoadUrlActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_url", url);
        startActivity(intent);
    }

    public void logoutClick(View view) {
        exitView(1, -1);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then the ids below are routed.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.re_account:
                startActivity(new Intent(SettingActivity.this, AccountActivity.class));
                break;
            //修改登录密码
            case R.id.rl_update_pwd:
                // The flag is re-read from storage on each tap, and GlobalVar is updated with it.
                // false sends the user to WeChatBindActivity, and true opens UpdatePwdActivity.
                GlobalVar.phoneBind = TencentMmkvUtil.newInstance().getBoolean("is_phoneBind");//是否绑定手机号码
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(SettingActivity.this);
                } else {
                    startActivity(new Intent(SettingActivity.this, UpdatePwdActivity.class));
                }
                break;
            //身份认证
            case R.id.rl_identity_authentication:
                startActivity(new Intent(SettingActivity.this, IdeAuthActivity.class));
                break;
            //隐私权限
            case R.id.rl_privacy:
                // The privacy row goes through toActivity, so the page opens in LoadUrlActivity
                // with the localized row title.
                toActivity(getString(R.string.setting_privacy), "https://mobile.labmarket.example/#/introduce/register");
                break;
            //意见反馈
            case R.id.rl_feedback:
                SuggestionsFeedbackActivity.openActivity(SettingActivity.this);
                break;
            //关于
            case R.id.rl_about:
                AboutActivity.openActivity(SettingActivity.this);
                break;
            case R.id.rlMsgRemind:
                startActivity(new Intent(this,MsgRemindSettingActivity.class));
                break;
        }
    }

    //跳转设置界面
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
    /**
     * Same as the no-argument overload, except that the bundle's entries are added to the intent
     * as extras for the new screen.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
