/*
 * Shows one video with its related funding project, the project's supporters and a paged comment
 * panel, and lets a signed-in user like, follow, share and comment. init wires the click
 * listeners, builds the mini-program share path and sets up the comment views, and every onResume
 * calls getVideoDetailData to refill the player, counters and project card from the server. The
 * detail response chains into getDetailSupportList for the supporter list, and the comment panel
 * is filled by getVideoCommentList one page at a time. All requests share the inherited paramsMap,
 * so each method clears it before adding its own keys. Most actions go through goLogin first and
 * stop when it starts a login.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.CommentVideoAdapter;
import com.selrazo.app.R;
import com.selrazo.app.adapter.SupportUserAdapter;
import com.selrazo.app.bean.CommentBean;
import com.selrazo.app.bean.CommentVideoBean;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CrowdfundingVideoDetailBean;
import com.selrazo.app.bean.SupportUserBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.utils.WxShareUtils;
import com.selrazo.app.video.NormalGSYVideoPlayer;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.NestedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测款视频详情
 */
public class CrowdfundingVideoDetailActivity extends BaseActivity {
    @BindView(R.id.standardGSYVideoPlayer)
    public NormalGSYVideoPlayer standardGSYVideoPlayer;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    @BindView(R.id.iv_search_project)
    public ImageView iv_search_project;
    @BindView(R.id.tv_btn_bottom)
    public TextView tv_btn_bottom;
    @BindView(R.id.support_recycler_view)
    public NestedRecyclerView support_recycler_view;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.layout_content_left)
    public LinearLayout layout_content_left;
    @BindView(R.id.tv_head_tip)
    public TextView tv_head_tip;
    @BindView(R.id.cb_like)
    public CheckBox cb_like;
    @BindView(R.id.cb_attention)
    public CheckBox cb_attention;
    @BindView(R.id.tv_like_number)
    public TextView tv_like_number;
    @BindView(R.id.tv_comment_number)
    public TextView tv_comment_number;
    @BindView(R.id.tv_attention_number)
    public TextView tv_attention_number;
    @BindView(R.id.tv_share_number)
    public TextView tv_share_number;
    @BindView(R.id.tv_video_title)
    public TextView tv_video_title;

    @BindView(R.id.layout_comment)
    public RelativeLayout layout_comment;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * CommentVideoAdapter is given this list when it is built in initLayoutCommentView. Comment
     * pages are appended to it, and getVideoComment replaces single items by position, so each
     * position must still match the server's order for that page.
     */
    public List<CommentVideoBean.CommentVideoDataBean> mAllDataList = new ArrayList<>();
    public String videoId;
    /**
     * Stays null until the first detail response arrives and is replaced on each later one. The
     * like, follow and share handlers return early while it is null, and its count strings are
     * changed in place by the optimistic counter updates.
     */
    public CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean mEvent;//视頻詳情
    /**
     * Taken from mEvent.getUserTestListVo() on each detail load and may be null. When it is null
     * the project card is hidden and the project card and bottom-button handlers do nothing.
     */
    public CrowdfundingVideoDetailBean.CrowdfundingProjectDataBean mProjectBean;//支持的上面需要显示的内容
    public SupportUserAdapter mSupportUserAdapter;//支持用户集合
    public CommentVideoAdapter mCommentAdapter;//评论列表的适配器
    /**
     * Used only to post the delayed focus request from the keyboard listener. onDestroy removes
     * its pending callbacks so that request cannot run after the views are unbound.
     */
    public Handler handlerComment = new SafeHandler(this);


    @BindView(R.id.et_comment)
    public EditText et_comment;
    @BindView(R.id.layout_input_comment)
    public RelativeLayout layout_input_comment;
    @BindView(R.id.layout_bottom)
    public LinearLayout layout_bottom;
    @BindView(R.id.tv_title_comment_number)
    public TextView tv_title_comment_number;

    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    @BindView(R.id.comment_nestedScrollView)
    public NestedScrollView comment_nestedScrollView;

    @BindView(R.id.iv_comment)
    public ImageView iv_comment;
    @BindView(R.id.iv_share)
    public ImageView iv_share;


    /**
     * 1-based comment page number. It is reset to 1 whenever the list is reloaded from the start
     * and raised by one for each load-more.
     */
    public int mPageNum = 1;
    /**
     * Total pages as reported by the comment list; it is compared with mPageNum.
     */
    public int mTotal;
    /**
     * Id of the comment being liked. It is set just before doCommentLike and reset to "" when that
     * request ends, whether it succeeds or fails.
     */
    public String mCommentLikeId = "";
    /**
     * Sent as commentParentId by doComment. An empty string posts a top-level comment, and a
     * comment id posts a reply to that comment. It is reset to "" when the save request ends.
     */
    public String mCommentId = "";
    /**
     * Built in init from videoId and the URL-encoded extinfo JSON, and passed as the page path
     * when sharing to the mini program.
     */
    public String mShareMiniProgramUrl;//分享小程序时的页面路径
    /**
     * Filled in the background from the video thumbnail, or from a bundled image when there is no
     * thumbnail. shareWX passes whatever bitmap is stored at that moment.
     */
    public Bitmap mShareBm;//分享小程序打开视频时需要的缩略图
    /**
     * Copied from mProjectBean.getTestId() on each detail load and sent to SupportActivity by
     * btnBottom. It keeps its empty default while no project id has arrived.
     */
    public String testId = "";//要测的款的id
    /**
     * onDestroy and the supporter-list response remove any callbacks queued on this handler.
     */
    public final Handler handlerList = new Handler();

    @OnClick(R.id.iv_back)
    public void back() {
        // Routed through onBackPressed so the comment panel and player callback handling there
        // also applies to the back icon.
        onBackPressed();
    }


    /**
     * Needs both a signed-in user and a loaded detail, because the share uses mEvent's title.
     * doShare then reports the share to the server, and its result only produces a toast on a
     * non-200 code.
     */
    @OnClick(R.id.iv_share)
    public void shareWX() {
        //小程序分享
        if (goLogin())
            return;
        if (mEvent == null)
            return;
        WxShareUtils.shareVideoToWxMiniProgram(this, mShareMiniProgramUrl, mEvent.getTitle(), getString(R.string.share_ser_description), mShareBm);
        doShare();

    }


    /**
     * Opens a different project screen depending on the project status, always passing the same
     * testId and status pair. Nothing happens when there is no project or its testId is empty.
     */
    @OnClick(R.id.layout_project_content)
    public void layout_project_content() {
        if (mProjectBean == null)
            return;
//        0發起審覈，1正式發起，2編輯確認，3支持中，4支持失敗，5支持成功,6權益保護,7上架中
        if (!TextUtils.isEmpty(mProjectBean.getTestId())) {
            // Status 0 opens the review details, 2 the release confirmation, 3 the funding
            // details, and 4 to 7 share CrowdfundingDetail2Activity. Status 1 and any value not
            // listed fall through and open nothing.
            switch (mProjectBean.getStatus()) {
                case 0:
                    Bundle bundle000 = new Bundle();
                    bundle000.putString("testId", mProjectBean.getTestId());
                    bundle000.putString("status", String.valueOf(mProjectBean.getStatus()));
                    ProjectReviewDetailsActivity.openActivity(this, bundle000);
                    break;
                case 2://去发起页面
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", mProjectBean.getTestId());
                    bundle.putString("status", String.valueOf(mProjectBean.getStatus()));
                    ConfirmReleaseCrowdfundingActivity.openActivity(this, bundle);
                    break;
                case 3:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("testId", mProjectBean.getTestId());
                    bundle1.putString("status", String.valueOf(mProjectBean.getStatus()));
                    CrowdfundingDetailsActivity.openActivity(this, bundle1);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("testId", mProjectBean.getTestId());
                    bundle2.putString("status", String.valueOf(mProjectBean.getStatus()));
                    CrowdfundingDetail2Activity.openActivity(this, bundle2);
                    break;
            }
        }
    }

    /**
     * Uses the same status values that getVideoDetailData used to label this button. Status 3
     * opens SupportActivity, 6 opens the rights-protection detail when a caseId is present, 4, 5
     * and 7 do nothing, and every other status opens LaunchActivity.
     */
    @OnClick(R.id.tv_btn_bottom)
    public void btnBottom() {

        if (goLogin())
            return;
        if (mProjectBean == null)
            return;
        //0發起審覈，1正式發起，2編輯確認，3支持中，4支持失敗，5支持成功,6權益保護,7上架中
        //3:去支持    6权益保护
        if (3 == mProjectBean.getStatus()) {
            // testId here is the activity field copied from the project during the last detail
            // load, while the fee and supporter strings are read from the current mProjectBean.
            Bundle bundle = new Bundle();
            bundle.putString("testId", testId);
            bundle.putString("buildProjectTestingFee", mProjectBean.getBuildProjectTestingFee());
            bundle.putString("aggregateSupportTotalFee", mProjectBean.getAggregateSupportTotalFee());
            bundle.putString("supportPeople", mProjectBean.getSupportPeopleAndSharePeople());
            SupportActivity.openActivity(this, bundle);
        } else if (6 == mProjectBean.getStatus()) {
            if (mProjectBean != null && !TextUtils.isEmpty(mProjectBean.getCaseId())) {
                Bundle bundle = new Bundle();
                bundle.putString("caseId", mProjectBean.getCaseId());
                RightsProtectionDetailActivity.openActivity(this, bundle);
            }
        } else if (4 == mProjectBean.getStatus() || 5 == mProjectBean.getStatus() || 7 == mProjectBean.getStatus()) {
        } else {
            LaunchActivity.openActivity(this);
        }
    }


    /**
     * Reloads comments from page 1, so both the backing list and the adapter's data are cleared
     * and load-more is turned back on first. The comment panel itself becomes visible only when
     * the list response arrives.
     */
    @OnClick(R.id.iv_comment)
    public void comment() {
        //获取列表
        if (goLogin())
            return;
        mPageNum = 1;
        mAllDataList.clear();
        mCommentAdapter.getAllData().clear();
        smartRefreshLayout.setEnableLoadmore(true);
        getVideoCommentList();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before init, because init and
        // the listeners it registers use the bound views right away.
        super.onCreate(savedInstanceState);
        // instance and unbinder are inherited fields that this method sets and does not declare.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.black);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        setContentView(R.layout.activity_crowdfunding_video_detail);

        unbinder = ButterKnife.bind(this);

        init();
    }

    public void init() {
        // The starting intent must carry a Bundle with a "videoId" string. Every request on this
        // screen sends that id.
        videoId = getIntent().getExtras().getString("videoId");

        //点赞
        cb_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalVar.isLogin) {
                    cb_like.setChecked(!cb_like.isChecked());
                }
                if (goLogin())
                    return;
                if (mEvent == null)
                    return;
                // isPressed is true only for a real touch, so clicks issued from code are ignored
                // here and cannot send a like request.
                if (!cb_like.isPressed())
                    return;
                // Example: with likeCount "5", checking the box stores and shows 6, and unchecking
                // it gives 4. When the count is 0 it stays 0 instead of going negative. The next
                // detail load replaces the value with the server's count.
                if (!TextUtils.isEmpty(mEvent.getLikeCount())) {
                    Long likeCount = Long.parseLong(mEvent.getLikeCount());
                    if (cb_like.isChecked()) {
                        likeCount = likeCount + 1;
                        mEvent.setLikeCount(likeCount + "");
                    } else {
                        if (likeCount >= 1) {
                            likeCount = likeCount - 1;
                        }
                        mEvent.setLikeCount(likeCount + "");
                    }
                    tv_like_number.setText(formatNumber(likeCount));
                }

                doLike();
            }
        });
        // Works the same way as the like listener but uses the follow count and doAttention.
        cb_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalVar.isLogin) {
                    cb_attention.setChecked(!cb_attention.isChecked());
                }
                if (goLogin())
                    return;
                if (mEvent == null)
                    return;
                if (!cb_attention.isPressed())
                    return;
                if (!TextUtils.isEmpty(mEvent.getFollowCount())) {
                    Long followCount = Long.parseLong(mEvent.getFollowCount());
                    if (cb_attention.isChecked()) {
                        followCount = followCount + 1;
                        mEvent.setFollowCount(followCount + "");
                    } else {
                        if (followCount >= 1) {
                            followCount = followCount - 1;
                        }
                        mEvent.setFollowCount(followCount + "");
                    }
                    tv_attention_number.setText(formatNumber(followCount));
                }

                doAttention();
            }
        });

        // Builds extinfo as {"video":{"videoId":...}} and URL-encodes it as UTF-8 so the JSON can
        // be sent as one query value. If either step throws, mShareMiniProgramUrl stays null.
        try {
            JSONObject extInfoJson = new JSONObject();
            JSONObject videoJson = new JSONObject();
            videoJson.put("videoId", videoId);
            extInfoJson.put("video", videoJson);
            String extinfo = extInfoJson.toString();
            extinfo = URLEncoder.encode(extinfo, "UTF-8");
            String mShareMiniProgramUrl = " https://www.host.example/m1/pages/video/videoDetail?videoId=" + videoId + "&extinfo=" + extinfo;
            this.mShareMiniProgramUrl = "/pages/video/videoDetail?videoId=" + videoId + "&extinfo=" + extinfo;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //评论
        initLayoutCommentView();

        //监听软键盘
        showVoiceSearchEntrance();
        // Starts the supporter auto-scroll loop after the comment views and the keyboard listener
        // have been set up.
        autoList();
    }


    /**
     * Returns true when the user is signed out, after starting a one-key login with "videoDetail"
     * followed by {"videoId":...}. Callers return early on true, so each guarded action needs a
     * later tap once login is done.
     */
    public final boolean goLogin() {
        if (!GlobalVar.isLogin) {
            JSONObject extInfoJson = new JSONObject();
            try {
                extInfoJson.put("videoId", videoId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String extinfo = extInfoJson.toString();
            oneKeyLoginUtil.oneKeyLogin("videoDetail" + extinfo);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (standardGSYVideoPlayer != null)
            standardGSYVideoPlayer.onVideoResume();
        // Runs on every resume. The cover, like and follow states are set up again each time the
        // screen comes back, and any optimistic counts are replaced. The player source and the
        // auto-play start are set only when the video itself changes.
        getVideoDetailData();
    }

    /**
     * Numbers above 9999 are shown in units of ten thousand, with two decimals cut off rather than
     * rounded. Example: 123456 gives wan 12 and yu 3456 / 100 = 34, so "12.34万". 10000 gives
     * "1.00万", and 9999 stays "9999".
     */
    public static String formatNumber(long number) {
        if (number > 9999) {
            // 计算万
            long wan = number / 10000;
            // 计算万以下的千位和百位
            long yu = (number % 10000) / 100;
            // 格式化输出
            return String.format("%d.%02d万", wan, yu);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 获取视频详情
     */
    public void getVideoDetailData() {
        // Shows the shared loading dialog. Both the failure path and the response path dismiss it.
        Utils.showDialog(this);
        // paramsMap is shared by every request on this screen, so it is cleared first to keep keys
        // from an earlier call out of this body.
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        OkHttpManager.getInstance().post("https://www.host.example/api/live/pub/video/alltest/detail", paramsMap, new JsonHttpCallback<CrowdfundingVideoDetailBean>(CrowdfundingVideoDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CrowdfundingVideoDetailBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Only code 200 with non-null data updates the screen. Other codes show the server
                // message, and a 200 response with null data changes nothing.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // The response can arrive after the screen starts closing or after its
                        // views are unbound, so both cases stop here.
                        if (isFinishing())
                            return;
                        if (standardGSYVideoPlayer == null)
                            return;
                        try {
                            // The whole UI update runs on the main thread. Any exception inside it
                            // is caught and dropped, so a failing step leaves the remaining fields
                            // unchanged.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Example: on the first load oldVideoFile is null, so
                                        // newVideo is true and the player is set up and started.
                                        // On a later resume with the same file, newVideo is false,
                                        // so playback position and state are kept.
                                        String oldVideoFile = mEvent == null ? null : mEvent.getVideoFile();
                                        mEvent = result.getData();
                                        boolean newVideo = oldVideoFile == null || !TextUtils.equals(oldVideoFile, mEvent.getVideoFile());
                                        if (newVideo)
                                            standardGSYVideoPlayer.setUp(mEvent.getVideoFile(), true, null);


                                        //隐藏返回键
                                        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);


                                        //增加封面
                                        ImageView imageView = new ImageView(CrowdfundingVideoDetailActivity.this);
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        // A new cover ImageView is built and attached on every
                                        // load, even when the video file has not changed.
                                        Glide.with(CrowdfundingVideoDetailActivity.this).load(mEvent.getThumbnail()).into(imageView);
                                        standardGSYVideoPlayer.setThumbImageView(imageView);
                                        //wifi提醒
                                        standardGSYVideoPlayer.setNeedShowWifiTip(false);

                                        standardGSYVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                                            @Override
                                            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                                            }
                                        });
                                        tv_video_title.setText(mEvent.getTitle());
                                        cb_like.setChecked(mEvent.isLikeStatus());
                                        cb_attention.setChecked(mEvent.isFollowStatus());
                                        // An empty or "0" count leaves the label's existing text
                                        // as it is. Any other value must parse as a long, or the
                                        // catch below drops the rest of the update.
                                        if (!TextUtils.isEmpty(mEvent.getLikeCount()) && !"0".equals(mEvent.getLikeCount())) {
                                            long likeCount = Long.parseLong(mEvent.getLikeCount());

                                            tv_like_number.setText(formatNumber(likeCount));
                                        }
                                        if (!TextUtils.isEmpty(mEvent.getCommentCount()) && !"0".equals(mEvent.getCommentCount())) {
                                            long commentCount = Long.parseLong(mEvent.getCommentCount());
                                            tv_comment_number.setText(formatNumber(commentCount));
                                        }
                                        if (!TextUtils.isEmpty(mEvent.getFollowCount()) && !"0".equals(mEvent.getFollowCount())) {
                                            long followCount = Long.parseLong(mEvent.getFollowCount());
                                            tv_attention_number.setText(formatNumber(followCount));
                                        }

                                        // The project object decides the bottom button's text and
                                        // visibility and the project card. A null project leaves
                                        // the button as it was.
                                        mProjectBean = mEvent.getUserTestListVo();
                                        //编辑为发布按钮
                                        if (mProjectBean != null) {
                                            // Status 3 and 6 get their own two-line labels, 4, 5
                                            // and 7 hide the button, and every other status gets
                                            // the launch label. These groups match the branches in
                                            // btnBottom.
                                            if (3 == mProjectBean.getStatus()) {
                                                tv_btn_bottom.setText("立即\n支持");
                                            } else if (6 == mProjectBean.getStatus()) {
                                                tv_btn_bottom.setText("索赔\n登记");
                                            } else if (4 == mProjectBean.getStatus() || 5 == mProjectBean.getStatus() || 7 == mProjectBean.getStatus()) {
                                                tv_btn_bottom.setVisibility(View.GONE);
                                            } else {
                                                tv_btn_bottom.setText("公益\n发起");
                                            }
                                        }


                                        if (mProjectBean != null) {
                                            layout_content_left.setVisibility(View.VISIBLE);
                                            tv_state.setText(Constants.getStateStringContent(mProjectBean.getStatus()));
                                            // The status badge background is grouped as -4 and -2,
                                            // 3, 4, and 5 to 7. Any other status keeps the badge's
                                            // current background.
                                            switch (mProjectBean.getStatus()) {
                                                case -4:
                                                case -2:
                                                    tv_state.setBackground(getResources().getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2));
                                                    break;
                                                case 3:
                                                    tv_state.setBackground(getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821));
                                                    break;
                                                case 4:
                                                    tv_state.setBackground(getResources().getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff));
                                                    break;
                                                case 5:
                                                case 6:
                                                case 7:
                                                    tv_state.setBackground(getResources().getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa));
                                                    break;
                                            }

                                            tv_title.setText(mProjectBean.getProjectTitle());
                                            Glide.with(CrowdfundingVideoDetailActivity.this).load(mProjectBean.getUsernameAvatar()).placeholder(R.mipmap.user_default).circleCrop().into(iv_head);
                                            tv_head_tip.setText(String.format("%s 发起", mProjectBean.getNickname()));
                                            if (!ListUtils.isEmpty(mProjectBean.getProjectPictureAttachment())) {
                                                Glide.with(CrowdfundingVideoDetailActivity.this).load(mProjectBean.getProjectPictureAttachment().get(0)).placeholder(R.mipmap.iv_my_launch_default).transform(new GlideRoundTransform(5)).into(iv_search_project);
                                            }
                                        } else {
                                            layout_content_left.setVisibility(View.GONE);
                                        }

                                        // This check runs after the one above and has the final
                                        // say: the card stays visible only when the project has a
                                        // non-empty testId, which is also needed to load
                                        // supporters.
                                        if (mProjectBean != null && !TextUtils.isEmpty(mProjectBean.getTestId())) {
                                            layout_content_left.setVisibility(View.VISIBLE);
                                            getDetailSupportList(mProjectBean.getTestId());
                                            testId = mProjectBean.getTestId();
                                        } else {
                                            layout_content_left.setVisibility(View.GONE);
                                        }


                                        // The thumbnail is downloaded on a plain background
                                        // thread, so mShareBm is only filled once that download
                                        // ends. Errors are ignored and leave the old bitmap in
                                        // place.
                                        if (!TextUtils.isEmpty(mEvent.getThumbnail()))
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        mShareBm = Utils.getBitmapFromURL(mEvent.getThumbnail());
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }).start();
                                        else {
                                            mShareBm = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                                        }

                                        // Unlike the counter above, this title is also written for
                                        // "0", showing "评论 0".
                                        if (!TextUtils.isEmpty(mEvent.getCommentCount())) {
                                            long commentCount = Long.parseLong(mEvent.getCommentCount());
                                            tv_title_comment_number.setText(String.format("评论 %s", formatNumber(commentCount)));
                                        }
                                        //自动开始播放
                                        if (newVideo)
                                            standardGSYVideoPlayer.getStartButton().performClick();

                                        //设置播放器监听回调
                                        standardGSYVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {

                                            /**
                                             * 非全屏播放，播放完了
                                             * @param url
                                             * @param objects
                                             */
                                            @Override
                                            public void onAutoComplete(String url, Object... objects) {
                                                // 500 ms after playback ends the player is reset and
                                                // released, so it goes back to its start state and
                                                // can be played again.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (standardGSYVideoPlayer != null) {
                                                            standardGSYVideoPlayer.initFastForwardView();
                                                            // 释放播放器资源
                                                            standardGSYVideoPlayer.release();
                                                            standardGSYVideoPlayer.onVideoReset();//这句话用来将状态重置
                                                        }
                                                    }
                                                }, 500);

                                            }

                                            @Override
                                            public void onClickStartIcon(String url, Object... objects) {

                                            }

                                            @Override
                                            public void onClickStartError(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickStop(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickStopFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickResume(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickResumeFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickSeekbar(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onClickSeekbarFullscreen(String url, Object... objects) {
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
                                            public void onPrepared(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onQuitSmallWidget(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onEnterFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onQuitFullscreen(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onPlayError(String url, Object... objects) {
                                            }

                                            @Override
                                            public void onStartPrepared(String url, Object... objects) {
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
                                        });
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // A non-200 code shows the server's message as a toast, and the screen keeps
                    // what it last showed.
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Called from each detail load that has a testId. It shows and dismisses the loading dialog on
     * its own, separate from the detail request.
     */
    public void getDetailSupportList(String testId) {
        Utils.showDialog(CrowdfundingVideoDetailActivity.this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.host.example/api/alltest/pub/test/info/support/list", paramsMap, new JsonHttpCallback<SupportUserBean>(SupportUserBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(SupportUserBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing())
                            return;
                        if (support_recycler_view == null)
                            return;
                        try {
                            List<SupportUserBean.SupportUserDataBean> list = result.getData();
                            // An empty supporter list leaves the view and its adapter as they
                            // were.
                            if (!ListUtils.isEmpty(list)) {

                                //动态设置
                                ViewGroup.LayoutParams layoutParams = support_recycler_view.getLayoutParams();
                                // The list is fixed at 80 dp high, so the auto-scroll loop moves
                                // the items inside that window.
                                layoutParams.height = DensityUtil.dp2px(80);
                                support_recycler_view.setLayoutParams(layoutParams);

                                support_recycler_view.setLayoutManager(new LinearLayoutManager(CrowdfundingVideoDetailActivity.this, RecyclerView.VERTICAL, false));
                                // A new adapter and layout manager are attached on every load, so
                                // the supporter list starts again from the top after each resume.
                                mSupportUserAdapter = new SupportUserAdapter(CrowdfundingVideoDetailActivity.this);
                                mSupportUserAdapter.setData(list);
                                support_recycler_view.setAdapter(mSupportUserAdapter);
                                // With three or fewer supporters, any callbacks queued on
                                // handlerList are removed.
                                if (list.size() <= 3)
                                    handlerList.removeCallbacksAndMessages(null);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Waits 2 s, then scrolls the supporter list down 2 px and schedules itself again every 20 ms.
     * The loop ends at the first run where the view or adapter is missing or the adapter has no
     * data. If that happens at the first run, nothing starts it again.
     */
    public final void autoList() {
        // 创建一个Handler
        final Handler handler = new Handler();

        // 定义Runnable任务
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查mSupportUserAdapter是否已初始化
                if (support_recycler_view != null && mSupportUserAdapter != null && !ListUtils.isEmpty(mSupportUserAdapter.getData())) {
                    // 向下滚动2像素
                    support_recycler_view.scrollBy(0, 2);

                    // 延迟20毫秒后再次执行
                    handler.postDelayed(this, 20);
                }
            }
        }, 2000); // 首次延迟2秒
    }

    /**
     * Sends the like request. The screen was already updated by the checkbox listener, and a
     * success response changes nothing more.
     */
    public void doLike() {
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        OkHttpManager.getInstance().post("https://www.host.example/api/live/video/like", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    Object obj = result.getData();
                } else {
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }


    /**
     * Sends the follow request, which mirrors doLike. On a 200 response nothing is shown, and any
     * other code shows the server message.
     */
    public void doAttention() {
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        OkHttpManager.getInstance().post("https://www.host.example/api/live/video/follow", paramsMap, new JsonHttpCallback<CommentBean>(CommentBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommentBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing())
                            return;
                        Object obj = result.getData();
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取视频的评论列表
     */
    public void getVideoCommentList() {
        // Loads page mPageNum and appends it to mAllDataList. The empty-state view is hidden
        // before the request and shown again only if the combined list is still empty.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        // mPageNum is the 1-based page number and the page size is fixed at 10. getVideoComment and
        // the short-page check both depend on that 10.
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "10");
        layout_empty.setVisibility(View.GONE);
        OkHttpManager.getInstance().post("https://www.host.example/api/live/pub/video/comment/list", paramsMap, new JsonHttpCallback<CommentVideoBean>(CommentVideoBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                // Clears the scroll-to-top request, so a failed load after posting a new comment
                // does not scroll on a later successful load.
                isPostComments = false;
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommentVideoBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing())
                            return;
                        if (layout_comment == null)
                            return;
                        try {
                            // A successful response also opens the comment panel, which is how the
                            // comment icon makes the panel appear.
                            layout_comment.setVisibility(View.VISIBLE);

                            //总页数
                            mTotal = result.getTotal();

                            //最初列表
                            List<CommentVideoBean.CommentVideoDataBean> list = result.getData();
                            // Pages are appended. Callers reset mPageNum and clear mAllDataList
                            // before asking for page 1 again, otherwise items would repeat.
                            mAllDataList.addAll(list);
                            mCommentAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishLoadmore();
                            // The empty view depends on all loaded items, not only this page, so
                            // an empty later page does not show it.
                            if (ListUtils.isEmpty(mAllDataList)) {
                                layout_empty.setVisibility(View.VISIBLE);
                            }
                            // A page with fewer than 10 items is treated as the last one and
                            // load-more is turned off. Example: 23 comments load as pages of 10,
                            // 10 and 3, and the third page ends paging.
                            if (ListUtils.isEmpty(list) || !ListUtils.isEmpty(list) && list.size() < 10) {
                                smartRefreshLayout.finishLoadmore();
                                smartRefreshLayout.finishLoadmore();
                                smartRefreshLayout.setEnableLoadmore(false);
                            }
                            // Set only when a top-level comment was just posted. It scrolls the
                            // panel to the top, where the reloaded page 1 begins.
                            if (isPostComments) {
                                isPostComments = false;
                                comment_nestedScrollView.fullScroll(View.FOCUS_UP);
                            }

                        } catch (Exception e) {
                        }
                    }
                } else {
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    //获取视频的评论
    public int lastClickPos = -1;

    /**
     * Reloads only the page holding the comment at lastClickPos and puts that single comment back
     * in place. Nothing is sent while lastClickPos is -1.
     */
    public void getVideoComment() {
        Utils.showDialog(this);
        if (lastClickPos == -1)
            return;
        // Page size is 10. Example: lastClickPos 23 gives pageNum 23 / 10 + 1 = 3, and index 23 %
        // 10 = 3 within that page.
        int pageNum = lastClickPos / 10 + 1;
        paramsMap.clear();
        paramsMap.put("videoId", videoId);

        paramsMap.put("pageNum", String.valueOf(pageNum));
        paramsMap.put("pageSize", "10");
        layout_empty.setVisibility(View.GONE);
        OkHttpManager.getInstance().post("https://www.host.example/api/live/pub/video/comment/list", paramsMap, new JsonHttpCallback<CommentVideoBean>(CommentVideoBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                lastClickPos = -1;
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommentVideoBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (isFinishing())
                            return;
                        if (smartRefreshLayout == null)
                            return;
                        try {
                            List<CommentVideoBean.CommentVideoDataBean> tempList = result.getData();
                            // The item is only replaced if the returned page still holds that
                            // index. Otherwise the list keeps its old item.
                            if (!ListUtils.isEmpty(tempList) && lastClickPos % 10 < tempList.size()) {
                                //评论的新列表
                                CommentVideoBean.CommentVideoDataBean updatedComment = tempList.get(lastClickPos % 10);
                                // Replaces the item in place, so the replies shown under that
                                // comment update without reloading earlier pages.
                                mAllDataList.set(lastClickPos, updatedComment);
                                mCommentAdapter.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadmore();
                            // Resets lastClickPos on every result, so the next comment without a
                            // target is treated as top-level.
                            lastClickPos = -1;
                        } catch (Exception e) {
                        }
                    } else {
                        lastClickPos = -1;
                    }
                } else {
                    lastClickPos = -1;
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * True only while a top-level comment is being posted and its page-1 reload has not finished.
     * Reply taps set it back to false.
     */
    public boolean isPostComments = false;

    //避免Handler造成的内存泄漏问题
    public static class SafeHandler extends Handler {
        /**
         * Holds the activity only through a weak reference. handleMessage is empty, so this
         * handler only runs posted Runnables.
         */
        private final WeakReference<CrowdfundingVideoDetailActivity> mActivity;

        public SafeHandler(CrowdfundingVideoDetailActivity activity) {
            mActivity = new WeakReference<CrowdfundingVideoDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Sets up the comment panel: load-more paging with pull-to-refresh off, the list adapter with
     * its reply and like callbacks, and the input bar, whose visibility is switched between
     * layout_input_comment and layout_bottom.
     */
    public final void initLayoutCommentView() {
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_comment = findViewById(R.id.tv_comment);

        TextView tv_release = findViewById(R.id.tv_release);

        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableRefresh(false);

        // Refresh is disabled just above, so this empty listener is never triggered by a pull.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // mTotal holds total pages. For example, with mPageNum 2 and mTotal 3, page 3 is
                // requested and mPageNum becomes 3, so the next check disables load-more.
                if (mPageNum < mTotal) {
                    mPageNum++;
                    getVideoCommentList();
                }
                // This check also runs when no page was requested, so load-more is turned off
                // whenever the current page is the last one.
                if (mPageNum >= mTotal) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.setEnableLoadmore(false);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel but keeps the loaded comments and page number, so a new tap on
                // the comment icon reloads from page 1.
                layout_comment.setVisibility(View.GONE);
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is built with mAllDataList, so every list change below is followed by
        // notifyDataSetChanged.
        mCommentAdapter = new CommentVideoAdapter(this, mAllDataList);
        recycler_view.setAdapter(mCommentAdapter);

        mCommentAdapter.setOnItemClickListener(new CommentVideoAdapter.onRecycleViewItemClick() {

            @Override
            public void onItemClick(View view, int position) {
            }


            /**
             * 回复评论
             * @param view
             * @param position
             */
            @Override
            public void onCommentClick(View view, int position) {
                // Replies to the tapped comment. Its id becomes the parent id and its position is
                // kept so only that item is refreshed after posting.
                CommentVideoBean.CommentVideoDataBean dataBean = mAllDataList.get(position);
                mCommentId = dataBean.getVideoCommentId();
                lastClickPos = position;
                isPostComments = false;

                layout_input_comment.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.GONE);
                et_comment.performClick();
                et_comment.requestFocus();
            }

            @Override
            public void onLikeClick(View view, int position) {
                // The like is sent with no local change. The comment's shown state updates only
                // when its page is loaded again.
                CommentVideoBean.CommentVideoDataBean dataBean = mAllDataList.get(position);
                mCommentLikeId = dataBean.getVideoCommentId();
                doCommentLike();
            }

            @Override
            public void onCommentChildClick(View view, int position, String videoCommentId) {
                // Replies to a nested reply. The parent id is that reply's own id, while position
                // still points to the top-level item that holds it and is the one refreshed
                // afterwards.
                lastClickPos = position;
                mCommentId = videoCommentId;

                isPostComments = false;
                layout_input_comment.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.GONE);
                et_comment.performClick();
                et_comment.requestFocus();
            }
        });

        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any reply target, so the next post is a top-level comment followed by a
                // full reload from page 1 and a scroll to the top.
                mCommentId = "";
                lastClickPos = -1;
                isPostComments = true;

                layout_bottom.setVisibility(View.GONE);
                layout_input_comment.setVisibility(View.VISIBLE);
                et_comment.performClick();
                et_comment.requestFocus();
            }
        });
        // Focus switches between the input bar and the bottom bar. Losing focus hides the input
        // bar again.
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layout_input_comment.setVisibility(View.VISIBLE);
                    layout_bottom.setVisibility(View.GONE);

                    // The keyboard request is delayed 200 ms so the input bar has been laid out as
                    // visible when it is shown.
                    et_comment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(et_comment, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 200);
                } else {
                    layout_input_comment.setVisibility(View.GONE);
                    layout_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is only used to reject blank input. The text as typed, with any
                // spaces, is what gets posted.
                String comment = et_comment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, "请输入评论内容");
                    return;
                }

                doComment(et_comment.getText().toString());
            }
        });
    }

    /**
     * 视频评论点赞
     */
    public void doCommentLike() {
        // Uses the id stored by onLikeClick. The only visible result is a toast on a non-200 code.
        paramsMap.clear();
        paramsMap.put("videoCommentId", mCommentLikeId);
        OkHttpManager.getInstance().post("https://www.host.example/api/live/video/comment/like", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                mCommentLikeId = "";
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                mCommentLikeId = "";
                if (result.getCode() == 200) {
                    Object obj = result.getData();
                } else {
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 发表视频评论
     */
    public void doComment(String s) {
        // Posts s as a comment on this video, or as a reply when mCommentId holds a parent id. On
        // success it reloads either the whole list or one page, and then the detail so the counts
        // update.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("comment", s);
        paramsMap.put("commentParentId", mCommentId);
        paramsMap.put("videoId", videoId);
        OkHttpManager.getInstance().post("https://www.host.example/api/live/video/comment/save", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                mCommentId = "";
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                // The reply target is cleared as soon as any response arrives, so a retry after an
                // error is posted as a top-level comment.
                mCommentId = "";
                if (result.getCode() == 200) {
                    if (isFinishing())
                        return;
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reload waits 500 ms after the save succeeds before it runs.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        et_comment.setText("");
                                        // lastClickPos -1 means a top-level comment, so paging
                                        // restarts from page 1. Otherwise only the page holding
                                        // the replied-to comment is reloaded.
                                        if (lastClickPos == -1) {
                                            mPageNum = 1;
                                            mAllDataList.clear();
                                            mCommentAdapter.getAllData().clear();
                                            smartRefreshLayout.setEnableLoadmore(true);
                                            getVideoCommentList();
                                            getVideoDetailData();
                                        } else {
                                            getVideoComment();
                                            getVideoDetailData();
                                        }
                                    }
                                }, 500);
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    Utils.dismissDialog();
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 分享数量累加
     */
    public void doShare() {
        // Reports one share for this video. The server's count is only read again on the next
        // detail load.
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        OkHttpManager.getInstance().post("https://www.host.example/api/live/pub/video/share", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                String error = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    Object obj = result.getData();
                } else {
                    ToastUtils.showShort(CrowdfundingVideoDetailActivity.this, result.getMsg());
                }
            }
        });
    }


    /**
     * The window's decor view, measured by the keyboard listener below.
     */
    public View rootView;

    /**
     * 监听软键盘显示隐藏，控制评论输入框是否显示
     */
    public final void showVoiceSearchEntrance() {
        //如果有些设备出现键盘状态bug，可以把这个值设的大一些
        final int screenHeight = ScreenUtils.getScreenHeight(this);//屏幕高度
        // A visible window shorter than the screen by more than 200 dp is taken to mean the soft
        // keyboard is open.
        final int defaultSoftKeyBoardHeight = ScreenUtils.dp2px(this, 200);//软键盘高度

        rootView = getWindow().getDecorView();
        // Runs on every global layout pass, so the input bar follows the keyboard state even when
        // the keyboard is opened or closed by the system.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int rectHeight = rect.height();//窗口高度
                // Example: with a 2340 px screen and a 1400 px visible frame, the gap is 940 px.
                // At density 3 the limit is 600 px, so the keyboard counts as open.
                if (screenHeight - rectHeight > defaultSoftKeyBoardHeight) {
                    if (layout_input_comment.getVisibility() == View.GONE) {
                        layout_input_comment.setVisibility(View.VISIBLE);
                    }

                    layout_bottom.setVisibility(View.GONE);
                    // Focus is requested again 300 ms later through handlerComment, whose pending
                    // callbacks onDestroy removes.
                    handlerComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_comment.performClick();
                            et_comment.requestFocus();
                        }
                    }, 300);
                } else {
                    // The input bar is only closed if it is showing. Clearing focus also triggers
                    // the focus listener, which makes the same visibility change.
                    if (layout_input_comment.getVisibility() == View.VISIBLE) {
                        et_comment.clearFocus();
                        layout_input_comment.setVisibility(View.GONE);
                        layout_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        if (standardGSYVideoPlayer != null) {
            // Pauses playback while the screen is in the background. onResume resumes it and also
            // reloads the detail.
            standardGSYVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onBackPressed() {
        // The player callbacks are removed on every back press, including one that only closes the
        // comment panel.
        if (standardGSYVideoPlayer != null)
            standardGSYVideoPlayer.setVideoAllCallBack(null);
        // An open comment panel takes the back press, so leaving the screen needs a second press.
        if (layout_comment.getVisibility() == View.VISIBLE) {
            layout_comment.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        // Removes queued callbacks from both handlers before the views are unbound, then releases
        // all players and any dialog still showing.
        super.onDestroy();
        if (handlerList != null)
            handlerList.removeCallbacksAndMessages(null);
        if (handlerComment != null)
            handlerComment.removeCallbacksAndMessages(null);
        GSYVideoManager.releaseAllVideos();
        Utils.dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Starts page-time tracking under a fixed page name. onStop ends it under the same name,
        // so the two names must stay equal.
        StatService.onPageStart(this, "视频详情");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "视频详情");
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CrowdfundingVideoDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bundle must contain "videoId", because init reads it with no fallback.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CrowdfundingVideoDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
