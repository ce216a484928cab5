/*
 * Shows a paged, filterable list of laboratories from POST form requests and opens a detail screen
 * when a row is tapped. Filter state lives in fields: keywords, sort flags, field id, region id
 * and seven screen values. Every filter control writes its field, sets mPageNum back to 1 and
 * calls getLabList, which sends all of them together. Page-1 requests bump mLabRequestGen so late
 * replies to an older query are dropped, and the scroll listener requests later pages. Options
 * come from a field request, a city file read through FileSaveUtils and seven JSON files read
 * through Utils.getJson, all loaded once from labInit.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.adapter.LabScreenAdapter;
import com.selrazo.app.adapter.LaboratoryHomepageAdapter;
import com.selrazo.app.bean.CityBean;
import com.selrazo.app.bean.FieldBean;
import com.selrazo.app.bean.LabScreenBean;
import com.selrazo.app.bean.LaboratoryBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.IconFontView;
import com.selrazo.app.view.MyGridLayoutManager;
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
 * @ClassName: LaboratoryListActivity
 * @Description: 实验室列表页
 */
public class LaboratoryListActivity extends BaseActivity {

    /**
     * Views filled by ButterKnife.bind in onCreate. They are null until that call, so labInit and
     * every handler must run after the bind.
     */
    @BindView(R.id.imgLabClear)
    public ImageView imgLabClear;
    @BindView(R.id.etLabTopSearch)
    public EditText etLabTopSearch;
    @BindView(R.id.nsvLabList)
    public NestedScrollView nsvLabList;
    @BindView(R.id.rvLabList)
    public RecyclerView rvLabList;
    @BindView(R.id.llLabScreen)
    public LinearLayout llLabScreen;
    /**
     * Its text doubles as the selected sort option: comScreenView compares it with each option
     * label to decide which row gets the check mark.
     */
    @BindView(R.id.tvCom)
    public TextView tvCom;
    /**
     * Shows the chosen field name, or the lab_list_screen_type string when no field is set. The
     * popup's dismiss handler and the click handler use that string to decide between the active
     * and the gray look.
     */
    @BindView(R.id.tvLabField)
    public TextView tvLabField;
    /**
     * Shows the chosen region label. Text equal to the tv_test_address string means no region, and
     * the picker's dismiss, reset and confirm handlers pick the gray icon and color from that
     * test.
     */
    @BindView(R.id.tvLabArea)
    public TextView tvLabArea;
    @BindView(R.id.tvLabScreen)
    public TextView tvLabScreen;
    @BindView(R.id.tvLabNoResult)
    public TextView tvLabNoResult;
    /**
     * Footer under the list. It carries the load-more or end text and is made visible only when
     * the list cannot scroll further down.
     */
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;

    /**
     * Layout manager of rvLabList. Its item count feeds the paging test in the scroll listener,
     * and confirm in the region picker uses it to jump back to the first row.
     */
    public LinearLayoutManager mLiManager;
    public Dialog mScreenDialog;
    /**
     * Created in labListInfo with mLabData. Responses change that same list in place and then call
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    public LaboratoryHomepageAdapter mLabAdapter;
    /**
     * Scratch reference while parsing. Each JSON row gets a fresh bean before it is added, so rows
     * already in mLabData are not overwritten.
     */
    public LaboratoryBean mLabBean;
    /**
     * Rows in display order. A page-1 reply clears it and later pages append to it. Row taps read
     * the id from it at the adapter position.
     */
    public List<LaboratoryBean> mLabData = new ArrayList<>();
    /**
     * Sent as pageSize and also used as the divisor for the page count: with mTotal 45, ceil(45 /
     * 20) gives 3 pages.
     */
    public int mPageSize = 20;  //每页显示的数据条数
    /**
     * Every filter change sets it back to 1 before calling getLabList. The scroll listener
     * increments it, and onLabListFailed steps it back when a later page fails.
     */
    public int mPageNum = 1;  //当前页数
    public int lastVisibleItemPosition = -1;  //界面最后一条可见的item号
    /**
     * Kept in step with the search box by the TextWatcher, trimmed. It is sent as keywords on
     * every request, so a typed but unsubmitted term also applies when a sort or filter changes.
     */
    public String mLabSearchWords = ""; //关键字搜索
    public int mOrderBy;  //是否启用排序
    /**
     * When it is -1, which only the first sort option sets, sortBy is left out of the request. Its
     * starting value 0 is not -1, so sortBy=0 is sent until a sort option is chosen.
     */
    public int mSortBy;  //排序方式
    /**
     * Labels for the sort popup, rebuilt each time it opens. Their order fixes what index 0, 1 and
     * 2 mean in the click switch.
     */
    public List<String> mComTypeData = new ArrayList<>();
    public MyPopupWindow mLabComPw;
    /**
     * Field options. getFieldInfo puts an unlimited entry with an empty field id at index 0, so
     * choosing it sends an empty field parameter.
     */
    public List<FieldBean> mFieldData = new ArrayList<>();
    public MyPopupWindow mFieldPw;
    /**
     * Field id sent as field. It may arrive through the laboratory_field extra before the options
     * load, and getFieldInfo then looks it up to show its name in tvLabField.
     */
    public String mFieldId = "";
    public FieldBean mFieldBean;
    //地区二级和三级选择
    public CityBean cityBean, secondCityBean, thirdCityBean;
    /**
     * Region id sent as region. Each picker level overwrites it on tap, so the deepest level
     * tapped is the one sent. A value of "0" is turned into an empty string in getLabList before
     * sending.
     */
    public String mRegionId = "";
    /**
     * Top level of the region tree built by getAreaInfo. Each entry carries its second-level list,
     * and each second-level entry carries its third-level list.
     */
    public List<CityBean> firstAddressList = new ArrayList<>();
    /**
     * Adapters for the three picker levels. addressDialog creates new ones each time it opens and
     * whenever a level is tapped, so they always belong to the popup built most recently.
     */
    public AddressAdapter mAddressAdapter, mSecAdapter, mThirdAdapter;
    public MyPopupWindow mAddressPw;
    /**
     * secondAddressList and thirdAddressList end up holding the last lists built in getAreaInfo.
     * secList is the second-level list of the province currently chosen in the picker.
     */
    public List<CityBean> secondAddressList, thirdAddressList, secList = new ArrayList<>();
    /**
     * Picker labels. mRegion is the province label, while mRegionSec and mRegionThird are " > "
     * followed by the label. They are saved under fprLab, sprLab and tprLab and read back each
     * time the picker opens.
     */
    public String mRegion, mRegionSec, mRegionThird;
    /**
     * Values of the more-filters dialog. Each is the value of the chosen LabScreenBean, or empty
     * when nothing is chosen in that group. All seven are sent on every request.
     */
    public String mArea = "", mLabPrice = "", mLabIns = "", mLabAssets = "", mLabTesting = "", mLabAuthorized = "", mLabCertificate = "";
    /**
     * How many certificate options the adapter shows: 3 when collapsed and the full list size when
     * expanded. The field outlives the dialog, so the state carries over to the next opening.
     */
    public int mLabCerCount = 3;
    public LabScreenBean labAreaBean, labPriceBean, labInsBean, labAssetsBean, labTestingBean, labAuthorizedBean, labCertificateBean;
    /**
     * Options for the seven groups of the more-filters dialog, filled by labScreenList. The index
     * fields below point into these lists.
     */
    public List<LabScreenBean> labAreaList = new ArrayList<>(), labPriceList = new ArrayList<>(), labInsList = new ArrayList<>(),
            labAssetsList = new ArrayList<>(), labTestingList = new ArrayList<>(),
            labAuthorizedList = new ArrayList<>(), labCertificateList = new ArrayList<>();
    /**
     * Total row count from the last reply. With mPageSize it sets how many pages the scroll
     * listener may request.
     */
    public int mTotal;
    /**
     * Each group has a pending index, changed by taps in the open dialog, and a Sure index,
     * changed only by the confirm and reset buttons; -1 means nothing is chosen. The dialog opens
     * showing the Sure index, and cancelling copies the Sure index back into the pending one.
     */
    public int areaIndex = -1, areaSureIndex = -1, priceIndex = -1, priceSureIndex = -1, insIndex = -1, insSureIndex = -1,
            assetsIndex = -1, assetsSureIndex = -1, testingIndex = -1, testingSureIndex = -1,
            authorizedIndex = -1, authorizedSureIndex = -1, certificateIndex = -1, certificateSureIndex = -1;
    /**
     * String form of the intent's data Uri, set only when the activity was started with one. Both
     * back handlers test it.
     */
    public String mNoticeUrl;
    /**
     * Incremented for each page-1 list request. A response from an earlier query is dropped.
     */
    public int mLabRequestGen;

