/*
 * Runs a three-step change of the signed-in username. The first step verifies a code sent to the
 * current number, the second checks a new 11-character number, and the third verifies a code sent
 * to that new number. Text watchers on the three inputs drive each step: a complete entry fires an
 * OkHttp POST whose callback hops to the UI thread and, on code 200, reveals the next step's
 * layout. The fields mSmsCode, mNewAccount and mNewSmsCode mirror the inputs and feed later
 * requests. Two CountDownTimer subclasses lock the "get code" labels for 60 seconds after each
 * send.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AccountUpdateActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.llStep1)
    public LinearLayout llStep1;
    @BindView(R.id.tvStep1Tip)
    public TextView tvStep1Tip;
    @BindView(R.id.etSmsCode)
    public EditText etSmsCode;
    @BindView(R.id.imgStep1Clear)
    public ImageView imgStep1Clear;
    @BindView(R.id.tvGetSmsCode)
    public TextView tvGetSmsCode;
    @BindView(R.id.tvStep1Tip1)
    public TextView tvStep1Tip1;
    @BindView(R.id.rlStep1Next)
    public RelativeLayout rlStep1Next;
    @BindView(R.id.imgLoading)
    public ImageView imgLoading;
    @BindView(R.id.tvStepNext)
    public TextView tvStepNext;

    @BindView(R.id.llStep2)
    public LinearLayout llStep2;
    @BindView(R.id.etNewAccount)
    public EditText etNewAccount;
    @BindView(R.id.imgStep2Clear)
    public ImageView imgStep2Clear;
    @BindView(R.id.tvStep2Next)
    public TextView tvStep2Next;
    @BindView(R.id.rlStep2Next)
    public RelativeLayout rlStep2Next;
    @BindView(R.id.imgLoading2)
    public ImageView imgLoading2;

    @BindView(R.id.llStep3)
    public LinearLayout llStep3;
    @BindView(R.id.tvStep3Tip)
    public TextView tvStep3Tip;
    @BindView(R.id.etSmsCode3)
    public EditText etSmsCode3;
    @BindView(R.id.imgStep3Clear)
    public ImageView imgStep3Clear;
    @BindView(R.id.tvGetSmsCode3)
    public TextView tvGetSmsCode3;
    @BindView(R.id.rlStep3Next)
    public RelativeLayout rlStep3Next;
    @BindView(R.id.tvStepDone)
    public TextView tvStepDone;
    @BindView(R.id.imgLoading3)
    public ImageView imgLoading3;

    /**
     * Timer for the step-1 label. It stays null when GlobalVar.user_name is empty at init, and the
     * cancel calls on it sit inside try blocks.
     */
    public Countdown mCountDown;
    public NewCountdown mNewCountDown;

    /**
     * Trimmed input text, rewritten by each watcher on every edit and reset to "" by the clear and
     * failure paths; mNewAccount is also the target number for the step-3 code.
     */
    public String mSmsCode = "";
    public String mNewAccount = "";
    public String mNewSmsCode = "";

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tvGetSmsCode)
    public void tvGetSmsCode() {
        // The label reads tips2 only after Countdown.onFinish runs, so taps while the countdown
        // shows tips1 or the seconds text do nothing.
        if (tvGetSmsCode.getText().equals(getString(R.string.text_register_vercode_tips2))) {
            sendSmsCode(1);
        }
    }

    @OnClick(R.id.rlStep1Next)
    public void rlStep1Next() {
    }

    @OnClick(R.id.rlStep2Next)
    public void rlStep2Next() {
    }

    @OnClick(R.id.tvStepDone)
    public void tvStepDone() {
    }

    @OnClick(R.id.imgStep1Clear)
    public void imgStep1Clear() {
        editContentClear(1);
    }

    @OnClick(R.id.imgStep2Clear)
    public void imgStep2Clear() {
        editContentClear(2);
    }

    @OnClick(R.id.imgStep3Clear)
    public void imgStep3Clear() {
        editContentClear(3);
    }

    @OnClick(R.id.tvGetSmsCode3)
    public void tvGetSmsCode3() {
        // Type 2 makes sendSmsCode send to mNewAccount rather than the current username.
        if (tvGetSmsCode3.getText().equals(getString(R.string.text_register_vercode_tips2))) {
            sendSmsCode(2);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void accountInit() {
        tvTitle.setText(getString(R.string.phone_num_update_tip3));
        tvStep1Tip.setText(getString(R.string.account_update_tip1) + GlobalVar.user_name + getString(R.string.account_update_tip2));
        // mNewAccount is still "" here, so this tip lacks a number until step3Done sets the text
        // again.
        tvStep3Tip.setText(getString(R.string.account_update_tip1) + mNewAccount + getString(R.string.account_update_tip2));
        tvStep1Tip1.setText(getString(R.string.account_update_tip4) + GlobalVar.jcbPhoneNum);

        // The same image is loaded into all three loading views; only imgLoading is toggled by a
        // watcher.
        Glide.with(this).load(R.mipmap.account_up_next).into(imgLoading);
        Glide.with(this).load(R.mipmap.account_up_next).into(imgLoading2);
        Glide.with(this).load(R.mipmap.account_up_next).into(imgLoading3);

        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText("") in the clear and failure paths also fires this callback, which lands
                // in the dimmed branch because the text is empty.
                mSmsCode = s.toString().trim();
                // The dimmed branch runs unless Utils.isNotEmptyStr returns true and the code is
                // exactly 6 characters. Only the other branch sends a request.
                if (!Utils.isNotEmptyStr(mSmsCode) || !(mSmsCode.length() == 6)) {
                    rlStep1Next.setAlpha(0.5f);
                    imgStep1Clear.setVisibility(View.GONE);
                    imgLoading.setVisibility(View.GONE);
                    tvStepNext.setVisibility(View.VISIBLE);
                } else {
                    rlStep1Next.setAlpha(1);
                    imgStep1Clear.setVisibility(View.VISIBLE);
                    imgLoading.setVisibility(View.VISIBLE);
                    tvStepNext.setVisibility(View.GONE);
                    // A request goes out each time the text becomes exactly six characters, so
                    // deleting and retyping the sixth digit sends the check again.
                    accountUpdateCheck(1, GlobalVar.user_name, mSmsCode);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        etNewAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNewAccount = s.toString().trim();
                // Length is only a first filter: an 11-character entry still has to pass
                // Utils.isMobileNO inside step2Check before anything is sent.
                if (!Utils.isNotEmptyStr(mNewAccount) || !(mNewAccount.length() == 11)) {
                    rlStep2Next.setAlpha(0.5f);
                    imgStep2Clear.setVisibility(View.GONE);
                } else {
                    rlStep2Next.setAlpha(1);
                    imgStep2Clear.setVisibility(View.VISIBLE);
                    step2Check();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        etSmsCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNewSmsCode = s.toString().trim();
                if (!Utils.isNotEmptyStr(mNewSmsCode) || !(mNewSmsCode.length() == 6)) {
                    rlStep3Next.setAlpha(0.5f);
                    imgStep3Clear.setVisibility(View.GONE);
                } else {
                    rlStep3Next.setAlpha(1);
                    imgStep3Clear.setVisibility(View.VISIBLE);
                    // Step 2 of the update call commits the change, sending the new number with
                    // the code it received.
                    accountUpdateCheck(2, mNewAccount, mNewSmsCode);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The countdown starts right away, before the send result is known; a successful
        // getSmsCode replaces it with a fresh one.
        if (Utils.isNotEmptyStr(GlobalVar.user_name)) {
            getSmsCode(GlobalVar.user_name, 1);
            mCountDown = new Countdown(60 * 1000, 1000);
            mCountDown.start();
        }
    }

    public void step1Check() {
        try {
            llStep1.setVisibility(View.GONE);
            llStep2.setVisibility(View.VISIBLE);

            // CountDownTimer.cancel does not invoke onFinish, so it is called by hand to restore
            // the tips2 text and make the label clickable again.
            mCountDown.cancel();
            mCountDown.onFinish();

        } catch (Exception e) {
        }
    }

    /**
     * Runs automatically once the new number reaches 11 characters; the empty check comes first,
     * so an empty entry never reaches isMobileNO.
     */
    public void step2Check() {
        if (TextUtils.isEmpty(mNewAccount)) {
            ToastUtils.showShort(this, getString(R.string.inq_rel_chose_phone));
            return;
        }
        if (!Utils.isMobileNO(mNewAccount)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        // Reached only when both checks pass; the server reply decides whether step 3 opens.
        newAccountUpdate(mNewAccount);
    }

    public void step3Done() {
        try {
            llStep2.setVisibility(View.GONE);
            llStep3.setVisibility(View.VISIBLE);
            // The tip is rebuilt here because mNewAccount was empty when accountInit first set it.
            tvStep3Tip.setText(getString(R.string.account_update_tip1) + mNewAccount + getString(R.string.account_update_tip2));
            // Unlike step 1, no timer is started here; NewCountdown begins only after the send
            // reports code 200.
            getSmsCode(mNewAccount, 2);
        } catch (Exception e) {
        }
    }

    /**
     * Type 1, 2 and 3 map to the step-1 code, the new number and the step-3 code; any other value
     * does nothing.
     */
    public void editContentClear(int type) {
        switch (type) {
            case 1:
                try {
                    mSmsCode = "";
                    etSmsCode.setText("");

                    // Clearing the step-1 code also stops its timer and re-enables the get-code
                    // label, so a new code can be requested at once.
                    mCountDown.cancel();
                    mCountDown.onFinish();

                }catch (Exception e){
                }
                break;
            case 2:
                try {
                    mNewAccount = "";
                    etNewAccount.setText("");
                }catch (Exception e){
                }
                break;
            case 3:
                try {
                    mNewSmsCode = "";
                    etSmsCode3.setText("");

                    // Same as the step-1 case, but for the step-3 timer and label.
                    mNewCountDown.cancel();
                    mNewCountDown.onFinish();

                }catch (Exception e){
                }
                break;
        }
    }

    /**
     * Posts the number to the code endpoint. Type 1 restarts mCountDown and type 2 starts
     * mNewCountDown on success; any other reply code clears that step's input and shows a toast. A
     * network failure does nothing, and a non-2xx response is only closed.
     */
    public void getSmsCode(String mobile, final int type) {

        FormBody form = new FormBody
                .Builder()
                .add("mobile", mobile)
                .build();

        final Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .url("https://www.app.example/api/user/pub/member/code")
                .post(form)
                .build();

        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // string() reads the whole body on the OkHttp thread; only the parsed result
                    // is handled on the UI thread, because views may not be touched from the
                    // network thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.optString("msg");

                                if (code == 200) {
                                    try {
                                        if (type == 1) {
                                            // The running timer is cancelled before it is
                                            // replaced, so two step-1 timers never tick on the
                                            // same label.
                                            if (mCountDown != null) {
                                                mCountDown.cancel();
                                            }
                                            // The Countdown constructor itself makes the label
                                            // unclickable and sets the tips1 text.
                                            mCountDown = new Countdown(60 * 1000, 1000);
                                            mCountDown.start();
                                        } else{
                                            mNewCountDown = new NewCountdown(60 * 1000, 1000);
                                            mNewCountDown.start();
                                        }
                                    } catch (Exception e) {
                                    }
                                    ToastUtils.showShort(AccountUpdateActivity.this, getString(R.string.sms_code_success));

                                }else {

                                    if (type == 1) {
                                        mSmsCode = "";
                                        // Emptying the field makes its watcher dim the next
                                        // button, so the user must retype a code.
                                        etSmsCode.setText("");
                                    }else if (type == 2) {
                                        mNewSmsCode = "";
                                        etSmsCode3.setText("");
                                    }

                                    // The server msg is shown only when Utils.isNotEmptyStr(msg)
                                    // returns true. Otherwise the fixed sms_code_fail text is
                                    // shown.
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(AccountUpdateActivity.this, msg);
                                    }else {
                                        ToastUtils.showShort(AccountUpdateActivity.this, getString(R.string.sms_code_fail));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // On the successful path string() consumes the body; this branch closes the
                    // response instead.
                    response.close();
                }
            }
        });
    }

    /**
     * Step 1 sends the current username with its code to verify ownership; step 2 sends the new
     * username with its code to commit the change. The bearer prefix and login token are joined
     * into the Authorization header.
     */
    public void accountUpdateCheck(final int step, String username, String code) {

        FormBody form = new FormBody
                .Builder()
                .add("step", String.valueOf(step))
                .add("username", username)
                .add("code", code)
                .build();

        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.app.example/api/user/member/update/username")
                .post(form)
                .build();

        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.optString("msg");

                                if (code == 200) {
                                    switch (step) {
                                        case 1:
                                            // step1Check hides step 1, shows step 2 and resets the
                                            // step-1 timer label.
                                            step1Check();
                                            break;
                                        case 2:
                                            // After the change, any open SettingActivity is closed
                                            // and MainActivity is started before
                                            // Utils.clearLoginInfo runs and the success toast
                                            // appears.
                                            if (SettingActivity.instance != null) {
                                                SettingActivity.instance.finish();
                                            }
                                            startActivity(new Intent(AccountUpdateActivity.this, MainActivity.class));
                                            Utils.clearLoginInfo(AccountUpdateActivity.this, 1);
                                            ToastUtils.showShort(AccountUpdateActivity.this, getString(R.string.account_update_tip7));
                                            break;
                                    }

                                }else {
                                    // Unlike getSmsCode, a non-200 reply with an empty msg shows
                                    // no toast at all.
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(AccountUpdateActivity.this, msg);
                                    }

                                    // The failing step's code input is emptied; its watcher then
                                    // dims the button, so the same wrong code is not resent until
                                    // it is typed again.
                                    switch (step) {
                                        case 1:
                                            mSmsCode = "";
                                            etSmsCode.setText("");
                                            break;
                                        case 2:
                                            mNewSmsCode = "";
                                            etSmsCode3.setText("");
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
     * Asks the server whether the new username can be used. Code 200 opens step 3, 501 shows the
     * account_update_tip6 toast, and any other code shows nothing.
     */
    public void newAccountUpdate(final String username) {

        FormBody form = new FormBody
                .Builder()
                .add("username", username)
                .build();

        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.app.example/api/user/member/username/check")
                .post(form)
                .build();

        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.optString("msg");

                                if (code == 200) {
                                    step3Done();

                                }else if (code == 501) {
                                    ToastUtils.showShort(AccountUpdateActivity.this, getString(R.string.account_update_tip6));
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

    public void sendSmsCode(int type) {
        // The guard checks the current username even for type 2, so the step-3 resend is also
        // refused when it is empty.
        if (TextUtils.isEmpty(GlobalVar.user_name)) {
            ToastUtils.showShort(this, getString(R.string.account_update_tip0));
            return;
        }
        // Type 2 sends to mNewAccount; every other value sends to GlobalVar.user_name.
        getSmsCode(type == 2 ? mNewAccount : GlobalVar.user_name, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_update);
        // Binding must come before accountInit, which reads every bound view.
        unbinder = ButterKnife.bind(this);

        accountInit();
    }

    /**
     * Drives the step-1 label: the constructor locks it with tips1, onTick shows the remaining
     * seconds, and onFinish unlocks it with the tips2 text that the click handler checks for.
     */
    public class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            try {
                tvGetSmsCode.setClickable(false);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips1));
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                tvGetSmsCode.setClickable(true);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips2));
            } catch (Exception e) {
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates, so 59,500 ms left shows 59 followed by the tips3
                // suffix.
                long j = millisUntilFinished / 1000;
                tvGetSmsCode.setText(j + getString(R.string.text_register_vercode_tips3));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same lock, tick and unlock cycle as Countdown, applied to the step-3 label tvGetSmsCode3.
     */
    public class NewCountdown extends CountDownTimer {

        public NewCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            try {
                tvGetSmsCode3.setClickable(false);
                tvGetSmsCode3.setText(getString(R.string.text_register_vercode_tips1));
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                tvGetSmsCode3.setClickable(true);
                tvGetSmsCode3.setText(getString(R.string.text_register_vercode_tips2));
            } catch (Exception e) {
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                long j = millisUntilFinished / 1000;
                tvGetSmsCode3.setText(j + getString(R.string.text_register_vercode_tips3));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling stops further ticks from writing to views after the activity is
            // destroyed, and onFinish puts each label back to its tips2 state.
            mCountDown.cancel();
            mCountDown.onFinish();
            mNewCountDown.cancel();
            mNewCountDown.onFinish();
        } catch (Exception e) {
        }
    }
}
