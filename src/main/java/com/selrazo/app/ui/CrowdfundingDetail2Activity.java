/*
 * Shows the detail screen of one crowdfunding project, identified by the testId extra. Startup
 * sends five backend requests one after another: project info, report result, supporter list,
 * experiment HTML and the first comment page. Each callback fills its own group of bound views.
 * User actions such as like, follow, comment, reply, share and poster save first go through
 * goLogin, and often a phone-binding check, then post to the backend and reload only the part they
 * change. Fields such as mEvent, testId, mAllDataList, lastClickPos, mCommentId and clickCount
 * carry state from the click handlers to the later callbacks. A global layout listener watches the
 * soft keyboard and swaps the bottom bar with the comment input.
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
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.CommentAdapter;
import com.selrazo.app.adapter.SupportUserAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.banner.VideoHolder;
import com.selrazo.app.bean.CommentBean;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CrowdfundingDetailsBean;
import com.selrazo.app.bean.ReportBean;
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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 众筹详情
* */
public class CrowdfundingDetail2Activity extends BaseActivity {
    /**
     * init turns off both pull-to-refresh and load-more on this layout. Its only role afterwards
     * is to receive finishLoadmore calls once a comment page has been handled.
     */
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Shows mAllDataList through mCommentAdapter. scrollComment checks whether this list or
     * layout_comment_head is on screen to choose between scrolling down and opening the input.
     */
    @BindView(R.id.recycler_view_comment)
    public RecyclerView recycler_view_comment;
    /**
     * Badge with the total comment count. It is filled from the commentCount string in the project
     * info, and it is hidden when that string is empty or parses to zero.
     */
    @BindView(R.id.tv_comment_tip)
    public TextView tv_comment_tip;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    @BindView(R.id.et_comment)
    public EditText et_comment;
    @BindView(R.id.et_home)
    public TextView et_home;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_confirm_title)
    public TextView tv_confirm_title;
    @BindView(R.id.tv_project_tags)
    public TextView tv_project_tags;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_user_start)
    public TextView tv_user_start;
    /**
     * Horizontal strip of supporters. autoList scrolls it every 20 ms, and the banner video
     * callbacks hide it while the video is playing.
     */
    @BindView(R.id.support_recycler_view)
    public NestedRecyclerView support_recycler_view;
    @BindView(R.id.tv_like_number)
    public TextView tv_like_number;
    @BindView(R.id.tv_help)
    public TextView tv_help;
    @BindView(R.id.tv_share_umber)
    public TextView tv_share_umber;
    /**
     * Follow toggle. Its checked state is set from doesStar when the info loads, and the click
     * listener in init flips it locally before doAttention runs.
     */
    @BindView(R.id.cb_attention)
    public CheckBox cb_attention;
    @BindView(R.id.cb_open_more)
    public CheckBox cb_open_more;
    @BindView(R.id.tv_support_man_number)
    public TextView tv_support_man_number;
    @BindView(R.id.tv_success_time)
    public TextView tv_success_time;
    @BindView(R.id.tv_test_during)
    public TextView tv_test_during;
    @BindView(R.id.tv_finish_time)
    public TextView tv_finish_time;
    @BindView(R.id.tv_testing_costs_value)
    public TextView tv_testing_costs_value;
    @BindView(R.id.tv_funded_amount_value)
    public TextView tv_funded_amount_value;
    @BindView(R.id.tv_number_of_participants)
    public TextView tv_number_of_participants;
    @BindView(R.id.tv_test_title)
    public TextView tv_test_title;
    @BindView(R.id.tv_shop_name)
    public TextView tv_shop_name;
    @BindView(R.id.tv_project_name)
    public TextView tv_project_name;
    @BindView(R.id.tv_check_plan)
    public TextView tv_check_plan;
    @BindView(R.id.tv_report_upload)
    public TextView tv_report_upload;
    @BindView(R.id.line_dashed)
    public View line_dashed;
    /**
     * Root container that the loading skeleton covers. Only the successful project-info callback
     * hides the skeleton, so if that request fails the skeleton stays on screen.
     */
    @BindView(R.id.rootView)
    public FrameLayout layout_rootView;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.layout_bottom)
    public LinearLayout layout_bottom;
    @BindView(R.id.tv_head_editext)
    public ImageView tv_head_editext;
    /**
     * Comment input row. It is shown in turn with layout_bottom: the focus listener on et_comment
     * and the keyboard listener keep exactly one of the two visible.
     */
    @BindView(R.id.layout_input_comment)
    public RelativeLayout layout_input_comment;
    @BindView(R.id.layout_content_finish)
    public RelativeLayout layout_content_finish;
    @BindView(R.id.layout_report)
    public LinearLayout layout_report;
    @BindView(R.id.iv_detail_err)
    public ImageView iv_detail_err;
    @BindView(R.id.tv_share)
    public TextView tv_share;
    @BindView(R.id.tv_rights_protection_registration)
    public TextView tv_rights_protection_registration;
    @BindView(R.id.tv_look_rights_protection)
    public TextView tv_look_rights_protection;
    @BindView(R.id.tv_share02)
    public TextView tv_share02;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.iv_back_to_top)
    public ImageView iv_back_to_top;
    @BindView(R.id.layout_btn_close)
    public LinearLayout layout_btn_close;

    @BindView(R.id.iv_like_assistance)
    public ImageView iv_like_assistance;
    @BindView(R.id.layout_like_assistance)
    public RelativeLayout layout_like_assistance;
    @BindView(R.id.layout_comment_head)
    public RelativeLayout layout_comment_head;
    /**
     * Shows the experiment HTML. JavaScript is enabled here and the imagelistener bridge is added.
     * Its height is clipped to 100 dp until the user expands it, but only when the content is
     * taller than that.
     */
    @BindView(R.id.webview)
    public WebView mWebView;
    @BindView(R.id.reason_webview)
    public WebView mReasonWebView;
    @BindView(R.id.layout_btn_close_experience)
    public LinearLayout layout_experience_btn_close;
    @BindView(R.id.cb_open_more_experience)
    public CheckBox cb_open_more_experience;

    public Dialog mShareDialog;
    public Dialog mPostDialog;
    /**
     * Page number of the last comment request, starting at 1. openMore raises it, and a successful
     * top-level comment resets it to 1 before the list reloads.
     */
    public int mPageNum = 1;
    public String mCommentLikeId;
    /**
     * Empty means the next doComment posts a top-level comment. A non-empty value is sent as
     * commentId, which makes the post a reply to that comment. Both the success and failure paths
     * of doComment clear it.
     */
    public String mCommentId = "";
    public CommentAdapter mCommentAdapter;
    public SupportUserAdapter mSupportUserAdapter;
    /**
     * Rows the comment list currently shows. Pages are appended here, and while the first page is
     * being previewed it holds only its first 10 entries.
     */
    public ArrayList<CommentBean.CommentDataBean> mAllDataList = new ArrayList<>();
    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * Image URLs for the full-screen viewer, in the same order as the banner positions. When there
     * is a video, its cover URL sits at index 0.
     */
    public ArrayList<String> mBannerPicUrl = new ArrayList<>();
    public int mTotal;
    public String testId;
    public String mShareUrl = "", mShareMiniProgramUrl, userStartAvatar, userStartName;
    /**
     * Runs the delayed batch for project likes. onBackPressed clears every callback on it when it
     * sends pending likes early.
     */
    public Handler handler = new SafeHandler(this);
    /**
     * Set when a share target is chosen. onResume then clears it and reloads the project info.
     */
    public boolean isShare = false;
    /**
     * The last comment page as received. openMore uses it to expand the 10-row preview to the
     * whole page without another request.
     */
    public List<CommentBean.CommentDataBean> mCommentDataList = new ArrayList<>();
    public boolean isFromPush;
    /**
     * Drives the supporter auto-scroll loop in autoList. getDetailSupportList clears its callbacks
     * when there are three supporters or fewer, and onDestroy always clears them.
     */
    public final Handler handlerList = new Handler();
    /**
     * 90x90 thumbnail passed to the moments share. It is built from the network on a background
     * thread, or from a default resource when there is no image URL.
     */
    public Bitmap mShareBm;
    /**
     * True when the report result is "1". Both share buttons then show the more-projects text, and
     * tvShare opens the home screen instead of the share dialog.
     */
    public boolean isReportAllPass = false;
    public ViewSkeletonScreen skeletonScreen;
    public Snackbar snackbar;
    public NormalGSYVideoPlayer player;
    public String status;
    /**
     * Comment preview state. -1 means no preview has started. 0 means the first page had more than
     * 10 comments and only 10 are shown. 1 means the user has expanded the preview to the whole
     * page.
     */
    public int isFirstLoad = -1;// 初始化为-1
    public String attributeJson;
    public CrowdfundingDetailsBean.CrowdfundingDetailsDataBean mEvent;
    /**
     * When true, the next comment-list response scrolls the screen down to the comment area. The
     * scroll path sets it, and the other entry points and the comment-list failure path reset it.
     */
    public boolean isPostComments = false;
    /**
     * Row of mAllDataList being replied to, or -1 for a top-level comment. doComment uses it to
     * choose between reloading the whole list and refreshing that single row.
     */
    public int lastClickPos = -1;

    /**
     * Goes through onBackPressed so that pending project likes are sent and the return path after
     * opening from a push still runs.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    // 查看检测方案
    @OnClick(R.id.tv_check_plan)
    public void jumpCheckPlanPage() {
        // Passes only testId to the detection-plan screen. Unlike the report entry, this path has
        // no login check.
        Bundle bundle = new Bundle();
        bundle.putString("testId", testId);
        DetectionPlanActivity.openActivity(this, bundle);
    }

    /**
     * Shows more comments. The first press after the 10-row preview expands to the already loaded
     * page. Later presses request the next page until the last one.
     */
    @OnClick(R.id.layout_btn_open)
    public void openMore() {
        if (goLogin()) {//判断用户是否登录
            return;
        }
        if (isFirstLoad == 0) {  // 已经加载过评论了，直接展开所有评论，不要再去请求网络。
            // 因为加载的时候默认加载10条评论，所以这里还原成所有评论
            mAllDataList.clear();
            // mCommentDataList still holds the whole first page, so no request is needed. With 15
            // comments loaded, the list goes from 10 rows to 15.
            mAllDataList.addAll(mCommentDataList);
            mCommentAdapter.notifyDataSetChanged();
            isFirstLoad = 1;
            // Pages hold 20 comments, so a first page shorter than 20 was the only page and the
            // expand row is no longer useful. With 15 comments the row hides, with exactly 20 it
            // stays.
            if (mCommentDataList.size() < 20) {
                layout_btn_close.setVisibility(View.GONE);
            }
            return;
        }

        // mPageNum is the page number last requested, and it is compared with mTotal. The next page
        // is fetched only while mPageNum is below mTotal. Once they are equal, loading stops and the
        // expand row is hidden.
        if (mPageNum < mTotal) {
            mPageNum++;
            getDetailCommentList();
        }

        // This check runs right after the next page was requested, so it compares the value that
        // was just raised. For example, with mTotal 3, the press that moves mPageNum from 2 to 3
        // hides the row while page 3 is still loading.
        if (mPageNum >= mTotal) {
            smartRefreshLayout.finishLoadmore();
            layout_btn_close.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a new top-level comment. It clears mCommentId and lastClickPos so that doComment
     * reloads the whole list afterwards, and sets isPostComments to false so no scroll follows
     * that reload.
     */
    @OnClick(R.id.comment)
    public void comment() {
        if (goLogin()) {//判断用户是否登录
            return;
        }
        if (!GlobalVar.phoneBind) {
            WeChatBindActivity.openActivity(this);
        } else {
            mCommentId = "";
            lastClickPos = -1;
            isPostComments = false;
            layout_input_comment.setVisibility(View.VISIBLE);
            et_comment.performClick();
            et_comment.requestFocus();
            // The click and focus are repeated 400 ms later on handlerComment, after the input
            // made visible above has had a layout pass.
            handlerComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_comment.performClick();
                    et_comment.requestFocus();
                }
            }, 400);
        }
    }

    @OnClick(R.id.release)
    public void release() {
        // A comment made only of spaces counts as empty, because trim runs before the check. The
        // post is sent 300 ms later on a Handler created here on the main thread.
        if (TextUtils.isEmpty(et_comment.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入评论内容");
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doComment();
                }
            }, 300);
        }
    }

    // 评论区不可见时滚动到评论区，否则弹出评论框
    @OnClick(R.id.iv_comment)
    public void scrollComment() {
        // getGlobalVisibleRect returns false when the view has no part on screen. The same Rect is
        // reused only as a scratch output.
        Rect rect = new Rect();
        boolean commentListVisible = recycler_view_comment.getGlobalVisibleRect(rect);
        boolean commentHeadVisible = layout_comment_head.getGlobalVisibleRect(rect);
        if (!commentListVisible && !commentHeadVisible) {
            et_home.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    et_home.getLocationOnScreen(location);
                    Rect visibleRect = new Rect();
                    nestedScrollView.getWindowVisibleDisplayFrame(visibleRect);
                    // Scrolls so that et_home ends up 100 dp below the top. For example, on a 3x
                    // screen with et_home at y 2400 px, the offset is 2400 − 300 = 2100 px.
                    int offset = location[1] - Utils.dip2px(CrowdfundingDetail2Activity.this, 100);
                    nestedScrollView.smoothScrollBy(0, offset);
                }
            });
        } else {
            if (goLogin()) {//判断用户是否登录
                return;
            }
            if (!GlobalVar.phoneBind) {
                WeChatBindActivity.openActivity(this);
            } else {
                mCommentId = "";
                lastClickPos = -1;
                // Unlike comment(), this path sets isPostComments. After a top-level comment is
                // posted from here, the comment-list callback scrolls back to the comment area.
                isPostComments = true;
                layout_input_comment.setVisibility(View.VISIBLE);
                et_comment.performClick();
                et_comment.requestFocus();
            }
        }
    }

    /**
     * The report row and the check-plan icon both open the report screen for this testId, after a
     * login check.
     */
    @OnClick({R.id.layout_report, R.id.iv_check_plan})
    public void look() {
        if (goLogin()) {//判断用户是否登录
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("testId", testId);
        ReportActivity.openActivity(this, bundle);
    }

    @OnClick(R.id.et_home)
    public void jumpHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // The NEW_TASK and CLEAR_TASK flags together drop the whole back stack, so back from the
        // home screen does not return to this detail page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // 分享
    @OnClick(R.id.tv_share)
    public void tvShare() {
        if (goLogin()) {//判断用户是否登录
            return;
        }
        // When the report has fully passed, the button text reads "查看更多项目". The press then opens
        // MainActivity with home_tag 2 instead of the share dialog.
        if (isReportAllPass) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("home_tag", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // The share dialog reads its title and cover from mEvent, so nothing opens until the
            // project info has loaded.
            if (mEvent == null) {
                return;
            }
            showShareDialog();
        }
    }

    // 列表自动滚动
    public final void autoList() {
        // Scrolls the support list 2 px every 20 ms, starting 2 s after init. If the adapter is
        // still missing or empty on a run, it looks again 2 s later.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The runnable posts itself again on every run and has no stop condition of its
                // own. Only removeCallbacksAndMessages on handlerList ends the loop.
                if (support_recycler_view != null && mSupportUserAdapter != null && !ListUtils.isEmpty(mSupportUserAdapter.getData())) {
                    support_recycler_view.scrollBy(0, 2);
                    handlerList.postDelayed(this, 20);
                } else {
                    handlerList.postDelayed(this, 2000);
                }
            }
        };
        handlerList.postDelayed(runnable, 2000);
    }

    @OnClick(R.id.iv_back_to_top)
    public void backToTop() {
        nestedScrollView.fullScroll(View.FOCUS_UP);// 滑动到顶部
    }

    /**
     * Adds one like on screen at once and collects quick taps into one request. Each tap adds one
     * to the count stored in mEvent. Only the first tap of a batch starts a 10 s timer, which then
     * sends likeTimes = clickCount. For example, three taps within 10 s raise the shown count by 3
     * and send one request with likeTimes 3.
     */
    @OnClick(R.id.iv_like_assistance)
    public void likeAssistance() {

        if (goLogin()) {//判断用户是否登录
            return;
        }

        if (mEvent == null) {
            return;
        }

        // An empty like count counts as 0. Long.parseLong throws on text that is not a number.
        long finalNum = !TextUtils.isEmpty(mEvent.getLikeCount()) ? Long.parseLong(mEvent.getLikeCount()) : 0;

        clickCount++;
        long likeCount = finalNum + 1;

        // Visibility is decided on the new total, which is also the text shown.
        if (likeCount == 0) {// 点赞数量是0，就不显示
            tv_like_number.setVisibility(View.GONE);
        } else {
            if (tv_like_number.getVisibility() == View.GONE) {
                tv_like_number.setVisibility(View.VISIBLE);
            }
            tv_like_number.setText(Utils.numToFormat2(likeCount + ""));
        }

        // The new total is written back into mEvent so that the next tap builds on it and not on
        // the value the server first returned.
        mEvent.setLikeCount(String.valueOf(likeCount));

        if (clickCount == 1) {
            // doLikeAssistance copies clickCount into its parameters before clickCount is reset to
            // 0 on the next line, so the whole batch is sent.
            handler.postDelayed(() -> {
                doLikeAssistance();
                clickCount = 0;
            }, 10000);
        }
    }

    // 权益保护登记
    @OnClick(R.id.tv_rights_protection_registration)
    public void rightsProtectionRegistration() {
        if (goLogin()) {//判断用户是否登录
            return;
        }

        if (mEvent != null && (!TextUtils.isEmpty(mEvent.getCaseId()))) {
            Bundle bundle = new Bundle();
            bundle.putString("caseId", mEvent.getCaseId());
            RightsProtectionDetailActivity.openActivity(this, bundle);
        }


    }

    // 查看维权
    @OnClick(R.id.tv_look_rights_protection)
    public void lookRightsProtection() {
        if (goLogin()) {//判断用户是否登录
            return;
        }
        if (mEvent != null && (!TextUtils.isEmpty(mEvent.getCaseId()))) {
            Bundle bundle = new Bundle();
            bundle.putString("caseId", mEvent.getCaseId());
            RightsProtectionDetailActivity.openActivity(this, bundle);
        }
    }

    @OnClick(R.id.btn_action)
    public void restart() {
        if (goLogin()) {//判断用户是否登录
            return;
        }
        LaunchActivity.openActivity(this);
    }

    // 点击展开更多
    @OnClick(R.id.layout_btn_open_experience)
    public void openMoreExperience() {
        // The checkbox has already toggled itself from this click. For a logged-out user it is
        // flipped back before goLogin returns, so its state matches the WebView height again.
        if (!GlobalVar.isLogin) {
            cb_open_more_experience.setChecked(!cb_open_more_experience.isChecked());
        }

        if (goLogin()) {//判断用户是否登录
            return;
        }

        if (cb_open_more_experience.isChecked()) {
            cb_open_more_experience.setText("收起");
            layout_experience_btn_close.setBackgroundColor(getColor(R.color.transparent));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtils.dp2px(this, 15), 0, ScreenUtils.dp2px(this, 15), 0);
            mWebView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 100));
            params.setMargins(ScreenUtils.dp2px(this, 15), 0, ScreenUtils.dp2px(this, 15), 0);
            mWebView.setLayoutParams(params);
            cb_open_more_experience.setText("展开更多");
            layout_experience_btn_close.setBackground(getDrawable(R.drawable.bg_gradient_00ffffff_ffffff));
        }
    }

    /**
     * Used only to post the delayed focus runnables for the comment input.
     * SafeHandler.handleMessage is empty, so these handlers only run Runnables that are posted to
     * them.
     */
    public Handler handlerComment = new SafeHandler(CrowdfundingDetail2Activity.this);
    public static class SafeHandler extends Handler {
        public SafeHandler(CrowdfundingDetail2Activity activity) {
            WeakReference<CrowdfundingDetail2Activity> mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Number of like taps not yet sent to the server. The delayed batch resets it to 0, and
     * onBackPressed checks it to send the rest.
     */
    public int clickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, because init reads the views that ButterKnife fills in
        // and starts the requests whose callbacks write to them.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_crowdfunding_detail2);
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Sets up the screen and starts loading, in this order: status bar style, intent extras, the
     * comment input focus handling, the comment and supporter lists, the follow toggle, share
     * URLs, the skeleton, the keyboard listener, the five data requests, the scroll listener and
     * the supporter auto-scroll.
     */
    public final void init() {
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.white);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏文字深色
        tv_title.setText("项目详情");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));
        // Reads the stored phone-binding flag. The comment and reply paths use it to send unbound
        // users to the binding screen.
        GlobalVar.phoneBind = TencentMmkvUtil.newInstance().getBoolean("is_phoneBind");
        try {
            Bundle b = getIntent().getExtras();
            testId = b.getString("testId");
            String dataType = b.getString("dataType", "");
            isFromPush = b.getBoolean("isFromPush", false);

            // Marking a push message as read happens only when the screen was opened from a push
            // and that push supplied a dataType.
            if (isFromPush) {
                if (!TextUtils.isEmpty(dataType)) { // 消息，点击跳转，未读-->已读
                    doPushMessageRead(dataType);
                }
            }
        } catch (Exception e) {
        }

        // Gaining focus shows the input and hides the bottom bar, then asks for the keyboard 200
        // ms later. Losing focus reverses the swap. The keyboard listener calls clearFocus when
        // the keyboard closes, which reaches the else branch here.
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layout_input_comment.setVisibility(View.VISIBLE);
                    layout_bottom.setVisibility(View.GONE);
                    et_comment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(et_comment, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 200);
                } else {
                    layout_input_comment.setVisibility(View.GONE);
                    layout_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

        recycler_view_comment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is built on mAllDataList. The code later changes that list and then calls
        // notifyDataSetChanged.
        mCommentAdapter = new CommentAdapter(this, mAllDataList);
        recycler_view_comment.setAdapter(mCommentAdapter);

        mCommentAdapter.setOnItemClickListener(new CommentAdapter.onRecycleViewItemClick() {
            @Override
            public void onCommentClick(View view, int position) {// 评论框弹出
                if (goLogin()) {//判断用户是否登录
                    return;
                }
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(CrowdfundingDetail2Activity.this);
                } else {
                    CommentBean.CommentDataBean bean = mAllDataList.get(position);
                    mCommentId = bean.getId();
                    layout_input_comment.setVisibility(View.VISIBLE);
                    isPostComments = false;
                    et_comment.performClick();
                    et_comment.requestFocus();
                    lastClickPos = position;
                    handlerComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_comment.performClick();
                            et_comment.requestFocus();
                        }
                    }, 400);
                }
            }

            @Override
            public void onNotLoginLikeClick(View view, int position) {
                if (goLogin()) {//判断用户是否登录
                    return;
                }
            }

            @Override
            public void onLikeClick(View view, int position) {
                CommentBean.CommentDataBean bean = mAllDataList.get(position);
                mCommentLikeId = bean.getId();
                doLike();
            }

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onCommentChildClick(View view, int position, String commentId) {
                if (goLogin()) {//判断用户是否登录
                    return;
                }
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(CrowdfundingDetail2Activity.this);
                } else {
                    lastClickPos = position;
                    mCommentId = commentId;
                    isPostComments = false;
                    layout_input_comment.setVisibility(View.VISIBLE);
                    et_comment.performClick();
                    et_comment.requestFocus();
                    handlerComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_comment.performClick();
                            et_comment.requestFocus();
                        }
                    }, 400);
                }
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Both gestures are turned off, so the listeners below are never triggered by the user.
        // Comment pages load only through openMore.
        smartRefreshLayout.setEnableLoadmore(false);// true：是否启用上拉加载功能
        smartRefreshLayout.setEnableRefresh(false);// true：是否启用下拉刷新功能
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });

        support_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        cb_attention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // The checkbox toggles itself before onClick runs. For a logged-out user the toggle is
        // undone so the icon does not change before login. The same doAttention request is sent
        // for follow and unfollow; only the icon chosen here and the later toast depend on the
        // checked state.
        cb_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalVar.isLogin) {
                    cb_attention.setChecked(!cb_attention.isChecked());
                }
                if (goLogin()) {//判断用户是否登录
                    return;
                }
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

        // The experiment section starts collapsed. onPageFinished later shows or hides the expand
        // row depending on the content height.
        cb_open_more_experience.setChecked(false);
        cb_open_more_experience.setText("展开更多");

        // The web URL is used for the copy-link action and for the poster QR code. The page path
        // is used for the mini-program share, and with the host in front of it for the moments
        // share.
        mShareUrl = "https://www.app-service.example/m1/pages/project/details?testId=" + testId;
        mShareMiniProgramUrl = "/pages/project/details?testId=" + testId;


        // Covers the content with a skeleton layout that does not shimmer, until the project info
        // arrives.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(layout_rootView);
        builder.load(R.layout.layout_detail_err_skeleton);
        builder.duration(1000);
        builder.color(R.color.shimmer_color);
        builder.angle(0);
        /*
         *  是否开启自动闪光效果
         */
        builder.shimmer(false);
        skeletonScreen = builder.show();

        showVoiceSearchEntrance();// 监听软键盘弹起

        // Each request clears and refills the shared paramsMap before it is sent, so these calls
        // stay one after another on this thread.
        getDetailReport();
        getDetailInformation();
        getDetailSupportList();
        getDetailExperienceInformation();
        getDetailCommentList();
        initScrollView();
        autoList();
    }

    /**
     * The back-to-top button appears once the scroll passes 200 dp plus the status bar height. For
     * example, at 3x with a 72 px status bar, it shows from 672 px.
     */
    public void initScrollView() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {// 滑动过程中监听
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < Utils.dip2px(CrowdfundingDetail2Activity.this, 200) + Utils.getStatusBarHeight(CrowdfundingDetail2Activity.this)) {
                    iv_back_to_top.setVisibility(View.GONE);
                } else {
                    iv_back_to_top.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 获取项目详情
    public void getDetailInformation() {
        // Loads the project and fills most of the page. A failure only dismisses the loading
        // dialog and hides the like button. A non-200 code also shows the server message.
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.app-service.example/api/alltest/pub/test/info",
                paramsMap,
                new JsonHttpCallback<CrowdfundingDetailsBean>(CrowdfundingDetailsBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        layout_like_assistance.setVisibility(View.GONE);
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CrowdfundingDetailsBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                // Both checks stop UI updates when the activity is finishing or
                                // its bound views are already gone.
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (tv_state == null) {
                                                return;
                                            }
                                            // Many click handlers return early while mEvent is
                                            // null, so this assignment is what makes them work.
                                            mEvent = result.getData();
                                            skeletonScreen.hide();

                                            if (!TextUtils.isEmpty(mEvent.getCommentCount())) {
                                                // Integer.parseInt throws on text that is not a
                                                // number. The surrounding catch then skips every
                                                // remaining step of this bind.
                                                int commentCount = Integer.parseInt(mEvent.getCommentCount());
                                                if (commentCount == 0) {
                                                    tv_comment_tip.setVisibility(View.GONE);
                                                } else {
                                                    tv_comment_tip.setVisibility(View.VISIBLE);
                                                    tv_comment_tip.setText("" + commentCount);
                                                }
                                            } else {
                                                tv_comment_tip.setVisibility(View.GONE);
                                            }

                                            List<String> buildProjectPictureAttachment = mEvent.getBuildProjectPictureAttachment();

                                            if (!TextUtils.isEmpty(mEvent.getStatus())) {
                                                // Constants supplies the label text. Statuses 3 to 7
                                                // get the coloured backgrounds below, and any other
                                                // status keeps the layout's own background.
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

                                                status = mEvent.getStatus();
                                                // Statuses 5, 6 and 7 show the finished section and
                                                // the report row.
                                                if ("5".equals(status) || "6".equals(status) || "7".equals(status)) {
                                                    layout_content_finish.setVisibility(View.VISIBLE);
                                                    layout_report.setVisibility(View.VISIBLE);
                                                }

                                                // Chooses the share buttons. Statuses 4 and 5 use
                                                // tv_share. Status 6 shows tv_share02 with the
                                                // registration button, and status 7 shows tv_share02
                                                // with the view-protection button.
                                                if ("4".equals(status) || "5".equals(status)) {
                                                    tv_share.setVisibility(View.VISIBLE);
                                                } else if ("6".equals(status)) { // 权益保护登记
                                                    tv_share02.setVisibility(View.VISIBLE);
                                                    tv_rights_protection_registration.setVisibility(View.VISIBLE);
                                                    tv_share.setVisibility(View.GONE);
                                                } else if ("7".equals(status)) { // 查看维权
                                                    tv_share02.setVisibility(View.VISIBLE);
                                                    tv_look_rights_protection.setVisibility(View.VISIBLE);
                                                    tv_share.setVisibility(View.GONE);
                                                }
                                            }

                                            tv_confirm_title.setText("          " + mEvent.getBuildProjectTitle());

                                            // Each tag gets a "#" in front and a space after it.
                                            // For example, tags a and b become "#a #b ".
                                            if (!ListUtils.isEmpty(mEvent.getBuildProjectTags())) {
                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (String string : mEvent.getBuildProjectTags()) {
                                                    stringBuilder.append("#").append(string).append(" ");
                                                }
                                                tv_project_tags.setText(stringBuilder);
                                            } else {
                                                tv_project_tags.setVisibility(View.GONE);
                                            }

                                            Glide.with(CrowdfundingDetail2Activity.this).load(mEvent.getUsernameAvatar())
                                                    .circleCrop()
                                                    .placeholder(R.mipmap.user_default)
                                                    .into(iv_head);

                                            String starterText = String.format("%s 发起", mEvent.getLoginName());
                                            SpannableStringBuilder innerTextDetail = new SpannableStringBuilder(starterText);
                                            innerTextDetail.setSpan(new ForegroundColorSpan(getColor(R.color.color_999999)), 0, starterText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            tv_user_start.setText(innerTextDetail);

                                            if (TextUtils.isEmpty(mEvent.getLikeCount()) || "0".equals(mEvent.getLikeCount())) {// 点赞数量是0，就不显示
                                                tv_like_number.setVisibility(View.GONE);
                                            } else {
                                                if (tv_like_number.getVisibility() == View.GONE) {
                                                    tv_like_number.setVisibility(View.VISIBLE);
                                                }
                                                tv_like_number.setText(Utils.numToFormat2(mEvent.getLikeCount() + ""));
                                            }

                                            // The colour span starts at the length of the count,
                                            // so the number keeps the default colour and only the
                                            // suffix is coloured. For "12次帮助" that is characters 2
                                            // to 5.
                                            String helpText = String.format("%s次帮助", mEvent.getHelpCount());
                                            SpannableStringBuilder innerTextHelp = new SpannableStringBuilder(helpText);
                                            innerTextHelp.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), mEvent.getHelpCount().length(), helpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            tv_help.setText(innerTextHelp);

                                            String shareText = String.format("%s次转发", mEvent.getShareCount());
                                            SpannableStringBuilder innerTextShare = new SpannableStringBuilder(shareText);
                                            innerTextShare.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), mEvent.getShareCount().length(), shareText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            tv_share_umber.setText(innerTextShare);

                                            // doesStar arrives as a string. Only the exact text
                                            // "true" counts as followed.
                                            if ("true".equals(mEvent.getDoesStar())) {
                                                Drawable drawable = getResources().getDrawable(R.mipmap.iv_attention);
                                                cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                                cb_attention.setChecked(true);
                                            } else {
                                                Drawable drawable = getResources().getDrawable(R.mipmap.iv_un_attention);
                                                cb_attention.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                                cb_attention.setChecked(false);
                                            }

                                            userStartAvatar = mEvent.getUsernameAvatar();
                                            userStartName = mEvent.getLoginName();

                                            if (!TextUtils.isEmpty(mEvent.getCrowdfundingSuccessTime())) {
                                                tv_success_time.setText(mEvent.getCrowdfundingSuccessTime());
                                            }

                                            if (!TextUtils.isEmpty(mEvent.getDetectionCycle())) {
                                                tv_test_during.setText(mEvent.getDetectionCycle());
                                            }

                                            if (!TextUtils.isEmpty(mEvent.getEndedTime())) {
                                                tv_finish_time.setText(mEvent.getEndedTime());
                                            }

                                            // Kept in a field because showPostDialog reads the
                                            // same fees again to draw the poster.
                                            detectionPlan = mEvent.getDetectionPlan();
                                            tv_testing_costs_value.setText(String.format("￥%s", Utils.getDoubleString(detectionPlan.getBuildProjectTestingFee())));
                                            tv_funded_amount_value.setText(String.format("￥%s", Utils.getDoubleString(detectionPlan.getAggregateSupportTotalFee())));
                                            tv_number_of_participants.setText(String.format("累计%s人参与", detectionPlan.getSupportPeople()));
                                            tv_test_title.setText(detectionPlan.getBuildGoodsName());
                                            tv_shop_name.setText(detectionPlan.getBuildOrgName());
                                            tv_project_name.setText(String.format("%s项", detectionPlan.getItemCount()));

                                            // Both banner lists are cleared before refilling,
                                            // because this method runs again from onResume after a
                                            // share and would otherwise add duplicates.
                                            mBannerData.clear();
                                            mBannerPicUrl.clear();

                                            List<String> buildUserVideoAttachment = mEvent.getBuildUserVideoAttachment();
                                            if (!ListUtils.isEmpty(buildUserVideoAttachment)) {
                                                // Only the first video is used, as type 2. Every
                                                // picture that follows becomes a type 1 entry, so a
                                                // video can only sit at position 0.
                                                DataBean dataBean = new DataBean(buildUserVideoAttachment.get(0), null, 2);
                                                mBannerData.add(dataBean);
                                            }

                                            if (!ListUtils.isEmpty(buildProjectPictureAttachment)) {
                                                for (int i = 0; i < buildProjectPictureAttachment.size(); i++) {
                                                    String pictureUrl = buildProjectPictureAttachment.get(i);
                                                    DataBean dataBean = new DataBean(pictureUrl, null, 1);
                                                    mBannerPicUrl.add(pictureUrl);
                                                    mBannerData.add(dataBean);
                                                }
                                            }

                                            // The cover is set on element 0 and also inserted at
                                            // index 0 of mBannerPicUrl. This lines up the
                                            // full-screen viewer indexes with banner positions: a
                                            // video plus 3 pictures gives URLs [cover, p1, p2, p3]
                                            // for positions 0 to 3. A video without a cover
                                            // gets an empty URL there.
                                            if (!ListUtils.isEmpty(buildUserVideoAttachment)) {
                                                String coverUrl = "";
                                                if (!ListUtils.isEmpty(mEvent.getBuildUserVideoCoverAttachment())) {// 设置视频封面
                                                    coverUrl = mEvent.getBuildUserVideoCoverAttachment().get(0);
                                                    DataBean dataBean = mBannerData.get(0);
                                                    dataBean.setVideoCoverAttachment(coverUrl);
                                                }
                                                mBannerPicUrl.add(0, coverUrl);
                                            }
                                            initBannerListener();

                                            // The share thumbnail uses the first picture, but a
                                            // video cover takes its place when there is one. The
                                            // download runs on a background thread because it is a
                                            // network fetch. A failure leaves mShareBm unchanged.
                                            String shareFriendUrl = "";

                                            if (!ListUtils.isEmpty(buildProjectPictureAttachment)) {// 分享封面图
                                                shareFriendUrl = buildProjectPictureAttachment.get(0);
                                            }

                                            if (!ListUtils.isEmpty(mEvent.getBuildUserVideoCoverAttachment())) {// 设置视频封面
                                                shareFriendUrl = mEvent.getBuildUserVideoCoverAttachment().get(0);
                                            }

                                            if (!TextUtils.isEmpty(shareFriendUrl)) {
                                                String finalShareFriendUrl = shareFriendUrl;
                                                (new Thread(new Runnable() {
                                                    public void run() {
                                                        try {
                                                            Bitmap bitmap = Utils.getBitmapFromURL(finalShareFriendUrl);
                                                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                                                            mShareBm = thumbBmp;
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                })).start();
                                            } else {
                                                Bitmap bitmapDefault = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                                                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmapDefault, 90, 90, true);
                                                mShareBm = thumbBmp;
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        } else {
                            // A non-200 code hides the like button and shows the server message.
                            layout_like_assistance.setVisibility(View.GONE);
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    public final void initBannerListener() {
        // The adapter is built again on every info load over the shared mBannerData. A long press
        // saves the image with Glide, and a tap opens the full-screen viewer at the same index in
        // mBannerPicUrl.
        final MultipleTypesAdapter multipleTypesAdapter = new MultipleTypesAdapter(this, mBannerData);
        multipleTypesAdapter.setOnItemClickListener(new MultipleTypesAdapter.onRecycleViewItemClick() {
            @Override
            public void OnLongClickListener(View view, int postion) {
                DataBean localData = multipleTypesAdapter.getData(postion);
                // Glide decodes the image off the main thread and calls onResourceReady with the
                // bitmap. Only a successful save shows a toast.
                Glide.with(CrowdfundingDetail2Activity.this).asBitmap().load(localData.imageUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (Utils.saveImg2(CrowdfundingDetail2Activity.this, resource)) {
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, "保存成功");
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }

            @Override
            public void OnPicClickListener(View view, int postion) {
                Intent intent = new Intent(CrowdfundingDetail2Activity.this, BigImgActivity.class);
                intent.putStringArrayListExtra("imgData", mBannerPicUrl);
                intent.putExtra("clickPosition", postion);
                intent.putExtra("isSavePic", true);
                startActivity(intent);
            }
        });
        // The banner does not loop on its own, so a video at position 0 is not paged away from
        // while it plays.
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(multipleTypesAdapter, true)
                .isAutoLoop(false)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        // stopVideo runs on every scroll step and every selection, so the video is stopped as soon
        // as the user drags away from position 0.
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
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
     * The first call looks up the banner's current holder. If it is a VideoHolder, the player is
     * cached and callbacks are attached that hide the supporter strip during playback and show it
     * again when playback stops. Because only position 0 can hold the video, any other position
     * pauses it and resets it to its start state.
     */
    public final void stopVideo(int position) {
        if (player == null) {
            RecyclerView.ViewHolder holder = mBanner.getAdapter().getViewHolder();
            if (holder instanceof VideoHolder) {
                player = ((VideoHolder) holder).player;
                player.setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onTouchScreenSeekLight(String url, Object... objects) {

                    }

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
                        // After a seek, the strip's visibility follows whether the player is
                        // playing at that moment.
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
                        // At the end of the video, the strip comes back and the player is reset to
                        // its start state, so it can be played again.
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
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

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

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekVolume(String url, Object... objects) {

                    }
                });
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

    // 获取检测报告按钮状态
    public void getDetailReport() {
        // Asks for the report result. The text change and isReportAllPass happen only for a "1"
        // result. Other results leave the default share buttons in place.
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/pub/info/report",
                paramsMap,
                new JsonHttpCallback<ReportBean>(ReportBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(ReportBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                if (tv_share == null) {
                                    return;
                                }
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if ("1".equals(result.getData().getReportResult())) {// 全部通过
                                                tv_share.setText("查看更多项目");
                                                tv_share02.setText("查看更多项目");
                                                isReportAllPass = true;
                                            }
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
     * Bridge that page JavaScript reaches as "imagelistener". openImage gets the tapped src and
     * every img src on the page, and opens the full-screen viewer at that image's index in the
     * list without duplicates.
     */
    public class MJavascriptInterface {
        public Activity context;
        public MJavascriptInterface(Activity context) {
            this.context = context;
        }
        //点击图片回调方法
        @JavascriptInterface
        public void openImage(String img, String[] imgUrl) {
            ArrayList<String> listUrl = addImages(imgUrl);
            // indexOf returns -1 when the tapped src is not in the list.
            int clickPos = listUrl.indexOf(img);
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", listUrl);
            intent.putExtra("clickPosition", clickPos);
            context.startActivity(intent);
        }

        //去除相同的图片链接
        public final ArrayList<String> addImages(String[] imgUrl) {
            // Keeps the first copy of each URL, in order. For example, [a, b, a] becomes [a, b],
            // so positions match what the viewer pages through.
            ArrayList<String> list = new ArrayList<>();
            Set<String> set = new HashSet<>();
            for (String string : imgUrl) {
                if (set.add(string)) {
                    list.add(string);
                }
            }
            return list;
        }
    }

    public CrowdfundingDetailsBean.DetectionPlanDataBean detectionPlan;

    // 实验数据
    public final void getDetailExperienceInformation() {
        // Posts testId as a form through the shared OkHttp client, with the login token in the
        // Authorization header. The JSON body is parsed by hand here, not through
        // JsonHttpCallback.
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        FormBody formBody = new FormBody.Builder().add("testId", testId).build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Client-Type", "0")
                .url("https://www.app-service.example/api/alltest/pub/test/info/experience")
                .post(formBody).build();

        JCBApplication.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read on the callback thread before the switch to the UI thread,
                    // because the response stream can be read only once.
                    String string = response.body().string();
                    if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");

                                if (mWebView == null) {
                                    return;
                                }

                                if (code == 200) {
                                    JSONObject object = jsonObject.getJSONObject("data");

                                        // 项目实验数据
                                        attributeJson = object.optString("experience");
                                        // The experiment HTML is wrapped by Utils.getHtmlData and
                                        // drawn at 90% text zoom in a single column.
                                        mWebView.getSettings().setTextZoom(90);

                                        mWebView.getSettings().setUseWideViewPort(true);
                                        mWebView.getSettings().setLoadWithOverviewMode(true);
                                        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                                        mWebView.getSettings().setJavaScriptEnabled(true);
                                        //添加一个对象给JavaScript脚本来调用，该对象中添加JavaScript脚本能调用的方法：添加图片点击放大
                                        mWebView.addJavascriptInterface(new MJavascriptInterface(CrowdfundingDetail2Activity.this), "imagelistener");
                                        mWebView.loadDataWithBaseURL(null, Utils.getHtmlData(attributeJson), "text/html", "utf-8", null);
                                        mWebView.setWebViewClient(new WebViewClient() {
                                            // Both overloads return true, so tapping a link inside
                                            // the content never navigates the WebView.
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                                return true;
                                            }

                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                return true;
                                            }

                                            @Override
                                            public void onReceivedSslError(WebView view,
                                                                           SslErrorHandler handler, SslError error) {
                                                handler.cancel(); // 证书错误时停止加载
                                            }

                                            @Override
                                            public void onPageFinished(WebView view, String url) {
                                                super.onPageFinished(view, url);

                                                // After load, a style rule that removes paragraph
                                                // margins and sets line-height 1.5 is injected,
                                                // followed by the image click handlers.
                                                String css = "p { margin: 0; padding: 0; line-height: 1.5; }";
                                                String js =
                                                        "(function() {" +
                                                                "   var style = document.createElement('style');" +
                                                                "   style.innerHTML = '" + css + "';" +
                                                                "   document.head.appendChild(style);" +
                                                                " })();";
                                                view.evaluateJavascript(js, null);

                                                addImageClickListener();// 为图片添加点击事件

                                                view.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // measure(0, 0) passes UNSPECIFIED for both
                                                        // dimensions, which gives the full content height.
                                                        // If that height is under 100 dp the content is
                                                        // shown whole with no expand row. Otherwise it is
                                                        // clipped to 100 dp with a fade and the expand row.
                                                        view.measure(0,0);
                                                        int measuredHeight = view.getMeasuredHeight();
                                                        String s = "measuredHeight=" + measuredHeight;
                                                        if (measuredHeight < ScreenUtil.dip2px(100)) { // 高度小于100时隐藏展开按钮
                                                            cb_open_more_experience.setVisibility(View.GONE);
                                                            layout_experience_btn_close.setVisibility(View.GONE);
                                                        } else {
                                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(CrowdfundingDetail2Activity.this, 100));
                                                            params.setMargins(ScreenUtils.dp2px(CrowdfundingDetail2Activity.this, 15), 0, ScreenUtils.dp2px(CrowdfundingDetail2Activity.this, 15), 0);
                                                            mWebView.setLayoutParams(params);

                                                            cb_open_more_experience.setVisibility(View.VISIBLE);
                                                            layout_experience_btn_close.setVisibility(View.VISIBLE);
                                                            layout_experience_btn_close.setBackground(getDrawable(R.drawable.bg_gradient_00ffffff_ffffff));
                                                        }
                                                    }
                                                }, 100);
                                            }

                                        });

                                        // 原因
                                        String reason = object.optString("reason");
                                        // The reason HTML gets the same zoom, layout and paragraph
                                        // style as the experiment view, but this view gets no
                                        // image bridge and no link handling.
                                        mReasonWebView.getSettings().setTextZoom(90);
                                        mReasonWebView.getSettings().setUseWideViewPort(true);
                                        mReasonWebView.getSettings().setLoadWithOverviewMode(true);
                                        mReasonWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                        mReasonWebView.loadDataWithBaseURL(null, Utils.getHtmlData(reason), "text/html", "utf-8", null);
                                        mReasonWebView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public void onPageFinished(WebView view, String url) {
                                                super.onPageFinished(view, url);

                                                String css = "p { margin: 0; padding: 0; line-height: 1.5; }";
                                                String js =
                                                        "(function() {" +
                                                                "   var style = document.createElement('style');" +
                                                                "   style.innerHTML = '" + css + "';" +
                                                                "   document.head.appendChild(style);" +
                                                                " })();";
                                                view.evaluateJavascript(js, null);
                                            }
                                        });
                                } else {
                                    ToastUtils.showShort(CrowdfundingDetail2Activity.this, msg);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    // Only the failure branch closes the response here. The success branch reads
                    // the body with string().
                    response.close();
                }
            }
        });
    }

    // 获取支持列表
    public void getDetailSupportList() {
        // Loads the supporters. A non-empty list gets an 80 dp strip, a new adapter and a count
        // text. An empty list changes nothing on screen.
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/pub/test/info/support/list",
                paramsMap,
                new JsonHttpCallback<SupportUserBean>(SupportUserBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(SupportUserBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                try {
                                    List<SupportUserBean.SupportUserDataBean> data = result.getData();

                                    if (support_recycler_view == null) {
                                        return;
                                    }
                                    if (!ListUtils.isEmpty(data)) {
                                        ViewGroup.LayoutParams layoutParams = support_recycler_view.getLayoutParams();
                                        layoutParams.height = DensityUtil.dp2px(80);
                                        support_recycler_view.setLayoutParams(layoutParams);
                                        mSupportUserAdapter = new SupportUserAdapter(CrowdfundingDetail2Activity.this);
                                        mSupportUserAdapter.setData(data);
                                        support_recycler_view.setAdapter(mSupportUserAdapter);

                                        // With three supporters or fewer the auto-scroll loop is
                                        // stopped, by removing every callback on handlerList.
                                        if (data.size() <= 3) {
                                            handlerList.removeCallbacksAndMessages(null);
                                        }

                                        if (tv_support_man_number == null) {
                                            return;
                                        }
                                        int num = !ListUtils.isEmpty(data) ? data.size() : 0;
                                        // Only the number keeps the default colour. For "5次支持" the
                                        // span covers characters 1 to 4.
                                        String supportText = String.format("%s次支持", num);
                                        SpannableStringBuilder innerText2 = new SpannableStringBuilder(supportText);
                                        innerText2.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), String.valueOf(num).length(), supportText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_support_man_number.setText(innerText2);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }


    // 获取评论列表数据
    public void getDetailCommentList() {
        // Requests page mPageNum with 20 comments per page and appends the result to mAllDataList.
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "20");
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/pub/test/comment/list",
                paramsMap,
                new JsonHttpCallback<CommentBean>(CommentBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        isPostComments = false;
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CommentBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                try {
                                    mTotal = result.getTotal();
                                    mCommentDataList = result.getData();
                                    if (tv_comment_tip == null) {
                                        return;
                                    }
                                    if (!ListUtils.isEmpty(mCommentDataList)) {
                                        // The preview cut happens only while isFirstLoad is -1.
                                        // For example, 15 comments on page one show 10 rows and
                                        // set the state to 0, while 8 comments show all 8 and keep
                                        // -1.
                                        if (-1 == isFirstLoad && mCommentDataList.size() > 10) {// 第一次进来，默认加载10条
                                            isFirstLoad = 0; // 是第一次进入，并且总的数据量大于10条，要加载10条
                                            List<CommentBean.CommentDataBean> subList = mCommentDataList.subList(0, 10);
                                            mAllDataList.addAll(subList);
                                        } else {
                                            mAllDataList.addAll(mCommentDataList);
                                        }
                                        mCommentAdapter.notifyDataSetChanged();
                                    }
                                    ListUtils.isEmpty(mAllDataList);
                                    if (cb_open_more == null) {
                                        return;
                                    }
                                    // The expand row hides when the page is empty, or when the
                                    // page is shorter than 20 and no 10-row preview is pending.
                                    // For example, 8 comments hide it, while 15 comments at state
                                    // 0 keep it for the preview.
                                    if (ListUtils.isEmpty(mCommentDataList) || (0 != isFirstLoad&& !ListUtils.isEmpty(mCommentDataList) && mCommentDataList.size() < 20)) {
                                        smartRefreshLayout.finishLoadmore();
                                        layout_btn_close.setVisibility(View.GONE);
                                    }
                                    smartRefreshLayout.finishLoadmore();
                                    // Set only by scrollComment. The scroll waits in a post until
                                    // the new rows have been laid out, then brings et_home to 100
                                    // dp below the top.
                                    if (isPostComments) {
                                        isPostComments = false;
                                        et_home.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                int[] location = new int[2];
                                                et_home.getLocationOnScreen(location);
                                                Rect rect = new Rect();
                                                nestedScrollView.getWindowVisibleDisplayFrame(rect);
                                                int offset = location[1] - Utils.dip2px(CrowdfundingDetail2Activity.this, 100);
                                                nestedScrollView.smoothScrollBy(0, offset);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    public void getDetailComment() {
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        if (lastClickPos == -1) {
            return;
        }
        // Finds the page that holds the replied-to row. For example, row 27 is on page 27 / 20 + 1
        // = 2 at index 27 % 20 = 7. That entry then replaces row 27 in place.
        int pageNum = lastClickPos / 20 + 1;
        paramsMap.clear();
        paramsMap.put("testId", testId);
        paramsMap.put("pageNum", pageNum + "");
        paramsMap.put("pageSize", "20");
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/pub/test/comment/list",
                paramsMap,
                new JsonHttpCallback<CommentBean>(CommentBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        lastClickPos = -1;
                    }

                    @Override
                    public void onHttpResponse(CommentBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        if (result.getCode() == 200) {
                            try {
                                if (result.getData() != null) {
                                    if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                    if (smartRefreshLayout == null) {
                                        return;
                                    }
                                    List<CommentBean.CommentDataBean> data = result.getData();

                                    if (!ListUtils.isEmpty(data)) {
                                        CommentBean.CommentDataBean commentDataBean = data.get(lastClickPos % 20);
                                        mAllDataList.set(lastClickPos, commentDataBean);
                                        mCommentAdapter.notifyDataSetChanged();
                                    }
                                    smartRefreshLayout.finishLoadmore();
                                    lastClickPos = -1;
                                } else {
                                    lastClickPos = -1;
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            lastClickPos = -1;
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    /**
     * Calls the project-info endpoint again but only updates the comment badge, so the count
     * reflects a new comment.
     */
    public void getDetailCommentNumberInfor() {
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().get("https://www.app-service.example/api/alltest/pub/test/info",
                paramsMap,
                new JsonHttpCallback<CrowdfundingDetailsBean>(CrowdfundingDetailsBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CrowdfundingDetailsBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (tv_comment_tip == null) {
                                                return;
                                            }
                                            CrowdfundingDetailsBean.CrowdfundingDetailsDataBean data = result.getData();

                                            if (!TextUtils.isEmpty(data.getCommentCount())) {
                                                int commentCount = Integer.parseInt(data.getCommentCount());
                                                if (commentCount == 0) {
                                                    tv_comment_tip.setVisibility(View.GONE);
                                                } else {
                                                    tv_comment_tip.setVisibility(View.VISIBLE);
                                                    tv_comment_tip.setText("" + commentCount);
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
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    // 评论
    public void doComment() {
        // A reply adds commentId. Both kinds are sent with type 1. mCommentId is cleared on every
        // response so that the next post is top-level unless a reply target is chosen again.
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        paramsMap.clear();
        if (!TextUtils.isEmpty(mCommentId)) {
            paramsMap.put("commentId", mCommentId);
        }
        paramsMap.put("content", et_comment.getText().toString().trim());
        paramsMap.put("id", testId);
        paramsMap.put("type", "1"); // 普通评论默认传1
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/test/comment/callback",
                paramsMap,
                new JsonHttpCallback<CommonBean>(CommonBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        mCommentId = "";
                        lastClickPos = -1;
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CommonBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        mCommentId = "";
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (et_comment == null) {
                                                return;
                                            }
                                            et_comment.setText("");

                                            // A top-level comment resets paging, empties both
                                            // lists and shows the expand row again before
                                            // reloading page 1. A reply refreshes only row
                                            // lastClickPos.
                                            if (lastClickPos == -1) { // 发布评论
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
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    // 点赞，type 传参：1是项目，3是评论
    public void doLike() {
        // Sends a like on a comment with type 3. The response is only checked for an error
        // message.
        paramsMap.clear();
        paramsMap.put("id", mCommentLikeId);
        paramsMap.put("type", "3");
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/test/like",
                paramsMap,
                new JsonHttpCallback<CommentBean>(CommentBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        mCommentLikeId = "";
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CommentBean result) {
                        super.onHttpResponse(result);
                        mCommentLikeId = "";
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                result.getData();
                            }
                        } else {
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the batched project likes with type 1. likeTimes is the number of taps collected since
     * the last send.
     */
    public void doLikeAssistance() {
        paramsMap.clear();
        paramsMap.put("id", testId);
        paramsMap.put("likeTimes", String.valueOf(clickCount));
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/test/like",
                paramsMap,
                new JsonHttpCallback<CommentBean>(CommentBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CommentBean result) {
                        super.onHttpResponse(result);
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                result.getData();
                            }
                        } else {
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    // 关注
    public void doAttention() {
        // One endpoint handles follow and unfollow. The toast is chosen from the checkbox state
        // after the response arrives.
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        paramsMap.clear();
        paramsMap.put("id", testId);
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/test/star",
                paramsMap,
                new JsonHttpCallback<CommonBean>(CommonBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CommonBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                if (CrowdfundingDetail2Activity.this.isFinishing()) return;
                                if (cb_attention == null) {
                                    return;
                                }
                                try {
                                    if (cb_attention.isChecked()) {
                                        ToastUtils.showShort(CrowdfundingDetail2Activity.this, "关注成功");
                                    } else {
                                        ToastUtils.showShort(CrowdfundingDetail2Activity.this, "已取消");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    public void doShare() {
        // Records a share for the project. Apart from an error toast, the response is not used on
        // screen.
        paramsMap.clear();
        paramsMap.put("id", testId);
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/test/share",
                paramsMap,
                new JsonHttpCallback<CommonBean>(CommonBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CommonBean result) {
                        super.onHttpResponse(result);
                        if (result.getCode() == 200) {
                            if (result.getData() != null && CrowdfundingDetail2Activity.this.isFinishing()) {
                                return;
                            }
                        } else {
                            ToastUtil.toastShortMessage(result.getMsg());
                        }
                    }
                });
    }

    // 消息，点击跳转，未读-->已读
    public void doPushMessageRead(String dataType) {
        // Marks the push message with this dataType as read, so it no longer counts as unread.
        Utils.showDialog(CrowdfundingDetail2Activity.this);
        paramsMap.clear();
        paramsMap.put("dataType", dataType);
        OkHttpManager.getInstance().post("https://www.app-service.example/api/alltest/pub/message/read",
                paramsMap,
                new JsonHttpCallback<CommonBean>(CommonBean.class) {// 请求成功返回的Json字符串数据
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                        Utils.dismissDialog();
                        String s = "e====" + e.getMessage();
                    }

                    @Override
                    public void onHttpResponse(CommonBean result) {
                        super.onHttpResponse(result);
                        Utils.dismissDialog();
                        if (result.getCode() == 200) {
                            result.getData();
                        } else {
                            ToastUtils.showShort(CrowdfundingDetail2Activity.this, result.getMsg());
                        }
                    }
                });
    }

    // 显示底部分享弹窗
    public final void showShareDialog() {
        // 创建dialog并添加视图等东西
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // The bottom sheet offers four actions. Moments shares the web page with mShareBm as
        // thumbnail. Chat shares the mini-program page with the first share picture. Poster opens
        // showPostDialog. Copy puts mShareUrl on the clipboard. Both share targets set isShare and
        // call doShare.
        View view = View.inflate(this, R.layout.layout_share_dialog, null);
        mShareDialog.setContentView(view);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        ImageView iv_share_post = view.findViewById(R.id.iv_share_post);
        ImageView iv_share_wx = view.findViewById(R.id.iv_share_wx);
        ImageView iv_share_link = view.findViewById(R.id.iv_share_link);
        LinearLayout layout_friend_pyq = view.findViewById(R.id.layout_friend_pyq);

        layout_friend_pyq.setOnClickListener(new View.OnClickListener() { // 选择朋友圈分享 发送到朋友圈
            @Override
            public void onClick(View v) {
                isShare = true;
                Utils.shareToWeChat(2, "https://www.app-service.example/m1" + mShareMiniProgramUrl, mEvent.getBuildProjectTitle(), getString(R.string.share_ser_description), mShareBm);
                doShare();
                mShareDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
                showPostDialog();
            }
        });
        iv_share_wx.setOnClickListener(new View.OnClickListener() { // 选择微信分享 发给朋友
            @Override
            public void onClick(View v) {
                if (mEvent == null) {
                    return;
                }
                isShare = true;
                String frontCover = "";
                if (!ListUtils.isEmpty(mEvent.getSharePicAttachment())) {
                    frontCover = mEvent.getSharePicAttachment().get(0);
                }
                WxShareUtils.shareToWxMiniProgram(CrowdfundingDetail2Activity.this, mShareMiniProgramUrl, mEvent.getBuildProjectTitle(), getString(R.string.share_ser_description), frontCover);
                doShare();
                mShareDialog.dismiss();
            }
        });
        iv_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("label", mShareUrl));
                ToastUtil.toastShortMessage("已复制到剪贴板");
                mShareDialog.dismiss();
            }
        });

        // 设置弹出位置
        Window window = mShareDialog.getWindow();
        // Sits at the bottom, uses the full width with no decor padding, and wraps its height.
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog宽度铺满全屏
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        mShareDialog.setCancelable(true);

        mShareDialog.show();
    }

    public final void showPostDialog() {
        // 创建dialog并添加视图等东西
        mPostDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // Builds a poster from mEvent: a cover that prefers the video cover over the first
        // picture, the title, the starter, the fees, and a QR code of mShareUrl.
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
            if (!ListUtils.isEmpty(mEvent.getBuildUserVideoCoverAttachment())) {
                Glide.with(CrowdfundingDetail2Activity.this).load(mEvent.getBuildUserVideoCoverAttachment().get(0)).into(iv_project_pic);
            } else {
                if (!ListUtils.isEmpty(mEvent.getBuildProjectPictureAttachment())) {
                    Glide.with(CrowdfundingDetail2Activity.this).load(mEvent.getBuildProjectPictureAttachment().get(0)).into(iv_project_pic);
                }
            }

            tv_title.setText(mEvent.getBuildProjectTitle());

            Glide.with(CrowdfundingDetail2Activity.this).load(mEvent.getUsernameAvatar()).circleCrop().placeholder(R.mipmap.user_default).into(iv_head);

            String launchText = String.format("%s 发起众筹", mEvent.getLoginName());
            SpannableStringBuilder innerText = new SpannableStringBuilder(launchText);
            // Only the last four characters are greyed, which is the fixed suffix after the name
            // in launchText.
            innerText.setSpan(new ForegroundColorSpan(getColor(R.color.color_999999)), launchText.length() - 4, launchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_user_start.setText(innerText);

            if (detectionPlan != null) {
                tv_testing_costs_value.setText(Utils.getDoubleString(detectionPlan.getBuildProjectTestingFee()));
                tv_funded_amount_value.setText(Utils.getDoubleString(detectionPlan.getAggregateSupportTotalFee()));
            }

            if (Utils.isNotEmptyStr(mShareUrl)) {
                iv_share_ma.setImageBitmap(Utils.createQRCodeBitmap(CrowdfundingDetail2Activity.this, mShareUrl));
            } else {
                iv_share_ma.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default));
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
                // Saving needs the camera and storage permissions. Without them the request flow
                // starts and the poster is not saved on this tap, so the user has to tap again
                // after granting.
                if (isCheckPermissionAndCamera()) {
                    Bitmap bitmap = Utils.viewToBitmap2(layout_post);
                    boolean saved = Utils.saveImg2(CrowdfundingDetail2Activity.this, bitmap);
                    mPostDialog.dismiss();
                    if (saved) {
                        ToastUtils.showShort(CrowdfundingDetail2Activity.this, "保存成功");
                    }
                }
            }
        });


        // 设置弹出位置
        Window window = mPostDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog宽度铺满全屏
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        mPostDialog.setCanceledOnTouchOutside(true);
        mPostDialog.setCancelable(true);

        mPostDialog.show();
    }

    public View rootView;
    /**
     * Remembers that the keyboard hid the like button, so that only in that case is it shown again
     * when the keyboard closes.
     */
    private boolean likeHiddenByKeyboard = false;

    //----------------------------------------------------------------------------------------------------
    public final void showVoiceSearchEntrance() {// 监听软键盘弹起，切换评论输入框和底部栏
        // Treats the keyboard as open when the screen height minus the visible frame height is
        // more than 200 dp. For example, on a 2400 px screen at 3x with 1500 px visible, 900 px is
        // more than 600 px. The threshold also has to exceed the system bars, which are part of
        // that difference.
        final int screenHeights = ScreenUtils.getScreenHeight(this);//获取屏幕的高度
        final int defaultSoftKeyBoardHeight = ScreenUtils.dp2px(this, 200);//设置默认软键盘的高度，用于识别软键盘是否被弹出了
        //获取根视图
        rootView = this.getWindow().getDecorView();
        //注册一个监听器
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                //获取可见区域的高度
                int visiableHeight = r.height();
                //获取软键盘的高度
                int softKeyBoardHeight = screenHeights - visiableHeight;
                //如果软键盘的高度大于默认的软件盘高度，就认为软键盘弹出了
                if (softKeyBoardHeight > defaultSoftKeyBoardHeight) {
                    //显示评论输入框
                    if (layout_bottom.getVisibility() == View.VISIBLE) {
                        // This runs only while the bottom bar is still visible, so repeated layout
                        // passes while the keyboard stays open do not start this swap again.
                        layout_input_comment.setVisibility(View.VISIBLE);
                        layout_bottom.setVisibility(View.GONE);
                        layout_like_assistance.setVisibility(View.GONE);
                        likeHiddenByKeyboard = true;
                        handlerComment.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                et_comment.performClick();
                                et_comment.requestFocus();
                            }
                        }, 300);
                    }
                } else {
                    // Once the keyboard is closed the like button returns if the keyboard hid it,
                    // and the input loses focus. Through et_comment's focus listener, that also
                    // swaps the bars back.
                    if (likeHiddenByKeyboard) {
                        likeHiddenByKeyboard = false;
                        layout_like_assistance.setVisibility(View.VISIBLE);
                    }
                    et_comment.clearFocus();
                    //否则，就让它显示默认的底部栏
                    if (layout_bottom.getVisibility() == View.GONE) {
                        layout_input_comment.setVisibility(View.GONE);
                        layout_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public final void addImageClickListener() {
        // Runs script in the loaded page that collects every img src into an array and gives each
        // img an onclick calling imagelistener.openImage with its src and that array. It needs
        // JavaScript enabled and the bridge added, which happens before the load.
        if (mWebView == null) {
            return;
        }
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        // 遍历所有的的图片，将包含有URL的放入一个数组中
        mWebView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + " var array=new Array(); "
                + " for(var j=0;j<objs.length;j++){ "
                + "array[j]=objs[j].src; "
                + "}"
                + "for(var i=0;i<objs.length;i++) " + " { " + "   objs[i].onclick=function() " + "     { "
                + "         imagelistener.openImage(this.src,array); " + "     } " + " }" + "})()");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the banner video here and resuming it in onResume keeps playback in step with
        // the screen being in front.
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // The input's avatar loads only for a logged-in user, so a login that finishes while this
       // screen is in the background shows the new avatar on return.
       if(GlobalVar.isLogin){
           Glide.with(this).load(TencentMmkvUtil.newInstance().getString("user_head_url")).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.user_default).into(tv_head_editext);
       }
        if (isShare) {
            isShare = false;
            getDetailInformation();
        }

        if (player != null) {
            player.onVideoResume();
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a push, back starts WelcomeActivity in a new cleared
        // task before this screen finishes.
        if (!TextUtils.isEmpty(testId)) {
            if (isFromPush) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

        // Likes still waiting for the 10 s timer are sent now. Removing every callback on handler
        // first cancels that timer, so the batch is not sent twice.
        if (clickCount != 0) {// 已经设置了点赞的次数，表示还没有提交到服务器端
            handler.removeCallbacksAndMessages(null);
            doLikeAssistance();
        }

        // The callbacks are removed so that they do not touch the supporter strip after this
        // screen has gone.
        if (player != null) {
            player.setVideoAllCallBack(null);
        }

        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the auto-scroll loop, which would otherwise keep posting itself. Then all videos
        // are released and the views are unbound.
        if (handlerList != null) {
            handlerList.removeCallbacksAndMessages(null);
        }

        GSYVideoManager.releaseAllVideos();// 释放所有视频
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Returns true only when the camera and storage permissions are both granted, and then clears
     * both "asked" flags. Otherwise it may show an explanation and asks for the camera with code
     * 18. onRequestPermissionsResult then asks for storage with code 19.
     */
    public final boolean isCheckPermissionAndCamera() {

        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED) {

            boolean cameraAsked = TencentMmkvUtil.newInstance().getBoolean("isRequestCamera");
            if (!cameraAsked) { // 未被请求
                // The explanation appears only while the flag is unset and the camera is denied
                // with no rationale to show, as on a first request.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "相机权限使用说明\n示例应用申请摄像头权限，以便于你能正常使用拍摄照片或视频以及预览功能");
                }
            }

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else {// 拥有权限
            TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", false);
            TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", false);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 18 handles the camera result and then chains the storage request as code 19. Code
        // 19 handles the storage result. Each step closes any explanation snackbar and shows a
        // toast when the first result is not granted.
        if (requestCode == 18) {
            if (snackbar != null) {
                snackbar.dismiss();
            }

            boolean storageAsked = TencentMmkvUtil.newInstance().getBoolean("isRequestWriteExternalStorage");
            if (!storageAsked) { // 未被请求
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    showRightTip_2(snackbar, "存储权限使用说明\n示例应用申存储权限，为了帮您实现分享照片，保存照片等功能");
                }
            }

            // On devices whose manufacturer string matches this name, any denial sets the flag.
            // Elsewhere only a denial for which the system would still show a rationale sets it.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {// 拒绝，但没有选择“下次再询问”
                    TencentMmkvUtil.newInstance().setBoolean("isRequestCamera", true);
                }
            }

            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 19);
        } else if (requestCode == 19) {
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            } else {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {// 拒绝，但没有选择“下次再询问”
                    TencentMmkvUtil.newInstance().setBoolean("isRequestWriteExternalStorage", true);
                }
            }

            if (snackbar != null) {
                snackbar.dismiss();
            }

            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "您想要使用此功能，需要使用相机权限、存储权限，请开启");
            }
        }
    }

    /**
     * Replaces the snackbar's own text with a custom view on a transparent background. The first
     * eight characters of the tip are coloured. It sits at the top, 50 dp down, and is 15 dp
     * narrower than the screen.
     */
    private void showRightTip_2(Snackbar snackbar, String tip) {
        // 隐藏Snackbar默认内容
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView tv = layout.findViewById(R.id.snackbar_text);
        tv.setVisibility(View.INVISIBLE);
        layout.setBackgroundColor(getColor(R.color.transparent));
        // 使用自定义布局显示提示
        View snackView = View.inflate(this, R.layout.my_snackbar, null);
        TextView content = snackView.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        layout.addView(snackView, 0);
        FrameLayout.LayoutParams margin =
                new FrameLayout.LayoutParams(
                        ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15),
                        snackbar.getView().getLayoutParams().height
                );
        margin.gravity = Gravity.TOP | Gravity.CENTER;
        margin.topMargin = ScreenUtil.dip2px(50);
        layout.setLayoutParams(margin);
        snackbar.show();
    }

    /**
     * Returns true when the user is not logged in. The caller must then stop. One-key login starts
     * with "detail2" plus a JSON object holding testId.
     */
    public final boolean goLogin() {
        if (!GlobalVar.isLogin) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("testId", testId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jsonObject.toString();
            oneKeyLoginUtil.oneKeyLogin("detail2" + json);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop send the same page name so the statistics service can pair the start
        // and end of each visit.
        StatService.onPageStart(this, "众筹详情");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "众筹详情");
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CrowdfundingDetail2Activity.class);
        // The empty extra makes getExtras non-null in init, but there is no testId, so every
        // request goes out without one.
        intent.putExtra("", "");
        context.startActivity(intent);
    }

    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CrowdfundingDetail2Activity.class);
        // The bundle should hold testId. It can also hold dataType and isFromPush, which init
        // reads for the push read flag and onBackPressed uses for the return path.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
