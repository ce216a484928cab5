/*
 * Lets the user pick goods from two paged server lists, services and instruments, and passes the
 * selection on. onCreate binds the views and calls goodsAddInit, which reads the intent extras,
 * wires the search box and opens the service tab when order_type is 1, or the instrument tab
 * otherwise. Each tab's info method installs an adapter, an item-click listener and a paging
 * scroll listener, resets to page 1 and posts a form request. The callback parses the JSON on the
 * UI thread into mSerData or mInsData. Item clicks toggle ids in choseList or choseInsList and
 * send the combined count to mCountHandler, which updates the counter and, through
 * shopBagAddConfig, the confirm button; confirming runs getChoseGoods.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveGoodsAdapter;
import com.selrazo.app.adapter.LiveInsGoodsAdapter;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

import java.io.IOException;
import java.io.Serializable;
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
 * 功能描述：直播——添加商品页
 */
public class LiveGoodsAddActivity extends BaseActivity {

    /**
     * goodsAddInit assigns the current activity here, and because the field is public static it
     * can be reached without a reference; nothing in this class clears it.
     */
    @SuppressLint("StaticFieldLeak")
    public static LiveGoodsAddActivity instance;
    @BindView(R.id.et_shop_search)
    public EditText etShopSearch;
    @BindView(R.id.img_clear)
    public ImageView imgClear;
    @BindView(R.id.rv_ser_goods)
    public RecyclerView rvSerGoods;
    @BindView(R.id.tv_no_goods)
    public TextView tvNoGoods;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ll_ser_ins_tab)
    public LinearLayout llSerInsTab;
    @BindView(R.id.rl_ser)
    public RelativeLayout rlSer;
    @BindView(R.id.rl_ins)
    public RelativeLayout rlIns;
    @BindView(R.id.rv_ins_goods)
    public RecyclerView rvInsGoods;
    @BindView(R.id.tv_test_ser)
    public TextView tvTestSer;
    @BindView(R.id.tv_ser_line)
    public TextView tvSerLine;
    @BindView(R.id.tv_test_ins)
    public TextView tvTestIns;
    @BindView(R.id.tv_ins_line)
    public TextView tvInsLine;
    /**
     * Not bound by ButterKnife: goodsAddInit looks it up with findViewById, so it stays null until
     * goodsAddInit runs. The handler and shopBagAddConfig both depend on it.
     */
    public TextView mTvAddConfirm;
    /**
     * mLiveRoomId stays "" when the intent has no non-empty room id. getChoseGoods reads an empty
     * value as the pre-live flow and a non-empty value as the live flow.
     */
    public String mLiveRoomId = "", mOrgId;
    /**
     * Read from the "order_type" extra with a default of 0; only the value 1 shows the
     * service/instrument tab bar.
     */
    public int mOrgType;
    public List<LiveGoodsBean> mSerData = new ArrayList<>(); // 服务封装数据
    /**
     * Holds goodsIds ticked on the service list in this screen only; the click listener never adds
     * items whose bean is already checked.
     */
    public List<String> choseList = new ArrayList<>(); // 服务选中状态
    /**
     * Holds goodsIds toggled on the instrument list; unlike services, there is no guard here
     * against items that are already checked.
     */
    public List<String> choseInsList = new ArrayList<>(); // 器械选中状态
    public LiveGoodsAdapter mSerAdapter;
    public LiveGoodsBean mSerBean;
    public MyLinearLayoutManager mSerManager;
    /**
     * Service paging state: pageNum is 1-based and pageSize is 20. The two scroll fields cache the
     * last scroll state and position, and both are -1 until the first scroll event.
     */
    public int mSerPageSize = 20, mSerPageNum = 1, serCurrentScrollState = -1, serLastVisibleItemPosition = -1;
    /**
     * Copied from the "total" field of the last service response; the scroll listener divides it
     * by mSerPageSize to decide whether another page exists.
     */
    public int mSerTotal;
    public List<LiveGoodsBean> mInsData = new ArrayList<>(); // 器械封装数据
    public LiveInsGoodsAdapter mInsAdapter;
    public LiveGoodsBean mInsBean;
    public MyLinearLayoutManager mInsManager;
    /**
     * Instrument paging state, with the same meaning and 1-based page numbering as the service
     * fields above.
     */
    public int mPageSize = 20, mPageNum = 1, currentScrollState = -1, lastVisibleItemPosition = -1;
    public int mTotal;
    /**
     * Each tab keeps its own keyword, so switching tabs re-queries with that tab's last search; ""
     * is sent as goodsName when the box was empty at search time.
     */
    public String mKeyWords = "", mInsKeyWords = "";
    /**
     * Starts at -1, becomes the bag size in goodsAddInit and is later set by the handler. Example:
     * with a bag of 3, ticking 2 services and 1 instrument sends 3, which the handler turns into 6
     * and shows as "6/100".
     */
    public int mChoseCount = -1;
    /**
     * 1 means services and 2 means instruments; the search action uses it to choose which keyword
     * to set and which loader to call.
     */
    public int mSearchType = 1; // 默认为服务
    /**
     * Replaced in goodsAddInit by the "live_chose_goods" extra. Its ids mark parsed items as
     * checked, and in the pre-live flow getChoseGoods appends it to the result.
     */
    public List<LiveGoodsBean> mShopBagGoods = new ArrayList<>(); // 直播中选中的商品
    /**
     * Built with the no-argument constructor during activity construction, so messages run on the
     * main thread's looper and can touch views directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler mCountHandler = new Handler(){ // 处理购物车商品数量
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.obj != null) {
                    // msg.obj must hold an Integer; any other type fails the unboxing cast and is
                    // swallowed by the catch below, leaving the counter unchanged.
                    mChoseCount = (int) msg.obj;
                    String chose = "mChoseCount===" + mChoseCount;
                    if (mShopBagGoods.size() != 0) { // 若此时接收到的有数据，则说明是从直播中点进来的
                        mChoseCount += mShopBagGoods.size(); // 这时处理服务和器械时要加上之前的购物车商品数量
                    }
                    // The limit of 100 in the text matches the upper bound that shopBagAddConfig
                    // enforces.
                    mTvAddConfirm.setText(mChoseCount + "/" + "100" + getString(R.string.live_goods_confirm1));
                    // Re-evaluated after every count change, so the button turns on or off as the
                    // selection crosses 0 or 100.
                    shopBagAddConfig();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @OnClick(R.id.tv_back) // 返回按钮
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.rl_ser) // 服务
    public void rlSer() {
        liveSerGoods();
    }

    @OnClick(R.id.rl_ins) // 器械
    public void rlIns() {
        liveInsGoods();
    }

    @OnClick(R.id.img_clear) // 清除搜索内容
    public void imgClear() {
        etShopSearch.setText("");
    }

    @OnClick(R.id.tv_copy) // 复制域名
    public void tvCopy() {
        // Copies the network_url string resource to the clipboard through the shared helper.
        Utils.copyContentToClipboard(getString(R.string.network_url), LiveGoodsAddActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_goods_add);
        // Binding must happen before goodsAddInit, because that method immediately uses the
        // @BindView fields.
        unbinder = ButterKnife.bind(this);
        goodsAddInit();
    }

    @SuppressLint("SetTextI18n")
    public final void goodsAddInit() {
        instance = this;
        mTvTitle.setText(getString(R.string.live_goods_add));
        // The caller must supply this list: mShopBagGoods.size() is read a few lines below without
        // a null check.
        mShopBagGoods = (List) getIntent().getSerializableExtra("live_chose_goods");
        // The room id is copied only when Utils.isNotEmptyStr returns true. Otherwise mLiveRoomId
        // keeps "" and is still sent as liveNoticeId. getChoseGoods branches on the same test.
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("live_room_id"))) {
            mLiveRoomId = getIntent().getStringExtra("live_room_id");
        }
        mOrgId = getIntent().getStringExtra("mec_id");
        mOrgType = getIntent().getIntExtra("order_type", 0);
        String mOrgName = getIntent().getStringExtra("org_name"); // 机构名称
        mTvAddConfirm = findViewById(R.id.tvAddConfirm);
        // The counter starts at the bag size, so an empty bag shows 0/100 and shopBagAddConfig
        // leaves the button disabled.
        mChoseCount = mShopBagGoods.size();
        mTvAddConfirm.setText(mChoseCount + "/" + "100" + getString(R.string.live_goods_confirm1));
        shopBagAddConfig(); // 控制按钮的可点击状态
        mSerManager = new MyLinearLayoutManager(this);
        rvSerGoods.setLayoutManager(mSerManager);
        mInsManager = new MyLinearLayoutManager(this);
        rvInsGoods.setLayoutManager(mInsManager);
        // The watcher only toggles the clear icon. Queries run only on the keyboard search action,
        // not while the user is typing.
        etShopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown or hidden from the same Utils.isNotEmptyStr test on the
                // current text.
                if (Utils.isNotEmptyStr(s.toString())) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }
        });
        etShopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false so the
                // editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 处理搜索动作的逻辑
                    // The text is trimmed first, so whitespace-only input counts as empty and
                    // clears the current tab's keyword.
                    String keyWord = etShopSearch.getText().toString().trim();
                    if (Utils.isNotEmptyStr(keyWord)) {
                        if (mSearchType == 1) { // 服务状态
                            mKeyWords = keyWord;
                        } else { // 器械状态
                            mInsKeyWords = keyWord;
                        }
                    } else {
                        if (mSearchType == 1) { // 服务状态
                            mKeyWords = "";
                        } else { // 器械状态
                            mInsKeyWords = "";
                        }
                    }
                    // Reloading through liveSerGoods or liveInsGoods also restyles the tabs and
                    // restarts paging at page 1 via serInfo or insInfo.
                    if (mSearchType == 1) { // 服务状态
                        liveSerGoods();
                    } else { // 器械状态
                        liveInsGoods();
                    }
                    return true;
                }
                return false;
            }
        });
        // Only order type 1 gets the tab bar and the service list. Any other value hides the
        // service list and loads instruments directly.
        if (mOrgType == 1) {
            mSearchType = 1; // 默认服务
            llSerInsTab.setVisibility(View.VISIBLE);
            serInfo();
        } else {
            mSearchType = 2; // 默认器械
            rvSerGoods.setVisibility(View.GONE);
            insInfo();
        }
    }

    // 触摸服务
    public void liveSerGoods() {
        // This hides the instrument list but does not show the service list; getTestService makes
        // it visible once rows arrive.
        mSearchType = 1; // 服务
        tvTestSer.setTextColor(getColor(R.color.home_top_blue));
        tvSerLine.setVisibility(View.VISIBLE);
        tvTestIns.setTextColor(getColor(R.color.order_copy));
        tvInsLine.setVisibility(View.GONE);
        rvInsGoods.setVisibility(View.GONE);
        serInfo(); // 执行查询
    }

    // 触摸器械
    public void liveInsGoods() {
        // The mirror of liveSerGoods: getInsInfo shows the instrument list when its response has
        // rows.
        mSearchType = 2; // 器械
        tvTestIns.setTextColor(getColor(R.color.home_top_blue));
        tvInsLine.setVisibility(View.VISIBLE);
        tvTestSer.setTextColor(getColor(R.color.order_copy));
        tvSerLine.setVisibility(View.GONE);
        rvSerGoods.setVisibility(View.GONE);
        insInfo();
    }

    // 服务
    public void getTestService() { // 加载服务项目列表(服务)
        // The dialog is dismissed in onResponse only on a successful status; the failure paths
        // hand off to onRequestFailed.
        Utils.showDialog(LiveGoodsAddActivity.this);
        // The form carries the current page, the page size, the room id (possibly "") and the
        // service keyword.
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mSerPageNum))
                .add("pageSize", String.valueOf(mSerPageSize))
                .add("liveNoticeId", mLiveRoomId)
                .add("goodsName", mKeyWords)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.live-shop.example/api/live/goods/product/list")
                .post(body)
                .build();
        // enqueue runs the call asynchronously and the callbacks arrive off the main thread, which
        // is why list and view updates are posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.loading_exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the callback thread before posting; string() consumes
                    // the body, so the runnable works only with the copied text.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page 1 replaces the list and later pages append to it. The list
                                // is cleared before parsing, so a page-1 parse error leaves it
                                // empty.
                                if (mSerPageNum == 1) {
                                    mSerData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                mSerTotal = jsonObject.getInt("total");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    tvNoGoods.setVisibility(View.GONE);
                                    rvSerGoods.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject itemObj = jsonArray.getJSONObject(i);
                                        mSerBean = new LiveGoodsBean();
                                        String goodsId = itemObj.getString("goodsId");
                                        mSerBean.setGoodsId(itemObj.getString("goodsId"));
                                        mSerBean.setGoodsType(itemObj.optInt("goodsType"));
                                        mSerBean.setGoodsName(itemObj.getString("goodsName"));
                                        mSerBean.setGoodsCover(itemObj.getString("goodsPic"));
                                        mSerBean.setExplain(itemObj.optBoolean("inExplain"));
                                        // When the bag has goods, membership in the bag alone
                                        // decides the checked flag and the server's doesChecked is
                                        // ignored; doesChecked applies only when the bag is null
                                        // or empty.
                                        if (mShopBagGoods != null && mShopBagGoods.size() > 0) {
                                            for (int j = 0; j < mShopBagGoods.size(); j++) {
                                                if (goodsId.equals(mShopBagGoods.get(j).getGoodsId())) { // 从直播中点进来的有选择项目的数据显示
                                                    mSerBean.setCheck(true);
                                                }
                                            }
                                        } else { // 默认从接口返回是否选中的状态来显示
                                            mSerBean.setCheck(itemObj.optBoolean("doesChecked"));
                                        }
                                        // getDouble throws if the price is missing or not numeric.
                                        // The catch then stops the rest of the page, but beans
                                        // already added stay in mSerData.
                                        double goodsPrice = itemObj.getDouble("goodsPrice");
                                        mSerBean.setGoodsPrice(goodsPrice);
                                        mSerData.add(mSerBean);
                                    }
                                    if (mSerAdapter != null) {
                                        mSerAdapter.notifyDataSetChanged();
                                    }
                                } else { // 搜索至无结果时需要处理列表
                                    rvSerGoods.setVisibility(View.GONE);
                                    tvNoGoods.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                String s = "exception----" + e.getMessage();
                                // Even after a parse error the adapter is refreshed, so rows
                                // appended before the failure still show.
                                if (mSerAdapter != null) {
                                    mSerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                } else {
                    // On a non-success status the body is never read, so the response is closed
                    // explicitly here.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    // 器械
    public void getInsInfo() {
        // Same request and parse flow as getTestService, but it uses the instrument paging fields
        // and mInsKeyWords.
        Utils.showDialog(LiveGoodsAddActivity.this);
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("liveNoticeId", mLiveRoomId)
                .add("goodsName", mInsKeyWords)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.live-shop.example/api/live/goods/instrument/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.loading_exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // As in getTestService, the body is copied to a string before the UI-thread
                    // work starts.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page 1 resets the instrument list and later pages append to it.
                                if (mPageNum == 1) {
                                    mInsData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                mTotal = jsonObject.getInt("total");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    rvInsGoods.setVisibility(View.VISIBLE);
                                    tvNoGoods.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject itemObj = jsonArray.getJSONObject(i);
                                        mInsBean = new LiveGoodsBean();
                                        String goodsId = itemObj.getString("goodsId");
                                        mInsBean.setGoodsId(goodsId);
                                        mInsBean.setGoodsType(itemObj.optInt("goodsType"));
                                        mInsBean.setGoodsName(itemObj.getString("goodsName"));
                                        mInsBean.setGoodsCover(itemObj.getString("goodsPic"));
                                        mInsBean.setExplain(itemObj.optBoolean("inExplain"));
                                        // The same rule as services: bag membership overrides the
                                        // server's doesChecked whenever the bag is not empty.
                                        if (mShopBagGoods != null && mShopBagGoods.size() > 0) {
                                            for (int j = 0; j < mShopBagGoods.size(); j++) {
                                                if (goodsId.equals(mShopBagGoods.get(j).getGoodsId())) { // 从直播中点进来的有选择项目的数据显示
                                                    mInsBean.setCheck(true);
                                                }
                                            }
                                        } else { // 默认从接口返回是否选中的状态来显示
                                            mInsBean.setCheck(itemObj.optBoolean("doesChecked"));
                                        }
                                        double goodsPrice = itemObj.getDouble("goodsPrice");
                                        mInsBean.setGoodsPrice(goodsPrice);
                                        mInsData.add(mInsBean);
                                    }
                                } else { // 搜索至无结果时需要处理列表
                                    tvNoGoods.setVisibility(View.VISIBLE);
                                    rvInsGoods.setVisibility(View.GONE);
                                }
                                // Unlike the service loader, the refresh here runs for both empty
                                // and non-empty results but is skipped when parsing throws.
                                if (mInsAdapter != null) {
                                    mInsAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    // 服务搜索列表
    public void serInfo() {
        // The adapter is created once over mSerData; later calls reuse it, and changes to the list
        // appear after notifyDataSetChanged.
        if (mSerAdapter == null) {
            mSerAdapter = new LiveGoodsAdapter(LiveGoodsAddActivity.this, mSerData);
        }
        rvSerGoods.setAdapter(mSerAdapter);
        // Each call replaces the previous listener, so repeated tab switches do not stack click
        // handlers.
        mSerAdapter.setOnItemClickListener(new LiveGoodsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Items already checked, whether from the bag or from the server, cannot be
                // toggled on the service list.
                if (mSerData.get(position).isCheck()) { // 若是外层已选中
                    return; // 不做处理
                } else { // 本来未选中的
                    String mGoodsId = mSerData.get(position).getGoodsId();
                    if (choseList.contains(mGoodsId)) {
                        choseList.remove(mGoodsId);
                    } else {
                        // mChoseCount includes the bag, so adding is refused once it reaches 100.
                        // Example: at 99 one more pick is allowed and the count becomes 100; at
                        // 100 the toast appears. Removing a pick is never limited.
                        if (mChoseCount > 99) {
                            ToastUtils.showShort1(LiveGoodsAddActivity.this, getString(R.string.live_goods_most));
                            return;
                        } else {
                            choseList.add(mGoodsId);
                        }
                    }
                    mSerAdapter.setChoseList(choseList); // 改变选中状态
                    // The message carries service picks plus instrument picks; the handler adds
                    // the bag size to that total.
                    Message message = mCountHandler.obtainMessage();
                    if (choseInsList != null) {
                        message.obj = choseList.size() + choseInsList.size();
                    } else {
                        message.obj = choseList.size();
                    }
                    message.sendToTarget();
                }
            }
        });
        rvSerGoods.clearOnScrollListeners(); // 避免重复进入时叠加监听
        rvSerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                serCurrentScrollState = newState;
                int visibleItemCount = mSerManager.getChildCount();
                int totalItemCount = mSerManager.getItemCount();
                serLastVisibleItemPosition = mSerManager.findLastVisibleItemPosition();
                // The next page is fetched only after scrolling stops with the last row visible.
                // Example: total 45, size 20 gives ceil(2.25) = 3 pages. Pages 2 and 3 load in
                // turn, then at 45 rows 3 < 3 fails and the bottom toast shows.
                if (visibleItemCount > 0 && serCurrentScrollState == RecyclerView.SCROLL_STATE_IDLE &&
                        serLastVisibleItemPosition >= totalItemCount - 1) {
                    int totalPage = (int) Math.ceil(mSerTotal * 1.0 / mSerPageSize);
                    // With fewer rows than one page (for example a search with 7 hits), no further
                    // request is made and no toast is shown.
                    if (totalItemCount >= mSerPageSize) {
                        if (mSerPageNum < totalPage) {
                            mSerPageNum++;
                            getTestService();
                            // The request is asynchronous, so this scroll happens before new rows
                            // arrive and keeps the current row in view.
                            mSerManager.scrollToPosition(serLastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort(LiveGoodsAddActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });
        // Reset after the listeners are installed, so every tab switch or search reloads from page
        // 1.
        mSerPageNum = 1; // 重新查询时从第一页开始
        getTestService();
    }

    // 器械搜索列表
    public void insInfo() {
        if (mInsAdapter == null) {
            mInsAdapter = new LiveInsGoodsAdapter(LiveGoodsAddActivity.this, mInsData);
        }
        rvInsGoods.setAdapter(mInsAdapter);
        mInsAdapter.setOnItemClickListener(new LiveInsGoodsAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping an id that is already picked removes it; otherwise it is added, subject
                // to the same 100 limit as services.
                String mGoodsId = mInsData.get(position).getGoodsId();
                if (choseInsList.contains(mGoodsId)) { // 若已存在，则说明是取消选择
                    choseInsList.remove(mGoodsId);
                } else { // 不存在含义有二，一是本来未选中，二是外层已选中，但此两种均需执行添加
                    if (mChoseCount > 99) {
                        ToastUtils.showShort1(LiveGoodsAddActivity.this, getString(R.string.live_goods_most));
                        return;
                    } else {
                        choseInsList.add(mGoodsId);
                    }
                }
                mInsAdapter.setChoseList(choseInsList);
                // The total combines both pick lists in the same way as the service listener.
                Message message = mCountHandler.obtainMessage();
                if (choseList != null) {
                    message.obj = choseInsList.size() + choseList.size();
                } else {
                    message.obj = choseInsList.size();
                }
                message.sendToTarget();
            }
        });
        rvInsGoods.clearOnScrollListeners(); // 避免重复进入时叠加监听
        rvInsGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mInsManager.getChildCount();
                int totalItemCount = mInsManager.getItemCount();
                lastVisibleItemPosition = mInsManager.findLastVisibleItemPosition();
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition >= totalItemCount - 1) {
                    // The same page math as for services: ceil(mTotal / mPageSize). When the last
                    // page is reached, nothing happens and no toast is shown.
                    int totalPage = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    if (totalItemCount >= mPageSize) {
                        if (mPageNum < totalPage) {
                            mPageNum++;
                            getInsInfo();
                            mInsManager.scrollToPosition(lastVisibleItemPosition);
                        }
                    }
                }
            }
        });
        // Paging restarts at page 1 on each tab entry or search.
        mPageNum = 1; // 重新查询时从第一页开始
        getInsInfo();
    }

    /**
     * Rebuilt from scratch on each confirm tap.
     */
    public List<LiveGoodsBean> allGoodsData = null; // 将选中的所有商品合在一起

    /**
     * Picks are resolved against the loaded lists, services first and then instruments. An id
     * whose row is no longer in mSerData or mInsData, for example after a new search cleared page
     * 1, contributes nothing.
     */
    public void getChoseGoods() {
        allGoodsData = new ArrayList<>();
        for (int i = 0; i < choseList.size(); i++) {
            for (int j = 0; j < mSerData.size(); j++) {
                if (choseList.get(i).equals(mSerData.get(j).getGoodsId())) {
                    allGoodsData.add(mSerData.get(j));
                }
            }
        }
        for (int i = 0; i < choseInsList.size(); i++) {
            for (int j = 0; j < mInsData.size(); j++) {
                if (choseInsList.get(i).equals(mInsData.get(j).getGoodsId())) {
                    allGoodsData.add(mInsData.get(j));
                }
            }
        }
        String id = "mLiveRoomId======" + mLiveRoomId;
        // In the live flow the goods are posted and the screen closes at once, without waiting for
        // a result.
        if ((Utils.isNotEmptyStr(mLiveRoomId))) { // 若直播房间号不为空，则为直播中调出的
            livingGoodsAdd(allGoodsData);
            finish();
        } else {
            // In the pre-live flow the bag goods follow the new picks, and this screen stays open
            // beneath LiveGoodsConfirmActivity.
            allGoodsData.addAll(mShopBagGoods); // 直播前者，将原先选中的商品加入到里面来
            Intent intent = new Intent(LiveGoodsAddActivity.this, LiveGoodsConfirmActivity.class);
            intent.putExtra("live_chose_goods", (Serializable) allGoodsData);
            intent.putExtra("mec_id", mOrgId);
            startActivity(intent);
        }
    }

    /**
     * Builds a JSON array of {goodsId, goodsType} objects and passes its text to liveGoodsAdd. A
     * null list does nothing, and any exception is swallowed.
     */
    public void livingGoodsAdd(List<LiveGoodsBean> choseData) {
        if (choseData != null) {
            try {
                JSONArray jsonArrayGoods = new JSONArray();
                for (int i = 0; i < choseData.size(); i++) {
                    JSONObject jsonObjectGoods = new JSONObject();
                    jsonObjectGoods.put("goodsId", choseData.get(i).getGoodsId());
                    jsonObjectGoods.put("goodsType", choseData.get(i).getGoodsType());
                    jsonArrayGoods.put(jsonObjectGoods);
                }
                String goodsLog = "直播中添加商品===" + jsonArrayGoods.toString();
                liveGoodsAdd(jsonArrayGoods.toString());
            } catch (Exception e) {

            }
        }
    }

    public void shopBagAddConfig() {
        // The button is enabled only for counts from 1 to 100. Example: an empty bag gives 0 and
        // the button stays disabled; 101 would also disable it.
        if (mChoseCount > 100 || mChoseCount == 0) { // 当购物车商品为0个或大于100个时
            mTvAddConfirm.setAlpha(0.5f); // 设置添加按钮的透明度
            mTvAddConfirm.setClickable(false); // 设置添加按钮的可点击状态(不可点击)
            mTvAddConfirm.setOnClickListener(null);
        } else {
            mTvAddConfirm.setAlpha(1f); // 设置添加按钮的透明度
            mTvAddConfirm.setClickable(true); // 设置添加按钮的可点击状态(可点击)
            // Each call installs a new listener that replaces the previous one, so a tap runs
            // getChoseGoods only once.
            mTvAddConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getChoseGoods();
                }
            });
        }
    }
}
