/*
 * Runs the screen where a user starts a crowdfunding request to have a product tested. The user
 * gives a product name and either a product link or one product share picture, and can add
 * experience text with pictures and one video. Pictures and videos are uploaded through
 * OssFileUpUtil as soon as they are picked, and the returned URLs collect in lists that doSubmit
 * later posts as JSON. The attachment grid is driven by mDataSelectList, whose last item is kept
 * as the video slot. onCreate runs init, which wires listeners and restores a draft from the
 * "jsonStr" extra, and then initData, which starts four independent loads. goLogin saves the draft
 * when the user must log in first.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LaunchRecommendAdapter;
import com.selrazo.app.adapter.LaunchUserAdapter;
import com.selrazo.app.adapter.PicVideoAddAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.LaunchStatisticsBean;
import com.selrazo.app.bean.LaunchUserBean;
import com.selrazo.app.bean.PicVideoAddBean;
import com.selrazo.app.bean.PosterBean;
import com.selrazo.app.inter.OssFileUpListener;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.KeyboardUtils;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.LoginUtils;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideEngine;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.NestedRecyclerView;
import com.selrazo.app.view.SpacesItemDecoration;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.shape.RoundShape;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起众筹界面
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Four-column grid manager for the attachment grid; a new one is created on every inqPicAnnex
     * call.
     */
    public MyGridLayoutManager mManage;

    //添加附件表格
    @BindView(R.id.add_picture_recyclerview)
    public RecyclerView add_picture_recyclerview;
    
    //添加附件数据
    public PicVideoAddAdapter mAnnexAdapter;
    /**
     * Pictures last returned by the picker for the attachment grid; each CHOOSE_REQUEST result
     * replaces the whole list.
     */
    public List<LocalMedia>mSelectList=new ArrayList<>();
    /**
     * Backing list of the attachment grid: chosen pictures (close button shown), an optional
     * add-picture placeholder, then the video slot as the last item. Several handlers write to
     * index size() - 1, so that slot must stay last.
     */
    public List<PicVideoAddBean> mDataSelectList = new ArrayList<>();//选中的数据

    //商品名称
    @BindView(R.id.etInqTitle)
    public EditText etInqTitle;

    /**
     * Product link input, shown while the first option is checked; its text is sent as goodsUrl
     * only in that case.
     */
    @BindView(R.id.et_product_link_launch)
    public EditText et_product_link_launch;

    //拍摄商品分享二维码图片
    @BindView(R.id.layout_product_picture_launch)
    public LinearLayout layout_product_picture_launch;
    
    //选中的拍摄商品分享二维码log图数据
    public List<LocalMedia> mSelectProductList = new ArrayList<>();

    //拍摄商品分享二维码log图片
    @BindView(R.id.img_launch_product_pic)
    public ImageView imgLaunchProductPic;
    //拍摄商品分享二维码log图片删除
    @BindView(R.id.img_launch_product_delete)
    public ImageView imgLaunchProductDelete;

    /**
     * Video returned for request 10001; the picker allows one, and only element 0 is read.
     */
    public List<LocalMedia>mVideoSelectList=new ArrayList<>();

    /**
     * Uploaded attachment picture URLs in the order their uploads finished; sent as
     * userExperiencePictureAttachment when the experience switch is on.
     */
    public List<String> mPicAnnexData = new ArrayList<>();
    // Uploaded URL of each attachment picture, keyed by its grid item.
    private final Map<PicVideoAddBean, String> mAnnexUrlMap = new HashMap<>();
    /**
     * Uploaded experience video URL; cleared before each new video upload and when the video is
     * deleted.
     */
    public List<String> mPicExperienceVideoData = new ArrayList<>();
    /**
     * Uploaded URL of the product share picture. checkIsEmpty requires it when the user is logged
     * in and the picture option is checked.
     */
    public List<String> mPicProductData = new ArrayList<>();

    /**
     * Mirrors btnSwitch. doSubmit and goLogin read it to decide whether the experience text and
     * attachments are included.
     */
    public boolean isSwitchBtnOpen = false;//使用体验开关按钮

    //发起轮播
    @BindView(R.id.mBanner)
    public Banner mBanner;
    //检测体验
    @BindView(R.id.et_launch_content)
    public EditText et_launch_content;
    /**
     * The video slot item. It is created once per seeding in inqPicAnnex and put back as the last
     * grid item; its close-button flag shows whether a video is chosen.
     */
    public PicVideoAddBean mVideoPicVideoAddBean;

    /**
     * Root layout. The banner callback treats a null here as a sign that the views are no longer
     * bound.
     */
    @BindView(R.id.layout_launch)
    public RelativeLayout layout_launch;
    /**
     * Experience switch. init fetches it again with findViewById after ButterKnife has bound it.
     */
    @BindView(R.id.btnSwitch)
    public Switch btnSwitch;
    /**
     * Product link option. It is paired with cb_launch_cb02, and the shared listener in init keeps
     * the two mutually exclusive.
     */
    @BindView(R.id.cb_launch_cb01)
    public CheckBox cb_launch_cb01;
    @BindView(R.id.cb_launch_cb02)
    public CheckBox cb_launch_cb02;
    @BindView(R.id.iv_launch_tip01)
    public ImageView iv_launch_tip01;
    @BindView(R.id.iv_launch_tip02)
    public ImageView iv_launch_tip02;
    /**
     * Clear button for the experience text, shown only while that text is non-empty.
     */
    @BindView(R.id.iv_launch_delete_content)
    public ImageView iv_launch_delete_content;
    @BindView(R.id.layout_my_experience)
    public LinearLayout layout_my_experience;
    @BindView(R.id.layout_content_name)
    public LinearLayout layout_content_name;
    /**
     * Recommended projects. Tapping one opens a detail screen chosen by the project status.
     */
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.tv_guide)
    public TextView tv_guide;

    /**
     * Dismissed, if set, when the title field loses focus.
     */
    public PopupWindow mPopWindow;
    //商品分享图本地路径
    public String mProductPath;

    /**
     * Order matters here: the layout must be set before ButterKnife binds, and binding must finish
     * before init touches the fields. initData runs after init so the recommended adapter exists
     * before its response notifies it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in the inherited instance field, which the listeners below use as their Context.
        instance = this;
        JCBApplication.getInstance().addActivity(this); // 统一管理所有activity
        setContentView(R.layout.fragment_launch);


        // Without this, every @BindView field is still null when init runs.
        unbinder = ButterKnife.bind(this);
        init();
        initData();
    }


    @SuppressLint("SourceLockedOrientationActivity")
    public void init() {
        //状态栏
        ImmersionBar.with(this).fitsSystemWindows(false).init();//全屏
        // Status bar background drawable, drawn under the full-screen layout set up by
        // ImmersionBar.
        StatusBarUtil.setDrawable(this, R.mipmap.iv_launch_status_bar);

        //状态栏深色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //电话
        tv_call_number.setText(GlobalVar.jcbPhoneNum);
        
        etInqTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // When the title loses focus, any popup is dismissed and the keyboard is hidden.
        // dispatchTouchEvent triggers this by clearing focus.
        etInqTitle.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (mPopWindow != null)
                    mPopWindow.dismiss();

                KeyboardUtils.hideKeyboard(etInqTitle);
            }
        });

        // Shows the clear button only while the experience text is non-empty.
        et_launch_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(s.toString())) {
                    iv_launch_delete_content.setVisibility(View.VISIBLE);
                } else {
                    iv_launch_delete_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // On the first focus, judged by the persisted "is_first_show_tip" flag, the field is
        // filled with a template request text, replacing any text already in it. The flag is set
        // right away, so this happens only once while the stored value lasts.
        et_launch_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    boolean isFirstShowTip = TencentMmkvUtil.newInstance().getBoolean("is_first_show_tip");
                    if (!isFirstShowTip) {
                        et_launch_content.setText("大家好！我叫XXX，我是为检测XXX而发起检测费用求助的。我在XXX平台上购买XXX商品，买回来后发现商品有XXX问题，我就想找到一个专业的检测机构出具检测报告，来揭露商品的问题，同时也可以提醒其他消费者上当受骗。由于检测测费用比较高，我个人无力承担。通过检策帮发起求助也是万般无奈，希望大家能一起帮帮我，也希望大家一起参与进来，多多转发，您的每一次转发对我们来说都是莫大的帮助!谢谢大家！");
                        TencentMmkvUtil.newInstance().setBoolean("is_first_show_tip", true);
                    }
                }
            }
        });

        //初始化--添加附件
        inqPicAnnex();

        // Shared by both options. Each branch sets that box's colour and tip icon, and only the
        // checked branches switch between the link field and the picture area.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                switch (compoundButton.getId()) {
                    // Checking the link option shows the link field and hides the picture area.
                    // Unchecking it only restores grey text and hides the tip.
                    case R.id.cb_launch_cb01://商品链接
                        if (isChecked) {
                            cb_launch_cb01.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip01.setVisibility(View.VISIBLE);
                            
                            et_product_link_launch.setVisibility(View.VISIBLE);
                            layout_product_picture_launch.setVisibility(View.GONE);
                        } else {
                            cb_launch_cb01.setTextColor(getColor(R.color.color_666666));
                            iv_launch_tip01.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.cb_launch_cb02://拍摄商品分享二维码图片
                        if (isChecked) {
                            cb_launch_cb02.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip02.setVisibility(View.VISIBLE);
                            
                            et_product_link_launch.setVisibility(View.GONE);
                            layout_product_picture_launch.setVisibility(View.VISIBLE);
                        } else {
                            cb_launch_cb02.setTextColor(getColor(R.color.color_666666));
                            iv_launch_tip02.setVisibility(View.GONE);
                        }
                        break;
                }

                // When one box becomes checked, both are set. The other box is unchecked, which
                // re-enters this listener with isChecked false and only greys it out. Setting the checked
                // box to true again fires nothing. The link field and the picture area change
                // visibility only in the checked branches.
                if (isChecked) {
                    cb_launch_cb01.setChecked(compoundButton.getId() == R.id.cb_launch_cb01);
                    cb_launch_cb02.setChecked(compoundButton.getId() == R.id.cb_launch_cb02);
                }
            }
        };

        cb_launch_cb01.setOnCheckedChangeListener(listener);
        cb_launch_cb02.setOnCheckedChangeListener(listener);

        // A CheckBox toggles itself before onClick runs. Clicking the checked box therefore first
        // unchecks it (the listener greys it), and this handler checks it again (the listener
        // restores it). Clicks can never leave both boxes unchecked.
        cb_launch_cb01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_launch_cb01.isChecked()) {
                    cb_launch_cb01.setChecked(true);
                }
            }
        });

        cb_launch_cb02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_launch_cb02.isChecked()) {
                    cb_launch_cb02.setChecked(true);
                }
            }
        });

        //默认情况下选中第一个单选框
        cb_launch_cb01.setChecked(true);

        // Default state is set before the listener is attached, so no callback fires here. That is
        // why isSwitchBtnOpen and the layout visibility are set by hand.
        btnSwitch= (Switch) findViewById(R.id.btnSwitch);

        //默认情况下关闭开关按钮
        btnSwitch.setChecked(false);
        // Must match the switch state set just above, because no listener ran.
        isSwitchBtnOpen = false;
        layout_my_experience.setVisibility(View.GONE);

        //开关按钮
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    layout_my_experience.setVisibility(View.VISIBLE);
                    isSwitchBtnOpen = true;
                }else{
                    isSwitchBtnOpen = false;
                    layout_my_experience.setVisibility(View.GONE);
                }
            }
        });

        // The first-run guide is keyed by the persisted "is_first_show" flag. The flag is set as
        // soon as the guide is shown, so skipping it still counts as seen.
        if (!TencentMmkvUtil.newInstance().getBoolean("is_first_show")) {
            showInitGuide();
            TencentMmkvUtil.newInstance().setBoolean("is_first_show", true);
        }

        // Vertical list backed by mAllRecommendDataList, which getRecommendedDataList refills.
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        emptySearchProjectResultAdapter = new LaunchRecommendAdapter(LaunchActivity.this, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new LaunchRecommendAdapter.onRecycleViewItemClick() {

            @Override
            public void onItemClick(View view, int position) {
                // The item is read from the adapter's own data at the tapped position.
                HomeFundingProjectBean.HomeFundingProjectDataBean projectDataBean = emptySearchProjectResultAdapter.getAllData().get(position);

                if (!TextUtils.isEmpty(projectDataBean.getTestId())) {
                    Bundle bundle = new Bundle();
                    // Statuses 4 to 7 open CrowdfundingDetail2Activity, and -2, 3 and -4 open
                    // CrowdfundingDetailsActivity. Any other status, or an empty testId, does
                    // nothing. Both paths pass testId and the status as a string.
                    switch (projectDataBean.getStatus()) {
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            bundle.putString("testId", projectDataBean.getTestId());
                            bundle.putString("status", String.valueOf(projectDataBean.getStatus()));
                            CrowdfundingDetail2Activity.openActivity(instance, bundle);
                            break;
                    
                        case -2:
                        case 3:
                        case -4:
                            bundle.putString("testId", projectDataBean.getTestId());
                            bundle.putString("status", String.valueOf(projectDataBean.getStatus()));
                            CrowdfundingDetailsActivity.openActivity(instance, bundle);
                            break;
                    }
                }
            }
        });
        
        // Only the layout manager is set here; getDetailSupportList attaches the adapter after
        // data arrives.
        support_recycler_view.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        
        // Runs last so that a restored draft overrides the defaults set above.
        initView();
    }

    /**
     * Restores a draft from the "jsonStr" extra. When the activity is opened without extras,
     * getExtras() returns null, and the resulting exception is caught, leaving the defaults.
     * goodsName, isCheckedGoodsLink and isSwitchBtnOpen use getString or getBoolean, so a missing
     * key throws and skips every field after it.
     */
    public final void initView(){
        try {
            jsonStr = getIntent().getExtras().getString("jsonStr", "");
            if(!TextUtils.isEmpty(jsonStr)){
                JSONObject jsonObject = new JSONObject(jsonStr);
                etInqTitle.setText(jsonObject.getString("goodsName"));
                String goodsUrl = jsonObject.optString("goodsUrl", "");
                // Checking cb02 here goes through the shared listener, which unchecks cb01 and
                // shows the picture area. The picture itself is not part of the draft.
                if (jsonObject.getBoolean("isCheckedGoodsLink")) {
                    cb_launch_cb01.setChecked(true);
                    
                    et_product_link_launch.setVisibility(View.VISIBLE);
                    et_product_link_launch.setText(goodsUrl);
                }else{
                    cb_launch_cb02.setChecked(true);
                }
                
                // setChecked(true) fires the switch listener, which sets isSwitchBtnOpen and shows
                // the experience layout.
                if (jsonObject.getBoolean("isSwitchBtnOpen")) {
                    btnSwitch.setChecked(true);
                }else{
                    btnSwitch.setChecked(false);
                }
                
                // Restored after the switch, so the text lands in a section that is already
                // visible.
                String userExperience = jsonObject.optString("userExperience", "");
                if (!TextUtils.isEmpty(userExperience)) {
                    et_launch_content.setText(userExperience);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * First guide. It highlights layout_content_name with a rounded shape of radius 10. "Next"
     * dismisses it and chains to showSecondGuide, and "skip" only dismisses, so the second guide
     * is never shown.
     */
    public final void showInitGuide() {
        Curtain curtain = new Curtain(this);
        curtain.withShape(findViewById(R.id.layout_content_name), new RoundShape(10));
        curtain.setTopView(R.layout.layout_launch_highlight_first);
        curtain.setCallBack(new Curtain.CallBack() {
            @Override
            public void onShow(IGuide iGuide) {
                iGuide.findViewByIdInTopView(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iGuide.dismissGuide();
                        showSecondGuide();
                    }
                });

                iGuide.findViewByIdInTopView(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iGuide.dismissGuide();
                    }
                });
            }

            @Override
            public void onDismiss(IGuide iGuide) {

            }
        });
        curtain.show();
    }

    /**
     * Second and last guide step. It highlights layout_goods_origin, and its single button only
     * dismisses.
     */
    public final void showSecondGuide() {
        Curtain curtain = new Curtain(this);
        curtain.withShape(findViewById(R.id.layout_goods_origin), new RoundShape(10));
        curtain.setTopView(R.layout.layout_launch_highlight_second);
        curtain.setCallBack(new Curtain.CallBack() {
            @Override
            public void onShow(IGuide iGuide) {
                iGuide.findViewByIdInTopView(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iGuide.dismissGuide();
                    }
                });
            }

            @Override
            public void onDismiss(IGuide iGuide) {

            }
        });
        curtain.show();
    }

    /**
     * Starts four requests back to back. Each shows and dismisses the loading dialog on its own,
     * and the OkHttpManager-based ones clear and refill the shared paramsMap before calling.
     */
    public final void initData() {
        getRotationDataList();
        getDetailSupportList();
        getLaunchStatisticsData();
        getRecommendedDataList();
    }

    @OnClick(R.id.tv_guide)
    public void guide() {
        showGuideDialog();
    }

    /**
     * A new dialog is built on each tap, anchored to the bottom and sized to full width with
     * content height.
     */
    public final void showGuideDialog() {
        Dialog mGuideDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_launch_guide, null);
        mGuideDialog.setContentView(inflate);

        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGuideDialog.dismiss();
            }
        });

        //获取Dialog所在的窗体
        Window dialogWindow = mGuideDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //宽度填充父布局
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度自适应内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        // The dialog can be closed by an outside tap, the back key, or the close icon.
        mGuideDialog.setCanceledOnTouchOutside(true);//点击外部隐藏
        mGuideDialog.setCancelable(true);//点击返回键隐藏
        mGuideDialog.show();//显示dialog
    }

    /**
     * Checks run in order: sensitive words in the title, then required fields, then login, then
     * phone binding. Each check that fails stops the chain. doSubmit checks the title and the
     * experience text for sensitive words again.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        if (SensitiveWordsUtils.contains(etInqTitle.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.sensitive_words_tip));
        } else {//没有敏感字符
            if (checkIsEmpty()) {
                // goLogin returns true when the user is not logged in, after saving the draft and
                // starting login, so nothing is submitted.
                if(goLogin()) {
                    return;
                }

                // Read again from persistent storage on every submit. An unbound user is sent to
                // the binding screen instead of submitting.
                GlobalVar.phoneBind = TencentMmkvUtil.newInstance().getBoolean("is_phoneBind");
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(this);
                } else {
                    doSubmit();//提交
                }
            }
        }
    }

    @OnClick(R.id.layout_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_call_number)
    public void callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // requested.
        String phoneNumber = tv_call_number.getText().toString().trim();

        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(phoneIntent);
    }

    /**
     * Tapping the product picture passes the login and permission gates, then previews the chosen
     * picture or opens the picker when none is shown.
     */
    @OnClick(R.id.img_launch_product_pic)
    public void addProductPic() {
        if(goLogin()) {
            return;
        }

        if (isCheckPermissionAndCamera()) {
            // The visibility of the delete icon is the marker for a chosen product picture.
            if (imgLaunchProductDelete.getVisibility() == View.VISIBLE) {//已选图片则预览
                if (!TextUtils.isEmpty(mProductPath)) {
                    List<String> picList = new ArrayList<>();
                    picList.add(mProductPath);

                    ImageViewer builder = ImageViewer.load(picList);
                    // loader根据你选择的图片加载库来定
                    builder.imageLoader(new GlideImageLoader());
                    builder.theme(R.style.ImageViewerTheme);
                    // The delete icon is passed as the view the viewer opens from.
                    builder.start(LaunchActivity.this, imgLaunchProductDelete);
                }
            } else {
                choseProductPicGallery();//商品相册
            }
        }
    }

    /**
     * Clears the product selection and its uploaded URL, and restores the placeholder image.
     * Hiding the delete icon makes the next tap open the picker instead of the preview.
     */
    @OnClick(R.id.img_launch_product_delete)
    public void deleteProduct() {
        //清空数据
        mSelectProductList.clear();
        
        mPicProductData.clear();

        Glide.with(this)
                .load(getDrawable(R.mipmap.inq_pic_picture_chose))
                .centerCrop()
                .transform(new GlideRoundTransform(5))
                .into(imgLaunchProductPic);

        imgLaunchProductDelete.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_launch_delete_content)
    public void deleteEtContent() {
        et_launch_content.setText("");
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves all state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (resultCode == RESULT_OK) {
            // These request codes must match the forResult calls: 10001 in choseVideoGallery,
            // 10002 in choseProductPicGallery, PictureConfig.CHOOSE_REQUEST in choseCameraGallery.
            switch (requestCode) {
                // Video result. The first returned item fills the video slot, which set() writes
                // at the last index. For example, [pic, add, video] becomes [pic, add, chosen
                // video].
                case 10001://选择视频
                    try {
                        mVideoSelectList = PictureSelector.obtainSelectorList(data);

                        String videoPath = mVideoSelectList.get(0).getRealPath();
                        Uri uri = Uri.fromFile(new File(videoPath));

                        // With no slot bean there is nothing to show, so the method returns before
                        // any upload or dialog.
                        if (mVideoPicVideoAddBean == null) {
                            return;
                        }

                        mPicExperienceVideoData.clear();

                        mVideoPicVideoAddBean.setLocalMedia(mVideoSelectList.get(0));
                        mVideoPicVideoAddBean.setShowCloseBtn(true);
                        mDataSelectList.set(mDataSelectList.size() - 1, mVideoPicVideoAddBean);
                        mAnnexAdapter.notifyDataSetChanged();

                        // The dialog is shown before the upload starts, and both callbacks close
                        // it.
                        Utils.showDialog(this);
                            
                        //上传到OSS
                        OssFileUpUtil.fileUpload2(LaunchActivity.this, "delivery", uri, new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String url) {
                                Utils.dismissDialog();
                                mPicExperienceVideoData.add(url);
                            }

                            @Override
                            public void onUpFail() {
                                Utils.dismissDialog();
                                ToastUtil.toastShortMessage("上传视频失败");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.dismissDialog();
                        ToastUtil.toastShortMessage("上传视频失败");
                    }
                    break;
                // Product picture result. The URL list is cleared first, so a failed upload leaves
                // it empty, and checkIsEmpty then rejects a logged-in submit.
                case 10002://选择商品分享二维码logo相册
                    try {
                        mPicProductData.clear();

                        mSelectProductList = PictureSelector.obtainSelectorList(data);
                        
                        //一个时刻只能上传一张log图
                        mProductPath = mSelectProductList.get(0).getRealPath();
                        Uri uri = Uri.fromFile(new File(mProductPath));

                        // The local file is shown right away, before its upload finishes.
                        Glide.with(this).load(mProductPath)
                                .centerCrop()
                                .transform(new GlideRoundTransform(5))
                                .into(imgLaunchProductPic);
                            
                        imgLaunchProductDelete.setVisibility(View.VISIBLE);

                        String url="url=========="+new Gson().toJson(mSelectProductList.get(0));
                    
                        Utils.showDialog(this);
                        //上传到OSS
                        OssFileUpUtil.fileUpload(LaunchActivity.this, "delivery", uri, new OssFileUpListener() {
                            @Override
                            public void onUpSuccess(String url) {
                                Utils.dismissDialog();
                                mPicProductData.add(url);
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
                // Picture result. The grid and both URL stores are rebuilt from the returned
                // selection, so every returned picture is uploaded again here. Clearing
                // mDataSelectList also drops the video slot, which is appended again at the end.
                case PictureConfig.CHOOSE_REQUEST: //选择相册
                    try {
                        mPicAnnexData.clear();
                        
                        mDataSelectList.clear();//先清除
                        
                        mSelectList = PictureSelector.obtainSelectorList(data);

                        if (mSelectList != null && mSelectList.size() > 0) {
                            mAnnexUrlMap.clear();
                            // One dialog covers all uploads. It closes when the last upload
                            // finishes, successful or not.
                            Utils.showDialog(this);
                            // Counts down once per callback, success or failure. With three
                            // pictures it starts at 3, and the dialog closes on the third callback
                            // in whatever order they finish.
                            final AtomicInteger pending = new AtomicInteger(mSelectList.size());

                            for (int i = 0; i < mSelectList.size(); i++) {
                                // The bean created here is later used as the key in mAnnexUrlMap
                                // when a picture is deleted.
                                PicVideoAddBean picVideoAdd = new PicVideoAddBean(mSelectList.get(i), true);
                                mDataSelectList.add(picVideoAdd);

                                String imgPath = mSelectList.get(i).getRealPath();
                                Uri uri = Uri.fromFile(new File(imgPath));

                                //上传到OSS
                                OssFileUpUtil.fileUpload(LaunchActivity.this, "delivery", uri, new OssFileUpListener() {
                                    @Override
                                    public void onUpSuccess(String url) {
                                        if (pending.decrementAndGet() == 0) {
                                            Utils.dismissDialog();
                                        }
                                        // An upload that finishes after its picture was removed
                                        // from the grid is dropped, so a deleted picture's URL
                                        // never reaches the submit lists.
                                        if (mDataSelectList.contains(picVideoAdd)) {
                                            mAnnexUrlMap.put(picVideoAdd, url);
                                            mPicAnnexData.add(url);
                                        }
                                    }

                                    @Override
                                    public void onUpFail() {
                                        // A failed picture only shows a toast; its grid item stays
                                        // without a URL.
                                        if (pending.decrementAndGet() == 0) {
                                            Utils.dismissDialog();
                                        }
                                        ToastUtil.toastShortMessage("上传图片失败");
                                    }
                                });
                            }

                            // An add-picture placeholder is appended while there are fewer than
                            // five pictures. Three pictures give [p, p, p, add, video]; five give
                            // [p×5, video] with no add slot.
                            if (!ListUtils.isEmpty(mDataSelectList)) {
                                if (mDataSelectList.size() < 5) {
                                    mDataSelectList.add(new PicVideoAddBean(Utils.parseLocalMedia("https://devpic.app.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg", "image/jpeg"), false));
                                }
                            }

                            // Re-appended last so the rule that the video slot is the last item
                            // still holds.
                            if (mVideoPicVideoAddBean != null) {
                                mDataSelectList.add(mVideoPicVideoAddBean);
                            }

                            mAnnexAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    //初始化--添加附件
    public boolean isFirst = true;
    
    /**
     * The first call, or the first after clearView, seeds the grid as [add-picture placeholder,
     * video placeholder] and creates a separate video slot bean. That bean replaces the
     * placeholder at the last index once a video is picked or deleted.
     */
    public void inqPicAnnex() {
        if (isFirst) {
            mDataSelectList.add(new PicVideoAddBean(Utils.parseLocalMedia("https://devpic.app.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg", "image/jpeg"), false));
            mDataSelectList.add(new PicVideoAddBean(Utils.parseLocalMedia("video", "image/jpeg"), false));
            mVideoPicVideoAddBean = new PicVideoAddBean(Utils.parseLocalMedia("video", "image/jpeg"), false);
            isFirst = false;
        }
        
        // A new adapter and layout manager are set on every call. The spacing decoration is added once.
        mAnnexAdapter = new PicVideoAddAdapter(LaunchActivity.this, mDataSelectList);
        
        mManage = new MyGridLayoutManager(LaunchActivity.this, 4);

        add_picture_recyclerview.setLayoutManager(mManage);
        add_picture_recyclerview.setAdapter(mAnnexAdapter);
        //添加条目间距
        if (add_picture_recyclerview.getItemDecorationCount() == 0) {
            add_picture_recyclerview.addItemDecoration(new SpacesItemDecoration(10));
        }
        mAnnexAdapter.setOnItemClickListener(new PicVideoAddAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onPicDeleteClick(View view, int position) {
                try {
                    if (mDataSelectList != null && mDataSelectList.size() > 0) {
                        boolean isNeedAdd = true;

                        //除最后一项外都是已选图片时，删除后需补回添加按钮
                        for (int i = 0; i < mDataSelectList.size(); i++) {
                            // The last item is skipped because it is the video slot, whose close
                            // flag says nothing about pictures.
                            if(mDataSelectList.get(i).isShowCloseBtn() || i == mDataSelectList.size() - 1){
                            }else{
                                isNeedAdd = false;
                                break;
                            }
                        }

                        //删除选中条目
                        PicVideoAddBean removed = mDataSelectList.remove(position);

                        // The URL is looked up by the removed item, since uploads may finish in
                        // any order or still be pending.
                        String removedUrl = mAnnexUrlMap.remove(removed);
                        if (removedUrl != null) {
                            mPicAnnexData.remove(removedUrl);
                        }

                        // size() - 1 is the video slot's index after the removal, so the
                        // placeholder goes right before it.
                        if (isNeedAdd) {
                            int index = mDataSelectList.size() - 1;
                            mDataSelectList.add(index, new PicVideoAddBean(Utils.parseLocalMedia("https://devpic.app.example/delivery/3dc2d8c7-86a5-4324-9d96-f8393d78b070/1714980936491.jpg", "image/jpeg"), false));
                        }
                        mAnnexAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPicLookClick(View view, int position) {
                // A preview needs both login and permissions; otherwise the tap only starts those
                // flows.
                if(goLogin()) {
                    return;
                }

                if (isCheckPermissionAndCamera()) {
                    if (mDataSelectList.size() < 7) {
                        List<String> picList = new ArrayList<>();
                        // Previews the picture's local path from its LocalMedia, not its uploaded
                        // URL.
                        picList.add(mDataSelectList.get(position).getLocalMedia().getRealPath());

                        ImageViewer builder = ImageViewer.load(picList);
                        // loader根据你选择的图片加载库来定
                        builder.imageLoader(new GlideImageLoader());
                        builder.theme(R.style.ImageViewerTheme);
                        builder.start(LaunchActivity.this, view);
                    }
                }
            }

            // Opening the picker also needs login and permissions. The picker itself caps the
            // selection at five.
            @Override
            public void onPicAddClick(View view, int position) {
                if(goLogin()) {
                    return;
                }

                if (isCheckPermissionAndCamera()) {
                    if (mDataSelectList.size() < 7) {
                        choseCameraGallery();//相册
                    }
                }
            }

            // Resets the video slot to its placeholder and drops the uploaded URL. The slot is
            // assumed to sit at the last index.
            @Override
            public void onVideoDeleteClick(View view, int position) {
                mVideoSelectList.clear();
                mPicExperienceVideoData.clear();

                mVideoPicVideoAddBean.setLocalMedia(Utils.parseLocalMedia("video", "image/jpeg"));
                mVideoPicVideoAddBean.setShowCloseBtn(false);
                mDataSelectList.set(mDataSelectList.size() - 1, mVideoPicVideoAddBean);

                mAnnexAdapter.notifyDataSetChanged();
            }

            @Override
            public void onVideoAddClick(View view, int position) {
                if(goLogin()) {
                    return;
                }

                if (isCheckPermissionAndCamera()) {
                    choseVideoGallery();//视频相册
                }
            }

            @Override
            public void onVideoLookClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The player receives the local file path of the chosen video.
                bundle.putString("videoUrl", mDataSelectList.get(position).getLocalMedia().getRealPath());
                PreviewVideoActivity.openActivity(LaunchActivity.this, bundle);
            }
        });
    }

    /**
     * The current pictures are passed to the picker as already selected, so its result is the full
     * new set. This is why the CHOOSE_REQUEST handler rebuilds everything from the result.
     */
    public void choseCameraGallery() {
        String picPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/photo/";
        try {
            List<LocalMedia> mTempSelectList = new ArrayList<>();
            for (int i = 0; i < mDataSelectList.size(); i++) {
                // The last index is left out even when its close button shows, because that item
                // is the video slot.
                if (mDataSelectList.get(i).isShowCloseBtn() && i != mDataSelectList.size() - 1) {
                    mTempSelectList.add(mDataSelectList.get(i).getLocalMedia());
                }
            }

            // The maximum of five matches the add-slot threshold in the result handling for code
            // PictureConfig.CHOOSE_REQUEST.
            PictureSelectionModel pictureSelectionModel = PictureSelector.create(LaunchActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(5)
                .setImageSpanCount(3)
                .setSelectedData(mTempSelectList)
                .setImageEngine(GlideEngine.createGlideEngine());
            
            pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
        } catch (Exception e) {
        }
    }

    /**
     * Opens a one-video picker for request 10001, preselecting the current video when the slot's
     * close button shows.
     */
    public void choseVideoGallery() {
        String picPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/video/";
        try {
            List<LocalMedia> mVideoTempSelectList = new ArrayList<>();
            if (mDataSelectList.get(mDataSelectList.size() - 1).isShowCloseBtn()) {
                mVideoTempSelectList.add(mDataSelectList.get(mDataSelectList.size() - 1).getLocalMedia());
            }
        
            PictureSelectionModel pictureSelectionModel = PictureSelector.create(LaunchActivity.this)
                .openGallery(SelectMimeType.ofVideo())
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .setSelectedData(mVideoTempSelectList)
                .setImageEngine(GlideEngine.createGlideEngine());
        
            pictureSelectionModel.forResult(10001);
        } catch (Exception e) {
            
        }
    }

    //相册 - 商品分享二维码logo
    public void choseProductPicGallery() {
        String picPath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/A_JCB/photo/";
        try {
            List<LocalMedia> mTempSelectList = new ArrayList<>();

            // Preselects the current product picture. Entries whose path starts with "https" are
            // removed from the copy.
            mTempSelectList.addAll(mSelectProductList);
            
            for (int i = 0; i < mTempSelectList.size(); i++) {
                if(mTempSelectList.get(i).getRealPath().startsWith("https")){
                    mTempSelectList.remove(i);
                }
            }

            PictureSelectionModel pictureSelectionModel = PictureSelector.create(LaunchActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .setSelectedData(mTempSelectList)
                .setImageEngine(GlideEngine.createGlideEngine());
        
            // The request code must match case 10002 in onActivityResult.
            pictureSelectionModel.forResult(10002);
        } catch (Exception e) {
            
        }
    }


    /**
     * Created in init and refreshed by getRecommendedDataList.
     */
    public LaunchRecommendAdapter emptySearchProjectResultAdapter;
    /**
     * Cleared and refilled on the UI thread; the adapter holds this same list.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();

    /**
     * GET with type=1. A 200 code with data replaces the list, any other code shows the server
     * message, and a network failure only closes the dialog.
     */
    public void getRecommendedDataList() {
        Utils.showDialog(this);
        paramsMap.clear();

        paramsMap.put("type", "1");

        OkHttpManager.getInstance().get("https://www.app.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorLog = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();

                if (result.getCode()==200) {
                    if (result.getData() != null) {
                        // Skips the update when the activity is already finishing.
                        if (isFinishing()) {
                            return;
                        }

                        try {
                            // runOnUiThread makes the list change and notify happen on the UI
                            // thread, whichever thread the callback uses.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<HomeFundingProjectBean.HomeFundingProjectDataBean> mData = result.getData();

                                    mAllRecommendDataList.clear();
                                    mAllRecommendDataList.addAll(mData);
                                    emptySearchProjectResultAdapter.notifyDataSetChanged();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }


    @BindView(R.id.layout_call)
    public RelativeLayout layout_call;
    @BindView(R.id.tv_call_number)
    public TextView tv_call_number;

    //轮播图(小的)
    public List<PosterBean.PosterDataBean> mLaunchPicDataList = new ArrayList<>();
    /**
     * Banner items rebuilt from mLaunchPicDataList on each successful rotation response.
     */
    public List<DataBean> mBannerData = new ArrayList<>();

    /**
     * POST with fixed platform, position and type values. A successful response rebuilds
     * mBannerData and reattaches the banner adapter.
     */
    public void getRotationDataList() {
        Utils.showDialog(this);
        paramsMap.clear();

        paramsMap.put("platform", "2");
        paramsMap.put("position", "12");
        paramsMap.put("type", "1");

        OkHttpManager.getInstance().post("https://www.app.example/api/system/pub/rotation/list", paramsMap, new JsonHttpCallback<PosterBean>(PosterBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String errorLog = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(PosterBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();

                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }

                        // A null here means ButterKnife has unbound the views in onDestroy, so
                        // there is nothing to update.
                        if (layout_launch == null) {
                            return;
                        }

                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Takes the response list itself; each poster then becomes one
                                    // DataBean holding its src and href.
                                    mLaunchPicDataList = result.getData();

                                    mBannerData.clear();
                                    if (!ListUtils.isEmpty(mLaunchPicDataList)) {
                                        for (int i = 0; i < mLaunchPicDataList.size(); i++) {
                                            PosterBean.PosterDataBean dataList = mLaunchPicDataList.get(i);
                                            DataBean userBean = new DataBean(dataList.getSrc(), dataList.getHref(), null, 1);
                                            mBannerData.add(userBean);
                                        }
                                    }

                                    // A new adapter is attached on each successful response.
                                    initBannerListener();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(LaunchActivity.this, result.getMsg());
                }
            }
        });
    }


    //轮播图适配器
    public final void initBannerListener() {
        // The banner is set to loop automatically, and addBannerLifecycleObserver ties its looping
        // to this activity's lifecycle.
        MultipleTypesAdapter adapter = new MultipleTypesAdapter(this, mBannerData);
        mBanner.addBannerLifecycleObserver(this).setAdapter(adapter, true).isAutoLoop(true)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The click looks up the href by position in mBannerData, which
                        // initBannerListener passed to the adapter.
                        String href = mBannerData.get(position).href;
                        jumpPage(href);
                    }
                })
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                });
    }
    
    /**
     * href is a page name optionally followed by a query string. "ReportDetail?reportID=12"
     * becomes the name "ReportDetail" with reportID "12", which opens ReportActivity with testId
     * "12". The Uri is parsed before the query is cut off so its parameters stay readable. Names
     * that match none of the three cases are ignored.
     */
    public final void jumpPage(String href) {
        try {
            if (!TextUtils.isEmpty(href)) {
                Uri link = Uri.parse(href);
                if (href.contains("?")) {
                    href = href.substring(0, href.indexOf("?"));
                }

                if (href.equals("SafeguardRightDetail")) {
                    String caseId = link.getQueryParameter("SafeguardRightID");

                    Bundle bundle = new Bundle();
                    bundle.putString("caseId", caseId);
                    RightsProtectionDetailActivity.openActivity(LaunchActivity.this, bundle);
                }
                
                if (href.equals("ReportDetail")) {
                    String testId = link.getQueryParameter("reportID");
                
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", testId);
                    ReportActivity.openActivity(LaunchActivity.this, bundle);
                }
                
                if (href.equals("CrowdfundingDetail")) {
                    String testId = link.getQueryParameter("CrowdfundingID");
                    // A crowdfunding link first fetches the project status, because the target
                    // screen depends on it.
                    getTestStatus(testId);
                }
            }
        } catch (Exception e) {
        
        }
    }

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.support_recycler_view)
    public NestedRecyclerView support_recycler_view;
    /**
     * A new adapter is created on each successful support-record response.
     */
    public LaunchUserAdapter mLaunchUserAdapter;
    
    /**
     * GET with an empty parameter map. A non-empty result fixes the list height, attaches the
     * adapter and starts autoList.
     */
    public void getDetailSupportList() {
        Utils.showDialog(this);
        paramsMap.clear();

        OkHttpManager.getInstance().get("https://www.app.example/api/alltest/pub/support/record", paramsMap, new JsonHttpCallback<LaunchUserBean>(LaunchUserBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorLog = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(LaunchUserBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();

                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }

                        try {
                            List<LaunchUserBean.LaunchUserDataBean> dataList = result.getData();
                            if (!ListUtils.isEmpty(dataList)) {
                                ViewGroup.LayoutParams layoutParams = support_recycler_view.getLayoutParams();
                                // Fixes the list height at 15 dp, converted to pixels, before the
                                // adapter is attached; autoList then scrolls the entries through
                                // that fixed window.
                                layoutParams.height = DensityUtil.dp2px(15);
                                support_recycler_view.setLayoutParams(layoutParams);

                                mLaunchUserAdapter = new LaunchUserAdapter(LaunchActivity.this);
                                mLaunchUserAdapter.setData(dataList);

                                support_recycler_view.setAdapter(mLaunchUserAdapter);

                                autoList();
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(LaunchActivity.this, result.getMsg());
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_productCount)
    public TextView tv_productCount;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_participateInCount)
    public TextView tv_participateInCount;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_attentionCount)
    public TextView tv_attentionCount;

    /**
     * Loads the product, participant and attention counts with a bearer-token GET on the shared
     * client, bypassing OkHttpManager.
     */
    public final void getLaunchStatisticsData() {
        Utils.showDialog(this);

        FormBody.Builder builder = new FormBody.Builder();
        RequestBody formBody = builder.build();

        //请求地址
        String requestUrl = "https://www.app.example/api/alltest/pub/release/statistics";
        //创建一个请求
        final Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(requestUrl)
                .get()
                .build();

        //创建一个Call
        final Call call = JCBApplication.client.newCall(request);

        //加入队列、异步操作
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    // string() reads the whole body and closes it, so only the failure branch
                    // needs close().
                    String result = response.body().string(); //获取返回的JSON数据
                    if (isFinishing()) {
                        return;
                    }

                    // Null bound views mean onDestroy already ran.
                    if (tv_productCount == null) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("msg");
                                    if (code == 200) {
                                        Gson gson = new Gson();
                                        LaunchStatisticsBean bean = gson.fromJson(jsonObject.getString("data"), LaunchStatisticsBean.class);
                                        // The count is coloured after a two-character prefix. With
                                        // productCount "128", the text is 已有128个产品发起了众筹 and the
                                        // span covers indices 2 to 5. The attention text has a
                                        // three-character prefix, so its span starts at 3.
                                        SpannableString productCountText = new SpannableString(String.format("已有%s个产品发起了众筹", bean.getProductCount()));
                                        
                                        productCountText.setSpan(new ForegroundColorSpan(getColor(R.color.color_FC6821)), 2, 2 + (bean.getProductCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_productCount.setText(productCountText);

                                        SpannableString participateCountText = new SpannableString(String.format("共有%s人参与项目", bean.getParticipateInCount()));
                                        participateCountText.setSpan(new ForegroundColorSpan(getColor(R.color.color_FC6821)), 2, 2 + (bean.getParticipateInCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_participateInCount.setText(participateCountText);

                                        SpannableString attentionCountText = new SpannableString(String.format("项目共%s关注度", bean.getAttentionCount()));
                                        attentionCountText.setSpan(new ForegroundColorSpan(getColor(R.color.color_FC6821)), 3, 3 + (bean.getAttentionCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_attentionCount.setText(attentionCountText);
                                    } else {
                                        ToastUtils.showShort(LaunchActivity.this, msg);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    );
                } else {
                    // The body is never read here, so the response is closed explicitly.
                    response.close();
                }
            }
        });
    }

    /**
     * The permission explanation bar. It is kept so onRequestPermissionsResult can dismiss it.
     */
    public Snackbar snackbar;

    /**
     * Auto-scrolls the supporter list. The first step comes after 1000 ms, then 2 px every 40 ms,
     * about 50 px per second. Scrolling stops once the view or adapter is null or the data is
     * empty. The Handler uses the looper of the thread that calls this.
     */
    public final void autoList() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (support_recycler_view != null) {
                    if (mLaunchUserAdapter != null) {
                        if (!ListUtils.isEmpty(mLaunchUserAdapter.getData())) {
                            support_recycler_view.scrollBy(0, 2);
                            handler.postDelayed(this, 40);
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * Shows a toast for the first failing rule and returns false. A logged-in user on the picture
     * option needs both a local pick and its uploaded URL. Otherwise only the local pick is
     * needed, because submit then goes to login before anything is sent.
     */
    public final boolean checkIsEmpty() {
        if (TextUtils.isEmpty(etInqTitle.getText().toString().trim())) {
            ToastUtils.toast(this, "请输入商品名称");
            return false;
        }

        if (cb_launch_cb01.isChecked()) {
            if (TextUtils.isEmpty(et_product_link_launch.getText().toString().trim())) {
                ToastUtils.toast(this, "请输入您想检测的商品链接");
                return false;
            }
        }
        //选择了拍摄商品分享二维码图片
        if (GlobalVar.isLogin) {
            if (cb_launch_cb02.isChecked()) {
                if (ListUtils.isEmpty(mSelectProductList) || ListUtils.isEmpty(mPicProductData)) {
                    ToastUtils.toast(this, "请上传带二维码的商品分享图");
                    return false;
                }
            }
        } else {
            if (cb_launch_cb02.isChecked()) {
                if (ListUtils.isEmpty(mSelectProductList)) {
                    ToastUtils.toast(this, "请上传带二维码的商品分享图");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the request map, turns it into JSON with Gson and posts it with the token and client
     * headers. goodsUrl is sent only with the link option, goodsAttachment only with the picture
     * option, and the experience fields only while the switch is on.
     */
    public final void doSubmit() {
        //判断敏感字符
        if (SensitiveWordsUtils.contains(etInqTitle.getText().toString())
            || SensitiveWordsUtils.contains(et_launch_content.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.sensitive_words_tip));
        } else {
            Utils.showDialog(this);
            JSONObject jsonObject = new JSONObject();
            Map<String, Object> params = new HashMap<>();
            params.put("username", TencentMmkvUtil.newInstance().getString("user_name"));
            params.put("goodsName", etInqTitle.getText().toString());
            if (cb_launch_cb01.isChecked()) {
                params.put("goodsUrl", et_product_link_launch.getText().toString());
            }
            
            params.put("nickname", TencentMmkvUtil.newInstance().getString("login_name"));
            params.put("openId", "");
            // Client time in epoch milliseconds.
            params.put("submitTime", System.currentTimeMillis());
            if (isSwitchBtnOpen) {
                params.put("userExperience", et_launch_content.getText().toString());
                params.put("userExperiencePictureAttachment", mPicAnnexData);//图片集合
                params.put("userExperienceVideoAttachment", mPicExperienceVideoData);//视频集合
                params.put("userExperienceVideoCoverAttachment", new ArrayList<>());//视频封面集合
            }

            //拍摄商品分享二维码图片
            if (cb_launch_cb02.isChecked()) {
                params.put("goodsAttachment", mPicProductData);//图片集合
            }
            
            params.put("appletMessageStatusList", new ArrayList<>());

            Gson gson = new Gson();
            // BaseActivity.JSON is the media type for the serialized map.
            RequestBody requestBody = RequestBody.create(BaseActivity.JSON, gson.toJson(params));
            
            final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Client-Type", "0")
                .url("https://www.app.example/api/alltest/test/begin/submit")
                .post(requestBody)
                .build();
            final Call call = JCBApplication.client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Utils.dismissDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Utils.dismissDialog();
                    if (response.isSuccessful()) {//回调的方法执行在子线程。
                        String result = response.body().string(); //获取返回的JSON数据
                        if (isFinishing()) {
                            return;
                        }

                        // Null bound views mean the activity was destroyed while the request ran.
                        if (etInqTitle == null) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("msg");
                                    if (code == 200) {
                                        Bundle bundle = new Bundle();
                                        
                                        // The title is read before clearView empties the field, so
                                        // the success screen gets the submitted name.
                                        bundle.putString("goodsName", etInqTitle.getText().toString());
                                        LaunchSuccessActivity.openActivity(instance, bundle);

                                        // Runs after the success screen is launched, so the form
                                        // is blank when the user returns.
                                        clearView();
                                    } else {
                                        ToastUtils.showShort(LaunchActivity.this, msg);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Clears the text fields, all uploaded URLs, the product picture and the grid. Setting isFirst
     * makes inqPicAnnex seed a fresh [add, video] grid with a new video slot bean. The checkbox
     * and switch states are left as they are.
     */
    public final void clearView() {
        //清空数据
        etInqTitle.setText("");
        et_product_link_launch.setText("");
        
        mSelectProductList.clear();
        
        mPicAnnexData.clear();
        mPicExperienceVideoData.clear();
        mPicProductData.clear();

        Glide.with(this)
                    .load(getDrawable(R.mipmap.inq_pic_picture_chose))
                    .centerCrop()
                    .transform(new GlideRoundTransform(5))
                    .into(imgLaunchProductPic);
                
        imgLaunchProductDelete.setVisibility(View.GONE);
        
        et_launch_content.setText("");
        
        mDataSelectList.clear();
        // Must be set before inqPicAnnex, or the emptied grid would not be seeded again.
        isFirst = true;
        inqPicAnnex();
    }

    /**
     * On ACTION_DOWN outside the focused text field, the keyboard is hidden and focus is cleared
     * before the normal dispatch. Other actions go to the window first, then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Clearing focus also triggers the title field's focus listener when the title was
                // focused.
                view.clearFocus();
            }

            return super.dispatchTouchEvent(event);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        
        return onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. For a field at (40, 300) sized 600×120, a touch at (50, 500) is below the bottom
     * edge at 420, so it returns true. The comparisons are strict, so a touch exactly on an edge
     * counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling.
        super.onBackPressed();
        finish();
    }


    @Override
    public void onDestroy() {
        // After unbind, the bound fields are null, which the null checks in the network callbacks
        // rely on.
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Returns true only when both camera and write-storage permission are granted, and then resets
     * both "already asked" flags. Otherwise it may show the camera explanation bar, requests
     * camera with code 18 and returns false, so the caller does nothing until the user taps again.
     * Code 18 requests storage with code 19 next.
     */
    public final boolean isCheckPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA); //检测相机权限
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);//检测sd卡权限
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {//有权限、去拍照
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            return true;
        }

        boolean isRequestCamera = TencentMmkvUtil.newInstance().getBoolean("isRequestCamera");//是否请求过相机权限
        // The bar appears only while camera is not marked as asked and no rationale would be
        // shown, as on a first request.
        if (!isRequestCamera && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            boolean isTip = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            if (!isTip) {
                snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                showRightTip_2(snackbar, "相机权限使用说明\n检策帮申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
            }
        }

        // Camera is requested even when only storage is missing; the code 18 handler then chains
        // to the storage request.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);

        return false;
    }

    /**
     * Code 18 dismisses the bar, may show the storage explanation, marks camera as asked, shows a
     * toast on denial and always goes on to request storage with code 19. Code 19 marks storage as
     * asked, dismisses the bar and shows a toast on denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 18:
                if (snackbar != null) {
                    snackbar.dismiss();
                }

                boolean isRequestWriteExternalStorage = TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage");//是否请求过写权限

                if (!isRequestWriteExternalStorage && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "存储权限使用说明\n检策帮申存储权限，为了帮您实现分享照片，保存照片等功能");
                }

                // On devices whose manufacturer string matches the value checked here, any camera
                // denial marks camera as asked. On other devices it is marked only when a
                // rationale would be shown.
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        boolean isTip = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                        if (isTip) {
                            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                        }
                    }
                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                } else {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }

                // Runs whether or not camera was granted, so the storage request always follows
                // code 18.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
                break;
            case 19:
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        boolean isTip = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (isTip) {
                            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                        }
                    }
                }

                if (snackbar != null) {
                    snackbar.dismiss();
                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                } else {
                    ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
                }
                break;
        }
    }

    /**
     * Replaces the Snackbar's look: the default text is hidden, the background made transparent
     * and a custom layout inserted at index 0. The first 8 characters, the title line of both
     * messages passed in, get a darker colour. The bar is the screen width minus 15 dp, centred,
     * 50 dp from the top.
     */
    private void showRightTip_2(Snackbar snackbar, String str) {
        Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) snackbar.getView();

        ((TextView) snackView.findViewById(R.id.snackbar_text)).setVisibility(View.INVISIBLE);
        snackView.setBackgroundColor(getColor(R.color.transparent)); // Changing the color

        View tipView = View.inflate(this, R.layout.my_snackbar, null);
        TextView tipText = (TextView) tipView.findViewById(R.id.content);

        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(ss);
        snackView.addView(tipView, 0);

        // The new params are FrameLayout.LayoutParams and keep the current height of the Snackbar
        // view.
        FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        newParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        newParams.topMargin = ScreenUtil.dip2px(50);
        snackView.setLayoutParams(newParams);

        snackbar.show();
    }

    /**
     * Fetches a project's status and opens the matching screen. Statuses 0, -1 and -3 open review
     * details, 2 opens release confirmation, 4 to 7 open CrowdfundingDetail2Activity, and -2, 3
     * and -4 open CrowdfundingDetailsActivity. Any other status does nothing, and non-numeric data
     * is caught by the parse.
     */
    public void getTestStatus(String testId) {
        Utils.showDialog(this);
        paramsMap.clear();

        paramsMap.put("testId", testId);

        OkHttpManager.getInstance().get("https://www.app.example/api/alltest/pub/test/status", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorLog = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();

                if (result.getCode()==200) {
                    if (result.getData() != null) {
                        try {
                            String data = result.getData();
                            // The data string is also passed on unchanged as the "status" extra.
                            int status = Integer.parseInt(data);

                            LoginUtils.initLoginData();

                            Bundle bundle = new Bundle();
                            switch (status) {
                                case 0:
                                case -1:
                                case -3:
                                    bundle.putString("testId", testId);
                                    bundle.putString("status", data);
                                    ProjectReviewDetailsActivity.openActivity(LaunchActivity.this, bundle);
                                    break;

                                case 2:
                                    bundle.putString("testId", testId);
                                    bundle.putString("status", data);
                                    ConfirmReleaseCrowdfundingActivity.openActivity(LaunchActivity.this, bundle);
                                    break;

                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    bundle.putString("testId", testId);
                                    bundle.putString("status", data);
                                    CrowdfundingDetail2Activity.openActivity(LaunchActivity.this, bundle);
                                    break;

                                case -2:
                                case 3:
                                case -4:
                                    bundle.putString("testId", testId);
                                    bundle.putString("status", data);
                                    CrowdfundingDetailsActivity.openActivity(LaunchActivity.this, bundle);
                                    break;
                            }

                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    /**
     * Draft JSON read from the "jsonStr" extra in initView; goLogin writes the same keys.
     */
    public String jsonStr;

    /**
     * When the user is not logged in, writes goodsName, isCheckedGoodsLink, goodsUrl and
     * isSwitchBtnOpen, plus userExperience, into JSON using the same keys initView reads. It then
     * starts one-key login with "launch" plus that JSON and returns true so the caller stops.
     * Picked pictures, video and uploaded URLs are not part of the draft.
     */
    public final boolean goLogin() {
        if (!GlobalVar.isLogin) {
            
            //保留用户已填写的数据，登录后通过jsonStr恢复
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("goodsName", etInqTitle.getText().toString());
                jsonObject.put("isCheckedGoodsLink", cb_launch_cb01.isChecked());
                if (cb_launch_cb01.isChecked()) {
                    jsonObject.put("goodsUrl", et_product_link_launch.getText().toString());
                }
                jsonObject.put("isSwitchBtnOpen", isSwitchBtnOpen);
                if (isSwitchBtnOpen) {
                    jsonObject.put("userExperience", et_launch_content.getText().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String jumpPage = jsonObject.toString();
            oneKeyLoginUtil.oneKeyLogin("launch" + jumpPage);//一键登录
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page-start statistics, paired with the page-end call in onStop under the same page name.
        StatService.onPageStart(this, "发布众筹页");// 参数为页面名称
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "发布众筹页");// 参数为页面名称
    }

    /**
     * Opens with no extras; initView then finds no draft and keeps the defaults.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * The bundle may carry "jsonStr", a draft that initView restores.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
