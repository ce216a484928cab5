/*
 * Shows one news article and the activity around it. The article id comes from a deep-link URI or
 * the "news_id" extra, and that id keys every request. The detail request fills the title, source,
 * labels, description, counts and a one-image banner, and renders the HTML body in a WebView that
 * handles image clicks, in-app links and fullscreen video. Hot articles, recommended goods,
 * attachments and a paged comment list load beside it. Comments reload on resume, pull-down, post
 * and delete, and the next page loads when the scroll view reaches its bottom. Article and comment
 * praise flip on screen first and flip back when the server call fails. Sharing sends a link or a
 * generated QR-code picture to WeChat.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsDetailRecAdapter;
import com.selrazo.app.adapter.NewsComAdapter;
import com.selrazo.app.adapter.RecHotNewsAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.AnnexBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.bean.NewsCommentBean;
import com.selrazo.app.bean.formatbean.NewsRecGoodsBean;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.InputDialogForFeedBack;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯详情
 */
public class NewsDetailActivity extends BaseActivity implements OnBannerListener {


    /**
     * Placeholder shown until the detail response arrives; newsDetail hides it when it shows the
     * scroll content and the bottom bar.
     */
    @BindView(R.id.ll_default_bg)
    public LinearLayout llDefaultBg;

    @BindView(R.id.tv_menu)
    public TextView tvMenu;

    @BindView(R.id.srl_detail)
    public SmartRefreshLayout srlDetail;

    /**
     * Scroll container for the whole article; its scroll listener in newsInit loads the next
     * comment page and records mScY for goCommentLocation.
     */
    @BindView(R.id.nsv_content)
    public NestedScrollView nsvContent;

    @BindView(R.id.tv_news_title)
    public TextView tvNewsTitle;

    @BindView(R.id.img_news_label)
    public ImageView imgNewsLabel;

    @BindView(R.id.tv_news_tip)
    public TextView tvNewsTip;

    @BindView(R.id.tv_news_time)
    public TextView tvNewsTime;

    @BindView(R.id.tv_view_count)
    public TextView tvViewCount;

    /**
     * Renders the article HTML; onDestroy destroys it and sets this field to null.
     */
    @BindView(R.id.wv_news_detail)
    public WebView wvNewsDetail;

    @BindView(R.id.rl_com)
    public RelativeLayout rlCom;

    @BindView(R.id.tv_com_count)
    public TextView tvComCount;

    @BindView(R.id.tv_pra_count)
    public TextView tvPraCount;

    @BindView(R.id.rv_news_comment)
    public RecyclerView rvNewsComment;

    @BindView(R.id.tv_no_com)
    public TextView tvNoCom;

    @BindView(R.id.ll_news_comment)
    public LinearLayout llNewsComment;

    /**
     * Bottom comment bar, shown by newsDetail; the delayed runnable in newsInit checks whether it
     * is still GONE before touching the soft keyboard.
     */
    @BindView(R.id.rl_com_bottom)
    public RelativeLayout rlComBottom;

    @BindView(R.id.tv_news_com_sub)
    public TextView tvNewsComSub;

    /**
     * Tapping this field does not open the keyboard in place: the touch listener in newsInit
     * either sends the user to login or opens an InputDialogForFeedBack whose text goes to
     * newsComSubmit.
     */
    @BindView(R.id.et_news_com)
    public EditText etNewsCom;

