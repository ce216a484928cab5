/*
 * Drives the bidding home screen. It fills a keyword chip row, a fixed grid of eight hot
 * categories, a news headline switcher, an image banner and a paged list of notices, and routes
 * taps to other screens. Keywords, news, banner and notices each come from their own POST request,
 * and the grid comes from string resources. The notice list holds the shared state: getNoticeInfo
 * records the type, mPageNum picks the page, page 1 replaces the list and later pages append to
 * it, and mTotal (capped at 200) bounds paging. Two scroll listeners advance the page, while tabs,
 * back-to-top and the region picker reset it to 1 before reloading.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.BiddingAdapter;
import com.selrazo.app.adapter.NoticeAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.bean.NoticeBean;
import com.selrazo.app.fragment.NewHomeFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.CustomTextSwitcher;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the ButterKnife click handlers, banner taps arrive through OnBannerClick and
 * search-field taps through the onClick override, which calls the base class first.
 */
@SuppressWarnings({"rawtypes", "deprecation"})
public class BiddingActivity extends BaseActivity implements OnBannerListener {

    // These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
    // earlier; the RecyclerViews and search field are instead looked up with findViewById in init.
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.ll_bid_words)
    public LinearLayout llBidWords;
    @BindView(R.id.tv_no_bid)
    public TextView tvNoBid;
    @BindView(R.id.tv_line)
    public TextView tvLine;
    @BindView(R.id.tv_menu)
    public TextView tvMenu;
    @BindView(R.id.tvBidInfo)
    public TextView tvBidInfo;
    @BindView(R.id.tvBidWin)
    public TextView tvBidWin;
    @BindView(R.id.ban_bid)
    public Banner mBanBid;
    @BindView(R.id.tv_bid_tip)
    public TextView tvBidTip;
    @BindView(R.id.tv_back_to_top)
    public TextView tvBackToTop;
    @BindView(R.id.nsv_bid)
    public NestedScrollView nsvBid;
    @BindView(R.id.cts_news)
    public CustomTextSwitcher mCTSNews;

    // Keyword strings from the last keyword response; replaced as a whole, never appended to, and
    // read by index again when a chip is tapped.
    public List<String> mKeyData = new ArrayList<>();
    // Labels for the hot-category grid; their order must match the positions handled in the grid's
    // click switch.
    public List<String> mBidData = new ArrayList<>();

    // Headlines shown by the news switcher; toNewsDetail reads it with the switcher's current
    // index.
    public List<NewsBean> mNewsData = new ArrayList<>();
    public NewsBean mNewsBean;

    // The single list instance handed to NoticeAdapter, so loads must change it in place (clear
    // and add) rather than assign a new list, or the adapter would keep showing the old one.
    public List<NoticeBean> mNoticeData = new ArrayList<>();
    public NoticeBean mNoticeBean;
    public RecyclerView mRvBidding, mRvNotice;

    public BiddingAdapter mBidAdapter;
    public NoticeAdapter mNoticeAdapter;

    // Shared by both scroll listeners to read item counts and the last visible position of the
    // notice list.
    public MyLinearLayoutManager mLiManager;

    public EditText mEtBidSearch;
    // Page size 20 is sent with every notice request and divides mTotal into pages; mPageNum
    // starts at 1, is incremented by the scroll listeners and reset to 1 by tab changes,
    // back-to-top and a picker result.
    public int mPageSize = 20, mPageNum = 1;
    // Only written and read in the RecyclerView scroll listener; -1 until the first scroll-state
    // change.
    public int currentScrollState = -1;
    // Set by the RecyclerView listener and also read by the NestedScrollView listener, so it is
    // still -1 there if the list has not yet reported a scroll state.
    public int lastVisibleItemPosition = -1;

    // mLocation is sent as the notice request's location field and mAddress is the label shown in
    // tv_address and passed to the picker; both start empty.
    public String mLocation = "", mAddress = "";
    // Banner entries rebuilt from each banner response; OnBannerClick reads the href at the tapped
    // position.
    public List<DataBean> mBannerData = new ArrayList<>();

    // Total count from the last notice response, capped at 200, from which both scroll listeners
    // derive the page count.
    public int mTotal;
    // Notice type of the last request (the selected tab), which the next pages and a region
    // change ask for again.
    public String mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is coloured and system-window fitting is set before the layout is
        // inflated.
        ImmersionBar.with(this).statusBarColor(R.color.bidding_top_start).fitsSystemWindows(true).init();
        setContentView(R.layout.activity_bidding);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // just-inflated layout; the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        // init uses the bound views, so it must come after binding.
        init();
    }

    // Wires the lists and listeners and fires the keyword, category, news and banner loads. It
    // then reads the home screen's saved address and region to request the first page of notices.
    public void init() {

        // Draws the tip above sibling views that would otherwise overlap it.
        tvBidTip.bringToFront();

        mRvBidding = findViewById(R.id.rv_hot_bidding);
        // Four columns, so the eight hot categories fill two rows.
        mRvBidding.setLayoutManager(new GridLayoutManager(this, 4));

        mRvNotice = findViewById(R.id.rv_notice);
        mLiManager = new MyLinearLayoutManager(this);
        // Kept in a field because both scroll listeners query it.
        mRvNotice.setLayoutManager(mLiManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvNotice.addItemDecoration(itemDecoration);

        mEtBidSearch = findViewById(R.id.et_bidding);
        // Taps on the search field go to onClick, which opens the search screen.
        mEtBidSearch.setOnClickListener(this);

        //banner圆角裁剪
        mBanBid.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Uses the banner's current width and height with a corner radius of 15
                    // pixels, so the rounding follows the view's size.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 15);
                }
            });
        // Without clipping enabled the outline would only shape the shadow, not the drawn content.
        mBanBid.setClipToOutline(true);

        // These four requests run asynchronously and independently; each fills its own section
        // when its response arrives, in any order.
        getKeywords();
        hotBidding();
        getIndustryNews();
        bannerInfo();

        // The notice adapter must exist before the first notice response, which only calls
        // notifyDataSetChanged on it; here it is created before getNoticeInfo runs at the end of
        // init.
        newestNotice();//最新公告列表

        nsvBid.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView nsv, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            //滑动超过一屏时显示回到顶部
                            if (scrollY > (Utils.getScreenHeight(BiddingActivity.this))) {
                                tvBackToTop.setVisibility(View.VISIBLE);
                            } else {
                                tvBackToTop.setVisibility(View.GONE);
                            }

                            // Number of notices currently loaded, compared below against a full
                            // page.
                            int itemSum = mLiManager.getItemCount();

                            //滑动到底部时加载下一页
                            if (scrollY == (nsv.getChildAt(0).getMeasuredHeight() - nsv.getMeasuredHeight())) {
                                // Pages are derived from the capped total: with mTotal 45 and page
                                // size 20, 45/20 = 2.25 rounds up to 3; at the cap of 200 there
                                // are 10. Multiplying by 1.0 keeps the division from truncating
                                // before the rounding.
                                int totalPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                                // Fewer loaded items than one page means everything already fits
                                // in the first page, so neither a request nor the end-of-list
                                // toast happens.
                                if (itemSum >= mPageSize) {

                                    // With 3 pages, mPageNum 1 and 2 advance to the next page; at
                                    // 3 the toast says the bottom is reached.
                                    if (mPageNum < totalPage) {
                                        mPageNum++;
                                        getNoticeInfo(mType, mLocation);
                                        // Runs right after the request is queued, before the new
                                        // page arrives, keeping the list at the last item the
                                        // RecyclerView listener reported.
                                        mLiManager.scrollToPosition(lastVisibleItemPosition);
                                    } else {
                                        ToastUtils.showShort(BiddingActivity.this, getString(R.string.home_bottom));
                                    }
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                }
        );

        //列表滑到底部且停止滚动时加载下一页
        mRvNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                currentScrollState = newState;
                // Counts attached child views; 0 means nothing is laid out yet, which the
                // condition below rejects.
                int visibleItemCount = mLiManager.getChildCount();

                int totalItemCount = mLiManager.getItemCount();
                // Stored in the field so the NestedScrollView listener can reuse it.
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                mLiManager.findFirstCompletelyVisibleItemPosition();

                // Loads more only once scrolling stops with the last item showing: with 20 items
                // loaded, the last visible position must be 19 or more.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.
                        SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition >= totalItemCount - 1) {
                    int totalPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    // Same full-page and page-count rules as in the NestedScrollView listener, so
                    // both routes agree on when the end is reached.
                    if (totalItemCount >= mPageSize) {
                        if (mPageNum < totalPage) {
                            mPageNum++;
                            getNoticeInfo(mType, mLocation);
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort(BiddingActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });
        //显示默认定位地址信息

        try {
            // Address and region are copied from static fields of NewHomeFragment; an empty
            // address leaves the label's layout text in place.
            mAddress = NewHomeFragment.mAddress;
            if (Utils.isNotEmptyStr(mAddress)) {
                mTvAddress.setText(mAddress);
            }
            mLocation = NewHomeFragment.mLocation;
            if (Utils.isNotEmptyStr(mLocation)) {
                // Only the first two characters of the home region are kept, so a four-character
                // value sends just its first two; shorter values pass unchanged.
                if (mLocation.length() > 2) {
                    mLocation = mLocation.substring(0, 2);
                }
            } else {
                mLocation = "";
            }

            // The first load uses the same type as the tvBidInfo tab.
            getNoticeInfo(getString(R.string.type_bid), mLocation);
        } catch (Exception ignored) {

        }
    }

    /**
     * 获取招投标信息
     *
     * @param type     类型
     * @param location 定位省
     */
    public void getNoticeInfo(String type, String location) {
        // The type is stored before the request, so a later page or reload repeats it even if this
        // request fails.
        mType = type;
        // The dialog shown here is dismissed on failure and on any response; onDestroy also
        // dismisses it.
        Utils.showDialog(this);

        // All five fields are sent each time; mPageNum decides whether the response replaces or
        // extends mNoticeData.
        FormBody formBody = new FormBody.Builder()
                .add("pageSize", String.valueOf(mPageSize))
                .add("pageNum", String.valueOf(mPageNum))
                .add("type", type)
                .add("queryType", "2")
                .add("location", location)
                .build();

        // The Authorization value is the bearer prefix joined directly to the stored login token.
        final Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.inspection-platform.example/api/elastic/pub/bidding/list")
                .post(formBody)
                .build();
        // The callbacks run off the main thread, so view and list updates are posted with
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // 在这里对异常情况进行处理
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {

                try {
                    // Only a successful HTTP status is parsed; any other status just closes the
                    // dialog.
                    if (response.isSuccessful()) {

                        Utils.dismissDialog();
                        // The body is read here, on the callback thread, so the UI-thread runnable
                        // only parses the already-read string.
                        final String result = response.body().string();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Page 1 replaces the list; higher pages append after the
                                    // items already shown.
                                    if (mPageNum == 1) {
                                        mNoticeData.clear();
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    mTotal = jsonObject.getInt("total");
                                    // A reported total of, say, 1234 becomes 200, so paging stops
                                    // after 10 pages of 20.
                                    if (mTotal > 200) {
                                        mTotal = 200;
                                    }
                                    final JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    // An empty data array hides the list and shows the no-notice
                                    // text instead; a non-empty one reverses that.
                                    if (jsonArray != null && jsonArray.length() > 0) {

                                        mRvNotice.setVisibility(View.VISIBLE);
                                        tvNoBid.setVisibility(View.GONE);

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);

                                            mNoticeBean = new NoticeBean();
                                            mNoticeBean.setId(object.optString("id"));
                                            mNoticeBean.setPayType(object.optInt("payType"));
                                            // Title is read with getString, so an item without it
                                            // throws and ends the loop; items added before it
                                            // stay, and the exception is printed below. The other
                                            // fields use opt reads that fall back to empty or
                                            // zero.
                                            mNoticeBean.setTitle(object.getString("title"));
                                            mNoticeBean.setReleaseDate(object.optString("releaseDate"));
                                            mNoticeBean.setTenderee(object.optString("tenderee"));
                                            mNoticeBean.setTenderer(object.optString("tenderer"));
                                            mNoticeBean.setType(object.optString("type"));
                                            mNoticeBean.setLocation(object.optString("location"));
                                            mNoticeBean.setBusinessType(object.optString("businessType"));
                                            mNoticeBean.setKeyWord(object.optString("keyWord"));

                                            // A new bean is created per item, so the shared
                                            // mNoticeBean field ends up referring only to the last
                                            // one.
                                            mNoticeData.add(mNoticeBean);
                                        }
                                        // Items are added to the adapter's own list in place, so
                                        // one notify refreshes the whole list.
                                        if (mNoticeAdapter != null) {
                                            mNoticeAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        mRvNotice.setVisibility(View.GONE);
                                        tvNoBid.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Utils.dismissDialog();
                    }
                } catch (Exception e) {
                    // A failure while reading or posting the response closes the dialog unless the
                    // activity is already destroyed, in which case onDestroy has closed it.
                    if (!isDestroyed()) {
                        Utils.dismissDialog();
                    }
                }
            }
        });
    }

    /**
     * 热门关键字
     */
    public void getKeywords() {

        // Keywords are requested with platform set to 3; the response's data array supplies the
        // chip texts.
        FormBody formBody = new FormBody.Builder()
                .add("platform", "3")
                .build();

        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.inspection-platform.example/api/system/pub/keyword/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // 在这里对异常情况进行处理
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // Failures and unsuccessful responses leave the current keywords and chips as they
                // are.
                if (response.isSuccessful()) {

                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                final int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // Each array item is read as one keyword.
                                List<String> strNames = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    strNames.add(jsonArray.getString(i));
                                }
                                // The parsed list replaces mKeyData whole before the chips are
                                // rebuilt from it; a response without a code or data field throws
                                // before this point and changes nothing.
                                mKeyData = strNames;
                                keywordsInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void getIndustryNews() {

        // Requests two hot articles from column 19 for the headline switcher.
        FormBody formBody = new FormBody.Builder()
                .add("pageSize", "2")
                .add("columnId", "19")
                .build();

        final Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.inspection-platform.example/api/elastic/pub/article/list/hot")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // 在这里对异常情况进行处理
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Cleared as soon as a successful response arrives, before its body is parsed,
                    // so a parse failure leaves the old headlines gone.
                    mNewsData.clear();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                final int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    mNewsBean = new NewsBean();
                                    // Both id and title are required: a missing one throws,
                                    // stopping the loop, and newsInfo is then not called.
                                    mNewsBean.setNews_id(object.getString("id"));
                                    mNewsBean.setNews_title(object.getString("title"));

                                    mNewsData.add(mNewsBean);
                                }
                                newsInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void bannerInfo() {
        // The banner request is identified by position 7, platform 2 and type 1.
        FormBody formBody = new FormBody.Builder()
                .add("position", "7")
                .add("platform", "2")
                .add("type", "1")
                .build();

        Request request = new Request.Builder()
                .url("https://www.inspection-platform.example/api/system/pub/rotation/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The old entries are dropped before parsing, so each response
                                // replaces the banner contents.
                                mBannerData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                final int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // With no entries the banner keeps its current visibility and is
                                // not reconfigured.
                                if (jsonArray != null && jsonArray.length() > 0) {

                                    mBanBid.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // The image source is required for each entry and the link
                                        // is optional, becoming empty when missing; OnBannerClick
                                        // does nothing for an empty link.
                                        DataBean dataBean = new DataBean(object.getString("src"), object.optString("href"), null, 1);
                                        mBannerData.add(dataBean);
                                    }
                                    // The banner is configured again after each successful load,
                                    // with a new adapter over mBannerData.
                                    initBannerListener();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    // Rebuilds the keyword chip row from mKeyData; any exception stops the rebuild silently,
    // leaving the chips added so far.
    public void keywordsInfo() {
        try {

            if (llBidWords != null) {
                // Removing the old chips first keeps repeated calls from stacking duplicates.
                llBidWords.removeAllViews();
            }

            if (mKeyData.size() > 0 && mKeyData != null) {

                for (int i = 0; i < mKeyData.size(); i++) {
                    // Inflated without a parent, so the root's layout params come from addView
                    // rather than the XML.
                    final View view = LayoutInflater.from(this).inflate(R.layout.ins_con_keywords_item, null);

                    final TextView tvKeywords = view.findViewById(R.id.tv_keywords);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 20 gap is in raw pixels, while the padding and maximum width below are
                    // converted from dp.
                    layoutParams.rightMargin = 20;

                    tvKeywords.setLayoutParams(layoutParams);
                    //设置内边距
                    tvKeywords.setPadding(Utils.dip2px(this, 5), Utils.dip2px(this, 1), Utils.dip2px(this, 5), Utils.dip2px(this, 1));
                    //限制关键字单行显示
                    tvKeywords.setMaxLines(1);
                    //TextView的内容长度大于这个值会被截断
                    tvKeywords.setMaxWidth(Utils.dip2px(this, 152));
                    //截断时末尾显示省略号
                    tvKeywords.setEllipsize(TextUtils.TruncateAt.END);
                    tvKeywords.setBackgroundResource(R.drawable.bidding_keywords_bg);
                    // Quotes are removed here for display and again when the keyword is passed on.
                    tvKeywords.setText(mKeyData.get(i).replace("\"", ""));
                    tvKeywords.setTextColor(getColor(R.color.white));
                    tvKeywords.setTextSize(12);

                    llBidWords.addView(view);

                    // A final copy of the index is needed because the anonymous click listener may
                    // only capture effectively final locals.
                    final int finalI = i;
                    for (int j = 0; j < llBidWords.getChildCount(); j++) {

                        // Each tap reads the keyword again from mKeyData at this index and opens
                        // the bid list filtered by it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String keywords = mKeyData.get(finalI).replace("\"", "");
                                Intent intent = new Intent(BiddingActivity.this, BidListActivity.class);
                                intent.putExtra("keywords", keywords);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        } catch (Exception ignored) {

        }

    }

    // Fills the hot-category grid from local string resources; no request is made.
    public void hotBidding() {

        mBidData.clear();
        mBidData.add(getString(R.string.find_test_type1));
        mBidData.add(getString(R.string.bidding_type1));
        mBidData.add(getString(R.string.engineering_inspection));
        mBidData.add(getString(R.string.con_type1));
        mBidData.add(getString(R.string.business_area_construction_works));
        mBidData.add(getString(R.string.building_materials));
        mBidData.add(getString(R.string.find_test_type11));
        mBidData.add(getString(R.string.bidding_type_all));
        // A new adapter is created on each call, over the shared mBidData list.
        mBidAdapter = new BiddingAdapter(this, mBidData, 0);
        mRvBidding.setAdapter(mBidAdapter);

        tvLine.setVisibility(View.VISIBLE);

        mBidAdapter.setOnItemClickListener(new BiddingAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Position follows the order mBidData was filled in: entries 0, 4, 5 and 6 filter
                // by tenderee with their own label, 1 filters by purchaser type only, 2 and 3 pass
                // purchaser type type_all with their label as keyword, and 7 opens the full
                // industry list.
                switch (position) {
                    case 0:
                        Intent intent0 = new Intent(BiddingActivity.this, BidListActivity.class);
                        intent0.putExtra("tenderee", getString(R.string.find_test_type1));
                        intent0.putExtra("keywords", "");
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent1 = new Intent(BiddingActivity.this, BidListActivity.class);
                        intent1.putExtra("purchaser_type", getString(R.string.zf));
                        intent1.putExtra("keywords", "");
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(BiddingActivity.this, BidListActivity.class);
                        intent2.putExtra("purchaser_type", getString(R.string.type_all));
                        intent2.putExtra("keywords", getString(R.string.engineering_inspection));
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(BiddingActivity.this, BidListActivity.class);
                        intent3.putExtra("purchaser_type", getString(R.string.type_all));
                        intent3.putExtra("keywords", getString(R.string.con_type1));
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(BiddingActivity.this, BidListActivity.class);
                        intent4.putExtra("tenderee", getString(R.string.business_area_construction_works));
                        intent4.putExtra("keywords", "");
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(BiddingActivity.this, BidListActivity.class);
                        intent5.putExtra("tenderee", getString(R.string.building_materials));
                        intent5.putExtra("keywords", "");
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(BiddingActivity.this, BidListActivity.class);
                        intent6.putExtra("tenderee", getString(R.string.find_test_type11));
                        intent6.putExtra("keywords", "");
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = new Intent(BiddingActivity.this, AllIndusActivity.class);
                        startActivity(intent7);
                    default:
                        break;
                }
            }
        });
    }

    // Attaches the notice adapter once, before any notice data exists, and handles taps on
    // notices.
    public void newestNotice() {

        mNoticeAdapter = new NoticeAdapter(this, mNoticeData);
        mRvNotice.setAdapter(mNoticeAdapter);

        mNoticeAdapter.setOnItemClickListener(new NoticeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes mNoticeData, the same list the adapter shows.
                String projectId = mNoticeData.get(position).getId();
                try {
                    // The payload carries the notice id and the bidDetail model name as a JSON
                    // string.
                    JSONObject sendJson = new JSONObject();
                    sendJson.put("id", projectId);
                    sendJson.put("model", "bidDetail");
                    String result = sendJson.toString();
                    // Any error while opening it is caught, so the tap then ends without effect.
                    UniProManager.getInstance().openUniPro("__UNI__XXXXXXX", result);
                } catch (Exception e) {
                    String error="加载小程序失败==="+e.getMessage();
                }
            }
        });

    }

    // Feeds the loaded headlines to the switcher; called after each successful news parse.
    public void newsInfo() {
        try {
            // Slide animations are set only when the count is not exactly one; a single headline
            // is bound and started without them.
            if (mNewsData != null && mNewsData.size() != 1) {
                mCTSNews.setInAnimation(R.anim.news_in);
                mCTSNews.setOutAnimation(R.anim.news_out);
                mCTSNews.bindData(mNewsData);
                // Both branches start the switcher with the same interval argument of 4000.
                mCTSNews.startSwitch(4000);
            } else {
                mCTSNews.bindData(mNewsData);
                mCTSNews.startSwitch(4000);
            }
        } catch (Exception ignored) {

        }
    }

    // Configures the banner over mBannerData with auto loop, a centred circle indicator and empty
    // page-change callbacks; taps go to OnBannerClick.
    public final void initBannerListener() {
        mBanBid.addBannerLifecycleObserver(this)//添加生命周期观察者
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
        mBanBid.setOnBannerListener(this);
    }

    /**
     * banner点击跳转处理
     *
     * @param data     数据
     * @param position 数据源下标
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        // The position indexes mBannerData, the list the banner adapter was built over.
        String href = mBannerData.get(position).href;
        // A relative path is appended after the mobile site's hash, so "/a" opens the mobile site
        // at #/a; an exact "VIP" opens renewal or login; any other link, including an empty one,
        // does nothing.
        if (href.startsWith("/")) {
            Intent intent = new Intent(this, LoadUrlActivity.class);
            intent.putExtra("intent_url", "https://mobile.inspection-platform.example/#" + href);
            intent.putExtra("intent_title", getString(R.string.need));
            startActivity(intent);

        } else if (href.equals("VIP")) {
            if (GlobalVar.isLogin) {
                startActivity(new Intent(this, VipRenewActivity.class));

            } else {
                // Logged-out users go to one-key login tagged vipRecharge, the same tag tvVipBuy
                // uses.
                oneKeyLoginUtil.oneKeyLogin("vipRecharge");
            }
        }
    }

    @OnClick(R.id.tv_address)
    public void tv_address() {

        toAddress();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {

        rightMenu(tvMenu, 6);
    }

    @OnClick(R.id.cts_news)
    public void cts_news() {

        toNewsDetail();
    }

    @OnClick(R.id.tvBidInfo)
    public void tvBidInfo() {
        bidInfo();
    }

    @OnClick(R.id.tvBidWin)
    public void tvBidWin() {
        bidWin();
    }

    @OnClick(R.id.tv_back_to_top)
    public void tvBackToTop() {
        // The page counter restarts, so the list is loaded again from page 1 rather than appended to.
        mPageNum = 1;
        getNoticeInfo(mType, mLocation);
        // The scroll starts right after the reload request is queued, without waiting for the
        // response.
        nsvBid.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.tv_news_title)
    public void tv_news_title() {

        Intent intent = new Intent(this, HotBusActivity.class);
        intent.putExtra("bidding_type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.rlBusSet)
    public void rlBusSet() {
        // Business settings need a login; otherwise one-key login runs with the bidSet tag.
        if (GlobalVar.isLogin) {
            Intent intent = new Intent(this, BusinessListActivity.class);
            startActivity(intent);
        } else {
            oneKeyLoginUtil.oneKeyLogin("bidSet");
        }
    }

    @OnClick(R.id.tvVipBuy)
    public void tvVipBuy() {

        if (GlobalVar.isLogin) {
            toActivity(VipRenewActivity.class, 1);
        } else {
            oneKeyLoginUtil.oneKeyLogin("vipRecharge");
        }
    }

    @OnClick(R.id.tvBidHeatMap)
    public void tvBidHeatMap() {
        // The heat map and ranking buttons share two screens, told apart by bidding_type 1 or 2
        // passed through toActivity.
        toActivity(HeatMapActivity.class, 1);
    }

    @OnClick(R.id.tvWinHeatMap)
    public void tvWinHeatMap() {
        toActivity(HeatMapActivity.class, 2);
    }

    @OnClick(R.id.tvPurRank)
    public void tvPurRank() {
        toActivity(BidRankActivity.class, 1);
    }

    @OnClick(R.id.tvWinRank)
    public void tvWinRank() {
        toActivity(BidRankActivity.class, 2);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the search field is handled here; other ids do nothing more after the base class
        // has seen the click.
        switch (view.getId()) {
            case R.id.et_bidding:
                startActivity(new Intent(BiddingActivity.this, BidSearchActivity.class));
                break;
            default:
                break;
        }
    }

    // Opens the given screen with the integer as its bidding_type extra.
    public void toActivity(Class c, int i) {
        Intent intent = new Intent(this, c);
        intent.putExtra("bidding_type", i);
        startActivity(intent);
    }

    public void bidInfo() {

        // Resetting to page 1 before the request makes the response replace the current list
        // instead of appending to it.
        mPageNum = 1;
        // The selected tab gets text size 18 with the underline drawable below it; the other tab
        // goes back to 15 without a drawable.
        tvBidInfo.setTextSize(18);
        tvBidInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.bid_tab_pre);
        tvBidWin.setTextSize(15);
        tvBidWin.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        getNoticeInfo(getString(R.string.type_bid), mLocation);
    }

    public void bidWin() {

        mPageNum = 1;
        tvBidWin.setTextSize(18);
        tvBidWin.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.bid_tab_pre);
        tvBidInfo.setTextSize(15);
        tvBidInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Loads the type_bid_win notices, which mType then keeps for paging.
        getNoticeInfo(getString(R.string.type_bid_win), mLocation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned intent triggers a reload, whatever the request or result code.
        if (data != null) {
            mAddress = data.getStringExtra("bid_address");
            // Unlike the initial region in init, this one is used as returned, not cut to two
            // characters; a missing value becomes empty.
            mLocation = data.getStringExtra("address_region");
            if (!TextUtils.isEmpty(mAddress)) {
                mTvAddress.setText(mAddress);
            }
            if (!Utils.isNotEmptyStr(mLocation)) {
                mLocation = "";
            }
            // The page is reset only when a region came back, so the reload replaces the list
            // rather than appending to it; leaving the picker without one keeps the page counter.
            mPageNum = 1;
            getNoticeInfo(mType, mLocation);
        }
    }

    public void backClick(View view) {
        finish();
    }

    public void toAddress() {
        Intent intent = new Intent(this, BidAddressActivity.class);
        intent.putExtra("bid_address", mAddress);
        // Request code 1001; the reply is handled in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    public void toNewsDetail() {

        // getIndex gives the switcher's currently shown item.
        int newsIndex = mCTSNews.getIndex();
        // The switcher's current index is used directly into mNewsData; when the news request
        // failed or returned no items there is no headline at that index and the tap does nothing.
        if (newsIndex >= mNewsData.size()) {
            return;
        }
        String strNewsId = mNewsData.get(newsIndex).getNews_id();

        String url = "url==https://mobile.inspection-platform.example/#/share/news?id=?id=" + strNewsId;

        Intent intent = new Intent(this, LoadUrlActivity.class);
        // The news page opens in LoadUrlActivity with the news id as its query parameter.
        intent.putExtra("intent_url", "https://mobile.inspection-platform.example/#/share/news?id=" + strNewsId);
        intent.putExtra("intent_title", getString(R.string.home_news_title));
        startActivity(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            // ButterKnife clears the bound view fields here.
            unbinder.unbind();
        }
        //销毁时清除小程序缓存
        try{
            Utils.dismissDialog();//销毁时关闭dialog，防止leaked错误
            UniProManager.getInstance().mUniMPCaches.clear();
        }catch (Exception ignored){

        }
    }
}
