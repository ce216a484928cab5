/*
 * Shows the detail of one published product sampling result, picked by the "detailId" extra, and
 * lets a logged-in user follow it, start a rights claim or share it. onCreate binds the views and
 * calls init, which builds the share paths from detailId and calls setProtectionDetail. That
 * request's response fills the screen and stores mRightsData, which the later click handlers, the
 * share dialog and the poster all read. Following goes through doAttention, which sends the
 * request and reverts the checkbox if the network call fails. Sharing as a poster first checks
 * permissions, then setOrCode fetches a Base64 QR image and showPostDialog lays it out for saving.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.SelfProtectionRightsBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.utils.WxShareUtils;
import com.selrazo.app.view.GlideRoundTransform;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.Base64;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维权详情
 */
public class SelfProtectionRightsActivity extends BaseActivity {

    @BindView(R.id.tv_specification_mode)
    public TextView tv_specification_mode;
    //生产日期
    @BindView(R.id.tv_production_date)
    public TextView tv_production_date;
    //抽检平台
    @BindView(R.id.tv_spot_check_platforms)
    public TextView tv_spot_check_platforms;
    //网店名称
    @BindView(R.id.tv_online_store_name)
    public TextView tv_online_store_name;
    //出版/发布机构
    @BindView(R.id.tv_publishing_agency)
    public TextView tv_publishing_agency;
    //公示编号
    @BindView(R.id.tv_publication_number)
    public TextView tv_publication_number;
    //公示时间
    @BindView(R.id.tv_publication_time)
    public TextView tv_publication_time;
    //官方来源
    @BindView(R.id.tv_official_source_website)
    public TextView tv_official_source_website;
    //检测结果提示
    @BindView(R.id.tv_test_result_tip)
    public TextView tv_test_result_tip;
    //产品名称
    @BindView(R.id.tv_no_transferring_name)
    public TextView tv_no_transferring_name;
    //产品品牌
    @BindView(R.id.tv_product_brand)
    public TextView tv_product_brand;
    //企业名称
    @BindView(R.id.tv_enterprise_name)
    public TextView tv_enterprise_name;
    //不合格项目及危害
    @BindView(R.id.tv_unqualified_projects_harmful)
    public TextView tv_unqualified_projects_harmful;
    //发布机构
    @BindView(R.id.tv_publishing_agency_name)
    public TextView tv_publishing_agency_name;
    //关注
    @BindView(R.id.cb_attention)
    public CheckBox cb_attention;

    /**
     * Product photo, loaded by Glide from the detail response with a placeholder shown until it
     * arrives.
     */
    @BindView(R.id.tv_product_pic)
    public ImageView tv_product_pic;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Dismissible tip bar; iv_right_close only hides it, so it stays hidden until the activity is
     * recreated.
     */
    @BindView(R.id.layout_right_tip)
    public LinearLayout layout_right_tip;
    /**
     * Table that receives one inflated row per tested item; rows are appended and never cleared
     * here.
     */
    @BindView(R.id.layout_test_result)
    public TableLayout layout_test_result;

    /**
     * Id of the record shown, read from the launching intent; it stays null when the activity
     * starts without extras.
     */
    public String detailId;
    /**
     * Web page address copied to the clipboard by the "copy link" share option; built once in init
     * from detailId.
     */
    public String mShareUrl = "";
    /**
     * Mini-program page path passed to the WeChat share; it uses the same path that setOrCode
     * sends for the QR code.
     */
    public String mShareMiniProgramUrl;
    /**
     * Detail payload from setProtectionDetail; stays null until that response succeeds, so
     * handlers that read it check for null first.
     */
    public SelfProtectionRightsBean.SelfProtectionRightsDataBean mRightsData;
    public boolean isShare = false;
    /**
     * Bottom share sheet, rebuilt on each showShareDialog call and dismissed by each of its
     * options.
     */
    public Dialog mShareDialog;