    @OnClick(R.id.ifvLabBack)
    public void ifvLabBack() {
        // When this is the only tracked activity and the Utils.isNotEmptyStr check on mNoticeUrl
        // passes, WelcomeActivity is started before finishing, so a screen stays open. onKeyDown
        // applies the same rule, and the two should stay in sync.
        if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }

    /**
     * @Event 清除搜索框文字
     */
    @OnClick(R.id.imgLabClear)
    public void imgLabClear() {
        // Setting empty text also runs the TextWatcher, which sets mLabSearchWords to empty again
        // and hides this button. No request is sent, so the list keeps its last results until the
        // next search.
        mLabSearchWords = "";
        etLabTopSearch.setText("");
    }

    /**
     * @Event 搜索
     */
    @OnClick(R.id.tvLabSearch)
    public void tvLabSearch() {
        // Goes through the same Utils.isNotEmptyStr check as the clear button and the intent extras.
        // The keyboard search action calls getLabList without it.
        if (Utils.isNotEmptyStr(mLabSearchWords)) {
            // A new search starts from page 1, which also bumps mLabRequestGen in getLabList, so
            // replies to the previous query are dropped.
            mPageNum = 1;
            getLabList();
        }
    }

    /**
     * @Event 排序
     */
    @OnClick(R.id.tvCom)
    public void tvCom() {
        // Only builds and shows the sort popup. The sort is applied when an option is tapped, not
        // when the popup closes.
        comScreenView();
    }

    /**
     * @Event 领域
     */
    @OnClick(R.id.tvLabField)
    public void tvLabField() {
        // Builds the field popup from whatever mFieldData holds at this moment.
        labFieldView();
    }

    /**
     * @Event 地区
     */
    @OnClick(R.id.tvLabArea)
    public void tvLabArea() {
        // Builds the region picker anew and restores its saved state.
        addressDialog();
    }

    /**
     * @Event 更多筛选
     */
    @OnClick(R.id.tvLabScreen)
    public void tvLabScreen() {
        // Opens the more-filters dialog, which reads the option lists labScreenList filled during
        // labInit.
        labScreenView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids can be found. labInit
        // then uses those views.
        setContentView(R.layout.activity_laboratory_list);
        // Keeps the binding in the unbinder field, which this class does not declare and so takes
        // from BaseActivity.
        unbinder = ButterKnife.bind(this);
        labInit();
    }

    public void labInit() {
        // Registers this screen in JCBApplication.mAllActivity. The back handlers read that list's
        // size to decide whether to start WelcomeActivity.
        JCBApplication.mAllActivity.add(this);
        // A data Uri on the intent is kept as text in mNoticeUrl, and only then is
        // Utils.readAppData called with this activity.
        Uri uri = getIntent().getData();
        if (uri != null) {
            mNoticeUrl = String.valueOf(uri);
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                Utils.readAppData(this);
            }
        }
        mLiManager = new LinearLayoutManager(this);
        rvLabList.setLayoutManager(mLiManager);

