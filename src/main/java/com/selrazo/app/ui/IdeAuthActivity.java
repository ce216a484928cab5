/*
 * Collects a real name, an ID number and two ID-card photos, then posts them as a form to a
 * verification endpoint. On start it queries any existing record, shows the returned values, and
 * locks the filled inputs and the submit button. Tapping either photo stores which side is wanted
 * in mUpType and opens a picker. The camera-then-crop, content-picker or in-app gallery flow ends
 * in onActivityResult, which uploads the image through OssFileUpUtil and stores the returned URL
 * in mAuthHead or mEmblem. Permission requests chain camera, then storage, through
 * onRequestPermissionsResult, and authCheck submits only after both URLs are set.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.selrazo.app.R;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideEngine;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mTvTitle, mTvBack and a shared onClick, which this class extends with
 * its own cases.
 */
public class IdeAuthActivity extends BaseActivity {

    /**
     * Dismissed before the take-photo, local-photo and cancel actions; each dismissal is
     * null-checked because this class never creates the dialog.
     */
    public Dialog mUpDialog;
    public EditText mEtName;
    public EditText mEtIdCard;
    /**
     * mAuthHead and mEmblem hold image URLs sent as frontUrl and backUrl. They are filled either
     * from the server's "front" and "back" fields in getAuthInfo or by upload callbacks, and
     * authCheck refuses to submit while either is empty.
     */
    public String mAuthName,mIdCard,mAuthHead,mEmblem;
    public ImageView mImgHead,mImgEmblem;
    public TextView mTvSubmit;
    /**
     * 1 means the head image and 2 the emblem image; set in onClick before a picker opens and read
     * later by the upload callbacks to pick the field and view to update.
     */
    public int mUpType;
    /**
     * Set only below Android 10, from the file created in openCamera; the non-Q branch of request
     * 103 uploads from it.
     */
    public String mCameraImagePath;
    /**
     * The camera writes its capture here, and crop then uses the same URI as both input and
     * output.
     */
    public Uri mCameraUri;
    /**
     * Evaluated once per instance; when true, the storage grant is not needed to proceed and
     * openCamera asks Utils.createImageUri for a URI instead of creating a file.
     */
    public boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Holds the permission explanation bar currently shown, so the permission result handler can
     * dismiss it once the system dialog is answered.
     */
    public Snackbar snackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_authentication);
        ideInit();
    }

    public void ideInit(){
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.setting_real));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);

        mEtName = findViewById(R.id.et_ide_auth_name);
        mEtIdCard = findViewById(R.id.et_ide_auth_number);
        mImgHead = findViewById(R.id.img_auth_head);
        mImgHead.setOnClickListener(this);
        mImgEmblem = findViewById(R.id.img_auth_emblem);
        mImgEmblem.setOnClickListener(this);
        mTvSubmit = findViewById(R.id.ide_auth_submit);

        // Runs as soon as the views are bound, because its response handler writes straight into
        // these views.
        getAuthInfo();
    }

    /**
     * Takes a View so it can act as a click handler; the view is ignored and only authCheck runs.
     */
    public void ideAuthClick(View v){
        authCheck();
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast. For example, a blank
     * name with a valid ID shows only the name hint. Input is trimmed first, so a name of only
     * spaces counts as empty. Both URLs must already be set, either from earlier uploads or from
     * getAuthInfo.
     */
    public void authCheck(){
        mAuthName = mEtName.getText().toString().trim();
        mIdCard = mEtIdCard.getText().toString().trim();

        if(TextUtils.isEmpty(mAuthName)){
            ToastUtils.showShort(this,getString(R.string.address_add_name_hint));
        }else if(TextUtils.isEmpty(mIdCard)){
            ToastUtils.showShort(this,getString(R.string.ide_auth_num_hint));
        }else if(!Utils.isIdCard(mIdCard)){
            ToastUtils.showShort(this,getString(R.string.ide_auth_num_hint1));
        }else if(TextUtils.isEmpty(mAuthHead)){
            ToastUtils.showShort(this,getString(R.string.national_emblem_tip1));
        }else if(TextUtils.isEmpty(mEmblem)){
            ToastUtils.showShort(this,getString(R.string.national_emblem_tip2));
        }else {
            //上传鉴权
            upAuthInfo(mAuthName,mIdCard,mAuthHead,mEmblem);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_auth_head:
                // Both photo taps open the in-app gallery (type 3); mUpType must be set first
                // because the upload callback reads it after the picker returns.
                mUpType = 1;
                checkPermissionAndCamera(3);

                break;
            case R.id.img_auth_emblem:
                mUpType = 2;
                checkPermissionAndCamera(3);

                break;
            // Dialog buttons: take photo maps to type 1 (camera) and local photo to type 2 (system
            // content picker).
            case R.id.me_take_photo:
                if (mUpDialog != null) {
                    mUpDialog.dismiss();
                }
                checkPermissionAndCamera(1);
                break;
            case R.id.me_local_photo:
                if (mUpDialog != null) {
                    mUpDialog.dismiss();
                }
                checkPermissionAndCamera(2);
                break;
            case R.id.me_cancel:
                if (mUpDialog != null) {
                    mUpDialog.dismiss();
                }
                break;
        }
    }

    // 从相册选择
    public void cropGallery() {

        // The result comes back under request code 102, where onActivityResult uploads
        // data.getData(). The crop extras are not part of the standard platform contract, so a
        // picker may ignore them.
        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent1.setType("image/*");
        intent1.putExtra("crop", "true");
        intent1.putExtra("aspectX", 2);
        intent1.putExtra("aspectY", 1);
        intent1.putExtra("outputX", 100);
        intent1.putExtra("outputY", 100);
        intent1.putExtra("scale", true);
        intent1.putExtra("return-data", true);// 将切割的图片作为参数传回
        intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent1.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent1, 102);
    }

    /**
     * Runs the requested action only when camera (and, below Android 10, write-storage) is already
     * granted at the time of the tap. Type 1 opens the camera, 2 the system content picker, 3 the
     * in-app gallery picker. Otherwise it starts the permission chain, and a later grant does not run the action
     * by itself, so the user taps again.
     */
    public final void checkPermissionAndCamera(int type) {

        final int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        final int hasSDPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The || short-circuits on Android 10 and later, so the camera grant alone lets the action
        // run there.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED
                && (isAndroidQ || hasSDPermission == PackageManager.PERMISSION_GRANTED)) {
            //已经开启了摄像头与SD卡权限
            switch (type){
                case 1:
                    openCamera();
                    break;
                case 2:
                    cropGallery();
                    break;
                case 3:
                    choseCameraGallery();
                    break;
            }
        } else {
            // "isRequestCamera" is a persisted flag set after a recorded denial. The tip shows
            // only while the flag is unset, the camera is denied and no rationale is expected,
            // which is the case on a very first request.
            boolean isCameraDenied = TencentMmkvUtil.newInstance().getBoolean("isRequestCamera");
            if (!isCameraDenied && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if (!shouldShowRationale) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar,"相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
                }
            }
            //申请CAMERA权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0x12);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 0x12 carries the camera result and 0x13 the storage result; neither branch reruns the
        // tapped action.
        switch (requestCode) {
            case 0x12: {
                // The camera tip is removed once the system dialog has been answered.
                if(snackbar != null){
                    snackbar.dismiss();
                }

                // Same rule as the camera tip, using the "isRequestWriteExternalStorage" flag,
                // shown just before the storage request below.
                boolean isStorageDenied = TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage");
                if(!isStorageDenied && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!shouldShowRationale) {
                        snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        showRightTip_2(snackbar,"存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能");
                    }
                }

                // On devices whose manufacturer string matches this value, any camera denial sets
                // the flag. Elsewhere the flag is set only when a rationale is still due after the
                // denial, meaning the user denied but did not block future prompts.
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")){
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }
                }
                else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }
                }

                // An empty grantResults array, as returned for an interrupted request, is treated
                // like a denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }

                //申请SD卡读写权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x13);

                break;
            }
            // Mirrors the camera bookkeeping for storage; only grantResults[0], the write
            // permission, is inspected.
            case 0x13: {

                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")){
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }
                }
                else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }
                }
                if (snackbar != null) {
                    snackbar.dismiss();
                }

                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                    return;
                }

                break;
            }

        }
    }

    /**
     * Hides the default snackbar text, makes its background transparent and puts the inflated
     * my_snackbar view in front. The text before the first newline is coloured as a title. content
     * must contain a newline, because indexOf returns -1 otherwise and setSpan rejects the
     * negative end.
     */
    private void showRightTip_2(Snackbar snackbar, String content) {
        Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackBarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        snackBarLayout.setBackgroundColor(getColor(R.color.transparent));
        View view = View.inflate(this, R.layout.my_snackbar, null);
        TextView tvContent = view.findViewById(R.id.content);

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), 0, content.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);

        snackBarLayout.addView(view, 0);

        // Width is the screen width minus 15dp, and the bar is pinned top-centre 50dp below the
        // top, keeping the existing height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15),
                snackbar.getView().getLayoutParams().height);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = ScreenUtil.dip2px(50);
        snackBarLayout.setLayoutParams(params);
        snackbar.show();
    }

    /**
     * Proceeds only if some app handles image capture. If no output URI can be made, nothing
     * starts. The result returns under 101, which leads straight to crop.
     */
    public final void openCamera() {

        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
            Uri uriTemp = null;
            if (isAndroidQ) {
                // 适配android 10
                uriTemp = Utils.createImageUri(this);
            } else {
                // A failed file creation leaves file null, so no path is stored and the capture is
                // skipped.
                File file = null;
                try {
                    file = Utils.createImageFile(this);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (file != null) {
                    mCameraImagePath = file.getAbsolutePath();
                    // From Android 7 on, file URIs handed to other apps throw
                    // FileUriExposedException, so a FileProvider content URI is used instead. The
                    // authority must match a provider declared as the package name plus
                    // ".fileprovider".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uriTemp = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    } else {
                        uriTemp = Uri.fromFile(file);
                    }

                }
            }

            mCameraUri = uriTemp;
            if (mCameraUri != null) {
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                // Lets the camera app write into the content URI it did not create.
                openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(openCameraIntent, 101);
            }


        }

    }

    /**
     * Crops the captured image back into mCameraUri, so the cropped result overwrites the capture;
     * the result returns under 103.
     */
    public final void crop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mCameraUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置为4:3
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 480);
        // With return-data false, the result is read from the EXTRA_OUTPUT location rather than
        // from an intent extra.
        intent.putExtra("return-data", false);
        // 输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, 103);
    }

    // 上传认证
    public void upAuthInfo(String name,String idCard,String headUrl,String emblemUrl){

        // Shows the shared loading dialog; each response path dismisses it.
        Utils.showDialog(this);
        // The head image goes out as frontUrl and the emblem as backUrl.
        RequestBody formBody = new FormBody.Builder()
                .add("realName",name)
                .add("idCard",idCard)
                .add("frontUrl",headUrl)
                .add("backUrl",emblemUrl)
                .build();

        Request request = new Request.Builder()
                .url("https://www.app-host.example/api/user/member/auth/save")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        // OkHttp runs enqueue callbacks on a background thread, so every view or toast update is
        // posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the background thread because it is network I/O that
                    // must not run on the main thread.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String msg = jsonObject.getString("msg");
                                int code = jsonObject.getInt("code");
                                // The JSON code is an application-level status separate from the
                                // HTTP status. 200 opens IdeAuthSucActivity and closes this
                                // screen; any other code toasts the server's msg. msg is read
                                // first, so a reply without it throws and ends in the catch with
                                // no message shown.
                                if(code == 200){

                                    Intent intent = new Intent(IdeAuthActivity.this,IdeAuthSucActivity.class);
                                    startActivity(intent);
                                    finish();

                                    ToastUtils.showShort(IdeAuthActivity.this,getString(R.string.idcard_up_success));

                                }else {

                                    ToastUtils.showShort(IdeAuthActivity.this,msg);

                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The body is unread on this path, so it is closed to release the connection.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                        }
                    });
                }
            }
        });

    }

    // 查询认证
    public void getAuthInfo(){
        Utils.showDialog(this);
        // The POST carries no fields; the user is identified only by the Authorization header.
        RequestBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.app-host.example/api/user/member/auth/view")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissDialog();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("Range")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Expects a "data" object with realName, idCard, front and back. A
                                // missing key throws at that point, so earlier fields keep their
                                // new values but no view is updated.
                                JSONObject data = jsonObject.getJSONObject("data");

                                mAuthName = data.getString("realName");
                                mIdCard = data.getString("idCard");
                                mAuthHead = data.getString("front");
                                mEmblem = data.getString("back");

                                if(!TextUtils.isEmpty(mAuthName)){

                                    mEtName.setText(mAuthName);
                                    mEtName.setSelection(mAuthName.length());

                                    // Making the field unfocusable stops the user from editing a
                                    // value the server already holds.
                                    mEtName.setFocusable(false);
                                    mEtName.setClickable(false);
                                }

                                if(!TextUtils.isEmpty(mIdCard)){

                                    mEtIdCard.setText(mIdCard);
                                    mEtIdCard.setSelection(mIdCard.length());

                                    mEtIdCard.setFocusable(false);
                                    mEtIdCard.setClickable(false);
                                }

                                if(!TextUtils.isEmpty(mAuthHead)){

                                    Glide.with(IdeAuthActivity.this)
                                            .load(mAuthHead)
                                            .placeholder(R.mipmap.ide_auth_zm)
                                            .into(mImgHead);

                                    // Disabling the click blocks re-uploading a side that already
                                    // has an image on record.
                                    mImgHead.setClickable(false);

                                }

                                if(!TextUtils.isEmpty(mEmblem)){

                                    Glide.with(IdeAuthActivity.this)
                                            .load(mEmblem)
                                            .placeholder(R.mipmap.ide_auth_fm)
                                            .into(mImgEmblem);

                                    mImgEmblem.setClickable(false);
                                }

                                // Runs whenever all four keys parse, even if every value is empty,
                                // greying and disabling submit.
                                mTvSubmit.setBackgroundColor(Color.parseColor("#99B9F7"));
                                mTvSubmit.setClickable(false);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera captures with EXTRA_OUTPUT can return a null intent, so only the content-picker
        // case (102) uses this URI.
        Uri uriTemp = null;
        if (data != null){
            uriTemp = data.getData();
        }

        // Request codes: CHOOSE_REQUEST from choseCameraGallery, 102 from cropGallery, 101 from
        // openCamera and 103 from crop.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:

                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // 取消选择时没有结果
                if (selectList == null || selectList.isEmpty()) {
                    break;
                }
                // Only the first item is used, since the gallery allows one selection; its real
                // path is wrapped as a file URI for the uploader.
                String path = selectList.get(0).getRealPath();
                Uri fileUri = Uri.fromFile(new File(path));

                OssFileUpUtil.fileUpload(this, "id_card", fileUri, new OssFileUpListener() {
                    @Override
                    public void onUpSuccess(String url) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // mUpType chooses which URL field and preview the uploaded URL
                                // fills; any other value only shows the success toast.
                                switch (mUpType){
                                    case 1:

                                        mAuthHead = url;

                                        if(!TextUtils.isEmpty(mAuthHead)){
                                            Glide.with(IdeAuthActivity.this)
                                                    .load(mAuthHead)
                                                    .placeholder(R.mipmap.ide_auth_zm)
                                                    .into(mImgHead);
                                        }

                                        break;

                                    case 2:

                                        mEmblem = url;

                                        if(!TextUtils.isEmpty(mEmblem)){
                                            Glide.with(IdeAuthActivity.this)
                                                    .load(mEmblem)
                                                    .placeholder(R.mipmap.ide_auth_fm)
                                                    .into(mImgEmblem);
                                        }

                                        break;
                                }

                                ToastUtils.showShort(IdeAuthActivity.this,getString(R.string.upload_succeeded));
                            }
                        });

                    }

                    @Override
                    public void onUpFail() {

                    }
                });

                break;
            case 102:

                // Uploads the URI returned by the content picker, with the same "id_card" argument
                // as the other uploads.
                OssFileUpUtil.fileUpload(this, "id_card", uriTemp, new OssFileUpListener() {
                    @Override
                    public void onUpSuccess(String url) {

                        switch (mUpType){
                            case 1:

                                mAuthHead = url;

                                if(!TextUtils.isEmpty(mAuthHead)){
                                    Glide.with(IdeAuthActivity.this)
                                            .load(mAuthHead)
                                            .placeholder(R.mipmap.ide_auth_zm)
                                            .into(mImgHead);
                                }

                                break;

                            case 2:

                                mEmblem = url;

                                if(!TextUtils.isEmpty(mEmblem)){
                                    Glide.with(IdeAuthActivity.this)
                                            .load(mEmblem)
                                            .placeholder(R.mipmap.ide_auth_fm)
                                            .into(mImgEmblem);
                                }

                                break;
                        }

                        ToastUtils.showShort(IdeAuthActivity.this,getString(R.string.upload_succeeded));

                    }

                    @Override
                    public void onUpFail() {

                    }
                });

                break;
            case 103:

                // Any exception raised while starting either upload is swallowed, leaving the form
                // unchanged.
                try {
                    // On Android 10 and later the capture lives at mCameraUri; earlier builds
                    // upload from the stored file path instead.
                    if (isAndroidQ) {

                        if (mCameraUri != null) {
                            OssFileUpUtil.fileUpload(this, "id_card", mCameraUri, new OssFileUpListener() {
                                @Override
                                public void onUpSuccess(String url) {

                                    mAuthHead = url;

                                    switch (mUpType){
                                        case 1:

                                            if(!TextUtils.isEmpty(mAuthHead)){
                                                Glide.with(IdeAuthActivity.this)
                                                        .load(mAuthHead)
                                                        .placeholder(R.mipmap.ide_auth_zm)
                                                        .into(mImgHead);
                                            }

                                            break;

                                        case 2:

                                            if(!TextUtils.isEmpty(mEmblem)){
                                                Glide.with(IdeAuthActivity.this)
                                                        .load(mEmblem)
                                                        .placeholder(R.mipmap.ide_auth_fm)
                                                        .into(mImgEmblem);
                                            }

                                            break;
                                    }

                                    ToastUtils.showShort(IdeAuthActivity.this,getString(R.string.upload_succeeded));

                                }

                                @Override
                                public void onUpFail() {

                                }
                            });
                        }

                        String uri = "uri===" + mCameraUri;
                    } else {
                        OssFileUpUtil.fileUpload(this, "id_card", Uri.parse(mCameraImagePath), new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String url) {

                                mAuthHead = url;

                                switch (mUpType){
                                    case 1:

                                        if(!TextUtils.isEmpty(mAuthHead)){
                                            Glide.with(IdeAuthActivity.this)
                                                    .load(mAuthHead)
                                                    .placeholder(R.mipmap.ide_auth_zm)
                                                    .into(mImgHead);
                                        }

                                        break;

                                    case 2:

                                        if(!TextUtils.isEmpty(mEmblem)){
                                            Glide.with(IdeAuthActivity.this)
                                                    .load(mEmblem)
                                                    .placeholder(R.mipmap.ide_auth_fm)
                                                    .into(mImgEmblem);
                                        }

                                        break;
                                }

                                ToastUtils.showShort(IdeAuthActivity.this,getString(R.string.upload_succeeded));

                            }

                            @Override
                            public void onUpFail() {

                            }
                        });
                    }

                } catch (Exception e) {

                }
                break;

            case 101:

                // The capture is cropped in place before upload, and its result comes back as 103.
                crop();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the loading dialog of a pending request from outliving the activity; any exception
        // during dismissal is ignored.
        try {
            Utils.dismissDialog();
        }catch (Exception e){

        }
    }

    /**
     * 选择相册图片上传
     */
    public void choseCameraGallery() {

        String path = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/photo/";

        // Opens the library's in-app image gallery with one selection, three columns and the Glide
        // loader; the result arrives under CHOOSE_REQUEST and is read with
        // PictureSelector.obtainSelectorList.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage());
        pictureSelectionModel.setMaxSelectNum(1);
        pictureSelectionModel.setImageSpanCount(3);
        pictureSelectionModel.setImageEngine(GlideEngine.createGlideEngine());
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
