/*
 * Shows one organization's detail screen. A header holds the name, logo, collection count and
 * certification state, and five tabs below it cover test services, instruments, positions,
 * certificate pictures and a profile with a map. The organization id from the launching intent is
 * posted as orgId through the shared OkHttp client. Callbacks read the body on the network thread
 * and apply it on the UI thread via runOnUiThread. Three paged lists keep separate page, size,
 * total and scroll state; page 1 replaces a list and later pages append to it. Category popups
 * read trees loaded at start by getSerType and getYqType, and refetch on confirm.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.adapter.InsConAdapter;
import com.selrazo.app.adapter.PositionAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.PositionBean;
import com.selrazo.app.bean.TypeBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.HttpLogger;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the click listener for most of its views. Back, tab, filter,
 * picture and popup-dismiss taps all reach the single onClick switch and are told apart by view
 * id, after BaseActivity's own onClick has run.
 */
public class MecDetailActivity extends BaseActivity {

    public IconFontView mIfvBack;
    /**
     * The tab headers mTvItem1 to mTvItem5 pair by number with the underline views mTvLine1 to
     * mTvLine5. Each tab handler colors its own item blue and the others gray, and shows only its
     * own underline.
     */
    public TextView mTvSerType, mTvZh, mTvCol, mTvRl, mTvYqZh, mTvNoResult, mTvAddress, mTvYqType, mTvNoPosition,
            mTvNoYq, mTvItem1, mTvItem2, mTvItem3, mTvItem4, mTvItem5, mTvLine1, mTvLine2, mTvLine3, mTvLine4, mTvLine5;
    public TextView mTvMecName, mTvCount;
    /**
     * mImg1 and mImg2 open the certificate pictures full size through bigPicView. mImgClear
     * empties the position search box, and mImgRl is the certified badge shown when authStatus is
     * true.
     */
    public ImageView mImgRl, mImg1, mImg2, mImgClear;
    public ImageView mImgIcon;
    public RelativeLayout mRlPosition, mRlTestSer, mRlPosSer;
    /**
     * mLlSer, mLlInsCon and mLlPos are the containers of the services, instruments and positions
     * tabs. mLlType is the service filter bar that anchors the service popups, and mLlYqTop is the
     * instrument bar that anchors the instrument popups.
     */
    public LinearLayout mLlYqTop, mLlType, mLlPos, mLlInsCon, mLlSer;
    /**
     * The popups are rebuilt each time they open. These fields keep the latest instance so the
     * shared dismiss ids handled in onClick can close it, and each stays null until its popup has
     * been opened once.
     */
    public MyPopupWindow mSerTypeDialog, mYqTypeDialog, mYqZhDialog, mZhDialog;

    /**
     * These hold the bean most recently built while parsing the service and instrument category
     * trees. Each top-level bean built there is also appended to mSerTypeData or mYqTypeData.
     */
    public TypeBean mTypeBean, mTBean;
    /**
     * Holds the service category tree parsed by getSerType: top-level beans whose second lists
     * hold the children listed in the right-hand pane of the type popup.
     */
    public List<TypeBean> mSerTypeData = new ArrayList<>();
    /**
     * Holds the children of the top-level service category whose pane is currently shown.
     * typeRight replaces this list, and mChoseItem indexes into it.
     */
    public List<TypeBean> mSecondList = new ArrayList<>();
    /**
     * After a tap in the popup this holds the last tapped first- or second-level title; confirm
     * copies it onto the filter header.
     */
    public String mSerType = "";
    /**
     * This is the child category id sent as the category filter for services. An empty string
     * requests the unfiltered list and is also what reset stores.
     */
    public String mCategory = "";
    /**
     * Holds the index of the checked child in mSecondList, or -1 when none is checked. With -1,
     * confirm stores an empty category and reloads the unfiltered list.
     */
    public int mChoseItem = -1;

    //检测仪器参数
    public InsConBean mICBean;
    /**
     * This instrument list is handed by reference to InsConAdapter in insConInfo. The shown code
     * only clears it and appends to it, so the adapter keeps reading the same object.
     */
    public List<InsConBean> mICData = new ArrayList<>();
    public InsConAdapter mICAdapter;
    /**
     * These fields mirror the service category fields for instruments: the tree from getYqType,
     * the children currently shown by yqTypeRight, the header title, the chosen child id and the
     * checked index.
     */
    public List<TypeBean> mYqTypeData = new ArrayList<>();
    public List<TypeBean> mYqSecondList = new ArrayList<>();
    public String mYqSerType = "";
    public String mYqCategory = "";
    public int mYqChoseItem = -1;
    /**
     * Holds the last sort type passed to getInsCon, so scroll paging and a tap on the instruments
     * tab repeat the same order. It starts at "0".
     */
    private String mYqSortType = "0";

    /**
     * mMecId comes from the mec_id extra and is posted as orgId in every request here, and
     * mManufacturer comes from the manufacturer extra. onClick passes mCmaPic and mLicensePic to
     * bigPicView as picture addresses.
     */
    public String mMecId, mCmaPic, mLicensePic, mManufacturer;
    public HotSerBean mSerBean;
    public HotSerAdapter mSerAdapter;
    /**
     * This list of service cards is bound by reference to HotSerAdapter in hotService.
     * getTestService changes it in place and then notifies the adapter.
     */
    public List<HotSerBean> mSerData = new ArrayList<>();
    public RecyclerView mRvSer, mRvIc;
    /**
     * This is the 1-based page of the service list. The scroll listener raises it, and the type
     * popup sets it back to 1 before a refetch so the response replaces the list.
     */
    public int mPageNum = 1;
    public PositionBean mPosBean;
    public PositionAdapter mPosAdapter;

    public EditText mEtSearch;
    public Dialog mBigPicDialog;
    /**
     * This position list is bound by reference to PositionAdapter in positionInfo. getPosition
     * clears it on page 1 and appends to it on later pages.
     */
    public List<PositionBean> mPosData = new ArrayList<>();
    /**
     * mPosition keeps the position_id extra. mOrgAddress is copied into the address text by
     * getOrgProfile when it is not empty.
     */
    public String mPosition, mOrgAddress;
    public NestedScrollView mNsvCer, mNslOrgProfile;
    public WebView mWvOrgProfile;
    /**
     * These are the map center coordinates. getMecDetail fills them when the detail carries lat
     * and lng, and they stay 0.0 until then.
     */
    public double mLat, mLng;
    public BaiduMap mBaiduMap;
    public MapView mMvOrgAddress;
    public RecyclerView mRvPosition;
    /**
     * Holds the keyword sent with position requests. Only the keyboard search action sets it, so
     * scroll paging and a tap on the positions tab reuse the last searched text.
     */
    public String mKeywords = "";

    /**
     * These hold the scroll state and the last visible index of the service grid, refreshed on
     * every scroll-state change. The index is RecyclerView.NO_POSITION until the first change.
     */
    public int currentScrollState = -1;
    public int lastVisibleItemPosition = RecyclerView.NO_POSITION;
    /**
     * The page size is 20 for services. mSerTotal is the total reported by the last service
     * response, from which the scroll listener works out how many pages exist.
     */
    public int mPageSize = 20, mSerTotal;

    public LinearLayoutManager mInsManager, mPosManager;
    /**
     * These hold the scroll state and paging for the instrument list: current state, last visible
     * index, reported total, page size 20 and a 1-based page number.
     */
    public int insCurrentScrollState = -1;
    public int insLastVisibleItemPosition = RecyclerView.NO_POSITION;
    public int mInsTotal, mInsPageSize = 20, mInsPageNum = 1;

    /**
     * These hold the same scroll and paging state for the position list; mPosPageNum goes back to
     * 1 on a new keyword search.
     */
    public int posCurrentScrollState = -1;
    public int posLastVisibleItemPosition = RecyclerView.NO_POSITION;
    public int mPosTotal, mPosPageSize = 20, mPosPageNum = 1;

