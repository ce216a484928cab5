/*
 * Shows a rights-protection detail screen for one product. It reads detailId and productName from
 * the launch extras, builds a tip text with a tappable span, and posts detailId to the server. A
 * successful response fills productName, copyText and url, and a background thread then downloads
 * the image at url into mShareBm. A bottom-sheet dialog reached from the tip lets the user copy
 * copyText or save mShareBm. A second bottom sheet dials GlobalVar.jcbPhoneNum. Saving an image
 * goes through isCheckPermissionAndCamera, which requests camera (code 18). The camera result
 * handler then requests storage (code 19), and denial flags are remembered in a key-value store
 * between calls.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.bean.MySelfProtectionRightsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import okhttp3.Call;

public class ProtectMyRightsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_kefu_pic)
    public ImageView iv_kefu_pic;
    @BindView(R.id.tv_right_tip)
    public TextView tv_right_tip;
    @BindView(R.id.tv_productName)
    public TextView tv_productName;
    public String productName ;
    /**
     * Sent as the "id" request parameter; stays null when the activity is opened without a
     * "detailId" extra.
     */
    public String detailId ;
    /**
     * Replaced on every showCallPhoneDialog call; the dialog's click handlers read this field at
     * click time, so they dismiss the most recently created dialog.
     */
    public Dialog mCallPhoneDialog;
    /**
     * Empty until a successful response arrives; the copy button copies whatever it holds at the
     * moment of the tap.
     */
    public String copyText = "";//复制文本
    public String url = "";
    /**
     * Written from a background thread once the download finishes; stays null until then or if the
     * download throws, which makes the download button show a loading toast instead of saving.
     */
    public Bitmap mShareBm;

    /**
     * The bundle is expected to carry "detailId" and "productName"; both are read in init.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ProtectMyRightsDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Without extras, getExtras returns null, init's catch swallows the resulting exception, and
     * the request is sent with a null id.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, ProtectMyRightsDetailActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }


    @OnClick(R.id.layout_kefu_phone)
    public void layout_kefu_phone() {
        showCallPhoneDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_protection_my_rights_detail);
        // Must follow setContentView because binding looks up views in the inflated layout; the
        // returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // init writes to the bound view fields, so it has to run after binding.
        init();
    }

    /**
     * Holds the permission explanation currently shown; each new explanation replaces it, and a
     * permission result dismisses it.
     */
    public Snackbar snackbar;

    /**
     * 初始化
     */
    public final void init() {

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(this, R.color.white);
        // The light-status-bar flag draws dark status icons so they stay visible over the white
        // bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // A missing extras bundle throws here and is swallowed, leaving detailId and productName
        // null.
        try {
            Bundle bundle = getIntent().getExtras();
            detailId = bundle.getString("detailId");
            productName = bundle.getString("productName");

        }catch (Exception e){

        }

        tv_title.setText("我要维权详情");
        tv_title.setTypeface(null,Typeface.BOLD);
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        // The span offsets below are character indices into this exact literal; editing the text
        // shifts what they cover, and an end past the text length makes setSpan throw.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请准备好材料，找店铺或者前往12315小程序投诉，依法要求退赔费用和赔偿损失。建议准备以下材料：\n"+
                "        1、商品不合格证明  \n"+
                "        2、订单截图、商品实物图（如有）\n"+
                "        3、电商平台名称\n"+
                "        4、平台企业注册地的市场局名称\n"+
                "您也可以直接去法院起诉。\n"+
                "示例通抱团测已为您准备了该商品在投诉过程中可能用到的资料，点击查看 >");
        // Grays characters 48 up to, but not including, 135.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.color_666666)),48,135,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 177 to 183 become the link that opens the materials dialog.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showRightsLookDialog();
            }
            // Draws the link blue, without underline, on a white background instead of the default
            // link style.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_4577F6));
                //  去除下边框
                ds.setUnderlineText(false);
                ds.bgColor = Color.WHITE;
            }

        },177, 183, 0);
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        tv_right_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_right_tip.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        // Returning true consumes the long press. When permissions are missing, only the request
        // starts and nothing is saved; the user must long-press again after granting.
        iv_kefu_pic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isCheckPermissionAndCamera()) {
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_customer_service);
                    boolean saved = Utils.saveImg2(ProtectMyRightsDetailActivity.this,bm);
                    if (saved){
                        ToastUtils.showShort(ProtectMyRightsDetailActivity.this,"保存成功");
                    }
                }
                return true;
            }
        });
        // Started last, once every view has its initial content, so the response only updates
        // fields and the product name.
        getMyRightsProtection();
    }
    public void getMyRightsProtection(){
        // Cleared first so that only the id key is posted, whatever an earlier request left in the
        // map.
        paramsMap.clear();
        paramsMap.put("id",detailId);
        OkHttpManager.getInstance()
                .post("https://www.shop-service.example/api/alltest/rights/protection/str", paramsMap, new JsonHttpCallback<MySelfProtectionRightsBean>(MySelfProtectionRightsBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(final MySelfProtectionRightsBean result) {
                        super.onHttpResponse(result);
                        if (result != null) {
                            try {
                                int code = result.getCode();
                                String msg = result.getMsg();
                                if (code == 200) {
                                    // Stops if the activity is closing or its bindings were
                                    // cleared in onDestroy, which nulls tv_productName.
                                    if (isFinishing()) return;
                                    if (tv_productName==null) return;
                                    // The text view may only be updated on the main thread,
                                    // whichever thread delivered the callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MySelfProtectionRightsBean.MySelfProtectionRightsDataBean data = result.getData();
                                            productName = data.getProductName();
                                            copyText = data.getText();
                                            url = data.getUrl();
                                            tv_productName.setText(productName);
                                            // The image fetch runs on its own thread because
                                            // Android rejects network access on the main thread;
                                            // any exception is dropped and leaves mShareBm null.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        mShareBm = Utils.getBitmapFromURL(url);
                                                    }catch (Exception e){

                                                    }
                                                }
                                            }).start();
                                        }
                                    });

                                } else {
                                    // Any code other than 200 shows the server's msg as a toast.
                                    ToastUtils.showShort(mContext, msg);
                                }

                            } catch (Exception e) {

                            }
                        }
                    }
                });
    }


    /**
     * Builds a fresh bottom-sheet dialog on every call, so listeners capture this instance.
     */
    public final void showRightsLookDialog() {
        final Dialog mRightsLookDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_rights_look_dialog, null);
        mRightsLookDialog.setContentView(inflate);

        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        TextView tv_copy_right = inflate.findViewById(R.id.tv_copy_right);
        TextView tv_download_right = inflate.findViewById(R.id.tv_download_right);
        TextView tv_no_transferring = inflate.findViewById(R.id.tv_no_transferring);

        TextView tv_copy = inflate.findViewById(R.id.tv_copy);
        TextView tv_downLoad = inflate.findViewById(R.id.tv_downLoad);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies copyText as it is at tap time, which is an empty string until the
                // response arrives.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", copyText);
                clipboard.setPrimaryClip(clip);
                ToastUtil.toastShortMessage("已复制到剪贴板");
            }
        });
        tv_downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a toast while the image has not loaded, and does nothing while
                // permissions are missing; the dialog stays open in both cases.
                if (mShareBm == null) {
                    ToastUtils.showShort(ProtectMyRightsDetailActivity.this, getString(R.string.loading_exception));
                    return;
                }
                if (isCheckPermissionAndCamera()) {
                    // The dialog closes whether or not saving succeeded; the toast appears only
                    // when saveImg2 reports success.
                    boolean saved = Utils.saveImg2(ProtectMyRightsDetailActivity.this,mShareBm);
                    mRightsLookDialog.dismiss();
                    if (saved){
                        ToastUtils.showShort(ProtectMyRightsDetailActivity.this,"已保存到相册");
                    }
                }
            }
        });
        // Shows productName from the extras, or from the server once the response has arrived.
        tv_no_transferring.setText(productName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("复制“被投诉单位”等主体信息【用于投诉时添加 被投诉单位、商品类别、投诉类型、处理单位等】 \n" +
                "复制“投诉内容”模板【用于投诉时添加投诉内容 如：时间地点经过等】");
        // Offsets index into the literal above, in the same way as the tip text in init.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.color_999999)),14,45,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.color_999999)),57,80,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_copy_right.setText(spannableStringBuilder);

        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("下载“本商品不合格证明”材料【用于投诉时添加附件使用】");
        // Grays characters 14 to 27 of this line.
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(getColor(R.color.color_999999)),14,27,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_download_right.setText(spannableStringBuilder2);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRightsLookDialog.dismiss();
            }
        });

        // Gravity, zero padding and full width together make the dialog sit at the bottom edge as
        // a sheet.
        Window window = mRightsLookDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mRightsLookDialog.setCanceledOnTouchOutside(true);
        mRightsLookDialog.setCancelable(true);
        mRightsLookDialog.show();
    }

    /**
     * 拨打电话弹框
     */
    public final void showCallPhoneDialog() {
        // Each call creates a new dialog and overwrites the field.
        mCallPhoneDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_dialog_call_phone, null);
        mCallPhoneDialog.setContentView(inflate);

        TextView tv_phone = inflate.findViewById(R.id.tv_phone);
        TextView tv_call_phone = inflate.findViewById(R.id.tv_call_phone);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);

        // The number is read when the dialog opens, and read again when the call button is tapped.
        tv_phone.setText(GlobalVar.jcbPhoneNum);

        tv_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = GlobalVar.jcbPhoneNum;
                // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
                // calling permission is required.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                mCallPhoneDialog.dismiss();
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallPhoneDialog.dismiss();
            }
        });


        Window window = mCallPhoneDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mCallPhoneDialog.setCanceledOnTouchOutside(true);
        mCallPhoneDialog.setCancelable(true);

        mCallPhoneDialog.show();
    }

    /**
     * Returns true only when camera and storage are both granted, and then resets both denial
     * flags. Otherwise it returns false so the caller skips its action, and starts the camera
     * request (code 18) even if only storage is missing. Storage is requested afterwards from
     * onRequestPermissionsResult.
     */
    public final boolean isCheckPermissionAndCamera() {
        int cameraPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermissionState == PackageManager.PERMISSION_GRANTED && storagePermissionState == PackageManager.PERMISSION_GRANTED) {
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            return true;
        } else {

            // The explanation appears only if no denial is recorded, camera is denied, and the
            // system would not show its own rationale. That last condition holds both before the
            // first request and after a permanent denial.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera") && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "相机权限使用说明\n" +
                            "示例通申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
                }
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
            return false;
        }
    }

    /**
     * Code 18 handles the camera answer and then always asks for storage with code 19; code 19
     * handles the storage answer, so one save attempt runs both requests in turn.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 18) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            // The storage explanation is shown before the storage request below, using the same
            // conditions as the camera one.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage") && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "存储权限使用说明\n" +
                            "示例通申存储权限，为了帮您实现分享照片，保存照片等功能");

                }
            }
            // For the manufacturer in this check, any camera denial sets the flag. Elsewhere it is
            // set only while the system still offers a rationale; for example, a first denial sets
            // it, and later checks then skip the snackbar.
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
            // grantResults[0] is the camera result; an empty array from a cancelled request counts
            // as not granted and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
            // Storage is requested whatever the camera outcome was.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
        } else if (requestCode == 19) {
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
            // Only the first entry, WRITE_EXTERNAL_STORAGE, is checked; the READ result is
            // ignored.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
        }
    }




    /**
     * Replaces the snackbar's default look with the my_snackbar layout: the stock text is hidden
     * and the background made transparent. The view is then placed top-centered, 15dp narrower
     * than the screen and 50dp from the top.
     */
    @SuppressLint("ResourceAsColor")
    private void showRightTip_2(Snackbar snackbar, String contentStr) {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(getColor(R.color.transparent));
        View customView = View.inflate(this, R.layout.my_snackbar, null);
        TextView tv_content = customView.findViewById(R.id.content);
        SpannableString spanString = new SpannableString(contentStr);
        ForegroundColorSpan span = new ForegroundColorSpan(getColor(R.color.color_333333));

        // Colors the first 8 characters, so contentStr must be at least 8 characters long or
        // setSpan throws; both callers pass longer texts.
        spanString.setSpan(span, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spanString);
        snackbarLayout.addView(customView, 0);
        // Keeps the height from the snackbar view's existing layout params and changes only the
        // width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        params.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(params);
        // The snackbars are created with LENGTH_INDEFINITE, so this stays visible until
        // onRequestPermissionsResult dismisses it.
        snackbar.show();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, the bound view fields are null, which the response handler checks
        // before touching tv_productName.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