    /**
     * Text read and trimmed by tvNewsComSub before it is submitted as a comment.
     */
    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.img_news_com)
    public ImageView imgNewsCom;

    @BindView(R.id.img_news_col)
    public ImageView imgNewsCol;

    @BindView(R.id.img_news_praise)
    public ImageView imgNewsPraise;

    @BindView(R.id.img_news_share)
    public ImageView imgNewsShare;

    @BindView(R.id.ll_hot_news)
    public LinearLayout llHotNews;

    @BindView(R.id.rv_hot_news)
    public RecyclerView rvHotNews;

    /**
     * Hot-article rows shown by rvHotNews; hotNewsList clears and refills this list before
     * hotNewsInfo builds a new adapter over it.
     */
    public List<NewsBean> mHotData = new ArrayList<>();
    /**
     * Recreated on every hot-list response by hotNewsInfo; its click handler updates the browse
     * count in both mHotData and the adapter.
     */
    public RecHotNewsAdapter mRecHotAdapter;
    /**
     * Scratch bean that hotNewsList reassigns once per row; each new instance is added to
     * mHotData.
     */
    public NewsBean mHotBean;

    /**
     * Praise state of the article, 0 or 1, set from "thumbs" in the detail response and flipped by
     * toggleNewsPraise on tap and again on revert.
     */
    public int mNewsDetailPraise;
    /**
     * 90x90 thumbnail for WeChat link sharing, produced on a background thread in newsDetail; it
     * stays null until that download succeeds.
     */
    public Bitmap mShareBm;
    /**
     * Scratch bean reassigned per item in getNewsRecGoods; each new instance goes into mICData.
     */
    public InsConBean mICBean;
    /**
     * Adapter for the horizontal recommended-goods list, rebuilt by serRecInfo.
     */
    public InsDetailRecAdapter mInsAdapter;

    //评论列表数据
    public List<NewsCommentBean> mComData = new ArrayList<>();
    /**
     * Adapter created once in newsComment over mComData, so later refills of that list only need
     * notifyDataSetChanged or notifyItemChanged.
     */
    public NewsComAdapter mComAdapter;
    /**
     * Scratch bean reassigned per comment while getCommentList parses a page.
     */
    public NewsCommentBean mComBean;
    /**
     * Layout manager of the comment list; the scroll listener reads its item count to decide
     * whether more pages may exist.
     */
    public MyLinearLayoutManager mComManage;

    /**
     * mShareUrl is built in newsInit from mNewsId and stays "" if building it throws; mNewsTitle
     * and mDescription come from the detail response and feed the share calls.
     */
    public String mShareUrl = "", mNewsTitle = "", mDescription = "", mNewsId;
    /**
     * Paging state for comments: pages are 1-based, 20 per page, and mTotal is the server's
     * "total"; mScY is the last oldScrollY seen by the scroll listener and starts at -1.
     */
    public int mPageSize = 20, mPageNum = 1, mTotal, lastVisibleItemPosition = -1, mScY = -1;
    /**
     * Share sheet and picture-share dialog; each is recreated every time it is opened.
     */
    public Dialog mShareDialog, mSharePicDialog;
    /**
     * Horizontal layout manager for the recommended-goods list.
     */
    public MyLinearLayoutManager mRecManager;
    public boolean needLocation;

    /**
     * Confirm dialog for deleting a comment, recreated by comDelConfirm for every request.
     */
    public Dialog mComDelDialog;

    @BindView(R.id.ll_annex)
    public LinearLayout llAnnex;

    @BindView(R.id.ll_annex_info)
    public LinearLayout llAnnexInfo;

    /**
     * Scratch bean reassigned per attachment while newsDetail or getAnnexList parses "fileList".
     */
    public AnnexBean mAnnexBean;
    /**
     * Attachment names and URLs; annexInfo builds one clickable row per entry.
     */
    public List<AnnexBean> mAnnexData = new ArrayList<>();

    /**
     * String form of the launch URI, kept only when the activity was opened from a link.
     */
    public String mNoticeUrl;
    /**
     * Non-null only when the activity was opened from a URI; the back paths use it to decide
     * whether to start WelcomeActivity first.
     */
    public Uri mNewsDetailUri;

    @BindView(R.id.ll_detail_rec)
    public LinearLayout llDetailRec;

    @BindView(R.id.rv_detail_rec)
    public RecyclerView rvDetailRec;

    /**
     * Recommended goods parsed in getNewsRecGoods and shown by serRecInfo; clicks read id, price,
     * org and type from it.
     */
    public List<InsConBean> mICData = new ArrayList<>();

    @BindView(R.id.banner_news_adv)
    public Banner bNewsAdv;
    /**
     * Banner items; newsDetail puts the thumbnail in as the single entry, and sharePicView uses
     * entry 0 as the share picture.
     */
    public List<DataBean> mBannerData = new ArrayList<>();

    @BindView(R.id.tv_desc)
    public TextView tvDescription;

    @BindView(R.id.tvBottomComCount)
    public TextView tvBottomComCount;

    /**
     * Scratch state for a comment praise tap: loaded from the bean, changed, and written back
     * before the request goes out.
     */
    public int isPra = 0, praCount;

    @BindView(R.id.tvComBottomTip)
    public TextView tvComBottomTip;

    /**
     * Fullscreen video view handed over by the WebChromeClient; it is non-null only while
     * fullscreen is showing, and onShowCustomView uses that to refuse a second one.
     */
    public View mCustomView;
    /**
     * Callback for the current fullscreen video; onHideCustomView calls it once the view has been
     * removed.
     */
    public WebChromeClient.CustomViewCallback mCustomViewCallback;

    @BindView(R.id.flVideoContent)
    public FrameLayout flVideoContent;//全屏容器

    /**
     * When the screen came from a link and it is the only activity in JCBApplication.mAllActivity,
     * WelcomeActivity is started first, so finishing this screen lands the user on it instead of
     * closing the task.
     */
    @OnClick(R.id.tv_back)
    public void tv_back() {
        if (mNewsDetailUri != null &&
                JCBApplication.mAllActivity.size() == 1) {
            Intent intent = new Intent(NewsDetailActivity.this, WelcomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Passes tvMenu and 1 to rightMenu.
     */
    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        rightMenu(tvMenu, 1);
    }

    /**
     * Blank or whitespace-only text only shows a tip; anything else goes through newsComSubmit,
     * which also runs the sensitive-word check.
     */
    @OnClick(R.id.tvNewsComSub)
    public void tvNewsComSub() {
        String newsComment = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(newsComment)) {
            ToastUtils.showShort(this, getString(R.string.live_comment_tip));
        } else {
            newsComSubmit(newsComment);
        }
    }

    /**
     * Scrolls to the comment section after a short delay; see goCommentLocation.
     */
    @OnClick(R.id.img_news_com)
    public void imgNewsCom() {
        goCommentLocation();
    }

    @OnClick(R.id.img_news_praise)
    public void imgNewsPraise() {
        if (!GlobalVar.isLogin) {
            toLogin();
            return;
        }
        // The praise state is flipped on screen first. "thumbs" from the detail response gives the
        // starting value; newsPraise flips it back if the request fails or is rejected.
        if (mNewsDetailPraise == 0) {
            // The shake plays only when going from not-praised to praised, because the toggle
            // below has not yet run at this point.
            Animation shake =
                    AnimationUtils.loadAnimation(this, R.anim.news_detail_praise);
            imgNewsPraise.startAnimation(shake);
        }
        // The toggle must come before the request, because revertNewsPraise undoes it by toggling
        // again when the call fails.
        toggleNewsPraise();
        newsPraise();
    }

    /**
     * No local change is made here; newsCollection sets the icon from the server's answer.
     */
    @OnClick(R.id.img_news_col)
    public void imgNewsCol() {
        if (!GlobalVar.isLogin) {
            toLogin();
            return;
        }
        newsCollection();
    }

    /**
     * Sharing requires login; the sheet's buttons are routed to onClick.
     */
    @OnClick(R.id.img_news_share)
    public void imgNewsShare() {
        if (!GlobalVar.isLogin) {
            toLogin();
            return;
        }
        shareView();
    }

    /**
     * Passes 5 and 0 to exitView.
     */
    @OnClick(R.id.tv_news_tip1)
    public void tvNewsTip1() {
        exitView(5, 0);
    }

    /**
     * ButterKnife must bind the views before newsInit, because newsInit sets listeners and layout
     * managers on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        unbinder = ButterKnife.bind(this);
        newsInit();
    }

    /**
     * Reads the article id, builds the share URL, sets up the three lists and the input and scroll
     * listeners, and starts the detail, hot-news, praise-count and recommended-goods requests.
     * Those requests run in parallel, and their responses arrive in no fixed order. Each one fills
     * its own views on the UI thread.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void newsInit() {
        // The activity registers itself so that the back paths can tell, by list size, whether it
        // is the last one open.
        JCBApplication.mAllActivity.add(this);
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        // Each small top and bottom icon gets a larger touch area through Utils.setTouchDelegate,
        // called with 90.
        Utils.setTouchDelegate(tvMenu, 90);
        Utils.setTouchDelegate(imgNewsCom, 90);
        Utils.setTouchDelegate(imgNewsCol, 90);
        Utils.setTouchDelegate(imgNewsPraise, 90);
        Utils.setTouchDelegate(imgNewsShare, 90);
        // A link launch takes newsId and msgId from the URI query; any other launch takes the id
        // from the "news_id" extra. Any exception in this block is swallowed, so mNewsId or
        // mShareUrl may stay unset.
        try {
            mNewsDetailUri = getIntent().getData();
            if (null != mNewsDetailUri) {
                mNoticeUrl = String.valueOf(mNewsDetailUri);
                // App data is read only for a non-empty link string.
                if (Utils.isNotEmptyStr(mNoticeUrl)) {
                    Utils.readAppData(this);
                }
                mNewsId = mNewsDetailUri.getQueryParameter("newsId");
                msgId = mNewsDetailUri.getQueryParameter("msgId");
                // A push message id, when present, is reported through pushCallbackInfo.
                if (Utils.isNotEmptyStr(msgId)) {
                    pushCallbackInfo(msgId);
                }
            } else {
                Intent i = getIntent();
                mNewsId = i.getStringExtra("news_id");
            }

            // The share link carries the id twice: as "id" and inside a URL-encoded JSON
            // "extinfo". For newsId "42" the JSON is {"news":{"newsId":"42"}}, which is encoded as
            // %7B%22news%22%3A%7B%22newsId%22%3A%2242%22%7D%7D.
            JSONObject jsonObject = new JSONObject();
            JSONObject jo = new JSONObject();
            jo.put("newsId", mNewsId);
            jsonObject.put("news", jo);
            String extinfo = URLEncoder.encode(jsonObject.toString(), "UTF-8");
            mShareUrl = "https://mobile.app-host.example/#/share/news?id=" + mNewsId + "&extinfo=" + extinfo;
        } catch (Exception ignored) {
        }

        // Recommended goods scroll horizontally; hot news and comments use vertical managers.
        mRecManager = new MyLinearLayoutManager(this);
        mRecManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDetailRec.setLayoutManager(mRecManager);
        rvHotNews.setLayoutManager(new MyLinearLayoutManager(this));
        mComManage = new MyLinearLayoutManager(this);
        rvNewsComment.setLayoutManager(mComManage);

        // On ACTION_DOWN a logged-out user is sent to login and the event is consumed, so the
        // field gets no focus. A logged-in user gets the input dialog, and the event still falls
        // through to return false. Other actions are not handled.
        etNewsCom.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!GlobalVar.isLogin) {
                        toLogin();
                        return true;
                    } else {
                        InputDialogForFeedBack dialog =
                                new InputDialogForFeedBack(new InputDialogForFeedBack.IInputFinishCallback() {
                                    @Override
                                    public void sendStr(String str) {
                                        newsComSubmit(str);
                                    }
                                });
                        dialog.show(getSupportFragmentManager(), "");
                        break;
                    }
            }
            return false;
        });

        // Sets the comment adapter on the still-empty list before any request returns, so
        // getCommentList can later just notify it; the screen starts in the "no comments" state.
        newsComment();

        // At the exact bottom of the scroll range, the next page is requested while pages remain.
        // For example, mTotal 45 with page size 20 gives ceil(2.25) = 3 pages, so pages 2 and 3
        // load on two successive bottom reaches, and after that the tip switches to the
        // end-of-list text. With fewer than 20 comments loaded, nothing is requested and the tip
        // stays unchanged.
        nsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            try {
                mScY = oldScrollY;
                needLocation = true;
                int count = mComManage.getItemCount();

                // 滑到底部时加载下一页评论
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    int total;
                    int pageTotal;
                    total = mTotal;
                    pageTotal = (int) Math.ceil(total * 1.0 / mPageSize);
                    if (count >= mPageSize) {
                        if (mPageNum < pageTotal) {
                            // Bumping mPageNum before the request matters, because getCommentList
                            // appends rather than clears for any page other than 1.
                            mPageNum = mPageNum + 1;
                            getCommentList();
                            mComManage.scrollToPosition(lastVisibleItemPosition);
                            tvComBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            tvComBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                }

            } catch (Exception ex) {
            }
        });

        // These three run in parallel with the comment and attachment requests started from
        // onResume.
        newsDetail();
        hotNewsList();
        newsPraiseCount();

        try {
            // After 100 ms, if the bottom bar is still hidden (the detail has not arrived yet),
            // the soft keyboard is shown and then immediately hidden.
            etContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rlComBottom.getVisibility() == View.GONE) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(NewsDetailActivity.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(rlComBottom, InputMethodManager.SHOW_FORCED);
                        inputMethodManager.hideSoftInputFromWindow(rlComBottom.getWindowToken(), 0); //强制隐藏键盘
                    }
                }
            }, 100);

        } catch (Exception ignored) {
        }

        // The refresh indicator is closed at once; the first comment page is reloaded one second
        // later.
        srlDetail.setOnRefreshListener(refreshLayout -> {
            srlDetail.finishRefresh();
            rvNewsComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageNum = 1;
                    getCommentList();
                }
            }, 1000);
        });

        getNewsRecGoods();
    }

    /**
     * This also runs right after onCreate. So on every return to the screen, the first comment
     * page and the attachments are requested again, in addition to the full detail request made in
     * newsInit.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes getCommentList clear mComData when its response is handled,
        // instead of appending a duplicate first page.
        mPageNum = 1;
        getCommentList();
        //获取附件数据
        getAnnexList();
    }

    /**
     * Called on every detail response. It attaches the banner to this activity's lifecycle, sets
     * an auto-looping adapter over mBannerData with a centred circle indicator, and routes clicks
     * to OnBannerClick; the page-change callbacks have empty bodies.
     */
    public final void initBannerListener() {
        bNewsAdv.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(this, mBannerData), true)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(this))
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
        bNewsAdv.setOnBannerListener(this);
    }

    /**
     * Fetches the article by id. The body is read on the OkHttp thread, and all parsing and view
     * work happens in a runOnUiThread block. A network failure or unsuccessful HTTP status leaves
     * the placeholder on screen.
     */
    public void newsDetail() {
        RequestBody requestBody = new FormBody.Builder()
                .add("id", mNewsId)
                .build();
        Request detailRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.app-host.example/api/elastic/pub/article/detail")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(detailRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint({"ClickableViewAccessibility", "SetTextI18n", "SetJavaScriptEnabled"})
                        public void run() {
                            try {
                                // Both lists are cleared first, so a repeated detail response does
                                // not duplicate attachments or banner images.
                                mAnnexData.clear();
                                mBannerData.clear();
                                nsvContent.setVisibility(View.VISIBLE);
                                rlComBottom.setVisibility(View.VISIBLE);
                                llDefaultBg.setVisibility(View.GONE);
                                JSONObject detailJo = new JSONObject(resStr);
                                JSONObject data = detailJo.optJSONObject("data");
                                mNewsTitle = data.optString("title");
                                mDescription = data.optString("descript");
                                // Unlike the optString reads around it, getString throws when
                                // "content" is missing. The catch below then skips everything
                                // after this point, and a missing "data" object also ends up in
                                // that catch.
                                String content = data.getString("content");

                                String pubDate = data.optString("pubDate");
                                int hits = data.optInt("hits");
                                int isCol = data.optInt("collection");
                                mNewsDetailPraise = data.optInt("thumbs");

                                //附件数据
                                if (data.has("fileList") && !data.isNull("fileList")) {
                                    JSONArray fileJa = data.getJSONArray("fileList");
                                    for (int i = 0; i < fileJa.length(); i++) {
                                        JSONObject jo = fileJa.getJSONObject(i);
                                        mAnnexBean = new AnnexBean();
                                        mAnnexBean.setFileName1(jo.optString("fileName"));
                                        mAnnexBean.setFileUrl1(jo.optString("fileUrl"));
                                        mAnnexData.add(mAnnexBean);
                                    }
                                    annexInfo();
                                }

                                // "original" 0 and 1 pick the two label images; any other value
                                // leaves the label background unchanged.
                                int isOrigin = data.optInt("original");
                                switch (isOrigin) {
                                    case 0:
                                        imgNewsLabel.setBackgroundResource(R.mipmap.news_detail_label1);
                                        break;
                                    case 1:
                                        imgNewsLabel.setBackgroundResource(R.mipmap.news_detail_label2);
                                        break;
                                }
                                String source = data.optString("source");
                                tvNewsTip.setText(getString(R.string.news_detail_tip1) + source);
                                tvNewsTitle.setText(mNewsTitle);

                                // Only a non-empty description is shown. The first three
                                // characters of the trimmed prefix-plus-text are coloured #FC6821,
                                // and the rest keeps the view's colour.
                                if (Utils.isNotEmptyStr(mDescription)) {
                                    tvDescription.setVisibility(View.VISIBLE);
                                    String descTip = getString(R.string.news_detail_description) + mDescription;
                                    SpannableString spDesc = new SpannableString(descTip.trim());
                                    spDesc.setSpan(new ForegroundColorSpan(Color.parseColor("#FC6821")),
                                            0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvDescription.setText(spDesc);
                                }

                                // "collection" equal to 1 shows the filled collect icon; any other
                                // value shows the empty one.
                                if (isCol == 1) {
                                    imgNewsCol.setBackgroundResource(R.mipmap.icon_news_detail_col1);
                                } else {
                                    imgNewsCol.setBackgroundResource(R.mipmap.icon_news_detail_col);
                                }
                                if (mNewsDetailPraise == 1) {
                                    imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise1);
                                } else {
                                    imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise);
                                }

                                tvNewsTime.setText(pubDate);
                                // The shown count adds one to the server's "hits"; 99 is displayed
                                // as 100.
                                tvViewCount.setText(getString(R.string.hot_business_hits) + (hits + 1));
                                String thumbnail = data.optString("thumbnail");

                                // The banner gets one item, the thumbnail URL with type 1, and
                                // sharePicView later reads it back as index 0.
                                DataBean bannerBean = new DataBean(thumbnail, null, 1);
                                mBannerData.add(bannerBean);
                                initBannerListener();

                                // The thumbnail is downloaded off the UI thread for the WeChat
                                // link share. If the download fails, createScaledBitmap throws,
                                // the exception is swallowed, and mShareBm keeps its previous
                                // value.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Bitmap netPic = Utils.getBitmapFromURL(thumbnail);
                                            mShareBm = Bitmap.createScaledBitmap(netPic, 90, 90, true);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }).start();

                                // The WebView is configured and loaded only when there is content;
                                // an empty body leaves it blank.
                                if (!TextUtils.isEmpty(content)) {
                                    wvNewsDetail.getSettings().setUseWideViewPort(true);
                                    wvNewsDetail.getSettings().setLoadWithOverviewMode(true);
                                    wvNewsDetail.getSettings().setJavaScriptEnabled(true);
                                    // 添加js监听 这一句必须要
                                    wvNewsDetail.addJavascriptInterface(new MJavascriptInterface(NewsDetailActivity.this), "imagelistener");
                                    //设置自适应屏幕，两者合用，用于网页适配
                                    wvNewsDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                                    // The image listener has to be injected after the page
                                    // finishes, because the script only sees img elements that are
                                    // already in the DOM.
                                    wvNewsDetail.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            super.onPageFinished(view, url);
                                            addImageClickListener();//待网页加载完全后设置图片点击的监听方法
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            try {
                                                if (Utils.isNotEmptyStr(url)) {
                                                    Intent intent = null;
                                                    if (url.startsWith("app")) {
                                                        String url_app = Utils.strDecode(url.substring(6));
                                                        if (url_app.startsWith("newsDetail")) {
                                                            //截取newsDetail2=1中的1
                                                            String news_id = url_app.substring(url_app.indexOf("=") + 1);
                                                            intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                                                            intent.putExtra("news_id", news_id);
                                                        }
                                                        // Without "keywords", the category lies between the
                                                        // first "=" and the "&", and the type follows the
                                                        // last "=". For "serList?c=3&t=x", category is "3"
                                                        // and category_type is "x". Without "&", substring
                                                        // throws and the catch swallows the tap.
                                                        if (url_app.startsWith("serList")) {
                                                            intent = new Intent(NewsDetailActivity.this, SerMenActivity.class);
                                                            if (url_app.contains("keywords")) {
                                                                String keyWord = url_app.substring(url_app.indexOf("=") + 1);
                                                                intent.putExtra("keywords", Utils.strDecode(keyWord));
                                                            } else {
                                                                String category = url_app.substring(url_app.indexOf("=") + 1, url_app.indexOf("&"));
                                                                String category_type = url_app.substring(url_app.lastIndexOf("=") + 1);
                                                                intent.putExtra("category", category);
                                                                intent.putExtra("category_type", Utils.strDecode(category_type));
                                                                intent.putExtra("fl", "fl");
                                                            }
                                                            intent.putExtra("search_type", "ser");
                                                            intent.putExtra("find_test_type", "");
                                                        }

                                                        if (url_app.startsWith("serDetail")) {
                                                            String ser_id = url_app.substring(url_app.indexOf("=") + 1);
                                                            intent = new Intent(NewsDetailActivity.this, SerDetailActivity.class);
                                                            intent.putExtra("ser_id", ser_id);
                                                        }

                                                        // These routes are exact matches and carry no
                                                        // parameters.
                                                        if (url_app.equals("an")) {
                                                            intent = new Intent(NewsDetailActivity.this, FindTestActivity.class);
                                                        }
                                                        if (url_app.equals("instHome")) {
                                                            intent = new Intent(NewsDetailActivity.this, ConsumablesActivity.class);
                                                        }
                                                        if (url_app.equals("bidding")) {
                                                            intent = new Intent(NewsDetailActivity.this, BiddingActivity.class);
                                                        }
                                                        if (url_app.equals("home")) {
                                                            intent = new Intent(NewsDetailActivity.this, MainActivity.class);
                                                        }

                                                        // The org id lies between the first "=" and the "&".
                                                        // A type of 1 opens ShopOrgHomeActivity and any
                                                        // other number opens ShopHomeActivity; a non-numeric
                                                        // type throws and ends in the catch.
                                                        if (url_app.startsWith("orgHome")) {
                                                            String mec_id = url_app.substring(url_app.indexOf("=") + 1, url_app.indexOf("&"));
                                                            int orgType = Integer.parseInt(url_app.substring(url_app.lastIndexOf("=") + 1));
                                                            if (orgType == 1) {
                                                                intent = new Intent(NewsDetailActivity.this, ShopOrgHomeActivity.class);
                                                            } else {
                                                                intent = new Intent(NewsDetailActivity.this, ShopHomeActivity.class);
                                                            }
                                                            intent.putExtra("mec_id", mec_id);
                                                        }

                                                        if (url_app.startsWith("insList")) {
                                                            intent = new Intent(NewsDetailActivity.this, InsManActivity.class);
                                                            if (url_app.contains("keywords")) {
                                                                String keywords = url_app.substring(url_app.indexOf("=") + 1);
                                                                intent.putExtra("keywords", Utils.strDecode(keywords));
                                                            } else {
                                                                String ap_category = url_app.substring(url_app.indexOf("=") + 1, url_app.indexOf("&"));
                                                                String ap_category_type = url_app.substring(url_app.lastIndexOf("=") + 1);
                                                                intent.putExtra("find_test_category", ap_category);
                                                                intent.putExtra("find_test_category_name", Utils.strDecode(ap_category_type));
                                                                intent.putExtra("keywords", "");
                                                            }
                                                            intent.putExtra("search_type", "ins");
                                                        }

                                                        if (url_app.startsWith("insDetail")) {
                                                            String ins_id = url_app.substring(url_app.indexOf("=") + 1);
                                                            intent = new Intent(NewsDetailActivity.this, NewInsDetailActivity.class);
                                                            intent.putExtra("ins_id", ins_id);
                                                        }

                                                        // A logged-out user gets the one-key login instead,
                                                        // and intent stays null.
                                                        if (url_app.equals("biddingMade")) {
                                                            if (GlobalVar.isLogin) {
                                                                intent = new Intent(NewsDetailActivity.this, BusinessListActivity.class);
                                                            } else {
                                                                oneKeyLoginUtil.oneKeyLogin("bidSet");
                                                            }
                                                        }
                                                        if (url_app.equals("videoList")) {
                                                            intent = new Intent(NewsDetailActivity.this, VideoActivity.class);
                                                            intent.putExtra("live_banner", "live_banner");
                                                        }
                                                        if (url_app.startsWith("videoDetail")) {
                                                            String video_id = url_app.substring(url_app.indexOf("=") + 1);
                                                            intent = new Intent(NewsDetailActivity.this, VideoDetailActivity.class);
                                                            intent.putExtra("video_id", video_id);
                                                        }
                                                        if (url_app.equals("liveBrocadtringList")) {
                                                            intent = new Intent(NewsDetailActivity.this, VideoActivity.class);
                                                            intent.putExtra("live_banner", "live_banner_live");
                                                        }

                                                        // Bidding filters are read as URI query parameters
                                                        // and passed under the extra names that
                                                        // BidListActivity reads.
                                                        if (url_app.startsWith("biddingList")) {
                                                            Uri bidDetailUrl = Uri.parse(url_app);
                                                            String keyword = bidDetailUrl.getQueryParameter("keyWord");
                                                            String dateType = bidDetailUrl.getQueryParameter("dateType");
                                                            String location = bidDetailUrl.getQueryParameter("location");
                                                            String tenderType = bidDetailUrl.getQueryParameter("tendereeType");
                                                            String tenderee = bidDetailUrl.getQueryParameter("businessType");
                                                            String tendererType = bidDetailUrl.getQueryParameter("procurementBudgetType");
                                                            String bidType = bidDetailUrl.getQueryParameter("biddingType");
                                                            String dateTypeLog = "dateType===" + dateType;

                                                            intent = new Intent(NewsDetailActivity.this, BidListActivity.class);
                                                            intent.putExtra("keywords", keyword);
                                                            intent.putExtra("bidding_time", dateType);
                                                            intent.putExtra("bid_location", location);
                                                            intent.putExtra("purchaser_type", tenderType);
                                                            intent.putExtra("tenderee", tenderee);
                                                            intent.putExtra("bidding_cost", tendererType);
                                                            intent.putExtra("bidding_top_type", bidType);
                                                        }
                                                        // When no route matched, or login was requested
                                                        // instead, intent is null here; the resulting
                                                        // exception is swallowed, so the tap has no effect.
                                                        startActivity(intent);
                                                    }

                                                    if (url.startsWith("h5")) {
                                                        url = ("https://mobile.app-host.example/#") + url.substring(4);
                                                        toActivity("", url);
                                                    }
                                                }
                                            } catch (Exception ignored) {
                                            }
                                            return true;
                                        }

                                        @Override
                                        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                                            // Back navigates the WebView's own history while it
                                            // has any; otherwise the key is left to the default
                                            // handling.
                                            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                                if (view.canGoBack()) {
                                                    view.goBack();
                                                    return false;
                                                }
                                            }
                                            return super.shouldOverrideKeyEvent(view, event);
                                        }

                                        @Override
                                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                            handler.cancel();
                                        }
                                    });
                                    //辅助网页内容，处理Javascript的对话框，网站图标，网站标题，加载进度等。
                                    wvNewsDetail.setWebChromeClient(new WebChromeClient() {
                                        @Override
                                        public void onShowCustomView(View view, CustomViewCallback callback) {
                                            super.onShowCustomView(view, callback);
                                            // While one fullscreen view is showing, a second
                                            // request is refused at once through its own callback.
                                            if (mCustomView != null) {
                                                callback.onCustomViewHidden();
                                                return;
                                            }
                                            mCustomView = view;
                                            mCustomView.setVisibility(View.VISIBLE);
                                            mCustomViewCallback = callback;
                                            flVideoContent.addView(mCustomView);
                                            flVideoContent.setVisibility(View.VISIBLE);
                                            flVideoContent.bringToFront();
                                            //竖屏切换横屏
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        }

                                        @Override
                                        public void onHideCustomView() {
                                            super.onHideCustomView();
                                            //退出全屏
                                            if (mCustomView == null) {
                                                return;
                                            }
                                            mCustomView.setVisibility(View.GONE);
                                            flVideoContent.removeView(mCustomView);
                                            mCustomView = null;
                                            flVideoContent.setVisibility(View.GONE);
                                            try {
                                                mCustomViewCallback.onCustomViewHidden();
                                            } catch (Exception ignored) {
                                            }
                                            //横屏切换竖屏
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                        }
                                    });
                                    // Content is wrapped by Utils.getHtmlData and loaded with a
                                    // null base URL, so relative links have no base to resolve
                                    // against.
                                    wvNewsDetail.loadDataWithBaseURL(null, Utils.getHtmlData(content), "text/html", "utf-8", null);
                                }
                            } catch (Exception e) {
                                // A parse or view error stops the fill partway; the parts already
                                // set stay on screen.
                                String ex = "ex------------------" + e.getMessage();
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // The body was already read into resStr, so the response can be closed before the
                // UI runnable runs.
                response.close();
            }
        });
    }

    // 注入js函数监听
    public final void addImageClickListener() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        wvNewsDetail.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + " var array=new Array(); "
                + " for(var j=0;j<objs.length;j++){"
                + " array[j]=objs[j].src; "
                + "}"
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        imagelistener.openImage(this.src,array);  "
                + "    }  " + "}" + "})()");
    }

    /**
     * Bridge object exposed to page JavaScript under "imagelistener"; it opens BigImgActivity for
     * the clicked image.
     */
    public class MJavascriptInterface {

        public Activity context;

        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        /**
         * Called from page script. The image list is de-duplicated first, and the index is the
         * first position of the clicked src, or -1 if absent. For srcs [a, b, a, c] and a click on
         * c, the viewer gets [a, b, c] and position 2.
         */
        @JavascriptInterface
        public void openImage(String img, String[] imgs) {
            ArrayList<String> picUrlList = addImages(imgs);
            int index = picUrlList.indexOf(img);
            Intent intent = new Intent(context, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", picUrlList);
            intent.putExtra("clickPosition", index);
            context.startActivity(intent);
        }

        /***
         * 去重后的图片地址列表
         */
        public final ArrayList<String> addImages(String[] urls) {
            ArrayList<String> img_urls = new ArrayList<>();
            Set set = new HashSet<String>();
            for (String address : urls) {
                if (set.add(address)) {
                    img_urls.add(address);
                }
            }
            return img_urls;
        }
    }

    /**
     * Requests three hot articles. A successful response refills mHotData and shows the section,
     * while an empty array or an unsuccessful status hides it. A network failure changes nothing.
     */
    public void hotNewsList() {
        RequestBody requestBody = new FormBody.Builder()
                .add("pageSize", "3")
                .build();
        Request hotNewsRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/elastic/pub/article/hot")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(hotNewsRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mHotData.clear();
                                JSONObject hotNewJo = new JSONObject(resStr);
                                // getJSONArray throws when "data" is missing or not an array; the
                                // catch then leaves the section as it was, with mHotData already
                                // cleared.
                                JSONArray hotNewData = hotNewJo.getJSONArray("data");
                                if (null != hotNewData && hotNewData.length() > 0) {
                                    llHotNews.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < hotNewData.length(); i++) {
                                        JSONObject jsonObject = hotNewData.getJSONObject(i);
                                        mHotBean = new NewsBean();
                                        mHotBean.setNews_title(jsonObject.optString("title"));
                                        mHotBean.setNews_id(jsonObject.optString("id"));
                                        mHotBean.setNews_time(jsonObject.optString("pubDate"));
                                        mHotBean.setNews_browse(jsonObject.optString("hits"));
                                        mHotBean.setNews_pic(jsonObject.optString("thumbnail"));
                                        mHotData.add(mHotBean);
                                    }
                                    // A new adapter is built for each response instead of the old
                                    // one being notified.
                                    hotNewsInfo();
                                } else {
                                    llHotNews.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llHotNews.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Creates the comment adapter once and wires praise and delete taps. Called from newsInit
     * before any data exists, so it shows the empty state, and getCommentList switches the views
     * later.
     */
    @SuppressLint("SetTextI18n")
    public void newsComment() {
        mComAdapter = new NewsComAdapter(this, mComData);
        rvNewsComment.setAdapter(mComAdapter);
        if (mComData != null && mComData.size() > 0) {
            tvNoCom.setVisibility(View.GONE);
            rvNewsComment.setVisibility(View.VISIBLE);
        } else {
            tvBottomComCount.setVisibility(View.GONE);
            tvNoCom.setVisibility(View.VISIBLE);
            rvNewsComment.setVisibility(View.GONE);
        }
        mComAdapter.setOnItemClickListener(new NewsComAdapter.onRecycleViewItemClick() {
            @Override
            public void onPraiseClick(View view, int position) {
                try {
                    String comId = mComData.get(position).getComId();
                    int status;
                    status = mComData.get(position).getStatus();

                    if (status == 1) {
                        return;
                    }
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    // The praise is updated on screen and in the bean before the request is sent;
                    // newsComPraise undoes it if the request fails or is rejected. A comment with
                    // 4 praises goes to 5, and a second tap takes it back to 4.
                    praCount = mComData.get(position).getPraCount();
                    isPra = mComData.get(position).getIsPra();

                    // view is the tapped row, and the praise count text is looked up inside it.
                    TextView tvComPraCount = view.findViewById(R.id.tvPriCount);
                    if (isPra == 0) {//点赞
                        praCount += 1;
                        tvComPraCount.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvComPraCount.setText("" + praCount);
                        tvComPraCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.news_detail_com_praise_pre, 0);
                        Animation shake =
                                AnimationUtils.loadAnimation(NewsDetailActivity.this, R.anim.news_detail_praise);
                        tvComPraCount.startAnimation(shake);

                        isPra = 1;
                    } else {
                        praCount -= 1;
                        tvComPraCount.setTextColor(getColor(R.color.order_copy));
                        // A count that falls to zero shows the praise label text instead of "0".
                        if (praCount == 0) {
                            tvComPraCount.setText(getString(R.string.news_detail_com_praise));
                        } else {
                            tvComPraCount.setText("" + praCount);
                        }
                        tvComPraCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_news_praise_0, 0);
                        isPra = 0;
                    }
                    mComData.get(position).setIsPra(isPra);
                    mComData.get(position).setPraCount(praCount);
                    newsComPraise(position, comId);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                String comId = mComData.get(position).getComId();
                comDelConfirm(comId);
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Sends the article praise request. The icon was already flipped by imgNewsPraise, so a
     * network failure, an unsuccessful status or a code other than 200 flips it back. When a
     * response body arrives, the count is refreshed from the server whether or not the code was
     * 200.
     */
    public void newsPraise() {
        RequestBody requestBody = new FormBody.Builder()
                .add("articleId", mNewsId)
                .build();
        Request praiseRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/system/article/articleThumbs")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(praiseRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                revertNewsPraise();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(resStr);
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                if (code == 200) {
                                    boolean data = jsonObject.optBoolean("data");
                                } else {
                                    // On a non-200 code, the server message is shown and the icon
                                    // flipped in imgNewsPraise is flipped back.
                                    ToastUtils.showShort(NewsDetailActivity.this, msg);
                                    revertNewsPraise();
                                }
                                newsPraiseCount();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    revertNewsPraise();
                }
                response.close();
            }
        });
    }

    /**
     * Sends the collect request. The server's boolean "data" decides the state: true shows the
     * filled icon with the success toast, and false shows the empty icon with the cancel toast. A
     * code other than 200 shows the server message, and failures change nothing.
     */
    public void newsCollection() {
        RequestBody requestBody = new FormBody.Builder()
                .add("articleId", mNewsId)
                .build();
        Request colRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/system/article/articleCollection")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(colRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(resStr);
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                if (code == 200) {
                                    boolean data = jsonObject.optBoolean("data");
                                    if (data) {
                                        imgNewsCol.setBackgroundResource(R.mipmap.icon_news_detail_col1);
                                        ToastUtils.showShort(NewsDetailActivity.this, getString(R.string.col_success));
                                    } else {
                                        imgNewsCol.setBackgroundResource(R.mipmap.icon_news_detail_col);
                                        ToastUtils.showShort(NewsDetailActivity.this, getString(R.string.col_cancel));
                                    }
                                } else {
                                    ToastUtils.showShort(NewsDetailActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                response.close();
            }
        });
    }

    /**
     * Requests page mPageNum of 20 comments for this article. When the response is handled, page 1
     * replaces mComData and any other page is appended; the check reads mPageNum at that moment,
     * not when the request was sent.
     */
    public void getCommentList() {
        RequestBody requestBody = new FormBody.Builder()
                .add("pageSize", String.valueOf(mPageSize))
                .add("pageNum", String.valueOf(mPageNum))//默认20一页
                .add("articleId", mNewsId)
                .build();
        Request commentRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/system/pub/article/commentList")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(commentRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                if (mPageNum == 1) {
                                    mComData.clear();
                                }
                                JSONObject comJo = new JSONObject(resStr);
                                // "total" drives the paging maths in the scroll listener and the
                                // counts shown below; getInt throws if it is missing, and the page
                                // is then dropped.
                                mTotal = comJo.getInt("total");
                                JSONArray comArr = comJo.getJSONArray("data");
                                if (comArr.length() > 0) {
                                    rvNewsComment.setVisibility(View.VISIBLE);
                                    tvNoCom.setVisibility(View.GONE);
                                }
                                if (comArr.length() > 0) {
                                    for (int i = 0; i < comArr.length(); i++) {
                                        JSONObject jsonObject = comArr.getJSONObject(i);
                                        mComBean = new NewsCommentBean();
                                        mComBean.setComId(jsonObject.optString("id"));
                                        mComBean.setComHead(jsonObject.optString("icon"));
                                        mComBean.setComSender(jsonObject.optString("userName"));
                                        // Server fields map to the bean as follows: "commentCount"
                                        // is the praise count, "commentStatus" the praised flag,
                                        // "isDeleteComment" the own-comment flag, and "isComment"
                                        // the status that blocks praising.
                                        mComBean.setPraCount(jsonObject.optInt("commentCount"));
                                        mComBean.setComContent(jsonObject.optString("comment"));
                                        mComBean.setIsPra(jsonObject.optInt("commentStatus"));
                                        mComBean.setIsMyself(jsonObject.optInt("isDeleteComment"));
                                        mComBean.setStatus(jsonObject.optInt("isComment"));
                                        mComBean.setComTime(jsonObject.optString("createTime"));
                                        mComData.add(mComBean);
                                    }
                                    if (mComAdapter != null)
                                        mComAdapter.notifyDataSetChanged();
                                    // Both counters show the server total, not the number loaded
                                    // so far.
                                    tvComCount.setText(getString(R.string.news_detail_comment) + "(" + mTotal + ")");
                                    tvBottomComCount.setVisibility(View.VISIBLE);
                                    // The bottom badge caps at "99+": a total of 120 shows "99+",
                                    // and 37 shows "37".
                                    if (mTotal > 99) {
                                        tvBottomComCount.setText("99+");
                                    } else {
                                        tvBottomComCount.setText(String.valueOf(mTotal));
                                    }
                                } else {
                                    // An empty page hides the list and shows the empty text.
                                    tvBottomComCount.setVisibility(View.GONE);
                                    rvNewsComment.setVisibility(View.GONE);
                                    tvNoCom.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                response.close();
            }
        });
    }

    /**
     * Calls the same detail request as newsDetail but uses only "fileList", refreshing the
     * attachment rows on each resume. When the list is absent, mAnnexData is cleared but the rows
     * already shown stay.
     */
    public void getAnnexList() {
        RequestBody requestBody = new FormBody.Builder()
                .add("id", mNewsId)
                .build();
        Request detailRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.app-host.example/api/elastic/pub/article/detail")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(detailRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                mAnnexData.clear();
                                JSONObject detailJo = new JSONObject(resStr);
                                JSONObject data = detailJo.optJSONObject("data");
                                //附件数据
                                if (data.has("fileList") && !data.isNull("fileList")) {
                                    JSONArray fileJa = data.getJSONArray("fileList");
                                    for (int i = 0; i < fileJa.length(); i++) {
                                        JSONObject jo = fileJa.getJSONObject(i);
                                        mAnnexBean = new AnnexBean();
                                        mAnnexBean.setFileName1(jo.optString("fileName"));
                                        mAnnexBean.setFileUrl1(jo.optString("fileUrl"));
                                        mAnnexData.add(mAnnexBean);
                                    }
                                    annexInfo();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                response.close();
            }
        });
    }

    /**
     * Fetches the article's praise total and shows it before the praise label. The code is not
     * checked, and a missing "data" shows 0.
     */
    public void newsPraiseCount() {
        RequestBody requestBody = new FormBody.Builder()
                .add("articleId", mNewsId)
                .build();
        Request praiseRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/system/pub/article/articleThumbsCount")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(praiseRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(resStr);
                                int code = jsonObject.optInt("code");
                                int count = jsonObject.optInt("data");
                                tvPraCount.setText(count + getString(R.string.news_detail_com_praise));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                response.close();
            }
        });
    }

    public void newsComSubmit(String comment) {
        String logMessage = "newsComment===" + comment + "mSensitiveList===" + mSensitiveList.contains(comment) + "是否敏感：" + SensitiveWordsUtils.contains(comment);
        // Comments containing sensitive words are rejected locally and never sent.
        if (SensitiveWordsUtils.contains(comment)) {
            ToastUtils.showShort(this, getString(R.string.sensitive_words_tip));
            return;
        }
        RequestBody requestBody = new FormBody.Builder()
                .add("articleId", mNewsId)
                .add("comment", comment)
                .build();
        Request colRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/system/article/insertComment")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(colRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onRequestFailed receives the comment-failed message id when the network call
                // fails.
                onRequestFailed(R.string.news_detail_com_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(resStr);
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    // After a successful post, the view scrolls near the comments
                                    // and the first comment page is reloaded.
                                    goCommentLocation1();
                                    ToastUtils.showShort(NewsDetailActivity.this, getString(R.string.news_detail_com_success));
                                    mPageNum = 1;
                                    getCommentList();
                                } else {
                                    ToastUtils.showShort(NewsDetailActivity.this, getString(R.string.news_detail_com_fail));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                response.close();
            }
        });
    }

    /**
     * Deletes a comment by id after confirmation; code 200 shows success and reloads page 1, and
     * any other code shows the failure toast.
     */
    public void newsComDelete(String comId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("id", comId)
                .build();
        Request colRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/system/article/deleteComment")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(colRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(resStr);
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    ToastUtils.showShort(NewsDetailActivity.this, getString(R.string.bus_man_delete_success));
                                    // After a successful delete, the first comment page is
                                    // reloaded.
                                    mPageNum = 1;
                                    getCommentList();
                                } else {
                                    ToastUtils.showShort(NewsDetailActivity.this, getString(R.string.bus_man_delete_fail));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                response.close();

            }
        });
    }

    /**
     * The local praise state was already changed before this call; a failure or any code other
     * than 200 restores it.
     */
    public void newsComPraise(int pos, String comId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("commentId", comId)
                .build();
        Request colRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/system/article/commentThumbs")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(colRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on the OkHttp thread; revertComPraise posts its work to the UI
                // thread before touching the list.
                revertComPraise(comId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(resStr);
                                if (jsonObject.optInt("code") != 200) {
                                    revertComPraise(comId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-success HTTP status is treated like a failure and restores the
                    // comment's praise.
                    revertComPraise(comId);
                }
                response.close();
            }
        });
    }

    /** Flips the like icon and mNewsDetailPraise; the count is read back from the server. */
    private void toggleNewsPraise() {
        if (mNewsDetailPraise == 0) {
            imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise1);
            mNewsDetailPraise = 1;
        } else {
            imgNewsPraise.setBackgroundResource(R.mipmap.icon_news_detail_praise);
            mNewsDetailPraise = 0;
        }
    }

    /**
     * Posts toggleNewsPraise to the UI thread; because the toggle is its own inverse, a tap that
     * went 0 to 1 returns to 0. It is safe to call from OkHttp threads.
     */
    private void revertNewsPraise() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toggleNewsPraise();
            }
        });
    }

    /**
     * Finds the comment by id, not by position, because the list may have been reloaded since the
     * tap. It flips isPra and then moves the count toward the new state. A comment tapped from 0
     * praised with 4 to 1 with 5 goes back to 0 with 4. If the id is gone, nothing changes.
     */
    private void revertComPraise(final String comId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int k = 0; k < mComData.size(); k++) {
                    NewsCommentBean bean = mComData.get(k);
                    if (comId != null && comId.equals(bean.getComId())) {
                        bean.setIsPra(bean.getIsPra() == 1 ? 0 : 1);
                        bean.setPraCount(bean.getPraCount() + (bean.getIsPra() == 1 ? 1 : -1));
                        if (mComAdapter != null) {
                            mComAdapter.notifyItemChanged(k);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Builds the hot-news adapter. A tap without network goes to the no-network screen; otherwise
     * the browse count is bumped locally (for example "12" becomes "13") and a new instance of
     * this activity opens for that article.
     */
    public final void hotNewsInfo() {
        mRecHotAdapter = new RecHotNewsAdapter(this, mHotData);
        rvHotNews.setAdapter(mRecHotAdapter);

        mRecHotAdapter.setOnItemClickListener(new RecHotNewsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                } else {
                    String newsId = mHotData.get(position).getNews_id();
                    int browseCount = Utils.parseCount(mHotData.get(position).getNews_browse());
                    String newBrowseCount = String.valueOf(browseCount + 1);
                    mHotData.get(position).setNews_browse(newBrowseCount);
                    mRecHotAdapter.setBrowseCount(newBrowseCount, position);
                    Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                    intent.putExtra("news_id", newsId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Login is started with "newsDetail" as the source tag.
     */
    public void toLogin() {
        oneKeyLoginUtil.oneKeyLogin("newsDetail");
    }

    /***
     * 分享
     */
    public void shareView() {

        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        mShareDialog.setContentView(contentView);
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        lp.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(lp);

        TextView tvSerShareWeChat = contentView.findViewById(R.id.tv_ser_detail_share_wechat);
        tvSerShareWeChat.setOnClickListener(NewsDetailActivity.this);
        TextView tvSerShareWeChatCircle = contentView.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        tvSerShareWeChatCircle.setVisibility(View.VISIBLE);
        tvSerShareWeChatCircle.setOnClickListener(NewsDetailActivity.this);
        TextView tvSerShareLink = contentView.findViewById(R.id.tv_ser_detail_share_link);
        tvSerShareLink.setOnClickListener(NewsDetailActivity.this);
        TextView tvSerSharePic = contentView.findViewById(R.id.tv_ser_detail_share_pic);
        tvSerSharePic.setOnClickListener(NewsDetailActivity.this);
        TextView tvSerShareCancel = contentView.findViewById(R.id.tv_ser_share_cancel);
        tvSerShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    /***
     * 分享到朋友
     */
    public void picShareView() {

        mSharePicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_pic_share_dialog, null);
        mSharePicDialog.setContentView(contentView);
        Window dialogWindow = mSharePicDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        TextView tvShareToFriendsCircle = contentView.findViewById(R.id.tv_share_pic_tofriend);
        tvShareToFriendsCircle.setOnClickListener(NewsDetailActivity.this);

        ImageView shareTip = contentView.findViewById(R.id.img_share_pic_tip);

        ImageView imgShareClose = contentView.findViewById(R.id.img_share_pic_close);
        imgShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharePicDialog != null) {
                    mSharePicDialog.dismiss();
                }
            }
        });

        mSharePicDialog.setCancelable(true);
        mSharePicDialog.show();
    }

    /***
     * 生成分享图片并发送给微信好友
     */
    @SuppressLint("SetTextI18n")
    public void sharePicView() {
        View picView = View.inflate(this, R.layout.layout_share_pic_view, null);
        Window shareWin = mSharePicDialog.getWindow();
        shareWin.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = shareWin.getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        int width = d.getWidth();
        int height = d.getHeight();
        lp.width = width; // 宽度设置为屏幕
        lp.height = height;

        ImageView imgPic = picView.findViewById(R.id.img_share_pic);
        ImageView imgQrCode = picView.findViewById(R.id.img_share_pic_qrcord);
        TextView tvName = picView.findViewById(R.id.tv_share_pic_name);
        TextView tvPrice = picView.findViewById(R.id.tv_share_pic_price);
        TextView tvPriceUnit = picView.findViewById(R.id.tvPriceUnit);
        TextView tvFrom = picView.findViewById(R.id.tv_share_pic_from);

        tvName.setText(mNewsTitle);
        tvPrice.setVisibility(View.GONE);
        tvPriceUnit.setVisibility(View.GONE);
        tvFrom.setText(getString(R.string.share_pic_tip6));

        // The method is called from a click on the UI thread, so runOnUiThread runs this block
        // right away, before the dialog is dismissed below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String rulesJson = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jo = new JSONObject();
                    jo.put("newsId", mNewsId);
                    jsonObject.put("news", jo);
                    rulesJson = URLEncoder.encode(jsonObject.toString(), "UTF-8");
                } catch (Exception ex) {
                }
                // The QR code encodes the same link format that newsInit builds for mShareUrl.
                String content = "https://mobile.app-host.example/#/share/news?id=" + mNewsId + "&extinfo=" + rulesJson;
                Bitmap qrCodeBitmap = null;
                if (Utils.isNotEmptyStr(content)) {
                    qrCodeBitmap = Utils.createQRCodeBitmap(NewsDetailActivity.this, content);
                } else {
                    qrCodeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
                }
                imgQrCode.setImageBitmap(qrCodeBitmap);

                String picUrl = "";

                // The banner's first entry is the thumbnail URL. Without one, a default image is
                // written to MediaStore and its path is loaded instead.
                if (mBannerData != null && mBannerData.size() > 0) {
                    picUrl = mBannerData.get(0).imageUrl;
                } else {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.news_share_default);
                    picUrl = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), defaultBitmap, "", "")).getPath();
                }
                String picUrlLog = "picUrl-----------" + picUrl;

                // The thumbnail must be scaled before createBitmap is recycled, since a recycled
                // bitmap can no longer be read.
                Runnable shareTask = new Runnable() {
                    @Override
                    public void run() {
                        Bitmap createBitmap = Utils.viewToBitmap(picView);
                        Utils.saveImg(NewsDetailActivity.this, picView, createBitmap);

                        WXImageObject imageObject = new WXImageObject(createBitmap);
                        // 设置缩略图
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;

                        Bitmap thumbBmp = Bitmap.createScaledBitmap(createBitmap, 120, 120, true);
                        createBitmap.recycle();
                        msg.thumbData = Utils.bmpToByteArray1(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        // WXSceneSession sends the image to a chat rather than to moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        FinalUtils.wx_api.sendReq(req);
                        String bitmapLog = "createBitmap-------" + createBitmap;
                    }
                };

                // The share task starts whether or not the picture loads; a failed load sends the
                // card without the article image.
                Glide.with(NewsDetailActivity.this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imgPic.setImageBitmap(resource);
                        new Thread(shareTask).start();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        new Thread(shareTask).start();
                    }
                });
            }
        });
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    /***
     * 删除评论
     * @param comId
     */
    public void comDelConfirm(String comId) {

        mComDelDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mComDelDialog.setContentView(contentView);
        Window dialogWindow = mComDelDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(lp);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title_tip);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_confirm_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_confirm_cancel);
        tv_title.setText(getString(R.string.news_detail_delete_tip));
        tv_sure.setTextColor(getColor(R.color.ins_con_top_bg));

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mComDelDialog != null) {
                    mComDelDialog.dismiss();
                }
                newsComDelete(comId);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mComDelDialog != null) {
                    mComDelDialog.dismiss();
                }
            }
        });
        mComDelDialog.setCancelable(true);
        mComDelDialog.show();
    }

    /**
     * After 200 ms, if the comment block is partly visible inside the scroll view, it scrolls back
     * to mScY, the last recorded scroll offset. Otherwise it jumps to the comment block's top.
     */
    public final void goCommentLocation() {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (nsvContent != null) {
                    int[] location = new int[2];
                    int[] nsvLocation = new int[2];
                    tvComCount.getLocationInWindow(location);

                    nsvContent.getLocationInWindow(nsvLocation);

                    Rect rect = new Rect();
                    nsvContent.getHitRect(rect);
                    if (llNewsComment.getLocalVisibleRect(rect)) {
                        nsvContent.smoothScrollTo(0, mScY);
                    } else {
                        nsvContent.scrollTo(0, llNewsComment.getTop());
                    }
                }
            }
        };
        handler.postDelayed(r, 200);
    }

    /**
     * After 200 ms, scrolls by the window-space distance from the WebView's top to the comment
     * header plus 250 dp. With the header at y 1800 and the WebView at y 300, the target is 1500
     * plus dip2px(250).
     */
    public final void goCommentLocation1() {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (nsvContent != null) {
                    int[] location = new int[2];
                    int[] nsvLocation = new int[2];
                    tvComCount.getLocationInWindow(location);

                    wvNewsDetail.getLocationInWindow(nsvLocation);
                    nsvContent.smoothScrollTo(0, location[1] - nsvLocation[1] + Utils.dip2px(NewsDetailActivity.this, 250));
                }
            }
        };
        handler.postDelayed(r, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as tv_back: a link launch that is the last open activity
        // starts WelcomeActivity before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNewsDetailUri != null &&
                    JCBApplication.mAllActivity.size() == 1) {
                Intent intent = new Intent(NewsDetailActivity.this, WelcomeActivity.class);
                startActivity(intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds one row per attachment in llAnnex. A tap needs login and then opens the file URL in
     * a browser. The section becomes visible even for an empty list.
     */
    public void annexInfo() {
        llAnnexInfo.setVisibility(View.VISIBLE);
        View view;
        if (llAnnex != null) {
            llAnnex.removeAllViews();
        }

        if (mAnnexData != null && mAnnexData.size() > 0) {
            for (int i = 0; i < mAnnexData.size(); i++) {
                view = LayoutInflater.from(this).inflate(R.layout.layout_news_detail_annex_item, null);
                TextView tvAnnexName = view.findViewById(R.id.tvAnnexName);
                tvAnnexName.setText(mAnnexData.get(i).getFileName1());
                llAnnex.addView(view);
                // finalI freezes the loop index for the listener; mAnnexData is read when the row
                // is tapped, so a later refill decides which URL opens.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!GlobalVar.isLogin) {
                            toLogin();
                        } else {
                            String url = mAnnexData.get(finalI).getFileUrl1();
                            Utils.openBrowser(NewsDetailActivity.this, url);
                        }
                    }
                });
            }
        }
    }

    /**
     * paramsMap is cleared before use so that no earlier keys are sent. The response is parsed
     * into NewsRecGoodsBean: a non-empty list fills mICData and shows the section, and an empty
     * one hides it. An exception leaves the section unchanged.
     */
    public void getNewsRecGoods() {
        paramsMap.clear();
        paramsMap.put("id", mNewsId);
        OkHttpManager.getInstance().post("https://www.app-host.example/api/elastic/pub/article/goods/list", paramsMap,
                new JsonHttpCallback<NewsRecGoodsBean>(NewsRecGoodsBean.class) {
                    @Override
                    public void onHttpFailure(Call call, Exception e) {
                        super.onHttpFailure(call, e);
                    }

                    @Override
                    public void onHttpResponse(NewsRecGoodsBean newsRecGoodsBean) {
                        super.onHttpResponse(newsRecGoodsBean);
                        try {
                            mICData.clear();
                            if (newsRecGoodsBean != null) {
                                int size = newsRecGoodsBean.getData().size();
                                if (size != 0) {
                                    llDetailRec.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < size; i++) {
                                        NewsRecGoodsBean.DataBean dataBean = newsRecGoodsBean.getData().get(i);
                                        mICBean = new InsConBean();
                                        mICBean.setIc_id(dataBean.getGoodsId());
                                        mICBean.setGoodsType(dataBean.getGoodsType());
                                        mICBean.setIc_name(dataBean.getGoodsName());
                                        mICBean.setIc_icon(dataBean.getGoodsPic());
                                        mICBean.setIc_orgId(dataBean.getOrgId());
                                        double price = dataBean.getPrice();
                                        mICBean.setIc_price(price);
                                        mICData.add(mICBean);
                                    }
                                    serRecInfo();
                                } else {
                                    llDetailRec.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            String ex = "e1=========" + e.getMessage();
                        }
                    }
                });
    }

    /**
     * Builds the recommended-goods adapter. A tap without network opens the no-network screen.
     * goodsType 1 opens the service detail and 2 the instrument detail, each with the id, price
     * and org id.
     */
    public void serRecInfo() {
        if (mICData != null && mICData.size() > 0) {
            rvDetailRec.setVisibility(View.VISIBLE);
        }
        mInsAdapter = new InsDetailRecAdapter(this, mICData);
        rvDetailRec.setAdapter(mInsAdapter);

        mInsAdapter.setOnItemClickListener(new InsDetailRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                } else {
                    String id = mICData.get(position).getIc_id();
                    double insPrice = mICData.get(position).getIc_price();
                    String orgId = mICData.get(position).getIc_orgId();
                    int goodsType = mICData.get(position).getGoodsType();
                    Intent intent = null;
                    switch (goodsType) {
                        case 1:
                            intent = new Intent(NewsDetailActivity.this, SerDetailActivity.class);
                            intent.putExtra("ser_id", id);
                            intent.putExtra("ser_item_price", insPrice);
                            break;
                        case 2:
                            intent = new Intent(NewsDetailActivity.this, NewInsDetailActivity.class);
                            intent.putExtra("ins_id", id);
                            intent.putExtra("ins_item_price", insPrice);
                            break;
                    }
                    intent.putExtra("mec_id", orgId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {//切换为横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            break;

            case Configuration.ORIENTATION_PORTRAIT: {//切换为竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (wvNewsDetail != null) {
                wvNewsDetail.destroy();
                wvNewsDetail = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ser_detail_share_wechat://微信好友分享
                Utils.shareToWeChat(1, mShareUrl, mNewsTitle, mDescription, mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_wechat_circle://微信朋友圈分享
                Utils.shareToWeChat(2, mShareUrl, mNewsTitle, mDescription, mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_link://复制链接
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Utils.copyContentToClipboard(mShareUrl, NewsDetailActivity.this);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_ser_detail_share_pic://生成图片
                picShareView();
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
                break;
            case R.id.tv_share_pic_tofriend://生成图片好友分享
                // The picture dialog is dismissed inside sharePicView, after its card has been
                // built.
                sharePicView();
                break;
        }
    }

    /**
     * Banner clicks are routed here by initBannerListener; the body is empty.
     */
    @Override
    public void OnBannerClick(Object data, int position) {

    }
}
