/*
 * Shows a paged list of laboratory purchase demands and lets the user narrow it by instrument
 * field, a three-level region, publish period and keyword. Each filter control writes one shared
 * field (mFieldId, mRegionId, mPeriod, mKeywords) and resets mPageNum to 1 before calling
 * getLabInqInfo, which posts all of them with OkHttp and rebuilds mLabTopData on the main thread.
 * Scrolling the outer NestedScrollView to its bottom raises mPageNum and appends the next page.
 * Tapping a row opens its detail screen; its inquiry button, once logged in, opens a dialog that
 * asks for an SMS code only when the contact number differs from GlobalVar.user_name. Region
 * choices and their list indexes are persisted through Utils so the address popup reopens on the
 * last selection.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.adapter.LaboratoryHomeTopAdapter;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.CityBean;
import com.selrazo.app.bean.FieldBean;
import com.selrazo.app.bean.LaboratoryBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.MyPopupWindow;
import com.selrazo.app.view.RecycleViewDivider;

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
 * 实验室采购大厅
 */
public class LabPurchaseHallActivity extends BaseActivity {

    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null until then and
     * must not be touched from field initialisers.
     */
    @BindView(R.id.rlComTop)
    public RelativeLayout rlComTop;
    @BindView(R.id.tvTopBack)
    public TextView tvTopBack;
    @BindView(R.id.tvTopTitle)
    public TextView tvTopTitle;
    @BindView(R.id.tvPurSubmit)
    public TextView tvPurSubmit;
    @BindView(R.id.etLabSearch)
    public EditText etLabSearch;
    @BindView(R.id.imgLabClear)
    public ImageView imgLabClear;
    /**
     * Its text doubles as filter state: popup handlers compare it with lab_demand_detail_tip3 to
     * decide whether the field filter looks active (highlighted, item_open_pre) or idle (gray,
     * item_open_nor).
     */
    @BindView(R.id.tvLabField)
    public TextView tvLabField;
    /**
     * Its text is compared with lab_demand_detail_tip4 in the same way to choose the active or
     * idle style of the region filter.
     */
    @BindView(R.id.tvLabArea)
    public TextView tvLabArea;
    /**
     * Its text is compared with type_release_time2 to choose the active or idle style of the
     * publish-period filter.
     */
    @BindView(R.id.tvLabTime)
    public TextView tvLabTime;
    /**
     * Shown in place of rvLabInqList when a response has no data object or an empty detail list.
     */
    @BindView(R.id.tvNoLabInq)
    public TextView tvNoLabInq;
    /**
     * Anchor under which all three filter popups drop down.
     */
    @BindView(R.id.llLabScreen)
    public LinearLayout llLabScreen;
    @BindView(R.id.rvLabInqList)
    public RecyclerView rvLabInqList;
    /**
     * The demand list scrolls inside this view, so paging is driven by this view's scroll listener
     * rather than by the RecyclerView.
     */
    @BindView(R.id.nsvLabInqList)
    public NestedScrollView nsvLabInqList;
    /**
     * Shows either the loading-more text or the end-of-list text, and is visible only while the
     * list cannot scroll further down.
     */
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    //联系客服
    @BindView(R.id.imgCallCustomer)
    public ImageView imgCallCustomer;
    //默认列表
    public List<LaboratoryBean> mLabTopData = new ArrayList<>();
    //顶部实验室对象
    public LaboratoryBean mLabHomeBean;
    /**
     * Recreated by every labInqInfo call, always over the same mLabTopData list object.
     */
    public LaboratoryHomeTopAdapter mTopLabAdapter;
    /**
     * Flattened region entries of the current response; cleared only for page 1, otherwise
     * appended, and the same list object is handed to every LaboratoryBean.
     */
    public List<AddressBean> mRegionList = new ArrayList<>();
    /**
     * Province label of the address selection; mRegionSec and mRegionThird below hold the city and
     * district labels, each prefixed with " > ". All three are persisted under "fprLab", "sprLab"
     * and "tprLab".
     */
    public String mRegion;
    public String mRegionSec;
    public String mRegionThird;
    //地址对象
    public AddressBean mAdsBean;
    /**
     * Flattened field entries of the current response; like mRegionList it is cleared only for
     * page 1 and shared by every row bean.
     */
    public List<FieldBean> mFieldList = new ArrayList<>();
    /**
     * Vertical layout manager for rvLabInqList; its item count decides whether a next page may be
     * requested.
     */
    public MyLinearLayoutManager mManager;
    //弹出框
    public MyPopupWindow mFieldPw;
    /**
     * Each popup is built anew on every open and kept here so its own handlers can dismiss it.
     */
    public MyPopupWindow mAddressPw;
    public MyPopupWindow mTimePw;

    /**
     * Rows per request; sent as "pageSize" and used to compute the page count. With 20 rows per
     * page, 45 total rows give three pages.
     */
    public int mPageSize = 20;
    /**
     * One-based page index read by getLabInqInfo; every filter change sets it to 1, which makes
     * the response replace the list instead of extending it.
     */
    public int mPageNum = 1;
    public int lastVisibleItemPosition = -1;
    //总数量
    public int mTotal;
    /**
     * String form of the launch intent's data URI; when non-empty, backing out of this screen as
     * the only registered activity starts WelcomeActivity before finishing.
     */
    public String mNoticeUrl;
    //仪器分类列表
    public List<FieldBean> mFieldData = new ArrayList<>();
    /**
     * Scratch bean reused while parsing field entries in getLabInqInfo.
     */
    public FieldBean mFieldBean;
    /**
     * Scratch bean reused while parsing the instrument categories in getFieldInfo.
     */
    public FieldBean mFieldItemBean;
    //仪器分类
    public String mFieldId = "";
    //地址ID
    public String mRegionId = "";
    //发布时间
    public String mPeriod = "";
    /**
     * Set only by the keyboard search action, not while typing, so the list stays on the old
     * keyword until search is pressed.
     */
    public String mKeywords = "";
    //实验室询价弹出窗
    public Dialog mInterViewDialog;
    /**
     * Confirmation dialog shown after an inquiry is accepted by the server.
     */
    public Dialog mInterViewSuccessDialog;
    /**
     * At most one timer is kept; a new SMS request cancels the old one first so two timers never
     * write the same button text.
     */
    public Countdown mCountDown;
    /**
     * Province tree parsed from "city_with_all.json" each time the address popup opens; every
     * province holds its cities and every city its districts.
     */
    public List<CityBean> firstAddressList = new ArrayList<>();
    /**
     * Reassigned for every province during parsing, so afterwards it refers to the city list of
     * the last parsed province, not the selected one.
     */
    public List<CityBean> secondAddressList;
    /**
     * Likewise reassigned per city while parsing; afterwards it refers to the district list of the
     * last parsed city.
     */
    public List<CityBean> thirdAddressList;//第三级分类集合
    /**
     * Scratch beans for the three parse levels of the city file.
     */
    public CityBean cityBean;
    public CityBean secondCityBean;
    public CityBean thirdCityBean;
    /**
     * City list of the currently chosen province; second-level clicks index into it, so it must be
     * replaced whenever the province changes.
     */
    public List<CityBean> secList = new ArrayList<>();
    /**
     * Adapters for the province, city and district lists; the city and district ones are recreated
     * whenever their parent level is chosen.
     */
    public AddressAdapter mAddressAdapter;
    public AddressAdapter mSecAdapter;
    public AddressAdapter mThirdAdapter;

    /**
     * Opens the demand release screen directly, with no login check at this point.
     */
    @OnClick(R.id.tvPurSubmit)
    public void tv_submit() {
        Intent intent = new Intent(this, LabDemandReleaseActivity.class);
        startActivity(intent);
    }

