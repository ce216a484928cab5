/*
 * Shows one group-test project, chosen by the "testId" extra, and lets the user like it, follow
 * it, comment on it, support it with money and share it. init fires the detail, supporter,
 * experience HTML, two description texts, first comment page and agreement requests one after
 * another, and each callback fills its views on the UI thread once the views are still bound.
 * Click handlers, network callbacks and onResume pass state through shared fields such as mEvent,
 * detectionPlan, mAllDataList, lastClickPos, mCommentId, isShare and isPaySuccess. Most user
 * actions first pass goLogin and, where required, the phone-bind check; a support request creates
 * an order and hands its id to NewCashierActivity. After returning from a share or a payment,
 * onResume re-fetches the detail and opens the matching success dialog.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.icu.math.BigDecimal;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.CommentAdapter;
import com.selrazo.app.adapter.SupportUserAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.banner.VideoHolder;
import com.selrazo.app.bean.AgreementBean;
import com.selrazo.app.bean.CommentBean;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.CrowdfundingDetailsBean;
import com.selrazo.app.bean.StatisticsBean;
import com.selrazo.app.bean.StringBean;
import com.selrazo.app.bean.SupportOrdersBean;
import com.selrazo.app.bean.SupportUserBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.utils.WxShareUtils;
import com.selrazo.app.video.NormalGSYVideoPlayer;
import com.selrazo.app.view.NestedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 抱团详情
 */
public class CrowdfundingDetailsActivity extends BaseActivity {

