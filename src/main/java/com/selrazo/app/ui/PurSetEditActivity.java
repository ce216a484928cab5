/*
 * Edits a user's purchase settings: buyer role, interested categories, purchase frequency,
 * procurement scale, custom-requirement flag, contact name, company name and an allow-check
 * switch. onCreate binds views and calls purEditInit, which wires listeners, starts an
 * asynchronous download of a three-level category tree into mFirstData, and pre-fills every field
 * from intent extras. Single-choice fields are edited in bottom sheets from purSettingView, which
 * turn the tapped row index into a code string. Categories are picked in a drill-down sheet from
 * purSetType and kept as removable tags, and getPurType joins their ids into mCategoryIds. The
 * submit view gets no click listener until the frequency field has text; then setSubmitCheck
 * validates the fields and purSetSave posts them as a form.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.SerTypeBean;
import com.selrazo.app.bean.TypeBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.WordWrapView;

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
 * 采购设置编辑
 */
public class PurSetEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate; tapping it opens the role sheet, and its displayed
     * text, not mBuyerStatus, is what setSubmitCheck requires to be non-empty.
     */
    @BindView(R.id.etBuyerStatus)
    public EditText etBuyerStatus;
    @BindView(R.id.etPurFre)
    public EditText etPurFre;
    @BindView(R.id.etProScale)
    public EditText etProScale;
    @BindView(R.id.etCustomReq)
    public EditText etCustomReq;
    /**
     * Prompt text shown while no interested category is shown; set to "" whenever tags are
     * displayed and back to the choose-type string when a pick has an empty title.
     */
    @BindView(R.id.tvInCategory)
    public TextView tvInCategory;
    @BindView(R.id.etPurName)
    public EditText etPurName;
    @BindView(R.id.etCompanyName)
    public EditText etCompanyName;

    /**
     * Labels of the sheet purSettingView is building; a row's position in this list becomes the
     * code saved for that field, so the order of the add calls there fixes the codes.
     */
    public List<String> mPurList = new ArrayList<>();//采购选择
    /**
     * Buyer-role code; purSettingView sets "1" to "4", getPurInfo takes whatever the intent holds;
     * sent as type.
     */
    public String mBuyerStatus = "";//角色
    /**
     * Frequency code, "1" to "3" when picked from the sheet; sent as frequency.
     */
    public String mPurFre = "";//采购频次
    /**
     * Procurement-scale code, "1" to "5" when picked from the sheet; sent as scale.
     */
    public String mProScale = "";
    /**
     * Custom-requirement flag, "0" or "1"; unlike the other codes it is the zero-based row index;
     * sent as hasCustomized.
     */
    public String mCustomReq = "0";
    /**
     * The sheet most recently built by purSettingView; its Cancel and row listeners dismiss
     * whatever this field holds when they run.
     */
    public Dialog mSettingDialog;//采购弹框
    /**
     * Never null after purEditInit, since it is always added to the save form.
     */
    public String mUserId;//传递的userid
    /**
     * Id and cut-down title of the category last chosen, from the picker's Sure button or from
     * onActivityResult; passed to getInsType.
     */
    public String mCategoryId = "";//业务分类id
    public String mCategoryType;//业务分类类型
    @BindView(R.id.wwvInterestedType)
    public WordWrapView wwvInterestedType;//感兴趣业务

    /**
     * Found by id, not bound; it gets this activity as its click listener only after the frequency
     * field gains text.
     */
    public TextView mTvSubmit;
    /**
     * Interested categories, one tag each in wwvInterestedType in the same order; their ids make
     * up mCategoryIds. getPurInfo replaces this list with the one from the intent.
     */
    public List<TypeBean> mInterestedList = new ArrayList<>();//感兴趣类型集合

    public String mPurName = "";//采购名称
    public String mCompany = "";//企业名称
    /**
     * 1 while the switch is on, 0 while off; starts at 1 and is sent as allowCheck.
     */
    public int mIsAllowCheck = 1;//是否接受采购推送
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch mSwPurSetting;//采购设置开关
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * The category picker sheet from purSetType; its Cancel and Sure handlers dismiss it.
     */
    public Dialog mPurTypeDialog;
    /**
     * Comma-separated ids of mInterestedList in list order, for example "5,9"; rebuilt by
     * getPurType and required non-empty by setSubmitCheck.
     */
    public String mCategoryIds = "";//采购设置
    /**
     * First level of the category tree, filled by getTypeInfo once its request returns; the picker
     * lists no rows while it is empty.
     */
    public List<SerTypeBean> mFirstData = new ArrayList<>();
    /**
     * Scratch references used while parsing the tree; after getTypeInfo they point at the last
     * beans created.
     */
    public SerTypeBean mFirstBean;
    public SerTypeBean mSecondBean;
    public SerTypeBean mThirdBean;
    /**
     * Picker selection per level, cleared each time purSetType opens; an empty string means that
     * level has not been chosen.
     */
    public String firstType, firstId, secondType, secondId, thirdType, thirdId;
    /**
     * Position in mFirstData of the first-level row last tapped; the second-level breadcrumb uses
     * it to relist that entry's children.
     */
    public int secondIndex;
    /**
     * Holds only the last tag view inflated by getPurType.
     */
    public View mInterestedView;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    /**
     * The four field taps open purSettingView with types 1 to 4: role, frequency, scale, custom
     * requirement.
     */
    @OnClick(R.id.etBuyerStatus)
    public void etBuyerStatus() {
        purSettingView(1);
    }

    @OnClick(R.id.etPurFre)
    public void etPurFre() {
        purSettingView(2);
    }

    @OnClick(R.id.etProScale)
    public void etProScale() {
        purSettingView(3);
    }

    @OnClick(R.id.etCustomReq)
    public void etCustomReq() {
        purSettingView(4);
    }

    /**
     * Opens the category drill-down sheet built by purSetType.
     */
    @OnClick(R.id.rlChoseType)
    public void rlChoseType() {
        purSetType();
    }


    /**
     * ButterKnife.bind must run before purEditInit, which reads the bound fields; the returned
     * unbinder is released in onDestroy.
     */
    @SuppressLint({"ResourceType", "CutPasteId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_setting_edit);
        unbinder = ButterKnife.bind(this);
        purEditInit();
    }

    /**
     * Order matters: the switch and frequency listeners are attached before getPurInfo writes the
     * fields, so a pre-filled frequency already enables submit and a switch change made from the
     * intent goes through the same listener. getTypeInfo only enqueues its request, so the
     * category tree can still be empty when the screen first shows.
     */
    public final void purEditInit() {
        tvTitle.setText(getString(R.string.no_purchase_setting_edit));
        // Must be assigned before the frequency watcher can fire, since the watcher uses it.
        mTvSubmit = findViewById(R.id.tvSetSubmit);
        //设置返回用户id
        mUserId = getIntent().getStringExtra("user_id");
        // Utils.isNotEmptyStr 返回 true 表示字符串非空
        if (!Utils.isNotEmptyStr(mUserId)) {
            // Throughout this class, Utils.isNotEmptyStr is used as a has-content test, so a missing
            // or empty user id becomes "". FormBody.Builder.add needs a non-null value when
            // saving.
            mUserId = "";
        }
        // Keeps mIsAllowCheck in step with the switch and swaps its background between the on and
        // off images.
        mSwPurSetting = findViewById(R.id.swPurSetting);
        mSwPurSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mIsAllowCheck = 1;
                    mSwPurSetting.setBackgroundResource(R.mipmap.switch_is_rec_on);
                } else {
                    mIsAllowCheck = 0;
                    mSwPurSetting.setBackgroundResource(R.mipmap.switch_is_rec_off);
                }
            }
        });

        // Enables submit once the frequency text is non-empty: full opacity plus this activity as
        // click listener. Nothing here reverts that if the text is cleared later.
        etPurFre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (Utils.isNotEmptyStr(charSequence.toString())) {
                    mTvSubmit.setAlpha(1.0f);
                    mTvSubmit.setOnClickListener(PurSetEditActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        getTypeInfo();
        getPurInfo();
    }

    // 获取采购设置信息
    public void getPurInfo() {
        // Pre-fills every field from the intent. Each code shows the same string resource that
        // purSettingView lists for it, so the label matches what a new pick would show. A code
        // outside the known cases leaves the field's text untouched but the raw code is still kept
        // and sent on save.
        mBuyerStatus = getIntent().getStringExtra("pur_setting_buyer_status");
        switch (mBuyerStatus) {
            case "1":
                etBuyerStatus.setText(getString(R.string.purchase_setting_buyer_status1));
                break;
            case "2":
                etBuyerStatus.setText(getString(R.string.purchase_setting_buyer_status2));
                break;
            case "3":
                etBuyerStatus.setText(getString(R.string.purchase_setting_buyer_status3));
                break;
            case "4":
                etBuyerStatus.setText(getString(R.string.purchase_setting_buyer_status4));
                break;
            default:
                break;
        }
        // Empties the old list object before the field is pointed at the intent's list.
        mInterestedList.clear();
        mInterestedList = (List<TypeBean>) getIntent().getSerializableExtra("pur_setting_category_list");
        // Called right after the list is read so the tags appear and mCategoryIds is set, letting
        // an unchanged pre-filled category set pass setSubmitCheck.
        getPurType();
        mPurFre = getIntent().getStringExtra("pur_setting_frequency");
        switch (mPurFre) {
            case "1":
                // Setting this text fires the frequency watcher, which enables the submit view for
                // a pre-filled frequency.
                etPurFre.setText(getString(R.string.purchase_setting_purchase_frequency1));
                break;
            case "2":
                etPurFre.setText(getString(R.string.purchase_setting_purchase_frequency2));
                break;
            case "3":
                etPurFre.setText(getString(R.string.purchase_setting_purchase_frequency3));
                break;
            default:
                break;
        }
        mProScale = getIntent().getStringExtra("pur_setting_scale");
        switch (mProScale) {
            case "1":
                etProScale.setText(getString(R.string.purchase_setting_procurement_scale1));
                break;
            case "2":
                etProScale.setText(getString(R.string.purchase_setting_procurement_scale2));
                break;
            case "3":
                etProScale.setText(getString(R.string.purchase_setting_procurement_scale3));
                break;
            case "4":
                etProScale.setText(getString(R.string.purchase_setting_procurement_scale4));
                break;
            case "5":
                etProScale.setText(getString(R.string.purchase_setting_procurement_scale5));
                break;
            default:
                break;
        }
        // Here "0" shows custom_requirements2 and "1" custom_requirements1, the same order
        // purSettingView lists them for type 4.
        mCustomReq = getIntent().getStringExtra("pur_setting_customized");
        String log = "mCustomReq----------" + mCustomReq;
        switch (mCustomReq) {
            case "0":
                etCustomReq.setText(getString(R.string.purchase_setting_custom_requirements2));
                break;
            case "1":
                etCustomReq.setText(getString(R.string.purchase_setting_custom_requirements1));
                break;
            default:
                break;
        }
        mPurName = getIntent().getStringExtra("pur_setting_username");
        if (Utils.isNotEmptyStr(mPurName)) {
            // Cursor moves to the end so typing continues after the pre-filled name.
            etPurName.setText(mPurName);
            etPurName.setSelection(mPurName.length());
        }
        mCompany = getIntent().getStringExtra("pur_setting_company");
        if (Utils.isNotEmptyStr(mCompany)) {
            etCompanyName.setText(mCompany);
            etCompanyName.setSelection(mCompany.length());
        }
        //是否允许认证
        String isCheck = getIntent().getStringExtra("pur_setting_allow_check");
        // Only "0" and "1" touch the switch; any other value leaves mIsAllowCheck at its starting
        // 1 and the switch as it was.
        switch (isCheck) {
            case "0":
                mIsAllowCheck = 0;
                mSwPurSetting.setChecked(false);
                break;
            case "1":
                mIsAllowCheck = 1;
                mSwPurSetting.setChecked(true);
                break;
            default:
                break;
        }

    }

    // 采购设置保存
    public void purSetSave() {
        // Shows the loading dialog, then posts all nine settings as form fields with the bearer
        // token header. The result is read on OkHttp's callback thread and handled on the UI
        // thread.
        Utils.showDialog(this);
        // mCategoryIds is the comma-joined id list from getPurType; allowCheck is the int switch
        // state written as "0" or "1".
        FormBody body = new FormBody.Builder()
                .add("type", mBuyerStatus)
                .add("categoryIds", mCategoryIds)
                .add("frequency", mPurFre)
                .add("scale", mProScale)
                .add("hasCustomized", mCustomReq)
                .add("userName", mPurName)
                .add("userId", mUserId)
                .add("companyName", mCompany)
                .add("allowCheck", String.valueOf(mIsAllowCheck))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/purchase/setting/save")
                .post(body)
                .build();
        // enqueue returns at once and the callbacks run on a background thread, so the toasts and
        // finish below are posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.pur_set_save_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading dialog is dismissed whatever the HTTP status.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here, off the UI thread, because reading it can block on
                    // the network; OkHttp lets it be read only once.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String log = "mCategoryIds===========" + mCategoryIds;
                                // A malformed body or a missing code field throws JSONException,
                                // which is only printed, so neither toast appears and the screen
                                // stays open.
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // Only an application code of 200 in the JSON closes the screen;
                                // an HTTP success carrying another code shows the failure toast
                                // and keeps the edits.
                                if (code == 200) {
                                    ToastUtils.showShort(PurSetEditActivity.this, getString(R.string.pur_set_save_success));
                                    finish();
                                } else {
                                    ToastUtils.showShort(PurSetEditActivity.this, getString(R.string.pur_set_save_fail));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Closing the unread response releases its connection.
                    response.close();
                    onRequestFailed(R.string.pur_set_save_fail);
                }
            }
        });
    }

    // 采购设置
    public void purSettingView(int type) {
        // Builds a fresh bottom sheet each time: type 1 role, 2 frequency, 3 scale, 4 custom
        // requirement; any other type gives a sheet with only Cancel. mPurList is cleared first
        // because it is shared across calls and row positions must start at zero.
        mPurList.clear();
        mSettingDialog = new Dialog(PurSetEditActivity.this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(PurSetEditActivity.this, R.layout.layout_purchase_setting_dialog, null);
        mSettingDialog.setContentView(view);
        Window mWindow = mSettingDialog.getWindow();
        // Anchors the sheet to the bottom, offset 10 pixels, spanning the full display width.
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.y = 10;
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        mWindow.setAttributes(lp);
        // Receives one inflated row per label, in mPurList order.
        LinearLayout llPurType = view.findViewById(R.id.llPurType);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSettingDialog.dismiss();
            }
        });

        switch (type) {
            case 1:
                mPurList.add(getString(R.string.purchase_setting_buyer_status1));
                mPurList.add(getString(R.string.purchase_setting_buyer_status2));
                mPurList.add(getString(R.string.purchase_setting_buyer_status3));
                mPurList.add(getString(R.string.purchase_setting_buyer_status4));
                break;
            case 2:
                mPurList.add(getString(R.string.purchase_setting_purchase_frequency1));
                mPurList.add(getString(R.string.purchase_setting_purchase_frequency2));
                mPurList.add(getString(R.string.purchase_setting_purchase_frequency3));
                break;
            case 3:
                mPurList.add(getString(R.string.purchase_setting_procurement_scale1));
                mPurList.add(getString(R.string.purchase_setting_procurement_scale2));
                mPurList.add(getString(R.string.purchase_setting_procurement_scale3));
                mPurList.add(getString(R.string.purchase_setting_procurement_scale4));
                mPurList.add(getString(R.string.purchase_setting_procurement_scale5));
                break;
            case 4:
                mPurList.add(getString(R.string.purchase_setting_custom_requirements2));
                mPurList.add(getString(R.string.purchase_setting_custom_requirements1));
                break;
            default:
                break;
        }
        for (int i = 0; i < mPurList.size(); i++) {
            // Captures the row index as a fixed value for the listener, which runs later.
            int finalI = i;
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_purchase_setting_item, null);
            TextView tvContent = itemView.findViewById(R.id.tvContent);
            tvContent.setText(mPurList.get(i));
            llPurType.addView(itemView);
            //添加点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Turns the row index into the field's code: one-based for types 1 to 3, so
                    // the third frequency row, index 2, saves "3"; zero-based for type 4, so the
                    // first row, custom_requirements2, saves "0". The field shows the tapped label
                    // and the sheet closes.
                    switch (type) {
                        case 1:
                            mBuyerStatus = String.valueOf(finalI + 1);
                            etBuyerStatus.setText(mPurList.get(finalI));
                            break;
                        case 2:
                            // Writing etPurFre fires its watcher, so the first frequency pick
                            // enables submit.
                            mPurFre = String.valueOf(finalI + 1);
                            etPurFre.setText(mPurList.get(finalI));
                            break;
                        case 3:
                            mProScale = String.valueOf(finalI + 1);
                            etProScale.setText(mPurList.get(finalI));
                            break;
                        case 4:
                            mCustomReq = String.valueOf(finalI);
                            etCustomReq.setText(mPurList.get(finalI));
                            break;
                        default:
                            break;
                    }
                    mSettingDialog.dismiss();
                }
            });
        }
        // Cancelable, so the back button dismisses the sheet without changing the field.
        mSettingDialog.setCancelable(true);
        mSettingDialog.show();
    }

    /**
     * Runs on submit tap. Name and company are trimmed and stored, empty becoming "". Checks stop
     * at the first missing item, in the order role text, interested categories (mCategoryIds),
     * frequency text, with one toast each; scale and custom requirement are not required. Role and
     * frequency are checked by their displayed text, not by the stored codes.
     */
    public void setSubmitCheck() {
        String interestedStr = tvInCategory.getText().toString();
        String buyerStatus = etBuyerStatus.getText().toString().trim();
        String purFre = etPurFre.getText().toString().trim();
        if (Utils.isNotEmptyStr(etPurName.getText().toString().trim())) {
            mPurName = etPurName.getText().toString().trim();
        } else {
            mPurName = "";
        }
        if (Utils.isNotEmptyStr(etCompanyName.getText().toString().trim())) {
            mCompany = etCompanyName.getText().toString().trim();
        } else {
            mCompany = "";
        }
        if (TextUtils.isEmpty(buyerStatus)) {
            ToastUtils.showShort(this, getString(R.string.buyer_status_tip));
        } else if (TextUtils.isEmpty(mCategoryIds)) {
            ToastUtils.showShort(this, getString(R.string.interested_category1));
        } else if (TextUtils.isEmpty(purFre)) {
            ToastUtils.showShort(this, getString(R.string.purchase_frequency_hint));
        } else {
            purSetSave();
        }
    }

    /**
     * Rebuilds every tag from mInterestedList and recomputes mCategoryIds. Each caller that
     * changes the list calls this afterwards, the remove button included, so tag positions always
     * match list indexes. With an empty list the tags are cleared but mCategoryIds is left as it
     * was; the remove handler blanks it before calling here.
     */
    public void getPurType() {

        Utils.removeDuplicate2(mInterestedList);
        String log = "mInterestedList-----------" + mInterestedList.size();
        if (wwvInterestedType != null) {
            wwvInterestedType.removeAllViews();
        }
        // A non-empty list shows the tag area and clears the prompt text.
        if (mInterestedList.size() > 0) {
            wwvInterestedType.setVisibility(View.VISIBLE);
            tvInCategory.setText("");
            for (int i = 0; i < mInterestedList.size(); i++) {
                // Each tag shows its entry's title, as set by getInsType, onActivityResult or the
                // intent list.
                mInterestedView = LayoutInflater.from(this).inflate(R.layout.bus_dz_keywords_item, null);
                TextView tv_bus_dz_KeyWords = mInterestedView.findViewById(R.id.tv_dz_keywords);
                ImageView tv_dz_remove = mInterestedView.findViewById(R.id.tv_dz_remove);
                tv_bus_dz_KeyWords.setText(mInterestedList.get(i).getTitle());
                wwvInterestedType.addView(mInterestedView);
                // On each pass this loop reassigns the remove listener of every tag added so far;
                // the last assignment leaves child j bound to index j, which matches
                // mInterestedList because tags are added in list order.
                for (int j = 0; j < wwvInterestedType.getChildCount(); j++) {
                    TextView tv_ser_dz_KeyWords = wwvInterestedType.getChildAt(j).findViewById(R.id.tv_dz_keywords);
                    ImageView tv_bus_dz_remove = wwvInterestedType.getChildAt(j).findViewById(R.id.tv_dz_remove);
                    int finalJ = j;
                    tv_bus_dz_remove.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClick(View view) {
                            try {
                                //删除去的兴趣类型
                                String log = "mInterestedList===" + mInterestedList.size() + "wwvInterestedType===" + wwvInterestedType.getChildCount();
                                // The tag and the list entry go at the same index: removing the
                                // second of A, B, C leaves A and C at indexes 0 and 1, and the
                                // rebuild below rebinds the buttons to those positions.
                                wwvInterestedType.removeViewAt(finalJ);
                                mInterestedList.remove(finalJ);
                                // 剩下的兴趣类型id
                                String mCIds = "";
                                for (int i = 0; i < mInterestedList.size(); i++) {
                                    mCIds += "," + mInterestedList.get(i).getId();
                                }
                                // 去掉开头的逗号
                                if (Utils.isNotEmptyStr(mCIds)) {
                                    mCategoryIds = mCIds.substring(1);
                                } else {
                                    mCategoryIds = "";
                                }
                                String idsLog = "mCategoryIds-========" + mCategoryIds;
                                // 重建剩下的标签，让每个删除按钮拿到新的位置
                                getPurType();
                            } catch (Exception e) {
                                String log = "采购设置异常====" + e.getMessage();
                            }
                        }
                    });
                }
            }
            // Each id gets a leading comma and the first character is dropped: ids 5 and 9 give
            // ",5,9" and then "5,9". substring(1) cannot fail here because this branch needs at
            // least one entry.
            String mCIds = "";
            for (int i = 0; i < mInterestedList.size(); i++) {
                mCIds += "," + mInterestedList.get(i).getId();
            }
            mCategoryIds = mCIds.substring(1);
            String idsLog = "mCategoryIds-========" + mCategoryIds;
        }
    }

    // 获取仪器分类
    public void getTypeInfo() {
        //上传的数据
        FormBody body = new FormBody.Builder()
                .build();
        // Posts an empty form with the bearer token to fetch the category dictionary. A network
        // failure is ignored, leaving mFirstData empty, so the picker lists nothing.
        Request request = new Request.Builder().url("https://www.shop.example/api/system/pub/dict/instrument").
                addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //判断请求是否成功
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // Parsing runs on the UI thread, the same thread the picker reads mFirstData
                    // from. Only the element at index 1 of data is used; its children become the
                    // first level.
                    runOnUiThread(() -> {
                        try {
                            // Cleared inside the UI task so a repeated fetch replaces the tree
                            // rather than appending to it.
                            mFirstData.clear();
                            JSONObject object = new JSONObject(result);
                            //获取请求结果返回的状态码
                            int code = object.getInt("code");
                            JSONArray jsonArray = object.getJSONArray("data").getJSONObject(1).getJSONArray("children");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                // Each node copies id, name and parentId; getString throws if one
                                // is missing, which ends the parse while keeping the first-level
                                // nodes already added.
                                mFirstBean = new SerTypeBean();
                                mFirstBean.setId(json.getString("id"));
                                mFirstBean.setName(json.getString("name"));
                                mFirstBean.setParentId(json.getString("parentId"));
                                if (json.has("children")) {
                                    JSONArray secondJsonArray = json.getJSONArray("children");
                                    List<SerTypeBean> secondData = new ArrayList<>();
                                    for (int j = 0; j < secondJsonArray.length(); j++) {
                                        JSONObject jsonObject = secondJsonArray.getJSONObject(j);
                                        mSecondBean = new SerTypeBean();
                                        mSecondBean.setId(jsonObject.getString("id"));
                                        mSecondBean.setName(jsonObject.getString("name"));
                                        mSecondBean.setParentId(jsonObject.getString("parentId"));
                                        if (jsonObject.has("children")) {
                                            JSONArray thirdJsonArray = jsonObject.getJSONArray("children");
                                            List<SerTypeBean> thirdList = new ArrayList<>();
                                            for (int k = 0; k < thirdJsonArray.length(); k++) {
                                                JSONObject thirdObject = thirdJsonArray.getJSONObject(k);
                                                mThirdBean = new SerTypeBean();
                                                mThirdBean.setId(thirdObject.getString("id"));
                                                mThirdBean.setName(thirdObject.getString("name"));
                                                mThirdBean.setParentId(thirdObject.getString("parentId"));
                                                thirdList.add(mThirdBean);
                                            }
                                            // Child markers are set only when a children array
                                            // exists: "second" on a second-level node means it has
                                            // a third-level list, and the picker uses a non-empty
                                            // marker to choose between drilling down and selecting
                                            // that node.
                                            mSecondBean.setChild("second");
                                            mSecondBean.setThirdList(thirdList);
                                        }
                                        secondData.add(mSecondBean);
                                    }
                                    // A first-level node without a children array keeps no second
                                    // list and no marker.
                                    mFirstBean.setChild("first");
                                    mFirstBean.setSecondList(secondData);
                                }
                                mFirstData.add(mFirstBean);
                            }
                        } catch (Exception e) {
                            String log = "e=---------------" + e.getMessage();
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 1011 with RESULT_OK. A missing or empty id becomes "". The title
        // keeps only the text after its last hyphen, so "A-B-C" becomes "C". A non-empty title is
        // appended as a tag directly, without the id lookup getInsType makes; an empty one hides
        // the tag area and shows the prompt. Any exception, such as a null title reaching
        // contains, is swallowed and leaves the list unchanged.
        if (RESULT_OK == resultCode && 1011 == requestCode) {
            try {
                if (!TextUtils.isEmpty(data.getStringExtra("testing_type_id"))) {
                    mCategoryId = data.getStringExtra("testing_type_id");
                } else {
                    mCategoryId = "";
                }
                mCategoryType = data.getStringExtra("testing_type");
                data.getStringExtra("testing_type");
                if (mCategoryType.contains("-")) {
                    mCategoryType = mCategoryType.substring(mCategoryType.lastIndexOf("-") + 1);
                }
                if (Utils.isNotEmptyStr(mCategoryType)) {
                    TypeBean typeBean = new TypeBean();
                    typeBean.setId(mCategoryId);
                    typeBean.setTitle(mCategoryType);
                    mInterestedList.add(typeBean);
                    wwvInterestedType.setVisibility(View.VISIBLE);
                    tvInCategory.setText("");
                } else {
                    wwvInterestedType.setVisibility(View.GONE);
                    tvInCategory.setText(getString(R.string.shop_center_chose_type));
                }
                getPurType();

            } catch (Exception ignored) {
            }

        }
    }

    // 业务分类
    public void purSetType() {
        // Opens the category picker: a bottom sheet with a content list, breadcrumb labels for
        // three levels, and Cancel and Sure. The six selection strings are cleared first so a pick
        // from an earlier opening cannot reach Sure.
        firstType = "";
        firstId = "";
        secondType = "";
        secondId = "";
        thirdType = "";
        thirdId = "";
        mPurTypeDialog = new Dialog(PurSetEditActivity.this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(PurSetEditActivity.this, R.layout.layout_purchase_type_setting_dialog, null);
        mPurTypeDialog.setContentView(view);
        Window mWindow = mPurTypeDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        lp.width = width;
        // Height is the display height less 298 dp as converted by Utils.dip2px; if that returns
        // 894, a 2340-pixel-tall display gives a 1446-pixel sheet.
        lp.height = height - Utils.dip2px(this, 298);
        mWindow.setAttributes(lp);
        LinearLayout llTypeContent = view.findViewById(R.id.llTypeContent);
        TextView tvTypeCancel = view.findViewById(R.id.tvTypeCancel);
        tvTypeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPurTypeDialog.dismiss();
            }
        });
        TextView tvTypeSure = view.findViewById(R.id.tvTypeSure);
        tvTypeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deepest chosen level wins, since each check overwrites the one before: first
                // X, second Y and no third gives Y. If nothing was picked, mCategoryType and
                // mCategoryId keep their earlier values and getInsType receives those.
                if (Utils.isNotEmptyStr(firstType)) {
                    mCategoryType = firstType;
                    mCategoryId = firstId;
                }
                if (Utils.isNotEmptyStr(secondType)) {
                    mCategoryType = secondType;
                    mCategoryId = secondId;
                }
                if (Utils.isNotEmptyStr(thirdType)) {
                    mCategoryType = thirdType;
                    mCategoryId = thirdId;
                }
                getInsType(mCategoryId, mCategoryType, mCategoryType);
                mPurTypeDialog.dismiss();
            }
        });
        //一级业务点击
        TextView tvChoseType = view.findViewById(R.id.tvChoseType);
        TextView tvFirstChoseType = view.findViewById(R.id.tvFirstChoseType);
        TextView tvSecondChoseType = view.findViewById(R.id.tvSecondChoseType);
        TextView tvThirdChoseType = view.findViewById(R.id.tvThirdChoseType);
        // Breadcrumb for level one: clears any second and third choice, hides their labels, shows
        // the prompt again and relists mFirstData. Its rows act like the initial first-level rows
        // built at the end of this method, except that they do not pass the index to
        // Utils.writeIntData and their leaf branch leaves the second breadcrumb clickable.
        tvFirstChoseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNotEmptyStr(secondType)) {
                    secondType = "";
                    secondId = "";
                    tvSecondChoseType.setVisibility(View.GONE);
                    tvChoseType.setVisibility(View.VISIBLE);
                }
                if (Utils.isNotEmptyStr(thirdType)) {
                    thirdType = "";
                    thirdId = "";
                    tvThirdChoseType.setVisibility(View.GONE);
                    tvChoseType.setVisibility(View.VISIBLE);
                }
                if (llTypeContent != null) {
                    llTypeContent.removeAllViews();
                }
                if (mFirstData != null) {
                    if (mFirstData.size() > 0) {
                        for (int i = 0; i < mFirstData.size(); i++) {
                            View itemView = LayoutInflater.from(PurSetEditActivity.this).inflate(R.layout.layout_pur_type_item, null);
                            TextView tvType = itemView.findViewById(R.id.tvPurType);
                            ImageView imgChose = itemView.findViewById(R.id.imgPurChose);
                            tvType.setText(mFirstData.get(i).getName());
                            llTypeContent.addView(itemView);
                            int finalI = i;
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onClick(View view) {
                                    // Remembers whose children are on screen so the second
                                    // breadcrumb can rebuild the same list.
                                    secondIndex = finalI;
                                    if (llTypeContent != null) {
                                        llTypeContent.removeAllViews();
                                    }
                                    firstType = mFirstData.get(finalI).getName();
                                    firstId = mFirstData.get(finalI).getId();
                                    tvFirstChoseType.setVisibility(View.VISIBLE);
                                    tvFirstChoseType.setText(firstType);
                                    List<SerTypeBean> secondList = mFirstData.get(finalI).getSecondList();
                                    for (int s = 0; s < secondList.size(); s++) {
                                        int finalS = s;
                                        View itemView2 = LayoutInflater.from(PurSetEditActivity.this).inflate(R.layout.layout_pur_type_item, null);
                                        TextView tvType2 = itemView2.findViewById(R.id.tvPurType);
                                        ImageView imgChose2 = itemView2.findViewById(R.id.imgPurChose);
                                        tvType2.setText(secondList.get(s).getName());
                                        llTypeContent.addView(itemView2);
                                        //点击二级分类
                                        itemView2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                String secondChild = secondList.get(finalS).getChild();
                                                String log = "secondChild===" + secondChild;
                                                // A non-empty child marker means this node has a
                                                // third level: it is recorded as the second choice
                                                // and the list is replaced by its children. Without
                                                // one it is a leaf: it is recorded and gets the
                                                // check mark in place.
                                                if (Utils.isNotEmptyStr(secondChild)) {
                                                    secondType = secondList.get(finalS).getName();
                                                    secondId = secondList.get(finalS).getId();
                                                    if (llTypeContent != null) {
                                                        llTypeContent.removeAllViews();
                                                    }
                                                    tvSecondChoseType.setText(secondType);
                                                    tvSecondChoseType.setVisibility(View.VISIBLE);
                                                    //设置三级分类
                                                    List<SerTypeBean> thirdList = secondList.get(finalS).getThirdList();
                                                    // An empty or absent third list hides the prompt and
                                                    // leaves the content area empty.
                                                    if (thirdList != null && thirdList.size() > 0) {
                                                        for (int i = 0; i < thirdList.size(); i++) {
                                                            View itemView3 = LayoutInflater.from(PurSetEditActivity.this).inflate(R.layout.layout_pur_type_item, null);
                                                            TextView tvType3 = itemView3.findViewById(R.id.tvPurType);
                                                            ImageView imgChose3 = itemView3.findViewById(R.id.imgPurChose);
                                                            tvType3.setText(thirdList.get(i).getName());
                                                            llTypeContent.addView(itemView3);
                                                            int finalI = i;
                                                            itemView3.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    thirdType = (thirdList.get(finalI).getName());
                                                                    thirdId = (thirdList.get(finalI).getId());
                                                                    tvThirdChoseType.setText(thirdType);
                                                                    tvThirdChoseType.setVisibility(View.VISIBLE);
                                                                    tvChoseType.setVisibility(View.GONE);
                                                                    tvThirdChoseType.setTextColor(getColor(R.color.ins_con_top_bg));
                                                                    // llTypeContent now holds exactly the third-level
                                                                    // rows, so position j lines up with finalI and only
                                                                    // the tapped row shows its check mark.
                                                                    for (int j = 0; j < llTypeContent.getChildCount(); j++) {
                                                                        ImageView imgChose3 = llTypeContent.getChildAt(j).findViewById(R.id.imgPurChose);
                                                                        if (j == finalI) {
                                                                            imgChose3.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            imgChose3.setVisibility(View.GONE);
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        tvChoseType.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    secondType = secondList.get(finalS).getName();
                                                    secondId = secondList.get(finalS).getId();
                                                    tvSecondChoseType.setText(secondType);
                                                    tvSecondChoseType.setVisibility(View.VISIBLE);
                                                    // The content area still holds the second-level rows
                                                    // here, so finalS picks the row to mark.
                                                    for (int j = 0; j < llTypeContent.getChildCount(); j++) {
                                                        ImageView imgChose3 = llTypeContent.getChildAt(j).findViewById(R.id.imgPurChose);
                                                        if (j == finalS) {
                                                            imgChose3.setVisibility(View.VISIBLE);
                                                        } else {
                                                            imgChose3.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
        // Breadcrumb for level two: drops any third choice and relists the children of the
        // first-level entry at secondIndex.
        tvSecondChoseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNotEmptyStr(thirdType)) {
                    thirdType = "";
                    thirdId = "";
                    tvThirdChoseType.setVisibility(View.GONE);
                    tvChoseType.setVisibility(View.VISIBLE);
                }
                if (llTypeContent != null) {
                    llTypeContent.removeAllViews();
                }
                String log = "点击二级分类----------" + secondIndex;
                List<SerTypeBean> secondList = mFirstData.get(secondIndex).getSecondList();
                for (int i = 0; i < secondList.size(); i++) {
                    View itemView = LayoutInflater.from(PurSetEditActivity.this).inflate(R.layout.layout_pur_type_item, null);
                    TextView tvType = itemView.findViewById(R.id.tvPurType);
                    ImageView imgChose = itemView.findViewById(R.id.imgPurChose);
                    tvType.setText(secondList.get(i).getName());
                    llTypeContent.addView(itemView);
                    int finalI = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String secondChild = secondList.get(finalI).getChild();
                            String log = "secondChild===" + secondChild;
                            // Leaf case: besides marking the row, the second breadcrumb is
                            // recolored, loses its drawables and its click listener, so it no
                            // longer leads back to this list while this sheet is open.
                            if (!Utils.isNotEmptyStr(secondChild)) {
                                secondType = secondList.get(finalI).getName();
                                secondId = secondList.get(finalI).getId();
                                tvSecondChoseType.setText(secondType);
                                tvSecondChoseType.setVisibility(View.VISIBLE);
                                tvSecondChoseType.setTextColor(getColor(R.color.home_top_blue));
                                tvSecondChoseType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                tvSecondChoseType.setOnClickListener(null);
                                tvChoseType.setVisibility(View.GONE);
                                for (int j = 0; j < llTypeContent.getChildCount(); j++) {
                                    ImageView imgChose = llTypeContent.getChildAt(j).findViewById(R.id.imgPurChose);
                                    if (j == finalI) {
                                        imgChose.setVisibility(View.VISIBLE);
                                    } else {
                                        imgChose.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Branch node: the list is replaced by its third level, whose rows
                                // mark the chosen entry just like the other third-level handlers.
                                secondType = secondList.get(finalI).getName();
                                secondId = secondList.get(finalI).getId();
                                tvSecondChoseType.setText(secondType);
                                tvSecondChoseType.setVisibility(View.VISIBLE);
                                if (llTypeContent != null) {
                                    llTypeContent.removeAllViews();
                                }
                                //设置三级分类
                                List<SerTypeBean> thirdList = secondList.get(finalI).getThirdList();
                                if (thirdList != null && thirdList.size() > 0) {
                                    for (int i = 0; i < thirdList.size(); i++) {
                                        View itemView3 = LayoutInflater.from(PurSetEditActivity.this).inflate(R.layout.layout_pur_type_item, null);
                                        TextView tvType3 = itemView3.findViewById(R.id.tvPurType);
                                        ImageView imgChose3 = itemView3.findViewById(R.id.imgPurChose);
                                        tvType3.setText(thirdList.get(i).getName());
                                        llTypeContent.addView(itemView3);
                                        int finalI = i;
                                        itemView3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                thirdType = (thirdList.get(finalI).getName());
                                                thirdId = (thirdList.get(finalI).getId());
                                                tvThirdChoseType.setText(thirdType);
                                                tvThirdChoseType.setVisibility(View.VISIBLE);
                                                tvChoseType.setVisibility(View.GONE);
                                                tvThirdChoseType.setTextColor(getColor(R.color.ins_con_top_bg));
                                                for (int j = 0; j < llTypeContent.getChildCount(); j++) {
                                                    ImageView imgChose3 = llTypeContent.getChildAt(j).findViewById(R.id.imgPurChose);
                                                    if (j == finalI) {
                                                        imgChose3.setVisibility(View.VISIBLE);
                                                    } else {
                                                        imgChose3.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    tvChoseType.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        });

        // Initial content: one row per first-level node. A tap records the first choice, passes
        // its index to Utils.writeIntData under "int", shows the first breadcrumb and replaces the
        // list with that node's children.
        if (mFirstData != null) {
            if (mFirstData.size() > 0) {
                for (int i = 0; i < mFirstData.size(); i++) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.layout_pur_type_item, null);
                    TextView tvType = itemView.findViewById(R.id.tvPurType);
                    ImageView imgChose = itemView.findViewById(R.id.imgPurChose);
                    tvType.setText(mFirstData.get(i).getName());
                    llTypeContent.addView(itemView);
                    int finalI = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClick(View view) {
                            secondIndex = finalI;
                            Utils.writeIntData(PurSetEditActivity.this, "int", secondIndex);
                            String log = "secondIndex----------" + secondIndex;
                            if (llTypeContent != null) {
                                llTypeContent.removeAllViews();
                            }
                            firstType = mFirstData.get(finalI).getName();
                            firstId = mFirstData.get(finalI).getId();
                            tvFirstChoseType.setVisibility(View.VISIBLE);
                            tvFirstChoseType.setText(firstType);
                            List<SerTypeBean> secondList = mFirstData.get(finalI).getSecondList();
                            for (int s = 0; s < secondList.size(); s++) {
                                int finalS = s;
                                View itemView2 = LayoutInflater.from(PurSetEditActivity.this).inflate(R.layout.layout_pur_type_item, null);
                                TextView tvType2 = itemView2.findViewById(R.id.tvPurType);
                                ImageView imgChose2 = itemView2.findViewById(R.id.imgPurChose);
                                tvType2.setText(secondList.get(s).getName());
                                llTypeContent.addView(itemView2);
                                //点击二级分类
                                itemView2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String secondChild = secondList.get(finalS).getChild();
                                        String log = "secondChild===" + secondChild;
                                        // Same leaf test as the level-two breadcrumb handler: no
                                        // marker means the node is selected here rather than
                                        // drilled into.
                                        if (!Utils.isNotEmptyStr(secondChild)) {
                                            secondType = secondList.get(finalS).getName();
                                            secondId = secondList.get(finalS).getId();
                                            tvSecondChoseType.setText(secondType);
                                            tvSecondChoseType.setVisibility(View.VISIBLE);
                                            tvSecondChoseType.setTextColor(getColor(R.color.home_top_blue));
                                            tvSecondChoseType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                            tvSecondChoseType.setOnClickListener(null);
                                            tvChoseType.setVisibility(View.GONE);
                                            for (int j = 0; j < llTypeContent.getChildCount(); j++) {
                                                ImageView imgChose3 = llTypeContent.getChildAt(j).findViewById(R.id.imgPurChose);
                                                if (j == finalS) {
                                                    imgChose3.setVisibility(View.VISIBLE);
                                                } else {
                                                    imgChose3.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            secondType = secondList.get(finalS).getName();
                                            secondId = secondList.get(finalS).getId();
                                            if (llTypeContent != null) {
                                                llTypeContent.removeAllViews();
                                            }
                                            tvSecondChoseType.setText(secondType);
                                            tvSecondChoseType.setVisibility(View.VISIBLE);
                                            //设置三级分类
                                            List<SerTypeBean> thirdList = secondList.get(finalS).getThirdList();
                                            if (thirdList != null && thirdList.size() > 0) {
                                                for (int i = 0; i < thirdList.size(); i++) {
                                                    View itemView3 = LayoutInflater.from(PurSetEditActivity.this).inflate(R.layout.layout_pur_type_item, null);
                                                    TextView tvType3 = itemView3.findViewById(R.id.tvPurType);
                                                    ImageView imgChose3 = itemView3.findViewById(R.id.imgPurChose);
                                                    tvType3.setText(thirdList.get(i).getName());
                                                    llTypeContent.addView(itemView3);
                                                    int finalI = i;
                                                    itemView3.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            thirdType = (thirdList.get(finalI).getName());
                                                            thirdId = (thirdList.get(finalI).getId());
                                                            tvThirdChoseType.setText(thirdType);
                                                            tvThirdChoseType.setVisibility(View.VISIBLE);
                                                            tvChoseType.setVisibility(View.GONE);
                                                            tvThirdChoseType.setTextColor(getColor(R.color.ins_con_top_bg));
                                                            for (int j = 0; j < llTypeContent.getChildCount(); j++) {
                                                                ImageView imgChose3 = llTypeContent.getChildAt(j).findViewById(R.id.imgPurChose);
                                                                if (j == finalI) {
                                                                    imgChose3.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    imgChose3.setVisibility(View.GONE);
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            } else {
                                                tvChoseType.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }


        // Cancelable, so the back button closes the picker without touching the interested list.
        mPurTypeDialog.setCancelable(true);
        mPurTypeDialog.show();
    }

    // 获取仪器分类
    public void getInsType(String categoryId, String categoryType, String mCategoryType) {
        // Adds the category chosen in the picker as a tag. The title is cut to the text after its
        // last hyphen; an empty result hides the tag area, shows the prompt and adds nothing. A
        // non-empty title is added unless an entry with the same id already exists.
        if (categoryType != null && categoryType.contains("-")) {
            categoryType = categoryType.substring(categoryType.lastIndexOf("-") + 1);
        }
        if (Utils.isNotEmptyStr(categoryType)) {
            //仪器
            if (mInterestedList != null) {
                if (mInterestedList.size() > 0) {
                    for (int i = 0; i < mInterestedList.size(); i++) {
                        // Same id already present: returns before getPurType, so picking a
                        // category twice keeps a single tag and mCategoryIds unchanged.
                        if (categoryId.equals(mInterestedList.get(i).getId())) {
                            return;
                        }
                    }
                }
            }
            // New entries go to the end, so the new tag shows last and its id comes last in
            // mCategoryIds.
            TypeBean typeBean = new TypeBean();
            typeBean.setId(categoryId);
            typeBean.setTitle(categoryType);
            mInterestedList.add(typeBean);
            String log = "categoryId=-==" + categoryId + "categoryType===" + categoryType + "mInterestedList===" + mInterestedList.get(0).getId();
            wwvInterestedType.setVisibility(View.VISIBLE);
            tvInCategory.setText("");
        } else {
            wwvInterestedType.setVisibility(View.GONE);
            tvInCategory.setText(getString(R.string.shop_center_chose_type));
        }
        // Rebuilds the tags and mCategoryIds from the updated list.
        getPurType();
    }

    /**
     * The submit view reaches this listener only after the frequency watcher has attached it;
     * after the click is passed to the base class, other ids do nothing here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvSetSubmit:
                setSubmitCheck();
                break;
            default:
                break;
        }

    }

    /**
     * unbinder holds what ButterKnife.bind returned in onCreate; unbinding releases the view
     * bindings, and the null check covers the case where binding never happened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
