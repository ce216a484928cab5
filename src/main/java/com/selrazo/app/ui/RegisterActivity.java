/*
 * Drives account registration: init wires the views, the get-code button checks the phone number,
 * starts a 60-second countdown and asks for an SMS code, and the register button runs
 * registerCheck, which validates every field before register() posts the form. Input is copied
 * into the mMobile/mSCode/mPwd/mRepeatPwd fields, so register() depends on registerCheck having
 * filled them. The JSON code field in the reply, not only the HTTP status, decides success; on 200
 * the user is sent to LoginActivity and this screen closes. The countdown is kept so onDestroy can
 * cancel it.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 注册：手机号、短信验证码、密码（MD5）、同意注册协议
 */
public class RegisterActivity extends BaseActivity {

    public EditText mEtMobile;//手机号码

    public EditText mEtSCode;//短信验证码

    public EditText mEtPwd;//密码

    public EditText mEtRepeatPwd;//重复密码

    public TextView mTvGetCode;//获取验证码

    public TextView mTvRegister;//注册

    public TextView mTvAgreement;//注册协议

    public CheckBox mCkAgree;//同意协议

    public IconFontView mIFVBack;//返回键

    /**
     * Trimmed copies of the inputs taken at the last check; register() sends these, not the live
     * field text.
     */
    public String mMobile, mSCode, mPwd, mRepeatPwd;

    /**
     * Reassigned on each get-code tap that passes validation; onDestroy cancels whichever instance
     * it holds.
     */
    public Countdown mRegisterCountdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    /**
     * Views are looked up by hand rather than through the binding library, and the three clickable
     * views are routed to this activity's onClick; the agreement text is styled last.
     */
    public void init() {
        mIFVBack = findViewById(R.id.ifv_back);
        mIFVBack.setOnClickListener(this);
        mEtMobile = findViewById(R.id.et_register_account);
        mEtSCode = findViewById(R.id.et_register_code);
        mEtPwd = findViewById(R.id.et_register_pwd);
        mEtRepeatPwd = findViewById(R.id.et_register_repeat_pwd);
        mTvGetCode = findViewById(R.id.tv_register_sms_code);
        mTvGetCode.setOnClickListener(this);
        mTvRegister = findViewById(R.id.tv_register);
        mTvRegister.setOnClickListener(this);
        mCkAgree = findViewById(R.id.ck_register_agree);
        mTvAgreement = findViewById(R.id.tv_register_agreement);
        registerXy();
    }

    /**
     * 协议文字里的《注册协议》《隐私政策》可点击查看
     */
    public final void registerXy() {
        String tip = getString(R.string.login_tip9);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tip);
        // Each span covers the 《 plus the next five characters, six in all; if the first 《 is at
        // index 5, the span covers indices 5 to 10 (end 11 is exclusive).
        int agreementStart = tip.indexOf("《");
        ssb.setSpan(new AgreementSpan("1", "注册协议"), agreementStart, agreementStart + 6, 0);
        // lastIndexOf takes the final 《, so the privacy title has to be the last bracketed title
        // in the text.
        int privacyStart = tip.lastIndexOf("《");
        ssb.setSpan(new AgreementSpan("2", "隐私政策"), privacyStart, privacyStart + 6, 0);
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick; without it the
        // spans would only be drawn.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Clickable title inside the agreement text; on tap it opens WebViewDetailActivity with its
     * type and title plus a fixed flag in one Bundle.
     */
    public class AgreementSpan extends ClickableSpan {
        public String mType, mTitle;

