/*
 * Runs a search screen with two tabs, one listing services and one listing organisations. Each tab
 * loads its list page by page from a POST endpoint through OkHttpManager and shows it in a
 * RecyclerView inside a NestedScrollView. init reads the launching intent, builds the adapters and
 * scroll listeners, then issues the first request; getAssistType may run first and start the
 * service load from its own response. The sort popups, distance buttons, region picker, two filter
 * dialogs and test-type screen each update fields, reset the page to 1 and reload, while the
 * bottom-of-scroll listeners bump the page and append. Filter and region choices are mirrored into
 * TencentMmkvUtil keys so reopened dialogs can restore them, and back navigation and onDestroy
 * blank those keys.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.adapter.MechanismAdapter;
import com.selrazo.app.adapter.SerListAdapter;
import com.selrazo.app.bean.AssistBean;
import com.selrazo.app.bean.CityBean;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.MechanBean;
import com.selrazo.app.bean.formatbean.BfActivityBean;
import com.selrazo.app.bean.formatbean.HomeSerBean;
import com.selrazo.app.bean.formatbean.SerListBean;
import com.selrazo.app.bean.formatbean.SerOrgListBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.LatLngManager;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on members inherited from BaseActivity. isNetWork gates navigation, paramsMap is the one
 * parameter map that every request method clears and refills before posting, and onClick is the
 * shared click target for popup views registered with this activity. Fields are public and changed
 * from many callbacks. A request reads the field values at the moment it is built, and its
 * response reads them again when it arrives, so a field changed in between affects the response
 * handling.
 */
