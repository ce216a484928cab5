/*
 * Drives a full-screen, vertically paged video feed: it loads every page of the video list,
 * scrolls to the video named in the launch extras, and fetches detail and supporter data for
 * whichever page becomes current. Like, follow, share and bottom-button taps on a page are routed
 * here through the adapter's click interface, which updates counts locally and reports the action
 * to the server. Each page can open a comment panel whose paging, reply target and keyboard-driven
 * input bar are tracked in fields shared by the comment callbacks. Every request first clears the
 * inherited parameter map and then refills it.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.selrazo.app.CommentVideoAdapter;
import com.selrazo.app.R;
import com.selrazo.app.adapter.VideoPlayListAdapter;
import com.selrazo.app.adapter.VideoPlayListAdapter.NormalViewHolder;
import com.selrazo.app.bean.CommentBean;
import com.selrazo.app.bean.CommentVideoBean;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.bean.CrowdfundingVideoBean;
import com.selrazo.app.bean.CrowdfundingVideoDetailBean;
import com.selrazo.app.bean.SupportUserBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.utils.WxShareUtils;
import com.selrazo.app.view.MyLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current video is tracked two ways: the holder of the selected page drives playback in the
 * lifecycle callbacks, and the videoId field is the key for every request.
 */
public class VideoPlayListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * One-based page number for the video list request; getAllVideoDataList increments it after
     * each full page of 10.
     */
    public int mPageNum = 1;
    /**
     * Sent unchanged as the list request's type filter.
     */
    public String mType = "";

    public VideoPlayListAdapter mAdapter;
    /**
     * Id of the video to scroll to once the whole list is loaded, read from the launch extras.
     */
    public String mVideoId;
    public ArrayList<CrowdfundingVideoBean.CrowdfundingVideoDataBean> mVideoList = new ArrayList<>();
    public MyLayoutManager myLayoutManager;

    /**
     * Makes onFirstPageSelected load detail data only once, for the page shown on entry.
     */
    public boolean isFirstCome = true;//是否第一次进来
    public VideoPlayListAdapter.NormalViewHolder mViewHolder;
    /**
     * Id of the video the user last selected or interacted with; the detail, comment, like, follow
     * and share requests all read it.
     */
    public String videoId;
    public View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    /**
     * One-based page of the comment list currently loaded; reset to 1 whenever the panel opens or
     * a new top-level comment is posted.
     */
    public int mCount = 1;
    /**
     * Limit reported by the comment list response; load-more only advances mCount while it is
     * below this value.
     */
    public int mTotal;
    public CommentVideoAdapter mCommentAdapter;
    /**
     * Backing list handed to the comment adapter's constructor, so appending here and notifying
     * the adapter is how new comment pages appear.
     */
    public List<CommentVideoBean.CommentVideoDataBean> mAllDataList = new ArrayList<>();
    /**
     * Parent comment id sent with a new comment; the empty string marks a top-level post,
     * otherwise it holds the comment being replied to.
     */
    public String mCommentId = "";
    /**
     * Index in mAllDataList of the comment being replied to, or -1 for a top-level post; doComment
     * uses it to choose between a full reload and a single-page refresh.
     */
    public int lastClickPos = -1;
    /**
     * Set when a top-level comment is being written, so the next comment list load scrolls the
     * panel back to the top.
     */
    public boolean isPostComments = false;
    /**
     * Id of the comment whose like is being sent; cleared when that request finishes either way.
     */
    public String mCommentLikeId = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_video_play_list);
        unbinder = ButterKnife.bind(this);
        init();
    }


    /**
     * Wires the pager, its page callbacks and the per-page click handlers before starting the list
     * load, so the callbacks are in place when the first page is shown.
     */
    public void init() {
        // The starting video is chosen by the "videoId" extra. Without extras the list starts at
        // its first video.
        Bundle bundle = this.getIntent().getExtras() != null ? this.getIntent().getExtras() : new Bundle();
        bundle.getInt("videoPosition", 0);
        mVideoId = bundle.getString("videoId", "");
        // Cached phone-binding flag; the comment entry points open the binding screen instead of
        // the input bar while it is false.
        GlobalVar.phoneBind = TencentMmkvUtil.newInstance().getBoolean("is_phoneBind");

        // The custom layout manager both pages one video at a time and reports page changes; its
        // scrolling is switched off while a comment panel is open.
        myLayoutManager = new MyLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(myLayoutManager);
        mAdapter = new VideoPlayListAdapter(this, mVideoList);
        recyclerView.setAdapter(mAdapter);

        // Page callbacks look up the item's holder in the adapter's holder map by position and
        // keep it in mViewHolder for pause and resume.
        myLayoutManager.setOnViewPagerListener(new MyLayoutManager.OnViewPagerListener() {
            @Override
            public void onFirstPageSelected(int position, boolean bottom) {
                // The first page is reported separately on entry; this guard makes that report
                // fetch detail once, and later changes go through onPageSelected.
                if (isFirstCome){
                    mViewHolder = (VideoPlayListAdapter.NormalViewHolder) mAdapter.getVHMap().get(position);
                    isFirstCome = false;
                    //获取test id获取用户众测list
                    videoId = mVideoList.get(position).getVideoId();
                    getVideoDetailData(videoId, position);
                }
            }


            @Override
            public void onPageSelected(int position, boolean bottom) {
                // On every page change the new page's holder becomes current and its detail is
                // reloaded, so data shown for an item always comes from the latest selection.
                mViewHolder = (VideoPlayListAdapter.NormalViewHolder) mAdapter.getVHMap().get(position);
                // Clears the adapter's pending handler work tied to the previous page before new
                // detail arrives.
                mAdapter.clearHandler();

                //获取test id获取用户众测list
                videoId = mVideoList.get(position).getVideoId();
                getVideoDetailData(videoId, position);

                // The layout manager flags the last item; the toast tells the user there are no
                // more videos.
                if (bottom) {
                    ToastUtil.toastShortMessage("没有更多了");
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }
        });

        // Each handler below first sets videoId from the tapped position, because the requests
        // they trigger read that field rather than taking an argument.
        mAdapter.setOnItemClickListener(new VideoPlayListAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onBackClick(View v, int position) {
                finish();
            }

            @Override
            public void onShareClick(View view, int position, String shareUrl, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean data, Bitmap bitmap) {
                //获取test id获取用户众测list
                videoId = mVideoList.get(position).getVideoId();

                //分享
                if (goLogin()) return;
                // Detail data may still be loading for this page; without it there is no title to
                // share, so the tap is ignored.
                if (data == null) return;
                //视频详情分享

                WxShareUtils.shareVideoToWxMiniProgram(VideoPlayListActivity.this, shareUrl, data.getTitle(), getString(R.string.share_ser_description), bitmap);
                // Reports the share to the server after the share helper has been invoked.
                doShare();
            }

            @Override
            public void onBottomBtnClick(View view, int position, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean data) {
                //获取test id获取用户众测list
                videoId = mVideoList.get(position).getVideoId();

                //底部按钮跳转
                if (goLogin()) return;
                if (data == null) return;
                CrowdfundingVideoDetailBean.CrowdfundingProjectDataBean userTestListVo = data.getUserTestListVo();
                if (userTestListVo == null) return;
                // Status codes pick the target: 3 opens the support screen with the fee and
                // supporter figures, 6 opens the rights-protection detail when a case id exists,
                // 4, 5 and 7 do nothing, and any other status opens the launch screen.
                if (3 == userTestListVo.getStatus()) {
                    //筹测众测
                    Bundle bundle = new Bundle();
                    bundle.putString("testId", userTestListVo.getTestId());
                    bundle.putString("buildProjectTestingFee", userTestListVo.getBuildProjectTestingFee());
                    bundle.putString("aggregateSupportTotalFee", userTestListVo.getAggregateSupportTotalFee());
                    bundle.putString("supportPeople", userTestListVo.getSupportPeopleAndSharePeople());
                    SupportActivity.openActivity(VideoPlayListActivity.this, bundle);
                } else if (6 == userTestListVo.getStatus()) {
                    //维权中，有维权id则跳转到维权详情页
                    if (userTestListVo != null && !TextUtils.isEmpty(userTestListVo.getCaseId())) {
                        Bundle bun = new Bundle();
                        bun.putString("caseId", userTestListVo.getCaseId());
                        RightsProtectionDetailActivity.openActivity(VideoPlayListActivity.this, bun);
                    }
                } else if (4 == userTestListVo.getStatus()
                        || 5 == userTestListVo.getStatus()
                        || 7 == userTestListVo.getStatus()) {
                    //这些状态不跳转
                } else {
                    LaunchActivity.openActivity(VideoPlayListActivity.this);
                }
            }

            @Override
            public void onLikeClick(View view, int position, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean data) {
                //获取test id获取用户众测list
                videoId = mVideoList.get(position).getVideoId();

                // The holder is taken from the adapter map by position so the checkbox and counter
                // changed here belong to the tapped page.
                NormalViewHolder viewHolder = (NormalViewHolder) mAdapter.getVHMap().get(position);

                // A guest's tap has already toggled the checkbox, so it is flipped back before
                // goLogin starts the login flow and ends the handler.
                if (!GlobalVar.isLogin) viewHolder.cb_like.setChecked(!viewHolder.cb_like.isChecked());
                //登陆判断
                if (goLogin()) return;

                //数据判断
                if (data != null) {
                    //点击状态判断
                    if (!viewHolder.cb_like.isPressed()) return;

                    //点赞数处理
                    String likeNum = data.getLikeCount();
                    // The count is adjusted locally before the request returns: with "10" a check
                    // gives 11, an uncheck gives 9, and an uncheck at 0 stays 0. The new value is
                    // written back into the detail data so later views of the page agree.
                    if (!TextUtils.isEmpty(likeNum)) {
                        //设置需要展示点赞数
                        long parseLong = Long.parseLong(likeNum);
                        if (viewHolder.cb_like.isChecked()) {
                            parseLong++;
                            data.setLikeCount(parseLong+"");
                        } else {
                            if (parseLong >= 1) parseLong--;
                            data.setLikeCount(parseLong+"");
                        }

                        // 点赞最大要显示的最大位置为4位数-》万为单位显示
                        String number = formatNumber(parseLong);
                        viewHolder.tv_like_number.setText(number);

                    }

                    //执行点赞或者取消点赞
                    doLike();
                }

            }

            @Override
            public void onAttentionClick(View view, int position, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean data) {
                //获取test id获取用户众测list
                videoId = mVideoList.get(position).getVideoId();

                VideoPlayListAdapter.NormalViewHolder viewHolder = (VideoPlayListAdapter.NormalViewHolder) mAdapter.getVHMap().get(position);

                // Same guest handling as the like button: undo the toggle, then send the user to
                // log in.
                if (!GlobalVar.isLogin) viewHolder.cb_attention.setChecked(!viewHolder.cb_attention.isChecked());
                //登陆判断
                if (goLogin()) return;

                //数据判断
                if (data != null) {
                    //点击状态判断
                    if (!viewHolder.cb_attention.isPressed()) return;

                    //关注数处理
                    String followCount = data.getFollowCount();
                    // Follow counts use the same rule as likes: plus one when checked, minus one
                    // when unchecked, never below zero, and shown through formatNumber.
                    if (!TextUtils.isEmpty(followCount)) {
                        //设置需要展示关注数
                        long parseLong = Long.parseLong(followCount);
                        if (viewHolder.cb_attention.isChecked()) {
                            parseLong++;
                            data.setFollowCount(parseLong+"");
                        } else {
                            if (parseLong >= 1) parseLong--;
                            data.setFollowCount(parseLong+"");
                        }

                        // 最大要显示的最大位置为4位数-》万为单位显示
                        String number = formatNumber(parseLong);
                        viewHolder.tv_attention_number.setText(number);

                    }

                    //执行关注或者取消关注
                    doAttention();
                }
            }

            @Override
            public void onGetCommentList(View v, int position, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean data, int collectCount) {//互动处理

                //获取test id获取用户众测list
                videoId = mVideoList.get(position).getVideoId();

                // The holder may be missing from the adapter map, in which case nothing is opened.
                NormalViewHolder viewHolder = (NormalViewHolder) mAdapter.getVHMap().get(position);

                //登陆判断
                if (goLogin()) return;
                if (viewHolder == null) return;

                //展示评论区的所有UI图层
                initLayoutCommentView(viewHolder, position);

                //监听软键盘弹起和收起
                showVoiceSearchEntrance(viewHolder);

                //初始化参数
                mCount = 1;
                // initLayoutCommentView has just created a new comment adapter, so clearing here
                // empties both the shared list and that adapter's data before page 1 is requested.
                mAllDataList.clear();
                mCommentAdapter.getAllData().clear();
                viewHolder.smartRefreshLayout.setEnableLoadmore(true);
                //获取评论列表
                getVideoCommentList(viewHolder);
            }
        });
        getAllVideoDataList();
    }

    /*
     * 互动处理
     */
    public final void initLayoutCommentView(NormalViewHolder viewHolder, int position) {
        // Views are looked up inside this item, so each page's comment panel is wired to its own
        // input, close and publish controls.
        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.findViewById(R.id.recycler_view);
        ImageView iv_close = (ImageView) viewHolder.itemView.findViewById(R.id.iv_close);
        TextView tv_comment = (TextView) viewHolder.itemView.findViewById(R.id.tv_comment);
        TextView tv_release = (TextView) viewHolder.itemView.findViewById(R.id.tv_release);
        EditText et_comment = (EditText) viewHolder.itemView.findViewById(R.id.et_comment);

        // The comment panel only supports pulling up to load more; pull-to-refresh is disabled and
        // its listener does nothing.
        viewHolder.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        viewHolder.smartRefreshLayout.setEnableLoadmore(true);
        viewHolder.smartRefreshLayout.setEnableRefresh(false);
        viewHolder.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        viewHolder.smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances to the next page only while pages remain; once mCount reaches mTotal
                // the footer is finished and load-more turned off so further pulls stop.
                if (mCount < mTotal) {
                    mCount++;
                    getVideoCommentList(viewHolder);
                }
                if (mCount >= mTotal) {
                    viewHolder.smartRefreshLayout.finishLoadmore();
                    viewHolder.smartRefreshLayout.setEnableLoadmore(false);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel gives paging back to the video list, which getVideoCommentList
                // switched off when the panel opened.
                viewHolder.layout_comment.setVisibility(View.GONE);
                myLayoutManager.setScrollEnabled(true);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayListActivity.this, LinearLayoutManager.VERTICAL, false));
        // Replaced each time a panel opens, so mCommentAdapter always refers to the panel opened
        // last.
        mCommentAdapter = new CommentVideoAdapter(VideoPlayListActivity.this, mAllDataList);
        recyclerView.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnItemClickListener(new CommentVideoAdapter.onRecycleViewItemClick() {
            @Override
            public void onLikeClick(View v, int position) {
                CommentVideoBean.CommentVideoDataBean commentVideoDataBean = mAllDataList.get(position);
                // The like id is taken from the shared list by the tapped position and read by
                // doCommentLike.
                mCommentLikeId = commentVideoDataBean.getVideoCommentId();
                doCommentLike();
            }

            @Override
            public void onItemClick(View v, int position) {

            }


            @Override
            public void onCommentClick(View v, int position) {   //点击评论--显示键盘
                // Replying needs a bound phone; without it the binding screen opens and no reply
                // state changes.
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(VideoPlayListActivity.this);
                } else {
                    CommentVideoBean.CommentVideoDataBean commentVideoDataBean = mAllDataList.get(position);
                    mCommentId = commentVideoDataBean.getVideoCommentId();
                    // Remembers where the replied comment sits so getVideoComment can refresh just
                    // that entry after posting.
                    lastClickPos = position;
                    isPostComments = false;

                    viewHolder.layout_input_comment.setVisibility(View.VISIBLE);
                    viewHolder.layout_bottom.setVisibility(View.GONE);
                    viewHolder.et_comment.performClick();
                    viewHolder.et_comment.requestFocus();
                }
            }

            @Override
            public void onCommentChildClick(View v, int position, String id) {
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(VideoPlayListActivity.this);
                } else {
                    lastClickPos = position;
                    mCommentId = id;
                    isPostComments = false;
                    // A reply to a child comment uses the id passed by the adapter instead of the
                    // top-level comment's id, but keeps the row position for the refresh.
                    viewHolder.layout_input_comment.setVisibility(View.VISIBLE);
                    viewHolder.layout_bottom.setVisibility(View.GONE);


                    viewHolder.et_comment.performClick();
                    viewHolder.et_comment.requestFocus();
                }


            }
        });


        // The bottom comment bar starts a top-level post: empty parent id, position -1, and a
        // scroll to top once the list reloads.
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalVar.phoneBind) {
                    WeChatBindActivity.openActivity(VideoPlayListActivity.this);
                } else {
                    //点击评论--显示键盘
                    mCommentId = "";
                    lastClickPos = -1;
                    isPostComments = true;

                    viewHolder.layout_bottom.setVisibility(View.GONE);
                    viewHolder.layout_input_comment.setVisibility(View.VISIBLE);

                    viewHolder.et_comment.performClick();
                    viewHolder.et_comment.requestFocus();
                }
            }
        });

        //监听焦点
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the input bar replaces the bottom bar; the keyboard request is delayed
                // 200 ms, giving the input bar time to become visible. Losing focus swaps the bars
                // back.
                if (hasFocus) {
                    viewHolder.layout_input_comment.setVisibility(View.VISIBLE);
                    viewHolder.layout_bottom.setVisibility(View.GONE);

                    viewHolder.et_comment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(viewHolder.et_comment, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 200);
                } else {
                    viewHolder.layout_input_comment.setVisibility(View.GONE);
                    viewHolder.layout_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //点击发布
                // Only whitespace counts as empty, but the text sent to doComment is the original,
                // untrimmed text.
                if (TextUtils.isEmpty(viewHolder.et_comment.getText().toString().trim())) {
                    ToastUtils.showShort(VideoPlayListActivity.this, "请输入评论内容");
                } else {
                    doComment(viewHolder, viewHolder.et_comment.getText().toString(), position);
                }
            }
        });
    }


    /**
     * 根据软键盘的弹起和收起切换评论输入栏
     */
    public final void showVoiceSearchEntrance(NormalViewHolder viewHolder) {
        // Keyboard state is inferred from layout: if the screen is taller than the window's
        // visible frame by more than 200 dp, the keyboard is taken as shown. For example, with a
        // 2340 px screen, a 1400 px visible frame and 200 dp at 600 px, the gap of 940 px counts
        // as shown.
        int screenHeight = ScreenUtils.getScreenHeight(VideoPlayListActivity.this);//获取屏幕高度
        int keyHeight = ScreenUtils.dp2px(VideoPlayListActivity.this, 200f);//判断软键盘弹起的高度
        rootView = getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =  new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                rootView.getWindowVisibleDisplayFrame(rect);

                //屏幕高度与可视区域高度之差大于判断高度，说明软键盘弹起
                if (screenHeight - rect.height() > keyHeight) {

                    // While the keyboard is up, the input bar is forced visible and focus is
                    // requested again after 300 ms; earlier pending requests are cleared first so
                    // only the latest runs.
                    if (viewHolder.layout_input_comment.getVisibility() == View.GONE) {
                        viewHolder.layout_input_comment.setVisibility(View.VISIBLE);
                    }
                    viewHolder.layout_bottom.setVisibility(View.GONE);
                    if (handlerComment != null) {
                        handlerComment.removeCallbacksAndMessages(null);
                    }
                    handlerComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.et_comment.performClick();
                            viewHolder.et_comment.requestFocus();
                        }
                    }, 300);
                } else {//软键盘收起
                    // When the keyboard closes while the input bar is visible, focus is dropped
                    // and the bottom bar comes back.
                    if (viewHolder.layout_input_comment.getVisibility() == View.VISIBLE) {
                        viewHolder.et_comment.clearFocus();
                        viewHolder.layout_input_comment.setVisibility(View.GONE);
                        viewHolder.layout_bottom.setVisibility(View.VISIBLE);
                    }
                }

            }
        };
        // At most one layout listener is kept: the listener from a previously opened panel is
        // removed, and its pending focus runnables cleared, before the new one is added.
        if (mGlobalLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            handlerComment.removeCallbacksAndMessages(null);
        }
        mGlobalLayoutListener = onGlobalLayoutListener;
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(onGlobalLayoutListener);

    }

    public Handler handlerComment = new SafeHandler(this);

    /**
     * handleMessage ignores all messages; in this class the handler is only used to post delayed
     * runnables.
     */
    public static class SafeHandler extends Handler {
        public SafeHandler(VideoPlayListActivity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * @Method: getVideoCommentList
     * @Description: 获取视频评论排序列表
     */
    public void getVideoCommentList(NormalViewHolder viewHolder) {
        // Loads page mCount of 10 comments for videoId and appends it to the shared list; the
        // panel is shown only after a successful response.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        paramsMap.put("pageNum", String.valueOf(mCount));
        paramsMap.put("pageSize", "10");
        viewHolder.layout_empty.setVisibility(View.GONE);

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/pub/video/comment/list", paramsMap, new JsonHttpCallback<CommentVideoBean>(CommentVideoBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                // A failed load drops the pending scroll-to-top so the next successful load does
                // not scroll.
                isPostComments = false;
            }

            @Override
            public void onHttpResponse(CommentVideoBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                // Codes other than 200 show the server message; a 200 without data changes
                // nothing.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (VideoPlayListActivity.this.isFinishing()) return;
                        if (viewHolder.layout_comment == null) return;
                        try {
                            VideoPlayListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.layout_comment.setVisibility(View.VISIBLE);
                                    // While the panel is open the video pager cannot scroll, so
                                    // swipes stay inside the comment list.
                                    myLayoutManager.setScrollEnabled(false);

                                    //获取所有评论列表
                                    mTotal = result.getTotal();

                                    final List<CommentVideoBean.CommentVideoDataBean> data = result.getData();
                                    // Pages are appended, never replaced, so callers must clear
                                    // mAllDataList before requesting page 1.
                                    mAllDataList.addAll(data);
                                    mCommentAdapter.notifyDataSetChanged();
                                    viewHolder.smartRefreshLayout.finishLoadmore();

                                    // The empty view is judged on the whole accumulated list, not
                                    // just the page just received.
                                    if (ListUtils.isEmpty(mAllDataList)) {
                                        viewHolder.layout_empty.setVisibility(View.VISIBLE);
                                    }

                                    //不足一页，说明没有更多数据，关闭加载更多
                                    if (ListUtils.isEmpty(data) || (!ListUtils.isEmpty(data) && data.size() < 10)) {
                                        // A page with fewer than 10 entries is the last one, so
                                        // load-more is turned off; for example 23 comments end on
                                        // page 3 with 3 entries.
                                        viewHolder.smartRefreshLayout.finishLoadmore();
                                        viewHolder.smartRefreshLayout.finishLoadmore();
                                        viewHolder.smartRefreshLayout.setEnableLoadmore(false);
                                    }

                                    //发布评论后滚动到最上面
                                    if (isPostComments) {
                                        // Cleared here so only the load that follows a new post
                                        // scrolls the panel to the top.
                                        isPostComments = false;
                                        viewHolder.comment_nestedScrollView.fullScroll(View.FOCUS_UP);
                                    }
                                }
                            });
                        }catch (Exception e){}
                    }
                } else {
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * @Method: doCommentLike
     * @Description: 点赞/(取消)评论
     */
    public void doCommentLike() {
        // Sends only the comment id; the request does not say whether to like or unlike, and no
        // local count is changed here.
        paramsMap.clear();
        paramsMap.put("videoCommentId", mCommentLikeId);

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/video/comment/like", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                mCommentLikeId = "";
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                mCommentLikeId = "";
                if (result.getCode() == 200) {
                    result.getData();

                } else {
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * @Method: doComment
     * @Description: 发布评论接口
     */
    public void doComment(final NormalViewHolder viewHolder, String comment, final int position) {
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("comment", comment);//评论语
        // An empty parent id posts a top-level comment; a comment id posts a reply under it.
        paramsMap.put("commentParentId", mCommentId);//父评论id
        paramsMap.put("videoId", videoId);//视频id

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/video/comment/save", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                mCommentId = "";
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                // The parent id is cleared on success and on failure, so a later post is top-level
                // unless a reply is chosen again.
                mCommentId = "";
                if (result.getCode() == 200) {
                    if (VideoPlayListActivity.this.isFinishing()) return;
                    try {
                        VideoPlayListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The refresh runs after a 500 ms delay on the main thread, then
                                // clears the input.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewHolder.et_comment.setText("");//发布成功-重置内容为空

                                        // A top-level post reloads the comment list from page 1,
                                        // which also triggers the scroll to top; a reply only
                                        // refreshes the page holding the replied comment. Both
                                        // paths reload the video detail.
                                        if (lastClickPos == -1) {  //全部刷新,如果是发布
                                            mCount = 1;
                                            mAllDataList.clear();
                                            mCommentAdapter.getAllData().clear();
                                            viewHolder.smartRefreshLayout.setEnableLoadmore(true);
                                            getVideoCommentList(viewHolder);

                                            //发布成功后，刷新视频详情
                                            getVideoDetailData(videoId, position);

                                        } else {   //如果是回复对应的评论,刷新对应的评论
                                            getVideoComment(viewHolder);

                                            //发布成功后，刷新视频详情
                                            getVideoDetailData(videoId, position);

                                        }
                                    }
                                }, 500);
                            }
                        });
                    }catch (Exception e){}

                } else {
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * @Method: getVideoComment
     * @Description: 获取视频评论
     */
    public void getVideoComment(final NormalViewHolder viewHolder) {
        Utils.showDialog(this);
        if (lastClickPos == -1) return;
        // Finds the server page that holds position lastClickPos with pages of 10: position 23
        // gives page 3, and index 23 % 10 = 3 inside it.
        int pageNum = 1 + lastClickPos / 10;
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        paramsMap.put("pageNum", String.valueOf(pageNum));
        paramsMap.put("pageSize", "10");
        viewHolder.layout_empty.setVisibility(View.GONE);

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/pub/video/comment/list", paramsMap, new JsonHttpCallback<CommentVideoBean>(CommentVideoBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                lastClickPos = -1;
            }

            @Override
            public void onHttpResponse(CommentVideoBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (VideoPlayListActivity.this.isFinishing()) return;
                        if (viewHolder.smartRefreshLayout == null) return;
                        try {
                            List<CommentVideoBean.CommentVideoDataBean> data = result.getData();
                            // The entry is replaced only if the returned page is long enough to
                            // contain that index; otherwise the list is left as it was.
                            if (!ListUtils.isEmpty(data) && lastClickPos % 10 < data.size()) {
                                CommentVideoBean.CommentVideoDataBean dataBean = data.get(lastClickPos % 10);
                                mAllDataList.set(lastClickPos, dataBean);
                                mCommentAdapter.notifyDataSetChanged();
                            }
                            viewHolder.smartRefreshLayout.finishLoadmore();
                            // Position -1 is restored on every outcome so the next post is treated
                            // as top-level unless a reply is chosen again.
                            lastClickPos = -1;
                        }catch (Exception e){}
                    } else {
                        lastClickPos = -1;
                    }
                } else {
                    lastClickPos = -1;
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }


    /**
     * @Method: getAllVideoDataList
     * @Description: 获取视频列表
     */
    public void getAllVideoDataList() {
        // Fetches the whole video list by requesting pages of 10 one after another, then scrolls
        // to the requested video; the progress dialog stays up until the last page arrives.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("doesIndex", "false");
        paramsMap.put("doesTop", "false");
        paramsMap.put("type", mType);
        // mPageNum is never reset here, so each call continues from the page after the last full
        // one.
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", "10");

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/pub/video/alltest/list", paramsMap, new JsonHttpCallback<CrowdfundingVideoBean>(CrowdfundingVideoBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {// 请求失败
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(CrowdfundingVideoBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (VideoPlayListActivity.this.isFinishing()) return;
                        try {
                            List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> dataBeans = result.getData();
                            mVideoList.addAll(dataBeans);
                            // A page of 10 means more may follow; anything shorter, including
                            // empty, ends the chain. For example, 25 videos take pages of 10, 10
                            // and 5, and exactly 20 videos end on an empty third page.
                            if (ListUtils.isEmpty(dataBeans) || dataBeans.size() != 10) {//如果不等于10，说明已经到加载到了最后一页数据
                                Utils.dismissDialog();
                                mAdapter.notifyDataSetChanged();
                                //滚动到传入的位置
                                for (int i = 0; i < mVideoList.size(); i++) {
                                    // Scrolls to the first video whose id equals mVideoId; if none
                                    // matches, no scroll happens.
                                    if (mVideoId.equals(mVideoList.get(i).getVideoId())) {
                                        MoveToPosition(myLayoutManager, recyclerView, i);
                                        return;
                                    }
                                }
                            } else {
                                // A full page triggers the next request from inside this callback,
                                // so pages arrive strictly in order.
                                mPageNum++;
                                getAllVideoDataList();
                            }
                        }catch (Exception e){}
                    } else {
                        Utils.dismissDialog();
                    }
                } else {
                    Utils.dismissDialog();
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * @Method: getVideoDetailData
     * @Description: 获取视频详情
     */
    public void getVideoDetailData(String s, int position) {
        // Loads the detail for one video; when the video has a test id, the supporter list is
        // fetched before anything reaches the adapter, so detail and supporters are applied
        // together.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("videoId", s);

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/pub/video/alltest/detail", paramsMap, new JsonHttpCallback<CrowdfundingVideoDetailBean>(CrowdfundingVideoDetailBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {// 请求失败
                Utils.dismissDialog();
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(CrowdfundingVideoDetailBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (VideoPlayListActivity.this.isFinishing()) return;
                        try {
                            VideoPlayListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean videoDetail = result.getData();
                                    CrowdfundingVideoDetailBean.CrowdfundingProjectDataBean userTestListVo = videoDetail.getUserTestListVo();

                                    // Without a test id the detail goes straight to the adapter
                                    // for this position and no supporter request is made.
                                    if (userTestListVo != null && !TextUtils.isEmpty(userTestListVo.getTestId())) {//获取支持用户列表
                                        String testId = userTestListVo.getTestId();
                                        getDetailSupportList(testId, videoDetail, position);
                                    } else { //没有支持用户列表
                                        //设置测评信息
                                        mAdapter.setStartVideo(videoDetail, position);
                                    }
                                }
                            });
                        }catch (Exception e){}
                    }
                } else {
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取众测的支持用户列表
     */
    public void getDetailSupportList(String testId, final CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean videoDetail, final int position) {
        // Second step of the detail load: fetches supporters for the test, then hands both
        // supporters and detail to the adapter for the page.
        Utils.showDialog(this);
        paramsMap.clear();
        paramsMap.put("testId", testId);

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/alltest/pub/test/info/support/list", paramsMap, new JsonHttpCallback<SupportUserBean>(SupportUserBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
            }

            @Override
            public void onHttpResponse(SupportUserBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (VideoPlayListActivity.this.isFinishing()) return;
                        try {
                            List<SupportUserBean.SupportUserDataBean> users = result.getData();
                            if (!ListUtils.isEmpty(users)) {
                                // The adapter's pending handler work is cleared before a non-empty
                                // supporter list is set; with an empty list only the detail is
                                // applied.
                                mAdapter.clearHandler();
                                //设置支持用户列表
                                mAdapter.setSupportList(users, position);
                            }
                            //设置测评信息
                            mAdapter.setStartVideo(videoDetail, position);
                        }catch (Exception e){}
                    }
                } else {
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }


    /**
     * RecyclerView移动到当前位置，
     *
     * @param manager  设置RecyclerView对应的manager
     * @param mRecyclerView 当前的RecyclerView
     * @param n    要跳转的位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Brings item n to the top depending on where it lies relative to the visible range.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Items at or before the first visible one, and beyond the last, are jumped to with
        // scrollToPosition.
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // A visible item is scrolled by its child's top offset so it lines up with the top:
            // with first 2, last 4 and n 3, child index 1 is used.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * 分享后调用分享接口
     */
    public void doShare() {
        // Records the share on the server; a success response is read but not used.
        paramsMap.clear();
        paramsMap.put("videoId", videoId);

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/pub/video/share", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    result.getData();

                } else {
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * @Method: doLike
     * @Description: 点赞/取消点赞
     */
    public void doLike() {
        // One request toggles the like for videoId; the count shown was already changed by the
        // click handler.
        paramsMap.clear();
        paramsMap.put("videoId", videoId);

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/video/like", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    result.getData();

                } else {
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * @Method: doAttention
     * @Description: 关注视频
     */
    public void doAttention() {
        // Follow toggle for videoId; like doLike, only a non-200 code shows anything to the user.
        paramsMap.clear();
        paramsMap.put("videoId", videoId);

        OkHttpManager.getInstance().post("https://www.videoapp.example/api/live/video/follow", paramsMap, new JsonHttpCallback<CommentBean>(CommentBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(CommentBean result) {
                super.onHttpResponse(result);
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        if (VideoPlayListActivity.this.isFinishing()) return;
                        result.getData();
                    }
                } else {
                    ToastUtils.showShort(VideoPlayListActivity.this, result.getMsg());
                }
            }
        });
    }

    /**
     * Returns true when the user is not logged in, after starting one-key login with a route of
     * "videoDetail" followed by a JSON object holding videoId. Callers return immediately on true.
     */
    public final boolean goLogin() {
        if (!GlobalVar.isLogin) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("videoId", videoId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String route = jsonObject.toString();
            oneKeyLoginUtil.oneKeyLogin("videoDetail" + route);
            return true;
        }
        return false;
    }

    /*
    当前总点赞数显示处理，数字大于4位显示xx.xx万
     */
    public static String formatNumber(long number) {
        String formattedString;
        // Values up to 9999 are shown as plain digits; larger values are shown in units of 10000
        // with two truncated decimals.
        if (number > 9999) {
            long wanPart = number / 10000;
            // The two decimals are the hundreds below the 10000 unit, truncated: 123456 gives 12
            // and 34, shown as 12.34万, and 10000 shows as 1.00万.
            long decimalPart = (number % 10000) / 100;
            formattedString = String.format("%d.%02d万", wanPart, decimalPart);
        } else {
            formattedString = String.valueOf(number);
        }
        return formattedString;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the player of the current page is paused; other pages' players are left untouched.
        if (mViewHolder != null && mViewHolder.standardGSYVideoPlayer != null)
            mViewHolder.standardGSYVideoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the same current-page player paused in onPause.
        if (mViewHolder != null && mViewHolder.standardGSYVideoPlayer != null)
            mViewHolder.standardGSYVideoPlayer.onVideoResume();
    }



    @Override
    public void onBackPressed() {
        //清除播放器回调
        if (mViewHolder != null && mViewHolder.standardGSYVideoPlayer != null)
            mViewHolder.standardGSYVideoPlayer.setVideoAllCallBack(null);
        // The player's callbacks are cleared before the activity finishes, so they are not invoked
        // after leaving the screen.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's handler work, then releases the views bound in onCreate.
        if (mAdapter!=null)
            mAdapter.clearHandler();
        if (unbinder!= null)
            unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page statistics start and end are paired with onStart and onStop under the same page
        // name.
        StatService.onPageStart(this, "视频详情");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "视频详情");
    }

    /**
     * Opens the list with no extras.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, VideoPlayListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bundle is passed as extras; its "videoId" entry picks the video shown first.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VideoPlayListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
