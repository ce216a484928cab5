/*
 * Shows the signed-in user's VIP membership screen. onCreate inflates the layout and binds the
 * title bar, the organisation and date labels and two renew buttons, then colours fixed character
 * ranges of the membership-rights texts. Each time the screen resumes, vipInfo posts an authorised
 * request on OkHttp's thread, reads the body there, and fills in the organisation, the expiry and
 * the renew-button wording on the UI thread according to membership status. onClick handles back,
 * the renewal-record button and both renew buttons; the last two first check the inherited network
 * flag.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @description: MyVipActivity 个人中心的VIP会员-我的VIP
 */

public class MyVipActivity extends BaseActivity {

    /**
     * Views are looked up once in vipInit and written later by the response callback on the UI
     * thread; mTvReNew and mTvReNewNow open the same renew screen.
     */
    public TextView mTvQwd, mTvTip2, mTvTip4, mTvTip5, mTvTip6, mTvTip7, mTvTip8, mTvVipOrgName, mTvVipTime, mTvReNew, mTvReNewNow;
    /**
     * Set only from data.orgName in a successful response, so it stays null until one has been
     * parsed.
     */
    public String mOrgName;
    /**
     * Holds data.memberEffectDate; it is shown only when the user is a member and the value is
     * non-empty.
     */
    public String mTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vipInit must run after this, because its findViewById calls need the inflated layout.
        setContentView(R.layout.activity_my_vip);