        // The field and region extras seed the filters before any request, so the first getLabList
        // call already sends them.
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("laboratory_field"))) {
            mFieldId = getIntent().getStringExtra("laboratory_field");
        }

        if (Utils.isNotEmptyStr(getIntent().getStringExtra("laboratory_region_id"))) {
            mRegionId = getIntent().getStringExtra("laboratory_region_id");
        }

        // Only afterTextChanged does work. It runs on every edit, including the setText calls this
        // class makes, so mLabSearchWords always follows the box.
        etLabTopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mLabSearchWords = editable.toString().trim();
                if (Utils.isNotEmptyStr(mLabSearchWords)) {
                    // The clear button shows under the same Utils.isNotEmptyStr check that gates
                    // searching.
                    imgLabClear.setVisibility(View.VISIBLE);
                } else {
                    imgLabClear.setVisibility(View.GONE);
                }
            }
        });
        // The keyboard search action reloads from page 1 without the non-empty check used by the
        // search button. Returning false leaves the action unconsumed.
        etLabTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getLabList();
                }
                return false;
            }
        });
        // The adapter is attached before any request is sent, so the first reply has an adapter to
        // notify.
        labListInfo();

        // The RecyclerView sits inside a NestedScrollView, so reaching the end is detected from
        // the scroll view's offset rather than from the RecyclerView. Any exception thrown inside
        // this listener is caught and ignored.
        nsvLabList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    int itemCount = mLiManager.getItemCount();//获取数据项数量
                    int totalCount = mTotal;//数据总条数
                    // True only when scrolled exactly to the bottom: scrollY must equal the
                    // content height minus the viewport height, for example 3000 - 1800 = 1200.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Page count from the last reply: a total of 41 with page size 20 gives
                        // ceil(2.05) = 3.
                        int fullPage = (int) Math.ceil(totalCount * 1.0 / mPageSize);
                        // With fewer rows than one page everything is already loaded, so no
                        // further page is requested and the footer text is left unchanged.
                        if (itemCount >= mPageSize) {
                            // Example: with 3 pages and mPageNum 2, page 3 is requested and the
                            // load-more text appears. Once mPageNum reaches 3, the end-of-list
                            // text is shown instead.
                            if (mPageNum < fullPage) {
                                // Incremented before the call so getLabList sends the new page,
                                // and onLabListFailed undoes it if that page fails. Because the
                                // page is above 1, the generation stays the same and the reply
                                // appends.
                                mPageNum++;
                                getLabList();
                                mLiManager.scrollToPosition(lastVisibleItemPosition);

                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    // canScrollVertically(1) is false when the list cannot move further down, and
                    // only then is the footer shown.
                    if (rvLabList.canScrollVertically(1)) {
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });

        // Applied after the listeners are attached, so setText also runs the TextWatcher and shows
        // the clear button. The cursor is then moved to the end of the text.
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("keywords"))) {
            mLabSearchWords = getIntent().getStringExtra("keywords");
            etLabTopSearch.setText(mLabSearchWords);
            etLabTopSearch.setSelection(mLabSearchWords.length());
        }

        // getAreaInfo runs first so a region id from the intent can label tvLabArea. getLabList
        // and getFieldInfo only enqueue their requests and return, while labScreenList reads its
        // files right away.
        getAreaInfo();
        getLabList();
        getFieldInfo();
        labScreenList();
    }

    /**
     * 获取实验室列表
     */
    public void getLabList() {
        // Shows the loading dialog, posts a form built from the current page and every filter
        // field, and parses the reply on the UI thread into mLabData.
        Utils.showDialog(this);
        // Only page-1 requests start a new generation. Later pages share the generation of the
        // page-1 query, so a new page-1 request also makes any later page still in flight stale.
        if (mPageNum == 1) {
            mLabRequestGen++;
        }
        // Captured for this request so the callback can compare it with the field when the reply
        // arrives. Example: a search sends generation 4 and a filter change then sends 5;
        // generation 4's reply finds 4 != 5 and is dropped.
        final int requestGen = mLabRequestGen;
        // The page is captured as well because mPageNum may change before the reply arrives. The
        // callback clears mLabData only when its own request was for page 1.
        final int requestPage = mPageNum;
        // The field itself is changed, so later requests also send an empty region in place of
        // "0".
        if (mRegionId.equals("0")) {
            mRegionId = "";
        }
        FormBody body;
        // The two bodies differ only in sortBy, which is sent unless mSortBy is -1. orderBy and
        // every filter are always sent, empty ones included.
        if (mSortBy != -1) {
            body = new FormBody.Builder()
                    .add("pageNum", String.valueOf(mPageNum))    //页码
                    .add("pageSize", String.valueOf(mPageSize))  //每页显示的数据条数
                    .add("keywords", mLabSearchWords)  //关键字
                    .add("sortBy", String.valueOf(mSortBy))  //排序方式
                    .add("orderBy", String.valueOf(mOrderBy))  //是否启用排序
                    .add("field", mFieldId)   //业务领域
                    .add("region", mRegionId)   //所在地区
                    .add("area", mArea)
                    .add("price", mLabPrice)
                    .add("equipment", mLabIns)
                    .add("assets", mLabAssets)
                    .add("testing", mLabTesting)
                    .add("authorized", mLabAuthorized)
                    .add("certificate", mLabCertificate)
                    .build();
        } else {
            body = new FormBody.Builder()
                    .add("pageNum", String.valueOf(mPageNum))    //页码
                    .add("pageSize", String.valueOf(mPageSize))  //每页显示的数据条数
                    .add("keywords", mLabSearchWords)  //关键字
                    .add("orderBy", String.valueOf(mOrderBy))  //是否启用排序
                    .add("field", mFieldId)   //业务领域
                    .add("region", mRegionId)   //所在地区
                    .add("area", mArea)
                    .add("price", mLabPrice)
                    .add("equipment", mLabIns)
                    .add("assets", mLabAssets)
                    .add("testing", mLabTesting)
                    .add("authorized", mLabAuthorized)
                    .add("certificate", mLabCertificate)
                    .build();
        }


        // Authorization is GlobalVar.bearer followed by GlobalVar.login_token, read when the
        // request is built.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testing-portal.example/api/laboratory/pub/homepage/list")
                .post(body)
                .build();
        // OkHttp runs these callbacks off the main thread, so every view and list change below
        // goes through runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors take the same path as replies with a non-2xx status.
                onLabListFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The dialog is dismissed before the body is read. Replies that later turn out
                    // to be stale still close it.
                    Utils.dismissDialog();
                    // The body is read on the callback thread because string() blocks on I/O and
                    // can be consumed only once.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A response belonging to an earlier query is ignored.
                                if (requestGen != mLabRequestGen) {
                                    return;
                                }
                                // The old rows stay visible while a new query loads and are
                                // cleared only when its own page-1 reply arrives.
                                if (requestPage == 1) {
                                    mLabData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws when total is missing or not a number, and control
                                // then goes to the catch. For a page-1 reply mLabData has already
                                // been cleared at that point.
                                mTotal = jsonObject.getInt("total");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    rvLabList.setVisibility(View.VISIBLE);
                                    tvLabNoResult.setVisibility(View.GONE);
                                    //利用循环解析json数据
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject bean = jsonArray.getJSONObject(i);

                                        // Text fields use optString, which gives an empty string
                                        // for a missing key.
                                        mLabBean = new LaboratoryBean();
                                        mLabBean.setId(bean.optString("id"));
                                        mLabBean.setName(bean.optString("name"));
                                        mLabBean.setTitle(bean.optString("title"));
                                        mLabBean.setPrice(bean.optString("price"));
                                        mLabBean.setField(bean.optString("field"));
                                        mLabBean.setFieldCode(bean.optString("fieldCode"));
                                        mLabBean.setCertificate(bean.optString("certificate"));
                                        mLabBean.setRegionName(bean.optString("regionName"));
                                        // follow uses getInt, so a row without it throws. The loop
                                        // then ends in the catch, keeping the rows added before
                                        // it.
                                        mLabBean.setFollow(bean.getInt("follow"));
                                        // image is set only when the key is present, so otherwise
                                        // the bean keeps whatever default it has.
                                        if (bean.has("image")) {
                                            mLabBean.setImage(bean.optString("image"));
                                        }
                                        // These counts use optInt and become 0 when a key is
                                        // absent.
                                        mLabBean.setAbility(bean.optInt("ability"));
                                        mLabBean.setTesting(bean.optInt("testing"));
                                        mLabBean.setAuthorized(bean.optInt("authorized"));
                                        mLabBean.setEquipment(bean.optInt("equipment"));
                                        mLabBean.setAssets(bean.optInt("assets"));
                                        mLabBean.setArea(bean.optString("area"));
                                        mLabData.add(mLabBean);

                                    }
                                    // Row changes reach the screen only through this notify, since
                                    // the adapter was given mLabData in labListInfo.
                                    if (mLabAdapter != null) {
                                        mLabAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Reached for any page whose data array is empty. For a later
                                    // page the rows already in mLabData stay in the list, but the
                                    // list view is hidden.
                                    rvLabList.setVisibility(View.GONE);
                                    tvLabNoResult.setVisibility(View.VISIBLE);
                                    tvBottomTip.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // After a parse error the adapter is still refreshed, so it
                                // matches mLabData after the clear or the partial append.
                                if (mLabAdapter != null) {
                                    mLabAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });

                } else {
                    // The unread body is closed so the connection can be released.
                    response.close();
                    onLabListFailed();
                }
            }
        });
    }

    /**
     * Runs its work on the UI thread because it touches the dialog and mPageNum. Stepping the page
     * back lets the next scroll to the bottom request the same page again, and page 1 is never
     * lowered.
     */
    private void onLabListFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.dismissDialog();
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }
        });
    }

    /**
     * 列表
     */
    public void labListInfo() {
        // Item clicks read the id from mLabData at the tapped position and pass it to
        // LaboratoryDetailActivity as the laboratory_id extra.
        mLabAdapter = new LaboratoryHomepageAdapter(LaboratoryListActivity.this, mLabData);
        rvLabList.setAdapter(mLabAdapter);
        mLabAdapter.setOnItemClickListener(new LaboratoryHomepageAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                String id = mLabData.get(position).getId();
                Intent intent = new Intent(LaboratoryListActivity.this, LaboratoryDetailActivity.class);
                intent.putExtra("laboratory_id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the sort popup fresh on each call. The header takes the active color and close arrow,
     * the three labels become rows, and the row matching tvCom's current text is checked.
     */
    public void comScreenView() {
        tvCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
        tvCom.setTextColor(getColor(R.color.ins_con_top_bg));

        LayoutInflater minflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = minflater.inflate(R.layout.mec_type_dialog, null);
        // The popup is full size and anchored below the filter bar llLabScreen. Focusable lets it
        // receive back presses and outside touches.
        mLabComPw = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLabComPw.setFocusable(true);
        mLabComPw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mLabComPw.showAsDropDown(llLabScreen);
        LinearLayout llCompList = view.findViewById(R.id.linear_comp);

        // The list is never set to null in this class. Clearing it stops repeated openings from
        // adding the three labels again.
        if (mComTypeData != null) {
            mComTypeData.clear();
            llCompList.removeAllViews();
        }
        mComTypeData.add(getString(R.string.tv_zh));
        mComTypeData.add(getString(R.string.tv_ser_type1));
        mComTypeData.add(getString(R.string.tv_ser_type2));
        for (int i = 0; i < mComTypeData.size(); i++) {
            View mView = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tv_comp_type = mView.findViewById(R.id.tv_comp_type);
            TextView tv_comp_check = mView.findViewById(R.id.tv_comp_check);
            tv_comp_type.setText(mComTypeData.get(i));
            llCompList.addView(mView);

            // The check mark follows tvCom's text, so after a choice the popup reopens with that
            // label marked.
            if (tvCom.getText().equals(mComTypeData.get(i))) {
                tv_comp_type.setTextColor(getColor(R.color.ins_con_top_bg));
                tv_comp_check.setVisibility(View.VISIBLE);
            }
        }

        // Click handlers are attached in a second pass over the rows already added. itemIndex
        // copies i because the listener can capture only an effectively final value.
        for (int i = 0; i < llCompList.getChildCount(); i++) {
            TextView type = llCompList.getChildAt(i).findViewById(R.id.tv_comp_type);
            int itemIndex = i;
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLabComPw.dismiss();

                    // Index 0 (tv_zh) turns ordering off and sets mSortBy to -1 so sortBy is left
                    // out. Index 1 and index 2 turn ordering on with sortBy 1 or 2.
                    switch (itemIndex) {
                        case 0:
                            mOrderBy = 0;
                            mSortBy = -1;
                            break;
                        case 1:
                            mOrderBy = 1;
                            mSortBy = 1;
                            break;
                        case 2:
                            mOrderBy = 1;
                            mSortBy = 2;
                            break;
                        default:
                            break;
                    }

                    // The header shows the chosen label, which the next opening compares against
                    // to mark the row.
                    tvCom.setText(type.getText());
                    tvCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    tvCom.setTextColor(getColor(R.color.ins_con_top_bg));

                    // A new order goes back to page 1 and to the top before reloading.
                    // smoothScrollTo after the request moves to the top again.
                    mPageNum = 1;
                    nsvLabList.scrollTo(0, 0);
                    getLabList();

                    nsvLabList.smoothScrollTo(0, 0);
                }
            });

        }

        TextView tv_pw_dismiss = view.findViewById(R.id.tv_pw_dismiss);
        tv_pw_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLabComPw != null) {
                    mLabComPw.dismiss();
                }
            }
        });
    }

    /**
     * Builds the field popup from mFieldData, so the popup has no rows until getFieldInfo's reply
     * arrives. Tapping a row sets mFieldId and reloads from page 1.
     */
    @SuppressLint("Range")
    public void labFieldView() {
        tvLabField.setTextColor(getColor(R.color.industry_news));
        tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
        LayoutInflater minflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = minflater.inflate(R.layout.mec_type_dialog, null);
        mFieldPw = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFieldPw.setFocusable(true);
        mFieldPw.showAsDropDown(llLabScreen);
        // On close, the header keeps the active color and open icon while a field is chosen and
        // turns gray otherwise. The lab_list_screen_type text means no field.
        mFieldPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!tvLabField.getText().toString().equals(getString(R.string.lab_list_screen_type))) {
                    tvLabField.setTextColor(getColor(R.color.industry_news));
                    tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    tvLabField.setTextColor(getColor(R.color.search_cancel_gray));
                    tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });

        // 列表高度限制为屏幕高度的一半
        NestedScrollView nsvPowLayout = view.findViewById(R.id.nsvPow);
        // height / 2 caps the option list to half the display: on a 2400-pixel display the scroll
        // area is 1200 pixels tall.
        WindowManager wm = this.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = height / 2;
        nsvPowLayout.setLayoutParams(lp);

        LinearLayout llCompList = view.findViewById(R.id.linear_comp);

        for (int i = 0; i < mFieldData.size(); i++) {
            View mView = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tv_comp_type = mView.findViewById(R.id.tv_comp_type);
            TextView tv_comp_check = mView.findViewById(R.id.tv_comp_check);
            tv_comp_type.setText(mFieldData.get(i).getName());
            llCompList.addView(mView);

            // The row whose name equals the header text gets the check mark.
            if (tvLabField.getText().equals(mFieldData.get(i).getName())) {
                tv_comp_type.setTextColor(getColor(R.color.industry_news));
                tv_comp_check.setVisibility(View.VISIBLE);
            }

        }

        for (int i = 0; i < llCompList.getChildCount(); i++) {
            TextView bus_area = llCompList.getChildAt(i).findViewById(R.id.tv_comp_type);
            TextView check = llCompList.getChildAt(i).findViewById(R.id.tv_comp_check);
            int itemIndex = i;
            bus_area.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    mFieldPw.dismiss();
                    // Rows were added in list order, so itemIndex also indexes mFieldData. The
                    // unlimited entry gives an empty id.
                    mFieldId = mFieldData.get(itemIndex).getField();
                    String value = bus_area.getText().toString();

                    // Flips this row's check mark. The popup was dismissed just above, and the
                    // next opening redraws the marks from the header text.
                    if (check.getVisibility() == View.VISIBLE) {
                        check.setVisibility(View.GONE);
                    } else {
                        check.setVisibility(View.VISIBLE);
                    }

                    // Choosing the unlimited row puts lab_list_screen_type back in the header,
                    // which the color check below reads as no field.
                    if (value.equals(getString(R.string.type_unlimited))) {
                        tvLabField.setText(getString(R.string.lab_list_screen_type));
                    } else {
                        tvLabField.setText(value);
                    }
                    mPageNum = 1;
                    nsvLabList.scrollTo(0, 0);
                    getLabList();

                    if (!tvLabField.getText().toString().equals(getString(R.string.lab_list_screen_type))) {
                        tvLabField.setTextColor(getColor(R.color.industry_news));
                        tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        tvLabField.setTextColor(getColor(R.color.search_cancel_gray));
                        tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                }
            });

        }

        TextView tv_pw_dismiss = view.findViewById(R.id.tv_pw_dismiss);
        tv_pw_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFieldPw != null) {
                    mFieldPw.dismiss();
                }
            }
        });
    }

    /**
     * Posts an empty form to load the field options. On success it rebuilds mFieldData on the UI
     * thread with the unlimited entry first; failures and non-2xx replies leave mFieldData as it
     * was.
     */
    public void getFieldInfo() {
        FormBody body = new FormBody.Builder()
                .build();
        Request requestAds = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testing-portal.example/api/bidding/pub/select/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(requestAds).enqueue(new Callback() {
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
                                // The list is cleared and refilled in one UI-thread pass, so
                                // labFieldView never sees it half built.
                                mFieldData.clear();

                                FieldBean bean = new FieldBean();
                                bean.setName(getString(R.string.type_unlimited));
                                bean.setField("");
                                mFieldData.add(0, bean);

                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // Options come from data.sys_org_field. Each item's value becomes
                                // the field id and its label the shown name, and a missing key
                                // gives an empty string through optString.
                                JSONArray fieldArray = dataObject.getJSONArray("sys_org_field");
                                for (int i = 0; i < fieldArray.length(); i++) {
                                    JSONObject fieldObj = fieldArray.getJSONObject(i);
                                    mFieldBean = new FieldBean();
                                    mFieldBean.setField(fieldObj.optString("value"));
                                    mFieldBean.setName(fieldObj.optString("label"));
                                    mFieldData.add(mFieldBean);
                                }

                                // An id passed in through the intent is matched here to show its
                                // name. The loop stops at the first match, and with no match the
                                // header keeps its default text.
                                if (Utils.isNotEmptyStr(mFieldId)) {
                                    for (int i = 0; i < mFieldData.size(); i++) {
                                        if (mFieldId.equals(mFieldData.get(i).getField())) {
                                            tvLabField.setText(mFieldData.get(i).getName());
                                            tvLabField.setTextColor(getColor(R.color.industry_news));
                                            tvLabField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                                            break;
                                        }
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


    /**
     * 地区选择
     */
    @SuppressLint("SetTextI18n")
    public void addressDialog() {
        // Builds the three-level region picker each time it opens. It opens on the second level
        // when a province label is saved and on the third when a city label is also saved. Taps
        // drill down, set mRegionId and save their positions under fpLab, spLab and tpLab. Only
        // the confirm and reset buttons reload the list and save the labels.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.test_ser_address_dialog, null);
        getWindowManager().getDefaultDisplay();
        // The picker fills the screen below the filter bar, and making it focusable lets back
        // presses and outside touches reach it.
        mAddressPw = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAddressPw.setFocusable(true);
        mAddressPw.showAsDropDown(llLabScreen);
        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bid_screen, 0);
        tvLabArea.setTextColor(getColor(R.color.industry_news));
        // On close, tvLabArea keeps the active look unless its text is tv_test_address, which
        // means no region.
        mAddressPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!tvLabArea.getText().toString().equals(getString(R.string.tv_test_address))) {
                    tvLabArea.setTextColor(getColor(R.color.industry_news));
                    tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                } else {
                    tvLabArea.setTextColor(getColor(R.color.search_cancel_gray));
                    tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                }
            }
        });
        RecyclerView rvAddressFirst = view.findViewById(R.id.rv_address_first);
        rvAddressFirst.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView rv_second = view.findViewById(R.id.rv_address_second);
        rv_second.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView rv_third = view.findViewById(R.id.rv_address_third);
        rv_third.setLayoutManager(new LinearLayoutManager(this));

        TextView tvAddressReset = view.findViewById(R.id.tv_address_reset);
        TextView tvAddressSure = view.findViewById(R.id.tv_address_sure);
        TextView tv_address = view.findViewById(R.id.tv_address_chose);
        TextView tv_address_tip = view.findViewById(R.id.tv_address_chose_tip);
        TextView tv_pw_address_dismiss = view.findViewById(R.id.tv_pw_address_dismiss);
        tv_pw_address_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressPw.dismiss();
            }
        });
        TextView tvAdsProView = view.findViewById(R.id.tvAdsPro);
        TextView tvAdsCity = view.findViewById(R.id.tvAdsCity);
        TextView tvAdsAreaView = view.findViewById(R.id.tvAdsArea);

        // 恢复上次保存的地区选择
        mRegion = Utils.readStringData(this, "fprLab");
        mRegionSec = Utils.readStringData(this, "sprLab");
        mRegionThird = Utils.readStringData(this, "tprLab");

        int position = Utils.readIntData(this, "fpLab");
        int secondPosition = Utils.readIntData(this, "spLab");
        int thirdPosition = Utils.readIntData(this, "tpLab");

        // With a saved province label, the province header shows it without '>' and the picker
        // skips to the second level. The saved position indexes firstAddressList, so it must match
        // the tree getAreaInfo built.
        if (!TextUtils.isEmpty(mRegion)) {
            tvAdsProView.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.GONE);
            tv_address_tip.setVisibility(View.VISIBLE);

            tvAdsProView.setTextColor(getColor(R.color.find_test_jgtj));
            tvAdsProView.setText(mRegion.replace(">", ""));

            rvAddressFirst.setVisibility(View.GONE);
            rv_second.setVisibility(View.VISIBLE);

            // secList is set here both for the city taps below and for the third-level restore
            // that follows.
            secList = firstAddressList.get(position).getSecondList();
            mSecAdapter = new AddressAdapter(LaboratoryListActivity.this, secList);
            rv_second.setAdapter(mSecAdapter);

            // The highlight is restored under the same Utils.isNotEmptyStr check used elsewhere.
            if (Utils.isNotEmptyStr(mRegionSec)) {
                mSecAdapter.setDefSelect(secondPosition);
            }

            // City taps in the restored view work like the handler set up for a fresh province
            // tap. They set mRegionSec and mRegionId, save the position and move to that city's
            // district list.
            mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View itemView, int position) {
                    mSecAdapter.setDefSelect(position);
                    Utils.writeIntData(LaboratoryListActivity.this, "spLab", position);
                    tvAdsCity.setVisibility(View.VISIBLE);
                    tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                    tv_address.setVisibility(View.GONE);
                    tv_address_tip.setVisibility(View.VISIBLE);

                    try {
                        TextView tv_comp_type = itemView.findViewById(R.id.tv_comp_type);
                        TextView tv_comp_check = itemView.findViewById(R.id.tv_comp_check);
                        // The check mark and color toggle on the tapped row view, while
                        // setDefSelect above records the selection in the adapter.
                        if (tv_comp_check.getVisibility() == View.GONE) {
                            tv_comp_check.setVisibility(View.VISIBLE);
                            tv_comp_type.setTextColor(getColor(R.color.ins_con_top_bg));
                        } else {
                            tv_comp_check.setVisibility(View.GONE);
                            tv_comp_type.setTextColor(getColor(R.color.find_test_jgtj));
                        }

                        // " > " is prefixed so the labels join into a path: mRegion "A" and
                        // mRegionSec " > B" read "A > B".
                        mRegionSec = " > " + secList.get(position).getLabel();
                        // The city id replaces the province id, so the deepest chosen level is the
                        // one sent.
                        mRegionId = secList.get(position).getValue();
                        tvAdsCity.setText(mRegionSec);

                        rv_second.setVisibility(View.GONE);
                        rv_third.setVisibility(View.VISIBLE);

                        // This local list hides the field of the same name, and the district
                        // listener below reads the local list.
                        List<CityBean> thirdAddressList = secList.get(position).getThirdList();
                        mThirdAdapter = new AddressAdapter(LaboratoryListActivity.this, thirdAddressList);
                        rv_third.setAdapter(mThirdAdapter);

                        mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                mThirdAdapter.setDefSelect(position);
                                Utils.writeIntData(LaboratoryListActivity.this, "tpLab", position);
                                tvAdsAreaView.setVisibility(View.VISIBLE);
                                tv_address_tip.setVisibility(View.GONE);
                                TextView tv_comp_type = itemView.findViewById(R.id.tv_comp_type);
                                TextView tv_comp_check = itemView.findViewById(R.id.tv_comp_check);
                                if (tv_comp_check.getVisibility() == View.GONE) {
                                    tv_comp_check.setVisibility(View.VISIBLE);
                                    tv_comp_type.setTextColor(getColor(R.color.ins_con_top_bg));
                                } else {
                                    tv_comp_check.setVisibility(View.GONE);
                                    tv_comp_type.setTextColor(getColor(R.color.find_test_jgtj));
                                }

                                // A district tap sets the last label, and its id becomes the
                                // region that is sent.
                                mRegionThird = " > " + thirdAddressList.get(position).getLabel();
                                mRegionId = thirdAddressList.get(position).getValue();
                                tvAdsAreaView.setText(mRegionThird);
                            }
                        });

                    } catch (Exception e) {

                    }

                }
            });
        }

        // With a saved city label, the picker opens on the third level. It uses secList as set in
        // the block above, together with the saved secondPosition.
        if (!TextUtils.isEmpty(mRegionSec)) {
            tvAdsProView.setVisibility(View.VISIBLE);
            tvAdsCity.setVisibility(View.VISIBLE);
            // The province header shows mRegion with a trailing '>', and the city header shows
            // mRegionSec with '>' removed, so " > B" becomes "  B".
            tvAdsProView.setText(mRegion + ">");
            tvAdsCity.setText(mRegionSec.replace(">", ""));

            tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
            rvAddressFirst.setVisibility(View.GONE);
            rv_second.setVisibility(View.GONE);
            rv_third.setVisibility(View.VISIBLE);
            // secondPosition indexes the secList set in the block above. Both come from storage,
            // so they must still match the tree getAreaInfo built.
            List<CityBean> thirdAddressList = secList.get(secondPosition).getThirdList();
            mThirdAdapter = new AddressAdapter(LaboratoryListActivity.this, thirdAddressList);
            rv_third.setAdapter(mThirdAdapter);

            // The saved district highlight is restored only when a district label is also saved.
            if (Utils.isNotEmptyStr(mRegionThird)) {
                mThirdAdapter.setDefSelect(thirdPosition);
            }

            mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View itemView, int position) {
                    mThirdAdapter.setDefSelect(position);
                    Utils.writeIntData(LaboratoryListActivity.this, "tpLab", position);
                    tvAdsAreaView.setVisibility(View.VISIBLE);
                    tv_address_tip.setVisibility(View.GONE);
                    TextView tv_comp_type = itemView.findViewById(R.id.tv_comp_type);
                    TextView tv_comp_check = itemView.findViewById(R.id.tv_comp_check);
                    if (tv_comp_check.getVisibility() == View.GONE) {
                        tv_comp_check.setVisibility(View.VISIBLE);
                        tv_comp_type.setTextColor(getColor(R.color.ins_con_top_bg));
                    } else {
                        tv_comp_check.setVisibility(View.GONE);
                        tv_comp_type.setTextColor(getColor(R.color.find_test_jgtj));
                    }

                    mRegionThird = " > " + thirdAddressList.get(position).getLabel();
                    mRegionId = thirdAddressList.get(position).getValue();
                    tvAdsAreaView.setText(mRegionThird);

                }
            });

        }

        // With no saved labels the tv_address_chose hint is shown, and the first level stays as
        // the visible list.
        if (TextUtils.isEmpty(mRegion) && TextUtils.isEmpty(mRegionSec) && TextUtils.isEmpty(mRegionThird)) {
            tv_address.setVisibility(View.VISIBLE);
        }

        // Tapping the province header clears every label, mRegionId and the saved labels, and
        // returns to the first level. tvLabArea is reset, but no request is sent until confirm or
        // reset.
        tvAdsProView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                mRegion = "";
                mRegionSec = "";
                mRegionThird = "";
                mRegionId = "";
                tvLabArea.setText(getString(R.string.tv_test_address));
                rvAddressFirst.setVisibility(View.VISIBLE);
                rv_second.setVisibility(View.GONE);
                rv_third.setVisibility(View.GONE);
                tv_address.setVisibility(View.VISIBLE);
                tvAdsProView.setVisibility(View.GONE);
                tvAdsCity.setVisibility(View.GONE);
                tvAdsAreaView.setVisibility(View.GONE);
                tv_address_tip.setVisibility(View.GONE);

                Utils.writeStringData(LaboratoryListActivity.this, "fprLab", mRegion);
                Utils.writeStringData(LaboratoryListActivity.this, "sprLab", mRegionSec);
                Utils.writeStringData(LaboratoryListActivity.this, "tprLab", mRegionThird);

            }
        });
        // Tapping the city header drops the city and district labels and returns to the same
        // province's city list. mRegionId keeps its last value here.
        tvAdsCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressAdapter.setDefSelect(-1);
                mSecAdapter.setDefSelect(-1);
                mRegionSec = "";
                mRegionThird = "";
                rv_second.setVisibility(View.VISIBLE);
                rvAddressFirst.setVisibility(View.GONE);
                rv_third.setVisibility(View.GONE);
                tvAdsCity.setVisibility(View.GONE);
                tv_address.setVisibility(View.GONE);
                tvAdsProView.setVisibility(View.VISIBLE);
                tvAdsAreaView.setVisibility(View.GONE);
                // The tip swaps between two strings depending on whether its current text contains
                // '>'.
                if (tv_address_tip.getText().toString().contains(">")) {
                    tv_address_tip.setText(getString(R.string.tv_test_type_chose_tip));
                } else {
                    tv_address_tip.setText(getString(R.string.tv_test_type_chose_tip2));
                }
                Utils.writeStringData(LaboratoryListActivity.this, "fprLab", mRegion);
                Utils.writeStringData(LaboratoryListActivity.this, "sprLab", mRegionSec);
                Utils.writeStringData(LaboratoryListActivity.this, "tprLab", mRegionThird);
            }
        });

        // The first-level adapter is created after the restore blocks. The assignment inside
        // setAdapter keeps mAddressAdapter pointing at the adapter actually shown.
        rvAddressFirst.setAdapter(mAddressAdapter = new AddressAdapter(LaboratoryListActivity.this, firstAddressList));

        mAddressAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A province tap saves its position under fpLab, sets mRegion and mRegionId,
                // clears the lower labels and moves to that province's city list.
                mAddressAdapter.setDefSelect(position);
                Utils.writeIntData(LaboratoryListActivity.this, "fpLab", position);
                tvAdsProView.setVisibility(View.VISIBLE);
                tvAdsProView.setTextColor(getColor(R.color.find_test_jgtj));
                tv_address.setVisibility(View.GONE);
                tv_address_tip.setVisibility(View.VISIBLE);
                TextView tv_comp_type = itemView.findViewById(R.id.tv_comp_type);
                TextView tv_comp_check = itemView.findViewById(R.id.tv_comp_check);
                if (tv_comp_check.getVisibility() == View.GONE) {
                    tv_comp_check.setVisibility(View.VISIBLE);
                    tv_comp_type.setTextColor(getColor(R.color.industry_news));
                } else {
                    tv_comp_check.setVisibility(View.GONE);
                    tv_comp_type.setTextColor(getColor(R.color.find_test_jgtj));
                }

                mRegion = firstAddressList.get(position).getLabel();
                mRegionId = firstAddressList.get(position).getValue();
                mRegionSec = "";
                mRegionThird = "";
                tvAdsProView.setText(mRegion);

                rvAddressFirst.setVisibility(View.GONE);
                rv_second.setVisibility(View.VISIBLE);

                secList = firstAddressList.get(position).getSecondList();
                mSecAdapter = new AddressAdapter(LaboratoryListActivity.this, secList);
                rv_second.setAdapter(mSecAdapter);

                mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        mSecAdapter.setDefSelect(position);
                        Utils.writeIntData(LaboratoryListActivity.this, "spLab", position);
                        tvAdsCity.setVisibility(View.VISIBLE);
                        tvAdsCity.setTextColor(getColor(R.color.find_test_jgtj));
                        tv_address.setVisibility(View.GONE);
                        tv_address_tip.setVisibility(View.VISIBLE);
                        TextView tv_comp_type = itemView.findViewById(R.id.tv_comp_type);
                        TextView tv_comp_check = itemView.findViewById(R.id.tv_comp_check);
                        if (tv_comp_check.getVisibility() == View.GONE) {
                            tv_comp_check.setVisibility(View.VISIBLE);
                            tv_comp_type.setTextColor(getColor(R.color.industry_news));
                        } else {
                            tv_comp_check.setVisibility(View.GONE);
                            tv_comp_type.setTextColor(getColor(R.color.find_test_jgtj));
                        }

                        mRegionSec = " > " + secList.get(position).getLabel();
                        mRegionId = secList.get(position).getValue();
                        final String regionText = mRegion + mRegionSec;
                        final int lastIndex = regionText.lastIndexOf(" > ");
                        tvAdsCity.setText(mRegionSec);

                        rv_second.setVisibility(View.GONE);
                        rv_third.setVisibility(View.VISIBLE);

                        // The district list comes from the tapped city in secList, and each
                        // district tap saves its position under tpLab.
                        List<CityBean> thirdAddressList = secList.get(position).getThirdList();
                        mThirdAdapter = new AddressAdapter(LaboratoryListActivity.this, thirdAddressList);
                        rv_third.setAdapter(mThirdAdapter);

                        mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                mThirdAdapter.setDefSelect(position);
                                Utils.writeIntData(LaboratoryListActivity.this, "tpLab", position);
                                tvAdsAreaView.setVisibility(View.VISIBLE);
                                tv_address_tip.setVisibility(View.GONE);
                                TextView tv_comp_type = itemView.findViewById(R.id.tv_comp_type);
                                TextView tv_comp_check = itemView.findViewById(R.id.tv_comp_check);
                                if (tv_comp_check.getVisibility() == View.GONE) {
                                    tv_comp_check.setVisibility(View.VISIBLE);
                                    tv_comp_type.setTextColor(getColor(R.color.industry_news));
                                } else {
                                    tv_comp_check.setVisibility(View.GONE);
                                    tv_comp_type.setTextColor(getColor(R.color.find_test_jgtj));
                                }

                                mRegionThird = " > " + thirdAddressList.get(position).getLabel();
                                mRegionId = thirdAddressList.get(position).getValue();
                                tvAdsAreaView.setText(mRegionThird);

                            }
                        });

                    }
                });
            }
        });


        // Reset clears the selection and the saved labels, dismisses the picker and reloads page 1
        // without a region. Any exception in these steps is caught and ignored.
        tvAddressReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Points the scratch fields at new empty lists. The lists already linked into
                    // the beans in firstAddressList stay as they are.
                    if (secondAddressList != null) secondAddressList = new ArrayList<>();
                    if (thirdAddressList != null) thirdAddressList = new ArrayList<>();

                    tv_address.setVisibility(View.VISIBLE);
                    tv_address_tip.setVisibility(View.GONE);
                    tvAdsProView.setVisibility(View.GONE);
                    tvAdsCity.setVisibility(View.GONE);
                    tvAdsAreaView.setVisibility(View.GONE);
                    rvAddressFirst.setVisibility(View.VISIBLE);
                    rv_second.setVisibility(View.GONE);
                    rv_third.setVisibility(View.GONE);

                    mAddressAdapter.setDefSelect(-1);
                    mRegion = "";
                    mRegionSec = "";
                    mRegionThird = "";
                    mRegionId = "";
                    tvLabArea.setText(getString(R.string.tv_test_address));

                    Utils.writeStringData(LaboratoryListActivity.this, "fprLab", mRegion);
                    Utils.writeStringData(LaboratoryListActivity.this, "sprLab", mRegionSec);
                    Utils.writeStringData(LaboratoryListActivity.this, "tprLab", mRegionThird);
                    mAddressPw.dismiss();
                    if (!tvLabArea.getText().toString().equals(getString(R.string.tv_test_address))) {
                        tvLabArea.setTextColor(getColor(R.color.industry_news));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        tvLabArea.setTextColor(getColor(R.color.search_cancel_gray));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    mPageNum = 1;
                    nsvLabList.scrollTo(0, 0);
                    getLabList();
                } catch (Exception e) {

                }
            }
        });

        // Confirm needs secondAddressList, which getAreaInfo sets only after parsing at least one
        // province. Without it the handler shows a toast and neither reloads nor saves.
        tvAddressSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstAddressList != null && secondAddressList != null) {
                    // The later checks overwrite the earlier ones, so a district beats a city and
                    // a city beats a province. Example: mRegion "A" and mRegionSec " > B" with an
                    // empty district show "  B".
                    if (!TextUtils.isEmpty(mRegion))
                        tvLabArea.setText(mRegion);
                    if (!TextUtils.isEmpty(mRegionSec))
                        tvLabArea.setText(mRegionSec.replace(">", ""));
                    if (!TextUtils.isEmpty(mRegionThird))
                        tvLabArea.setText(mRegionThird.replace(">", ""));
                    if (TextUtils.isEmpty(mRegion) && TextUtils.isEmpty(mRegionSec) && TextUtils.isEmpty(mRegionThird))
                        tvLabArea.setText(getString(R.string.tv_test_address));

                    tvLabArea.setTextColor(getColor(R.color.industry_news));
                    tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);

                    mAddressPw.dismiss();
                    if (!tvLabArea.getText().toString().equals(getString(R.string.tv_test_address))) {
                        tvLabArea.setTextColor(getColor(R.color.industry_news));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                    } else {
                        tvLabArea.setTextColor(getColor(R.color.search_cancel_gray));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                    }
                    // Back to page 1 and the top, and the request is sent before the list and the
                    // layout manager scroll back to their first row.
                    mPageNum = 1;
                    nsvLabList.scrollTo(0, 0);
                    getLabList();
                    mLiManager.scrollToPosition(0);

                    // Labels are saved after the request is sent, while positions were already
                    // saved on each tap.
                    Utils.writeStringData(LaboratoryListActivity.this, "fprLab", mRegion);
                    Utils.writeStringData(LaboratoryListActivity.this, "sprLab", mRegionSec);
                    Utils.writeStringData(LaboratoryListActivity.this, "tprLab", mRegionThird);
                } else {
                    ToastUtils.showShort(LaboratoryListActivity.this, getString(R.string.ser_address_chose_tip));
                }
            }
        });
    }

    /**
     * 读取本地筛选条件
     */
    public void labScreenList() {
        // Loads the seven option groups from JSON arrays of objects with label and value. The
        // lists are cleared first, so another call does not duplicate entries. One catch covers
        // all groups, so a failure leaves that group partly filled and every later group empty.
        try {
            labAreaList.clear();
            labPriceList.clear();
            labInsList.clear();
            labAssetsList.clear();
            labTestingList.clear();
            labAuthorizedList.clear();
            labCertificateList.clear();
            String area = Utils.getJson(LaboratoryListActivity.this, "laboratory_area.json");
            JSONArray areaArray = new JSONArray(area);
            for (int i = 0; i < areaArray.length(); i++) {
                JSONObject itemObj = areaArray.getJSONObject(i);
                labAreaBean = new LabScreenBean();
                labAreaBean.setLabel(itemObj.optString("label"));
                labAreaBean.setValue(itemObj.optString("value"));
                labAreaList.add(labAreaBean);
            }
            String price = Utils.getJson(LaboratoryListActivity.this, "laboratory_price.json");
            JSONArray priceArray = new JSONArray(price);
            for (int i = 0; i < priceArray.length(); i++) {
                JSONObject itemObj = priceArray.getJSONObject(i);
                labPriceBean = new LabScreenBean();
                labPriceBean.setLabel(itemObj.optString("label"));
                labPriceBean.setValue(itemObj.optString("value"));
                labPriceList.add(labPriceBean);
            }
            String ins = Utils.getJson(LaboratoryListActivity.this, "laboratory_ins.json");
            JSONArray insArray = new JSONArray(ins);
            for (int i = 0; i < insArray.length(); i++) {
                JSONObject itemObj = insArray.getJSONObject(i);
                labInsBean = new LabScreenBean();
                labInsBean.setLabel(itemObj.optString("label"));
                labInsBean.setValue(itemObj.optString("value"));
                labInsList.add(labInsBean);
            }
            String assets = Utils.getJson(LaboratoryListActivity.this, "laboratory_assets.json");
            JSONArray assetsArray = new JSONArray(assets);
            for (int i = 0; i < assetsArray.length(); i++) {
                JSONObject itemObj = assetsArray.getJSONObject(i);
                labAssetsBean = new LabScreenBean();
                labAssetsBean.setLabel(itemObj.optString("label"));
                labAssetsBean.setValue(itemObj.optString("value"));
                labAssetsList.add(labAssetsBean);
            }
            String testing = Utils.getJson(LaboratoryListActivity.this, "laboratory_testing.json");
            JSONArray testingArray = new JSONArray(testing);
            for (int i = 0; i < testingArray.length(); i++) {
                JSONObject itemObj = testingArray.getJSONObject(i);
                labTestingBean = new LabScreenBean();
                labTestingBean.setLabel(itemObj.optString("label"));
                labTestingBean.setValue(itemObj.optString("value"));
                labTestingList.add(labTestingBean);
            }
            String authorized = Utils.getJson(LaboratoryListActivity.this, "laboratory_authorized.json");
            JSONArray authorizedArray = new JSONArray(authorized);
            for (int i = 0; i < authorizedArray.length(); i++) {
                JSONObject itemObj = authorizedArray.getJSONObject(i);
                labAuthorizedBean = new LabScreenBean();
                labAuthorizedBean.setLabel(itemObj.optString("label"));
                labAuthorizedBean.setValue(itemObj.optString("value"));
                labAuthorizedList.add(labAuthorizedBean);
            }
            String certificate = Utils.getJson(LaboratoryListActivity.this, "laboratory_certificate.json");
            JSONArray certificateArray = new JSONArray(certificate);
            for (int i = 0; i < certificateArray.length(); i++) {
                JSONObject itemObj = certificateArray.getJSONObject(i);
                labCertificateBean = new LabScreenBean();
                labCertificateBean.setLabel(itemObj.optString("label"));
                labCertificateBean.setValue(itemObj.optString("value"));
                labCertificateList.add(labCertificateBean);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the right-side filter dialog anew on each call, with seven grids over the option
     * lists, each showing its confirmed index. Taps change the pending index and the filter value
     * at once. Confirm commits and reloads, reset clears everything and reloads, and cancel
     * restores the confirmed state.
     */
    public void labScreenView() {
        mScreenDialog = new Dialog(this, R.style.ActionSheetDialogStyle_Right);
        View view = View.inflate(this, R.layout.layout_laboratory_screen_dialog, null);
        mScreenDialog.setContentView(view);
        Utils.setDialog(this, mScreenDialog);

        // The first six groups use three columns per row, and certificates use one.
        MyGridLayoutManager areaManager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RecyclerView rvArea = view.findViewById(R.id.rvLabArea);
        rvArea.setLayoutManager(areaManager);
        LabScreenAdapter labAreaAdapter = new LabScreenAdapter(this, labAreaList);
        rvArea.setAdapter(labAreaAdapter);
        labAreaAdapter.setDefSelect(areaSureIndex);
        labAreaAdapter.setOnItemClickListener(new LabScreenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                areaIndex = position;
                labAreaAdapter.setDefSelect(position);

                // The filter value changes on tap, before confirm. If the dialog is then
                // cancelled, the cancel listener recomputes it from areaSureIndex.
                mArea = labAreaList.get(position).getValue();
            }
        });

        MyGridLayoutManager priceManager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RecyclerView rvPrice = view.findViewById(R.id.rvLabPrice);
        rvPrice.setLayoutManager(priceManager);
        LabScreenAdapter labPriceAdapter = new LabScreenAdapter(this, labPriceList);
        rvPrice.setAdapter(labPriceAdapter);
        labPriceAdapter.setDefSelect(priceSureIndex);
        labPriceAdapter.setOnItemClickListener(new LabScreenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                priceIndex = position;
                labPriceAdapter.setDefSelect(position);

                mLabPrice = labPriceList.get(position).getValue();
            }
        });

        MyGridLayoutManager insManager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RecyclerView rvIns = view.findViewById(R.id.rvLabIns);
        rvIns.setLayoutManager(insManager);
        LabScreenAdapter labInsAdapter = new LabScreenAdapter(this, labInsList);
        rvIns.setAdapter(labInsAdapter);
        labInsAdapter.setDefSelect(insSureIndex);
        labInsAdapter.setOnItemClickListener(new LabScreenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                insIndex = position;
                labInsAdapter.setDefSelect(position);

                mLabIns = labInsList.get(position).getValue();
            }
        });

        MyGridLayoutManager assetsManager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RecyclerView rvAssets = view.findViewById(R.id.rvLabAssets);
        rvAssets.setLayoutManager(assetsManager);
        LabScreenAdapter labAssetsAdapter = new LabScreenAdapter(this, labAssetsList);
        rvAssets.setAdapter(labAssetsAdapter);
        labAssetsAdapter.setDefSelect(assetsSureIndex);
        labAssetsAdapter.setOnItemClickListener(new LabScreenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                assetsIndex = position;
                labAssetsAdapter.setDefSelect(position);

                mLabAssets = labAssetsList.get(position).getValue();
            }
        });

        MyGridLayoutManager testingManager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RecyclerView rvTesting = view.findViewById(R.id.rvLabTesting);
        rvTesting.setLayoutManager(testingManager);
        LabScreenAdapter testingAdapter = new LabScreenAdapter(this, labTestingList);
        rvTesting.setAdapter(testingAdapter);
        testingAdapter.setDefSelect(testingSureIndex);
        testingAdapter.setOnItemClickListener(new LabScreenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                testingIndex = position;
                testingAdapter.setDefSelect(position);

                mLabTesting = labTestingList.get(position).getValue();
            }
        });

        MyGridLayoutManager authorizedManager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RecyclerView rvAuthorized = view.findViewById(R.id.rvLabAuthorized);
        rvAuthorized.setLayoutManager(authorizedManager);
        LabScreenAdapter authorizedAdapter = new LabScreenAdapter(this, labAuthorizedList);
        rvAuthorized.setAdapter(authorizedAdapter);
        authorizedAdapter.setDefSelect(authorizedSureIndex);
        authorizedAdapter.setOnItemClickListener(new LabScreenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                authorizedIndex = position;
                authorizedAdapter.setDefSelect(position);

                mLabAuthorized = labAuthorizedList.get(position).getValue();
            }
        });

        // One column, so the count set through setCerCount works as a row count.
        MyGridLayoutManager certificateManager = new MyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        RecyclerView rvCertificate = view.findViewById(R.id.rvLabCertificate);
        rvCertificate.setLayoutManager(certificateManager);
        LabScreenAdapter certificateAdapter = new LabScreenAdapter(this, labCertificateList);
        rvCertificate.setAdapter(certificateAdapter);
        certificateAdapter.setDefSelect(certificateSureIndex);
        certificateAdapter.setOnItemClickListener(new LabScreenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                certificateIndex = position;
                certificateAdapter.setDefSelect(position);

                mLabCertificate = labCertificateList.get(position).getValue();
            }
        });
        // The grid starts with mLabCerCount options, so the expanded or collapsed state carries
        // over to the next opening.
        certificateAdapter.setCerCount(mLabCerCount);

        // 展开/收起证书列表
        IconFontView ifvCerMore = view.findViewById(R.id.ifvCerMore);
        Utils.setTouchDelegate(ifvCerMore, Utils.dip2px(this, 44.0F));
        ifvCerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon text tells the current state: order_test_item_close collapses the list
                // to 3, and anything else expands it to labCertificateList.size(). With 8 options,
                // the grid shows either 3 or 8.
                if (ifvCerMore.getText().equals(getString(R.string.order_test_item_close))) {
                    mLabCerCount = 3;

                    ifvCerMore.setText(getString(R.string.order_test_item_open));
                } else {
                    mLabCerCount = labCertificateList.size();
                    ifvCerMore.setText(getString(R.string.order_test_item_close));
                }
                certificateAdapter.setCerCount(mLabCerCount);
            }
        });

        TextView tvScreenSure = view.findViewById(R.id.tvScreenSure);
        tvScreenSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies each pending index into its Sure index so the next opening and a later
                // cancel both start from it.
                mScreenDialog.dismiss();
                areaSureIndex = areaIndex;
                priceSureIndex = priceIndex;
                insSureIndex = insIndex;
                assetsSureIndex = assetsIndex;
                testingSureIndex = testingIndex;
                authorizedSureIndex = authorizedIndex;
                certificateSureIndex = certificateIndex;

                // The header turns active when any group has a choice. Only reset turns it back,
                // so confirming with nothing chosen leaves it as it was.
                if (areaIndex != -1 || priceIndex != -1 || insIndex != -1 || assetsIndex != -1 || testingIndex != -1 ||
                        authorizedIndex != -1 || certificateIndex != -1) {
                    tvLabScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx_pre, 0);
                    tvLabScreen.setTextColor(getColor(R.color.home_top_blue));
                }

                mPageNum = 1;
                nsvLabList.scrollTo(0, 0);
                getLabList();
            }
        });

        TextView tvScreenReset = view.findViewById(R.id.tvScreenReset);
        tvScreenReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both index sets and all seven values, turns the header back to its plain
                // look and reloads page 1.
                mScreenDialog.dismiss();
                areaIndex = -1;
                priceIndex = -1;
                insIndex = -1;
                assetsIndex = -1;
                testingIndex = -1;
                authorizedIndex = -1;
                certificateIndex = -1;
                areaSureIndex = -1;
                priceSureIndex = -1;
                insSureIndex = -1;
                assetsSureIndex = -1;
                testingSureIndex = -1;
                authorizedSureIndex = -1;
                certificateSureIndex = -1;
                mArea = "";
                mLabPrice = "";
                mLabIns = "";
                mLabAssets = "";
                mLabTesting = "";
                mLabAuthorized = "";
                mLabCertificate = "";
                tvLabScreen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sx, 0);
                tvLabScreen.setTextColor(getColor(R.color.order_num));

                mPageNum = 1;
                nsvLabList.scrollTo(0, 0);
                getLabList();
            }
        });

        // Back or an outside tap closes the dialog without committing the indices, and the pending
        // choices fall back to the committed ones.
        mScreenDialog.setCancelable(true);
        mScreenDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                areaIndex = areaSureIndex;
                priceIndex = priceSureIndex;
                insIndex = insSureIndex;
                assetsIndex = assetsSureIndex;
                testingIndex = testingSureIndex;
                authorizedIndex = authorizedSureIndex;
                certificateIndex = certificateSureIndex;
                // labScreenValue turns each Sure index back into its option value, or empty for
                // -1, so the filter fields match the last confirmed state.
                mArea = labScreenValue(labAreaList, areaSureIndex);
                mLabPrice = labScreenValue(labPriceList, priceSureIndex);
                mLabIns = labScreenValue(labInsList, insSureIndex);
                mLabAssets = labScreenValue(labAssetsList, assetsSureIndex);
                mLabTesting = labScreenValue(labTestingList, testingSureIndex);
                mLabAuthorized = labScreenValue(labAuthorizedList, authorizedSureIndex);
                mLabCertificate = labScreenValue(labCertificateList, certificateSureIndex);
            }
        });
        mScreenDialog.show();
    }

    /**
     * Returns the option value at index, or an empty string for -1. Any other index outside the
     * list makes list.get throw IndexOutOfBoundsException.
     */
    public String labScreenValue(List<LabScreenBean> list, int index) {
        return index == -1 ? "" : list.get(index).getValue();
    }

    /**
     * Builds the region tree from the city_with_all.json text loaded by FileSaveUtils. Each item
     * needs label, value and children, and each child needs the same. getString and getJSONArray
     * throw on a missing key, and the catch then ends parsing, keeping the provinces already
     * added.
     */
    public void getAreaInfo() {
        String area = FileSaveUtils.loadDataFromPrivateFile(this, "city_with_all.json");
        try {
            firstAddressList.clear();
            JSONArray provinceArray = new JSONArray(area);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObj = provinceArray.getJSONObject(i);
                cityBean = new CityBean();
                cityBean.setLabel(provinceObj.getString("label"));
                cityBean.setValue(provinceObj.getString("value"));
                JSONArray cityArray = provinceObj.getJSONArray("children");
                // A new list is made for each province, and below for each city, so every bean
                // keeps its own children. The fields are left holding the last province's and the
                // last city's lists.
                secondAddressList = new ArrayList<>();

                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObj = cityArray.getJSONObject(j);
                    secondCityBean = new CityBean();
                    secondCityBean.setValue(cityObj.getString("value"));
                    secondCityBean.setLabel(cityObj.getString("label"));
                    secondAddressList.add(secondCityBean);

                    JSONArray districtArray = cityObj.getJSONArray("children");
                    thirdAddressList = new ArrayList<>();
                    for (int k = 0; k < districtArray.length(); k++) {
                        JSONObject districtObj = districtArray.getJSONObject(k);
                        thirdCityBean = new CityBean();
                        thirdCityBean.setValue(districtObj.getString("value"));
                        thirdCityBean.setLabel(districtObj.getString("label"));
                        thirdAddressList.add(thirdCityBean);
                    }
                    secondCityBean.setThirdList(thirdAddressList);
                }
                cityBean.setSecondList(secondAddressList);
                firstAddressList.add(cityBean);

                // After each province is added, the list so far is searched for mRegionId. Only
                // province ids can match, and a match labels tvLabArea with the active look.
                for (int x = 0; x < firstAddressList.size(); x++) {
                    if (mRegionId.equals(firstAddressList.get(x).getValue())) {
                        tvLabArea.setText(firstAddressList.get(x).getLabel());
                        tvLabArea.setTextColor(getColor(R.color.industry_news));
                        tvLabArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
                        break;
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * 监听系统按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here before the default: it follows the same WelcomeActivity rule as
        // ifvLabBack and then finishes. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        // Empties the labels saved under fprLab, sprLab and tprLab, so a later instance opens the
        // picker on the first level. The saved positions are left in place.
        super.onDestroy();
        try {
            mRegion = "";
            mRegionSec = "";
            mRegionThird = "";
            Utils.writeStringData(LaboratoryListActivity.this, "fprLab", mRegion);
            Utils.writeStringData(LaboratoryListActivity.this, "sprLab", mRegionSec);
            Utils.writeStringData(LaboratoryListActivity.this, "tprLab", mRegionThird);
        } catch (Exception e) {

        }
    }
}
