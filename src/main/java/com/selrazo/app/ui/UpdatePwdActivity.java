/*
 * Resets the login password through an SMS code. pwdInit finds the views and, when a user name is
 * known, fills in and locks the phone field. Requesting a code validates the phone, posts it, and
 * on success starts a 60-second Countdown that disables and relabels the code button. Submitting
 * runs pwdCheck, which validates the code and both password fields. updatePwd then posts the
 * phone, the code and the password passed through Utils.MD5, and on success closes the settings
 * screen and clears login info.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity {

    /**
     * Inputs for the phone, the new password, its confirmation and the SMS code, all found in
     * pwdInit.
     */
    public EditText mEtPhone,mEtNew,mEtNewCom,mEtCode;
    public TextView mTvGetCode;
    public String mSmsCode,mPhone,mNewPwd,mNewCom;
    /**
     * Holds the running timer so that a new code request can cancel it first.
     */
    public Countdown mCountdown;

    /**
     * An inner class so it can reach mTvGetCode, which pwdInit must have set before a Countdown is
     * constructed.
     */
    public class Countdown extends CountDownTimer{

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Blocking clicks as soon as the timer is created stops repeat code requests during
            // the wait; onFinish enables them again.
            mTvGetCode.setClickable(false);
            mTvGetCode.setText(getString(R.string.text_register_vercode_tips1));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59500 ms left shows as 59.
            long second = millisUntilFinished/1000;
            mTvGetCode.setText(second + getString(R.string.text_register_vercode_tips3));
        }

        @Override
        public void onFinish() {
            mTvGetCode.setClickable(true);
            mTvGetCode.setText(getString(R.string.text_register_vercode_tips2));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        pwdInit();
    }

    public void pwdInit(){
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.setting_reset_pwd));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mEtPhone = findViewById(R.id.et_update_phone);
        mEtCode = findViewById(R.id.et_update_pwd_code);
        mEtNew = findViewById(R.id.et_update_new_pwd);
        mEtNewCom = findViewById(R.id.et_update_pwd_confirm);
        mTvGetCode = findViewById(R.id.tv_update_pwd_sms_code);
        // With a known user name the phone is filled in and made neither focusable nor clickable;
        // otherwise the field stays editable and shows a hint.
        if(!TextUtils.isEmpty(GlobalVar.user_name)&&!"".equals(GlobalVar.user_name)){
            mEtPhone.setText(GlobalVar.user_name);
            mEtPhone.setFocusable(false);
            mEtPhone.setClickable(false);
        }else{
            mEtPhone.setFocusable(true);
            mEtPhone.setClickable(true);
            mEtPhone.setHint(getString(R.string.et_phone));
        }
    }

    public void pwdCheck(){
        // All four values are trimmed, so surrounding spaces neither count toward the length nor
        // make the passwords differ.
        mPhone = mEtPhone.getText().toString().trim();
        mSmsCode = mEtCode.getText().toString().trim();
        mNewPwd = mEtNew.getText().toString().trim();
        mNewCom = mEtNewCom.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one toast shows: code,
        // new password, confirmation, then the match.
        if(!Utils.isNotEmptyStr(mSmsCode)){
            ToastUtils.showShort(UpdatePwdActivity.this,getString(R.string.et_pwd_code));
            return;
        }
        if(!Utils.isNotEmptyStr(mNewPwd)){
            ToastUtils.showShort(UpdatePwdActivity.this,getString(R.string.update_pwd_new_hint));
            return;
        }else{
            // A password shorter than six characters, or one rejected by Utils.wordsFilter1, is
            // refused; e.g. a five-character entry fails here.
            if(mNewPwd.length()<6||!Utils.wordsFilter1(mNewPwd)){
                ToastUtils.showShort(UpdatePwdActivity.this,getString(R.string.update_pwd_new_tip));
                return;
            }
        }
        if(!Utils.isNotEmptyStr(mNewCom)){
            ToastUtils.showShort(UpdatePwdActivity.this,getString(R.string.update_pwd_new_confirm_hint));
            return;
        }else{
            if(mNewCom.length()<6||!Utils.wordsFilter1(mNewPwd)){
                ToastUtils.showShort(UpdatePwdActivity.this,getString(R.string.update_pwd_new_tip));
                return;
            }
        }
        // Compared after trimming, so the two entries must match exactly apart from outer spaces.
        if(!mNewPwd.equals(mNewCom)){
            ToastUtils.showShort(UpdatePwdActivity.this,getString(R.string.et_pwd_different));
            return;
        }
        updatePwd(mPhone,mSmsCode,mNewPwd);
    }


    //获取短信验证码
    public void pwdGetCodeClick(View view){
        mPhone = mEtPhone.getText().toString().trim();
        // An empty phone stops here, before the format check in Utils.isMobileNO.
        if(TextUtils.isEmpty(mPhone)){
            ToastUtils.showShort(UpdatePwdActivity.this,getString(R.string.et_phone));
            return;
        }
        if(!Utils.isMobileNO(mPhone)){
            ToastUtils.showShort(UpdatePwdActivity.this,getString(R.string.error_phone));
            return;
        }
        getPwdSmsCode(mPhone);
    }

    //重置登录密码
    public void updatePwd(String phone,String code,String pwd){
        FormBody body = new FormBody.Builder()
                .add("username",phone)
                .add("phoneCode",code)
                .add("password", Utils.MD5(pwd))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization",GlobalVar.bearer+GlobalVar.login_token)
                .url("https://app.example/api/user/member/password")
                .post(body)
                .build();
        // Callbacks run on an OkHttp thread, and the reply is parsed and shown on the UI thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String result = response.body().string();
                    UpdatePwdActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                JSONObject obj = new JSONObject(result);
                                // getInt throws when code is missing, which the catch prints
                                // without any toast; a missing msg becomes an empty string.
                                int code = obj.getInt("code");
                                String msg = obj.optString("msg");
                                if(code == 200){
                                    ToastUtils.showShort(UpdatePwdActivity.this, getString(R.string.pwd_reset_success));
                                    // The settings screen is closed only if its static instance is
                                    // set.
                                    if(SettingActivity.instance!=null){
                                        SettingActivity.instance.finish();
                                    }
                                    // Runs only after a code 200 reply, once the settings screen
                                    // has been closed.
                                    Utils.clearLoginInfo(UpdatePwdActivity.this,1);
                                }else{
                                    ToastUtils.showShort(UpdatePwdActivity.this, msg);
                                }
                            }catch(Exception e){
                                e.printStackTrace();

                            }
                        }
                    });
                }else{
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /**
     * Has the single-View signature of a click handler and only hands off to pwdCheck.
     */
    public void updatePwdClick(View view){
        pwdCheck();
    }


    //获取短信验证码
    public void getPwdSmsCode(String phone){
        FormBody body = new FormBody.Builder()
                .add("mobile",phone)
                .build();
        // Unlike updatePwd, this request carries no Authorization header.
        Request request = new Request.Builder()
                .url("https://app.example/api/user/pub/member/code")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.sms_code_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String result = response.body().string();
                    UpdatePwdActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                JSONObject obj = new JSONObject(result);
                                int code = obj.getInt("code");
                                String msg = obj.optString("msg");
                                if(code == 200){
                                    // Cancelling any running timer first keeps two timers from
                                    // writing the button label at once.
                                    if (mCountdown != null) mCountdown.cancel();
                                    // 60000 ms with a 1000 ms interval gives a one-minute lockout
                                    // with one label update per second.
                                    mCountdown = new Countdown(60000L,1000L);
                                    mCountdown.start();
                                    ToastUtils.showShort(UpdatePwdActivity.this, getString(R.string.sms_code_success));
                                }else{
                                    // Shows the server's msg when there is one, and the generic
                                    // failure text otherwise.
                                    if (Utils.isNotEmptyStr(msg)){
                                        ToastUtils.showShort(UpdatePwdActivity.this, msg);
                                    }else{
                                        ToastUtils.showShort(UpdatePwdActivity.this, getString(R.string.sms_code_fail));
                                    }
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                }else{
                    // The unread body is closed on a non-2xx reply so the connection is released.
                    response.close();
                    onRequestFailed(R.string.sms_code_fail);
                }
            }
        });
    }




}