public class SerMenActivity extends BaseActivity {
    @BindView(R.id.tv_ser_back)
    public TextView mTvBack;
    @BindView(R.id.tv_ser_search)
    public TextView mTvSearch;
    @BindView(R.id.et_ser_search)
    public EditText mEtSearch;
    @BindView(R.id.rv_ser)
    public RecyclerView mRvSer;
    @BindView(R.id.rv_mec)
    public RecyclerView mRvMec;
    @BindView(R.id.ns_no_ser)
    public NestedScrollView nsNoSer;
    @BindView(R.id.ns_org)
    public NestedScrollView nsvOrg;
    @BindView(R.id.ll_content_view)
    public LinearLayout llContentView;
    @BindView(R.id.ll_ser_choose_type)
    public LinearLayout llSerChoseType;
    @BindView(R.id.tv_ser_type)
    public TextView tvSerType;
    @BindView(R.id.ll_ser_top_tab)
    public LinearLayout llTopTab;
    @BindView(R.id.ns_ser_list)
    public NestedScrollView nsvSerList;
    @BindView(R.id.tv_ser_search_clear)
    public ImageView mImgClear;
    @BindView(R.id.tv_comp)
    public TextView mTvComp;
    @BindView(R.id.tv_testing_type)
    public TextView mTvTestType;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.ll_type_view)
    public LinearLayout mLLTypeView;
    @BindView(R.id.ll_screen)
    public LinearLayout mLlScreen;
    @BindView(R.id.tv_service)
    public TextView mTvService;
    @BindView(R.id.tv_mechanism)
    public TextView mTvInstrument;
    @BindView(R.id.rv_hot_ser)
    public RecyclerView mRvRecSer;
    @BindView(R.id.tv_testing_screen)
    public TextView mTvScreen;
    @BindView(R.id.tv_mec_comp)
    public TextView mTvMecCom;
    @BindView(R.id.tv_mec_address)
    public TextView mTvMecAddress;
    @BindView(R.id.tv_mec_type)
    public TextView mTvMecType;
    @BindView(R.id.ll_mec_type)
    public LinearLayout mLLMecType;
    @BindView(R.id.tv_ser_line)
    public TextView mTvSerLine;
    @BindView(R.id.tv_ins_line)
    public TextView mTvInsLine;
    @BindView(R.id.li_no_result)
    public LinearLayout mLiNoResult;
    @BindView(R.id.tv_no_result)
    public TextView mTvNoResult;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;
    @BindView(R.id.li_ser_rec)
    public LinearLayout mLiSerRec;
    @BindView(R.id.ll_no_network)
    public LinearLayout llNoNetwork;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    @BindView(R.id.tv_org_bottom_tip)
    public TextView tvOrgBottomTip;
    @BindView(R.id.tvSerDistance)
    public TextView tvSerDistance;
    @BindView(R.id.tvMecDistance)
    public TextView tvMecDistance;
    @BindView(R.id.imgVipOpen)
    public ImageView imgVipOpen;
    @BindView(R.id.imgToLogin)
    public ImageView imgToLogin;
    @BindView(R.id.tv_org_screen)
    public TextView tvOrgScreen;
    @BindView(R.id.imgListType)
    public ImageView imgListType;
    @BindView(R.id.llOrdScreen)
    public LinearLayout llOrdScreen;

    /**
     * Static, so it outlives this activity instance. Holds the unsplit test-type value returned by
     * TestingTypeActivity and is sent back as find_test_category_name so the picker receives the
     * current choice. Only getTypeInfo sets it and only typeRemove blanks it.
     */
    public static String mBackCategoryType;
    public static String mBackMecCategoryType;

    /**
     * Current keyword. The second TextWatcher in init rewrites it with the trimmed box text on
     * every edit. Each list response settles keyword against test type, so after a response at
     * most one of the two is non-empty.
     */
    public String mSearchWord = "";
    public String mCategory;
    public String mCategoryType = "";
    public String mFromTestTypeName = "";
    public String mFromTestType;
    /**
     * Selects the tab: "ser" for services, "men" for organisations. init overwrites this default
     * with the search_type extra and tableService switches it. getMecInfo reads "men" to choose
     * between the fieldName and category parameters.
     */
    public String mSearchType = "ser";
    /**
     * Backing list for mSerAdapter. getHotService clears it for page 1, appends for later pages
     * and then calls notifyDataSetChanged, so the adapter must be built over this same list
     * object.
     */
    public List<HotSerBean> mSerData = new ArrayList<>();
    /**
     * Recommended services shown in mRvRecSer when a service search comes back empty. recommendSer
     * fills it after asking for four items.
     */
    public List<HotSerBean> mRecSerData = new ArrayList<>();
    /**
     * Backing list for mMecAdapter. It is cleared on organisation page 1 and appended to on later
     * pages, the same way as mSerData.
     */
    public List<MechanBean> mMecData = new ArrayList<>();
    public HotSerAdapter mRecSerAdapter;
    public HotSerBean mRecSerBean;
    public SerListAdapter mSerAdapter;
    /**
     * Two-column staggered grid, used when mListType is 1; myLLManager is used when it is 2. Both
     * are created once in init and swapped by listTypeSwitch.
     */
    public StaggeredGridLayoutManager mSerManager;
    public MyLinearLayoutManager myLLManager;
    public MechanismAdapter mMecAdapter;
    public LinearLayoutManager mMecManager;
    public HotSerBean mSerBean;
    public MechanBean mMecBean;
    /**
     * Service paging. mPageNum is the 1-based page to request, and every filter change resets it
     * to 1, which makes the response clear mSerData instead of appending. mPageSize is sent as
     * pageSize and also used to work out the page count from mSerTotal.
     */
    public int mPageNum = 1;
    public int mPageSize = 20;
    public int mMecPageSize = 20;
    public int mMecPageNum = 1;
    /**
     * Total hit counts reported by the last service and organisation responses. The scroll
     * listeners divide them by the page size to decide whether another page exists.
     */
    public int mSerTotal;
    public int mMecTotal;
    /**
     * Test-type id sent as the category parameter. It is set from the category extra, from
     * find_test_category, or from the testing_type_id result of TestingTypeActivity. typeRemove
     * clears it, and so does a response that arrives while a keyword is present.
     */
    public String mTestType = "";
    /**
     * Price bounds as typed in the filter dialog, trimmed but never parsed. An empty string means
     * no bound and is sent as an empty value.
     */
    public String mMaxPrice = "";
    public String mMinPrice = "";
    public Dialog mScreenDialog;
    public Dialog mOrgScreenDialog;
    public MyPopupWindow mSerTypePw;
    public LinearLayout mLLSerType;
    /**
     * Labels of the sort popup being built. An entry's index is the position used by the switch in
     * typeView's click handler, so the add order there decides which sort each row selects.
     */
    public List<String> mSerTypeData = new ArrayList<>();
    public MyPopupWindow mAddressDialog;
    /**
     * Province list parsed from city.json by addressDialog. Each CityBean carries its cities and
     * each city carries its districts. Because it is a field, it survives between openings of the
     * picker.
     */
    public List<CityBean> firstAddressList = new ArrayList<>();
    public List<CityBean> secondAddressList;
    public List<CityBean> thirdAddressList;
    /**
     * City list of the province currently shown in the picker. It is rebound when a province is
     * chosen or restored.
     */
    public List<CityBean> secList = new ArrayList<>();
    public List<CityBean> thirdList = new ArrayList<>();
    public CityBean cityBean;
    public CityBean secondCityBean;
    public CityBean thirdCityBean;
    public AddressAdapter mAddressAdapter;
    public AddressAdapter mSecAdapter;
    public AddressAdapter mThirdAdapter;
    /**
     * Largest adapter position visible in the service list, updated on every scroll. After another
     * page is requested, the list scrolls back to this position.
     */
    public int lastVisibleItemPosition = -1;
    public int mecLastVisibleItemPosition = -1;
    public String mRegion;
    public String mRegionSec;
    public String mRegionThird;
    /**
     * Service sort field sent as fieldType. typeView maps popup rows to 0 through 3 and
     * distanceInfo sets 4. Only 4 adds latitude and longitude to the request.
     */
    public int mFieldType;
    public int proPosition;
    public String mRegionId = "";
    public int mMecFieldType;
    public String mRegionMec;
    public String mRegionMecSec;
    public String mRegionMecThird;
    public String mMecRegionId = "";
    public int mecProPosition;
    public String mManCategoryType = "";
    /**
     * Sort mode sent as sortType. Value 1 is set by the second service sort row and by the
     * distance button. The sort popup and region picker check it to colour the sort and distance
     * labels.
     */
    public int mSortType;
    public String mRegionMecId = "";
    public int mMecSortType;
    /**
     * -1 while on the service tab and 1 after switching to the organisation tab. getMecInfo can
     * skip the loading dialog only when this is not -1, and getTypeInfo checks it to choose which
     * category value to send for organisations.
     */
    public int mSerType = -1;
    /**
     * Set to 1 by an explicit search so the next request shows the loading dialog even when sort
     * and region are unchanged. Each list response sets it back to -1.
     */
    public int mIsSearchShow = -1;
    /**
     * -1 when the last sort choice came from a sort popup row. It is 1 after the service region
     * button or the service distance button, and 2 after the organisation distance button. While
     * it is not -1, typeView puts no check mark on any row.
     */
    public int mIsDistance = -1;
    /**
     * Service filters from the screen dialog, sent as serviceMode, onlineTrade and certifiedOrg.
     * Each is "" when unset; mSerModel is "0" or "1", and the other two are "1" when set.
     */
    public String mSerModel = "";
    public String mCertifiedOrg = "";
    public String mOnlineTrade = "";
    /**
     * 1 shows services as a grid and 2 as a list. imgListType toggles it, and it is passed to
     * SerListAdapter so the item layouts match the layout manager.
     */
    public int mListType = 1;

    /**
     * Assist projects loaded by getAssistType. The service filter dialog renders them as toggles,
     * and each item's assist id is what goes into the project id lists.
     */
    public List<AssistBean> mAssistData = new ArrayList<>();
    public AssistBean mABean;
    public String mAssistType;
    public int mAssistChoseIndex;
    /**
     * Working selection of the filter dialog. Assist item clicks add or remove ids here, and the
     * ids are copied into mProjectIds only on confirm.
     */
    public List<String> mProjectChoseIds = new ArrayList<>();
    public List<String> mProjectIds = new ArrayList<>();
    public String mProjectId;
    /**
     * Organisation certification filter, "1" or "". orgScreenView toggles it and getMecInfo sends
     * it as certifiedOrg. Each organisation response also stores its value under auth_org_screen.
     */
    public String mCerOrg = "";

    @OnClick(R.id.tv_ser_back)
    public void tv_ser_back() {
        topBack();
    }

    @OnClick(R.id.tv_ser_search)
    public void tv_ser_search() {
        searchResult();
    }

    @OnClick(R.id.tv_ser_search_clear)
    public void tv_ser_search_clear() {
        // Nothing is reloaded here; the cleared keyword takes effect on the next search or filter
        // change.
        mSearchWord = "";
        mEtSearch.setText("");
    }

    @OnClick(R.id.tv_service)
    public void tv_service() {
        tableService(1);
    }

    @OnClick(R.id.tv_mechanism)
    public void tv_mechanism() {
        tableService(2);
    }

    @OnClick(R.id.tv_testing_screen)
    public void tv_testing_screen() {
        screenView();
    }

    @OnClick(R.id.tv_ser_mec_address)
    public void tv_ser_mec_address() {
        // A region choice drops the service sort field back to 0 and sets mIsDistance, so the sort
        // popup shows no checked row afterwards. The sort and type labels are greyed before the
        // picker opens, and mSortType keeps its value.
        mFieldType = 0;
        mIsDistance = 1;
        mTvComp.setTextColor(getColor(R.color.search_cancel_gray));
        mTvTestType.setTextColor(getColor(R.color.search_cancel_gray));
        mTvComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        mTvTestType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        addressDialog(0);
    }

    @OnClick(R.id.tv_comprehensive)
    public void tv_comprehensive() {
        mTvTestType.setTextColor(getColor(R.color.search_cancel_gray));
        mTvTestType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        mTvAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        // typeView(1) builds the five-row service sort popup and anchors it under the service
        // filter bar.
        typeView(1);
    }

    @OnClick(R.id.tv_testing_type)
    public void tv_testing_type() {
        mTvComp.setTextColor(getColor(R.color.search_cancel_gray));
        mTvAddress.setTextColor(getColor(R.color.search_cancel_gray));
        mTvComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        mTvAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);

        Intent intent = new Intent(SerMenActivity.this, TestingTypeActivity.class);
        // The check is on the trimmed name, but the value sent is the unsplit one kept in
        // mBackCategoryType. The picker's answer comes back through onActivityResult.
        if (!TextUtils.isEmpty(mCategoryType)) {
            intent.putExtra("find_test_category_name", mBackCategoryType);
        }
        // onActivityResult ignores the request code, so 101 here and 102 for organisations both
        // end in getTypeInfo, which picks the tab from mSearchType.
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.tv_mec_comprehensive)
    public void tv_mec_comprehensive() {
        mTvMecType.setTextColor(getColor(R.color.search_cancel_gray));
        mTvMecType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        typeView(2);
    }

    @OnClick(R.id.tv_mec_testing_type)
    public void tv_mec_testing_type() {
        mTvMecCom.setTextColor(getColor(R.color.search_cancel_gray));
        mTvMecAddress.setTextColor(getColor(R.color.search_cancel_gray));
        mTvMecCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        mTvMecAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        Intent intent = new Intent(SerMenActivity.this, TestingTypeActivity.class);
        // Sends mBackMecCategoryType when an organisation type name is set. The picker's result
        // comes back under request code 102.
        if (!TextUtils.isEmpty(mManCategoryType)) {
            intent.putExtra("find_test_category_name", mBackMecCategoryType);
        }
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.tv_mec_address)
    public void tv_mec_address() {
        mTvMecCom.setTextColor(getColor(R.color.search_cancel_gray));
        mTvMecType.setTextColor(getColor(R.color.search_cancel_gray));
        mTvMecType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        // Only the organisation sort and type labels are greyed here; addressDialog(1) then
        // switches the arrow on the organisation region label.
        addressDialog(1);
    }

    @OnClick(R.id.tvToSerType)
    public void tvToSerType() {
        // When offline, the inherited toNoNetWork handles the click instead of opening the type
        // picker.
        if (!isNetWork) {
            toNoNetWork();
            return;
        }
        toSerType();
    }

    @OnClick(R.id.imgSerTypeRemove)
    public void imgSerTypeRemove() {
        // Dropping the test type also reruns searchResult, which resets both page counters.
        typeRemove();
    }

    @OnClick(R.id.tvSerDistance)
    public void tvSerDistance() {
        distanceInfo(1);
    }

    @OnClick(R.id.tvMecDistance)
    public void tvMecDistance() {
        distanceInfo(2);
    }

    /**
     * VIP开通
     */
    @OnClick(R.id.imgVipOpen)
    public void imgVipOpen() {
        startActivity(new Intent(this, VipRenewActivity.class));
    }

    /**
     * 前往登陆
     */
    @OnClick(R.id.imgToLogin)
    public void imgToLogin() {
        // Login starts with the tag SerMenList. This prompt becomes visible after a service
        // response returns code 403.
        oneKeyLoginUtil.oneKeyLogin("SerMenList");
    }

    @OnClick(R.id.tvCallCustomer)
    public void tvCallCustomer() {
        customerView(GlobalVar.serPhoneNum);
    }

    /**
     * 列表类型切换 （列表或网格）
     */
    @OnClick(R.id.imgListType)
    public void imgListType() {
        // Flips mListType between 1 and 2 and swaps the icon; listTypeSwitch then rebuilds the
        // adapter so items take the new layout. Example: from grid (1) the icon becomes
        // list_item_type2 and mListType becomes 2.
        if (mListType == 1) {
            imgListType.setBackgroundResource(R.mipmap.list_item_type2);
            mListType = 2;
        } else {
            imgListType.setBackgroundResource(R.mipmap.list_item_type1);
            mListType = 1;
        }
        listTypeSwitch(mListType);
    }

    @OnClick(R.id.llOrdScreen)
    public void llOrdScreen() {
        orgScreenView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_mechanism);
        // Binding must come before init, because init reads and styles the bound views straight
        // away.
        unbinder = ButterKnife.bind(this);
        Utils.virtualKey(SerMenActivity.this, llContentView);
        init();
    }

    public void init() {
        // Raised in z-order within its parent so the chosen-type bar draws above its sibling
        // views.
        llSerChoseType.bringToFront();
        JCBApplication.getInstance().addActivity(SerMenActivity.this);
        // Launch extras. keywords pre-fills the search box, search_type picks the tab, and
        // category with category_type preset a test type by id and by name. find_test_type and
        // find_test_category preset a type name and id under other keys. A missing extra leaves
        // its field null.
        mSearchWord = getIntent().getStringExtra("keywords");
        mSearchType = getIntent().getStringExtra("search_type");
        mCategory = getIntent().getStringExtra("category");
        mCategoryType = getIntent().getStringExtra("category_type");
        getIntent().getStringExtra("fl");
        mFromTestTypeName = getIntent().getStringExtra("find_test_type");
        mFromTestType = getIntent().getStringExtra("find_test_category");

        if (Utils.isNotEmptyStr(mCategoryType)) {
            tvSerType.setText(mCategoryType);
            llSerChoseType.setVisibility(View.VISIBLE);
        }
        // When both names are present, find_test_type wins because it is written to the label
        // last.
        if (Utils.isNotEmptyStr(mFromTestTypeName)) {
            tvSerType.setText(mFromTestTypeName);
            llSerChoseType.setVisibility(View.VISIBLE);
        }
        // The service region keys are blanked on entry so the region picker opens with nothing
        // selected. The organisation region keys are blanked in onDestroy instead.
        TencentMmkvUtil.newInstance().setString("first_position_region", "");
        TencentMmkvUtil.newInstance().setString("second_position_region", "");
        TencentMmkvUtil.newInstance().setString("third_position_region", "");
        if (Utils.isNotEmptyStr(mSearchWord)) {
            mEtSearch.setText(mSearchWord);
            mEtSearch.setSelection(mSearchWord.length());
            mImgClear.setVisibility(View.VISIBLE);
        }
        // This watcher only shows or hides the clear icon; a second watcher added later keeps
        // mSearchWord in step with the text.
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
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 软键盘搜索监听
         */
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // event unconsumed, so the editor still applies its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult();
                }
                return false;
            }
        });

        mSerManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        myLLManager = new MyLinearLayoutManager(this);

        // Installs the grid manager, a new SerListAdapter and the service paging listener before
        // any data arrives.
        listTypeSwitch(mListType);

        // Organisation paging. When the scroll view reaches its bottom and the list holds at least
        // one full page, the next page is requested while pages remain. Example: mMecTotal 45 with
        // mMecPageSize 20 gives 2.25, rounded up to 3 pages. Pages 2 and 3 load on the next two
        // bottom reaches, and the reach after that shows the end-of-list text.
        nsvOrg.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                //确定是否滑动到底部
                if (scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight())) {
                    int totalItemCount = mMecManager.getItemCount();
                    double pageTotal = mMecTotal * 1.0 / mMecPageSize;
                    int pageSize = (int) Math.ceil(pageTotal);
                    // With fewer items than one page, for example 12 results, reaching the bottom
                    // does nothing and the footer text stays as it is.
                    if (totalItemCount >= mMecPageSize) {
                        //加载中
                        if (mMecPageNum < pageSize) {
                            // The counter is bumped before orgList because getMecInfo reads
                            // mMecPageNum when it builds the request; reversing the order would
                            // reload the same page.
                            mMecPageNum++;
                            orgList();
                            mMecManager.scrollToPosition(mecLastVisibleItemPosition);
                            tvOrgBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            //展示无更多数据
                            tvOrgBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });

        // Recommended services always use a two-column grid, whatever mListType is.
        mRvRecSer.setLayoutManager(new GridLayoutManager(SerMenActivity.this, 2));
        mMecManager = new LinearLayoutManager(this);
        mRvMec.setLayoutManager(mMecManager);
        // The organisation adapter is attached before any request, so the first response's
        // notifyDataSetChanged reaches it.
        mecInfo();
        // If the search_type extra is absent, mSearchType is null and equals throws. The empty
        // catch then skips this whole tab setup along with the initial request.
        try {
            if (mSearchType.equals("ser")) {
                mTvSerLine.setVisibility(View.VISIBLE);
                mTvInsLine.setVisibility(View.GONE);
                mTvService.setTextColor(getColor(R.color.ins_con_top_bg));
                mTvInstrument.setTextColor(getColor(R.color.search_cancel_gray));
                mRvSer.setVisibility(View.VISIBLE);
                mRvMec.setVisibility(View.GONE);
                mLlScreen.setVisibility(View.VISIBLE);
                // A preset category id becomes the filter, and its name is shown, highlighted, on
                // both the service and organisation type labels. The keyword is dropped so the
                // category alone drives the first load.
                if (Utils.isNotEmptyStr(mCategory)) {
                    mTestType = mCategory;
                    //测试类型
                    mTvTestType.setText(mCategoryType);
                    mTvTestType.setTextColor(getColor(R.color.ins_con_top_bg));
                    //综合排序
                    if (mSortType == 1) { //距离排序
                        mTvComp.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    mTvTestType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    mFieldType = 0;
                    mSearchWord = "";

                    mTvMecType.setText(mCategoryType);
                    mTvMecType.setTextColor(getColor(R.color.ins_con_top_bg));
                    //综合排序
                    mTvMecCom.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvMecCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);

                    mTvMecType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                }
                // With the assist flag on, the service list load waits: getAssistType fetches the
                // assist projects first and calls getHotService from its response.
                if (GlobalVar.isShowBf) {
                    this.getAssistType(1);
                } else {
                    this.getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                }
            } else {
                mTvInsLine.setVisibility(View.VISIBLE);
                mTvSerLine.setVisibility(View.GONE);
                mTvInstrument.setTextColor(getColor(R.color.ins_con_top_bg));
                mTvService.setTextColor(getColor(R.color.search_cancel_gray));
                mRvMec.setVisibility(View.VISIBLE);
                mRvSer.setVisibility(View.GONE);
                mLlScreen.setVisibility(View.GONE);
                mLLTypeView.setVisibility(View.GONE);
                mLLMecType.setVisibility(View.VISIBLE);

                // Organisations load straight away. The assist request here passes 2, so its
                // response only fills mAssistData and loads no list.
                this.getMecInfo(mMecPageNum, mMecFieldType, mTestType, mRegionMecId, mMecSortType);
                if (GlobalVar.isShowBf) {
                    this.getAssistType(2);
                }
            }
        } catch (Exception e) {
        }
        // Keeps mSearchWord equal to the trimmed box text on every edit, so a typed keyword is
        // already in the field when a request or search reads it.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchWord = mEtSearch.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after the tab setup above, so a find_test_type extra sends a second request for the
        // current tab. That request uses mTestType taken from find_test_category and the untrimmed
        // box text.
        if (Utils.isNotEmptyStr(mFromTestTypeName)) {
            llSerChoseType.setVisibility(View.VISIBLE);
            mTvTestType.setText(mFromTestTypeName);
            mTvTestType.setTextColor(getColor(R.color.ins_con_top_bg));
            //综合排序
            if (mSortType == 1) {
                mTvComp.setTextColor(getColor(R.color.search_cancel_gray));
                mTvComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
            }
            mTvTestType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            mTestType = mFromTestType;
            mSearchWord = mEtSearch.getText().toString();
            if (mSearchType.equals("ser")) {
                this.getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
            } else {
                this.getMecInfo(mMecPageNum, mMecFieldType, mTestType, mRegionMecId, mMecSortType);
            }
        }
        // Preselects one assist project in both the working and the confirmed list and highlights
        // the filter label. Requests already built above do not carry it. getHotService calls made
        // afterwards, including the one started from getAssistType's response, send it as
        // helpProjectIds.
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("find_project_id"))) {
            String projectId = getIntent().getStringExtra("find_project_id");
            mProjectChoseIds.add(projectId);
            mProjectIds.add(projectId);
            mTvScreen.setTextColor(getColor(R.color.ins_con_top_bg));
            mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_pre, 0);
        }
    }

    /**
     * 列表类型切换
     *
     * @param listType
     */
    public void listTypeSwitch(int listType) {
        // Values other than 1 or 2 leave the current layout manager in place. serviceInfo still
        // rebuilds the adapter and the scroll listener is still replaced, so each call leaves the
        // scroll view with only the latest listener.
        switch (listType) {
            case 1://网格
                mRvSer.setLayoutManager(mSerManager);
                break;
            case 2://列表
                mRvSer.setLayoutManager(myLLManager);
                break;
        }
        /**
         * 列表数据
         */
        serviceInfo();

        /**
         * 上拉加载更多
         */
        nsvSerList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The item count comes from whichever manager matches mListType, so the page check
                // below compares against the list actually shown.
                int totalItemCount;

                // The last visible position is tracked on every scroll event, not only at the
                // bottom, so it is current when the next page is requested.
                if (mListType == 1) {
                    int count = mSerManager.getChildCount();
                    totalItemCount = mSerManager.getItemCount();
                    // The buffer is allocated once, with one slot per span (two for this grid).
                    // findLastVisibleItemPositions fills one position per column and the largest
                    // is kept. Example: columns ending at 17 and 18 give 18.
                    if (lastPositions == null) {
                        lastPositions = new int[mSerManager.getSpanCount()];
                    }
                    mSerManager.findLastVisibleItemPositions(lastPositions);
                    //得到最大值position
                    lastVisibleItemPosition = Utils.findMax(lastPositions);

                } else {
                    int count = myLLManager.getChildCount();
                    totalItemCount = myLLManager.getItemCount();
                    lastVisibleItemPosition = myLLManager.findLastVisibleItemPosition();
                }


                // The bottom is reached when scrollY equals the child's height minus the viewport
                // height. Example: mSerTotal 41 with mPageSize 20 gives 2.05, rounded up to 3
                // pages. From page 1 the next reach loads page 2, the one after loads page 3, and
                // then the end text is shown.
                View contentView = v.getChildAt(0);
                //确定是否滑动到底部
                if (scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight())) {
                    double pageTotal = mSerTotal * 1.0 / mPageSize;
                    int pageSize = (int) Math.ceil(pageTotal);
                    // A first page with fewer than mPageSize items leaves nothing to page, so the
                    // footer is left alone.
                    if (totalItemCount >= mPageSize) {
                        //加载中
                        if (mPageNum < pageSize) {
                            mPageNum++;
                            getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                            if (mListType == 1) {
                                // Scrolls to the last seen item so the view stays in place while
                                // the requested page is pending.
                                mSerManager.scrollToPosition(lastVisibleItemPosition);
                            } else {
                                myLLManager.scrollToPosition(lastVisibleItemPosition);
                            }
                            tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                        } else {
                            //展示无更多数据
                            tvBottomTip.setText(getString(R.string.home_bottom));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each time the screen resumes on the service tab, the login and VIP prompts are
            // hidden; they reappear only when a service response again returns 403 or 604. The
            // catch covers a null mSearchType.
            if (mSearchType.equals("ser")) {
                imgToLogin.setVisibility(View.GONE);
                imgVipOpen.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reused buffer for the grid's last visible positions, sized lazily by the service scroll
     * listener.
     */
    public int[] lastPositions;

    /**
     * Builds a new sort popup on each call. comType 1 gives the five service rows anchored under
     * mLLTypeView; any other value gives the two organisation rows anchored under mLLMecType.
     * Tapping a row sets the sort fields, resets the page to 1 and reloads.
     */
    public void typeView(int comType) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.mec_type_dialog, null);

        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Made focusable so the popup receives key input, including back, while it is open.
        mSerTypePw = new MyPopupWindow(
                popupView, width, LinearLayout.LayoutParams.MATCH_PARENT);
        mSerTypePw.setFocusable(true);
        mSerTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mLLSerType = popupView.findViewById(R.id.linear_comp);
        // Clicks on the row container go to this activity's onClick, which resets the visible
        // tab's page and scrolls its list to the top.
        mLLSerType.setOnClickListener(SerMenActivity.this);

        // mSerTypeData is never set to null, so this always runs and throws away the labels and
        // rows of the previous call.
        if (mSerTypeData != null) {
            mSerTypeData.clear();
            mLLSerType.removeAllViews();
        }
        if (comType == 1) {
            mSerTypePw.showAsDropDown(mLLTypeView);
            mSerTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.setUnTranBg(SerMenActivity.this);
                    // After dismissal the service sort label stays highlighted unless the distance
                    // sort (mSortType 1) is active.
                    if (mSortType != 1) {
                        mTvComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        mTvComp.setTextColor(getColor(R.color.ins_con_top_bg));
                    }
                }
            });
            mSerTypeData.add(getString(R.string.tv_zh));
            mSerTypeData.add(getString(R.string.tv_ser_type1));
            mSerTypeData.add(getString(R.string.tv_ser_type2));
            mSerTypeData.add(getString(R.string.tv_ser_type4));
            mSerTypeData.add(getString(R.string.tv_ser_type5));
        } else {
            mSerTypePw.showAsDropDown(mLLMecType);
            mSerTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.setUnTranBg(SerMenActivity.this);
                    // The organisation sort label is highlighted only when its text differs from
                    // the default sort label.
                    if (!mTvMecCom.getText().toString().equals(getString(R.string.tv_zh))) {
                        mTvMecCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        mTvMecCom.setTextColor(getColor(R.color.ins_con_top_bg));
                    }
                }
            });
            mSerTypeData.add(getString(R.string.tv_zh));
            mSerTypeData.add(getString(R.string.tv_ser_type4));
        }

        TextView dismiss = (TextView) popupView.findViewById(R.id.tv_pw_dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSerTypePw != null) {
                    mSerTypePw.dismiss();
                }
            }
        });
        for (int i = 0; i < mSerTypeData.size(); i++) {
            View itemView = LayoutInflater.from(SerMenActivity.this).inflate(R.layout.comp_type_item, null);
            TextView typeView = itemView.findViewById(R.id.tv_comp_type);
            TextView typeViewCheck = itemView.findViewById(R.id.tv_comp_check);
            typeView.setText(mSerTypeData.get(i));
            mLLSerType.addView(itemView);
            // The row whose text matches the label gets the check mark, but only when the last
            // sort choice came from this popup (mIsDistance -1).
            if (comType == 1) {
                if (mTvComp.getText().equals(mSerTypeData.get(i))) {
                    if (mIsDistance == -1) {
                        typeView.setTextColor(getColor(R.color.ins_con_top_bg));
                        typeViewCheck.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (mTvMecCom.getText().equals(mSerTypeData.get(i))) {
                    if (mIsDistance == -1) {
                        typeView.setTextColor(getColor(R.color.ins_con_top_bg));
                        typeViewCheck.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Listeners are attached by child index, so position follows the order of mSerTypeData.
        for (int j = 0; j < mLLSerType.getChildCount(); j++) {
            final int position = j;
            final TextView typeView = mLLSerType.getChildAt(position).findViewById(R.id.tv_comp_type);
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSerTypePw.dismiss();
                    if (comType == 1) {
                        // Service rows map to the pair (mFieldType, mSortType): row 0 to (0,0),
                        // row 1 to (1,1), row 2 to (1,0), row 3 to (2,0), row 4 to (3,0). Example:
                        // tapping the fourth row sends fieldType 2 and sortType 0 for page 1.
                        switch (position) {
                            case 0:
                                mFieldType = 0;
                                mSortType = 0;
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
                        mTvComp.setText(typeView.getText());

                        // A popup sort replaces the distance sort, so the distance label is
                        // greyed.
                        tvSerDistance.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        mTvComp.setTextColor(getColor(R.color.ins_con_top_bg));
                        mPageNum = 1;
                        nsvSerList.smoothScrollTo(0, 0);
                        getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                    } else {
                        // Organisation row 0 maps to field 0 with sort 0, and row 1 to field 2
                        // with sort 1. The page is reset to 1 before the reload.
                        switch (position) {
                            case 0:
                                mMecFieldType = 0;
                                mMecSortType = 0;
                                break;
                            case 1:
                                mMecFieldType = 2;
                                mMecSortType = 1;
                                break;
                        }
                        mTvMecCom.setText(typeView.getText());
                        mMecPageNum = 1;

                        tvMecDistance.setTextColor(getColor(R.color.search_cancel_gray));
                        mTvMecCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        mTvMecCom.setTextColor(getColor(R.color.ins_con_top_bg));
                        getMecInfo(mMecPageNum, mMecFieldType, mTestType, mMecRegionId, mMecSortType);
                    }
                    // Marks the sort as chosen from the popup so the check mark shows on the next
                    // opening.
                    mIsDistance = -1;
                    nsvSerList.smoothScrollTo(0, 0);
                }
            });
        }
    }

    /**
     * 获取服务列表
     *
     * @param pageNum   页码
     * @param fieldType 排序字段，4 为按距离
     * @param keywords  关键字
     * @param category  类型
     * @param minPrice  最低价格
     * @param maxPrice  最高价格
     */
    public void getHotService(int pageNum, int fieldType, String keywords, String category, String minPrice
            , String maxPrice, String region, int sortType) {
        // These keys hold the field type, sort type and region of the last successful service
        // response. Matching values skip the loading dialog, except when the field type is 0 or an
        // explicit search (mIsSearchShow 1) is pending. Example: paging with field 1, sort 0 and
        // the same region shows no dialog, while changing the region shows it.
        int field_type_before = TencentMmkvUtil.newInstance().getInt("ser_search_field_type");
        int sort_type_before = TencentMmkvUtil.newInstance().getInt("ser_search_distance_type");
        String region_before = TencentMmkvUtil.newInstance().getString("ser_search_region_type");
        if (fieldType != 0 && field_type_before == fieldType && sort_type_before == sortType &&
                region_before.equals(region) && mIsSearchShow == -1) {
        } else {
            Utils.showDialog(this);
        }
        // paramsMap is shared with the other request methods, so it is cleared first; the next
        // request built replaces its contents.
        paramsMap.clear();
        paramsMap.put("pageNum", String.valueOf(pageNum));
        paramsMap.put("pageSize", String.valueOf(mPageSize));
        paramsMap.put("sortType", String.valueOf(sortType));
        // Coordinates are copied into GlobalVar on every request but sent only for the distance
        // field (4) and only when the latitude is not zero. A zero latitude therefore gives a
        // distance request without a position.
        GlobalVar.lat = LatLngManager.getInstance().getLat();
        GlobalVar.lng = LatLngManager.getInstance().getLng();
        if (fieldType == 4 && GlobalVar.lat != 0) {
            paramsMap.put("lat", String.valueOf(GlobalVar.lat));//纬度
            paramsMap.put("lng", String.valueOf(GlobalVar.lng));//经度
        }
        paramsMap.put("keywords", keywords);
        paramsMap.put("region", region);
        paramsMap.put("category", category);
        paramsMap.put("minPrice", minPrice);
        paramsMap.put("maxPrice", maxPrice);
        paramsMap.put("fieldType", String.valueOf(fieldType));
        paramsMap.put("serviceMode", mSerModel);
        paramsMap.put("onlineTrade", mOnlineTrade);
        paramsMap.put("certifiedOrg", mCertifiedOrg);
        paramsMap.put("queryType", "1");
        if (mProjectIds != null && mProjectIds.size() > 0) {
            // The id list is flattened by stripping the brackets from List.toString. Example: ids
            // "3" and "7" become "3, 7", keeping the comma and space.
            String beanStr = mProjectIds.toString().replace("[", "").replace("]", "");
            paramsMap.put("helpProjectIds", beanStr);
        }
        // Only the success callback updates the screen; a failed call runs just the base
        // callback's handling.
        OkHttpManager.getInstance().post("https://www.service-platform.example/api/elastic/pub/service/list", paramsMap, new JsonHttpCallback<SerListBean>(SerListBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(SerListBean bean) {
                super.onHttpResponse(bean);
                try {
                    Utils.dismissDialog();
                    // Keyword and type are settled using the field values at response time. A
                    // keyword clears the type and hides the type bar; otherwise any remaining type
                    // clears the keyword box and shows the bar.
                    if (Utils.isNotEmptyStr(mSearchWord)) {
                        mTestType = "";
                        llSerChoseType.setVisibility(View.GONE);
                    }
                    if (Utils.isNotEmptyStr(mTestType)) {
                        mSearchWord = "";
                        mEtSearch.setText("");
                        llSerChoseType.setVisibility(View.VISIBLE);
                    }
                    mIsSearchShow = -1;
                    // Records what this response was for, so the next call can compare against it
                    // when deciding on the loading dialog.
                    TencentMmkvUtil.newInstance().setInt("ser_search_field_type", fieldType);
                    TencentMmkvUtil.newInstance().setInt("ser_search_distance_type", sortType);
                    TencentMmkvUtil.newInstance().setString("ser_search_region_type", region);
                    // This check reads mPageNum, not the pageNum argument. Callers keep the two
                    // equal, so page 1 replaces the list and later pages append to it.
                    if (mPageNum == 1) {
                        mSerData.clear();
                    }
                    if (bean != null) {
                        /**
                         * 列表数据
                         */
                        int code = bean.getCode();
                        // Code 403 shows the login prompt and, if GlobalVar marks the user as
                        // logged in, refreshes the token. Code 604 shows the VIP prompt. In both
                        // cases the list is still processed afterwards.
                        if (code == 403) {
                            imgToLogin.setVisibility(View.VISIBLE);
                            if (GlobalVar.isLogin) {
                                Utils.refreshToken(SerMenActivity.this);
                            }
                        }
                        if (code == 604) {
                            imgVipOpen.setVisibility(View.VISIBLE);
                        }

                        mSerTotal = bean.getTotal();
                        mLiNoResult.setVisibility(View.GONE);
                        tvBottomTip.setVisibility(View.VISIBLE);
                        nsvSerList.setVisibility(View.VISIBLE);
                        nsNoSer.setVisibility(View.GONE);
                        mLLTypeView.setVisibility(View.VISIBLE);
                        // A null data list throws here and the empty catch stops processing; the
                        // loading dialog has already been dismissed.
                        int dataSize = bean.getData().size();
                        if (dataSize != 0) {
                            for (int i = 0; i < dataSize; i++) {

                                SerListBean.DataBean data = bean.getData().get(i);
                                mSerBean = new HotSerBean();
                                mSerBean.setId(data.getId());
                                mSerBean.setOrgId(data.getOrgId());
                                mSerBean.setAuthStatus(data.getAuthStatus());
                                mSerBean.setProductName(data.getProductName());
                                mSerBean.setOrgName(data.getOrgName());
                                mSerBean.setProductPic(data.getProductPic());
                                mSerBean.setCollectCount(data.getCollectCount());
                                mSerBean.setFirst(data.getFirst());
                                mSerBean.setOnlineTransaction(data.getOnlineTransaction());
                                String regionCode = data.getRegionCode();
                                if (Utils.isNotEmptyStr(regionCode)) {
                                    mSerBean.setRegionCode(regionCode);
                                }
                                double price = data.getItemPrice();
                                mSerBean.setItemPrice(price);
                                // helpProjectIdList is a JSON array string, and any non-empty
                                // array marks the item as activity goods for the adapter. Example:
                                // "[]" leaves the flag unset, while a one-element array sets it to
                                // 1.
                                String helpInfo = data.getHelpProjectIdList();
                                if (helpInfo != null) {
                                    JSONArray project = new JSONArray(helpInfo);
                                    if (project.length() > 0) {
                                        mSerBean.setIsActivityGoods(1);
                                    }
                                }
                                mSerData.add(mSerBean);
                            }
                            if (mSerAdapter != null) {
                                mSerAdapter.notifyDataSetChanged();
                            }
                        } else { //无结果时推荐热门服务
                            // An empty page swaps the list for the no-result view and loads
                            // recommendations. This also happens when a later page comes back
                            // empty, even though mSerData still holds the earlier pages.
                            tvBottomTip.setVisibility(View.GONE);
                            nsvSerList.setVisibility(View.GONE);
                            nsNoSer.setVisibility(View.VISIBLE);
                            mTvNoResult.setText(getString(R.string.ser_no_result));
                            mLiNoResult.setVisibility(View.VISIBLE);
                            mTvSubmit.setVisibility(View.VISIBLE);
                            mLiSerRec.setVisibility(View.VISIBLE);
                            recommendSer();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 热门服务推荐
     */
    public void recommendSer() {
        // Reuses the shared paramsMap with only pageSize 4, so whatever a previous request left
        // there is cleared first.
        paramsMap.clear();
        paramsMap.put("pageSize", "4");
        OkHttpManager.getInstance().post("https://www.service-platform.example/api/elastic/pub/product/hot", paramsMap, new JsonHttpCallback<HomeSerBean>(HomeSerBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(HomeSerBean bean) {
                super.onHttpResponse(bean);
                try {
                    // Recommendations are replaced on each load rather than appended.
                    mRecSerData.clear();
                    if (bean != null) {
                        int dataSize = bean.getData().size();
                        for (int j = 0; j < dataSize; j++) {
                            HomeSerBean.DataBean data = bean.getData().get(j);
                            mRecSerBean = new HotSerBean();
                            mRecSerBean.setId(data.getId());
                            mRecSerBean.setOrgId(data.getOrgId());
                            mRecSerBean.setProductName(data.getProductName());
                            mRecSerBean.setOrgName(data.getOrgName());
                            mRecSerBean.setProductPic(data.getProductPic());
                            mRecSerBean.setCollectCount(data.getCollectCount());
                            double price = data.getItemPrice();
                            mRecSerBean.setItemPrice(price);
                            mRecSerData.add(mRecSerBean);
                        }
                    }
                    // hotService builds a new adapter over mRecSerData after each load, so no
                    // notify call is needed here.
                    hotService();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 获取机构列表
     *
     * @param pageNum
     * @param fieldType
     * @param category
     * @param region
     * @param sortType
     */
    public void getMecInfo(int pageNum, int fieldType, String category, String region, int sortType) {
        // Uses the same dialog rule as the service list but with the ins_ keys, plus one extra
        // condition: mSerType must not be -1. The organisation load made from init before any tab
        // switch therefore always shows the dialog.
        int field_type_before = TencentMmkvUtil.newInstance().getInt("ins_search_field_type");
        int sort_type_before = TencentMmkvUtil.newInstance().getInt("ins_search_distance_type");
        String region_before = TencentMmkvUtil.newInstance().getString("ins_search_region_type");
        if (fieldType != 0 && field_type_before == fieldType && sort_type_before == sortType &&
                region_before.equals(region) && mIsSearchShow == -1 && mSerType != -1) {
        } else {
            Utils.showDialog(this);
        }
        paramsMap.clear();
        // The page number and region sent are read from mMecPageNum and mRegionMecId, so callers
        // update those fields before calling.
        paramsMap.put("pageNum", String.valueOf(mMecPageNum));
        paramsMap.put("pageSize", String.valueOf(mMecPageSize));
        paramsMap.put("fieldType", String.valueOf(fieldType));
        paramsMap.put("sortType", String.valueOf(sortType));
        GlobalVar.lat = LatLngManager.getInstance().getLat();
        GlobalVar.lng = LatLngManager.getInstance().getLng();
        if (fieldType == 4 && GlobalVar.lat != 0) {
            paramsMap.put("lat", String.valueOf(GlobalVar.lat));//纬度
            paramsMap.put("lng", String.valueOf(GlobalVar.lng));//经度
        }
        paramsMap.put("region", mRegionMecId);
        paramsMap.put("keywords", mSearchWord);
        paramsMap.put("orgType", "1");
        paramsMap.put("queryType", "1");
        paramsMap.put("certifiedOrg", mCerOrg);
        /**
         * 机构页面按 fieldName 筛选，其他按 category 筛选
         */
        if ("men".equals(mSearchType)) {
            // On the organisation tab the type is sent by name as fieldName, and the category
            // argument goes unused. A non-empty mCategoryType overwrites mFromTestTypeName as a
            // side effect, and a null name is sent as an empty string.
            if (Utils.isNotEmptyStr(mCategoryType)) {
                mFromTestTypeName = mCategoryType;
            }
            if (!Utils.isNotEmptyStr(mFromTestTypeName)) {
                mFromTestTypeName = "";
            }
            paramsMap.put("fieldName", mFromTestTypeName);
        } else {
            paramsMap.put("category", category);
        }
        OkHttpManager.getInstance().post("https://www.service-platform.example/api/elastic/pub/org/list", paramsMap, new JsonHttpCallback<SerOrgListBean>(SerOrgListBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(SerOrgListBean bean) {
                super.onHttpResponse(bean);
                try {
                    Utils.dismissDialog();
                    if (Utils.isNotEmptyStr(mSearchWord)) {
                        mTestType = "";
                        llSerChoseType.setVisibility(View.GONE);
                    }
                    if (Utils.isNotEmptyStr(mTestType)) {
                        mSearchWord = "";
                        mEtSearch.setText("");
                        llSerChoseType.setVisibility(View.VISIBLE);
                    }
                    mIsSearchShow = -1;
                    TencentMmkvUtil.newInstance().setInt("ins_search_field_type", fieldType);
                    TencentMmkvUtil.newInstance().setInt("ins_search_distance_type", sortType);
                    TencentMmkvUtil.newInstance().setString("ins_search_region_type", region);
                    // Saves the certification filter so orgScreenView restores its toggle from
                    // what the last response used.
                    TencentMmkvUtil.newInstance().setString("auth_org_screen", mCerOrg);
                    if (mMecPageNum == 1) {
                        mMecData.clear();
                    }
                    if (bean != null) {
                        // The total is taken before the size check. An empty page shows a
                        // different no-result text from the service list and hides recommendations
                        // instead of loading them.
                        mMecTotal = bean.getTotal();
                        /**
                         * 机构列表数据
                         */
                        int dataSize = bean.getData().size();
                        if (dataSize != 0) {
                            mRvMec.setVisibility(View.VISIBLE);
                            tvOrgBottomTip.setVisibility(View.VISIBLE);
                            mLiNoResult.setVisibility(View.GONE);
                            nsvSerList.setVisibility(View.GONE);
                            nsNoSer.setVisibility(View.GONE);
                            for (int i = 0; i < dataSize; i++) {
                                SerOrgListBean.DataBean data = bean.getData().get(i);
                                mMecBean = new MechanBean();
                                mMecBean.setId(data.getId());
                                mMecBean.setOrgName(data.getOrgName());
                                mMecBean.setAuthStatus(data.getAuthStatus());
                                mMecBean.seteData(data.getEntryData());
                                // Organisations with authStatus "1" show their main business list
                                // and an entry count computed from the current date and the entry
                                // date, rounded up with Math.ceil. Other organisations show their
                                // plain field list. A null authStatus throws here, and the catch
                                // stops the rest of the page.
                                if (data.getAuthStatus().equals("1")) {
                                    String mainList = Utils.listToString(data.getMainBusinessList());
                                    mMecBean.setField(mainList);
                                    String eData = data.getEntryData();
                                    if (Utils.isNotEmptyStr(eData)) {
                                        int entryData = (int) Math.ceil(Utils.getTimeCompareSize2(Utils.currentDate1(), eData));
                                        mMecBean.setEntryData(entryData);
                                    }
                                } else {
                                    String list = Utils.listToString(data.getField());
                                    mMecBean.setField(list);
                                }
                                mMecBean.setAddress(data.getAddress());
                                mMecBean.setOrgType(data.getOrgType());
                                mMecBean.setRegion(data.getRegion());
                                mMecBean.setLogo(data.getLogo());
                                mMecBean.setFirst(data.getFirst());
                                mMecBean.setHelpStatus(data.isHelpStatus());
                                mMecData.add(mMecBean);
                            }
                            if (mMecAdapter != null) {
                                mMecAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mRvMec.setVisibility(View.GONE);
                            tvOrgBottomTip.setVisibility(View.GONE);
                            mTvSubmit.setVisibility(View.GONE);
                            mLiNoResult.setVisibility(View.VISIBLE);
                            mTvNoResult.setVisibility(View.VISIBLE);
                            mTvNoResult.setText(getString(R.string.ser_no_result1));
                            nsNoSer.setVisibility(View.VISIBLE);
                            mLiSerRec.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Creates the service adapter over mSerData with the current list type. listTypeSwitch calls
     * this, so the click listener is reattached on every switch.
     */
    public void serviceInfo() {
        mSerAdapter = new SerListAdapter(this, mSerData, mListType);
        mRvSer.setAdapter(mSerAdapter);
        mRvSer.scrollTo(0, 0);
        mSerAdapter.setOnItemClickListener(new SerListAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                /**
                 * 服务详情
                 */
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                // position indexes mSerData directly, which works because the adapter shows that
                // same list.
                String serId = mSerData.get(position).getId();
                double serPrice = mSerData.get(position).getItemPrice();
                String mecId = mSerData.get(position).getOrgId();
                Intent intent = new Intent(SerMenActivity.this, SerDetailActivity.class);
                intent.putExtra("ser_id", serId);
                intent.putExtra("ser_item_price", serPrice);
                intent.putExtra("mec_id", mecId);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilt after each recommendation load. It shows mRecSerData with type 1 and uses the
     * activity's Glide request manager for images.
     */
    public void hotService() {
        mRecSerAdapter = new HotSerAdapter(SerMenActivity.this, mRecSerData, 1, Glide.with(this));
        mRvRecSer.setAdapter(mRecSerAdapter);
        mRecSerAdapter.setOnItemClickListener(new HotSerAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                /**
                 * 服务详情
                 */
                String serId = mRecSerData.get(position).getId();
                double serPrice = mRecSerData.get(position).getItemPrice();
                String mecId = mRecSerData.get(position).getOrgId();
                Intent intent = new Intent(SerMenActivity.this, SerDetailActivity.class);
                intent.putExtra("ser_id", serId);
                intent.putExtra("ser_item_price", serPrice);
                intent.putExtra("mec_id", mecId);
                startActivity(intent);
            }
        });
    }

    /**
     * Attached once from init. When online, a click opens the organisation's home screen with its
     * id.
     */
    public void mecInfo() {
        mMecAdapter = new MechanismAdapter(SerMenActivity.this, mMecData, 1);
        mRvMec.setAdapter(mMecAdapter);
        mMecAdapter.setOnItemClickListener(new MechanismAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                }
                String mecId = mMecData.get(position).getId();
                Intent intent = new Intent(SerMenActivity.this, ShopOrgHomeActivity.class);
                intent.putExtra("mec_id", mecId);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the service filter dialog from scratch on each opening and restores its state from
     * stored keys and fields. Both confirm and reset store the choices, go back to page 1 and
     * reload the service list.
     */
    @SuppressLint("RtlHardcoded")
    public void screenView() {
        mScreenDialog = new Dialog(this, R.style.ActionSheetDialogStyle_Right);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.ser_type_screen_dialog, null);
        //将布局设置给Dialog
        mScreenDialog.setContentView(inflate);
        Utils.setDialog(this, mScreenDialog);
        TextView tvScreenLoc = inflate.findViewById(R.id.tv_screen_loc);
        tvScreenLoc.setVisibility(View.GONE);

        LinearLayout llAssistTypeTip = inflate.findViewById(R.id.llAssistTypeTip);

        // The assist section heading appears only when the assist flag is on and at least one
        // project is loaded.
        if (GlobalVar.isShowBf) {
            if (mAssistData != null && mAssistData.size() > 0) {
                llAssistTypeTip.setVisibility(View.VISIBLE);
            }
        }
        EditText minPrice = inflate.findViewById(R.id.et_screen_min_price);
        EditText maxPrice = inflate.findViewById(R.id.et_screen_highest_price);
        // Prices are restored from the keys written by the last confirm or reset, with the cursor
        // placed at the end of the text.
        String min_price = TencentMmkvUtil.newInstance().getString("screen_min_price");
        if (!TextUtils.isEmpty(min_price)) {
            minPrice.setText(min_price);
            minPrice.setSelection(min_price.length());
        }
        String max_price = TencentMmkvUtil.newInstance().getString("screen_max_price");
        if (!TextUtils.isEmpty(max_price)) {
            maxPrice.setText(max_price);
            maxPrice.setSelection(max_price.length());
        }
        RadioButton rbSerModel0 = inflate.findViewById(R.id.rbSerModel1);
        RadioButton rbSerModel1 = inflate.findViewById(R.id.rbSerModel2);

        // Restores the highlight of the stored service mode: "0" marks the first button and "1"
        // the second. Any other value leaves both buttons styled as inflated.
        String serModel = TencentMmkvUtil.newInstance().getString("ser_model");
        switch (serModel) {
            case "0":
                rbSerModel0.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                rbSerModel0.setTextColor(getColor(R.color.home_top_blue));

                rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                rbSerModel1.setTextColor(getColor(R.color.order_copy));
                break;
            case "1":
                rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                rbSerModel1.setTextColor(getColor(R.color.home_top_blue));

                rbSerModel0.setBackgroundResource(R.drawable.search_keywords_bg);
                rbSerModel0.setTextColor(getColor(R.color.order_copy));
                break;
        }

        RadioGroup rgSerModel = inflate.findViewById(R.id.rgSerModel);
        // Variable rbSerModel0 holds the view with id rbSerModel1, and rbSerModel1 holds the view
        // with id rbSerModel2. Checking id rbSerModel1 therefore sets mSerModel to "0", and
        // checking id rbSerModel2 sets it to "1".
        rgSerModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSerModel1:
                        mSerModel = "0";
                        rbSerModel0.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                        rbSerModel0.setTextColor(getColor(R.color.home_top_blue));
                        rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                        rbSerModel1.setTextColor(getColor(R.color.order_copy));
                        break;
                    case R.id.rbSerModel2:
                        mSerModel = "1";
                        rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                        rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                        rbSerModel0.setBackgroundResource(R.drawable.search_keywords_bg);
                        rbSerModel0.setTextColor(getColor(R.color.order_copy));
                        break;
                }
            }
        });

        CheckBox ckTradeType1 = inflate.findViewById(R.id.ckTradeType1);
        CheckBox ckTradeType2 = inflate.findViewById(R.id.ckTradeType2);

        String serTradeType = TencentMmkvUtil.newInstance().getString("online_trade");
        String serCerType = TencentMmkvUtil.newInstance().getString("certified_org");
        // Restores the trade and certification highlights from the stored strings; as with the
        // mode buttons, only styling is restored here.
        if (serTradeType.equals("1")) {
            ckTradeType1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
            ckTradeType1.setTextColor(getColor(R.color.home_top_blue));
        }
        if (serCerType.equals("1")) {
            ckTradeType2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
            ckTradeType2.setTextColor(getColor(R.color.home_top_blue));
        }
        ckTradeType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sets mOnlineTrade to "1" and unchecking clears it.
                if (isChecked) {
                    mOnlineTrade = "1";
                    ckTradeType1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    ckTradeType1.setTextColor(getColor(R.color.home_top_blue));
                } else {
                    mOnlineTrade = "";
                    ckTradeType1.setBackgroundResource(R.drawable.search_keywords_bg);
                    ckTradeType1.setTextColor(getColor(R.color.order_copy));
                }
            }
        });
        ckTradeType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // As with online trade, unchecking clears mCertifiedOrg.
                if (isChecked) {
                    mCertifiedOrg = "1";
                    ckTradeType2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    ckTradeType2.setTextColor(getColor(R.color.home_top_blue));
                } else {
                    mCertifiedOrg = "";
                    ckTradeType2.setBackgroundResource(R.drawable.search_keywords_bg);
                    ckTradeType2.setTextColor(getColor(R.color.order_copy));
                }
            }
        });

        CheckBox cb1 = inflate.findViewById(R.id.cbReportTag1);
        CheckBox cb2 = inflate.findViewById(R.id.cbReportTag2);
        CheckBox cb3 = inflate.findViewById(R.id.cbReportTag3);

        // The three report tags are kept mutually exclusive by unchecking the other two whenever
        // one is checked. setChecked(false) on a box that is already unchecked fires no callback.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    cb1.setTextColor(getColor(R.color.home_top_blue));
                    cb3.setBackgroundResource(R.drawable.search_keywords_bg);
                    cb3.setTextColor(getColor(R.color.order_copy));
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    cb2.setTextColor(getColor(R.color.home_top_blue));
                    cb3.setBackgroundResource(R.drawable.search_keywords_bg);
                    cb3.setTextColor(getColor(R.color.order_copy));
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    cb3.setTextColor(getColor(R.color.home_top_blue));
                    cb2.setBackgroundResource(R.drawable.search_keywords_bg);
                    cb2.setTextColor(getColor(R.color.order_copy));
                    cb1.setBackgroundResource(R.drawable.search_keywords_bg);
                    cb1.setTextColor(getColor(R.color.order_copy));
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        });
        LinearLayout llAssistType = inflate.findViewById(R.id.llAssistType);

        // One toggle per loaded assist project. A project is highlighted when its id is in the
        // confirmed mProjectIds list, not the working list.
        if (mAssistData != null) {
            if (llAssistType != null) {
                llAssistType.removeAllViews();
            }
            for (int i = 0; i < mAssistData.size(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.layout_assist_screen_item, null);
                TextView itemTv = itemView.findViewById(R.id.tvItemAssistType);
                itemTv.setText(mAssistData.get(i).getAssistType());
                llAssistType.addView(itemView);
                if (mProjectIds != null) {
                    for (int j = 0; j < mProjectIds.size(); j++) {
                        if (mProjectIds.get(j).equals(mAssistData.get(i).getAssistId())) {
                            itemTv.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            itemTv.setTextColor(getColor(R.color.home_top_blue));
                        }
                    }
                }

                final int position = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips the clicked project's membership in mProjectChoseIds
                        // and restyles only that row; the loop leaves every other child unchanged.
                        // The index and type of the last click are also kept in fields.
                        mAssistChoseIndex = position;
                        mAssistType = mAssistData.get(position).getAssistType();
                        mProjectId = mAssistData.get(position).getAssistId();
                        for (int j = 0; j < llAssistType.getChildCount(); j++) {
                            TextView itemTv = llAssistType.getChildAt(j).findViewById(R.id.tvItemAssistType);
                            if (position == j) {
                                if (mProjectChoseIds.contains(mProjectId)) {
                                    itemTv.setBackgroundResource(R.drawable.search_keywords_bg);
                                    itemTv.setTextColor(getColor(R.color.order_copy));
                                    mProjectChoseIds.remove(mProjectId);
                                } else {
                                    itemTv.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                                    itemTv.setTextColor(getColor(R.color.home_top_blue));
                                    mProjectChoseIds.add(mProjectId);
                                }
                            }
                        }
                    }
                });
            }
        }

        //重置
        TextView tv_screen_reset = inflate.findViewById(R.id.tv_screen_reset);
        tv_screen_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every service filter field and its stored key, empties both project
                // lists, and reloads page 1 before closing the dialog.
                mPageNum = 1;
                mSerModel = "";
                mOnlineTrade = "";
                mCertifiedOrg = "";
                mMinPrice = "";
                mMaxPrice = "";
                minPrice.setText("");
                maxPrice.setText("");

                rbSerModel0.setBackgroundResource(R.drawable.search_keywords_bg);
                rbSerModel0.setTextColor(getColor(R.color.order_copy));
                rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                rbSerModel1.setTextColor(getColor(R.color.order_copy));

                ckTradeType1.setBackgroundResource(R.drawable.search_keywords_bg);
                ckTradeType1.setTextColor(getColor(R.color.order_copy));
                ckTradeType2.setBackgroundResource(R.drawable.search_keywords_bg);
                ckTradeType2.setTextColor(getColor(R.color.order_copy));

                cb1.setBackgroundResource(R.drawable.search_keywords_bg);
                cb1.setTextColor(getColor(R.color.order_copy));
                cb2.setBackgroundResource(R.drawable.search_keywords_bg);
                cb2.setTextColor(getColor(R.color.order_copy));
                cb3.setBackgroundResource(R.drawable.search_keywords_bg);
                cb3.setTextColor(getColor(R.color.order_copy));

                TencentMmkvUtil.newInstance().setString("screen_min_price", mMinPrice);
                TencentMmkvUtil.newInstance().setString("screen_max_price", mMaxPrice);
                TencentMmkvUtil.newInstance().setString("ser_model", mSerModel);
                TencentMmkvUtil.newInstance().setString("online_trade", mOnlineTrade);
                TencentMmkvUtil.newInstance().setString("certified_org", mCertifiedOrg);

                mTvScreen.setTextColor(getColor(R.color.search_cancel_gray));
                mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx, 0);
                mAssistChoseIndex = -1;
                mProjectChoseIds.clear();
                mProjectIds.clear();
                getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                mScreenDialog.dismiss();
            }
        });

        //确定
        TextView tv_screen_sure = inflate.findViewById(R.id.tv_screen_sure);
        tv_screen_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reads the price boxes as trimmed text without parsing them. It stores
                // every filter value so the next opening restores them, then reloads page 1.
                mPageNum = 1;
                mMinPrice = minPrice.getText().toString().trim();
                mMaxPrice = maxPrice.getText().toString().trim();
                TencentMmkvUtil.newInstance().setString("screen_min_price", mMinPrice);
                TencentMmkvUtil.newInstance().setString("screen_max_price", mMaxPrice);
                TencentMmkvUtil.newInstance().setString("ser_model", mSerModel);
                TencentMmkvUtil.newInstance().setString("online_trade", mOnlineTrade);
                TencentMmkvUtil.newInstance().setString("certified_org", mCertifiedOrg);

                // mProjectIds takes a copy of the dialog's choices, so later toggles change the
                // ids sent as helpProjectIds only at the next confirm. Reset clears both lists.
                mProjectIds = new ArrayList<>(mProjectChoseIds);
                // Duplicate ids are removed in place before the ids are sent.
                Utils.removeDuplicate(mProjectIds);
                // The label is highlighted when at least one project id is confirmed.
                if (mProjectIds != null && mProjectIds.size() > 0) {
                    mTvScreen.setTextColor(getColor(R.color.ins_con_top_bg));
                    mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_pre, 0);
                } else {
                    mTvScreen.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx, 0);
                }

                // The label is highlighted when any value filter is set and greyed otherwise. This
                // check runs after the project check above, so its colour is the one left on
                // screen.
                if (TextUtils.isEmpty(mSerModel) && TextUtils.isEmpty(mOnlineTrade)
                        && TextUtils.isEmpty(mCertifiedOrg) && TextUtils.isEmpty(mMinPrice)
                        && TextUtils.isEmpty(mMaxPrice) && TextUtils.isEmpty(mCerOrg)) {
                    mTvScreen.setTextColor(getColor(R.color.search_cancel_gray));
                    mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx, 0);
                } else {
                    mTvScreen.setTextColor(getColor(R.color.ins_con_top_bg));
                    mTvScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_pre, 0);
                }
                // Scrolls to the top before the page-1 reload so the replaced list starts at its
                // first item.
                nsvSerList.scrollTo(0, 0);
                getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                mScreenDialog.dismiss();
            }
        });
        // Being cancelable, the dialog closes on back without confirm, but values already changed
        // by the mode, trade and project controls stay in their fields.
        mScreenDialog.setCancelable(true);
        mScreenDialog.show();
    }

    /**
     * 机构列表筛选
     */
    public void orgScreenView() {
        // Builds the organisation filter dialog on each opening. It has only the certification
        // toggle, and the choice reaches the list when reset or confirm reloads page 1.
        mOrgScreenDialog = new Dialog(this, R.style.ActionSheetDialogStyle_Right);
        View inflate = View.inflate(this, R.layout.layout_org_screen_dialog, null);
        mOrgScreenDialog.setContentView(inflate);
        Utils.setDialog(this, mOrgScreenDialog);
        TextView tvAuthOrg = inflate.findViewById(R.id.tvAuthOrg);

        tvAuthOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes mCerOrg immediately, even if the dialog is later cancelled.
                // The stored key changes only when a later organisation response saves it.
                if (mCerOrg.equals("1")) {
                    tvAuthOrg.setBackgroundResource(R.drawable.search_keywords_bg);
                    tvAuthOrg.setTextColor(getColor(R.color.order_copy));
                    mCerOrg = "";
                } else {
                    tvAuthOrg.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    tvAuthOrg.setTextColor(getColor(R.color.home_top_blue));
                    mCerOrg = "1";
                }
            }
        });

        // Initial styling follows the stored auth_org_screen value, not mCerOrg.
        if (TencentMmkvUtil.newInstance().getString("auth_org_screen").equals("1")) {
            tvAuthOrg.setBackgroundResource(R.drawable.mec_detail_rl_blue);
            tvAuthOrg.setTextColor(getColor(R.color.home_top_blue));
        } else {
            tvAuthOrg.setBackgroundResource(R.drawable.search_keywords_bg);
            tvAuthOrg.setTextColor(getColor(R.color.order_copy));
        }
        //重置
        TextView tvReset = inflate.findViewById(R.id.tvOrgReset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the filter, greys the label and reloads organisations from page 1.
                mCerOrg = "";
                tvOrgScreen.setTextColor(getColor(R.color.search_cancel_gray));
                tvOrgScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx, 0);
                mMecPageNum=1;
                getMecInfo(mMecPageNum, mMecFieldType, mTestType, mMecRegionId, mMecSortType);
                mOrgScreenDialog.dismiss();
                nsvOrg.scrollTo(0, 0);
            }
        });
        //确定
        TextView tvSure = inflate.findViewById(R.id.tvOrgSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label colour follows Utils.isNotEmptyStr(mCerOrg). Both branches reload page 1.
                if (Utils.isNotEmptyStr(mCerOrg)) {
                    tvOrgScreen.setTextColor(getColor(R.color.home_top_blue));
                    tvOrgScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_pre, 0);
                } else {
                    tvOrgScreen.setTextColor(getColor(R.color.search_cancel_gray));
                    tvOrgScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx, 0);
                }
                mMecPageNum=1;
                getMecInfo(mMecPageNum, mMecFieldType, mTestType, mMecRegionId, mMecSortType);
                mOrgScreenDialog.dismiss();
                nsvOrg.scrollTo(0, 0);
            }
        });
        mOrgScreenDialog.setCancelable(true);
        mOrgScreenDialog.show();
    }

    /**
     * 处理TestingTypeActivity返回的测试类型
     */
    public void getTypeInfo(Intent data, int chose) {
        // The empty catch also covers a missing testing_type extra: contains on null throws, and
        // nothing is reloaded.
        try {
            // The keyword is taken untrimmed from the box; a returned type id clears it again
            // below.
            mSearchWord = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(data.getStringExtra("testing_type_id"))) {
                mTestType = data.getStringExtra("testing_type_id");
            } else {
                mTestType = "";
            }
            mFromTestTypeName = data.getStringExtra("find_test_first_type");
            // Both fields receive the full returned string. Only mCategoryType is cut down to its
            // last part; mBackCategoryType keeps the whole value for the next picker launch.
            mCategoryType = data.getStringExtra("testing_type");
            mBackCategoryType = data.getStringExtra("testing_type");
            //三级或四级，只取最后的一级
            if (mCategoryType.contains("-")) {
                // Keeps the text after the last dash. Example: "A-B-C" becomes "C", and a value
                // without a dash is kept as it is.
                mCategoryType = mCategoryType.substring(mCategoryType.lastIndexOf("-") + 1);
            }
            if (Utils.isNotEmptyStr(mCategoryType)) {
                tvSerType.setText(mCategoryType);
                llSerChoseType.setVisibility(View.VISIBLE);
            } else {
                llSerChoseType.setVisibility(View.GONE);
            }
            if (Utils.isNotEmptyStr(mFromTestTypeName)) {
                llSerChoseType.setVisibility(View.VISIBLE);
            }
            // A type id takes precedence over the keyword, the same rule the list responses apply.
            if (Utils.isNotEmptyStr(mTestType)) {
                mSearchWord = "";
                mEtSearch.setText("");
                llSerChoseType.setVisibility(View.VISIBLE);
            }
            if (mSearchType.equals("ser")) {
                mPageNum = 1;
                nsvSerList.scrollTo(0, 0);
                getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
            } else {
                mMecPageNum = 1;
                // After a switch to the organisation tab (mSerType 1), the type name is sent as
                // the category, falling back to the short name; with both names empty, no request
                // is made. Before any switch, the type id is used.
                if (mSerType != -1) {
                    if (!Utils.isNotEmptyStr(mFromTestTypeName)) {
                        mFromTestTypeName = mCategoryType;
                    }
                    if (Utils.isNotEmptyStr(mFromTestTypeName)) {
                        getMecInfo(mMecPageNum, mMecFieldType, mFromTestTypeName, mRegionMecId, mMecSortType);
                    }
                } else {
                    getMecInfo(mMecPageNum, mMecFieldType, mTestType, mRegionMecId, mMecSortType);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 测试类型选择回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, for every request code; a cancelled picker leaves the filters
        // as they were.
        if (resultCode == RESULT_OK) {
            getTypeInfo(data, 0);
        }
    }

    /**
     * @param addressType 0 服务  1 机构
     */
    @SuppressLint("SetTextI18n")
    public void addressDialog(int addressType) {
        //防止快速点击
        if (Utils.isFastDoubleClick()) {
            return;
        }
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.test_ser_address_dialog, null);
        getWindowManager().getDefaultDisplay();

        // A new full-screen popup is built on each opening. Its state is rebuilt from the stored
        // region keys and the province list kept in firstAddressList.
        mAddressDialog = new MyPopupWindow(
                popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mAddressDialog.setFocusable(true);
        mAddressDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //地址信息
        RecyclerView rvAddressFirst = popupView.findViewById(R.id.rv_address_first);
        rvAddressFirst.setLayoutManager(new LinearLayoutManager(SerMenActivity.this));

        RecyclerView rvAddressSecond = popupView.findViewById(R.id.rv_address_second);
        rvAddressSecond.setLayoutManager(new LinearLayoutManager(SerMenActivity.this));

        RecyclerView rvAddressThird = popupView.findViewById(R.id.rv_address_third);
        rvAddressThird.setLayoutManager(new LinearLayoutManager(SerMenActivity.this));

        TextView tvAddressReset = popupView.findViewById(R.id.tv_address_reset);
        TextView tvAddressSure = popupView.findViewById(R.id.tv_address_sure);
        TextView tvAddressChose = popupView.findViewById(R.id.tv_address_chose);
        TextView tvAddressChoseTip = popupView.findViewById(R.id.tv_address_chose_tip);
        TextView tvAdsPro = popupView.findViewById(R.id.tvAdsPro);//选择省
        TextView tvAdsCity = popupView.findViewById(R.id.tvAdsCity);//选择市
        TextView tvAdsArea = popupView.findViewById(R.id.tvAdsArea);//选择区

        TextView dismiss = (TextView) popupView.findViewById(R.id.tv_pw_address_dismiss);
        // The dismiss button goes to this activity's onClick, which resets the visible tab's page
        // and then closes mAddressDialog.
        dismiss.setOnClickListener(this);
        // Type 0 anchors under the service filter bar and type 1 under the organisation bar. The
        // arrow on the matching region label is switched while the picker is open.
        switch (addressType) {
            case 0: //服务
                mAddressDialog.showAsDropDown(mLLTypeView);
                mTvAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                mAddressDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On close the label stays highlighted only when it no longer shows the
                        // default region text.
                        if (!mTvAddress.getText().equals(getString(R.string.tv_test_address))) {
                            mTvAddress.setTextColor(getColor(R.color.ins_con_top_bg));
                            mTvAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        } else {
                            mTvAddress.setTextColor(getColor(R.color.search_cancel_gray));
                            mTvAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                        }
                    }
                });
                break;
            case 1: //机构
                mAddressDialog.showAsDropDown(mLLMecType);
                mTvMecAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                mAddressDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (!mTvMecAddress.getText().equals(getString(R.string.tv_test_address))) {
                            mTvMecAddress.setTextColor(getColor(R.color.ins_con_top_bg));
                            mTvMecAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        } else {
                            mTvMecAddress.setTextColor(getColor(R.color.search_cancel_gray));
                            mTvMecAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);

                        }
                    }
                });
                break;
        }

        // Service restore. A stored province reopens on its city list and a stored city on its
        // district list, with the saved positions preselected. Labels are kept under
        // first_position_region, second_position_region and third_position_region, and positions
        // under first_pos_region, sp and tp.
        if (addressType == 0) {
            //服务搜索，省市
            try {
                //首选项存取值
                mRegion = TencentMmkvUtil.newInstance().getString("first_position_region");
                mRegionSec = TencentMmkvUtil.newInstance().getString("second_position_region");
                mRegionThird = TencentMmkvUtil.newInstance().getString("third_position_region");
                proPosition = TencentMmkvUtil.newInstance().getInt("first_pos_region");
                int secPosition = TencentMmkvUtil.newInstance().getInt("sp");
                int tPosition = TencentMmkvUtil.newInstance().getInt("tp");
                if (!TextUtils.isEmpty(mRegion)) {
                    tvAdsPro.setVisibility(View.VISIBLE);
                    tvAddressChose.setVisibility(View.GONE);
                    tvAddressChoseTip.setVisibility(View.VISIBLE);
                    tvAdsPro.setTextColor(getColor(R.color.find_test_jgtj));
                    tvAdsPro.setText(mRegion.replace(">", ""));
                    rvAddressFirst.setVisibility(View.GONE);
                    rvAddressSecond.setVisibility(View.VISIBLE);
                    //取省对应的市集合
                    secList = firstAddressList.get(proPosition).getSecondList();
                    // secList comes from firstAddressList, which is only parsed further down, so
                    // this lookup uses the provinces kept from an earlier opening. An out-of-range
                    // index is caught by the surrounding try.
                    mSecAdapter = new AddressAdapter(this, secList);
                    rvAddressSecond.setAdapter(mSecAdapter);
                    if (Utils.isNotEmptyStr(mRegionSec)) {
                        mSecAdapter.setDefSelect(secPosition);
                    }
                    mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                        @Override
                        public void onItemClick(View v, int position) {
                            mSecAdapter.setDefSelect(position);
                            tvAdsCity.setVisibility(View.VISIBLE);
                            tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                            tvAddressChose.setVisibility(View.GONE);
                            tvAddressChoseTip.setVisibility(View.VISIBLE);
                            try {
                                TextView type = v.findViewById(R.id.tv_comp_type);
                                TextView tvCheck = v.findViewById(R.id.tv_comp_check);
                                if (tvCheck.getVisibility() == View.GONE) {
                                    tvCheck.setVisibility(View.VISIBLE);
                                    type.setTextColor(getColor(R.color.ins_con_top_bg));
                                } else {
                                    tvCheck.setVisibility(View.GONE);
                                    type.setTextColor(getColor(R.color.find_test_jgtj));
                                }
                                if (addressType==0){
                                    TencentMmkvUtil.newInstance().setInt("sp", position);
                                    // Labels below province level are stored with a " > " prefix.
                                    // Example: city label X gives " > X"; displays strip the ">"
                                    // and show the text with its leading spaces.
                                    mRegionSec = " > " + secList.get(position).getLabel();
                                    // The region id always takes the value of the most specific
                                    // level picked, so choosing a city replaces the province
                                    // value.
                                    mRegionId = secList.get(position).getValue();
                                    tvAdsCity.setText(mRegionSec);
                                }else {
                                    mRegionMecSec = " > " + secList.get(position).getLabel();
                                    mRegionMecId = secList.get(position).getValue();
                                    tvAdsCity.setText(mRegionMecSec);
                                }
                                tvAddressChose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                rvAddressSecond.setVisibility(View.GONE);
                                rvAddressThird.setVisibility(View.VISIBLE);

                                List<CityBean> thirdCityList = secList.get(position).getThirdList();
                                mThirdAdapter = new AddressAdapter(SerMenActivity.this, thirdCityList);
                                rvAddressThird.setAdapter(mThirdAdapter);
                                mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                                    @SuppressLint("ResourceAsColor")
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        mThirdAdapter.setDefSelect(position);
                                        tvAdsArea.setVisibility(View.VISIBLE);
                                        tvAddressChoseTip.setVisibility(View.GONE);
                                        TextView type = v.findViewById(R.id.tv_comp_type);
                                        TextView tvCheck = v.findViewById(R.id.tv_comp_check);
                                        if (tvCheck.getVisibility() == View.GONE) {
                                            tvCheck.setVisibility(View.VISIBLE);
                                            type.setTextColor(getColor(R.color.ins_con_top_bg));
                                        } else {
                                            tvCheck.setVisibility(View.GONE);
                                            type.setTextColor(getColor(R.color.find_test_jgtj));
                                        }
                                        if (addressType==0){//服务
                                            TencentMmkvUtil.newInstance().setInt("tp", position);
                                            mRegionThird = " > " + thirdCityList.get(position).getLabel();
                                            mRegionId = thirdCityList.get(position).getValue();
                                            tvAdsArea.setText(mRegionThird);
                                        }else {
                                            mRegionMecThird = " > " + thirdCityList.get(position).getLabel();
                                            mRegionMecId = thirdCityList.get(position).getValue();
                                            tvAdsArea.setText(mRegionMecThird);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                // A stored city skips straight to its district list. secList is the one loaded
                // just above when a province is stored, and secPosition indexes into it.
                if (!TextUtils.isEmpty(mRegionSec)) {
                    tvAdsPro.setVisibility(View.VISIBLE);
                    tvAdsCity.setVisibility(View.VISIBLE);
                    tvAdsPro.setText(mRegion+ ">");
                    tvAdsCity.setText(mRegionSec.replace(">", ""));
                    tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                    rvAddressFirst.setVisibility(View.GONE);
                    rvAddressSecond.setVisibility(View.GONE);
                    rvAddressThird.setVisibility(View.VISIBLE);
                    //取第二个对应position的第三个item集合
                    List<CityBean> thirdCityList = secList.get(secPosition).getThirdList();
                    mThirdAdapter = new AddressAdapter(this, thirdCityList);
                    rvAddressThird.setAdapter(mThirdAdapter);
                    if (Utils.isNotEmptyStr(mRegionThird)) {
                        mThirdAdapter.setDefSelect(tPosition);
                    }
                    final TextView finalTvAddressChoseTip = tvAddressChoseTip;
                    mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onItemClick(View v, int position) {
                            mThirdAdapter.setDefSelect(position);
                            // The district position "tp" is written back, as the province and
                            // city positions are when they are chosen.
                            TencentMmkvUtil.newInstance().setInt("tp", position);
                            tvAdsArea.setVisibility(View.VISIBLE);
                            finalTvAddressChoseTip.setVisibility(View.GONE);
                            TextView type = v.findViewById(R.id.tv_comp_type);
                            TextView tvCheck = v.findViewById(R.id.tv_comp_check);
                            if (tvCheck.getVisibility() == View.GONE) {
                                tvCheck.setVisibility(View.VISIBLE);
                                type.setTextColor(getColor(R.color.ins_con_top_bg));
                            } else {
                                tvCheck.setVisibility(View.GONE);
                                type.setTextColor(getColor(R.color.find_test_jgtj));
                            }
                            if (addressType==0){//服务
                                mRegionThird = " > " + thirdCityList.get(position).getLabel();
                                mRegionId = thirdCityList.get(position).getValue();
                                tvAdsArea.setText(mRegionThird);
                            }else {
                                mRegionMecThird = " > " + thirdCityList.get(position).getLabel();
                                mRegionMecId = thirdCityList.get(position).getValue();
                                tvAdsArea.setText(mRegionMecThird);
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        }else {
            //机构搜索，省市
            try {
                //首选项存取值
                mRegionMec = TencentMmkvUtil.newInstance().getString("mfpr");
                // Organisation restore, mirroring the service branch with its own keys: mfpr, mspr
                // and mtpr for labels, and mec_first_pos_region, msp and mtp for positions.
                mRegionMecSec = TencentMmkvUtil.newInstance().getString("mspr");
                mRegionMecThird = TencentMmkvUtil.newInstance().getString("mtpr");
                mecProPosition = TencentMmkvUtil.newInstance().getInt("mec_first_pos_region");
                int mecSecPosition = TencentMmkvUtil.newInstance().getInt("msp");
                int mecTPosition = TencentMmkvUtil.newInstance().getInt("mtp");
                if (!TextUtils.isEmpty(mRegionMec)) {
                    tvAdsPro.setVisibility(View.VISIBLE);
                    tvAddressChose.setVisibility(View.GONE);
                    tvAddressChoseTip.setVisibility(View.VISIBLE);
                    tvAdsPro.setTextColor(getColor(R.color.find_test_jgtj));
                    tvAdsPro.setText(mRegionMec.replace(">", ""));
                    rvAddressFirst.setVisibility(View.GONE);
                    rvAddressSecond.setVisibility(View.VISIBLE);
                    //取省对应的市集合
                    secList = firstAddressList.get(mecProPosition).getSecondList();
                    mSecAdapter = new AddressAdapter(this, secList);
                    rvAddressSecond.setAdapter(mSecAdapter);
                    if (Utils.isNotEmptyStr(mRegionMecSec)) {
                        mSecAdapter.setDefSelect(mecSecPosition);
                    }
                    mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                        @Override
                        public void onItemClick(View v, int position) {
                            mSecAdapter.setDefSelect(position);
                            tvAdsCity.setVisibility(View.VISIBLE);
                            tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                            tvAddressChose.setVisibility(View.GONE);
                            tvAddressChoseTip.setVisibility(View.VISIBLE);
                            try {
                                TextView type = v.findViewById(R.id.tv_comp_type);
                                TextView tvCheck = v.findViewById(R.id.tv_comp_check);
                                if (tvCheck.getVisibility() == View.GONE) {
                                    tvCheck.setVisibility(View.VISIBLE);
                                    type.setTextColor(getColor(R.color.ins_con_top_bg));
                                } else {
                                    tvCheck.setVisibility(View.GONE);
                                    type.setTextColor(getColor(R.color.find_test_jgtj));
                                }
                                if (addressType==0){
                                    mRegionSec = " > " + secList.get(position).getLabel();
                                    mRegionId = secList.get(position).getValue();
                                    tvAdsCity.setText(mRegionSec);
                                }else {
                                    TencentMmkvUtil.newInstance().setInt("msp", position);
                                    mRegionMecSec = " > " + secList.get(position).getLabel();
                                    mRegionMecId = secList.get(position).getValue();
                                    tvAdsCity.setText(mRegionMecSec);
                                }
                                tvAddressChose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                rvAddressSecond.setVisibility(View.GONE);
                                rvAddressThird.setVisibility(View.VISIBLE);

                                List<CityBean> thirdCityList = secList.get(position).getThirdList();
                                mThirdAdapter = new AddressAdapter(SerMenActivity.this, thirdCityList);
                                rvAddressThird.setAdapter(mThirdAdapter);
                                mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                                    @SuppressLint("ResourceAsColor")
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        mThirdAdapter.setDefSelect(position);
                                        tvAdsArea.setVisibility(View.VISIBLE);
                                        tvAddressChoseTip.setVisibility(View.GONE);
                                        TextView type = v.findViewById(R.id.tv_comp_type);
                                        TextView tvCheck = v.findViewById(R.id.tv_comp_check);
                                        if (tvCheck.getVisibility() == View.GONE) {
                                            tvCheck.setVisibility(View.VISIBLE);
                                            type.setTextColor(getColor(R.color.ins_con_top_bg));
                                        } else {
                                            tvCheck.setVisibility(View.GONE);
                                            type.setTextColor(getColor(R.color.find_test_jgtj));
                                        }
                                        if (addressType==0){//服务
                                            mRegionThird = " > " + thirdCityList.get(position).getLabel();
                                            mRegionId = thirdCityList.get(position).getValue();
                                            tvAdsArea.setText(mRegionThird);
                                        }else {
                                            TencentMmkvUtil.newInstance().setInt("mtp", position);
                                            mRegionMecThird = " > " + thirdCityList.get(position).getLabel();
                                            mRegionMecId = thirdCityList.get(position).getValue();
                                            tvAdsArea.setText(mRegionMecThird);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                // The same shortcut to the district list, for a stored organisation city.
                if (!TextUtils.isEmpty(mRegionMecSec)) {
                    tvAdsPro.setVisibility(View.VISIBLE);
                    tvAdsCity.setVisibility(View.VISIBLE);
                    tvAdsPro.setText(mRegionMec + ">");
                    tvAdsCity.setText(mRegionMecSec.replace(">", ""));
                    tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                    rvAddressFirst.setVisibility(View.GONE);
                    rvAddressSecond.setVisibility(View.GONE);
                    rvAddressThird.setVisibility(View.VISIBLE);

                    //取第二个对应position的第三个item集合
                    List<CityBean> thirdCityList = secList.get(mecSecPosition).getThirdList();
                    mThirdAdapter = new AddressAdapter(this, thirdCityList);
                    rvAddressThird.setAdapter(mThirdAdapter);
                    if (Utils.isNotEmptyStr(mRegionMecThird)) {
                        mThirdAdapter.setDefSelect(mecTPosition);
                    }
                    final TextView finalTvAddressChoseTip = tvAddressChoseTip;
                    mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onItemClick(View v, int position) {
                            mThirdAdapter.setDefSelect(position);
                            TencentMmkvUtil.newInstance().setInt("mtp", position);
                            tvAdsArea.setVisibility(View.VISIBLE);
                            finalTvAddressChoseTip.setVisibility(View.GONE);
                            TextView type = v.findViewById(R.id.tv_comp_type);
                            TextView tvCheck = v.findViewById(R.id.tv_comp_check);
                            if (tvCheck.getVisibility() == View.GONE) {
                                tvCheck.setVisibility(View.VISIBLE);
                                type.setTextColor(getColor(R.color.ins_con_top_bg));
                            } else {
                                tvCheck.setVisibility(View.GONE);
                                type.setTextColor(getColor(R.color.find_test_jgtj));
                            }
                            if (addressType==0){
                                mRegionThird = " > " + thirdCityList.get(position).getLabel();
                                mRegionId = thirdCityList.get(position).getValue();
                                tvAdsArea.setText(mRegionThird);
                            }else {
                                mRegionMecThird = " > " + thirdCityList.get(position).getLabel();
                                mRegionMecId = thirdCityList.get(position).getValue();
                                tvAdsArea.setText(mRegionMecThird);
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        // The choose prompt is shown only when no level is stored for this picker type.
        if (addressType == 0) {
            if (TextUtils.isEmpty(mRegion) && TextUtils.isEmpty(mRegionSec) &&
                    TextUtils.isEmpty(mRegionThird)) {
                tvAddressChose.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(mRegionMec) && TextUtils.isEmpty(mRegionMecSec) &&
                    TextUtils.isEmpty(mRegionMecThird)) {
                tvAddressChose.setVisibility(View.VISIBLE);
            }
        }

        //点击省，回到省列表并清空已选地址
        tvAdsPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides resetting the selection, empty labels are written to the stored keys at
                // once, so the cleared state survives closing the picker without confirm.
                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                if (addressType == 0) {
                    mRegion = "";
                    mRegionSec = "";
                    mRegionThird = "";
                    mRegionId = "";
                    mTvAddress.setText(getString(R.string.tv_test_address));
                } else {
                    mRegionMec = "";
                    mRegionMecSec = "";
                    mRegionMecThird = "";
                    mRegionMecId = "";
                    mTvMecAddress.setText(getString(R.string.tv_test_address));
                }
                rvAddressFirst.setVisibility(View.VISIBLE);
                rvAddressSecond.setVisibility(View.GONE);
                rvAddressThird.setVisibility(View.GONE);
                tvAddressChose.setVisibility(View.VISIBLE);
                tvAdsPro.setVisibility(View.GONE);
                tvAdsCity.setVisibility(View.GONE);
                tvAdsArea.setVisibility(View.GONE);
                tvAddressChoseTip.setVisibility(View.GONE);
                switch (addressType) {
                    case 0:
                        TencentMmkvUtil.newInstance().setString("first_position_region", mRegion);
                        TencentMmkvUtil.newInstance().setString("second_position_region", mRegionSec);
                        TencentMmkvUtil.newInstance().setString("third_position_region", mRegionThird);
                        break;
                    case 1:
                        TencentMmkvUtil.newInstance().setString("mfpr", mRegionMec);
                        TencentMmkvUtil.newInstance().setString("mspr", mRegionMecSec);
                        TencentMmkvUtil.newInstance().setString("mtpr", mRegionMecThird);
                        break;
                }
            }
        });

        //点击市，回到市列表，地址取到省
        tvAdsCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a district chosen, the region id becomes the value of the province
                // at proPosition (or mecProPosition), and the emptied city and district labels are
                // stored straight away.
                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                if (addressType == 0) {
                    mRegionSec = "";
                    mRegionThird = "";
                    mRegionId = firstAddressList.get(proPosition).getValue();
                } else {
                    mRegionMecSec = "";
                    mRegionMecThird = "";
                    mRegionMecId = firstAddressList.get(mecProPosition).getValue();
                }
                rvAddressSecond.setVisibility(View.VISIBLE);
                rvAddressFirst.setVisibility(View.GONE);
                rvAddressThird.setVisibility(View.GONE);
                tvAdsCity.setVisibility(View.GONE);
                tvAddressChose.setVisibility(View.GONE);
                tvAdsPro.setVisibility(View.VISIBLE);
                tvAdsArea.setVisibility(View.GONE);
                // The tip switches between two strings depending on whether its current text
                // contains ">".
                if (tvAddressChoseTip.getText().toString().contains(">")) {
                    tvAddressChoseTip.setText(getString(R.string.tv_test_type_chose_tip));
                } else {
                    tvAddressChoseTip.setText(getString(R.string.tv_test_type_chose_tip2));
                }
                if (addressType == 0) {
                    TencentMmkvUtil.newInstance().setString("first_position_region", mRegion);
                    TencentMmkvUtil.newInstance().setString("second_position_region", mRegionSec);
                    TencentMmkvUtil.newInstance().setString("third_position_region", mRegionThird);
                } else {
                    TencentMmkvUtil.newInstance().setString("mfpr", mRegionMec);
                    TencentMmkvUtil.newInstance().setString("mspr", mRegionMecSec);
                    TencentMmkvUtil.newInstance().setString("mtpr", mRegionMecThird);
                }
            }
        });

        //读取省市区数据
        String cityJson = FileSaveUtils.loadDataFromPrivateFile(this, "city.json");
        // city.json is parsed on every opening into three levels, each object holding label, value
        // and children; district children are not read. A parse error stops the loop and keeps the
        // provinces read so far.
        try {
            firstAddressList.clear();
            JSONArray provinceArray = new JSONArray(cityJson);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObj = provinceArray.getJSONObject(i);
                cityBean = new CityBean();
                cityBean.setLabel(provinceObj.getString("label"));
                cityBean.setValue(provinceObj.getString("value"));
                JSONArray cityArray = provinceObj.getJSONArray("children");
                // After the loop, secondAddressList and thirdAddressList refer to the lists of the
                // last province and city parsed.
                secondAddressList = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObj = cityArray.getJSONObject(j);
                    secondCityBean = new CityBean();
                    secondCityBean.setValue(cityObj.getString("value"));
                    secondCityBean.setLabel(cityObj.getString("label"));
                    secondAddressList.add(secondCityBean);
                    JSONArray areaArray = cityObj.getJSONArray("children");
                    thirdAddressList = new ArrayList<>();
                    for (int k = 0; k < areaArray.length(); k++) {
                        JSONObject areaObj = areaArray.getJSONObject(k);
                        thirdCityBean = new CityBean();
                        thirdCityBean.setValue(areaObj.getString("value"));
                        thirdCityBean.setLabel(areaObj.getString("label"));
                        thirdAddressList.add(thirdCityBean);
                    }
                    secondCityBean.setThirdList(thirdAddressList);
                }
                cityBean.setSecondList(secondAddressList);
                firstAddressList.add(cityBean);
            }
        } catch (Exception e) {
        }
        mAddressAdapter = new AddressAdapter(this, firstAddressList);
        rvAddressFirst.setAdapter(mAddressAdapter);
        //选择省
        mAddressAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Choosing a province stores its index and label, sets the region id to the
                // province's value and opens its city list; each deeper click narrows the region
                // id further.
                mAddressAdapter.setDefSelect(position);
                tvAdsPro.setVisibility(View.VISIBLE);
                tvAdsPro.setTextColor(getColor(R.color.find_test_jgtj));
                tvAddressChose.setVisibility(View.GONE);
                tvAddressChoseTip.setVisibility(View.VISIBLE);
                if (addressType == 0) {
                    proPosition = position;
                    TencentMmkvUtil.newInstance().setInt("first_pos_region", position);
                    mRegion = firstAddressList.get(position).getLabel();
                    mRegionId = firstAddressList.get(position).getValue();
                    tvAdsPro.setText(mRegion);
                } else {
                    mecProPosition = position;
                    TencentMmkvUtil.newInstance().setInt("mec_first_pos_region", position);
                    mRegionMec = firstAddressList.get(position).getLabel();
                    mRegionMecId = firstAddressList.get(position).getValue();
                    tvAdsPro.setText(mRegionMec);
                }
                rvAddressFirst.setVisibility(View.GONE);
                rvAddressSecond.setVisibility(View.VISIBLE);
                rvAddressThird.setVisibility(View.GONE);
                secList = firstAddressList.get(position).getSecondList();
                mSecAdapter = new AddressAdapter(SerMenActivity.this, secList);
                rvAddressSecond.setAdapter(mSecAdapter);
                mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                    @Override
                    public void onItemClick(View v, int position) {
                        mSecAdapter.setDefSelect(position);
                        tvAdsCity.setVisibility(View.VISIBLE);
                        tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                        tvAddressChose.setVisibility(View.GONE);
                        tvAddressChoseTip.setVisibility(View.VISIBLE);
                        try {
                            TextView type = v.findViewById(R.id.tv_comp_type);
                            TextView tvCheck = v.findViewById(R.id.tv_comp_check);
                            if (tvCheck.getVisibility() == View.GONE) {
                                tvCheck.setVisibility(View.VISIBLE);
                                type.setTextColor(getColor(R.color.ins_con_top_bg));
                            } else {
                                tvCheck.setVisibility(View.GONE);
                                type.setTextColor(getColor(R.color.find_test_jgtj));
                            }
                            if (addressType==0){
                                // City choice: the position is saved as sp or msp, the label gets
                                // the " > " prefix, the region id becomes the city's value, and
                                // the district list opens.
                                TencentMmkvUtil.newInstance().setInt("sp", position);
                                mRegionSec = " > " + secList.get(position).getLabel();
                                mRegionId = secList.get(position).getValue();
                                tvAdsCity.setText(mRegionSec);
                            }else {
                                TencentMmkvUtil.newInstance().setInt("msp", position);
                                mRegionMecSec = " > " + secList.get(position).getLabel();
                                mRegionMecId = secList.get(position).getValue();
                                tvAdsCity.setText(mRegionMecSec);
                            }
                            rvAddressSecond.setVisibility(View.GONE);
                            rvAddressThird.setVisibility(View.VISIBLE);

                            List<CityBean> thirdCityList = secList.get(position).getThirdList();
                            mThirdAdapter = new AddressAdapter(SerMenActivity.this, thirdCityList);
                            rvAddressThird.setAdapter(mThirdAdapter);
                            mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                                @SuppressLint("ResourceAsColor")
                                @Override
                                public void onItemClick(View v, int position) {
                                    mThirdAdapter.setDefSelect(position);
                                    tvAdsArea.setVisibility(View.VISIBLE);
                                    tvAddressChoseTip.setVisibility(View.GONE);
                                    TextView type = v.findViewById(R.id.tv_comp_type);
                                    TextView tvCheck = v.findViewById(R.id.tv_comp_check);
                                    if (tvCheck.getVisibility() == View.GONE) {
                                        tvCheck.setVisibility(View.VISIBLE);
                                        type.setTextColor(getColor(R.color.ins_con_top_bg));
                                    } else {
                                        tvCheck.setVisibility(View.GONE);
                                        type.setTextColor(getColor(R.color.find_test_jgtj));
                                    }
                                    if (addressType==0){//服务
                                        // District choice: the position is saved as tp or mtp, and
                                        // the region id becomes the district's value, the
                                        // narrowest level.
                                        TencentMmkvUtil.newInstance().setInt("tp", position);
                                        mRegionThird = " > " + thirdCityList.get(position).getLabel();
                                        mRegionId = thirdCityList.get(position).getValue();
                                        tvAdsArea.setText(mRegionThird);
                                    }else {
                                        TencentMmkvUtil.newInstance().setInt("mtp", position);
                                        mRegionMecThird = " > " + thirdCityList.get(position).getLabel();
                                        mRegionMecId = thirdCityList.get(position).getValue();
                                        tvAdsArea.setText(mRegionMecThird);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        //重置
        tvAddressReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset returns the picker to the province list and blanks this type's labels,
                // region id and stored keys. It then closes the popup and reloads page 1 of the
                // matching tab.
                try {
                    if (secondAddressList != null) {
                        secondAddressList.clear();
                    }
                    if (thirdAddressList != null) {
                        thirdAddressList.clear();
                    }
                    tvAddressChose.setVisibility(View.VISIBLE);
                    tvAddressChoseTip.setVisibility(View.GONE);
                    tvAdsPro.setVisibility(View.GONE);
                    tvAdsCity.setVisibility(View.GONE);
                    tvAdsArea.setVisibility(View.GONE);
                    rvAddressFirst.setVisibility(View.VISIBLE);
                    rvAddressSecond.setVisibility(View.GONE);
                    rvAddressThird.setVisibility(View.GONE);
                    mAddressAdapter.setDefSelect(-1);
                    if (addressType == 0) {
                        mRegion = "";
                        mRegionSec = "";
                        mRegionThird = "";
                        mRegionId = "";
                        mTvAddress.setText(getString(R.string.tv_test_address));
                    } else {
                        mRegionMec = "";
                        mRegionMecSec = "";
                        mRegionMecThird = "";
                        mRegionMecId = "";
                        mTvMecAddress.setText(getString(R.string.tv_test_address));
                    }
                    if (addressType == 0) {
                        TencentMmkvUtil.newInstance().setString("first_position_region", mRegion);
                        TencentMmkvUtil.newInstance().setString("second_position_region", mRegionSec);
                        TencentMmkvUtil.newInstance().setString("third_position_region", mRegionThird);
                    } else {
                        TencentMmkvUtil.newInstance().setString("mfpr", mRegionMec);
                        TencentMmkvUtil.newInstance().setString("mspr", mRegionMecSec);
                        TencentMmkvUtil.newInstance().setString("mtpr", mRegionMecThird);
                    }
                } catch (Exception e) {
                }
                mAddressDialog.dismiss();
                if (addressType == 0) {
                    mPageNum = 1;
                    nsvSerList.scrollTo(0, 0);
                    getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                } else {
                    mMecPageNum = 1;
                    nsvOrg.scrollTo(0, 0);
                    getMecInfo(mMecPageNum, mMecFieldType, mTestType, mRegionMecId, mMecSortType);
                }
            }
        });

        //确定
        tvAddressSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm labels the region button with the deepest chosen level, or the default
                // text if none, and colours the distance label to match the distance sort. It then
                // reloads page 1 and stores the labels. Offline, it closes with a toast and
                // returns before reloading or storing. When no province has ever been parsed,
                // secondAddressList is null and a choose-address toast is shown instead.
                nsvSerList.smoothScrollBy(0, 0);
                if (firstAddressList != null && secondAddressList != null) {
                    if (addressType == 0) {
                        if (!TextUtils.isEmpty(mRegion)) {
                            mTvAddress.setText(mRegion);
                        }
                        if (!TextUtils.isEmpty(mRegionSec)) {
                            // Later assignments win, so the label shows the district if set,
                            // otherwise the city, otherwise the province. Example: province P with
                            // city " > C" and no district shows "  C".
                            mTvAddress.setText(mRegionSec.replace(">", ""));
                        }
                        if (!TextUtils.isEmpty(mRegionThird)) {
                            mTvAddress.setText(mRegionThird.replace(">", ""));
                        }
                        if (TextUtils.isEmpty(mRegion) && TextUtils.isEmpty(mRegionSec)
                                && TextUtils.isEmpty(mRegionThird)) {
                            mTvAddress.setText(getString(R.string.tv_test_address));
                        }
                        if (mSortType == 1) {
                            tvSerDistance.setTextColor(getColor(R.color.home_top_blue));
                        } else {
                            tvSerDistance.setTextColor(getColor(R.color.search_cancel_gray));
                        }
                    } else {
                        if (!TextUtils.isEmpty(mRegionMec)) {
                            mTvMecAddress.setText(mRegionMec);
                        }
                        if (!TextUtils.isEmpty(mRegionMecSec)) {
                            mTvMecAddress.setText(mRegionMecSec.replace(">", ""));
                        }
                        if (!TextUtils.isEmpty(mRegionMecThird)) {
                            mTvMecAddress.setText(mRegionMecThird.replace(">", ""));
                        }
                        if (TextUtils.isEmpty(mRegionMec) && TextUtils.isEmpty(mRegionMecSec)
                                && TextUtils.isEmpty(mRegionMecThird)) {
                            mTvMecAddress.setText(getString(R.string.tv_test_address));
                        }
                        if (mMecSortType == 1) {
                            tvMecDistance.setTextColor(getColor(R.color.home_top_blue));
                        } else {
                            tvMecDistance.setTextColor(getColor(R.color.search_cancel_gray));
                        }
                    }
                    mAddressDialog.dismiss();
                    if (!isNetWork) {
                        ToastUtils.showShort(SerMenActivity.this, getString(R.string.no_network_tip2));
                        return;
                    }
                    if (addressType == 0) {
                        mPageNum = 1;
                        nsvSerList.smoothScrollTo(0, 0);
                        getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                    } else {
                        mMecPageNum = 1;
                        nsvOrg.scrollTo(0, 0);
                        getMecInfo(mMecPageNum, mMecFieldType, mTestType, mRegionMecId, mMecSortType);
                    }
                    if (addressType == 0) {
                        TencentMmkvUtil.newInstance().setString("first_position_region", mRegion);
                        TencentMmkvUtil.newInstance().setString("second_position_region", mRegionSec);
                        TencentMmkvUtil.newInstance().setString("third_position_region", mRegionThird);
                    } else {
                        TencentMmkvUtil.newInstance().setString("mfpr", mRegionMec);
                        TencentMmkvUtil.newInstance().setString("mspr", mRegionMecSec);
                        TencentMmkvUtil.newInstance().setString("mtpr", mRegionMecThird);
                    }
                    return;
                }
                ToastUtils.showShort(SerMenActivity.this, getString(R.string.ser_address_chose_tip));
            }
        });
    }

    /**
     * 发布需求，未登录时先登录
     *
     * @param v
     */
    public void reqReleaseClick(View v) {
        // When logged in, it opens MainActivity on home_tag 2 in a fresh task, which clears this
        // screen's stack; otherwise one-key login starts with the tag SerMenList.
        if (GlobalVar.isLogin) {
            Intent intent = new Intent(SerMenActivity.this, MainActivity.class);
            intent.putExtra("home_tag", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            //登录
            oneKeyLoginUtil.oneKeyLogin("SerMenList");
        }
    }

    /**
     * Starts a search on the visible tab. Both pages reset to 1, the keyword is reread trimmed
     * from the box, and mIsSearchShow 1 forces the loading dialog. The tab is read from the
     * service underline's visibility rather than from mSearchType.
     */
    public void searchResult() {
        mPageNum = 1;
        mMecPageNum = 1;
        mSearchWord = mEtSearch.getText().toString().trim();
        mIsSearchShow = 1;
        if (mTvSerLine.getVisibility() == View.VISIBLE) {
            getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
        } else {
            getMecInfo(mMecPageNum, mMecFieldType, mTestType, mRegionMecId, mMecSortType);
        }
        // Both lists scroll to the top only for a non-empty keyword.
        if (Utils.isNotEmptyStr(mSearchWord)) {
            nsvSerList.fullScroll(NestedScrollView.FOCUS_UP);
            nsvOrg.fullScroll(NestedScrollView.FOCUS_UP);
        }
    }

    /**
     * 测试类型选择
     */
    public void toSerType() {
        // On the organisation tab the find_test_org_type extra is added. The result returns
        // through onActivityResult under code 101.
        Intent intent = new Intent(SerMenActivity.this, TestingTypeActivity.class);
        if (Utils.isNotEmptyStr(mCategoryType)) {
            intent.putExtra("find_test_category_name", mBackCategoryType);
        }
        if (mSearchType.equals("men")) {
            intent.putExtra("find_test_org_type", "find_test_org_type");
        }
        startActivityForResult(intent, 101);
    }

    /**
     * 取消测试类型
     */
    public void typeRemove() {
        // Clears the type id and every type name field, including the static mBackCategoryType,
        // before searchResult reloads without a category.
        llSerChoseType.setVisibility(View.GONE);
        mBackCategoryType = "";
        mTestType = "";
        mCategoryType = "";
        mFromTestTypeName = "";
        nsvSerList.fullScroll(NestedScrollView.FOCUS_UP);
        nsvOrg.fullScroll(NestedScrollView.FOCUS_UP);
        searchResult();
    }

    public void distanceInfo(int type) {
        // Switches a tab to distance sorting with field 4 and sort 1, which makes the request
        // carry latitude and longitude when known. The sort label returns to its default text in
        // grey, and mIsDistance records which tab asked (1 services, 2 organisations). Values
        // other than 1 or 2 do nothing.
        switch (type) {
            case 1:
                mIsDistance = 1;
                mTvComp.setText(getString(R.string.tv_zh));
                mPageNum = 1;
                // Example: on the service tab this sends fieldType 4, sortType 1 and pageNum 1.
                mSerManager.scrollToPosition(0);
                nsvSerList.smoothScrollTo(0, 0);
                mFieldType = 4;
                mSortType = 1;
                tvSerDistance.setTextColor(getColor(R.color.home_top_blue));
                mTvComp.setTextColor(getColor(R.color.search_cancel_gray));
                mTvComp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                break;
            case 2:
                mIsDistance = 2;
                mTvMecCom.setText(getString(R.string.tv_zh));
                mMecPageNum = 1;
                mMecManager.scrollToPosition(0);
                nsvOrg.scrollTo(0, 0);
                mMecFieldType = 4;
                mMecSortType = 1;
                tvMecDistance.setTextColor(getColor(R.color.home_top_blue));
                mTvMecCom.setTextColor(getColor(R.color.search_cancel_gray));
                mTvMecCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                getMecInfo(mMecPageNum, mMecFieldType, mTestType, mRegionMecId, mMecSortType);
                break;
        }
    }

    /**
     * 返回键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: the stored service region labels are blanked and the
        // activity finishes instead of running the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**
             * 点击返回键时，首选项置空
             */
            mRegion = "";
            mRegionSec = "";
            mRegionThird = "";
            TencentMmkvUtil.newInstance().setString("first_position_region", mRegion);
            TencentMmkvUtil.newInstance().setString("second_position_region", mRegionSec);
            TencentMmkvUtil.newInstance().setString("third_position_region", mRegionThird);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 清空保存的筛选条件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Field and distance types are stored as -1, a value no request uses, so the first load on
        // a later visit shows the loading dialog. The service region label keys are not touched
        // here; init and back navigation blank those. Any loading dialog still showing is
        // dismissed.
        try {
            mRegion = "";
            mRegionSec = "";
            mRegionThird = "";
            mRegionId = "";

            mRegionMec = "";
            mRegionMecSec = "";
            mRegionMecThird = "";
            mRegionMecId = "";
            TencentMmkvUtil.newInstance().setString("mfpr", mRegionMec);
            TencentMmkvUtil.newInstance().setString("mspr", mRegionMecSec);
            TencentMmkvUtil.newInstance().setString("mtpr", mRegionMecThird);

            TencentMmkvUtil.newInstance().setString("ins_search_region_type", mRegionMecId);//机构地址

            TencentMmkvUtil.newInstance().setInt("ser_search_field_type", -1);
            TencentMmkvUtil.newInstance().setInt("ser_search_distance_type", -1);
            TencentMmkvUtil.newInstance().setString("ser_search_region_type", mRegionId);

            TencentMmkvUtil.newInstance().setInt("ins_search_field_type", -1);
            TencentMmkvUtil.newInstance().setInt("ins_search_distance_type", -1);

            mSerModel = "";
            mOnlineTrade = "";
            mCertifiedOrg = "";
            TencentMmkvUtil.newInstance().setString("ser_model", mSerModel);
            TencentMmkvUtil.newInstance().setString("online_trade", mOnlineTrade);
            TencentMmkvUtil.newInstance().setString("certified_org", mCertifiedOrg);

            mCerOrg = "";
            TencentMmkvUtil.newInstance().setString("auth_org_screen", mCerOrg);
            Utils.dismissDialog();

        } catch (Exception e) {
        }
    }

    /**
     * Chooses between mFromTestTypeName and mTestType as the category argument, depending on
     * Utils.isNotEmptyStr. It is also called from the paging listener.
     */
    public void orgList() {
        // Requests the current organisation page; any exception thrown while the request is being
        // built is swallowed.
        try {
            if (Utils.isNotEmptyStr(mFromTestTypeName)) {
                getMecInfo(mMecPageNum, mMecFieldType, mFromTestTypeName, mRegionMecId, mMecSortType);
            } else {
                getMecInfo(mMecPageNum, mMecFieldType, mTestType, mRegionMecId, mMecSortType);
            }
        } catch (Exception e) {
        }
    }

    public void topBack() {
        // The same clean-up as the back key, for the on-screen back view.
        mRegion = "";
        mRegionSec = "";
        mRegionThird = "";
        TencentMmkvUtil.newInstance().setString("first_position_region", mRegion);
        TencentMmkvUtil.newInstance().setString("second_position_region", mRegionSec);
        TencentMmkvUtil.newInstance().setString("third_position_region", mRegionThird);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Shared click target for the views registered with this activity: the sort popup's row
        // container and the region popup's dismiss button. Before the id is handled, the visible
        // tab's page goes back to 1 and its list scrolls to the top; the service tab is recognised
        // by its filter bar being visible. Only the dismiss button has its own case.
        super.onClick(v);
        //点击后置顶
        if (mLLTypeView.getVisibility() == View.VISIBLE) {
            mSerManager.scrollToPosition(0);
            mPageNum = 1;
        } else {
            mMecManager.scrollToPosition(0);
            mMecPageNum = 1;
        }
        switch (v.getId()) {
            case R.id.tv_pw_address_dismiss:
                if (mAddressDialog != null) {
                    mAddressDialog.dismiss();
                }
                break;
        }
    }

    /**
     * @param serMen 1 服务，2 机构
     */
    public void tableService(int serMen) {
        // Case 1 shows the service tab and reloads page 1; case 2 shows the organisation tab and
        // reloads through orgList. When offline, either case shows the no-network view and returns
        // before requesting.
        switch (serMen) {
            case 1:
                // mSerType -1 marks the service tab for getMecInfo and getTypeInfo.
                mSerType = -1;
                mSearchType = "ser";
                mLiNoResult.setVisibility(View.GONE);
                imgToLogin.setVisibility(View.GONE);
                imgVipOpen.setVisibility(View.GONE);
                tvOrgBottomTip.setVisibility(View.GONE);
                mLLTypeView.setVisibility(View.VISIBLE);
                mLLMecType.setVisibility(View.GONE);
                mSerManager.scrollToPosition(0);
                nsvSerList.smoothScrollTo(0, 0);
                nsvSerList.setVisibility(View.VISIBLE);
                mLlScreen.setVisibility(View.VISIBLE);

                mTvSerLine.setVisibility(View.VISIBLE);
                mTvInsLine.setVisibility(View.GONE);
                mTvService.setTextColor(getColor(R.color.ins_con_top_bg));
                mTvInstrument.setTextColor(getColor(R.color.search_cancel_gray));
                mRvRecSer.setVisibility(View.VISIBLE);
                mRvMec.setVisibility(View.GONE);
                mRvSer.setVisibility(View.VISIBLE);
                if (!isNetWork) {
                    llNoNetwork.setVisibility(View.VISIBLE);
                    mLLTypeView.setVisibility(View.GONE);
                    mRvSer.setVisibility(View.GONE);
                    return;
                }

                mPageNum = 1;
                // The literal 1 matches mPageNum, which was just reset, so the response replaces
                // the list.
                getHotService(1, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                break;
            case 2:
                mSearchType = "men";
                // mSerType 1 lets later organisation loads skip the loading dialog when nothing
                // has changed, and changes how getTypeInfo picks the organisation category value.
                mSerType = 1;
                imgVipOpen.setVisibility(View.GONE);
                mLiNoResult.setVisibility(View.GONE);
                mLLTypeView.setVisibility(View.GONE);
                mLLMecType.setVisibility(View.VISIBLE);
                mMecManager.scrollToPosition(0);
                nsvSerList.setVisibility(View.GONE);
                mLlScreen.setVisibility(View.GONE);

                mTvInsLine.setVisibility(View.VISIBLE);
                mTvSerLine.setVisibility(View.GONE);
                mTvInstrument.setTextColor(getColor(R.color.ins_con_top_bg));
                mTvService.setTextColor(getColor(R.color.search_cancel_gray));
                mRvMec.setVisibility(View.VISIBLE);
                mRvRecSer.setVisibility(View.GONE);
                mRvSer.setVisibility(View.GONE);
                if (!isNetWork) {
                    llNoNetwork.setVisibility(View.VISIBLE);
                    mLLMecType.setVisibility(View.GONE);
                    return;
                }
                orgList();
                break;
        }
    }

    /**
     * Loads assist projects without parameters and appends them to mAssistData. isSer 1 also
     * starts the service list load from the response; any other value only fills the list.
     */
    public void getAssistType(int isSer) {
        if (GlobalVar.isShowBf) {
            // The loading dialog is shown only under the assist flag, which both calls in init
            // check before calling.
            Utils.showDialog(SerMenActivity.this);
        }
        OkHttpManager.getInstance().post("https://www.service-platform.example/api/help/pub/project/list", null, new JsonHttpCallback<BfActivityBean>(BfActivityBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(BfActivityBean bean) {
                super.onHttpResponse(bean);
                try {
                    Utils.dismissDialog();
                    if (bean != null) {
                        if (bean.getData() != null) {
                            int dataSize = bean.getData().size();
                            for (int j = 0; j < dataSize; j++) {
                                BfActivityBean.DataBean data = bean.getData().get(j);
                                mABean = new AssistBean();
                                mABean.setAssistId(data.getProjectId());
                                mABean.setAssistType(data.getProjectName());
                                mAssistData.add(mABean);
                            }
                        }
                        // The follow-up service load runs only when the response body is non-null,
                        // so a null bean leaves the service list unloaded.
                        if (isSer == 1) {
                            getHotService(mPageNum, mFieldType, mSearchWord, mTestType, mMinPrice, mMaxPrice, mRegionId, mSortType);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
