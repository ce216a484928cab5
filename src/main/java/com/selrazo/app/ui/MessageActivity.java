/*
 * Shows the signed-in user's service-notice messages as a paged list and turns a tap on a message
 * into navigation to another screen. init wires the views and the adapter (through demDynInfo) and
 * registers the scroll and swipe-refresh listeners, then requests the first page. getMsgInfo posts
 * mPageNum and mPageSize, parses the reply on the UI thread and clears or extends mMsgData.
 * Reaching the bottom of the list while it is idle advances mPageNum and fetches the next page,
 * and a swipe refresh resets it to 1. The click callbacks read each row's mobileUrl and choose a
 * target by exact key, prefix or substring.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.MessageAdapter;
import com.selrazo.app.bean.MsgBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务通知消息列表
 */
public class MessageActivity extends BaseActivity {
    /**
     * These views are looked up by id in init. mTvNoResult and mRvMsg are always toggled as a
     * pair, so exactly one of them is visible after any load finishes.
     */
    public TextView mTvTitle, mTvBack, mTvNoResult;
    public RecyclerView mRvMsg;
    public MessageAdapter mMsgAdapter;
    public LinearLayoutManager mLiManager;
    /**
     * Rows shown by the list, handed to MessageAdapter in demDynInfo. getMsgInfo clears it on page
     * 1 and appends to it on later pages. The click callbacks index it with the position the
     * adapter reports.
     */
    public List<MsgBean> mMsgData = new ArrayList<>();
    /**
     * Scratch reference used only while parsing. A fresh MsgBean is created for every JSON row, so
     * reusing the field never overwrites rows already added to mMsgData.
     */
    public MsgBean mMsgBean;
    /**
     * Sent as the pageSize form field. The scroll listener also uses it to compute the page count
     * and as the minimum row count before paging is attempted.
     */
    public int mPageSize = 20;//每页size
    /**
     * Pages are 1-based. A value of 1 makes the response handler replace the list, and any larger
     * value makes it append.
     */
    public int mPageNum = 1;//当前页

    /**
     * Bound by ButterKnife.bind in onCreate. ButterKnife cannot bind private fields, which is why
     * this one is not private.
     */
    public @BindView(R.id.stl_message)
    SwipeRefreshLayout stlMessage;


    /**
     * Footer under the list. The scroll listener shows it only when the list cannot scroll further
     * down, and changes its text between the load-more and end-of-list strings.
     */
    public @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;

    /**
     * Set to the latest state on every scroll-state change. Within this class it is only written.
     */
    public int currentScrollState = -1;  //当前滑动状态，判断是否处于滑动中
    /**
     * Updated on every scroll-state change. When a further page is requested, the list is scrolled
     * back to this position.
     */
    public int lastVisibleItemPosition = -1;// 最后一个可视item

    /**
     * Total row count from the server's "total" field, overwritten by each successful response. It
     * stays 0 until the first reply arrives, which gives a page count of 0, so no further page can
     * be requested before then.
     */
    public int mTotal;


