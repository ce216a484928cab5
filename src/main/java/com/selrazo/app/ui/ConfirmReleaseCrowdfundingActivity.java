/*
 * Shows a preview of a group test before it is published and sends the publish request once the
 * user ticks the terms checkbox. onCreate binds the views and runs init, which reads testId and
 * the push flags from the intent and then starts independent network calls: one builds the
 * clickable agreement line, one fills the banner, prices, tags and picture grid, and one loads two
 * HTML bodies into WebViews. Their callbacks arrive on network threads in any order, so each
 * switches to the UI thread, and the detail, terms and experience callbacks first check
 * isFinishing. Confirm posts testId and, on code 200, swaps this screen for the details screen,
 * while the banner's video player is picked up lazily and paused, resumed or released with the
 * lifecycle.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ShowPictureAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.banner.VideoHolder;
import com.selrazo.app.bean.AgreementBean;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CrowdfundingDetailsBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.SpacesItemDecoration;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 确认发布抱团页面
 */
public class ConfirmReleaseCrowdfundingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;//标题

    @BindView(R.id.tv_confirm_title)
    public TextView tv_confirm_title;//抱团测详情标题

    /**
     * Gets JavaScript, a bridge named imagelistener and 15dp side margins only after the
     * experience response arrives.
     */
    @BindView(R.id.mWebView)
    public WebView mWebView;//抱团测内容

    @BindView(R.id.tv_project_tags)
    public TextView tv_project_tags;//抱团测标签

    @BindView(R.id.tv_testing_costs)
    public TextView tv_testing_costs;//商家承诺测费用总价

    @BindView(R.id.tv_costs_detail)
    public TextView tv_costs_detail;//费用明细

    @BindView(R.id.tv_crowdfunding_deadline)
    public TextView tv_crowdfunding_deadline;//抱团截止时间

    @BindView(R.id.tv_test_object)
    public TextView tv_test_object;//测评对象

    @BindView(R.id.tv_shop)
    public TextView tv_shop;//所属店铺

    @BindView(R.id.tv_test_number)
    public TextView tv_test_number;//检测项数量

    /**
     * Its text is replaced with a spannable whose agreement title opens the terms page once the
     * terms list loads.
     */
    @BindView(R.id.tv_agree_tip)
    public TextView tv_agree_tip;//我已阅读并同意《》

    @BindView(R.id.tv_confirm)
    public TextView tv_confirm;//确认发布

    @BindView(R.id.mBanner)
    public Banner mBanner;//图片轮播

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;//重点优势图片

    /**
     * Set up like mWebView but without JavaScript or the image bridge.
     */
    @BindView(R.id.mReasonWebView)
    public WebView mReasonWebView;//抱团测购买理由

    @BindView(R.id.cb_openMoreExperience)
    public CheckBox cb_open_more_experience;//展开收起全部较验心得按钮

    @BindView(R.id.layout_experience_btn_close)
    public LinearLayout layout_experience_btn_close;//收起按钮

    /**
     * Publishing is refused until this box is checked.
     */
    @BindView(R.id.cb_agree)
    public CheckBox cb_agree;

    /**
     * Stays null until stopVideo finds a VideoHolder in the banner; after that the lifecycle
     * methods pause, resume and detach it.
     */
    public StandardGSYVideoPlayer player;
    /**
     * Read from the intent extras, sent with the detail, experience and publish requests and
     * forwarded to the plan and details screens.
     */
    public String testId;
    /**
     * When true, back navigation restarts the app from WelcomeActivity.
     */
    public boolean isFromPush = false;

    /**
     * Banner items in display order: the video, if any, at index 0 and then one entry per project
     * picture.
     */
    public List<DataBean> mBannerData = new ArrayList<>();//轮播数据
    /**
     * Kept index-aligned with mBannerData so a banner click position selects the matching image;
     * the video slot holds its cover image.
     */
    public List<String> mBannerPicUrl = new ArrayList<>();//轮播图片地址


    //返回
    @OnClick({R.id.tv_back})
    public void back() {
        // Routed through onBackPressed so a push-launched screen gets the same task reset as the
        // system back key.
        onBackPressed();
    }

    //确认发布
    @OnClick({R.id.tv_confirm})
    public void confirm() {
        confirmReleaseSubmit();
    }

    //跳转至查看检测方案界面
    @OnClick({R.id.tv_check_plan})
    public void jumpCheckPlanPage() {
        // Only testId is passed, so the plan screen loads its own data.
        Bundle bundle = new Bundle();
        bundle.putString("testId", testId);
        DetectionPlanActivity.openActivity(this, bundle);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inherited instance field is used later as the context for the banner adapter,
        // indicator and the post-publish navigation.
        instance = this;
        // Registers the screen in the application's activity list.
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_confirm_release_crowdfunding);
        // Binding must happen before init, because init and every network callback write to the
        // bound views.
        unbinder = ButterKnife.bind(this);

        init();
    }


    /**
     * The intent must be read before the requests below, because each request sends testId; the
     * requests themselves are not chained and may finish in any order.
     */
    public final void init() {

        //透明化状态栏
        final ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        StatusBarUtil.setDrawable(this, R.color.white);
        // A light status bar flag gives dark icons, which stay readable on the white bar drawn
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        tv_title.setText("确认发布抱团测");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));

        initIntent();

        getAgreements();

        getDetailInformation();

        getDetailExperienceInformation();

        // The collapse button starts hidden.
        layout_experience_btn_close.setVisibility(View.GONE);
    }


    /******************
     * initIntent
     **********************/
    public final void initIntent() {
        // getExtras returns null when the intent has no extras, in which case the exception is
        // swallowed and testId is never assigned.
        try {
            //支持推送消息
            Bundle bundle = getIntent().getExtras();
            testId = bundle.getString("testId", "");
            String dataType = bundle.getString("dataType", "");
            isFromPush = bundle.getBoolean("isFromPush", false);
            if (isFromPush) {
                if (!TextUtils.isEmpty(dataType)) {
                    // The read receipt is sent only for push launches that also name a dataType.
                    doPushMessageRead(dataType);
                }
            }

        } catch (Exception e) {
        }
    }

    //获取抱团测详情信息
    public void getDetailInformation() {

        // Fetches the test details with a GET carrying testId in the shared paramsMap, which is
        // cleared first so keys from the other requests started by init are removed from it.
        Utils.showDialog(ConfirmReleaseCrowdfundingActivity.this);

        paramsMap.clear();
        paramsMap.put("testId", testId);

        String url = "https://www.groupcheck.example/api/alltest/pub/test/info";
        OkHttpManager.getInstance().get(url, paramsMap, new JsonHttpCallback<CrowdfundingDetailsBean>(CrowdfundingDetailsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorMessage = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CrowdfundingDetailsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();

                // Any code other than 200 only shows the server message; the page keeps its layout
                // defaults.
                if (result.getCode() == 200) {

                    // A null data body or a finishing activity ends the callback before anything
                    // is drawn.
                    if (result.getData() == null) return;
                    if (isFinishing()) {
                        return;
                    }

                    try {
                        runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n, ResourceAsColor")
                            @Override
                            public void run() {

                                // Guards against the views having been unbound in onDestroy while
                                // the request was in flight.
                                if (tv_confirm_title == null) return;

                                CrowdfundingDetailsBean.CrowdfundingDetailsDataBean mData = result.getData();

                                //抱团测图片
                                List<String> buildProjectPictureAttachment = mData.getBuildProjectPictureAttachment();

                                /******轮播图赋值*************/
                                mBannerData.clear();
                                // Both lists are cleared before refilling so that a repeated
                                // response does not append duplicates.
                                mBannerPicUrl.clear();

                                List<String> buildUserVideoAttachments = mData.getBuildUserVideoAttachment();
                                // Only the first video attachment is used, and it is added before
                                // the pictures so it always sits at index 0; DataBean gets type 2
                                // here and type 1 for pictures.
                                if (!ListUtils.isEmpty(buildUserVideoAttachments)) {
                                    DataBean dataBean = new DataBean(buildUserVideoAttachments.get(0), null, 2);
                                    mBannerData.add(dataBean);
                                }

                                if (!ListUtils.isEmpty(buildProjectPictureAttachment)) {

                                    for (int i = 0; i < buildProjectPictureAttachment.size(); i++) {
                                        String data = buildProjectPictureAttachment.get(i);
                                        DataBean dataBean = new DataBean(data, null, 1);
                                        mBannerPicUrl.add(data);
                                        mBannerData.add(dataBean);
                                    }
                                }

                                //添加视频封面图
                                if (!ListUtils.isEmpty(buildUserVideoAttachments)) {
                                    // The cover entry is inserted at index 0 of mBannerPicUrl even
                                    // when no cover exists, to keep the lists aligned. Example:
                                    // one video and pictures p1, p2 give mBannerData [video, p1,
                                    // p2] and mBannerPicUrl [cover, p1, p2], so clicking position
                                    // 2 shows p2.
                                    String coverAttachment = "";
                                    if (!ListUtils.isEmpty(mData.getBuildUserVideoCoverAttachment())) {
                                        coverAttachment = mData.getBuildUserVideoCoverAttachment().get(0);
                                        mBannerData.get(0).setVideoCoverAttachment(coverAttachment);
                                    }
                                    mBannerPicUrl.add(0, coverAttachment);
                                }


                                //轮播图
                                initBannerListener();

                                String buildProjectTitle = mData.getBuildProjectTitle();//抱团测标题
                                tv_confirm_title.setText("          " + buildProjectTitle);

                                //抱团测标签
                                List<String> buildProjectTags = mData.getBuildProjectTags();
                                if (!ListUtils.isEmpty(buildProjectTags)) {
                                    StringBuilder tv_tag = new StringBuilder();
                                    for (String tag : buildProjectTags) {
                                        // Tags ["a", "b"] become "#a #b " with a trailing space;
                                        // an empty or missing tag list hides the view instead.
                                        tv_tag.append("#").append(tag).append(" ");
                                    }
                                    tv_project_tags.setText(tv_tag);
                                } else {
                                    tv_project_tags.setVisibility(View.GONE);
                                }

                                //检测计划
                                CrowdfundingDetailsBean.DetectionPlanDataBean mDetectionPlan = mData.getDetectionPlan();

                                //商家承诺测试费用总价
                                if (!TextUtils.isEmpty(mDetectionPlan.getBuildProjectTestingFee())) {
                                    // The price stays at its layout default when the fee is empty.
                                    tv_testing_costs.setText("￥" + Utils.getDoubleString(mDetectionPlan.getBuildProjectTestingFee()));
                                }

                                //费用明细
                                String testingFee = "";
                                if (!TextUtils.isEmpty(mDetectionPlan.getBuildPlanTestingFee())) {
                                    testingFee = Utils.getDoubleString(mDetectionPlan.getBuildPlanTestingFee());
                                }
                                String sampleFee = "";
                                if (!TextUtils.isEmpty(mDetectionPlan.getBuildPlanSampleFee())) {
                                    sampleFee = Utils.getDoubleString(mDetectionPlan.getBuildPlanSampleFee());
                                }
                                // Empty fee fields leave their slots blank, while the purchase
                                // count is inserted as returned, so a count of 2 renders as 2份.
                                tv_costs_detail.setText(String.format("明细：承检费用￥%s + 样本费用%s份￥%s+其它", testingFee, mDetectionPlan.getBuildPlanPurchaseNum(), sampleFee));

                                //抱团截止时间
                                tv_crowdfunding_deadline.setText(mDetectionPlan.getBuildProjectDeadlineStr());

                                //测评对象
                                tv_test_object.setText(mDetectionPlan.getBuildGoodsName());

                                //所属店铺
                                tv_shop.setText(mDetectionPlan.getBuildOrgName());

                                //检测项数量
                                tv_test_number.setText(String.format("%s项", mDetectionPlan.getItemCount()));


                                //重点优势图片
                                if (!ListUtils.isEmpty(mDetectionPlan.getBuildGoodsPictureAttachment())) {

                                    // Three columns with 10-unit spacing; the grid is set up only
                                    // when the goods picture list is not empty.
                                    MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(ConfirmReleaseCrowdfundingActivity.this, 3);
                                    ShowPictureAdapter adapter = new ShowPictureAdapter(ConfirmReleaseCrowdfundingActivity.this, mDetectionPlan.getBuildGoodsPictureAttachment());
                                    recycler_view.setLayoutManager(mLayoutManager);
                                    recycler_view.setAdapter(adapter);
                                    recycler_view.addItemDecoration(new SpacesItemDecoration(10));
                                    adapter.setOnItemClickListener(new ShowPictureAdapter.onRecycleViewItemClick() {
                                        @Override
                                        public void onItemClick(View v, int position) {
                                            // Opens the full-screen viewer over the same picture
                                            // list, starting at the tapped thumbnail.
                                            ImageViewer
                                                    .load(mDetectionPlan.getBuildGoodsPictureAttachment())
                                                    .selection(position)
                                                    .indicator(true)
                                                    .imageLoader(new GlideImageLoader())
                                                    .theme(R.style.ImageViewerTheme)
                                                    .start(ConfirmReleaseCrowdfundingActivity.this, v);
                                        }

                                        @Override
                                        public void OnLongClickListener(View v, int position) {

                                        }
                                    });
                                }

                            }
                        });
                    } catch (Exception e) {
                    }

                } else {
                    // Non-200 responses show the server message.
                    ToastUtil.toastShortMessage(result.getMsg());
                }


            }
        });


    }


    /******************
     * 轮播图
     ********************/
    public final void initBannerListener() {

        // Built over mBannerData as it stands now; the lists must not be replaced afterwards, or
        // clicks and pages drift apart.
        MultipleTypesAdapter mMultipleTypesAdapter = new MultipleTypesAdapter(instance, mBannerData);

        // Registering the lifecycle observer ties the banner to this activity; auto loop is off,
        // so pages change only by swiping.
        mBanner.addBannerLifecycleObserver(instance)
                .setAdapter(mMultipleTypesAdapter, true)
                .isAutoLoop(false)
                .setIndicator(new CircleIndicator(instance))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        // Pausing during scrolling as well as on selection stops the video as soon
                        // as the user starts to leave page 0.
                        stopVideo(position);
                    }

                    @Override
                    public void onPageSelected(int position) {

                        stopVideo(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        // The click position indexes mBannerPicUrl directly, which is valid only because of the
        // alignment set up in getDetailInformation; a click on the video page opens its cover
        // image.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {


                ImageViewer
                        .load(mBannerPicUrl)
                        .selection(position)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .start(ConfirmReleaseCrowdfundingActivity.this, mBanner);
            }
        });


        mBanner.setIndicatorSelectedColor(getResources().getColor(R.color.ffffff));
    }

    //离开首页（视频页）时暂停视频
    public final void stopVideo(int position) {

        // The player is taken lazily from the adapter's current view holder, and only when that
        // holder is a VideoHolder; once found it is cached for later calls and the lifecycle
        // methods.
        if (player == null) {
            RecyclerView.ViewHolder viewHolder = mBanner.getAdapter().getViewHolder();
            if (viewHolder instanceof VideoHolder) {
                player = ((VideoHolder) viewHolder).player;
                // The video can only sit at index 0, so any other position means the user has left
                // it and it is paused.
                if (position != 0) player.onVideoPause();
            }
        } else {
            if (position != 0) player.onVideoPause();
        }
    }

    /****************
     * 确认发表
     **********************/
    public final void confirmReleaseSubmit() {


        // Without the checkbox ticked the user gets a prompt and no request is sent.
        if (!cb_agree.isChecked()) {
            ToastUtils.showShort(ConfirmReleaseCrowdfundingActivity.this, "请阅读并同意《抱团测信息发布条款》");
            return;
        }

        Utils.showDialog(this);

        Map<String, String> map = new HashMap<>();
        map.put("testId", testId);
        // The body is a JSON object with the single key testId, for example {"testId":"42"}, sent
        // with the JSON media type held by the base class.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));

        // The bearer prefix and login token from GlobalVar form the Authorization header, so this
        // publish call depends on the user being logged in.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Client-Type", "0")
                .url("https://www.groupcheck.example/api/alltest/test/begin/publish")
                .post(body)
                .build();

        // Sent asynchronously; OkHttp runs both callbacks on its own worker thread, not the UI
        // thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                showPublishFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {

                    // The body is read on the worker thread before switching, because reading it
                    // is network I/O that must stay off the main thread.
                    String responseString = response.body().string();
                    if (isFinishing()) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // A missing code or msg key makes getInt or getString throw, and
                                // that is caught and reported as a failed publish.
                                final JSONObject result = new JSONObject(responseString);
                                int code = result.getInt("code");
                                String msg = result.getString("msg");
                                if (code == 200) {

                                    //跳转抱团测详情界面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("testId", testId);
                                    // Marks the details screen as already published and sets
                                    // isFromPush, so that screen treats the launch as a push
                                    // entry.
                                    bundle.putString("isRelease", "1");//已发布
                                    bundle.putBoolean("isFromPush", true);
                                    CrowdfundingDetailsActivity.openActivity(instance, bundle);

                                    // This screen is finished so that back from the details screen
                                    // does not return to the confirmation page.
                                    ConfirmReleaseCrowdfundingActivity.this.finish();

                                } else {
                                    ToastUtils.showShort(ConfirmReleaseCrowdfundingActivity.this, msg);
                                }

                            } catch (Exception e) {
                                showPublishFailed();
                            }

                        }
                    });


                } else {
                    // Non-2xx responses are closed without reading the body and reported as a
                    // failure.
                    response.close();
                    showPublishFailed();
                }

            }
        });

    }

    //发布失败提示
    private void showPublishFailed() {
        // Callers include OkHttp worker threads, so the toast is always posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(ConfirmReleaseCrowdfundingActivity.this, "发布失败，请稍后重试");
            }
        });
    }


    /********************
     * 抱团测心得及购买理由
     **********************/
    public final void getDetailExperienceInformation() {

        // Loads the experience and reason HTML through a form-encoded POST carrying testId and the
        // same auth headers as the publish call.
        Utils.showDialog(ConfirmReleaseCrowdfundingActivity.this);
        FormBody body;
        body = new FormBody.Builder()
                .add("testId", testId)
                .build();

        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Client-Type", "0")
                .url("https://www.groupcheck.example/api/alltest/pub/test/info/experience")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {

                    String responseString = response.body().string();
                    if (isFinishing()) {
                        return;
                    }

                    // Checked on the worker thread before switching, in case the views were
                    // unbound during the request.
                    if (mWebView == null) return;
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {

                            try {
                                final JSONObject result = new JSONObject(responseString);
                                int code = result.getInt("code");
                                String msg = result.getString("msg");
                                if (code == 200) {

                                    // A missing data object throws and the whole update is
                                    // skipped, while optString yields an empty string for absent
                                    // fields.
                                    JSONObject data = result.getJSONObject("data");

                                    String experience = data.optString("experience");


                                    /*网页内容基础设置*/
                                    mWebView.getSettings().setTextZoom(90);
                                    /*设置WebView页面宽度自适应手机屏幕*/
                                    mWebView.getSettings().setUseWideViewPort(true);
                                    mWebView.getSettings().setLoadWithOverviewMode(true);

                                    /*JavaScript交互支持*/
                                    mWebView.getSettings().setJavaScriptEnabled(true);

                                    // The bridge name imagelistener must match the name used in
                                    // the script injected by addImageClickListener.
                                    mWebView.addJavascriptInterface(new MJavascriptInterface(ConfirmReleaseCrowdfundingActivity.this), "imagelistener");


                                    //设置LayoutParams(防止webview的宽大于屏幕宽)
                                    WebSettings settings = mWebView.getSettings();
                                    // Single-column layout plus MATCH_PARENT width with 15dp
                                    // margins on both sides keeps the content from growing wider
                                    // than the screen.
                                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(ScreenUtils.dp2px(ConfirmReleaseCrowdfundingActivity.this, 15), 0, ScreenUtils.dp2px(ConfirmReleaseCrowdfundingActivity.this, 15), 0);
                                    mWebView.setLayoutParams(params);


                                    mWebView.setWebViewClient(new WebViewClient() {

                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            super.onPageFinished(view, url);

                                            //去掉段落边距并统一行高
                                            view.evaluateJavascript("(function() {" +
                                                    "   var style = document.createElement('style');" +
                                                    "   style.innerHTML = 'p { margin: 0; padding: 0; line-height: 1.5; }';" +
                                                    "   document.head.appendChild(style); " +
                                                    "})();", null);

                                            // Runs after the page has finished so that every img
                                            // element exists when the click handlers are attached.
                                            addImageClickListener();
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            //拦截所有跳转
                                            return true;
                                        }

                                        // 证书校验失败时取消加载
                                        @Override
                                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                            // Any certificate error cancels that load instead of
                                            // proceeding.
                                            handler.cancel();
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                            //拦截所有跳转
                                            return true;
                                        }

                                    });
                                    // A null base URL loads the wrapped HTML string directly
                                    // instead of from a web address.
                                    mWebView.loadDataWithBaseURL(null, Utils.getHtmlData(experience), "text/html", "utf-8", null);


                                    String reason = data.optString("reason");

                                    /*网页内容基础设置*/
                                    mReasonWebView.getSettings().setTextZoom(90);
                                    /*设置WebView页面宽度自适应手机屏幕*/
                                    mReasonWebView.getSettings().setUseWideViewPort(true);
                                    mReasonWebView.getSettings().setLoadWithOverviewMode(true);
                                    WebSettings reasonSettings = mReasonWebView.getSettings();
                                    reasonSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                                    // This body is loaded before its client is assigned, so the
                                    // style injection below only runs if the page finishes after
                                    // setWebViewClient.
                                    mReasonWebView.loadDataWithBaseURL(null, Utils.getHtmlData(reason), "text/html", "utf-8", null);

                                    mReasonWebView.setWebViewClient(new WebViewClient() {

                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            super.onPageFinished(view, url);
                                            //去掉段落边距并统一行高
                                            view.evaluateJavascript("(function() {" +
                                                    "   var style = document.createElement('style');" +
                                                    "   style.innerHTML = 'p { margin: 0; padding: 0; line-height: 1.5; }';" +
                                                    "   document.head.appendChild(style); " +
                                                    "})();", null);
                                        }
                                    });
                                } else {
                                    // Non-200 codes only show the server message; both WebViews
                                    // stay empty.
                                    ToastUtil.toastShortMessage(msg);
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

    //给网页中的图片加点击事件，点击时调用 imagelistener.openImage
    public final void addImageClickListener() {
        // Returns early once the views have been unbound.
        if (mWebView == null) return;
        // The script first collects the src of every img on the page, duplicates included, then
        // gives each image a click handler that passes its own src and the whole array to the
        // bridge.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                " var array=new Array(); " +
                " for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }" +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "    objs[i].onclick=function() " +
                "     {" +
                "          imagelistener.openImage(this.src,array);" +
                "      }" +
                "  }" +
                "})()");
    }

    /**
     * Inner class exposed to page JavaScript; it keeps a reference to the activity so it can start
     * the viewer screen.
     */
    public class MJavascriptInterface {

        public Activity context;

        public MJavascriptInterface(Activity mainActivity) {
            this.context = mainActivity;
        }

        @JavascriptInterface
        public void openImage(String img, String[] imgs) {
            ArrayList<String> images = addImages(imgs);
            int index = images.indexOf(img);
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", images);
            intent.putExtra("clickPosition", index);
            context.startActivity(intent);

        }

        //去重并保持顺序
        public final ArrayList<String> addImages(String[] imgs) {
            // HashSet.add returns false for a repeat, so only the first occurrence of each URL is
            // kept and the page order is preserved.
            ArrayList<String> images = new ArrayList<>();
            Set<String> stringSet = new HashSet<>();
            for (String img : imgs) {
                if (stringSet.add(img)) {
                    images.add(img);
                }
            }
            return images;
        }


    }

    //获取服务条款&协议
    public void getAgreements() {
        // Posts the dictionary request for the sys_protocol type to find the title of the
        // publishing terms.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("dictType", "sys_protocol");

        String url = "https://www.groupcheck.example/api/system/pub/dict/list";
        OkHttpManager.getInstance().post(url, paramsMap, new JsonHttpCallback<AgreementBean>(AgreementBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorMessage = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(AgreementBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();

                if (result.getCode() == 200) {//请求成功

                    if (result.getData() == null) return;
                    if (isFinishing()) {
                        return;
                    }
                    if (tv_agree_tip == null) return;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                List<AgreementBean.AgreementDataBean> mAgreementDataBeans = result.getData();
                                // Scans the entries in order and stops at the first one whose
                                // value is 3.
                                if (!ListUtils.isEmpty(mAgreementDataBeans)) {

                                    for (int i = 0; i < mAgreementDataBeans.size(); i++) {
                                        String value = mAgreementDataBeans.get(i).getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            //3.抱团测信息发布条款
                                            if (Integer.parseInt(value) == 3) {

                                                String mAgreementTitle = mAgreementDataBeans.get(i).getLabel();
                                                if (TextUtils.isEmpty(mAgreementTitle)) {
                                                    // A fixed title is used when the matching entry has
                                                    // no label.
                                                    mAgreementTitle = "公益抱团测发起人协议";
                                                }

                                                tv_agree_tip.setMovementMethod(LinkMovementMethod.getInstance());
                                                // Highlight color 0 is fully transparent, so tapping
                                                // the link does not flash a background.
                                                tv_agree_tip.setHighlightColor(0);
                                                String agreeText = "我已阅读并同意《" + mAgreementTitle + "》";
                                                final SpannableStringBuilder builder = new SpannableStringBuilder(agreeText);
                                                // The clickable span runs from the opening bracket
                                                // to the end of the text. Example: title X gives a
                                                // 10-character text whose bracket sits at index 7,
                                                // so the span covers indices 7 to 10 and includes
                                                // both brackets.
                                                int titleStart = agreeText.indexOf("《");
                                                final String finalMAgreementTitle = mAgreementTitle;
                                                builder.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("type", "3");
                                                        bundle.putString("title", finalMAgreementTitle);
                                                        bundle.putString("flag", "1");
                                                        WebViewDetailActivity.openActivity(ConfirmReleaseCrowdfundingActivity.this, bundle);
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {// 修改效果
                                                        super.updateDrawState(ds);
                                                        // Draws the linked title in the accent color on a
                                                        // white background with no underline.
                                                        ds.setColor(getResources().getColor(R.color.color_FC6821));// 设置文本颜色
                                                        ds.setUnderlineText(false);// 去掉下划线
                                                        ds.bgColor = Color.WHITE; // 设置文本背景颜色
                                                    }
                                                }, titleStart, agreeText.length(), 0);
                                                tv_agree_tip.setText(builder);


                                                // Leaves run() after the first match, so later
                                                // entries with value 3 are ignored.
                                                return;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }


                        }
                    });

                } else {
                    ToastUtils.showShort(ConfirmReleaseCrowdfundingActivity.this, result.getMsg());
                }


            }
        });
    }


    //抱团测展开收起全部较验心得按钮
    @OnClick(R.id.cb_openMoreExperience)
    public void openMoreExperience() {
    }


    /*******************************
     * 推送消息置为已读
     *********************************/
    public void doPushMessageRead(String dataType) {
        // Reports a push message as read by posting its dataType through the shared paramsMap; the
        // response data is not used.
        Utils.showDialog(ConfirmReleaseCrowdfundingActivity.this);
        paramsMap.clear();
        paramsMap.put("dataType", dataType);

        String url = "https://www.groupcheck.example/api/alltest/pub/message/read";
        OkHttpManager.getInstance().post(url, paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String errorMessage = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    result.getData();
                } else {
                    // Only a non-200 code produces visible output, a toast with the server
                    // message.
                    ToastUtils.showShort(ConfirmReleaseCrowdfundingActivity.this, result.getMsg());
                }
            }
        });

    }

    /************************
     * Activity生命周期
     ******************************/
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner video when the screen leaves the foreground, but only once stopVideo
        // has captured the player.
        if (player != null) {
            player.onVideoPause();
        }

    }

    @Override
    public void onResume() {
        // Resumes the video before the superclass call.
        if (player != null) {
            player.onVideoResume();
        }
        super.onResume();
    }


    @Override
    public void onBackPressed() {


        // A push launch with a testId restarts the app in a fresh task from WelcomeActivity,
        // clearing the old task before this screen finishes.
        if (!TextUtils.isEmpty(testId) && isFromPush) {
            Intent mIntent = new Intent(this, WelcomeActivity.class);
            // 在新任务中启动，并清空原任务栈
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }

        if (player != null) {
            // Detaches the player's callbacks before the activity finishes.
            player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        StatService.onPageStart(this, "确认发布众筹页");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "确认发布众筹页");
    }

    @Override
    public void onDestroy() {
        // Releases every GSY player before the superclass teardown; the views are unbound last.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * @des 以下两个方法用于其他页面的跳转操作
     **/
    public static void openActivity(Context context) {
        // Opens the screen without a testId or push flags.
        Intent intent = new Intent(context, ConfirmReleaseCrowdfundingActivity.class);
        intent.putExtra("", "");
        context.startActivity(intent);
    }

    public static void openActivity(Context context, Bundle bundle) {
        // Callers must put testId, and optionally dataType and isFromPush, in the bundle for
        // initIntent to read.
        Intent intent = new Intent(context, ConfirmReleaseCrowdfundingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
