/*
 * Collects and submits an inquiry in one of two modes: type 1 shows the purchase-number row, and
 * type 2 hides it and uses service wording. The user fills text fields and picks a region from a
 * bottom-sheet list parsed from a locally saved JSON file. Goods entries are added through a
 * dialog, images go up through OssFileUpUtil and documents through a multipart OkHttp upload. Two
 * phone-field watchers decide whether submit is armed and whether an SMS code is needed. On
 * submit, inqRelease checks the fields in a fixed order, builds a JSON body from shared fields
 * such as mDeliveryRegion and mPicAnnexData, and inquiryRelease posts it and opens the success
 * screen on a 200 code.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InqAnnexAdapter;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.AnnexBean;
import com.selrazo.app.bean.GoodsSerBean;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.utils.ContentUriUtil;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.HttpLogger;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideEngine;
import com.selrazo.app.view.MyGridLayoutManager;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the phone watcher can attach the activity itself to the
 * submit button. onClick then routes that tap to inqRelease.
 */
public class InquiryReleaseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The label's text is swapped by serInquiryRel and insInquiryRel, so both methods must be kept
     * in step when a mode gains or loses a label.
     */
    @BindView(R.id.tvInqTitle)
    public TextView tvInqTitle;//标题还是服务名称
    @BindView(R.id.tvAddress)
    public TextView tvAddress;//地址
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch mSwRec;
    /**
     * After inrInit this is only ever 1 or 2. The intent extra, default 0, picks insInquiryRel for
     * 1 and serInquiryRel for anything else, and each of those writes its own value. It is sent as
     * serviceType and decides which validation branch inqRelease runs.
     */
    public int mInqType = 2;
    @BindView(R.id.llGoodsSer)
    public LinearLayout llGoodsSer;
    /**
     * Filled from etInqTitle only inside inqRelease, so it is stale between submits. It is sent as
     * goodsName and checked by SensitiveWordsUtils.
     */
    public String mInqTitle = "";
    @BindView(R.id.etInqTitle)
    public TextView etInqTitle;
    @BindView(R.id.etAddress)
    public EditText etAddress;
    @BindView(R.id.tvIns)
    public TextView tvIns;
    @BindView(R.id.rlAnnex1)
    public RelativeLayout rlAnnex1;
    @BindView(R.id.rlAnnex2)
    public RelativeLayout rlAnnex2;
    @BindView(R.id.tvSer)
    public TextView tvSer;

    /**
     * Holds the rationale bar currently shown, so onRequestPermissionsResult can dismiss it once
     * the system dialog answers. Each new rationale replaces the reference.
     */
    public Snackbar snackbar;
    /**
     * The list index is the identity of an entry. The edit and delete closures built in
     * getGoodsInfo capture indices, and goodsSerAddView writes back by index.
     */
    public List<GoodsSerBean> mGoodsData = new ArrayList<>();
    public GoodsSerBean mGBean;
    /**
     * Takes 1 or 2 from the dialog toggles. It is not reset when the dialog opens for a new entry,
     * so the unit last chosen carries over to that entry unless the user taps a toggle.
     */
    public int mGoodsUnit = 1;
    /**
     * Rebuilt on every addressChose call. Each entry holds a province label and value, and its
     * city list sits in rightList.
     */
    public List<AddressBean> mLeftData = new ArrayList<>();
    public AddressBean mLBean;
    public AddressBean mRBean;
    public List<AddressBean> childList;
    public Dialog mAddressDialog,mGoodsAddDialog;
    /**
     * mDeliveryRegion holds the chosen city's "value" code and is required at submit.
     * mCategoryType keeps only the last '-' segment of the picked category for display, while
     * mBackCategoryType keeps the full string to hand back to the picker.
     */
    public String mDeliveryRegion,mContacts = "",mPhone = "",mDeadline,mFileName1,mFileName2,
        mShopId = "",mSmsCode = "",mInqNum = "",mCategoryId = "",mCategoryType,mBackCategoryType;
    /**
     * Looked up by id, not bound. It has no click listener until the first phone watcher sees
     * non-empty text, which the setText in onResume normally triggers.
     */
    public TextView mTvInqSubmit;
    @BindView(R.id.etTime)
    public EditText etTime;
    @BindView(R.id.etDeadline)
    public EditText etDeadline;
    @BindView(R.id.etTestItem)
    public EditText etTestItem;
    @BindView(R.id.etPurNum)
    public EditText etPurNum;
    @BindView(R.id.tvLine)
    public TextView tvLine;
    @BindView(R.id.rlPurNum)
    public RelativeLayout rlPurNum;
    @BindView(R.id.etContacts)
    public EditText etContacts;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.rbComNum1)
    public RadioButton rbComNum1;
    @BindView(R.id.rbComNum2)
    public RadioButton rbComNum2;
    @BindView(R.id.rbComNum3)
    public RadioButton rbComNum3;
    @BindView(R.id.imgFile1Delete)
    public ImageView imgFile1Delete;
    @BindView(R.id.imgFile2Delete)
    public ImageView imgFile2Delete;
    @BindView(R.id.tvFileName1)
    public TextView tvFileName1;
    @BindView(R.id.tvFileName2)
    public TextView tvFileName2;
    @BindView(R.id.etPriceReq)
    public EditText etPriceReq;
    @BindView(R.id.rgComNum)
    public RadioGroup rgComNum;
    @BindView(R.id.rlComNum)
    public RelativeLayout rlComNum;
    @BindView(R.id.rlSerTestItem)
    public RelativeLayout rlSerTestItem;
    @BindView(R.id.rlSmsCode)
    public RelativeLayout rlSmsCode;
    @BindView(R.id.etSmsCode)
    public EditText etSmsCode;
    @BindView(R.id.tvGetSmsCode)
    public TextView tvGetSmsCode;
    /**
     * Mirrors the switch, 0 or 1, and is sent as allowViewing. Only when it is 1 does
     * providerNumber join the request.
     */
    public int isAllowViewing = 0;
    @BindView(R.id.rlComTop)
    public RelativeLayout rlComTop;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * Each list holds at most one AnnexBean, because uploading clears it before adding.
     * getAnnexInfo shows a slot whenever its list is non-empty.
     */
    public List<AnnexBean> mAnnexList1 = new ArrayList<>();
    public List<AnnexBean> mAnnexList2 = new ArrayList<>();
    /**
     * In kilobytes, from integer division of the stream's available bytes by 1024. It is compared
     * with 30720, that is 30 MB, in onActivityResult.
     */
    public long mFileSize;
    /**
     * Kept so a running countdown can be cancelled in onDestroy before it touches tvGetSmsCode.
     */
    public Countdown mCountdown;

    @OnClick(R.id.tv_back)
    public void tv_back(){finish();}
    /**
     * Switching mode only changes labels, hints and row visibility. Text already typed in any
     * field is kept.
     */
    @OnClick(R.id.tvSer) public void tvSer(){serInquiryRel();}
    @OnClick(R.id.tvIns) public void tvIns(){insInquiryRel();}
    /**
     * Position -1 puts the goods dialog in append mode.
     */
    @OnClick(R.id.etAddSer) public void etAddSer(){goodsSerAddView(-1,null);}
    @OnClick(R.id.etTime) public void etTime(){dailyDateChose(etTime);}
    @OnClick(R.id.etDeadline) public void etDeadline(){dailyDateChose(etDeadline);}
    /**
     * The region dialog and its list are rebuilt from the file on every tap.
     */
    @OnClick(R.id.etAddress) public void etAddress(){addressChose();}
    /**
     * Opens the document picker, whose result returns under request 102.
     */
    @OnClick(R.id.rlAnnex) public void rlAnnex(){choseAnnex();}
    /**
     * Clears the "annex1" key and mFileName1; uploading fills slot 1 while mFileName1 is empty.
     * Deleting file 2 leaves that key untouched.
     */
    @OnClick(R.id.imgFile1Delete) public void imgFile1Delete(){rlAnnex1.setVisibility(View.GONE);Utils.writeStringData(this,"annex1","");mFileName1 = "";}
    /**
     * Only the name and the row are cleared here. mAnnexList2 still holds its entry, and
     * getAnnexInfo shows slot 2 again whenever that list is non-empty.
     */
    @OnClick(R.id.imgFile2Delete) public void imgFile2Delete(){rlAnnex2.setVisibility(View.GONE);mFileName2 = "";}
    /**
     * The countdown started by sendSmsCode makes this view unclickable, so taps are ignored until
     * onFinish restores it.
     */
    @OnClick(R.id.tvGetSmsCode) public void tvGetSmsCode(){sendSmsCode();}
    /**
     * The previous full category string is passed to the picker only when
     * Utils.isNotEmptyStr(mCategoryType) passes. The result comes back under request 1012.
     */
    @OnClick(R.id.etTestItem) public void etTestItem(){
        Intent intent = new Intent(InquiryReleaseActivity.this,TestingTypeActivity.class);
        if (Utils.isNotEmptyStr(mCategoryType)){
            intent.putExtra("find_test_category_name",mBackCategoryType);
        }
        startActivityForResult(intent,1012);
    }
    /**
     * Replaced by a new adapter on every inqPicAnnex call. Code that keeps a reference across a
     * new pick would hold the old one.
     */
    public InqAnnexAdapter mAnnexAdapter;
    /**
     * A three-column grid, matching the span count used in the gallery picker.
     */
    public MyGridLayoutManager mManage;
    @BindView(R.id.rvAnnex)
    public RecyclerView rvAnnex;
    /**
     * The default of 8 matches the first radio option. comNum maps option 1 to 8, option 2 to 6
     * and option 3 to 3, and the value is sent as providerNumber only when viewing is allowed.
     */
    public int mComNum = 8;
    /**
     * Kept parallel by index to the picked images. A slot holds null until that image's upload
     * reports its URL, and delete removes the same index from both lists.
     */
    public List<String> mPicAnnexData = new ArrayList<>();
    /**
     * The list the grid adapter displays. A new pick replaces it, and inqPicAnnex appends a fixed
     * remote image entry after the picks.
     */
    public List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_release);
        // Binding must come before inrInit, because inrInit and the mode methods it calls use the
        // bound views right away.
        unbinder = ButterKnife.bind(this);
        inrInit();
    }

    /**
     * Sets up the screen once per creation: status-bar styling, mode from the intent, phone
     * watchers, the viewing switch, the provider-count radios and the image grid. Watcher order
     * matters because both phone watchers fire on every change.
     */
    public final void inrInit() {
        tvTitle.setText(getString(R.string.inq_release));
        rlComTop.setBackgroundColor(getColor(R.color.msg_notice_start));
        // ImmersionBar draws under the status bar. The next two lines tint it and set
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the status icons turn dark over the light header
        // color.
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this,R.color.msg_notice_start);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        String inqType1 = getIntent().getStringExtra("inquiry_type1");
        // A missing extra gives 0, which falls into the service branch below and becomes 2.
        mInqType = getIntent().getIntExtra("inquiry_type",0);
        // Sent as orgId. inqRelease refuses to submit when it equals GlobalVar.org_id.
        mShopId = getIntent().getStringExtra("mec_id");
        if (mInqType == 1) {
            insInquiryRel();
        }else {
            serInquiryRel();
        }

        // Found before the watchers are added, because the first watcher below sets this button's
        // alpha and listener on every change.
        this.mTvInqSubmit = findViewById(R.id.tvInqSubmit);

        // Registered first, so on each change it runs before the SMS-row watcher added further
        // down.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When Utils.isNotEmptyStr passes for the text, the number is kept and submit is
                // armed at full opacity. Otherwise mPhone is cleared, the button is dimmed to 0.5
                // and its listener removed, so clicks are ignored.
                if (Utils.isNotEmptyStr(s.toString())){
                    mPhone = s.toString();
                    mTvInqSubmit.setAlpha(1f);
                    mTvInqSubmit.setOnClickListener(InquiryReleaseActivity.this);
                }else {
                    mPhone = "";
                    mTvInqSubmit.setAlpha(0.5f);
                    mTvInqSubmit.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mSwRec = findViewById(R.id.swRec);
        // The provider-count row is visible only while viewing is allowed, so mComNum can only be
        // changed, and is only sent, in that state.
        mSwRec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isAllowViewing = 1;
                    mSwRec.setBackgroundResource(R.mipmap.switch_is_rec_on);
                    rlComNum.setVisibility(View.VISIBLE);
                }else {
                    isAllowViewing = 0;
                    mSwRec.setBackgroundResource(R.mipmap.switch_is_rec_off);
                    rlComNum.setVisibility(View.GONE);
                }
            }
        });

        // Renders the goods list, which is empty on a fresh creation, so this just clears
        // llGoodsSer.
        getGoodsInfo();

        // Hides the SMS row when the typed phone equals the logged-in user name. inqRelease asks
        // for a code only when the phone differs from that name, so both places must use the same
        // comparison.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher trims the text before comparing. The submit watcher above tests the
                // raw text, so a field holding only spaces arms submit, and inqRelease then stops
                // at the empty-phone toast.
                if (s.toString().trim().equals(GlobalVar.user_name)){
                    rlSmsCode.setVisibility(View.GONE);
                    // Clearing both the field and mSmsCode keeps a code typed for another number
                    // out of the request, since inqRelease re-reads the field.
                    etSmsCode.setText("");
                    mSmsCode = "";
                }else {
                    rlSmsCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Any checked id other than the three radios is ignored and leaves mComNum as it was.
        rgComNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbComNum1:
                        comNum(1);
                        break;
                    case R.id.rbComNum2:
                        comNum(2);
                        break;
                    case R.id.rbComNum3:
                        comNum(3);
                        break;
                }
            }
        });

        // Three columns, so the three picks plus the appended entry fill one full row and start a
        // second.
        mManage = new MyGridLayoutManager(InquiryReleaseActivity.this,3);
        rvAnnex.setLayoutManager(mManage);
        inqPicAnnex();
    }

    /**
     * Appends a fixed remote JPEG entry to mSelectList on every call, then builds a new adapter
     * over that list. After a pick of 3 images the grid shows 4 items, and mPicAnnexData has no
     * slot for the appended one.
     */
    public void inqPicAnnex(){
        mSelectList.add(Utils.parseLocalMedia("https://pic.service.example/delivery/121a1bce-23a3-4fdd-8171-952a200a3709/1689750933992.jpg","image/jpeg"));
        mAnnexAdapter = new InqAnnexAdapter(this,mSelectList);
        rvAnnex.setAdapter(mAnnexAdapter);
        // Flag 1 while fewer than 4 items are shown, 2 otherwise. For example, 3 picks plus the
        // appended entry gives 4, so the flag is 2. Deleting one brings it back to 1.
        if (mSelectList.size()<4){
            mAnnexAdapter.setIsShowAddItem(1);
        }else {
            mAnnexAdapter.setIsShowAddItem(2);
        }
        mAnnexAdapter.setOnItemClickListener(new InqAnnexAdapter.onRecycleViewItemClick() {
            @Override
            public void onPicDeleteClick(View view, int position) {
                try {
                    // The same index is removed from both lists to keep them aligned. Any
                    // exception from either removal is swallowed by the catch below, and the grid
                    // is left as it was at that point.
                    if (mSelectList != null && mSelectList.size() > 0) {
                        mSelectList.remove(position);
                        mPicAnnexData.remove(position);

                        mAnnexAdapter.notifyItemRemoved(position);
                        // notifyItemRangeChanged rebinds the items after the removed one, so their
                        // views learn their new, shifted positions for later delete taps.
                        mAnnexAdapter.notifyItemRangeChanged(position, mSelectList.size());
                    }

                    if (mSelectList.size()<4){
                        mAnnexAdapter.setIsShowAddItem(1);
                    }else {
                        mAnnexAdapter.setIsShowAddItem(2);
                    }
                }catch (Exception e){}
            }

            @Override
            public void onPicAddClick(View view, int position) {
                // When permissions are missing the check starts a request and returns false, so
                // this tap opens nothing and the user has to tap again after granting.
                if (isCheckPermissionAndCamera()){
                    // The gallery is opened only while fewer than 4 items are shown, the same
                    // limit that decides whether the add tile is flagged.
                    if (mSelectList.size()<4){
                        choseCameraGallery();
                    }
                }
            }

            @Override
            public void onItemClick(View view, int position) { }
        });
    }

    /**
     * Up to 3 images per pick, shown 3 per row. The result arrives as PictureConfig.CHOOSE_REQUEST.
     */
    public void choseCameraGallery(){
        String pa = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString()+"/A_JCB"+"/photo/";
        // Limited to images. Documents go through choseAnnex and the 102 result instead.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this).openGallery(SelectMimeType.ofImage());
        pictureSelectionModel.setMaxSelectNum(3);
        pictureSelectionModel.setImageSpanCount(3);
        // GlideEngine supplies the image loader PictureSelector uses for its thumbnails.
        pictureSelectionModel.setImageEngine(GlideEngine.createGlideEngine());
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (GlobalVar.isLogin) {
                if (Utils.isNotEmptyStr(GlobalVar.user_name)) {
                    etPhone.setText(GlobalVar.user_name);
                    // Moves the cursor to the end of the filled number.
                    etPhone.setSelection(GlobalVar.user_name.length());
                }
            }else {
                etPhone.setText("");
            }
        }catch (Exception e){}
    }

    /**
     * Service mode: hides the divider and the purchase-number row. etPurNum keeps any text typed
     * earlier, and inqRelease still sends it as number when it is non-empty.
     */
    public void serInquiryRel(){
        mInqType = 2;
        tvLine.setVisibility(View.GONE);
        rlPurNum.setVisibility(View.GONE);
        tvInqTitle.setText(getString(R.string.inq_release_tip2));
        etInqTitle.setHint(getString(R.string.inq_rel_title1));
        tvAddress.setText(getString(R.string.inq_rel_address));
        etAddress.setHint(getString(R.string.inq_release_tip1));
    }

    /**
     * Inspection mode: shows the purchase-number row, which inqRelease then requires, and switches
     * the wording to the receiving-address texts.
     */
    public void insInquiryRel(){
        mInqType = 1;
        tvLine.setVisibility(View.VISIBLE);
        rlPurNum.setVisibility(View.VISIBLE);
        tvInqTitle.setText(getString(R.string.inq_rel_tip1));
        etInqTitle.setHint(getString(R.string.inq_home_test_item_tip1));
        tvAddress.setText(getString(R.string.account_receiving_address));
        etAddress.setHint(getString(R.string.inq_rel_address_chose1));
    }

    /**
     * Maps the radio position to a provider count and restyles all three buttons so that only the
     * chosen one is highlighted. An index outside 1 to 3 changes neither the count nor the
     * styling.
     */
    public void comNum(int index){
        switch (index){
            case 1:
                mComNum = 8;
                rbComNum1.setBackgroundResource(R.drawable.orange_conner_inq4_bg);
                rbComNum1.setTextColor(getResources().getColor(R.color.industry_news));

                rbComNum2.setBackgroundResource(R.drawable.inq_home_gray_conner4_bg);
                rbComNum2.setTextColor(getResources().getColor(R.color.order_num));
                rbComNum3.setBackgroundResource(R.drawable.inq_home_gray_conner4_bg);
                rbComNum3.setTextColor(getResources().getColor(R.color.order_num));
                break;
            case 2:
                mComNum = 6;
                rbComNum2.setBackgroundResource(R.drawable.orange_conner_inq4_bg);
                rbComNum2.setTextColor(getResources().getColor(R.color.industry_news));

                rbComNum1.setBackgroundResource(R.drawable.inq_home_gray_conner4_bg);
                rbComNum1.setTextColor(getResources().getColor(R.color.order_num));
                rbComNum3.setBackgroundResource(R.drawable.inq_home_gray_conner4_bg);
                rbComNum3.setTextColor(getResources().getColor(R.color.order_num));
                break;
            case 3:
                mComNum = 3;
                rbComNum3.setBackgroundResource(R.drawable.orange_conner_inq4_bg);
                rbComNum3.setTextColor(getResources().getColor(R.color.industry_news));

                rbComNum2.setBackgroundResource(R.drawable.inq_home_gray_conner4_bg);
                rbComNum2.setTextColor(getResources().getColor(R.color.order_num));
                rbComNum1.setBackgroundResource(R.drawable.inq_home_gray_conner4_bg);
                rbComNum1.setTextColor(getResources().getColor(R.color.order_num));
                break;
        }
    }

    /**
     * position -1 appends a new entry; any other value replaces the entry at that index in place.
     * The dialog is full width and the screen height minus 50dp.
     */
    public void goodsSerAddView(int position,GoodsSerBean goodsSerBean){
        // A new dialog is built on every call and stored in mGoodsAddDialog. The save and cancel
        // closures use that field, so they act on whichever dialog was created last.
        mGoodsAddDialog = new Dialog(this,R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_goods_add_dialog,null);
        mGoodsAddDialog.setContentView(view);
        Window window = mGoodsAddDialog.getWindow();
        // Anchored to the bottom of the screen at full width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        int screenWidth = d.getWidth();
        int screenHeight = d.getHeight();
        params.width = screenWidth;
        params.height = screenHeight - Utils.dip2px(this,50);
        window.setAttributes(params);

        TextView tvGoodsAddCancel = (TextView) view.findViewById(R.id.tvGoodsAddCancel);
        tvGoodsAddCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsAddDialog.dismiss();
            }
        });
        TextView tvRemarkTip = (TextView) view.findViewById(R.id.tvRemarkTip);
        EditText etName = (EditText) view.findViewById(R.id.etGoodsName);
        EditText etCount = (EditText) view.findViewById(R.id.etGoodsCount);
        EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
        TextView tvSer = (TextView) view.findViewById(R.id.tvSer);
        TextView tvIns = (TextView) view.findViewById(R.id.tvIns);

        // In edit mode the fields are prefilled, with the cursor at the end. The unit toggles and
        // mGoodsUnit are set from the entry, so saving without touching the toggles keeps its
        // unit. Any unit other than 1 is shown and stored as 2.
        if (goodsSerBean != null){
            etName.setText(goodsSerBean.getName());
            etName.setSelection(goodsSerBean.getName().length());

            String count = String.valueOf(goodsSerBean.getCount());
            etCount.setText(count);
            etCount.setSelection(count.length());

            // An empty or missing remark leaves the field blank instead of writing it.
            if (Utils.isNotEmptyStr(goodsSerBean.getRemark())) {
                etRemark.setText(goodsSerBean.getRemark());
                etRemark.setSelection(goodsSerBean.getRemark().length());
            }

            if (goodsSerBean.getUnit() == 1){
                mGoodsUnit = 1;
                tvSer.setBackgroundResource(R.drawable.orange_conner2_bg);
                tvSer.setTextColor(getColor(R.color.ins_con_top_bg));
                tvIns.setBackgroundResource(R.drawable.gray_conner2_bg);
                tvIns.setTextColor(getColor(R.color.order_num));
            }else {
                mGoodsUnit = 2;
                tvIns.setBackgroundResource(R.drawable.orange_conner2_bg);
                tvIns.setTextColor(getColor(R.color.ins_con_top_bg));
                tvSer.setBackgroundResource(R.drawable.gray_conner2_bg);
                tvSer.setTextColor(getColor(R.color.order_num));
            }
        }

        // The two toggles are exclusive. Each tap sets mGoodsUnit and swaps the highlighted and
        // grey styles between the two views.
        tvSer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsUnit = 1;
                tvSer.setBackgroundResource(R.drawable.orange_conner2_bg);
                tvSer.setTextColor(getColor(R.color.ins_con_top_bg));
                tvIns.setBackgroundResource(R.drawable.gray_conner2_bg);
                tvIns.setTextColor(getColor(R.color.order_num));
            }
        });

        tvIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsUnit = 2;
                tvIns.setBackgroundResource(R.drawable.orange_conner2_bg);
                tvIns.setTextColor(getColor(R.color.ins_con_top_bg));
                tvSer.setBackgroundResource(R.drawable.gray_conner2_bg);
                tvSer.setTextColor(getColor(R.color.order_num));
            }
        });

        TextView tvGoodsAddSub = (TextView) view.findViewById(R.id.tvGoodsAddSub);
        // Checks the name first, then the count, and stops at the first empty one with its toast.
        // Both are trimmed, so whitespace alone counts as empty.
        tvGoodsAddSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String name = etName.getText().toString().trim();
                    String count = etCount.getText().toString().trim();
                    String remark = etRemark.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.goods_name_tip));
                        return;
                    }

                    if (TextUtils.isEmpty(count)) {
                        ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.goods_count_tip));
                        return;
                    }

                    mGBean = new GoodsSerBean();
                    // The id is the list position as a string, so new entries carry "-1" and
                    // edited entries carry their index.
                    mGBean.setId(String.valueOf(position));
                    mGBean.setName(name);
                    // parseInt throws on non-digits or values beyond int range. That keeps the
                    // dialog open with the count tip.
                    mGBean.setCount(Integer.parseInt(count));
                    mGBean.setUnit(mGoodsUnit);
                    mGBean.setRemark(remark);

                    // Removing and re-inserting at the same index replaces the entry in place, so
                    // the list order does not change.
                    if (position != -1) {
                        mGoodsData.remove(position);
                        mGoodsData.add(position, mGBean);
                    } else {
                        mGoodsData.add(mGBean);
                    }
                    // Rebuilds every row, so row closures capture fresh indices after the change.
                    getGoodsInfo();

                } catch (NumberFormatException e) {
                    ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.goods_count_tip));
                    return;
                } catch (Exception e) {}
                mGoodsAddDialog.dismiss();
            }
        });

        mGoodsAddDialog.setCancelable(true);
        mGoodsAddDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void getGoodsInfo(){
        llGoodsSer.removeAllViews();
        if (mGoodsData.size() > 0  && mGoodsData != null) {
            for (int i = 0; i < mGoodsData.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_goods_add_item,null);
                TextView tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
                TextView tvRemarkTip = (TextView) view.findViewById(R.id.tvRemarkTip);
                TextView tvRemark = (TextView) view.findViewById(R.id.tvRemark);
                int finalI = i;
                ImageView imgGoodsDelete = (ImageView) view.findViewById(R.id.imgGoodsDelete);
                imgGoodsDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the captured index, then rebuilds so the remaining rows get
                        // their shifted indices.
                        mGoodsData.remove(finalI);
                        getGoodsInfo();
                    }
                });

                String name = mGoodsData.get(i).getName();
                int count = mGoodsData.get(i).getCount();

                int unit = mGoodsData.get(i).getUnit();
                // Name, count and unit text are joined with no separator, so a name "Bolt" with
                // count 5 shows as "Bolt5" followed by the unit string. A unit other than 1 or 2
                // leaves the layout's own text.
                switch (unit){
                    case 1:
                        tvGoodsName.setText(name+count+getString(R.string.ins_detail_count_unit));
                        break;
                    case 2:
                        tvGoodsName.setText(name+count+getString(R.string.order_submit_test_count));
                        break;
                }

                String remark = mGoodsData.get(i).getRemark();
                // With no remark only the label is hidden. tvRemark keeps the layout's default
                // text.
                if (Utils.isNotEmptyStr(remark)){
                    tvRemarkTip.setVisibility(View.VISIBLE);
                    tvRemark.setText(remark);
                }else {
                    tvRemarkTip.setVisibility(View.GONE);
                }

                llGoodsSer.addView(view);
                // Tapping a row reopens the dialog in edit mode at that row's index, with the
                // current entry.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsSerAddView(finalI,mGoodsData.get(finalI));
                    }
                });
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void addressChose(){
        try {
            mLeftData.clear();
            String fileName = "city_with_all.json";
            String address = FileSaveUtils.loadDataFromPrivateFile(InquiryReleaseActivity.this,fileName);
            JSONArray provinceArray = new JSONArray(address);

            for (int i = 0; i<provinceArray.length();i++){
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                mLBean = new AddressBean();
                mLBean.setRegion(provinceObject.getString("value"));
                String addressName = provinceObject.getString("label");
                mLBean.setAddress(addressName);
                // A province without children gets an empty city list, so tapping it empties the
                // right column.
                childList = new ArrayList<>();
                if (provinceObject.has("children")) {
                    JSONArray cityArray = provinceObject.getJSONArray("children");
                    for (int j = 0; j<cityArray.length();j++){
                        JSONObject cityObject = cityArray.getJSONObject(j);
                        mRBean = new AddressBean();
                        mRBean.setAddress(cityObject.getString("label"));
                        mRBean.setRegion(cityObject.getString("value"));
                        childList.add(mRBean);
                    }
                }
                mLBean.setRightList(childList);
                mLeftData.add(mLBean);
            }
        }catch (Exception e){}

        mAddressDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.bus_dz_dialog, null);
        mAddressDialog.setContentView(view);//将布局设置给Dialog
        Window dialogWindow = mAddressDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//BOTTOM
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取Dialog窗体的属性
        // With bottom gravity, y moves the dialog up by 10 pixels from the screen's bottom edge.
        lp.y = 10;
        Display d = getWindowManager().getDefaultDisplay();
        int screenWidth = d.getWidth(); // 屏幕宽（像素，如：480px）
        int screenHeight = d.getWidth(); // 高度同样取屏幕宽
        lp.width = screenWidth; // 宽度
        lp.height = screenHeight; // 高度
        dialogWindow.setAttributes(lp);

        TextView tvBusDzTitle = (TextView) view.findViewById(R.id.tv_bus_dz_title);
        tvBusDzTitle.setText(getString(R.string.address_chose_tip));
        TextView tvBusDzCancel = (TextView) view.findViewById(R.id.tv_bus_dz_cancel);
        tvBusDzCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressDialog.dismiss();
            }
        });
        TextView tvBusDzSubmit = (TextView) view.findViewById(R.id.tv_bus_dz_submit);
        // There is no confirm step. Tapping a city writes the address and region and closes the
        // dialog.
        tvBusDzSubmit.setVisibility(View.GONE);
        LinearLayout llLeftAddress = (LinearLayout) view.findViewById(R.id.li_bus_dz);
        llLeftAddress.setBackgroundColor(getColor(R.color.common_bg));
        LinearLayout llRightAddress = (LinearLayout) view.findViewById(R.id.li_bus_address);
        NestedScrollView nsAddress = (NestedScrollView) view.findViewById(R.id.ns_address);
        nsAddress.setVisibility(View.VISIBLE);

        for (int i = 0; i< mLeftData.size(); i++){
            View leftItemView = LayoutInflater.from(this).inflate(R.layout.bus_dz_item,null);
            TextView tvName = (TextView) leftItemView.findViewById(R.id.tv_bus_dz_name);
            TextView tvPoint = (TextView) leftItemView.findViewById(R.id.tv_chose_point);
            tvName.setText(mLeftData.get(i).getAddress());
            llLeftAddress.addView(leftItemView);

            // The first province starts highlighted to match the right column, which is filled
            // with its cities further down.
            if (i == 0){
                leftItemView.setBackgroundColor(getColor(R.color.white));
                tvName.setTextColor(getColor(R.color.home_top_blue));
            }

            int finalI = i;
            leftItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyles every row in the left column, so only the tapped province shows as
                    // selected.
                    for (int j = 0;j<llLeftAddress.getChildCount();j++){
                        View child = llLeftAddress.getChildAt(j);
                        TextView textView = (TextView) llLeftAddress.getChildAt(j).findViewById(R.id.tv_bus_dz_name);
                        if (finalI == j){
                            textView.setTextColor(getColor(R.color.home_top_blue));
                            child.setBackgroundColor(getColor(R.color.white));
                        }else {
                            textView.setTextColor(getColor(R.color.find_test_jgtj));
                            child.setBackgroundColor(getColor(R.color.search_line));
                        }
                    }

                    if (llRightAddress != null){
                        // The right column is emptied before the tapped province's cities are
                        // added.
                        llRightAddress.removeAllViews();
                    }

                    List<AddressBean> rightData = mLeftData.get(finalI).getRightList();

                    for (int j = 0; j< rightData.size(); j++){
                        View rightItemView = LayoutInflater.from(InquiryReleaseActivity.this).inflate(R.layout.bus_dz_address_item,null);
                        CheckBox cb = (CheckBox) rightItemView.findViewById(R.id.cb_bus_address_dz);
                        TextView tvAddressName = (TextView) rightItemView.findViewById(R.id.tv_bus_address_dz_name);
                        tvAddressName.setText(rightData.get(j).getAddress());
                        llRightAddress.addView(rightItemView);

                        int finalR = j;
                        rightItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String leftAddress = mLeftData.get(finalI).getAddress();
                                String rightAddress = rightData.get(finalR).getAddress();
                                // Removes the type_all text from the city label. A label made of
                                // the province label followed by the type_all text becomes equal
                                // to the province label, so the field shows that name once instead
                                // of twice.
                                if (rightAddress.contains(getString(R.string.type_all))){
                                    rightAddress = rightAddress.replace(getString(R.string.type_all),"");
                                }

                                // If the province and city labels differ, they are joined with no
                                // separator. If they are equal, only one is written.
                                if (!leftAddress.equals(rightAddress)){
                                    etAddress.setText(leftAddress+rightAddress);
                                }else {
                                    etAddress.setText(rightAddress);
                                }

                                // The submitted value is the city's region code. The text in
                                // etAddress is for display only.
                                mDeliveryRegion = rightData.get(finalR).getRegion();
                                mAddressDialog.dismiss();
                            }
                        });
                    }
                }
            });
        }

        // Fills the right column with the first province's cities before any tap. Unlike the
        // handler above, these rows do not strip the type_all text.
        List<AddressBean> rightData = mLeftData.get(0).getRightList();

        for (int j = 0; j< rightData.size(); j++){
            View rightItemView = LayoutInflater.from(this).inflate(R.layout.bus_dz_address_item,null);
            CheckBox cb = (CheckBox) rightItemView.findViewById(R.id.cb_bus_address_dz);
            TextView tvAddressName = (TextView) rightItemView.findViewById(R.id.tv_bus_address_dz_name);
            tvAddressName.setText(rightData.get(j).getAddress());
            llRightAddress.addView(rightItemView);

            int finalJ = j;
            rightItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String leftAddress = mLeftData.get(0).getAddress();
                    String rightAddress = rightData.get(finalJ).getAddress();

                    if (!leftAddress.equals(rightAddress)){
                        etAddress.setText(leftAddress+rightAddress);
                    }else {
                        etAddress.setText(rightAddress);
                    }
                    mDeliveryRegion = rightData.get(finalJ).getRegion();
                    mAddressDialog.dismiss();
                }
            });
        }

        // The dialog can be cancelled with back or an outside tap, which leaves mDeliveryRegion as
        // it was.
        mAddressDialog.setCancelable(true);
        mAddressDialog.show();
    }

    /**
     * Re-reads every field, then checks them in order: mode-specific title, purchase number and
     * region, then deadline, contacts, phone presence, phone format, SMS code, own organisation
     * and sensitive words. The first failure shows its toast and returns, so a user fixing several
     * mistakes sees them one at a time.
     */
    public void inqRelease(){
        mInqTitle = etInqTitle.getText().toString().trim();
        mInqNum = etPurNum.getText().toString().trim();
        mContacts = etContacts.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mDeadline = etDeadline.getText().toString().trim();
        mSmsCode = etSmsCode.getText().toString().trim();

        // Service mode needs the title and the region. Inspection mode also needs the purchase
        // number, and each mode uses its own hint text in the toasts.
        if (mInqType == 2) {
            if (TextUtils.isEmpty(mInqTitle)) {
                ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.inq_rel_title1));
                return;
            }

            if (TextUtils.isEmpty(mDeliveryRegion)) {
                ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.inq_release_tip1));
                return;
            }
        }else {
            if (TextUtils.isEmpty(mInqTitle)) {
                ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.inq_home_test_item_tip1));
                return;
            }

            if (TextUtils.isEmpty(mInqNum)) {
                ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.inq_home_pur_num_tip1));
                return;
            }

            if (TextUtils.isEmpty(mDeliveryRegion)) {
                ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.inq_rel_address_chose1));
                return;
            }
        }

        if (TextUtils.isEmpty(mDeadline)) {
            ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.inq_rel_deadline1));
            return;
        }

        if (TextUtils.isEmpty(mContacts)) {
            ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.inq_rel_chose_contacts));
            return;
        }

        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.inq_rel_chose_phone));
            return;
        }

        if (!Utils.isMobileNO(mPhone)) {
            ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.error_phone));
            return;
        }

        // The code is required only when the phone differs from the logged-in user name, matching
        // the watcher that hides the SMS row in that case.
        if (!mPhone.equals(GlobalVar.user_name)){
            if (TextUtils.isEmpty(mSmsCode)) {
                ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.et_pwd_code));
                return;
            }
        }

        // The check runs only when GlobalVar.org_id is set, and it blocks a submission whose orgId
        // is the user's own organisation.
        if (Utils.isNotEmptyStr(GlobalVar.org_id)){
            if (mShopId.equals( GlobalVar.org_id)){
                ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.custom_msg2));
                return;
            }
        }

        // Only the title and the contact name are checked for sensitive words. The other fields
        // are sent as they are.
        if (!SensitiveWordsUtils.contains(mInqTitle) && !SensitiveWordsUtils.contains(mContacts)) {
            try {
                JSONObject json = new JSONObject();
                json.put("serviceType", mInqType);//工单类型
                json.put("goodsName", mInqTitle);//标题
                // category, number and code are added only when their Utils.isNotEmptyStr check
                // passes. providerNumber is added only when viewing is allowed. The attachment
                // array is omitted entirely when there are no URLs.
                if (Utils.isNotEmptyStr(mCategoryId)) {
                    json.put("category", mCategoryId);//检测项目,非必传
                }

                if (Utils.isNotEmptyStr(mInqNum)) {
                    json.put("number", mInqNum);//数量
                }
                // Required by validation for both modes, so it is never empty here.
                json.put("regionCode", mDeliveryRegion);//所在地区代码
                json.put("endDate", mDeadline);//截止时间
                if (isAllowViewing == 1) {
                    json.put("providerNumber", mComNum);//推荐服务商数量
                }
                json.put("allowViewing", isAllowViewing);//是否允许检测服务商查看联系电话：0-否 1-是
                json.put("userName", mContacts);//联系人姓名
                json.put("userPhone", mPhone);//联系人手机号码
                // Always sent as 1, whichever mode is active.
                json.put("type", 1);

                JSONArray array = new JSONArray();
                // A list holding only null slots still sends an empty array. For example, 3 picked
                // images with 2 uploads finished give 2 attachment objects.
                if (mPicAnnexData != null && mPicAnnexData.size() > 0) {
                    for (int i = 0; i < mPicAnnexData.size(); i++) {
                        if (mPicAnnexData.get(i) == null) continue;
                        JSONObject attachment = new JSONObject();
                        attachment.put("attachmentType", 1);
                        attachment.put("attachmentUrl", mPicAnnexData.get(i));
                        array.put(attachment);
                    }
                    json.put("pmsDeliveryOrderAttachments", array);//附件列表
                }

                if (Utils.isNotEmptyStr(mSmsCode)) {
                    json.put("code", mSmsCode);//验证码
                }
                json.put("orgId", mShopId);

                // Any exception while building the JSON is swallowed, and then nothing is sent and
                // no toast appears.
                inquiryRelease(json.toString());
            } catch (Exception e) {}
        } else {
            ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.sensitive_words_tip));
        }
    }

    /**
     * Shows the progress dialog, then posts the body with the bearer token taken from GlobalVar.
     */
    public void inquiryRelease(String json){
        Utils.showDialog(InquiryReleaseActivity.this);
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/goods/delivery/order/save")
                .post(body).build();

        // OkHttp runs these callbacks on a background thread, so any UI change is posted with
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {onRequestFailed(R.string.no_network_tip2);}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // On a successful HTTP status the dialog is dismissed before the body is read.
                    // string() reads the body and closes it.
                    Utils.dismissDialog();
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(string);
                                int code = json.getInt("code");
                                String msg = json.getString("msg");
                                // Success is judged by the code in the JSON body, not only by the
                                // HTTP status. On 200 the success screen opens and this screen
                                // finishes, so back does not return to the filled form. Any other
                                // code shows the server's msg.
                                if (code == 200) {
                                    ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.bus_dz_release_success));
                                    Intent intent = new Intent(InquiryReleaseActivity.this, InqRelSuccessActivity.class);
                                    intent.putExtra("inquiry_type1", 1);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showShort(InquiryReleaseActivity.this, msg);
                                }
                            }catch (Exception e){}
                        }
                    });
                } else {
                    // The response is closed here because its body is never read on this path.
                    response.close();
                    onRequestFailed(R.string.order_tip20);
                }
            }
        });
    }

    /**
     * Sends the file as a multipart form field named "file" with a generic binary type. The JSON
     * reply carries the stored file's URL in "data".
     */
    public void uploading(File file, String fileName){
        Utils.showDialog(InquiryReleaseActivity.this);
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLogger());
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);

        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName,body)
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/goods/delivery/upload")
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {onRequestFailed(R.string.upload_fail);}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Utils.dismissDialog();
                    // The reply is parsed on the callback thread, and only the UI work is posted.
                    // A reply without "code" or "data" throws, and the catch drops it with no
                    // toast.
                    String string = response.body().string();
                    try {
                        JSONObject json = new JSONObject(string);
                        int code = json.getInt("code");
                        String fileUrl = json.getString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 200){
                                    // Slot 1 while it holds no file (mFileName1 empty), else
                                    // slot 2; the upload replaces that slot's entry. Each success
                                    // also writes this file's name to the "annex1" key.
                                    if (!Utils.isNotEmptyStr(mFileName1)){
                                        AnnexBean annexBean = new AnnexBean();
                                        annexBean.setFileName1(fileName);
                                        annexBean.setFileUrl1(fileUrl);
                                        mAnnexList1.clear();
                                        mAnnexList1.add(annexBean);
                                    }else {
                                        AnnexBean annexBean = new AnnexBean();
                                        annexBean.setFileName2(fileName);
                                        annexBean.setFileUrl2(fileUrl);
                                        mAnnexList2.clear();
                                        mAnnexList2.add(annexBean);
                                    }
                                    Utils.writeStringData(InquiryReleaseActivity.this,"annex1",fileName);
                                    // Shows the slot just filled and copies its name back into
                                    // mFileName1 or mFileName2, which decides where the next
                                    // upload goes.
                                    getAnnexInfo();
                                    ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.upload_succeeded));
                                }else {
                                    ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.upload_fail));
                                }
                            }
                        });
                    }catch (Exception e){}
                } else {
                    response.close();
                    onRequestFailed(R.string.upload_fail);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            if (requestCode == 102){//上传文件
                Uri uri = data.getData();
                if (uri != null){
                    // The name is everything after the last '/', and the extension everything
                    // after the last '.'. For example, ".../spec.v2.pdf" gives the name
                    // "spec.v2.pdf" and the extension "pdf". A path without a dot makes the whole
                    // path the extension, so it fails the type check.
                    String path = ContentUriUtil.getPath(this, uri);
                    File file = new File(path);
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    String extension = path.substring(path.lastIndexOf(".") + 1);
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        mFileSize = fis.available()/1024;
                        fis.close();
                    }catch (Exception e){}

                    // The comparison is case-sensitive, so a ".PDF" file gets the file_type toast.
                    if (extension.equals("doc") || extension.equals("docx") || extension.equals("word") || extension.equals("pdf")){
                        // The limit is in kilobytes. 31,458,304 bytes is 30721 KB and is refused,
                        // while 31,457,281 bytes rounds down to 30720 KB and is uploaded.
                        if (mFileSize>30720){
                            ToastUtils.showShort(InquiryReleaseActivity.this,getString(R.string.file_size_more));
                            return;
                        }
                        uploading(file,fileName);
                    }else {
                        ToastUtils.showShort(InquiryReleaseActivity.this,getString(R.string.file_type));
                    }
                }
            }

            if (requestCode == 1012){//检测类型反馈
                // A missing or blank id becomes "", so inqRelease leaves category out of the
                // request.
                if (Utils.isNotEmptyStr(data.getStringExtra("testing_type_id"))) {
                    mCategoryId = data.getStringExtra("testing_type_id");
                }else {
                    mCategoryId = "";
                }
                mCategoryType = data.getStringExtra("testing_type");
                mBackCategoryType = data.getStringExtra("testing_type");
                // Keeps only the last segment: "A-B-C" becomes "C" for display, while
                // mBackCategoryType keeps "A-B-C" for the next picker launch.
                if (mCategoryType.contains("-")) {//只保留最后一级类型名
                    mCategoryType = mCategoryType.substring(mCategoryType.lastIndexOf("-") + 1);
                }
                // An empty result leaves the field's previous text in place, even though the
                // category id may have just been cleared.
                if (Utils.isNotEmptyStr(mCategoryType)) {
                    etTestItem.setText(mCategoryType);
                    etTestItem.setSelection(mCategoryType.length());
                }
            }

            // The new selection replaces mSelectList and the URL list is cleared. Each image is
            // uploaded to "delivery", and its URL fills that picture's slot in mPicAnnexData on
            // success. A failed upload leaves its slot null, which is not sent.
            if (requestCode == PictureConfig.CHOOSE_REQUEST){//相册选择图片回传
                try {
                    // Clearing first and adding one null per pick keeps slot i tied to pick i. For
                    // example, 3 picks give [null, null, null].
                    mPicAnnexData.clear();
                    mSelectList = PictureSelector.obtainSelectorList(data);
                    if (mSelectList != null && mSelectList.size()>0){
                        for (int i = 0;i<mSelectList.size();i++){
                            String realPath = mSelectList.get(i).getRealPath();
                            LocalMedia media = mSelectList.get(i);
                            mPicAnnexData.add(null);
                            Uri uri = Uri.fromFile(new File(realPath));
                            OssFileUpUtil.fileUpload(InquiryReleaseActivity.this, "delivery", uri, new OssFileUpListener() {
                                @Override
                                public void onUpSuccess(String urlData) {
                                    // The upload finishes later, so the slot is found by looking
                                    // up this media in the current list. The range check drops a
                                    // URL whose slot no longer exists after a delete or a new
                                    // pick.
                                    int at = mSelectList.indexOf(media);
                                    if (at >= 0 && at < mPicAnnexData.size()) mPicAnnexData.set(at, urlData);
                                }

                                @Override
                                public void onUpFail() {}
                            });
                        }
                        // Rebuilds the grid over the new list, which also appends the fixed entry
                        // after the picks.
                        inqPicAnnex();
                    }
                }catch (Exception e){}
            }
        }
    }

    /**
     * Accepts any MIME type. The OPENABLE category limits results to content that can be opened as
     * a stream, and the extension and size are checked when the result returns.
     */
    public void choseAnnex(){
        Intent target = new Intent("android.intent.action.GET_CONTENT");
        target.addCategory("android.intent.category.OPENABLE");
        target.setType("*/*");
        startActivityForResult(target, 102);
    }

    /**
     * A slot becomes visible only when its list has an entry. The file name read back here also
     * steers uploading, which picks slot 1 while mFileName1 is empty.
     */
    public void getAnnexInfo(){
        if (mAnnexList1.size()>0){
            rlAnnex1.setVisibility(View.VISIBLE);
            mFileName1 = mAnnexList1.get(0).getFileName1();
            mAnnexList1.get(0).getFileUrl1();
            tvFileName1.setText(mFileName1);
        }

        if (mAnnexList2.size()>0){
            rlAnnex2.setVisibility(View.VISIBLE);
            mFileName2 = mAnnexList2.get(0).getFileName2();
            mAnnexList2.get(0).getFileUrl2();
            tvFileName2.setText(mFileName2);
        }
    }

    /**
     * Checks that the phone is present and well formed, starts a 60-second countdown, then
     * requests the code through getSmsCode. If creating the countdown throws, the request is still
     * sent.
     */
    public void sendSmsCode(){
        mPhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.et_phone));
            return;
        }

        if (!Utils.isMobileNO(mPhone)) {
            ToastUtils.showShort(InquiryReleaseActivity.this, getString(R.string.error_phone));
            return;
        }

        try {
            mCountdown = new Countdown(60 * 1000, 1000);
            mCountdown.start();//60s
        } catch (Exception e) {}
        getSmsCode(mPhone);
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        if (v.getId() == R.id.tvInqSubmit){
            if (!isNetWork) {
                ToastUtils.showShort(this, getString(R.string.no_network_tip2));
                return;
            }
            inqRelease();
        }
    }

    /**
     * Counts down from 60 seconds, ticking every second. The constructor disables the button, so
     * no second countdown can start until onFinish enables it again.
     */
    public class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Set in the constructor, so the button is disabled before start is called.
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
            try {
                // Integer division floors the remaining time. For example, 59,980 ms shows as 59.
                long second = millisUntilFinished / 1000;
                tvGetSmsCode.setText(second + getString(R.string.text_register_vercode_tips3));
            } catch (Exception e) {}
        }
    }

    /**
     * Returns true only when camera is granted, and write-storage too below Android 10 (recent
     * versions never grant it), and then resets both "asked" flags. Otherwise it requests CAMERA
     * under 0x12 and returns false, so the calling tap does nothing and the user must tap again.
     */
    public final boolean isCheckPermissionAndCamera() {
        //当前权限智否授予
        int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int checkWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkCameraPermission == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || checkWritePermission == PackageManager.PERMISSION_GRANTED)) {
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            //已经授予摄像头权限
            return true;
        } else {
            //提示用户权限用途，并给用户解释为什么是
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera")) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    boolean shouldRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                    if (!shouldRequest) {
                        snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        showRightTip_2(snackbar, "相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
                    }
                }
            }

            // Always requested under 0x12. Its result handler then chains the storage request
            // under 0x13.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0x12);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x12) {//用户打开相机、相册权限
            if (snackbar != null) {
                snackbar.dismiss();
            }

            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage")) {
                //判断是否获取权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    boolean shouldRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!shouldRequest) {
                        this.snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        showRightTip_2(snackbar, "存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能");
                    }
                }
            }

            //判断是否拒绝权限
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }
                }
            }

            // An empty grantResults array, which happens when the request is interrupted, is
            // treated like a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(InquiryReleaseActivity.this,"您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
            // 再去获取写权限
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x13);
        } else if (requestCode == 0x13) {//用户打开存储权限
            //判断是否拒绝权限
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }
                }
            }
            if (snackbar != null) {
                snackbar.dismiss();
            }
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(InquiryReleaseActivity.this,"您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
        }
    }

    /**
     * Replaces the Snackbar's own text with the custom layout and makes its background
     * transparent. The message must be at least 8 characters long, because the first 8 are
     * colored. In both messages passed here that is the heading before the newline.
     */
    private void showRightTip_2(Snackbar snackbar, String s) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView snackText = snackbarLayout.findViewById(R.id.snackbar_text);
        snackText.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(getColor(R.color.transparent));

        View customView = View.inflate(this, R.layout.my_snackbar, null);
        TextView tvContent = customView.findViewById(R.id.content);

        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.color_333333));
        spannableString.setSpan(foregroundColorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        snackbarLayout.addView(customView, 0);

        // 设置位置
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(params);
        snackbar.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountdown != null) {mCountdown.cancel();}
        if (unbinder != null) {unbinder.unbind();}
        try {
            mSelectList.clear();
            mPicAnnexData.clear();
            inqPicAnnex();
        }catch (Exception e){}
    }
}
