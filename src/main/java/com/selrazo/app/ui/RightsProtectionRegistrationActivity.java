/*
 * Runs a rights-protection registration form. The user enters a name, picks a purchase date and
 * types an amount, attaches up to three order screenshots in a grid plus one image each in four
 * single slots, agrees to a protocol, and posts everything as JSON. Each picked image is uploaded
 * through OssFileUpUtil as soon as onActivityResult receives it. The LocalMedia lists drive the
 * views, while only the returned URLs, kept in the mPic lists, go into the request doSubmit sends.
 * Actions that need an account pass goLogin first, which saves the text fields as JSON that
 * initView can read back from a jsonStr extra. Picking is gated by isCheckPermissionAndCamera,
 * which asks for camera and then storage permission in a chain through onRequestPermissionsResult.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.PicAddAdapter;
import com.selrazo.app.bean.AgreementBean;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideEngine;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.MyGridLayoutManager;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维权登记
 */
public class RightsProtectionRegistrationActivity extends BaseActivity {

    /**
     * Shared by isCheckPermissionAndCamera and onRequestPermissionsResult. The explanation bar is
     * created in one and dismissed in the other when the answer to request 18 or 19 arrives, so it
     * has to outlive the method that shows it.
     */
    public Snackbar snackbar;
    /**
     * Three-column grid for the order screenshots. inqPicAnnex and the grid's delete handler each
     * assign a new instance to the RecyclerView.
     */
    public MyGridLayoutManager mManage;
    /**
     * Recreated by every inqPicAnnex call around whatever list mSelectList refers to at that
     * moment.
     */
    public PicAddAdapter mAnnexAdapter;
    /**
     * URLs of the uploaded order screenshots, sent as orderAttachment. Uploads run side by side,
     * so URLs are appended in completion order rather than grid order, and a failed upload adds
     * nothing. mSelectList, declared further down, holds the matching LocalMedia items plus the
     * grid's add entry.
     */
    public List<String> mPicAnnexData = new ArrayList<>();//订单截图
    /**
     * Maps each picked grid item to the URL its upload returned, so deleting that item can also
     * drop its URL. IdentityHashMap compares keys by reference, so two LocalMedia objects with
     * equal content still get separate entries. It is cleared together with mPicAnnexData whenever
     * a new grid selection arrives.
     */
    private final Map<LocalMedia, String> mAnnexUrlMap = new IdentityHashMap<>();
    /**
     * The view fields are filled by ButterKnife.bind in onCreate and reset by unbind in onDestroy.
     * For this reason the reply in getAgreements checks tv_agree_tip for null before touching it.
     */
    @BindView(R.id.et_rights_name)
    public EditText etRightsName;
    @BindView(R.id.et_money)
    public EditText etMoney;
    /**
     * Shows the picked date as yyyy-MM-dd. Its text, not mDate, is what isNotEmpty checks and
     * doSubmit sends as victimPurchaseTime, and initView can fill it directly from saved JSON.
     */
    @BindView(R.id.tv_date) public TextView tv_date;
    @BindView(R.id.cb_agree)
    public CheckBox cb_agree;
    @BindView(R.id.layout_right_tip)
    public RelativeLayout layout_right_tip;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    @BindView(R.id.add_picture_recyclerview)
    public RecyclerView add_picture_recyclerview;
    @BindView(R.id.layout_electronic_invoice)
    public RelativeLayout layout_electronic_invoice;
    @BindView(R.id.iv_electronic_invoice)
    public ImageView iv_electronic_invoice;
    @BindView(R.id.iv_electronic_invoice_delete)
    public ImageView iv_electronic_invoice_delete;
    @BindView(R.id.layout_transaction_snapshot)
    public RelativeLayout layout_transaction_snapshot;
    @BindView(R.id.iv_transaction_snapshot)
    public ImageView iv_transaction_snapshot;
    @BindView(R.id.iv_transaction_snapshot_delete)
    public ImageView iv_transaction_snapshot_delete;
    @BindView(R.id.layout_other01)
    public RelativeLayout layout_other01;
    @BindView(R.id.tv_other_01)
    public ImageView tv_other_01;
    @BindView(R.id.tv_other_01_delete)
    public ImageView tv_other_01_delete;
    @BindView(R.id.layout_other02)
    public RelativeLayout layout_other02;
    @BindView(R.id.tv_other_02)
    public ImageView tv_other_02;
    @BindView(R.id.tv_other_02_delete)
    public ImageView tv_other_02_delete;
    @BindView(R.id.tv_agree_tip)
    public TextView tv_agree_tip;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Case being registered. It is read from the launch extras in init and overridden by initView
     * when a jsonStr extra is present. doSubmit sends it as caseId, and it is passed on to the
     * success screen.
     */
    public String mCaseId;
    /**
     * When true, init or initView disables the submit button. goLogin writes it into the saved
     * JSON, and initView reads it back from there.
     */
    public boolean doesVictim;   //是否已维权（true已维权，false未维权）

    @OnClick(R.id.iv_back)
    public void back(){
        onBackPressed();
    }

    @OnClick(R.id.tv_look)
    public void look(){
        showGuideDialog();
    }

    //查看维权温馨提示
    @OnClick(R.id.tv_remind)
    public void remind(){
        showRemindDialog();
    }

