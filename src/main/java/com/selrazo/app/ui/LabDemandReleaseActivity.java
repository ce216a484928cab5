/*
 * Collects a laboratory demand form and posts it to a server: a title, up to five business fields,
 * up to five regions, a description, a contact name, a phone number and, when needed, an SMS code.
 * onCreate binds the views and calls demandInit, which wires text watchers, registers touch login
 * checks and starts the request that fills mBusAreaData. The field and area inputs open
 * bottom-sheet dialogs that edit working lists and write joined labels and ids back on confirm.
 * Release runs loginCheck, then demSubCheck, then demandSubmit. The static instance and
 * JCBApplication.mAllActivity drive back navigation.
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
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.BusDzBean;
import com.selrazo.app.utils.FileSaveUtils;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实验室需求发布
 */
public class LabDemandReleaseActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.tv_top_title) public TextView tvTopTitle;
    /**
     * Set in demandInit and cleared in onDestroy only while it still points at this object.
     * tv_back and onKeyDown call finish through it.
     */
    @SuppressLint("StaticFieldLeak") public static LabDemandReleaseActivity instance;
    /**
     * Holds the running resend timer for the SMS button. Each successful code request replaces it.
     * clearDemInfo and onDestroy cancel it and call onFinish by hand.
     */
    public Countdown mDemCountdown;
    @BindView(R.id.et_dem_name) public EditText etDemName;
    @BindView(R.id.et_dem_field) public EditText etDemField;
    @BindView(R.id.et_dem_area) public EditText etDemArea;
    @BindView(R.id.et_dem_detail) public EditText etDemDetail;
    @BindView(R.id.et_contact) public EditText etContact;
    @BindView(R.id.et_phone_num) public EditText etPhoneNum;
    @BindView(R.id.rl_sms_code) public RelativeLayout rlSmsCode;
    @BindView(R.id.et_sms_code) public EditText etSmsCode;
    @BindView(R.id.tv_get_sms_code) public TextView tvGetSmsCode;
    @BindView(R.id.tv_max_length) public TextView tvMaxLength;
    /**
     * Trimmed snapshots of the inputs. releaseWatcher refreshes the first five on every edit,
     * demSubCheck reads them all again before validating, and demandSubmit posts them.
     */
    public String mDemName = "";
    public String mDemField = "";
    /**
     * Comma-joined values of the committed field beans. Only the field dialog's confirm button
     * writes it, and only when at least one field is chosen.
     */
    public String mDemFieldId = "";
    public String mDemArea = "";
    /**
     * Comma-joined region codes of the committed area selection, built on the area dialog's
     * confirm. The text in etDemArea holds the matching labels.
     */
    public String mDemAreaRegion = "";
    public String mDemDetail = "";
    public String mContact = "";
    public String mSmsCode = "";
    public String mPhone = "";
    @BindView(R.id.tv_lab_dem_release) public TextView tvLabDemRelease;
    /**
     * Scratch bean, reassigned for each item parsed in getFieldInfo. It ends up pointing at the
     * last item added.
     */
    public BusDzBean mBdBean;
    /**
     * Field options parsed from the server. The list stays empty until getFieldInfo's response is
     * handled, so a field dialog opened before then has no rows.
     */
    public List<BusDzBean> mBusAreaData = new ArrayList<>();
    /**
     * Rebuilt on every demFieldView call. The confirm handler uses it to dismiss the dialog.
     */
    public Dialog mBusAreaDialog;
    /**
     * Reassigned for each row while the field dialog's click handler walks the list. Only the row
     * at the tapped index is changed.
     */
    public TextView tvChoseTitle, tvChoseCheck;

    /**
     * Scratch beans used while parsing city.json: mLBean is the current left-column entry, and
     * mRBean is each right-column child or the "all" row.
     */
    public AddressBean mLBean, mRBean;
    public Dialog mAreaDialog;
    /**
     * Rebuilt for each left entry during parsing and stored as that entry's right list.
     */
    public List<AddressBean> childList;
    /**
     * Top-level area entries. demAreaChose clears and refills this list from city.json every time
     * the dialog opens.
     */
    public List<AddressBean> mLeftData = new ArrayList<>();
    /**
     * Points at the right list of the left entry now shown. The row click handlers read it by
     * position when they run, not when they are built.
     */
    public List<AddressBean> mRightData = new ArrayList<>();
    /**
     * The working area selection. Row taps edit it and each add is capped at five. Nothing resets
     * it on cancel or on reopening, so marks made and then cancelled still show next time.
     */
    public List<AddressBean> choseItemIdList = new ArrayList<>();//选中的三级集合
    /**
     * Copy of choseItemIdList taken when the area dialog is confirmed. The confirm handler reads
     * it to build the region codes and labels.
     */
    public List<AddressBean> choseAllIdList = new ArrayList<>();//选中的三级集合
    /**
     * The committed field selection. It marks rows when the dialog opens and seeds fieldChoseItem.
     */
    public List<BusDzBean> fieldChoseList = new ArrayList<>();//终极选中的集合
    /**
     * Working copy for one open field dialog. demFieldView reseeds it from fieldChoseList, so
     * closing the dialog without confirming drops its edits.
     */
    public List<BusDzBean> fieldChoseItem = new ArrayList<>();
    /**
     * String form of the launch intent's data. When non-empty it makes back navigation reopen
     * WelcomeActivity if this is the only tracked activity.
     */
    public String mNoticeUrl;

    /**
     * Closes this screen and LaboratoryTransferActivity through their static instances. Any
     * exception is swallowed, so the Welcome check and the final finish still run.
     */
    @OnClick(R.id.tv_back)
    public void tv_back(){
        try {
            if (instance != null) {
                instance.finish();
            }
            if (LaboratoryTransferActivity.instance != null) {
                LaboratoryTransferActivity.instance.finish();
            }
        } catch (Exception e) {}
        // Welcome is started only when Utils.isNotEmptyStr(mNoticeUrl) holds, which demandInit ties
        // to launching with intent data, and when this is the only tracked activity. Without it,
        // leaving would close the last screen of the task.
        if (Utils.isNotEmptyStr(mNoticeUrl)) {
            if (JCBApplication.mAllActivity.size() == 1) {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
        }
        // Called directly as well, so this screen closes even when instance is null or points at
        // another object.
        finish();
    }
    @OnClick(R.id.et_dem_field)
    public void etDemField(){
        demFieldView();
    }
    @OnClick(R.id.et_dem_area)
    public void etDemArea(){
        demAreaChose();
    }
    /**
     * Both calls run on the same tap. loginCheck returns nothing, so demSubCheck validates and may
     * submit whether or not a login flow was started.
     */
    @OnClick(R.id.tv_lab_dem_release)
    public void tvLabDemRelease(){
        loginCheck();
        demSubCheck();
    }
    /**
     * Validation of the phone number happens in sendSmsCode before any request is sent.
     */
    @OnClick(R.id.tv_get_sms_code)
    public void tvGetSmsCode(){
        sendSmsCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_demand_release);
        // ButterKnife must bind before demandInit, because demandInit reads and configures the
        // bound views right away.
        unbinder = ButterKnife.bind(this);
        demandInit();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void demandInit() {
        // Registration here pairs with the removal in onDestroy. The list size is what tv_back and
        // onKeyDown compare against one.
        JCBApplication.mAllActivity.add(this);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            // The Uri's string form. Any launch that carries data sets it, whatever the scheme.
            mNoticeUrl = String.valueOf(data);
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                // Only reached for a launch that carried data and a non-empty mNoticeUrl.
                Utils.readAppData(LabDemandReleaseActivity.this);
            }
        }
        // Set before the watchers and requests below, so callbacks and back handling can reach
        // this object.
        instance = this;
        tvTopTitle.setText(getString(R.string.lab_demand_release_tip));
        // Prefills the phone field with the logged-in user name when Utils.isNotEmptyStr accepts it.
        // This affects the SMS row through the watcher below.
        if (Utils.isNotEmptyStr(GlobalVar.user_name)) {
            etPhoneNum.setText(GlobalVar.user_name);
        }
        // This listener is added after the prefill above, so that setText does not fire it. The
        // SMS row keeps its layout visibility until the user edits the phone.
        etPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares the trimmed text, so trailing spaces still count as a match. Clearing
                // mSmsCode here makes demandSubmit build the form without the "code" field.
                if (s.toString().trim().equals(GlobalVar.user_name)) {
                    rlSmsCode.setVisibility(View.GONE);
                    etSmsCode.setText("");
                    mSmsCode = "";
                }else {
                    rlSmsCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // One shared watcher instance serves all five required fields. Text set by code, such as
        // the dialogs' setText or clearDemInfo, fires it too.
        TextWatcher releaseWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Edits to any of the five fields re-run this check. Every field is read as it
                // stands at that moment.
                mDemName = etDemName.getText().toString().trim();
                // For the field and area inputs this is the joined text the dialogs wrote.
                // Clearing it through a dialog disables release again.
                mDemField = etDemField.getText().toString().trim();
                mDemArea = etDemArea.getText().toString().trim();
                mDemDetail = etDemDetail.getText().toString().trim();
                mContact = etContact.getText().toString().trim();
                // Release turns fully opaque and clickable only when Utils.isNotEmptyStr returns true
                // for all five fields. demSubCheck uses the same sense for each field.
                if (Utils.isNotEmptyStr(mContact) && Utils.isNotEmptyStr(mDemName) && Utils.isNotEmptyStr(mDemField)
                        && Utils.isNotEmptyStr(mDemArea) && Utils.isNotEmptyStr(mDemDetail)) {
                    tvLabDemRelease.setAlpha(1f);
                    tvLabDemRelease.setClickable(true);
                }else {
                    tvLabDemRelease.setAlpha(0.5f);
                    tvLabDemRelease.setClickable(false);
                }
            }
        };
        etContact.addTextChangedListener(releaseWatcher);
        etDemName.addTextChangedListener(releaseWatcher);
        etDemField.addTextChangedListener(releaseWatcher);
        etDemArea.addTextChangedListener(releaseWatcher);
        etDemDetail.addTextChangedListener(releaseWatcher);
        // The release button starts disabled until the form watcher enables it.
        tvLabDemRelease.setClickable(false);
        // A second watcher on the detail field, separate from releaseWatcher. It only updates the
        // counter label and does not limit the input.
        etDemDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // This local shadows the mDemDetail field, so the field is left unchanged here.
                String mDemDetail = editable.toString().trim();
                // The count uses the trimmed text. For example, "  abc  " shows "3/100".
                tvMaxLength.setText(mDemDetail.length()+"/100");
            }
        });
        // Each of these six inputs calls onTouch first. When the user isn't logged in, a tap
        // starts the login flow and is consumed instead of focusing the field or opening a dialog.
        etDemName.setOnTouchListener(this);
        etDemField.setOnTouchListener(this);
        etDemArea.setOnTouchListener(this);
        etDemDetail.setOnTouchListener(this);
        etContact.setOnTouchListener(this);
        etPhoneNum.setOnTouchListener(this);
        // Started during creation so the field options are usually loaded before the user opens
        // the field dialog.
        getFieldInfo();
    }
    //征集登陆
    public void loginCheck() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("labDemRel");
        }
    }
    //需求提交
    public void demSubCheck() {
        mDemName = etDemName.getText().toString().trim();
        mDemField = etDemField.getText().toString().trim();
        mDemArea = etDemArea.getText().toString().trim();
        mDemDetail = etDemDetail.getText().toString().trim();
        mContact = etContact.getText().toString().trim();
        // The phone and SMS code are read only here and in sendSmsCode. releaseWatcher doesn't
        // track them, so they don't affect the button state.
        mPhone = etPhoneNum.getText().toString().trim();
        mSmsCode = etSmsCode.getText().toString().trim();
        if (!Utils.isNotEmptyStr(mDemName)) {
            ToastUtils.showShort(this, getString(R.string.lab_demand_release_tip2));
            return;
        }
        if (!Utils.isNotEmptyStr(mDemField)) {
            ToastUtils.showShort(this, getString(R.string.lab_demand_release_tip3));
            return;
        }
        if (!Utils.isNotEmptyStr(mDemArea)) {
            ToastUtils.showShort(this, getString(R.string.lab_demand_release_tip4));
            return;
        }
        if (!Utils.isNotEmptyStr(mDemDetail)) {
            ToastUtils.showShort(this, getString(R.string.lab_demand_release_tip5));
            return;
        }
        if (!Utils.isNotEmptyStr(mContact)) {
            ToastUtils.showShort(this, getString(R.string.inq_rel_chose_contacts));
            return;
        }
        if (!Utils.isNotEmptyStr(mPhone)) {
            ToastUtils.showShort(this, getString(R.string.inq_rel_chose_phone));
            return;
        }
        // Format checks run only after the empty check, so an empty phone shows the "choose phone"
        // toast rather than the format error.
        if (!Utils.isMobileNO(mPhone)) {
            ToastUtils.showShort(LabDemandReleaseActivity.this, getString(R.string.error_phone));
            return;
        }
        // A code is required only for a number other than the logged-in user name. For example, if
        // the user edits the prefilled number, the SMS row appears and an empty code blocks
        // submission.
        if (!mPhone.equals(GlobalVar.user_name)) {
            if (TextUtils.isEmpty(mSmsCode)) {
                ToastUtils.showShort(LabDemandReleaseActivity.this, getString(R.string.et_pwd_code));
                return;
            }
        }
        // Reached only after every check above passes.
        demandSubmit();
    }
    //验证码发送
    public void sendSmsCode() {
        // Stores the phone in mPhone. demSubCheck reads it again anyway before submitting.
        mPhone = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort(LabDemandReleaseActivity.this, getString(R.string.et_phone));
            return;
        }
        if (! Utils.isMobileNO(mPhone)) {
            ToastUtils.showShort(LabDemandReleaseActivity.this, getString(R.string.error_phone));
            return;
        }
        // Gets only a phone that is non-empty and passes Utils.isMobileNO.
        getDemSmsCode(mPhone);
    }
    //获取验证码
    public void getDemSmsCode(String phone) {
        // Posts only the mobile form field. Unlike the other requests, it adds no Authorization
        // header.
        FormBody body = new FormBody.Builder()
                .add("mobile", phone)
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/user/pub/member/code")
                .post(body)
                .build();
        // OkHttp runs these callbacks on a background thread. A network failure or a non-success
        // status is ignored with no message, and the button stays clickable.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                } else {
                    // The body is read on the network thread before switching to the UI thread.
                    // OkHttp's string() reads the whole body and closes it.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try{
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws when "code" is missing or not numeric. The catch
                                // below only logs it, so the user sees nothing.
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.optString("msg");
                                if (code == 200) {
                                    ToastUtils.showShort(LabDemandReleaseActivity.this, getString(R.string.sms_code_success));
                                    // Cancels any earlier timer first, so two timers never write
                                    // the button label at the same time.
                                    if (mDemCountdown != null) mDemCountdown.cancel();
                                    // Sixty seconds in one-second ticks. The Countdown constructor
                                    // disables the button at once, and onFinish enables it again.
                                    mDemCountdown =  new Countdown(60000, 1000);
                                    mDemCountdown.start();
                                }else {
                                    // Shows the server msg when Utils.isNotEmptyStr accepts it.
                                    // Otherwise a fixed failure text is shown.
                                    if(Utils.isNotEmptyStr(msg)){
                                        ToastUtils.showShort(LabDemandReleaseActivity.this, msg);
                                    }else{
                                        ToastUtils.showShort(LabDemandReleaseActivity.this, getString(R.string.sms_code_fail));
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Only ACTION_DOWN is checked. Returning true skips the view's own touch handling, so no
     * focus, keyboard or click follows. When the user is logged in it returns false and the view
     * behaves normally.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumeEvents = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("labDemRel");
                    consumeEvents = true;
                }
                break;
        }
        return consumeEvents;
    }
    //获取业务领域
    public void getFieldInfo() {
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.service.example/api/bidding/pub/select/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                } else {
                    // Cleared before parsing, so a repeated fetch replaces the options instead of
                    // appending to them.
                    mBusAreaData.clear();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                // Expects data.sys_org_field to be an array of objects with label
                                // and value. A parse error stops the loop, keeping the items added
                                // so far.
                                JSONArray fieldArr = dataObj.getJSONArray("sys_org_field");
                                for (int i = 0; i < fieldArr.length(); i++) {
                                    JSONObject valueObj = fieldArr.getJSONObject(i);
                                    mBdBean = new BusDzBean();
                                    // optString gives "" for a missing key, so beans hold empty
                                    // strings rather than null. Trimming makes the label match in
                                    // demFieldView depend on trimmed text.
                                    mBdBean.setLabel(valueObj.optString("label").trim());
                                    mBdBean.setValue(valueObj.optString("value").trim());
                                    mBusAreaData.add(mBdBean);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
    //所属领域
    @SuppressLint("SetTextI18n")
    public void demFieldView(){
        fieldChoseItem.clear();
        // Copying the committed list into the working list is what lets an unconfirmed dialog
        // discard its edits.
        fieldChoseItem.addAll(fieldChoseList);
        mBusAreaDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View bidView = View.inflate(this, R.layout.bus_dz_dialog, null);
        mBusAreaDialog.setContentView(bidView);
        //获取当前Activity所在的窗体
        Window window = mBusAreaDialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 10;//设置Dialog距离底部的距离
        //获得窗口的宽高
        Display d = getWindowManager().getDefaultDisplay();
        int deviceWidth = d.getWidth();
        int deviceWidth2 = d.getWidth();
        // Both the width and the height take the display width, so the sheet is as tall as the
        // screen is wide.
        lp.width = deviceWidth;
        lp.height = deviceWidth2;
        window.setAttributes(lp);
        RecyclerView busAreaList = bidView.findViewById(R.id.rv_bus_dz_list);
        busAreaList.setLayoutManager(new LinearLayoutManager(LabDemandReleaseActivity.this));
        TextView tvBusAreaCancel = bidView.findViewById(R.id.tv_bus_dz_cancel);
        // The cancel button uses the activity's inherited onClick, not a handler defined here.
        tvBusAreaCancel.setOnClickListener(LabDemandReleaseActivity.this);
        TextView tvBusAreaSubmit = bidView.findViewById(R.id.tv_bus_dz_submit);
        TextView tvBusAreaTitle = bidView.findViewById(R.id.tv_bus_dz_title);
        // The title counts the committed selection, for example "(2/5)" when two fields are saved.
        tvBusAreaTitle.setText(getString(R.string.lab_demand_detail_tip3)+"("
                + fieldChoseList.size() + "/5)");
        LinearLayout busContent = bidView.findViewById(R.id.li_bus_dz);
        // Rows are added in data order, so child index y in busContent equals index i in
        // mBusAreaData. The click handler below relies on that.
        for (int i = 0; i < mBusAreaData.size(); i++) {
            @SuppressLint("UseCompatLoadingForDrawables") View inflate = LayoutInflater.from(LabDemandReleaseActivity.this)
                    .inflate(R.layout.bus_dz_item, null);
            TextView tvBusAreaName = inflate.findViewById(R.id.tv_bus_dz_name);
            TextView tvBusAreaCheck = inflate.findViewById(R.id.cb_bus_dz);
            tvBusAreaName.setText(mBusAreaData.get(i).getLabel());
            busContent.addView(inflate);
            if (fieldChoseList != null) {
                for (int x = 0; x < fieldChoseList.size(); x++) {
                    // Rows are matched by label, not value, so a committed bean marks every row
                    // with an equal label.
                    if (mBusAreaData.get(i).getLabel().equals(fieldChoseList.get(x).getLabel())) {
                        tvBusAreaCheck.setVisibility(View.VISIBLE);
                        tvBusAreaName.setTextColor(getColor(R.color.home_top_blue));
                    }
                }
            }
            int finalI = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    // Whether the check marker is visible is the row's selection state. Taps
                    // toggle it.
                    BusDzBean bdBean = mBusAreaData.get(finalI);
                    // Walks every row but changes only the one at the tapped index.
                    for (int y = 0; y < busContent.getChildCount(); y++) {
                        tvChoseTitle = busContent.getChildAt(y).findViewById(R.id.tv_bus_dz_name);
                        tvChoseCheck = busContent.getChildAt(y).findViewById(R.id.cb_bus_dz);
                        if (y == finalI) {
                            if (tvChoseCheck.getVisibility() == View.GONE) {
                                // The cap applies to the working list. With five chosen, a sixth
                                // tap shows a toast and leaves the row unselected.
                                if (fieldChoseItem.size() < 5) {
                                    fieldChoseItem.add(bdBean);
                                    tvChoseCheck.setVisibility(View.VISIBLE);
                                    tvChoseTitle.setTextColor(getColor(R.color.home_top_blue));
                                }else {
                                    ToastUtils.showShort(LabDemandReleaseActivity.this,
                                            getString(R.string.lab_demand_release_tip7));
                                }
                            } else {
                                // Removal uses BusDzBean equality against the bean taken from
                                // mBusAreaData, not a label match.
                                fieldChoseItem.remove(bdBean);
                                tvChoseCheck.setVisibility(View.GONE);
                                tvChoseTitle.setTextColor(getColor(R.color.find_test_jgtj));
                            }
                        }
                    }
                    // After a tap the title shows the working count, unlike the committed count
                    // shown when the dialog opens.
                    tvBusAreaTitle.setText(getString(R.string.lab_demand_detail_tip3)+"("
                            + fieldChoseItem.size() + "/5)");
                }
            });
        }
        tvBusAreaSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the working list. Only this button changes fieldChoseList.
                fieldChoseList.clear();
                fieldChoseList.addAll(fieldChoseItem);
                if (fieldChoseList.size() > 0){
                    String mBusAreaStr = "";
                    String mBusAreaId = "";
                    for (int i = 0; i < fieldChoseList.size(); i++) {
                        // Labels join with "、" and values with ",". For labels A and B with values
                        // 3 and 7, the strings become "、A、B" and ",3,7", and substring(1) turns
                        // them into "A、B" and "3,7".
                        mBusAreaStr = mBusAreaStr + "、" + fieldChoseList.get(i).getLabel();
                        mBusAreaId = mBusAreaId + "," + fieldChoseList.get(i).getValue();
                    }
                    mDemFieldId = mBusAreaId.substring(1);
                    mDemField = mBusAreaStr.substring(1);
                    // setText fires releaseWatcher, which refreshes mDemField and the release
                    // button.
                    etDemField.setText(mDemField);
                }else {
                    // With nothing chosen the input clears and release disables. mDemFieldId keeps
                    // its previous value.
                    etDemField.setText("");
                }
                if (mBusAreaDialog != null) {
                    mBusAreaDialog.dismiss();
                }
                String fieldIdLog = "mDemFieldId=========" + mDemFieldId;
            }
        });
        mBusAreaDialog.setCancelable(true);
        mBusAreaDialog.show();
    }
    //所在地区
    @SuppressLint("SetTextI18n")
    public void demAreaChose(){
        try {
            mLeftData.clear();
            // Any exception while loading or parsing is swallowed. The dialog then opens with
            // whatever entries were added, or not at all if none were.
            String jsonInfo = FileSaveUtils.loadDataFromPrivateFile(LabDemandReleaseActivity.this, "city.json");
            JSONArray jsonArray = new JSONArray(jsonInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                mLBean = new AddressBean();
                // Each left entry takes its region from "value" and its label from "label".
                // Children get the same pair from their own objects.
                mLBean.setRegion(object.getString("value"));
                String label = object.getString("label");
                mLBean.setAddress(label);
                childList = new ArrayList<>();
                // The "all" row gets the parent's own region code and the type_all label. For the
                // seven parent codes listed below, no "all" row is added, so the first right row
                // is a real child.
                if (object.has("children")) {//当存在二级列表时
                    String value = object.getString("value");
                    mRBean = new AddressBean();
                    mRBean.setRegion(object.getString("value"));
                    mRBean.setAddress(getString(R.string.type_all));
                    if (!value.equals("11") && !value.equals("12") && !value.equals("31")
                            && !value.equals("50") && !value.equals("71")
                            && !value.equals("81") && !value.equals("82")) {
                        childList.add(mRBean);
                    }
                    // The list is attached before children are added. Because it is the same
                    // object, the children still appear in the entry's right list.
                    mLBean.setRightList(childList);
                    JSONArray childArray = object.getJSONArray("children");
                    for (int j = 0; j < childArray.length(); j++) {
                        JSONObject childObj = childArray.getJSONObject(j);
                        mRBean = new AddressBean();
                        mRBean.setAddress(childObj.getString("label"));
                        mRBean.setRegion(childObj.getString("value"));
                        childList.add(mRBean);
                    }
                }
                // An entry without children ends up with an empty right list, so choosing it shows
                // no rows.
                mLBean.setRightList(childList);
                mLeftData.add(mLBean);
            }
        } catch (Exception e) {
        }
        // Nothing parsed means no dialog. The user sees no response to the tap.
        if (mLeftData.isEmpty()) {
            return;
        }
        mAreaDialog = new Dialog(LabDemandReleaseActivity.this, R.style.ActionSheetDialogStyle);
        View busAddressView = View.inflate(LabDemandReleaseActivity.this, R.layout.bus_dz_dialog, null);
        mAreaDialog.setContentView(busAddressView);
        //获取当前Activity所在的窗体
        Window window = mAreaDialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 10;//设置Dialog距离底部的距离
        //获得窗口的宽高
        Display d = this.getWindowManager().getDefaultDisplay();
        int deviceWidth = d.getWidth();
        int deviceHeight = d.getWidth();
        // As in the field dialog, both dimensions come from the display width.
        lp.width = deviceWidth;
        lp.height = deviceHeight;
        window.setAttributes(lp);
        //弹框标题设置
        TextView tvAreaTitle = busAddressView.findViewById(R.id.tv_bus_dz_title);
        tvAreaTitle.setText(getString(R.string.bus_dz_address1));
        TextView tvAddressCancel = busAddressView.findViewById(R.id.tv_bus_dz_cancel);
        // Cancel only dismisses. Marks made in choseItemIdList during this session stay and show
        // on the next opening, while etDemArea and mDemAreaRegion keep their confirmed values.
        tvAddressCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAreaDialog.dismiss();
            }
        });
        //弹框确定
        TextView tvAddressSubmit = busAddressView.findViewById(R.id.tv_bus_dz_submit);
        tvAddressSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseAllIdList.clear();
                // Commits the working selection. Only this button changes the joined text and
                // region codes.
                choseAllIdList.addAll(choseItemIdList);
                if (choseAllIdList != null && choseAllIdList.size() > 0) {
                    String mBusAreaStr = "";
                    String regionStr = "";
                    for (int i = 0; i < choseAllIdList.size(); i++) {
                        // For labels X and Y with regions "1001" and "1002", the text becomes
                        // "X、Y" and mDemAreaRegion becomes "1001,1002". A chosen "all" row adds
                        // the parent's code.
                        mBusAreaStr = mBusAreaStr + "、" + choseAllIdList.get(i).getAddress();
                        regionStr = regionStr + "," + choseAllIdList.get(i).getRegion();
                    }
                    if (Utils.isNotEmptyStr(regionStr)) {
                        mDemAreaRegion = regionStr.substring(1);
                    }
                    if (Utils.isNotEmptyStr(mBusAreaStr)) {
                        // setText fires releaseWatcher, updating mDemArea and the release button.
                        etDemArea.setText(mBusAreaStr.substring(1));
                    }
                }else {
                    // With nothing chosen the text clears. mDemAreaRegion keeps its previous
                    // value.
                    etDemArea.setText("");
                }
                mAreaDialog.dismiss();
                String areaRegionLog = "mDemAreaRegion=======" + mDemAreaRegion;
            }
        });
        // The left column reuses the li_bus_dz container from the shared dialog layout. The right
        // column lives in ns_address, which this dialog makes visible.
        LinearLayout llLeft = busAddressView.findViewById(R.id.li_bus_dz);
        llLeft.setBackgroundColor(getColor(R.color.search_line));
        NestedScrollView nsRight = busAddressView.findViewById(R.id.ns_address);
        nsRight.setVisibility(View.VISIBLE);
        LinearLayout llRight = busAddressView.findViewById(R.id.li_bus_address);
        llRight.setBackgroundColor(getColor(R.color.white));
        if (llLeft != null) {
            llLeft.removeAllViews();
        }
        // The right column starts with the first left entry's children. Row 0 on the left is
        // highlighted below to match.
        mRightData = mLeftData.get(0).getRightList();
        for (int i = 0; i < mRightData.size(); i++) {
            @SuppressLint("UseCompatLoadingForDrawables") View inflate = LayoutInflater.from(LabDemandReleaseActivity.this)
                    .inflate(R.layout.bus_dz_address_item, null);
            TextView tvRightName = inflate.findViewById(R.id.tv_bus_address_dz_name);
            CheckBox mBusAddressCb = inflate.findViewById(R.id.cb_bus_address_dz);
            tvRightName.setText(mRightData.get(i).getAddress());
            llRight.addView(inflate);
            // A right row is marked when its region equals a selected region exactly. Prefix
            // matches only drive the left-column dot.
            if (choseItemIdList != null && choseItemIdList.size() > 0) {
                Utils.removeDuplicate1(choseItemIdList);
                for (int y = 0; y < choseItemIdList.size(); y++) {
                    if (choseItemIdList.get(y).getRegion().equals(mRightData.get(i).getRegion())) {
                        mBusAddressCb.setVisibility(View.VISIBLE);
                        tvRightName.setTextColor(getColor(R.color.home_top_blue));
                    }
                }
            }
            // These first-pass handlers work against left entry 0 only and have no separate "all"
            // branch. Tapping an "all" row here adds that row's own bean, which carries the parent
            // code.
            int finalI = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"SetTextI18n", "CutPasteId"})
                @Override
                public void onClick(View v) {
                    //左侧选中的第一个
                    TextView ivLeft = llLeft.getChildAt(0).findViewById(R.id.tv_chose_point);
                    for (int y = 0; y < llRight.getChildCount(); y++) {
                        TextView rightName = llRight.getChildAt(y).findViewById(R.id.tv_bus_address_dz_name);
                        CheckBox cbRight = llRight.getChildAt(y).findViewById(R.id.cb_bus_address_dz);
                        if (y == finalI) {
                            if (cbRight.getVisibility() == View.GONE) {
                                // Each add is capped at five. At the cap the tap shows a toast and
                                // changes nothing.
                                if (choseItemIdList.size() < 5) {
                                    rightName.setTextColor(getColor(R.color.home_top_blue));
                                    cbRight.setVisibility(View.VISIBLE);
                                    choseItemIdList.add(mRightData.get(finalI));
                                }else {
                                    ToastUtils.showShort(LabDemandReleaseActivity.this,
                                            getString(R.string.lab_demand_release_tip8));
                                }
                            }else {
                                rightName.setTextColor(getColor(R.color.find_test_jgtj));
                                cbRight.setVisibility(View.GONE);
                                if(null!=choseItemIdList && choseItemIdList.size()>0){
                                    for (int k = 0; k < choseItemIdList.size(); k++) {
                                        // Unchecking removes only the first entry with this row's
                                        // region, then stops.
                                        if (choseItemIdList.get(k).getRegion().equals(mRightData.get(finalI).getRegion())) {
                                            choseItemIdList.remove(choseItemIdList.get(k));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //左侧选中
                    if (null!=choseItemIdList && choseItemIdList.size() > 0) {
                        Utils.removeDuplicate1(choseItemIdList);
                        for (int i = 0; i < choseItemIdList.size(); i++) {
                            // A left entry's dot follows a prefix match, so child region codes
                            // must begin with the parent's code. For example, parent "10" marks
                            // child "1001". The first matching entry shows the dot.
                            if (choseItemIdList.get(i).getRegion().startsWith(mLeftData.get(0).getRegion())) {
                                ivLeft.setVisibility(View.VISIBLE);
                                break;
                            }else{
                                ivLeft.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        ivLeft.setVisibility(View.GONE);
                    }
                    // The title shows the working count, for example "(3/5)" after three taps.
                    tvAreaTitle.setText(getString(R.string.bus_dz_address)+"("
                            + choseItemIdList.size() + "/5)");
                }
            });
        }
        // Builds one left row per entry. Child index i in llLeft matches index i in mLeftData,
        // which the click handlers rely on.
        for (int i = 0; i < mLeftData.size(); i++) {
            @SuppressLint("UseCompatLoadingForDrawables") View inflate = LayoutInflater.from(LabDemandReleaseActivity.this)
                    .inflate(R.layout.bus_dz_item, null);
            TextView tvBusAreaName = inflate.findViewById(R.id.tv_bus_dz_name);
            tvBusAreaName.setText(mLeftData.get(i).getAddress());
            llLeft.addView(inflate);
            // Highlights the first left row to match the right column filled above.
            if (i == 0) {
                inflate.setBackgroundColor(getColor(R.color.white));
                tvBusAreaName.setTextColor(getColor(R.color.home_top_blue));
            }
            // The dot shows when any selected region starts with this entry's region. No branch
            // here hides it, because each row is newly inflated.
            TextView ivLeft = llLeft.getChildAt(i).findViewById(R.id.tv_chose_point);
            if (null!=choseItemIdList && choseItemIdList.size() > 0) {
                Utils.removeDuplicate1(choseItemIdList);
                // The title switches to the counted form only when selections exist. Otherwise the
                // bus_dz_address1 title set earlier stays.
                tvAreaTitle.setText(getString(R.string.bus_dz_address)+"(" + choseItemIdList.size() + "/5)");
                for (int j = 0; j < choseItemIdList.size(); j++) {
                    if (choseItemIdList.get(j).getRegion().startsWith(mLeftData.get(i).getRegion())) {
                        ivLeft.setVisibility(View.VISIBLE);
                    }
                }
            }
            int finalI = i;
            // A tap highlights this left row, dims the others and rebuilds the right column from
            // this entry's children.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls the right column to the top so the new list starts at its first row.
                    nsRight.smoothScrollTo(0, 0);
                    for (int j1 = 0; j1 < llLeft.getChildCount(); j1++) {
                        View childAt = llLeft.getChildAt(j1);
                        TextView tvBusAreaName = llLeft.getChildAt(j1).findViewById(R.id.tv_bus_dz_name);
                        if (j1 == finalI) {
                            childAt.setBackgroundColor(getColor(R.color.white));
                            tvBusAreaName.setTextColor(getColor(R.color.home_top_blue));
                        } else {
                            childAt.setBackgroundColor(getColor(R.color.search_line));
                            tvBusAreaName.setTextColor(getColor(R.color.find_test_jgtj));
                        }
                    }
                    //清空右侧地区列表,添加三级地区
                    if (llRight != null) {
                        llRight.removeAllViews();
                    }
                    // Swapping mRightData here is why every right-row handler reads it at click
                    // time. The old rows are removed just above.
                    mRightData = mLeftData.get(finalI).getRightList();
                    for (int j = 0; j < mRightData.size(); j++) {
                        View inflate = LayoutInflater.from(LabDemandReleaseActivity.this)
                                .inflate(R.layout.bus_dz_address_item, null);
                        TextView tvRightName = inflate.findViewById(R.id.tv_bus_address_dz_name);
                        CheckBox cbRight = inflate.findViewById(R.id.cb_bus_address_dz);
                        tvRightName.setText(mRightData.get(j).getAddress());
                        llRight.addView(inflate);
                        // New rows are marked from the working selection, so choices made under
                        // other left entries carry over.
                        if (null!=choseItemIdList && choseItemIdList.size() > 0) {
                            Utils.removeDuplicate1(choseItemIdList);
                            for (int i = 0; i < choseItemIdList.size(); i++) {
                                if (choseItemIdList.get(i).getRegion().equals(mRightData.get(j).getRegion())) {
                                    cbRight.setVisibility(View.VISIBLE);
                                    tvRightName.setTextColor(getColor(R.color.home_top_blue));
                                }
                            }
                        }
                        int finalJ = j;
                        // These handlers replace the first-pass ones after any left tap. Unlike
                        // those, they use the tapped left index for the dot and for "all" row
                        // handling.
                        inflate.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint({"SetTextI18n", "CutPasteId"})
                            @Override
                            public void onClick(View v) {
                                // The dot belongs to the left row now showing, which is finalI.
                                TextView ivLeft = llLeft.getChildAt(finalI).findViewById(R.id.tv_chose_point);
                                // For example, with parent "10" whose row 0 is the "all" row with
                                // region "10", tapping j=0 gives allRow true, while a child "1001"
                                // at j=1 gives false.
                                boolean allRow = finalJ == 0
                                        && mRightData.get(0).getRegion().equals(mLeftData.get(finalI).getRegion());
                                //如果右侧选中的是 全部
                                if (allRow) {
                                    // Row 0 is the "all" row when the list has one. Checking it adds the
                                    // left-side parent bean, and unchecking removes entries whose
                                    // region equals the parent code.
                                    TextView rightName = llRight.getChildAt(0).findViewById(R.id.tv_bus_address_dz_name);
                                    CheckBox cbRight = llRight.getChildAt(0).findViewById(R.id.cb_bus_address_dz);
                                    if (cbRight.getVisibility() == View.GONE) {
                                        if (choseItemIdList.size()<5) {
                                            cbRight.setVisibility(View.VISIBLE);
                                            rightName.setTextColor(getColor(R.color.home_top_blue));
                                            // Adds the left bean, not the right row's bean. Both
                                            // carry the parent code, but on confirm the text shows
                                            // the parent's label instead of the type_all label.
                                            choseItemIdList.add(mLeftData.get(finalI));
                                        }else {
                                            ToastUtils.showShort(LabDemandReleaseActivity.this,
                                                    getString(R.string.lab_demand_release_tip8));
                                        }
                                    } else {
                                        cbRight.setVisibility(View.GONE);
                                        rightName.setTextColor(getColor(R.color.find_test_jgtj));
                                        // Removes selected entries whose region equals the parent
                                        // code.
                                        for (int i = 0; i < choseItemIdList.size(); i++) {
                                            if (mLeftData.get(finalI).getRegion().equals(choseItemIdList.get(i).getRegion())) {
                                                choseItemIdList.remove(i);
                                            }
                                        }
                                    }
                                }
                                //其余各项的勾选与取消
                                for (int j1 = allRow ? 1 : 0; j1 < llRight.getChildCount(); j1++) {
                                    // Skips the "all" row handled above so it is not toggled a
                                    // second time. The allRow branches inside can never run
                                    // here.
                                    TextView rightName = llRight.getChildAt(j1).findViewById(R.id.tv_bus_address_dz_name);
                                    CheckBox cbRight = llRight.getChildAt(j1).findViewById(R.id.cb_bus_address_dz);
                                    // Only the tapped row changes. Its check marker's visibility
                                    // decides between adding and removing.
                                    if (finalJ == j1) {
                                        if (cbRight.getVisibility() == View.GONE) {
                                            if (choseItemIdList.size()<5) {
                                                cbRight.setVisibility(View.VISIBLE);
                                                rightName.setTextColor(getColor(R.color.home_top_blue));
                                                if (allRow) {
                                                    choseItemIdList.add(mLeftData.get(finalI));
                                                } else {
                                                    // Adds the child bean from the currently shown list.
                                                    choseItemIdList.add(mRightData.get(finalJ));
                                                }
                                            }else {
                                                ToastUtils.showShort(LabDemandReleaseActivity.this,
                                                        getString(R.string.lab_demand_release_tip8));
                                            }
                                        } else {
                                            cbRight.setVisibility(View.GONE);
                                            rightName.setTextColor(getColor(R.color.find_test_jgtj));
                                            for (int i = 0; i < choseItemIdList.size(); i++) {
                                                if (allRow) {
                                                    if (mLeftData.get(finalI).getRegion().equals(choseItemIdList.get(i).getRegion())) {
                                                        choseItemIdList.remove(i);
                                                    }
                                                }else {
                                                    // Removal compares region codes, so any selected
                                                    // entry with this child's code is matched.
                                                    if (mRightData.get(finalJ).getRegion().equals(choseItemIdList.get(i).getRegion())) {
                                                        choseItemIdList.remove(i);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                //左侧选中
                                if (null!=choseItemIdList && choseItemIdList.size() > 0) {
                                    // This is the same prefix check as the first-pass handler, but
                                    // against the left entry now showing.
                                    Utils.removeDuplicate1(choseItemIdList);
                                    for (int i = 0; i < choseItemIdList.size(); i++) {
                                        if (choseItemIdList.get(i).getRegion().startsWith(mLeftData.get(finalI).getRegion())) {
                                            ivLeft.setVisibility(View.VISIBLE);
                                            break;
                                        }else {
                                            ivLeft.setVisibility(View.GONE);
                                        }
                                    }
                                }else{
                                    ivLeft.setVisibility(View.GONE);
                                }
                                // After any tap the title shows the working count, even when the
                                // count is zero.
                                tvAreaTitle.setText(getString(R.string.bus_dz_address)+"(" + choseItemIdList.size() + "/5)");

                            }
                        });
                    }

                }
            });
        }
        mAreaDialog.setCancelable(true);
        mAreaDialog.show();
    }
    //需求提交
    public void demandSubmit(){
        // Shows a progress dialog. It is dismissed once the request fails or a response arrives.
        Utils.showDialog(LabDemandReleaseActivity.this);
        // Exactly one builder below runs. The form fields use the values demSubCheck has just
        // read.
        FormBody body;
        // The "code" field is added only in this branch, decided by Utils.isNotEmptyStr(mSmsCode).
        // The other branch posts the same fields without it.
        if (Utils.isNotEmptyStr(mSmsCode)) {
            body = new FormBody.Builder()
                    .add("title", mDemName)
                    .add("field", mDemFieldId)
                    .add("region",mDemAreaRegion)
                    .add("description", mDemDetail)
                    .add("contactName", mContact)
                    .add("contactNumber", mPhone)
                    .add("code", mSmsCode)
                    .build();
        }else {
            body = new FormBody.Builder()
                    .add("title", mDemName)
                    .add("field", mDemFieldId)
                    .add("region",mDemAreaRegion)
                    .add("description", mDemDetail)
                    .add("contactName", mContact)
                    .add("contactNumber", mPhone)
                    .build();
        }
        // Sends Accept-Encoding "*" and the bearer prefix with the login token, like the field
        // list request.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.service.example/api/laboratory/demand/save")
                .post(body)
                .build();
        // A network failure only closes the progress dialog. The user gets no message, and the
        // form keeps its contents.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Utils.dismissDialog();
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closes the unread response and the progress dialog. A non-success status
                    // shows nothing further.
                    response.close();
                    Utils.dismissDialog();
                } else {
                    // Closes the progress dialog before reading the body, so a parse error later
                    // still leaves it closed.
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                JSONObject object = new JSONObject(result);
                                // optInt gives 0 when "code" is missing, so such a reply takes the
                                // toast branch with whatever msg holds, possibly "".
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (code == 200) {
                                    Intent intent = new Intent(LabDemandReleaseActivity.this, LabDemRelSuccessActivity.class);
                                    startActivity(intent);
                                    // This screen stays open under the success screen. Clearing it
                                    // means returning there shows an empty form.
                                    clearDemInfo();
                                }else {
                                    ToastUtils.showShort(LabDemandReleaseActivity.this, msg);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
    //清空数据
    public void clearDemInfo(){
        etDemName.setText("");
        mDemName = "";
        etDemField.setText("");
        mDemField = "";
        etDemArea.setText("");
        mDemArea = "";
        etDemDetail.setText("");
        mDemDetail = "";
        etContact.setText("");
        mContact = "";
        etSmsCode.setText("");
        mSmsCode = "";
        try {
            if (mDemCountdown != null) {
                mDemCountdown.cancel();
                // cancel never calls onFinish, so calling it here re-enables the SMS button and
                // resets its label at once.
                mDemCountdown.onFinish();
            }
        }catch (Exception ignored) {}
    }
    //验证码倒计时
    public class  Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Disabled as soon as the timer is built, before start is called.
            tvGetSmsCode.setClickable(false);
            tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips1));
        }
        @Override
        public void onFinish() {
            tvGetSmsCode.setClickable(true);
            tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips2));
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            try{
                // Whole seconds left come first, then the tips3 suffix. For example, 45000 ms left
                // shows "45" followed by that string.
                tvGetSmsCode.setText((millisUntilFinished / 1000) +
                        getString(R.string.text_register_vercode_tips3));
            }catch (Exception ignored){
            }
        }
    }
    /**
     * Back closes this screen and LaboratoryTransferActivity, and may reopen WelcomeActivity, then
     * still passes the key to super, which handles back as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (instance != null) {
                    instance.finish();
                }
                if (LaboratoryTransferActivity.instance != null) {
                    LaboratoryTransferActivity.instance.finish();
                }
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    if (JCBApplication.mAllActivity.size() == 1) {
                        startActivity(new Intent(this, WelcomeActivity.class));
                    }
                }
            }catch (Exception e) {
                // Only runs if closing the screens or the Welcome check throws.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance from being wiped when an older one is destroyed later.
        if (instance == this) {
            instance = null;
        }
        // Removing this activity keeps the size check in the back handlers accurate for the
        // screens still open.
        JCBApplication.mAllActivity.remove(this);
        try {
            // mDemCountdown is null if no code was ever requested. The resulting exception is
            // swallowed.
            mDemCountdown.cancel();
            mDemCountdown.onFinish();
        }catch (Exception ignored) {}
    }
}