    /**
     * The service grid is a two-column staggered grid. lastPositions is allocated on first use
     * with one slot per span, because findLastVisibleItemPositions writes one index per column.
     */
    public StaggeredGridLayoutManager mSerManager;
    public int[] lastPositions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is colored and set to fit system windows before the layout is set. init
        // runs after setContentView because every findViewById in it needs the inflated layout.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.home_top_blue);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.init();
        setContentView(R.layout.activity_mechanism_detail);
        init();
    }

    public void init() {
        // Reads the launch extras, then binds views and listeners and starts the first requests.
        // Adapters are attached by hotService, insConInfo and positionInfo before the matching
        // requests run, so responses land in lists that are already bound.
        mMecId = getIntent().getStringExtra("mec_id");
        String log = "mMecId==" + mMecId;
        mManufacturer = getIntent().getStringExtra("manufacturer");
        mImgIcon = findViewById(R.id.img_mec_detail_icon);
        mIfvBack = findViewById(R.id.ifv_mec_detail_back);
        mIfvBack.setOnClickListener(this);
        mTvMecName = findViewById(R.id.tv_mec_detail_name);
        TextView mTvTitle = findViewById(R.id.tv_mec_detail_title);
        mTvRl = findViewById(R.id.tv_mec_detail_rzjg);
        mTvRl.setOnClickListener(this);
        mImgRl = findViewById(R.id.img_mec_detail_rz);
        mTvCount = findViewById(R.id.tv_mec_detail_col_count);
        mTvCol = findViewById(R.id.tv_mec_detail_col);
        mTvCol.setOnClickListener(this);
        mTvItem1 = findViewById(R.id.tv_type_test_ser);
        mTvItem1.setOnClickListener(this);
        mTvItem2 = findViewById(R.id.tv_type_ins_con);
        mTvItem2.setOnClickListener(this);
        mTvItem3 = findViewById(R.id.tv_type_tal_res);
        mTvItem3.setOnClickListener(this);
        mTvItem4 = findViewById(R.id.tv_qua_cer);
        mTvItem4.setOnClickListener(this);
        mTvItem5 = findViewById(R.id.tv_org_pro);
        mTvItem5.setOnClickListener(this);
        mImgClear = findViewById(R.id.img_bid_search_clear);
        mImgClear.setOnClickListener(this);

        mTvLine1 = findViewById(R.id.tv_test_ser_line);
        mTvLine2 = findViewById(R.id.tv_type_bid_line);
        mTvLine3 = findViewById(R.id.tv_type_bid_win_line);
        mTvLine4 = findViewById(R.id.tv_qua_cer_line);
        mTvLine5 = findViewById(R.id.tv_org_pro_line);

        mRlPosSer = findViewById(R.id.rl_position_ser);
        mLlSer = findViewById(R.id.ll_type_ser);
        mTvNoResult = findViewById(R.id.tv_mec_detail_no_result);
        mRvSer = findViewById(R.id.rv_mec_detail_ser);
        // The service grid uses two vertical columns, and items of different heights fill
        // whichever column is shorter.
        mSerManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvSer.setLayoutManager(mSerManager);
        hotService();
        // Loads the next service page when scrolling comes to rest with the last item visible. For
        // example, with mSerTotal 45 and mPageSize 20, ceil(2.25) gives 3 pages; resting on item
        // 19 after page 1 requests page 2. Once mPageNum reaches 3 the bottom toast shows instead.
        // A first page shorter than 20 items enters neither branch.
        mRvSer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int visibleItemCount = mSerManager.getChildCount();
                int totalItemCount = mSerManager.getItemCount();
                if (lastPositions == null) {
                    lastPositions = new int[mSerManager.getSpanCount()];
                }
                mSerManager.findLastVisibleItemPositions(lastPositions);
                // The largest of the per-span indices returned by Utils.findMax is taken as the
                // last visible position and compared with the item count.
                lastVisibleItemPosition = Utils.findMax(lastPositions);
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    int pageTotal = (int) Math.ceil(mSerTotal * 1.0 / mPageSize);
                    if (totalItemCount >= mPageSize) {
                        if (mPageNum < pageTotal) {
                            mPageNum++;
                            // The fetch completes later on its own thread. scrollToPosition is
                            // issued at once with the index just read, before the new rows are
                            // appended and the adapter is notified.
                            getTestService(mCategory);
                            mSerManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            //最底部
                            ToastUtils.showShort(MecDetailActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }

        });

        mRvIc = findViewById(R.id.rv_mec_detail_ins);
        mInsManager = new LinearLayoutManager(this);
        mRvIc.setLayoutManager(mInsManager);
        insConInfo();
        // Does the same paging for instruments. For example, with mInsTotal 25 and page size 20
        // there are 2 pages: page 2 is requested once, after which the bottom toast shows. A first
        // page under 20 rows does nothing.
        mRvIc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                insCurrentScrollState = newState;
                int visibleItemCount = mInsManager.getChildCount();
                int totalItemCount = mInsManager.getItemCount();
                insLastVisibleItemPosition = mInsManager.findLastVisibleItemPosition();
                if (visibleItemCount > 0 && insCurrentScrollState == RecyclerView.SCROLL_STATE_IDLE && insLastVisibleItemPosition >= totalItemCount - 1) {
                    int pageTotal = (int) Math.ceil(mInsTotal * 1.0 / mInsPageSize);
                    if (totalItemCount >= mInsPageSize) {
                        if (mInsPageNum < pageTotal) {
                            mInsPageNum++;
                            // The stored category and sort type are passed again, so the appended
                            // page keeps the current filter and order.
                            getInsCon(mYqCategory, mYqSortType);
                            mInsManager.scrollToPosition(insLastVisibleItemPosition);
                        } else {
                            //最底部
                            ToastUtils.showShort(MecDetailActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }

        });
        mLlInsCon = findViewById(R.id.ll_detail_ins_con);
        mLlPos = findViewById(R.id.ll_detail_position);
        mLlType = findViewById(R.id.ll_bid_type_view);

        mRvPosition = findViewById(R.id.rv_position_list);
        mPosManager = new LinearLayoutManager(this);
        mRvPosition.setLayoutManager(mPosManager);
        // Adds a vertical divider between position rows.
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvPosition.addItemDecoration(mDivider);
        positionInfo();
        // Does the same paging for positions. For example, a total of 61 with page size 20 gives
        // ceil(3.05) = 4 pages, so pages 2 to 4 are requested in turn as the list reaches its end
        // at rest.
        mRvPosition.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                posCurrentScrollState = newState;
                int visibleItemCount = mPosManager.getChildCount();
                int totalItemCount = mPosManager.getItemCount();
                posLastVisibleItemPosition = mPosManager.findLastVisibleItemPosition();
                if (visibleItemCount > 0 && posCurrentScrollState == RecyclerView.SCROLL_STATE_IDLE && posLastVisibleItemPosition >= totalItemCount - 1) {
                    int pageTotal = (int) Math.ceil(mPosTotal * 1.0 / mPosPageSize);
                    if (totalItemCount >= mPosPageSize) {
                        if (mPosPageNum < pageTotal) {
                            mPosPageNum++;
                            // The stored mKeywords is sent again, so the next page matches the
                            // search that produced the earlier pages.
                            getPosition(mKeywords);
                            mPosManager.scrollToPosition(posLastVisibleItemPosition);
                        } else {
                            //最底部
                            ToastUtils.showShort(MecDetailActivity.this, getString(R.string.home_bottom));
                        }
                    }
                }
            }

        });
        mNsvCer = findViewById(R.id.nsv_cer);
        TextView mTvCerNo = findViewById(R.id.tv_cer_no);
        TextView mTvCerAuth = findViewById(R.id.tv_cer_auth);
        TextView mTvCerStatus = findViewById(R.id.tv_cer_status);
        TextView mTvCerIsSDate = findViewById(R.id.tv_cer_issue_data);
        TextView mTvValid = findViewById(R.id.tv_valid_until);
        TextView mTvCompName = findViewById(R.id.tv_org_name);
        TextView mTvCompAddress = findViewById(R.id.tv_org_address);
        mImg1 = findViewById(R.id.img_detail_pic1);
        mImg1.setOnClickListener(this);
        mImg2 = findViewById(R.id.img_detail_pic2);
        mImg2.setOnClickListener(this);
        LinearLayout mLlZsPic = findViewById(R.id.ll_zs_img);
        //机构简介、机构地址
        mNslOrgProfile = findViewById(R.id.nsl_org_profile);
        mWvOrgProfile = findViewById(R.id.wv_company_profile);
        // Utils.webViewSetting configures the profile web view here, before getOrgProfile loads
        // any HTML into it.
        Utils.webViewSetting(this, mWvOrgProfile);
        mTvAddress = findViewById(R.id.tv_company_address);
        mMvOrgAddress = findViewById(R.id.mv_org_address);

        mTvSerType = findViewById(R.id.tv_mec_type);
        mTvSerType.setOnClickListener(this);
        mRlTestSer = findViewById(R.id.rl_detail_test_ser);
        mRlPosition = findViewById(R.id.rl_detail_position);
        mTvZh = findViewById(R.id.tv_mec_zh);
        mTvZh.setOnClickListener(this);
        mTvYqZh = findViewById(R.id.tv_ins_con);
        mTvYqZh.setOnClickListener(this);
        mTvNoPosition = findViewById(R.id.tv_mec_detail_no_position);
        mTvNoYq = findViewById(R.id.tv_mec_detail_no_yq);
        mLlYqTop = findViewById(R.id.ll_ins_con);
        mTvYqType = findViewById(R.id.tv_ins_con_type);
        mTvYqType.setOnClickListener(this);
        mEtSearch = findViewById(R.id.et_detail_pos_search);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Runs a position search from the keyboard search key. Other editor actions return false
        // so the default handling proceeds.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    // Resetting to page 1 makes the response clear mPosData instead of appending,
                    // so results of an earlier keyword are replaced.
                    mPosPageNum = 1;
                    getPosition(mKeywords);
                    return true;
                }
                return false;
            }
        });
        // When the manufacturer extra equals "2", the screen opens on the instruments container.
        // Services and positions are hidden, the instruments tab label turns gray, and the first
        // instrument page is requested with sort "0".
        if ("2".equals(mManufacturer)) {
            mRlTestSer.setVisibility(View.GONE);
            mLlSer.setVisibility(View.GONE);
            mLlInsCon.setVisibility(View.VISIBLE);
            mRlPosition.setVisibility(View.GONE);
            mLlPos.setVisibility(View.GONE);
            mTvItem2.setTextColor(getColor(R.color.find_test_jgtj));
            getInsCon(mYqCategory, "0");
        }
        // A non-empty position_id extra is stored in mPosition. The value "3" opens the positions
        // tab with the same view changes as tapping it, including a fetch with the still-empty
        // keyword.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("position_id"))) {
            mPosition = getIntent().getStringExtra("position_id");
            if ("3".equals(mPosition)) {
                mLlSer.setVisibility(View.GONE);
                mLlType.setVisibility(View.GONE);
                mLlInsCon.setVisibility(View.GONE);
                mLlPos.setVisibility(View.VISIBLE);
                mNsvCer.setVisibility(View.GONE);
                mNslOrgProfile.setVisibility(View.GONE);
                mMvOrgAddress.setVisibility(View.GONE);
                getPosition(mKeywords);
                mTvItem3.setTextColor(getColor(R.color.home_top_blue));
                mTvItem1.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem2.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem4.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem5.setTextColor(getColor(R.color.find_test_jgtj));
                mTvLine3.setVisibility(View.VISIBLE);
                mTvLine1.setVisibility(View.GONE);
                mTvLine2.setVisibility(View.GONE);
                mTvLine4.setVisibility(View.GONE);
                mTvLine5.setVisibility(View.GONE);
            }

        }
        // Services and both category trees are requested on every start whichever tab is shown
        // first. The type popups only read mSerTypeData and mYqTypeData, so a popup opened before
        // these answers shows its empty state.
        getTestService(mCategory);
        getSerType();
        getYqType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the activity's lifecycle calls forwarded to it. getMecDetail runs on
        // every resume, so coming back from login or another screen refreshes the name, collection
        // state and count.
        mMvOrgAddress.onResume();
        getMecDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the map view together with the activity.
        mMvOrgAddress.onPause();
    }

    public void getMecDetail() {
        // Posts the organization id with the bearer token to the detail endpoint and fills the
        // header from the answer. The loading dialog opened by Utils.showDialog is dismissed in
        // onFailure and at the start of onResponse, before the status is checked.
        Utils.showDialog(this);
        FormBody mFb = new FormBody.Builder()
                .add("orgId", mMecId)
                .build();
        Request mMecDetailRe = new Request.Builder()
                .url("https://www.platform.example/api/user/pub/org/shop/detail")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(mFb)
                .build();
        Call mMecDetailCall = JCBApplication.client.newCall(mMecDetailRe);
        mMecDetailCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //关闭动画
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read on OkHttp's callback thread. Only the resulting string is
                    // passed to the UI thread, where the views are changed.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject job = new JSONObject(result);
                                JSONObject data = job.getJSONObject("data");
                                // The lat and lng keys are optional, and a missing key keeps the
                                // earlier value. getOrgProfile later centers the map on these
                                // values.
                                if(data.has("lat")) {
                                    mLat = data.getDouble("lat");
                                }
                                if(data.has("lng")) {
                                    mLng = data.getDouble("lng");
                                }

                                String orgName = data.getString("orgName");
                                // org.json returns the text "null" for a JSON null, so this check
                                // skips a null name, and the logo check below skips a null logo.
                                if (!"null".equals(orgName)) {
                                    mTvMecName.setText(orgName);
                                }
                                if(data.has("collectionNum")) {
                                    int collectionNum = data.getInt("collectionNum");
                                    mTvCount.setText(collectionNum + getString(R.string.mec_col_count));
                                }
                                // getBoolean throws when the collection key is absent. The catch
                                // then skips the certification and logo steps below, so the order
                                // of these reads decides which header parts still get updated.
                                boolean isCollected = data.getBoolean("collection");
                                String log = "isCon==" + isCollected;
                                if (isCollected) {
                                    mTvCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.mec_detail_col, 0, 0);
                                    mTvCol.setText(getString(R.string.mec_col));
                                } else {
                                    mTvCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.mec_detail_uncol, 0, 0);
                                    mTvCol.setText(getString(R.string.mec_un_col));
                                }
                                if(data.has("authStatus")) {
                                    // When authStatus is true, the certify text becomes INVISIBLE,
                                    // keeping its space, and the badge image is shown. When it is
                                    // false, the text is shown and the image is removed from the
                                    // layout.
                                    if (data.getBoolean("authStatus")) {
                                        mTvRl.setVisibility(View.INVISIBLE);
                                        mImgRl.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvRl.setVisibility(View.VISIBLE);
                                        mImgRl.setVisibility(View.GONE);
                                    }
                                }
                                String orgLogo = data.getString("logo");
                                if (!"null".equals(orgLogo)) {
                                    Glide.with(MecDetailActivity.this).load(orgLogo).into(mImgIcon);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // On a non-success status the body is left unread and the response is closed
                    // so its connection is released.
                    response.close();
                }

            }
        });
    }

    public void mecCollection() {
        // Toggles this organization's collected state on the server; the boolean data in the
        // response is the state after the toggle. onClick calls this only when GlobalVar.isLogin
        // is true and otherwise opens LoginActivity.
        Utils.showDialog(this);
        FormBody mFb = new FormBody.Builder()
                .add("orgId", mMecId)
                .build();
        Request collectionRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.platform.example/api/user/org/collection")
                .post(mFb)
                .build();
        Call mCall2 = JCBApplication.client.newCall(collectionRequest);
        mCall2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //关闭动画
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject job = new JSONObject(result);
                                // When data is true, the collected icon and the collect-success
                                // toast are shown; when false, the uncollected icon and the cancel
                                // toast. The later getMecDetail call redraws the icon with its own
                                // drawables after rereading the state.
                                boolean isCollected = job.getBoolean("data");
                                if (isCollected) {
                                    mTvCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ser_detail_col, 0, 0);
                                    mTvCol.setText(getString(R.string.mec_col));
                                    ToastUtils.showShort(MecDetailActivity.this, getString(R.string.col_success));
                                } else {
                                    mTvCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ser_detail_uncol, 0, 0);
                                    mTvCol.setText(getString(R.string.mec_un_col));
                                    ToastUtils.showShort(MecDetailActivity.this, getString(R.string.col_cancel));
                                }
                                //刷新收藏数
                                getMecDetail();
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

    //试验服务
    public void getTestService(String category) {
        // Requests one page of this organization's test services, filtered by category when it is
        // not empty. Page 1 replaces mSerData and later pages append to it. An empty data array
        // hides the grid and the type bar and shows the no-result text.
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("orgId", mMecId)
                .add("category", category)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.platform.example/api/elastic/pub/service/list")
                .post(body)
                .build();
        Call mCall = JCBApplication.client.newCall(request);
        mCall.enqueue(new Callback() {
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
                                // The list is cleared on the UI thread just before parsing, so the
                                // grid keeps showing the old rows until the response arrives.
                                if (mPageNum == 1) {
                                    mSerData.clear();
                                }
                                JSONObject job = new JSONObject(result);
                                int code = job.getInt("code");
                                // The total stored here is what the grid's scroll listener divides
                                // by mPageSize to find the last page.
                                mSerTotal = job.getInt("total");
                                JSONArray ja = job.getJSONArray("data");
                                if (ja.length() > 0) {
                                    mTvNoResult.setVisibility(View.GONE);
                                    mRvSer.setVisibility(View.VISIBLE);
                                    mLlType.setVisibility(View.VISIBLE);
                                    // Each entry becomes a HotSerBean. A missing key throws
                                    // JSONException: rows added before it stay in mSerData, and
                                    // the adapter is not notified in that pass.
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject data = ja.getJSONObject(i);
                                        mSerBean = new HotSerBean();
                                        mSerBean.setId(data.getString("id"));
                                        mSerBean.setOrgId(data.getString("orgId"));
                                        mSerBean.setProductName(data.getString("productName"));
                                        mSerBean.setOrgName(data.getString("orgName"));
                                        mSerBean.setProductPic(data.getString("productPic"));
                                        mSerBean.setCollectCount(data.getString("collectCount"));
                                        double itemPrice = data.getDouble("itemPrice");
                                        mSerBean.setItemPrice(itemPrice);
                                        mSerData.add(mSerBean);
                                    }
                                    // The null check covers a response arriving before hotService
                                    // has set up the adapter; in init the adapter is created
                                    // first.
                                    if (mSerAdapter != null) {
                                        mSerAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mTvNoResult.setVisibility(View.VISIBLE);
                                    mRvSer.setVisibility(View.GONE);
                                    mLlType.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                String log = "exception----" + e.getMessage();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    public void getSerType() {
        // Loads this organization's two-level service category tree into mSerTypeData. The list is
        // cleared before parsing, so a failed parse leaves it empty and serTypeDiaog shows its
        // empty state.
        OkHttpClient client = JCBApplication.client;
        FormBody mBody = new FormBody.Builder()
                .add("orgId", mMecId)
                .build();
        Request mRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.platform.example/api/goods/pub/product/category/list")
                .post(mBody)
                .build();
        Call mCall = client.newCall(mRequest);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //获取后台返回的消息
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSerTypeData.clear();
                            try {
                                JSONObject job = new JSONObject(result);
                                // The data field is read as text and parsed a second time. A JSON
                                // null arrives as the text "null", which JSONArray rejects, so the
                                // catch leaves the list empty.
                                String data = job.getString("data");
                                JSONArray ja = new JSONArray(data);
                                if (ja.length() > 0) {
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.getJSONObject(i);
                                        mTypeBean = new TypeBean();
                                        mTypeBean.setId(jo.getString("id"));
                                        mTypeBean.setTitle(jo.getString("name"));
                                        List<TypeBean> childTypeList = new ArrayList<>();
                                        JSONArray childrenArray = jo.getJSONArray("children");
                                        for (int j = 0; j < childrenArray.length(); j++) {
                                            JSONObject children = childrenArray.getJSONObject(j);
                                            TypeBean childTypeBean = new TypeBean();
                                            childTypeBean.setId(children.getString("id"));
                                            childTypeBean.setTitle(children.getString("name"));
                                            childTypeList.add(childTypeBean);
                                            // setSecondList receives the same list after every
                                            // child is added. For a category with an empty
                                            // children array it is not called, and that bean keeps
                                            // whatever second list TypeBean starts with.
                                            mTypeBean.setSecondList(childTypeList);
                                        }
                                        mSerTypeData.add(mTypeBean);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                String log = "ex----" + e.getMessage();
                            }
                        }
                    });
                } else {
                    response.close();
                }

            }
        });
    }

    public void getYqType() {
        // Loads the instrument category tree into mYqTypeData with the same parsing and empty-list
        // behavior as getSerType. yqTypeDiaog reads the result.
        OkHttpClient client = JCBApplication.client;
        FormBody mBody = new FormBody.Builder()
                .add("orgId", mMecId)
                .build();
        Request mRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.platform.example/api/goods/pub/instrument/category/list")
                .post(mBody)
                .build();
        Call mCall = client.newCall(mRequest);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //获取后台返回的消息
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mYqTypeData.clear();
                            try {
                                JSONObject job = new JSONObject(result);
                                int code = job.getInt("code");
                                String data = job.getString("data");
                                JSONArray ja = new JSONArray(data);
                                if (ja.length() > 0) {
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.getJSONObject(i);
                                        mTBean = new TypeBean();
                                        mTBean.setId(jo.getString("id"));
                                        mTBean.setTitle(jo.getString("name"));
                                        List<TypeBean> childTypeList = new ArrayList<>();
                                        JSONArray childrenArray = jo.getJSONArray("children");
                                        for (int j = 0; j < childrenArray.length(); j++) {
                                            JSONObject children = childrenArray.getJSONObject(j);
                                            TypeBean childTypeBean = new TypeBean();
                                            childTypeBean.setId(children.getString("id"));
                                            childTypeBean.setTitle(children.getString("name"));
                                            childTypeList.add(childTypeBean);
                                            // As in getSerType, the child list is attached on each
                                            // pass of the child loop, and not at all for a
                                            // category with no children.
                                            mTBean.setSecondList(childTypeList);
                                        }
                                        mYqTypeData.add(mTBean);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                String log = "ex----" + e.getMessage();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    //仪器设备
    public void getInsCon(String category, String sortType) {
        // Requests one page of instruments. sortType is stored first so that the scroll listener
        // and the instruments tab reuse it. fieldType is fixed at "1". Page 1 replaces mICData,
        // later pages append, and an empty array shows the no-instrument text and hides the
        // instrument bar.
        mYqSortType = sortType;
        OkHttpClient client = JCBApplication.client;
        FormBody mBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mInsPageNum))
                .add("pageSize", String.valueOf(mInsPageSize))
                .add("orgId", mMecId)
                .add("sortType", sortType)
                .add("fieldType", "1")
                .add("category", category)
                .build();
        Request mRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.platform.example/api/elastic/pub/commodity/list")
                .post(mBody)
                .build();
        Call mCall = client.newCall(mRequest);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //获取后台返回的消息
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mInsPageNum == 1) {
                                    mICData.clear();
                                }
                                JSONObject job = new JSONObject(result);
                                // The total feeds the instrument scroll listener's page count.
                                // With 40 items and page size 20, a third page is not requested.
                                mInsTotal = job.getInt("total");
                                int code = job.getInt("code");
                                JSONArray ja = job.getJSONArray("data");
                                if (ja.length() > 0) {
                                    mRvIc.setVisibility(View.VISIBLE);
                                    mTvNoYq.setVisibility(View.GONE);
                                    mLlYqTop.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.getJSONObject(i);
                                        mICBean = new InsConBean();
                                        mICBean.setIc_id(jo.getString("id"));
                                        mICBean.setIc_orgId(jo.getString("orgId"));
                                        mICBean.setIc_name(jo.getString("title"));
                                        mICBean.setIc_org_name(jo.getString("manufacturer"));
                                        mICBean.setIc_from(jo.getString("brand"));
                                        mICBean.setIc_count(jo.getString("collectCount"));
                                        mICBean.setIc_icon(jo.getString("picture"));
                                        // equipmentType is read as an int and passed on as the
                                        // ins_type extra when a row is opened in insConInfo.
                                        mICBean.setEquipmentType(jo.getInt("equipmentType"));
                                        double price = jo.getDouble("price");
                                        mICBean.setIc_price(price);
                                        mICData.add(mICBean);
                                    }
                                    if (mICAdapter != null) {
                                        mICAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mRvIc.setVisibility(View.GONE);
                                    mTvNoYq.setVisibility(View.VISIBLE);
                                    mLlYqTop.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });

    }

    public void getPosition(String keyword) {
        // Requests one page of positions that match keyword. A client is derived from the shared
        // one with newBuilder, so they share the connection pool and dispatcher; this one adds a
        // 15 second connect timeout and a network interceptor that logs full bodies with the
        // Authorization header redacted. A new derived client is built on each call.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.redactHeader("Authorization");
        OkHttpClient client = JCBApplication.client.newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .build();
        FormBody mBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPosPageNum))
                .add("pageSize", String.valueOf(mPosPageSize))
                .add("orgId", mMecId)
                .add("keywords", keyword)
                .build();
        Request mRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.platform.example/api/elastic/pub/position/list")
                .post(mBody)
                .build();
        Call mCall = client.newCall(mRequest);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //获取后台返回的消息
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Page 1 replaces the list, so a new search or a tab reopen on
                                // page 1 drops the old rows.
                                if (mPosPageNum == 1) {
                                    mPosData.clear();
                                }
                                JSONObject job = new JSONObject(result);
                                mPosTotal = job.getInt("total");
                                int code = job.getInt("code");
                                JSONArray ja = job.getJSONArray("data");
                                // An empty result hides the list and shows the no-position text.
                                // The search row and its clear button are hidden only when no
                                // keyword was sent.
                                if (ja.length() > 0) {
                                    mRvPosition.setVisibility(View.VISIBLE);
                                    mTvNoPosition.setVisibility(View.GONE);
                                    mRlPosSer.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.getJSONObject(i);
                                        mPosBean = new PositionBean();
                                        mPosBean.setId(jo.getString("id"));
                                        mPosBean.setName(jo.getString("positionName"));
                                        mPosBean.setMoney(jo.getString("salary"));
                                        mPosBean.setAddress(jo.getString("regionName"));
                                        mPosBean.setTime(jo.getString("experience"));
                                        mPosBean.setEducation(jo.getString("education"));
                                        mPosBean.setTitle(jo.getString("title"));
                                        mPosBean.setCompany(jo.getString("orgName"));
                                        mPosBean.setOrgScale(jo.getString("orgScale"));
                                        // The orgAdvantage and orgWelfare arrays are stored as
                                        // their JSON text, not as parsed lists.
                                        String posTag = jo.getJSONArray("orgAdvantage").toString();
                                        mPosBean.setOrgAdvantage(posTag);
                                        String posSer = jo.getJSONArray("orgWelfare").toString();
                                        mPosBean.setWelfare(posSer);

                                        mPosData.add(mPosBean);
                                    }
                                    if (mPosAdapter != null) {
                                        mPosAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (TextUtils.isEmpty(keyword)) {
                                        mImgClear.setVisibility(View.GONE);
                                        mRlPosSer.setVisibility(View.GONE);
                                    }
                                    mRvPosition.setVisibility(View.GONE);
                                    mTvNoPosition.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }


    public void getOrgProfile() {
        // Fetches the organization's HTML introduction and shows it in the web view, then reveals
        // the map and centers it. onClick calls this each time the profile tab is tapped.
        OkHttpClient client = JCBApplication.client;
        FormBody mBody = new FormBody.Builder()
                .add("orgId", mMecId)
                .build();
        Request mRequest = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.platform.example/api/user/pub/org/shop/introduce")
                .post(mBody)
                .build();
        Call mCall = client.newCall(mRequest);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject job = new JSONObject(result);
                                String datas = job.getString("data");
                                if (!"null".equals(datas)) {
                                    // An inline style with max-width:100% is inserted into every
                                    // <img tag, so pictures wider than the web view are scaled
                                    // down to its width.
                                    String data = datas.replace("<img", "<img style=\"display:        ;" +
                                            "max-width:100%;\"");
                                    // The text is loaded as HTML with UTF-8 encoding and a null
                                    // base address, so relative links in it have no host to
                                    // resolve against.
                                    mWvOrgProfile.loadDataWithBaseURL(null, data,
                                            "text/html", "utf-8", null);
                                }
                                if (!TextUtils.isEmpty(mOrgAddress)) {
                                    mTvAddress.setText(mOrgAddress);
                                }
                                // The tab switch in onClick hides the map view, and this line
                                // shows it again once a successful response is handled. A failed
                                // request leaves the map hidden.
                                mMvOrgAddress.setVisibility(View.VISIBLE);
                                //百度地图
                                mBaiduMap = mMvOrgAddress.getMap();
                                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                                // mLat and mLng come from getMecDetail. If that request has not
                                // answered yet, the map centers on 0.0, 0.0.
                                LatLng point = new LatLng(mLat, mLng);
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }

            }
        });
    }


    public void hotService() {
        // Binds the service grid to mSerData by reference, with mode 1 and a Glide request manager
        // tied to this activity. Tapping a card opens SerDetailActivity with the card's id, item
        // price and organization id as ser_id, ser_item_price and mec_id.
        mSerAdapter = new HotSerAdapter(this, mSerData, 1, Glide.with(this));
        mRvSer.setAdapter(mSerAdapter);
        mSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String hotSerId = mSerData.get(position).getId();
                double itemPrice = mSerData.get(position).getItemPrice();
                String orgId = mSerData.get(position).getOrgId();
                Intent mHotSer = new Intent(MecDetailActivity.this, SerDetailActivity.class);
                mHotSer.putExtra("ser_id", hotSerId);
                mHotSer.putExtra("ser_item_price", itemPrice);
                mHotSer.putExtra("mec_id", orgId);
                startActivity(mHotSer);

            }
        });
    }

    //仪器设备
    public void insConInfo() {
        // Binds the instrument list to mICData by reference. Tapping a row opens
        // NewInsDetailActivity with that row's id, price, organization id and equipment type as
        // ins_id, ins_item_price, mec_id and ins_type.
        mICAdapter = new InsConAdapter(MecDetailActivity.this, mICData);
        mRvIc.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new InsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String insConId = mICData.get(position).getIc_id();
                double itemPrice = mICData.get(position).getIc_price();
                String orgId = mICData.get(position).getIc_orgId();
                int equipmentType = mICData.get(position).getEquipmentType();
                Intent mInsConDetail = new Intent(MecDetailActivity.this, NewInsDetailActivity.class);
                mInsConDetail.putExtra("ins_id", insConId);
                mInsConDetail.putExtra("ins_item_price", itemPrice);
                mInsConDetail.putExtra("mec_id", orgId);
                mInsConDetail.putExtra("ins_type", equipmentType);
                startActivity(mInsConDetail);
            }
        });

    }

    public void positionInfo() {
        // Binds the position list with mode 0. Tapping a row opens LoadUrlActivity on a fixed page
        // address that carries the row's id as its id parameter, titled with the home_type8
        // string.
        mPosAdapter = new PositionAdapter(this, mPosData, 0);
        mRvPosition.setAdapter(mPosAdapter);
        mPosAdapter.setOnItemClickListener(new PositionAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String posId = mPosData.get(position).getId();
                Intent positionIntent = new Intent(MecDetailActivity.this, LoadUrlActivity.class);
                String url = "http://mobile.platform.example/#/pages/position/positionDeatil?id=" + posId;
                positionIntent.putExtra("intent_url", url);
                positionIntent.putExtra("intent_title", getString(R.string.home_type8));
                startActivity(positionIntent);
            }
        });
    }


    /**
     * Builds a new two-pane category popup below the service filter bar each time it opens. The
     * left side lists the top-level titles in mSerTypeData and the right side starts with the
     * first category's children. Reset clears the filter and reloads page 1 unfiltered; confirm
     * filters by the checked child, or reloads unfiltered when none is checked.
     */
    @SuppressLint("SetTextI18n")
    public void serTypeDiaog() {
        View view = ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.mec_detail_ser_type_dialog, null);
        mSerTypeDialog = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSerTypeDialog.setFocusable(true);
        mSerTypeDialog.showAsDropDown(mLlType);
        mSerTypeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup in any way sets the header arrow back to the open icon.
                mTvSerType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
        });
        TextView tvMecNo = view.findViewById(R.id.tv_mec_detail_no_type);
        //重置
        TextView tvReset = view.findViewById(R.id.tv_type_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the page, title, category and checked index so the next confirm
                // starts clean. It then requests page 1 unfiltered, and the response replaces the
                // list.
                mPageNum = 1;
                mSerType = "";
                mCategory = "";
                mChoseItem = -1;
                mTvSerType.setText(getString(R.string.tv_test_type));
                mSerTypeDialog.dismiss();
                getTestService("");
            }
        });
        //确认
        TextView tvSure = view.findViewById(R.id.tv_type_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping top-level "A" and then its child "A2" sets mSerType to "A2"
                // and mChoseItem to A2's index, so the header reads "A2" and A2's id is sent.
                // Tapping only "A" leaves mChoseItem at -1, since typeRight reset it, so the
                // header reads "A" while the list is unfiltered.
                mTvSerType.setText(mSerType);
                mPageNum = 1;
                //仅筛选第三级分类
                if (mChoseItem != -1) {
                    mCategory = mSecondList.get(mChoseItem).getId();
                    String log = "midj==" + mCategory;
                    getTestService(mCategory);
                } else {
                    mCategory = "";
                    getTestService("");
                }

                mSerTypeDialog.dismiss();
            }
        });
        TextView tvDismiss = view.findViewById(R.id.tv_pw_type_dismiss);
        // This id is handled in the activity's onClick, which dismisses whichever type popups
        // exist.
        tvDismiss.setOnClickListener(this);
        LinearLayout llMecContent = view.findViewById(R.id.ll_mec_detail_content);
        final LinearLayout llMecTypeLeft = view.findViewById(R.id.ll_mec_detail_type_left);
        //第二级分类
        final LinearLayout llChildType = view.findViewById(R.id.ll_type_second);
        LinearLayout llMecBottom = view.findViewById(R.id.ll_mec_detail_bottom);
        //根据数据是否为空判断显示空状态还是列表
        if (mSerTypeData.size() > 0) {
            llMecContent.setVisibility(View.VISIBLE);
            llMecBottom.setVisibility(View.VISIBLE);
            tvMecNo.setVisibility(View.GONE);
            //加载第二分类子条目不为空
            llChildType.setVisibility(View.VISIBLE);
            for (int i = 0; i < mSerTypeData.size(); i++) {
                // Left rows are added in list order, so child k of llMecTypeLeft matches
                // mSerTypeData index k. The highlight loop in the click listener relies on that
                // match.
                final View view1 = LayoutInflater.from(MecDetailActivity.this).inflate(R.layout.ser_type_left_item, null);
                final TextView tvLeftName = view1.findViewById(R.id.tv_ser_type_item_name);

                tvLeftName.setText(mSerTypeData.get(i).getTitle());
                llMecTypeLeft.addView(view1);
                //默认让第二游览条目加载第一个条目数据
                if (i == 0) {
                    // Calling typeRight here also sets mChoseItem back to -1, so a child checked
                    // during an earlier open is not carried into this one.
                    typeRight(llChildType, 0);
                }
                final int finalI = i;
                tvLeftName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typeRight(llChildType, finalI);
                        //赋值一级分类
                        mSerType = tvLeftName.getText().toString();
                        // The tapped row gets a white background and every other row the
                        // type_left_bg color. Until the first tap, no row is highlighted even
                        // though the first category's children are shown.
                        for (int k = 0; k < llMecTypeLeft.getChildCount(); k++) {
                            View view = llMecTypeLeft.getChildAt(k);
                            TextView tvLeft = view.findViewById(R.id.tv_ser_type_item_name);
                            if (finalI == k) {
                                tvLeft.setBackgroundColor(getColor(R.color.white));
                            } else {
                                tvLeft.setBackgroundColor(getColor(R.color.type_left_bg));
                            }
                        }
                    }
                });
            }
        } else {
            // With no categories loaded, the content and the reset and confirm buttons are hidden
            // and only the no-type text shows.
            llMecContent.setVisibility(View.GONE);
            llMecBottom.setVisibility(View.GONE);

            tvMecNo.setVisibility(View.VISIBLE);
            llChildType.setVisibility(View.GONE);
        }


    }

    //仪器设备
    @SuppressLint("SetTextI18n")
    public void yqTypeDiaog() {
        // Builds the instrument category popup from the same layout, anchored below the instrument
        // bar and driven by mYqTypeData and yqTypeRight. Both reset and confirm request sort "0",
        // which getInsCon also stores as mYqSortType.
        View view = ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.mec_detail_ser_type_dialog, null);
        mYqTypeDialog = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mYqTypeDialog.setFocusable(true);
        mYqTypeDialog.showAsDropDown(mLlYqTop);
        mYqTypeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvYqType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
        });
        TextView tvMecNo = view.findViewById(R.id.tv_mec_detail_no_type);
        // 操作布局中的控件
        TextView tvOk = view.findViewById(R.id.tv_pw_type_dismiss);
        // This id also goes through the activity's onClick, which closes both type popups.
        tvOk.setOnClickListener(this);
        TextView tvReset = view.findViewById(R.id.tv_type_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset sets the instrument page to 1 and clears the title and category, then
                // reloads the unfiltered list with sort "0".
                mInsPageNum = 1;
                mYqSerType = "";
                mYqCategory = "";
                mTvYqType.setText(getString(R.string.tv_test_type));
                mYqTypeDialog.dismiss();
                getInsCon(mYqCategory, "0");
            }
        });
        //确认
        TextView tvSure = view.findViewById(R.id.tv_type_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String log = "仪器选择==" + mYqChoseItem;
                mTvYqType.setText(mYqSerType);
                mInsPageNum = 1;
                //赋值中类/小类类型
                if (mYqChoseItem != -1) {
                    // A checked child sends its id as the category; with mYqChoseItem at -1 the
                    // category is cleared and the unfiltered list is loaded.
                    mYqCategory = mYqSecondList.get(mYqChoseItem).getId();
                    String categoryLog = "仪器选择==" + "----" + mYqCategory;
                    getInsCon(mYqCategory, "0");
                } else {
                    mYqCategory = "";
                    getInsCon("", "0");
                }
                mYqTypeDialog.dismiss();
            }
        });
        LinearLayout llMecContent = view.findViewById(R.id.ll_mec_detail_content);
        final LinearLayout llMecTypeLeft = view.findViewById(R.id.ll_mec_detail_type_left);
        //第二级分类
        final LinearLayout llChildType = view.findViewById(R.id.ll_type_second);
        LinearLayout llMecBottom = view.findViewById(R.id.ll_mec_detail_bottom);
        //根据数据是否为空判断显示空状态还是列表
        if (mYqTypeData.size() > 0) {
            llMecContent.setVisibility(View.VISIBLE);
            llMecBottom.setVisibility(View.VISIBLE);
            tvMecNo.setVisibility(View.GONE);
            //加载第二分类子条目不为空
            llChildType.setVisibility(View.VISIBLE);
            // As in the service popup, child k of the left pane matches mYqTypeData index k, and
            // the first category's children are shown on open.
            for (int i = 0; i < mYqTypeData.size(); i++) {
                final View view1 = LayoutInflater.from(MecDetailActivity.this).inflate(R.layout.ser_type_left_item, null);
                final TextView tvLeftName = view1.findViewById(R.id.tv_ser_type_item_name);
                tvLeftName.setText(mYqTypeData.get(i).getTitle());
                llMecTypeLeft.addView(view1);
                //默认让第二游览条目加载第一个条目数据
                if (i == 0) {
                    yqTypeRight(llChildType, 0);
                }
                final int finalI = i;
                tvLeftName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // yqTypeRight replaces the right pane and sets mYqChoseItem back to -1
                        // before the top-level title is stored as the header text.
                        yqTypeRight(llChildType, finalI);
                        //赋值一级分类
                        mYqSerType = tvLeftName.getText().toString();
                        for (int k = 0; k < llMecTypeLeft.getChildCount(); k++) {
                            View view = llMecTypeLeft.getChildAt(k);
                            TextView tvLeft = view.findViewById(R.id.tv_ser_type_item_name);
                            if (finalI == k) {
                                tvLeft.setBackgroundColor(getColor(R.color.white));
                            } else {
                                tvLeft.setBackgroundColor(getColor(R.color.type_left_bg));
                            }
                        }
                    }
                });
            }
        } else {
            llMecContent.setVisibility(View.GONE);
            llMecBottom.setVisibility(View.GONE);

            tvMecNo.setVisibility(View.VISIBLE);
            llChildType.setVisibility(View.GONE);
        }
    }

    public void typeRight(LinearLayout llMecTypeRight, int finalI) {
        // Refills the right pane with the children of service category finalI, one tappable row
        // per child with a hidden checkbox. The row views are created fresh on every call.
        if (llMecTypeRight != null) {
            llMecTypeRight.removeAllViews();
        }
        // mSecondList is replaced here, so a previously stored mChoseItem is cleared, as it indexed
        // the previous category's children.
        mSecondList = mSerTypeData.get(finalI).getSecondList();
        mChoseItem = -1;
        for (int j = 0; j < mSecondList.size(); j++) {
            final View view2 = LayoutInflater.from(MecDetailActivity.this).inflate(R.layout.bus_dz_item, null);
            //子分类添加checkbox
            final TextView tvName = view2.findViewById(R.id.tv_bus_dz_name);
            tvName.setText(mSecondList.get(j).getTitle());
            llMecTypeRight.addView(view2);
            final int finalJ = j;
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping row finalJ shows only that row's checkbox, stores its index in
                    // mChoseItem and makes its title the header text that confirm applies.
                    for (int p = 0; p < llMecTypeRight.getChildCount(); p++) {
                        View view = llMecTypeRight.getChildAt(p);
                        CheckBox checkBox = view.findViewById(R.id.cb_bus_dz);
                        //获取三级分类的id
                        String zId = mSecondList.get(finalJ).getId();
                        if (finalJ == p) {
                            checkBox.setVisibility(View.VISIBLE);
                            mChoseItem = p;
                            mSerType = tvName.getText().toString();
                        } else {
                            checkBox.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    //仪器设备
    public void yqTypeRight(LinearLayout llMecTypeRight, int finalI) {
        // Does the instrument work of typeRight and resets mYqChoseItem on every refill. Unlike
        // the service pane, a tap here can also clear the mark.
        if (llMecTypeRight != null) {
            llMecTypeRight.removeAllViews();
        }
        mYqSecondList = mYqTypeData.get(finalI).getSecondList();
        mYqChoseItem = -1;
        for (int j = 0; j < mYqSecondList.size(); j++) {
            final View view2 = LayoutInflater.from(MecDetailActivity.this).inflate(R.layout.bus_dz_item, null);
            //子分类添加checkbox
            final TextView tvName = view2.findViewById(R.id.tv_bus_dz_name);
            tvName.setText(mYqSecondList.get(j).getTitle());
            llMecTypeRight.addView(view2);
            final int finalJ = j;
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取点击的item位置
                    mYqChoseItem = finalJ;
                    String log = "选择了---" + mYqChoseItem;
                    for (int p = 0; p < llMecTypeRight.getChildCount(); p++) {
                        View view = llMecTypeRight.getChildAt(p);
                        CheckBox checkBox = view.findViewById(R.id.cb_bus_dz);
                        // A row whose box is shown gets hidden, and a hidden box is shown only on
                        // the tapped row. So tapping an unchecked row moves the mark to it, while
                        // tapping the checked row clears all marks.
                        if (checkBox.getVisibility() == View.GONE) {
                            if (finalJ == p) {
                                checkBox.setVisibility(View.VISIBLE);
                                mYqSerType = tvName.getText().toString();
                            } else {
                                checkBox.setVisibility(View.GONE);
                            }
                        } else {
                            checkBox.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void zhDialog() {
        List<String> zhData = new ArrayList<>();
        View view = ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.mec_type_dialog, null);
        mZhDialog = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mZhDialog.setFocusable(true);
        mZhDialog.showAsDropDown(mLlType);
        TextView tvCompDismiss = view.findViewById(R.id.tv_pw_dismiss);
        // tv_pw_dismiss is handled in onClick, which closes both sort popups if they exist.
        tvCompDismiss.setOnClickListener(this);
        mZhDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        final LinearLayout llComp = view.findViewById(R.id.linear_comp);
        llComp.setOnClickListener(this);
        zhData.clear();
        llComp.removeAllViews();
        zhData.add(getString(R.string.tv_zh));
        zhData.add(getString(R.string.tv_ser_type1));
        zhData.add(getString(R.string.tv_ser_type2));
        // The three option rows are added in the order of zhData, and the second loop below
        // attaches a click listener to each of them.
        for (int j = 0; j < zhData.size(); j++) {
            final View view3 = LayoutInflater.from(MecDetailActivity.this).inflate(R.layout.comp_type_item, null);
            TextView tvCompType = view3.findViewById(R.id.tv_comp_type);
            tvCompType.setText(zhData.get(j));
            llComp.addView(view3);
        }
        for (int m = 0; m < llComp.getChildCount(); m++) {
            View view3 = llComp.getChildAt(m);
            final TextView type = view3.findViewById(R.id.tv_comp_type);
            type.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    mTvZh.setText(type.getText());
                    mZhDialog.dismiss();
                }
            });
        }
    }

    //仪器设备
    @SuppressLint("SetTextI18n")
    public void yqZhDialog() {
        // Builds the instrument sort popup with the same three options under the instrument bar,
        // and its dismiss listener puts the open arrow back. Unlike zhDialog, choosing an option
        // also refetches page 1 of the instruments with a sort type.
        List<String> zhData = new ArrayList<>();
        View view = ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.mec_type_dialog, null);
        mYqZhDialog = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mYqZhDialog.setFocusable(true);
        mYqZhDialog.showAsDropDown(mLlYqTop);
        mYqZhDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvYqZh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
        });
        final LinearLayout llComp = view.findViewById(R.id.linear_comp);

        TextView tvCompDismiss = view.findViewById(R.id.tv_pw_dismiss);
        tvCompDismiss.setOnClickListener(this);

        llComp.setOnClickListener(this);
        zhData.clear();
        llComp.removeAllViews();
        zhData.add(getString(R.string.tv_zh));
        zhData.add(getString(R.string.tv_ser_type1));
        zhData.add(getString(R.string.tv_ser_type2));
        for (int j = 0; j < zhData.size(); j++) {
            final View view3 = LayoutInflater.from(MecDetailActivity.this).inflate(R.layout.comp_type_item, null);
            TextView tvCompType = view3.findViewById(R.id.tv_comp_type);
            tvCompType.setText(zhData.get(j));
            llComp.addView(view3);
        }
        for (int m = 0; m < llComp.getChildCount(); m++) {
            View view3 = llComp.getChildAt(m);
            final TextView type = view3.findViewById(R.id.tv_comp_type);
            final int finalJ = m;
            type.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    mTvYqZh.setText(type.getText());
                    mYqZhDialog.dismiss();
                    mInsPageNum = 1;
                    // Options map to sort types by position: index 0 and index 2 send "0", and
                    // index 1 sends "1". The current category is kept, and the page is reset first
                    // so the response replaces the list.
                    switch (finalJ) {
                        case 0:
                            getInsCon(mYqCategory, "0");
                            break;
                        case 1:
                            getInsCon(mYqCategory, "1");
                            break;
                        case 2:
                            getInsCon(mYqCategory, "0");
                            break;
                    }
                }
            });
        }
    }

    public void bigPicView(String picUrl) {
        // Shows picUrl in a centered, cancelable dialog. A new Dialog is created on each call and
        // stored in mBigPicDialog.
        mBigPicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //获取dialog布局
        View dialogView = View.inflate(this, R.layout.load_bigpic_dialog, null);
        //设置dialog布局
        mBigPicDialog.setContentView(dialogView);
        //获取dialog对应的窗体
        Window window = mBigPicDialog.getWindow();
        //设置弹出Dialog的位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With centered gravity, y moves the window 10 pixels away from the vertical center.
        lp.y = 10;
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        // Both window dimensions take the display width, so the dialog is a square as wide as the
        // screen.
        int height = d.getWidth();
        int width = d.getWidth();
        lp.width = height;
        lp.height = width;
        window.setAttributes(lp);
        ImageView ivBigPic = dialogView.findViewById(R.id.img_big_pic);
        // SIZE_ORIGINAL makes Glide decode the picture at full resolution. PREFER_RGB_565 uses 2
        // bytes per pixel instead of 4, which halves the memory of a large certificate image.
        RequestBuilder<Drawable> mRequestBuilder = Glide.with(this).load(picUrl).override(Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL);
        mRequestBuilder.format(DecodeFormat.PREFER_RGB_565).into(ivBigPic);
        //设置操作
        mBigPicDialog.setCancelable(true);
        //显示
        mBigPicDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Routes every click registered with this activity by view id, after BaseActivity's
        // handling. Tab cases switch which containers and underlines are visible, filter cases
        // open popups, and the dismiss ids close popups.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ifv_mec_detail_back:
                finish();
                break;
            case R.id.tv_mec_detail_rzjg:
                // The certification page opens only for a logged-in user; otherwise LoginActivity
                // starts. The page opens in LoadUrlActivity under the agency-cert title.
                if (GlobalVar.isLogin) {
                    Intent certIntent = new Intent(this, LoadUrlActivity.class);
                    String url = "http://mobile.platform.example/#/pages/auth/index";
                    certIntent.putExtra("intent_url", url);
                    certIntent.putExtra("intent_title", getString(R.string.personal_agency_cert));
                    startActivity(certIntent);
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.tv_mec_detail_col:
                if (GlobalVar.isLogin) {
                    mecCollection();
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.img_detail_pic1:
                bigPicView(mCmaPic);

                break;
            case R.id.img_detail_pic2:
                bigPicView(mLicensePic);
                break;
            case R.id.tv_type_test_ser:
                // The services tab only scrolls the grid to the top and switches visibility. It
                // sends no request, because the service list is loaded in init and by the filters.
                mSerManager.scrollToPosition(0);
                mLlSer.setVisibility(View.VISIBLE);
                mLlInsCon.setVisibility(View.GONE);
                mLlPos.setVisibility(View.GONE);
                mNsvCer.setVisibility(View.GONE);
                mNslOrgProfile.setVisibility(View.GONE);
                mMvOrgAddress.setVisibility(View.GONE);
                mTvItem1.setTextColor(getColor(R.color.home_top_blue));
                mTvItem2.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem3.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem4.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem5.setTextColor(getColor(R.color.find_test_jgtj));
                mTvLine1.setVisibility(View.VISIBLE);
                mTvLine2.setVisibility(View.GONE);
                mTvLine3.setVisibility(View.GONE);
                mTvLine4.setVisibility(View.GONE);
                mTvLine5.setVisibility(View.GONE);
                break;
            case R.id.tv_type_ins_con:
                mLlSer.setVisibility(View.GONE);
                mLlInsCon.setVisibility(View.VISIBLE);
                mLlPos.setVisibility(View.GONE);
                mNsvCer.setVisibility(View.GONE);
                mNslOrgProfile.setVisibility(View.GONE);
                mMvOrgAddress.setVisibility(View.GONE);
                // The instruments tab refetches with the stored category and sort at the current
                // mInsPageNum.
                getInsCon(mYqCategory, mYqSortType);
                mTvItem2.setTextColor(getColor(R.color.home_top_blue));
                mTvItem1.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem3.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem4.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem5.setTextColor(getColor(R.color.find_test_jgtj));
                mTvLine2.setVisibility(View.VISIBLE);
                mTvLine1.setVisibility(View.GONE);
                mTvLine3.setVisibility(View.GONE);
                mTvLine4.setVisibility(View.GONE);
                mTvLine5.setVisibility(View.GONE);
                break;
            case R.id.tv_type_tal_res:
                mLlSer.setVisibility(View.GONE);
                mLlInsCon.setVisibility(View.GONE);
                mLlPos.setVisibility(View.VISIBLE);
                mNsvCer.setVisibility(View.GONE);
                mNslOrgProfile.setVisibility(View.GONE);
                mMvOrgAddress.setVisibility(View.GONE);
                // The positions tab refetches with the last searched keyword at the current
                // mPosPageNum.
                getPosition(mKeywords);
                mTvItem3.setTextColor(getColor(R.color.home_top_blue));
                mTvItem1.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem2.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem4.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem5.setTextColor(getColor(R.color.find_test_jgtj));
                mTvLine3.setVisibility(View.VISIBLE);
                mTvLine1.setVisibility(View.GONE);
                mTvLine2.setVisibility(View.GONE);
                mTvLine4.setVisibility(View.GONE);
                mTvLine5.setVisibility(View.GONE);
                break;
            case R.id.img_bid_search_clear:
                // This only empties the text box: mKeywords keeps the old value and nothing is
                // fetched until the next search action.
                mEtSearch.setText("");
                break;
            case R.id.tv_qua_cer:
                mLlSer.setVisibility(View.GONE);
                mLlInsCon.setVisibility(View.GONE);
                mLlPos.setVisibility(View.GONE);
                // The certificate tab only changes visibility; its views are not filled by any
                // request made here.
                mNsvCer.setVisibility(View.VISIBLE);
                mNslOrgProfile.setVisibility(View.GONE);
                mMvOrgAddress.setVisibility(View.GONE);
                mTvItem4.setTextColor(getColor(R.color.home_top_blue));
                mTvItem1.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem2.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem3.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem5.setTextColor(getColor(R.color.find_test_jgtj));
                mTvLine4.setVisibility(View.VISIBLE);
                mTvLine2.setVisibility(View.GONE);
                mTvLine3.setVisibility(View.GONE);
                mTvLine1.setVisibility(View.GONE);
                mTvLine5.setVisibility(View.GONE);
                break;
            case R.id.tv_org_pro:
                mLlSer.setVisibility(View.GONE);
                mLlInsCon.setVisibility(View.GONE);
                mLlPos.setVisibility(View.GONE);
                mNsvCer.setVisibility(View.GONE);
                mNslOrgProfile.setVisibility(View.VISIBLE);
                mMvOrgAddress.setVisibility(View.GONE);
                // The map is hidden here and shown again by getOrgProfile's callback after the
                // introduction arrives.
                getOrgProfile();
                mTvItem5.setTextColor(getColor(R.color.home_top_blue));
                mTvItem1.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem2.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem3.setTextColor(getColor(R.color.find_test_jgtj));
                mTvItem4.setTextColor(getColor(R.color.find_test_jgtj));
                mTvLine5.setVisibility(View.VISIBLE);
                mTvLine2.setVisibility(View.GONE);
                mTvLine3.setVisibility(View.GONE);
                mTvLine4.setVisibility(View.GONE);
                mTvLine1.setVisibility(View.GONE);
                break;
            case R.id.tv_mec_type:
                // The service type header shows the close arrow while its popup is open, and the
                // popup's dismiss listener restores the open arrow.
                mTvSerType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                mTvYqZh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                serTypeDiaog();
                break;
            case R.id.tv_mec_zh:
            // Both ids open the same service sort popup.
            case R.id.tv_bid_area:
                zhDialog();
                break;
            case R.id.tv_ins_con:
                mTvYqZh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                mTvYqType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                // The instrument bar highlights the sort header in blue and grays the type header;
                // the next case does the reverse for the type popup.
                mTvYqZh.setTextColor(getColor(R.color.home_top_blue));
                mTvYqType.setTextColor(getColor(R.color.search_cancel_gray));
                yqZhDialog();
                break;
            case R.id.tv_ins_con_type:
                mTvYqType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                mTvYqZh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                mTvYqType.setTextColor(getColor(R.color.home_top_blue));
                mTvYqZh.setTextColor(getColor(R.color.search_cancel_gray));
                yqTypeDiaog();
                break;
            case R.id.tv_pw_dismiss:
                // Both sort popups are closed if they exist, since the dismiss view in either one
                // uses this same id.
                if (mYqZhDialog != null) {
                    mYqZhDialog.dismiss();
                }
                if (mZhDialog != null) {
                    mZhDialog.dismiss();
                }
                break;
            case R.id.tv_pw_type_dismiss:
                // Both type popups are closed if they exist, since the service and instrument type
                // popups share one layout and this dismiss id.
                if (mSerTypeDialog != null) {
                    mSerTypeDialog.dismiss();
                }
                if (mYqTypeDialog != null) {
                    mYqTypeDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view together with the activity.
        mMvOrgAddress.onDestroy();
    }
}