    /**
     * Opens a date picker that starts on today and covers only the two years up to today. Both
     * Calendars are taken at the same moment, and only startDate is moved back by two years. A
     * purchase date in the future or earlier than that cannot be chosen.
     */
    @OnClick(R.id.tv_date)
    public void inputData(){

        //设置正确的日期格式
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //控制起始时间，设置时间范围--相对于当前时间的偏移量，2年。
        startDate.add(Calendar.YEAR, -2);
        // The listener stores the chosen Date in mDate and writes it to tv_date. Month and day are
        // zero padded, so the text is ten characters for any date the picker offers.
        TimePickerBuilder pvTime = new TimePickerBuilder(RightsProtectionRegistrationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDate = date;
                String dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
                tv_date.setText(dateText);
            }
        });
        // setDate opens the wheels on today. setRangDate keeps the selection inside startDate to
        // endDate.
        pvTime.setDate(endDate);//当前时间
        pvTime.setLabel("年","月","日","","","");
        pvTime.setRangDate(startDate,endDate);
        pvTime.build().show();
    }

    /**
     * Last Date chosen in the picker. The value that is submitted comes from tv_date's text
     * instead.
     */
    public Date mDate;

    //添加订单截图
    public List<LocalMedia> mSelectList = new ArrayList<>();

    //电子发票
    @OnClick(R.id.layout_electronic_invoice)
    public void layout_electronic_invoice(){
        // Login is checked before permissions, so a logged-out user is sent to login without
        // seeing a permission prompt.
        if (goLogin()) return;
        // isCheckPermissionAndCamera returns false while it is still asking, so the tap that
        // triggers the prompt does nothing more and the user taps again. The delete icon's
        // visibility marks the slot as filled: if it is visible the tap previews the image, and if
        // it is hidden the tap opens the picker.
        if (isCheckPermissionAndCamera()) {
            //预览图片
            if(iv_electronic_invoice_delete.getVisibility() == View.VISIBLE){
                if(!ListUtils.isEmpty(mElectronicInvoiceSelectList)){
                    String path = mElectronicInvoiceSelectList.get(0).getRealPath();
                    if(!TextUtils.isEmpty(path)){
                        List<String> paths = new ArrayList<>();
                        paths.add(path);
                        // The viewer gets a one-element path list and opens from the delete icon
                        // view. An empty select list or an empty real path makes the tap do
                        // nothing.
                        ImageViewer viewer = ImageViewer.load(paths);
                        viewer.imageLoader(new GlideImageLoader());
                        viewer.theme(R.style.ImageViewerTheme);
                        viewer.start(this, iv_electronic_invoice_delete);
                    }
                }
            }else {
                // Request code 10002 is mapped back to the electronic invoice slot in
                // onActivityResult. 10003 to 10005 are the snapshot and the two "other" slots, and
                // PictureConfig.CHOOSE_REQUEST is the order-screenshot grid.
                choseCameraGallery(mElectronicInvoiceSelectList, 10002);
            }
        }
    }

    //电子发票-删除
    @OnClick(R.id.iv_electronic_invoice_delete)
    public void iv_electronic_invoice_delete(){
        // Both lists are cleared. The old image is then no longer preselected when the picker
        // reopens, and its URL is no longer sent as ticketAttachment.
        mElectronicInvoiceSelectList.clear();
        mPicElectronicInvoiceData.clear();
        //添加+号图片
        Glide.with(this)
                .load(getDrawable(R.mipmap.inq_pic_picture_chose))
                .centerCrop()
                .transform(new GlideRoundTransform(5))
                .into(iv_electronic_invoice);
        // Hiding the icon switches the slot's next tap from preview back to picking.
        iv_electronic_invoice_delete.setVisibility(View.GONE);
    }

    public List<LocalMedia> mElectronicInvoiceSelectList = new ArrayList<>();
    public List<String> mPicElectronicInvoiceData = new ArrayList<>();

    //交易快照
    @OnClick(R.id.layout_transaction_snapshot)
    public void layout_transaction_snapshot(){
        // Same login, permission and preview-or-pick flow as the electronic invoice slot, using
        // request code 10003 and the transaction snapshot lists.
        if (goLogin()) return;
        if (isCheckPermissionAndCamera() && isCheckPermissionAndCamera()) {
            //预览图片
            if(iv_transaction_snapshot_delete.getVisibility() == View.VISIBLE){
                if(!ListUtils.isEmpty(mTransactionSnapshotSelectList)){
                    String path = mTransactionSnapshotSelectList.get(0).getRealPath();
                    if(!TextUtils.isEmpty(path)){
                        List<String> paths = new ArrayList<>();
                        paths.add(path);
                        ImageViewer viewer = ImageViewer.load(paths);
                        viewer.imageLoader(new GlideImageLoader());
                        viewer.theme(R.style.ImageViewerTheme);
                        viewer.start(this, iv_transaction_snapshot_delete);
                    }
                }
            }else {
                choseCameraGallery(mTransactionSnapshotSelectList, 10003);
            }
        }
    }

    //交易快照-删除
    @OnClick(R.id.iv_transaction_snapshot_delete)
    public void iv_transaction_snapshot_delete(){
        // Drops the picked image and its URL, so tradeAttachment is sent without it.
        mTransactionSnapshotSelectList.clear();
        mPicTransactionSnapshotData.clear();
        //添加+号图片
        Glide.with(this)
                .load(getDrawable(R.mipmap.inq_pic_picture_chose))
                .centerCrop()
                .transform(new GlideRoundTransform(5))
                .into(iv_transaction_snapshot);
        iv_transaction_snapshot_delete.setVisibility(View.GONE);
    }

    public List<LocalMedia> mTransactionSnapshotSelectList = new ArrayList<>();
    public List<String> mPicTransactionSnapshotData = new ArrayList<>();

    //其他01
    @OnClick(R.id.layout_other01)
    public void layout_other01(){
        // Same preview-or-pick flow as the invoice slot, using request code 10004 and the first
        // "other" lists.
        if (goLogin()) return;
        if (isCheckPermissionAndCamera() && isCheckPermissionAndCamera()) {
            //预览图片
            if(tv_other_01_delete .getVisibility() == View.VISIBLE){
                if(!ListUtils.isEmpty(mOther01SelectList)){
                    String path = mOther01SelectList.get(0).getRealPath();
                    if(!TextUtils.isEmpty(path)){
                        List<String> paths = new ArrayList<>();
                        paths.add(path);
                        ImageViewer viewer = ImageViewer.load(paths);
                        viewer.imageLoader(new GlideImageLoader());
                        viewer.theme(R.style.ImageViewerTheme);
                        viewer.start(this, tv_other_01_delete);
                    }
                }
            }else {
                choseCameraGallery(mOther01SelectList, 10004);
            }
        }
    }

    //其他01-删除
    @OnClick(R.id.tv_other_01_delete)
    public void tv_other_01_delete(){
        // The URL list cleared here is the first part of otherAttachment in doSubmit.
        mOther01SelectList.clear();
        mPicOther01Data.clear();
        //添加+号图片
        Glide.with(this)
                .load(getDrawable(R.mipmap.inq_pic_picture_chose))
                .centerCrop()
                .transform(new GlideRoundTransform(5))
                .into(tv_other_01);
        tv_other_01_delete.setVisibility(View.GONE);
    }

    public List<LocalMedia> mOther01SelectList = new ArrayList<>();
    public List<String> mPicOther01Data = new ArrayList<>();

    //其他02
    @OnClick(R.id.layout_other02)
    public void layout_other02(){
        // Same preview-or-pick flow as the invoice slot, using request code 10005 and the second
        // "other" lists.
        if (goLogin()) return;
        if (isCheckPermissionAndCamera()) {
            //预览图片
            if(tv_other_02_delete .getVisibility() == View.VISIBLE){
                if(!ListUtils.isEmpty(mOther02SelectList)){
                    String path = mOther02SelectList.get(0).getRealPath();
                    if(!TextUtils.isEmpty(path)){
                        List<String> paths = new ArrayList<>();
                        paths.add(path);
                        ImageViewer viewer = ImageViewer.load(paths);
                        viewer.imageLoader(new GlideImageLoader());
                        viewer.theme(R.style.ImageViewerTheme);
                        viewer.start(this, tv_other_02_delete);
                    }
                }
            }else {
                choseCameraGallery(mOther02SelectList, 10005);
            }
        }
    }

    //其他02-删除
    @OnClick(R.id.tv_other_02_delete)
    public void tv_other_02_delete(){
        // Clears only the second slot. mPicOther01Data is untouched, so otherAttachment still
        // carries the first slot's URL.
        mOther02SelectList.clear();
        mPicOther02Data.clear();
        //添加+号图片
        Glide.with(this)
                .load(getDrawable(R.mipmap.inq_pic_picture_chose))
                .centerCrop()
                .transform(new GlideRoundTransform(5))
                .into(tv_other_02);
        tv_other_02_delete.setVisibility(View.GONE);
    }

    public List<LocalMedia> mOther02SelectList = new ArrayList<>();
    public List<String> mPicOther02Data = new ArrayList<>();

    @OnClick(R.id.tv_submit)
    public void submit(){
        // Form validation runs before the login check, so a logged-out user with an incomplete
        // form sees the field prompts first, and only a complete form leads to goLogin. The
        // sensitive-word check applies to the name field only.
        if(!isNotEmpty()) return;
        if(goLogin()) return;

        if(SensitiveWordsUtils.contains(etRightsName.getText().toString())){
            ToastUtils.showShort(this,getString(R.string.sensitive_words_tip));
            return;
        }
        doSubmit();
    }

    @OnClick(R.id.iv_right_close)
    public void iv_right_close(){
        layout_right_tip.setVisibility(View.GONE);
    }

    /**
     * Saved form state read from the jsonStr extra in initView. It is empty when that extra is
     * missing.
     */
    public String jsonStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is kept because the grid's delete callback builds its new layout manager with
        // it.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_rights_protection_registration);
        // Views have to be bound before init, which reads and writes them. The returned Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Sets up the status bar and title, reads caseId and doesVictim, starts the protocol-label
     * request, and builds the screenshot grid with its add entry. It then lets initView override
     * the values from saved JSON. initView runs after the plain extras are read, so restored
     * values win. getExtras is dereferenced here without a null check.
     */
    public void init(){
        //浸入式状态栏
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.ffffff);
        // The light-status-bar flag gives dark icons over the white bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("维权登记");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        Bundle extra = getIntent().getExtras();
        mCaseId = extra.getString("caseId");
        doesVictim = extra.getBoolean("doesVictim",false);
        //已登记
        if(doesVictim){
            // A registered case keeps the form visible but turns submit into a grey, relabelled,
            // non-clickable button. setClickable(false) comes after ButterKnife.bind, because
            // registering a click listener marks a view clickable.
            ToastUtils.showLong(this,"您已登记过该维权项目信息");
            tv_submit.setBackground(getResources().getDrawable(R.drawable.bg_conner20_f6f6f6));
            tv_submit.setText("已登记");
            tv_submit.setTextColor(getColor(R.color.color_333333));
            tv_submit.setClickable(false);
        }
        // The request is only started here. Its callback later replaces the agreement text on the
        // UI thread.
        getAgreements();
        //订单截图
        inqPicAnnex();
        initView();

        //解决输入小数点后两位问题
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps at most two digits after the decimal point. Example: typing 12.345 gives
                // posDot 2 and length 6, and 6 - 2 = 4 > 3, so the text is cut to substring(0, 5)
                // = 12.34 with the cursor at the end. That setText fires this watcher again, but
                // then 5 - 2 = 3, so nothing changes and there is no loop.
                String temp = charSequence.toString();
                if (temp.contains(".")){
                    int posDot = temp.indexOf(".");
                    if (temp.length() - posDot > 3){
                        etMoney.setText(temp.substring(0,posDot+3));
                        etMoney.setSelection(etMoney.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Refills a form saved by goLogin from the jsonStr extra, using the same five keys goLogin
     * writes. getString and getBoolean throw on a missing key, so a partial JSON stops at that
     * key, and the catch leaves every field set before it in place. Without the extra, the form is
     * left untouched.
     */
    public final void initView() {
        try{
            jsonStr = getIntent().getExtras().getString("jsonStr", "");
            if(!TextUtils.isEmpty(jsonStr)){
                JSONObject jsonObject = new JSONObject(jsonStr);
                mCaseId = jsonObject.getString("caseId");
                doesVictim = jsonObject.getBoolean("doesVictim");
                String rightName = jsonObject.getString("rightName");
                String rightDate = jsonObject.getString("rightDate");
                String rightMoney = jsonObject.getString("rightMoney");
                etRightsName.setText(rightName);
                tv_date.setText(rightDate);
                etMoney.setText(rightMoney);
                //已登记
                if(doesVictim){
                    // Same disabled-submit state as in init, applied when the saved JSON marks the
                    // case as registered.
                    ToastUtils.showLong(this,"您已登记过该维权项目信息");
                    tv_submit.setBackground(getResources().getDrawable(R.drawable.bg_conner20_f6f6f6));
                    tv_submit.setText("已登记");
                    tv_submit.setTextColor(getColor(R.color.color_333333));
                    tv_submit.setClickable(false);
                }
            }
        }catch (JSONException jsonException){
            jsonException.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //维权指南
    public final void showGuideDialog() {
        // Builds a new bottom-sheet Dialog from layout_rights_guide on every call. It closes
        // through its close icon, a tap outside, or back.
        Dialog mGuideDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_rights_guide,
                null);
        mGuideDialog.setContentView(inflate);

        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            mGuideDialog.dismiss();
        });

        Window dialogWindow=mGuideDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //清除内边距
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        // Zero decor padding together with MATCH_PARENT width lets the sheet span the full screen
        // width. WRAP_CONTENT height sizes it to its layout.
        lp = dialogWindow.getAttributes();
        //设置窗口高度为包裹内容
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        mGuideDialog.setCanceledOnTouchOutside(true);//相应用户操作
        mGuideDialog.setCancelable(true);
        mGuideDialog.show();//显示对话框
    }

    //维权温馨提示
    public final void showRemindDialog() {
        // Same bottom-sheet setup as showGuideDialog, using layout_rights_remind.
        Dialog mRemindDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_rights_remind,
                null);
        mRemindDialog.setContentView(inflate);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            mRemindDialog.dismiss();
        });
        Window dialogWindow=mRemindDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //清除内边距
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        lp = dialogWindow.getAttributes();
        //设置窗口高度为包裹内容
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mRemindDialog.setCanceledOnTouchOutside(true);//相应用户操作
        mRemindDialog.setCancelable(true);
        mRemindDialog.show();//显示对话框
    }

    //填写提示
    public final boolean isNotEmpty(){
        // Checks run in a fixed order and stop at the first failure, so only one toast shows:
        // name, date, amount, order screenshots, then the agreement box. Name and amount are
        // trimmed, so spaces alone count as empty.
        if(TextUtils.isEmpty(etRightsName.getText().toString().trim())){
            ToastUtils.showShort(this,"请输入您的姓名");
            return false;
        }
        if(TextUtils.isEmpty(tv_date.getText().toString().trim())){
            ToastUtils.showShort(this,"请选择购买日期");
            return false;
        }
        if(TextUtils.isEmpty(etMoney.getText().toString().trim())){
            ToastUtils.showShort(this,"请输入您购买商品的金额");
            return false;
        }
        // When logged in, at least one upload must have returned a URL, so a screenshot that is
        // still uploading or whose upload failed does not count. Example: one image picked and
        // uploaded gives mSelectList size 2 (the image plus the add entry) and mPicAnnexData size
        // 1, which passes.
        if(GlobalVar.isLogin){
            if(ListUtils.isEmpty(mPicAnnexData) || ListUtils.isEmpty(mSelectList)){
                ToastUtils.showShort(this,"请上传订单截图");
                return false;
            }
        }else{
            // When logged out, size 1 means the grid holds only its add entry, so no image has
            // been picked. Uploaded URLs are not checked on this path.
            if(mSelectList.size() == 1){
                ToastUtils.showShort(this,"请上传订单截图");
                return false;
            }
        }
        if(!cb_agree.isChecked()){
            ToastUtils.showShort(this,"请阅读并同意《集体维权服务协议》");
            return false;
        }
        return true;
    }

    //注册提交
    public void doSubmit() {
        // The second "other" slot is sent together with the first under otherAttachment. The merge
        // is done in a new list, so mPicOther01Data keeps only the first slot's URLs.
        List<String> otherAttachment = new ArrayList<>(mPicOther01Data);
        otherAttachment.addAll(mPicOther02Data);
        // The loading dialog shown here is dismissed in both network callbacks.
        Utils.showDialog(this);
        // The keys are the request's field names. The four attachment keys carry URL lists, and
        // the name, fee and time are the trimmed form text. The fee is sent as text, for example
        // 12.34, not as a number.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("caseId",mCaseId);
        object.put("orderAttachment",mPicAnnexData);
        object.put("otherAttachment",otherAttachment);
        object.put("ticketAttachment", mPicElectronicInvoiceData);
        object.put("tradeAttachment",mPicTransactionSnapshotData);
        object.put("victimName",etRightsName.getText().toString().trim());
        object.put("victimPurchaseFee",etMoney.getText().toString().trim());
        object.put("victimPurchaseTime",tv_date.getText().toString().trim());

        // The fastjson object is a Map, so Gson writes it as a plain JSON object. JSON is the
        // media type given to RequestBody.create.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(object));
        // The Authorization header is the bearer prefix joined to the stored login token. This
        // relies on goLogin having passed in submit.
        Request mRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+ GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Client-Type", "0")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .url("https://www.service-host.example/api/alltest/case/user/victim")
                .post(body)
                .build();
        Call mcall = JCBApplication.client.newCall(mRequest);
        // enqueue runs the call off the main thread, and OkHttp delivers both callbacks off it
        // too, so UI work is posted with runOnUiThread. On failure only the dialog is dismissed
        // and no message is shown.
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                // Only HTTP 2xx responses are parsed, and other responses are closed without a
                // message. The body is read here, before switching threads, because string()
                // performs I/O and an OkHttp body can be read only once.
                if(response.isSuccessful()) {
                    final String result = response.body().string();
                    if(isFinishing()){
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A body that is not JSON, or that lacks code or msg, falls into the
                            // empty catch and nothing is shown.
                            try{
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // A code of 200 in the body means the registration was accepted.
                                // Event 1011 is posted at once to EventBus subscribers, the
                                // success screen opens after 1000 ms with the same caseId, and
                                // this activity then finishes. Any other code shows the server's
                                // msg.
                                if(code == 200) {
                                    EventBus.getDefault().post(new CommonEvent(1011, ""));
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("caseId", mCaseId);
                                            RightsProtectionRegistrationSuccessActivity.openActivity(RightsProtectionRegistrationActivity.this, bundle);
                                            finish();
                                        }
                                    }, 1000);
                                }else{
                                    ToastUtils.showShort(RightsProtectionRegistrationActivity.this,msg);
                                }
                            }catch (Exception e){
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
     * 系统字典-获取下拉列表-协议
     */
    public void getAgreements(){
        Utils.showDialog(this);
        // paramsMap is a field reused across requests, so it is cleared before the single dictType
        // entry is added.
        paramsMap.clear();
        paramsMap.put("dictType", "sys_protocol");
        OkHttpManager.getInstance().post("https://www.service-host.example/api/system/pub/dict/list", paramsMap, new JsonHttpCallback<AgreementBean>(AgreementBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorLog = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(AgreementBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Only code 200 with non-null data changes the label, and any other code shows the
                // server's msg. The update is dropped if the screen is finishing or its views were
                // already unbound.
                if(result.getCode() == 200){
                    if(result.getData() != null){
                        if(isFinishing()){
                            return;
                        }
                        if(null == tv_agree_tip){
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    List<AgreementBean.AgreementDataBean> data = result.getData();
                                    if (!ListUtils.isEmpty(data)) {
                                        // Scans for the entry whose value parses to 4. A
                                        // non-numeric value throws, and the empty catch ends the
                                        // scan, so later entries are not checked. If several
                                        // entries have value 4, the last one sets the text.
                                        for(int i = 0; i < data.size(); i++){
                                            String dictValue = data.get(i).getValue();
                                            if(!TextUtils.isEmpty(dictValue)){
                                                int value = Integer.parseInt(dictValue);
                                                if(value == 4){
                                                    String label = data.get(i).getLabel();
                                                    // Fallback title used when the matching entry has no
                                                    // label.
                                                    if (TextUtils.isEmpty(label)) {
                                                        label = "集体维权服务协议";
                                                    }
                                                    tv_agree_tip.setMovementMethod(LinkMovementMethod.getInstance());//必须添加才行
                                                    tv_agree_tip.setHighlightColor(Color.TRANSPARENT);//去除触摸点击后的背景
                                                    // Example with the fallback label: the text becomes
                                                    // 我已阅读并同意《集体维权服务协议》. smallLeft is 7, the length of
                                                    // the seven-character lead, so the clickable span
                                                    // runs from index 7 to the end and covers the title
                                                    // with both brackets.
                                                    String labelTxt = "我已阅读并同意《" + label + "》";
                                                    int smallLeft = labelTxt.indexOf("《");
                                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(labelTxt);
                                                    String finalLabel = label;
                                                    spannableStringBuilder.setSpan(new ClickableSpan() {
                                                        // Tapping the title opens WebViewDetailActivity with
                                                        // type 4, the same dictionary value matched above,
                                                        // and the label as its title.
                                                        @Override
                                                        public void onClick(View view) {
                                                            //详情
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("type", "4");
                                                            bundle.putString("title", finalLabel);
                                                            //1不展示首页搜索和用户图标
                                                            bundle.putString("flag", "1");
                                                            WebViewDetailActivity.openActivity(RightsProtectionRegistrationActivity.this, bundle);
                                                        }
                                                        @Override
                                                        public void updateDrawState(TextPaint ds) {
                                                            // super applies the default link colour and
                                                            // underline first, and the lines below override both
                                                            // and add a white background. This runs every time
                                                            // the span is drawn.
                                                            super.updateDrawState(ds);
                                                            ds.setColor(getResources().getColor(R.color.color_FC6821));
                                                            ds.setUnderlineText(false); // 取消下划线
                                                            ds.bgColor = Color.WHITE; //设置BackgroundColor
                                                        }
                                                    }, smallLeft, labelTxt.length(), 0);

                                                    tv_agree_tip.setText(spannableStringBuilder);
                                                }
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                }
                            }
                        });
                    }
                }else{
                    ToastUtils.showShort(RightsProtectionRegistrationActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Routes picker results by request code. A cancelled picker, with resultCode not RESULT_OK,
     * leaves every list and view as it was. Each branch replaces its LocalMedia list with the
     * picker's result and starts an upload, and the URL is stored only when the upload succeeds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    try {
                        // A new grid selection replaces the old one completely. URLs and the URL
                        // map are cleared, and mSelectList becomes the picker's list, which holds
                        // no add entry until inqPicAnnex appends one.
                        mPicAnnexData.clear();
                        mAnnexUrlMap.clear();
                        mSelectList = PictureSelector.obtainSelectorList(data);
                        if (mSelectList != null && mSelectList.size() > 0) {
                            for (int i = 0; i < mSelectList.size(); i++) {
                                LocalMedia media = mSelectList.get(i);
                                String path = media.getRealPath();
                                //上传图片到OSS
                                Utils.showDialog(RightsProtectionRegistrationActivity.this);
                                // showDialog is called once per image, and each upload callback
                                // calls dismissDialog once. media is captured per iteration, so
                                // each success maps its own LocalMedia to its URL, whatever order
                                // the uploads finish in.
                                OssFileUpUtil.fileUpload(this, "delivery", Uri.fromFile(new File(path)), new OssFileUpListener() {
                                    @Override
                                    public void onUpSuccess(String url) {
                                        String u = "onUpSuccess: " + url;
                                        Utils.dismissDialog();
                                        mPicAnnexData.add(url);
                                        mAnnexUrlMap.put(media, url);
                                    }

                                    @Override
                                    public void onUpFail() {
                                        Utils.dismissDialog();
                                        ToastUtil.toastShortMessage("上传图片失败");
                                    }
                                });
                            }
                            // Runs right after the uploads start, not after they finish, so the
                            // grid shows the images while their URLs may still be arriving. It
                            // appends the add entry and sets a new adapter.
                            inqPicAnnex();
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 10002:
                    //电子发票
                    try {
                        // The picker allows one image, so index 0 is the only entry. An empty or
                        // missing result throws, and the empty catch leaves the preview and delete
                        // icon as they were.
                        mElectronicInvoiceSelectList = PictureSelector.obtainSelectorList(data);
                        String path = mElectronicInvoiceSelectList.get(0).getRealPath();
                        Uri fileUri = Uri.fromFile(new File(path));
                        // The preview shows at once from the local path. The URL reaches
                        // mPicElectronicInvoiceData only once the upload succeeds, and only then
                        // is it part of ticketAttachment.
                        Glide.with(this)
                                .load(path)
                                .centerCrop()
                                .transform(new GlideRoundTransform(5))
                                .into(iv_electronic_invoice);
                        iv_electronic_invoice_delete.setVisibility(View.VISIBLE);
                        //上传图片到OSS
                        Utils.showDialog(RightsProtectionRegistrationActivity.this);
                        OssFileUpUtil.fileUpload(this, "delivery", fileUri, new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String url) {
                                Utils.dismissDialog();
                                mPicElectronicInvoiceData.add(url);
                            }
                            @Override
                            public void onUpFail() {
                                Utils.dismissDialog();
                                ToastUtil.toastShortMessage("上传图片失败");
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 10003:
                    //交易快照
                    try {
                        // Same steps as the invoice branch, showing the image in the snapshot slot
                        // and feeding mPicTransactionSnapshotData.
                        mTransactionSnapshotSelectList = PictureSelector.obtainSelectorList(data);
                        String path = mTransactionSnapshotSelectList.get(0).getRealPath();
                        Uri fileUri = Uri.fromFile(new File(path));
                        Glide.with(this)
                                .load(path)
                                .centerCrop()
                                .transform(new GlideRoundTransform(5))
                                .into(iv_transaction_snapshot);
                        iv_transaction_snapshot_delete.setVisibility(View.VISIBLE);
                        //上传图片到OSS
                        Utils.showDialog(RightsProtectionRegistrationActivity.this);
                        OssFileUpUtil.fileUpload(this, "delivery", fileUri, new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String url) {
                                Utils.dismissDialog();
                                mPicTransactionSnapshotData.add(url);
                            }
                            @Override
                            public void onUpFail() {
                                Utils.dismissDialog();
                                ToastUtil.toastShortMessage("上传图片失败");
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 10004:
                    //其他01
                    try {
                        // Same steps as the invoice branch, feeding mPicOther01Data, the first
                        // part of otherAttachment.
                        mOther01SelectList = PictureSelector.obtainSelectorList(data);
                        String path = mOther01SelectList.get(0).getRealPath();
                        Uri fileUri = Uri.fromFile(new File(path));
                        Glide.with(this)
                                .load(path)
                                .centerCrop()
                                .transform(new GlideRoundTransform(5))
                                .into(tv_other_01);
                        tv_other_01_delete.setVisibility(View.VISIBLE);
                        //上传图片到OSS
                        Utils.showDialog(RightsProtectionRegistrationActivity.this);
                        OssFileUpUtil.fileUpload(this, "delivery", fileUri, new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String url) {
                                Utils.dismissDialog();
                                mPicOther01Data.add(url);
                            }
                            @Override
                            public void onUpFail() {
                                Utils.dismissDialog();
                                ToastUtil.toastShortMessage("上传图片失败");
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 10005:
                    //其他02
                    try {
                        // Same steps as the invoice branch, feeding mPicOther02Data, which
                        // doSubmit appends after the first slot's URLs.
                        mOther02SelectList = PictureSelector.obtainSelectorList(data);
                        String path = mOther02SelectList.get(0).getRealPath();
                        Uri fileUri = Uri.fromFile(new File(path));
                        Glide.with(this)
                                .load(path)
                                .centerCrop()
                                .transform(new GlideRoundTransform(5))
                                .into(tv_other_02);
                        tv_other_02_delete.setVisibility(View.VISIBLE);
                        //上传图片到OSS
                        Utils.showDialog(RightsProtectionRegistrationActivity.this);
                        OssFileUpUtil.fileUpload(this, "delivery", fileUri, new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String url) {
                                Utils.dismissDialog();
                                mPicOther02Data.add(url);
                            }
                            @Override
                            public void onUpFail() {
                                Utils.dismissDialog();
                                ToastUtil.toastShortMessage("上传图片失败");
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    /**
     * Opens an image-only gallery for a single-image slot, and its result returns to
     * onActivityResult under the given request code. The copy lets entries whose real path starts
     * with https be removed without touching the caller's list, and the remaining entries are
     * preselected. Any exception, such as a null real path, is swallowed and the picker does not
     * open.
     */
    public void choseCameraGallery(List<LocalMedia> selectData, int requestCode) {
        String dirPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_APP/photo/";
        try {
            List<LocalMedia> newSelectData = new ArrayList<>();
            newSelectData.addAll(selectData);
            for(int i = 0; i< newSelectData.size(); i++){
                if(newSelectData.get(i).getRealPath().startsWith("https")){
                    newSelectData.remove(i);
                }
            }
            PictureSelectionModel model = PictureSelector.create(this).
                    openGallery(SelectMimeType.ofImage());
            model.setMaxSelectNum(1);
            model.setImageSpanCount(3);
            model.setSelectedData(newSelectData);
            model.setImageEngine(GlideEngine.createGlideEngine());
            model.forResult(requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * Same as choseCameraGallery but allows three images, for the order-screenshot grid. The
     * grid's add entry has an https path, so it is filtered out and only real picks are
     * preselected. The new result then replaces mSelectList in onActivityResult.
     */
    public void choseCameraMoreGallery(List<LocalMedia> selectData, int requestCode) {
        String dirPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_APP/photo/";
        try {
            List<LocalMedia> newSelectData = new ArrayList<>();
            newSelectData.addAll(selectData);
            for(int i = 0; i< newSelectData.size(); i++){
                if(newSelectData.get(i).getRealPath().startsWith("https")){
                    newSelectData.remove(i);
                }
            }
            PictureSelectionModel model = PictureSelector.create(this).
                    openGallery(SelectMimeType.ofImage());
            model.setMaxSelectNum(3);
            model.setImageSpanCount(3);
            model.setSelectedData(newSelectData);
            model.setImageEngine(GlideEngine.createGlideEngine());
            model.forResult(requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * 选择订单截图
     */
    public void inqPicAnnex() {

        // Appends the entry that PicAddAdapter is given as the last item of the grid. The rest of
        // the class counts on it always being there: mSelectList.size() == 1 means nothing has
        // been picked, and size() < 4 allows up to three real images. Each call appends another
        // copy, so the list must be rebuilt first, as the CHOOSE_REQUEST result does.
        mSelectList.add(Utils.parseLocalMedia("https://pic.service-host.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg", "image/jpeg"));
        // A new adapter and layout manager are created on each call, bound to the list object
        // mSelectList refers to right now.
        mAnnexAdapter = new PicAddAdapter(this, mSelectList);
        mManage = new MyGridLayoutManager(this, 3);
        add_picture_recyclerview.setLayoutManager(mManage);
        add_picture_recyclerview.setAdapter(mAnnexAdapter);
        mAnnexAdapter.setOnItemClickListener(new PicAddAdapter.onRecycleViewItemClick() {

            //快速点击
            @Override
            public void onItemClick(View view, int postion) {

            }

            //添加图片
            @Override
            public void onPicAddClick(View view, int i) {
                // goLogin returns before any permission prompt when the user is logged out.
                if(goLogin()) return;
                if (isCheckPermissionAndCamera() && mSelectList.size() < 4) {
                    choseCameraMoreGallery(mSelectList, PictureConfig.CHOOSE_REQUEST);
                }
            }

            //预览图片
            @Override
            public void onPicLookClick(View view, int i) {
                // Previews only the tapped item's real path. Previews are gated by goLogin as
                // well.
                if(goLogin()) return;
                List<String> paths = new ArrayList<>();
                paths.add(mSelectList.get(i).getRealPath());
                ImageViewer viewer = ImageViewer.load(paths);
                viewer.imageLoader(new GlideImageLoader());
                viewer.theme(R.style.ImageViewerTheme);
                viewer.start(RightsProtectionRegistrationActivity.this, view);
            }

            //删除图片
            @Override
            public void onPicDeleteClick(View view, int i) {
                try {
                    if (mSelectList != null && mSelectList.size() > 0) {
                        // Removes the picked image at index i and the uploaded URL recorded for
                        // that same image.
                        LocalMedia removed = mSelectList.remove(i);
                        String removedUrl = mAnnexUrlMap.remove(removed);
                        // removedUrl is null when that image's upload failed or is still running,
                        // and then no URL is removed.
                        if (removedUrl != null) {
                            mPicAnnexData.remove(removedUrl);
                        }
                        // notifyItemRangeChanged refreshes the positions after i, so later taps
                        // pass the shifted indexes. The layout manager is replaced below, built
                        // with instance.
                        mAnnexAdapter.notifyItemRemoved(i);
                        mAnnexAdapter.notifyItemRangeChanged(i, mSelectList.size());
                    }
                    mManage = new MyGridLayoutManager(instance, 3);
                    add_picture_recyclerview.setLayoutManager(mManage);
                } catch (Exception e) {
                }
            }
        });
    }

    //解决editText和键盘的问题
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the focused EditText, the keyboard is hidden and focus is
        // cleared, then the event is dispatched normally so the tapped view still receives it.
        // Other actions go to the window and then to onTouchEvent, the path
        // Activity.dispatchTouchEvent itself takes for them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                v.clearFocus();
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when an EditText has focus and the touch falls outside its window bounds. The
     * bounds use strict comparisons, so a touch exactly on an edge counts as outside. Example: at
     * (40, 300) with size 600x120 it spans x 40 to 640 and y 300 to 420, so a touch at (100, 350)
     * keeps the keyboard and one at (100, 500) hides it. It returns false for null or non-EditText
     * focus.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding, which resets the bound view fields. Replies that
        // arrive later have to tolerate that.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * 权限申请
     */
    public final boolean isCheckPermissionAndCamera() {
        // Returns true when the camera is granted and, below Android 10 (API 29, Q), storage write
        // is granted too; from Q on, storage is not needed. Otherwise it asks for the camera with
        // code 18 and returns false, so the caller's action is skipped on this tap.
        int cameraPermissionState = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
        int storagePermissionState = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 未授权
        if (cameraPermissionState != PackageManager.PERMISSION_GRANTED
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && storagePermissionState != PackageManager.PERMISSION_GRANTED)) {
            //首次申请相机权限时展示使用说明
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera") && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after a permanent denial. The isRequestCamera flag, which the result handler
                // sets on denial, decides whether the explanation bar shows. LENGTH_INDEFINITE
                // keeps the bar up until the result handler dismisses it.
                snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                showRightTip_2(snackbar, "相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
            }
            // Only CAMERA is asked for here, even when storage is what is missing. The storage
            // request follows from the code 18 result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},18);
            return false;
        }else {
            //已授权
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",false);
            // Both flags were reset just above, so if a permission is later revoked, the
            // explanation bars can show again.
            return true;
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 18 is the camera answer. The camera bar is dismissed, and a storage bar may
            // replace it under the same rule with the isRequestWriteExternalStorage flag. The
            // camera flag is updated and a toast shows on denial. Storage write and read are then
            // requested with code 19, whatever the camera answer was.
            case 18:
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                //首次申请存储权限时展示使用说明
                if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage") && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能");
                }

                // On devices whose manufacturer string matches, any camera denial sets the flag.
                // On other devices it is set only when the denial still allows a rationale.
                if(Build.MANUFACTURER.equalsIgnoreCase("huawei")){
                    if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        //用户选择了拒绝并不再提示
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",true);

                    }
                }else{
                    if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
                        //用户选择了拒绝并不再提示
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera",true);

                    }
                }

                // An empty grantResults is handled like a denial and shows the toast.
                if (grantResults.length>0  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }else {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");

                }
                //申请存储权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                break;
            // Code 19 is the storage answer. grantResults[0] belongs to WRITE_EXTERNAL_STORAGE,
            // the first permission in the request, so only that entry decides the flag and the
            // toast.
            case 19:
                if(Build.MANUFACTURER.equalsIgnoreCase("huawei")){
                    if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        //用户选择了拒绝并不再提示
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",true);
                    }
                }else{
                    if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //用户选择了拒绝并不再提示
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage",true);
                    }
                }
                if (snackbar != null) {
                    snackbar.dismiss();

                }

                if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }else {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");

                }
                break;
        }
    }

    //展示Snackbar提示
    private void showRightTip_2(Snackbar snackbar, String descrp) {
        // Restyles the Snackbar with my_snackbar. The default text is made invisible and the
        // background transparent, and the custom view is inserted at index 0.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(getColor(R.color.transparent));
        View custom = View.inflate(this, R.layout.my_snackbar, null);
        TextView contentTextView = custom.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(descrp);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.color_333333));
        // Colours the first 8 characters, which is the title line in both callers' texts, for
        // example 相机权限使用说明 before the line break. descrp needs at least 8 characters, or setSpan
        // throws.
        spannableString.setSpan(foregroundColorSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.setText(spannableString);

        snackbarLayout.addView(custom, 0);
        // Width is the screen width minus 15 dp and the height comes from the snackbar view. The
        // bar is placed at the top centre, 50 dp down.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15),
                snackbar.getView().getLayoutParams().height);

        params.gravity = Gravity.TOP | Gravity.CENTER;
        params.topMargin = ScreenUtil.dip2px(50) ;
        snackbarLayout.setLayoutParams(params);

        snackbar.show();
    }

    //登录
    public final boolean goLogin(){
        // When logged out, it starts login and returns true, and every caller returns at once.
        // Before that, it saves caseId, doesVictim and the three trimmed text fields as JSON under
        // the keys initView reads, prefixed with rightRegistration; picked images are not
        // included. When logged in, it returns false and does nothing else.
        if (!GlobalVar.isLogin) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("caseId",mCaseId);
                jsonObject.put("doesVictim",doesVictim);
                jsonObject.put("rightName",etRightsName.getText().toString().trim());
                jsonObject.put("rightDate", tv_date.getText().toString().trim());
                jsonObject.put("rightMoney",etMoney.getText().toString().trim());
            }catch (JSONException e){
                e.printStackTrace();
            }
            String params = jsonObject.toString();
            oneKeyLoginUtil.oneKeyLogin("rightRegistration" + params);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page start here and page end in onStop use the same page name, so each visible period is
        // recorded as one pair.
        StatService.onPageStart(this, "立即维权登记页");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "立即维权登记页");
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, RightsProtectionRegistrationActivity.class);
        // The empty-key extra makes getExtras non-null for init. caseId then reads as null and
        // doesVictim as false.
        intent.putExtra("","");
        context.startActivity(intent);
    }

    /**
     * The bundle carries caseId and doesVictim, or jsonStr to refill a saved form.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RightsProtectionRegistrationActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
