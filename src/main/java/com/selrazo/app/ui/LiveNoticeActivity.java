/*
 * Screen for composing and submitting a live-stream notice. The user picks a start time in a
 * bottom dialog and a cover image from the gallery, reached through a chained camera-then-storage
 * permission flow; the image is uploaded and only its returned URL is kept. The user also picks a
 * type, subject and introduction, and a goods list edited on another screen. State is shared
 * through fields: mLiveDate, mLiveCoverUrl and mShopBagData are filled by the pickers and
 * callbacks, then read by createNoticeCheck. createNoticeCheck validates them in a fixed order,
 * builds the JSON body and hands it to liveNoticeCreate, which posts it and finishes the screen
 * when the server answers with code 200.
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
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.snackbar.Snackbar;
import com.selrazo.app.R;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideEngine;
import com.selrazo.app.view.GlideRoundTransform;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveNoticeActivity extends BaseActivity {
    @BindView(R.id.tvLiveHead)
    public TextView tvLiveHead;
    @BindView(R.id.imgNOrgIcon)
    public ImageView imgNOrgIcon;
    @BindView(R.id.tvOrgName)
    public TextView tvOrgName;
    @BindView(R.id.tvLiveDate)
    public TextView tvLiveDate;
    @BindView(R.id.imgLiveCover)
    public ImageView imgLiveCover;
    @BindView(R.id.tvChoseCover)
    public TextView tvChoseCover;
    @BindView(R.id.tvLiveType)
    public TextView tvLiveType;
    @BindView(R.id.etLiveSubject)
    public EditText etLiveSubject;
    @BindView(R.id.etLiveIntroduce)
    public EditText etLiveIntroduce;
    @BindView(R.id.tvLeftWords)
    public TextView tvLeftWords;
    @BindView(R.id.tvIntroduce)
    public TextView tvIntroduce;
    /**
     * Not bound by ButterKnife; noticeInit assigns it with findViewById, so it is null until
     * noticeInit runs. The two text watchers switch its alpha and click listener to act as the
     * enabled or disabled submit button.
     */
    public TextView tvCreateNotice;
    @BindView(R.id.rlLiveGoods)
    public RelativeLayout rlLiveGoods;
    @BindView(R.id.tvLiveGoods)
    public TextView tvLiveGoods;


    public String mOrgId = "";
    /**
     * mLiveDate and mLiveCoverUrl start as null, and createNoticeCheck tests them with
     * TextUtils.isEmpty, which treats null as empty. A null value therefore means "not chosen
     * yet". mLiveSubject and mLiveIntroduce are overwritten with trimmed input on each submit.
     */
    public String mOrgName,mLiveDate,mLiveCoverUrl,mLiveSubject = "",mLiveIntroduce = "";
    public String mOrgLogo;
    /**
     * Read from the "ins_type" extra (default 1) and forwarded as "order_type" to the goods
     * screen.
     */
    public int mOrgType;
    /**
     * A new dialog is built on every choseLiveDate call. Its button listeners dismiss whatever
     * this field holds, which is the most recently created dialog.
     */
    public Dialog mDatePickDialog;
    {
        V2TXLiveDef.V2TXLiveAudioQuality  mAudioQualityType = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;
    }
    /**
     * Shared between checkPermissionAndCamera and onRequestPermissionsResult so the indefinite
     * explanation banner can be dismissed when the system result arrives. Case 18 may replace it
     * with the storage banner.
     */
    public Snackbar snackbar;
    /**
     * Goods attached to the notice. It is sent to the goods screen, replaced from
     * LiveGoodsConfirmActivity.choseGoodsData on return, and serialised into goodsList on submit.
     */
    public List<LiveGoodsBean> mShopBagData = new ArrayList<>();


    @OnClick({R.id.tv_back})
    public void tv_back() {
        finish();
    }

    @OnClick({R.id.rlChoseTime})
    public void rlChoseTime() {
        choseLiveDate();
    }

    @OnClick({R.id.rlChoseCover})
    public void rlChoseCover() {
        checkPermissionAndCamera();
    }

    /**
     * createNoticeCheck later rejects the form while liveType is empty.
     */
    @OnClick({R.id.rlLiveChose})
    public void rlLiveChose() {
        liveTypeChose(tvLiveType, 1);
    }

    @OnClick({R.id.rlLiveGoods})
    public void rlLiveGoods() {
        toLiveGoodsAdd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_notice);
        // Binding must happen before noticeInit, because noticeInit writes to the bound views
        // right away.
        unbinder = ButterKnife.bind(this);

        noticeInit();
    }

    public final void noticeInit() {
        // getStringExtra returns null when the extra is absent, so this can replace the "" default
        // with null.
        mOrgId = getIntent().getStringExtra("mec_id");
        mOrgType = getIntent().getIntExtra("ins_type", 1);

        tvCreateNotice = findViewById(R.id.tvCreateNotice);

        mOrgName = getIntent().getStringExtra("org_name");
        if (Utils.isNotEmptyStr(mOrgName)){
            tvOrgName.setText(mOrgName);
        }

        mOrgLogo = getIntent().getStringExtra("org_icon");
        // With a logo URL the image view shows it as a circular bitmap. Otherwise the text head
        // view is shown and Utils.setOrgIcon fills it from the organisation name.
        if (Utils.isNotEmptyStr(mOrgLogo)){
            imgNOrgIcon.setVisibility(View.VISIBLE);
            Glide.with(this).asBitmap()
                    .load(mOrgLogo)
                    .placeholder(R.mipmap.org_default)//初始显示的图片
                    .disallowHardwareConfig()
                    .transform(new CircleCrop())
                    .into(imgNOrgIcon);
        }else{
            tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(this, mOrgName, tvLiveHead, 12, 1);
        }

        // Each watcher sets the button state from its own field only and never looks at the other
        // field. For example, with text in the subject, typing one character into the introduction
        // and deleting it leaves the button dimmed with no click listener.
        etLiveSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String line = s.toString();

                if (Utils.isNotEmptyStr(line)) {
                    tvCreateNotice.setAlpha(1);
                    tvCreateNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createNoticeCheck();
                        }
                    });
                }else{
                    tvCreateNotice.setAlpha(0.5f);
                    tvCreateNotice.setOnClickListener(null);
                }

                // Display-only counter, with no truncation here; a 12-character subject shows
                // "12/16".
                tvLeftWords.setText(line.length() + "/16");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the subject watcher, and likewise overrides the button state from this field's
        // text alone.
        etLiveIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String line = s.toString();

                if (Utils.isNotEmptyStr(line)){
                    tvCreateNotice.setAlpha(1);
                    tvCreateNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createNoticeCheck();
                        }
                    });
                }else{
                    tvCreateNotice.setAlpha(0.5f);
                    tvCreateNotice.setOnClickListener(null);
                }

                // Same counter scheme against 100, e.g. 40 characters show "40/100".
                tvIntroduce.setText(line.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getLiveType();
    }

    /**
     * Posts the prepared JSON with the bearer login token header. OkHttp runs both callbacks on a
     * background thread, so each toast and finish is posted through runOnUiThread. Only an HTTP
     * success whose JSON field "code" equals 200 closes the screen; every other outcome leaves the
     * form for another attempt.
     */
    public void liveNoticeCreate(String json){
        Utils.showDialog(this);

        // JSON is the media type inherited from the base activity.
        RequestBody body = RequestBody.create(JSON, json);

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://app.example/api/live/notice/add")
                .post(body)
                .build();
        // The call is asynchronous, so this method returns as soon as the request is queued, with
        // the progress dialog still showing.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure closes the progress dialog and shows the failure message.
                Utils.dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort1(LiveNoticeActivity.this, getString(R.string.live_create_notice_fail));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the background thread, because string() performs I/O and
                    // may not run on the main thread. string() also consumes and closes the body,
                    // so it can be read only once.
                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json_result = new JSONObject(result);
                                // getInt throws if "code" is missing or not numeric. The catch
                                // below only prints the trace, so in that case the user sees no
                                // toast and the dialog is already closed.
                                int code = json_result.getInt("code");

                                if (code == 200){
                                    ToastUtils.showShort1(LiveNoticeActivity.this, getString(R.string.live_create_notice_success));
                                    // Finishing here returns to the caller with no result data.
                                    finish();
                                }else{
                                    ToastUtils.showShort1(LiveNoticeActivity.this, getString(R.string.live_create_notice_fail));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    Utils.dismissDialog();
                    // The body is never read on this path, so closing the response releases its
                    // connection.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort1(LiveNoticeActivity.this, getString(R.string.live_create_notice_fail));
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a bottom-anchored sheet holding a date picker and a 24-hour time picker. Confirming
     * validates and stores the time, and cancelling just closes the sheet.
     */
    public void choseLiveDate(){
        mDatePickDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_live_time_chose_dialog, null);
        mDatePickDialog.setContentView(contentView);

        Window dialogWindow = mDatePickDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the sheet to the full display width; gravity BOTTOM pins it to the lower edge.
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        dialogWindow.setAttributes(lp);

        DatePicker   dpDate = contentView.findViewById(R.id.dpDate);
        TimePicker   tpDate = contentView.findViewById(R.id.tpTime);
        tpDate.setIs24HourView(true);
        tpDate.setVisibility(View.VISIBLE);
        Utils.setDatePickerDividerColor(dpDate);
        Utils.setTimePickerDividerColor(tpDate);

        TextView  tvDateSure = contentView.findViewById(R.id.tvDateSure);
        tvDateSure.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                try {
                    // DatePicker months are zero-based, so the value is shifted to the usual 1 to
                    // 12 range.
                    int month = dpDate.getMonth()+1;
                    // Fields are joined without zero padding, so single-digit parts stay one digit
                    // wide. Minute 7 gives ":7", not ":07". The Utils formatters below receive
                    // this unpadded "y-M-d H:m" text.
                    String date =  dpDate.getYear()+"-"+ month + "-"+dpDate.getDayOfMonth();

                    String minute = tpDate.getHour() + ":" + tpDate.getMinute();
                    String liveDate = date + " " + minute;

                    // A result of 1 from getTimeCompareSize1 rejects the choice. The return skips
                    // the dismiss at the bottom, so the sheet stays open for another pick and
                    // mLiveDate keeps its earlier value.
                    if(Utils.getTimeCompareSize1(Utils.currentDate(), Utils.liveDateFormat4(liveDate)) == 1){
                        ToastUtils.showShort(LiveNoticeActivity.this, getString(R.string.live_create_notice_time_tip));
                        return;
                    }

                    // The same raw text yields two forms: liveDateFormat2 for the stored value
                    // sent as startTime, and liveDateFormat for the visible label.
                    mLiveDate = Utils.liveDateFormat2(date + " " + minute);

                    liveDate = Utils.liveDateFormat(date + " " + minute);
                    tvLiveDate.setText(liveDate);
                    // The label's colour changes from the placeholder colour once a real time is
                    // set.
                    tvLiveDate.setTextColor(getColor(R.color.order_copy));

                    ToastUtils.showShort(LiveNoticeActivity.this, getString(R.string.live_notice_tip1));
                }catch (Exception e){

                }

                // Also reached after a swallowed exception, so the sheet can close without any
                // date being stored.
                mDatePickDialog.dismiss();
            }
        });

        TextView tvDateCancel = contentView.findViewById(R.id.tvDateCancel);
        tvDateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatePickDialog.dismiss();
            }
        });

        // Back or outside-touch dismissal leaves the stored date untouched.
        mDatePickDialog.setCancelable(true);
        mDatePickDialog.show();
    }


    /**
     * resultCode is never checked. Each branch acts on the request code alone, so a cancelled
     * screen still reaches its branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null when no Intent came back; the 1001 branch passes it to the uploader as is.
        Uri uri = null;
        if(data!=null){
            uri = data.getData();
        }

        switch (requestCode) {
            case 1001:
                // Uploads the returned content under the "live_cover" folder key. The success
                // callback moves the view updates onto the main thread and does them only for a
                // non-empty URL. The success toast is shown either way.
                OssFileUpUtil.fileUpload(this, "live_cover",uri,new OssFileUpListener() {
                    @Override
                    public void onUpSuccess(String img_url) {
                        try {
                            mLiveCoverUrl = img_url;
                            if (!TextUtils.isEmpty(mLiveCoverUrl)){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(LiveNoticeActivity.this)
                                                .load(mLiveCoverUrl)
                                                .transform(new GlideRoundTransform(5))
                                                .into(imgLiveCover);

                                        imgLiveCover.setVisibility(View.VISIBLE);
                                        // Clears the label's icon drawables and switches it to
                                        // white "update" wording. bringToFront keeps it drawn over
                                        // the newly shown cover image.
                                        tvChoseCover.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                        tvChoseCover.setText(getString(R.string.live_cover_update));
                                        tvChoseCover.setTextColor(getColor(R.color.white));
                                        tvChoseCover.bringToFront();
                                    }
                                });
                            }
                        }catch (Exception e){

                        }
                        ToastUtils.showShort(LiveNoticeActivity.this, getString(R.string.upload_succeeded));
                    }

                    @Override
                    public void onUpFail() {
                        ToastUtils.showShort(LiveNoticeActivity.this, getString(R.string.upload_fail));
                    }
                });
                break;
            // Matches forResult(PictureConfig.CHOOSE_REQUEST) in choseCameraGallery.
            case PictureConfig.CHOOSE_REQUEST:
                try {
                    // Reads the single picked item. Any exception here, such as get(0) on an empty
                    // list, is swallowed, so a cancelled pick does nothing.
                    List<LocalMedia> resultsValue = PictureSelector.obtainSelectorList(data);
                    LocalMedia localMedia = resultsValue.get(0);
                    String imgPath =localMedia.getRealPath();   //这是本地照片路径;
                    // The picker's real file path is wrapped as a file URI so the same uploader as
                    // in case 1001 can take it.
                    Uri imgUri=Uri.fromFile(new File(imgPath));

                    // Same upload and view update as case 1001, except it has no empty-URL check
                    // and no runOnUiThread hop.
                    OssFileUpUtil.fileUpload(LiveNoticeActivity.this, "live_cover",imgUri,new OssFileUpListener() {
                        @Override
                        public void onUpSuccess(String img_url) {
                            try {
                                mLiveCoverUrl = img_url;

                                Glide.with(LiveNoticeActivity.this)
                                        .load(mLiveCoverUrl)
                                        .transform(new GlideRoundTransform(5))
                                        .into(imgLiveCover);

                                imgLiveCover.setVisibility(View.VISIBLE);
                                tvChoseCover.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                tvChoseCover.setText(getString(R.string.live_cover_update));
                                tvChoseCover.setTextColor(getColor(R.color.white));
                                tvChoseCover.bringToFront();
                            }catch (Exception e){

                            }
                            ToastUtils.showShort(LiveNoticeActivity.this, getString(R.string.upload_succeeded));
                        }

                        @Override
                        public void onUpFail() {
                            ToastUtils.showShort(LiveNoticeActivity.this, getString(R.string.upload_fail));
                        }
                    });
                } catch (Exception  e) {

                }

                break;

            case 10012:
                // Runs even when the goods screen was cancelled; liveNoticeGoodsInfo decides from
                // the static confirm data whether anything changes.
                liveNoticeGoodsInfo();
                break;
        }
    }

    /**
     * Validates in a fixed order: date, cover URL, type, subject, introduction, then the
     * sensitive-word filter. The first failure shows its own toast and stops, so only one problem
     * is reported per tap. Trimming means a subject of only spaces counts as empty.
     */
    public void createNoticeCheck(){
        mLiveSubject = etLiveSubject.getText().toString().trim();
        mLiveIntroduce = etLiveIntroduce.getText().toString().trim();

        if (TextUtils.isEmpty(mLiveDate)){
            ToastUtils.showShort(this, getString(R.string.live_create_notice_time_tip1));
            return;
        }

        if (TextUtils.isEmpty(mLiveCoverUrl)){
            ToastUtils.showShort(this, getString(R.string.live_cover_chose_tip));
            return;
        }

        if (TextUtils.isEmpty(liveType)){
            ToastUtils.showShort(this, getString(R.string.live_type_chose));
            return;
        }

        if (TextUtils.isEmpty(mLiveSubject)){
            ToastUtils.showShort(this, getString(R.string.live_subject1));
            return;
        }

        if (TextUtils.isEmpty(mLiveIntroduce)){
            ToastUtils.showShort(this, getString(R.string.live_introduce1));
            return;
        }

        if (SensitiveWordsUtils.contains(mLiveSubject) || SensitiveWordsUtils.contains(mLiveIntroduce)) {
            ToastUtils.showShort(this, getString(R.string.sensitive_words_tip));
            return;
        }

        // Body shape:
        // {"goodsList":[{"goodsId","goodsType"},...],"liveNotice":{"startTime","frontCover","liveType","theme","introduce"}}.
        // goodsList is sent as [] when no goods are attached. A JSON exception is swallowed, and
        // then no request is sent.
        try{
            JSONObject bodyJson = new JSONObject();
            JSONArray  goodsArray = new JSONArray();

            if (mShopBagData != null && mShopBagData.size() > 0){
                for (int i = 0; i < mShopBagData.size(); i++){
                    JSONObject json = new JSONObject();
                    json.put("goodsId", mShopBagData.get(i).getGoodsId());
                    json.put("goodsType", mShopBagData.get(i).getGoodsType());
                    goodsArray.put(json);
                }
            }
            bodyJson.put("goodsList", goodsArray);

            JSONObject noticeJson = new JSONObject();
            noticeJson.put("startTime", mLiveDate);
            noticeJson.put("frontCover", mLiveCoverUrl);
            noticeJson.put("liveType", liveType);
            noticeJson.put("theme", mLiveSubject);
            noticeJson.put("introduce", mLiveIntroduce);
            bodyJson.put("liveNotice", noticeJson);

            liveNoticeCreate(bodyJson.toString());
        }catch (Exception e){

        }
    }

    /**
     * 检查权限是否被授予
     */
    public final void checkPermissionAndCamera() {
        // The storage check counts as passed on Android 10 (API 29) and later, so on those
        // versions the camera permission alone opens the gallery.
        if (ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED

                &&

                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(getApplication(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED)) {
            //说明已经获取到摄像头权限了
            choseCameraGallery();
            //防止已拒绝不再询问，置为false
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",false);
            // A full grant resets both "don't show banner again" flags, so a later revocation
            // shows the explanation banners again.
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",false);
        } else {
            // 如果没有授予该权限，就去提示用户请求
            if (TencentMmkvUtil.newInstance().getBoolean("isRequestCamera") == false

                    &&

                    (ContextCompat.checkSelfPermission(this,  Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_DENIED) &&

                    !ActivityCompat.shouldShowRequestPermissionRationale( this,
                            Manifest.permission.CAMERA )) {
                // Shown only while the camera flag is unset and the system would not show its own
                // rationale. That holds before the first request and after a permanent denial.
                snackbar = Snackbar.make(getWindow().getDecorView(),"",Snackbar.LENGTH_INDEFINITE);
                showRightTip_2(snackbar,"相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
            }

            // Asked for every time permissions are missing, banner or not. The result comes back
            // under code 18, which then chains the storage request.
            ActivityCompat.requestPermissions( this, new String[]{ Manifest.permission.CAMERA},18);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Closes the camera banner and records the denial state. It then always requests write
            // and read storage under code 19, even if the camera was refused. Neither case opens
            // the gallery, so after granting the user must tap the cover row again.
            case 18:
                if (snackbar!=null){
                    snackbar.dismiss();
                }
                // Runs before request 19. It shows the storage explanation under the same
                // conditions used for the camera banner.
                if (TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage")==false
                        &&  ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(),"",Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar,"存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能");

                }

                // 获取相机权限的确切状态
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")){ //适配部分华为机型
                    // On devices whose manufacturer is "huawei", any camera denial sets the flag.
                    // Elsewhere the flag is set only when the system would now show a rationale,
                    // which is the state after a first, non-permanent denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED ) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",true);
                    }
                }else{
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED  && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",true);
                    }
                }

                // Only the first result is checked, because this request carries the camera
                // permission alone.
                if (grantResults.length<=0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");

                }
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                break;

            case 19:
                // 获取存储权限的确切状态
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")){ //适配部分华为机型
                    // Only grantResults[0], the write permission, decides the flag and the toast;
                    // the read permission's result is ignored.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",true);
                    }

                }else{
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",true);
                    }
                }
                // Storage results arrive here, so the banner shown in case 18 is closed at this
                // point.
                if (snackbar!=null){
                    snackbar.dismiss();
                }
                if (grantResults.length<=0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                break;
        }

    }

    /**
     * Turns the plain Snackbar into a custom card. It hides the default text and background,
     * inflates my_snackbar with the tip, and places the card near the top. The Snackbar is
     * LENGTH_INDEFINITE, so only the dismiss calls in onRequestPermissionsResult remove it.
     */
    private void showRightTip_2(Snackbar     snackbar,String tip) {
        Snackbar.SnackbarLayout  snackBar = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = (TextView) snackBar.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        // Transparent background, so only the inflated layout is visible.
        snackBar.setBackgroundColor(getColor(R.color.transparent));
        View tipView = View.inflate(this, R.layout.my_snackbar, null);
        TextView instructions = tipView.findViewById(R.id.content);
        // 标题（前8个字符）着色
        SpannableString spannableString = new SpannableString(tip);
        ForegroundColorSpan titleSpan = new ForegroundColorSpan(getColor(R.color.color_333333));
        // Colours characters 0 to 7, the eight-character title before the line break in both
        // callers' texts. tip must be at least 8 characters long, or setSpan throws.
        spannableString.setSpan(titleSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        instructions.setText(spannableString);
        //添加view到SnackBar的布局中 ，并使之居中显示
        snackBar.addView(tipView,0 );
        // The card is the screen width less 15dp, keeps the Snackbar's own height, and is centred
        // horizontally 50dp below the top edge instead of at the usual bottom position.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this)- ScreenUtil.dip2px(15),
                snackbar.getView().getLayoutParams().height);
        params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
        params.topMargin=ScreenUtil.dip2px(50);
        snackBar.setLayoutParams(params);
        snackbar.show();
    }

    /**
     * Opens an image-only gallery picker. The pick is delivered to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void choseCameraGallery(){
        String localPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/photo/";
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(LiveNoticeActivity.this)
                .openGallery(SelectMimeType.ofImage());

        // One image at most, so the result handler only ever reads index 0.
        pictureSelectionModel.setMaxSelectNum(1);//最大图片选择数量
        pictureSelectionModel.setImageSpanCount(4);//每行显示个数
        pictureSelectionModel.setImageEngine(GlideEngine.createGlideEngine());
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the goods editor with the organisation details and the currently attached goods. The
     * reply arrives in onActivityResult under 10012.
     */
    public void toLiveGoodsAdd(){
        Intent i = new Intent(this, LiveGoodsAddActivity.class);
        i.putExtra("mec_id", mOrgId);
        i.putExtra("org_name", mOrgName);
        i.putExtra("order_type", mOrgType);
        // The cast is needed because putExtra takes a Serializable, and the field is declared as a
        // List.
        i.putExtra("live_chose_goods", (Serializable) mShopBagData);
        startActivityForResult(i, 10012);
    }

    /**
     * Refreshes the attached goods from LiveGoodsConfirmActivity's static data. The list is
     * replaced only when that data is non-null and isAdded is not -1. Otherwise the current list
     * stays as it is, but the count label is rewritten either way.
     */
    @SuppressLint("SetTextI18n")
    public void liveNoticeGoodsInfo(){
        if (LiveGoodsConfirmActivity.choseGoodsData != null && LiveGoodsConfirmActivity.isAdded != -1){
            mShopBagData.clear();
            mShopBagData.addAll(LiveGoodsConfirmActivity.choseGoodsData);
            // The copy is stored in reverse order, so confirm data [A, B, C] becomes [C, B, A].
            // That reversed order is also the order of goodsList in the submitted JSON.
            Collections.reverse(mShopBagData);
        }

        // The label is the count between two string resources, e.g. 3 goods shows prefix + "3" +
        // suffix.
        tvLiveGoods.setText(getString(R.string.live_notice_goods_add) + mShopBagData.size() + getString(R.string.live_notice_goods_add1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The lists are cleared only when this screen held goods. Clearing the static confirm
            // list as well keeps the next notice screen from inheriting them. Any exception during
            // this cleanup is swallowed.
            if (mShopBagData != null && mShopBagData.size() > 0){
                mShopBagData.clear();
                LiveGoodsConfirmActivity.choseGoodsData.clear();
                tvLiveGoods.setText(getText(R.string.tv_test_type_chose_tip));
            }
        }catch (Exception e){

        }
    }
}