        vipInit();
    }

    /**
     * Also assigns the inherited title-bar fields mTvTitle, mTvBack and mTvRight, and routes their
     * taps to onClick.
     */
    public void vipInit() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.personal_vip));

        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);

        mTvRight = (TextView) findViewById(R.id.tv_submit);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.vip_renew_record));
        mTvRight.setTextColor(getColor(R.color.home_type_color));
        mTvRight.setOnClickListener(this);

        //所属机构
        mTvVipOrgName = (TextView) findViewById(R.id.tv_my_vip_org_name);

        //时间
        mTvVipTime = (TextView) findViewById(R.id.tv_my_vip_data);

        //续费
        mTvReNew = (TextView) findViewById(R.id.tv_vip_renew);
        mTvReNew.setOnClickListener(this);

        mTvReNewNow = (TextView) findViewById(R.id.tv_bang_coin_renew);
        mTvReNewNow.setOnClickListener(this);


        //会员权益说明中的关键字着色
        mTvQwd = (TextView) findViewById(R.id.tv_qwd);
        // Span offsets are character indices into the layout's text, start inclusive and end
        // exclusive, so (8, 11) colours the three characters at 8, 9 and 10.
        // SpannableStringBuilder throws IndexOutOfBoundsException if the text is shorter than the
        // end index, so edited strings or translations must keep these ranges in bounds.
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(mTvQwd.getText().toString());
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type));
        spannableStringBuilder1.setSpan(colorSpan1, 8, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvQwd.setText(spannableStringBuilder1);

        mTvTip2 = (TextView) findViewById(R.id.tv_tip2);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(mTvTip2.getText().toString());
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type));
        // (11, 15) colours four characters, indices 11 to 14.
        spannableStringBuilder2.setSpan(colorSpan2, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip2.setText(spannableStringBuilder2);

        mTvTip4 = (TextView) findViewById(R.id.tv_tip4);
        SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(mTvTip4.getText().toString());
        ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type));
        spannableStringBuilder4.setSpan(colorSpan4, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip4.setText(spannableStringBuilder4);


        mTvTip5 = (TextView) findViewById(R.id.tv_tip5);
        SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder(mTvTip5.getText().toString());
        ForegroundColorSpan colorSpan5 = new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type));
        spannableStringBuilder5.setSpan(colorSpan5, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip5.setText(spannableStringBuilder5);


        mTvTip6 = (TextView) findViewById(R.id.tv_tip6);
        SpannableStringBuilder spannableStringBuilder6 = new SpannableStringBuilder(mTvTip6.getText().toString());
        ForegroundColorSpan colorSpan6 = new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type));
        spannableStringBuilder6.setSpan(colorSpan6, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip6.setText(spannableStringBuilder6);


        mTvTip7 = (TextView) findViewById(R.id.tv_tip7);
        SpannableStringBuilder spannableStringBuilder7 = new SpannableStringBuilder(mTvTip7.getText().toString());
        ForegroundColorSpan colorSpan7 = new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type));
        spannableStringBuilder7.setSpan(colorSpan7, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip7.setText(spannableStringBuilder7);

        mTvTip8 = (TextView) findViewById(R.id.tv_tip8);
        SpannableStringBuilder spannableStringBuilder8 = new SpannableStringBuilder(mTvTip8.getText().toString());
        ForegroundColorSpan colorSpan8 = new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type));
        spannableStringBuilder8.setSpan(colorSpan8, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip8.setText(spannableStringBuilder8);

        mTvTip8 = (TextView) findViewById(R.id.tv_tip8);
        SpannableStringBuilder spannableStringBuilder9 = new SpannableStringBuilder(mTvTip8.getText().toString());
        ForegroundColorSpan colorSpan9 = new ForegroundColorSpan(getColor(R.color.vip_membership_rights_type));
        spannableStringBuilder9.setSpan(colorSpan9, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder9.setSpan(colorSpan8, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip8.setText(spannableStringBuilder9);


    }

    @Override
    public void onResume() {
        // onResume runs after onCreate and again on every return to this screen, such as coming
        // back from the renew screen, so membership status is fetched again each time.
        super.onResume();
        vipInfo();
    }

    public void vipInfo() {
        // The dialog is dismissed at the start of onResponse, whatever the HTTP status.
        Utils.showDialog(MyVipActivity.this);
        // The POST carries no form fields; the Authorization header identifies the user.
        RequestBody requestBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url("https://www.vip-service.example/api/user/org/certified")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        // enqueue returns at once and runs the callbacks on an OkHttp background thread, which is
        // why the views are only touched inside runOnUiThread.
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached on connection failures and timeouts rather than HTTP error codes.
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                // True for status codes 200 to 299.
                if (response.isSuccessful()) {
                    //request success
                    // The body is read here, on OkHttp's background thread, because it is a
                    // network read. Only the resulting string is handed to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // Expects a data object holding orgName, memberEffectDate and
                                // memberStatus. A non-JSON body or a missing key throws, is caught
                                // below, and stops the updates at that point: if memberStatus is
                                // absent, the organisation name is already shown but both buttons
                                // keep their layout text.
                                JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                                mOrgName = jsonObject.getString("orgName");
                                mTvVipOrgName.setText(mOrgName);
                                mTime = jsonObject.getString("memberEffectDate");
                                // For members the expiry is shown with its prefix and both buttons
                                // read renew; otherwise both show the join text and the date label
                                // shows the not-a-member tip.
                                if (jsonObject.getBoolean("memberStatus")) {
                                    //你已经是vip
                                    if (Utils.isNotEmptyStr(mTime)) {
                                        // When the date is empty, the label keeps whatever text it
                                        // already had.
                                        mTvVipTime.setText(getString(R.string.vip_data) + mTime);
                                    }
                                    mTvReNewNow.setText(getString(R.string.vip_renew));
                                    mTvReNew.setText(getString(R.string.vip_renew));
                                } else {
                                    //你不是vip
                                    mTvReNewNow.setText(getString(R.string.mine_is_vip_tip2));
                                    mTvReNew.setText(getString(R.string.mine_is_vip_tip2));
                                    mTvVipTime.setText(getString(R.string.mine_is_vip_tip1));
                                }
                                // Shown in both branches, but only after the whole response has
                                // parsed.
                                mTvReNewNow.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // On a non-2xx status the response is closed to release its connection, and
                    // nothing else on screen changes.
                    response.close();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first for every tap.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                //续费记录
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                Intent recordIntent = new Intent(this, VipRenewRecordActivity.class);
                startActivity(recordIntent);
                break;
            // Both renew views fall through to the same case, so either one opens
            // VipRenewActivity.
            case R.id.tv_vip_renew:
            case R.id.tv_bang_coin_renew:
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                Intent intent = new Intent(this, VipRenewActivity.class);
                startActivity(intent);
        }
    }
}
