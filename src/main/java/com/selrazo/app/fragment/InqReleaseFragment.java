/*
 * Fragment that fills in and posts an inquiry order. The tvSer and tvIns buttons switch between
 * two modes; the mode sets mInqType, changes the labels and decides which fields are required.
 * Pickers fill member fields: a category activity under request 1011, a region dialog built from a
 * local JSON file, a date picker and a gallery picker. Each picked picture is uploaded, and its
 * URL is collected in mPicAnnexData. inqSubmitCheck reads the fields, validates them for the
 * current mode, builds a JSON order and hands it to inquiryRelease, which posts it and calls
 * clearInqInfo when the server reports success. While GlobalVar.isLogin is false, touches on the
 * fields and the picker actions start the one-key login instead.
 */
package com.selrazo.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InqAnnexAdapter;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.ui.InqRelSuccessActivity;
import com.selrazo.app.ui.InquiryMarketActivity;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.TestingTypeActivity;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.SensitiveWordsUtils;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the touch listener of the form's EditTexts in init, so onTouch can catch a press
 * on any field before the field handles it.
 */
public class InqReleaseFragment extends BaseFragment implements View.OnTouchListener {

    @BindView(R.id.nsvInq)
    public NestedScrollView nsvInq;
    @BindView(R.id.tvInqTitle)
    public TextView tvInqTitle;

