/*
 * Lets a user reset a password with a mobile number and an SMS code. getCodeClick checks the
 * number, then getPwdSmsCode posts it. On a code-200 reply it starts a 60-second Countdown that
 * locks the get-code TextView. forgetClick runs pwdCheck, which reads and trims every field into
 * the m-prefixed String fields and calls forgetPwd only if every check passes. Both requests use
 * the shared JCBApplication.client, parse the JSON reply on the UI thread through runOnUiThread,
 * and forgetPwd returns to LoginActivity on success; the two show/hide handlers switch each
 * password field between masked and plain text.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    public EditText mEtMobile;//手机号码

    public EditText mEtSCode;//短信

    public EditText mEtFPwd;//找回密码

    public EditText mEtRepeatPwd;//重复密码

    public TextView mTvGetCode;//获取验证码

    public IconFontView mIFVBack;//返回键

    public TextView mTvPwdShow;//显示隐藏密码

    public TextView mTvRePwdShow;//显示隐藏重复密码

    /**
     * Set by pwdCheck or getCodeClick from the trimmed mobile field, so forgetPwd sends the value
     * from the most recent check.
     */
    public String mMobile;

    public String mSCode;

    /**
     * Holds the plain password as typed; forgetPwd sends only the result of Utils.MD5 on it.
     */
    public String mFPwd;

    public String mRepeatPWd;

    /**
     * Null until the first successful code request; each later success cancels the old timer
     * before replacing it, so only one timer writes to mTvGetCode.
     */
    public Countdown mForgetCountdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        init();
    }

    /**
     * Only the back icon gets a listener here; getCodeClick, forgetClick, pwdHideClick, rePwdClick
     * and backToLoginClick take a View but are not registered anywhere in this class.
     */
    public void init() {
        mIFVBack = findViewById(R.id.ifv_back);
        mIFVBack.setOnClickListener(this);
        mEtMobile = findViewById(R.id.et_forget_pwd_account);
        mEtSCode = findViewById(R.id.et_forget_pwd_code);
        mEtFPwd = findViewById(R.id.et_forget_pwd);
        mEtRepeatPwd = findViewById(R.id.et_forget_pwd_pwd);
        mTvGetCode = findViewById(R.id.tv_forget_pwd_sms_code);
        mTvPwdShow = findViewById(R.id.tv_forget_pwd_show);
        mTvRePwdShow = findViewById(R.id.tv_forget_repeat_pwd_show);
    }

    /**
     * 忘记密码
     */
    public void forgetPwd() {
        // Expects mMobile, mSCode and mFPwd to be filled by pwdCheck first. The Authorization
        // header joins GlobalVar.bearer and GlobalVar.login_token.
        OkHttpClient httpClient = JCBApplication.client;
        FormBody formBody = new FormBody.Builder()
                .add("username", mMobile)
                .add("code", mSCode)
                .add("password", Utils.MD5(mFPwd))
                .build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/user/pub/member/password")
                .post(formBody).build();
        final Call call = httpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, which is why the view and toast
        // work below goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the worker thread because string() does I/O and can
                    // be consumed only once; only the resulting String reaches the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.optString("msg");
                                // Success is decided by the JSON code field, not the HTTP status.
                                // An HTTP 200 reply carrying code 500 shows msg and keeps the user
                                // on this screen.
                                if (code == 200) {
                                    ToastUtils.showShort(ForgetPwdActivity.this, getString(R.string.pwd_reset_success));
                                    startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class));
                                    finish();
                                } else {
                                    ToastUtils.showShort(ForgetPwdActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // A non-2xx reply closes the body without reading it, which releases the
                    // connection.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }


    //重置密码校验
    public void pwdCheck() {
        // The checks run in this order and stop at the first failure with a toast: empty mobile,
        // bad mobile format, empty code, empty password, empty repeat, mismatch. Because of
        // trimming, a password made only of spaces counts as empty.
        mMobile = mEtMobile.getText().toString().trim();
        mSCode = mEtSCode.getText().toString().trim();
        mFPwd = mEtFPwd.getText().toString().trim();
        mRepeatPWd = mEtRepeatPwd.getText().toString().trim();

        if (TextUtils.isEmpty(mMobile)) {
            ToastUtils.showShort(this, getString(R.string.et_phone));
            return;
        }
        if (!Utils.isMobileNO(mMobile)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        if (TextUtils.isEmpty(mSCode)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_code));
            return;
        }
        if (TextUtils.isEmpty(mFPwd)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd));
            return;
        }
        if (TextUtils.isEmpty(mRepeatPWd)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_repeat));
            return;
        }
        // The comparison happens after trimming, so "abc " and "abc" match, and the trimmed form
        // is what gets hashed.
        if (!mFPwd.equals(mRepeatPWd)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_different));
            return;
        }
        forgetPwd();

    }

    /**
     * 获取短信点击事件
     *
     * @param view view
     */
    public void getCodeClick(View view) {
        // Uses the same two mobile checks as pwdCheck before sending the number for a code.
        mMobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mMobile)) {
            ToastUtils.showShort(this, getString(R.string.et_phone));
            return;
        }
        if (!Utils.isMobileNO(mMobile)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        getPwdSmsCode(mMobile);
    }

    /**
     * 重置密码
     *
     * @param view view
     */
    public void forgetClick(View view) {
        pwdCheck();
    }

    /**
     * 显示隐藏密码
     *
     * @param view view
     */
    public void pwdHideClick(View view) {
        // The transformation is compared by identity with the HideReturns singleton. Plain text
        // switches to masked; any other state switches to plain, and the icon follows the new
        // state.
        if (mEtFPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mEtFPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mTvPwdShow.setBackgroundResource(R.mipmap.pwd_hide);
        } else {
            mEtFPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mTvPwdShow.setBackgroundResource(R.mipmap.pwd_show);
        }
        // After the toggle the cursor is placed at the end of the text.
        Spannable spanText = mEtFPwd.getText();
        if (spanText != null) {
            Selection.setSelection(spanText, spanText.length());
        }
    }

    /**
     * 显示隐藏重复密码
     *
     * @param view view
     */
    public void rePwdClick(View view) {
        // Same toggle as pwdHideClick, applied to the repeat field and its icon.
        TransformationMethod method = mEtRepeatPwd.getTransformationMethod();
        String methodText = "method--" + method;
        if (method == HideReturnsTransformationMethod.getInstance()) {
            mEtRepeatPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mTvRePwdShow.setBackgroundResource(R.mipmap.pwd_hide);
        } else {
            mEtRepeatPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mTvRePwdShow.setBackgroundResource(R.mipmap.pwd_show);
        }
        Spannable spanText = mEtRepeatPwd.getText();
        if (spanText != null) {
            Selection.setSelection(spanText, spanText.length());
        }

    }

    /**
     * 获取短信
     *
     * @param mobile 手机号码
     */
    public void getPwdSmsCode(String mobile) {
        // Unlike forgetPwd, this request sends no Authorization header; only the mobile number is
        // posted.
        OkHttpClient httpClient = JCBApplication.client;
        FormBody formBody = new FormBody.Builder()
                .add("mobile", mobile)
                .build();
        final Request request = new Request.Builder()
                .url("https://www.shop.example/api/user/pub/member/code")
                .post(formBody).build();
        final Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the generic SMS-failure text on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(ForgetPwdActivity.this, getString(R.string.sms_code_fail));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.optString("msg");
                                if (code == 200) {
                                    ToastUtils.showShort(ForgetPwdActivity.this, getString(R.string.sms_code_success));
                                    // Cancelling first keeps two timers from writing to the label.
                                    // 60000 ms with 1000 ms ticks gives a one-minute lockout
                                    // counted in one-second steps.
                                    if (mForgetCountdown != null) mForgetCountdown.cancel();
                                    mForgetCountdown = new Countdown(60000, 1000);
                                    mForgetCountdown.start();
                                } else {
                                    // The server's msg is preferred; an empty one falls back to
                                    // the generic failure string.
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(ForgetPwdActivity.this, msg);
                                    } else {
                                        ToastUtils.showShort(ForgetPwdActivity.this, getString(R.string.sms_code_fail));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    response.close();
                    onRequestFailed(R.string.sms_code_fail);
                }
            }
        });
    }

    /**
     * 返回到登录界面
     *
     * @param view view
     */
    public void backToLoginClick(View view) {
        // Starts a new LoginActivity and closes this screen, whereas the back icon in onClick only
        // calls finish.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 监听点击事件
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // Only the back icon is routed through this listener; any other id reaches default and
        // does nothing.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ifv_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onFinish is called directly to restore the button's clickable state and text, because
        // CountDownTimer.cancel does not call it. Any exception is swallowed so destruction
        // carries on.
        try {
            if (mForgetCountdown != null) {
                mForgetCountdown.onFinish();
                mForgetCountdown.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 验证码倒计时
     */
    public class Countdown extends CountDownTimer {

        /**
         * The constructor disables mTvGetCode and sets its waiting text, so creating a Countdown
         * locks the button even before start is called.
         */
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTvGetCode.setClickable(false);
            mTvGetCode.setText(getString(R.string.text_register_vercode_tips1));
        }

        @Override
        public void onFinish() {
            mTvGetCode.setClickable(true);
            mTvGetCode.setText(getString(R.string.text_register_vercode_tips2));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: 59500 ms left shows 59.
            long seconds = millisUntilFinished / 1000;
            mTvGetCode.setText(seconds + getString(R.string.text_register_vercode_tips3));
        }
    }


}