    /**
     * Mirrors the back-key handling in onKeyDown so the top-bar arrow and the hardware key behave
     * the same.
     */
    @OnClick(R.id.tvTopBack)
    public void tv_back() {
        if (Utils.isNotEmptyStr(mNoticeUrl)) {
            // A size of 1 means this is the only activity registered in the app-wide list, so
            // WelcomeActivity is started to keep the app from simply closing.
            if (JCBApplication.mAllActivity.size() == 1) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        this.finish();
    }

    /**
     * Opens the instrument-field popup built from mFieldData.
     */
    @OnClick(R.id.tvLabField)
    public void tvLabField() {
        labFieldView();
    }

    /**
     * Passes GlobalVar.labLabDemandNum to customerView.
     */
    @OnClick(R.id.imgCallCustomer)
    public void imgCallCustomer() {
        customerView(GlobalVar.labLabDemandNum);
    }

    /**
     * Opens the three-level region popup.
     */
    @OnClick(R.id.tvLabArea)
    public void tvLabArea() {
        addressDialog();
    }

    /**
     * Opens the publish-period popup.
     */
    @OnClick(R.id.tvLabTime)
    public void tvLabTime() {
        timeView();
    }

    /**
     * Empties the keyword and the search box but sends no request; the listed rows stay until the
     * next search or filter change.
     */
    @OnClick(R.id.imgLabClear)
    public void imgLabClear() {
        mKeywords = "";
        etLabSearch.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before hallInit, because hallInit reads every bound
        // view.
        setContentView(R.layout.activity_laboratory_purchase_hall);
        unbinder = ButterKnife.bind(LabPurchaseHallActivity.this);
        hallInit();
    }

    /**
     * Runs once from onCreate: registers the activity, reads any launch URI, styles the top bar,
     * sets up the list and its listeners, then fires the category and first-page requests.
     */
    public final void hallInit() {
        // Registration here is what lets the back handlers tell whether this is the last remaining
        // activity.
        JCBApplication.mAllActivity.add(this);
        //通知栏打开路径
        Uri uri = this.getIntent().getData();
        // A data URI is only present when the screen is launched through a link; a normal launch
        // leaves mNoticeUrl null.
        if (null != uri) {
            mNoticeUrl = String.valueOf(uri);
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                //通知栏打开重新加载用户信息
                Utils.readAppData(this);
            }
        }

        //沉浸式状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        // The status bar and the top bar get the same color so they read as one band.
        StatusBarUtil.setDrawable(this, R.color.home_top_blue);
        rlComTop.setBackgroundColor(getColor(R.color.home_top_blue));

        tvTopTitle.setText(getString(R.string.lab_home_top_type2));
        tvTopTitle.setTextColor(getColor(R.color.white));
        tvPurSubmit.setVisibility(View.VISIBLE);
        // Resource 0 removes any background the shared top-bar layout gives this button.
        tvPurSubmit.setBackgroundResource(0);
        tvPurSubmit.setTextColor(getColor(R.color.white));
        tvPurSubmit.setText(getString(R.string.lab_pur_submit));

        // Both top-bar buttons are given 44 through Utils.setTouchDelegate, the same value for
        // each.
        Utils.setTouchDelegate(tvPurSubmit, 44);
        tvTopBack.setBackgroundResource(R.mipmap.back);
        Utils.setTouchDelegate(tvTopBack, 44);
        //实验室垂直布局
        mManager = new MyLinearLayoutManager(this);
        rvLabInqList.setLayoutManager(mManager);
        // Rows are separated by a 10dp gap converted to pixels and drawn in the common background
        // color.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, Utils.dip2px(this, 10), getResources().getColor(R.color.common_bg));
        rvLabInqList.addItemDecoration(recycleViewDivider);
        // Attaches an adapter over the still-empty mLabTopData so the RecyclerView has one before
        // the first response arrives.
        labInqInfo();
        // Paging trigger: reaching the bottom of the scroll view asks for the next page when more
        // pages exist, and the bottom tip reports loading or the end.
        nsvLabInqList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Exceptions are swallowed so a layout state without a child, or other failures,
                // cannot crash scrolling.
                try {
                    //条目数量
                    int itemCount = mManager.getItemCount();
                    // True only when fully scrolled down: with a 3000px child and an 1800px
                    // viewport, the bottom is reached at scrollY 1200.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Page count rounded up, e.g. mTotal 45 with mPageSize 20 gives ceil(2.25)
                        // = 3.
                        int mPageTotal = (int) Math.ceil((mTotal * 1.0) / mPageSize);
                        // A list shorter than one full page is treated as complete; 12 rows with
                        // mPageSize 20 never request page 2.
                        if (itemCount >= mPageSize) {
                            if (mPageNum < mPageTotal) {
                                // Incremented before the request because getLabInqInfo reads
                                // mPageNum when it builds the form.
                                ++mPageNum;
                                getLabInqInfo();
                                mManager.scrollToPosition(lastVisibleItemPosition);
                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                // Reached once mPageNum equals the page count, e.g. on page 3 of
                                // 3.
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    // canScrollVertically(1) is false when the list cannot move further down,
                    // which is when the bottom tip should be visible.
                    if (!rvLabInqList.canScrollVertically(1)) {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    } else {
                        tvBottomTip.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Only toggles the clear icon; typing alone never filters the list.
        etLabSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a box holding only spaces hides the clear icon.
                String keyWord = s.toString().trim();
                if (Utils.isNotEmptyStr(keyWord)) {
                    imgLabClear.setVisibility(View.VISIBLE);
                } else {
                    imgLabClear.setVisibility(View.GONE);
                }
            }
        });

        // The keyboard search action is the only place mKeywords changes, other than the clear
        // icon.
        etLabSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Page 1 makes the response replace the list rather than append to it.
                    mKeywords = v.getText().toString().trim();
                    mPageNum = 1;
                    getLabInqInfo();
                }
                // Returning false leaves the action to the default editor handling as well.
                return false;
            }
        });

        //仪器种类
        getFieldInfo();
        //全部信息列表
        getLabInqInfo();
    }

    //实验室询价列表
    public void getLabInqInfo() {
        // The progress dialog is dismissed in each of the three callback branches: failure,
        // success and unsuccessful status.
        Utils.showDialog(this);
        // Every filter is sent on each request; an empty string is what the other handlers store
        // for "no filter".
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))//页码
                .add("pageSize", String.valueOf(mPageSize))//每页数量
                .add("field", mFieldId)//仪器分类
                .add("region", mRegionId)//地址级联
                .add("period", mPeriod)//发布时间
                .add("query", mKeywords)
                .build();
        // The Authorization value is GlobalVar.bearer joined directly to GlobalVar.login_token.
        Request request = new Request.Builder()
                .url("https://www.labhall.example/api/laboratory/pub/demand/list")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody)
                .build();

        // OkHttp runs the callback on a background thread, so all view and list changes are posted
        // with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the progress dialog; the rows already listed and
                // mPageNum stay as they were.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the background thread and only the string is handed to
                    // the UI runnable.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // All three lists are emptied for page 1 only; later pages are
                                // appended to the rows already listed.
                                if (mPageNum == 1) {
                                    mLabTopData.clear();
                                    mRegionList.clear();
                                    mFieldList.clear();
                                }

                                // Any parse error lands in the catch below, leaving whatever the
                                // lists held at that point.
                                JSONObject object = new JSONObject(result);
                                //总数
                                boolean isData = object.isNull("data");
                                // A null "data" member is treated like an empty result and shows
                                // the empty view.
                                if (!isData) {
                                    JSONObject dataObj = object.getJSONObject("data");
                                    //数据总数
                                    mTotal = dataObj.optInt("total");
                                    // "fieldList" is an array of arrays and is flattened into one
                                    // list: [[a, b], [c]] yields three FieldBeans.
                                    JSONArray fieldArray = dataObj.getJSONArray("fieldList");
                                    for (int j = 0; j < fieldArray.length(); j++) {
                                        JSONArray demandFields = fieldArray.getJSONArray(j);
                                        for (int m = 0; m < demandFields.length(); m++) {
                                            JSONObject fieldObj = demandFields.getJSONObject(m);
                                            mFieldBean = new FieldBean();
                                            mFieldBean.setDemandId(fieldObj.optInt("demandId"));
                                            mFieldBean.setName(fieldObj.optString("name"));
                                            mFieldList.add(mFieldBean);
                                        }
                                    }

                                    // "regionList" is flattened the same way; both the string id
                                    // and the int demandId of each entry come from the same
                                    // "demandId" key.
                                    JSONArray regionArray = dataObj.getJSONArray("regionList");
                                    for (int i = 0; i < regionArray.length(); i++) {
                                        JSONArray jsonArray = regionArray.getJSONArray(i);
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                                            mAdsBean = new AddressBean();
                                            mAdsBean.setDemandId(jsonObject.optInt("demandId"));
                                            mAdsBean.setId(jsonObject.optString("demandId"));
                                            mAdsBean.setRegion(jsonObject.optString("regionName"));
                                            mRegionList.add(mAdsBean);
                                        }
                                    }

                                    List<String> fieldList = new ArrayList<>();
                                    JSONArray orderArray = dataObj.getJSONArray("detailList");
                                    // A non-empty detail array shows the list and hides the empty
                                    // view before the rows are appended.
                                    if (null != orderArray && orderArray.length() > 0) {
                                        rvLabInqList.setVisibility(View.VISIBLE);
                                        tvNoLabInq.setVisibility(View.GONE);
                                        for (int i = 0; i < orderArray.length(); i++) {
                                            JSONObject orderObj = orderArray.getJSONObject(i);
                                            // A fresh bean is created per row so no two rows share
                                            // one object.
                                            mLabHomeBean = new LaboratoryBean();
                                            //询价详情ID
                                            mLabHomeBean.setId(orderObj.optString("id"));
                                            // The row id is kept twice, as a string for the detail
                                            // and inquiry intents and as an int demandId.
                                            mLabHomeBean.setDemandId(orderObj.optInt("id"));
                                            //询价内容
                                            mLabHomeBean.setName(orderObj.optString("title"));
                                            //询价时间
                                            mLabHomeBean.setCreateTime(orderObj.optString("createTime"));
                                            mLabHomeBean.setDescription(orderObj.optString("description"));
                                            // Every row of this response is given the same
                                            // mFieldList and mRegionList objects; only the
                                            // demandId inside each entry links an entry to its
                                            // row.
                                            mLabHomeBean.setFieldList(mFieldList);
                                            mLabHomeBean.setRegionList(mRegionList);
                                            mLabTopData.add(mLabHomeBean);
                                        }
                                        // Rebuilds the adapter over mLabTopData so the newly added
                                        // rows are shown.
                                        labInqInfo();
                                    } else {
                                        //实验室询价
                                        tvNoLabInq.setVisibility(View.VISIBLE);
                                        rvLabInqList.setVisibility(View.GONE);
                                    }
                                } else {
                                    //实验室询价
                                    tvNoLabInq.setVisibility(View.VISIBLE);
                                    rvLabInqList.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // JSON errors are only logged; the user sees no message.
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The unread body is closed here to release the connection, and the progress
                    // dialog is hidden.
                    response.close();
                    Utils.dismissDialog();
                }
            }
        });
    }

    //实验室询价列表
    public void labInqInfo() {
        // The adapter gets the same mLabTopData object the click handlers index into.
        mTopLabAdapter = new LaboratoryHomeTopAdapter(this, mLabTopData, 2);
        // The adapter and both click handlers share mLabTopData, so a position from the adapter is
        // a valid index into that list.
        rvLabInqList.setAdapter(mTopLabAdapter);
        mTopLabAdapter.setOnItemClickListener(new LaboratoryHomeTopAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Reads the string id of the tapped row and passes it to the detail screen.
                String labDemandId = mLabTopData.get(position).getId();
                //跳转采购大厅详情
                Intent intent = new Intent(LabPurchaseHallActivity.this, LabDemandDetailActivity.class);
                // The detail screen receives the id under "laboratory_demand_id".
                intent.putExtra("laboratory_demand_id", labDemandId);
                startActivity(intent);
            }

            @Override
            public void onInterviewClick(View v, int position) {
                String labDemandId = mLabTopData.get(position).getId();
                // Inquiring needs a session; without one, the one-key login flow starts with the
                // "labHall" tag instead of opening the dialog.
                if (GlobalVar.isLogin) {
                    interViewDialog(labDemandId);
                } else {
                    oneKeyLoginUtil.oneKeyLogin("labHall");
                }
            }
        });
    }

    //实验室询价弹出窗
    public void interViewDialog(String labDemandId) {
        // A new dialog is built for each inquiry, bound to the demand id passed in.
        mInterViewDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.layout_lab_interview_dialog, null);
        mInterViewDialog.setContentView(view);
        Window window = mInterViewDialog.getWindow();
        //居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();

        Display display = getWindowManager().getDefaultDisplay();
        // Only the width is fixed, from R.dimen.margin_344; the height keeps the window's current
        // attribute.
        wl.width = getResources().getDimensionPixelOffset(R.dimen.margin_344);
        window.setAttributes(wl);
        LinearLayout llSmsCode = view.findViewById(R.id.llSmsCode);
        //输入字数
        TextView tvDemNum = view.findViewById(R.id.tvDemNum);
        //手机号分割线
        TextView tvPhoneLine = view.findViewById(R.id.tvPhoneLine);
        //联系电话
        EditText etPhoneNum = view.findViewById(R.id.etPhoneNum);
        //联系人
        EditText etInterview = view.findViewById(R.id.etInterview);
        //询价内容
        EditText etContent = view.findViewById(R.id.etContent);
        // The phone is prefilled before its watcher is attached, so the prefill does not change
        // the SMS row, which keeps its layout visibility.
        if (Utils.isNotEmptyStr(GlobalVar.user_name)) {
            etPhoneNum.setText(GlobalVar.user_name);
        }
        //验证码
        EditText etSmsCode = view.findViewById(R.id.etSmsCode);

        // The SMS row is hidden whenever the number equals the account's user name and shown
        // otherwise: editing one digit of the account number makes the code required.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString().trim();
                if (phone.equals(GlobalVar.user_name)) {
                    llSmsCode.setVisibility(View.GONE);
                    tvPhoneLine.setVisibility(View.GONE);
                    // Emptying the code on return to the account number means the later submit
                    // goes out without a code.
                    etSmsCode.setText("");
                } else {
                    llSmsCode.setVisibility(View.VISIBLE);
                    tvPhoneLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The counter shows the trimmed length, so "  abc " reads 3/150; the 150 is only
        // displayed, not enforced here.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                if (Utils.isNotEmptyStr(content)) {
                    tvDemNum.setText(content.length() + "/150");
                } else {
                    tvDemNum.setText("0/150");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //获取验证码
        TextView tvGetSmsCode = view.findViewById(R.id.tvGetSmsCode);
        // The number must be non-empty and pass Utils.isMobileNO before a code is requested; each
        // failure shows its own toast.
        tvGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    //手机号不能为空
                    ToastUtils.showShort(LabPurchaseHallActivity.this, getString(R.string.et_phone));
                } else {
                    if (!Utils.isMobileNO(phone)) {
                        //验证手机号
                        ToastUtils.showShort(LabPurchaseHallActivity.this, getString(R.string.error_phone));
                    } else {
                        // The button is handed along so the countdown can disable it and show the
                        // remaining seconds.
                        getLabSmsCode(phone, tvGetSmsCode);
                    }
                }
            }
        });

        //提交询价
        TextView tvInterviewSubmit = view.findViewById(R.id.tvInterviewSubmit);
        // Checks run in order: content, contact name, phone present, phone format, then the code
        // only when the number differs from the account's.
        tvInterviewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again because the session state can change while the dialog is
                // open.
                if (GlobalVar.isLogin) {
                    String smsCode = etSmsCode.getText().toString().trim();
                    String contactName = etInterview.getText().toString().trim();
                    String contactNumber = etPhoneNum.getText().toString().trim();
                    String content = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        //询价内容不能为空
                        ToastUtils.showShort(LabPurchaseHallActivity.this,
                                getString(R.string.lab_home_lab_interview_tip1));
                    } else if (TextUtils.isEmpty(contactName)) {
                        //联系人不能为空
                        ToastUtils.showShort(LabPurchaseHallActivity.this,
                                getString(R.string.inq_rel_chose_contacts));
                    } else if (TextUtils.isEmpty(contactNumber)) {
                        //手机号不能为空
                        ToastUtils.showShort(LabPurchaseHallActivity.this,
                                getString(R.string.inq_rel_chose_phone));
                    } else {
                        if (!Utils.isMobileNO(contactNumber)) {
                            //验证手机号
                            ToastUtils.showShort(LabPurchaseHallActivity.this, getString(R.string.error_phone));
                        } else {
                            // For the account's own number the code field has been emptied or
                            // stays unused, so interviewSubmit builds the form without a code.
                            if (contactNumber.equals(GlobalVar.user_name)) {
                                interviewSubmit(smsCode,
                                        contactName, contactNumber,
                                        content, labDemandId);
                            } else {
                                if (TextUtils.isEmpty(smsCode)) {
                                    ToastUtils.showShort(LabPurchaseHallActivity.this, getString(R.string.et_pwd_code));
                                } else {
                                    interviewSubmit(smsCode, contactName, contactNumber, content, labDemandId);
                                }
                            }

                        }
                    }
                } else {
                    // Without a session the login flow starts and this dialog closes, so the
                    // inquiry has to be opened again afterwards.
                    oneKeyLoginUtil.oneKeyLogin("labHall");
                    mInterViewDialog.dismiss();
                }
            }
        });

        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterViewDialog.dismiss();
            }
        });

        // Back and outside taps do not close the dialog; only imgClose or a successful submit
        // does.
        mInterViewDialog.setCancelable(false);
        mInterViewDialog.show();
    }

    //获取验证码
    public void getLabSmsCode(String phone, TextView tvSmsCode) {
        // The code request carries only the mobile number and no Authorization header.
        FormBody formBody = new FormBody.Builder()
                .add("mobile", phone)
                .build();
        Request request = new Request.Builder()
                .url("https://www.labhall.example/api/user/pub/member/code")
                .post(formBody)
                .build();

        // A network failure is silent and starts no countdown, so the button stays usable for
        // another try.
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
                                JSONObject object = new JSONObject(result);
                                // getInt throws when "code" is missing, and the catch then shows
                                // nothing.
                                int code = object.getInt("code");
                                String msg = object.optString("msg");
                                if (code == 200) {
                                    // Cancelling first stops an earlier timer from overwriting the
                                    // new one's text.
                                    if (mCountDown != null) mCountDown.cancel();
                                    // A 60-second countdown ticking every second, bound to the
                                    // button passed in.
                                    mCountDown = new Countdown(60 * 1000, 1 * 1000, tvSmsCode);
                                    mCountDown.start();
                                    ToastUtils.showShort(LabPurchaseHallActivity.this, getString(R.string.sms_code_success));
                                } else {
                                    // Shows the server's message or the generic failure text,
                                    // depending on Utils.isNotEmptyStr(msg).
                                    if (Utils.isNotEmptyStr(msg)) {
                                        ToastUtils.showShort(LabPurchaseHallActivity.this, msg);
                                    } else {
                                        ToastUtils.showShort(LabPurchaseHallActivity.this, getString(R.string.sms_code_fail));
                                    }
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

    //验证码提交询价
    public void interviewSubmit(String code, String contactName, String contactNumber, String content, String labDemandId) {
        // The progress dialog is dismissed in every callback branch, as in getLabInqInfo.
        Utils.showDialog(this);
        FormBody formBody;
        // The code is included only when non-empty, which is the case for a number other than the
        // account's.
        if (Utils.isNotEmptyStr(code)) {
            formBody = new FormBody.Builder()
                    .add("code", code)
                    .add("contactName", contactName)
                    .add("contactNumber", contactNumber)
                    .add("content", content)
                    .add("demandId", labDemandId)
                    .build();
        } else {
            //手机号没有修改
            formBody = new FormBody.Builder()
                    .add("contactName", contactName)
                    .add("contactNumber", contactNumber)
                    .add("content", content)
                    .add("demandId", labDemandId)
                    .build();
        }

        // The inquiry is sent with the same Authorization header as the list request.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.labhall.example/api/laboratory/demand/message")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.optString("msg");
                                // On code 200 the success dialog opens before the input dialog is
                                // dismissed, so the screen is never left without a dialog in
                                // between.
                                if (code == 200) {
                                    interviewSuccessDialog();
                                    if (mInterViewDialog != null) {
                                        mInterViewDialog.dismiss();
                                    }
                                } else {
                                    // Any other code shows the server's msg as given, which may be
                                    // empty.
                                    ToastUtils.showShort(LabPurchaseHallActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The unread body is closed and the progress dialog hidden; the input dialog
                    // stays open for another attempt.
                    response.close();
                    Utils.dismissDialog();
                }
            }
        });
    }

    //实验室询价成功弹出窗
    public void interviewSuccessDialog() {
        // Built anew on each success with a fixed size from R.dimen.margin_280 and
        // R.dimen.margin_267.
        mInterViewSuccessDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.layout_interview_success_dialog, null);
        mInterViewSuccessDialog.setContentView(view);
        Window window = mInterViewSuccessDialog.getWindow();
        //居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();

        Display display = getWindowManager().getDefaultDisplay();
        int dialogWidth = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        int dialogHeight = getResources().getDimensionPixelOffset(R.dimen.margin_267);
        wl.width = dialogWidth;
        wl.height = dialogHeight;
        window.setAttributes(wl);
        ImageView imgSuccess = view.findViewById(R.id.imgSuccess);
        // Moves the image above its siblings in its parent.
        imgSuccess.bringToFront();
        TextView tvIKnow = view.findViewById(R.id.tvIKnow);
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterViewSuccessDialog.dismiss();
            }
        });

        mInterViewSuccessDialog.setCancelable(false);
        mInterViewSuccessDialog.show();
    }

    //仪器分类弹窗
    @SuppressLint("Range")
    public void labFieldView() {
        // Builds the field popup from mFieldData; one row per category, with the current choice
        // checked.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.mec_type_dialog, null);
        // Full width, height wrapping the content, whose scroll area is then fixed to half the
        // screen.
        mFieldPw = new MyPopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mFieldPw.setFocusable(true);
        // Drops down below the filter bar, so the list stays visible above it.
        mFieldPw.showAsDropDown(llLabScreen);
        // Dismissing without a choice still restyles the field label from its current text.
        mFieldPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!tvLabField.getText().toString().equals(getString(R.string.lab_demand_detail_tip3))) {
                    tvLabField.setTextColor(getColor(R.color.industry_news));
                    tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    tvLabField.setTextColor(getColor(R.color.search_cancel_gray));
                    tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });
        NestedScrollView nsv = view.findViewById(R.id.nsvPow);
        //列表高度为屏幕高度的一半
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The scroll area is half the display height, e.g. 1200px on a 2400px display.
        params.height = height / 2;
        nsv.setLayoutParams(params);
        LinearLayout compList = view.findViewById(R.id.linear_comp);
        // If getFieldInfo has not answered yet, mFieldData is empty and the popup has no rows.
        for (int i = 0; i < mFieldData.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tvName = v.findViewById(R.id.tv_comp_type);
            TextView vHook = v.findViewById(R.id.tv_comp_check);
            tvName.setText(mFieldData.get(i).getName());
            compList.addView(v);
            // The row whose name equals the label text is checked; the default label matches no
            // row.
            if (tvLabField.getText().equals(mFieldData.get(i).getName())) {
                tvName.setTextColor(getColor(R.color.industry_news));
                vHook.setVisibility(View.VISIBLE);
            }
        }
        // Rows were added in mFieldData order, so child i matches mFieldData entry i and finalI
        // can index it.
        for (int i = 0; i < compList.getChildCount(); i++) {
            TextView tvName = compList.getChildAt(i).findViewById(R.id.tv_comp_type);
            TextView vHook = compList.getChildAt(i).findViewById(R.id.tv_comp_check);
            int finalI = i;
            tvName.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    mFieldPw.dismiss();
                    // The "unlimited" entry carries an empty field, so choosing it removes the
                    // field filter.
                    mFieldId = mFieldData.get(finalI).getField();
                    String fieldName = tvName.getText().toString();
                    // The hook toggle only changes this popup's row, which is rebuilt on the next
                    // open anyway.
                    if (vHook.getVisibility() == View.VISIBLE) {
                        vHook.setVisibility(View.GONE);
                    } else {
                        vHook.setVisibility(View.VISIBLE);
                    }
                    // The "unlimited" row maps back to the default label so the style check below
                    // treats the filter as idle.
                    if (fieldName.equals(getString(R.string.type_unlimited))) {
                        //不限按钮
                        tvLabField.setText(getString(R.string.lab_demand_detail_tip3));
                    } else {
                        tvLabField.setText(fieldName);
                    }
                    // Sends the new filter, starting again from the first page.
                    mPageNum = 1;
                    // The new filter is requested from page 1, which replaces the list when the
                    // response arrives.
                    getLabInqInfo();
                    //滑动到初始位置
                    mManager.scrollToPosition(0);
                    // Applies the active or idle style at once, since the dismiss listener ran
                    // before the label changed.
                    if (!tvLabField.getText().toString().equals(getString(R.string.lab_demand_detail_tip3))) {
                        tvLabField.setTextColor(getColor(R.color.industry_news));
                        tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        tvLabField.setTextColor(getColor(R.color.search_cancel_gray));
                        tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                }
            });
        }

        // The field label is restyled from its current text each time the popup opens.
        if (!tvLabField.getText().toString().equals(getString(R.string.lab_demand_detail_tip3))) {
            tvLabField.setTextColor(getColor(R.color.industry_news));
            tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
        } else {
            tvLabField.setTextColor(getColor(R.color.search_cancel_gray));
            tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        }

        TextView tvDismiss = view.findViewById(R.id.tv_pw_dismiss);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFieldPw != null) {
                    mFieldPw.dismiss();
                }
            }
        });
    }

    //仪器种类
    public void getFieldInfo() {
        // The category request posts an empty form.
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labhall.example/api/bidding/pub/select/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-success responses are ignored, leaving mFieldData as it was.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The list is cleared and refilled so repeated calls never
                                // duplicate entries.
                                mFieldData.clear();
                                FieldBean unlimitedField = new FieldBean();
                                unlimitedField.setName(getString(R.string.type_unlimited));
                                unlimitedField.setField("");
                                // The "unlimited" entry always sits at index 0, so the first popup
                                // row means no field filter.
                                mFieldData.add(0, unlimitedField);

                                JSONObject object = new JSONObject(result);
                                // A missing "data" throws after index 0 was added, leaving only
                                // the "unlimited" entry.
                                JSONObject dataObj = object.getJSONObject("data");
                                // Each element of "sys_org_field" gives a category: "value"
                                // becomes the field id sent with list requests and "label" the
                                // shown name.
                                JSONArray fieldArray = dataObj.getJSONArray("sys_org_field");
                                for (int i = 0; i < fieldArray.length(); i++) {
                                    JSONObject fieldObj = fieldArray.getJSONObject(i);
                                    mFieldItemBean = new FieldBean();
                                    mFieldItemBean.setField(fieldObj.optString("value"));
                                    mFieldItemBean.setName(fieldObj.optString("label"));
                                    mFieldData.add(mFieldItemBean);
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

    //省市区弹出窗
    @SuppressLint("SetTextI18n")
    public void addressDialog() {
        // Builds the three-level region popup, restores the last saved selection, and wires the
        // province, city and district lists plus the reset and confirm buttons.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.test_ser_address_dialog, null);
        Display display = getWindowManager().getDefaultDisplay();
        //地址弹出框
        mAddressPw = new MyPopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Full-screen and focusable, dropping down below the filter bar.
        mAddressPw.setFocusable(true);
        mAddressPw.showAsDropDown(llLabScreen);
        // The region label shows the bid_screen icon while the popup is open.
        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bid_screen, 0);
        // On dismiss the label is styled by whether its text still equals the default
        // lab_demand_detail_tip4.
        mAddressPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!tvLabArea.getText().toString().equals(getString(R.string.lab_demand_detail_tip4))) {
                    tvLabArea.setTextColor(getColor(R.color.industry_news));
                    tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    tvLabArea.setTextColor(getColor(R.color.search_cancel_gray));
                    tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });
        // Only one of the three lists is visible at a time; a choice hides its list and shows the
        // next level.
        RecyclerView rvAddressFirst = view.findViewById(R.id.rv_address_first);
        rvAddressFirst.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView rvAddressSecond = view.findViewById(R.id.rv_address_second);
        rvAddressSecond.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView rvAddressThird = view.findViewById(R.id.rv_address_third);
        rvAddressThird.setLayoutManager(new LinearLayoutManager(this));

        TextView tvAddressReset = view.findViewById(R.id.tv_address_reset);
        TextView tvAddressSure = view.findViewById(R.id.tv_address_sure);
        TextView tvAddressChose = view.findViewById(R.id.tv_address_chose);
        TextView tvAddressChoseTip = view.findViewById(R.id.tv_address_chose_tip);

        //关闭按钮
        TextView tvDismiss = view.findViewById(R.id.tv_pw_address_dismiss);
        // Closing only dismisses; the selection made so far stays in the fields without a new
        // request.
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressPw.dismiss();
            }
        });
        //第一个、第二个、第三个地址
        TextView tvAdsPro = view.findViewById(R.id.tvAdsPro);
        // Breadcrumb labels for the chosen city and district; tapping the province or city crumb
        // steps back up.
        TextView tvAdsCity = view.findViewById(R.id.tvAdsCity);
        TextView tvAdsArea = view.findViewById(R.id.tvAdsArea);

        // Labels saved by earlier confirm, reset or crumb taps; the city and district labels keep
        // their " > " prefix.
        mRegion = Utils.readStringData(this, "fprLab");
        mRegionSec = Utils.readStringData(this, "sprLab");
        mRegionThird = Utils.readStringData(this, "tprLab");
        // List indexes saved on earlier clicks, used to reopen the popup on the same province,
        // city and district.
        int position = Utils.readIntData(this, "fpLab");
        int posSecond = Utils.readIntData(this, "spLab");
        int posThird = Utils.readIntData(this, "tpLab");
        // The whole province/city/district tree is read from the app's private file on each open.
        String cityJson = FileSaveUtils.loadDataFromPrivateFile(this, "city_with_all.json");
        // Any parse error is swallowed, leaving firstAddressList filled only up to the failing
        // province.
        try {
            // Cleared first so reopening the popup does not duplicate provinces.
            firstAddressList.clear();
            JSONArray jsonArray = new JSONArray(cityJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                cityBean = new CityBean();
                cityBean.setLabel(jsonObject.getString("label"));
                cityBean.setValue(jsonObject.getString("value"));
                // Each province must have a "children" array of cities, and each city one of
                // districts; a missing one throws and stops parsing.
                JSONArray children = jsonObject.getJSONArray("children");
                secondAddressList = new ArrayList<>();
                for (int j = 0; j < children.length(); j++) {
                    JSONObject cityObj = children.getJSONObject(j);
                    secondCityBean = new CityBean();
                    secondCityBean.setValue(cityObj.getString("value"));
                    secondCityBean.setLabel(cityObj.getString("label"));

                    secondAddressList.add(secondCityBean);

                    JSONArray thirds = cityObj.getJSONArray("children");
                    thirdAddressList = new ArrayList<>();
                    for (int k = 0; k < thirds.length(); k++) {
                        JSONObject districtObj = thirds.getJSONObject(k);
                        thirdCityBean = new CityBean();
                        thirdCityBean.setValue(districtObj.getString("value"));
                        thirdCityBean.setLabel(districtObj.getString("label"));
                        thirdAddressList.add(thirdCityBean);
                    }
                    secondCityBean.setThirdList(thirdAddressList);
                }
                cityBean.setSecondList(secondAddressList);
                firstAddressList.add(cityBean);
            }
        } catch (Exception e) {
        }
        // With a saved province the popup opens on that province's cities instead of the province
        // list.
        if (!TextUtils.isEmpty(mRegion)) {
            String pos = new StringBuilder().append("position=====").append(position).toString();
            tvAdsPro.setVisibility(View.VISIBLE);
            tvAddressChose.setVisibility(View.GONE);
            tvAddressChoseTip.setVisibility(View.VISIBLE);
            tvAdsPro.setTextColor(getColor(R.color.find_test_jgtj));
            // Any ">" is stripped from the saved province label before display.
            tvAdsPro.setText(mRegion.replace(">", ""));
            rvAddressFirst.setVisibility(View.GONE);
            rvAddressSecond.setVisibility(View.VISIBLE);
            // firstAddressList has been refilled above. position is the province index saved
            // under "fpLab".
            secList = firstAddressList.get(position).getSecondList();
            // A new city adapter is bound to the saved province's cities.
            mSecAdapter = new AddressAdapter(this, secList);
            rvAddressSecond.setAdapter(mSecAdapter);
            // The saved city index is highlighted only when a city label was saved too.
            if (Utils.isNotEmptyStr(mRegionSec)) {
                mSecAdapter.setDefSelect(posSecond);
            }
            // City click on the restored path: updates the city crumb and mRegionId and opens that
            // city's districts; unlike the handler set from a province click, this one writes no
            // "spLab" index.
            mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View v, int position) {
                    mSecAdapter.setDefSelect(position);
                    tvAdsCity.setVisibility(View.VISIBLE);
                    tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                    tvAddressChose.setVisibility(View.GONE);
                    tvAddressChoseTip.setVisibility(View.VISIBLE);
                    try {
                        TextView tvName = v.findViewById(R.id.tv_comp_type);
                        TextView vHook = v.findViewById(R.id.tv_comp_check);
                        // The hook on the tapped row is toggled, and the name color follows it.
                        if (vHook.getVisibility() == View.GONE) {
                            vHook.setVisibility(View.VISIBLE);
                            tvName.setTextColor(getColor(R.color.ins_con_top_bg));
                        } else {
                            vHook.setVisibility(View.GONE);
                            tvName.setTextColor(getColor(R.color.find_test_jgtj));
                        }
                        // Choosing a city makes mRegionId the city's value, so the narrowest
                        // chosen level is what filters.
                        mRegionSec = " > " + secList.get(position).getLabel();
                        mRegionId = secList.get(position).getValue();
                        tvAdsCity.setText(mRegionSec);
                        rvAddressSecond.setVisibility(View.GONE);
                        rvAddressThird.setVisibility(View.VISIBLE);
                        // The district adapter is rebuilt over the chosen city's districts.
                        List<CityBean> thirdList = secList.get(position).getThirdList();
                        mThirdAdapter = new AddressAdapter(LabPurchaseHallActivity.this, thirdList);
                        rvAddressThird.setAdapter(mThirdAdapter);
                        mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @Override
                            public void onItemClick(View v, int position) {
                                mThirdAdapter.setDefSelect(position);
                                tvAdsArea.setVisibility(View.VISIBLE);
                                tvAddressChoseTip.setVisibility(View.GONE);
                                TextView tvName = v.findViewById(R.id.tv_comp_type);
                                TextView vHook = v.findViewById(R.id.tv_comp_check);
                                if (vHook.getVisibility() == View.GONE) {
                                    vHook.setVisibility(View.VISIBLE);
                                    tvName.setTextColor(getColor(R.color.ins_con_top_bg));
                                } else {
                                    vHook.setVisibility(View.GONE);
                                    tvName.setTextColor(getColor(R.color.find_test_jgtj));
                                }
                                // A district overrides the city: mRegionId becomes the district's
                                // value.
                                mRegionThird = " > " + thirdList.get(position).getLabel();
                                mRegionId = thirdList.get(position).getValue();
                                tvAdsArea.setText(mRegionThird);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });

        }
        // With a saved city the popup opens on districts; saved "A" and " > B" show as "A>" and "
        // B", since only the ">" is removed.
        if (!TextUtils.isEmpty(mRegionSec)) {
            tvAdsPro.setVisibility(View.VISIBLE);
            tvAdsCity.setVisibility(View.VISIBLE);

            tvAdsPro.setText(mRegion + ">");
            tvAdsCity.setText(mRegionSec.replace(">", ""));
            tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
            rvAddressFirst.setVisibility(View.GONE);
            rvAddressSecond.setVisibility(View.GONE);
            rvAddressThird.setVisibility(View.VISIBLE);
            // Indexes secList, which the province block above has just set from the saved
            // province, with the saved city index.
            List<CityBean> thirdList = secList.get(posSecond).getThirdList();
            mThirdAdapter = new AddressAdapter(this, thirdList);
            rvAddressThird.setAdapter(mThirdAdapter);
            // The saved district index is highlighted only when a district label was saved.
            if (Utils.isNotEmptyStr(mRegionThird)) {
                mThirdAdapter.setDefSelect(posThird);
            }
            // Unlike the restored city handler, this district handler persists its index under
            // "tpLab".
            mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View v, int position) {
                    mThirdAdapter.setDefSelect(position);
                    Utils.writeIntData(LabPurchaseHallActivity.this, "tpLab", position);
                    tvAdsArea.setVisibility(View.VISIBLE);
                    tvAddressChoseTip.setVisibility(View.GONE);
                    TextView tvName = v.findViewById(R.id.tv_comp_type);
                    TextView vHook = v.findViewById(R.id.tv_comp_check);
                    if (vHook.getVisibility() == View.GONE) {
                        vHook.setVisibility(View.VISIBLE);
                        tvName.setTextColor(getColor(R.color.ins_con_top_bg));
                    } else {
                        vHook.setVisibility(View.GONE);
                        tvName.setTextColor(getColor(R.color.find_test_jgtj));
                    }
                    // The district value replaces mRegionId, making the district the active
                    // filter.
                    mRegionThird = " > " + thirdList.get(position).getLabel();
                    mRegionId = thirdList.get(position).getValue();
                    tvAdsArea.setText(mRegionThird);
                }
            });
        }
        // With nothing saved the "choose" prompt is shown instead of crumbs.
        if ((TextUtils.isEmpty(mRegion)) && (TextUtils.isEmpty(mRegionSec)) && TextUtils.isEmpty(mRegionThird)) {
            tvAddressChose.setVisibility(View.VISIBLE);
        }
        //点击第一个地址
        tvAdsPro.setOnClickListener(new View.OnClickListener() {
            // Tapping the province crumb drops the whole selection, shows the province list and
            // persists empty labels; no request is sent until confirm or reset.
            @Override
            public void onClick(View v) {
                // Clears highlights in the province and city adapters; the city adapter exists
                // only once a province was chosen or restored.
                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                mRegion = "";
                mRegionSec = "";
                mRegionThird = "";
                mRegionId = "";
                tvLabArea.setText(getString(R.string.lab_demand_detail_tip4));
                rvAddressFirst.setVisibility(View.VISIBLE);
                rvAddressSecond.setVisibility(View.GONE);
                rvAddressThird.setVisibility(View.GONE);
                tvAddressChose.setVisibility(View.VISIBLE);
                //重置为初始数据
                tvAdsPro.setVisibility(View.GONE);
                tvAdsCity.setVisibility(View.GONE);
                tvAdsArea.setVisibility(View.GONE);
                tvAddressChoseTip.setVisibility(View.GONE);
                // Only the labels are persisted here; the saved indexes keep their values.
                Utils.writeStringData(LabPurchaseHallActivity.this, "fprLab", mRegion);
                Utils.writeStringData(LabPurchaseHallActivity.this, "sprLab", mRegionSec);
                Utils.writeStringData(LabPurchaseHallActivity.this, "tprLab", mRegionThird);
            }
        });

        //点击第二个地址
        tvAdsCity.setOnClickListener(new View.OnClickListener() {
            // Tapping the city crumb drops city and district and shows the city list again;
            // mRegionId is left as it was.
            @Override
            public void onClick(View v) {
                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                mRegionSec = "";
                mRegionThird = "";
                rvAddressSecond.setVisibility(View.VISIBLE);
                rvAddressFirst.setVisibility(View.GONE);
                rvAddressThird.setVisibility(View.GONE);

                tvAdsCity.setVisibility(View.GONE);
                tvAddressChose.setVisibility(View.GONE);
                tvAdsPro.setVisibility(View.VISIBLE);
                tvAdsArea.setVisibility(View.GONE);
                // The tip switches between its two texts depending on whether its current text
                // contains ">".
                if (tvAddressChoseTip.getText().toString().contains(">")) {
                    tvAddressChoseTip.setText(getString(R.string.tv_test_type_chose_tip));
                } else {
                    tvAddressChoseTip.setText(getString(R.string.tv_test_type_chose_tip2));
                }
                // Persists the province label and the now-empty city and district labels.
                Utils.writeStringData(LabPurchaseHallActivity.this, "fprLab", mRegion);
                Utils.writeStringData(LabPurchaseHallActivity.this, "sprLab", mRegionSec);
                Utils.writeStringData(LabPurchaseHallActivity.this, "tprLab", mRegionThird);
            }
        });

        // Assigned inline so mAddressAdapter exists before any crumb or reset handler can run.
        rvAddressFirst.setAdapter(mAddressAdapter = new AddressAdapter(this, firstAddressList));
        mAddressAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Highlights the province and saves its index under "fpLab" for the next open.
                mAddressAdapter.setDefSelect(position);
                Utils.writeIntData(LabPurchaseHallActivity.this, "fpLab", position);
                tvAdsPro.setVisibility(View.VISIBLE);
                tvAdsPro.setTextColor(getColor(R.color.find_test_jgtj));
                tvAddressChose.setVisibility(View.GONE);
                tvAddressChoseTip.setVisibility(View.VISIBLE);
                TextView tvName = v.findViewById(R.id.tv_comp_type);
                TextView vHook = v.findViewById(R.id.tv_comp_check);
                if (vHook.getVisibility() == View.GONE) {
                    vHook.setVisibility(View.VISIBLE);
                    tvName.setTextColor(getColor(R.color.industry_news));
                } else {
                    vHook.setVisibility(View.GONE);
                    tvName.setTextColor(getColor(R.color.find_test_jgtj));
                }
                // A new province resets city and district, and mRegionId becomes the province's
                // value.
                mRegion = firstAddressList.get(position).getLabel();
                mRegionId = firstAddressList.get(position).getValue();
                mRegionSec = "";
                mRegionThird = "";
                tvAdsPro.setText(mRegion);
                rvAddressFirst.setVisibility(View.GONE);
                rvAddressSecond.setVisibility(View.VISIBLE);
                // secList is switched to this province's cities before the city adapter is built
                // over it.
                secList = firstAddressList.get(position).getSecondList();
                mSecAdapter = new AddressAdapter(LabPurchaseHallActivity.this, secList);
                rvAddressSecond.setAdapter(mSecAdapter);
                mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                    @Override
                    public void onItemClick(View v, int position) {
                        mSecAdapter.setDefSelect(position);
                        // The city index is saved under "spLab" so the next open can restore it.
                        Utils.writeIntData(LabPurchaseHallActivity.this, "spLab", position);
                        tvAdsCity.setVisibility(View.VISIBLE);
                        tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                        tvAddressChose.setVisibility(View.GONE);
                        tvAddressChoseTip.setVisibility(View.VISIBLE);
                        TextView tvName = v.findViewById(R.id.tv_comp_type);
                        TextView vHook = v.findViewById(R.id.tv_comp_check);
                        if (vHook.getVisibility() == View.GONE) {
                            vHook.setVisibility(View.VISIBLE);
                            tvName.setTextColor(getColor(R.color.industry_news));
                        } else {
                            vHook.setVisibility(View.GONE);
                            tvName.setTextColor(getColor(R.color.find_test_jgtj));
                        }
                        // The city label is stored with its " > " prefix, and mRegionId is
                        // narrowed to the city.
                        mRegionSec = " > " + secList.get(position).getLabel();
                        mRegionId = secList.get(position).getValue();
                        String address = mRegion + mRegionSec;
                        int indexSec = address.lastIndexOf(" > ");
                        tvAdsCity.setText(mRegionSec);
                        rvAddressSecond.setVisibility(View.GONE);
                        rvAddressThird.setVisibility(View.VISIBLE);
                        // The district list is rebuilt for the chosen city and shown in place of
                        // the city list.
                        List<CityBean> thirdList = secList.get(position).getThirdList();
                        mThirdAdapter = new AddressAdapter(LabPurchaseHallActivity.this, thirdList);
                        rvAddressThird.setAdapter(mThirdAdapter);

                        mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @Override
                            public void onItemClick(View v, int position) {
                                mThirdAdapter.setDefSelect(position);
                                // The district index is saved under "tpLab".
                                Utils.writeIntData(LabPurchaseHallActivity.this, "tpLab", position);
                                tvAdsArea.setVisibility(View.VISIBLE);
                                tvAddressChoseTip.setVisibility(View.GONE);
                                TextView tvName = v.findViewById(R.id.tv_comp_type);
                                TextView vHook = v.findViewById(R.id.tv_comp_check);
                                if (vHook.getVisibility() == View.GONE) {
                                    vHook.setVisibility(View.VISIBLE);
                                    tvName.setTextColor(getColor(R.color.industry_news));
                                } else {
                                    vHook.setVisibility(View.GONE);
                                    tvName.setTextColor(getColor(R.color.find_test_jgtj));
                                }
                                // The district label keeps the " > " prefix; mRegionId becomes the
                                // district value.
                                mRegionThird = " > " + thirdList.get(position).getLabel();
                                mRegionId = thirdList.get(position).getValue();
                                tvAdsArea.setText(mRegionThird);
                            }
                        });
                    }
                });
            }
        });

        // Reset clears every level, persists empty labels, closes the popup and immediately
        // reloads page 1 without a region filter.
        tvAddressReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empties the list objects these two fields refer to at this point.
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
                    // Clears the province highlight so the reopened list shows no choice.
                    mAddressAdapter.setDefSelect(-1);
                    mRegion = "";
                    mRegionSec = "";
                    mRegionThird = "";
                    // An empty region id is what getLabInqInfo sends for "no region filter".
                    mRegionId = "";
                    tvLabArea.setText(getString(R.string.lab_demand_detail_tip4));
                    Utils.writeStringData(LabPurchaseHallActivity.this, "fprLab", mRegion);
                    Utils.writeStringData(LabPurchaseHallActivity.this, "sprLab", mRegionSec);
                    Utils.writeStringData(LabPurchaseHallActivity.this, "tprLab", mRegionThird);
                    // The popup is dismissed before the label style is set, so this final style
                    // wins over the dismiss listener's.
                    mAddressPw.dismiss();
                    if (!tvLabArea.getText().toString().equals(getString(R.string.lab_demand_detail_tip4))) {
                        tvLabArea.setTextColor(getColor(R.color.industry_news));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        tvLabArea.setTextColor(getColor(R.color.search_cancel_gray));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    // The reload starts from page 1 so the unfiltered response replaces the list.
                    mPageNum = 1;
                    getLabInqInfo();
                } catch (Exception e) {
                }
            }
        });

        // Confirm shows the narrowest chosen level as the filter label, closes the popup, reloads
        // page 1 and persists the labels.
        tvAddressSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // secondAddressList is non-null once at least one province was parsed from the
                // file.
                if ((firstAddressList != null)
                        && (secondAddressList != null)) {
                    // Later checks overwrite earlier ones, so the deepest chosen level wins: " >
                    // C" is shown as "  C".
                    if (!TextUtils.isEmpty(mRegion)) {
                        tvLabArea.setText(mRegion);
                    }
                    if (!TextUtils.isEmpty(mRegionSec)) {
                        tvLabArea.setText(mRegionSec.replace(">", ""));
                    }
                    if (!TextUtils.isEmpty(mRegionThird)) {
                        tvLabArea.setText(mRegionThird.replace(">", ""));
                    }

                    //为空赋值默认不限
                    if ((TextUtils.isEmpty(mRegion)) && (TextUtils.isEmpty(mRegionSec)) && TextUtils.isEmpty(mRegionThird)) {
                        // With no level chosen the label falls back to the default "unlimited"
                        // text.
                        tvLabArea.setText(getString(R.string.lab_demand_detail_tip4));
                    }
                    // This style is then corrected by the check after dismiss, which greys the
                    // label when it is the default.
                    tvLabArea.setTextColor(getColor(R.color.industry_news));
                    tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    mAddressPw.dismiss();
                    if (!tvLabArea.getText().toString().equals(getString(R.string.lab_demand_detail_tip4))) {
                        tvLabArea.setTextColor(getColor(R.color.industry_news));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        tvLabArea.setTextColor(getColor(R.color.search_cancel_gray));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    //地址数据接口
                    mPageNum = 1;
                    // mRegionId already holds the deepest chosen level's value, so the request
                    // filters by it.
                    getLabInqInfo();
                    mManager.scrollToPosition(0);
                    // Labels are saved so the next popup opens on this selection.
                    Utils.writeStringData(LabPurchaseHallActivity.this, "fprLab", mRegion);
                    Utils.writeStringData(LabPurchaseHallActivity.this, "sprLab", mRegionSec);
                    Utils.writeStringData(LabPurchaseHallActivity.this, "tprLab", mRegionThird);
                } else {
                    // Shown when the city file produced no province at all.
                    ToastUtils.showShort(LabPurchaseHallActivity.this, getString(R.string.ser_address_chose_tip));
                }
            }
        });
    }


    //发布时间弹窗
    @SuppressLint("Range")
    public void timeView() {
        // Builds the publish-period popup with a fixed list of five options; the row index decides
        // the value sent as "period".
        List<String> mTypeList = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.mec_type_dialog, null);
        // Unlike the field popup, this one fills the screen height.
        mTimePw = new MyPopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mTimePw.setFocusable(true);
        mTimePw.showAsDropDown(llLabScreen);
        mTimePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!tvLabTime.getText().toString().equals(getString(R.string.type_release_time2))) {
                    tvLabTime.setTextColor(getColor(R.color.industry_news));
                    tvLabTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    tvLabTime.setTextColor(getColor(R.color.search_cancel_gray));
                    tvLabTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });

        TextView tvDismiss = view.findViewById(R.id.tv_pw_dismiss);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimePw.dismiss();
            }
        });

        LinearLayout compList = view.findViewById(R.id.linear_comp);
        compList.setOnClickListener(this);
        // The list and container are emptied first so only the five options below are shown.
        mTypeList.clear();
        compList.removeAllViews();
        // Order matters: row index 0 means no period filter and each later index maps to a period
        // code.
        mTypeList.add(getString(R.string.type_time1));
        mTypeList.add(getString(R.string.type_time3));
        mTypeList.add(getString(R.string.type_time4));
        mTypeList.add(getString(R.string.type_time5));
        mTypeList.add(getString(R.string.type_time6));
        for (int i = 0; i < mTypeList.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tvName = v.findViewById(R.id.tv_comp_type);
            TextView vHook = v.findViewById(R.id.tv_comp_check);
            tvName.setText(mTypeList.get(i));
            compList.addView(v);
            // The row whose text equals the current label is checked.
            if (tvLabTime.getText().equals(mTypeList.get(i))) {
                tvName.setTextColor(getColor(R.color.industry_news));
                vHook.setVisibility(View.VISIBLE);
            }

        }

        for (int i = 0; i < compList.getChildCount(); i++) {
            TextView tvName = compList.getChildAt(i).findViewById(R.id.tv_comp_type);
            TextView vHook = compList.getChildAt(i).findViewById(R.id.tv_comp_check);
            int finalI = i;
            tvName.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    mTimePw.dismiss();
                    // Row 0 clears the filter; other rows send index plus one, so rows 1 to 4 send
                    // "2" to "5".
                    if (finalI == 0) {
                        mPeriod = "";
                    } else {
                        mPeriod = String.valueOf(finalI + 1);
                    }

                    if (vHook.getVisibility() == View.VISIBLE) {
                        vHook.setVisibility(View.GONE);
                    } else {
                        vHook.setVisibility(View.VISIBLE);
                    }
                    // A row whose text equals type_all maps back to the default label, so the
                    // filter shows as idle.
                    if (tvName.getText().equals(getString(R.string.type_all))) {
                        //不限时间
                        tvLabTime.setText(getString(R.string.type_release_time2));
                    } else {
                        tvLabTime.setText(tvName.getText());
                    }

                    if (!tvLabTime.getText().toString().equals(getString(R.string.type_release_time2))) {
                        tvLabTime.setTextColor(getColor(R.color.industry_news));
                        tvLabTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        tvLabTime.setTextColor(getColor(R.color.search_cancel_gray));
                        tvLabTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    // The new period is requested from page 1, replacing the current list.
                    mPageNum = 1;
                    getLabInqInfo();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from a link launch with no other registered activity starts WelcomeActivity, then
        // this screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                //通知栏进入
                if (JCBApplication.mAllActivity.size() == 1) {
                    Intent intent = new Intent(this, WelcomeActivity.class);
                    startActivity(intent);
                }
            }
            this.finish();
            // The key is handled here; false is returned and the superclass handler is not called.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Countdown for the SMS button: disables it while running, shows the remaining seconds, then
     * restores it.
     */
    public class Countdown extends CountDownTimer {
        public TextView tvGetSmsCode;

        /**
         * @param millisInFuture    表示以「 ms 」为单位倒计时的总数
         *                          例如 millisInFuture = 1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          例如: countDownInterval = 1000 ; 表示 每 1000 毫秒 调用一次 onTick()
         */
        public Countdown(long millisInFuture, long countDownInterval, TextView tvGetSmsCode) {
            // The total and the tick interval are in milliseconds; getLabSmsCode passes 60000 and
            // 1000.
            super(millisInFuture, countDownInterval);
            this.tvGetSmsCode = tvGetSmsCode;
            try {
                // Clicks are blocked for the whole countdown, so no second code can be requested
                // meanwhile.
                tvGetSmsCode.setClickable(false);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips1));
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {//计时完毕时触发
            try {
                // Makes the button clickable again and shows the retry text.
                tvGetSmsCode.setClickable(true);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips2));
            } catch (Exception e) {
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            try {
                // Integer division drops the fraction: 42500 ms left is shown as 42.
                long seconds = millisUntilFinished / 1000;
                tvGetSmsCode.setText(seconds + getString(R.string.text_register_vercode_tips3));
            } catch (Exception e) {
            }
        }
    }

}