    @BindView(R.id.etInqTitle)
    public EditText etInqTitle;
    @BindView(R.id.tvIns)
    public TextView tvIns;
    @BindView(R.id.tvLine)
    public TextView tvLine;
    @BindView(R.id.tvSer)
    public TextView tvSer;
    @BindView(R.id.etTestItem)
    public EditText etTestItem;
    @BindView(R.id.etAddress)
    public EditText etAddress;
    @BindView(R.id.etDeadline)
    public EditText etDeadline;
    @BindView(R.id.rgComNum)
    public RadioGroup rgComNum;
    @BindView(R.id.rbComNum1)
    public RadioButton rbComNum1;
    @BindView(R.id.rbComNum2)
    public RadioButton rbComNum2;
    @BindView(R.id.rbComNum3)
    public RadioButton rbComNum3;
    @BindView(R.id.etPurNum)
    public EditText etPurNum;
    @BindView(R.id.rvAnnex)
    public RecyclerView rvAnnex;
    @BindView(R.id.etContacts)
    public EditText etContacts;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.tvGetSmsCode)
    public TextView tvGetSmsCode;
    @BindView(R.id.etSmsCode)
    public EditText etSmsCode;
    @BindView(R.id.rlPurNum)
    public RelativeLayout rlPurNum;

    @BindView(R.id.rlSmsCode)
    public RelativeLayout rlSmsCode;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;

    /**
     * Rebuilt by every inqPicAnnex call over the current mSelectList, so any earlier adapter
     * reference goes stale after a picker result or clearInqInfo.
     */
    public InqAnnexAdapter mAnnexAdapter;
    public MyGridLayoutManager mManage;
    /**
     * 2 after serInq and 1 after insInq. Submitted as "serviceType", and it chooses the validation
     * branch in inqSubmitCheck.
     */
    public int mInqType = 2;
    /**
     * Written only by comNum: 8 for option 1, 6 for option 2 and 3 for option 3. Submitted as
     * "providerNumber".
     */
    public int mComNum = 8;
    /**
     * mCategoryType holds the category text after its last "-", and mBackCategoryType holds the
     * full text. mDeliveryRegion stays null until a region is tapped, which TextUtils.isEmpty in
     * inqSubmitCheck treats as missing.
     */
    public String mInqTitle = "", mCategoryType, mBackCategoryType, mDeliveryRegion, mDeadline, mContacts = "", mPhone = "", mCategoryId = "";
    /**
     * Both are read from the EditTexts at submit time. mInqNum is reset to a string resource, not
     * to "", by clearInqInfo.
     */
    public String mInqNum = "", mSmsCode = "";
    /**
     * URLs returned by the upload callbacks, sent as attachments. Deleting an item removes the
     * URL of that picture, looked up by its path in mUploadedPicUrls.
     */
    public List<String> mPicAnnexData = new ArrayList<>();
    /**
     * Uploaded URL for each local picture path, filled when its upload succeeds.
     */
    private final Map<String, String> mUploadedPicUrls = new HashMap<>();
    /**
     * Backs the attachment grid. A gallery result replaces the whole list, and inqPicAnnex appends
     * one remote https entry to it.
     */
    public List<LocalMedia> mSelectList = new ArrayList<>();


    /**
     * Kept across onCreateView calls so the inflated form and its typed text survive the
     * fragment's view being recreated.
     */
    public View mInqView;
    /**
     * Holds the current permission explanation, so onRequestPermissionsResult can dismiss it once
     * the system dialog answers.
     */
    public Snackbar snackbar;

    public Dialog mAddressDialog;
    public AddressBean mLBean, mRBean;
    /**
     * mLeftData is rebuilt from the JSON file on every addressChose call. childList is the
     * right-hand list being filled for the current top-level entry.
     */
    public List<AddressBean> mLeftData = new ArrayList<>(), childList;
    public List<AddressBean> rightData = new ArrayList<>();
    /**
     * Read from stored data when the dialog opens, and used to highlight and fill the columns that
     * were chosen last time.
     */
    public String firstRegion, secondRegion;
    public int firstIndex;

    @OnClick(R.id.tvSer)
    public void tvSer() {
        // loginCheck only starts the login flow and returns nothing, so the mode switch below runs
        // whether or not the user is logged in.
        loginCheck();
        serInq();
    }

    @OnClick(R.id.tvIns)
    public void tvIns() {
        loginCheck();
        insInq();
    }

    /**
     * Request code 1011 is handled in onActivityResult. The full previous category text goes back
     * to the picker only when Utils.isNotEmptyStr(mCategoryType) is true.
     */
    @OnClick(R.id.etTestItem)
    public void etTestItem() {
        // The result comes back in onActivityResult as the extras "testing_type" and
        // "testing_type_id".
        Intent intent = new Intent(getActivity(), TestingTypeActivity.class);
        if (Utils.isNotEmptyStr(mCategoryType)) {
            intent.putExtra("find_test_category_name", mBackCategoryType);
        }
        startActivityForResult(intent, 1011);
    }

    @OnClick(R.id.etAddress)
    public void etAddress() {
        addressChose();
    }

    @OnClick(R.id.etDeadline)
    public void etDeadline() {
        // The chosen date lands only in etDeadline's text. inqSubmitCheck reads it from there
        // rather than from a field set here.
        dailyDateChose(etDeadline);
    }

    @OnClick(R.id.tvInqSubmit)
    public void tvInqSubmit() {
        inqSubmitCheck();
    }

    @OnClick(R.id.tvGetSmsCode)
    public void tvGetSmsCode() {
        sendSmsCode();
    }

    @OnClick(R.id.imgOrgAuth)
    public void imgOrgAuth() {
        // The page opens in LoadUrlActivity, which receives the address and a title through the
        // two string extras.
        Intent intent = new Intent(getActivity(), LoadUrlActivity.class);
        intent.putExtra("intent_url", "https://mobile.inquiry-app.example/#/pages/auth/index");
        intent.putExtra("intent_title", getString(R.string.personal_agency_cert));
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tvInqMarket)
    public void tvInqMarket() {
        startActivity(new Intent(getActivity(), InquiryMarketActivity.class));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //ButterKnife绑定
        if (mInqView == null) {
            mInqView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inquiry_release, container, false);
            // unbinder keeps the ButterKnife binding so the base class can release the bound
            // views.
            unbinder = ButterKnife.bind(InqReleaseFragment.this, mInqView);
            // init wires listeners on the bound views, so it must run after ButterKnife.bind.
            // Calling it again would append a second fixed annex entry.
            init();
            lazyLoad();
        }
        // A View may have only one parent. The cached view is detached from its old container
        // first, because adding it to a new one while still attached throws IllegalStateException.
        ViewGroup vg = (ViewGroup) mInqView.getParent();
        if (vg != null) {
            vg.removeView(mInqView);
        }
        return mInqView;
    }


    @Override
    public void lazyLoad() {


    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (InqRelSuccessActivity.instance != null) {
                getSenderInfo();
                InqRelSuccessActivity.instance = null;
            }
        } catch (Exception e) {

        }

    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {

        // Each checked change restyles the three buttons through comNum and updates mComNum. An id
        // outside the three cases changes nothing.
        rgComNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                loginCheck();
                switch (i) {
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

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Matches the submit rule: a phone equal to GlobalVar.user_name needs no SMS code,
                // so the code row is hidden and any typed code is dropped. For example, changing
                // one digit of that number shows the row again, and a code becomes required.
                if (charSequence.toString().trim().equals(GlobalVar.user_name)) {
                    rlSmsCode.setVisibility(View.GONE);
                    etSmsCode.setText("");
                    mSmsCode = "";
                } else {
                    rlSmsCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Lets onTouch consume a press on these fields while logged out. etPurNum is not
        // registered, so it takes input without this check.
        etInqTitle.setOnTouchListener(this);
        etTestItem.setOnTouchListener(this);
        etAddress.setOnTouchListener(this);
        etDeadline.setOnTouchListener(this);
        etContacts.setOnTouchListener(this);
        etPhone.setOnTouchListener(this);
        etSmsCode.setOnTouchListener(this);

        // Three columns, so the attachment grid shows up to three tiles per row.
        mManage = new MyGridLayoutManager(getActivity(), 3);
        rvAnnex.setLayoutManager(mManage);

        // Sender info is filled before the attachment grid is built. Both rely on views bound just
        // above.
        getSenderInfo();
        inqPicAnnex();

    }

    /**
     * Each call appends one remote https entry to mSelectList and then attaches a new adapter over
     * that list. choseCameraGallery filters entries starting with https out of the preselection,
     * and onPicDeleteClick finds no uploaded URL for such an entry.
     */
    public void inqPicAnnex() {
        mSelectList.add(Utils.parseLocalMedia("https://pic.inquiry-app.example/delivery/121a1bce-23a3-4fdd-8171-952a200a3709/1689750933992.jpg", "image/jpeg"));
        mAnnexAdapter = new InqAnnexAdapter(getActivity(), mSelectList);
        rvAnnex.setAdapter(mAnnexAdapter);
        // The add tile flag is 1 while the grid has fewer than 4 entries and 2 from 4 up. For
        // example, 3 gallery pictures plus the appended entry make 4, so 2 is passed.
        if (mSelectList.size() < 4) {
            mAnnexAdapter.setIsShowAddItem(1);
        } else {
            mAnnexAdapter.setIsShowAddItem(2);
        }

        mAnnexAdapter.setOnItemClickListener(new InqAnnexAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onPicAddClick(View view, int position) {
                // The permission check both reports and requests. On a first tap without camera
                // access it starts the request and returns false, so the user has to tap again
                // after granting.
                if (isCheckPermissionAndCamera()) {
                    if (mSelectList.size() < 4) {
                        choseCameraGallery();
                    }
                }
            }

            @Override
            public void onPicDeleteClick(View view, int position) {
                // Removes the picture and its uploaded URL. notifyItemRangeChanged rebinds the
                // items after the removed one so their positions shift down by one. The add tile
                // is re-evaluated because the count may have dropped below 4.
                try {
                    if (mSelectList != null && mSelectList.size() > 0) {
                        // mUploadedPicUrls.remove returns null for an entry whose upload has not
                        // succeeded yet, or that never went through the upload path. In that case
                        // mPicAnnexData is left as it is.
                        String deletedUrl = mUploadedPicUrls.remove(mSelectList.remove(position).getRealPath());
                        if (deletedUrl != null) {
                            mPicAnnexData.remove(deletedUrl);
                        }
                        mAnnexAdapter.notifyItemRemoved(position);
                        // The second argument is the count of items from position onward that must
                        // rebind. The list size after removal covers at least that range.
                        mAnnexAdapter.notifyItemRangeChanged(position, mSelectList.size());
                    }
                    if (mSelectList.size() < 4) {
                        mAnnexAdapter.setIsShowAddItem(1);
                    } else {
                        mAnnexAdapter.setIsShowAddItem(2);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    public void choseCameraGallery() {
        // Repeats the login gate because onPicAddClick reaches this method without going through
        // loginCheck.
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("");
            return;
        }
        String cameraDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/photo/";
        try {
            // The gallery is handed a copy, so its preselection is built without touching
            // mSelectList. Entries whose real path starts with https are removed from the copy,
            // because the picker works on local media.
            List<LocalMedia> mediaList = new ArrayList<>();
            mediaList.addAll(mSelectList);
            for (int i = 0; i < mediaList.size(); i++) {
                if (mediaList.get(i).getRealPath().startsWith("https")) {
                    mediaList.remove(i);
                }
            }
            // Up to 3 images can be picked, shown three per row. The result returns to
            // onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelectionModel model = PictureSelector.create(InqReleaseFragment.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(3)
                    .setImageSpanCount(3)
                    .setSelectedData(mediaList)
                    .setImageEngine(GlideEngine.createGlideEngine());
            model.forResult(PictureConfig.CHOOSE_REQUEST);
        } catch (Exception e) {

        }
    }


    /**
     * When logged in and Utils.isNotEmptyStr(GlobalVar.user_name) is false, the method returns and
     * leaves the fields as they are. Otherwise the phone is filled only when GlobalVar.phoneBind
     * is set. When logged out, the form views are emptied and the provider count resets to the
     * first option.
     */
    public void getSenderInfo() {
        try {
            if (GlobalVar.isLogin) {

                if (!Utils.isNotEmptyStr(GlobalVar.user_name)) {
                    return;
                } else {
                    if (!GlobalVar.phoneBind) {
                        etPhone.setText("");
                    } else {
                        etPhone.setText(GlobalVar.user_name);
                        etPhone.setSelection(GlobalVar.user_name.length());
                    }

                }
            } else {
                etInqTitle.setText("");
                etTestItem.setText("");
                etAddress.setText("");
                etDeadline.setText("");
                comNum(1);
                etContacts.setText("");
                etPhone.setText("");
                etSmsCode.setText("");
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mCountDown.cancel();
            mCountDown.onFinish();
        } catch (Exception e) {

        }
    }

    public void serInq() {
        // Mode 2 hides the purchase-number row and its divider. inqSubmitCheck then skips the
        // number check, but whatever text etPurNum holds is still sent as "number".
        mInqType = 2;
        tvLine.setVisibility(View.GONE);
        rlPurNum.setVisibility(View.GONE);
        tvSer.setBackgroundResource(R.drawable.orange_conner_inq4_bg);
        tvSer.setTextColor(getResources().getColor(R.color.ins_con_top_bg));
        tvIns.setBackgroundResource(R.drawable.inq_home_gray_conner4_bg);
        tvIns.setTextColor(getResources().getColor(R.color.order_num));
        tvInqTitle.setText(getString(R.string.inq_release_tip2));
        etInqTitle.setHint(getString(R.string.inq_rel_title1));
        tvAddress.setText(getString(R.string.inq_rel_address));
        etAddress.setHint(getString(R.string.inq_release_tip1));
    }

    public void insInq() {
        // Mode 1 shows the purchase-number row, and inqSubmitCheck then requires it. The title and
        // address labels change with the mode.
        mInqType = 1;
        tvLine.setVisibility(View.VISIBLE);
        rlPurNum.setVisibility(View.VISIBLE);
        tvIns.setBackgroundResource(R.drawable.orange_conner_inq4_bg);
        tvIns.setTextColor(getResources().getColor(R.color.ins_con_top_bg));
        tvSer.setBackgroundResource(R.drawable.inq_home_gray_conner4_bg);
        tvSer.setTextColor(getResources().getColor(R.color.order_num));
        tvInqTitle.setText(getString(R.string.inq_rel_tip1));
        etInqTitle.setHint(getString(R.string.inq_home_test_item_tip1));
        tvAddress.setText(getString(R.string.account_receiving_address));
        etAddress.setHint(getString(R.string.inq_rel_address_chose1));

    }

    /**
     * Only the backgrounds and text colors are changed here; the RadioGroup's checked state is
     * not. Called with 1 from getSenderInfo and clearInqInfo, this resets mComNum to 8 even if
     * another button stays checked.
     */
    public void comNum(int type) {
        switch (type) {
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers return anything other than RESULT_OK, so the current pictures, URLs and
        // category are left as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    try {
                        // The picker result is the complete new selection, because it was seeded
                        // with the previous local pictures. Both URL stores are emptied so they
                        // can be refilled from this selection alone.
                        mPicAnnexData.clear();
                        mUploadedPicUrls.clear();
                        mSelectList = PictureSelector.obtainSelectorList(data);
                        if (mSelectList != null && mSelectList.size() > 0) {
                            for (int i = 0; i < mSelectList.size(); i++) {
                                String path = mSelectList.get(i).getRealPath();
                                // Each picture is uploaded from its real path. The callback
                                // captures that path, so the URL it reports is stored against the
                                // right picture for later deletion.
                                OssFileUpUtil.fileUpload(getActivity(), "delivery", Uri.fromFile(new File(path)), new OssFileUpListener() {
                                    @Override
                                    public void onUpSuccess(String url) {
                                        mUploadedPicUrls.put(path, url);
                                        mPicAnnexData.add(url);
                                    }

                                    @Override
                                    public void onUpFail() {

                                    }
                                });
                            }
                            // Called only when at least one picture came back, so an empty result
                            // leaves the grid bound to the old adapter while mSelectList and the
                            // URL stores have already been replaced.
                            inqPicAnnex();
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 1011:
                    try {
                        // mCategoryId takes the returned id only when Utils.isNotEmptyStr reports
                        // true for it; otherwise it becomes "".
                        if (Utils.isNotEmptyStr(data.getStringExtra("testing_type_id"))) {
                            mCategoryId = data.getStringExtra("testing_type_id");
                        } else {
                            mCategoryId = "";
                        }
                        // For example, "A-B-C" is kept whole as mBackCategoryType and reused when
                        // the picker reopens, while mCategoryType becomes "C", the text after the
                        // last "-", and fills etTestItem.
                        mCategoryType = data.getStringExtra("testing_type");
                        mBackCategoryType = data.getStringExtra("testing_type");
                        if (mCategoryType.contains("-")) {
                            mCategoryType = mCategoryType.substring(mCategoryType.lastIndexOf("-") + 1);
                        }
                        if (Utils.isNotEmptyStr(mCategoryType)) {
                            etTestItem.setText(mCategoryType);
                            etTestItem.setSelection(mCategoryType.length());
                        }

                    } catch (Exception e) {

                    }
                    break;
            }
        }

    }

    @SuppressLint("SetTextI18n")
    public void addressChose() {
        try {
            //获取保存值
            firstRegion = Utils.readStringData(getActivity(), "fReg");
            secondRegion = Utils.readStringData(getActivity(), "sReg");
            firstIndex = Utils.readIntData(getActivity(), "firstIndex");
            Utils.readIntData(getActivity(), "secondIndex");
            mLeftData.clear();
            // The file is a JSON array. Each element has "value", "label" and optional "children"
            // with the same two keys. A parse failure is caught, and the dialog then opens with
            // the entries read before the failure, or none.
            String address = FileSaveUtils.loadDataFromPrivateFile(getActivity(), "city_with_all.json");
            JSONArray jsonArray = new JSONArray(address);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mLBean = new AddressBean();
                // "value" is the region code kept in the bean, and "label" is the display text.
                mLBean.setRegion(jsonObject.getString("value"));
                String key = jsonObject.getString("label");
                mLBean.setAddress(key);
                if (jsonObject.has("children")) {
                    childList = new ArrayList<>();
                    JSONArray childJsonArray = jsonObject.getJSONArray("children");
                    for (int j = 0; j < childJsonArray.length(); j++) {
                        JSONObject rJsonObject = childJsonArray.getJSONObject(j);
                        mRBean = new AddressBean();
                        mRBean.setAddress(rJsonObject.getString("label"));
                        mRBean.setRegion(rJsonObject.getString("value"));
                        childList.add(mRBean);
                    }
                }
                // Each top-level bean gets the children list built for it, and getRightList later
                // fills the right column.
                mLBean.setRightList(childList);
                mLeftData.add(mLBean);
            }
        } catch (Exception e) {

        }


        mAddressDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(getActivity(), R.layout.bus_dz_dialog, null);
        mAddressDialog.setContentView(inflate);
        Window dialogWindow = mAddressDialog.getWindow();
        // The sheet sits at the bottom of the screen, 10 pixels above the edge, and spans the full
        // display width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 10;
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽
        int screenWidth = d.getWidth();
        int screenHeight = d.getWidth();
        lp.width = screenWidth;
        lp.height = screenHeight;
        dialogWindow.setAttributes(lp);

        NestedScrollView mScrollView = inflate.findViewById(R.id.nsLeft);

        TextView tvBusDzTitle = (TextView) inflate.findViewById(R.id.tv_bus_dz_title);
        tvBusDzTitle.setText(getString(R.string.address_chose_tip));
        TextView tvBusDzCancel = (TextView) inflate.findViewById(R.id.tv_bus_dz_cancel);
        tvBusDzCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressDialog.dismiss();
            }
        });
        TextView tvBusDzSubmit = (TextView) inflate.findViewById(R.id.tv_bus_dz_submit);
        // The submit button is hidden. A right-column tap commits the choice on its own.
        tvBusDzSubmit.setVisibility(View.GONE);
        LinearLayout llLeftAddress = (LinearLayout) inflate.findViewById(R.id.li_bus_dz);
        llLeftAddress.setBackgroundColor(getActivity().getColor(R.color.common_bg));
        LinearLayout llRightAddress = (LinearLayout) inflate.findViewById(R.id.li_bus_address);
        NestedScrollView mLeftScrollView = inflate.findViewById(R.id.ns_address);

        mLeftScrollView.setVisibility(View.VISIBLE);


        // One row per top-level entry. Each row gets its click handler at the end of this loop
        // body.
        for (int i = 0; i < mLeftData.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.bus_dz_item, null);
            TextView tvBusDzName = (TextView) view.findViewById(R.id.tv_bus_dz_name);
            TextView tvChosePoint = (TextView) view.findViewById(R.id.tv_chose_point);

            tvBusDzName.setText(mLeftData.get(i).getAddress());
            llLeftAddress.addView(view);

            if (i == 0) {
                view.setBackgroundColor(getActivity().getColor(R.color.white));
                tvBusDzName.setTextColor(getActivity().getColor(R.color.home_top_blue));
            }

            // 加载选中背景
            if (mLeftData.get(i).getRegion().equals(firstRegion)) {
                view.setBackgroundColor(getActivity().getColor(R.color.white));
                tvBusDzName.setTextColor(getActivity().getColor(R.color.home_top_blue));
            } else {
                tvBusDzName.setTextColor(getActivity().getColor(R.color.find_test_jgtj));
                view.setBackgroundColor(getActivity().getColor(R.color.search_line));
            }


            // 加载二级地址
            if (llRightAddress != null) {
                llRightAddress.removeAllViews();
            }

            rightData = mLeftData.get(firstIndex).getRightList();

            // 加载二级右侧
            for (int j = 0; j < rightData.size(); j++) {
                View rView = LayoutInflater.from(getActivity()).inflate(R.layout.bus_dz_address_item, null);
                CheckBox cb_bus_address_dz = (CheckBox) rView.findViewById(R.id.cb_bus_address_dz);
                TextView tv_bus_address_dz_name = (TextView) rView.findViewById(R.id.tv_bus_address_dz_name);
                tv_bus_address_dz_name.setText(rightData.get(j).getAddress());
                llRightAddress.addView(rView);

                // The child whose "value" equals the stored secondRegion is drawn in blue to mark
                // the last choice.
                if (rightData.get(j).getRegion().equals(secondRegion)) {
                    tv_bus_address_dz_name.setTextColor(getActivity().getColor(R.color.home_top_blue));
                }
                // An effectively final copy of j for the click handler below, which runs after the
                // loop has moved on.
                int finalR = j;
                rView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String leftAddress = mLeftData.get(firstIndex).getRegion();
                        String rightAddress = rightData.get(finalR).getRegion();
                        String lLabelAddress = mLeftData.get(firstIndex).getAddress();
                        String rLabelAddress = rightData.get(finalR).getAddress();
                        // Removes the type_all text from the child label. For example, if the
                        // child label is the parent label followed by that text, the stripped
                        // label equals the parent label and is shown once rather than twice.
                        if (rLabelAddress.contains(getString(R.string.type_all))) {
                            rLabelAddress = rLabelAddress.replace(getString(R.string.type_all), "");
                        }

                        if (!lLabelAddress.equals(rLabelAddress)) {
                            etAddress.setText(lLabelAddress + rLabelAddress);
                        } else {
                            etAddress.setText(rLabelAddress);
                        }

                        // The child's "value" becomes the order's "regionCode". The stored keys
                        // make the next dialog open on this same entry.
                        mDeliveryRegion = rightData.get(finalR).getRegion();
                        //保存选中的id
                        Utils.writeStringData(getActivity(), "fReg", leftAddress);
                        Utils.writeStringData(getActivity(), "sReg", rightAddress);
                        Utils.writeIntData(getActivity(), "firstIndex", firstIndex);
                        Utils.writeIntData(getActivity(), "secondIndex", finalR);
                        mAddressDialog.dismiss();
                    }
                });
            }

            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a left row restyles every row so that only the tapped one is white
                    // with blue text.
                    for (int j = 0; j < llLeftAddress.getChildCount(); j++) {
                        View lView = llLeftAddress.getChildAt(j);
                        TextView tvLeftAddress = (TextView) llLeftAddress.getChildAt(j).findViewById(R.id.tv_bus_dz_name);
                        if (finalI == j) {
                            tvLeftAddress.setTextColor(getActivity().getColor(R.color.home_top_blue));
                            lView.setBackgroundColor(getActivity().getColor(R.color.white));
                        } else {
                            tvLeftAddress.setTextColor(getActivity().getColor(R.color.find_test_jgtj));
                            lView.setBackgroundColor(getActivity().getColor(R.color.search_line));
                        }
                    }


                    // 加载右侧二级目录
                    if (llRightAddress != null) {
                        llRightAddress.removeAllViews();
                    }

                    // rightData now points at the tapped entry's children. The child handlers
                    // below read rightData when clicked, which is this list until another left row
                    // is tapped.
                    rightData = mLeftData.get(finalI).getRightList();

                    // 加载二级右侧
                    for (int j = 0; j < rightData.size(); j++) {
                        View rView = LayoutInflater.from(getActivity()).inflate(R.layout.bus_dz_address_item, null);
                        CheckBox cb_bus_address_dz = (CheckBox) rView.findViewById(R.id.cb_bus_address_dz);
                        TextView tv_bus_address_dz_name = (TextView) rView.findViewById(R.id.tv_bus_address_dz_name);

                        tv_bus_address_dz_name.setText(rightData.get(j).getAddress());


                        llRightAddress.addView(rView);


                        if (rightData.get(j).getRegion().equals(secondRegion)) {
                            tv_bus_address_dz_name.setTextColor(getActivity().getColor(R.color.home_top_blue));
                        }

                        int finalJ = j;
                        rView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The tapped left index, not the stored firstIndex, is saved this
                                // time, so the dialog reopens on the column chosen here.
                                String leftAddress = mLeftData.get(finalI).getRegion();
                                String rightAddress = rightData.get(finalJ).getRegion();

                                Utils.writeStringData(getActivity(), "fReg", leftAddress);
                                Utils.writeStringData(getActivity(), "sReg", rightAddress);
                                Utils.writeIntData(getActivity(), "firstIndex", finalI);
                                Utils.writeIntData(getActivity(), "secondIndex", finalJ);

                                String lLabelAddress = mLeftData.get(finalI).getAddress();
                                String rLabelAddress = rightData.get(finalJ).getAddress();
                                if (rLabelAddress.contains(getString(R.string.type_all))) {
                                    rLabelAddress = rLabelAddress.replace(getString(R.string.type_all), "");
                                }

                                if (!lLabelAddress.equals(rLabelAddress)) {
                                    etAddress.setText(lLabelAddress + rLabelAddress);
                                } else {
                                    etAddress.setText(rLabelAddress);
                                }


                                mDeliveryRegion = rightData.get(finalJ).getRegion();

                                mAddressDialog.dismiss();
                            }
                        });
                    }
                }
            });
        }
        mAddressDialog.setCancelable(true);
        mAddressDialog.show();
    }


    /**
     * Starts the one-key login when logged out but does not report it, so callers carry on with
     * their own action.
     */
    public void loginCheck() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("");
        }
    }

    public void inqSubmitCheck() {
        try {
            // Returns early on a fast double tap, so one press cannot post the order twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (!GlobalVar.isLogin) {
                oneKeyLoginUtil.oneKeyLogin("");
                return;
            }
            // All inputs are trimmed and copied into fields first, because the checks and the JSON
            // below read those fields.
            mInqTitle = etInqTitle.getText().toString().trim();
            mInqNum = etPurNum.getText().toString().trim();
            mContacts = etContacts.getText().toString().trim();
            mPhone = etPhone.getText().toString().trim();
            mDeadline = etDeadline.getText().toString().trim();
            mSmsCode = etSmsCode.getText().toString().trim();
            // Mode 2 requires a title and a region. Mode 1 also requires a purchase number, and
            // its prompts come from other string resources.
            if (mInqType == 2) {
                if (TextUtils.isEmpty(mInqTitle)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.inq_rel_title1));
                    return;
                }
                if (TextUtils.isEmpty(mDeliveryRegion)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.inq_release_tip1));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(mInqTitle)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.inq_home_test_item_tip1));
                    return;
                }
                if (TextUtils.isEmpty(mInqNum)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.inq_home_pur_num_tip1));
                    return;
                }
                if (TextUtils.isEmpty(mDeliveryRegion)) {
                    ToastUtils.showShort(getActivity(), getString(R.string.inq_rel_address_chose1));
                    return;
                }
            }
            if (TextUtils.isEmpty(mDeadline)) {
                ToastUtils.showShort(getActivity(), getString(R.string.inq_rel_deadline1));
                return;
            }
            if (TextUtils.isEmpty(mContacts)) {
                ToastUtils.showShort(getActivity(), getString(R.string.inq_rel_chose_contacts));
                return;
            }
            if (TextUtils.isEmpty(mPhone)) {
                ToastUtils.showShort(getActivity(), getString(R.string.inq_rel_chose_phone));
                return;
            }
            // Utils.isMobileNO decides the format. An empty phone was already caught above, so the
            // two prompts stay separate.
            if (!Utils.isMobileNO(mPhone)) {
                ToastUtils.showShort(getActivity(), getString(R.string.error_phone));
                return;
            }
            // A code is needed only for a phone other than GlobalVar.user_name. The same rule
            // hides the code row in the TextWatcher set up in init.
            if (!mPhone.equals(GlobalVar.user_name) && TextUtils.isEmpty(mSmsCode)) {
                ToastUtils.showShort(getActivity(), getString(R.string.et_pwd_code));
                return;
            }
            // Only the title and contact name are checked. A match shows a toast and posts
            // nothing, and the form is left as it is.
            if (SensitiveWordsUtils.contains(mInqTitle) || SensitiveWordsUtils.contains(mContacts)) {
                ToastUtils.showShort(getActivity(), getString(R.string.sensitive_words_tip));
            } else {
                // For example, mode 1 with category id "12" and number "5" yields serviceType 1,
                // goodsName, category "12", number "5", regionCode, endDate, providerNumber,
                // allowViewing 1, userName, userPhone and type 2.
                JSONObject orderJson = new JSONObject();
                orderJson.put("serviceType", mInqType);
                orderJson.put("goodsName", mInqTitle);
                // "category", "number" and "code" are added only when Utils.isNotEmptyStr reports
                // true for the value.
                if (Utils.isNotEmptyStr(mCategoryId)) {
                    orderJson.put("category", mCategoryId);
                }
                if (Utils.isNotEmptyStr(mInqNum)) {
                    orderJson.put("number", mInqNum);
                }
                orderJson.put("regionCode", mDeliveryRegion);
                orderJson.put("endDate", mDeadline);
                orderJson.put("providerNumber", mComNum);
                orderJson.put("allowViewing", 1);
                orderJson.put("userName", mContacts);
                orderJson.put("userPhone", mPhone);
                orderJson.put("type", 2);
                JSONArray attachmentArray = new JSONArray();
                // The attachment array is added only when at least one upload URL has been
                // collected. Otherwise the key is absent from the order.
                if (mPicAnnexData != null && mPicAnnexData.size() > 0) {
                    for (int i = 0; i < mPicAnnexData.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("attachmentType", 1);
                        json.put("attachmentUrl", mPicAnnexData.get(i));
                        attachmentArray.put(json);
                    }
                    orderJson.put("pmsDeliveryOrderAttachments", attachmentArray);
                }
                if (Utils.isNotEmptyStr(mSmsCode)) {
                    orderJson.put("code", mSmsCode);
                }
                inquiryRelease(orderJson.toString());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts the order with the bearer token. A network failure or a non-2xx status closes the
     * progress dialog and says so. Success is decided by "code" == 200 in the body, which
     * opens the success screen and clears the form; any other code shows the server's "msg".
     */
    public void inquiryRelease(String data) {
        // The progress dialog is closed in every callback path, either directly or through
        // requestFail.
        Utils.showDialog(getActivity());
        final RequestBody body = RequestBody.create(JSON, data);
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.inquiry-app.example/api/goods/delivery/order/save").post(body).build();
        // OkHttp runs both callbacks off the main thread, so every view update below is posted
        // with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestFail(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {

                    // string() reads the whole body and closes the response, so no separate close
                    // is needed on this path.
                    final String result = response.body().string();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                String msg = json.getString("msg");
                                // An HTTP 2xx alone is not success. The JSON "code" must be 200,
                                // and a body that fails to parse is ignored without a message.
                                if (code == 200) {
                                    ToastUtils.showShort(getActivity(), getString(R.string.bus_dz_release_success));
                                    startActivity(new Intent(getActivity(), InqRelSuccessActivity.class));
                                    clearInqInfo();
                                } else {
                                    ToastUtils.showShort(getActivity(), msg);
                                }
                            } catch (Exception e) {


                            }
                        }
                    });

                } else {
                    // The body is not read on this path, so the response is closed here to release
                    // the connection.
                    response.close();
                    requestFail(R.string.order_tip20);
                }
            }
        });
    }

    /**
     * Shared by the network-failure and HTTP-error paths. getActivity returns null once the
     * fragment is detached, and then only the dialog is closed.
     */
    private void requestFail(int tip) {
        Utils.dismissDialog();
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(activity, activity.getString(tip));
            }
        });
    }

    /**
     * The phone is checked for presence and format before the timer starts, so an invalid number
     * neither locks the button nor requests a code.
     */
    public void sendSmsCode() {
        mPhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort(getActivity(), getString(R.string.et_phone));
            return;
        }
        if (!Utils.isMobileNO(mPhone)) {
            ToastUtils.showShort(getActivity(), getString(R.string.error_phone));
            return;
        }
        try {
            // 60000 ms in 1000 ms steps is about sixty ticks. The constructor disables the button
            // before start.
            mCountDown = new Countdown(60000, 1000);
            mCountDown.start();
        } catch (Exception e) {

        }
        // The timer has already started, so the button stays locked for the full minute whatever
        // the request returns.
        getSmsCode(mPhone);
    }

    /**
     * Null until the first SMS request. onDestroy and clearInqInfo cancel it and restore the
     * button.
     */
    public Countdown mCountDown;

    /**
     * Drives the SMS button: not clickable while counting down, then clickable with its idle text
     * again. The try blocks absorb failures when the view or fragment is gone.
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

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long arg0) {
            try {
                // Integer division drops the remainder. For example, 59500 ms left shows as 59.
                long val = arg0 / 1000;
                tvGetSmsCode.setText(val + getString(R.string.text_register_vercode_tips3));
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
    }


    /**
     * 未登录时拦截按下事件并弹出登录
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is checked. Returning true consumes the press while logged out, so the
        // field does not react to it. When logged in, false lets the normal touch handling run.
        boolean onTouch = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("");
                    onTouch = true;
                }
                break;
        }
        return onTouch;
    }

    /**
     * Runs after a successful post. It resets the mode to 2, empties the inputs and category, and
     * restores the provider count. etPhone, etSmsCode and mSmsCode keep their text.
     */
    public void clearInqInfo() {
        serInq();
        etInqTitle.setText("");
        mInqTitle = "";
        etTestItem.setText("");
        mCategoryId = "";
        mCategoryType = "";
        mBackCategoryType = "";
        etAddress.setText("");
        mDeliveryRegion = "";
        etDeadline.setText("");
        mDeadline = "";
        comNum(1);
        etContacts.setText("");
        mContacts = "";
        // The purchase number is set back to a string resource text rather than emptied, and that
        // text is also put into the field.
        mInqNum = getString(R.string.inq_home_pur_num_tip);
        etPurNum.setText(mInqNum);
        try {
            if (mCountDown != null) {
                mCountDown.cancel();
                mCountDown.onFinish();
            }
            // The list is emptied and inqPicAnnex adds the fixed entry back and attaches a new
            // adapter. mUploadedPicUrls is not cleared here.
            mSelectList.clear();
            mPicAnnexData.clear();
            inqPicAnnex();
        } catch (Exception e) {

        }
    }

    /**
     * 判断是否打开相机和读写权限
     * 判断权限集合
     */
    public final boolean isCheckPermissionAndCamera() {
        // Returns true only when camera (and, below Android 10, write-storage) is granted, and then clears both
        // denial flags. Otherwise it asks for camera under code 18 and returns false; storage is
        // requested afterwards from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            return true;
        } else {
            // shouldShowRequestPermissionRationale returns false both before the first request and
            // after the user has chosen not to be asked again. The explanation snackbar appears in
            // those cases only while the stored camera flag is unset.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera")) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_DENIED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    snackbar = Snackbar.make(getActivity().getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    String permissionTip = "相机权限使用说明\n测易通申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能";
                    showRightTip(snackbar, permissionTip);
                }
            }

            // The camera request is sent on every call that reaches this branch. The flags decide
            // only whether the explanation is shown.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    18);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 18 is the camera answer. The snackbar is dismissed, a storage explanation may be
        // shown, the camera flag is updated, and then storage is requested under code 19 whether
        // or not the camera was granted.
        if (requestCode == 18) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage")) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackbar = Snackbar.make(getActivity().getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    String permissionTip = "存储权限使用说明\n测易通申存储权限，为了帮您实现分享照片，保存照片等功能";
                    showRightTip(snackbar, permissionTip);
                }
            }
            // On the manufacturer matched here, any camera denial sets the flag. Elsewhere it is
            // set only when the system would still show a rationale.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }
                }
            }
            // An empty grantResults array counts as not granted and brings up the same toast as a
            // denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(getActivity(), "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
            // The storage pair is requested even on Android 10 and later, where
            // isCheckPermissionAndCamera no longer requires write access.
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    19);
        } else if (requestCode == 19) {
            // Code 19 mirrors the camera handling for write storage, using the
            // "isRequestWriteExternalStorage" flag that isCheckPermissionAndCamera clears once
            // access is in place.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }
                }
            }
            if (snackbar != null) {
                snackbar.dismiss();
            }
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(getActivity(), "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
        }
    }

    /**
     * 用于显示权限说明的自定义的SnackBar
     */
    public final void showRightTip(Snackbar snackbar, String permissionTip) {
        // The default snackbar text is hidden and its background made transparent, so only the
        // inflated custom layout, inserted at index 0, is seen.
        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        snackBarView.setBackgroundColor(getActivity().getColor(R.color.transparent));
        View snackBar = View.inflate(getActivity(), R.layout.my_snackbar, null);
        TextView tvContent = snackBar.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(permissionTip);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getActivity().getColor(R.color.color_333333));
        // Colors the first 8 characters, which is the heading line of both tips passed in here. A
        // tip shorter than 8 characters would make setSpan throw IndexOutOfBoundsException.
        spannableString.setSpan(greenSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        snackBarView.addView(snackBar, 0);
        // The snackbar is screen width minus 15 dp wide, keeps its own height and sits centered 50
        // dp below the top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(15f), snackbar.getView().getLayoutParams().height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.topMargin = ScreenUtil.dip2px(50f);
        snackBarView.setLayoutParams(layoutParams);
        snackbar.show();
    }

}
