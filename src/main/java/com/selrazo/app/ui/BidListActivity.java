/*
 * Shows a paged list of bid notices from a server search, narrowed by keyword, notice type, cycle
 * chip, release time, region, purchaser type, industry and budget. Each filter lives in a field. A
 * change that reloads sets mPageNum to 1 and calls getBidInfo, which posts every field as a form
 * and appends the parsed rows to mBidData, the list NoticeAdapter draws. Scrolling to the bottom
 * requests the next page while pages remain. Region choices come from city.json, parsed into
 * lookup maps at start and into CityBean lists on each open of the region popup. getBiddingStatus
 * may offer to save the keyword as a customized subscription, or save it directly.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.adapter.NoticeAdapter;
import com.selrazo.app.bean.CityBean;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.bean.NoticeBean;
import com.selrazo.app.bean.formatbean.BidCusBean;
import com.selrazo.app.bean.formatbean.BidOnOffBean;
import com.selrazo.app.bean.formatbean.BusAutoStatusBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.UniProManager;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state sits in public fields shared by the callbacks. The raw OkHttp callbacks in getBidInfo
 * and getPurInfo return off the UI thread and post back with runOnUiThread before they touch views
 * or lists. Every popup is rebuilt from scratch on each open, so what carries over between opens
 * is only these fields and the strings stored through Utils.
 */