    /**
     * Poster dialog holding the QR bitmap; rebuilt on each successful setOrCode response.
     */
    public Dialog mPostDialog;

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_to_right)
    public void tv_to_right() {
        // goLogin starts the login flow and returns true for a guest, so guests never reach the
        // claim screen.
        if (goLogin()) return;
        // Until the detail response has arrived there is no product name to pass on.
        if (mRightsData == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        bundle.putString("productName", mRightsData.getProductName());
        // The claim screen gets the same id plus the product name taken from the loaded detail.
        ProtectMyRightsDetailActivity.openActivity(this, bundle);
    }

    @OnClick(R.id.tv_to_share)
    public void tv_to_share() {
        if (goLogin()) return;
        // Only the login check guards this; the share options check mRightsData themselves where
        // they need it.
        showShareDialog();
    }

    @OnClick(R.id.iv_right_close)
    public void iv_right_close() {
        layout_right_tip.setVisibility(View.GONE);
    }

    /**
     * Top-of-screen permission explanation; kept in a field so onRequestPermissionsResult can
     * dismiss it once the system prompt returns.
     */
    public Snackbar snackbar;

    @OnClick(R.id.jumpHome)
    public void jumpHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards every activity in the task, so Back from the home
        // screen does not come back here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.tv_official_source_website)
    public void clickWebsite() {
        if (mRightsData == null) return;
        // Opens the official source address from the detail in whatever app handles ACTION_VIEW
        // for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mRightsData.getOfficialUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers itself on the application before inflating; ButterKnife.bind must
        // run after setContentView so the @BindView fields resolve.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_self_protection_rights);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        //状态栏管理
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        // Content is laid out under the status bar; the white status bar and the light-status flag
        // below make its icons dark so they stay visible.
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        try {
            // getExtras() returns null when the activity was started without a bundle; the catch
            // swallows that and detailId stays null.
            detailId = getIntent().getExtras().getString("detailId");
        } catch (Exception e) {

        }
        tv_title.setText("详情");
        tv_title.setTypeface(null, Typeface.BOLD);
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        // With a null detailId, string concatenation yields "...?id=null", so both share targets
        // still get built.
        mShareUrl = "https://www.host.example/m1/pages/selfRightsProtection/selfRightsProtection?id=" + detailId;
        mShareMiniProgramUrl = "/pages/selfRightsProtection/selfRightsProtection?id=" + detailId;
        // The CheckBox has already flipped its checked state when this listener runs, so the
        // branches below read the state the user just chose.
        cb_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goLogin()) return;
                if (!GlobalVar.isLogin) {
                    cb_attention.setChecked(!cb_attention.isChecked());
                }
                // Both branches swap the top icon to match the new state and then call
                // doAttention; the server call itself carries only the id.
                if (cb_attention.isChecked()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_attention);
                    cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    doAttention();
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_un_attention);
                    cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    doAttention();
                }
            }
        });
        // Loading the detail is the last step of init, after every view it writes to has been
        // bound and set up.
        setProtectionDetail();
    }


    public void setProtectionDetail() {
        // Shows the shared loading dialog; each callback path below dismisses it before doing
        // anything else.
        Utils.showDialog(this);
        // paramsMap is shared with setOrCode and doAttention, so it is cleared first to drop their
        // keys.
        paramsMap.clear();
        paramsMap.put("id", detailId);
        OkHttpManager.getInstance().get("https://www.host.example/api/alltest/pub/data/info", paramsMap, new JsonHttpCallback<SelfProtectionRightsBean>(SelfProtectionRightsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                // On a network failure the screen keeps its empty fields and mRightsData stays
                // null.
                Utils.dismissDialog();
            }

            @Override
            public void onHttpResponse(final SelfProtectionRightsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result != null) {
                    try {
                        final int code = result.getCode();
                        String msg = result.getMsg();
                        if (code == 200) {
                            // The response may arrive after the user has left, so a finishing
                            // activity is not touched.
                            if (SelfProtectionRightsActivity.this.isFinishing()) {
                                return;
                            }
                            // A null bound view means the views are no longer usable, for example
                            // after onDestroy unbinds them.
                            if (tv_publishing_agency_name == null) {
                                return;
                            }
                            // The UI writes are posted to the main thread because views must only
                            // be changed there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //基本信息
                                    mRightsData = result.getData();
                                    tv_publishing_agency_name.setText(mRightsData.getPublishSource());
                                    tv_no_transferring_name.setText(mRightsData.getProductName());
                                    tv_product_brand.setText(mRightsData.getTrademarkBrand());
                                    tv_specification_mode.setText(mRightsData.getSpecifications());
                                    tv_production_date.setText(mRightsData.getManufactureDate());
                                    tv_spot_check_platforms.setText(mRightsData.getOnlineRetailer());
                                    tv_online_store_name.setText(mRightsData.getStoreName());
                                    // The warning icon is added only when there is both an
                                    // enterprise name and a remark to show for it.
                                    if (!TextUtils.isEmpty(mRightsData.getOrgName()) && !TextUtils.isEmpty(mRightsData.getOrgNameRemarks())) {
                                        // Three trailing spaces give room for the icon; for a name
                                        // "ABC" the string has length 6 and both spans cover
                                        // [4,5), the middle space.
                                        SpannableString spannableString = new SpannableString(mRightsData.getOrgName() + "   ");
                                        //创建图片ImageSpan
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_error_warning_fill);
                                        // Fixes the icon at 40 by 40 pixels; an ImageSpan needs
                                        // explicit bounds to draw.
                                        drawable.setBounds(0, 0, 40, 40);
                                        spannableString.setSpan(new ImageSpan(drawable), spannableString.length() - 2, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // The clickable span sits over the same single character
                                        // as the image, so tapping the icon opens the remark
                                        // dialog.
                                        spannableString.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View view) {
                                                showProductTipDialog(mRightsData.getOrgNameRemarks());
                                            }

                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                // Turns off the underline ClickableSpan draws by
                                                // default, so only the icon marks the link.
                                                ds.setUnderlineText(false);
                                            }
                                        }, spannableString.length() - 2, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        // ClickableSpan only receives taps when the TextView uses
                                        // LinkMovementMethod.
                                        tv_enterprise_name.setMovementMethod(LinkMovementMethod.getInstance());
                                        // A highlight colour of 0 is transparent, so the tapped
                                        // icon shows no colour block.
                                        tv_enterprise_name.setHighlightColor(0);
                                        tv_enterprise_name.setText(spannableString);
                                    } else {
                                        tv_enterprise_name.setText(mRightsData.getOrgName());
                                    }
                                    Glide.with(SelfProtectionRightsActivity.this).load(mRightsData.getProductImage())
                                            .placeholder(R.mipmap.iv_my_launch_default)
                                            .into(tv_product_pic);
                                    //检测结论
                                    if (!ListUtils.isEmpty(mRightsData.getLabel())) {
                                        // Each label becomes a hashtag followed by a space; labels
                                        // "A" and "B" give "#A #B ".
                                        StringBuilder builder = new StringBuilder();
                                        for (String label : mRightsData.getLabel()) {
                                            builder.append("#").append(label).append(" ");
                                        }
                                        tv_test_result_tip.setText(builder);
                                    }


                                    //检测项目
                                    if (!ListUtils.isEmpty(mRightsData.getItems())) {
                                        // One table row per tested item, added in list order.
                                        for (int i = 0; i < mRightsData.getItems().size(); i++) {
                                            SelfProtectionRightsBean.AllTestDataItemVo allTestDataItemVo = mRightsData.getItems().get(i);
                                            // Inflated without a parent, so the row layout's own
                                            // params are not applied until addView.
                                            View inflate = LayoutInflater.from(SelfProtectionRightsActivity.this).inflate(R.layout.layout_self_protection_test_project_table, null, false);
                                            TextView tv_unqualified_projects = inflate.findViewById(R.id.tv_unqualified_projects);
                                            TextView tv_standard_value = inflate.findViewById(R.id.tv_standard_value);
                                            TextView tv_test_result = inflate.findViewById(R.id.tv_test_result);
                                            tv_unqualified_projects.setText(allTestDataItemVo.getUnqualifiedItem());
                                            tv_standard_value.setText(allTestDataItemVo.getStandardValue());
                                            tv_test_result.setText(allTestDataItemVo.getInspectionValue());
                                            layout_test_result.addView(inflate);
                                        }
                                    }

                                    tv_unqualified_projects_harmful.setText(mRightsData.getHarmfulness());
                                    tv_publishing_agency.setText(mRightsData.getPublishSource());
                                    tv_publication_number.setText(mRightsData.getPublicationNumber());
                                    tv_publication_time.setText(mRightsData.getReleaseDate());
                                    tv_official_source_website.setText(mRightsData.getOfficialUrl());


                                    // The follow checkbox and its icon start from the server's
                                    // saved state.
                                    if (mRightsData.isDoesStar()) {
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_attention);
                                        cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                        cb_attention.setChecked(true);
                                    } else {
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_un_attention);
                                        cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                        cb_attention.setChecked(false);
                                    }


                                }
                            });
                        } else {
                            // Any code other than 200 shows the server's message and leaves the
                            // screen empty.
                            ToastUtils.showShort(SelfProtectionRightsActivity.this, msg);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }


    /**
     * Requests a QR image for this record's mini-program page and opens the poster dialog with it.
     */
    public void setOrCode() {
        Utils.showDialog(this);
        paramsMap.clear();
        // The path matches mShareMiniProgramUrl, so the QR code leads to the same page the WeChat
        // share opens.
        paramsMap.put("path", "/pages/selfRightsProtection/selfRightsProtection?id=" + detailId);
        OkHttpManager.getInstance().post("https://www.host.example/api/auth/oauth/wechat/amp/getQRCode", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
            }

            @Override
            public void onHttpResponse(CommonBean bean) {
                super.onHttpResponse(bean);
                try {
                    Utils.dismissDialog();
                    if (bean != null) {

                        int code = bean.getCode();
                        String msg = bean.getMsg();
                        if (code == 200) {
                            String data = bean.getData();
                            // An invalid or null string throws here. The catch below shows the
                            // load error, and no poster is shown.
                            byte[] decode = Base64.getDecoder().decode(data);
                            // decodeByteArray returns null when the bytes are not an image;
                            // showPostDialog then leaves the code area blank.
                            Bitmap mBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            showPostDialog(mBitmap);
                        } else {
                            ToastUtils.showShort(SelfProtectionRightsActivity.this, msg);
                        }
                    }
                } catch (Exception e) {
                    // Covers decoding failures and anything thrown while building the poster
                    // dialog.
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }


    /**
     * Sends the follow request for this record; the server is sent only the id, not the new
     * checkbox state.
     */
    public void doAttention() {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("id", detailId);

        OkHttpManager.getInstance().post("https://www.host.example/api/alltest/rights/protection/star", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
                // On failure the checkbox is flipped back and its icon redrawn, so the screen
                // matches the state from before the tap.
                if (!isFinishing() && cb_attention != null) {
                    cb_attention.setChecked(!cb_attention.isChecked());
                    Drawable drawable = getResources().getDrawable(cb_attention.isChecked() ? R.mipmap.iv_attention : R.mipmap.iv_un_attention);
                    cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onHttpResponse(CommonBean bean) {
                super.onHttpResponse(bean);
                Utils.dismissDialog();
                // Success toasts follow the checkbox state as it stands when the response arrives.
                if (bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        if (SelfProtectionRightsActivity.this.isFinishing()) {
                            return;
                        }
                        if (cb_attention == null) {
                            return;
                        }
                        try {
                            // Checked means the user just followed, unchecked means they just
                            // unfollowed.
                            if (cb_attention.isChecked()) {
                                ToastUtils.showShort(SelfProtectionRightsActivity.this, "关注成功");
                            } else {
                                ToastUtils.showShort(SelfProtectionRightsActivity.this, "已取消");
                            }
                        } catch (Exception e) {

                        }
                    }
                } else {
                    ToastUtils.showShort(SelfProtectionRightsActivity.this, bean.getMsg());
                }
            }
        });

    }


    /**
     * Dialog that shows the remark text behind the enterprise-name warning icon.
     */
    public Dialog ProductTipDialog;

    /**
     * Builds a new centred dialog for each tap; it can be closed by its close icon, a tap outside
     * or Back.
     */
    public final void showProductTipDialog(String productTip) {
        ProductTipDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_self_protection_right_product_tip_dialog, null);
        ProductTipDialog.setContentView(contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_product_tip = contentView.findViewById(R.id.tv_product_tip);
        tv_product_tip.setText(productTip);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductTipDialog.dismiss();
            }
        });

        // The window is widened to the full screen and its decor padding removed, so the content
        // layout decides the visible margins.
        Window dialogWindow = ProductTipDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ProductTipDialog.setCanceledOnTouchOutside(true);
        ProductTipDialog.setCancelable(true);
        ProductTipDialog.show();

    }


    /**
     * Builds a new bottom sheet each time with three options: poster, WeChat mini-program and copy
     * link.
     */
    public final void showShareDialog() {
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_share_self_protection_right_dialog, null);
        mShareDialog.setContentView(contentView);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        ImageView iv_share_post = contentView.findViewById(R.id.iv_share_post);
        ImageView iv_share_wx = contentView.findViewById(R.id.iv_share_wx);
        ImageView iv_share_link = contentView.findViewById(R.id.iv_share_link);
        LinearLayout layout_content = contentView.findViewById(R.id.layout_content);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });

        iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
                // The dialog closes first; the QR request runs only if permissions are already
                // granted, otherwise the user must tap again.
                if (isCheckPermissionAndCamera()) {
                    setOrCode();
                }
            }
        });

        iv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat card needs the product name and picture, so nothing happens before
                // the detail has loaded.
                if (mRightsData == null) return;
                isShare = true;
                // The card's cover image is the share picture from the detail, not the product
                // photo.
                String url = mRightsData.getSharePicAttachment();
                WxShareUtils.shareToWxMiniProgram(SelfProtectionRightsActivity.this,
                        mShareMiniProgramUrl,
                        mRightsData.getProductName(),
                        getString(R.string.share_self_protect_right_description),
                        url);
                mShareDialog.dismiss();
            }
        });

        iv_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the web address on the system clipboard; this option does not need the
                // loaded detail.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData
                ClipData mClipData = ClipData.newPlainText("label", mShareUrl);
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtil.toastShortMessage("已复制到剪贴板");
                mShareDialog.dismiss();
            }
        });

        // Bottom gravity with full width and wrapped height makes the dialog act as a bottom
        // sheet.
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    /**
     * Lays out the poster from mRightsData plus the QR bitmap; with no detail loaded only the
     * empty layout is shown.
     */
    public final void showPostDialog(Bitmap bitmap) {
        mPostDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_self_protection_right_post_dialog, null);
        mPostDialog.setContentView(contentView);
        ImageView iv_rights_project = contentView.findViewById(R.id.iv_rights_project);
        ImageView iv_share_ma = contentView.findViewById(R.id.iv_share_ma);
        TextView tv_project_name = contentView.findViewById(R.id.tv_project_name);
        TextView tv_test_question = contentView.findViewById(R.id.tv_test_question);
        TextView tv_right_time = contentView.findViewById(R.id.tv_right_time);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_save_post = contentView.findViewById(R.id.tv_save_post);
        LinearLayout layout_post = contentView.findViewById(R.id.layout_post);
        // Product picture, name, first failed item and release date come from the loaded detail.
        if (mRightsData != null) {
            Glide.with(this).load(mRightsData.getProductImage()).placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(5)).into(iv_rights_project);
            tv_project_name.setText(mRightsData.getProductName());
            // Only the first tested item is named; an empty list leaves the text after the colon
            // blank.
            if (!ListUtils.isEmpty(mRightsData.getItems())) {
                tv_test_question.setText(String.format("抽检问题：%s", mRightsData.getItems().get(0).getUnqualifiedItem()));
            } else {
                tv_test_question.setText(String.format("抽检问题：%s", ""));
            }
            tv_right_time.setText(String.format("发布日期：%s", mRightsData.getReleaseDate()));

            // A null bitmap, from a failed decode, leaves the QR image view empty.
            if (bitmap != null) {
                iv_share_ma.setImageBitmap(bitmap);
            }
        }


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPostDialog.dismiss();
            }
        });

        tv_save_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving asks for permissions again; when they are missing nothing is saved and
                // the dialog stays open.
                if (isCheckPermissionAndCamera()) {
                    // Renders the poster container to a bitmap, so exactly what is on screen is
                    // written to the image.
                    Bitmap bitmap = Utils.viewToBitmap2(layout_post);
                    boolean isSave = Utils.saveImg2(SelfProtectionRightsActivity.this, bitmap);
                    mPostDialog.dismiss();
                    // The dialog closes whether or not the save worked; the success toast appears
                    // only when saveImg2 returns true.
                    if (isSave) {
                        ToastUtils.showShort(SelfProtectionRightsActivity.this, "保存成功");
                    }
                }
            }
        });

        Window dialogWindow = mPostDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mPostDialog.setCanceledOnTouchOutside(true);
        mPostDialog.setCancelable(true);
        mPostDialog.show();

    }


    /**
     * Returns true only when CAMERA is granted, and WRITE_EXTERNAL_STORAGE too below Android 10
     * (0 is PERMISSION_GRANTED). In that case the stored denial flags are cleared. Otherwise it asks for
     * the camera and returns false, so the caller's action does not run this time and the user
     * must tap again after granting.
     */
    public final boolean isCheckPermissionAndCamera() {
        // The write-storage result is read on every version but only counts below Android 10, per
        // the condition below.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int permissionCheckWriteExternal = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || permissionCheckWriteExternal == PackageManager.PERMISSION_GRANTED)) {
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            return true;
        }
        // isRequestCamera is set in onRequestPermissionsResult after a denial; while it is set the
        // explanation bar is not shown again.
        boolean booleanCamera = TencentMmkvUtil.newInstance().getBoolean("isRequestCamera");
        // shouldShowRequestPermissionRationale is false before the first request and after a
        // permanent denial, so the bar appears in those cases while the flag is unset.
        if (!booleanCamera && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            snackbar = Snackbar.make(this.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
            showRightTip_2(snackbar, "相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
        }
        // Request code 18 routes the answer to the first case of onRequestPermissionsResult, which
        // then asks for storage.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA
        }, 18);
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Camera answer: close the camera explanation, maybe show the storage one, store the
            // denial flag, then ask for storage.
            case 18:
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                // Same rule as the camera bar: shown only while the storage flag is unset and
                // storage is denied without a rationale.
                boolean booleanWriteExternalStorage = TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage");
                if (!booleanWriteExternalStorage && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackbar = Snackbar.make(this.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能");
                }
                // On Huawei devices any denial sets the flag; elsewhere only a denial that still
                // allows a rationale does.
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (grantResults != null && grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                        }
                    }
                } else {
                    if (grantResults != null && grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                                TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                            }
                        }
                    }

                }
                // An empty result array (for example a cancelled request) and a denied first
                // result both show the same toast.
                if (grantResults == null || grantResults.length <= 0) {
                    ToastUtils.showShort(SelfProtectionRightsActivity.this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                } else if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(SelfProtectionRightsActivity.this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                // Storage is requested after every camera answer, granted or not.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 19);
                break;
            // Storage answer: store the denial flag by the same device rule, close the explanation
            // bar and toast on denial.
            case 19:
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (grantResults != null && grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                        }
                    }
                } else {
                    if (grantResults != null && grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                            }
                        }
                    }

                }
                // Dismissed here too, because case 18 may have replaced the camera bar with the
                // storage one.
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                if (grantResults == null || grantResults.length <= 0) {
                    ToastUtils.showShort(SelfProtectionRightsActivity.this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                } else if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(SelfProtectionRightsActivity.this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                break;
        }
    }

    /**
     * 在顶部显示权限使用说明
     */
    private void showRightTip_2(Snackbar snackbar, String right_tip) {
        //隐藏默认消息文本
        Snackbar.SnackbarLayout view = (Snackbar.SnackbarLayout) snackbar.getView();
        // The Snackbar's own text view is hidden and its background made transparent, so only the
        // inflated custom view is seen.
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        view.setBackgroundColor(getColor(R.color.transparent));
        View inflate = View.inflate(this, R.layout.my_snackbar, null);
        TextView tv = (TextView) inflate.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(right_tip);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getColor(R.color.color_333333));
        // Colours the first 8 characters, the heading before the line break in both callers'
        // texts; a shorter text would make setSpan throw.
        spannableString.setSpan(foregroundSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
        // Inserted at index 0 so the custom view sits before the Snackbar's own children.
        view.addView(inflate, 0);
        // Width is the screen width minus 15dp; the height is copied from the Snackbar's current
        // params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;//设置CENTER_HORIZONTAL属性后，区域内的View的父容器默认水平居中
        // Gravity TOP with a 50dp top margin moves the Snackbar from its default bottom position
        // to near the top of the screen.
        params.topMargin = ScreenUtil.dip2px(50);
        view.setLayoutParams(params);
        snackbar.show();
    }


    /**
     * Returns true after starting one-key login for a guest, so callers stop; it returns false for
     * a logged-in user.
     */
    public final boolean goLogin() {
        if (!GlobalVar.isLogin) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("detailId", detailId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For detailId "42" the login flow gets "SelfProtectionRight{\"detailId\":\"42\"}",
            // which carries this record's id into the login call.
            String Vstring = jsonObject.toString();
            oneKeyLoginUtil.oneKeyLogin("SelfProtectionRight" + Vstring);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // finish() after the default Back handling closes the activity even when the superclass
        // keeps it.
        super.onBackPressed();
        finish();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings; callbacks that arrive later check isFinishing or null
        // views before using them.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Starts without extras, so detailId stays null and the detail request is sent with a null id.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, SelfProtectionRightsActivity.class));
    }

    /**
     * Callers pass "detailId" in the bundle; init reads it from the intent extras.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SelfProtectionRightsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
