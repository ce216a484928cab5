/*
 * Shows and edits the signed-in user's account screen: avatar, login name, phone, WeChat binding
 * and default shipping address. Each onResume sends two OkHttp POSTs carrying the bearer token.
 * Their callbacks read the body on the network thread and post the view updates with
 * runOnUiThread. Changing the avatar is a chain of steps: checkPermissionAndCamera checks camera
 * and storage permission, then opens the camera, the system picker or the PictureSelector gallery.
 * onActivityResult uploads the chosen file through OssFileUpUtil, and uploading then saves the
 * returned URL on the server, in GlobalVar and in local storage. mCameraUri and mCameraImagePath
 * carry the photo location between openCamera, crop and onActivityResult, and the snackbar field
 * carries the permission explanation from the request to its result.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.selrazo.app.R;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.utils.FinalUtils;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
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

import org.json.JSONObject;

public class AccountActivity extends BaseActivity {
    public ImageView mImgUserHead;
    public RelativeLayout mRlHead;
    public Dialog mHeadDialog;
    /**
     * Static so code outside this activity can reach the WeChat row and its label; onDestroy nulls
     * them together with instance.
     */
    public static RelativeLayout mRlBindWx;
    public static TextView mTvWxBind;
    public TextView mTvWxName;
    public TextView mTvUserPhone, mTvABindPhoneNow;
    /**
     * Evaluated once per instance. On Android 10 and above the storage permission is not needed
     * before opening the camera or gallery, and openCamera asks Utils for a content Uri instead of
     * creating a file.
     */
    public boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * 图片访问uri
     */
    public Uri mCameraUri;

    /**
     * 当前拍照照片的本地路径
     */
    public String mCameraImagePath;
    /**
     * Set in onCreate so other screens can reach the live instance. It is cleared in onDestroy
     * when it still points at this activity.
     */
    public static AccountActivity instance = null;
    /**
     * Kept so onDestroy can release the bindings that ButterKnife.bind made in onCreate.
     */
    public Unbinder unbinder;
    /**
     * mLoginName is filled by getUserInfo and handed to UpLoginNameActivity; mUserHead holds the
     * avatar URL last confirmed by uploading.
     */
    public String mUserHead, mLoginName;
    /**
     * Shared between checkPermissionAndCamera and onRequestPermissionsResult so the explanation
     * shown before a request can be dismissed when its result arrives.
     */
    public Snackbar snackbar;

    @OnClick(R.id.rl_login_name)
    public void rlLoginName() {
        // The current login name goes along as the "login_name" extra so the edit screen can start
        // from it; the new value appears here when onResume calls getUserInfo again.
        Intent intent = new Intent(this, UpLoginNameActivity.class);
        intent.putExtra("login_name", mLoginName);
        startActivity(intent);
    }

    /**
     * Assigned by ButterKnife.bind in onCreate, before onResume lets getUserInfo write to it.
     */
    @BindView(R.id.tv_login_name)
    public TextView tvLoginName;
    @OnClick(R.id.rl_log_off)
    public void rlLogOff() {
        Intent intent = new Intent(this, AccountLogOffActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_up_phone_num)
    public void rlUpPhoneNum() {
        // GlobalVar.phoneBind is loaded from storage in onCreate. An unbound phone routes to the
        // WeChat binding screen, and a bound one goes to exitView.
        if (!GlobalVar.phoneBind) { // 未绑定手机
            WeChatBindActivity.openActivity(this);
        } else { // 已绑定手机
            exitView(View.GONE, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        // setContentView must run before ButterKnife.bind and accountInit, since both look up
        // views in this layout.
        setContentView(R.layout.activity_account);
        unbinder = ButterKnife.bind(this);
        // Read before accountInit and onResume so getUserInfo already sees the stored
        // phone-binding flag when it decides what the phone row shows.
        GlobalVar.phoneBind = TencentMmkvUtil.newInstance().getBoolean("is_phoneBind");
        accountInit();
    }

    public void accountInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.setting_account));
        mTvBack = findViewById(R.id.tv_back);
        // mTvTitle and mTvBack are declared outside this class. Every listener set here is this
        // activity, so these clicks arrive in onClick.
        mTvBack.setOnClickListener(this);

        mImgUserHead = findViewById(R.id.img_user_icon);
        mRlHead = findViewById(R.id.rl_account_update_head);
        mRlHead.setOnClickListener(this);
        mRlBindWx = findViewById(R.id.rl_wx_bind);
        // getUserInfo removes this listener again once the account reports WeChat as bound.
        mRlBindWx.setOnClickListener(this);
        mTvWxBind = findViewById(R.id.tv_wx_bind);
        mTvWxName = findViewById(R.id.tv_wx_name);
        mRlAddress = findViewById(R.id.rl_receiving_address);
        mRlAddress.setOnClickListener(this);
        mTvUserPhone = findViewById(R.id.tv_phone_number);
        mTvABindPhoneNow = findViewById(R.id.tv_bind_phone_now);

        mTvName = findViewById(R.id.tv_ads_name);
        mTvPhone = findViewById(R.id.tv_ads_phone);
        mTvAddress = findViewById(R.id.tv_ads_detail);
        TextView mTvAdsSet = findViewById(R.id.tv_rec_address);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so values changed on screens opened from here, such
        // as the login name or address, show when the user returns.
        getUserInfo();
        defaultAddress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs without a completed bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A newer AccountActivity may already have replaced instance and the static views. Only
        // the activity that still owns them clears them, so the newer one keeps its references.
        if (instance == this) {
            instance = null;
            mRlBindWx = null;
            mTvWxBind = null;
        }
    }

    // 获取用户信息
    public void getUserInfo() {
        // The form body is empty: the endpoint is called with POST, and only the Authorization
        // header identifies the user.
        RequestBody requestBody = new FormBody.Builder().build();

        Request request = new Request.Builder()
                .url("https://www.app-server.example/api/user/member/auth/info")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        // Callbacks run on an OkHttp worker thread. The body is read there, and all view work is
        // posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // A response body can be read only once, so its string is captured here before
                    // switching threads.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");
                                // optString and optBoolean give "" or false for missing keys. A
                                // missing "data" object makes getJSONObject throw into the catch,
                                // which leaves every view unchanged.
                                mLoginName = data.optString("loginName");
                                String nickName = data.optString("username");
                                GlobalVar.user_head = data.optString("icon");
                                GlobalVar.isWxBind = data.optBoolean("bindWechat");
                                // Saved as "is_wx_bind" so the binding state is available later
                                // without repeating this request.
                                TencentMmkvUtil.newInstance().setBoolean("is_wx_bind", GlobalVar.isWxBind);
                                if (Utils.isNotEmptyStr(mLoginName)) {
                                    tvLoginName.setText(mLoginName);
                                } else {
                                    tvLoginName.setText("");
                                }

                                // The phone row shows the username only when the phone is bound.
                                // For example, username "abc" with phoneBind false blanks the row
                                // and shows the bind prompt instead.
                                if (Utils.isNotEmptyStr(nickName) && GlobalVar.phoneBind) {
                                    mTvUserPhone.setText(nickName);
                                    mTvABindPhoneNow.setText("");
                                } else {
                                    mTvUserPhone.setText("");
                                    mTvABindPhoneNow.setText("立即绑定");
                                }
                                // When WeChat is bound, the bind label is hidden and the row's
                                // click listener is removed, so tapping the row no longer calls
                                // wxBind. The name comes from the stored "wx_name" and falls back
                                // to a fixed label when that is empty or the literal "null".
                                if (GlobalVar.isWxBind) {
                                    mTvWxBind.setText(getString(R.string.account_wx_binded));
                                    mTvWxBind.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    mRlBindWx.setOnClickListener(null);
                                    mTvWxBind.setVisibility(View.GONE);

                                    GlobalVar.wxName = TencentMmkvUtil.newInstance().getString("wx_name");
                                    mTvWxName.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(GlobalVar.wxName) || "null".equals(GlobalVar.wxName)) {
                                        mTvWxName.setText("已绑定");
                                    } else {
                                        mTvWxName.setText(GlobalVar.wxName);
                                    }
                                }

                                // This runs whether or not WeChat is bound, so an empty username
                                // sets mTvWxName's text again from GlobalVar.wxName. Its
                                // visibility changes only in the bound branch above.
                                if (TextUtils.isEmpty(nickName)) {
                                    if (TextUtils.isEmpty(GlobalVar.wxName) || "null".equals(GlobalVar.wxName)) {
                                        mTvWxName.setText("已绑定");
                                    } else {
                                        mTvWxName.setText(GlobalVar.wxName);
                                    }
                                }

                                // Loads the avatar URL with a circle crop and shows the default
                                // image while it loads.
                                Glide.with(AccountActivity.this)
                                        .load(GlobalVar.user_head)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .placeholder(R.mipmap.user_default)
                                        .into(mImgUserHead);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Failed responses are closed and the screen is left as it was.
                    response.close();
                }
            }
        });
    }


    /**
     * Bound in accountInit and filled by defaultAddress.
     */
    public TextView mTvAddress, mTvPhone, mTvName;
    public RelativeLayout mRlAddress;
    // 收货地址详情
    public void defaultAddress() {
        RequestBody requestBody = new FormBody.Builder().build();

        Request request = new Request.Builder()
                .url("https://www.app-server.example/api/user/member/address/default")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read for every response. A body that is not the expected JSON makes
                // the parse below throw, which hides the address views.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject object = jsonObject.getJSONObject("data");

                            // getString throws JSONException when a key is absent, so any missing
                            // field sends control to the catch, which hides all three address
                            // views.
                            String tvName = object.getString("userName");
                            String tvPhone = object.getString("userPhone");
                            String tvRegion = object.getString("regionName");
                            String tvAddress = object.getString("address");

                            if (!TextUtils.isEmpty(tvName)) {
                                mTvName.setVisibility(View.VISIBLE);
                                mTvName.setText(tvName);
                            }
                            if (!TextUtils.isEmpty(tvPhone)) {
                                mTvPhone.setVisibility(View.VISIBLE);
                                mTvPhone.setText(tvPhone);
                            }
                            // Region and address are joined with no separator: region "AB" and
                            // address "12" show "AB12". With an empty region only the address is
                            // set, and the view's visibility is left as it was.
                            if (Utils.isNotEmptyStr(tvRegion)) {
                                mTvAddress.setVisibility(View.VISIBLE);
                                mTvAddress.setText(tvRegion + tvAddress);
                            } else {
                                mTvAddress.setText(tvAddress);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mTvName.setVisibility(View.GONE);
                            mTvPhone.setVisibility(View.GONE);
                            mTvAddress.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Second step of an avatar change. It receives the URL returned by OssFileUpUtil and posts it
     * as "fileUrl" to save it as the user's icon.
     */
    public void uploading(String fileUrl) {
        RequestBody requestBody = new FormBody.Builder()
                .add("fileUrl", fileUrl)
                .build();

        Request request = new Request.Builder()
                .url("https://www.app-server.example/api/user/member/icon")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the upload-failed toast, posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(AccountActivity.this, getString(R.string.upload_fail));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // On an HTTP success with a non-empty URL, the new avatar is shown and
                        // stored. A body that is not JSON throws before this point, and the screen
                        // is left unchanged.
                        if (!TextUtils.isEmpty(fileUrl)) {
                            mUserHead = fileUrl;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The callback can arrive after the user has left the screen.
                                    // Glide.with rejects a destroyed activity, so the update is
                                    // skipped in that case.
                                    if (!AccountActivity.this.isDestroyed()) {
                                        Glide.with(AccountActivity.this)
                                                .load(mUserHead)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                .placeholder(R.mipmap.user_default)
                                                .into(mImgUserHead);

                                        GlobalVar.user_head = mUserHead;
                                        // The URL goes to GlobalVar.user_head and to both local
                                        // stores under "user_head_url", so code reading any of
                                        // them gets the new avatar.
                                        Utils.writeStringData(AccountActivity.this, "user_head_url", GlobalVar.user_head);
                                        TencentMmkvUtil.newInstance().setString("user_head_url", GlobalVar.user_head);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }

                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Refreshes the user info when a message with what == 1 arrives. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    public Handler upUserInfoHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                getUserInfo();
            }
            return false;
        }
    });


    /**
     * Opens the system content picker for images, with crop extras. The result comes back to
     * onActivityResult under request code 2, where data.getData() is uploaded.
     */
    public void cropGallery() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT",null);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 2);
    }

    /**
     * 6.0权限申请
     */
    public final void checkPermissionAndCamera(int type) {
        // The check uses the application context; grants apply to the whole package, so the result
        // is the same.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                android.Manifest.permission.CAMERA);
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Below Android 10 both camera and storage must be granted; on 10 and above only the
        // camera. For example, type 3 with the camera granted on Android 11 opens the
        // PictureSelector gallery directly.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED
                && (isAndroidQ || hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED)) {
            //有调起相机拍照。
            switch (type) {
                case 1: // 拍照
                    openCamera();
                    break;
                case 2: // 相册
                    cropGallery();
                    break;
                case 3: // 打开相册/拍照选择弹窗
                    choseCameraGallery();
                    break;
                default:
                    break;
            }
            // Once everything is granted, the stored "asked and denied" flags are reset, so the
            // explanations can appear again after a later revocation.
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
        } else {
            // The explanation shows only when the camera is not yet marked as denied, is currently
            // denied, and the system would not show its own rationale.
            // shouldShowRequestPermissionRationale is false before the first request, so that case
            // qualifies.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera") && ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                // The snackbar is created with empty text because showRightTip_2 hides the stock
                // text and inflates its own layout. It stays up while the CAMERA request under
                // code 18 is pending.
                snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                String str = "\u76f8\u673a\u6743\u9650\u4f7f\u7528\u8bf4\u660e\n\u793a\u4f8b\u5e94\u7528\u7533\u8bf7\u6444\u50cf\u5934\u6743\u9650\uff0c\u4ee5\u4fbf\u4e8e\u4f60\u80fd\u6b63\u5e38\u4f7f\u7528\u62cd\u6444\u7167\u7247\u6216\u89c6\u9891\u4ee5\u53ca\u9884\u89c8\u529f\u80fd";
                showRightTip_2(snackbar, str);
            }

            //没有权限。去申请权限，会弹出对话框
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 18 answers the camera request from checkPermissionAndCamera. This branch always
        // chains the storage request under code 19, so the two dialogs appear one after the other.
        // The type given to checkPermissionAndCamera is not kept, so the camera or gallery opens
        // only on a later call that finds the permissions granted.
        if (requestCode == 18) {
            Snackbar snackbar = this.snackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }
            // Applies the same rule as the camera explanation to WRITE_EXTERNAL_STORAGE, before
            // the storage request below.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage") && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                String str = "\u5b58\u50a8\u6743\u9650\u4f7f\u7528\u8bf4\u660e\n\u793a\u4f8b\u5e94\u7528\u7533\u5b58\u50a8\u6743\u9650\uff0c\u4e3a\u4e86\u5e2e\u60a8\u5b9e\u73b0\u5206\u4eab\u7167\u7247\uff0c\u4fdd\u5b58\u7167\u7247\u7b49\u529f\u80fd";
                showRightTip_2(this.snackbar, str);
            }
            // "isRequestCamera" records a denial. On Huawei devices any denial sets it; elsewhere
            // only a denial for which the system would still show a rationale.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) { // 如果是华为手机
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED&& ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            }
            // An empty grantResults, as from a cancelled request, counts as a refusal and shows
            // the same toast.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "\u60a8\u60f3\u8981\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650\u3001\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u5f00\u542f");
            }
            // Sent even when the camera was refused, and also on Android 10 and above.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
        } else if (requestCode == 19) {
            // Storage result: the same device-specific rule records a denial in
            // "isRequestWriteExternalStorage", which stops the storage explanation from showing
            // again.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            }
            // Dismisses the storage explanation shown from the code-18 branch.
            Snackbar snackbar = this.snackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "\u60a8\u60f3\u8981\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650\u3001\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u5f00\u542f");
            }
        }
    }

    /**
     * Restyles a Snackbar into a custom tip. The stock text is hidden, the background made
     * transparent, and the my_snackbar layout holding the message is inserted at index 0.
     */
    private void showRightTip_2(Snackbar mSnackbar, String message) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) mSnackbar.getView();
        // 设置文本不显示
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        // 设置背景颜色
        snackbarLayout.setBackgroundColor(getColor(R.color.transparent));
        // 设置内容区域自定义布局
        View mLayoutView = View.inflate(this, R.layout.my_snackbar, null);
        TextView tv_content = mLayoutView.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(message);
        // 从0号字符到第8个字符的区域
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        snackbarLayout.addView(mLayoutView, 0);

        // 设置顶部水平居中
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15),
                mSnackbar.getView().getLayoutParams().height);
        // Width is the screen width minus 15dp, and the Snackbar's current height is kept. Gravity
        // and a 50dp top margin place it near the top, centred.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(layoutParams);
        // With LENGTH_INDEFINITE it stays until onRequestPermissionsResult dismisses it.
        mSnackbar.show();
    }

    /**
     * 打开相机
     */
    @SuppressLint("ObsoleteSdkInt")
    public final void openCamera() {
        // 指定调用相机拍照后照片的储存路径
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles ACTION_IMAGE_CAPTURE nothing happens and no result arrives.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;

            Uri uri = null;
            // On Android 10 and above the target comes from Utils.createImageUri, and
            // mCameraImagePath is not updated. Below that, a file is created and its path kept for
            // the upload in onActivityResult.
            if (isAndroidQ) { // 适配android 10
                uri = Utils.createImageUri(this);
            } else {
                try {
                    photoFile = Utils.createImageFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                    } else {
                        uri = Uri.fromFile(photoFile);
                    }
                }
            }
            mCameraUri = uri;
            // If no target could be made, because file creation threw or no Uri came back, the
            // camera is not launched.
            if (mCameraUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                // The write grant lets the camera app write the photo to a content Uri.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // Result code 1 makes onActivityResult start crop on the captured photo.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Crops the photo at mCameraUri and writes the result back to the same Uri, so the upload
     * under code 3 reads the cropped image from that location. With return-data false, no bitmap
     * travels in the result intent.
     */
    public final void crop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mCameraUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 358);
        intent.putExtra("aspectY", 441);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the system picker result under code 2 uses this Uri; the camera path uses the
        // stored fields instead.
        Uri uri = data != null ? data.getData() : null;
        // Request codes: 1 is a finished camera capture, 3 a finished crop, 2 the system picker,
        // and PictureConfig.CHOOSE_REQUEST the PictureSelector. Java requires distinct case
        // constants, so CHOOSE_REQUEST cannot be 1, 2 or 3.
        switch (requestCode) {
            case 1:
                // Starts the crop under code 3, using the mCameraUri that openCamera set.
                crop();
                break;
            case 3: // 相机处理
                try {
                    // Android 10 and above upload the content Uri; older versions upload from
                    // mCameraImagePath, which openCamera filled.
                    if (isAndroidQ) { // 适配android 10
                        if (mCameraUri != null) {
                            OssFileUpUtil.fileUpload(this, "icon", mCameraUri, new OssFileUpListener() {
                                @Override
                                public void onUpSuccess(String url) {
                                    uploading(url);
                                    ToastUtils.showShort(AccountActivity.this, getString(R.string.upload_succeeded));
                                }

                                @Override
                                public void onUpFail() {
                                    ToastUtils.showShort(AccountActivity.this, getString(R.string.upload_fail));
                                }
                            });
                        }
                        String uriText = "uri===" + mCameraUri;
                    } else {
                        // Below Android 10 a successful upload goes straight to uploading with no
                        // toast, and a failed one shows nothing.
                        OssFileUpUtil.fileUpload(this, "icon", Uri.parse(mCameraImagePath), new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String url) {
                                uploading(url);
                            }

                            @Override
                            public void onUpFail() {
                            }
                        });
                    }
                } catch (Exception e) {
                }
                break;
            case 2: // 相册处理
                // The toasts here report only the file upload; saving the URL to the account
                // happens in uploading.
                OssFileUpUtil.fileUpload(this, "icon", uri, new OssFileUpListener() {
                    @Override
                    public void onUpSuccess(String url) {
                        uploading(url);
                        ToastUtils.showShort(AccountActivity.this, getString(R.string.upload_succeeded));
                    }

                    @Override
                    public void onUpFail() {
                        ToastUtils.showShort(AccountActivity.this, getString(R.string.upload_fail));
                    }
                });
                break;
            // Matches forResult(PictureConfig.CHOOSE_REQUEST) in choseCameraGallery. The selection is capped at one
            // item, and an empty list makes get(0) throw into the empty catch.
            case PictureConfig.CHOOSE_REQUEST: //  相册选择图片
                try {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    LocalMedia media = selectList.get(0);
                    String path = media.getRealPath();
                    OssFileUpUtil.fileUpload(this, "icon", Uri.fromFile(new File(path)), new OssFileUpListener() {
                        @Override
                        public void onUpSuccess(String url) {
                            uploading(url);
                        }

                        @Override
                        public void onUpFail() {
                        }
                    });
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    // 微信登录授权
    public void wxBind() {
        // Stops with a toast when WeChat is not installed.
        if (!FinalUtils.wx_api.isWXAppInstalled()) {
            ToastUtils.showShort(this, getString(R.string.wechat_uninstall));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // "snsapi_userinfo" asks for user-info authorization. The state string comes back with the
        // response, so it can be matched to this binding request.
        req.scope = "snsapi_userinfo";
        req.state = "app_wx_bind";
        FinalUtils.wx_api.sendReq(req);
    }

    // 拍照或者选择本地相册
    public void choseCameraGallery() {
        String photoRoot = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/photo/";

        // Opens a single-image gallery in a four-column grid, with thumbnails loaded by Glide. The
        // result returns under PictureConfig.CHOOSE_REQUEST.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageSpanCount(4)
                .setImageEngine(GlideEngine.createGlideEngine());
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onClick(View view) {
        // Called before the switch so the base class also sees every click.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_account_update_head:
                // The avatar row takes the PictureSelector path, type 3, once permissions pass.
                checkPermissionAndCamera(3);
                break;
            case R.id.rl_receiving_address: // 管理收货地址
                startActivity(new Intent(this, ReceiveAddressActivity.class));
                break;
            case R.id.rl_wx_bind: // 绑定微信
                wxBind();
                break;
            case R.id.me_take_photo: // 拍照
                // Each dialog button closes mHeadDialog first when it exists. The photo and album
                // buttons then run the permission check with type 1 (camera) or 2 (system picker).
                if (mHeadDialog != null) {
                    mHeadDialog.dismiss();
                }
                checkPermissionAndCamera(1);
                break;
            case R.id.me_local_photo: // 本地相册
                if (mHeadDialog != null) {
                    mHeadDialog.dismiss();
                }
                checkPermissionAndCamera(2);
                break;
            case R.id.me_cancel: // 取消
                if (mHeadDialog != null) {
                    mHeadDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