public class BidListActivity extends BaseActivity {
    //列表
    @BindView(R.id.rlContentView)
    public RelativeLayout rlContentView;
    @BindView(R.id.hsBid)
    public HorizontalScrollView hsBid;
    @BindView(R.id.llBidType)
    public LinearLayout llBidType;
    @BindView(R.id.nsvBidList)
    public NestedScrollView nsvBidList;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    @BindView(R.id.rlBidBottom)
    public RelativeLayout rlBidBottom;
    @BindView(R.id.swBidOnOff)
    public Switch swBidOnOff;
    /**
     * Rows drawn by NoticeAdapter, which bidInfo builds over this same list. A page-1 response
     * clears it and every response appends its rows, so later pages pile up below earlier ones.
     */
    public List<NoticeBean> mBidData = new ArrayList<>();
    public TextView mTvSearch, mTvNoResult;
    public ImageView mImgClear;
    public EditText mEtSearch;
    public TextView mTvAll, mTvAllLine, mTvBid, mTvBidLine, mTvBidWin, mTvBidWinLine, mTvOther, mTvOtherLine;
    //筛选
    public TextView mTvTime, mTvArea, mTvTenderee, mTvBusArea, mTvCost;
    public RecyclerView mRvBidding;
    public LinearLayout mLlBid;
    /**
     * mRegionId is sent as the location filter, and "" means no region. It comes from the
     * bid_location extra or from a second- or third-level pick, and the region reset clears it.
     * mRegion, mRegionSec and mRegionThird hold the picked labels; the second- and third-level
     * labels built in addressDialog start with " > ".
     */
    public String mRegionId = "", mRegion, mRegionSec, mRegionThird;//地址Id
    public int lastVisibleItemPosition = -1;
    /**
     * Rows per page, sent as pageSize and used with mTotal to work out the page count. mPageNum
     * starts at 1, and every filter change sets it back to 1.
     */
    public int mPageSize = 20;//每页的数据量
    public int mPageNum = 1;//页数
    /**
     * Cycle chip filter: "" for the first chip, otherwise the chip index as text, "1" to "4".
     */
    public String mBidCycleType = "";
    /**
     * mType is "" for all notices, or the text of a type string resource set by noticeType.
     * mDataType is "" for any time, or "0" to "4" from timeView or the bidding_time extra.
     */
    public String mType = "", mDataType = "";
    //单选和多选框弹框
    public MyPopupWindow mPwTime, mPwTenderee, mPwBusArea, mPwCost;
    /**
     * Total hit count from the last response's total field. The scroll listener divides it by
     * mPageSize to tell when the last page has loaded.
     */
    public int mTotal;
    /**
     * Keyword sent as keyWord. It comes from the keywords extra or from the search box on search,
     * and the clear icon empties it.
     */
    public String mKeyWord = "";
    /**
     * mTenderee and mBusArea hold the label text of the chosen purchaser type and industry and are
     * sent as is, including the type_all text when that row is tapped. mCost is "" or "1" to "5",
     * the budget row index.
     */
    public String mTenderee = "";
    public String mBusArea = "";
    public String mCost = "";
    /**
     * Option labels for the purchaser and industry popups, filled by getPurInfo. The popups insert
     * the type_all text at index 0, and it stays there for later opens.
     */
    public List<String> mPurData = new ArrayList<>();
    public List<String> mBusAreaData = new ArrayList<>();
    public AddressAdapter mAddressAdapter;
    public AddressAdapter mSecAdapter;
    /**
     * secondAddressList is null until addressDialog parses at least one province; after parsing it
     * points at the last province's city list. secList is the city list of the restored province.
     */
    public List<CityBean> secondAddressList, secList = new ArrayList<>();
    public CityBean secondCityBean;
    public LinearLayoutManager mLiManager;
    public NoticeAdapter mAdapter;
    public NoticeBean mBidBean;
    public List<String> mBidTypeList = new ArrayList<>();
    //超大型弹框
    public MyPopupWindow mAddressDialog;
    /**
     * Reused across bidTipView calls; only its content view and listeners are replaced each time.
     */
    public Dialog mBidTipDialog;
    /**
     * No-remind checkbox state for the tip dialog: 1 when ticked by the user, 0 when unticked.
     * setBidAutoStatus sends it as remind.
     */
    public int mIsShowBidView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_list);
        // Binding has to come before init, which reads bound views such as nsvBidList, hsBid and
        // llBidType.
        unbinder = ButterKnife.bind(this);
        Utils.virtualKey(this, rlContentView);
        init();
    }

    /**
     * Parallel lists built by initJsonData. options2Items.get(i) holds the city names of province
     * i, options3Items.get(i).get(c) holds the area names of city c, and the Reg lists hold the
     * matching region values.
     */
    public ArrayList<CityPickBean> options1Items;
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> options2RegItems = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3RegItems = new ArrayList<>();
    /**
     * Maps a region value to its label at each level. init uses provinceMap to turn the
     * bid_location extra into a label, so only a province value resolves there.
     */
    public Map provinceMap = new HashMap();
    public Map cityMap = new HashMap();
    public Map areaMap = new HashMap();
    public CityBean cityBean;
    public CityBean thirdCityBean;
    /**
     * First level of the CityBean tree. It is cleared and refilled from city.json each time
     * addressDialog runs, and it is read before that refill when a previous choice is restored.
     */
    public List<CityBean> firstAddressList = new ArrayList<>();
    public List<CityBean> thirdAddressList;
    public AddressAdapter mThirdAdapter;

    /**
     * Read from the bidding_type extra, -1 when absent. init maps 1 to the bid tab, 2 to the win
     * tab, and 3 to the bid tab with time "4" and budget "5"; other values stay on the default
     * tab.
     */
    public int mBidType;
    /**
     * Sent as "status" by setBidAutoStatus: 0 off, 1 on.
     */
    public int mBidAutoStatus;


    public void init() {
        // Runs first so that provinceMap is filled before the bid_location extra is looked up
        // below.
        initJsonData();
        mKeyWord = getIntent().getStringExtra("keywords");
        if (mKeyWord == null) {
            mKeyWord = "";
        }
        // Read here but acted on only after every view is found, since noticeType styles the tab
        // views.
        mBidType = getIntent().getIntExtra("bidding_type", -1);

        mEtSearch = findViewById(R.id.et_bidding_search);

        mTvAll = findViewById(R.id.tv_type_all);
        mTvAll.setOnClickListener(this);
        mTvAllLine = findViewById(R.id.tv_type_all_line);
        mTvBid = findViewById(R.id.tv_type_bid);
        mTvBid.setOnClickListener(this);
        mTvBidLine = findViewById(R.id.tv_type_bid_line);
        mTvBidWin = findViewById(R.id.tv_type_bid_win);
        mTvBidWin.setOnClickListener(this);
        mTvBidWinLine = findViewById(R.id.tv_type_bid_win_line);
        mTvOther = findViewById(R.id.tv_type_other);
        mTvOther.setOnClickListener(this);
        mTvOtherLine = findViewById(R.id.tv_type_other_line);

        mTvTime = findViewById(R.id.tv_release_time);
        mTvTime.setOnClickListener(this);
        mTvArea = findViewById(R.id.tv_bid_area);
        mTvArea.setOnClickListener(this);
        mTvTenderee = findViewById(R.id.tv_bid_tenderee);
        mTvTenderee.setOnClickListener(this);
        mTvBusArea = findViewById(R.id.tv_bid_bus_area);
        mTvBusArea.setOnClickListener(this);
        mTvCost = findViewById(R.id.tv_bid_cost);
        mTvCost.setOnClickListener(this);

        mRvBidding = findViewById(R.id.rv_bidding);
        mLiManager = new LinearLayoutManager(this);
        mRvBidding.setLayoutManager(mLiManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divier_line));
        mRvBidding.addItemDecoration(dividerItemDecoration);

        // A budget code "1" to "5" from the caller sets both the request value and the matching
        // button label. Any other non-empty value is kept in mCost and the label is left
        // unchanged.
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("bidding_cost"))) {

            mCost = getIntent().getStringExtra("bidding_cost");

            String log = "mCost==========" + mCost;
            if (Utils.isNotEmptyStr(mCost)) {
                switch (mCost) {
                    case "":
                        mTvCost.setText(getString(R.string.type_cost2));
                        break;
                    case "1":
                        mTvCost.setText(getString(R.string.purchase_budget1));
                        break;
                    case "2":
                        mTvCost.setText(getString(R.string.purchase_budget2));
                        break;
                    case "3":
                        mTvCost.setText(getString(R.string.purchase_budget3));
                        break;
                    case "4":
                        mTvCost.setText(getString(R.string.purchase_budget4));
                        break;
                    case "5":
                        mTvCost.setText(getString(R.string.purchase_budget5));
                        break;
                }
            }


        }
        // Works like the budget block: "0" to "4" map to type_time2 through type_time6. This stays
        // in step with timeView, where row i stores i - 1.
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("bidding_time"))) {
            mDataType = getIntent().getStringExtra("bidding_time");

            String log = "mDataType==========" + mDataType;
            if (Utils.isNotEmptyStr(mDataType)) {
                switch (mDataType) {
                    case "":
                        mTvTime.setText(getString(R.string.type_release_time2));
                        break;
                    case "0":
                        mTvTime.setText(getString(R.string.type_time2));
                        break;
                    case "1":
                        mTvTime.setText(getString(R.string.type_time3));
                        break;
                    case "2":
                        mTvTime.setText(getString(R.string.type_time4));
                        break;
                    case "3":
                        mTvTime.setText(getString(R.string.type_time5));
                        break;
                    case "4":
                        mTvTime.setText(getString(R.string.type_time6));
                        break;
                }
            }


        }
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("bid_location"))) {

            try {
                // init runs on the UI thread, so runOnUiThread runs this block at once and the
                // surrounding catch does see its exceptions. An id missing from provinceMap throws
                // on toString, which leaves mRegionId set but the area label unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mRegionId = getIntent().getStringExtra("bid_location");
                        mRegion = provinceMap.get(mRegionId).toString();
                        if (Utils.isNotEmptyStr(mRegion)) {
                            mTvArea.setText(mRegion);
                        }

                    }
                });
                String log = "mRegionId=======" + mRegionId + "mRegion===" + mRegion;
            } catch (Exception e) {
                String log = "e-------------" + e.getMessage() + "mRegionId=======" + mRegionId + "mRegion===" + mRegion;
            }

        }

        switch (mBidType) {
            case 5:
                break;
            case 1:
                noticeType(2);
                break;
            case 2:
                noticeType(3);
                break;
            // Sets the filter fields and their labels directly, so the first request below already
            // carries time "4" and budget "5".
            case 3:
                mTvTime.setText(getString(R.string.type_time6));
                mTvCost.setText(getString(R.string.purchase_budget5));
                mDataType = "4";
                mCost = "5";
                noticeType(2);
                break;


        }

        // The adapter has to exist before the first getBidInfo response, which calls
        // notifyDataSetChanged on it.
        bidInfo();

        // Paging is driven by nsvBidList reaching its end, because the RecyclerView sits inside
        // that scroll view.
        nsvBidList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                try {
                    int mTotalItemCount = mLiManager.getItemCount();
                    View view = v.getChildAt(0);
                    // True only at the exact bottom. For example, a child 3000 px tall in an 1800
                    // px viewport matches when scrollY is 1200.
                    if (scrollY == view.getMeasuredHeight() - v.getMeasuredHeight()) {
                        // Page count rounds up. mTotal 45 with mPageSize 20 gives ceil(2.25) = 3,
                        // so pages 2 and 3 load and the bottom text shows once mPageNum reaches 3.
                        int page = (int) Math.ceil((double) mTotal * 1.0 / mPageSize);
                        // With fewer rows than a full page, for example when mTotal is below 20,
                        // no further page is requested.
                        if (mTotalItemCount >= mPageSize) {//当屏幕填满item的时候
                            if (mPageNum < page) {
                                mPageNum = mPageNum + 1;
                                getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                //到最底部的情况
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    // The bottom tip is visible only when the list cannot scroll any further down.
                    if (mRvBidding.canScrollVertically(1)) {
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }

            }
        });
        mLlBid = findViewById(R.id.ll_bid_type_view);
        mTvNoResult = findViewById(R.id.tv_bid_no_result);
        mTvSearch = findViewById(R.id.tv_bidding_search);
        mTvSearch.setOnClickListener(this);
        mImgClear = findViewById(R.id.img_bid_clear);
        mImgClear.setOnClickListener(this);
        // Shows the clear icon only while the box holds text.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (Utils.isNotEmptyStr(charSequence.toString())) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key takes the trimmed text as keyword and restarts from page
                // 1 at the top.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWord = v.getText().toString().trim();

                    // Checks the subscription setting again, since both the tip dialog and the
                    // automatic save use the new keyword.
                    getBiddingStatus();
                    mPageNum = 1;
                    nsvBidList.scrollTo(0, 0);
                    getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                    Utils.hideKeyBoard(BidListActivity.this, mEtSearch, true);

                }
                // Returning false also leaves the event to the editor's default handling.
                return false;
            }
        });
        // A purchaser type equal to the type_all text shows the default label but is still sent as
        // mTenderee.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("purchaser_type"))) {
            mTenderee = getIntent().getStringExtra("purchaser_type");

            if (mTenderee.equals(getString(R.string.type_all))) {
                mTvTenderee.setText(getString(R.string.bidding_tenderee2));
            } else {
                mTvTenderee.setText(mTenderee);
            }
        }

        // The tenderee extra fills the industry filter mBusArea, not mTenderee.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tenderee"))) {
            mBusArea = getIntent().getStringExtra("tenderee");
            mTvBusArea.setText(mBusArea);
        }
        // The caret moves to the end so typing continues after the prefilled keyword.
        if (Utils.isNotEmptyStr(mKeyWord)) {
            mEtSearch.setText(mKeyWord);
            mEtSearch.setSelection(mKeyWord.length());
        }
        // The first page, the option lists for the purchaser and industry popups, and the
        // subscription check all start here, and none waits for another.
        getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
        getPurInfo();

        getBiddingStatus();

    }

    //个性化招标/文件变更通知查询是否已经提示过个性化招标/文件变更通知
    public void getBiddingStatus() {
        //无参接口
        Utils.showDialog(this);
        // Posts with no parameters. A 200 reply carries status and remind in its data; any other
        // code shows the server message as a toast.
        OkHttpManager.getInstance().post("https://www.bidhub.example/api/bidding/customized/automatic/view", null, new JsonHttpCallback<BusAutoStatusBean>(BusAutoStatusBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);

            }

            @Override
            public void onHttpResponse(BusAutoStatusBean bean) {
                super.onHttpResponse(bean);
                try {


                    Utils.dismissDialog();
                    if (bean != null) {

                        int resultCode = bean.getCode();
                        String msg = bean.getMsg();
                        String log = "resultCode==" + resultCode;
                        if (resultCode == 200) {
                            // With status 1 and remind 1, bidCusSubmit saves the keyword at once.
                            // With status 1 and remind 0, bidTipView asks first, and only for a
                            // keyword of 1 to 10 characters. Any other status triggers neither.
                            int status = bean.getData().getStatus();
                            int remind = bean.getData().getRemind();

                            String s = "status===" + status + "remind===" + remind;

                            //批量新增个性化招标信息
                            if (status == 1 && remind == 1) {
                                bidCusSubmit();
                            }
                            //个性化账单提示功能0.提示1：不提示
                            //自动状态0：停用1：启用

                            if (remind == 0 && status == 1) {
                                //显示弹框
                                if (Utils.isNotEmptyStr(mKeyWord) && mKeyWord.length() <= 10) {
                                    bidTipView();
                                }

                            }


                        } else {
                            ToastUtils.showShort(BidListActivity.this, msg);
                        }


                    }
                } catch (Exception ex) {

                }
            }
        });


    }

    /**
     * Sends the current mIsShowBidView as remind and mBidAutoStatus as status. The dialog buttons
     * set mBidAutoStatus just before they call this.
     */
    public void setBidAutoStatus() {

        Utils.showDialog(this);

        // paramsMap is shared with other requests, so it is emptied before these two entries go
        // in.
        paramsMap.clear();
        //个性化账单提示功能0.提示1：不提示
        paramsMap.put("remind", String.valueOf(mIsShowBidView));

        //自动状态0：停用1：启用
        paramsMap.put("status", String.valueOf(mBidAutoStatus));
        String log = "remind===" + mIsShowBidView + "status===" + mBidAutoStatus;

        OkHttpManager.getInstance().post("https://www.bidhub.example/api/bidding/customized/automatic", paramsMap, new JsonHttpCallback<BidOnOffBean>(BidOnOffBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);

            }

            @Override
            public void onHttpResponse(BidOnOffBean bean) {
                super.onHttpResponse(bean);
                try {
                    // The reply is not inspected; only the loading dialog is closed.
                    Utils.dismissDialog();
                } catch (Exception e) {

                }
            }
        });


    }


    /**
     * Asks whether to save the current keyword as a customized subscription. getBiddingStatus
     * calls this only when remind is 0, status is 1 and the keyword has 1 to 10 characters.
     */
    public void bidTipView() {
        if (mBidTipDialog == null) {
            mBidTipDialog = new Dialog(BidListActivity.this, R.style.ActionSheetDialogStyle);
        }
        // A fresh layout is inflated and set on each call, so every view and listener below
        // belongs to this showing only.
        View view = View.inflate(BidListActivity.this, R.layout.layout_bidding_cus_dialog, null);
        mBidTipDialog.setContentView(view);
        Window window = mBidTipDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        mBidTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        WindowManager.LayoutParams lp = window.getAttributes();
        getWindowManager().getDefaultDisplay();
        // The width is a fixed dimension resource; the other window attributes keep their
        // defaults.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        window.setAttributes(lp);


        TextView tvBidKeywords = view.findViewById(R.id.tvBidKeywords);

        // The message is the prefix string, then the keyword, then the suffix string.
        String s = getString(R.string.bus_bidding_tip) + mKeyWord + getString(R.string.bus_bidding_tip1);

        SpannableStringBuilder builder = new SpannableStringBuilder(s);

        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan 为文字背景色
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getColor(R.color.home_top_blue));
        // The colour covers characters 9 to 9 plus the keyword length, so it lines up with the
        // keyword when the bus_bidding_tip prefix is 9 characters long. With the keyword "pump" it
        // spans characters 9 to 13.
        builder.setSpan(greenSpan, 9, 9 + mKeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBidKeywords.setText(builder);

        // Ticking sets mIsShowBidView to 1 and swaps the box image. The value is sent only when
        // one of the buttons is tapped.
        CheckBox ckNoRemind = view.findViewById(R.id.ckNoRemind);
        ckNoRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //需要对按钮设置点击事件进行判断，不然在代码中对CheckBox进行设值时同样会触发事件，不便再onCheckedChanged里进行点击事件操作。
                if (buttonView.isPressed()) {
                    //处理点击事件。
                    if (isChecked) {
                        mIsShowBidView = 1;
                        ckNoRemind.setButtonDrawable(R.mipmap.login_ck1);
                    } else {
                        mIsShowBidView = 0;
                        ckNoRemind.setButtonDrawable(R.mipmap.login_ck2);
                    }
                }

            }
        });
        //现在不添加
        TextView tvBidDAdd = view.findViewById(R.id.tvBidDAdd);
        tvBidDAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                if调用个性化招标/文件变更通知关闭自动提示接口
                传入0.提示1：不提示
                然后消失
                 */
                if (mIsShowBidView == 1) {

                    // Status 0 with remind 1 stops automatic saving and stops the prompt. With the
                    // box unticked, this button only closes the dialog.
                    mBidAutoStatus = 0;
                    setBidAutoStatus();
                }

                mBidTipDialog.dismiss();
            }
        });


        TextView tvBidAdd = view.findViewById(R.id.tvBidAdd);

        tvBidAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                    if不提示则调用 setBidAutoStatus 自动提示接口
                    传入0.提示1：不提示
                    调用 bidCusSubmit 个性化招标接口
                    然后消失
                 */

                if (mIsShowBidView == 1) {

                    // Status 1 with remind 1 keeps automatic saving on without asking again. The
                    // keyword is saved below whether or not the box is ticked.
                    mBidAutoStatus = 1;
                    setBidAutoStatus();
                }
                // Sent in parallel with setBidAutoStatus; neither request waits for the other.
                bidCusSubmit();

                mBidTipDialog.dismiss();
            }
        });

        // The dialog is not cancelable, so back or an outside tap cannot close it; only the two
        // buttons do.
        mBidTipDialog.setCancelable(false);
        mBidTipDialog.show();
    }

    /**
     * Saves the current keyword as a customized subscription by posting JSON with the keys
     * keyWorld, region and businessArea. getBiddingStatus calls this directly when automatic
     * saving is on without reminders, and the Add button calls it too.
     */
    public void bidCusSubmit() {
        //新增招标信息
        if (Utils.isNotEmptyStr(mKeyWord) && mKeyWord.length() <= 10) {
            // Runs only when Utils.isNotEmptyStr(mKeyWord) is true and the keyword has at most 10
            // characters, the same gate used before the tip dialog.
            String jsonData = "";
            try {
                // Region and business area each go as a one-element array holding "0"; only the
                // keyword varies between calls.
                List<String> mRegionList = new ArrayList<>();
                mRegionList.add("0");
                List<String> mBusAreaList = new ArrayList<>();
                mBusAreaList.add("0");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("keyWorld", mKeyWord);
                jsonObject.put("region", new JSONArray(mRegionList));
                jsonObject.put("businessArea", new JSONArray(mBusAreaList));

                jsonData = jsonObject.toString();
            } catch (Exception e) {

            }
            String s = "jsonData====" + jsonData;


            // Sends the body as JSON, unlike the form posts elsewhere here. A 200 code toasts
            // bus_bidding_tip8, and any other code toasts the server message.
            OkHttpManager.getInstance().postJson("https://www.bidhub.example/api/bidding/customized/save", jsonData, new JsonHttpCallback<BidCusBean>(BidCusBean.class) {
                @Override
                public void onHttpFailure(Call call, Exception e) {
                    super.onHttpFailure(call, e);

                }

                @Override
                public void onHttpResponse(BidCusBean bean) {
                    super.onHttpResponse(bean);
                    Utils.dismissDialog();
                    if (bean != null) {
                        try {

                            int resultCode = bean.getCode();
                            String s = "resultCode===" + resultCode;
                            String msg = bean.getMsg();
                            if (resultCode == 200) {
                                ToastUtils.showShort(BidListActivity.this, getString(R.string.bus_bidding_tip8));

                            } else {
                                ToastUtils.showShort(BidListActivity.this, msg);

                            }

                        } catch (Exception e) {

                        }
                    }
                }
            });


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the filter label styles whenever the screen comes back to the front. Any
        // exception is swallowed.
        try {
            bidChoseInfoInit();
        } catch (Exception e) {

        }

    }

    //选择框初始化
    public void bidChoseInfoInit() {

//        发布时间
        if (!mTvTime.getText().toString().equals(getString(R.string.type_release_time2))) {
            // Each filter label gets the highlight colour and the item_open_pre arrow when its
            // text differs from its default label, and grey with item_open_nor otherwise. The
            // defaults are type_release_time2, type_cost2, tv_test_address, bidding_tenderee2 and
            // type_business_area1. Each popup's dismiss listener repeats the same test for its own
            // label.
            mTvTime.setTextColor(getColor(R.color.industry_news));
            mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
        } else {
            mTvTime.setTextColor(getColor(R.color.search_cancel_gray));
            mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        }

//        预算
        if (!mTvCost.getText().toString().equals(getString(R.string.type_cost2))) {
            mTvCost.setTextColor(getColor(R.color.industry_news));
            mTvCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
        } else {
            mTvCost.setTextColor(getColor(R.color.search_cancel_gray));
            mTvCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        }

//        地区

        if (!mTvArea.getText().toString().equals(getString(R.string.tv_test_address))) {
            mTvArea.setTextColor(getColor(R.color.industry_news));
            mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
        } else {
            mTvArea.setTextColor(getColor(R.color.search_cancel_gray));
            mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        }
//        采购商类型
        if (!mTvTenderee.getText().toString().equals(getString(R.string.bidding_tenderee2))) {
            mTvTenderee.setTextColor(getColor(R.color.industry_news));
            mTvTenderee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
        } else {
            mTvTenderee.setTextColor(getColor(R.color.search_cancel_gray));
            mTvTenderee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        }
//        所属行业


        if (!mTvBusArea.getText().toString().equals(getString(R.string.type_business_area1))) {
            mTvBusArea.setTextColor(getColor(R.color.industry_news));
            mTvBusArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
        } else {
            mTvBusArea.setTextColor(getColor(R.color.search_cancel_gray));
            mTvBusArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        }
    }


    //查询数据的方法
    public void getBidInfo(String type, int pageNum, String dateType, String tendereeType, String
            businessType, String budgetType, String location) {
        // Loads the values stored after the last successful response, so that an unchanged request
        // can skip the loading dialog.
        String bidSearchWords = Utils.readStringData(BidListActivity.this, "bidSearchWords");
        String bidDateType = Utils.readStringData(BidListActivity.this, "bidDateType");
        String bidLocation = Utils.readStringData(BidListActivity.this, "bidLocation");
        String bidTType = Utils.readStringData(BidListActivity.this, "bidTType");
        String bidBType = Utils.readStringData(BidListActivity.this, "bidBType");
        String bidBudgetType = Utils.readStringData(BidListActivity.this, "bidBudgetType");
        String bidCycleType = Utils.readStringData(BidListActivity.this, "bidCycleType");
        // Any difference shows the dialog. When only the page changes, as on scroll, every value
        // matches and the next page loads without it.
        if (!bidSearchWords.equals(mKeyWord) || !bidDateType.equals(dateType) || !bidLocation.equals(location) || !bidTType.equals(tendereeType) ||
                !bidBType.equals(businessType) || !bidBudgetType.equals(budgetType) || !bidCycleType.equals(mBidCycleType)) {
            Utils.showDialog(this);
        }
        // The body takes its values from the fields, not from the parameters. The parameters serve
        // only the comparison above and the stored copies below, and every caller passes these
        // same fields, so both agree.
        RequestBody body = new FormBody.Builder()
                .add("type", mType)
                .add("keyWord", mKeyWord)
                .add("tendereeType", mTenderee)
                .add("businessType", mBusArea)
                .add("dateType", mDataType)
                .add("location", mRegionId)
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("procurementBudgetType", mCost)
                .add("biddingCycleType", mBidCycleType)
                .build();

        // The bearer token from GlobalVar goes in the Authorization header.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.bidhub.example/api/elastic/pub/bidding/list")
                .post(body)
                .build();


        // OkHttp runs these callbacks off the UI thread, so work on the list and views is posted
        // back with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read here on the OkHttp thread. A response body can be read only
                    // once, so the string is captured for the posted block.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The filters are stored as soon as a successful response arrives,
                                // before parsing. The next identical request therefore skips the
                                // loading dialog even if this parse fails.
                                Utils.writeStringData(BidListActivity.this, "bidSearchWords", mKeyWord);
                                Utils.writeStringData(BidListActivity.this, "bidDateType", dateType);
                                Utils.writeStringData(BidListActivity.this, "bidLocation", location);
                                Utils.writeStringData(BidListActivity.this, "bidTType", tendereeType);
                                Utils.writeStringData(BidListActivity.this, "bidBType", businessType);
                                Utils.writeStringData(BidListActivity.this, "bidBudgetType", budgetType);
                                Utils.writeStringData(BidListActivity.this, "bidCycleType", mBidCycleType);

                                // Page 1 replaces the list; every other page appends to it.
                                if (mPageNum == 1) {
                                    mBidData.clear();
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt and getJSONArray throw when total or data is missing. The
                                // empty catch then leaves the list as it stood after the clear.
                                mTotal = jsonObject.getInt("total");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array hides the list and shows the no-result text.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    mRvBidding.setVisibility(View.VISIBLE);
                                    mTvNoResult.setVisibility(View.GONE);
                                    tvBottomTip.setVisibility(View.VISIBLE);
                                } else {
                                    mRvBidding.setVisibility(View.GONE);
                                    mTvNoResult.setVisibility(View.VISIBLE);
                                    tvBottomTip.setVisibility(View.GONE);

                                }
                                // Each row is copied field by field into a new NoticeBean. A row
                                // missing any key throws, and the catch drops that row and the
                                // rest of the page.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    mBidBean = new NoticeBean();
                                    mBidBean.setId(object.getString("id"));
                                    mBidBean.setPayType(object.getInt("payType"));
                                    mBidBean.setTitle(object.getString("title"));
                                    mBidBean.setReleaseDate(object.getString("releaseDate"));
                                    mBidBean.setTenderee(object.getString("tenderee"));
                                    mBidBean.setTenderer(object.getString("tenderer"));
                                    mBidBean.setType(object.getString("type"));
                                    mBidBean.setLocation(object.getString("location"));
                                    mBidBean.setBusinessType(object.getString("businessType"));
                                    mBidBean.setKeyWord(object.getString("keyWord"));
                                    mBidData.add(mBidBean);
                                }

                            } catch (Exception e) {

                            }
                        }
                    });

                } else {
                    // An unsuccessful response is closed unread, so nothing on screen changes
                    // beyond the dialog closing.
                    response.close();
                }
            }
        });
    }

    //获取招标信息的招标商和所属行业
    public void getPurInfo() {
        // Empty form post. The reply's data object holds the sys_ten_type and sys_org_field
        // arrays, whose label fields become the purchaser and industry options.
        RequestBody body = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.bidhub.example/api/bidding/pub/select/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                if (response.isSuccessful()) {
                    // Both lists are cleared and refilled on the UI thread.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject;
                            JSONObject object;
                            mPurData.clear();
                            mBusAreaData.clear();
                            try {
                                // A missing key throws and stops the filling, keeping only the
                                // labels added before it. Failures of the call itself are ignored
                                // in onFailure.
                                jsonObject = new JSONObject(result);
                                JSONObject jObj = jsonObject.getJSONObject("data");
                                JSONArray jArray = jObj.getJSONArray("sys_ten_type");
                                for (int i = 0; i < jArray.length(); i++) {
                                    object = jArray.getJSONObject(i);
                                    mPurData.add(object.getString("label"));
                                }
                                JSONArray jArr = jObj.getJSONArray("sys_org_field");
                                for (int i = 0; i < jArr.length(); i++) {
                                    object = jArr.getJSONObject(i);
                                    mBusAreaData.add(object.getString("label"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    //招标信息广场
    public void bidInfo() {
        // Wires the adapter to mBidData once; later changes reach it only through
        // notifyDataSetChanged in getBidInfo.
        mAdapter = new NoticeAdapter(this, mBidData);
        mRvBidding.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NoticeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes mBidData directly, so it must match the adapter's rows.
                String bidDetailId = mBidData.get(postion).getId();
                //跳转小程序
                try {
                    // Opens the detail as a mini program through UniProManager, passing the id and
                    // the model "bidDetail" as JSON. Failures are swallowed.
                    JSONObject object = new JSONObject();
                    object.put("id", bidDetailId);
                    object.put("model", "bidDetail");
                    String json = object.toString();
                    UniProManager.getInstance().openUniPro("YOUR_UNI_APP_ID", json);

                } catch (Exception e) {
                    String s = "加载小程序失败===" + e.getMessage();

                }
            }
        });


    }

    public void searchBackClick(View view) {
        finish();
    }

    //发布时间弹框
    @SuppressLint("Range")
    public void timeView() {
        // Release-time popup with six rows. Row 0 means any time and row i stores i - 1 as
        // mDataType, so row 5 sends "4".
        List<String> mTimeData = new ArrayList<>();
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.mec_type_dialog, null);
        // A new popup on every open, filling the window below mLlBid.
        mPwTime = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPwTime.setFocusable(true);
        mPwTime.showAsDropDown(mLlBid);


        mPwTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!mTvTime.getText().toString().equals(getString(R.string.type_release_time2))) {
                    mTvTime.setTextColor(getColor(R.color.industry_news));
                    mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    mTvTime.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });
        TextView tvCancel = view.findViewById(R.id.tv_pw_dismiss);
        tvCancel.setOnClickListener(BidListActivity.this);
        LinearLayout mLlContent = view.findViewById(R.id.linear_comp);
        mLlContent.setOnClickListener(this);

        //获取数据
        mTimeData.clear();
        mLlContent.removeAllViews();
        mTimeData.add(getString(R.string.type_time1));
        mTimeData.add(getString(R.string.type_time2));
        mTimeData.add(getString(R.string.type_time3));
        mTimeData.add(getString(R.string.type_time4));
        mTimeData.add(getString(R.string.type_time5));
        mTimeData.add(getString(R.string.type_time6));

        for (int i = 0; i < mTimeData.size(); i++) {
            View typeView = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tvType = typeView.findViewById(R.id.tv_comp_type);
            TextView tvCheck = typeView.findViewById(R.id.tv_comp_check);
            tvType.setText(mTimeData.get(i));
            mLlContent.addView(typeView);

            // The current choice is ticked by comparing each row's text with the button label.
            if (mTvTime.getText().equals(mTimeData.get(i))) {
                tvType.setTextColor(getColor(R.color.industry_news));
                tvCheck.setVisibility(View.VISIBLE);
            }
        }

        for (int i = 0; i < mLlContent.getChildCount(); i++) {

            TextView tvType = mLlContent.getChildAt(i).findViewById(R.id.tv_comp_type);
            TextView tvCheck = mLlContent.getChildAt(i).findViewById(R.id.tv_comp_check);
            final int finalI = i;
            tvType.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {

                    mPwTime.dismiss();
                    if (finalI == 0) {
                        mDataType = "";
                    } else {
                        mDataType = String.valueOf(finalI - 1);
                    }


                    if (tvCheck.getVisibility() == View.VISIBLE) {
                        tvCheck.setVisibility(View.GONE);
                    } else {
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    // A tapped label equal to the type_all text puts the button back to its
                    // default label.
                    if (tvType.getText().equals(getString(R.string.type_all))) {
                        mTvTime.setText(getString(R.string.type_release_time2));
                    } else {
                        mTvTime.setText(tvType.getText());
                    }
                    if (!mTvTime.getText().toString().equals(getString(R.string.type_release_time2))) {
                        mTvTime.setTextColor(getColor(R.color.industry_news));
                        mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        mTvTime.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    // Any pick reloads from page 1 at the top.
                    mPageNum = 1;
                    nsvBidList.scrollTo(0, 0);
                    getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                }
            });
        }


    }

    //地区弹框
    @SuppressLint("SetTextI18n")
    public void addressDialog() {
        // Three-level region popup. The province, city and area lists take turns in the same
        // space, and the breadcrumb views tvAdsFirst, tvAdsSecond and tvAdsThird show the path and
        // let the user step back.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.test_ser_address_dialog, null);
        getWindowManager().getDefaultDisplay();
        mAddressDialog = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mAddressDialog.setFocusable(true);

        mAddressDialog.showAsDropDown(mLlBid);
        // The arrow switches to bid_screen while the popup is open; the dismiss listener sets it
        // back according to the label.
        mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bid_screen, 0);
        mAddressDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!mTvArea.getText().toString().equals(getString(R.string.tv_test_address))) {
                    mTvArea.setTextColor(getColor(R.color.industry_news));
                    mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    mTvArea.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });

        // Each level has its own RecyclerView, and visibility decides which one is on screen.
        final RecyclerView rv_first = view.findViewById(R.id.rv_address_first);
        rv_first.setLayoutManager(new LinearLayoutManager(BidListActivity.this));
        final RecyclerView rv_second = view.findViewById(R.id.rv_address_second);
        rv_second.setLayoutManager(new LinearLayoutManager(BidListActivity.this));
        final RecyclerView rv_third = view.findViewById(R.id.rv_address_third);
        rv_third.setLayoutManager(new LinearLayoutManager(BidListActivity.this));

        TextView tvReset = view.findViewById(R.id.tv_address_reset);
        TextView tvSure = view.findViewById(R.id.tv_address_sure);
        TextView tvChose = view.findViewById(R.id.tv_address_chose);
        TextView tvChoseTip = view.findViewById(R.id.tv_address_chose_tip);

        TextView tvCancel = view.findViewById(R.id.tv_pw_address_dismiss);
        tvCancel.setOnClickListener(BidListActivity.this);

        final TextView tvAdsFirst = view.findViewById(R.id.tvAdsPro);
        final TextView tvAdsSecond = view.findViewById(R.id.tvAdsCity);
        final TextView tvAdsThird = view.findViewById(R.id.tvAdsArea);


        // The last choice is restored from the stored labels fprBid, sprBid and tprBid and the
        // positions fpBid, spBid and tpBid, which BidProvinceClickListener writes as levels are picked.
        mRegion = Utils.readStringData(BidListActivity.this, "fprBid");
        mRegionSec = Utils.readStringData(BidListActivity.this, "sprBid");
        mRegionThird = Utils.readStringData(BidListActivity.this, "tprBid");

        int firstPosition = Utils.readIntData(BidListActivity.this, "fpBid");
        int secondPosition = Utils.readIntData(BidListActivity.this, "spBid");
        int thirdPosition = Utils.readIntData(BidListActivity.this, "tpBid");
        // A stored province skips the first list and opens its cities. This reads firstAddressList
        // at firstPosition before the method refills that list below, so it relies on the tree
        // from an earlier open.
        if (!TextUtils.isEmpty(mRegion)) {
            String s = "position=====" + firstPosition;
            tvAdsFirst.setVisibility(View.VISIBLE);
            tvChose.setVisibility(View.GONE);
            tvChoseTip.setVisibility(View.VISIBLE);
            tvAdsFirst.setTextColor(getColor(R.color.find_test_jgtj));
            tvAdsFirst.setText(mRegion.replace(">", ""));

            rv_first.setVisibility(View.GONE);
            rv_second.setVisibility(View.VISIBLE);
            secList = firstAddressList.get(firstPosition).getSecondList();
            mSecAdapter = new AddressAdapter(BidListActivity.this, secList);
            rv_second.setAdapter(mSecAdapter);
            // The stored city is preselected only when a city label was stored.
            if (Utils.isNotEmptyStr(mRegionSec)) {

                mSecAdapter.setDefSelect(secondPosition);
            }

            // Picking a city records " > label" and the city's value as mRegionId, then shows that
            // city's areas through a fresh third-level adapter.
            mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onItemClick(View view, int postion) {
                    mSecAdapter.setDefSelect(postion);
                    tvAdsSecond.setVisibility(View.VISIBLE);
                    tvAdsSecond.setTextColor(getColor(R.color.find_test_jgtj));
                    tvChose.setVisibility(View.GONE);
                    tvChoseTip.setVisibility(View.VISIBLE);

                    try {
                        TextView tvType = view.findViewById(R.id.tv_comp_type);
                        TextView tvCheck = view.findViewById(R.id.tv_comp_check);
                        // Toggles the row's tick and colour according to its current state.
                        if (tvCheck.getVisibility() == View.GONE) {
                            tvCheck.setVisibility(View.VISIBLE);
                            tvType.setTextColor(getColor(R.color.ins_con_top_bg));
                        } else {
                            tvCheck.setVisibility(View.GONE);
                            tvType.setTextColor(getColor(R.color.find_test_jgtj));
                        }
                        mRegionSec = " > " + secList.get(postion).getLabel();
                        //API给参数地区，传地区id
                        mRegionId = secList.get(postion).getValue();
                        tvAdsSecond.setText(mRegionSec);
                        tvChose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        rv_second.setVisibility(View.GONE);
                        rv_third.setVisibility(View.VISIBLE);


                        List<CityBean> thirdList = secList.get(postion).getThirdList();
                        mThirdAdapter = new AddressAdapter(BidListActivity.this, thirdList);
                        rv_third.setAdapter(mThirdAdapter);
                        mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onItemClick(View view, int postion) {
                                mThirdAdapter.setDefSelect(postion);
                                tvAdsThird.setVisibility(View.VISIBLE);
                                tvChoseTip.setVisibility(View.GONE);
                                TextView tvType = view.findViewById(R.id.tv_comp_type);
                                TextView tvCheck = view.findViewById(R.id.tv_comp_check);
                                if (tvCheck.getVisibility() == View.GONE) {
                                    tvCheck.setVisibility(View.VISIBLE);
                                    tvType.setTextColor(getColor(R.color.ins_con_top_bg));
                                } else {
                                    tvCheck.setVisibility(View.GONE);
                                    tvType.setTextColor(getColor(R.color.find_test_jgtj));
                                }
                                mRegionThird = " > " + thirdList.get(postion).getLabel();

                                //API给参数地区，传地区id
                                mRegionId = thirdList.get(postion).getValue();
                                tvAdsThird.setText(mRegionThird);
                            }
                        });
                    } catch (Exception e) {

                        String exLog = "ex------------------" + e.getMessage();
                    }
                }
            });

        }
        // A stored city goes straight to the area list. It reads secList at secondPosition, so it
        // depends on secList as the province block above sets it.
        if (!TextUtils.isEmpty(mRegionSec)) {
            tvAdsFirst.setVisibility(View.VISIBLE);
            tvAdsSecond.setVisibility(View.VISIBLE);
            // The province breadcrumb gets a trailing ">". The city label has its ">" removed,
            // which keeps its leading spaces.
            tvAdsFirst.setText(mRegion + ">");
            tvAdsSecond.setText(mRegionSec.replace(">", ""));
            tvAdsSecond.setTextColor(getColor(R.color.find_test_jgtj));
            rv_first.setVisibility(View.GONE);
            rv_second.setVisibility(View.GONE);
            rv_third.setVisibility(View.VISIBLE);
            List<CityBean> thirdList = secList.get(secondPosition).getThirdList();
            mThirdAdapter = new AddressAdapter(BidListActivity.this, thirdList);
            rv_third.setAdapter(mThirdAdapter);
            if (Utils.isNotEmptyStr(mRegionThird)) {

                mThirdAdapter.setDefSelect(thirdPosition);
            }
            mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onItemClick(View view, int postion) {
                    mThirdAdapter.setDefSelect(postion);
                    // Area picks made here also store their position as tpBid for the next
                    // restore.
                    Utils.writeIntData(BidListActivity.this, "tpBid", postion);
                    tvAdsThird.setVisibility(View.VISIBLE);
                    tvChoseTip.setVisibility(View.GONE);
                    TextView tvType = view.findViewById(R.id.tv_comp_type);
                    TextView tvCheck = view.findViewById(R.id.tv_comp_check);
                    if (tvCheck.getVisibility() == View.GONE) {
                        tvCheck.setVisibility(View.VISIBLE);
                        tvType.setTextColor(getColor(R.color.ins_con_top_bg));
                    } else {
                        tvCheck.setVisibility(View.GONE);
                        tvType.setTextColor(getColor(R.color.find_test_jgtj));
                    }
                    mRegionThird = " > " + thirdList.get(postion).getLabel();

                    //API给参数地区，传地区id
                    mRegionId = thirdList.get(postion).getValue();
                    tvAdsThird.setText(mRegionThird);
                }
            });

        }
        // With nothing stored, the prompt to choose is shown.
        if (TextUtils.isEmpty(mRegion) && TextUtils.isEmpty(mRegionSec) && TextUtils.isEmpty(mRegionThird)) {
            tvChose.setVisibility(View.VISIBLE);
        }
        // Tapping the province breadcrumb clears every level and the stored labels, then shows the
        // province list again. No request is made until Sure or Reset.
        tvAdsFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                mRegion = "";
                mRegionSec = "";
                mRegionThird = "";
                mRegionId = "";
                mTvArea.setText(getString(R.string.tv_test_address));

                rv_first.setVisibility(View.VISIBLE);
                rv_second.setVisibility(View.GONE);
                rv_third.setVisibility(View.GONE);
                tvChose.setVisibility(View.VISIBLE);
                tvAdsFirst.setVisibility(View.GONE);
                tvAdsSecond.setVisibility(View.GONE);
                tvAdsThird.setVisibility(View.GONE);
                tvChoseTip.setVisibility(View.GONE);

                Utils.writeStringData(BidListActivity.this, "fprBid", mRegion);
                Utils.writeStringData(BidListActivity.this, "sprBid", mRegionSec);
                Utils.writeStringData(BidListActivity.this, "tprBid", mRegionThird);


            }
        });
        // Tapping the city breadcrumb clears the city and area labels and returns to the city
        // list. mRegionId keeps its value until a new pick or a reset.
        tvAdsSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                mRegionSec = "";
                mRegionThird = "";

                rv_second.setVisibility(View.VISIBLE);
                rv_first.setVisibility(View.GONE);
                rv_third.setVisibility(View.GONE);
                tvAdsSecond.setVisibility(View.GONE);
                tvChose.setVisibility(View.GONE);
                tvAdsFirst.setVisibility(View.VISIBLE);
                tvAdsThird.setVisibility(View.GONE);
                // The tip text is switched by whether it currently contains ">".
                if (tvChoseTip.getText().toString().contains(">")) {
                    tvChoseTip.setText(getString(R.string.tv_test_type_chose_tip));
                } else {
                    tvChoseTip.setText(getString(R.string.tv_test_type_chose_tip2));
                }
                Utils.writeStringData(BidListActivity.this, "fprBid", mRegion);
                Utils.writeStringData(BidListActivity.this, "sprBid", mRegionSec);
                Utils.writeStringData(BidListActivity.this, "tprBid", mRegionThird);


            }
        });

        //获取省市区的JSON格式数据
        String districts = FileSaveUtils.loadDataFromPrivateFile(this, "city.json");
        try {
            firstAddressList.clear();
            // Rebuilds the CityBean tree from city.json on each open: each province gets its city
            // list and each city gets its area list. A parse error ends the loop and keeps the
            // provinces added so far.
            JSONArray jsonArray = new JSONArray(districts);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject proObject = jsonArray.getJSONObject(i);
                cityBean = new CityBean();
                cityBean.setLabel(proObject.getString("label"));//省份名称
                cityBean.setValue(proObject.getString("value"));
                JSONArray jsonArray1 = proObject.getJSONArray("children");
                // These fields are reassigned for each province and city, so afterwards they point
                // at the last province's cities and the last city's areas.
                secondAddressList = new ArrayList<>();
                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject cityObject = jsonArray1.getJSONObject(j);
                    secondCityBean = new CityBean();
                    secondCityBean.setValue(cityObject.getString("value"));
                    secondCityBean.setLabel(cityObject.getString("label"));
                    secondAddressList.add(secondCityBean);
                    JSONArray jsonArray2 = cityObject.getJSONArray("children");
                    thirdAddressList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        JSONObject areaObject = jsonArray2.getJSONObject(k);
                        thirdCityBean = new CityBean();
                        thirdCityBean.setValue(areaObject.getString("value"));
                        thirdCityBean.setLabel(areaObject.getString("label"));
                        thirdAddressList.add(thirdCityBean);
                    }
                    secondCityBean.setThirdList(thirdAddressList);
                }
                cityBean.setSecondList(secondAddressList);
                firstAddressList.add(cityBean);
            }
        } catch (Exception ignored) {
        }


        mAddressAdapter = new AddressAdapter(BidListActivity.this, firstAddressList);
        rv_first.setAdapter(mAddressAdapter);
        // Province picks are handled by BidProvinceClickListener, which is given the views it
        // switches between.
        mAddressAdapter.setOnItemClickListener(new BidProvinceClickListener(BidListActivity.this, tvAdsFirst, tvChose,
                tvChoseTip, rv_first, rv_second, tvAdsSecond, rv_third, tvAdsThird));

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // These lists are the last parsed province's cities and the last city's areas
                    // inside firstAddressList. Clearing them empties those branches until the next
                    // open parses city.json again.
                    if (secondAddressList != null) {
                        secondAddressList.clear();
                    }
                    if (thirdAddressList != null) {
                        thirdAddressList.clear();
                    }
                    tvChose.setVisibility(View.VISIBLE);
                    tvChoseTip.setVisibility(View.GONE);
                    tvAdsFirst.setVisibility(View.GONE);
                    tvAdsSecond.setVisibility(View.GONE);
                    tvAdsThird.setVisibility(View.GONE);
                    rv_first.setVisibility(View.VISIBLE);
                    rv_second.setVisibility(View.GONE);
                    rv_third.setVisibility(View.GONE);
                    mAddressAdapter.setDefSelect(-1);
                    mRegion = "";
                    mRegionSec = "";
                    mRegionThird = "";
                    mRegionId = "";


                    Utils.writeStringData(BidListActivity.this, "fprBid", mRegion);
                    Utils.writeStringData(BidListActivity.this, "sprBid", mRegionSec);
                    Utils.writeStringData(BidListActivity.this, "tprBid", mRegionThird);

                    // Reset clears the region filter, closes the popup and reloads page 1 at once.
                    mTvArea.setText(getString(R.string.tv_test_address));
                    mAddressDialog.dismiss();
                    if (!mTvArea.getText().toString().equals(getString(R.string.tv_test_address))) {
                        mTvArea.setTextColor(getColor(R.color.industry_news));
                        mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        mTvArea.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    mPageNum = 1;
                    nsvBidList.scrollTo(0, 0);
                    getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                } catch (Exception e) {

                }
            }
        });
        // Sure refuses only while secondAddressList is still null; firstAddressList is never null,
        // since it is only cleared, never reassigned.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断数据是否为空，

                if (firstAddressList == null || secondAddressList == null) {
                    ToastUtils.showShort(BidListActivity.this, getString(R.string.ser_address_chose_tip));
                } else {
                    // The deepest non-empty label wins, with ">" removed. mRegionSec " > City"
                    // alone gives "  City", and with nothing picked the label goes back to
                    // tv_test_address.
                    if (!TextUtils.isEmpty(mRegion)) {
                        mTvArea.setText(mRegion);
                    }
                    if (!TextUtils.isEmpty(mRegionSec)) {
                        mTvArea.setText(mRegionSec.replace(">", ""));
                    }
                    if (!TextUtils.isEmpty(mRegionThird)) {
                        mTvArea.setText(mRegionThird.replace(">", ""));
                    }
                    if (TextUtils.isEmpty(mRegion) && TextUtils.isEmpty(mRegionSec) && TextUtils.isEmpty(mRegionThird)) {
                        mTvArea.setText(getString(R.string.tv_test_address));
                    }
                    // The label is set to the highlight first; the check after dismiss turns it
                    // grey if the default label came back.
                    mTvArea.setTextColor(getColor(R.color.industry_news));
                    mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);

                    mAddressDialog.dismiss();

                    if (!mTvArea.getText().toString().equals(getString(R.string.tv_test_address))) {
                        mTvArea.setTextColor(getColor(R.color.industry_news));
                        mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        mTvArea.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    //重新获取数据
                    mPageNum = 1;
                    nsvBidList.scrollTo(0, 0);
                    getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                    mLiManager.scrollToPosition(0);
                    // The labels are stored after the request so that the next open restores this
                    // path.
                    Utils.writeStringData(BidListActivity.this, "fprBid", mRegion);
                    Utils.writeStringData(BidListActivity.this, "sprBid", mRegionSec);
                    Utils.writeStringData(BidListActivity.this, "tprBid", mRegionThird);
                }

            }
        });
    }

    //采购商类型弹框
    @SuppressLint("Range")
    public void purchaserView() {

        // Purchaser popup built from mPurData, which getPurInfo fills. If that reply has not
        // arrived yet, the list is empty.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.mec_type_dialog, null);
        mPwTenderee = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPwTenderee.setFocusable(true);
        mPwTenderee.showAsDropDown(mLlBid);

        mPwTenderee.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!mTvTenderee.getText().toString().equals(getString(R.string.bidding_tenderee2))) {
                    mTvTenderee.setTextColor(getColor(R.color.industry_news));
                    mTvTenderee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    mTvTenderee.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvTenderee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });

        LinearLayout mLlContent = view.findViewById(R.id.linear_comp);
        TextView tvCancel = view.findViewById(R.id.tv_pw_dismiss);
        tvCancel.setOnClickListener(this);
        mLlContent.setOnClickListener(this);
        //获取数据
        try {
            // type_all goes in at index 0 unless the first entry is already contained in it. On an
            // empty list, get(0) throws and the catch skips the insert, so the popup shows no
            // rows.
            if (!getString(R.string.type_all).contains(mPurData.get(0))) {
                mPurData.add(0, getString(R.string.type_all));
            }
        } catch (Exception ignored) {
        }


        for (int i = 0; i < mPurData.size(); i++) {
            View typeView = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tvType = typeView.findViewById(R.id.tv_comp_type);
            TextView tvCheck = typeView.findViewById(R.id.tv_comp_check);
            tvType.setText(mPurData.get(i));
            mLlContent.addView(typeView);
            // Ticks the row whose text matches the current button label.
            if (mTvTenderee.getText().toString().equals(mPurData.get(i))) {
                tvType.setTextColor(getColor(R.color.industry_news));
                tvCheck.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < mLlContent.getChildCount(); i++) {

            TextView tenderee = mLlContent.getChildAt(i).findViewById(R.id.tv_comp_type);
            TextView tvCheck = mLlContent.getChildAt(i).findViewById(R.id.tv_comp_check);

            tenderee.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    mTvTenderee.setTextColor(getColor(R.color.industry_news));
                    mTvTenderee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    mPwTenderee.dismiss();
                    // The tapped text itself becomes the request value. The button shows the
                    // default label when that text is type_all.
                    mTenderee = tenderee.getText().toString();
                    if (tvCheck.getVisibility() == View.VISIBLE) {
                        tenderee.setTextColor(getColor(R.color.find_test_jgtj));
                        tvCheck.setVisibility(View.GONE);
                    } else {
                        tenderee.setTextColor(getColor(R.color.industry_news));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    if (mTenderee.equals(getString(R.string.type_all))) {
                        mTvTenderee.setText(getString(R.string.bidding_tenderee2));
                    } else {
                        mTvTenderee.setText(mTenderee);
                    }
                    if (!mTvTenderee.getText().toString().equals(getString(R.string.bidding_tenderee2))) {
                        mTvTenderee.setTextColor(getColor(R.color.industry_news));
                        mTvTenderee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        mTvTenderee.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvTenderee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    mPageNum = 1;
                    nsvBidList.scrollTo(0, 0);
                    getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                }
            });
        }
    }

    //采购行业弹框
    @SuppressLint("Range")
    public void busAreaView() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.mec_type_dialog, null);
        // Industry popup that wraps its content height. Its scroll area is pinned to half the
        // display height, for example 960 px on a 1920 px screen, so a long list scrolls inside
        // it.
        mPwBusArea = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPwBusArea.setFocusable(true);
        mPwBusArea.showAsDropDown(mLlBid);
        mPwBusArea.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!mTvBusArea.getText().toString().equals(getString(R.string.type_business_area1))) {
                    mTvBusArea.setTextColor(getColor(R.color.industry_news));
                    mTvBusArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    mTvBusArea.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvBusArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });

        NestedScrollView nsvPow = view.findViewById(R.id.nsvPow);
        int heightPixels = getWindowManager().getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = heightPixels / 2;
        nsvPow.setLayoutParams(layoutParams);

        LinearLayout mLlContent = view.findViewById(R.id.linear_comp);
        mLlContent.setOnClickListener(this);
        TextView tvCancel = view.findViewById(R.id.tv_pw_dismiss);
        tvCancel.setOnClickListener(this);
        // Same insert rule as the purchaser popup: type_all is added at index 0 once, and an empty
        // list gets no rows.
        try {
            if (!getString(R.string.type_all).contains(mBusAreaData.get(0))) {
                mBusAreaData.add(0, getString(R.string.type_all));
            }
        } catch (Exception ignored) {
        }

        for (int i = 0; i < mBusAreaData.size(); i++) {
            View typeView = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tvType = typeView.findViewById(R.id.tv_comp_type);
            TextView tvCheck = typeView.findViewById(R.id.tv_comp_check);
            tvType.setText(mBusAreaData.get(i));
            mLlContent.addView(typeView);
            if (mTvBusArea.getText().equals(mBusAreaData.get(i))) {
                tvType.setTextColor(getColor(R.color.industry_news));
                tvCheck.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < mLlContent.getChildCount(); i++) {

            TextView tvBusArea = mLlContent.getChildAt(i).findViewById(R.id.tv_comp_type);

            TextView tvCheck = mLlContent.getChildAt(i).findViewById(R.id.tv_comp_check);

            tvBusArea.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {

                    mPwBusArea.dismiss();
                    // mBusArea takes the tapped text, and the reload runs before the label colours
                    // are refreshed.
                    mBusArea = tvBusArea.getText().toString();
                    if (tvCheck.getVisibility() == View.VISIBLE) {
                        tvCheck.setVisibility(View.GONE);

                    } else {
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    if (mBusArea.equals(getString(R.string.type_all))) {
                        mTvBusArea.setText(getString(R.string.type_business_area1));
                    } else {
                        mTvBusArea.setText(mBusArea);
                    }
                    mPageNum = 1;
                    nsvBidList.scrollTo(0, 0);
                    getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                    if (!mTvBusArea.getText().toString().equals(getString(R.string.type_business_area1))) {
                        mTvBusArea.setTextColor(getColor(R.color.industry_news));
                        mTvBusArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        mTvBusArea.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvBusArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                }
            });


        }

        // The button colour is refreshed right after opening, as well as on dismiss.
        if (!mTvBusArea.getText().toString().equals(getString(R.string.type_business_area1))) {
            mTvBusArea.setTextColor(getColor(R.color.industry_news));
            mTvBusArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
        } else {
            mTvBusArea.setTextColor(getColor(R.color.search_cancel_gray));
            mTvBusArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        }

    }

    //预算弹框
    @SuppressLint("Range")
    public void costView() {
        // Budget popup. Row 0 means no limit and row i stores i as mCost, so row 3 sends "3" and
        // shows purchase_budget3.
        List<String> mCostData = new ArrayList<>();
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.mec_type_dialog, null);

        mPwCost =new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPwCost.setFocusable(true);
        mPwCost.showAsDropDown(mLlBid);

        mPwCost.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!mTvCost.getText().toString().equals(getString(R.string.type_cost2))) {
                    mTvCost.setTextColor(getColor(R.color.industry_news));
                    mTvCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    mTvCost.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });

        LinearLayout mLlContent = view.findViewById(R.id.linear_comp);
        mLlContent.setOnClickListener(this);
        TextView tvCancel = view.findViewById(R.id.tv_pw_dismiss);
        tvCancel.setOnClickListener(this);

        mCostData.clear();
        mLlContent.removeAllViews();

        mCostData.add(getString(R.string.type_unlimited));
        mCostData.add(getString(R.string.purchase_budget1));
        mCostData.add(getString(R.string.purchase_budget2));
        mCostData.add(getString(R.string.purchase_budget3));
        mCostData.add(getString(R.string.purchase_budget4));
        mCostData.add(getString(R.string.purchase_budget5));


        // The label is resynced from mCost before the rows are built, so the tick lands on the
        // current budget; an empty mCost leaves the label as it is.
        if (Utils.isNotEmptyStr(mCost)) {
            switch (mCost) {
                case "1":
                    mTvCost.setText(getString(R.string.purchase_budget1));
                    break;
                case "2":
                    mTvCost.setText(getString(R.string.purchase_budget2));
                    break;
                case "3":
                    mTvCost.setText(getString(R.string.purchase_budget3));
                    break;
                case "4":
                    mTvCost.setText(getString(R.string.purchase_budget4));
                    break;
                case "5":
                    mTvCost.setText(getString(R.string.purchase_budget5));
                    break;
            }
        }
        for (int i = 0; i < mCostData.size(); i++) {
            View costView = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tvType = costView.findViewById(R.id.tv_comp_type);
            TextView tvCheck = costView.findViewById(R.id.tv_comp_check);
            tvType.setText(mCostData.get(i));
            mLlContent.addView(costView);

            if (mTvCost.getText().equals(mCostData.get(i))) {
                tvType.setTextColor(getColor(R.color.industry_news));
                tvCheck.setVisibility(View.VISIBLE);

            }
        }

        for (int i = 0; i < mLlContent.getChildCount(); i++) {

            TextView costType = mLlContent.getChildAt(i).findViewById(R.id.tv_comp_type);

            TextView tvCheck = mLlContent.getChildAt(i).findViewById(R.id.tv_comp_check);

            final int finalI = i;
            costType.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    mPwCost.dismiss();
                    // Choosing type_unlimited puts the button back to type_cost2.
                    if (mCostData.get(finalI).equals(getString(R.string.type_unlimited))) {
                        mTvCost.setText(getString(R.string.type_cost2));
                    } else {
                        mTvCost.setText(mCostData.get(finalI));
                    }

                    if (finalI == 0) {
                        mCost = "";
                    } else {
                        mCost = String.valueOf(finalI);
                    }
                    String log = "mCost---------------" + mCost;

                    if (!mTvCost.getText().toString().equals(getString(R.string.type_cost2))) {
                        mTvCost.setTextColor(getColor(R.color.industry_news));
                        mTvCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        mTvCost.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }

                    mPageNum = 1;
                    nsvBidList.scrollTo(0, 0);
                    getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                }
            });


        }
    }

    //1-4 切换公告类型，5-9 打开对应的筛选弹框
    public void noticeType(int tag) {

        // Tags 1 to 4 only set mType and the tab styles and leave the reload to the caller. Tags 5
        // to 9 open a filter popup.
        switch (tag) {

            case 1:
                //全部类型
                mType = "";
                mTvAll.setTextColor(getColor(R.color.industry_news));
                mTvAllLine.setVisibility(View.VISIBLE);
                mTvBid.setTextColor(getColor(R.color.search_cancel_gray));
                mTvBidLine.setVisibility(View.GONE);
                mTvBidWin.setTextColor(getColor(R.color.search_cancel_gray));
                mTvBidWinLine.setVisibility(View.GONE);
                mTvOther.setTextColor(getColor(R.color.search_cancel_gray));
                mTvOtherLine.setVisibility(View.GONE);
                hsBid.setVisibility(View.GONE);
                break;
            case 2:
                //公告类型
                mType = getString(R.string.type_bid);
                mTvBid.setTextColor(getColor(R.color.industry_news));
                mTvBidLine.setVisibility(View.VISIBLE);
                mTvAll.setTextColor(getColor(R.color.search_cancel_gray));
                mTvAllLine.setVisibility(View.GONE);
                mTvBidWin.setTextColor(getColor(R.color.search_cancel_gray));
                mTvBidWinLine.setVisibility(View.GONE);
                mTvOther.setTextColor(getColor(R.color.search_cancel_gray));
                mTvOtherLine.setVisibility(View.GONE);
                // Only the bid tab shows the cycle chips, which are rebuilt on each selection with
                // chip 0 styled as chosen.
                hsBid.setVisibility(View.VISIBLE);
                bidTypeInfo();

                break;
            case 3:
                //中标类型
                mType = getString(R.string.type_bid_win);
                mTvBidWin.setTextColor(getColor(R.color.industry_news));
                mTvBidWinLine.setVisibility(View.VISIBLE);
                mTvBid.setTextColor(getColor(R.color.search_cancel_gray));
                mTvBidLine.setVisibility(View.GONE);
                mTvAll.setTextColor(getColor(R.color.search_cancel_gray));
                mTvAllLine.setVisibility(View.GONE);
                mTvOther.setTextColor(getColor(R.color.search_cancel_gray));
                mTvOtherLine.setVisibility(View.GONE);
                hsBid.setVisibility(View.GONE);
                break;
            case 4:
                //其他
                mType = getString(R.string.type_other);
                mTvOther.setTextColor(getColor(R.color.industry_news));
                mTvOtherLine.setVisibility(View.VISIBLE);
                mTvBid.setTextColor(getColor(R.color.search_cancel_gray));
                mTvBidLine.setVisibility(View.GONE);
                mTvBidWin.setTextColor(getColor(R.color.search_cancel_gray));
                mTvBidWinLine.setVisibility(View.GONE);
                mTvAll.setTextColor(getColor(R.color.search_cancel_gray));
                mTvAllLine.setVisibility(View.GONE);
                hsBid.setVisibility(View.GONE);
                break;

            case 5:
                //timeType
                timeView();
                break;
            case 6:
                //address 地区
                try {
                    // addressDialog can throw while restoring a stored region, so its exceptions
                    // are caught here, and in that case the popup may not appear.
                    addressDialog();
                } catch (Exception e) {

                }
                break;
            case 7:
                //购买商类型
                purchaserView();
                break;

            case 8:
                //购买行业
                busAreaView();
                break;

            case 9:
                //预算类型
                costView();
                break;
        }
    }

    /**
     * Builds the five cycle chips. Chip 0 sends "" and chip i sends i as mBidCycleType.
     */
    public void bidTypeInfo() {
        if (llBidType != null) {
            llBidType.removeAllViews();
        }

        mBidTypeList.clear();
        mBidTypeList.add(getString(R.string.type_all));
        mBidTypeList.add(getString(R.string.bid_signing_up));
        mBidTypeList.add(getString(R.string.bidding));
        mBidTypeList.add(getString(R.string.bidding_closed));
        mBidTypeList.add(getString(R.string.bidding_finished));


        if (mBidTypeList.size() > 0 && mBidTypeList != null) {
            for (int i = 0; i < mBidTypeList.size(); i++) {
                View hotView = LayoutInflater.from(this).inflate(R.layout.ins_con_keywords_item, null);
                TextView tvHot = hotView.findViewById(R.id.tv_keywords);
                // The sizes are in dp converted to pixels: 12 by 3 padding and a 10 right margin.
                tvHot.setPadding(Utils.dip2px(this, 12), Utils.dip2px(this, 3), Utils.dip2px(this, 12), Utils.dip2px(this, 3));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (Utils.dip2px(this, 10));
                tvHot.setLayoutParams(layoutParams);


                tvHot.setText(mBidTypeList.get(i));
                llBidType.addView(hotView);
                if (i == 0) {
                    tvHot.setBackgroundResource(R.drawable.biding_type_chosed);
                    tvHot.setTextColor(getColor(R.color.industry_news));
                } else {
                    tvHot.setBackgroundResource(R.drawable.biding_type_normal);
                    tvHot.setTextColor(getColor(R.color.order_num));
                }
                final int finalI = i;
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Restyles every chip so only the tapped one looks chosen.
                        for (int j = 0; j < llBidType.getChildCount(); j++) {
                            TextView tvType = llBidType.getChildAt(j).findViewById(R.id.tv_keywords);
                            if (finalI == j) {
                                tvType.setBackgroundResource(R.drawable.biding_type_chosed);
                                tvType.setTextColor(getColor(R.color.industry_news));
                            } else {
                                tvType.setBackgroundResource(R.drawable.biding_type_normal);
                                tvType.setTextColor(getColor(R.color.order_num));
                            }


                        }


                        if (finalI == 0) {
                            mBidCycleType = "";
                        } else {
                            mBidCycleType = String.valueOf(finalI);

                        }

                        // A new cycle type restarts from page 1 at the top.
                        mPageNum = 1;
                        nsvBidList.scrollTo(0, 0);
                        getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
                    }
                });
            }
        }


    }


    /**
     * Clears the stored filters and region labels so the next instance starts from empty values.
     * The stored positions fpBid, spBid and tpBid remain, but addressDialog uses them only when a
     * label is stored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        try {
            mBidCycleType = "";
            mDataType = "";
            mKeyWord = "";
            Utils.writeStringData(BidListActivity.this, "bidSearchWords", "");
            Utils.writeStringData(BidListActivity.this, "bidDateType", mDataType);
            Utils.writeStringData(BidListActivity.this, "bidLocation", "");
            Utils.writeStringData(BidListActivity.this, "bidTType", "");
            Utils.writeStringData(BidListActivity.this, "bidBType", "");
            Utils.writeStringData(BidListActivity.this, "bidBudgetType", "");
            Utils.writeStringData(BidListActivity.this, "bidCycleType", mBidCycleType);
            mRegion = "";
            mRegionSec = "";
            mRegionThird = "";
            Utils.writeStringData(BidListActivity.this, "fprBid", "");
            Utils.writeStringData(BidListActivity.this, "sprBid", mRegionSec);
            Utils.writeStringData(BidListActivity.this, "tprBid", mRegionThird);

        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only search and the tab tags set isRequest. The filter buttons open popups that reload
        // on their own, and the clear icon empties the keyword without reloading.
        boolean isRequest = false;
        switch (v.getId()) {
            case R.id.tv_bidding_search:
                isRequest = true;
                mKeyWord = mEtSearch.getText().toString().trim();
                break;
            case R.id.img_bid_clear:
                mKeyWord = "";
                mEtSearch.setText("");
                break;
            case R.id.tv_type_all:
                isRequest = true;
                noticeType(1);

                break;
            case R.id.tv_type_bid:
                isRequest = true;
                noticeType(2);

                break;
            case R.id.tv_type_bid_win:
                isRequest = true;
                noticeType(3);


                break;
            case R.id.tv_type_other:
                isRequest = true;
                noticeType(4);

                break;
            case R.id.tv_release_time:
                noticeType(5);
                break;
            case R.id.tv_bid_area:
                noticeType(6);
                break;
            case R.id.tv_bid_tenderee:
                noticeType(7);
                break;
            case R.id.tv_bid_bus_area:
                noticeType(8);
                break;
            case R.id.tv_bid_cost:
                noticeType(9);
                break;
            case R.id.tv_pw_address_dismiss:
                if (mAddressDialog != null) {
                    mAddressDialog.dismiss();
                }
                break;
            // The four simple popups share the tv_pw_dismiss id, so the cancel in any one of them
            // dismisses every one created so far.
            case R.id.tv_pw_dismiss:
                if (mPwTime != null) {
                    mPwTime.dismiss();
                }
                if (mPwTenderee != null) {
                    mPwTenderee.dismiss();
                }
                if (mPwBusArea != null) {
                    mPwBusArea.dismiss();
                }
                if (mPwCost != null) {
                    mPwCost.dismiss();
                }
                break;
        }
        if (isRequest) {
            // A request from here restarts paging at page 1 at the top.
            mLiManager.scrollToPosition(0);
            nsvBidList.scrollTo(0, 0);
            mPageNum = 1;
            getBidInfo(mType, mPageNum, mDataType, mTenderee, mBusArea, mCost, mRegionId);
        }
    }

    //初始化数据
    public final void initJsonData() {                               //解析省市区数据
        // Parses city.json into CityPickBean objects, then builds the picker lists and the
        // value-to-label maps. If the parse fails, retList is empty and nothing is added.
        ArrayList<CityPickBean> retList = parseData(FileSaveUtils.loadDataFromPrivateFile(this, "city.json"));
        options1Items = retList;
        for (int i = 0; i < retList.size(); i++) {//遍历省份
            provinceMap.put(retList.get(i).getValue(), retList.get(i).getLabel());
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<String> CitrReIdList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaReIdList = new ArrayList<>();
            for (int c = 0; c < retList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String cityNAME = retList.get(i).getChildren().get(c).getLabel();
                CityList.add(cityNAME);

                String cityReID = retList.get(i).getChildren().get(c).getValue();
                CitrReIdList.add(cityReID);

                cityMap.put(cityReID, cityNAME);

                ArrayList<String> city_AreaList = new ArrayList<>();
                ArrayList<String> cityReID_AreaList = new ArrayList<>();
                // A city without areas gets one null entry, which keeps
                // options3Items.get(i).get(c) aligned with options2Items.get(i).get(c). For
                // example, a province whose second city has no areas yields [[a1, a2], [null]].
                if (retList.get(i).getChildren().get(c).getChildren() == null
                        || retList.get(i).getChildren().get(c).getChildren().size() == 0) {
                    city_AreaList.add(null);
                    cityReID_AreaList.add(null);
                } else {
                    for (int d = 0; d < retList.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                        String AreaName = retList.get(i).getChildren().get(c).getChildren().get(d).getLabel();
                        city_AreaList.add(AreaName);

                        String AreaRegID = retList.get(i).getChildren().get(c).getChildren().get(d).getValue();
                        cityReID_AreaList.add(AreaRegID);

                        areaMap.put(AreaRegID, AreaName);
                    }
                }
                Province_AreaList.add(city_AreaList);
                Province_AreaReIdList.add(cityReID_AreaList);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            options2RegItems.add(CitrReIdList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
            options3RegItems.add(Province_AreaReIdList);
        }
    }

    /**
     * Parses each array element with Gson. An error stops the loop and returns the elements parsed
     * so far, so empty or malformed input gives an empty list.
     */
    public ArrayList<CityPickBean> parseData(String result) {//Gson 解析
        ArrayList<CityPickBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityPickBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityPickBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}
