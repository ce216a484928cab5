/*
 * Shows one laboratory demand fetched from the server by id, and lets a visitor message its
 * publisher or the owner delete it. onCreate binds the views and calls demandInit, which takes the
 * id from a launching URI's "id" query parameter or from an intent extra. getDemandInfo then posts
 * that id and fills the views on the UI thread, and demStatus picks which panels show from the
 * returned status and from whether the "laboratory_demand_my" extra was present. The contact
 * dialog collects a message, a name and a phone number, asks for an SMS code only when the number
 * differs from GlobalVar.user_name, and submits through interviewSubmit, which on code 200 swaps
 * in the success dialog. Deleting runs demDeleteTip and then labDemDelete with mLabDemId, which
 * only a successful getDemandInfo sets, and every request shares JCBApplication.client and returns
 * to the UI thread through runOnUiThread before touching views.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Members used here but not declared in this class, such as unbinder, oneKeyLoginUtil, rightMenu
 * and customerView, come from BaseActivity.
 */
public class LabDemandDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tv_menu)
    public TextView tvMenu;

    @BindView(R.id.tvBack)
    public TextView tvBack;

    @BindView(R.id.tvDemandStatus)
    public TextView tvDemandStatus;

    @BindView(R.id.tvDemandTip)
    public TextView tvDemandTip;

    @BindView(R.id.tvDemTitle)
    public TextView tvDemTitle;

    @BindView(R.id.tvDemField)
    public TextView tvDemField;

    @BindView(R.id.tvDemArea)
    public TextView tvDemArea;

    @BindView(R.id.tvDemDetail)
    public TextView tvDemDetail;

    @BindView(R.id.tvDemTime)
    public TextView tvDemTime;

    @BindView(R.id.tvDemView)
    public TextView tvDemView;

    @BindView(R.id.rlDemDelete)
    public RelativeLayout rlDemDelete;

    @BindView(R.id.tvDemContact)
    public TextView tvDemContact;

    @BindView(R.id.tvDemPhoneNum)
    public TextView tvDemPhoneNum;

    @BindView(R.id.rlContactInfo)
    public RelativeLayout rlContactInfo;

    @BindView(R.id.imgCallCustomer)
    public ImageView imgCallCustomer;

    @BindView(R.id.llDemBottom)
    public LinearLayout llDemBottom;

    /**
     * Read once in demandInit; demStatus only checks whether it is empty, never its value.
     */
    public String mFromList;
    /**
     * Demand status from the detail response; demStatus has branches for 0, 1 and 2 only, and any
     * other value leaves those views as the layout set them.
     */
    public int mStatus;
    /**
     * The contact name and number here are filled from the detail response and shown only in the
     * owner's view.
     */
    public String mPhoneNum;
    public String mContactName;
    /**
     * Created on first use and kept, but interViewDialog inflates fresh content into it on every
     * open.
     */
    public Dialog mInterViewDialog;
    /**
     * Starts as an empty string, but demandInit may overwrite it with null when the extra or the
     * query parameter is absent.
     */
    public String mDemandId = "";
    /**
     * Id echoed back in the detail response; labDemDelete sends this one, while the contact dialog
     * is given mDemandId.
     */
    public String mLabDemId;
    /**
     * At most one live timer: a new code request cancels the previous one before replacing it.
     */
    public Countdown mCountDown;
    /**
     * Kept across uses like mInterViewDialog; its content is inflated again on each show.
     */
    public Dialog mInterViewSuccessDialog;
    /**
     * Replaced by a new Dialog every time demDeleteTip runs.
     */
    public Dialog mDeleteDialog;
    /**
     * Non-null only when the activity was launched with a data URI; both back handlers test it.
     */
    public String mNoticeUrl;

    /**
     * Title-bar back button; its logic matches the back-key branch of onKeyDown.
     */
    @OnClick(R.id.tv_back)
    public void tv_back() {
        // When this is the only activity in JCBApplication.mAllActivity, and the Utils.isNotEmptyStr
        // check on mNoticeUrl passes, the welcome screen is started before finishing.
        if (Utils.isNotEmptyStr(mNoticeUrl)&& JCBApplication.mAllActivity.size()==1){
            //回到打开应用
            startActivity(new Intent(LabDemandDetailActivity.this,WelcomeActivity.class));
        }
        // Runs in every case, whether or not the welcome screen was started first.
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        // Hands tvMenu and the value 4 to the inherited rightMenu; what 4 selects is decided
        // there.
        rightMenu(tvMenu, 4);
    }

    @OnClick(R.id.imgCallCustomer)
    public void imgCallCustomer() {
        // Passes GlobalVar.labLabDemandNum to the inherited customerView.
        customerView(GlobalVar.labLabDemandNum);
    }

    @OnClick(R.id.tvDemCall)
    public void tvDemCall() {
        if (GlobalVar.isLogin) {
            interViewDialog(mDemandId);
        } else {
            oneKeyLoginUtil.oneKeyLogin("labDemDetail");
        }

    }

    @OnClick(R.id.tvDemDelete)
    public void tvDemDelete() {
        demDeleteTip();
    }

    @OnClick(R.id.tvLabTransRel)
    public void tvLabTransRel(){
        startActivity(new Intent(LabDemandDetailActivity.this, LaboratoryTransferActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_demand_detail);
        // Binding must come before demandInit, which writes to the bound views straight away.
        unbinder = ButterKnife.bind(this);
        demandInit();
    }

    /**
     * 初始化方法
     */
    public final void demandInit() {
        // Registering here is what lets the back handlers test whether this is the only tracked
        // activity.
        JCBApplication.mAllActivity.add(this);
        tvTitle.setText(getString(R.string.lab_demand_detail_title));
        // Widens the back button's touch area by 44dp converted to pixels; the menu button gets
        // the same below.
        Utils.setTouchDelegate(tvBack, Utils.dip2px(this, 44));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu, Utils.dip2px(this, 44));
        // Set only by the user's own demand list (LabPurDemandFragment); demStatus then keeps the
        // owner's status, contact and delete panels.
        mFromList = getIntent().getStringExtra("laboratory_demand_my");//我的自助询价进入判断
        //处理消息内容
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            mNoticeUrl=String.valueOf(uri);
            if (Utils.isNotEmptyStr(mNoticeUrl)){
                // Runs before getDemandInfo, whose Authorization header reads GlobalVar.bearer and
                // GlobalVar.login_token.
                Utils.readAppData(this);//先初始化GlobalVar
            }
            // For a URI ending in "?id=42" this yields "42"; without an id parameter it yields
            // null.
            mDemandId = uri.getQueryParameter("id");//取出ID
        } else {
            mDemandId = getIntent().getStringExtra("laboratory_demand_id");
        }
        // Sent once per creation; nothing else in this activity reloads the detail.
        getDemandInfo();
    }

    /**
     * 获取自助询价详情内容
     */
    public void getDemandInfo() {
        // This loading dialog is dismissed when the request completes or fails.
        Utils.showDialog(this);
        // A null mDemandId is sent as an empty value, because OkHttp's FormBody.Builder.add rejects
        // a null value. getStringExtra and getQueryParameter can both return null.
        FormBody formBody = new FormBody.Builder()
                .add("id", mDemandId == null ? "" : mDemandId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.lab-portal.example/api/laboratory/pub/demand/detail").post(formBody).build();
        // enqueue runs both callbacks on an OkHttp worker thread, which is why the views are only
        // updated inside runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the views keep their layout defaults; no message is shown.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // string() reads the whole body and closes it, so it is read once here, on the
                    // worker thread, before the UI work starts.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Expects
                                // {"data":{"lmsLaboratoryDemand":{...},"fieldName":[...],"regionName":[...]}};
                                // getJSONObject throws when a key is missing, which skips every
                                // setText that follows.
                                JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                                JSONObject demObject = jsonObject.getJSONObject("lmsLaboratoryDemand");
                                // These four fields are stored before demStatus runs because its
                                // branches read mContactName and mPhoneNum.
                                mLabDemId = demObject.optString("id");
                                mStatus = demObject.optInt("status");
                                mContactName = demObject.optString("contactName");
                                mPhoneNum = demObject.optString("contactNumber");
                                demStatus(mStatus);
                                String title = demObject.optString("title");
                                tvDemTitle.setText(title);//需求标题
                                JSONArray fieldArray = jsonObject.getJSONArray("fieldName");
                                // Flattens a JSON string array into plain text: ["Food","Water"]
                                // becomes the text ["Food","Water"], and stripping brackets and
                                // quotes leaves Food,Water.
                                String fieldStr = String.valueOf(fieldArray);
                                // Brackets or quotes inside an item's own text are stripped too.
                                fieldStr = fieldStr.replace("[", "").replace("]", "").replace("\"", "");
                                tvDemField.setText(fieldStr);//检测领域
                                JSONArray areaArray = jsonObject.getJSONArray("regionName");
                                String areaStr = areaArray.toString();
                                areaStr = areaStr.replace("[", "").replace("]", "").replace("\"", "");
                                tvDemArea.setText(areaStr);//检测区域
                                String detailStr = demObject.optString("description");
                                tvDemDetail.setText(detailStr);//需求详细信息
                                String demTime = demObject.optString("createTime");
                                // Keeps the first ten characters, so "YYYY-MM-DD hh:mm:ss" shows
                                // as "YYYY-MM-DD"; a shorter string throws, and the view count
                                // below is then never set.
                                demTime = demTime.substring(0, 10);
                                tvDemTime.setText(demTime);//发布日期
                                // optInt yields 0 when "count" is absent or not a number.
                                int demView = demObject.optInt("count");
                                tvDemView.setText(String.valueOf(demView));//浏览次数

                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    // The body is not read on this path, so it is closed here to release the
                    // connection.
                    response.close();
                    Utils.dismissDialog();
                }
            }
        });
    }

    /**
     * 自助询价状态
     *
     * @param status 需求状态
     */
    public void demStatus(int status) {
        // The three cases share one visibility layout (contact info and delete shown, call icon
        // and bottom bar hidden) and differ only in tip text, status text and status icon.
        switch (status) {
            case 1:
                tvDemandTip.setText(getString(R.string.lab_demand_detail_tip));
                tvDemandStatus.setText(getString(R.string.my_inq_tip));
                tvDemandStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_lab_demand_detail_status1, 0, 0, 0);
                imgCallCustomer.setVisibility(View.GONE);
                llDemBottom.setVisibility(View.GONE);
                rlContactInfo.setVisibility(View.VISIBLE);
                rlDemDelete.setVisibility(View.VISIBLE);
                tvDemContact.setText(mContactName);
                tvDemPhoneNum.setText(mPhoneNum);
                break;
            case 2:
                tvDemandTip.setText(getString(R.string.lab_pur_demand_tip3));
                tvDemandStatus.setText(getString(R.string.lab_pur_demand_tip1));
                tvDemandStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_demand_status1, 0, 0, 0);
                imgCallCustomer.setVisibility(View.GONE);
                llDemBottom.setVisibility(View.GONE);
                rlContactInfo.setVisibility(View.VISIBLE);
                rlDemDelete.setVisibility(View.VISIBLE);
                tvDemContact.setText(mContactName);
                tvDemPhoneNum.setText(mPhoneNum);
                break;
            case 0:
                tvDemandTip.setText(getString(R.string.lab_pur_demand_tip4));
                tvDemandStatus.setText(getString(R.string.lab_pur_demand_tip2));
                tvDemandStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_demand_status0, 0, 0, 0);
                imgCallCustomer.setVisibility(View.GONE);
                llDemBottom.setVisibility(View.GONE);
                rlContactInfo.setVisibility(View.VISIBLE);
                rlDemDelete.setVisibility(View.VISIBLE);
                tvDemContact.setText(mContactName);
                tvDemPhoneNum.setText(mPhoneNum);
                break;
        }
        // Opened from anywhere but the user's own list (no extra), the status branch is overridden:
        // the bottom bar and call icon are shown, and contact info and delete are hidden.
        if (!Utils.isNotEmptyStr(mFromList)) {
            // Runs after the switch so it replaces whatever the status branch set.
            llDemBottom.setVisibility(View.VISIBLE);
            rlDemDelete.setVisibility(View.GONE);
            rlContactInfo.setVisibility(View.GONE);
            imgCallCustomer.setVisibility(View.VISIBLE);
            tvDemandTip.setText(getString(R.string.lab_demand_detail_tip7));//我的自助询价列表提示
            tvDemandStatus.setText(getString(R.string.lab_demand_detail_tip6));
            tvDemandStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_lab_demand_detail_status1, 0, 0, 0);
        }

    }

    /**
     * 联系对方弹窗
     */
    public void interViewDialog(String labDemId) {
        // The Dialog object is reused, but the view below is newly inflated, so text typed during
        // an earlier open is gone and the listeners are new.
        if (mInterViewDialog == null) {
            mInterViewDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        View view = View.inflate(this, R.layout.layout_lab_interview_dialog, null);
        mInterViewDialog.setContentView(view);
        Window dialogWindow = mInterViewDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindowManager().getDefaultDisplay();
        // Only the width is fixed, from R.dimen.margin_344; the height follows the layout.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_344); // 宽度
        dialogWindow.setAttributes(lp);
        LinearLayout llSmsCode = view.findViewById(R.id.llSmsCode);
        TextView tvDemNum = view.findViewById(R.id.tvDemNum);
        TextView tvPhoneLine = view.findViewById(R.id.tvPhoneLine);
        EditText etPhoneNum = view.findViewById(R.id.etPhoneNum);
        final EditText etInterview = view.findViewById(R.id.etInterview);
        final EditText etContent = view.findViewById(R.id.etContent);
        //获取当前登录用户手机号
        if (Utils.isNotEmptyStr(GlobalVar.user_name)) {
            // GlobalVar.user_name is used as the user's phone number here and in the comparisons
            // below; the watcher is attached after this, so the prefill does not run the SMS-row
            // toggle.
            etPhoneNum.setText(GlobalVar.user_name);
        }
        final EditText etSmsCode = view.findViewById(R.id.etSmsCode);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares the trimmed text, so "  " plus the login number still counts as a match
                // and hides the SMS row.
                if (s.toString().trim().equals(GlobalVar.user_name)) {
                    //验证码隐藏
                    llSmsCode.setVisibility(View.GONE);
                    tvPhoneLine.setVisibility(View.GONE);
                    // Clearing the code matters because interviewSubmit adds a "code" field
                    // whenever the code text is non-empty.
                    etSmsCode.setText("");
                } else {
                    //存在验证码
                    llSmsCode.setVisibility(View.VISIBLE);
                    tvPhoneLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts trimmed characters: "  abc " shows "3/150", while empty or spaces-only
                // input shows "0/150".
                String demNum = s.toString().trim();
                if (Utils.isNotEmptyStr(demNum)) {
                    tvDemNum.setText(demNum.length() + "/150");
                } else {
                    tvDemNum.setText("0" + "/150");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final TextView tvGetSmsCode = view.findViewById(R.id.tvGetSmsCode);
        tvGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: empty, then Utils.isMobileNO; only a number passing both is
                // sent to getLabSmsCode.
                String phoneNum = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.et_phone));
                } else if (!Utils.isMobileNO(phoneNum)) {
                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.error_phone));
                } else {
                    getLabSmsCode(phoneNum, tvGetSmsCode);
                }
            }
        });
        TextView tvInterviewSubmit = view.findViewById(R.id.tvInterviewSubmit);
        tvInterviewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked again at submit time; when logged out the dialog closes and
                // login starts, and nothing is sent.
                if (!GlobalVar.isLogin){
                    oneKeyLoginUtil.oneKeyLogin("labDemDetail");
                    mInterViewDialog.dismiss();
                    return;
                }
                String smsCode = etSmsCode.getText().toString().trim();
                String contactName = etInterview.getText().toString().trim();
                String contactNumber = etPhoneNum.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                // The first failing check shows its toast and the dialog stays open: content,
                // name, number, number format, then the SMS code, which is required only when the
                // number differs from GlobalVar.user_name.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.lab_home_lab_interview_tip1));
                } else if (TextUtils.isEmpty(contactName)) {
                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.inq_rel_chose_contacts));
                } else if (TextUtils.isEmpty(contactNumber)) {
                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.inq_rel_chose_phone));
                } else if (!Utils.isMobileNO(contactNumber)) {
                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.error_phone));
                } else if (!contactNumber.equals(GlobalVar.user_name) && TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.et_pwd_code));
                } else {
                    // labDemId is the argument interViewDialog was given, which tvDemCall sets to
                    // mDemandId.
                    interviewSubmit(smsCode, contactName, contactNumber, content, labDemId);
                }
            }
        });
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInterViewDialog.dismiss();
            }
        });
        // Not cancelable, so back and outside taps are ignored; imgClose, the logged-out branch
        // and a successful submit are the ways it closes.
        mInterViewDialog.setCancelable(false);
        mInterViewDialog.show();
    }

    /**
     * 获取验证码
     */
    public void getLabSmsCode(String phoneNum, final TextView tvGetSmsCode) {
        // This request carries only the mobile number and no Authorization header.
        FormBody formBody = new FormBody.Builder()
                .add("mobile", phoneNum)
                .build();
        Request request = new Request.Builder()
                .url("https://www.lab-portal.example/api/user/pub/member/code").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            // On failure nothing changes: no countdown starts and the button stays clickable.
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
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws when "code" is missing or not numeric, which lands
                                // in the catch with no toast shown.
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.optString("msg");
                                if (code == 200) {
                                    // Cancelling first stops an older timer from overwriting the
                                    // button text once the new one starts.
                                    if (mCountDown != null) mCountDown.cancel();
                                    // Sixty seconds in one-second steps.
                                    mCountDown = new Countdown(60000, 1000, tvGetSmsCode);
                                    mCountDown.start();
                                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.sms_code_success));
                                } else {
                                    // A non-empty server message is shown in preference to the
                                    // generic failure string.
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(LabDemandDetailActivity.this, msg);
                                    } else {
                                        ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.sms_code_fail));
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
     * 验证码倒计时
     */
    public class Countdown extends CountDownTimer {

        /**
         * The button whose text and clickability this timer controls.
         */
        public TextView tvGetSmsCode;

        public Countdown(long millisInFuture, long countDownInterval, TextView tvGetSmsCode) {
            super(millisInFuture, countDownInterval);
            this.tvGetSmsCode = tvGetSmsCode;
            // The button is disabled and relabelled as soon as the timer is built, before start is
            // called.
            try {
                tvGetSmsCode.setClickable(false);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips1));
            } catch (Exception e) {

            }
        }

        @Override
        public void onFinish() {
            try {
                // Re-enables the button and restores its label; onDestroy also calls this
                // directly.
                tvGetSmsCode.setClickable(true);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips2));
            } catch (Exception e) {

            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates, so 59987 ms left shows 59.
                long seconds = millisUntilFinished / 1000;
                tvGetSmsCode.setText(seconds + getString(R.string.text_register_vercode_tips3));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 删除实验室自助需求
     */
    public void labDemDelete() {
        // mLabDemId is set only on getDemandInfo's success path; this request carries no
        // Authorization header.
        FormBody formBody = new FormBody.Builder()
                .add("id", mLabDemId)
                .build();
        Request request = new Request.Builder()
                .url("https://www.lab-portal.example/api/laboratory/demand/delete").post(formBody).build();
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
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                String msg = jsonObject.optString("msg");
                                // Success is judged by the boolean "data", not by "code";
                                // optBoolean gives false when "data" is absent, so
                                // {"code":200,"msg":""} takes the order_tip20 toast.
                                boolean data = jsonObject.optBoolean("data");
                                if (data) {
                                    // The toast is shown after finish is requested; the activity
                                    // context is still valid at that point.
                                    finish();
                                    ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.bus_man_delete_success));
                                } else {
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(LabDemandDetailActivity.this, msg);
                                    } else {
                                        ToastUtils.showShort(LabDemandDetailActivity.this, getString(R.string.order_tip20));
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
     * 联系对方提交
     */
    public void interviewSubmit(String smsCode, String contactName, String contactNumber, String content, String labDemId) {
        FormBody formBody;
        // The "code" field is sent only when non-empty, so a number equal to GlobalVar.user_name,
        // whose SMS row is hidden and cleared, goes without it.
        if (Utils.isNotEmptyStr(smsCode)) {
            formBody = new FormBody.Builder()
                    .add("code", smsCode)
                    .add("contactName", contactName)
                    .add("contactNumber", contactNumber)
                    .add("content", content)
                    .add("demandId", labDemId)
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("contactName", contactName)
                    .add("contactNumber", contactNumber)
                    .add("content", content)
                    .add("demandId", labDemId)
                    .build();
        }
        // Unlike the SMS and delete requests, this one sends the bearer token.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.lab-portal.example/api/laboratory/demand/message")
                .post(formBody).build();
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
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.optString("msg");
                                // Only code 200 counts as success; any other code shows the
                                // server's msg, even if it is empty.
                                if (code == 200) {
                                    //联系提交成功
                                    interviewSuccessDialog();
                                    if (mInterViewDialog != null) {
                                        mInterViewDialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort(LabDemandDetailActivity.this, msg);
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
     * 联系成功
     */
    public void interviewSuccessDialog() {
        // Reused like mInterViewDialog, with a fixed width and height taken from the two dimension
        // resources.
        if (mInterViewSuccessDialog == null) {
            mInterViewSuccessDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        View view = View.inflate(this, R.layout.layout_interview_success_dialog, null);
        mInterViewSuccessDialog.setContentView(view);
        Window dialogWindow = mInterViewSuccessDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindowManager().getDefaultDisplay();
        int width = getResources().getDimensionPixelOffset(R.dimen.margin_280); // 宽度
        int height = getResources().getDimensionPixelOffset(R.dimen.margin_267); // 高度
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        ImageView imgSuccess = view.findViewById(R.id.imgSuccess);
        // Raises the image above its siblings in the same parent, so it draws on top where they
        // overlap.
        imgSuccess.bringToFront();
        TextView tvIKnow = view.findViewById(R.id.tvIKnow);
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInterViewSuccessDialog.dismiss();
            }
        });
        mInterViewSuccessDialog.setCancelable(false);
        mInterViewSuccessDialog.show();
    }

    /**
     * 删除需求提示
     */
    public void demDeleteTip() {
        // Unlike the two other dialogs, a new one is made on every call and it is cancelable, so
        // back and outside taps close it.
        mDeleteDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View confirmView = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mDeleteDialog.setContentView(confirmView);
        Window dialogWindow = mDeleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindowManager().getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280); // 宽度
        dialogWindow.setAttributes(lp);
        TextView tvTitleTip = confirmView.findViewById(R.id.tv_title_tip);
        TextView tvTitleTip1 = confirmView.findViewById(R.id.tv_title_tip1);
        TextView tvConfirmSure = confirmView.findViewById(R.id.tv_confirm_sure);
        TextView tvConfirmCancel = confirmView.findViewById(R.id.tv_confirm_cancel);
        TextView tvTipLine = confirmView.findViewById(R.id.tvTipLine);
        tvTitleTip.setText(getString(R.string.lab_pur_demand_delete_tip));
        // Replaces the confirm button's layout text with this screen's own label.
        tvConfirmSure.setText(getString(R.string.live_goods_confirm2));
        tvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is only enqueued here; its result arrives later and finishes
                // the activity when "data" is true.
                labDemDelete();
                mDeleteDialog.dismiss();
            }
        });
        tvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.setCancelable(true);
        mDeleteDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled fully here: the welcome screen may be started as in tv_back, the
        // activity finishes, and the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl)&& JCBApplication.mAllActivity.size()==1){
                //回到打开应用
                startActivity(new Intent(LabDemandDetailActivity.this,WelcomeActivity.class));
            }
            finish();//结束当前Activity
            return false;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // onFinish first resets the button, then cancel stops pending ticks; mCountDown stays null
        // until a code request succeeds, and the catch covers that case.
        try {
            mCountDown.onFinish();
            mCountDown.cancel();
        } catch (Exception e) {

        }
    }

}
