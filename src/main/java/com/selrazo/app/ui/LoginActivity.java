/*
 * Drives the sign-in screen, which offers three routes: password login, two-step SMS-code login,
 * and a WeChat authorisation request. Text watchers on the input fields keep cached strings such
 * as mAccount, mPwd and mSmsCode current, and they enable or dim the action buttons. Every network
 * call goes through the shared OkHttp client and hops back to the UI thread with runOnUiThread. A
 * successful token response is copied into GlobalVar and persisted through TencentMmkvUtil. After
 * that, further requests run for the IM signature and id and for the push id, and the user is sent
 * to a screen chosen from the login_from extra. The SMS route relies on a fixed order of steps:
 * getLoginSmsCode must succeed first, which reveals step two and starts the 60-second Countdown,
 * before a six-character code is submitted to login.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Installation;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Combines views found manually in init with views injected by ButterKnife. The injected ones are
 * only valid after ButterKnife.bind in onCreate, so every later method assumes that bind has
 * already run.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public IconFontView mIFVBack;
    public TextView mTvRegTip;
    public TextView mTvCode, mTvCodeTip, mTvForget, mTvGetCode, mTvLoginByOther, mTvLoginByWx;
    public EditText mEtAccount, mEtPwd, mEtCode;
    public CheckBox mCkShowHide;
    public TextView mTvPhoneClear, mTvPwdClear;
    /**
     * Cached trimmed field contents, refreshed by the text watchers. Several methods read these
     * instead of re-reading the EditTexts, for example smsCodeCheck, tvSmsCodeSend and the
     * agreement dialog, so their values are whatever was last typed.
     */
    public String mAccount, mPwd, mCode;
    public Dialog mAgreementDialog;
    public String mH5Url, mLoginFrom;
    /**
     * Holds the msg field of the most recent login response; it is shown to the user when the
     * server returns code 600.
     */
    public String msg = null;
    @BindView(R.id.rlPwdBg)
    public RelativeLayout rlPwdBg;
    @BindView(R.id.ckCodeLogin)
    public CheckBox ckCodeLogin;
    @BindView(R.id.ckPwdLogin)
    public CheckBox ckPwdLogin;
    @BindView(R.id.llCodeLoginStep1)
    public LinearLayout llCodeLoginStep1;
    @BindView(R.id.llCodeLoginStep2)
    public LinearLayout llCodeLoginStep2;
    @BindView(R.id.ifvCodeBack)
    public IconFontView ifvCodeBack;
    @BindView(R.id.tvGetSmsCode)
    public TextView tvGetSmsCode;
    @BindView(R.id.tvSmsCodeSend)
    public TextView tvSmsCodeSend;
    @BindView(R.id.tvSmsLoginTip)
    public TextView tvSmsLoginTip;
    @BindView(R.id.tvCodePhoneNum)
    public TextView tvCodePhoneNum;
    @BindView(R.id.tvCodeNext)
    public TextView tvCodeNext;
    @BindView(R.id.tvEtLine)
    public TextView tvEtLine;
    @BindView(R.id.tvEtLine1)
    public TextView tvEtLine1;
    @BindView(R.id.imgCodeClear)
    public ImageView imgCodeClear;
    @BindView(R.id.etSmsCode)
    public EditText etSmsCode;
    /**
     * Trimmed contents of the step-two SMS code box, kept current by the etSmsCode watcher.
     */
    public String mSmsCode;
    public TextView mTvLoginType, mTvLogin;
    /**
     * The resend timer currently running, or null before any code has been sent. getLoginSmsCode
     * replaces it, and it is cancelled on back navigation and in onDestroy.
     */
    public Countdown countdown;

    /**
     * Leaves SMS step two and returns to the phone-number step. CountDownTimer.cancel does not
     * call onFinish, so onFinish is called by hand here to make the resend label clickable again
     * with its idle text.
     */
    @OnClick(R.id.ifvCodeBack)
    public void ifvCodeBack() {
        try {
            llCodeLoginStep2.setVisibility(View.GONE);
            llCodeLoginStep1.setVisibility(View.VISIBLE);
            if (countdown != null) {
                countdown.cancel();
                countdown.onFinish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resends the SMS code to the cached mAccount, which is the number the first code went to
     * unless the account field changed since then.
     */
    @OnClick(R.id.tvSmsCodeSend)
    public void tvSmsCodeSend() {
        getLoginSmsCode(mAccount);
    }

    @OnClick(R.id.imgCodeClear)
    public void imgCodeClear() {
        etSmsCode.setText("");
    }

    /**
     * Manual submit for step two. It only fires when the code is exactly six characters; for
     * example, "12345" is ignored and "123456" is sent as an sms_code grant with an empty
     * password.
     */
    @OnClick(R.id.tvCodeNext)
    public void tvCodeNext() {
        //判断是否有输入内容
        if (!TextUtils.isEmpty(mSmsCode) && mSmsCode.length() == 6) {
            login(mAccount, "", "sms_code", mSmsCode);
        }
    }

    /**
     * Order matters here: the status bar styling comes first, then the layout is inflated, then
     * ButterKnife binds fields, and only then can init touch views such as etSmsCode and
     * tvGetSmsCode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Utils.setWhiteTopBg(this);

        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        init();

    }

    /**
     * Reads the launch extras, finds and wires the views, attaches watchers to all four input
     * fields, builds the agreement and register links, and starts the request for the WeChat state
     * value.
     */
    public void init() {

        try {
            // intent_url and login_from are optional extras. mLoginFrom stays null when it is
            // absent, and a null value later sends a successful login to the default home tab.
            mH5Url = getIntent().getStringExtra("intent_url");
            getIntent().getStringExtra("intent_title");
            String h5UrlLog = "mH5Url-------" + mH5Url;
            mLoginFrom = getIntent().getStringExtra("login_from");
            String loginFromLog = "mLoginFrom====" + mLoginFrom;
        } catch (Exception e) {
        }

        mTvRegTip = findViewById(R.id.text_register);
        mTvCodeTip = findViewById(R.id.tv_code_tip);
        mTvLoginType = findViewById(R.id.text_login_type);
        mTvForget = findViewById(R.id.tv_forget_pwd);
        mTvCode = findViewById(R.id.tv_login_by_code);
        mTvGetCode = findViewById(R.id.tv_sms_code);
        mTvGetCode.setOnClickListener(this);

        mIFVBack = findViewById(R.id.ifv_back);
        mIFVBack.setOnClickListener(this);

        mTvPhoneClear = findViewById(R.id.tv_login_phone_clear);
        mTvPhoneClear.setOnClickListener(this);

        mTvPwdClear = findViewById(R.id.tv_pwd_clear);
        mTvPwdClear.setOnClickListener(this);

        mEtPwd = findViewById(R.id.et_login_pwd);
        // The password field starts masked, which matches the initial hidden state of the
        // show/hide checkbox.
        mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mCkShowHide = findViewById(R.id.ckShowHide);
        // Swaps between masked and plain display and updates the eye icon to match the checked
        // state.
        mCkShowHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mCkShowHide.setButtonDrawable(R.mipmap.pwd_show);
                } else {
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mCkShowHide.setButtonDrawable(R.mipmap.pwd_hide);
                }
                // Swapping the transformation method can move the cursor, so it is placed back at
                // the end of the current text.
                mEtPwd.setSelection(mEtPwd.getText().toString().length());

            }
        });

        // Needs mTvCodeTip, which is found above, and so it must stay after that lookup.
        codeLoginXy();

        mTvLogin = findViewById(R.id.tv_login);
        mTvLoginByWx = findViewById(R.id.tv_login_by_wechat);
        mTvLoginByOther = findViewById(R.id.tv_login_by_other);
        mEtAccount = findViewById(R.id.et_login_account);
        mEtCode = findViewById(R.id.et_login_code);
        // Keeps mAccount in sync with the phone field on every edit, shows the clear button for
        // non-empty input, and gates the get-code button on length.
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mAccount = mEtAccount.getText().toString().trim();
                if (!TextUtils.isEmpty(mAccount)) {
                    mTvPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mTvPhoneClear.setVisibility(View.GONE);
                }

                // Only the length is checked here, so an 11-character entry enables the button;
                // the real phone-number format check happens later in smsCodeCheck or onClick. For
                // example, "1380013800" (10 characters) leaves the button at half opacity and not
                // clickable.
                if (mAccount.length() >= 11) {
                    tvGetSmsCode.setAlpha(1.0f);
                    tvGetSmsCode.setClickable(true);
                } else {
                    tvGetSmsCode.setAlpha(0.5f);
                    tvGetSmsCode.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Updates mPwd and the password-mode controls. The login button is enabled only when both
        // the cached account and the password are non-empty.
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mPwd = mEtPwd.getText().toString().trim();

                // This test uses the raw text rather than the trimmed mPwd. With input of three
                // spaces, the clear and eye buttons appear, but mPwd is empty, so the login button
                // stays dimmed.
                if (!TextUtils.isEmpty(s)) {
                    mTvPwdClear.setVisibility(View.VISIBLE);
                    mCkShowHide.setVisibility(View.VISIBLE);
                } else {
                    mTvPwdClear.setVisibility(View.GONE);
                    mCkShowHide.setVisibility(View.GONE);
                }
                if (Utils.isNotEmptyStr(mAccount) && Utils.isNotEmptyStr(mPwd)) {
                    mTvLogin.setAlpha(1.0f);
                    mTvLogin.setClickable(true);
                } else {
                    mTvLogin.setAlpha(0.5f);
                    mTvLogin.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Watches the code field of the single-page layout. It shares the tv_pwd_clear button with
        // the password field, and onClick decides which of the two fields to clear by checking
        // which one is visible.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mCode = mEtCode.getText().toString().trim();

                if (!TextUtils.isEmpty(mCode)) {
                    mTvPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mTvPwdClear.setVisibility(View.GONE);
                }
                if (Utils.isNotEmptyStr(mAccount) && Utils.isNotEmptyStr(mCode)) {
                    mTvLogin.setAlpha(1.0f);
                    mTvLogin.setClickable(true);
                } else {
                    mTvLogin.setAlpha(0.5f);
                    mTvLogin.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Watches the step-two SMS box and submits automatically once six characters are present,
        // so the user normally does not need to tap next.
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mSmsCode = etSmsCode.getText().toString().trim();
                if (Utils.isNotEmptyStr(mSmsCode)) {
                    imgCodeClear.setVisibility(View.VISIBLE);
                } else {
                    imgCodeClear.setVisibility(View.GONE);
                }

                try {
                    // At exactly six trimmed characters the next button is enabled and login is
                    // sent at once; any other length dims the button again. Clearing the box after
                    // a failed attempt therefore lands in the else branch and sends nothing.
                    if (Utils.isNotEmptyStr(mSmsCode) && mSmsCode.length() == 6) {
                        tvCodeNext.setAlpha(1.0f);
                        tvCodeNext.setClickable(true);
                        login(mAccount, "", "sms_code", mSmsCode);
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

        // Builds the tappable register link in mTvRegTip.
        setRegister();

        // Requests the WeChat state value in the background as soon as the screen opens; its
        // result goes only into GlobalVar.login_state.
        getUserState();

    }

    /**
     * Renders login_tip9 into mTvCodeTip with two tappable ranges. The first opens web page type 1
     * with the agreement title, and the second opens type 2 with the privacy title, both through
     * WebViewDetailActivity.
     */
    public final void codeLoginXy() {
        final String tip = getString(R.string.login_tip9);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tip);

        // Each range starts at a 《 mark and covers six characters. If the first 《 is at index 8,
        // the span runs over 8 to 14. The string resource must contain the marks at positions
        // where six characters fit.
        int agreementStart = tip.indexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("title", "注册协议");
                bundle.putString("flag", "1");
                WebViewDetailActivity.openActivity(LoginActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FC6821)); //字体颜色
                ds.setUnderlineText(false); //字体下划线
                ds.bgColor = Color.WHITE;
            }
        }, agreementStart, agreementStart + 6, 0);

        // lastIndexOf finds the second bracketed title. If the text held only one 《, both spans
        // would cover the same range.
        int privacyStart = tip.lastIndexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("title", "隐私政策");
                bundle.putString("flag", "1");
                WebViewDetailActivity.openActivity(LoginActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FC6821)); //字体颜色
                ds.setUnderlineText(false); //字体下划线
                ds.bgColor = Color.WHITE;
            }
        }, privacyStart, privacyStart + 6, 0);

        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
        // would display but never respond.
        mTvCodeTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTvCodeTip.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Produces the same two links as codeLoginXy and writes them into the same mTvCodeTip view.
     * codeClick calls it when switching into password mode.
     */
    public void pwdLoginXy() {
        final String dialogTip = getString(R.string.login_tip9);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(dialogTip);

        int agreementStart = dialogTip.indexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("title", "注册协议");
                bundle.putString("flag", "1");
                WebViewDetailActivity.openActivity(LoginActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FC6821)); //字体颜色
                ds.setUnderlineText(false); //字体下划线
                ds.bgColor = Color.WHITE;
            }
        }, agreementStart, agreementStart + 6, 0);

        int privacyStart = dialogTip.lastIndexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("title", "隐私政策");
                bundle.putString("flag", "1");
                WebViewDetailActivity.openActivity(LoginActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FC6821)); //字体颜色
                ds.setUnderlineText(false); //字体下划线
                ds.bgColor = Color.WHITE;
            }
        }, privacyStart, privacyStart + 6, 0);

        mTvCodeTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTvCodeTip.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Same agreement and privacy links, written into the TextView passed in. loginAgreementTip
     * uses it for the text inside the dialog.
     */
    public void pwdLoginDialogXy(TextView dialogLoginTip) {
        final String dialogTip = getString(R.string.login_tip9);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(dialogTip);

        int agreementStart = dialogTip.indexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("title", "注册协议");
                bundle.putString("flag", "1");
                WebViewDetailActivity.openActivity(LoginActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FC6821)); //字体颜色
                ds.setUnderlineText(false); //字体下划线
                ds.bgColor = Color.WHITE;
            }
        }, agreementStart, agreementStart + 6, 0);

        int privacyStart = dialogTip.lastIndexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("title", "隐私政策");
                bundle.putString("flag", "1");
                WebViewDetailActivity.openActivity(LoginActivity.this, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FC6821)); //字体颜色
                ds.setUnderlineText(false); //字体下划线
                ds.bgColor = Color.WHITE;
            }
        }, privacyStart, privacyStart + 6, 0);

        dialogLoginTip.setMovementMethod(LinkMovementMethod.getInstance());
        dialogLoginTip.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Makes the register word inside register_tip1 tappable so that it opens RegisterActivity.
     */
    public void setRegister() {
        String tip1 = getString(R.string.register_tip1);
        String register = getString(R.string.register);
        // The span range is the position of the register string inside register_tip1, extended by
        // its length. If it sits at index 5 with length 2, the span covers 5 to 7. If the word is
        // missing, indexOf returns -1 and setSpan rejects the range.
        int start = tip1.indexOf(getString(R.string.register));
        SpannableString spannableString = new SpannableString(tip1);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }

            // Unlike the agreement spans, this one does not call super first. The colour, the lack
            // of underline and the white background are all set directly.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.order_num)); //字体颜色
                ds.setUnderlineText(false); //字体下划线
                ds.bgColor = Color.WHITE;
            }
        };

        // Flag 0 is used as the span mode when attaching the link.
        spannableString.setSpan(clickableSpan, start, start + register.length(), 0);
        mTvRegTip.setText(spannableString);
        mTvRegTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //登录
    public void login(String account, String pwd, String type, String code) {
        // Sends an OAuth token request. The grant_type comes from type: "password" sends the MD5
        // of pwd, and "sms_code" sends the code with an empty password. The response is then
        // handled on the UI thread.
        String deviceId = Installation.id(this);
        // The progress dialog opened here is closed in onResponse; onFailure hands off to
        // onRequestFailed instead.
        Utils.showDialog(LoginActivity.this);
        RequestBody requestBody = new FormBody.Builder()
                .add("username", account)
                .add("password", Utils.MD5(pwd))
                .add("sms_code", code)
                .add("client_id", "app")
                .add("client_type", "3")
                .add("device_id", deviceId)
                .add("client_secret", "CLIENT_SECRET")
                .add("grant_type", type)
                .add("scope", "server")
                .add("user_type", "normal")
                .build();
        Request request = new Request.Builder()
                .url("https://www.app-service.example/api/auth/oauth/token")
                .addHeader("Accept-Encoding", "*")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override //处理异步请求
            @SuppressLint("UseRequireInsteadOfGet")
            public void onResponse(Call call, final Response response) throws IOException {
                // The dialog is closed before the body is read, so it goes away whether the HTTP
                // status is a success or not.
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read on the OkHttp worker thread, because string() blocks on the
                    // network. Only the resulting text is handed to the UI thread.
                    final String str = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("UseCompatLoadingForDrawables")
                        public void run() {
                            // Set to true once the tokens and profile have been saved, so that the
                            // catch block below can tell whether an exception came after a
                            // completed login.
                            boolean loggedIn = false;
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                // Both code and msg are read with throwing getters, so a response
                                // missing either one goes straight to the catch block with
                                // loggedIn still false.
                                int code = jsonObject.getInt("code");
                                msg = jsonObject.getString("msg");
                                // 200 is the only code that logs the user in. 501 shows a fixed
                                // message, 601 opens the banned dialog, and 600 shows the server's
                                // own msg. Any other code falls through with no message, and only
                                // the SMS-field reset below runs.
                                switch (code) {
                                    case 200:
                                        JSONObject jsonData = jsonObject.getJSONObject("data");
                                        JSONObject userInfo = jsonData.getJSONObject("user");

                                        // The raw pwd argument is kept, not its MD5, so an SMS
                                        // login stores the empty string passed in by its callers.
                                        GlobalVar.login_pwd = pwd;
                                        GlobalVar.user_name = userInfo.getString("username");
                                        GlobalVar.login_name = userInfo.getString("loginName");
                                        GlobalVar.user_head = userInfo.getString("icon");
                                        GlobalVar.isWxBind = userInfo.getBoolean("bindWechat");
                                        GlobalVar.wxName = userInfo.getString("weChatName");
                                        // optBoolean makes membership default to false when the
                                        // key is absent. The getString and getBoolean calls above
                                        // throw on a missing key instead.
                                        GlobalVar.isVip = userInfo.optBoolean("memberStatus");
                                        // Treated as false when the key is absent, so older
                                        // responses without the flag do not fail the login.
                                        GlobalVar.phoneBind = userInfo.has("phoneBind") ? userInfo.getBoolean("phoneBind") : false;

                                        // org_id is cleared to an empty string when absent, so a
                                        // previous account's value is not carried over.
                                        if (userInfo.has("org_id")) {
                                            GlobalVar.org_id = userInfo.getString("org_id");
                                        } else {
                                            GlobalVar.org_id = "";
                                        }
                                        // There is no else branch here, so when login_org is
                                        // absent, org_name and org_type keep whatever GlobalVar
                                        // held before, and that value is what gets saved below.
                                        if (userInfo.has("login_org")) {
                                            JSONObject orgInfo = userInfo.getJSONObject("login_org");
                                            GlobalVar.org_name = orgInfo.getString("orgName");
                                            GlobalVar.org_type = orgInfo.getString("orgType");
                                            Utils.writeStringData(LoginActivity.this, "org_name", GlobalVar.org_name);
                                        }
                                        // The access token and the refresh token must both be
                                        // present. A missing one throws before loggedIn is set, so
                                        // nothing of the login is treated as complete.
                                        GlobalVar.login_token = jsonData.getString("token");
                                        GlobalVar.refresh_token = jsonData.getString("refreshToken");

                                        // A successful login clears the banned flag and marks the
                                        // session as active.
                                        GlobalVar.isBanned = false;
                                        GlobalVar.isLogin = true;
                                        GlobalVar.isReceive = true;

                                        // Mirrors the in-memory GlobalVar state into MMKV, one key
                                        // per value.
                                        TencentMmkvUtil.newInstance().setString("login_pwd", GlobalVar.login_pwd);
                                        TencentMmkvUtil.newInstance().setBoolean("is_vip", GlobalVar.isVip);
                                        TencentMmkvUtil.newInstance().setBoolean("is_login", GlobalVar.isLogin);
                                        TencentMmkvUtil.newInstance().setBoolean("is_wx_bind", GlobalVar.isWxBind);
                                        TencentMmkvUtil.newInstance().setBoolean("is_receive", GlobalVar.isReceive);

                                        TencentMmkvUtil.newInstance().setString("user_name", GlobalVar.user_name);
                                        TencentMmkvUtil.newInstance().setString("login_name", GlobalVar.login_name);
                                        TencentMmkvUtil.newInstance().setString("login_token", GlobalVar.login_token);
                                        TencentMmkvUtil.newInstance().setString("refresh_token", GlobalVar.refresh_token);

                                        TencentMmkvUtil.newInstance().setString("user_head_url", GlobalVar.user_head);
                                        TencentMmkvUtil.newInstance().setString("mec_id", GlobalVar.org_id);
                                        TencentMmkvUtil.newInstance().setString("org_type", GlobalVar.org_type);
                                        TencentMmkvUtil.newInstance().setString("wx_name", GlobalVar.wxName);
                                        TencentMmkvUtil.newInstance().setBoolean("is_phoneBind", GlobalVar.phoneBind);
                                        // From this point an exception no longer counts as a
                                        // failed login; the catch block runs the post-login steps
                                        // instead of showing an error.
                                        loggedIn = true;

                                        ToastUtils.showShort(LoginActivity.this, getString(R.string.login_success));

                                        // If a mini-program JS callback is registered, it receives
                                        // the new access token. Any exception from it is swallowed
                                        // so the rest of the login continues.
                                        try {
                                            String dcUniMPJSCallbackBoolean = "BiddingActivity.dcUniMPJSCallback=";
                                            UniProManager.getInstance();
                                            String responseStr = dcUniMPJSCallbackBoolean + (UniProManager.dcUniMPJSCallback == null);

                                            UniProManager.getInstance();
                                            if (UniProManager.dcUniMPJSCallback != null) {
                                                UniProManager.getInstance();
                                                UniProManager.dcUniMPJSCallback.invoke(GlobalVar.login_token);
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Must be set before getImUsrSign, because that call's
                                        // success handler calls getImUserId, which builds its
                                        // Authorization header from GlobalVar.bearer.
                                        GlobalVar.bearer = "Bearer ";

                                        // Starts a chain of requests: the user signature, then the
                                        // IM user id, then imLogin.
                                        getImUsrSign();
                                        if (MainActivity.rlBottomLoginTip != null) {
                                            MainActivity.rlBottomLoginTip.setVisibility(View.GONE);
                                        }
                                        //根据登录来源跳转
                                        if (Utils.isNotEmptyStr(mLoginFrom)) {
                                            // mLoginFrom selects where to go after login. Each
                                            // check below is a separate if rather than else-if, so
                                            // a single value can trigger more than one of them.
                                            Utils.readAppData(LoginActivity.this);
                                            if (mLoginFrom.equals("msg")) {
                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                intent.putExtra("home_tag", 3);
                                                startActivity(intent);

                                            }
                                            if (mLoginFrom.equals("mine")) {
                                                EventBus.getDefault().post(new CommonEvent(1008, ""));
                                            }
                                            // The prefixed values carry a JSON payload after the
                                            // prefix. For example, rightDetail{"caseId":"7"}
                                            // becomes {"caseId":"7"}, and caseId "7" is passed on.
                                            // Malformed JSON throws into the catch block, which
                                            // still finishes the post-login work because loggedIn
                                            // is true.
                                            if (mLoginFrom.startsWith("rightDetail")) {
                                                String jsonStr = mLoginFrom.substring("rightDetail".length());
                                                String jsonStrLog = "jsonStr-----------" + jsonStr;
                                                JSONObject jsonObj = new JSONObject(jsonStr);
                                                String caseId = jsonObj.getString("caseId");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("caseId", caseId);
                                                RightsProtectionDetailActivity.openActivity(LoginActivity.this, bundle);
                                            }
                                            if (mLoginFrom.startsWith("rightRegistration")) {
                                                String jsonStr = mLoginFrom.substring("rightRegistration".length());
                                                String jsonStrLog = "jsonStr-----------" + jsonStr;
                                                Bundle bundle = new Bundle();
                                                bundle.putString("jsonStr", jsonStr);
                                                RightsProtectionRegistrationActivity.openActivity(LoginActivity.this, bundle);
                                            }
                                            if (mLoginFrom.startsWith("videoDetail")) {
                                                String jsonStr = mLoginFrom.substring("videoDetail".length());
                                                String jsonStrLog = "jsonStr-----------" + jsonStr;
                                                JSONObject jsonObj = new JSONObject(jsonStr);
                                                String videoId = jsonObj.getString("videoId");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("videoId", videoId);
                                                CrowdfundingVideoDetailActivity.openActivity(LoginActivity.this, bundle);
                                            }
                                            if (mLoginFrom.startsWith("CrowdDetail")) {
                                                String jsonStr = mLoginFrom.substring("CrowdDetail".length());
                                                String jsonStrLog = "jsonStr-----------" + jsonStr;
                                                JSONObject jsonObj = new JSONObject(jsonStr);
                                                String testId = jsonObj.getString("testId");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("testId", testId);
                                                CrowdfundingDetailsActivity.openActivity(LoginActivity.this, bundle);
                                            }
                                            if (mLoginFrom.startsWith("SelfProtectionRight")) {
                                                String jsonStr = mLoginFrom.substring("SelfProtectionRight".length());
                                                String jsonStrLog = "jsonStr-----------" + jsonStr;
                                                JSONObject jsonObj = new JSONObject(jsonStr);
                                                String detailId = jsonObj.getString("detailId");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("detailId", detailId);
                                                SelfProtectionRightsActivity.openActivity(LoginActivity.this, bundle);
                                            }
                                            if (mLoginFrom.startsWith("detail2")) {
                                                String jsonStr = mLoginFrom.substring("detail2".length());
                                                String jsonStrLog = "jsonStr-----------" + jsonStr;
                                                JSONObject jsonObj = new JSONObject(jsonStr);
                                                String testId = jsonObj.getString("testId");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("testId", testId);
                                                CrowdfundingDetail2Activity.openActivity(LoginActivity.this, bundle);
                                            }
                                            // For h5, the payload's title and url are read, but
                                            // this branch only reports RESULT_OK to whichever
                                            // activity started this screen.
                                            if (mLoginFrom.startsWith("h5")) {
                                                String h5JumpData = mLoginFrom.substring("h5".length());
                                                JSONObject h5JumpObj = new JSONObject(h5JumpData);
                                                String title = h5JumpObj.getString("title");
                                                String url = h5JumpObj.getString("url");
                                                Intent intent = new Intent(LoginActivity.this, LoadUrlActivity.class);
                                                intent.putExtra("intent_url", url);
                                                intent.putExtra("intent_title", title);
                                                setResult(RESULT_OK);
                                            }
                                            if (mLoginFrom.startsWith("feedback")) {
                                                String h5JumpData = mLoginFrom.substring("feedback".length());
                                                String jumpDataLog = "h5JumpDate-----------" + h5JumpData;
                                                JSONObject h5JumpObj = new JSONObject(h5JumpData);
                                                String title = h5JumpObj.getString("title");
                                                String url = h5JumpObj.getString("url");
                                                Intent intent = new Intent(LoginActivity.this, LoadUrlActivity.class);
                                                intent.putExtra("intent_url", url);
                                                intent.putExtra("intent_title", title);
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.startsWith("position")) {
                                                String h5JumpData = mLoginFrom.substring("position".length());
                                                String jumpDataLog = "h5JumpDate-----------" + h5JumpData;
                                                JSONObject h5JumpObj = new JSONObject(h5JumpData);
                                                String title = h5JumpObj.getString("title");
                                                String url = h5JumpObj.getString("url");
                                                Intent intent = new Intent(LoginActivity.this, LoadUrlActivity.class);
                                                intent.putExtra("intent_url", url);
                                                intent.putExtra("intent_title", title);
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.startsWith("inqRelease")) {
                                                String jsonStr = mLoginFrom.substring("inqRelease".length());
                                                String inqReleaseLog = "inqRelease-----------" + jsonStr;
                                                JSONObject jsonObj = new JSONObject(jsonStr);
                                                String orgId = jsonObj.getString("orgId");
                                                int inqType = jsonObj.getInt("inqType");
                                                Intent intent = new Intent(LoginActivity.this, InquiryReleaseActivity.class);
                                                intent.putExtra("inquiry_type", inqType);
                                                intent.putExtra("inquiry_type1", "1");
                                                intent.putExtra("mec_id", orgId);
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.equals("serOrder")) {
                                                Intent intent = new Intent(LoginActivity.this, MyOrderActivity.class);
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.equals("insOrder")) {
                                                Intent intent = new Intent(LoginActivity.this, MyOrderActivity.class);
                                                intent.putExtra("ins_detail_from", "ins_detail_from");
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.equals("inqOrder")) {
                                                Intent intent = new Intent(LoginActivity.this, MyInquiryActivity.class);
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.equals("shopCart")) {
                                                Intent intent = new Intent(LoginActivity.this, ShoppingCartActivity.class);
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.equals("vipRecharge")) {
                                                Intent intent = new Intent(LoginActivity.this, VipRenewActivity.class);
                                                startActivity(intent);
                                            }
                                            // The payload after "live" is decoded by Gson into a
                                            // LiveItemBean and passed to LiveListActivity as an
                                            // extra.
                                            if (mLoginFrom.startsWith("live")) {
                                                String jsonStr = mLoginFrom.substring("live".length());
                                                LiveItemBean bean = new Gson().fromJson(jsonStr, LiveItemBean.class);
                                                Intent intent = new Intent(LoginActivity.this, LiveListActivity.class);
                                                intent.putExtra("live_bean", bean);
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.equals("bidSet")) {
                                                Intent intent = new Intent(LoginActivity.this, BusinessListActivity.class);
                                                startActivity(intent);
                                            }
                                            // The suffix must be an integer. homeLogin2 opens
                                            // MainActivity with home_tag 2, while a non-numeric
                                            // suffix throws NumberFormatException into the catch
                                            // block.
                                            if (mLoginFrom.startsWith("homeLogin")) {
                                                String jsonStr = mLoginFrom.substring("homeLogin".length());
                                                int tag = Integer.parseInt(jsonStr);
                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                intent.putExtra("home_tag", tag);
                                                startActivity(intent);
                                            }
                                            if (mLoginFrom.startsWith("followLogin")) {
                                                String jsonStr = mLoginFrom.substring("followLogin".length());
                                                int tag = Integer.parseInt(jsonStr);
                                                String tagLog = "tag======" + tag;
                                                Intent intent = new Intent(LoginActivity.this, LiveMallActivity.class);
                                                intent.putExtra("follow_tag", tag);
                                                startActivity(intent);
                                            }
                                            // Reopens the service detail screen with the id held
                                            // in SerDetailActivity.mSerId, then finishes the
                                            // activity referenced by instance if one is set.
                                            if (mLoginFrom.equals("serDetail")) {
                                                Intent intent = new Intent(LoginActivity.this, SerDetailActivity.class);
                                                intent.putExtra("ser_id", SerDetailActivity.mSerId);
                                                startActivity(intent);
                                                if (instance != null) {
                                                    instance.finish();
                                                }
                                            }
                                            if (mLoginFrom.equals("videoFollow")) {
                                                Intent intent = new Intent(LoginActivity.this, VideoActivity.class);
                                                intent.putExtra("live_banner", "live_banner_follow");
                                                startActivity(intent);
                                                if (VideoActivity.instance != null) {
                                                    VideoActivity.instance.finish();
                                                }
                                            }
                                            if (mLoginFrom.startsWith("RecInsDetail")) {
                                                String insId = mLoginFrom.substring("RecInsDetail".length());
                                                String insIdLog = "insId=========" + insId;
                                                Intent intent = new Intent(LoginActivity.this, NewInsDetailActivity.class);
                                                intent.putExtra("ins_id", insId);
                                                startActivity(intent);
                                                if (instance != null) {
                                                    instance.finish();
                                                }
                                            }
                                            // contains matches every homeLogin value, so
                                            // homeLogin3 both opens tab 3 above and calls
                                            // isNewMember here when MainActivity.instance is set.
                                            if ((mLoginFrom.equals("newReceive") || mLoginFrom.contains("homeLogin")) && MainActivity.instance != null) {
                                                MainActivity.instance.isNewMember();
                                            }

                                        } else {
                                            // With no login_from, the user goes to MainActivity
                                            // tab 4. NEW_TASK together with CLEAR_TASK replaces
                                            // the whole back stack.
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            intent.putExtra("home_tag", 4);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }


                                        // If the bridge WebView is live, it is told about the
                                        // login through notificationVueLogin; the returned value
                                        // is not used.
                                        if (LoadUrlActivity.mBridgeWv != null) {
                                            LoadUrlActivity.mBridgeWv.evaluateJavascript("javascript:notificationVueLogin()", new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String s) {
                                                    String resultLog = "s===========" + s;
                                                }
                                            });
                                        }

                                        // The stored push token is re-read and sent to the server,
                                        // now authorised with the new access token.
                                        GlobalVar.tx_push_token = Utils.readStringData(LoginActivity.this, "tx_push_token");
                                        updateCid(GlobalVar.tx_push_token);

                                        appUserInfo();

                                        // Closes the login screen once all follow-up requests have
                                        // been started; their callbacks still call runOnUiThread
                                        // on this activity.
                                        finish();

                                        break;
                                    case 501:
                                        ToastUtils.showShort(LoginActivity.this, getString(R.string.login_fail_tip501));
                                        break;
                                    case 601:
                                        isBannedDialog();
                                        break;
                                    case 600:
                                        ToastUtils.showShort(LoginActivity.this, msg);
                                        break;
                                }

                                // After any non-200 result on the SMS route, the code box is
                                // cleared. Its watcher then dims the next button, so a wrong code
                                // has to be typed again.
                                if (code != 200) {
                                    if (type.equals("sms_code")) {
                                        etSmsCode.setText("");
                                    }
                                }

                            } catch (Exception e) {
                                // If the failure came after the session was saved, the push id
                                // update and appUserInfo still run. Either way the screen is
                                // closed, and it shows the generic service-error toast only when
                                // the login had not completed.
                                if (loggedIn) {
                                    GlobalVar.tx_push_token = Utils.readStringData(LoginActivity.this, "tx_push_token");
                                    updateCid(GlobalVar.tx_push_token);
                                    appUserInfo();
                                } else {
                                    ToastUtils.showShort(LoginActivity.this, "服务异常");
                                }
                                finish();
                                String errorLog = "4------------" + e.getMessage();
                            }
                        }
                    });
                } else {
                    // A non-2xx status still has a body to release, so the response is closed
                    // before the toast is shown.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(LoginActivity.this, "服务异常");
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network-level failure is delegated to onRequestFailed with the no-network
                // message.
                onRequestFailed(R.string.no_network_tip1);
            }
        });
    }

    /**
     * Validates the single-page form and then chooses the grant. The validation order is:
     * non-empty phone, then phone format, then password or code depending on which field is
     * visible, then the agreement box.
     */
    public void loginCheck() {
        mAccount = mEtAccount.getText().toString().trim();
        mPwd = mEtPwd.getText().toString().trim();
        mCode = mEtCode.getText().toString().trim();
        //判断是否有输入内容
        if (TextUtils.isEmpty(mAccount)) {
            ToastUtils.showShort(this, getString(R.string.et_phone));
            return;
        }
        //判断手机号是否正确
        if (!Utils.isMobileNO(mAccount)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        // The visibility check makes the empty-password error apply only in password mode; in code
        // mode an empty password is ignored.
        if (TextUtils.isEmpty(mPwd) && mEtPwd.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort(this, getString(R.string.et_pwd));
            return;
        }
        if (TextUtils.isEmpty(mCode) && mEtCode.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_code));
            return;
        }
        // The code field's visibility decides the mode. In code mode an unchecked agreement only
        // shows a toast, while password mode opens the agreement dialog with type 2.
        if (mEtCode.getVisibility() == View.VISIBLE) {
            if (!ckCodeLogin.isChecked()) {
                ToastUtils.showShort(this, getString(R.string.login_tip));
                return;
            }
            login(mAccount, "", "sms_code", mCode);
        } else { //密码登录
            if (!ckCodeLogin.isChecked()) {
                loginAgreementTip(2);
                return;
            }
            login(mAccount, mPwd, "password", "");
        }
    }

    /**
     * Validates the cached mAccount, as set by the account watcher, before requesting an SMS code.
     * An unchecked agreement opens the dialog with type 1, whose agree button sends the request.
     */
    @SuppressLint("SetTextI18n")
    public void smsCodeCheck() {
        //判断是否有输入内容
        if (TextUtils.isEmpty(mAccount)) {
            ToastUtils.showShort(this, getString(R.string.et_phone));
            return;
        }
        //判断手机号是否正确
        if (!Utils.isMobileNO(mAccount)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        if (!ckCodeLogin.isChecked()) {
            loginAgreementTip(1);
            return;
        }
        getLoginSmsCode(mAccount);
    }

    /**
     * Toggles between code and password layouts. mTvCode's current text acts as the state: when it
     * reads the login-by-code string, the screen switches to code mode, otherwise to password
     * mode.
     */
    public void codeClick(View view) {
        // The login button is dimmed on every switch; the watchers enable it again once the
        // required fields of the new mode are filled.
        mTvLogin.setAlpha(0.5f);
        mTvLogin.setClickable(false);
        if (mTvCode.getText().toString().equals(getString(R.string.login_by_code))) {
            mTvCode.setText(getString(R.string.login_by_pwd));
            mTvLoginType.setText(getString(R.string.login_by_code));
            mEtPwd.setVisibility(View.GONE);
            rlPwdBg.setVisibility(View.GONE);
            mTvForget.setVisibility(View.GONE);
            mTvLoginByWx.setVisibility(View.VISIBLE);
            mTvCodeTip.setVisibility(View.VISIBLE);
            ckCodeLogin.setVisibility(View.VISIBLE);
            mTvLoginByOther.setText(getString(R.string.login_by_other));
            ckPwdLogin.setVisibility(View.GONE);
            mTvLoginByOther.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
            tvEtLine.setVisibility(View.VISIBLE);
            tvEtLine1.setVisibility(View.VISIBLE);
            tvGetSmsCode.setVisibility(View.VISIBLE);
            tvSmsLoginTip.setVisibility(View.VISIBLE);
            codeLoginXy();
        } else {
            mTvCode.setText(getString(R.string.login_by_code));
            mTvLoginType.setText(getString(R.string.login_by_pwd));
            // Clearing the password triggers its watcher, which sets mPwd to empty and keeps the
            // login button dimmed until a new password is typed.
            mEtPwd.setText("");
            mEtPwd.setVisibility(View.VISIBLE);
            rlPwdBg.setVisibility(View.VISIBLE);
            mTvForget.setVisibility(View.VISIBLE);
            mTvCodeTip.setVisibility(View.VISIBLE);
            ckCodeLogin.setVisibility(View.VISIBLE);
            mTvLoginByWx.setVisibility(View.GONE);
            mTvLoginByOther.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            tvGetSmsCode.setVisibility(View.GONE);
            tvSmsLoginTip.setVisibility(View.GONE);
            tvEtLine1.setVisibility(View.VISIBLE);
            pwdLoginXy();
        }
    }

    /**
     * Fetches a state value for WeChat auth. On code 200 the data string goes into
     * GlobalVar.login_state; HTTP errors, network failures and malformed JSON change nothing.
     */
    public void  getUserState() {
        RequestBody requestBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url("https://www.app-service.example/api/auth/oauth/wechat/state")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override //处理异步请求
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String str = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    GlobalVar.login_state = jsonObject.getString("data");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Sends a WeChat auth request with mLoginFrom as its state, so the post-login target travels
     * with the authorisation. The screen closes right after sending; if sending throws, it stays
     * open and a toast is shown.
     */
    public void wxLogin() {
        try {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = mLoginFrom;
            FinalUtils.wx_api.sendReq(req);
            finish();
        } catch (Exception e) {
            ToastUtils.showShort(LoginActivity.this, getString(R.string.wechat_exception));
        }
    }

    /**
     * Layout onClick entry for the password or code login button.
     */
    public void loginClick(View view) {
        loginCheck();
    }

    public void smsLoginClick(View view) {
        smsCodeCheck();
    }

    public void forgetClick(View view) {
        //启动忘记密码界面
        startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
    }

    /**
     * WeChat login requires the agreement box to be ticked; without it only a toast is shown.
     */
    public void loginbyWeChat(View view) {
        if (!ckCodeLogin.isChecked()) {
            ToastUtils.showShort(this, getString(R.string.login_tip));
            return;
        }
        wxLogin();
    }

    /**
     * Posts the push client id as androidCid with the current bearer token. The reply is parsed
     * but nothing is done with it, and network failures are ignored.
     */
    @Override
    public void updateCid(String cid) {
        RequestBody requestBody = new FormBody.Builder()
                .add("androidCid", cid)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", "Bearer " + GlobalVar.login_token)
                .url("https://www.app-service.example/api/user/member/update/cid")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override //处理异步请求
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String str = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Second step of the IM chain. It stores the returned user id in GlobalVar and MMKV and then
     * calls imLogin. A non-200 code stops the chain silently.
     */
    @Override
    public void getImUserId() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/live/tim/userid")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String str = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                if (jsonObject.optInt("code") == 200) {
                                    GlobalVar.user_im_id = jsonObject.optString("data");
                                    TencentMmkvUtil.newInstance().setString("user_im_id", GlobalVar.user_im_id);
                                    imLogin();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * First step of the IM chain. It keeps the returned signature in GlobalVar.imUserSig, but does
     * not persist it, and then requests the IM user id.
     */
    @Override
    public void getImUsrSign() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Bearer " + GlobalVar.login_token)
                .url("https://www.app-service.example/api/live/tim/usersig")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String str = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                if (jsonObject.optInt("code") == 200) {
                                    GlobalVar.imUserSig = jsonObject.optString("data");
                                    getImUserId();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * The countdown is cancelled here so that it does not keep ticking into tvSmsCodeSend after
     * the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }

    /**
     * The back key steps back from SMS step two to step one and resets the timer and code box;
     * from any other state it closes the screen. Returning true stops the default back handling in
     * both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (llCodeLoginStep2.getVisibility() == View.VISIBLE) {
                llCodeLoginStep2.setVisibility(View.GONE);
                llCodeLoginStep1.setVisibility(View.VISIBLE);
                try {
                    if (countdown != null) {
                        countdown.cancel();
                        // cancel alone leaves the resend label frozen on its last count, so
                        // onFinish is called to make it clickable again.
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
     * Handles the views wired with setOnClickListener in init; ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ifv_back:
                finish();
                break;
            case R.id.tv_login_phone_clear:
                mEtAccount.setText("");
                break;
            case R.id.tv_pwd_clear:
                // The shared clear button empties whichever of the password or code field is
                // currently shown.
                if (mEtPwd.getVisibility() == View.VISIBLE) {
                    mEtPwd.setText("");
                } else {
                    mEtCode.setText("");
                }
                break;
            case R.id.tv_sms_code:
                // Unlike smsCodeCheck, this re-reads the account field and checks it, and it does
                // not look at the agreement box.
                mAccount = mEtAccount.getText().toString().trim();
                if (TextUtils.isEmpty(mAccount)) {
                    ToastUtils.showShort(this, getString(R.string.et_phone));
                    return;
                }
                if (!Utils.isMobileNO(mAccount)) { //判断手机号是否正确
                    ToastUtils.showShort(this, getString(R.string.error_phone));
                    return;
                }
                getLoginSmsCode(mAccount);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a centred dialog that asks the user to accept the agreement. type 1 continues with an
     * SMS code request; any other value continues with a password login using the cached mAccount
     * and mPwd.
     */
    public void loginAgreementTip(int type) {
        // A new dialog is built on each call and stored in mAgreementDialog, replacing the
        // reference to any earlier one.
        mAgreementDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_login_agreement_dialog, null);
        mAgreementDialog.setContentView(view);
        Window dialogWindow = mAgreementDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindowManager().getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);
        TextView dialogLoginTip = view.findViewById(R.id.tvLoginTip);
        pwdLoginDialogXy(dialogLoginTip);
        TextView dialogLoginCancel = view.findViewById(R.id.tvLoginCancel);
        dialogLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling unticks the agreement box, so the next attempt brings up the prompt
                // again.
                ckCodeLogin.setChecked(false);
                mAgreementDialog.dismiss();
            }
        });
        TextView dialogLoginAgree = view.findViewById(R.id.tvLoginAgree);
        dialogLoginAgree.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Agreeing carries on with the action that was blocked and then ticks the
                // agreement box, so later attempts skip the dialog.
                if (type == 1) {
                    tvCodePhoneNum.setText(getString(R.string.login_sms_code_tip) + mAccount);
                    getLoginSmsCode(mAccount);
                } else {
                    login(mAccount, mPwd, "password", "");
                }
                ckCodeLogin.setChecked(true);
                mAgreementDialog.dismiss();
            }
        });
        mAgreementDialog.setCancelable(true);
        mAgreementDialog.show();
    }

    /**
     * Requests an SMS code for the given number. Only a code 200 reply moves the UI to step two
     * and starts the resend timer; other replies show the server message or a default failure
     * message.
     */
    public void getLoginSmsCode(String account) {
        RequestBody requestBody = new FormBody.Builder()
                .add("mobile", account)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .url("https://www.app-service.example/api/user/pub/member/code")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override //处理异步请求
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String str = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                int codeResult = jsonObject.getInt("code");
                                String msg = jsonObject.optString("msg");
                                if (codeResult == 200) {
                                    // Any running timer is cancelled before being replaced, so two
                                    // timers never update the resend label at the same time.
                                    if (countdown != null) countdown.cancel();
                                    countdown = new Countdown(60 * 1000, 1000);
                                    countdown.start();
                                    // The switch to step two happens only after the server accepts
                                    // the request, so a failed request leaves the user on the
                                    // phone-number step.
                                    llCodeLoginStep1.setVisibility(View.GONE);
                                    llCodeLoginStep2.setVisibility(View.VISIBLE);
                                    tvCodePhoneNum.setText(getString(R.string.login_sms_code_tip) + mAccount);
                                    ToastUtils.showShort(LoginActivity.this, getString(R.string.sms_code_success));
                                } else {
                                    // A non-empty server msg takes priority over the generic
                                    // failure text.
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(LoginActivity.this, msg);
                                    } else {
                                        ToastUtils.showShort(LoginActivity.this, getString(R.string.sms_code_fail));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Error statuses release the body and show the generic failure text on the UI
                    // thread.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(LoginActivity.this, getString(R.string.sms_code_fail));
                        }
                    });
                }
            }

            // Network failures for the code request are ignored and show no message.
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Resend timer for the SMS step. As an inner class it updates the outer activity's
     * tvSmsCodeSend directly, and it must therefore be created on the UI thread.
     */
    public class Countdown extends CountDownTimer {

        /**
         * The constructor locks the resend label right away, before start is called, so it cannot
         * be tapped while the new timer is being set up.
         */
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tvSmsCodeSend.setClickable(false);
            tvSmsCodeSend.setText(getString(R.string.text_register_vercode_tips1));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            // Remaining milliseconds are divided down to whole seconds. For example, 59,400 ms
            // shows 59, and the last tick can show 0 or 1 before onFinish runs.
            long millisUntilSecond = millisUntilFinished / 1000;
            tvSmsCodeSend.setText(millisUntilSecond + getString(R.string.login_sms_code_tip1));
        }

        /**
         * Runs when the 60 seconds run out, and is also called by hand after cancel, to make
         * resending possible again.
         */
        @Override
        public void onFinish() {
            tvSmsCodeSend.setClickable(true);
            tvSmsCodeSend.setText(getString(R.string.login_sms_code_tip2));
        }
    }

}
