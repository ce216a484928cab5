/*
 * Shows the result of one inspection, identified by the "testId" extra, together with a list of
 * recommended projects. onCreate binds the views and calls init, which starts three independent
 * requests: test status, report detail and recommendations. Each response is handled on the main
 * thread and shows or hides sections depending on which fields are present. mReportData stays null
 * until the detail response arrives, so every share and rights action checks it first. Saving the
 * share poster is gated by a two-step runtime permission flow: camera first, then storage, with
 * denial flags persisted in MMKV.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.SearchProjectResultAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.bean.ReportBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.utils.WxShareUtils;
import com.selrazo.app.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReportActivity extends BaseActivity {
    public Dialog mPostDialog;
    public Dialog mShareDialog;
    public Dialog mSelfProtectionRightsDialog;
    /**
     * Read from the launching bundle in init; it keys every request, the share links and the
     * detail screen opened by lookDetail.
     */
    public String testId;
    /**
     * True when the launching bundle flags an admin-created test; this hides the look-detail link
     * and, once the status arrives, both bottom bars and the rights tip.
     */
    public boolean doesAdminCreate = false;
    /**
     * Null until getDetailReport succeeds with non-null data, so click handlers that read it
     * return early or do nothing before then.
     */
    public ReportBean.ReportDataBean mReportData;
    /**
     * Refilled in place by getRecommendedDataList, followed by notifyDataSetChanged; the field is
     * never reassigned.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mAllRecommendDataList = new ArrayList<>();
    public SearchProjectResultAdapter emptySearchProjectResultAdapter;
    public String mShareUrl = "";
    public String mShareMiniProgramUrl;
    /**
     * Set on a background thread from the first project picture; it remains null until that
     * download succeeds, or if it fails.
     */
    public Bitmap mShareBm;
    /**
     * Shared by isCheckPermissionAndCamera and onRequestPermissionsResult, so the result callback
     * can dismiss whichever explanation is currently showing.
     */
    public Snackbar snackbar;

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_report_result)
    public TextView tv_report_result;
    @BindView(R.id.layout_title)
    public RelativeLayout layout_title;
    @BindView(R.id.layout_content)
    public LinearLayout layout_content;
    @BindView(R.id.tv_look_detail)
    public TextView tv_look_detail;
    @BindView(R.id.layout_product_time)
    public LinearLayout layout_product_time;
    @BindView(R.id.tv_product_time)
    public TextView tv_product_time;
    @BindView(R.id.tv_specification_model)
    public TextView tv_specification_model;
    @BindView(R.id.layout_model)
    public LinearLayout layout_model;
    @BindView(R.id.layout_production_enterprise)
    public LinearLayout layout_production_enterprise;
    @BindView(R.id.tv_label_production_enterprise)
    public TextView tv_label_production_enterprise;
    @BindView(R.id.tv_product_name_value)
    public TextView tv_product_name_value;
    @BindView(R.id.tv_product_time_value)
    public TextView tv_product_time_value;
    @BindView(R.id.tv_specification_model_value)
    public TextView tv_specification_model_value;
    @BindView(R.id.tv_label_production_enterprise_value)
    public TextView tv_label_production_enterprise_value;
    @BindView(R.id.tv_report_data_value)
    public TextView tv_report_data_value;
    @BindView(R.id.layout_read_report)
    public RelativeLayout layout_read_report;
    @BindView(R.id.standardGSYVideoPlayer)
    public NormalGSYVideoPlayer standardGSYVideoPlayer;
    @BindView(R.id.layout_right_tip)
    public RelativeLayout layout_right_tip;
    @BindView(R.id.layout_bottom_01)
    public LinearLayout layout_bottom_01;
    @BindView(R.id.layout_bottom_02)
    public LinearLayout layout_bottom_02;
    @BindView(R.id.mBanner)
    public Banner mBanner;
    @BindView(R.id.tv_share)
    public TextView tv_share;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.recommendation_project_recyclerView)
    public RecyclerView recommendation_project_recyclerView;
    @BindView(R.id.tv_recommended_title)
    public TextView tv_recommended_title;
    @BindView(R.id.tv_tip_content)
    public TextView tv_tip_content;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    /**
     * Parallel lists built together from the report pictures: mBannerData feeds the banner
     * adapter, and mBannerPicUrl holds the same URLs in the same order for the full-screen viewer.
     */
    public List<DataBean> mBannerData = new ArrayList<>();
    public List<String> mBannerPicUrl = new ArrayList<>();

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_look_detail)
    public void lookDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("testId", testId);
        // Opens the project detail for this test; the link is hidden for admin-created tests.
        CrowdfundingDetail2Activity.openActivity(this, bundle);
    }

    //维权登记详情页面
    @OnClick(R.id.tv_right)
    public void rightsProtectionRegistration() {
        // Before the detail response arrives there is no case id to pass, so the tap does nothing.
        if (mReportData == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("caseId", mReportData.getCaseId());
        RightsProtectionDetailActivity.openActivity(this, bundle);
    }

    @OnClick(R.id.iv_right_close)
    public void iv_right_close() {
        // Hides the rights tip for this screen only; nothing is stored.
        layout_right_tip.setVisibility(View.GONE);
    }

    //分享
    @OnClick(R.id.tv_share)
    public void share() {
        showShareDialog();
    }

    //自我保护权利
    @OnClick(R.id.tv_self_protection_rights)
    public void tv_self_protection_rights() {
        showSelfProtectionRightsDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and unbinder fields belong to the base activity; unbinder is released in
        // onDestroy.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_report);
        // Binding has to happen after setContentView and before init, because init writes to the
        // bound views straight away.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
        // Requests dark status-bar icons; the detail response later recolors the status bar
        // through StatusBarUtil.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("检测结果");
        tv_title.setTextColor(getResources().getColor(R.color.ffffff));
        iv_back.setImageResource(R.mipmap.iv_back_white);
        final Bundle extras = getIntent().getExtras();
        // The extras must exist and carry "testId". A missing boolean defaults to false, which
        // means a normal, non-admin test.
        testId = extras.getString("testId");
        doesAdminCreate = extras.getBoolean("doesAdminCreate");
        if (doesAdminCreate) {
            tv_look_detail.setVisibility(View.GONE);
        }
        recommendation_project_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is built once over mAllRecommendDataList, and the recommendations response
        // refreshes it by mutating that same list.
        emptySearchProjectResultAdapter = new SearchProjectResultAdapter(ReportActivity.this, 1, mAllRecommendDataList);
        recommendation_project_recyclerView.setAdapter(emptySearchProjectResultAdapter);
        emptySearchProjectResultAdapter.setOnItemClickListener(new SearchProjectResultAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the item from the adapter's own data, so the position matches what is
                // displayed; items without a test id cannot be opened.
                final HomeFundingProjectBean.HomeFundingProjectDataBean dataBean = emptySearchProjectResultAdapter.getAllData().get(position);
                if (TextUtils.isEmpty(dataBean.getTestId())) {
                    return;
                }
                // Routing by status: -4, -2 and 3 open CrowdfundingDetailsActivity, and 4 through
                // 7 open CrowdfundingDetail2Activity. Both receive the status as a string, so
                // status 5 arrives as "5". Any other status leaves the tap with no effect.
                if (dataBean.getStatus() == -4 || dataBean.getStatus() == -2 || dataBean.getStatus() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", dataBean.getTestId());
                    bundle.putString("status", String.valueOf(dataBean.getStatus()));
                    CrowdfundingDetailsActivity.openActivity(ReportActivity.this, bundle);
                    return;
                }
                if (dataBean.getStatus() == 4 || dataBean.getStatus() == 5 || dataBean.getStatus() == 6 || dataBean.getStatus() == 7) {
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", dataBean.getTestId());
                    bundle.putString("status", String.valueOf(dataBean.getStatus()));
                    CrowdfundingDetail2Activity.openActivity(ReportActivity.this, bundle);
                    return;
                }
            }
        });

        // The web link is what "copy link" puts on the clipboard. The mini-program path is used by
        // the mini-program share, and, with a web prefix added, by the moments share.
        mShareUrl = "https://www.inspect-service.example/m1/pages/report/report?testId=" + testId;
        mShareMiniProgramUrl = "/pages/report/report?testId=" + testId;
        // The three requests start back to back and complete in any order. Each one shows and
        // dismisses the shared loading dialog on its own, and each clears and refills paramsMap
        // before sending.
        getTestStatus();
        getDetailReport();
        getRecommendedDataList();
    }

    // banner接口数据回显及轮播设置
    public final void initBannerListener() {
        // Runs on every successful detail response, building a fresh adapter over the just-rebuilt
        // mBannerData. When the report has no pictures, the banner gets an empty list.
        final MultipleTypesAdapter multipleTypesAdapter = new MultipleTypesAdapter(this, mBannerData);
        multipleTypesAdapter.setOnItemClickListener(new MultipleTypesAdapter.onRecycleViewItemClick() {
            @Override
            public void OnPicClickListener(View view, int position) {
                Intent mIntent = new Intent(ReportActivity.this, BigImgActivity.class);
                // The cast holds because mBannerPicUrl is created as an ArrayList and is only
                // cleared and appended to. clickPosition tells the viewer which picture to open
                // first.
                mIntent.putStringArrayListExtra("imgData", (ArrayList<String>) mBannerPicUrl);
                mIntent.putExtra("clickPosition", position);
                mIntent.putExtra("isSavePic", true);
                startActivity(mIntent);
            }

            @Override
            public void OnLongClickListener(View view, int position) {
                // A long press downloads the tapped picture as a bitmap and saves it to the
                // gallery; the toast appears only when the save reports success.
                DataBean dataBean = multipleTypesAdapter.getData(position);
                Glide.with(ReportActivity.this)
                        .asBitmap()
                        .load(dataBean.imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                //保存图片到相册
                                if (Utils.saveImg2(ReportActivity.this, resource)) {
                                    ToastUtils.showShort(ReportActivity.this, "保存成功");
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

            }
        });
        // Registering the lifecycle observer lets the banner follow this activity's lifecycle for
        // its auto loop. The page-change callbacks are intentionally empty.
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(multipleTypesAdapter, true)
                .isAutoLoop(true)
                .setIndicator(new RectangleIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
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

        mBanner.setIndicatorSelectedColor(getResources().getColor(R.color.color_fc4821));
        mBanner.setIndicatorNormalColor(getResources().getColor(R.color.color_4dfc6821));
        // Normal and selected indicators share the same 10dp width.
        mBanner.setIndicatorWidth(ScreenUtils.dp2px(this, 10), ScreenUtils.dp2px(this, 10));
    }

    //检测报告详情
    public void getDetailReport() {
        Utils.showDialog(ReportActivity.this);
        // paramsMap is shared with the other requests, so it is cleared first; otherwise this call
        // would also carry their keys, such as "type".
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.inspect-service.example/api/alltest/pub/info/report", paramsMap, new JsonHttpCallback<ReportBean>(ReportBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String e1 = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final ReportBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Only code 200 with non-null data updates the screen. Any other code shows the
                // server message, and a null data field is ignored silently.
                if (result.getCode() == 200) {
                    if (result.getData() == null) {
                        return;
                    }
                    // Skips the update when the activity is already finishing, since its views may
                    // no longer be usable.
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mReportData = result.getData();
                                // The bound views become null after unbind in onDestroy, so a late
                                // response stops here instead of writing to them.
                                if (tv_report_result == null) {
                                    return;
                                }
                                // "1" applies the green style and hides the share button; "2"
                                // applies the red style. Any other value keeps the layout's
                                // default look but still fills in the remaining fields.
                                if ("1".equals(mReportData.getReportResult())) {
                                    tv_report_result.setText("没有不合格项");
                                    layout_title.setBackgroundColor(getColor(R.color.color_5fdbae));
                                    layout_content.setBackgroundResource(R.drawable.bg_gradient_ff5fdbae_005fdbae);
                                    tv_share.setVisibility(View.GONE);
                                    StatusBarUtil.setDrawable(ReportActivity.this, R.color.color_5fdbae);
                                } else if ("2".equals(mReportData.getReportResult())) {
                                    tv_report_result.setText("有不合格项");
                                    layout_title.setBackgroundColor(getResources().getColor(R.color.color_f86747));
                                    layout_content.setBackgroundResource(R.drawable.bg_gradient_f86747_e97b63);
                                    StatusBarUtil.setDrawable(ReportActivity.this, R.color.color_f86747);
                                }

                                tv_product_name_value.setText(mReportData.getGoodsName());

                                // Each optional field hides its whole row when empty rather than
                                // showing a blank value; the product name and test time are always
                                // set.
                                if (!TextUtils.isEmpty(mReportData.getReportGoodsTime())) {
                                    tv_product_time_value.setText(mReportData.getReportGoodsTime());
                                } else {
                                    layout_product_time.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(mReportData.getReportGoodsModel())) {
                                    tv_specification_model_value.setText(mReportData.getReportGoodsModel());
                                } else {
                                    layout_model.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(mReportData.getReportManufacturerName())) {
                                    tv_label_production_enterprise_value.setText(mReportData.getReportManufacturerName());
                                } else {
                                    layout_production_enterprise.setVisibility(View.GONE);
                                }

                                //检测时间
                                tv_report_data_value.setText(mReportData.getReportTime());

                                // Clearing both lists first keeps a repeated response from
                                // duplicating banner pages and viewer URLs, and keeps the two
                                // lists the same length.
                                mBannerData.clear();
                                mBannerPicUrl.clear();
                                //检测图片
                                List<String> reportPictureAttachment = mReportData.getReportPictureAttachment();
                                if (!ListUtils.isEmpty(reportPictureAttachment)) {
                                    for (int i = 0; i < reportPictureAttachment.size(); i++) {
                                        String url = reportPictureAttachment.get(i);

                                        mBannerPicUrl.add(url);

                                        DataBean dataBean = new DataBean(url, null, 1);
                                        mBannerData.add(dataBean);
                                    }
                                }
                                initBannerListener();
                                //富文本
                                String reportContent = mReportData.getReportContent();
                                if (!TextUtils.isEmpty(reportContent)) {
                                    // Text zoom 90 with a wide viewport, overview mode and
                                    // single-column layout fits server HTML to the screen width.
                                    // The content is passed through Utils.getHtmlData with a null
                                    // base URL.
                                    mWebView.getSettings().setTextZoom(90);
                                    mWebView.getSettings().setUseWideViewPort(true);
                                    mWebView.getSettings().setLoadWithOverviewMode(true);
                                    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    mWebView.loadDataWithBaseURL(null, Utils.getHtmlData(reportContent), "text/html", "utf-8", null);
                                } else {
                                    mWebView.setVisibility(View.GONE);
                                }

                                //视频
                                if (!ListUtils.isEmpty(mReportData.getReportVideoAttachment())) {
                                    // Only the first video URL is played; the player's back button
                                    // is hidden because the title bar already provides one.
                                    standardGSYVideoPlayer.setUp(mReportData.getReportVideoAttachment().get(0), true, null);
                                    standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
                                    //增加封面
                                    standardGSYVideoPlayer.setNeedShowWifiTip(false);
                                    // The first cover image is used as the thumbnail when there is
                                    // one. Otherwise Glide extracts frame 0 of the video itself,
                                    // and both are center-cropped.
                                    if (!ListUtils.isEmpty(mReportData.getReportVideoCoverAttachment())) {
                                        ImageView imageView = new ImageView(ReportActivity.this);
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        Glide.with(ReportActivity.this).load(mReportData.getReportVideoCoverAttachment().get(0)).into(imageView);
                                        standardGSYVideoPlayer.setThumbImageView(imageView);
                                    } else {
                                        ImageView imageView = new ImageView(ReportActivity.this);
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        Glide.with(ReportActivity.this).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(mReportData.getReportVideoAttachment().get(0)).into(imageView);
                                        standardGSYVideoPlayer.setThumbImageView(imageView);
                                    }
                                } else {
                                    standardGSYVideoPlayer.setVisibility(View.GONE);
                                }

                                // The "read report" section is removed only when there is neither
                                // a video nor rich text; if either exists it stays.
                                if (ListUtils.isEmpty(mReportData.getReportVideoAttachment()) && TextUtils.isEmpty(reportContent)) {
                                    layout_read_report.setVisibility(View.GONE);
                                }

                                if (!ListUtils.isEmpty(mReportData.getProjectPictureAttachment())) {
                                    // The bitmap download runs off the main thread because it is a
                                    // network call. Any failure is swallowed, so mShareBm stays as
                                    // it was.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //耗时的方法
                                            try {
                                                Bitmap bitmapFromURL = Utils.getBitmapFromURL(mReportData.getProjectPictureAttachment().get(0));
                                                // The picture is scaled to 90x90 pixels with
                                                // filtering and becomes the thumbnail for the
                                                // moments share.
                                                mShareBm = Bitmap.createScaledBitmap(bitmapFromURL, 90, 90, true);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }).start();

                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    //查询检测状态
    public void getTestStatus() {
        Utils.showDialog(ReportActivity.this);
        // Cleared and refilled with only testId, because paramsMap is shared with the other two
        // requests.
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.inspect-service.example/api/alltest/pub/test/status", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String e1 = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() == null) {
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The status arrives as a string; only "6" switches to the second
                                // bottom bar and shows the rights tip, and any other value leaves
                                // the layout defaults.
                                String status = result.getData();
                                if (layout_bottom_02 == null) {
                                    return;
                                }
                                if ("6".equals(status)) {
                                    layout_bottom_02.setVisibility(View.VISIBLE);
                                    layout_bottom_01.setVisibility(View.GONE);
                                    layout_right_tip.setVisibility(View.VISIBLE);
                                }
                                // This check comes after the "6" branch, so for admin-created
                                // tests it overrides that branch and hides both bars and the tip.
                                if (doesAdminCreate) {
                                    layout_bottom_01.setVisibility(View.GONE);
                                    layout_bottom_02.setVisibility(View.GONE);
                                    layout_right_tip.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    //获取推荐的项目
    public void getRecommendedDataList() {
        paramsMap.clear();
        // Type "2" is the only parameter sent; this request does not depend on testId.
        paramsMap.put("type", "2");
        Utils.showDialog(ReportActivity.this);
        OkHttpManager.getInstance().get("https://www.inspect-service.example/api/alltest/pub/recommended", paramsMap, new JsonHttpCallback<HomeFundingProjectBean>(HomeFundingProjectBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String e1 = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(final HomeFundingProjectBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() == null) {
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_recommended_title == null) {
                                    return;
                                }

                                // A null data field has already returned earlier. An empty list
                                // clears the adapter and hides the section title.
                                List<HomeFundingProjectBean.HomeFundingProjectDataBean> recommendedDataList = result.getData();
                                mAllRecommendDataList.clear();
                                mAllRecommendDataList.addAll(recommendedDataList);
                                emptySearchProjectResultAdapter.notifyDataSetChanged();

                                if (!ListUtils.isEmpty(mAllRecommendDataList)) {
                                    tv_recommended_title.setVisibility(View.VISIBLE);
                                } else {
                                    tv_recommended_title.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    //分享弹框
    public final void showShareDialog() {
        // A new dialog is inflated on every tap, so the click handlers always read the current
        // mReportData and share fields.
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_share_dialog, null);
        mShareDialog.setContentView(view);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ImageView iv_share_post = (ImageView) view.findViewById(R.id.iv_share_post);
        ImageView iv_share_wx = (ImageView) view.findViewById(R.id.iv_share_wx);
        ImageView iv_share_link = (ImageView) view.findViewById(R.id.iv_share_link);
        LinearLayout layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
        LinearLayout layout_friend_pyq = view.findViewById(R.id.layout_friend_pyq);
        layout_friend_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportData == null) return;
                // The moments share sends the product name, a fixed description and mShareBm. If
                // the thumbnail download has not finished, mShareBm is still null at this point.
                Utils.shareToWeChat(2, "https://www.inspect-service.example/m1" + mShareMiniProgramUrl, mReportData.getGoodsName(), getString(R.string.share_ser_description), mShareBm);
                mShareDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });

        iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sheet is dismissed before the poster dialog opens, so the two are
                // never shown together.
                mShareDialog.dismiss();
                showPostDialog();
            }
        });

        iv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportData == null) return;

                // Falls back to an empty image URL when the report has no share picture.
                String imgUrl = "";
                if (!ListUtils.isEmpty(mReportData.getSharePicAttachment())) {
                    imgUrl = mReportData.getSharePicAttachment().get(0);
                }
                WxShareUtils.shareToWxMiniProgram(ReportActivity.this, mShareMiniProgramUrl, mReportData.getGoodsName(), getString(R.string.share_ser_description), imgUrl);

                mShareDialog.dismiss();
            }
        });

        iv_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the web link built in init; it does not need mReportData, so it works
                // even before the detail response arrives.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("label", mShareUrl);
                clipboardManager.setPrimaryClip(myClip);
                ToastUtil.toastShortMessage("已复制到剪贴板");
                mShareDialog.dismiss();
            }
        });

        Window window = mShareDialog.getWindow();
        // Bottom-anchored, full width, wrap-content height and no decor padding make it behave as
        // a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    //自我保护权利弹框
    public final void showSelfProtectionRightsDialog() {
        mSelfProtectionRightsDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_self_protection_right_dialog, null);
        mSelfProtectionRightsDialog.setContentView(view);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ImageView iv_copy = (ImageView) view.findViewById(R.id.iv_copy);
        TextView tv_save_post = (TextView) view.findViewById(R.id.tv_save_post);
        tv_save_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first report attachment URL with ACTION_VIEW, letting the system pick
                // a handler; with no attachment, the tap does nothing.
                if (mReportData != null && !ListUtils.isEmpty(mReportData.getReportAttachment())) {
                    String s = mReportData.getReportAttachment().get(0);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts a fixed complaint template on the clipboard, with placeholders for date,
                // platform, shop, product, amount and order number for the user to fill in.
                ClipData myClip = ClipData.newPlainText("label", "年月日，我在XX平台XX店铺下单购买XX商品 ，实际支付 XX元，订单编号为 。后来我发现，该商品被和我一样的消费者购买并送检，检测结果显示商品有质量问题，这个有检测报告可以证明。我认为平台销售不合格商品侵犯了我的合法权益，但商家和平台均拒绝赔偿，无奈之下向贵局投诉，请依法予以处理，期待贵局的公正处理与回复。");
                clipboardManager.setPrimaryClip(myClip);
                ToastUtil.toastShortMessage("复制成功");
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelfProtectionRightsDialog.dismiss();
            }
        });

        Window window = mSelfProtectionRightsDialog.getWindow();
        // Unlike the share sheet, this dialog is centered and also closes on an outside touch.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        mSelfProtectionRightsDialog.setCanceledOnTouchOutside(true);
        mSelfProtectionRightsDialog.setCancelable(true);
        mSelfProtectionRightsDialog.show();
    }

    //分享海报弹框
    public final void showPostDialog() {
        mPostDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_post_report_dialog, null);
        mPostDialog.setContentView(view);
        ImageView iv_project_pic = view.findViewById(R.id.iv_project_pic);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_save_post = view.findViewById(R.id.tv_save_post);

        // A null URL leaves Glide showing the default share picture, so the dialog always has an
        // image to save.
        String postUrl = mReportData != null && !ListUtils.isEmpty(mReportData.getSharePostAttachment()) ? mReportData.getSharePostAttachment().get(0) : null;
        Glide.with(this).load(postUrl).placeholder(R.mipmap.iv_share_default).into(iv_project_pic);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPostDialog.dismiss();
            }
        });

        tv_save_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing, the check starts a request and returns false, and
                // nothing is saved; the user has to tap again after granting.
                if (isCheckPermissionAndCamera()) {
                    // Captures what the image view currently shows, so if the poster has not
                    // loaded yet, the placeholder is what gets saved.
                    Bitmap bitmap = Utils.viewToBitmap2(iv_project_pic);
                    boolean saveSuccess = Utils.saveImg2(ReportActivity.this, bitmap);
                    mPostDialog.dismiss();
                    if (saveSuccess) {
                        ToastUtils.showShort(ReportActivity.this, "保存成功");
                    }
                }
            }
        });

        Window window = mPostDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        mPostDialog.setCanceledOnTouchOutside(true);
        mPostDialog.setCancelable(true);
        mPostDialog.show();
    }

    public final boolean isCheckPermissionAndCamera() {
        // Storage is also checked, but from Android 10 (Q) on it is not required for a true
        // result.
        int cameraPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This returns true only when camera (and, below Android 10, storage) is granted now. It also clears both
        // stored denial flags, so the explanation snackbars can show again if a permission is
        // later revoked.
        if (cameraPermissionState == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || storagePermissionState == PackageManager.PERMISSION_GRANTED)) {
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);

            return true;
        }

        // The explanation snackbar appears only when no earlier denial has been recorded and the
        // system would not show its own rationale. Example: first tap on Android 9 with nothing
        // granted, so the flag is false, camera is denied and there is no rationale yet, and the
        // snackbar shows.
        if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera")) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    snackbar = Snackbar
                            .make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    String tipContent = "相机权限使用说明\n检策帮申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能";
                    showRightTip_2(snackbar, tipContent);
                }
            }
        }

        // Camera is always requested here under code 18. The storage request follows from the
        // result callback, never from this method.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 18 is the camera step. Whatever the camera outcome, it ends by requesting storage
        // under code 19, so the two system prompts appear one after another.
        if (requestCode == 18) {
            //授权
            if (snackbar != null) {
                // The camera explanation was shown with indefinite length, so it stays up until
                // dismissed here.
                snackbar.dismiss();
            }

            // Uses the same rule as the camera explanation: shown only if no storage denial has
            // been recorded and no rationale is pending.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage")) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        snackbar = Snackbar
                                .make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                        String tipContent = "存储权限使用说明\n检策帮申存储权限，为了帮您实现分享照片，保存照片等功能";
                        showRightTip_2(snackbar, tipContent);
                    }
                }
            }

            // On devices from the manufacturer named here, any denial sets the flag. Elsewhere it
            // is set only when the system would now show a rationale. Example: a first denial
            // makes the rationale true, so the flag is stored and the next tap skips the snackbar.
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

            // Either an empty result array, which happens when the request is interrupted, or a
            // denial leads to the same toast.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
        } else if (requestCode == 19) {
            //授权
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

            // Dismisses the storage explanation shown while the code 19 prompt was open.
            if (snackbar != null) {
                snackbar.dismiss();
            }

            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
        }
    }

    /**
     * Restyles an empty, indefinite snackbar into a custom top banner. The default text is hidden,
     * the background is made transparent and the custom layout is inserted as the first child.
     */
    private void showRightTip_2(Snackbar snackbar2, String tipContent) {
        Snackbar snackbar = snackbar2;
        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        snackbarView.setBackgroundColor(getColor(R.color.transparent));

        View customSnackView = View.inflate(this, R.layout.my_snackbar, null);
        TextView contentTv = customSnackView.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(tipContent);
        // Characters 0 to 8 are colored; in both callers the heading before the newline is exactly
        // 8 characters, so only the heading takes the darker color.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)),
                0, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(spannableString);
        snackbarView.addView(customSnackView, 0);
        // Width is the screen width minus 15dp, with the snackbar's own height kept; it is placed
        // top-center, 50dp below the top.
        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        parentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parentParams.topMargin = ScreenUtil.dip2px(50);
        snackbarView.setLayoutParams(parentParams);
        snackbar.show();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (standardGSYVideoPlayer != null) {
            // Pausing and resuming with the activity keeps the video from playing while the screen
            // is not in the foreground.
            standardGSYVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (standardGSYVideoPlayer != null) {
            standardGSYVideoPlayer.onVideoResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (standardGSYVideoPlayer != null) {
            // Detaching the callbacks before leaving keeps player events from reaching this
            // activity while it finishes.
            standardGSYVideoPlayer.setVideoAllCallBack(null);
        }

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the video manager, then unbinds the views; this unbinding
        // is what the null-view checks in the response handlers guard against.
        GSYVideoManager.releaseAllVideos();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page start and end events are paired in onStart and onStop under the same page name,
        // so visible time is measured per visit.
        StatService.onPageStart(this, "检测结果页");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "检测结果页");
    }

    public static void openActivity(Context context) {
        Intent mIntent = new Intent(context, ReportActivity.class);
        // Sends an empty key and value; no "testId" is included.
        mIntent.putExtra("", "");
        context.startActivity(mIntent);
    }

    /**
     * Callers must put "testId", and optionally "doesAdminCreate", into the bundle, because init
     * reads both from the extras.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent mIntent = new Intent(context, ReportActivity.class);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
}
