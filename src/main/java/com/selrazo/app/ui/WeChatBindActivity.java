/*
 * Runs a two-step screen that binds a phone number to a WeChat login: step one takes a phone
 * number and requests an SMS code, and step two takes the code and submits the binding. Text
 * watchers enable or disable the next buttons by input length, and a code reaching six characters
 * submits on its own. bindMobile chooses between two bind requests based on login state and the
 * stored phone-bind flag; a reply with code 200 has its user fields and tokens copied into
 * GlobalVar and written to storage, then MainActivity opens and this screen finishes. After each
 * successful code request a Countdown locks the resend button for sixty seconds, and leaving step
 * two stops that timer and restores the button. The fields mWMobile and mWCode carry the user's
 * input from the click handlers and watchers to the network calls.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Only one of llBindStep1 (phone entry) and llBindStep2 (code entry) is made visible by each
 * handler here, and the code-request success and back handlers switch between them.
 */
public class WeChatBindActivity extends BaseActivity {

    //绑定微信
    @BindView(R.id.et_wechat_bind_account)
    public EditText mEtWMobile; //输入手机号
    /**
     * mWMobile is filled from the phone field by weChatCodeClick and bindCheck; mWCode is filled
     * by the code watcher and by bindCheck. Both go into the form body of each bind request, so
     * they must be set before either bind method runs.
     */
    public String mWMobile, mWCode;
    /**
     * Stays null until the first successful code request; each later success cancels the old timer
     * before replacing it.
     */
    public WeChatBindActivity.Countdown countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init, because binding and findViewById look up views
        // in it.
        setContentView(R.layout.activity_bind_wechat);
        init();
    }

    public void init() {
        // Fills every @BindView field and keeps the returned Unbinder; the watchers added below
        // use those fields, so binding must come first.
        unbinder = ButterKnife.bind(this);
        // Looks up the same id that @BindView already assigned to mEtWCode.
        mEtWCode = findViewById(R.id.et_wechat_bind_code);
        mEtWMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field holds text.
                if (Utils.isNotEmptyStr(s.toString()))
                    imgPhoneClear.setVisibility(View.VISIBLE);
                else
                    imgPhoneClear.setVisibility(View.GONE);
                // Next becomes usable at eleven characters: with ten typed it stays at half
                // opacity and unclickable, and the eleventh enables it. Only the length is checked
                // here; the format check happens in weChatCodeClick.
                if (s.toString().length() >= 11) {
                    tvStep1Next.setAlpha(1f);
                    tvStep1Next.setClickable(true);
                } else {
                    tvStep1Next.setAlpha(0.5f);
                    tvStep1Next.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's trimmed text rather than s, so leading or trailing spaces do
                // not count toward the length, and copies it into mWCode so the bind request sends
                // it.
                mSmsCode = etSmsCode.getText().toString().trim();
                mWCode = mSmsCode;
                if (Utils.isNotEmptyStr(mSmsCode)) imgCodeClear.setVisibility(View.VISIBLE);
                else imgCodeClear.setVisibility(View.GONE);
                try {
                    // Exactly six characters after trimming sends the bind request at once,
                    // without waiting for a tap on tvCodeNext. A seventh character disables the
                    // button again. Each edit that lands on six characters sends a new request.
                    if (Utils.isNotEmptyStr(mSmsCode) && mSmsCode.length() == 6) {
                        tvCodeNext.setAlpha(1f);
                        tvCodeNext.setClickable(true);
                        //请求绑定
                        bindMobile();
                    } else {
                        tvCodeNext.setAlpha(0.5f);
                        tvCodeNext.setClickable(false);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 绑定手机
    public void bindMobile() {
        // Reloads the stored flag on every call, so a phone-bind state saved by an earlier
        // bindMobile2 success decides the path taken here.
        GlobalVar.phoneBind = TencentMmkvUtil.newInstance().getBoolean("is_phoneBind");
        // Logged in but not phone-bound goes to bindMobile2, which sends no openId; every other
        // case uses the request below with GlobalVar.wx_openId.
        if (GlobalVar.isLogin && !GlobalVar.phoneBind) {
            //已登录 未绑定手机号
            bindMobile2();
            return;
        }
        //未登录或已绑定手机号
        FormBody body = new FormBody.Builder()
                .add("phone", mWMobile)
                .add("code", mWCode)
                .add("clientType", "3")
                .add("openId", GlobalVar.wx_openId)
                .build();
        // The Authorization value is the bearer prefix joined directly to the current token.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-backend.example/api/auth/oauth/wechat/bind")
                .post(body)
                .build();
        // enqueue returns at once and the callbacks run off the UI thread, which is why views are
        // only touched inside runOnUiThread. Network failures are ignored, so the user stays on
        // step two with no message.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply has its body read; reading it as a string consumes the body.
                // Any other status is closed without telling the user.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObjectRoot = new JSONObject(result);
                                // optInt yields 0 when "code" is absent, so a reply without it
                                // takes the error branch.
                                int errCode = jsonObjectRoot.optInt("code");
                                String errStr = jsonObjectRoot.optString("msg");
                                if (errCode == 200) {
                                    // getJSONObject, getString and getBoolean throw when a key is
                                    // missing. The catch below then only logs, and any globals
                                    // already assigned before that point keep their new values.
                                    JSONObject jsonObjectData = jsonObjectRoot.getJSONObject("data");
                                    JSONObject jsonObjectUser = jsonObjectData.getJSONObject("user");
                                    GlobalVar.user_name = jsonObjectUser.getString("username");
                                    GlobalVar.user_head = jsonObjectUser.getString("icon");
                                    GlobalVar.isWxBind = jsonObjectUser.getBoolean("bindWechat");
                                    GlobalVar.login_token = jsonObjectData.getString("token");
                                    GlobalVar.refresh_token = jsonObjectData.getString("refreshToken");
                                    GlobalVar.isLogin = true;
                                    GlobalVar.isReceive = true;
                                    // Each value is set in GlobalVar and also written through
                                    // Utils under the key shown, so memory and storage hold the
                                    // same values.
                                    Utils.writeBooleanData(WeChatBindActivity.this, "is_login", GlobalVar.isLogin);
                                    Utils.writeBooleanData(WeChatBindActivity.this, "is_receive", GlobalVar.isReceive);
                                    Utils.writeBooleanData(WeChatBindActivity.this, "is_wx_bind", GlobalVar.isWxBind);
                                    Utils.writeStringData(WeChatBindActivity.this, "user_name", GlobalVar.user_name);
                                    Utils.writeStringData(WeChatBindActivity.this, "login_token", GlobalVar.login_token);
                                    Utils.writeStringData(WeChatBindActivity.this, "refresh_token", GlobalVar.refresh_token);
                                    Utils.writeStringData(WeChatBindActivity.this, "user_head_url", GlobalVar.user_head);
                                    ToastUtils.showShort(WeChatBindActivity.this, getString(R.string.bind_success));
                                    // MainActivity is started before finish. The bearer prefix is
                                    // set after the new token is stored, so later Authorization
                                    // headers combine the two. The two user-id requests are sent
                                    // before this screen closes.
                                    startActivity(new Intent(WeChatBindActivity.this, MainActivity.class));
                                    GlobalVar.bearer = "Bearer ";
                                    getImUsrSign();
                                    getImUserId();
                                    finish();
                                } else {
                                    // Clearing the code field runs its watcher again with empty
                                    // text, which hides the clear icon and disables tvCodeNext
                                    // before the server's message is shown.
                                    etSmsCode.setText("");
                                    //提示错误信息
                                    ToastUtils.showShort(WeChatBindActivity.this, errStr);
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

    // 绑定手机2
    public void bindMobile2() {
        // Builds the same form as bindMobile without the openId field, and posts it to the v2 user
        // binding path.
        FormBody body = new FormBody.Builder()
                .add("phone", mWMobile)
                .add("code", mWCode)
                .add("clientType", "3")
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-backend.example/api/user/wechat/bind/v2")
                .post(body)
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
                                JSONObject jsonObjectRoot = new JSONObject(result);
                                int errCode = jsonObjectRoot.optInt("code");
                                String errStr = jsonObjectRoot.optString("msg");
                                if (errCode == 200) {
                                    JSONObject jsonObjectData = jsonObjectRoot.getJSONObject("data");
                                    JSONObject jsonObjectUser = jsonObjectData.getJSONObject("user");
                                    // Every user field here falls back to "" or false when it is
                                    // missing. By contrast, bindMobile throws on a missing
                                    // username, icon or bindWechat.
                                    GlobalVar.user_name = jsonObjectUser.has("username") ? jsonObjectUser.getString("username") : "";
                                    GlobalVar.user_head = jsonObjectUser.has("icon") ? jsonObjectUser.getString("icon") : "";
                                    GlobalVar.isWxBind = jsonObjectUser.has("bindWechat") && jsonObjectUser.getBoolean("bindWechat");
                                    GlobalVar.phoneBind = jsonObjectUser.has("phoneBind") && jsonObjectUser.getBoolean("phoneBind");
                                    GlobalVar.wxName = jsonObjectUser.has("weChatName") ? jsonObjectUser.getString("weChatName") : "";
                                    // has() is checked first, so optString only runs when the key
                                    // exists. A present loginName that holds JSON null still comes
                                    // back as text from optString.
                                    GlobalVar.login_name = jsonObjectUser.has("loginName") ? jsonObjectUser.optString("loginName") : "";
                                    GlobalVar.login_token = jsonObjectData.getString("token");
                                    GlobalVar.refresh_token = jsonObjectData.getString("refreshToken");
                                    GlobalVar.isLogin = true;
                                    GlobalVar.isReceive = true;
                                    Utils.writeBooleanData(WeChatBindActivity.this, "is_login", GlobalVar.isLogin);
                                    Utils.writeBooleanData(WeChatBindActivity.this, "is_receive", GlobalVar.isReceive);
                                    Utils.writeBooleanData(WeChatBindActivity.this, "is_wx_bind", GlobalVar.isWxBind);
                                    Utils.writeStringData(WeChatBindActivity.this, "user_name", GlobalVar.user_name);
                                    Utils.writeStringData(WeChatBindActivity.this, "login_token", GlobalVar.login_token);
                                    Utils.writeStringData(WeChatBindActivity.this, "refresh_token", GlobalVar.refresh_token);
                                    Utils.writeStringData(WeChatBindActivity.this, "user_head_url", GlobalVar.user_head);
                                    // Saving phoneBind to MMKV feeds the check at the start of
                                    // bindMobile. Once it is true, a later call while logged in
                                    // takes the openId request instead.
                                    TencentMmkvUtil.newInstance().setBoolean("is_phoneBind", GlobalVar.phoneBind);
                                    TencentMmkvUtil.newInstance().setString("wx_name", GlobalVar.wxName);
                                    TencentMmkvUtil.newInstance().setString("login_name", GlobalVar.login_name);
                                    ToastUtils.showShort(WeChatBindActivity.this, getString(R.string.bind_success));
                                    startActivity(new Intent(WeChatBindActivity.this, MainActivity.class));
                                    GlobalVar.bearer = "Bearer ";
                                    getImUsrSign();
                                    getImUserId();
                                    finish();
                                } else {
                                    etSmsCode.setText("");
                                    //提示错误信息
                                    ToastUtils.showShort(WeChatBindActivity.this, errStr);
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
     * Checks run in order: empty phone, then phone format, then empty code. The first failure
     * shows its toast and stops, so no request is sent. The code is read from mEtWCode here, not
     * from etSmsCode.
     */
    public void bindCheck() {
        mWMobile = mEtWMobile.getText().toString().trim();
        mWCode = mEtWCode.getText().toString().trim();
        if (TextUtils.isEmpty(mWMobile)) {
            ToastUtils.showShort(this, getString(R.string.et_phone));
            return;
        }
        if (!Utils.isMobileNO(mWMobile)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        if (TextUtils.isEmpty(mWCode)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_code));
            return;
        }
        //请求绑定
        bindMobile();
    }

    //微信手机号 点击清除
    public void weChatClear(View view) {
        // Setting empty text fires the phone watcher, which hides the clear icon and disables
        // tvStep1Next.
        mEtWMobile.setText("");
    }
    //微信手机号 下一步
    //点击发送验证码

    @SuppressLint("SetTextI18n")
    public void weChatCodeClick(View view) {
        // Repeats the two phone checks from bindCheck. No code is needed yet, because this step is
        // what requests one.
        mWMobile = mEtWMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mWMobile)) {
            ToastUtils.showShort(this, getString(R.string.et_phone));
            return;
        }
        if (!Utils.isMobileNO(mWMobile)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        // 显示手机号并发送验证码
        tvCodePhoneNum.setText(getString(R.string.login_sms_code_tip) + mWMobile);
        getLoginSmsCode(mWMobile);
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        // Leaves through onBackPressed, which does not pass through the onKeyDown handling that
        // steps back from step two.
        onBackPressed();
    }

    @OnClick(R.id.imgCodeClear)
    public void imgCodeClear() {
        // The watcher sees the empty text and disables tvCodeNext and the clear icon.
        etSmsCode.setText("");
    }

    /**
     * The watcher makes this button clickable only at six characters; the handler itself sends
     * mWMobile and mWCode without checking them again.
     */
    @OnClick(R.id.tvCodeNext)
    public void tvCodeNext() {
        //请求绑定
        bindMobile();
    }

    //绑定下一步
    public void bindClick(View view) {
        //1.提示符验证
        //2.请求接口
        bindCheck();
    }

    /**
     * Going back to step one calls onFinish before cancel. cancel alone does not run onFinish, so
     * the explicit call is what makes the resend button clickable again and resets its text.
     */
    @OnClick(R.id.ifvCodeBack)
    public void ifvCodeBack() {
        //返回上一层
        llBindStep2.setVisibility(View.GONE);
        llBindStep1.setVisibility(View.VISIBLE);
        if (countdown != null) {
            countdown.onFinish();
            countdown.cancel();
        }
    }

    //    重新发送验证码
    @OnClick(R.id.tvSmsCodeSend)
    public void tvSmsCodeSend() {
        // Resends to the number last saved in mWMobile, not to whatever the phone field holds now.
        getLoginSmsCode(mWMobile);
    }

    //发送验证码
    public void getLoginSmsCode(String phone) {
        // This request sends only the mobile number and carries no Authorization header.
        FormBody body = new FormBody.Builder()
                .add("mobile", phone)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .url("https://www.app-backend.example/api/user/pub/member/code")
                .post(body)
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
                                JSONObject jsonObjectRoot = new JSONObject(result);
                                // Unlike the bind replies, getInt throws when "code" is missing;
                                // the catch below only logs it, so the screen does not change.
                                int errCode = jsonObjectRoot.getInt("code");
                                String errStr = jsonObjectRoot.optString("msg");
                                if (errCode == 200) {
                                    //隐藏输入手机号 显示输入验证码
                                    llBindStep1.setVisibility(View.GONE);
                                    llBindStep2.setVisibility(View.VISIBLE);
                                    //启动倒计时
                                    if (countdown != null) countdown.cancel();
                                    // Sixty seconds in total, ticking once per second.
                                    countdown = new Countdown(60000, 1000);
                                    countdown.start();
                                    //提示验证码发送成功
                                    ToastUtils.showShort(WeChatBindActivity.this, getString(R.string.sms_code_success));
                                } else {
                                    // Shows the server's message when there is one, and a generic
                                    // failure text otherwise.
                                    if (Utils.isNotEmptyStr(errStr))
                                        ToastUtils.showShort(WeChatBindActivity.this, errStr);
                                    else
                                        ToastUtils.showShort(WeChatBindActivity.this, getString(R.string.sms_code_fail));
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
     * An inner, non-static class, so it can drive the activity's tvSmsCodeSend directly. The
     * constructor disables the button and sets its waiting text even before start is called.
     */
    public class Countdown extends CountDownTimer {

        /**
         * @param millisInFuture    总时间（毫秒）
         * @param countDownInterval 时间间隔 （毫秒）
         */
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //初始化时，发送验证码按钮不可点击
            tvSmsCodeSend.setClickable(false);
            //设置获取验证码按钮文字提示
            tvSmsCodeSend.setText(getString(R.string.text_register_vercode_tips1));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {  //计时过程显示
            // Integer division drops the remainder: 59,400 ms left shows 59, and 999 ms left shows
            // 0.
            long s = millisUntilFinished / 1000;
            tvSmsCodeSend.setText(s + getString(R.string.login_sms_code_tip1));
        }

        /**
         * Runs when the time runs out, and is also called by hand after cancel in the back and
         * destroy paths, where it restores the resend button.
         */
        @Override
        public void onFinish() {
            //计时完毕的方法
            tvSmsCodeSend.setClickable(true);
            //设置获取验证码按钮文字提示
            tvSmsCodeSend.setText(getString(R.string.login_sms_code_tip2));
        }
    }

    @BindView(R.id.llBindStep1)
    public LinearLayout llBindStep1; //微信绑定布局1
    @BindView(R.id.etSmsCode)
    public EditText etSmsCode;   //输入短信验证码
    @BindView(R.id.imgPhoneClear)
    public ImageView imgPhoneClear; //清除手机号
    @BindView(R.id.tvStep1Next)
    public TextView tvStep1Next;  //微信绑定布局1 下一步

    @BindView(R.id.llBindStep2)
    public LinearLayout llBindStep2; //微信绑定布局2
    @BindView(R.id.tvSmsCodeSend)
    public TextView tvSmsCodeSend; //重新发送验证码
    @BindView(R.id.tvCodePhoneNum)
    public TextView tvCodePhoneNum; //显示手机号
    @BindView(R.id.et_wechat_bind_code)
    public EditText mEtWCode;  //输入验证码
    @BindView(R.id.tvCodeNext)
    public TextView tvCodeNext;  //微信绑定布局2 输入验证码后的下一步（绑定）
    @BindView(R.id.imgCodeClear)
    public ImageView imgCodeClear; //清除验证码

    /**
     * The last trimmed code read by the etSmsCode watcher.
     */
    public String mSmsCode;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel comes before onFinish here, the reverse of ifvCodeBack; both orders leave the
        // button clickable with its resend text. Any exception is swallowed.
        try {
            if (countdown != null) {
                countdown.cancel();
                countdown.onFinish();
            }
            // Clearing the field runs the code watcher one last time with empty text.
            etSmsCode.setText("");
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From step two, the back key returns to step one, stops the timer and clears the code,
        // instead of leaving. From step one it finishes. Returning true consumes the key either
        // way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llBindStep2.getVisibility() == View.VISIBLE) {
                llBindStep2.setVisibility(View.GONE);
                llBindStep1.setVisibility(View.VISIBLE);
                try {
                    if (countdown != null) {
                        countdown.cancel();
                        countdown.onFinish();
                    }
                    etSmsCode.setText("");
                } catch (Exception e) {
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static helpers to start this screen from any Context.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, WeChatBindActivity.class));
    }

    public static void openActivity(Context context, Bundle bundle) {
        Intent i = new Intent(context, WeChatBindActivity.class);
        // Copies the bundle's entries into the launch intent as extras.
        i.putExtras(bundle);
        context.startActivity(i);
    }
}