    /**
     * Holds the most recently created instance; it is assigned in onCreate.
     */
    public static CrowdfundingDetailsActivity instance;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_user_start)
    public TextView tv_user_start;
    @BindView(R.id.tv_help)
    public TextView tv_help;
    @BindView(R.id.iv_head_tip)
    public ImageView iv_head_tip;
    @BindView(R.id.tv_comment_tip)
    public TextView tv_comment_tip;
    @BindView(R.id.et_comment)
    public EditText et_comment;

    @BindView(R.id.mBanner)
    public Banner mBanner;
    /**
     * Video player taken lazily from the banner's VideoHolder in stopVideo; it stays null until a
     * banner page callback finds a video holder, and onPause/onResume/onBackPressed act on it only
     * when non-null.
     */
    public NormalGSYVideoPlayer player;
    @BindView(R.id.tv_like_number)
    public TextView tv_like_number;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.mReasonWebView)
    public WebView mReasonWebView;
    /**
     * 评论相关
     */
    @BindView(R.id.recycler_view_comment)
    public RecyclerView recycler_view_comment;
    @BindView(R.id.layout_btn_close)
    public LinearLayout layout_btn_close;
    @BindView(R.id.cb_open_more)
    public CheckBox cb_open_more;
    /**
     * Adapter bound to mAllDataList, so list changes must be followed by notifyDataSetChanged.
     */
    public CommentAdapter mCommentAdapter;
    /**
     * 1-based page of the comment list last requested, in pages of 20; openMore increments it and
     * a top-level post resets it to 1.
     */
    public int mPageNum = 1;
    /**
     * Comments currently shown, accumulated across pages; getDetailComment replaces single entries
     * by index, so positions must line up with server pages of 20.
     */
    public ArrayList<CommentBean.CommentDataBean> mAllDataList = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;


    @BindView(R.id.tv_project_tags)
    public TextView tv_project_tags;

    /**
     * Id of the comment being replied to; empty means a top-level comment, and doComment only
     * sends commentId when this is non-empty.
     */
    public String mCommentId = "";
    /**
     * Banner items in display order: the video (type 2) first when there is one, then each picture
     * (type 1).
     */
    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * URLs handed to the big-image viewer; when a video exists its cover URL sits at index 0 so
     * indexes match banner positions.
     */
    public ArrayList<String> mBannerPicUrl = new ArrayList<>();
    @BindView(R.id.tv_share)
    public TextView tv_share;
    /**
     * Web link for the project, built in init from testId; copied by the link share target and
     * encoded into the poster QR code.
     */
    public String mShareUrl = "";
    /**
     * 90x90 thumbnail used by the web-link share; built in getDetailInformation, on a worker
     * thread when it comes from a URL.
     */
    public Bitmap mShareBm;
    public Dialog mShareDialog;
    public Dialog mPostDialog;
    @BindView(R.id.layout_input_comment)
    public LinearLayout layout_input_comment;
    /**
     * Carries the delayed like-assistance flush scheduled in likeAssistance; onBackPressed and
     * onDestroy remove its callbacks.
     */
    public Handler handler = new SafeHandler(this);
    /**
     * Carries the delayed focus request posted when the keyboard appears in
     * showVoiceSearchEntrance.
     */
    public Handler handlerComment = new SafeHandler(this);
    /**
     * Preset support amount picked on the page's checkboxes (1, 5 or 10); init checks the middle
     * box so it starts at 5.
     */
    public int mSupportMoney = 0;
    public Dialog mSupportSuccessDialog;
    public StatisticsBean.StatisticsDataBean mStatisticsDataBean;
    /**
     * Support amount for the release dialog, a preset string or the typed value written by
     * doPay(String, boolean).
     */
    public String mSupportReleaseDialogMoney;
    public Dialog mReleaseSuccessDialog;
    @BindView(R.id.iv_like_assistance)
    public ImageView iv_like_assistance;
    public String testId;
    /**
     * "1" makes getDetailInformation open the release dialog once; it is cleared before the dialog
     * shows.
     */
    public String isRelease = "";
    public String mCommentLikeId;
    public String shareContent;
    @BindView(R.id.tv_user_comment)
    public TextView tv_user_comment;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    /**
     * Set when the user taps a share target; onResume then re-fetches and shows the share variant
     * of the release dialog, which clears it.
     */
    public boolean isShare = false;
    /**
     * "1" from the launching extras makes onResume fetch statistics and show the support-success
     * dialog; that dialog clears it.
     */
    public String isPaySuccess = "";
    public List<CommentBean.CommentDataBean> mCommentDataList = new ArrayList<>();
    /**
     * Total reported by the comment list response, compared against mPageNum in openMore to decide
     * whether another page exists.
     */
    public int mTotal;
    @BindView(R.id.layout_support)
    public RelativeLayout layout_support;
    @BindView(R.id.layout_like_assistance)
    public RelativeLayout layout_like_assistance;
    @BindView(R.id.layout_project_test)
    public RelativeLayout layout_project_test;
    @BindView(R.id.tv_testing_costs)
    public TextView tv_testing_costs;
    @BindView(R.id.tv_costs_money1)
    public TextView tv_costs_money1;
    @BindView(R.id.tv_testing_costs_value)
    public TextView tv_testing_costs_value;
    @BindView(R.id.tv_funded_amount)
    public TextView tv_funded_amount;
    @BindView(R.id.tv_costs_money2)
    public TextView tv_costs_money2;
    @BindView(R.id.tv_funded_amount_value)
    public TextView tv_funded_amount_value;
    @BindView(R.id.layout_rootview)
    public FrameLayout layout_rootView;
    /**
     * Description text of type 1; when non-empty, onResume rebuilds the tip views from it.
     */
    public String content;
    public ViewSkeletonScreen skeletonScreen;
    @BindView(R.id.tv_user_tip)
    public TextView tv_user_tip;
    @BindView(R.id.cb_open_more_experience)
    public CheckBox cb_open_more_experience;
    @BindView(R.id.layout_experience_btn_close)
    public LinearLayout layout_experience_btn_close;
    /**
     * Text from getShareTestDescription shown in the share variant of the release dialog.
     */
    public String share_content_tip;
    @BindView(R.id.tv_confirm_title)
    public TextView tv_confirm_title;

    @BindView(R.id.tv_number_of_participants)
    public TextView tv_number_of_participants;
    @BindView(R.id.tv_test_title)
    public TextView tv_test_title;
    @BindView(R.id.tv_shop_name)
    public TextView tv_shop_name;
    @BindView(R.id.layout_bottom)
    public LinearLayout layout_bottom;
    @BindView(R.id.tv_project_name)
    public TextView tv_project_name;
    @BindView(R.id.tv_agree_tip)
    public TextView tv_agree_tip;

    @BindView(R.id.line_dashed)
    public View line_dashed;
    /**
     * Likes tapped since the last flush; the first tap schedules a send 10 s later and every later
     * tap only raises the count.
     */
    public int clickCount = 0;
    public String userStartAvatar;
    public String userStartName;
    /**
     * Detection plan of the loaded project; null until getDetailInformation succeeds, and
     * jumpSupport and showPostDialog read it.
     */
    public CrowdfundingDetailsBean.DetectionPlanDataBean detectionPlan;
    @BindView(R.id.layout_comment_head)
    public RelativeLayout layout_comment_head;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    public boolean isFromPush = false;
    /**
     * Main-thread handler that drives the supporter list auto-scroll started by autoList.
     */
    public final Handler handlerList = new Handler();
    //-1 未加载  0 首次只显示前10条  1 已展开全部
    public int isFirstLoad = -1;
    @BindView(R.id.support_recycler_view)
    public NestedRecyclerView support_recycler_view;
    /**
     * Null until getDetailSupportList receives a non-empty list; the auto-scroll runnable waits
     * for it.
     */
    public SupportUserAdapter mSupportUserAdapter;
    /**
     * When true, a successful comment reload scrolls the page so et_home sits 100 dp below the top
     * of the screen.
     */
    public boolean isPostComments = false;
    @BindView(R.id.iv_back_to_top)
    public ImageView iv_back_to_top;
    @BindView(R.id.tv_head_editext)
    public ImageView tv_head_editext;
    /**
     * Path appended to the site base for the friend-circle share and passed alone to the
     * mini-program share.
     */
    public String mShareMiniProgramUrl;
    @BindView(R.id.layout_statement)
    public LinearLayout layout_statement;
    @BindView(R.id.tv_info_support)
    public TextView tv_info_support;
    @BindView(R.id.tv_restart)
    public TextView tv_restart;
    @BindView(R.id.iv_detail_err)
    public ImageView iv_detail_err;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.cb_attention)
    public CheckBox cb_attention;
    @BindView(R.id.tv_support)
    public TextView tv_support;
    @BindView(R.id.cb_agree)
    public CheckBox cb_agree;
    @BindView(R.id.et_home)
    public TextView et_home;
    @BindView(R.id.cb_launch_cb01)
    public CheckBox cb_launch_cb01;
    @BindView(R.id.iv_launch_tip01)
    public ImageView iv_launch_tip01;
    @BindView(R.id.cb_launch_cb02)
    public CheckBox cb_launch_cb02;
    @BindView(R.id.iv_launch_tip02)
    public ImageView iv_launch_tip02;
    @BindView(R.id.cb_launch_cb03)
    public CheckBox cb_launch_cb03;
    @BindView(R.id.iv_launch_tip03)
    public ImageView iv_launch_tip03;
    @BindView(R.id.tv_check_plan)
    public TextView tv_check_plan;
    public Snackbar snackbar;
    @BindView(R.id.tv_support_man_number)
    public TextView tv_support_man_number;
    /**
     * Experience HTML from the experience response, loaded into mWebView.
     */
    public String attributeJson;
    @BindView(R.id.tv_share_umber)
    public TextView tv_share_umber;
    @BindView(R.id.iv_user_head_tip)
    public ImageView iv_user_head_tip;
    /**
     * Detail data of the project; null until getDetailInformation succeeds, and like, share,
     * poster and release dialog code read it.
     */
    public CrowdfundingDetailsBean.CrowdfundingDetailsDataBean mEvent;

    /**
     * 返回
     */
    @OnClick(R.id.iv_back)
    public void back() {
        // Goes through onBackPressed so the push relaunch, pending-like flush and player cleanup
        // also run for the toolbar button.
        onBackPressed();
    }

    /**
     * 去查看检测计划
     */
    @OnClick(R.id.tv_check_plan)
    public void jumpCheckPlanPage() {
        Bundle bundle = new Bundle();
        bundle.putString("testId", testId);
        DetectionPlanActivity.openActivity(this, bundle);
    }

    /**
     * 支持
     */
    @OnClick(R.id.tv_support)
    public void support() {
        // Gates run in order: login, agreement checkbox, phone binding; only then is an order
        // created for the preset amount in mSupportMoney.
        if (goLogin()) {
            return;
        }

        if (!cb_agree.isChecked()) {
            ToastUtils.showShort(this, "请阅读并同意《用户协议》《隐私政策》");
            return;
        }

        if (!GlobalVar.phoneBind) {
            WeChatBindActivity.openActivity(this);
            return;
        }
        doPay();
    }

    /**
     * 评论
     */
    @OnClick(R.id.layout_comment_head)
    public void comment() {
        if (goLogin()) {
            return;
        }
        if (!GlobalVar.phoneBind) {
            WeChatBindActivity.openActivity(this);
            return;
        }
        // An empty reply target and lastClickPos -1 make doComment post a top-level comment and
        // reload the whole list; isPostComments false means no scroll afterwards.
        mCommentId = "";
        lastClickPos = -1;
        isPostComments = false;
        layout_input_comment.setVisibility(View.VISIBLE);
        // Focusing the field triggers the focus listener set in init, which swaps the bottom bar
        // for the input row and asks for the keyboard 200 ms later.
        et_comment.performClick();
        et_comment.requestFocus();
    }

    /**
     * 看全部问题和建议
     */
    @OnClick(R.id.cb_open_more)
    public void openMore() {
        // State 0 means only the first 10 of the first page are shown, so the first tap shows the
        // rest of that page without a request; a page of fewer than 20 has nothing further to
        // load, so the button hides.
        if (isFirstLoad == 0) {
            mAllDataList.clear();
            mAllDataList.addAll(mCommentDataList);
            mCommentAdapter.notifyDataSetChanged();
            isFirstLoad = 1;

            if (mCommentDataList.size() < 20) {
                layout_btn_close.setVisibility(View.GONE);
            }
            return;
        }
        // Otherwise the next page is requested; getDetailCommentList appends it to mAllDataList
        // when it arrives.
        if (mPageNum < mTotal) {
            mPageNum++;
            getDetailCommentList();
        }
        // Checked right after the increment, so the request for the last page hides the buttons
        // before its response comes back; for example with mTotal 3 and mPageNum 2, page 3 is
        // requested and both buttons hide at once.
        if (mPageNum >= mTotal) { // 数据全部加载完毕
            smartRefreshLayout.finishLoadmore();
            layout_btn_close.setVisibility(View.GONE);
            cb_open_more.setVisibility(View.GONE);
        }
    }

    /**
     * 发布问题和建议
     */
    @OnClick(R.id.tv_release)
    public void release() {
        // Blank or whitespace-only text is refused with a toast before any request.
        if (TextUtils.isEmpty(et_comment.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入评论内容");
            return;
        }
        // doComment runs 300 ms later through a Handler created on the main thread, so it still
        // runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doComment();

            }
        }, 300);
    }

    /**
     * 点击滚动到问题和建议
     */
    @OnClick(R.id.tv_comment)
    public void scrollComment() {
        // getGlobalVisibleRect returns true when any part of the view is on screen; only the
        // booleans are used, so one Rect serves both calls.
        Rect rect = new Rect();
        boolean commentListVisible = recycler_view_comment.getGlobalVisibleRect(rect);
        boolean commentHeadVisible = layout_comment_head.getGlobalVisibleRect(rect);

        // With the comment area already visible the tap opens the input for a top-level comment,
        // and isPostComments makes the reload after posting scroll back to the list.
        if (commentListVisible || commentHeadVisible) {
            if (goLogin()) {
                return;
            }
            if (!GlobalVar.phoneBind) {
                WeChatBindActivity.openActivity(this);
                return;
            }
            mCommentId = "";
            lastClickPos = -1;
            isPostComments = true;
            layout_input_comment.setVisibility(View.VISIBLE);
            et_comment.performClick();
            et_comment.requestFocus();
        } else {
            // Posting waits for layout so getLocationOnScreen is current; scrolling by the screen
            // y minus 100 dp leaves et_home 100 dp from the top, e.g. y 1800 px at density 3 gives
            // a scroll of 1800 - 300 = 1500 px.
            et_home.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    et_home.getLocationOnScreen(location);
                    Rect mTempVisibleRect = new Rect();
                    nestedScrollView.getWindowVisibleDisplayFrame(mTempVisibleRect);
                    int scrollAmount = location[1] - Utils.dip2px(CrowdfundingDetailsActivity.this, 100);
                    nestedScrollView.smoothScrollBy(0, scrollAmount);
                }
            });
        }
    }

    /**
     * Handler subclass whose handleMessage ignores every message, so instances do their work only
     * through posted Runnables.
     */
    public static class SafeHandler extends Handler {

        public SafeHandler(CrowdfundingDetailsActivity activity) {
            new WeakReference<CrowdfundingDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * 去支持页面
     */
    @OnClick(R.id.tv_info_support)
    public void jumpSupport() {
        // Same gates as the comment actions; the support page then gets the fee, collected total
        // and supporter count from detectionPlan, which is set only after getDetailInformation has
        // succeeded.
        if (goLogin()) {
            return;
        }
        if (!GlobalVar.phoneBind) {
            WeChatBindActivity.openActivity(this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("testId", testId);
        bundle.putString("buildProjectTestingFee", detectionPlan.getBuildProjectTestingFee());
        bundle.putString("aggregateSupportTotalFee", detectionPlan.getAggregateSupportTotalFee());
        bundle.putString("supportPeople", detectionPlan.getSupportPeople());
        SupportActivity.openActivity(this, bundle);
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.tv_home)
    public void jumpHome() {
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, so this screen and
        // everything under it are removed.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 转发
     */
    @OnClick({R.id.tv_share, R.id.tv_share_more})
    public void tvShare() {
        // Only a login is required to share; phone binding is not checked here.
        if (goLogin()) {
            return;
        }
        showShareDialog();
    }

    /**
     * 回到顶部
     */
    @OnClick(R.id.iv_back_to_top)
    public void backToTop() {
        // FOCUS_UP scrolls the NestedScrollView to its top; the scroll listener in initScrollView
        // then hides this button.
        nestedScrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * 点赞助力
     */
    @OnClick(R.id.iv_like_assistance)
    public void likeAssistance() {
        // Counts the tap on screen at once and batches the request; mEvent must be loaded, since
        // its like count is read and updated.
        if (goLogin()) {
            return;
        }
        // An empty like count starts from 0; the count text is parsed as a long.
        long clickNum = 0;
        if (!TextUtils.isEmpty(mEvent.getLikeCount())) {
            clickNum = Long.parseLong(mEvent.getLikeCount());
        }
        clickCount++;
        long likeCount = clickNum + 1;
        // Only reachable when the stored count is negative, for example "-1" plus this tap gives 0
        // and hides the number.
        if (likeCount <= 0) {
            tv_like_number.setVisibility(View.GONE);
        } else {
            if (tv_like_number.getVisibility() == View.GONE) {
                tv_like_number.setVisibility(View.VISIBLE);
            }
            tv_like_number.setText(Utils.numToFormat2("" + likeCount));
        }
        // Writing the new total back lets the next tap build on it before the server answers.
        mEvent.setLikeCount(String.valueOf(likeCount));

        // Only the first tap of a batch schedules the send; three taps within the 10 s window send
        // one request with likeTimes 3.
        if (clickCount == 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // doLikeAssistance reads clickCount while building its parameters, so the
                    // reset must come after it.
                    doLikeAssistance();
                    clickCount = 0;
                }
            }, 10000);
        }
    }

    /**
     * 重新发起
     */
    @OnClick(R.id.tv_restart)
    public void restart() {
        if (goLogin()) {
            return;
        }
        // Restarting a cancelled project opens LaunchActivity after the login check.
        LaunchActivity.openActivity(this);
    }

    /**
     * 打开更多
     */
    @OnClick(R.id.cb_open_more_experience)
    public void openMoreExperience() {
        // The checkbox has already toggled itself when this runs; a logged-out user gets the
        // toggle reverted before goLogin starts the login.
        if (!GlobalVar.isLogin) {
            cb_open_more_experience.setChecked(!cb_open_more_experience.isChecked());
        }
        if (goLogin()) {
            return;
        }
        // Checked shows the whole WebView (wrap_content) and drops the fade overlay; unchecked
        // clips it back to 100 dp with the white gradient, the same 100 dp and 15 dp margins used
        // after the page loads.
        if (cb_open_more_experience.isChecked()) {
            cb_open_more_experience.setText("收起");
            layout_experience_btn_close.setBackgroundColor(getColor(R.color.transparent));
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(ScreenUtils.dp2px(this, 15), 0, ScreenUtils.dp2px(this, 15), 0);
            mWebView.setLayoutParams(mLayoutParams);
        } else {
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 100));
            mLayoutParams.setMargins(ScreenUtils.dp2px(this, 15), 0, ScreenUtils.dp2px(this, 15), 0);
            mWebView.setLayoutParams(mLayoutParams);
            cb_open_more_experience.setText("展开更多");
            layout_experience_btn_close.setBackground(getDrawable(R.drawable.bg_gradient_00ffffff_ffffff));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init, which reads the bound fields right away.
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_crowdfunding_details);
        unbinder = ButterKnife.bind(this);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加入订阅者
        }
        init();
    }

    /**
     * Sets up the status bar, reads the launch extras, wires the comment input, preset amount
     * boxes, comment list and follow box, builds the share links, shows the skeleton and starts
     * every initial request.
     */
    public final void init() {
        //沉浸式状态栏
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(this, R.color.white);
        // 状态栏白底黑字
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        tv_title.setText("项目详情");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));

        // Refreshes the phone-binding flag from the persisted key-value store before any gate
        // reads it.
        GlobalVar.phoneBind = TencentMmkvUtil.newInstance().getBoolean("is_phoneBind");
        // Without extras getExtras() returns null and the exception is swallowed, leaving testId
        // and the flags unset.
        try {
            Bundle bundle = getIntent().getExtras();
            testId = bundle.getString("testId");
            String dataType = bundle.getString("dataType", "");
            isRelease = bundle.getString("isRelease");
            isPaySuccess = bundle.getString("isPaySuccess");
            boolean fromPush = bundle.getBoolean("isFromPush", false);
            isFromPush = fromPush;
            // Only a push launch that names a dataType marks that message read.
            if (fromPush && !TextUtils.isEmpty(dataType)) {
                doPushMessageRead(dataType);
            }
        } catch (Exception e) {
        }

        // Focus swaps the bottom bar for the input row; the keyboard request is delayed 200 ms and
        // uses flag 1 (SHOW_IMPLICIT). Losing focus swaps them back.
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    layout_input_comment.setVisibility(View.VISIBLE);
                    layout_bottom.setVisibility(View.GONE);
                    et_comment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager im = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            im.showSoftInput(et_comment, 1);
                        }
                    }, 200);
                } else {
                    layout_input_comment.setVisibility(View.GONE);
                    layout_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

        // One listener serves the three preset boxes: the checked box sets mSupportMoney to 1, 5
        // or 10 and turns orange, an unchecked one turns grey again.
        CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()) {
                    case R.id.cb_launch_cb01:
                        if (isChecked) {
                            iv_launch_tip01.setVisibility(View.VISIBLE);
                            mSupportMoney = 1;
                            cb_launch_cb01.setTextColor(getColor(R.color.color_FC6821));
                        } else {
                            iv_launch_tip01.setVisibility(View.GONE);
                            cb_launch_cb01.setTextColor(getColor(R.color.color_333333));
                        }
                        break;
                    case R.id.cb_launch_cb02:
                        if (isChecked) {
                            iv_launch_tip02.setVisibility(View.VISIBLE);
                            mSupportMoney = 5;
                            cb_launch_cb02.setTextColor(getColor(R.color.color_FC6821));
                        } else {
                            iv_launch_tip02.setVisibility(View.GONE);
                            cb_launch_cb02.setTextColor(getColor(R.color.color_333333));
                        }
                        break;
                    case R.id.cb_launch_cb03:
                        if (isChecked) {
                            iv_launch_tip03.setVisibility(View.VISIBLE);
                            mSupportMoney = 10;
                            cb_launch_cb03.setTextColor(getColor(R.color.color_FC6821));
                        } else {
                            iv_launch_tip03.setVisibility(View.GONE);
                            cb_launch_cb03.setTextColor(getColor(R.color.color_333333));
                        }
                        break;
                }
                // Makes the boxes act as radio buttons; the nested setChecked(false) calls
                // re-enter this listener and only reset colours, and setChecked(true) on the box
                // already checked fires nothing.
                if (isChecked) {
                    cb_launch_cb01.setChecked(buttonView.getId() == R.id.cb_launch_cb01);
                    cb_launch_cb02.setChecked(buttonView.getId() == R.id.cb_launch_cb02);
                    cb_launch_cb03.setChecked(buttonView.getId() == R.id.cb_launch_cb03);
                }
            }
        };
        cb_launch_cb01.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb02.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb03.setOnCheckedChangeListener(mOnCheckedChangeListener);


        // A CheckBox toggles before onClick runs, so re-checking an unchecked box stops the user
        // from clearing the selection; one preset stays chosen.
        cb_launch_cb01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb01.isChecked()) {
                    cb_launch_cb01.setChecked(true);
                }
            }
        });
        cb_launch_cb02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb02.isChecked()) {
                    cb_launch_cb02.setChecked(true);
                }
            }
        });
        cb_launch_cb03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb03.isChecked()) {
                    cb_launch_cb03.setChecked(true);
                }
            }
        });

        // Starts with the 5 preset, which also sets mSupportMoney through the listener above.
        cb_launch_cb02.setChecked(true);

        recycler_view_comment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is constructed over mAllDataList, so every later change to that list must be
        // followed by a notify call.
        mCommentAdapter = new CommentAdapter(this, mAllDataList);
        recycler_view_comment.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnItemClickListener(new CommentAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {

            }

            // Replying to a top-level comment: its id becomes the reply target and its position
            // lets doComment refresh just that item through getDetailComment.
            @Override
            public void onCommentClick(View view, int position) {
                if (goLogin()) {
                    return;
                }
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(CrowdfundingDetailsActivity.this);
                    return;
                }
                CommentBean.CommentDataBean mDataBean = mAllDataList.get(position);
                mCommentId = mDataBean.getId();
                lastClickPos = position;
                isPostComments = false;
                layout_input_comment.setVisibility(View.VISIBLE);
                et_comment.performClick();
                et_comment.requestFocus();
            }

            // Sends a like for the comment at this position; the list is not updated locally here.
            @Override
            public void onLikeClick(View view, int position) {
                CommentBean.CommentDataBean mDataBean = mAllDataList.get(position);
                mCommentLikeId = mDataBean.getId();
                doLike();
            }

            @Override
            public void onNotLoginLikeClick(View view, int position) {
                if (goLogin()) {
                    return;
                }
            }

            // Reply to a nested comment: the child's id is the target, while position still points
            // at the parent row that getDetailComment will refresh.
            @Override
            public void onCommentChildClick(View view, int position, String commentId) {
                if (goLogin()) {
                    return;
                }
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(CrowdfundingDetailsActivity.this);
                    return;
                }
                mCommentId = commentId;
                lastClickPos = position;
                isPostComments = false;
                layout_input_comment.setVisibility(View.VISIBLE);
                et_comment.performClick();
                et_comment.requestFocus();
            }
        });
        // Header and footer are set but both gestures are disabled; paging goes through openMore,
        // and the finishLoadmore calls elsewhere only end the footer state.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setEnableLoadmore(false);//关闭上拉加载
        smartRefreshLayout.setEnableRefresh(false);//关闭下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        support_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The follow logic lives in the click listener below; this change listener does nothing.
        cb_attention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // The checkbox has already toggled when onClick runs; for a logged-out user the toggle is
        // reverted before goLogin.
        cb_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalVar.isLogin) {
                    cb_attention.setChecked(!cb_attention.isChecked());
                }
                if (goLogin()) {
                    return;
                }
                // Both branches send the same request, carrying only the project id; the result
                // toast in doAttention reads the checkbox to tell follow from unfollow.
                if (cb_attention.isChecked()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_attention);
                    /// 这一步必须要做,否则不会显示.
                    cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    doAttention();
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_un_attention);
                    /// 这一步必须要做,否则不会显示.
                    cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    doAttention();
                }
            }
        });
        // The experience section starts collapsed; onPageFinished decides later whether the expand
        // control is shown at all.
        cb_open_more_experience.setChecked(false);
        cb_open_more_experience.setText("展开更多");
        // Both share addresses embed testId, so they are built after the extras have been read.
        mShareUrl = "https://www.app-site.example/m1/pages/project/details?testId=" + testId;

        mShareMiniProgramUrl = "/pages/project/details?testId=" + testId;

        // The skeleton covers the root view until getDetailInformation succeeds and hides it; when
        // that request fails it stays up.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(layout_rootView);
        builder.load(R.layout.layout_detail_err_skeleton);
        builder.duration(1000);
        builder.color(R.color.shimmer_color);
        builder.angle(0);
        builder.shimmer(false);
        skeletonScreen = builder.show();

        // The requests below run in this order; each paramsMap-based one clears the shared map and
        // refills it before handing it to OkHttpManager.
        showVoiceSearchEntrance();
        getDetailInformation();
        getDetailSupportList();
        getDetailExperienceInformation();
        getTestDescription();
        getShareDetailDescription();
        getDetailCommentList();
        getAgreements();
        initScrollView();
        // Starts the supporter auto-scroll, which polls until the supporter list has loaded.
        autoList();

    }

    /**
     * Shows the back-to-top button once the page has scrolled past 200 dp plus the status bar
     * height.
     */
    public void initScrollView() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At density 3 with a 72 px status bar the threshold is 600 + 72 = 672 px.
                if (scrollY < Utils.dip2px(CrowdfundingDetailsActivity.this, 200) + Utils.getStatusBarHeight(CrowdfundingDetailsActivity.this)) {
                    iv_back_to_top.setVisibility(View.GONE);
                } else {
                    iv_back_to_top.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the after-release dialog in which the user can pay to support the project at once; in
     * its share variant the same dialog thanks the user for forwarding.
     */
    public final void showReleaseSuccessDialog() {
        mReleaseSuccessDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_release_sucess_dialog, null);
        mReleaseSuccessDialog.setContentView(view);
        ImageView tv_close = view.findViewById(R.id.tv_close);
        ImageView iv_user_head = view.findViewById(R.id.iv_user_head);
        CheckBox cb_anonymous_support = view.findViewById(R.id.cb_anonymous_support);

        CheckBox cb_launch_cb01 = view.findViewById(R.id.cb_launch_cb01);
        ImageView iv_launch_tip01 = view.findViewById(R.id.iv_launch_tip01);
        CheckBox cb_launch_cb02 = view.findViewById(R.id.cb_launch_cb02);
        ImageView iv_launch_tip02 = view.findViewById(R.id.iv_launch_tip02);
        CheckBox cb_launch_cb03 = view.findViewById(R.id.cb_launch_cb03);
        ImageView iv_launch_tip03 = view.findViewById(R.id.iv_launch_tip03);
        CheckBox cb_launch_cb04 = view.findViewById(R.id.cb_launch_cb04);
        ImageView iv_launch_tip04 = view.findViewById(R.id.iv_launch_tip04);
        CheckBox cb_launch_cb05 = view.findViewById(R.id.cb_launch_cb05);
        ImageView iv_launch_tip05 = view.findViewById(R.id.iv_launch_tip05);
        CheckBox cb_launch_cb06 = view.findViewById(R.id.cb_launch_cb06);
        ImageView iv_launch_tip06 = view.findViewById(R.id.iv_launch_tip06);
        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText et_money = view.findViewById(R.id.et_money);
        TextView tv_support = view.findViewById(R.id.tv_support);
        TextView tv_start_content = view.findViewById(R.id.tv_start_content);
        TextView tv_title_tip = view.findViewById(R.id.tv_title_tip);
        LinearLayout layout_content_money = view.findViewById(R.id.layout_content_money);
        String content = "你的抱团测项目已发布，" + "80%" + "的用户选择" + "付款发起" + "，这样可以更快的筹集检测费";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getColor(R.color.color_FC6821));//前景色(文字颜色)
        // The offsets index the fixed text above: 11 to 14 covers "80%" and 19 to 23 covers
        // "付款发起", so changing the sentence means moving them.
        spannableString.setSpan(orangeSpan, 11, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_FC6821)), 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        tv_start_content.setText(spannableString);
        // With isShare set the dialog becomes the share variant; clearing the flag here stops
        // onResume from showing it again.
        if (isShare) {
            tv_title.setText("转发成功");
            tv_start_content.setText(share_content_tip);
            tv_title_tip.setText("感谢你！成为质量公益大使");
            isShare = false;
        }
        if (mEvent != null) {
            Glide.with(this)
                    .load(mEvent.getUsernameAvatar())
                    .placeholder(R.mipmap.user_default)
                    .circleCrop()
                    .into(iv_user_head);
        }

        // Presets map to "1", "5", "10", "50", "100" and "200"; checking one also clears the typed
        // amount and its focus so the preset alone decides the amount.
        CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()) {
                    case R.id.cb_launch_cb01:
                        if (isChecked) {
                            iv_launch_tip01.setVisibility(View.VISIBLE);
                            cb_launch_cb01.setTextColor(getColor(R.color.color_FC6821));
                            mSupportReleaseDialogMoney = "1";
                        } else {
                            cb_launch_cb01.setTextColor(getColor(R.color.color_333333));
                            iv_launch_tip01.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.cb_launch_cb02:
                        if (isChecked) {
                            cb_launch_cb02.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip02.setVisibility(View.VISIBLE);
                            mSupportReleaseDialogMoney = "5";
                        } else {
                            iv_launch_tip02.setVisibility(View.GONE);
                            cb_launch_cb02.setTextColor(getColor(R.color.color_333333));
                        }
                        break;
                    case R.id.cb_launch_cb03:
                        if (isChecked) {
                            cb_launch_cb03.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip03.setVisibility(View.VISIBLE);
                            mSupportReleaseDialogMoney = "10";
                        } else {
                            iv_launch_tip03.setVisibility(View.GONE);
                            cb_launch_cb03.setTextColor(getColor(R.color.color_333333));
                        }
                        break;
                    case R.id.cb_launch_cb04:
                        if (isChecked) {
                            cb_launch_cb04.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip04.setVisibility(View.VISIBLE);
                            mSupportReleaseDialogMoney = "50";
                        } else {
                            iv_launch_tip04.setVisibility(View.GONE);
                            cb_launch_cb04.setTextColor(getColor(R.color.color_333333));
                        }
                        break;
                    case R.id.cb_launch_cb05:
                        if (isChecked) {
                            cb_launch_cb05.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip05.setVisibility(View.VISIBLE);
                            mSupportReleaseDialogMoney = "100";
                        } else {
                            iv_launch_tip05.setVisibility(View.GONE);
                            cb_launch_cb05.setTextColor(getColor(R.color.color_333333));
                        }
                        break;
                    case R.id.cb_launch_cb06:
                        if (isChecked) {
                            cb_launch_cb06.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip06.setVisibility(View.VISIBLE);
                            mSupportReleaseDialogMoney = "200";
                        } else {
                            iv_launch_tip06.setVisibility(View.GONE);
                            cb_launch_cb06.setTextColor(getColor(R.color.color_333333));
                        }
                        break;
                }
                // The same radio behaviour as the page's boxes; the nested unchecks re-enter this
                // listener only to reset colours and hide tips.
                if (isChecked) {
                    cb_launch_cb01.setChecked(buttonView.getId() == R.id.cb_launch_cb01);
                    cb_launch_cb02.setChecked(buttonView.getId() == R.id.cb_launch_cb02);
                    cb_launch_cb03.setChecked(buttonView.getId() == R.id.cb_launch_cb03);
                    cb_launch_cb04.setChecked(buttonView.getId() == R.id.cb_launch_cb04);
                    cb_launch_cb05.setChecked(buttonView.getId() == R.id.cb_launch_cb05);
                    cb_launch_cb06.setChecked(buttonView.getId() == R.id.cb_launch_cb06);
                    et_money.getText().clear();
                    et_money.clearFocus();
                }
            }
        };
        cb_launch_cb01.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb02.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb03.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb04.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb05.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb06.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Re-checking after the automatic toggle keeps a tapped preset selected, so presets can
        // only be switched, not cleared, by tapping.
        cb_launch_cb01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb01.isChecked()) {
                    cb_launch_cb01.setChecked(true);
                }
            }
        });
        cb_launch_cb02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb02.isChecked()) {
                    cb_launch_cb02.setChecked(true);
                }
            }
        });
        cb_launch_cb03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb03.isChecked()) {
                    cb_launch_cb03.setChecked(true);
                }
            }
        });
        cb_launch_cb04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb04.isChecked()) {
                    cb_launch_cb04.setChecked(true);
                }
            }
        });
        cb_launch_cb05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb05.isChecked()) {
                    cb_launch_cb05.setChecked(true);
                }
            }
        });
        cb_launch_cb06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb06.isChecked()) {
                    cb_launch_cb06.setChecked(true);
                }
            }
        });

        // The default 5 preset; the listener stores "5" in mSupportReleaseDialogMoney, and the
        // orange text is applied here explicitly as well.
        cb_launch_cb02.setChecked(true);
        cb_launch_cb02.setTextColor(getColor(R.color.color_FC6821));

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any typed text unchecks every preset, so a typed amount and a preset are never
                // active together.
                if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                    cb_launch_cb01.setChecked(false);
                    cb_launch_cb02.setChecked(false);
                    cb_launch_cb03.setChecked(false);
                    cb_launch_cb04.setChecked(false);
                    cb_launch_cb05.setChecked(false);
                    cb_launch_cb06.setChecked(false);
                }
                //小数点后最多输入两位
                String text = charSequence.toString();
                // Keeps at most two decimals: "12.345" has its dot at 2, length minus dot is 4 >
                // 3, so it becomes "12.34"; setText re-enters this watcher with the shorter text.
                if (text.contains(".")) {//判断是否含有小数点
                    int dotIndex = text.indexOf(".");
                    int len = text.length() - dotIndex;//判断小数点后几位
                    if (len > 3) {//超过两位就截掉
                        text = text.substring(0, dotIndex + 3);
                        et_money.setText(text);
                        et_money.setSelection(et_money.length());
                    }
                }
                // A lone "." is skipped because it cannot be parsed; anything above 999999.99 is
                // replaced by that cap and the cursor moved to the end.
                if (!TextUtils.isEmpty(text) && !".".equals(text) && new BigDecimal(text).compareTo(new BigDecimal("999999.99")) > 0) {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, "已超出支付限额");
                    et_money.setText("999999.99");
                    et_money.setSelection(et_money.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the field unchecks every preset and draws an orange border; losing
                // focus restores the plain background.
                if (hasFocus) {
                    cb_launch_cb01.setChecked(false);
                    cb_launch_cb02.setChecked(false);
                    cb_launch_cb03.setChecked(false);
                    cb_launch_cb04.setChecked(false);
                    cb_launch_cb05.setChecked(false);
                    cb_launch_cb06.setChecked(false);
                    layout_content_money.setBackground(getResources().getDrawable(R.drawable.bg_conner5_stroke1_fc6821));
                } else {
                    layout_content_money.setBackground(getResources().getDrawable(R.drawable.bg_conner5_ffffff));
                }
            }
        });
        tv_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses only when there is no usable typed amount (empty or just ".") and no
                // preset is checked.
                if ((TextUtils.isEmpty(et_money.getText().toString().trim()) || ".".equals(et_money.getText().toString().trim())) && !cb_launch_cb01.isChecked() && !cb_launch_cb02.isChecked() && !cb_launch_cb03.isChecked() && !cb_launch_cb04.isChecked() && !cb_launch_cb05.isChecked() && !cb_launch_cb06.isChecked()) {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, "请填写支持金额");
                    return;
                }
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(CrowdfundingDetailsActivity.this);
                    return;
                }
                // An empty typed amount leaves the preset value already held in
                // mSupportReleaseDialogMoney; the anonymous checkbox becomes supportUnnamed.
                doPay(et_money.getText().toString().trim(), cb_anonymous_support.isChecked());
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mReleaseSuccessDialog.dismiss();
            }
        });
        Window window = mReleaseSuccessDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes();
        // Removing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mReleaseSuccessDialog.setCanceledOnTouchOutside(true);
        mReleaseSuccessDialog.setCancelable(true);
        mReleaseSuccessDialog.show();
    }

    /**
     * Creates a support order from the release dialog; a non-empty str replaces the preset amount,
     * and isNo is sent as the anonymous flag.
     */
    public void doPay(String str, boolean isNo) {
        Utils.showDialog(this);
        if (!TextUtils.isEmpty(str)) {
            mSupportReleaseDialogMoney = str;
            // A typed amount above 999999.99 is refused here as well and no request is sent.
            if (new BigDecimal(mSupportReleaseDialogMoney).compareTo(new BigDecimal("999999.99")) > 0) {
                ToastUtils.showShort(this, "已超出支付限额");
                return;
            }
        }
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("supportAmount", mSupportReleaseDialogMoney);
        mJsonObject.put("supportType", "1");
        mJsonObject.put("supportUnnamed", isNo);
        mJsonObject.put("testId", testId);
        // The fastjson object is a Map, so Gson writes its entries as a plain JSON object; JSON is
        // the media type constant used for the body.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(mJsonObject));
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Client-Type", "0")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .url("https://www.app-site.example/api/alltest/test/support/order")
                .post(body)
                .build();
        // OkHttp delivers these callbacks on a worker thread, so the body is read here and all
        // view work is posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {

                    String result = response.body().string();
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // On code 200 the dialog closes and the cashier opens with the
                                // order id, amount and test id taken from the response data.
                                if (200 == code) {
                                    if (null != mReleaseSuccessDialog) {
                                        mReleaseSuccessDialog.dismiss();
                                    }
                                    SupportOrdersBean.SupportOrdersDataBean mOrdersBean = new Gson().fromJson(jsonObject.getString("data"), SupportOrdersBean.SupportOrdersDataBean.class);
                                    Intent intent = new Intent(CrowdfundingDetailsActivity.this, NewCashierActivity.class);
                                    intent.putExtra("order_id", mOrdersBean.getOrderId());
                                    intent.putExtra("supportAmount", mOrdersBean.getSupportAmount());
                                    intent.putExtra("test_id", mOrdersBean.getTestId());
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, msg);
                                }
                            } catch (Exception e) {
                                // Any parse failure, including missing fields, shows a generic
                                // order-failed toast.
                                ToastUtils.showShort(CrowdfundingDetailsActivity.this, "下单失败，请稍后重试");
                            }
                        }
                    });
                } else {
                    // Closing the unread response releases its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Auto-scrolls the supporter list: polls every 2 s until an adapter with data exists, then
     * scrolls 2 px every 20 ms, about 100 px per second.
     */
    public final void autoList() {
        // 初始化滚动线程
        Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself on every run, so only removeCallbacksAndMessages on
                // handlerList stops it, as getDetailSupportList and onDestroy do.
                if (support_recycler_view == null || mSupportUserAdapter == null || ListUtils.isEmpty(mSupportUserAdapter.getData())) {
                    handlerList.postDelayed(this, 2000);
                    return;
                }
                support_recycler_view.scrollBy(0, 2); // 滚动距离和频率应根据需求调整
                handlerList.postDelayed(this, 20); // 滚动频率
            }
        };
        handlerList.postDelayed(scrollRunnable, 2000); // 延迟开始滚动
    }

    /**
     * 获取抱团测详情
     */
    public void getDetailInformation() {
        // Fetches the project by testId and fills the header, status, counters, banner, cost
        // figures and share thumbnail; it runs again from onResume after a share or payment.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.app-site.example/api/alltest/pub/test/info", paramsMap, new JsonHttpCallback<CrowdfundingDetailsBean>(CrowdfundingDetailsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                // On failure the like panel is hidden and the skeleton stays over the page.
                layout_like_assistance.setVisibility(View.GONE);
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(CrowdfundingDetailsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Bound views become null after unbind in onDestroy, so a
                                    // response that arrives later stops here.
                                    if (tv_restart == null) {
                                        return;
                                    }
                                    skeletonScreen.hide();
                                    mEvent = result.getData();

                                    List<String> mPicList = mEvent.getBuildProjectPictureAttachment();
                                    // The badge shows only a non-zero comment count; an empty
                                    // count hides it.
                                    if (!TextUtils.isEmpty(mEvent.getCommentCount())) {
                                        int comment_count = Integer.parseInt(mEvent.getCommentCount());
                                        if (comment_count != 0) {
                                            tv_comment_tip.setVisibility(View.VISIBLE);
                                            tv_comment_tip.setText("" + comment_count);
                                        } else {
                                            tv_comment_tip.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_comment_tip.setVisibility(View.GONE);
                                    }
                                    // The label text comes from Constants; statuses 3, 4 and 5 to
                                    // 7 get their own backgrounds, and any other status keeps the
                                    // layout's.
                                    if (!TextUtils.isEmpty(mEvent.getStatus())) {
                                        tv_state.setText(Constants.getStateStringContent(Integer.parseInt(mEvent.getStatus())));
                                        switch (mEvent.getStatus()) {
                                            case "3":
                                                tv_state.setBackground(getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner2));
                                                break;
                                            case "4":
                                                tv_state.setBackground(getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_corner2));
                                                break;
                                            case "5":
                                            case "6":
                                            case "7":
                                                tv_state.setBackground(getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_corner2));
                                                break;
                                        }
                                        // Statuses -2, -3 and -4 are shown as cancelled: sharing
                                        // and support are hidden, restart is offered and the cost
                                        // block turns grey.
                                        if ("-2".equals(mEvent.getStatus()) || "-4".equals(mEvent.getStatus()) || "-3".equals(mEvent.getStatus())) {
                                            tv_state.setText("已取消");
                                            tv_state.setBackground(getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner2));
                                            tv_restart.setVisibility(View.VISIBLE);
                                            tv_share.setVisibility(View.GONE);
                                            tv_info_support.setVisibility(View.GONE);
                                            layout_support.setVisibility(View.GONE);
                                            layout_statement.setVisibility(View.GONE);
                                            layout_project_test.setBackground(getResources().getDrawable(R.drawable.bg_conner10_f3f5f9));

                                            tv_testing_costs.setTextColor(getColor(R.color.color_666666));
                                            tv_costs_money1.setTextColor(getColor(R.color.color_333333));
                                            tv_testing_costs_value.setTextColor(getColor(R.color.color_333333));

                                            tv_funded_amount.setTextColor(getColor(R.color.color_666666));
                                            tv_costs_money2.setTextColor(getColor(R.color.color_333333));
                                            tv_funded_amount_value.setTextColor(getColor(R.color.color_333333));
                                        }

                                    }
                                    tv_confirm_title.setText("          " + mEvent.getBuildProjectTitle());

                                    if (!ListUtils.isEmpty(mEvent.getBuildProjectTags())) {
                                        StringBuilder builder = new StringBuilder();
                                        for (String tagKey : mEvent.getBuildProjectTags()) {
                                            builder.append("#").append(tagKey).append(" ");
                                        }
                                        tv_project_tags.setText(builder);
                                    } else {
                                        tv_project_tags.setVisibility(View.GONE);
                                    }

                                    Glide.with(CrowdfundingDetailsActivity.this)
                                            .load(mEvent.getUsernameAvatar())
                                            .placeholder(R.mipmap.user_default)
                                            .circleCrop()
                                            .into(iv_head);
                                    String head_content = mEvent.getLoginName() + " 发起";
                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(head_content);
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.color_999999));
                                    stringBuilder.setSpan(colorSpan, 0, head_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_user_start.setText(stringBuilder);
                                    // An empty or "0" like count hides the number.
                                    if (TextUtils.isEmpty(mEvent.getLikeCount()) || "0".equals(mEvent.getLikeCount())) {
                                        tv_like_number.setVisibility(View.GONE);
                                    } else {
                                        if (tv_like_number.getVisibility() == View.GONE) {
                                            tv_like_number.setVisibility(View.VISIBLE);
                                        }
                                        tv_like_number.setText(Utils.numToFormat2(mEvent.getLikeCount()));
                                    }
                                    Glide.with(CrowdfundingDetailsActivity.this).load(TencentMmkvUtil.newInstance().getString("user_head_url"))
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .placeholder(R.mipmap.user_default)
                                            .into(iv_head_tip);

                                    // The span starts after the count digits, so only the suffix
                                    // is recoloured: helpCount "12" gives "12次帮助" with 333333 over
                                    // characters 2 to 5.
                                    String help_content = String.format("%s次帮助", mEvent.getHelpCount());
                                    SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(help_content);
                                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getColor(R.color.color_333333));
                                    stringBuilder2.setSpan(colorSpan2, mEvent.getHelpCount().length(), help_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_help.setText(stringBuilder2);

                                    String share_content = String.format("%s次转发", mEvent.getShareCount());
                                    SpannableStringBuilder stringBuilder3 = new SpannableStringBuilder(share_content);
                                    ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getColor(R.color.color_333333));
                                    stringBuilder3.setSpan(colorSpan3, mEvent.getShareCount().length(), share_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_share_umber.setText(stringBuilder3);
                                    Glide.with(CrowdfundingDetailsActivity.this).load(TencentMmkvUtil.newInstance().getString("user_head_url"))
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .placeholder(R.mipmap.user_default)
                                            .into(iv_user_head_tip);
                                    // The server sends the follow state as the string "true"; the
                                    // icon is set before setChecked so both agree.
                                    if ("true".equals(mEvent.getDoesStar())) {
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_attention);
                                        /// 这一步必须要做,否则不会显示.
                                        cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                        cb_attention.setChecked(true);
                                    } else {
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_un_attention);
                                        /// 这一步必须要做,否则不会显示.
                                        cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                        cb_attention.setChecked(false);
                                    }
                                    userStartAvatar = mEvent.getUsernameAvatar();
                                    userStartName = mEvent.getLoginName();
                                    // Both banner lists are rebuilt from scratch because this
                                    // method runs again on resume.
                                    mBannerData.clear();
                                    mBannerPicUrl.clear();

                                    List<String> mVideoUrlList = mEvent.getBuildUserVideoAttachment();
                                    if (!ListUtils.isEmpty(mVideoUrlList)) {
                                        // Only the first video is used, and it goes in first so it
                                        // becomes banner position 0.
                                        DataBean mVideo = new DataBean(mVideoUrlList.get(0), null, 2);
                                        mBannerData.add(mVideo);
                                    }

                                    if (!ListUtils.isEmpty(mPicList)) {
                                        for (int i = 0; i < mPicList.size(); i++) {
                                            String url = mPicList.get(i);
                                            mBannerPicUrl.add(url);
                                            DataBean mBean = new DataBean(url, null, 1);
                                            mBannerData.add(mBean);
                                        }
                                    }

                                    // 视频封面加到轮播第一张
                                    if (!ListUtils.isEmpty(mVideoUrlList)) {
                                        String coverUrl = "";
                                        if (!ListUtils.isEmpty(mEvent.getBuildUserVideoCoverAttachment())) {
                                            coverUrl = mEvent.getBuildUserVideoCoverAttachment().get(0);
                                            mBannerData.get(0).setVideoCoverAttachment(coverUrl);
                                        }
                                        mBannerPicUrl.add(0, coverUrl);
                                    }
                                    // A new adapter is built on every detail load so the banner
                                    // shows the lists just rebuilt.
                                    initBannerListener();

                                    detectionPlan = mEvent.getDetectionPlan();
                                    // Fee and collected total are formatted by
                                    // Utils.getDoubleString and shown with a yuan sign.
                                    tv_testing_costs_value.setText(String.format("￥%s", Utils.getDoubleString(detectionPlan.getBuildProjectTestingFee())));
                                    tv_funded_amount_value.setText(String.format("￥%s", Utils.getDoubleString(detectionPlan.getAggregateSupportTotalFee())));
                                    tv_number_of_participants.setText(String.format("累计%s人参与", detectionPlan.getSupportPeople()));
                                    tv_test_title.setText(detectionPlan.getBuildGoodsName());
                                    tv_shop_name.setText(detectionPlan.getBuildOrgName());
                                    tv_project_name.setText(String.format("%s项", detectionPlan.getItemCount()));

                                    // A video cover wins over the first picture as the share
                                    // thumbnail; with neither, the bundled default image is used.
                                    String share_url = "";
                                    if (!ListUtils.isEmpty(mPicList)) {
                                        share_url = mPicList.get(0);
                                    }
                                    if (!ListUtils.isEmpty(mEvent.getBuildUserVideoCoverAttachment())) {
                                        share_url = mEvent.getBuildUserVideoCoverAttachment().get(0);
                                    }
                                    if (!TextUtils.isEmpty(share_url)) {
                                        String finalShare_url = share_url;
                                        // The picture is downloaded on a new thread to stay off
                                        // the UI thread; a failure is swallowed and mShareBm keeps
                                        // its previous value.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Bitmap mBm = Utils.getBitmapFromURL(finalShare_url);
                                                    mShareBm = Bitmap.createScaledBitmap(mBm, 90, 90, true);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }).start();
                                    } else {
                                        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                                        mShareBm = Bitmap.createScaledBitmap(mBitmap, 90, 90, true);
                                    }
                                    // Clearing isRelease first keeps later reloads from opening
                                    // the release dialog again.
                                    if ("1".equals(isRelease)) {
                                        isRelease = "";
                                        showReleaseSuccessDialog();
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }

                } else {
                    layout_like_assistance.setVisibility(View.GONE);
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });

    }

    /**
     * 广告轮播监听
     */
    public final void initBannerListener() {
        // ****************图片展示轮播******************
        MultipleTypesAdapter multipleTypesAdapter = new MultipleTypesAdapter(this, mBannerData);
        multipleTypesAdapter.setOnItemClickListener(new MultipleTypesAdapter.onRecycleViewItemClick() {
            @Override
            public void OnLongClickListener(View view, int position) {
                DataBean mDataBean = multipleTypesAdapter.getData(position);
                Glide.with(CrowdfundingDetailsActivity.this)
                        .asBitmap()
                        .load(mDataBean.imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (Utils.saveImg2(CrowdfundingDetailsActivity.this, resource)) {
                                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, "保存成功");
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }

            @Override
            public void OnPicClickListener(View view, int position) {
                Intent intent = new Intent(CrowdfundingDetailsActivity.this, BigImgActivity.class);
                // The viewer gets mBannerPicUrl, whose indexes line up with banner positions, so
                // the clicked position opens the matching picture.
                intent.putStringArrayListExtra("imgData", mBannerPicUrl);
                intent.putExtra("clickPosition", position);
                intent.putExtra("isSavePic", true);
                startActivity(intent);
            }
        });

        // Auto-loop is off; every scroll or selection change goes through stopVideo so the video
        // stops when the user leaves page 0.
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(multipleTypesAdapter, true)
                .isAutoLoop(false)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
        mBanner.setIndicatorSelectedColor(getResources().getColor(R.color.ffffff));
    }

    /**
     * Grabs the video player from the banner's current holder on first use and attaches callbacks
     * that hide the supporter strip while the video plays; away from position 0 it pauses and
     * resets the player, since the video is always the first item.
     */
    public final void stopVideo(int position) {
        if (player == null) {
            RecyclerView.ViewHolder holder = mBanner.getAdapter().getViewHolder();
            // Without a video the current holder is never a VideoHolder, so player stays null and
            // the lookup repeats on each page event.
            if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                player = videoHolder.player;
                player.setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        support_recycler_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        support_recycler_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        support_recycler_view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        support_recycler_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                        // After a seek the strip follows the playing state: hidden while playing,
                        // shown otherwise.
                        if (player.isInPlayingState()) {
                            support_recycler_view.setVisibility(View.GONE);
                        } else {
                            support_recycler_view.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // On completion the player is released and reset so the start icon can
                        // play the video again, and the strip comes back.
                        support_recycler_view.setVisibility(View.VISIBLE);
                        if (player != null) {
                            player.initFastForwardView();
                            player.release();
                            player.onVideoReset();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekVolume(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekLight(String url, Object... objects) {

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {

                    }
                });
                // Page 0 is the video, so only other positions pause, release and reset it.
                if (position != 0) {
                    player.onVideoPause();
                    player.initFastForwardView();
                    player.release();
                    player.onVideoReset();
                }
            }
        } else {
            if (position != 0) {
                player.onVideoPause();

                player.initFastForwardView();
                player.release();
                player.onVideoReset();
            }
        }
    }

    /**
     * 获取支持列表
     */
    public void getDetailSupportList() {
        // Loads supporters for testId, shows them in an 80 dp high list and writes the support
        // count label.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/pub/test/info/support/list", paramsMap, new JsonHttpCallback<SupportUserBean>(SupportUserBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(SupportUserBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            List<SupportUserBean.SupportUserDataBean> list = result.getData();
                            if (!ListUtils.isEmpty(list)) {
                                if (support_recycler_view == null) {
                                    return;
                                }
                                ViewGroup.LayoutParams layoutParams = support_recycler_view.getLayoutParams();
                                // The list keeps a fixed 80 dp height and is scrolled by
                                // autoList's runnable.
                                layoutParams.height = DensityUtil.dp2px(80f);
                                support_recycler_view.setLayoutParams(layoutParams);
                                mSupportUserAdapter = new SupportUserAdapter(CrowdfundingDetailsActivity.this);
                                mSupportUserAdapter.setData(list);
                                support_recycler_view.setAdapter(mSupportUserAdapter);
                                // With three or fewer supporters the auto-scroll runnable is
                                // removed and, because it only reposts itself while running, never
                                // starts again.
                                if (list.size() <= 3) {
                                    handlerList.removeCallbacksAndMessages(null);
                                }
                            }
                            if (tv_support_man_number == null) {
                                return;
                            }
                            // The count comes from the returned list size, not from a server
                            // total; 7 entries give "7次支持" with the span over characters 1 to 4.
                            int supportSize = !ListUtils.isEmpty(list) ? list.size() : 0;
                            String support_count = String.format("%s次支持", supportSize);
                            SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(support_count);
                            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getColor(R.color.color_333333));
                            stringBuilder2.setSpan(colorSpan2, String.valueOf(supportSize).length(), support_count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_support_man_number.setText(stringBuilder2);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取抱团测详情描述
     */
    public void getTestDescription() {
        // Fetches description text of type 1 into content and shows it in tv_user_tip, prefixed
        // "name," when a login name is known.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/pub/description", paramsMap, new JsonHttpCallback<StringBean>(StringBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(StringBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    content = result.getData();
                                    if (tv_user_tip == null) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(GlobalVar.login_name)) {
                                        String tips = String.format("%s,%s", GlobalVar.login_name, content);
                                        tv_user_tip.setText(tips);
                                    } else {
                                        tv_user_tip.setText(content);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取抱团测转发详情描述
     */
    public void getShareDetailDescription() {
        // Same endpoint with type 2; the text goes to shareContent and tv_user_comment, prefixed
        // the same way.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/pub/description", paramsMap, new JsonHttpCallback<StringBean>(StringBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(StringBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shareContent = result.getData();
                                    if (tv_user_comment == null) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(GlobalVar.login_name)) {
                                        String tips = String.format("%s,%s", GlobalVar.login_name, shareContent);
                                        tv_user_comment.setText(tips);
                                    } else {
                                        tv_user_comment.setText(shareContent);
                                    }
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilds both tips from cached texts so a login name gained while away appears; onResume
     * calls it only once content is non-empty.
     */
    public final void refreshTipView() {
        if (!TextUtils.isEmpty(GlobalVar.login_name)) {
            String tips = String.format("%s,%s", GlobalVar.login_name, content);
            String shareTips = String.format("%s,%s", GlobalVar.login_name, shareContent);
            tv_user_tip.setText(tips);
            tv_user_comment.setText(shareTips);
        } else {
            tv_user_tip.setText(content);
            tv_user_comment.setText(shareContent);
        }
    }

    /**
     * 抱团测体验
     */
    public final void getDetailExperienceInformation() {
        // Posts testId as a form body with the auth header; the response data holds the experience
        // and reason HTML, each wrapped by Utils.getHtmlData and loaded into its own WebView.
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("testId", testId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Client-Type", "0")
                .url("https://www.app-site.example/api/alltest/pub/test/info/experience")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {

                    String result = response.body().string();

                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {

                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (200 == code) {
                                    org.json.JSONObject data = jsonObject.getJSONObject("data");
                                    if (mWebView == null) {
                                        return;
                                    }
                                    attributeJson = data.optString("experience");

                                    WebSettings settings = mWebView.getSettings();
                                    // Both WebViews use 90 % text zoom, a wide viewport with
                                    // overview mode and single-column layout so images fit the
                                    // screen width.
                                    settings.setTextZoom(90); // 字体缩放为90%
                                    // 保证正常显示,没有右边的空白
                                    // 使图片适应屏幕大小
                                    settings.setUseWideViewPort(true);
                                    settings.setLoadWithOverviewMode(true);
                                    settings.setJavaScriptEnabled(true);//是否支持JavaScript
                                    // The bridge name must match the imagelistener.openImage call
                                    // injected by addImageClickListener.
                                    mWebView.addJavascriptInterface(new MJavascriptInterface(CrowdfundingDetailsActivity.this), "imagelistener");
                                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    mWebView.setWebViewClient(new WebViewClient() {
                                        // Both overloads return true, so links inside the content
                                        // never navigate the WebView.
                                        @Override
                                        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                                            return true;
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                                            return true;// 拦截页面内的所有跳转
                                        }

                                        @Override
                                        public void onPageFinished(final WebView view, final String url) {
                                            super.onPageFinished(view, url);
                                            // Click hooks can be added only after the page has its
                                            // img elements; the injected style removes paragraph
                                            // margins and sets line height 1.5.
                                            addImageClickListener();//待网页加载完全后设置图片点击的监听方法
                                            view.evaluateJavascript("(function() {   var style = document.createElement('style');   style.innerHTML = 'p { margin: 0; padding: 0; line-height: 1.5; }';   document.head.appendChild(style); })();", null);
                                            view.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // measure(0, 0) uses UNSPECIFIED specs, giving the
                                                    // content's natural height; under 100 dp the expand
                                                    // control is hidden, otherwise the view is clipped
                                                    // to 100 dp under the fade overlay.
                                                    view.measure(0, 0);
                                                    int measuredHeight = view.getMeasuredHeight();
                                                    String measureMsg = "measuredHeight=" + measuredHeight;
                                                    if (measuredHeight < ScreenUtil.dip2px(100)) {
                                                        cb_open_more_experience.setVisibility(View.GONE);
                                                        layout_experience_btn_close.setVisibility(View.GONE);
                                                    } else {
                                                        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(CrowdfundingDetailsActivity.this, 100));
                                                        mLayoutParams.setMargins(ScreenUtils.dp2px(CrowdfundingDetailsActivity.this, 15), 0, ScreenUtils.dp2px(CrowdfundingDetailsActivity.this, 15), 0);
                                                        view.setLayoutParams(mLayoutParams);
                                                        cb_open_more_experience.setVisibility(View.VISIBLE);
                                                        layout_experience_btn_close.setVisibility(View.VISIBLE);
                                                        layout_experience_btn_close.setBackground(getDrawable(R.drawable.bg_gradient_00ffffff_ffffff));
                                                    }
                                                }
                                            }, 100);
                                        }

                                        @Override
                                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                            handler.cancel();//证书校验失败时不加载该资源
                                        }
                                    });

                                    // A null base URL loads the HTML with no origin of its own.
                                    mWebView.loadDataWithBaseURL(null, Utils.getHtmlData(attributeJson), "text/html", "utf-8", null);

                                    String reason = data.optString("reason");

                                    WebSettings reasonSettings = mReasonWebView.getSettings();
                                    reasonSettings.setTextZoom(90); // 字体缩放为90%
                                    // 保证正常显示,没有右边的空白
                                    // 使图片适应屏幕大小
                                    reasonSettings.setUseWideViewPort(true);
                                    reasonSettings.setLoadWithOverviewMode(true);
                                    reasonSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    // The reason WebView has no JavaScript bridge and is never
                                    // clipped or expanded.
                                    mReasonWebView.loadDataWithBaseURL(null, Utils.getHtmlData(reason), "text/html", "utf-8", null);
                                    mReasonWebView.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public void onPageFinished(final WebView view, final String url) {
                                            super.onPageFinished(view, url);
                                            view.evaluateJavascript("(function() {   var style = document.createElement('style');   style.innerHTML = 'p { margin: 0; padding: 0; line-height: 1.5; }';   document.head.appendChild(style); })();", null);
                                        }
                                    });
                                } else {
                                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, msg);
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


    // 注入js函数监听
    public final void addImageClickListener() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        if (mWebView == null) {
            return;
        }
        mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");  var array=new Array();  for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          imagelistener.openImage(this.src,array);      }  }})()");
    }

    /**
     * js通信接口
     */
    public class MJavascriptInterface {

        public Activity context;

        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img, String[] urls) {
            // Duplicates are dropped before the index lookup: urls [a, b, a, c] with c clicked
            // give [a, b, c] and position 2; a src missing from the list gives -1.
            ArrayList<String> imageUrls = addImages(urls);
            int position = imageUrls.indexOf(img);
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", imageUrls);
            intent.putExtra("clickPosition", position);
            context.startActivity(intent);
        }

        /**
         * A HashSet filters repeats while the ArrayList keeps the order of first appearance.
         */
        public final ArrayList<String> addImages(String[] urls) {
            //去重，保留原有顺序
            ArrayList<String> imageUrls = new ArrayList<>();
            Set<String> set = new HashSet<>();
            for (String url : urls) {
                if (set.add(url)) {
                    imageUrls.add(url);
                }
            }
            return imageUrls;
        }
    }

    /**
     * Index in mAllDataList of the comment being replied to; -1 means a top-level post, after
     * which the whole list reloads instead of one page.
     */
    public int lastClickPos = -1;

    public void getDetailCommentList() {
        // Loads comment page mPageNum (20 per page) and appends it to mAllDataList; on the first
        // load a page of more than 10 shows only the first 10 until openMore.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "20");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/pub/test/comment/list", paramsMap, new JsonHttpCallback<CommentBean>(CommentBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                isPostComments = false;
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(CommentBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (recycler_view_comment == null) {
                                        return;
                                    }
                                    if (recycler_view_comment.getVisibility() == View.GONE) {
                                        recycler_view_comment.setVisibility(View.VISIBLE);
                                    }
                                    mTotal = result.getTotal();
                                    // Keeps the raw latest page; openMore uses it to reveal the
                                    // rest of the first page.
                                    mCommentDataList = result.getData();
                                    if (!ListUtils.isEmpty(mCommentDataList)) {
                                        // 首次加载超过10条时先只显示前10条
                                        if (-1 == isFirstLoad && mCommentDataList.size() > 10) {
                                            isFirstLoad = 0;
                                            mAllDataList.addAll(mCommentDataList.subList(0, 10));
                                        } else {
                                            mAllDataList.addAll(mCommentDataList);
                                        }
                                        mCommentAdapter.notifyDataSetChanged();
                                    }
                                    if (ListUtils.isEmpty(mAllDataList)) {
                                        recycler_view_comment.setVisibility(View.GONE);
                                    }
                                    // With nothing returned or, outside the truncated state, a
                                    // short page, the expand button hides: a first page of 8 hides
                                    // it, a first page of 15 keeps it so the other 5 can be
                                    // revealed.
                                    if (ListUtils.isEmpty(mCommentDataList) || (isFirstLoad != 0 && !ListUtils.isEmpty(mCommentDataList) && mCommentDataList.size() < 20)) {
                                        smartRefreshLayout.finishLoadmore();
                                        layout_btn_close.setVisibility(View.GONE);
                                    }
                                    smartRefreshLayout.finishLoadmore();
                                    // Set by scrollComment, so after posting from the comment area
                                    // the page scrolls back to it, with the same 100 dp offset
                                    // used there.
                                    if (isPostComments) {
                                        isPostComments = false;
                                        et_home.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                int[] location = new int[2];
                                                et_home.getLocationOnScreen(location);
                                                Rect mTempVisibleRect = new Rect();
                                                nestedScrollView.getWindowVisibleDisplayFrame(mTempVisibleRect);
                                                int scrollAmount = location[1] - Utils.dip2px(CrowdfundingDetailsActivity.this, 100);
                                                nestedScrollView.smoothScrollBy(0, scrollAmount);
                                            }
                                        });
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    } else {
                        ToastUtil.toastShortMessage(result.getMsg());
                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    /**
     * Refetches the server page holding the replied comment and replaces only that entry:
     * lastClickPos 23 gives page 23 / 20 + 1 = 2 and index 23 % 20 = 3 on that page.
     */
    public void getDetailComment() {
        Utils.showDialog(this);
        // -1 means no single comment to refresh; callers take the full reload path instead.
        if (lastClickPos == -1) {
            return;
        }
        int pageNum = lastClickPos / 20 + 1;
        paramsMap.clear();
        paramsMap.put("testId", testId);
        paramsMap.put("pageNum", "" + pageNum);
        paramsMap.put("pageSize", "20");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/pub/test/comment/list", paramsMap, new JsonHttpCallback<CommentBean>(CommentBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                lastClickPos = -1;
            }

            @Override
            public void onHttpResponse(CommentBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        if (smartRefreshLayout == null) {
                            return;
                        }
                        try {
                            mTotal = result.getTotal();
                            List<CommentBean.CommentDataBean> list = result.getData();
                            if (!ListUtils.isEmpty(list)) {
                                CommentBean.CommentDataBean commentDataBean = list.get(lastClickPos % 20);
                                // Relies on mAllDataList matching the server's pages of 20
                                // one-to-one, so a row added or removed locally would shift the
                                // target.
                                mAllDataList.set(lastClickPos, commentDataBean);
                                mCommentAdapter.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadmore();
                            lastClickPos = -1;
                        } catch (Exception e) {
                        }
                    } else {
                        lastClickPos = -1;
                    }
                } else {
                    lastClickPos = -1;
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Uses the same detail endpoint as getDetailInformation but updates only the comment-count
     * badge after a post.
     */
    public void getDetailCommentNumberInfor() {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.app-site.example/api/alltest/pub/test/info", paramsMap, new JsonHttpCallback<CrowdfundingDetailsBean>(CrowdfundingDetailsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(CrowdfundingDetailsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tv_comment_tip == null) {
                                        return;
                                    }
                                    CrowdfundingDetailsBean.CrowdfundingDetailsDataBean entity = result.getData();

                                    // 评论数量
                                    if (!TextUtils.isEmpty(entity.getCommentCount())) {
                                        int comment_count = Integer.parseInt(entity.getCommentCount());
                                        if (comment_count != 0) {
                                            tv_comment_tip.setVisibility(View.VISIBLE);
                                            tv_comment_tip.setText("" + comment_count);
                                        } else {
                                            tv_comment_tip.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_comment_tip.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }

        });
    }

    /**
     * Posts the text in et_comment for testId, as a reply when mCommentId is set, then refreshes
     * either the whole list or just the replied item plus the count badge.
     */
    public void doComment() {
        Utils.showDialog(this);
        paramsMap.clear();
        if (!TextUtils.isEmpty(mCommentId)) {
            paramsMap.put("commentId", mCommentId);
        }
        paramsMap.put("content", et_comment.getText().toString().trim());
        paramsMap.put("id", testId);
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/test/comment/callback", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                mCommentId = "";
                lastClickPos = -1;
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                // The reply target is cleared before the result is checked, so even a rejected
                // post falls back to a top-level comment next time.
                mCommentId = "";
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (et_comment == null) {
                                        return;
                                    }
                                    et_comment.setText("");
                                    // A top-level post resets to page 1, empties both lists and
                                    // shows the expand row again before reloading; a reply keeps
                                    // the list and refreshes one entry.
                                    if (lastClickPos == -1) {
                                        mPageNum = 1;
                                        mCommentAdapter.getAllData().clear();
                                        mAllDataList.clear();
                                        layout_btn_close.setVisibility(View.VISIBLE);
                                        getDetailCommentList();
                                    } else {
                                        getDetailComment();
                                    }
                                    getDetailCommentNumberInfor();
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                } else {
                    Utils.dismissDialog();
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Likes the comment in mCommentLikeId using type 3; nothing on screen changes when it
     * succeeds.
     */
    public void doLike() {
        paramsMap.clear();
        paramsMap.put("id", mCommentLikeId);
        paramsMap.put("type", "3");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/test/like", paramsMap, new JsonHttpCallback<CommentBean>(CommentBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                mCommentLikeId = "";
                String msg = "e====" + exc.getMessage();

            }

            @Override
            public void onHttpResponse(CommentBean result) {
                super.onHttpResponse(result);
                mCommentLikeId = "";
                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 点赞助力
     */
    public void doLikeAssistance() {
        paramsMap.clear();
        paramsMap.put("id", testId);
        paramsMap.put("likeTimes", String.valueOf(clickCount));
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/test/like", paramsMap, new JsonHttpCallback<CommentBean>(CommentBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(CommentBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Toggles following for testId; the request carries only the id, so the server decides the new
     * state and the toast only reports the checkbox.
     */
    public void doAttention() {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("id", testId);
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/test/star", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();

            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        if (cb_attention == null) {
                            return;
                        }
                        try {
                            if (cb_attention.isChecked()) {
                                ToastUtils.showShort(CrowdfundingDetailsActivity.this, "关注成功");
                            } else {
                                ToastUtils.showShort(CrowdfundingDetailsActivity.this, "已取消");
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Records a share for testId; the share targets call it when tapped, before the share itself
     * has finished.
     */
    public void doShare() {
        paramsMap.clear();
        paramsMap.put("id", testId);
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/test/share", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {

                    }
                } else {
                    ToastUtil.toastShortMessage(result.getMsg());
                }
            }
        });
    }

    /**
     * Decor view watched by the layout listener in showVoiceSearchEntrance.
     */
    public View rootView;
    /**
     * True only while this code hid the like panel for the keyboard, so hiding it for other
     * reasons is not undone on keyboard close.
     */
    private boolean likeHiddenByKeyboard = false;

    /**
     * Detects the soft keyboard on every global layout pass by comparing the screen height with
     * the visible frame and swaps the bottom bar and input row to match.
     */
    public final void showVoiceSearchEntrance() {
        final int screenHeights = ScreenUtils.getScreenHeight(this);
        int defaultSoftKeyBoardHeight = ScreenUtils.dp2px(this, 200); // 虚拟键盘高度
        rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int heightDiff = screenHeights - (r.height());

                        // A gap above 200 dp counts as an open keyboard: screen 2400 px with a
                        // 1500 px visible frame gives 900 px, above 600 px at density 3.
                        if (heightDiff > defaultSoftKeyBoardHeight) { // 如果高度差超过软键盘高度，说明软键盘出现了
                            // Only acts when the bottom bar is showing, so repeated layout passes
                            // with the keyboard up do nothing more.
                            if (layout_bottom.getVisibility() == View.VISIBLE) {
                                layout_input_comment.setVisibility(View.VISIBLE);
                                layout_bottom.setVisibility(View.GONE);
                                layout_like_assistance.setVisibility(View.GONE);
                                likeHiddenByKeyboard = true;
                                // Focus is requested after 300 ms so the input row is laid out
                                // first; the focus listener then asks for the keyboard.
                                handlerComment.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        et_comment.performClick();
                                        et_comment.requestFocus();

                                    }
                                }, 300);
                            }
                        } else {
                            if (likeHiddenByKeyboard) {
                                likeHiddenByKeyboard = false;
                                layout_like_assistance.setVisibility(View.VISIBLE);
                            }
                            // Runs on every layout pass while the keyboard is closed, so
                            // et_comment cannot stay focused without it.
                            et_comment.clearFocus();
                            if (layout_bottom.getVisibility() == View.GONE) {
                                layout_input_comment.setVisibility(View.GONE);
                                layout_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Creates a support order for the page's preset amount mSupportMoney, sent as a number and
     * without the anonymous flag; success opens the cashier just as the dialog path does.
     */
    public void doPay() {
        Utils.showDialog(this);
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("supportAmount", mSupportMoney);
        mJsonObject.put("supportType", "1");
        mJsonObject.put("testId", testId);
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(mJsonObject));
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Client-Type", "0")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .url("https://www.app-site.example/api/alltest/test/support/order")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {

                    String result = response.body().string();
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (200 == code) {
                                    SupportOrdersBean.SupportOrdersDataBean mOrdersBean = new Gson().fromJson(jsonObject.getString("data"), SupportOrdersBean.SupportOrdersDataBean.class);
                                    Intent intent = new Intent(CrowdfundingDetailsActivity.this, NewCashierActivity.class);
                                    intent.putExtra("order_id", mOrdersBean.getOrderId());
                                    intent.putExtra("supportAmount", mOrdersBean.getSupportAmount());
                                    intent.putExtra("test_id", mOrdersBean.getTestId());
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, msg);
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(CrowdfundingDetailsActivity.this, "下单失败，请稍后重试");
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
     * 获取抱团测转发详情描述
     */
    public void getShareTestDescription() {
        // Fetched from onResume after a share; the text goes into share_content_tip and the
        // release dialog opens, in its share variant because isShare is still set.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("type", "2");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/pub/description", paramsMap, new JsonHttpCallback<StringBean>(StringBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(StringBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    share_content_tip = result.getData();
                                    showReleaseSuccessDialog();
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取我的统计列表
     */
    public void getStatisticsDataList() {
        // Fetches the user's own support totals, which takes no parameters, then opens the
        // support-success dialog with them.
        Utils.showDialog(this);
        paramsMap.clear();
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/test/my/statistics", paramsMap, new JsonHttpCallback<StatisticsBean>(StatisticsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(StatisticsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mStatisticsDataBean = result.getData();
                                    showSupportSuccessDialog();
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

    /**
     * 推送消息标记已读
     */
    public void doPushMessageRead(String dataType) {
        // Marks push messages of this dataType as read; only a failure is reported to the user.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("dataType", dataType);
        OkHttpManager.getInstance().post("https://www.app-site.example/api/alltest/pub/message/read", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() != 200) {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取支持人协议
     */
    public void getAgreements() {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("dictType", "sys_protocol");
        OkHttpManager.getInstance().post("https://www.app-site.example/api/system/pub/dict/list", paramsMap, new JsonHttpCallback<AgreementBean>(AgreementBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception exc) {
                super.onHttpFailure(call, exc);
                Utils.dismissDialog();
                String msg = "e====" + exc.getMessage();
            }

            @Override
            public void onHttpResponse(AgreementBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing()) {
                            return;
                        }
                        if (tv_agree_tip == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    List<AgreementBean.AgreementDataBean> list = result.getData();
                                    if (!ListUtils.isEmpty(list)) {
                                        for (int i = 0; i < list.size(); i++) {
                                            String value = list.get(i).getValue();
                                            // 类型5为支持人协议
                                            if (!TextUtils.isEmpty(value) && Integer.parseInt(value) == 5) {
                                                String label = list.get(i).getLabel();
                                                if (TextUtils.isEmpty(label)) {
                                                    label = "抱团测支持人协议";
                                                }
                                                // A LinkMovementMethod is needed for the
                                                // ClickableSpan to get taps; highlight colour 0
                                                // removes the pressed tint.
                                                tv_agree_tip.setMovementMethod(LinkMovementMethod.getInstance());
                                                tv_agree_tip.setHighlightColor(0);
                                                String agreeContent = "我已阅读并同意《" + label + "》";
                                                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreeContent);
                                                // The span runs from the opening 《 to the end, so
                                                // only the bracketed title is orange and tappable,
                                                // and its tap opens agreement type 5.
                                                int start = agreeContent.indexOf("《");
                                                String finalLabel = label;
                                                stringBuilder.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("type", "5");
                                                        bundle.putString("title", finalLabel);
                                                        bundle.putString("flag", "1");
                                                        WebViewDetailActivity.openActivity(CrowdfundingDetailsActivity.this, bundle);
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint paint) {
                                                        super.updateDrawState(paint);
                                                        paint.setColor(getResources().getColor(R.color.color_FC6821));
                                                        paint.setUnderlineText(false);
                                                        paint.bgColor = -1;
                                                    }
                                                }, start, agreeContent.length(), 0);
                                                tv_agree_tip.setText(stringBuilder);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingDetailsActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 显示支持成功Dialog
     */
    public final void showSupportSuccessDialog() {
        // Shows the user's support count and total after a paid support, with a button that goes
        // on to the share sheet.
        mSupportSuccessDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_support_sucess_dialog, null);
        ImageView tv_close = view.findViewById(R.id.tv_close);
        TextView tv_total_money = view.findViewById(R.id.tv_total_money);
        TextView tv_share = view.findViewById(R.id.tv_share);
        TextView tv_total_project = view.findViewById(R.id.tv_total_project);
        TextView tv_title_tip = view.findViewById(R.id.tv_title_tip);
        tv_title_tip.setText("恭喜你！成为质量公益大使");
        mSupportSuccessDialog.setContentView(view);
        if (mStatisticsDataBean != null) {
            tv_total_project.setText(mStatisticsDataBean.getSupportCount() + "次");
            tv_total_money.setText(mStatisticsDataBean.getSupportTotal() + "元");
        }
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSupportSuccessDialog.dismiss();
                showShareDialog();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSupportSuccessDialog.dismiss();
            }
        });
        // Clearing the flag and the intent extra stops a later onResume from opening this dialog
        // again.
        isPaySuccess = "";
        getIntent().removeExtra("isPaySuccess");
        Window window = mSupportSuccessDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mSupportSuccessDialog.setCanceledOnTouchOutside(true);
        mSupportSuccessDialog.setCancelable(true);
        mSupportSuccessDialog.show();
    }

    /**
     * 显示分享
     */
    public final void showShareDialog() {
        // Bottom sheet with four targets: friend-circle link, mini-program, copied web link and
        // poster; the two share targets set isShare so onResume shows the thanks dialog on return.
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_share_dialog, null);
        mShareDialog.setContentView(view);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        ImageView iv_share_post = view.findViewById(R.id.iv_share_post);
        ImageView iv_share_wx = view.findViewById(R.id.iv_share_wx);
        ImageView iv_share_link = view.findViewById(R.id.iv_share_link);
        LinearLayout layout_content = view.findViewById(R.id.layout_content);
        LinearLayout layout_friend_pyq = view.findViewById(R.id.layout_friend_pyq);

        layout_friend_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares the web page with mShareBm as thumbnail; it reads mEvent directly, so the
                // detail must have loaded.
                isShare = true;
                Utils.shareToWeChat(2,
                        "https://www.app-site.example/m1" + mShareMiniProgramUrl,
                        mEvent.getBuildProjectTitle(),
                        CrowdfundingDetailsActivity.this.getString(R.string.share_ser_description), mShareBm);
                doShare();
                mShareDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
                // The sheet closes first; if permissions are still missing they are requested and
                // the poster opens only on a later tap.
                if (isCheckPermissionAndCamera()) {
                    showPostDialog();
                }
            }
        });
        iv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEvent == null) {
                    return;
                }
                isShare = true;
                String share_url = "";
                // The mini-program card uses the first share picture, or an empty URL when the
                // project has none.
                if (!ListUtils.isEmpty(mEvent.getSharePicAttachment())) {
                    share_url = mEvent.getSharePicAttachment().get(0);
                }
                WxShareUtils.shareToWxMiniProgram(CrowdfundingDetailsActivity.this, mShareMiniProgramUrl,
                        mEvent.getBuildProjectTitle(),
                        CrowdfundingDetailsActivity.this.getString(R.string.share_ser_description),
                        share_url);
                doShare();
                mShareDialog.dismiss();
            }
        });
        iv_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("label", mShareUrl);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.toastShortMessage("已复制到剪贴板");
                mShareDialog.dismiss();
            }
        });
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    /**
     * 显示海报
     */
    public final void showPostDialog() {
        // Builds the poster from mEvent and detectionPlan with a QR code of mShareUrl; the save
        // button renders layout_post to a bitmap.
        mPostDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_post_dialog, null);
        mPostDialog.setContentView(view);

        ImageView iv_project_pic = view.findViewById(R.id.iv_project_pic);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        TextView tv_user_start = view.findViewById(R.id.tv_user_start);
        TextView tv_testing_costs_value = view.findViewById(R.id.tv_testing_costs_value);
        TextView tv_funded_amount_value = view.findViewById(R.id.tv_funded_amount_value);
        ImageView iv_share_ma = view.findViewById(R.id.iv_share_ma);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_save_post = view.findViewById(R.id.tv_save_post);
        LinearLayout layout_post = view.findViewById(R.id.layout_post);
        if (mEvent != null) {
            // A video cover is preferred; otherwise the first project picture; with neither the
            // image view keeps its layout default.
            if (!ListUtils.isEmpty(mEvent.getBuildUserVideoCoverAttachment())) {
                Glide.with(this)
                        .load(mEvent.getBuildUserVideoCoverAttachment().get(0))
                        .into(iv_project_pic);
            } else if (!ListUtils.isEmpty(mEvent.getBuildProjectPictureAttachment())) {
                Glide.with(this)
                        .load(mEvent.getBuildProjectPictureAttachment().get(0))
                        .into(iv_project_pic);
            }
            tv_title.setText(mEvent.getBuildProjectTitle());

            Glide.with(this).load(mEvent.getUsernameAvatar()).circleCrop().placeholder(R.mipmap.user_default).into(iv_head);
            String tv_content = String.format("%s %s", mEvent.getLoginName().trim(), "发起抱团测");
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tv_content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.color_999999));
            // The suffix "发起抱团测" is 5 characters, so the last 5 characters get the grey span
            // whatever the name's length.
            stringBuilder.setSpan(colorSpan, tv_content.length() - 5, tv_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_user_start.setText(stringBuilder);

            tv_testing_costs_value.setText(Utils.getDoubleString(detectionPlan.getBuildProjectTestingFee()));
            tv_funded_amount_value.setText(Utils.getDoubleString(detectionPlan.getAggregateSupportTotalFee()));
            // Without a share URL the bundled default picture replaces the QR code.
            iv_share_ma.setImageBitmap(Utils.isNotEmptyStr(mShareUrl) ? Utils.createQRCodeBitmap(this, mShareUrl) : BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default));
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPostDialog.dismiss();
            }
        });

        tv_save_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission check is repeated because it may have been denied since the sheet
                // opened.
                if (isCheckPermissionAndCamera()) {
                    Bitmap layoutBm = Utils.viewToBitmap2(layout_post);
                    boolean isSaveSuccess = Utils.saveImg2(CrowdfundingDetailsActivity.this, layoutBm);
                    mPostDialog.dismiss();
                    if (isSaveSuccess) {
                        ToastUtils.showShort(CrowdfundingDetailsActivity.this, "保存成功");
                    }
                }
            }
        });

        Window window = mPostDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mPostDialog.setCanceledOnTouchOutside(true);
        mPostDialog.setCancelable(true);
        mPostDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The input row's avatar reflects the stored avatar URL once logged in, e.g. after
        // returning from login.
        if (GlobalVar.isLogin) {
            Glide.with(CrowdfundingDetailsActivity.this).load(TencentMmkvUtil.newInstance().getString("user_head_url"))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.user_default)
                    .into(tv_head_editext);
        }
        // A non-empty content means the descriptions have loaded, so tips and tip avatars can be
        // rebuilt for the current user.
        if (!TextUtils.isEmpty(content)) {
            refreshTipView();
            Glide.with(CrowdfundingDetailsActivity.this).load(TencentMmkvUtil.newInstance().getString("user_head_url"))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.user_default)
                    .into(iv_head_tip);
            Glide.with(CrowdfundingDetailsActivity.this).load(TencentMmkvUtil.newInstance().getString("user_head_url"))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.user_default)
                    .into(iv_user_head_tip);
        }
        if (player != null) {
            player.onVideoResume();
        }
        // After a share the detail is reloaded so counters update, and the share description leads
        // into the thanks dialog.
        if (isShare) {
            getDetailInformation();
            getShareTestDescription();
        }
        // Also true on the first resume after a launch with isPaySuccess "1", so the detail
        // request then runs a second time besides the one from init.
        if ("1".equals(isPaySuccess)) {
            getDetailInformation();
            getStatisticsDataList();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a push with a project id, the app restarts at WelcomeActivity in a cleared
        // task instead of returning to whatever lay below.
        if (!TextUtils.isEmpty(testId) && isFromPush) {  // 从推送进入时重新打开启动页
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Pending like taps are sent now and their delayed send cancelled, so leaving within the
        // 10 s window still records them.
        if (clickCount != 0) {
            handler.removeCallbacksAndMessages(null);
            doLikeAssistance();
        }
        if (player != null) {
            // Detaching the callbacks keeps later player events from touching this screen's views.
            player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player and stops all three handlers before views are unbound; after
        // unbind the bound fields are null, which the network callbacks check for.
        GSYVideoManager.releaseAllVideos();
        if (null != handlerList) {
            handlerList.removeCallbacksAndMessages(null);
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != handlerComment) {
            handlerComment.removeCallbacksAndMessages(null);
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        if (null != event) {
            // Event 1005 resets the comment list to page 1 and reloads it, the same steps
            // doComment takes after a top-level post.
            if (event.getEventId() == 1005) {
                et_comment.setText("");
                mPageNum = 1;
                mCommentAdapter.getAllData().clear();
                mAllDataList.clear();
                layout_btn_close.setVisibility(View.VISIBLE);
                getDetailCommentList();
            }
        }
    }

    /**
     * Returns true only when CAMERA is granted and, below Android Q, WRITE_EXTERNAL_STORAGE too;
     * otherwise it requests the camera (code 18) and returns false.
     */
    public final boolean isCheckPermissionAndCamera() {
        int cameraStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int fileStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraStatus != PackageManager.PERMISSION_GRANTED
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && fileStatus != PackageManager.PERMISSION_GRANTED)) {
            // The explanation banner appears only if the camera was never recorded as denied and
            // the system would show no rationale of its own.
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestCamera")
                    && PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                showRightTip_2(snackbar, "相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
            return false;
        }
        // Once everything is granted both stored denial flags are cleared, so explanations can
        // show again after a later revocation.
        TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
        TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 18 is the camera result: it dismisses the camera banner, may show the storage
        // explanation, records a denial and then always chains the storage request with code 19.
        if (requestCode == 18) {
            // 相机权限申请结果
            if (null != snackbar) {
                snackbar.dismiss();
            }
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage")
                    && PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                showRightTip_2(snackbar, "存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能");
            }

            // 记录相机权限是否已被拒绝过
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            }

            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
            // The storage request follows whatever the camera result was, so the user sees both
            // prompts in turn.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
        } else if (requestCode == 19) { // 存储权限申请结果
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            }
            if (null != snackbar) {
                snackbar.dismiss();
            }
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
        }
    }

    /**
     * Replaces the snackbar's own text with a custom layout and pins it near the top of the
     * screen.
     */
    private void showRightTip_2(final Snackbar snackbar, String msg) {

        Snackbar.SnackbarLayout snkview = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView mTextView = (TextView) snkview.findViewById(R.id.snackbar_text);  //获取到显示文本的控件
        mTextView.setVisibility(View.INVISIBLE);  //隐藏
        snkview.setBackgroundColor(getColor(R.color.transparent));  //修改整个Snackbar的背景色

        View snackView = View.inflate(this, R.layout.my_snackbar, null);  //加载我们的自定义布局
        TextView textView = (TextView) snackView.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(msg);
        // Colours the first 8 characters, the title line of both messages passed in, e.g.
        // "相机权限使用说明".
        int textSize = 8;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.color_333333));
        spannableString.setSpan(colorSpan, 0, textSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);  //设置自定义的显示文本
        // Index 0 puts the custom view first inside the snackbar layout, ahead of its hidden
        // default text.
        snkview.addView(snackView, 0);

        //得到Snackbar的布局参数并修改显示的位置
        FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        lpp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;  //在顶部且居中显示
        lpp.topMargin = ScreenUtil.dip2px(50);  //设置距离顶部的位置
        snkview.setLayoutParams(lpp);  //修改Snackbar的布局

        snackbar.show();  //显示Snackbar
    }

    /**
     * Returns true when the user is not logged in, after starting one-key login with "CrowdDetail"
     * followed by a JSON object holding testId; callers must stop when it returns true.
     */
    public final boolean goLogin() {
        if (!GlobalVar.isLogin) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                jsonObject.put("testId", testId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonStr = jsonObject.toString();
            oneKeyLoginUtil.oneKeyLogin("CrowdDetail" + jsonStr);
            return true;
        }
        return false;
    }

    /**
     * onStart and onStop report page start and end to StatService under the same page name, so the
     * two calls must stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        //埋点
        StatService.onPageStart(this, "众筹详情");
    }

    @Override
    public void onStop() {
        super.onStop();
        //埋点
        StatService.onPageEnd(this, "众筹详情");
    }

    /**
     * Opens the screen with no testId, so the detail requests go out without a project id.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CrowdfundingDetailsActivity.class);
        intent.putExtra("", "");
        context.startActivity(intent);
    }

    /**
     * The bundle supplies testId and optionally dataType, isRelease, isPaySuccess and isFromPush,
     * all read in init.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CrowdfundingDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