        public AgreementSpan(String type, String title) {
            mType = type;
            mTitle = title;
        }

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("type", mType);
            bundle.putString("title", mTitle);
            bundle.putString("flag", "1");
            WebViewDetailActivity.openActivity(RegisterActivity.this, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_FC6821));
            ds.setUnderlineText(false);
            ds.bgColor = Color.WHITE;
        }
    }

    /**
     * 获取短信验证码
     */
    public void getCodeClick() {
        // Only the phone number is checked here; the countdown starts before getSmsCode is called,
        // so the button lock does not wait on that call's outcome.
        mMobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mMobile)) {
            ToastUtils.showShort(this, getString(R.string.et_phone));
            return;
        }
        if (!Utils.isMobileNO(mMobile)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        // 60000 ms in total with 1000 ms ticks; the constructor itself disables the button before
        // start().
        mRegisterCountdown = new Countdown(60000, 1000);
        mRegisterCountdown.start();
        getSmsCode(mMobile);
    }

    //注册校验
    public void registerCheck() {
        mMobile = mEtMobile.getText().toString().trim();
        mSCode = mEtSCode.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();
        mRepeatPwd = mEtRepeatPwd.getText().toString().trim();

        // Each check shows a toast and returns on the first failure, so only one problem is
        // reported per tap.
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
        if (TextUtils.isEmpty(mPwd)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd));
            return;
        }
        if (TextUtils.isEmpty(mRepeatPwd)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_repeat));
            return;
        }
        // Both passwords were trimmed above, so surrounding spaces neither cause a mismatch nor
        // reach the server.
        if (!mPwd.equals(mRepeatPwd)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_different));
            return;
        }
        if (!mCkAgree.isChecked()) {
            ToastUtils.showShort(this, "请先阅读并同意《注册协议》和《隐私政策》");
            return;
        }
        register();
    }

    /**
     * 注册，成功后回到登录页
     */
    public void register() {
        // The dialog is dismissed in onResponse; on a network failure onRequestFailed is called
        // instead.
        Utils.showDialog(this);
        // The password goes out as Utils.MD5 of the trimmed text, and the phone number is sent as
        // the username.
        FormBody formBody = new FormBody.Builder()
                .add("username", mMobile)
                .add("code", mSCode)
                .add("password", Utils.MD5(mPwd))
                .build();
        Request request = new Request.Builder()
                .url("https://www.shop.example/api/user/pub/member/register")
                .post(formBody).build();
        // enqueue runs the call asynchronously and OkHttp delivers both callbacks off the main
        // thread, hence runOnUiThread below for toasts and navigation.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before the status check, so every response that arrives closes the
                // dialog.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read here on the network thread; string() consumes and closes it
                    // before the UI work is posted.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws if code is missing or not a number; the catch
                                // below only logs it, leaving the user on this screen with no
                                // message.
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.optString("msg");
                                // 200 in the JSON body means success; any other value shows the
                                // server's msg, which optString turns into an empty string when
                                // absent.
                                if (code == 200) {
                                    ToastUtils.showShort(RegisterActivity.this, "注册成功");
                                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                                    // Closing this screen means back from the login page does not
                                    // return to registration.
                                    finish();
                                } else {
                                    ToastUtils.showShort(RegisterActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-2xx response is closed without a toast, so the user only sees the
                    // dialog disappear.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every click, then the view id picks the action here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ifv_back:
                finish();
                break;
            case R.id.tv_register_sms_code:
                getCodeClick();
                break;
            case R.id.tv_register:
                registerCheck();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick/onFinish calls from touching views of the destroyed
        // activity; the field stays null if no code was ever requested.
        if (mRegisterCountdown != null) {
            mRegisterCountdown.cancel();
        }
    }

    /**
     * 验证码倒计时
     */
    public class Countdown extends CountDownTimer {

        /**
         * The button is locked and the waiting text shown as soon as the timer is built, before
         * start() is called.
         */
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTvGetCode.setClickable(false);
            mTvGetCode.setText(getString(R.string.text_register_vercode_tips1));
        }

        @Override
        public void onFinish() {
            // Unlocks the button only when the full 60 s have run out.
            mTvGetCode.setClickable(true);
            mTvGetCode.setText(getString(R.string.text_register_vercode_tips2));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59999 ms left shows 59 followed by the
            // tips3 text.
            mTvGetCode.setText(millisUntilFinished / 1000 + getString(R.string.text_register_vercode_tips3));
        }
    }
}