    /**
     * The order matters. The layout must be inflated before ButterKnife.bind can find stlMessage
     * and tvBottomTip, and init uses both fields, so it has to run after binding. The binder
     * returned by bind is kept in unbinder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Finds the views and attaches the layout manager and adapter. It then registers the scroll
     * and refresh listeners and finally requests the first page. demDynInfo needs mRvMsg, which is
     * why it runs only after the RecyclerView has been found.
     */
    public void init() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(getText(R.string.service_notice));
        mTvBack = (TextView) findViewById(R.id.tv_back);
        // Passing the activity as listener sends back taps to onClick at the bottom of this class.
        mTvBack.setOnClickListener(this);
        mTvNoResult = (TextView) findViewById(R.id.tv_no_msg);
        mRvMsg = (RecyclerView) findViewById(R.id.rv_message);
        mLiManager = new LinearLayoutManager(this);
        mRvMsg.setLayoutManager(mLiManager);
        // Creates the adapter over mMsgData and installs the three message click callbacks before
        // any data has arrived.
        demDynInfo();
        mRvMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is true while more content lies below. The footer is
                // hidden in that case and shown once the bottom edge is reached.
                if (mRvMsg.canScrollVertically(1)) {
                    tvBottomTip.setVisibility(View.GONE);
                } else {
                    tvBottomTip.setVisibility(View.VISIBLE);
                }
                currentScrollState = newState;
                // 当前RecyclerView显示出来的item的数量
                int visibleItemCount = mLiManager.getChildCount();
                // 整个的itemCount,最后一个可视item的位置lastVisibleItemPosition
                int totalItemCount = mLiManager.getItemCount();
                // findLastVisibleItemPosition returns an adapter position, or NO_POSITION (-1)
                // when nothing is laid out. The visibleItemCount > 0 test below keeps that case
                // from triggering a load.
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();
                // Paging is considered only when scrolling has come to rest with the last row in
                // view. For example, with 20 rows loaded, a last visible position of 19 satisfies
                // 19 >= 20 - 1.
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    // 滑动停止并且 最后一个可见的条目 是最后一个
                    int totalNum = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    String totalNumLog = "totalNum====" + totalNum;
                    // The page count is mTotal divided by mPageSize, rounded up. For example, a
                    // total of 45 with a page size of 20 gives ceil(2.25) = 3 pages. A list
                    // shorter than one full page never asks for more and leaves the footer text as
                    // it was.
                    if (totalItemCount >= mPageSize) {
                        // Another page is fetched only while the current page is below the page
                        // count. With 3 pages, the request goes out from pages 1 and 2, and page 3
                        // shows the end-of-list text instead.
                        if (mPageNum < totalNum) {
                            // The increment must come before the request because getMsgInfo reads
                            // mPageNum when it builds the form body. Nothing here restores the old
                            // value if that request fails.
                            mPageNum++;
                            // 加载下一页
                            getMsgInfo();
                            // Runs right after the asynchronous request is queued, so it keeps the
                            // user at the row they reached, before the new rows exist.
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                            tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        }else {
                            tvBottomTip.setText(getString(R.string.home_bottom));
                        }

                    }
                }
            }
        });
        // A pull-down waits one second and then reloads from the first page. Because mPageNum
        // becomes 1, the response handler clears the old rows instead of appending to them.
        stlMessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 延迟后从第一页重新加载
                mRvMsg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum = 1;
                        getMsgInfo();
                        // The spinner is stopped as soon as the request is queued, not when the
                        // reply arrives. Until the reply, the progress dialog shown by getMsgInfo
                        // is what marks the load.
                        stlMessage.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        // mPageNum starts at 1, so this first request fetches page 1.
        getMsgInfo();
    }

    /**
     * Loads one page of messages asynchronously. The request is built from mPageNum and mPageSize,
     * and OkHttp delivers the outcome on a background thread. Every view change is therefore
     * posted with runOnUiThread. Each of the three outcomes (network failure, non-2xx status, 2xx
     * reply) dismisses the progress dialog shown at the start.
     */
    public void getMsgInfo() {
        Utils.showDialog(this);
        // Form fields: pageNum and pageSize come from the paging state, and type is always "1" for
        // this screen.
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("type", "1")
                .build();
        // The Authorization value is GlobalVar.bearer followed by GlobalVar.login_token, read each
        // time a request is built. A token stored later is used from the next page onward.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/user/message/list")
                .post(body)
                .build();
        // enqueue returns at once. The callback methods run later on an OkHttp worker thread,
        // never on the UI thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // On a network error the list is hidden and the empty view is shown, even when
                // earlier pages had already loaded. mPageNum keeps whatever value it had when the
                // request was sent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissDialog();
                        mTvNoResult.setVisibility(View.VISIBLE);
                        mRvMsg.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means a 2xx status. The body is read here, on the worker thread,
                // because string() does blocking I/O and the body can be read only once. Only the
                // resulting String is passed to the UI thread.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page 1 replaces the rows from the start, either on the first
                                // load or after a refresh. Any later page keeps the existing rows
                                // and appends to them.
                                if(mPageNum==1){
                                    mMsgData.clear();
                                }
                                if(mMsgAdapter!=null){
                                    mMsgAdapter.notifyDataSetChanged();
                                }
                                // Expects an object with an integer "total" and a "data" array.
                                // Each element needs id, title, mobileContent, createTime and
                                // mobileUrl as strings and status as an integer. A missing key or
                                // wrong type throws JSONException, which the catch below turns
                                // into the empty view.
                                JSONObject jsonString = new JSONObject(result);
                                 mTotal = jsonString.getInt("total");
                                JSONArray jsonArray = jsonString.getJSONArray("data");
                                // An empty data array hides the list and shows the no-result view,
                                // whatever the page number.
                                if (jsonArray.length() > 0) {
                                    mTvNoResult.setVisibility(View.GONE);
                                    mRvMsg.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        mMsgBean = new MsgBean();
                                        mMsgBean.setId(jsonObject.getString("id"));
                                        mMsgBean.setStatus(jsonObject.getInt("status"));
                                        mMsgBean.setTitle(jsonObject.getString("title"));
                                        mMsgBean.setMobileContent(jsonObject.getString("mobileContent"));
                                        mMsgBean.setCreateTime(jsonObject.getString("createTime"));
                                        // mobileUrl is the only field the click callbacks use to
                                        // decide where a tap leads.
                                        mMsgBean.setMobileUrl(jsonObject.getString("mobileUrl"));
                                        mMsgData.add(mMsgBean);
                                    }
                                } else {
                                    mTvNoResult.setVisibility(View.VISIBLE);
                                    mRvMsg.setVisibility(View.GONE);
                                }
                            } catch (final Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.dismissDialog();
                                        mTvNoResult.setVisibility(View.VISIBLE);
                                        mRvMsg.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // On a non-2xx status the body is never read, so the response is closed here
                    // to release its connection back to OkHttp.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                            mTvNoResult.setVisibility(View.VISIBLE);
                            mRvMsg.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

    }

    /**
     * Creates the adapter over mMsgData and attaches it to the list. Then it registers the three
     * callbacks the adapter fires: a row tap, a detail tap and a live-notice tap. Each looks up
     * the row's mobileUrl by position. The first two share the same routing rules, and the third
     * handles only the liveNoticeId parameter.
     */
    public void demDynInfo() {
        mMsgAdapter = new MessageAdapter(this, mMsgData);
        mRvMsg.setAdapter(mMsgAdapter);
        mMsgAdapter.setOnItemClickListener(new MessageAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter and indexes mMsgData directly, so it relies
                // on the adapter showing the rows of that list in the same order.
                String mobileUrl = mMsgData.get(position).getMobileUrl();
                String urlLog = "mobileUrl=========" + mobileUrl;
                Uri uri = Uri.parse(mobileUrl);
                // Navigation continues only when Utils.isNotEmptyStr returns true for mobileUrl;
                // otherwise the click returns here and nothing opens.
                if (!Utils.isNotEmptyStr(mobileUrl)) {
                    return;
                }
                String urlLogAgain = "mobileUrl=========" + mobileUrl;
                // Routing works in two stages. A value starting with "/" is opened as a web page.
                // Any other value first goes through a chain of exact keys ending in two prefix
                // checks, and then through a run of independent substring checks. Those substring
                // checks run no matter which exact key matched.
                if (Utils.isNotEmptyStr(mobileUrl)) {
                    // A leading slash marks a web page. If the value also contains "https", only
                    // the first character is dropped and the rest is loaded as an address.
                    // Otherwise the whole value, slash included, is appended to the mobile site
                    // base after a '#'.
                    if (mobileUrl.startsWith("/")) {
                        if (mobileUrl.contains("https")) {
                            String subUrl = mobileUrl.substring(1);
                            toActivity(LoadUrlActivity.class, subUrl, "", "");
                        } else {
                            toActivity(LoadUrlActivity.class, "https://mobile.service.example/#" + mobileUrl, "", "");
                        }
                    } else {
                        // Each exact key opens one fixed screen. For InquiryHallActivity and
                        // MyLaboratoryActivity, the key itself is also passed as toActivity's
                        // third argument, and the two InquiryHallActivity keys differ only in that
                        // argument.
                        if (mobileUrl.equals("VIPpay")) {
                            //VIP
                            toActivity(VipRenewActivity.class, "", "", "");
                        } else if (mobileUrl.equals("BiddingDZList")) {
                            //  引导至采购信息大厅-单招信息列表页
                            toActivity(BusinessListActivity.class, "", "", "");
                        } else if (mobileUrl.equals("buyBiddingList")) {
                            //引导至采购信息大厅-采购商机列表页
                            toActivity(PurBusOppActivity.class, "", "", "");
                        } else if (mobileUrl.equals("delivery/bussiness/list")) {

                            //----------------------------------------------------发货和物流部分------------
                            //引导至寻源大厅-寻源信息
                            toActivity(InquiryHallActivity.class, "", "delivery/bussiness/list", "");
                        } else if (mobileUrl.equals("delivery/bussiness/center")) {
                            //引导至发货及物流-订单管理
                            toActivity(InquiryHallActivity.class, "", "delivery/bussiness/center", "");

                        } else if (mobileUrl.equals("home")) {
                            //----------引导至首页
                            toActivity(MainActivity.class, "", "", "");
                        } else if (mobileUrl.equals("labMarket")) {
                            //检测宝-检测市场-实验室检测市场
                            toActivity(LaboratoryListActivity.class, "", "", "");
                        } else if (mobileUrl.equals("liveBrocadtringList")) {
                            //视频--------------------------------直播部分------------
                            //视频
                            Intent intent = new Intent(MessageActivity.this, VideoActivity.class);
                            // Both this key and the full deep-link string below open VideoActivity
                            // with the same live_banner extra.
                            intent.putExtra("live_banner", "live_banner_live");
                            startActivity(intent);
                        } else if (mobileUrl.equals("jcb://video/VideoActivity?live_banner=live_banner_live")) {
                            //直播
                            Intent intent = new Intent(MessageActivity.this, VideoActivity.class);
                            intent.putExtra("live_banner", "live_banner_live");
                            startActivity(intent);
                        } else if (mobileUrl.equals("labTransfer")) {
                            //检测宝-我的实验室-实验室转让页面
                            toActivity(MyLaboratoryActivity.class, "", "labTransfer", "");
                        } else if (mobileUrl.equals("labPostDemand")) {
                            //检测宝-实验室检测需求-检测需求信息
                            toActivity(LabDemandReleaseActivity.class, "", "", "");
                        } else if (mobileUrl.equals("insHome")) {
                            //器材耗材首页
                            toActivity(ConsumablesActivity.class, "", "", "");
                        } else if (mobileUrl.equals("deliveryOrder")) {
                            // home_tag 2 is passed to MainActivity. FLAG_ACTIVITY_CLEAR_TASK
                            // together with FLAG_ACTIVITY_NEW_TASK clears the current task before
                            // starting it, so this screen and everything beneath it are finished.
                            Intent intent = new Intent(MessageActivity.this, MainActivity.class);
                            intent.putExtra("home_tag", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Catch-all for values that matched no exact key. The id query
                            // parameter is read first, and each prefix check runs on its own. For
                            // example, "serviceOrder?id=42" opens OrderDetailActivity with id
                            // "42".
                            String id = uri.getQueryParameter("id");
                            if (mobileUrl.startsWith("serviceOrder")) {
                                toActivity(OrderDetailActivity.class, "", "", id);
                            }
                            if (mobileUrl.startsWith("instrumentOrder")) {
                                //器材/耗材订单详情
                                toActivity(InsOrderDetailActivity.class, "", "", id);
                            }
                        }
                        // Each substring check from here on is a separate if, case-sensitive and
                        // not exclusive. One value can therefore match several checks and trigger
                        // several navigations. Case matters: a value containing
                        // "NewsDetailActivity" does not match the later "newsDetail" check.
                        if (mobileUrl.contains("orderId")) {
                            //跳转到询价详情
                            String orderId = uri.getQueryParameter("orderId");
                            String inquiry_type = uri.getQueryParameter("inquiry_type");
                            Intent intent = new Intent(MessageActivity.this, NewInquiryDetailActivity.class);
                            // The extra is added only when Utils.isNotEmptyStr returns true for the
                            // parameter. Its value is the literal "inquiry_type", not the
                            // parameter's value.
                            if (Utils.isNotEmptyStr(inquiry_type)){
                                intent.putExtra("inquiry_type","inquiry_type");
                            }
                            intent.putExtra("inquiry_id", orderId);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("instrumentDes")) {
                            //器材耗材详情页面
                            String goods_id = mobileUrl.substring(mobileUrl.indexOf("=") + 1);
                            Intent intent = new Intent(MessageActivity.this, NewInsDetailActivity.class);
                            intent.putExtra("ins_id", goods_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("NewsDetailActivity")) {
                            //资讯详情页面
                            String news_id = uri.getQueryParameter("newsId");
                            Intent intent = new Intent(MessageActivity.this, NewsDetailActivity.class);
                            intent.putExtra("news_id", news_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("serDetail")) {
                            //服务详情页面
                            String goods_id = uri.getQueryParameter("goods_id");
                            Intent intent = new Intent(MessageActivity.this, SerDetailActivity.class);
                            intent.putExtra("ser_id", goods_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("insDetail")) {
                            // Reads goods_id, whereas the "instDetail" check reads id. Both fill
                            // the ins_id extra of NewInsDetailActivity.
                            String goods_id = uri.getQueryParameter("goods_id");
                            Intent intent = new Intent(MessageActivity.this, NewInsDetailActivity.class);
                            intent.putExtra("ins_id", goods_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("VideoDetailActivity")) {
                            //视频详情页面
                            String goods_id = uri.getQueryParameter("video_id");
                            Intent intent = new Intent(MessageActivity.this, VideoDetailActivity.class);
                            intent.putExtra("video_id", goods_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("ShopHomeActivity")) {
                            //火眼会员店铺首页
                            String mec_id = uri.getQueryParameter("mec_id");
                            Intent intent = new Intent(MessageActivity.this, ShopHomeActivity.class);
                            intent.putExtra("mec_id", mec_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("ShopOrgHomeActivity")) {
                            //商业机构会员店铺首页
                            String mec_id = uri.getQueryParameter("mec_id");
                            Intent intent = new Intent(MessageActivity.this, ShopOrgHomeActivity.class);
                            intent.putExtra("mec_id", mec_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("LivePlayActivity")) {
                            //直播详情页面
                            String liveNoticeId = uri.getQueryParameter("liveNoticeId");
                            // Instead of starting a screen here, the id is handed to
                            // getNoticeInfo.
                            getNoticeInfo(liveNoticeId);
                        }
                        if (mobileUrl.contains("LoadUrlActivity")) {
                            //标准H5页面
                            String intent_url = uri.getQueryParameter("intent_url");
                            // The intent_url parameter is placed after the mobile site base and
                            // '#', the same form used for slash-prefixed values.
                            toActivity(LoadUrlActivity.class, "https://mobile.service.example/#" + intent_url, "", "");
                        }
                        if (mobileUrl.contains("labDemandDetail")) {
                            //检测需求详情页面
                            String laboratory_demand_id = uri.getQueryParameter("id");
                            // The id parameter becomes laboratory_demand_id. "labDemandDetail"
                            // does not contain "labDetail", so this value does not also match the
                            // laboratory check below.
                            Intent intent = new Intent(MessageActivity.this, LabDemandDetailActivity.class);
                            intent.putExtra("laboratory_demand_id", laboratory_demand_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("labDetail")) {
                            //实验室检测详情
                            String laboratory_id = uri.getQueryParameter("id");
                            Intent intent = new Intent(MessageActivity.this, LaboratoryDetailActivity.class);
                            intent.putExtra("laboratory_id", laboratory_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("goodsDetail")) {
                            // 服务/器材耗材详情：type=1表示服务商品，2表示器材耗材
                            String goods_id = uri.getQueryParameter("id");
                            String type = uri.getQueryParameter("type");
                            // Any integer other than 1 or 2 matches no case, and nothing opens.
                            switch (Integer.parseInt(type)) {
                                case 1:
                                    // A variable declared in one case is in scope for the whole
                                    // switch block, which is why case 2 assigns intent without
                                    // declaring it again.
                                    Intent intent = new Intent(MessageActivity.this, SerDetailActivity.class);

                                    intent.putExtra("ser_id", goods_id);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    intent = new Intent(MessageActivity.this, NewInsDetailActivity.class);
                                    intent.putExtra("ins_id", goods_id);
                                    startActivity(intent);
                                    break;
                            }
                        }

                        if (mobileUrl.contains("newsDetail")) {
                            //资讯详情页面
                            String news_id = uri.getQueryParameter("id");
                            Intent intent = new Intent(MessageActivity.this, NewsDetailActivity.class);
                            intent.putExtra("news_id", news_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("serveDetail")) {
                            //服务详情页面
                            String goods_id = uri.getQueryParameter("id");
                            Intent intent = new Intent(MessageActivity.this, SerDetailActivity.class);
                            intent.putExtra("ser_id", goods_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("instDetail")) {
                            // 器材耗材详情页面
                            String goods_id = uri.getQueryParameter("id");
                            Intent intent = new Intent(MessageActivity.this, NewInsDetailActivity.class);
                            intent.putExtra("ins_id", goods_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("liveBroadcastPreview")) {
                            //直播预告页面
                            String noticeID = uri.getQueryParameter("noticeID");
                            getNoticeInfo(noticeID);
                        }
                        if (mobileUrl.contains("videoDetail")) {
                            //视频详情页面
                            String goods_id = uri.getQueryParameter("id");
                            Intent intent = new Intent(MessageActivity.this, VideoDetailActivity.class);
                            intent.putExtra("video_id", goods_id);
                            startActivity(intent);
                        }
                        if (mobileUrl.contains("orgDetail")) {
                            // 机构店铺：type=1进入机构店铺首页，否则进入会员店铺首页
                            String orgId = uri.getQueryParameter("id");
                            String type = uri.getQueryParameter("type");
                           String orgLog="orgId=="+orgId+"type=="+type;
                            Intent intent;
                            // type is compared as a string, so only exactly "1" opens the
                            // organisation shop. For example, "01" or "2" opens ShopHomeActivity.
                            if (type.equals("1")) {
                                intent = new Intent(MessageActivity.this, ShopOrgHomeActivity.class);
                            } else {
                                intent = new Intent(MessageActivity.this, ShopHomeActivity.class);
                            }
                            intent.putExtra("mec_id", orgId);
                            startActivity(intent);
                        }
                        // Runs even when an earlier check already handled the same value. For
                        // example, a LivePlayActivity value carrying liveNoticeId also matches
                        // here.
                        if (mobileUrl.contains("liveNoticeId")){
                            String liveNoticeId = uri.getQueryParameter("liveNoticeId");
                            getNoticeInfo(liveNoticeId);
                        }
                    }
                } else {
                    ToastUtils.showShort(MessageActivity.this, getString(R.string.no_msg_tip));
                }
            }

            // This is the same routing as onItemClick, minus the toast branch. It routes only when
            // Utils.isNotEmptyStr returns true and does nothing otherwise. A new link key added to
            // one handler has to be added to the other as well.
            @Override
            public void onDetailClick(View view, int position) {
                // Same lookup as the row tap: the adapter position indexes mMsgData and the value
                // is parsed before any checks.
                String mobileUrl = mMsgData.get(position).getMobileUrl();
                Uri uri = Uri.parse(mobileUrl);
                if (Utils.isNotEmptyStr(mobileUrl)) {
                    if (Utils.isNotEmptyStr(mobileUrl)) {
                        // Uses the same slash rule as the row tap. An address containing "https"
                        // loses only its leading slash, and anything else is appended to the
                        // mobile site base after a '#'.
                        if (mobileUrl.startsWith("/")) {
                            if (mobileUrl.contains("https")) {
                                String subUrl = mobileUrl.substring(1);
                                String urlLog = "mobileUrl=========" + subUrl;
                                toActivity(LoadUrlActivity.class, subUrl, "", "");
                            } else {
                                toActivity(LoadUrlActivity.class, "https://mobile.service.example/#" + mobileUrl, "", "");
                            }
                        } else {
                            if (mobileUrl.equals("VIPpay")) {
                                //VIP
                                toActivity(VipRenewActivity.class, "", "", "");
                            } else if (mobileUrl.equals("BiddingDZList")) {
                                //  引导至采购信息大厅-单招信息列表页
                                toActivity(BusinessListActivity.class, "", "", "");
                            } else if (mobileUrl.equals("buyBiddingList")) {
                                //引导至采购信息大厅-采购商机列表页
                                toActivity(PurBusOppActivity.class, "", "", "");
                            } else if (mobileUrl.equals("delivery/bussiness/list")) {

                                //----------------------------------------------------发货和物流部分------------
                                //引导至寻源大厅-寻源信息
                                toActivity(InquiryHallActivity.class, "", "delivery/bussiness/list", "");
                            } else if (mobileUrl.equals("delivery/bussiness/center")) {
                                //引导至发货及物流-订单管理
                                toActivity(InquiryHallActivity.class, "", "delivery/bussiness/center", "");

                            } else if (mobileUrl.equals("home")) {
                                //----------引导至首页
                                toActivity(MainActivity.class, "", "", "");
                            } else if (mobileUrl.equals("labMarket")) {
                                //检测宝-检测市场-实验室检测市场
                                toActivity(LaboratoryListActivity.class, "", "", "");
                            } else if (mobileUrl.equals("liveBrocadtringList")) {
                                //视频--------------------------------直播部分------------
                                //视频
                                Intent intent = new Intent(MessageActivity.this, VideoActivity.class);
                                intent.putExtra("live_banner", "live_banner_live");
                                startActivity(intent);
                            } else if (mobileUrl.equals("jcb://video/VideoActivity?live_banner=live_banner_live")) {
                                //直播
                                Intent intent = new Intent(MessageActivity.this, VideoActivity.class);
                                intent.putExtra("live_banner", "live_banner_live");
                                startActivity(intent);
                            } else if (mobileUrl.equals("labTransfer")) {
                                //检测宝-我的实验室-实验室转让页面
                                toActivity(MyLaboratoryActivity.class, "", "labTransfer", "");
                            } else if (mobileUrl.equals("labPostDemand")) {
                                //检测宝-实验室检测需求-检测需求信息
                                toActivity(LabDemandReleaseActivity.class, "", "", "");
                            } else if (mobileUrl.equals("insHome")) {
                                //器材耗材首页
                                toActivity(ConsumablesActivity.class, "", "", "");
                            } else if (mobileUrl.equals("deliveryOrder")) {
                                // Same reset as in the row tap: MainActivity starts with home_tag
                                // 2 in a cleared task.
                                Intent intent = new Intent(MessageActivity.this, MainActivity.class);
                                intent.putExtra("home_tag", 2);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                // Prefix fallback, as in the row tap: id feeds OrderDetailActivity
                                // or InsOrderDetailActivity depending on which prefix the value
                                // starts with.
                                String id = uri.getQueryParameter("id");
                                if (mobileUrl.startsWith("serviceOrder")) {
                                    toActivity(OrderDetailActivity.class, "", "", id);
                                }
                                if (mobileUrl.startsWith("instrumentOrder")) {
                                    //器材/耗材订单详情
                                    toActivity(InsOrderDetailActivity.class, "", "", id);
                                }
                            }
                            if (mobileUrl.contains("orderId")) {
                                //跳转到询价详情
                                String orderId = uri.getQueryParameter("orderId");
                                String inquiry_type = uri.getQueryParameter("inquiry_type");
                                Intent intent = new Intent(MessageActivity.this, NewInquiryDetailActivity.class);
                                if (Utils.isNotEmptyStr(inquiry_type)){
                                    intent.putExtra("inquiry_type","inquiry_type");
                                }
                                intent.putExtra("inquiry_id", orderId);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("instrumentDes")) {
                                //器材耗材详情页面
                                String goods_id = mobileUrl.substring(mobileUrl.indexOf("=") + 1);
                                Intent intent = new Intent(MessageActivity.this, NewInsDetailActivity.class);
                                intent.putExtra("ins_id", goods_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("NewsDetailActivity")) {
                                //资讯详情页面
                                String news_id = uri.getQueryParameter("newsId");
                                Intent intent = new Intent(MessageActivity.this, NewsDetailActivity.class);
                                intent.putExtra("news_id", news_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("serDetail")) {
                                //服务详情页面
                                String goods_id = uri.getQueryParameter("goods_id");
                                Intent intent = new Intent(MessageActivity.this, SerDetailActivity.class);
                                intent.putExtra("ser_id", goods_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("insDetail")) {
                                String goods_id = uri.getQueryParameter("goods_id");
                                Intent intent = new Intent(MessageActivity.this, NewInsDetailActivity.class);
                                intent.putExtra("ins_id", goods_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("VideoDetailActivity")) {
                                //视频详情页面
                                String goods_id = uri.getQueryParameter("video_id");
                                Intent intent = new Intent(MessageActivity.this, VideoDetailActivity.class);
                                intent.putExtra("video_id", goods_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("ShopHomeActivity")) {
                                //火眼会员店铺首页
                                String mec_id = uri.getQueryParameter("mec_id");
                                Intent intent = new Intent(MessageActivity.this, ShopHomeActivity.class);
                                intent.putExtra("mec_id", mec_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("ShopOrgHomeActivity")) {
                                //商业机构会员店铺首页
                                String mec_id = uri.getQueryParameter("mec_id");
                                Intent intent = new Intent(MessageActivity.this, ShopOrgHomeActivity.class);
                                intent.putExtra("mec_id", mec_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("LivePlayActivity")) {
                                //直播详情页面
                                String liveNoticeId = uri.getQueryParameter("liveNoticeId");
                                getNoticeInfo(liveNoticeId);
                            }
                            if (mobileUrl.contains("LoadUrlActivity")) {
                                //标准H5页面
                                String intent_url = uri.getQueryParameter("intent_url");
                                toActivity(LoadUrlActivity.class, "https://mobile.service.example/#" + intent_url, "", "");
                            }
                            if (mobileUrl.contains("labDemandDetail")) {
                                //检测需求详情页面
                                String laboratory_demand_id = uri.getQueryParameter("id");
                                Intent intent = new Intent(MessageActivity.this, LabDemandDetailActivity.class);
                                intent.putExtra("laboratory_demand_id", laboratory_demand_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("labDetail")) {
                                //实验室检测详情
                                String laboratory_id = uri.getQueryParameter("id");
                                Intent intent = new Intent(MessageActivity.this, LaboratoryDetailActivity.class);
                                intent.putExtra("laboratory_id", laboratory_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("goodsDetail")) {
                                // 服务/器材耗材详情：type=1表示服务商品，2表示器材耗材
                                String goods_id = uri.getQueryParameter("id");
                                // Here the type is parsed to an int before the switch, and intent
                                // starts as null. The cases behave the same as in the row tap: 1
                                // opens SerDetailActivity and 2 opens NewInsDetailActivity.
                                int type = Integer.parseInt(uri.getQueryParameter("type"));
                                Intent intent = null;
                                switch (type) {
                                    case 1:
                                        intent = new Intent(MessageActivity.this, SerDetailActivity.class);

                                        intent.putExtra("ser_id", goods_id);
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        intent = new Intent(MessageActivity.this, NewInsDetailActivity.class);
                                        intent.putExtra("ins_id", goods_id);
                                        startActivity(intent);
                                        break;
                                }
                            }

                            if (mobileUrl.contains("newsDetail")) {
                                //资讯详情页面
                                String news_id = uri.getQueryParameter("id");
                                Intent intent = new Intent(MessageActivity.this, NewsDetailActivity.class);
                                intent.putExtra("news_id", news_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("serveDetail")) {
                                //服务详情页面
                                String goods_id = uri.getQueryParameter("id");
                                Intent intent = new Intent(MessageActivity.this, SerDetailActivity.class);
                                intent.putExtra("ser_id", goods_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("instDetail")) {
                                // 器材耗材详情页面
                                String goods_id = uri.getQueryParameter("id");
                                Intent intent = new Intent(MessageActivity.this, NewInsDetailActivity.class);
                                intent.putExtra("ins_id", goods_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("liveBroadcastPreview")) {
                                //直播预告页面
                                String noticeID = uri.getQueryParameter("noticeID");
                                getNoticeInfo(noticeID);
                            }
                            if (mobileUrl.contains("videoDetail")) {
                                //视频详情页面
                                String goods_id = uri.getQueryParameter("id");
                                Intent intent = new Intent(MessageActivity.this, VideoDetailActivity.class);
                                intent.putExtra("video_id", goods_id);
                                startActivity(intent);
                            }
                            if (mobileUrl.contains("orgDetail")) {
                                // 机构店铺：type=1进入机构店铺首页，否则进入会员店铺首页
                                String orgId = uri.getQueryParameter("id");
                                String type = uri.getQueryParameter("type");
                                Intent intent;
                                // Same string comparison as the row tap: only "1" selects
                                // ShopOrgHomeActivity, and any other value selects
                                // ShopHomeActivity.
                                if (type.equals("1")) {
                                    intent = new Intent(MessageActivity.this, ShopOrgHomeActivity.class);
                                } else {
                                    intent = new Intent(MessageActivity.this, ShopHomeActivity.class);
                                }
                                intent.putExtra("mec_id", orgId);
                                startActivity(intent);
                            }
                            // As in the row tap, this check also fires for values already routed
                            // through LivePlayActivity.
                            if (mobileUrl.contains("liveNoticeId")){
                                String liveNoticeId = uri.getQueryParameter("liveNoticeId");
                                getNoticeInfo(liveNoticeId);
                            }
                        }
                    }
                }
            }

            // Handles only live-notice links. A value without '=' is ignored. Otherwise the
            // liveNoticeId parameter is passed to getNoticeInfo.
            @Override
            public void onToLiveNoticeClick(View view, int position) {

                String mobileUrl = mMsgData.get(position).getMobileUrl();
                String liveLog = "mobileUrl----" + mobileUrl;
                Uri uri = Uri.parse(mobileUrl);

                if (mobileUrl.contains("=")) {
                    // getQueryParameter returns null when the parameter is absent. A value with
                    // some other parameter but no liveNoticeId therefore passes null to
                    // getNoticeInfo.
                    String liveNoticeId = uri.getQueryParameter("liveNoticeId");
                    String liveNoticeLog = "liveNoticeId----" + liveNoticeId;
                    getNoticeInfo(liveNoticeId);
                }
            }

        });
    }


    /**
     * The base class handles the click first, and then the back button closes this screen. No
     * other view id is handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_back:
                finish();
                break;
        }
    }


}
