/*
 * Form for offering a laboratory for transfer. It collects the name, description, contact and
 * phone, checks them, and posts them to the lab save endpoint with the login token. When the phone
 * entered is the logged-in number, no SMS code is asked for or sent; any other number shows the
 * code row and requires a code. A reply with code 200 opens MyLaboratoryActivity on its transfer
 * tab and closes this form. Any other reply shows the server's message.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

/**
 * 实验室转让：登记要转让的实验室，提交后在"我的实验室-实验室转让"中查看
 */
public class LaboratoryTransferActivity extends BaseActivity {

    /**
     * LabDemandReleaseActivity 返回时一并关闭本页
     */
    @SuppressLint("StaticFieldLeak")
    public static LaboratoryTransferActivity instance;

    /**
     * The views are looked up in transInit(), so they are only set after onCreate has run.
     */
    public EditText etLabName, etLabDetail, etContact, etPhoneNum, etSmsCode;
    public RelativeLayout rlSmsCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_transfer);
        // The static reference is assigned before the views are set up, so it points at this
        // activity even while setup is still running.
        instance = this;
        transInit();
    }

    public final void transInit() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("实验室转让");
        findViewById(R.id.tv_back).setOnClickListener(this);
        etLabName = findViewById(R.id.et_lab_name);
        etLabDetail = findViewById(R.id.et_lab_detail);
        etContact = findViewById(R.id.et_contact);
        etPhoneNum = findViewById(R.id.et_phone_num);
        etSmsCode = findViewById(R.id.et_sms_code);
        rlSmsCode = findViewById(R.id.rl_sms_code);
        TextView tvGetSmsCode = findViewById(R.id.tv_get_sms_code);
        TextView tvLabTransRelease = findViewById(R.id.tv_lab_trans_release);
        tvGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed before validation. An invalid number shows a toast and no
                // code request is made.
                String phone = etPhoneNum.getText().toString().trim();
                if (!Utils.isMobileNO(phone)) {
                    ToastUtils.showShort(LaboratoryTransferActivity.this, getString(R.string.error_phone));
                    return;
                }
                getSmsCode(phone);
            }
        });
        tvLabTransRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to one-key login with the "labTrans" tag, and the form
                // is not checked or submitted on this tap.
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("labTrans");
                    return;
                }
                transSubCheck();
            }
        });
        // 登录手机号无需验证码，换号码才需要
        if (Utils.isNotEmptyStr(GlobalVar.user_name)) {
            etPhoneNum.setText(GlobalVar.user_name);
            rlSmsCode.setVisibility(View.GONE);
        }
        // The watcher fires on every edit. When the trimmed text equals the login name, the code
        // row is hidden and any typed code is cleared. Otherwise the row is shown again.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().equals(GlobalVar.user_name)) {
                    rlSmsCode.setVisibility(View.GONE);
                    etSmsCode.setText("");
                } else {
                    rlSmsCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //转让信息校验
    public void transSubCheck() {
        // The checks run in a fixed order and stop at the first failure, so only one toast shows
        // per tap: name, description, contact, empty phone, phone format, then the code.
        String name = etLabName.getText().toString().trim();
        String detail = etLabDetail.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
        String phone = etPhoneNum.getText().toString().trim();
        String code = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请输入实验室名称");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showShort(this, "请输入实验室介绍");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort(this, getString(R.string.inq_rel_chose_contacts));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, getString(R.string.inq_rel_chose_phone));
            return;
        }
        if (!Utils.isMobileNO(phone)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        // The code is only required when the phone differs from the login name. This is the same
        // condition the text watcher uses to show the code row.
        if (!phone.equals(GlobalVar.user_name) && TextUtils.isEmpty(code)) {
            ToastUtils.showShort(this, getString(R.string.et_pwd_code));
            return;
        }
        transSubmit(name, detail, contact, phone, code);
    }

    //提交转让信息
    public void transSubmit(String name, String detail, String contact, String phone, String code) {
        // The progress dialog is dismissed in onResponse. The failure path goes to onRequestFailed
        // instead.
        Utils.showDialog(this);
        FormBody.Builder builder = new FormBody.Builder()
                .add("name", name)
                .add("description", detail)
                .add("contactName", contact)
                .add("contactNumber", phone);
        // The code field is only sent for a number other than the login name, which keeps the
        // request in line with the check in transSubCheck().
        if (!phone.equals(GlobalVar.user_name)) {
            builder.add("code", code);
        }
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/laboratory/lms/save")
                .post(builder.build())
                .build();
        // enqueue runs the request asynchronously, so these callbacks arrive on an OkHttp
        // background thread. That is why the result is handled through runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.loading_exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. This is done on the background
                    // thread so the UI thread only parses the text.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // optInt returns 0 when "code" is missing, so a reply without it
                                // takes the else branch. optString then returns an empty string if
                                // "msg" is also missing.
                                if (object.optInt("code") == 200) {
                                    ToastUtils.showShort(LaboratoryTransferActivity.this, "提交成功");
                                    // 带 intent_title 时我的实验室打开实验室转让页
                                    Intent intent = new Intent(LaboratoryTransferActivity.this, MyLaboratoryActivity.class);
                                    intent.putExtra("intent_title", "labTransfer");
                                    startActivity(intent);
                                    // Finishing here means pressing back from MyLaboratoryActivity
                                    // does not return to the filled-in form.
                                    finish();
                                } else {
                                    ToastUtils.showShort(LaboratoryTransferActivity.this, object.optString("msg"));
                                }
                            } catch (Exception e) {
                                // A body that is not valid JSON is only logged, and the user sees
                                // no message.
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-2xx reply closes the response and shows nothing. The dialog was
                    // already dismissed above.
                    response.close();
                }
            }
        });
    }
}
