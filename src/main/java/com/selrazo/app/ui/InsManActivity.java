/*
 * Runs a search screen with two tabs that share one search box: instruments ("ins") and
 * manufacturers ("man"). Each tab keeps its own page number, sort, category and region in fields.
 * getInsCon and getManInfo turn that state into a form POST, send it asynchronously, and then, on
 * the UI thread, parse the JSON into mICData or mManData (cleared only when the page is 1) and
 * switch between the list view and the no-result view. Scroll listeners on the two
 * NestedScrollViews raise the page number when the bottom is reached, while the sort popup, region
 * popup, filter dialog, distance labels, category picker and activity toggle reset the page to 1
 * before requesting. The parameters of the last successful request are saved to preferences so
 * that the loading dialog only appears when they change, and onDestroy resets those saved values
 * and the saved filters.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.adapter.InsListConAdapter;
import com.selrazo.app.adapter.MechanismAdapter;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.bean.CityBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.MechanBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.LatLngManager;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyPopupWindow;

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
 * 检测仪器 厂商
 */
public class InsManActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate. They stay null until that call, which must come
     * after setContentView.
     */
    @BindView(R.id.ll_Top_tab) public LinearLayout llTopTab;
    @BindView(R.id.img_list_type) public ImageView imgListType;
    @BindView(R.id.ll_content_view) public LinearLayout llContentView;
    @BindView(R.id.nsv_ins_list) public NestedScrollView nsvInsList;
    @BindView(R.id.nsv_no_result) public NestedScrollView nsvNoResult;
    @BindView(R.id.ll_ins_chose_type) public LinearLayout llInsChoseType;
    @BindView(R.id.tv_ins_to_type) public TextView mTvInsType;
    @BindView(R.id.tv_activity_name) public TextView tvActivityName;
    @BindView(R.id.tv_ins_distance) public TextView tvDistance;
    @BindView(R.id.tv_man_distance) public TextView tvManDistance;
    @BindView(R.id.ll_no_result) public LinearLayout llNoResult;
    @BindView(R.id.ll_no_net_work) public LinearLayout llNoNetwork;
    @BindView(R.id.nsv_org_list) public NestedScrollView nsvOrg;
    @BindView(R.id.tv_bottom_tip) public TextView tvBottomTip;
    @BindView(R.id.tv_org_bottom_tip) public TextView tvOrgBottomTip;
    /**
     * Prompt built by getActivityInfo(0) with the activity name colored. activityInsGoodsScreen
     * puts it back on tvActivityName when the activity filter is switched off.
     */
    public SpannableStringBuilder mActivitySpan;
    /**
     * Plain text of the activity prompt: the tip prefix, the activity name and the tip suffix
     * joined together.
     */
    public String mActivityContent;
    public String mActivityName;
    public AddressAdapter mAddressAdapter;
    /**
     * Keeps the raw category text returned by the category picker, before the part after the last
     * "-" is cut off. insTypeInfo sends it back so the picker can reopen on it.
     */
    public String mBackCategoryType; // 保存返回的分类
    public com.selrazo.app.view.MyPopupWindow mAddressDialog;
    public String mCategoryType;
    public EditText mEtSearch;
    public NewInsConAdapter mSecondICAdapter;
    public ImageView mImgClear;
    /**
     * Sort field for the instrument list. The code uses 0 to 4: 0 sends no sortType, and 4 adds
     * lat/lng when a latitude is known.
     */
    public int mFieldType;// 0 综合 4 距离
    public InsListConAdapter mICAdapter;
    public InsConBean mICBean;
    public LinearLayout mLiCompType;
    public LinearLayout mLiInsType;
    public LinearLayout mLiManType;
    public LinearLayout mLiNoResult;
    public LinearLayout mLiRecommend;
    public MechanismAdapter mManAdapter;
    public MechanBean mManBean;
    /**
     * Sort field for the manufacturer list. typeView sets 0 or 2 and distanceInfo sets 4. It is
     * sent as fieldType by getManInfo.
     */
    public int mManFieldType;
    /**
     * Total count reported by the manufacturer endpoint. The nsvOrg scroll listener divides it by
     * mManPageSize to get the page count.
     */
    public int mManTotal;
    public TextView mTvBack;
    public TextView mTvIns;
    public TextView mTvInsArea;
    public TextView mTvInsComp;
    public TextView mTvInsLine;
    public TextView mTvMan;
    public TextView mTvManArea;
    public TextView mTvManComp;
    public TextView mTvManLine;
    public TextView mTvNeedReq;
    public TextView mTvNoResult;
    public TextView mTvNoResult1;
    public TextView mTvScreen;
    /**
     * Current keyword. In the request callbacks a non-empty keyword clears the category, and a
     * category clears the keyword, so at most one of them stays in effect.
     */
    public String mSearchWord = "";
    /**
     * Selects the visible tab: "ins" for instruments and "man" for manufacturers. It is replaced
     * by the "search_type" intent extra in insInit and by the tab clicks in onClick.
     */
    public String mSearchType = "ins";
    public String mRegion;
    public AddressAdapter mSecAdapter;
    public String mRegionSec;
    public String mRegionThird;
    public String mRegionMan;//厂商地址
    public String mRegionManSec;//厂商地址
    public String mRegionManThird;//厂商地址
    /**
     * Backing list of the instrument adapter. getInsCon clears it only for page 1 and otherwise
     * appends, so later pages grow the same list.
     */
    public List<InsConBean> mICData = new ArrayList();
    public RecyclerView mRvIc;
    public RecyclerView mRvIcRec;//检测仪器推荐
    public RecyclerView mRvMan;
    /**
     * Sort direction sent with mFieldType. typeView, distanceInfo and the initial value 1 decide
     * it.
     */
    public int mSortType = 1;
    public LinearLayoutManager mInsManager; // 线性布局
    public StaggeredGridLayoutManager mSGLManager;
    public LinearLayoutManager mManManager; // 线性布局
    /**
     * Recommended instruments shown in the two-column grid when a search returns nothing.
     * getRecInsCon refills it from scratch each time.
     */
    public List<InsConBean> mRecICData = new ArrayList();
    public InsConBean mRecICBean;
    public AddressAdapter mThirdAdapter;
    public int mManSortType = 1;
    public List<MechanBean> mManData = new ArrayList();
    /**
     * Region filter sent for instruments. The city-level click stores the city label here, and
     * clearing the region resets it to "".
     */
    public String mRegionInsId = "";
    /**
     * Region and category filters for the manufacturer tab, plus the instrument category. The
     * manufacturer region stores the code "value" of the chosen city or district.
     */
    public String mRegionManId = "", mCategoryId = "", mManCategoryId = "";
    public String mManCategoryType = "";
    public List<String> mCompTypeData = new ArrayList<>();
    /**
     * Tab that last opened the sort popup (0 instruments, 1 manufacturers). onResume uses it to
     * decide which region label to recolor.
     */
    public int compType = 0;// 0 仪器 1 厂商
    public MyPopupWindow mCompTypePw;
    public String mMaxPrice = "", mMinPrice = "";
    public Dialog mInsScreenDialog;
    public String mEquipmentType = "";
    public String mInsBrand = "";
    public TextView tv_brand_all;
    /**
     * Index of the last visible instrument item, recomputed on each scroll. After a page is
     * requested, the list is scrolled back to this index.
     */
    public int insLastVisibleItemPosition = -1;
    public int mInsPageSize = 20;
    public int mInsPageNum = 1;
    /**
     * Total number of instruments. It starts at 1 until the first response arrives, so the first
     * page count works out to ceil(1/20) = 1.
     */
    public int mInsTotal = 1;
    /**
     * Last visible position per column of the staggered grid. It is allocated on first scroll with
     * one slot per span, which is 2 here.
     */
    public int[] insLastPositions;//  纵列数组
    public int manLastVisibleItemPosition = -1;
    public int mManPageSize = 20;
    public int mManPageNum = 1;
    /**
     * Layout of the instrument list: 1 is a two-column staggered grid and 2 is a single-column
     * list. The adapter is built with this value too.
     */
    public int mListType = 1;//1 瀑布流 2 列表
    /**
     * -1 when no distance sort is active, 1 after the instrument distance tap or the manufacturer
     * region tap, and 2 after the manufacturer distance tap. typeView only draws a check mark
     * while it is -1.
     */
    public int mIsDistance = -1;//筛选中的距离
    /**
     * Province level of the region tree parsed from city.json. It is cleared and rebuilt each time
     * addressDialog opens.
     */
    public List<CityBean> firstAddressList = new ArrayList<>();
    public CityBean cityBean;
    /**
     * These hold the second and third level lists that were parsed last. The confirm button of the
     * region dialog checks them for null.
     */
    public List<CityBean> secondAddressList; // 二级
    public CityBean secondCityBean; // 二级
    public List<CityBean> thirdAddressList; // 三级
    public CityBean thirdCityBean; // 三级
    /**
     * State of the activity-goods filter: 1 means off and 2 means on. activityInsGoodsScreen flips
     * it, and goodsActivityType sets it to 2 just before calling that method.
     */
    public int mIsActivityGoods = 1;
    /**
     * Id of the current activity, filled by getActivityInfo. The scroll listener clears it while
     * the filter is off so pages load without it.
     */
    public String mActivityId = "";
    public String mCertifiedOrg = "";
    /**
     * Trade filters from the filter dialog. Each is "1" when its checkbox is checked and ""
     * otherwise, and both are sent on every instrument request.
     */
    public String mOnlineTrade = "";
    /**
     * Picker positions for the instrument region. They are reloaded from the stored values when
     * addressDialog(0) opens, and -1 means nothing chosen yet.
     */
    public int firstPosition = -1;
    public int secondPosition = -1;
    public int thirdPosition = -1;
    /**
     * Picker positions for the manufacturer region, reloaded from the stored values when
     * addressDialog(1) opens.
     */
    public int manFirstPosition = -1;
    public int manSecondPosition = -1;
    public int manThirdPosition = -1;

    /**
     * Opens the category picker, or the no-network page when there is no connection, so the picker
     * is never opened offline.
     */
    @OnClick(R.id.ll_ins_to_type)
    public void tvToInsType(){
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        insTypeInfo();
    }

    /**
     * Distance sort for instruments (1). The manufacturer label below passes 2 to the same method.
     */
    @OnClick(R.id.tv_ins_distance)
    public void tvDistance() {distanceInfo(1);}

    @OnClick(R.id.tv_man_distance)
    public void tvManDistance() {distanceInfo(2);}

    /**
     * Removes the chosen category and runs the search again without it.
     */
    @OnClick(R.id.img_ins_type_remove)
    public void imgInsTypeRemove() {
        typeRemove();
    }
    /**
     * Switches between the grid and the list. For example, a value of 1 becomes 2 with the list
     * icon, and listTypeSwitch then rebuilds the adapter for that layout.
     */
    @OnClick(R.id.img_list_type)
    public void imgListType() {
        if (mListType == 1){
            imgListType.setBackgroundResource(R.mipmap.list_item_type2);
            mListType = 2;
        }else {
            imgListType.setBackgroundResource(R.mipmap.list_item_type1);
            mListType = 1;
        }
        listTypeSwitch(mListType);
    }
    /**
     * Shows the customer-call view with the instrument phone number from GlobalVar.
     */
    @OnClick(R.id.tv_callCustomer)
    public void tvCallCustomer() {  customerView(GlobalVar.insPhoneNum);  }
    /**
     * Tapping the activity prompt toggles the activity-goods filter.
     */
    @OnClick(R.id.tv_activity_name)
    public void tvActivityName() {  activityInsGoodsScreen();  }

    /**
     * setContentView must come before ButterKnife.bind, and both must come before insInit, because
     * insInit reads the bound views right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrument_manufacturer);
        unbinder = ButterKnife.bind(this);
        Utils.virtualKey(this,llContentView);
        insInit();
    }

    /**
     * Reads the intent extras, finds and wires the views, creates both adapters, and then sends
     * the first request for the tab chosen by "search_type". The activity prompt is also loaded
     * here.
     */
    public void insInit() {

        // Registers the screen with the application object's activity list.
        JCBApplication.getInstance().addActivity(this);
        // Takes the current location into GlobalVar. getInsCon and getManInfo read it again before
        // each request.
        GlobalVar.lat = LatLngManager.getInstance().getLat();
        GlobalVar.lng = LatLngManager.getInstance().getLng();
        // Any exception while reading the extras only resets mEquipmentType. The other fields keep
        // whatever was set before the failure.
        try {
            mSearchWord = getIntent().getStringExtra("keywords");
            if (Utils.isNotEmptyStr(getIntent().getStringExtra("equipment_type"))){
                mEquipmentType = getIntent().getStringExtra("equipment_type");
                // Only the value "1" is saved under "equipment_type", and insScreenView later
                // reads that key to preselect the equipment type.
                if (mEquipmentType.equals("1")){
                    Utils.writeStringData(this,"equipment_type",mEquipmentType);
                }
            }else {
                mEquipmentType = "";
            }
            // Both tabs start with the same category id from the caller, and they stay as "" when
            // none is given.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("find_test_category"))){
                mCategoryId = getIntent().getStringExtra("find_test_category");
                mManCategoryId = getIntent().getStringExtra("find_test_category"); // 厂商对应的分类
            }else {
                mCategoryId = "";
                mManCategoryId = "";
            }
            // Shows the category chip with the given name, or hides it when no name came in.
            mCategoryType = getIntent().getStringExtra("find_test_category_name");
            if (Utils.isNotEmptyStr(mCategoryType)) {
                llInsChoseType.setVisibility(View.VISIBLE);
                mTvInsType.setText(mCategoryType);
            }else {
                llInsChoseType.setVisibility(View.GONE);
            }
        }catch (Exception e){
            mEquipmentType = "";
        }
        // The clear button, back button, tabs and filter labels all use the activity as click
        // listener, so their taps arrive in onClick.
        mImgClear = (ImageView) findViewById(R.id.tv_ins_search_clear);
        mImgClear.setOnClickListener(this);
        mTvBack = (TextView) findViewById(R.id.tv_ins_back);
        mTvBack.setOnClickListener(this);//图标加长按钮触发范围
        // Utils.setTouchDelegate is given the back button and 44, to make a larger area respond to
        // taps as the inline comment notes.
        Utils.setTouchDelegate(mTvBack, 44);
        mEtSearch = (EditText) findViewById(R.id.et_ins_search);
        // Pre-fills the search box with the keyword from the caller and puts the cursor at the
        // end.
        if (Utils.isNotEmptyStr(mSearchWord)){
            mEtSearch.setText(mSearchWord);
            mEtSearch.setSelection(mSearchWord.length());
            mImgClear.setVisibility(View.VISIBLE);
        }
        // Only toggles the clear icon, shown while the box has text. Typing does not trigger a
        // search.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Utils.isNotEmptyStr(s.toString())) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The search runs only on the keyboard's search action. Returning false leaves the event
        // to the default handling as well.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    insSearchResult();
                    Utils.hideKeyBoard(InsManActivity.this, mEtSearch, true);
                }
                return false;
            }
        });
        mTvIns = (TextView) findViewById(R.id.tv_ins_con_left);
        mTvIns.setOnClickListener(this);
        mTvInsLine = (TextView) findViewById(R.id.tv_ins_con_line);
        mTvMan = (TextView) findViewById(R.id.tv_man_dis_right);
        mTvMan.setOnClickListener(this);
        mTvManLine = (TextView) findViewById(R.id.tv_man_dis_line);
        // The instrument list's layout manager is set by listTypeSwitch, which picks one of the
        // two managers created here.
        mRvIc = (RecyclerView) findViewById(R.id.rv_instrument_list);
        mInsManager = new LinearLayoutManager(this);
        // Two vertical columns for the grid mode of the instrument list.
        mSGLManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvIcRec = (RecyclerView) findViewById(R.id.rv_ins_rec_list);
        // Recommendations always use a fixed two-column grid.
        mRvIcRec.setLayoutManager(new GridLayoutManager(this, 2));
        mRvMan = (RecyclerView) findViewById(R.id.rv_manufacturer);
        mManManager = new LinearLayoutManager(this);
        mRvMan.setLayoutManager(mManManager);
        // Builds the instrument adapter and scroll listener and then the manufacturer adapter.
        // Both must exist before the first response calls notifyDataSetChanged.
        listTypeSwitch(mListType);
        mecInfo();
        // Loads the next manufacturer page when the scroll view reaches its bottom.
        nsvOrg.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 3000 − 1200 = 1800.
                if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                    int listSize = mManManager.getItemCount();
                    // Page count rounded up. For example, mManTotal 45 with page size 20 gives
                    // ceil(2.25) = 3, so pages 2 and 3 can still load.
                    int totalPage = (int) Math.ceil(mManTotal * 1.0 / mManPageSize);//总页数
                    // Fewer items than one page means everything already fit on page 1, so nothing
                    // more is requested and the bottom tip is not changed.
                    if (listSize >= mManPageSize) {
                        if (mManPageNum < totalPage) {
                            mManPageNum = mManPageNum + 1;
                            getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
                            // Jumps back to the last remembered position so the list does not jump
                            // to the top while the next page is appended.
                            mManManager.scrollToPosition(manLastVisibleItemPosition);
                            tvOrgBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            tvOrgBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }

                }
            }
        });
        mLiNoResult = (LinearLayout) findViewById(R.id.linear_ins_no_result);//无结果
        mLiRecommend = (LinearLayout) findViewById(R.id.ll_ins_recommend);
        mLiInsType = (LinearLayout) findViewById(R.id.ll_ins_type_view);
        mLiManType = (LinearLayout) findViewById(R.id.ll_man_type_view);
        mTvNoResult = (TextView) findViewById(R.id.tv_ins_no_result);
        mTvNoResult1 = (TextView) findViewById(R.id.tv_ins_no_result1);
        mTvNeedReq = (TextView) findViewById(R.id.tv_ins_xq_submit);// 发布需求
        mTvInsComp = (TextView) findViewById(R.id.tv_ins_comprehensive);// 综合
        mTvInsComp.setOnClickListener(this);
        mTvInsArea = (TextView) findViewById(R.id.tv_ins_man_address);// 地址
        mTvInsArea.setOnClickListener(this);
        mTvScreen = (TextView) findViewById(R.id.tv_ins_testing_screen);// 筛选
        mTvScreen.setOnClickListener(this);
        mTvManComp = (TextView) findViewById(R.id.tv_man_comprehensive);// 综合
        mTvManComp.setOnClickListener(this);
        mTvManArea = (TextView) findViewById(R.id.tv_man_address);// 地址
        mTvManArea.setOnClickListener(this);

        // mSearchWord is replaced by the search box text, which was filled from the same
        // "keywords" extra above, so the request uses what the box shows.
        try {
            mSearchWord = getIntent().getStringExtra("keywords");
            mSearchType = getIntent().getStringExtra("search_type");
            mSearchWord = mEtSearch.getText().toString();
            String log = "mCategoryType----"+mCategoryType;
            // When a category came in, the sort and region labels of both tabs, and the filter
            // label, start in the gray, closed style.
            if (!TextUtils.isEmpty(mCategoryType)){
                mTvManComp.setTextColor(getColor(R.color.search_cancel_gray));
                mTvManArea.setTextColor(getColor(R.color.search_cancel_gray));
                mTvManComp.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                mTvManArea.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);

                mTvInsComp.setTextColor(getColor(R.color.search_cancel_gray));
                mTvInsArea.setTextColor(getColor(R.color.search_cancel_gray));
                mTvScreen.setTextColor(getColor(R.color.search_cancel_gray));
                mTvInsComp.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                mTvInsArea.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
            }
            // "ins" shows the instrument tab and loads it. Any other value shows the manufacturer
            // tab and loads that instead.
            if (mSearchType.equals("ins")) {
                mTvInsLine.setVisibility(View.VISIBLE);
                mTvManLine.setVisibility(View.GONE);
                mTvIns.setTextColor(getColor(R.color.home_top_blue));
                mTvMan.setTextColor(getColor(R.color.search_cancel_gray));
                mLiInsType.setVisibility(View.VISIBLE);
                mLiManType.setVisibility(View.GONE);
                getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,"");
            } else {
                mTvManLine.setVisibility(View.VISIBLE);
                mTvInsLine.setVisibility(View.GONE);
                mTvMan.setTextColor(getColor(R.color.home_top_blue));
                mTvIns.setTextColor(getColor(R.color.search_cancel_gray));
                mLiInsType.setVisibility(View.GONE);
                mLiManType.setVisibility(View.VISIBLE);
                getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
            }
        } catch (Exception e) {
        }
        // Shows the manufacturer scroll view in place of the instrument one when the screen opens
        // on that tab.
        if (mSearchType.equals("man")) {
            nsvOrg.setVisibility(View.VISIBLE);
            nsvInsList.setVisibility(View.GONE);
        }
        // Mode 0 only fetches the current activity and builds the prompt. It does not reload the
        // list.
        getActivityInfo(0);
    }

    /**
     * Called by the tab clicks in onClick. For type 1, mIsActivityGoods is set to 2 first, so
     * activityInsGoodsScreen takes its "on" branch: it turns the filter off and reloads page 1
     * without an activity id. For type 2, the prompt is hidden.
     */
    public  void goodsActivityType(int type){
        switch (type){
            case 1: //仪器
                // The prompt is only shown when an activity name was loaded and the instrument tab
                // is active.
                if (Utils.isNotEmptyStr(mActivityName) && mSearchType.equals("ins")){
                    tvActivityName.setVisibility(View.VISIBLE);
                }
                mIsActivityGoods = 2;
                activityInsGoodsScreen();
                break;
            case 2://厂商
                tvActivityName.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 仪器活动商品筛选
     */
    public void activityInsGoodsScreen() {
        // Toggles the activity-goods filter, after resetting the page to 1 in both directions. In
        // state 1 the filter is off: the label turns blue, the state becomes 2, and
        // getActivityInfo(1) fetches the current activity id and reloads page 1 with it. In state
        // 2 the filter is on: the list reloads without an activity id, the label returns to the
        // spanned prompt in mActivitySpan, and the state goes back to 1.
        mInsPageNum = 1;
        // Builds a debug string that is never used afterwards.
        String log = "mIsActivityGoods============="+mIsActivityGoods;
        if (mIsActivityGoods == 1) {
            tvActivityName.setText(getString(R.string.ins_list_goods_screen_tip2));
            tvActivityName.setTextColor(getColor(R.color.home_top_blue));
            mIsActivityGoods = 2;
            getActivityInfo(1);
        } else {
            getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,"");
            tvActivityName.setTextColor(getColor(R.color.order_copy));
            tvActivityName.setText(mActivitySpan);
            mIsActivityGoods = 1;
        }
        // Returns the list to the top so the reloaded page 1 is visible. The grid scrolls through
        // its manager and the list mode through the scroll view.
        if (mListType == 1) {
            mSGLManager.scrollToPosition(0);
        }else {
            nsvInsList.scrollTo(0,0);
        }
    }

    /**
     * 仪器列表样式
     * @param type
     */
    public void listTypeSwitch(int type) {
        // Installs the manager that matches the type, then recreates the adapter so the item
        // layout follows mListType.
        if (type == 1) {mRvIc.setLayoutManager(mSGLManager); } else {mRvIc.setLayoutManager(mInsManager); }
        nsvInsList.setVisibility(View.VISIBLE);
        // The adapter is rebuilt on every switch. Its data list mICData stays the same, so the
        // items already loaded remain.
        insConInfo();
        // A new listener replaces the old one each time the layout changes, so only one paging
        // listener is active.
        nsvInsList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last visible position is tracked on every scroll event, and not only at the
                // bottom, so it is ready when the next page is requested.
                int listSize;
                if (mListType == 1) {
                    int childCount = mSGLManager.getChildCount();
                    listSize = mSGLManager.getItemCount();
                    if (insLastPositions == null) {
                        insLastPositions = new int[mSGLManager.getSpanCount()];
                    }
                    // The staggered grid reports one last position per column, and the largest of
                    // them is used. For example, [17, 18] gives 18.
                    mSGLManager.findLastVisibleItemPositions(insLastPositions);
                    insLastVisibleItemPosition = Utils.findMax(insLastPositions);
                } else {
                    int childCount = mInsManager.getChildCount();
                    listSize = mInsManager.getItemCount();
                    insLastVisibleItemPosition = mInsManager.findLastVisibleItemPosition();
                }
                // Same bottom test as the manufacturer list: the scroll offset equals the content
                // height minus the viewport height.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Page count rounded up. For example, mInsTotal 41 with page size 20 gives
                    // ceil(2.05) = 3.
                    int totalPage = (int) Math.ceil(mInsTotal * 1.0 / mInsPageSize);//总页数
                    // The next page is only requested when at least one full page is already
                    // shown.
                    if (listSize >= mInsPageSize) {
                        if (mInsPageNum < totalPage) {
                            mInsPageNum = mInsPageNum + 1;
                            // With the filter off, the id is cleared so the page loads without it.
                            // With the filter on, getActivityInfo(2) refreshes the id
                            // asynchronously, and the request on the next line uses the id held at
                            // this moment.
                            if (mIsActivityGoods == 1){
                                mActivityId = "";
                            }else {
                                getActivityInfo(2); // 更新
                            }
                            getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,mActivityId);//综合
                            // Keeps the list where it was while the new page is appended.
                            if (mListType == 1) {
                                mSGLManager.scrollToPosition(insLastVisibleItemPosition);
                            }else {
                                mInsManager.scrollToPosition(insLastVisibleItemPosition);
                            }
                            // Shows the loading text while more pages remain, and the end-of-list
                            // text once mInsPageNum reaches the page count.
                            tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            tvBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }

                }
            }
        });
    }


    /**
     * 检测仪器数据
     *
     * @param mFieldType 排序类型
     */
    public void getInsCon(int mFieldType, String keyword, int sortType, String category, String region,
                          String minPrice, String maxPrice, String equipmentType, String ins_brand, String activityId) {
        // Reads the parameters of the last successful instrument request. They are -1 or "" after
        // onDestroy or on first use.
        int insPrefFType = Utils.readIntData(this, "iFType");
        int insPrefSType = Utils.readIntData(this, "iSType");
        String insPrefRegion = Utils.readStringData(this, "iRegion");
        String insPrefEType = Utils.readStringData(this, "eType");
        // Shows the loading dialog when any sort, region or equipment type differs from the last
        // successful request, or always for field type 0. Paging with unchanged non-zero sort
        // settings loads without the dialog.
        if (insPrefFType != mFieldType || mFieldType == 0 || insPrefSType != sortType || !insPrefRegion.equals(region) || !equipmentType.equals(insPrefEType)) {
            Utils.showDialog(InsManActivity.this);
        }
        // Refreshes the location so a distance request uses the current coordinates.
        GlobalVar.lat = LatLngManager.getInstance().getLat();
        GlobalVar.lng = LatLngManager.getInstance().getLng();
        FormBody formBody;
        // Three body shapes are built. Field type 0 sends no sortType and no coordinates. Field
        // type 4 with a known latitude adds lat and lng. Every other case, including 4 with
        // latitude 0, sends sortType without coordinates.
        if (mFieldType == 0) { //综合排序没有距离排序
            formBody = new FormBody.Builder()
                    .add("pageNum", String.valueOf(mInsPageNum))
                    .add("fieldType", String.valueOf(mFieldType))
                    .add("keywords", keyword)
                    .add("brand", ins_brand)
                    .add("category", category)
                    .add("region", region)
                    .add("pageSize", String.valueOf(mInsPageSize))
                    .add("minPrice", minPrice)
                    .add("maxPrice", maxPrice)
                    .add("equipmentType", equipmentType)
                    .add("queryType", "1")
                    .add("activityId", activityId)
                    .add("onlineTrade", mOnlineTrade)
                    .add("certifiedOrg", mCertifiedOrg)
                    .build();
        } else if (mFieldType == 4 && GlobalVar.lat != 0) {
            formBody = new FormBody.Builder()
                    .add("pageNum", String.valueOf(mInsPageNum))
                    .add("fieldType", String.valueOf(mFieldType))
                    .add("keywords", keyword)
                    .add("brand", ins_brand)
                    .add("category", category)
                    .add("region", region)
                    .add("sortType", String.valueOf(sortType))
                    .add("lat", String.valueOf(GlobalVar.lat))
                    .add("lng", String.valueOf(GlobalVar.lng))
                    .add("pageSize", String.valueOf(mInsPageSize))
                    .add("minPrice", minPrice)
                    .add("maxPrice", maxPrice)
                    .add("equipmentType", equipmentType)
                    .add("queryType", "1")
                    .add("activityId", activityId)
                    .add("onlineTrade", mOnlineTrade)
                    .add("certifiedOrg", mCertifiedOrg)
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("pageNum", String.valueOf(mInsPageNum))
                    .add("fieldType", String.valueOf(mFieldType))
                    .add("keywords", keyword)
                    .add("brand", ins_brand)
                    .add("category", category)
                    .add("region", region)
                    .add("sortType", String.valueOf(sortType))
                    .add("pageSize", String.valueOf(mInsPageSize))
                    .add("minPrice", minPrice)
                    .add("maxPrice", maxPrice)
                    .add("equipmentType", equipmentType)
                    .add("queryType", "1")
                    .add("activityId", activityId)
                    .add("onlineTrade", mOnlineTrade)
                    .add("certifiedOrg", mCertifiedOrg)
                    .build();
        }
        // The Authorization header joins GlobalVar.bearer and the login token. The body is a
        // form-encoded POST.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.shop.example/api/elastic/pub/commodity/list")
                .post(formBody)
                .build();
        // enqueue runs the call off the main thread, so the callbacks must move to the UI thread
        // before touching views.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onRequestFailed takes a string resource for the message. No list state changes
                // on a network failure.
                onRequestFailed(R.string.loading_exception);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Closes the loading dialog as soon as a successful response arrives, before
                    // any parsing.
                    Utils.dismissDialog();
                    // The body is read here on the callback thread, and only the resulting string
                    // is passed to the UI runnable.
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A keyword takes priority over a category. Otherwise, a category
                                // clears the keyword and the search box, so the two never stay in
                                // effect together.
                                if (Utils.isNotEmptyStr(mSearchWord)){
                                    mCategoryId = "";
                                    llInsChoseType.setVisibility(View.GONE);
                                }
                                if (Utils.isNotEmptyStr(mCategoryId)) {
                                    mSearchWord = "";
                                    mEtSearch.setText("");
                                    llInsChoseType.setVisibility(View.VISIBLE);
                                }
                                // Saves the parameters of this successful request. The next
                                // getInsCon compares against them to decide whether to show the
                                // dialog.
                                Utils.writeIntData(InsManActivity.this,"iFType",mFieldType);
                                Utils.writeIntData(InsManActivity.this,"iSType",sortType);
                                Utils.writeStringData(InsManActivity.this,"iRegion",region);
                                Utils.writeStringData(InsManActivity.this,"eType",equipmentType);
                                // Page 1 replaces the list, and higher pages append to it.
                                if(mInsPageNum == 1) mICData.clear();
                                JSONObject mICObject = new JSONObject(string);
                                // The total feeds the page count in the instrument scroll
                                // listener. optInt gives 0 when the field is absent.
                                mInsTotal = mICObject.optInt("total");
                                // getJSONArray throws when "data" is missing or not an array. The
                                // catch below then only prints the trace, leaving the list as it
                                // was.
                                JSONArray mICArr = mICObject.getJSONArray("data");
                                // When items are present, the list views are shown and every
                                // no-result and recommendation view is hidden.
                                if (mICArr != null && mICArr.length() > 0){
                                    tvBottomTip.setVisibility(View.VISIBLE);
                                    mLiNoResult.setVisibility(View.GONE);
                                    mLiRecommend.setVisibility(View.GONE);
                                    mTvNoResult1.setVisibility(View.GONE);
                                    mRvIcRec.setVisibility(View.GONE);
                                    mRvIc.setVisibility(View.VISIBLE);
                                    nsvInsList.setVisibility(View.VISIBLE);
                                    llNoResult.setVisibility(View.GONE);
                                    for (int i = 0; i < mICArr.length(); i++) {
                                        JSONObject jsonObject = mICArr.getJSONObject(i);
                                        mICBean = new InsConBean();
                                        mICBean.setIc_id(jsonObject.optString("id"));//仪器id
                                        mICBean.setAuthStatus(jsonObject.optInt("authStatus"));//认证状态
                                        mICBean.setIc_orgId(jsonObject.optString("orgId"));//组织id
                                        mICBean.setIc_name(jsonObject.optString("title"));//仪器名字
                                        // Removes brackets, quotes and commas from the array text.
                                        // For example, ["A","B"] becomes AB before
                                        // Utils.addressRelease processes it.
                                        String region = jsonObject.optString("placeDeliveryList").replace("[","").replace("]","").replace("\"","").replace(",","");
                                        mICBean.setIc_region(Utils.addressRelease(region));//地区
                                        mICBean.setIc_org_name(jsonObject.optString("manufacturer"));//厂商
                                        mICBean.setIc_from(jsonObject.optString("brand"));//品牌
                                        mICBean.setIc_count(jsonObject.optString("collectCount"));//收藏次数
                                        mICBean.setSecondHandLabel(jsonObject.optInt("secondHandLabel"));//0 新品 1二手
                                        String iconUrl = jsonObject.optString("picture");//图标
                                        mICBean.setIc_icon(iconUrl);
                                        mICBean.setFirst(jsonObject.optInt("first"));
                                        // optDouble gives NaN when price is missing.
                                        Double itemPrice = jsonObject.optDouble("price");//价格
                                        mICBean.setIc_price(itemPrice);
                                        mICBean.setActivityType(jsonObject.optInt("activityType"));
                                        String activityTag = jsonObject.optString("activityTag");
                                        // Only a non-empty tag is stored, and an image is loaded
                                        // for it through Utils.getImageNetwork.
                                        if (Utils.isNotEmptyStr(activityTag)){
                                            mICBean.setActivityTag(activityTag);
                                            Drawable acDrawable = Utils.getImageNetwork(activityTag);
                                            mICBean.setAcDrawable(acDrawable);
                                        }
                                        mICBean.setOnlineTransaction(jsonObject.optInt("onlineTransaction"));
                                        mICData.add(mICBean);
                                    }
                                    // Refreshes the adapter once after the whole page has been
                                    // added, not once per item.
                                    if (mICAdapter != null) {mICAdapter.notifyDataSetChanged();}
                                }else {
                                    // An empty page shows the no-result view, the recommendation
                                    // grid and the post-request button, then fetches
                                    // recommendations.
                                    tvBottomTip.setVisibility(View.GONE);
                                    mLiNoResult.setVisibility(View.VISIBLE);
                                    mTvNoResult.setText(getString(R.string.ser_no_result));
                                    mTvNoResult1.setVisibility(View.VISIBLE);
                                    mLiRecommend.setVisibility(View.VISIBLE);
                                    mRvIcRec.setVisibility(View.VISIBLE);
                                    mTvNeedReq.setVisibility(View.VISIBLE);
                                    mRvIc.setVisibility(View.GONE);
                                    nsvInsList.setVisibility(View.GONE);
                                    llNoResult.setVisibility(View.VISIBLE);
                                    getRecInsCon();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Closes the unread response so its connection is released, then reports the
                    // failure.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }
    /**
     * 检测仪器 推荐 数据
     */
    public void getRecInsCon() {
        // Fetches the recommended instruments shown under a no-result search, always with type
        // "2".
        FormBody formBody = new FormBody.Builder()
                .add("type", "2")
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://api.shop.example/api/elastic/pub/bottom/list")
                .post(formBody)
                .build();
        // Network failures are ignored, so the recommendation grid keeps its previous content.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The list is cleared before parsing, so each response replaces
                                // the recommendations and never adds to them.
                                mRecICData.clear();
                                JSONObject mICObject = new JSONObject(string);
                                JSONArray mICArr = mICObject.getJSONArray("data");
                                if (mICArr.length() > 0) {
                                    for (int i = 0; i < mICArr.length(); i++) {
                                        JSONObject jsonObject = mICArr.getJSONObject(i);
                                        mRecICBean = new InsConBean();
                                        mRecICBean.setIc_id(jsonObject.optString("id"));//仪器id
                                        mRecICBean.setIc_orgId(jsonObject.optString("orgId"));//组织id
                                        mRecICBean.setIc_name(jsonObject.optString("title"));//仪器名字
                                        mRecICBean.setIc_org_name(jsonObject.optString("manufacturer"));//厂商
                                        mRecICBean.setIc_from(jsonObject.optString("brand"));//品牌
                                        mRecICBean.setIc_count(jsonObject.optString("collectCount"));//收藏次数
                                        mRecICBean.setIc_icon(jsonObject.optString("picture"));
                                        String region = jsonObject.optString("placeDeliveryList").replace("[","").replace("]","").replace("\"","").replace(",","");
                                        mRecICBean.setIc_region(Utils.addressRelease(region));//地区
                                        // Unlike the main list, price is read with getDouble,
                                        // which throws when it is absent or not a number. That
                                        // ends parsing inside the catch.
                                        double price = jsonObject.getDouble("price");
                                        mRecICBean.setIc_price(price);
                                        mRecICBean.setActivityType(jsonObject.optInt("activityType"));
                                        // Tags are skipped only when the value is null or missing,
                                        // so an empty string still reaches Utils.getImageNetwork.
                                        if (!jsonObject.isNull("activityTag")){
                                            String activityTag = jsonObject.optString("activityTag");
                                            mRecICBean.setActivityTag(activityTag);
                                            Drawable acDrawable = Utils.getImageNetwork(activityTag);
                                            mRecICBean.setAcDrawable(acDrawable);
                                        }
                                        mRecICData.add(mRecICBean);
                                    }
                                }
                                // Rebuilds the recommendation adapter on every successful parse,
                                // even when the data array is empty.
                                recInsConInfo();
                            } catch (Exception e) {
                                String msg = "e-----------tioko" + e.getMessage();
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

    /**
     * 厂商列表数据
     */
    public void getManInfo(int fieldType, int sortType, String category, String region, String keywords) {
        //厂商 列表查询
        int manPrefFType = Utils.readIntData(this, "manFType");
        // Reads the parameters of the last successful manufacturer request. Equipment type is not
        // part of this comparison.
        int manPrefManSType = Utils.readIntData(this, "manSType");
        String manPrefRegion = Utils.readStringData(this, "manRegion");
        // Shows the loading dialog when sort or region differ from the last successful request, or
        // always for field type 0.
        if (manPrefFType != fieldType || fieldType == 0 || manPrefManSType != sortType || !manPrefRegion.equals(region)) {
            Utils.showDialog(InsManActivity.this);
        }
        GlobalVar.lat = LatLngManager.getInstance().getLat();
        GlobalVar.lng = LatLngManager.getInstance().getLng();
        FormBody requestBody;
        // Coordinates are only added for distance sort (4) with a known latitude. Both bodies
        // always send orgType "2" and a sortType.
        if (fieldType == 4 && GlobalVar.lat != 0) {
            requestBody = new FormBody.Builder()
                    .add("pageNum", String.valueOf(mManPageNum))
                    .add("pageSize", String.valueOf(mManPageSize))
                    .add("fieldType", String.valueOf(fieldType))
                    .add("sortType", String.valueOf(sortType))
                    .add("category", category)
                    .add("region", region)
                    .add("keywords", keywords)
                    .add("lat", String.valueOf(GlobalVar.lat))
                    .add("lng", String.valueOf(GlobalVar.lng))
                    .add("orgType", "2")
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("pageNum", String.valueOf(mManPageNum))
                    .add("pageSize", String.valueOf(mManPageSize))
                    .add("fieldType", String.valueOf(fieldType))
                    .add("sortType", String.valueOf(sortType))
                    .add("category", category)
                    .add("region", region)
                    .add("keywords", keywords)
                    .add("orgType", "2")
                    .build();
        }
        // Same authorization header as the instrument request, sent to the organization list
        // endpoint.
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/elastic/pub/org/list")
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.loading_exception);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Closes the loading dialog before the body is read and parsed.
                    Utils.dismissDialog();
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Same keyword-over-category rule as the instrument callback,
                                // applied to the manufacturer category.
                                if (Utils.isNotEmptyStr(mSearchWord)){
                                    mManCategoryId = "";
                                    llInsChoseType.setVisibility(View.GONE);
                                }
                                if (Utils.isNotEmptyStr(mManCategoryId)) {
                                    mSearchWord = "";
                                    mEtSearch.setText("");
                                    llInsChoseType.setVisibility(View.VISIBLE);
                                }
                                // Saves this request's parameters so the next getManInfo can skip
                                // the dialog when nothing changed.
                                Utils.writeIntData(InsManActivity.this,"manFType",fieldType);
                                Utils.writeIntData(InsManActivity.this,"manSType",sortType);
                                Utils.writeStringData(InsManActivity.this,"manRegion",region);
                                // Page 1 replaces the list, and the adapter is notified at once so
                                // it does not keep showing rows from the old list.
                                if(mManPageNum == 1) {
                                    mManData.clear();
                                }
                                if (mManAdapter != null) mManAdapter.notifyDataSetChanged();
                                JSONObject jsonObject = new JSONObject(string);
                                // getInt throws when "total" is missing, and then the page is not
                                // parsed.
                                mManTotal = jsonObject.getInt("total");
                                int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A non-empty page shows the manufacturer list and hides the
                                // no-result views. The adapter is not notified again after the
                                // loop.
                                if (jsonArray != null && jsonArray.length() > 0){
                                    mRvMan.setVisibility(View.VISIBLE);
                                    llNoResult.setVisibility(View.GONE);
                                    mLiNoResult.setVisibility(View.GONE);
                                    mLiManType.setVisibility(View.VISIBLE);
                                    nsvOrg.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        mManBean = new MechanBean();
                                        mManBean.setId(obj.optString("id"));//检测机构id
                                        mManBean.setOrgName(obj.optString("orgName")); //检测机构名字
                                        mManBean.setAuthStatus(obj.optString("authStatus")); //认证状态
                                        mManBean.setField(obj.optString("field")); //主营领域
                                        mManBean.setLogo(obj.optString("logo"));
                                        String entryDate = obj.optString("entryData");
                                        // Utils.getTimeCompareSize2 compares today's date with the
                                        // entry date, and the result is rounded up with Math.ceil
                                        // before being cast to int.
                                        int timeCompare2 = (int) Math.ceil(Utils.getTimeCompareSize2(Utils.currentDate1(), entryDate));
                                        mManBean.setEntryData(timeCompare2);//入驻时间
                                        mManBean.setMainBusinessList(obj.optString("mainBusinessList"));
                                        mManBean.setAddress(obj.optString("address"));//地址
                                        mManBean.setRegion(obj.optString("region")); //地区
                                        mManBean.setFirst(obj.optInt("first"));
                                        mManData.add(mManBean);
                                    }
                                }else {
                                    // An empty page hides the manufacturer list and shows the
                                    // no-result view with the manufacturer text. No
                                    // recommendations are loaded for this tab.
                                    mRvMan.setVisibility(View.GONE);
                                    llNoResult.setVisibility(View.VISIBLE);
                                    mLiNoResult.setVisibility(View.VISIBLE);
                                    mTvNoResult.setText(getString(R.string.ser_no_result1));
                                    mTvNoResult1.setVisibility(View.GONE);
                                    nsvOrg.setVisibility(View.GONE);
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

    /**
     * Creates the instrument adapter over mICData in the current layout type and opens the detail
     * screen on tap.
     */
    public void insConInfo() {
        mICAdapter = new InsListConAdapter(this, mICData,mListType);
        mRvIc.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new InsListConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a network, the tap opens the no-network page and never starts the detail
                // screen.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // The position indexes mICData directly, so it relies on the adapter showing this
                // same list in the same order.
                String ins_id = mICData.get(position).getIc_id();
                double ins_item_price = mICData.get(position).getIc_price();
                String mec_id = mICData.get(position).getIc_orgId();
                Intent mInsIntent = new Intent(InsManActivity.this, NewInsDetailActivity.class);
                mInsIntent.putExtra("ins_id", ins_id);
                mInsIntent.putExtra("ins_item_price", ins_item_price);
                mInsIntent.putExtra("mec_id", mec_id);
                startActivity(mInsIntent);
            }
        });
    }
    /**
     * Creates the recommendation adapter with mode 2 and the same tap handling as the main list,
     * reading from mRecICData.
     */
    public void recInsConInfo() {
        mSecondICAdapter = new NewInsConAdapter(this, mRecICData, 2);
        mRvIcRec.setAdapter(mSecondICAdapter);
        mSecondICAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String ins_id = mRecICData.get(position).getIc_id();
                double ins_item_price = mRecICData.get(position).getIc_price();
                String mec_id = mRecICData.get(position).getIc_orgId();
                Intent mInsIntent = new Intent(InsManActivity.this, NewInsDetailActivity.class);
                mInsIntent.putExtra("ins_id", ins_id);
                mInsIntent.putExtra("ins_item_price", ins_item_price);
                mInsIntent.putExtra("mec_id", mec_id);
                startActivity(mInsIntent);
            }
        });
    }
    /**
     * Creates the manufacturer adapter with mode 2. A tap opens ShopHomeActivity with the
     * organization id and "manufacturer" set to "2".
     */
    public void mecInfo() {
        mManAdapter = new MechanismAdapter(this,mManData, 2);
        mRvMan.setAdapter(mManAdapter);
        mManAdapter.setOnItemClickListener(new MechanismAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String mec_id = mManData.get(position).getId();
                Intent mecIntent = new Intent(InsManActivity.this, ShopHomeActivity.class); //厂商
                mecIntent.putExtra("manufacturer","2");
                mecIntent.putExtra("mec_id", mec_id);
                startActivity(mecIntent);
            }
        });
    }
    /**
     * Builds the full-screen sort popup under the active tab's filter bar. Instruments (0) get
     * five options and manufacturers (1) get two.
     */
    public void typeView(int typeNum) {
        // Saves the tab in compType, which onResume reads later.
        compType = typeNum;
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View typeView = inflater.inflate(R.layout.mec_type_dialog, null);
        mCompTypePw = new MyPopupWindow(typeView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCompTypePw.setFocusable(true);
        mLiCompType = (LinearLayout) typeView.findViewById(R.id.linear_comp);
        mLiCompType.setOnClickListener(this);
        TextView mTvDismiss = (TextView) typeView.findViewById(R.id.tv_pw_dismiss);
        mTvDismiss.setOnClickListener(this);
        // mCompTypeData and the row container are reused between openings, so old rows are cleared
        // before new ones are added.
        if (mCompTypeData != null) {
            mCompTypeData.clear();
            mLiCompType.removeAllViews();
        }
        switch (typeNum) {
            case 0:
                // The popup is shown before its rows are added. The rows go into a view that is
                // already displayed.
                mCompTypePw.showAsDropDown(mLiInsType);
                mCompTypeData.add(getString(R.string.tv_zh));
                mCompTypeData.add(getString(R.string.tv_ser_type1));
                mCompTypeData.add(getString(R.string.tv_ser_type2));
                mCompTypeData.add(getString(R.string.tv_ser_type4));
                mCompTypeData.add(getString(R.string.tv_ser_type5));

                break;
            case 1:
                mCompTypePw.showAsDropDown(mLiManType);
                // Only the manufacturer popup has a dismiss listener. It restores the window
                // background through Utils.setUnTranBg and keeps the sort label blue.
                mCompTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Utils.setUnTranBg(InsManActivity.this);
                        mTvManComp.setTextColor(getColor(R.color.home_top_blue));
                        mTvManComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    }
                });
                mCompTypeData.add(getString(R.string.tv_zh));
                mCompTypeData.add(getString(R.string.tv_ser_type4));
                break;
        }
        // First pass: one row per option, checked when its text equals the current sort label and
        // no distance sort is active.
        for (int i = 0; i < mCompTypeData.size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView type = (TextView) inflate.findViewById(R.id.tv_comp_type);
            TextView check = (TextView) inflate.findViewById(R.id.tv_comp_check);
            type.setText(mCompTypeData.get(i));
            mLiCompType.addView(inflate);
            if (typeNum == 0) {
                // The current sort is recognized by comparing the label text, so the check mark
                // follows whatever text the label shows.
                if (mTvInsComp.getText().equals(type.getText()) && mIsDistance == -1) {
                    type.setTextColor(getColor(R.color.home_top_blue));
                    check.setVisibility(View.VISIBLE);
                }
            }else {
                if (mTvManComp.getText().equals(type.getText()) && mIsDistance == -1) {
                    type.setTextColor(getColor(R.color.home_top_blue));
                    check.setVisibility(View.VISIBLE);
                }
            }
        }
        // Second pass: a tap listener for each row. finalJ captures the row index for the
        // anonymous class.
        for (int j = 0; j < mLiCompType.getChildCount(); j++) {
            TextView type = (TextView) mLiCompType.getChildAt(j).findViewById(R.id.tv_comp_type);
            TextView check = (TextView) mLiCompType.getChildAt(j).findViewById(R.id.tv_comp_check);
            int finalJ = j;
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // 0 仪器 1 厂商
                    //点击后 滚动到第一行
                    mInsPageNum = 1;
                    mManPageNum = 1;
                    nsvInsList.scrollTo(0, 0);
                    nsvOrg.scrollTo(0, 0);
                    mManManager.scrollToPosition(0);
                    mSGLManager.scrollToPosition(0);
                    mCompTypePw.dismiss();
                    check.setVisibility(View.VISIBLE);
                    type.setTextColor(getColor(R.color.home_top_blue));
                    // Instrument rows map to (field, sort): 0→(0,1), 1→(1,1), 2→(1,0), 3→(2,0),
                    // 4→(3,0). Manufacturer rows map 0→(0,1) and 1→(2,0).
                    if (typeNum == 0) {
                        switch (finalJ) {
                            case 0:
                                mFieldType = 0;
                                mSortType = 1;
                                break;
                            case 1:
                                mFieldType = 1;
                                mSortType = 1;
                                break;
                            case 2:
                                mFieldType = 1;
                                mSortType = 0;
                                break;
                            case 3:
                                mFieldType = 2;
                                mSortType = 0;
                                break;
                            case 4:
                                mFieldType = 3;
                                mSortType = 0;
                                break;
                        }
                        // The sort label takes the chosen text, and the distance label turns gray
                        // because this choice replaces distance sort.
                        mTvInsComp.setText(type.getText());
                        tvDistance.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvInsComp.setTextColor(getColor(R.color.home_top_blue));
                        mTvInsComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,"");
                    } else {
                        switch (finalJ) {
                            case 0:
                                mManFieldType = 0;
                                mManSortType = 1;
                                break;
                            case 1:
                                mManFieldType = 2;
                                mManSortType = 0;
                                break;
                        }
                        mTvManComp.setText(type.getText());
                        tvManDistance.setTextColor(getColor(R.color.search_cancel_gray));
                        getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
                    }
                    // Clears the distance state so the next popup can show a check mark again.
                    mIsDistance = -1;
                }
            });
        }
    }

    /**
     * Opens the three-level region picker (province, city, district) under the filter bar. from
     * selects the tab: 0 for instruments and 1 for manufacturers.
     */
    public void addressDialog(int from) {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View indexView = li.inflate(R.layout.test_ser_address_dialog, null);
        getWindowManager().getDefaultDisplay();
        mAddressDialog = new MyPopupWindow(indexView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAddressDialog.setFocusable(true);
        TextView mTvAdsDismiss = (TextView) indexView.findViewById(R.id.tv_pw_address_dismiss);
        mTvAdsDismiss.setOnClickListener(this);
        switch (from) {
            case 0:
                mAddressDialog.showAsDropDown(mLiInsType);
                // On dismiss, the instrument region label turns blue unless it still shows the
                // default delivery-place text.
                mAddressDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (!mTvInsArea.getText().equals(getString(R.string.ins_detail_delivery_place))){
                            mTvInsArea.setTextColor(getColor(R.color.home_top_blue));
                            mTvInsArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        }else {
                            mTvInsArea.setTextColor(getColor(R.color.search_cancel_gray));
                            mTvInsArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        }
                    }
                });
                break;
            case 1:
                mAddressDialog.showAsDropDown(mLiManType);
                // The manufacturer dismiss listener checks the label against the
                // type_release_address1 text to decide the color.
                mAddressDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (!mTvManArea.getText().equals(getString(R.string.type_release_address1))){
                            mTvManArea.setTextColor(getColor(R.color.home_top_blue));
                            mTvManArea.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);
                        }else {
                            mTvManArea.setTextColor(getColor(R.color.search_cancel_gray));
                            mTvManArea.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                        }
                    }
                });
                break;
        }
        RecyclerView rv_first = (RecyclerView) indexView.findViewById(R.id.rv_address_first);
        rv_first.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView rv_second = (RecyclerView) indexView.findViewById(R.id.rv_address_second);
        rv_second.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView rv_third = (RecyclerView) indexView.findViewById(R.id.rv_address_third);
        rv_third.setLayoutManager(new LinearLayoutManager(this));
        TextView tv_address_reset = (TextView) indexView.findViewById(R.id.tv_address_reset);
        TextView tv_address_sure = (TextView) indexView.findViewById(R.id.tv_address_sure);
        TextView tv_address = (TextView) indexView.findViewById(R.id.tv_address_chose);
        TextView tv_address_tip = (TextView) indexView.findViewById(R.id.tv_address_chose_tip);
        TextView tvAdsPro = (TextView) indexView.findViewById(R.id.tvAdsPro);
        TextView tvAdsCity = (TextView) indexView.findViewById(R.id.tvAdsCity);
        TextView tvAdsArea = (TextView) indexView.findViewById(R.id.tvAdsArea);
        // Tapping the province crumb clears the region of the chosen tab and returns the picker to
        // the province level.
        tvAdsPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                switch (from){
                    case 0:
                        mRegion = "";
                        mRegionSec = "";
                        mRegionThird = "";
                        mRegionInsId = "";
                        mTvInsArea.setText(getString(R.string.ins_detail_delivery_place));
                        break;
                    case 1:
                        mRegionMan = "";
                        mRegionManSec = "";
                        mRegionManThird = "";
                        mRegionManId = "";
                        mTvManArea.setText(getString(R.string.tv_test_address));
                        break;
                }
                rv_first.setVisibility(View.VISIBLE);
                rv_second.setVisibility(View.GONE);
                rv_third.setVisibility(View.GONE);
                tv_address.setVisibility(View.VISIBLE);
                tvAdsPro.setVisibility(View.GONE);
                tvAdsCity.setVisibility(View.GONE);
                tvAdsArea.setVisibility(View.GONE);
                tv_address_tip.setVisibility(View.GONE);
            }
        });
        // Tapping the city crumb clears the region of the chosen tab and goes back to the city
        // level. For manufacturers, the chosen province text mRegionMan stays.
        tvAdsCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                switch (from){
                    case 0:
                        mRegion = "";
                        mRegionSec = "";
                        mRegionThird = "";
                        mRegionInsId = "";
                        mTvInsArea.setText(getString(R.string.ins_detail_delivery_place));
                        break;
                    case 1:
                        mRegionManSec = "";
                        mRegionManThird = "";
                        mRegionManId = "";
                        mTvManArea.setText(getString(R.string.tv_test_address));
                        break;
                }
                rv_first.setVisibility(View.GONE);
                rv_second.setVisibility(View.VISIBLE);
                rv_third.setVisibility(View.GONE);
                tvAdsCity.setVisibility(View.GONE);
                tv_address.setVisibility(View.GONE);
                tvAdsPro.setVisibility(View.VISIBLE);
                tvAdsArea.setVisibility(View.GONE);
                tv_address_tip.setVisibility(View.VISIBLE);
            }
        });
        // The region tree is read from city.json in private storage. Each node has a label, a
        // value and children.
        String address = FileSaveUtils.loadDataFromPrivateFile(this,"city.json");
        // Exceptions during parsing are swallowed, so a broken file leaves firstAddressList empty
        // or partly filled.
        try {
            firstAddressList.clear();
            JSONArray jsonArray = new JSONArray(address);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                cityBean = new CityBean();
                cityBean.setLabel(jsonObj.getString("label"));
                cityBean.setValue(jsonObj.getString("value"));
                JSONArray jarrSecond = jsonObj.getJSONArray("children");
                // Each province gets its own city list and each city its own district list. The
                // fields keep only the last lists parsed.
                secondAddressList = new ArrayList<>();
                for (int ii = 0; ii < jarrSecond.length(); ii++) {
                    JSONObject jsonSecondObj = jarrSecond.getJSONObject(ii);
                    secondCityBean = new CityBean();
                    secondCityBean.setValue(jsonSecondObj.getString("value"));
                    secondCityBean.setLabel(jsonSecondObj.getString("label"));
                    secondAddressList.add(secondCityBean);
                    JSONArray jarrThird = jsonSecondObj.getJSONArray("children");
                    thirdAddressList = new ArrayList<>();
                    for (int iii = 0; iii < jarrThird.length(); iii++) {
                        JSONObject jsonThirdObj = jarrThird.getJSONObject(iii);
                        thirdCityBean = new CityBean();
                        thirdCityBean.setValue(jsonThirdObj.getString("value"));
                        thirdCityBean.setLabel(jsonThirdObj.getString("label"));
                        thirdAddressList.add(thirdCityBean);
                    }
                    secondCityBean.setThirdList(thirdAddressList);
                }
                cityBean.setSecondList(secondAddressList);
                firstAddressList.add(cityBean);
            }
        } catch (Exception e) {
        }
        // The province adapter and its click handling are rebuilt on every opening.
        // ProvinceItemClickListener receives every view it needs together with from.
        mAddressAdapter = new AddressAdapter(this, firstAddressList);//省份
        rv_first.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(new ProvinceItemClickListener(this, tvAdsPro, tv_address, tv_address_tip, from,
                rv_first, rv_second, tvAdsCity, rv_third, tvAdsArea));
        // Reopens the picker at the saved selection. For instruments, it rebuilds the city level
        // when a city was chosen before.
        switch (from){
            case 0:
                try {
                    // Positions come from the stored key-value values. firstPosition picks the
                    // province whose cities are shown.
                    firstPosition = TencentMmkvUtil.newInstance().getInt("firstPosition");
                    secondPosition = TencentMmkvUtil.newInstance().getInt("secondPosition");
                    if (Utils.isNotEmptyStr(mRegionSec)){
                        List<CityBean> secondList = firstAddressList.get(firstPosition).getSecondList();
                        mSecAdapter = new AddressAdapter(this,secondList);
                        rv_second.setAdapter(mSecAdapter);
                        mSecAdapter.setDefSelect(secondPosition);
                        mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @Override
                            public void onItemClick(View view, int position) {
                                mSecAdapter.setDefSelect(position);
                                secondPosition = position;
                                TencentMmkvUtil.newInstance().setInt("secondPosition",secondPosition);
                                tvAdsCity.setVisibility(View.VISIBLE);
                                tv_address.setVisibility(View.GONE);
                                TextView type = (TextView) view.findViewById(R.id.tv_comp_type);
                                TextView check = (TextView) view.findViewById(R.id.tv_comp_check);
                                // Toggles the row's check mark and color directly on the tapped
                                // row view.
                                if (check.getVisibility() == View.GONE) {
                                    check.setVisibility(View.VISIBLE);
                                    type.setTextColor(getColor(R.color.home_top_blue));
                                } else {
                                    check.setVisibility(View.GONE);
                                    type.setTextColor(getColor(R.color.find_test_jgtj));
                                }
                                // The crumb text has the form " > label". The instrument region
                                // filter stores the city label itself.
                                mRegionSec = " > "+secondList.get(position).getLabel();
                                mRegionInsId = secondList.get(position).getLabel();
                                tvAdsCity.setText(mRegionSec);
                                tv_address_tip.setVisibility(View.GONE);
                                tvAdsCity.setTextColor(getColor(R.color.home_top_blue));
                            }
                        });
                        tvAdsPro.setVisibility(View.VISIBLE);
                        tvAdsPro.setText(mRegion);
                        tvAdsPro.setTextColor(getColor(R.color.find_test_jgtj));
                        tvAdsCity.setVisibility(View.VISIBLE);
                        tvAdsCity.setText(mRegionSec);
                        tvAdsCity.setTextColor(getColor(R.color.home_top_blue));
                        tv_address.setVisibility(View.GONE);
                        tv_address_tip.setVisibility(View.GONE);
                        rv_first.setVisibility(View.GONE);
                        rv_second.setVisibility(View.VISIBLE);
                        rv_third.setVisibility(View.GONE);
                    }
                }catch (Exception e){}
                break;

            // For manufacturers, the city level is restored first and then the district level,
            // when a district was chosen.
            case 1:
                try {
                    manFirstPosition = TencentMmkvUtil.newInstance().getInt("manFirstPosition");
                    manSecondPosition = TencentMmkvUtil.newInstance().getInt("manSecondPosition");
                    manThirdPosition = TencentMmkvUtil.newInstance().getInt("manThirdPosition");
                    if (Utils.isNotEmptyStr(mRegionManSec)){
                        List<CityBean> secondList = firstAddressList.get(manFirstPosition).getSecondList();
                        mSecAdapter = new AddressAdapter(this,secondList);
                        rv_second.setAdapter(mSecAdapter);
                        mSecAdapter.setDefSelect(manSecondPosition);
                        mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @Override
                            public void onItemClick(View view, int position) {
                                mSecAdapter.setDefSelect(position);
                                manSecondPosition = position;
                                TencentMmkvUtil.newInstance().setInt("manSecondPosition",manSecondPosition);
                                tvAdsCity.setVisibility(View.VISIBLE);
                                tv_address.setVisibility(View.GONE);
                                TextView type = (TextView) view.findViewById(R.id.tv_comp_type);
                                TextView check = (TextView) view.findViewById(R.id.tv_comp_check);
                                if (check.getVisibility() == View.GONE) {
                                    check.setVisibility(View.VISIBLE);
                                    type.setTextColor(getColor(R.color.home_top_blue));
                                } else {
                                    check.setVisibility(View.GONE);
                                    type.setTextColor(getColor(R.color.find_test_jgtj));
                                }
                                // A manufacturer city tap stores the city's code value as the
                                // region filter and moves on to the district level.
                                mRegionManSec = " > "+secondList.get(position).getLabel();
                                mRegionManId = secondList.get(position).getValue();
                                tvAdsCity.setText(mRegionManSec);
                                tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                                tv_address_tip.setVisibility(View.VISIBLE);
                                rv_second.setVisibility(View.GONE);
                                rv_third.setVisibility(View.VISIBLE);
                            }
                        });
                        tvAdsPro.setVisibility(View.VISIBLE);
                        tvAdsPro.setText(mRegionMan);
                        tvAdsPro.setTextColor(getColor(R.color.find_test_jgtj));
                        tvAdsCity.setVisibility(View.VISIBLE);
                        tvAdsCity.setText(mRegionManSec);
                        tvAdsCity.setTextColor(getColor(R.color.home_top_blue));
                        tv_address.setVisibility(View.GONE);
                        tv_address_tip.setVisibility(View.GONE);
                        rv_first.setVisibility(View.GONE);
                        rv_second.setVisibility(View.VISIBLE);
                        rv_third.setVisibility(View.GONE);
                    }
                    // The district list is found through the saved province and city positions.
                    // For example, (2, 5) gives province 2's city 5's districts.
                    if (Utils.isNotEmptyStr(mRegionManThird)){
                        List<CityBean> thirdList = firstAddressList.get(manFirstPosition).getSecondList().get(manSecondPosition).getThirdList();
                        rv_third.setAdapter(mThirdAdapter = new AddressAdapter(this,thirdList));
                        mThirdAdapter.setDefSelect(manThirdPosition);
                        mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @Override
                            public void onItemClick(View view, int position) {
                                mThirdAdapter.setDefSelect(position);
                                manThirdPosition = position;
                                TencentMmkvUtil.newInstance().setInt("manThirdPosition",manThirdPosition);
                                tvAdsArea.setVisibility(View.VISIBLE);
                                tv_address_tip.setVisibility(View.GONE);
                                TextView type = (TextView) view.findViewById(R.id.tv_comp_type);
                                TextView check = (TextView) view.findViewById(R.id.tv_comp_check);
                                if (check.getVisibility() == View.GONE) {
                                    check.setVisibility(View.VISIBLE);
                                    type.setTextColor(getColor(R.color.home_top_blue));
                                } else {
                                    check.setVisibility(View.GONE);
                                    type.setTextColor(getColor(R.color.find_test_jgtj));
                                }
                                // A district tap replaces the region filter with the district's
                                // code value. The position is saved twice with the same value.
                                mRegionManThird = " > "+thirdList.get(position).getLabel();
                                mRegionManId = thirdList.get(position).getValue();
                                tvAdsArea.setText(mRegionManThird);
                                manThirdPosition = position;
                                TencentMmkvUtil.newInstance().setInt("manThirdPosition",manThirdPosition);
                            }
                        });
                        tvAdsPro.setVisibility(View.VISIBLE);
                        tvAdsPro.setText(mRegionMan);
                        tvAdsPro.setTextColor(getColor(R.color.find_test_jgtj));
                        tvAdsCity.setVisibility(View.VISIBLE);
                        tvAdsCity.setText(mRegionManSec);
                        tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                        tvAdsArea.setVisibility(View.VISIBLE);
                        tvAdsArea.setText(mRegionManThird);
                        tvAdsArea.setTextColor(getColor(R.color.home_top_blue));
                        tv_address.setVisibility(View.GONE);
                        tv_address_tip.setVisibility(View.GONE);
                        rv_first.setVisibility(View.GONE);
                        rv_second.setVisibility(View.GONE);
                        rv_third.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){}
                break;
        }
        // Reset clears the picker back to the province level and the region of the chosen tab,
        // then reloads that tab from page 1.
        tv_address_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // New empty lists are assigned only when the fields already hold lists, so
                    // they stay non-null for the confirm check.
                    if (secondAddressList != null)  secondAddressList = new ArrayList<>();
                    if (thirdAddressList != null) thirdAddressList = new ArrayList<>();
                    tv_address.setText(getString(R.string.tv_test_type_chose_tip));
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address_tip.setVisibility(View.GONE);
                    tvAdsPro.setVisibility(View.GONE);
                    tvAdsCity.setVisibility(View.GONE);
                    tvAdsArea.setVisibility(View.GONE);
                    rv_first.setVisibility(View.VISIBLE);
                    rv_second.setVisibility(View.GONE);
                    rv_third.setVisibility(View.GONE);
                    mAddressAdapter.setDefSelect(-1);
                    switch (from){
                        case 0:
                            mRegion = "";
                            mRegionSec = "";
                            mRegionThird = "";
                            mRegionInsId = "";
                            mTvInsArea.setText(getString(R.string.ins_detail_delivery_place));
                            break;
                        case 1:
                            mRegionMan = "";
                            mRegionManSec = "";
                            mRegionManThird = "";
                            mRegionManId = "";
                            mTvManArea.setText(getString(R.string.tv_test_address));
                            break;
                    }

                }catch (Exception e){}
                switch (from){
                    case 0:
                        mInsPageNum = 1;
                        nsvInsList.scrollTo(0,0);
                        getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType,mInsBrand,"");
                        break;
                    case 1:
                        mManPageNum = 1;
                        mManManager.scrollToPosition(0);
                        nsvOrg.scrollTo(0,0);
                        getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
                        break;
                }
            }
        });
        // Confirm sets the filter label from the deepest level that is filled and reloads page 1
        // of the chosen tab.
        tv_address_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toast asks for a choice when the lists are null. secondAddressList is set
                // whenever city.json yields a province.
                if (firstAddressList == null || secondAddressList == null) {
                    ToastUtils.showShort(InsManActivity.this, getString(R.string.ser_address_chose_tip));
                } else {
                    switch (from){
                        case 0:
                            if (!TextUtils.isEmpty(mRegion)) mTvInsArea.setText(mRegion);
                            // Deeper levels overwrite shallower ones, and ">" is removed. For
                            // example, " > Chaoyang" becomes "  Chaoyang".
                            if (!TextUtils.isEmpty(mRegionSec)) mTvInsArea.setText(mRegionSec.replace(">", ""));
                            if (!TextUtils.isEmpty(mRegionThird)) mTvInsArea.setText(mRegionThird.replace(">", ""));
                            if (TextUtils.isEmpty(mRegion) && TextUtils.isEmpty(mRegionSec) && TextUtils.isEmpty(mRegionThird)){
                                mTvInsArea.setText(getString(R.string.ins_detail_delivery_place));
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(mRegionMan)) mTvManArea.setText(mRegionMan);
                            if (!TextUtils.isEmpty(mRegionManSec)) mTvManArea.setText(mRegionManSec.replace(">", ""));
                            if (!TextUtils.isEmpty(mRegionManThird)) mTvManArea.setText(mRegionManThird.replace(">", ""));
                            if (TextUtils.isEmpty(mRegionMan) && TextUtils.isEmpty(mRegionManSec) && TextUtils.isEmpty(mRegionManThird)){
                                mTvManArea.setText(getString(R.string.tv_test_address));
                            }
                            break;
                    }
                    // The popup is dismissed before the request, so the dismiss listener colors
                    // the label first.
                    mAddressDialog.dismiss();
                    switch (from){
                        case 0:
                            mInsPageNum = 1;
                            nsvInsList.scrollTo(0,0);
                            getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType,mInsBrand,"");
                            break;
                        case 1:
                            mManPageNum = 1;
                            mManManager.scrollToPosition(0);
                            nsvOrg.scrollTo(0,0);
                            getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens the right-side filter sheet for equipment type, trade flags, brand and price range.
     * Its state is restored from preferences, and the list reloads only on Confirm or Reset.
     */
    @SuppressLint("RtlHardcoded")
    public void insScreenView() {
        mInsScreenDialog = new Dialog(this, R.style.ActionSheetDialogStyle_Right);
        @SuppressLint("InflateParams")
        final View indexView = View.inflate(this, R.layout.ins_type_screen_dialog, null);
        mInsScreenDialog.setContentView(indexView);
        com.selrazo.app.utils.Utils.setDialog(this, mInsScreenDialog);
        TextView tv_ins_new = (TextView) indexView.findViewById(R.id.tv_ins_new);
        TextView tv_ins_second_hand = (TextView) indexView.findViewById(R.id.tv_ins_second_hand);
        TextView tv_ins_zr = (TextView) indexView.findViewById(R.id.tv_ins_zr);
        tv_brand_all = (TextView) indexView.findViewById(R.id.ifv_ins_brand_more);
        // The brand label shows the saved brand. The saved "all brands" text also counts as
        // non-empty and is shown.
        String ins_brand_type = Utils.readStringData(this,"ins_brand_type");
        if (!TextUtils.isEmpty(ins_brand_type)){
            tv_brand_all.setText(ins_brand_type);
            tv_brand_all.setTextColor(getColor(R.color.home_top_blue));
        }
        // Preselects the saved equipment type ("0", "1" or "2") and loads it into mEquipmentType.
        // Other values change nothing.
        String equipment_type = Utils.readStringData(this,"equipment_type");
        if (!TextUtils.isEmpty(equipment_type)){
            switch (equipment_type){
                case "0":
                    tv_ins_new.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    tv_ins_new.setTextColor(getColor(R.color.home_top_blue));
                    tv_ins_second_hand.setBackgroundResource(R.drawable.screen_white_bg);
                    tv_ins_second_hand.setTextColor(getColor(R.color.find_test_jgtj));
                    tv_ins_zr.setBackgroundResource(R.drawable.screen_white_bg);
                    tv_ins_zr.setTextColor(getColor(R.color.find_test_jgtj));
                    mEquipmentType = "0";
                    break;
                case "1":
                    tv_ins_second_hand.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    tv_ins_second_hand.setTextColor(getColor(R.color.home_top_blue));
                    tv_ins_new.setBackgroundResource(R.drawable.screen_white_bg);
                    tv_ins_new.setTextColor(getColor(R.color.find_test_jgtj));
                    tv_ins_zr.setBackgroundResource(R.drawable.screen_white_bg);
                    tv_ins_zr.setTextColor(getColor(R.color.find_test_jgtj));
                    mEquipmentType = "1";
                    break;
                case "2":
                    tv_ins_zr.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    tv_ins_zr.setTextColor(getColor(R.color.home_top_blue));
                    tv_ins_second_hand.setBackgroundResource(R.drawable.screen_white_bg);
                    tv_ins_second_hand.setTextColor(getColor(R.color.find_test_jgtj));
                    tv_ins_new.setBackgroundResource(R.drawable.screen_white_bg);
                    tv_ins_new.setTextColor(getColor(R.color.find_test_jgtj));
                    mEquipmentType = "2";
                    break;
                default:

                    break;
            }
        }
        // Each type tap highlights one option, updates mEquipmentType and saves it at once, but
        // sends no request.
        tv_ins_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_ins_new.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                tv_ins_new.setTextColor(getColor(R.color.home_top_blue));
                tv_ins_second_hand.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_second_hand.setTextColor(getColor(R.color.find_test_jgtj));
                tv_ins_zr.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_zr.setTextColor(getColor(R.color.find_test_jgtj));
                mEquipmentType = "0";//0 新品 1二手
                Utils.writeStringData(InsManActivity.this,"equipment_type",mEquipmentType);
            }
        });
        tv_ins_second_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_ins_second_hand.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                tv_ins_second_hand.setTextColor(getColor(R.color.home_top_blue));
                tv_ins_new.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_new.setTextColor(getColor(R.color.find_test_jgtj));
                tv_ins_zr.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_zr.setTextColor(getColor(R.color.find_test_jgtj));
                mEquipmentType = "1";
                Utils.writeStringData(InsManActivity.this,"equipment_type",mEquipmentType);
            }
        });
        tv_ins_zr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_ins_zr.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                tv_ins_zr.setTextColor(getColor(R.color.home_top_blue));
                tv_ins_second_hand.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_second_hand.setTextColor(getColor(R.color.find_test_jgtj));
                tv_ins_new.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_new.setTextColor(getColor(R.color.find_test_jgtj));
                mEquipmentType = "2";
                Utils.writeStringData(InsManActivity.this,"equipment_type",mEquipmentType);
            }
        });
        CheckBox ckTradeType1 = (CheckBox) indexView.findViewById(R.id.ckTradeType1);   // 在线交易
        CheckBox ckTradeType2 = (CheckBox) indexView.findViewById(R.id.ckTradeType2);  //机构认证
        String mInsOnlineTrade = Utils.readStringData(this,"mInsOnlineTrade");
        String mInsCertifiedOrg = Utils.readStringData(this,"mInsCertifiedOrg");
        // The saved flags only set the style here. mOnlineTrade and mCertifiedOrg change only when
        // a box's checked state changes.
        if (mInsOnlineTrade.equals("1")){
            ckTradeType1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
            ckTradeType1.setTextColor(getColor(R.color.home_top_blue));
        }
        if (mInsCertifiedOrg.equals("1")){
            ckTradeType2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
            ckTradeType2.setTextColor(getColor(R.color.home_top_blue));
        }
        // Checking a box sets the flag to "1", and unchecking sets it to "" and returns the gray
        // style.
        ckTradeType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mOnlineTrade = "1";
                    ckTradeType1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    ckTradeType1.setTextColor(getColor(R.color.home_top_blue));
                } else {
                    mOnlineTrade = "";
                    ckTradeType1.setBackgroundResource(R.drawable.screen_white_bg);
                    ckTradeType1.setTextColor(getColor(R.color.find_test_jgtj));
                }
            }
        });
        ckTradeType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCertifiedOrg = "1";
                    ckTradeType2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    ckTradeType2.setTextColor(getColor(R.color.home_top_blue));
                } else {
                    mCertifiedOrg = "";
                    ckTradeType2.setBackgroundResource(R.drawable.screen_white_bg);
                    ckTradeType2.setTextColor(getColor(R.color.find_test_jgtj));
                }
            }
        });
        // Opens the brand picker. Its result comes back to onActivityResult as request 104.
        tv_brand_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InsManActivity.this, InsBrandActivity.class);
                startActivityForResult(intent, 104);
            }
        });
        final EditText et_minPrice = (EditText) indexView.findViewById(R.id.et_screen_min_price);
        final EditText et_maxPrice = (EditText) indexView.findViewById(R.id.et_screen_highest_price);
        // Restores the saved price range and puts the cursor at the end of each field.
        String screen_ins_min_price = Utils.readStringData(this,"screen_ins_min_price");
        String screen_ins_max_price = Utils.readStringData(this,"screen_ins_max_price");
        if (!TextUtils.isEmpty(screen_ins_min_price)){
            et_minPrice.setText(screen_ins_min_price);
            et_minPrice.setSelection(screen_ins_min_price.length());
        }
        if (!TextUtils.isEmpty(screen_ins_max_price)){
            et_maxPrice.setText(screen_ins_max_price);
            et_maxPrice.setSelection(screen_ins_max_price.length());
        }
        TextView mTvReset = (TextView) indexView.findViewById(R.id.tv_screen_reset);
        // Reset clears every filter in fields and preferences, restores the default labels, closes
        // the sheet and reloads page 1 at once.
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInsPageNum = 1;
                nsvInsList.scrollTo(0,0);
                et_minPrice.setText("");
                et_maxPrice.setText("");
                mMinPrice = "";
                mMaxPrice = "";
                mOnlineTrade = "";
                mCertifiedOrg = "";
                tv_ins_new.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_new.setTextColor(getColor(R.color.find_test_jgtj));
                tv_ins_second_hand.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_second_hand.setTextColor(getColor(R.color.find_test_jgtj));
                tv_ins_zr.setBackgroundResource(R.drawable.screen_white_bg);
                tv_ins_zr.setTextColor(getColor(R.color.find_test_jgtj));
                mEquipmentType = "";
                Utils.writeStringData(InsManActivity.this,"equipment_type",mEquipmentType);
                Utils.writeStringData(InsManActivity.this,"screen_ins_min_price",mMinPrice);
                Utils.writeStringData(InsManActivity.this,"screen_ins_max_price",mMaxPrice);
                Utils.writeStringData(InsManActivity.this,"mInsOnlineTrade",mOnlineTrade);
                Utils.writeStringData(InsManActivity.this,"mInsCertifiedOrg",mCertifiedOrg);
                mInsBrand = "";
                tv_brand_all.setText(getString(R.string.ins_brand_all));
                mTvScreen.setTextColor(getColor(R.color.search_cancel_gray));
                mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx, 0);
                Utils.writeStringData(InsManActivity.this,"ins_brand_type",getString(R.string.ins_brand_all));
                tv_brand_all.setTextColor(getColor(R.color.find_test_time));
                // The keyword is reread from the search box so the reload also uses any unsent
                // text.
                mSearchWord = mEtSearch.getText().toString();
                mInsScreenDialog.dismiss();
                getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,"");
            }
        });
        TextView mTvSure = (TextView) indexView.findViewById(R.id.tv_screen_sure);
        // Confirm reads the trimmed prices, saves the filters, reloads page 1 and then sets the
        // filter label style.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInsPageNum = 1;
                nsvInsList.scrollTo(0,0);
                mMinPrice = et_minPrice.getText().toString().trim();
                mMaxPrice = et_maxPrice.getText().toString().trim();
                mSearchWord = mEtSearch.getText().toString();
                Utils.writeStringData(InsManActivity.this,"screen_ins_min_price",mMinPrice);
                Utils.writeStringData(InsManActivity.this,"screen_ins_max_price",mMaxPrice);
                Utils.writeStringData(InsManActivity.this,"mInsOnlineTrade",mOnlineTrade);
                Utils.writeStringData(InsManActivity.this,"mInsCertifiedOrg",mCertifiedOrg);
                getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,"");
                // 未设置任何筛选条件时恢复默认样式
                if (!Utils.isNotEmptyStr(mMinPrice) && !Utils.isNotEmptyStr(mMaxPrice) && !Utils.isNotEmptyStr(mInsBrand)
                        && !Utils.isNotEmptyStr(mOnlineTrade)&& !Utils.isNotEmptyStr(mCertifiedOrg)&& !Utils.isNotEmptyStr(mEquipmentType)){
                    mTvScreen.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx, 0);
                }else {
                    mTvScreen.setTextColor(getColor(R.color.home_top_blue));
                    mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_pre, 0);
                }
                mInsScreenDialog.dismiss();
            }
        });
        mInsScreenDialog.setCancelable(true);
        mInsScreenDialog.show();
    }

    /**
     * Applies a category chosen in the category picker. type 0 comes from the instrument flow and
     * sets both tabs' category, while type 1 sets only the manufacturer category.
     */
    public void getTypeInfo(Intent data, int type) {
        // Starts from the current search box text. Choosing a category clears it below.
        if (com.selrazo.app.utils.Utils.isNotEmptyStr(mEtSearch.getText().toString())) {
            mSearchWord = mEtSearch.getText().toString();
        }else {
            mSearchWord = "";
        }
        switch (type) {
            case 0: //仪器
                if (Utils.isNotEmptyStr(data.getStringExtra("testing_type_id"))){
                    mCategoryId = data.getStringExtra("testing_type_id");
                    mManCategoryId = data.getStringExtra("testing_type_id"); // 厂商对应的分类
                }else {
                    mCategoryId = "";
                    mManCategoryId = "";
                }
                mCategoryType = data.getStringExtra("testing_type");
                mBackCategoryType = data.getStringExtra("testing_type");
                mManCategoryType = data.getStringExtra("testing_type"); // 厂商分类 厂商id
                String insType = data.getStringExtra("testing_type");
                // Keeps the text after the last "-". For example, "A-B-C" becomes "C", while
                // mBackCategoryType keeps the full "A-B-C".
                if (mCategoryType.contains("-")){
                    mCategoryType = mCategoryType.substring(mCategoryType.lastIndexOf("-")+1);
                    mManCategoryType = mManCategoryType.substring(mManCategoryType.lastIndexOf("-")+1);
                }
                if (Utils.isNotEmptyStr(mCategoryType)){ // 刷新后 选取后的分类
                    mTvInsType.setText(mCategoryType);
                    llInsChoseType.setVisibility(View.VISIBLE);
                }else {
                    llInsChoseType.setVisibility(View.GONE);
                    mTvInsType.setText(getText(R.string.tv_test_type));
                }
                String log = "data---"+mCategoryType+"id==="+mCategoryId;
                // A category id clears the keyword and search box, since keyword and category are
                // not used together.
                if (Utils.isNotEmptyStr(mCategoryId)) {
                    mSearchWord = "";
                    mEtSearch.setText("");
                    //返回 清空分类 下的所有筛选
                    llInsChoseType.setVisibility(View.VISIBLE);
                }
                // Reloads whichever tab is visible with the new category.
                if (mSearchType.equals("ins")) {
                    getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,"");
                } else {
                    getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
                }
                break;
            case 1: // 厂商
                // The manufacturer flow only updates the manufacturer category and always reloads
                // that tab.
                if (!TextUtils.isEmpty(data.getStringExtra("testing_type_id"))){
                    mManCategoryId = data.getStringExtra("testing_type_id");//查询厂商列表id
                }else {
                    mManCategoryId = "";
                }
                mManCategoryType = data.getStringExtra("testing_type"); // 返回的分类
                String testingType = data.getStringExtra("testing_type");
                if (mManCategoryType.contains("-")){
                    mManCategoryType = mManCategoryType.substring(mManCategoryType.lastIndexOf("-")+1);
                }
                if (com.selrazo.app.utils.Utils.isNotEmptyStr(mManCategoryId)) {
                    mSearchWord = "";
                    mEtSearch.setText("");
                    llInsChoseType.setVisibility(View.VISIBLE);
                }
                getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
                break;
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker changes nothing.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102: //选后返回  从仪器列表  带上检测仪表中的分类
                    getTypeInfo(data, 0);
                    break;
                case 104: //品牌
                    // When the returned brand passes the Utils.isNotEmptyStr check, it is shown and
                    // saved. Otherwise mInsBrand is cleared. Nothing is reloaded here, and the
                    // brand is sent with the next request, such as Confirm in the filter sheet.
                    mInsBrand = data.getStringExtra("ins_brand_type");
                    // Builds a debug string that is never used afterwards.
                    String inb = "ins_brand---" + mInsBrand;
                    if (Utils.isNotEmptyStr(mInsBrand)) {
                        tv_brand_all.setText(mInsBrand);
                        tv_brand_all.setTextColor(getColor(R.color.home_top_blue));
                        Utils.writeStringData(this, "ins_brand_type", mInsBrand);
                    }else {
                        mInsBrand = "";
                    }
                    break;
                case 103: //选后返回  从厂商列表 带上厂商中的分类
                    getTypeInfo(data, 1);
                    break;
            }
        }
    }
    /**
     * Runs a new search from the search box. Both tabs go back to page 1 and every scroll view
     * returns to the top.
     */
    public void insSearchResult() {
        mInsPageNum = 1;
        mManPageNum = 1;
        mManManager.scrollToPosition(0);
        nsvOrg.scrollTo(0, 0);
        nsvInsList.scrollTo(0, 0);
        mSGLManager.scrollToPosition(0);
        nsvInsList.scrollTo(0, 0);
        nsvOrg.scrollTo(0, 0);
        nsvNoResult.scrollTo(0, 0);
        // The trimmed keyword is used. A non-empty keyword clears both categories, and an empty
        // one keeps them.
        mSearchWord = mEtSearch.getText().toString().trim();
        if (Utils.isNotEmptyStr(mSearchWord)){
            mCategoryId = ""; // 清空查询
            mManCategoryId = "";
        }
        // Only the visible tab is requested. The other tab reloads when it is selected or
        // filtered.
        if (mSearchType.equals("ins")) {
            getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,"");
        } else {
            getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
        }
    }
    /**
     * When logged in, restarts MainActivity in a new, cleared task with home_tag 2. Otherwise,
     * one-key login is started with the "InsManList" tag.
     */
    public void reqReleaseClick(View view) {
        if (com.selrazo.app.utils.GlobalVar.isLogin) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("home_tag", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            oneKeyLoginUtil.oneKeyLogin("InsManList");
        }
    }
    /**
     * Clears the saved filters so the next opening starts without them. The last-request values
     * become -1 and "", which do not match real values, so the next first request shows the
     * loading dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mEquipmentType = "";
        Utils.writeStringData(this,"equipment_type","");
        mMinPrice = "";
        mMaxPrice = "";
        Utils.writeStringData(this,"screen_ins_min_price","");  // 下次进来 清空上次的
        Utils.writeStringData(this,"screen_ins_max_price",mMaxPrice);
        mInsBrand = "";
        // The brand preference is set to the "all brands" text instead of "", so insScreenView
        // shows that text next time.
        Utils.writeStringData(this,"ins_brand_type",getString(R.string.ins_brand_all));
        Utils.writeIntData(this,"manFType",-1);
        Utils.writeIntData(this,"manSType",-1);
        Utils.writeStringData(this,"manRegion","");
        Utils.writeIntData(this,"iFType",-1);
        Utils.writeIntData(this,"iSType",-1);
        Utils.writeStringData(this,"iRegion","");
        mOnlineTrade = "";
        mCertifiedOrg = "";
        Utils.writeStringData(this,"mInsOnlineTrade","");
        Utils.writeStringData(this,"mInsCertifiedOrg",mCertifiedOrg);
    }

    /**
     * Opens the category picker for result 102. The raw text of the previous category is passed
     * back only while a category label is set.
     */
    public void insTypeInfo(){
        Intent intent = new Intent(InsManActivity.this, TestingTypeActivity.class);
        intent.putExtra("testing_type_url", "testing_type_url");
        intent.putExtra("ins_to_type", "ins_to_type");
        if (!TextUtils.isEmpty(mCategoryType)){
            intent.putExtra("find_test_category_name", mBackCategoryType); //返回保存上次 分类
        }
        startActivityForResult(intent, 102);
    }
    /**
     * Hides the category chip, clears the category of both tabs, and runs the search again from
     * page 1 through insSearchResult.
     */
    public void typeRemove(){
        llInsChoseType.setVisibility(View.GONE);
        mBackCategoryType = "";
        mCategoryId = "";
        mManCategoryId = "";
        insSearchResult();
    }
    /**
     * Switches a tab to distance sort (field 4, sort 1). Coordinates are sent only when a latitude
     * is known.
     */
    public void distanceInfo(int from){
        if (mListType == 1){
            mSGLManager.scrollToPosition(0);
        }else {
            nsvInsList.scrollTo(0,0);
        }
        mManManager.scrollToPosition(0);
        nsvOrg.scrollTo(0,0);
        switch (from){
            case 1: //仪器
                mIsDistance = 1;
                // The sort label goes back to the default text, so the sort popup does not mark
                // any option while distance is active.
                mTvInsComp.setText(getString(R.string.tv_zh)); //带过去 仪器 综合
                // Only the instrument case resets its page to 1 here.
                mInsPageNum = 1;
                mFieldType = 4;
                mSortType = 1;
                tvDistance.setTextColor(getColor(R.color.home_top_blue));
                mTvInsComp.setTextColor(getColor(R.color.search_cancel_gray));
                mTvInsArea.setTextColor(getColor(R.color.search_cancel_gray));
                mTvInsComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                mTvInsArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType,mInsBrand,"");
                break;
            case 2: //厂商
                mIsDistance = 2;
                mTvManComp.setText(getString(R.string.tv_zh)); //带过去 厂商 综合
                mManFieldType = 4;
                mManSortType = 1;
                tvManDistance.setTextColor(getColor(R.color.home_top_blue));
                mTvManComp.setTextColor(getColor(R.color.search_cancel_gray));
                mTvManArea.setTextColor(getColor(R.color.search_cancel_gray));
                mTvManComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                mTvManArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
                break;
        }
    }

    /**
     * Recolors the region label of the tab that last opened the sort popup. A label that differs
     * from its default text is treated as an active filter.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (compType == 0){
                if (!mTvInsArea.getText().equals(getString(R.string.ins_detail_delivery_place))){
                    mTvInsArea.setTextColor(getColor(R.color.home_top_blue));
                    mTvInsArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                }else {
                    mTvInsArea.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvInsArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }else {
                if (!mTvManArea.getText().equals(getString(R.string.type_release_address1))){
                    mTvManArea.setTextColor(getColor(R.color.home_top_blue));
                    mTvManArea.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);
                }else {
                    mTvManArea.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvManArea.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);
                }
            }
        }catch (Exception e){}
    }

    /**
     * The base class handles the click first. Then the visible tab scrolls to the top and
     * mSearchWord takes the box text before the click is dispatched.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The instrument filter bar's visibility decides which tab is treated as visible.
        if (mLiInsType.getVisibility() == View.VISIBLE){
            nsvInsList.scrollTo(0,0);
        }else {
            mManManager.scrollToPosition(0);
            nsvOrg.scrollTo(0,0);
        }
        mSearchWord = mEtSearch.getText().toString();
        switch (view.getId()) {
            case R.id.tv_pw_address_dismiss:
                if (mAddressDialog != null) mAddressDialog.dismiss();
                break;
            case R.id.tv_pw_dismiss:
                if (mCompTypePw != null) mCompTypePw.dismiss();
                break;
            case R.id.tv_ins_search_clear:
                // Clearing the box only empties the text, and the watcher then hides the clear
                // icon. No new search is sent.
                mEtSearch.setText("");
                break;
            case R.id.tv_ins_back:
                finish();
                break;
            case R.id.tv_ins_con_left:
                // goodsActivityType(1) already reloads page 1 through activityInsGoodsScreen, so
                // this branch sends no other request.
                goodsActivityType(1);
                if (mListType == 1){
                    mSGLManager.scrollToPosition(0);
                }else {
                    nsvInsList.scrollTo(0,0);
                }
                nsvOrg.setVisibility(View.GONE);
                nsvInsList.setVisibility(View.VISIBLE);
                mSearchType = "ins";
                mTvInsLine.setVisibility(View.VISIBLE);
                mTvManLine.setVisibility(View.GONE);
                mTvIns.setTextColor(getColor(R.color.home_top_blue));
                mTvMan.setTextColor(getColor(R.color.search_cancel_gray));
                mRvIc.setVisibility(View.VISIBLE);
                mRvMan.setVisibility(View.GONE);
                mLiInsType.setVisibility(View.VISIBLE);
                mLiManType.setVisibility(View.GONE);
                // Offline, the no-network view replaces the filter bar. The tab stays selected
                // with its old list.
                if (!isNetWork) {
                    llNoNetwork.setVisibility(View.VISIBLE);
                    mLiInsType.setVisibility(View.GONE);
                    return;
                }
                break;
            case R.id.tv_man_dis_right:
                // Hides the activity prompt before the manufacturer tab is shown.
                goodsActivityType(2);
                mManManager.scrollToPosition(0);
                nsvOrg.scrollTo(0,0);
                nsvOrg.setVisibility(View.VISIBLE);
                nsvInsList.setVisibility(View.GONE);
                mSearchType = "man";
                mTvManLine.setVisibility(View.VISIBLE);
                mTvInsLine.setVisibility(View.GONE);
                mTvMan.setTextColor(getColor(R.color.home_top_blue));
                mTvIns.setTextColor(getColor(R.color.search_cancel_gray));
                mLiRecommend.setVisibility(View.GONE);
                mRvIcRec.setVisibility(View.GONE);
                mTvNeedReq.setVisibility(View.GONE);
                mRvMan.setVisibility(View.VISIBLE);
                mRvIc.setVisibility(View.GONE);
                mLiInsType.setVisibility(View.GONE);
                mLiManType.setVisibility(View.VISIBLE);
                if (!isNetWork) {
                    llNoNetwork.setVisibility(View.VISIBLE);
                    mLiManType.setVisibility(View.GONE);
                    return;
                }
                // Switching to manufacturers always requests with the current page number and
                // filters.
                getManInfo(mManFieldType, mManSortType, mManCategoryId, mRegionManId, mSearchWord);
                break;
            case R.id.tv_ins_testing_screen:// 筛选
                insScreenView();
                break;
            case R.id.tv_ins_comprehensive:// 综合
                typeView(0);
                break;
            case R.id.tv_man_comprehensive:
                typeView(1);
                break;
            case R.id.tv_man_address: // 厂商筛选地址
                // Marks a distance state other than -1, so the sort popup shows no check mark, and
                // turns the distance label gray while the region picker is open.
                mIsDistance = 1;
                mTvManArea.setTextColor(getColor(R.color.home_top_blue));
                tvManDistance.setTextColor(getColor(R.color.search_cancel_gray));
                mTvManArea.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);
                addressDialog(1);
                break;
            case R.id.tv_ins_man_address://  仪器筛选地址
                addressDialog(0);
                break;
        }
    }

    /**
     * Fetches the current activity with an empty POST that has no authorization header. Mode 1
     * reloads page 1 with the activity id, mode 0 builds the prompt, and mode 2 only refreshes the
     * id and name.
     */
    public void getActivityInfo(int isUpdate){
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/goods/pub/activity/now")
                .post(formBody)
                .build();
        // Failures and non-success responses are ignored, so the activity fields keep their old
        // values.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    InsManActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // A null or missing "data" means there is no activity, and every
                                // mode then does nothing.
                                if (!object.isNull("data")){
                                    JSONObject obj = object.getJSONObject("data");
                                    mActivityId = obj.optString("id");
                                    mActivityName = obj.optString("activityName");
                                    // Mode 1 is the switch-on path from activityInsGoodsScreen. It
                                    // reloads from page 1 with the new activity id and scrolls to
                                    // the top.
                                    if (isUpdate == 1){
                                        mInsPageNum = 1;
                                        getInsCon(mFieldType, mSearchWord, mSortType, mCategoryId, mRegionInsId, mMinPrice, mMaxPrice, mEquipmentType, mInsBrand,mActivityId);
                                        if (mListType == 1){
                                            mSGLManager.scrollToPosition(0); // 更新到顶部
                                        }else {
                                            nsvInsList.scrollTo(0,0);
                                        }
                                    }else if (isUpdate == 0) {
                                        if (Utils.isNotEmptyStr(mActivityName)){
                                            if (mSearchType.equals("ins")){
                                                tvActivityName.setVisibility(View.VISIBLE);
                                            }
                                            // The prompt is the tip prefix, the activity name and
                                            // the tip suffix.
                                            mActivityContent = getString(R.string.ins_list_goods_screen_tip)+mActivityName+getString(R.string.ins_list_goods_screen_tip1);
                                            mActivitySpan = new SpannableStringBuilder();
                                            mActivitySpan.append(mActivityContent);
                                            // The colored range starts at index 4 and spans the
                                            // name's length. For example, a 6-character name is
                                            // colored over [4, 10). It matches the name when the
                                            // prefix text is four characters long.
                                            mActivitySpan.setSpan(new ForegroundColorSpan(getColor(R.color.home_top_blue)), 4, mActivityName.length()+4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                            tvActivityName.setText(mActivitySpan);
                                        }
                                    }
                                }
                            } catch (Exception e) {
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
}
