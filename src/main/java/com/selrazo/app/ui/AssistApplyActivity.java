/*
 * Runs a form that applies for a coupon under a chosen project. It loads the project list, looks
 * up merchant details once a 16-character code is typed, requests an SMS code and then submits.
 * Each server call is an OkHttp POST to a fixed URL with a bearer token built from GlobalVar,
 * enqueued on JCBApplication.client. Responses arrive on a worker thread and switch to
 * runOnUiThread before touching views. mProjectId is the shared state: the project list sets it to
 * the first entry, a pick in the type dialog replaces it, and the lookup, SMS and submit requests
 * all send it.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.AssistBean;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请助农券
 */

public class AssistApplyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.tvApplySubmit)
    TextView tvApplySubmit;//提交
    @BindView(R.id.etAssistNum)
    EditText   etAssistNum;//中奖码或者用户码
    @BindView(R.id.tvAssistType)
    TextView   tvAssistType;//用户码类别
    @BindView(R.id.etSmsCode)
    EditText   etSmsCode;//验证码
    @BindView(R.id.rlShopInfo)
    RelativeLayout rlShopInfo;//商家信息
    @BindView(R.id.tvShopName)
    TextView tvShopName;//商家名称
    @BindView(R.id.tvAssistAmount)
    TextView tvAssistAmount;//金额
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;//获取验证码
    @BindView(R.id.tvCodePhone)
    TextView tvCodePhone;//验证码接收手机号

    /**
     * Reassigned to a fresh bean for each project parsed in getAssistType, so after parsing it
     * refers to the last one.
     */
    private AssistBean mABean;
    /**
     * Projects in server order, appended by getAssistType; entry 0 is the default selection and
     * the type dialog builds one row per entry.
     */
    private List<AssistBean> mAssistData = new ArrayList<>();
    /**
     * Replaced by a newly built dialog each time the picker opens.
     */
    private Dialog          mTypeDialog;//类型选择窗口

    /**
     * mSmsCode and mAssistNum are re-read from the fields just before a request; mProjectId stays
     * empty until the project list arrives, and applySubmit and assistInfo refuse to proceed while
     * it is empty.
     */
    private String  mSmsCode, mProjectId,mAssistNum;
    /**
     * Set in assistInit; AssistApplyResultActivity reads it to decide whether to start a new form
     * or just close itself.
     */
    public @SuppressLint("StaticFieldLeak") static AssistApplyActivity  instance;//本页面实例
    /**
     * Kept so a later successful SMS request can cancel the running timer before starting another,
     * and so onDestroy can stop it.
     */
    private Countdown mCountDown;//验证码倒计时

    @OnClick(R.id.tv_back)
    public void tv_back() {this.finish();}

    @OnClick(R.id.tvApplySubmit)
    public void tvApplySubmit() { applySubmit();}

    @OnClick(R.id.rlAssistType)
    public void rlAssistType() {
        typeChoseView();//弹窗显示选择
    }

    @OnClick(R.id.tvGetSmsCode)
    public void tvGetSmsCode() { sendSmsCode();;}//获取验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_apply);
        // Binding must come before assistInit, which attaches watchers to the bound EditTexts and
        // writes to tv_title.
        unbinder = ButterKnife.bind(this);
        assistInit();
    }

    @SuppressLint("SetTextI18n")
    void assistInit() {
        instance = AssistApplyActivity.this;
        tv_title.setText(getString(R.string.assist_project_title));

        // Submit's look and clickability follow the SMS-code field. It is fully opaque and
        // clickable when Utils.isNotEmptyStr returns true for the text, and half transparent and
        // unclickable otherwise.
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Utils.isNotEmptyStr(s.toString())) {
                    tvApplySubmit.setAlpha(1f);
                    tvApplySubmit.setClickable(true);
                } else {
                    tvApplySubmit.setAlpha(0.5f);
                    tvApplySubmit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAssistNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String num = s.toString().trim();
                // Only a trimmed length of exactly 16 triggers the lookup; any other length hides
                // the merchant block. Deleting one character from a 16-character code therefore
                // hides the merchant shown for it, and each edit that lands back on 16 fires a new
                // request.
                if (num.length() == 16) {
                    assistInfo(num);//请求商家信息
                } else {
                    rlShopInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs last in setup; until its reply sets mProjectId, the lookup returns early and
        // applySubmit shows assist_shop_tip2 instead of submitting.
        getAssistType();//获取选择的类型默认显示之一
    }

    /**
     * 提交申请
     */
    void applySubmit() {
        String type = tvAssistType.getText().toString();
        mAssistNum = etAssistNum.getText().toString().trim();
        mSmsCode = etSmsCode.getText().toString().trim();

        // Checks run in order and only the first failing one toasts: code, then SMS code, then
        // project id. With code and SMS code filled but no project list loaded, the user sees
        // assist_shop_tip2 and no request is sent.
        if (!Utils.isNotEmptyStr(mAssistNum)) {
            ToastUtils.showShort(this, getString(R.string.assist_project_tip4));
        } else if (!Utils.isNotEmptyStr(mSmsCode)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_code));
        } else if (!Utils.isNotEmptyStr(mProjectId)) {
            ToastUtils.showShort(this, getString(R.string.assist_shop_tip2));
        } else {
            assistApply();
        }
    }

    /**
     * 获取助农项目类别
     */
    private void getAssistType() {
        // Dismissed when the request fails or any response arrives.
        Utils.showDialog(this);
        RequestBody formBody;
        // An empty form body makes this a POST with no fields.
        formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url("https://www.assist.example/api/help/pub/project/list")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, not the UI
        // thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful()) {
                    // The whole body is read here on the worker thread, and only the resulting
                    // string is handed to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // A parse error partway through keeps the beans already appended but
                            // skips the default selection, since that follows the loop.
                            try {
                                JSONObject json = new JSONObject(result);
                                // A null or missing data key, or an empty array, leaves
                                // mAssistData, the type label and mProjectId unchanged.
                                if (!json.isNull("data")) {
                                    JSONArray array = json.getJSONArray("data");
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject res = array.getJSONObject(i);
                                            mABean = new AssistBean();
                                            // optString yields an empty string for a missing key,
                                            // so an item without projectId becomes a bean with an
                                            // empty id.
                                            mABean.setAssistId(res.optString("projectId"));
                                            mABean.setAssistType(res.optString("projectName"));
                                            mAssistData.add(mABean);
                                        }
                                        //默认显示类号中的第一条类型
                                        tvAssistType.setText(mAssistData.get(0).getAssistType());
                                        mProjectId = mAssistData.get(0).getAssistId();//此处需要重新赋值
                                    }
                                }

                            } catch (Exception ignored) {}
                        }
                    });

                }
            }
        });
    }

    /**
     * 申请助农券
     */
    private void assistApply() {
        RequestBody formBody;
        // applySubmit filled and checked all three values just before calling this.
        formBody = new FormBody.Builder()
                .add("code", mSmsCode)
                .add("projectId", mProjectId)
                .add("userCode", mAssistNum)
                .build();
        Request request = new Request.Builder()
                .url("https://www.assist.example/api/help/user/check")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(AssistApplyActivity.this, getString(R.string.no_network_tip2));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and nothing is shown to the user.
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                // optInt yields 0 when code is missing or not a number, which
                                // falls into the failure branch.
                                int state = json.optInt("code");
                                String msg = json.optString("msg");
                                if (state == 200) {
                                    // On code 200 the result page opens and this form finishes, so
                                    // the back stack does not return to a filled form.
                                    startActivity(new Intent(AssistApplyActivity.this,AssistApplyResultActivity.class));
                                    finish();
                                } else {
                                    // Shows the server's msg or the fixed fail text, depending on
                                    // the isNotEmptyStr result for msg.
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(AssistApplyActivity.this, msg);
                                    } else {
                                        ToastUtils.showShort(AssistApplyActivity.this, getString(R.string.new_receives_fail1));
                                    }
                                }

                            } catch (Exception ignored) {}

                        }
                    });
                }
            }
        });
    }

    /**
     * 根据中奖码查询商家信息
     */
    private void assistInfo(final String num) {
        // No lookup is made unless this isNotEmptyStr check on mProjectId passes. A 16-character code
        // typed before the project list arrives requests nothing. Picking a type in the dialog is
        // the other path that calls the lookup.
        if (!Utils.isNotEmptyStr(mProjectId)) {return;}
        // The loading dialog is shown only after the mProjectId check, so the early return never
        // leaves a dialog without a callback to dismiss it.
        Utils.showDialog(this);
        RequestBody formBody;
        formBody = new FormBody.Builder()
                .add("projectId", mProjectId)
                .add("userCode", num)
                .build();
        Request request = new Request.Builder()
                .url("https://www.assist.example/api/help/user/check/info")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismisses the loading dialog shown above, whatever the HTTP status.
                Utils.dismissDialog();
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                int state = json.optInt("code");
                                String msg = json.optString("msg");
                                // Code 200 fills and shows the merchant block; that visibility is
                                // what later lets sendSmsCode proceed.
                                if (state == 200) {
                                    JSONObject res = json.getJSONObject("data");
                                    String merchantName = res.optString("merchantName");
                                    // optDouble yields NaN when couponMoney is missing. Adding a
                                    // double to a string uses its Java form, so 50 is shown as
                                    // "50.0" followed by bc_item_tip2.
                                    double money = res.optDouble("couponMoney");
                                    rlShopInfo.setVisibility(View.VISIBLE);
                                    tvShopName.setText(merchantName);
                                    tvAssistAmount.setText(money + getString(R.string.bc_item_tip2));
                                } else {
                                    // Any other code shows msg as given and hides the block, so
                                    // sendSmsCode refuses until a later lookup succeeds.
                                    ToastUtils.showShort(AssistApplyActivity.this, msg);
                                    rlShopInfo.setVisibility(View.GONE);
                                }

                            } catch (Exception ignored) {}

                        }
                    });
                }
            }
        });
    }

    /**
     * 选择项目类型
     */
    void typeChoseView() {
        mTypeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View pickView = View.inflate(this, R.layout.layout_assist_type_dialog, null);
        mTypeDialog.setContentView(pickView);
        Window window = mTypeDialog.getWindow();
        // Bottom gravity makes lay.y an offset from the bottom edge, so the sheet sits 10 px above
        // it and spans the display width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.y = 10;
        lay.width = getWindowManager().getDefaultDisplay().getWidth();//宽度与屏幕一致
        window.setAttributes(lay);

        TextView tvCancel = pickView.findViewById(R.id.tvAssistCancel);//取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {mTypeDialog.dismiss();}
        });
        LinearLayout llType = pickView.findViewById(R.id.llAssistType);//动态添加布局
        if (mAssistData != null) {
            if (llType != null) {
                // Emptying the container first means it ends up with exactly one row per entry in
                // mAssistData; with an empty list no rows are added.
                llType.removeAllViews();
            }
            for (int i = 0; i < mAssistData.size(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.layout_assist_item, null);
                TextView tvTitle = itemView.findViewById(R.id.tvItemAssistType);
                tvTitle.setText(mAssistData.get(i).getAssistType());
                llType.addView(itemView);
                // Copied into a final local so the anonymous listener captures this row's index.
                final int finalI = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAssistNum = mAssistData.get(finalI).getAssistNum();//券的编码
                        // Picking a row switches the project used by later lookups, SMS requests
                        // and submission.
                        mProjectId = mAssistData.get(finalI).getAssistId();//券的id
                        String info = "mAssistNum=====" + mAssistNum + "mProjectId====" + mProjectId;

                        tvAssistType.setText(mAssistData.get(finalI).getAssistType());
                        String num = etAssistNum.getText().toString().trim();
                        // If a full 16-character code is already typed, the lookup reruns against
                        // the new project, since the merchant shown was found under the previous
                        // one.
                        if (Utils.isNotEmptyStr(num) && num.length() == 16) {
                            assistInfo(num);//请求商家信息
                        }
                        mTypeDialog.dismiss();
                    }
                });
            }
        }
        // Lets the back key dismiss the sheet as well as the cancel row.
        mTypeDialog.setCancelable(true);
        mTypeDialog.show();
    }

    /**
     * 发送短信验证码
     */
    void sendSmsCode() {
        mAssistNum = etAssistNum.getText().toString().trim();

        // Requires a typed code and a visible merchant block. That block is made visible in one
        // place, a 200 lookup reply, and hidden when the code leaves 16 characters or a lookup
        // fails.
        if (!Utils.isNotEmptyStr(mAssistNum)) {
            ToastUtils.showShort(this, getString(R.string.assist_project_tip4));
        } else if (rlShopInfo.getVisibility() == View.GONE) {
            ToastUtils.showShort(this, getString(R.string.assist_shop_tip2));
        } else {
            getAssistSmsCode();
        }
    }

    /**
     * 获取助农券验证码
     */
    private void getAssistSmsCode() {
        RequestBody formBody;
        formBody = new FormBody.Builder()
                .add("projectId", mProjectId)
                .add("userCode", mAssistNum)
                .build();
        Request request = new Request.Builder()
                .url("https://www.assist.example/api/help/user/check/code")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(AssistApplyActivity.this, getString(R.string.sms_code_fail));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject reJson = new JSONObject(result);
                                // getInt throws on a missing or non-numeric code, which lands in
                                // the catch below, unlike the optInt used by the other handlers.
                                int state = reJson.getInt("code");
                                String msg = reJson.optString("msg");
                                if (state == 200) {
                                    // Cancelling the old timer first keeps two timers from writing
                                    // the button label at once; the new one runs 60000 ms and
                                    // ticks every 1000 ms.
                                    if (mCountDown != null) mCountDown.cancel();
                                    mCountDown = new Countdown(60 * 1000, 1000);
                                    mCountDown.start();
                                    // The data string is appended to the login_sms_code_tip text
                                    // in the phone label.
                                    String tellphone = reJson.optString("data");
                                    tvCodePhone.setVisibility(View.VISIBLE);
                                    tvCodePhone.setText(getString(R.string.login_sms_code_tip) + tellphone);
                                    ToastUtils.showShort(AssistApplyActivity.this, getString(R.string.sms_code_success));

                                } else {
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(AssistApplyActivity.this, msg);
                                    } else {
                                        ToastUtils.showShort(AssistApplyActivity.this, getString(R.string.sms_code_fail));
                                    }
                                }
                            } catch (Exception e) {e.printStackTrace();}
                        }
                    });
                }
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private class Countdown extends CountDownTimer {
        Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The button is disabled as soon as the timer is constructed, before start is called,
            // so a second tap cannot send another request while the countdown runs.
            try {
                tvGetSmsCode.setClickable(false);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips1));
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onFinish() {
            try {
                // Also called directly from onDestroy, so the button is restored even when the
                // timer is cut short.
                tvGetSmsCode.setClickable(true);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips2));
            } catch (Exception ignored) {}
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division floors the seconds: 59999 ms left shows 59, and 1500 ms shows
                // 1.
                long leftTimes = millisUntilFinished / 1000;
                tvGetSmsCode.setText(leftTimes + getString(R.string.text_register_vercode_tips3));
            } catch (Exception ignored) {}

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mCountDown != null) {
                // onFinish is called by hand to restore the button, because cancel stops further
                // ticks without calling onFinish.
                mCountDown.onFinish();
                mCountDown.cancel();//清除倒计时
            }
        } catch (Exception ignored) {}
    }

}
