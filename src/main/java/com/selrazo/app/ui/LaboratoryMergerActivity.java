/*
 * Builds a laboratory home screen that stacks several parts: a horizontally snapping carousel of
 * recent demands with indicator dots, a rotating news headline, a row of five field tabs, and a
 * paged laboratory list inside a NestedScrollView. onCreate binds views with ButterKnife and then
 * calls labInit. labInit sets up layout managers and listeners, then starts independent OkHttp
 * requests whose callbacks switch to the UI thread through runOnUiThread before they touch views
 * or the shared lists. The tab clicks, the scroll-to-bottom pager and the list response handler
 * all share mPageNum, mLabField and mLabRequestGen. Tapping a carousel card's interview button
 * opens a message dialog that can request an SMS code and post the message.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LaboratoryHomeTopAdapter;
import com.selrazo.app.adapter.LaboratoryHomepageAdapter;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.FieldBean;
import com.selrazo.app.bean.LaboratoryBean;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.CustomTextSwitcher;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.menu.Menu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaboratoryMergerActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener {

    /**
     * ButterKnife fills these view fields only inside ButterKnife.bind in onCreate, so they are
     * null before that call and every method that touches them must run after it.
     */
    @BindView(R.id.rvLabInfo)
    public AutoPollRecyclerView rvLabInfo;
    @BindView(R.id.rvLabHomeList)
    public RecyclerView rvLabHomeList;
    @BindView(R.id.llLabField)
    public LinearLayout llLabField;
    @BindView(R.id.tvLabMenu)
    public TextView tvLabMenu;
    @BindView(R.id.etLabSearch)
    public EditText etLabSearch;
    @BindView(R.id.imgLabClear)
    public ImageView imgLabClear;
    @BindView(R.id.ctsLabNews)
    public CustomTextSwitcher ctsLabNews;
    @BindView(R.id.llLabInfo)
    public LinearLayout llLabInfo;
    @BindView(R.id.llLabPoint)
    public LinearLayout llLabPoint;
    @BindView(R.id.nsvLabList)
    public NestedScrollView nsvLabList;
    @BindView(R.id.tvNoLab)
    public TextView tvNoLab;
    @BindView(R.id.tvBottomTip)
    public TextView tvBottomTip;
    /**
     * Holds the five field tabs built by labFieldInfo. Tab 0 sends an empty keyword, and each
     * other tab sends its own display name as the keyword.
     */
    public List<LaboratoryBean> mLabData = new ArrayList<>();
    /**
     * Headlines parsed from the latest news response. toNewsDetail reads an entry from this list
     * at the switcher's current index, so the order here must match the order handed to bindData.
     */
    public List<NewsBean> mNewsData = new ArrayList<>();
    /**
     * These are scratch references that each parsing loop overwrites with a fresh bean. After a
     * response, only the beans stored in the lists matter.
     */
    public LaboratoryBean mLabBean, mLabHomeBean, mLabBottomBean;
    public FieldBean mFieldBean;
    public NewsBean mNewsBean;
    public AddressBean mAdsBean;
    /**
     * Total row count from the last list response. The scroll listener divides it by mPageSize to
     * find the last page number.
     */
    public int mTotal;
    /**
     * Both dialogs are kept as fields so that later callbacks and buttons outside their builder
     * methods can dismiss them.
     */
    public Dialog mInterViewDialog, mInterViewSuccessDialog;
    /**
     * Adapters for the carousel and the bottom list. mLabBottomAdapter is created once in
     * labListInfo, while mTopLabAdapter is replaced on every successful carousel response.
     */
    public LaboratoryHomeTopAdapter mTopLabAdapter;
    public LaboratoryHomepageAdapter mLabBottomAdapter;
    /**
     * Carousel items. The click handlers and the scroll listener reduce adapter positions modulo
     * this list's size.
     */
    public List<LaboratoryBean> mLabTopData = new ArrayList<>();
    /**
     * These two lists are flattened from nested arrays in the demand response. The same two list
     * objects are attached to every carousel item, so clearing them also changes what those items
     * hold.
     */
    public List<AddressBean> mRegionList = new ArrayList<>();
    public List<FieldBean> mFieldList = new ArrayList<>();
    /**
     * The horizontal manager for the carousel. The snap helper also uses it to find the card that
     * is currently centred.
     */
    public MyLinearLayoutManager mManager;
    public PagingScrollHelper scrollHelper;
    /**
     * The running resend countdown on the SMS button. Before a new one is created, any previous
     * one is cancelled, so only one timer writes to the button.
     */
    public Countdown mCountDown;
    public LinearLayoutManager mLiManager;
    /**
     * Backing list of mLabBottomAdapter. A page-1 response clears it, and later pages are appended
     * to it.
     */
    public List<LaboratoryBean> mLabBottomData = new ArrayList<>();
    /**
     * mPageNum is 1-based and counts pages of mPageSize rows. Page 1 starts a new query generation
     * in getLabList.
     */
    public int mPageSize = 20;
    public int mPageNum = 1;
    /**
     * Incremented for each page-1 list request. A response from an earlier query is dropped.
     */
    public int mLabRequestGen;
    /**
     * Passed to scrollToPosition right after a next-page request is fired from the scroll
     * listener.
     */
    public int lastVisibleItemPosition = -1;
    /**
     * The keyword sent with every list request. It is empty for the first tab and holds the tapped
     * tab's name otherwise.
     */
    public String mLabField = "";

    /**
     * Opens the pop-up menu anchored to the menu label; rightMenu builds a new menu on each tap.
     */
    @OnClick(R.id.tvLabMenu)
    public void tvLabMenu() {
        rightMenu();
    }

    /**
     * Opens the detail screen for whichever headline the switcher is showing at the moment of the
     * tap.
     */
    @OnClick(R.id.ctsLabNews)
    public void ctsLabNews() {
        toNewsDetail();
    }

    @OnClick(R.id.IFVLabBack)
    public void IFVLabBack() {
        finish();
    }

    @OnClick(R.id.tvLabList)
    public void tvLabList() {
        startActivity(new Intent(this, LaboratoryListActivity.class));
    }

    @OnClick(R.id.LabPurchase)
    public void LabPurchase() {
        startActivity(new Intent(this, LabPurchaseHallActivity.class));
    }

    @OnClick(R.id.tvLabDemandRel)
    public void tvLabDemandRel() {
        startActivity(new Intent(this, LabDemandReleaseActivity.class));
    }

    @OnClick(R.id.tvLabTrans)
    public void tvLabTrans() {
        startActivity(new Intent(this, LaboratoryTransferActivity.class));
    }

    /**
     * Hands a localized title and a web address to the base-class toActivity helper.
     */
    @OnClick(R.id.tbvLabAdvisory)
    public void tbvLabAdvisory() {
        toActivity(getString(R.string.lab_home_top_type5),
                "https://mobile.labplatform.example/#/pages/lab/advisory");
    }

    /**
     * Clearing the text also runs the search TextWatcher below, which decides whether the clear
     * icon stays visible.
     */
    @OnClick(R.id.imgLabClear)
    public void imgLabClear() {
        etLabSearch.setText("");
    }

    /**
     * ButterKnife.bind must run before labInit, because labInit uses the bound views right away.
     * The returned binder is stored in the inherited unbinder field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_merger);
        unbinder = ButterKnife.bind(this);
        labInit();
    }

    /**
     * The order of steps matters here. The list adapter is attached through labListInfo before any
     * request is sent, so a later notifyDataSetChanged finds a non-null adapter. The four requests
     * at the end run in parallel, and their responses may arrive in any order.
     */
    public void labInit() {
        // The layout is drawn under the status bar, and the status bar then gets the lab header
        // colour.
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.lab_top_bg);
        mManager = new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvLabInfo.setLayoutManager(mManager);
        scrollHelper = new PagingScrollHelper();
        scrollHelper.setOnPageChangeListener(this);
        mLiManager = new LinearLayoutManager(this);
        rvLabHomeList.setLayoutManager(mLiManager);
        // This must run before getLabList at the end of labInit; otherwise the first list response
        // would fill mLabBottomData with no adapter bound to show it.
        labListInfo();
        nsvLabList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    int totalItemCount = mLiManager.getItemCount();
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height. For example, with a 3000 px child in an 1800 px viewport, this fires
                    // only at scrollY 1200.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // The page count is rounded up. For example, mTotal 45 with page size 20
                        // gives ceil(2.25) = 3 pages, so pages 2 and 3 can still be requested from
                        // page 1.
                        int totalPage = (int) Math.ceil((mTotal * 1.0 / mPageSize));
                        // With fewer than mPageSize rows loaded, only one page exists, so no
                        // next-page request is made and the tip text is left unchanged.
                        if (totalItemCount >= mPageSize) {
                            if (mPageNum < totalPage) {
                                // The page number is raised before the request so that getLabList
                                // sends the new page. If that request fails, onLabListFailed
                                // lowers it again, so the next bottom scroll retries the same
                                // page.
                                mPageNum++;
                                getLabList();
                                mLiManager.scrollToPosition(lastVisibleItemPosition);
                                tvBottomTip.setText(getString(R.string.p2refresh_head_load_more));
                            } else {
                                tvBottomTip.setText(getString(R.string.home_bottom));
                            }
                        }
                    }
                    // Here the bottom tip's visibility is decided by whether the inner list can
                    // scroll further down. The text set just above only changes what it says.
                    if (rvLabHomeList.canScrollVertically(1)) {//返回false表示不能再向下滑动，即代表到底部了；
                        tvBottomTip.setVisibility(View.GONE);
                    } else {
                        tvBottomTip.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Only the IME search action opens the list screen. Other editor actions fall through to
        // the return.
        etLabSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keywords = v.getText().toString().trim();
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    // The list screen opens with the trimmed text only when Utils.isNotEmptyStr
                    // returns true for it.
                    boolean isNotEmptyStr = Utils.isNotEmptyStr(keywords);
                    if (isNotEmptyStr) {
                        Intent intent = new Intent(LaboratoryMergerActivity.this, LaboratoryListActivity.class);
                        intent.putExtra("keywords", keywords);
                        startActivity(intent);
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the list screen is started.
                return false;
            }
        });
        etLabSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the programmatic setText("") from the clear icon,
            // so the icon's visibility always follows the current text.
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible exactly when Utils.isNotEmptyStr returns true for the
                // trimmed text.
                boolean emptyStr = Utils.isNotEmptyStr(s.toString().trim());
                if (emptyStr) {
                    imgLabClear.setVisibility(View.VISIBLE);
                } else {
                    imgLabClear.setVisibility(View.GONE);
                }
            }
        });
        // These four calls are independent and each writes only to its own lists and views.
        // getLabList also shows the loading dialog, which only its own callbacks dismiss.
        labFieldInfo();
        getLabNews();
        getLabInqInfo();
        getLabList();
    }


    /**
     * Appends five tabs with empty ids and names taken from string resources, then inflates one
     * view per tab into llLabField. The list is appended to, not cleared, so this must run only
     * once per activity instance.
     */
    public void labFieldInfo() {
        mLabBean = new LaboratoryBean();
        mLabBean.setId("");
        mLabBean.setName(getString(R.string.lab_home_field1));
        mLabData.add(mLabBean);

        mLabBean = new LaboratoryBean();
        mLabBean.setId("");
        mLabBean.setName(getString(R.string.lab_home_field2));
        mLabData.add(mLabBean);

        mLabBean = new LaboratoryBean();
        mLabBean.setId("");
        mLabBean.setName(getString(R.string.lab_home_field3));
        mLabData.add(mLabBean);

        mLabBean = new LaboratoryBean();
        mLabBean.setId("");
        mLabBean.setName(getString(R.string.lab_home_field4));
        mLabData.add(mLabBean);

        mLabBean = new LaboratoryBean();
        mLabBean.setId("");
        mLabBean.setName(getString(R.string.lab_home_field5));
        mLabData.add(mLabBean);

        if (llLabField != null) {
            llLabField.removeAllViews();
        }

        // Each tab gets a fifth of the screen width and a height of 55 dp. On a 1080 px wide
        // screen, for example, each tab is 216 px wide.
        for (int i = 0; i < mLabData.size(); i++) {
            View viewImage = LayoutInflater.from(this).inflate(R.layout.layout_home_field_item, null);
            TextView tvLabField = viewImage.findViewById(R.id.tvLabField);
            tvLabField.setText(mLabData.get(i).getName());
            ImageView imgLabLine = viewImage.findViewById(R.id.imgLabLine);
            // Tab 0 starts highlighted, which matches the initial empty mLabField used by the
            // first list request.
            if (i == 0) {
                tvLabField.setTextColor(getColor(R.color.ins_con_top_bg));
                imgLabLine.setVisibility(View.VISIBLE);
            }
            int mScreenWidth = (getResources().getDisplayMetrics().widthPixels) / 5;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mScreenWidth, Utils.dip2px(this, 55));
            llLabField.addView(viewImage, lp);

            // The loop index is copied into a final local, because the anonymous listener can
            // capture only effectively final variables.
            int finalI = i;
            viewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab 0 clears the filter, and any other tab filters by its visible name.
                    if (finalI == 0) {
                        mLabField = "";
                    } else {
                        mLabField = mLabData.get(finalI).getName();
                    }

                    // Every tab is recoloured on each click, so exactly one tab, the tapped one,
                    // shows the highlight colour and the underline.
                    for (int j = 0; j < llLabField.getChildCount(); j++) {
                        TextView tvLabField = llLabField.getChildAt(j).findViewById(R.id.tvLabField);
                        ImageView imgLabLine = llLabField.getChildAt(j).findViewById(R.id.imgLabLine);
                        if (j == finalI) {
                            tvLabField.setTextColor(getColor(R.color.ins_con_top_bg));
                            imgLabLine.setVisibility(View.VISIBLE);
                        } else {
                            tvLabField.setTextColor(getColor(R.color.order_copy));
                            imgLabLine.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Resetting to page 1 makes getLabList start a new query generation, so
                    // responses still pending for the previous tab are dropped and the new page-1
                    // response replaces the list. Scrolling to the top keeps the bottom detector
                    // from firing at once.
                    mPageNum = 1;
                    nsvLabList.scrollTo(0, 0);
                    getLabList();
                }
            });
        }
    }

    /**
     * Posts a JSON body asking for the first three items of one column. It then parses id and
     * title pairs into mNewsData on the UI thread and starts the headline switcher.
     */
    public void getLabNews() {
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("pageNum", 1);
            json.put("pageSize", 3);
            json.put("columnId", 27);
            requestJson = json.toString();
        } catch (Exception e) {
        }
        // The body uses the JSON media type defined in BaseActivity. If building the object threw,
        // an empty string is sent instead.
        RequestBody body = RequestBody.create(BaseActivity.JSON, requestJson);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labplatform.example/api/elastic/pub/article/list").post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on OkHttp's background thread; only parsing and view
                    // updates are posted to the UI thread.
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The list is cleared before parsing, so a parse error partway
                                // through leaves only the headlines read so far.
                                mNewsData.clear();
                                JSONObject jsonObject = new JSONObject(string);
                                // getInt throws when code is absent, and that sends control to the
                                // catch before any headline is added.
                                int code = jsonObject.getInt("code");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    mNewsBean = new NewsBean();
                                    mNewsBean.setNews_id(object.getString("id"));
                                    mNewsBean.setNews_title(object.getString("title"));
                                    mNewsData.add(mNewsBean);
                                }
                                newsInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Unsuccessful responses are closed here; successful ones are closed by
                    // reading the body with string().
                    response.close();
                }
            }
        });
    }

    /**
     * In both branches the data is bound and switching starts at a 4000 ms interval. The custom
     * in/out animations are set only when the list is not exactly one headline long.
     */
    public void newsInfo() {
        try {
            if ((mNewsData == null) || (mNewsData.size() == 1)) {
                ctsLabNews.bindData(mNewsData);
                ctsLabNews.startSwitch(4000);
            } else {
                //动态设置自定义动画
                ctsLabNews.setInAnimation(R.anim.news_in);
                ctsLabNews.setOutAnimation(R.anim.news_out);
                ctsLabNews.bindData(mNewsData);
                ctsLabNews.startSwitch(4000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The switcher's current index selects the headline. An index that does not exist in mNewsData
     * throws, the exception is caught, and the tap then does nothing.
     */
    public void toNewsDetail() {
        try {
            int index = ctsLabNews.getIndex();
            String news_id = mNewsData.get(index).getNews_id();
            Intent intent = new Intent(this, NewsDetailActivity.class);
            intent.putExtra("news_id", news_id);
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Posts a form asking for page 1 with five demands. From the response it builds the field
     * list, the region list and the carousel items, then the indicator dots, and finally the
     * carousel adapter through labInqInfo.
     */
    public void getLabInqInfo() {
        RequestBody body = new FormBody.Builder().
                add("pageNum", String.valueOf(1)).
                add("pageSize", String.valueOf(5)).
                build();
        Request request = new Request.Builder()
                .url("https://www.labplatform.example/api/laboratory/pub/demand/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // All three lists are cleared together, so a new response fully
                                // replaces the previous carousel data.
                                mLabTopData.clear();
                                mRegionList.clear();
                                mFieldList.clear();
                                JSONObject result = new JSONObject(string);
                                JSONObject data = result.getJSONObject("data");
                                // fieldList is an array of arrays and is flattened into one list.
                                // For example, [[a, b], [c]] yields three FieldBeans in that
                                // order.
                                JSONArray fieldArray = data.getJSONArray("fieldList");
                                for (int i = 0; i < fieldArray.length(); i++) {
                                    JSONArray demandFields = fieldArray.getJSONArray(i);
                                    for (int j = 0; j < demandFields.length(); j++) {
                                        JSONObject jsonObject = demandFields.getJSONObject(j);
                                        mFieldBean = new FieldBean();
                                        // optInt and optString fall back to 0 and an empty string
                                        // for missing keys, so a partial entry is still added.
                                        mFieldBean.setDemandId(jsonObject.optInt("demandId"));
                                        mFieldBean.setName(jsonObject.optString("name"));
                                        mFieldList.add(mFieldBean);
                                    }
                                }

                                JSONArray regionArray = data.getJSONArray("regionList");
                                for (int i = 0; i < regionArray.length(); i++) {
                                    JSONArray demandRegions = regionArray.getJSONArray(i);
                                    for (int j = 0; j < demandRegions.length(); j++) {
                                        JSONObject jsonObject = demandRegions.getJSONObject(j);
                                        mAdsBean = new AddressBean();
                                        mAdsBean.setDemandId(jsonObject.optInt("demandId"));
                                        // The region's demand id is stored twice, as an int and as
                                        // a string id, both taken from the same key.
                                        mAdsBean.setId(jsonObject.optString("demandId"));
                                        mAdsBean.setRegion(jsonObject.optString("regionName"));
                                        mRegionList.add(mAdsBean);
                                    }
                                }
                                String size = "size====" + mFieldList.size();
                                List<LaboratoryBean> newsData = new ArrayList<>();
                                JSONArray jsonArray = data.getJSONArray("detailList");
                                // An empty detailList hides the whole carousel block. getJSONArray
                                // throws if the key is missing, which ends in the catch with the
                                // block left as it was.
                                if ((jsonArray != null) && (jsonArray.length() > 0)) {
                                    llLabInfo.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        mLabHomeBean = new LaboratoryBean();
                                        mLabHomeBean.setId(jsonObject.optString("id"));
                                        mLabHomeBean.setDemandId(jsonObject.optInt("id"));
                                        mLabHomeBean.setName(jsonObject.optString("title"));
                                        mLabHomeBean.setCreateTime(jsonObject.optString("createTime"));
                                        mLabHomeBean.setDescription(jsonObject.optString("description"));
                                        // Every carousel item receives the same two list
                                        // instances, which hold the fields and regions for all
                                        // returned demands.
                                        mLabHomeBean.setFieldList(mFieldList);
                                        mLabHomeBean.setRegionList(mRegionList);
                                        mLabTopData.add(mLabHomeBean);
                                    }

                                    // One dot is added per carousel card, and the first dot is
                                    // highlighted to match the initial position.
                                    if (llLabPoint != null) {
                                        llLabPoint.removeAllViews();
                                    }
                                    for (int i = 0; i < mLabTopData.size(); i++) {
                                        View viewImage = LayoutInflater.from(LaboratoryMergerActivity.this).
                                                inflate(R.layout.layout_shop_home_point, null);
                                        ImageView imgPoint = viewImage.findViewById(R.id.imgPoint);
                                        if (i == 0) {
                                            imgPoint.setBackgroundResource(R.mipmap.item_pro);
                                        }
                                        llLabPoint.addView(viewImage);
                                    }
                                    // A new adapter is created and attached on each successful
                                    // response.
                                    labInqInfo();
                                } else {
                                    llLabInfo.setVisibility(View.GONE);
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

    /**
     * Binds the carousel adapter with mode 1 and routes card and interview taps to the demand id.
     * It then attaches a PagerSnapHelper so that one card settles at a time, keeps the dots in
     * step with the snapped card, and starts the view's own scrolling.
     */
    public void labInqInfo() {
        mTopLabAdapter = new LaboratoryHomeTopAdapter(this, mLabTopData, 1);
        rvLabInfo.setAdapter(mTopLabAdapter);
        mTopLabAdapter.setOnItemClickListener(new LaboratoryHomeTopAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is reduced modulo the card count. For example, position 12 with 5
                // cards maps to card 2.
                int currIndex = position % mLabTopData.size();
                String demand_id = mLabTopData.get(currIndex).getId();
                Intent intent = new Intent(LaboratoryMergerActivity.this, LabDemandDetailActivity.class);
                intent.putExtra("laboratory_demand_id", demand_id);
                startActivity(intent);
            }

            @Override
            public void onInterviewClick(View v, int position) {
                int currIndex = position % mLabTopData.size();
                String demand_id = mLabTopData.get(currIndex).getId();
                // An interview requires login. Without it, the one-key login flow starts with this
                // screen's tag and no dialog opens.
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("labMerger");
                    return;
                }
                interViewDialog(demand_id);
            }
        });
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws when the RecyclerView already has an OnFlingListener.
        // Because labInqInfo runs on every response, the listener is cleared first so that a
        // second attach succeeds.
        rvLabInfo.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rvLabInfo);
        rvLabInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reads the adapter position of the snapped card and reduces it modulo the card
                // count. For example, a snapped position 7 with 5 cards gives dot index 2.
                int currIndex = rvLabInfo.getChildPosition(snapHelper.findSnapView(mManager)) % mLabTopData.size();
                if (llLabPoint != null) {
                    llLabPoint.removeAllViews();
                }
                // The dots are rebuilt from scratch. After each dot is added, all dots added so
                // far are recoloured, so the last pass leaves only the dot at currIndex
                // highlighted.
                for (int i = 0; i < mLabTopData.size(); i++) {
                    View viewImage = LayoutInflater.from(LaboratoryMergerActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView imgPoint = viewImage.findViewById(R.id.imgPoint);
                    llLabPoint.addView(viewImage);
                    for (int j = 0; j < llLabPoint.getChildCount(); j++) {
                        ImageView pointView = (ImageView) llLabPoint.getChildAt(j).findViewById(R.id.imgPoint);
                        if (currIndex == j) {
                            pointView.setBackgroundResource(R.mipmap.item_pro);
                        } else {
                            pointView.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }
                }
            }
        });
        // Starts the carousel's own scrolling; onDestroy calls stop to end it.
        rvLabInfo.start();
    }

    /**
     * Shows the loading dialog and posts one page of the list, filtered by mLabField. A page-1
     * request increments mLabRequestGen. The generation and page are captured, so the response can
     * be checked against the state when it arrives.
     */
    public void getLabList() {
        Utils.showDialog(this);
        if (mPageNum == 1) {
            mLabRequestGen++;
        }
        // These values are captured now because mPageNum and mLabRequestGen may change before the
        // callback runs.
        final int requestGen = mLabRequestGen;
        final int requestPage = mPageNum;
        RequestBody body = new FormBody.Builder().
                add("pageNum", String.valueOf(mPageNum)).
                add("pageSize", String.valueOf(mPageSize)).
                add("keywords", mLabField).
                build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labplatform.example/api/laboratory/pub/homepage/list").post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures roll the page number back and dismiss the loading dialog on the
                // UI thread.
                onLabListFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The dialog is dismissed before the generation check, so a dropped stale
                    // response still clears the loading indicator.
                    Utils.dismissDialog();
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A response belonging to an earlier query is ignored.
                                if (requestGen != mLabRequestGen) {
                                    return;
                                }
                                // If tab A's page 1 was sent as generation 3 and the user then
                                // taps tab B, generation 4 begins, and A's late response fails the
                                // check above. A fresh page-1 response then clears the list, while
                                // later pages are appended.
                                if (requestPage == 1) {
                                    mLabBottomData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(string);
                                // The total is refreshed on every accepted response, so the page
                                // count always reflects the latest query.
                                mTotal = jsonObject.getInt("total");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A response with no rows hides the list and shows the empty
                                // label, whichever page was requested.
                                if ((jsonArray != null) && jsonArray.length() > 0) {
                                    rvLabHomeList.setVisibility(View.VISIBLE);
                                    tvNoLab.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        mLabBottomBean = new LaboratoryBean();
                                        mLabBottomBean.setId(object.optString("id"));
                                        mLabBottomBean.setName(object.optString("name"));
                                        mLabBottomBean.setTitle(object.optString("title"));
                                        mLabBottomBean.setPrice(object.optString("price"));
                                        mLabBottomBean.setField(object.optString("field"));
                                        mLabBottomBean.setFieldCode(object.optString("fieldCode"));
                                        mLabBottomBean.setCertificate(object.optString("certificate"));
                                        mLabBottomBean.setRegionName(object.optString("regionName"));
                                        // follow is read with getInt, so a row without it throws.
                                        // That ends the loop, and the catch below still refreshes
                                        // the adapter with the rows already added.
                                        mLabBottomBean.setFollow(object.getInt("follow"));
                                        // The image is set only when the key is present; otherwise
                                        // the bean keeps its existing value.
                                        if (object.has("image")) {
                                            mLabBottomBean.setImage(object.optString("image"));
                                        }
                                        mLabBottomBean.setAbility(object.optInt("ability"));
                                        mLabBottomBean.setTesting(object.optInt("testing"));
                                        mLabBottomBean.setAuthorized(object.optInt("authorized"));
                                        mLabBottomBean.setEquipment(object.optInt("equipment"));
                                        mLabBottomBean.setAssets(object.optInt("assets"));
                                        mLabBottomBean.setArea(object.optString("area"));
                                        mLabBottomData.add(mLabBottomBean);
                                    }
                                    // The adapter shares mLabBottomData, so notifying it is enough
                                    // to show the new rows.
                                    if (mLabBottomAdapter != null) {
                                        mLabBottomAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    rvLabHomeList.setVisibility(View.GONE);
                                    tvNoLab.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // This refresh shows whatever rows were parsed before the
                                // exception.
                                if (mLabBottomAdapter != null) {
                                    mLabBottomAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                } else {
                    // HTTP error statuses are handled the same way as network failures, after the
                    // response is closed.
                    response.close();
                    onLabListFailed();
                }
            }
        });
    }

    /**
     * OkHttp invokes the failure path on a background thread, so the UI work is posted. The page
     * number is rolled back only above 1, so it never drops below the first page.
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
     * The adapter is bound to mLabBottomData itself, so the item position used in the click
     * handler indexes the same list the adapter draws.
     */
    public void labListInfo() {
        mLabBottomAdapter = new LaboratoryHomepageAdapter(this, mLabBottomData);
        rvLabHomeList.setAdapter(mLabBottomAdapter);
        mLabBottomAdapter.setOnItemClickListener(new LaboratoryHomepageAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                String laboratory_id = mLabBottomData.get(position).getId();
                Intent intent = new Intent(LaboratoryMergerActivity.this,
                        LaboratoryDetailActivity.class);
                intent.putExtra("laboratory_id", laboratory_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a centred, fixed-width interview dialog for one demand. The SMS code row appears only
     * while the typed number differs from the account name, the content field shows a
     * 150-character counter, the code button validates and requests a code, and submit validates
     * the input before calling interviewSubmit.
     */
    public void interViewDialog(String demand_id) {
        mInterViewDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        @SuppressLint("InflateParams")
        View dialogView = View.inflate(this, R.layout.layout_lab_interview_dialog, null);
        mInterViewDialog.setContentView(dialogView);
        Window window = mInterViewDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams params = window.getAttributes();
        getWindowManager().getDefaultDisplay();
        params.width = getResources().getDimensionPixelOffset(R.dimen.margin_344);
        //设置窗体的属性
        window.setAttributes(params);
        LinearLayout llSmsCode = dialogView.findViewById(R.id.llSmsCode);
        TextView tvDemNum = dialogView.findViewById(R.id.tvDemNum);
        TextView tvPhoneLine = dialogView.findViewById(R.id.tvPhoneLine);
        EditText etPhoneNum = dialogView.findViewById(R.id.etPhoneNum);
        EditText etInterview = dialogView.findViewById(R.id.etInterview);
        EditText etContent = dialogView.findViewById(R.id.etContent);
        // The phone field is prefilled with the account name only when Utils.isNotEmptyStr returns
        // true for it and a phone is bound.
        boolean emptyStr = Utils.isNotEmptyStr(GlobalVar.user_name);
        if (emptyStr) {
            // An account without a bound phone leaves the number blank, so the user must type a
            // number, and the SMS row then appears.
            if (!GlobalVar.phoneBind) {
                etPhoneNum.setText("");
            } else {
                etPhoneNum.setText(GlobalVar.user_name);
            }
        }
        EditText etSmsCode = dialogView.findViewById(R.id.etSmsCode);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A typed number equal to the account name hides the code row and clears the code,
                // so no stale code is submitted. Any other number shows the row again.
                String phone_num = s.toString().trim();
                if (phone_num.equals(GlobalVar.user_name)) {
                    llSmsCode.setVisibility(View.GONE);
                    tvPhoneLine.setVisibility(View.GONE);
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
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                boolean emptyStr = Utils.isNotEmptyStr(content);
                if (emptyStr) {
                    // The counter shows the trimmed length. For example, "  abc " shows 3/150.
                    tvDemNum.setText(content.length() + "/150");
                } else {
                    tvDemNum.setText("0/150");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextView tvGetSmsCode = dialogView.findViewById(R.id.tvGetSmsCode);
        tvGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only for a non-empty number that passes Utils.isMobileNO;
                // each failure shows its own toast and returns.
                String phone_num = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone_num)) {
                    ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.et_phone));
                    return;
                }
                final boolean isMobileNO = Utils.isMobileNO(phone_num);
                if (isMobileNO == false) {
                    ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.error_phone));
                    return;
                } else {
                    getLabSmsCode(phone_num, tvGetSmsCode);
                }
            }
        });
        TextView tvInterviewSubmit = dialogView.findViewById(R.id.tvInterviewSubmit);
        tvInterviewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If login has been lost, the login flow starts and this dialog is dismissed
                // without submitting.
                if (!GlobalVar.isLogin) {
                    oneKeyLoginUtil.oneKeyLogin("labMerger");
                    mInterViewDialog.dismiss();
                } else {
                    String code = etSmsCode.getText().toString().trim();
                    String name = etInterview.getText().toString().trim();
                    String phone_num = etPhoneNum.getText().toString().trim();
                    String content = etContent.getText().toString().trim();
                    // The checks run in this order: content, name, number presence, number format.
                    // Only the first failing check shows a toast.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.lab_home_lab_interview_tip1));
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.inq_rel_chose_contacts));
                        return;
                    }
                    if (TextUtils.isEmpty(phone_num)) {
                        ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.inq_rel_chose_phone));
                        return;
                    }
                    final boolean isMobileNO = Utils.isMobileNO(phone_num);
                    if (isMobileNO == false) {
                        ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.error_phone));
                        return;
                    }
                    //手机号变化需重新获取验证码
                    if (phone_num.equals(GlobalVar.user_name)) {
                        // For the account's own number the code field was cleared by the watcher,
                        // so whatever it holds is passed through unchecked.
                        interviewSubmit(code, name, phone_num, content, demand_id);
                    } else {
                        // A different number must carry a typed code before the message is
                        // submitted.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.et_pwd_code));
                        } else {
                            interviewSubmit(code, name, phone_num, content, demand_id);
                        }
                    }
                }
            }
        });
        ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterViewDialog.dismiss();
            }
        });
        // The dialog is not cancelable, so back presses and outside touches leave it open. It
        // closes only through the close icon, a successful submit or the login redirect.
        mInterViewDialog.setCancelable(false);
        mInterViewDialog.show();
    }


    /**
     * Posts the number without an Authorization header. On code 200 it starts a 60-second
     * countdown on the tapped button; any other code shows a toast.
     */
    public void getLabSmsCode(String mobile, TextView tvGetSmsCode) {
        RequestBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .build();
        Request request = new Request.Builder().url("https://www.labplatform.example/api/user/pub/member/code")
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(string);
                                int errCode = json.getInt("code");
                                String msg = json.optString("msg");
                                // Only code 200 starts the 60-second resend countdown. Other codes
                                // show the server message or a generic failure toast, depending on
                                // Utils.isNotEmptyStr(msg).
                                if (errCode == 200) {
                                    // Any previous timer is cancelled first, so two timers never
                                    // write to the same button.
                                    if (mCountDown != null) mCountDown.cancel();
                                    // 60000 ms in total with 1000 ms ticks gives one label update
                                    // per second until onFinish restores the button.
                                    mCountDown = new Countdown(60000, 1000, tvGetSmsCode);
                                    mCountDown.start();
                                    ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.sms_code_success));
                                } else {
                                    boolean emptyStr = Utils.isNotEmptyStr(msg);
                                    if (emptyStr) {
                                        ToastUtils.showShort(LaboratoryMergerActivity.this, msg);
                                    } else {
                                        ToastUtils.showShort(LaboratoryMergerActivity.this, getString(R.string.sms_code_fail));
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

    /**
     * The code field is sent only when Utils.isNotEmptyStr(code) returns true. Otherwise the body
     * carries just the contact fields and the demand id.
     */
    public void interviewSubmit(String code, String name, String phone_num, String content, String demand_id) {
        // The request carries the login token. On code 200 the success dialog opens; any other
        // code shows the server's message.
        RequestBody body;
        boolean emptyStr = Utils.isNotEmptyStr(code);
        if (emptyStr) {
            body = new FormBody.Builder()
                    .add("code", code)
                    .add("contactName", name)
                    .add("contactNumber", phone_num)
                    .add("content", content)
                    .add("demandId", demand_id)
                    .build();
        } else {
            body = new FormBody.Builder()
                    .add("contactName", name)
                    .add("contactNumber", phone_num)
                    .add("content", content)
                    .add("demandId", demand_id)
                    .build();
        }
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.labplatform.example/api/laboratory/demand/message")
                .post(body).build();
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
                                int errCode = object.getInt("code");
                                String msg = object.optString("msg");
                                if (errCode == 200) {
                                    // The success dialog is shown before the interview dialog is
                                    // dismissed. The mInterViewDialog field is checked for null
                                    // before that dismissal.
                                    interviewSuccessDialog();
                                    if (mInterViewDialog != null) {
                                        mInterViewDialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort(LaboratoryMergerActivity.this, msg);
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

    /**
     * Shows a non-cancelable confirmation dialog whose width and height come from dimension
     * resources; only its button dismisses it.
     */
    public void interviewSuccessDialog() {
        mInterViewSuccessDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        @SuppressLint("InflateParams")
        View dialogView = View.inflate(this, R.layout.layout_interview_success_dialog, null);
        mInterViewSuccessDialog.setContentView(dialogView);
        Window window = mInterViewSuccessDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams params = window.getAttributes();
        getWindowManager().getDefaultDisplay();
        int dialogWidth = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        int dialogHeight = getResources().getDimensionPixelOffset(R.dimen.margin_267);
        params.width = dialogWidth;
        params.height = dialogHeight;
        //设置窗体的属性
        window.setAttributes(params);
        ImageView imgSuccess = dialogView.findViewById(R.id.imgSuccess);
        // bringToFront moves the image to the end of its parent's drawing order, so it draws over
        // its siblings.
        imgSuccess.bringToFront();
        TextView tvIKnow = dialogView.findViewById(R.id.tvIKnow);
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterViewSuccessDialog.dismiss();
            }
        });
        mInterViewSuccessDialog.setCancelable(false);
        mInterViewSuccessDialog.show();
    }

    /**
     * Required by PagingScrollHelper.onPageChangeListener, which this activity implements; it
     * performs no action.
     */
    @Override
    public void onPageChange(int index) {
    }

    /**
     * Builds a new pop-up menu anchored to tvLabMenu on each call, with five actions sharing one
     * listener. The listener matches actions by their display names against string resources, so
     * each action name must equal the resource compared in the listener for its branch to run.
     */
    public void rightMenu() {
        menu = new Menu(this, tvLabMenu);
        PopActionClickListener clickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object object) {
                try {
                    PopMenuAction bean = (PopMenuAction) object;
                    if (TextUtils.equals(bean.getActionName(), getResources().getString(R.string.mine_common_fun6))) {
                        // The cart branch checks the network state inherited from the base
                        // activity and opens the no-network screen when it is off.
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(LaboratoryMergerActivity.this, ShoppingCartActivity.class);
                            startActivity(intent);
                        } else {
                            String oneKeyLoginJson = "serDetail";
                            oneKeyLoginUtil.oneKeyLogin(oneKeyLoginJson);
                        }
                    }
                    if (TextUtils.equals(bean.getActionName(), getResources().getString(R.string.notice_message))) {
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(LaboratoryMergerActivity.this, NoticeActivity.class);
                            startActivity(intent);
                        } else {
                            String oneKeyLoginJson = "msg";
                            oneKeyLoginUtil.oneKeyLogin(oneKeyLoginJson);
                        }
                    }
                    if (TextUtils.equals(bean.getActionName(), getResources().getString(R.string.title_home))) {
                        Intent intent = new Intent(LaboratoryMergerActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // MainActivity becomes the only screen left.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    if (TextUtils.equals(bean.getActionName(), getResources().getString(R.string.top_menu_ser_order))) {
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(LaboratoryMergerActivity.this, MyOrderActivity.class);
                            startActivity(intent);
                        } else {
                            String oneKeyLoginJson = "serOrder";
                            oneKeyLoginUtil.oneKeyLogin(oneKeyLoginJson);
                        }
                    }
                    if (TextUtils.equals(bean.getActionName(), getResources().getString(R.string.news_detail_menu_tip1))) {
                        if (GlobalVar.isLogin) {
                            toActivity(getString(R.string.setting_feedback), "https://mobile.labplatform.example/#/question/submit");
                        } else {
                            // The title and address are packed as JSON after a "feedback" prefix
                            // and passed to the login flow.
                            JSONObject feedbackJson = new JSONObject();
                            feedbackJson.put("title", getString(R.string.setting_feedback));
                            feedbackJson.put("url", "https://mobile.labplatform.example/#/question/submit");
                            String oneKeyLoginJson = feedbackJson.toString();
                            oneKeyLoginUtil.oneKeyLogin("feedback" + oneKeyLoginJson);
                        }
                    }
                    if (TextUtils.equals(bean.getActionName(), getResources().getString(R.string.title_mine))) {
                        Intent intent = new Intent(LaboratoryMergerActivity.this, MainActivity.class);
                        // The same route as the home action, with an extra home_tag of 4 that
                        // MainActivity receives.
                        intent.putExtra("home_tag", 4);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    if (TextUtils.equals(bean.getActionName(), getResources().getString(R.string.lab_demand_detail_rel1))) {
                        Intent intent = new Intent(LaboratoryMergerActivity.this, LabDemandReleaseActivity.class);
                        startActivity(intent);
                    }
                    // The menu is hidden after any matched or unmatched action. An exception in a
                    // branch skips this call, and the menu then stays open.
                    menu.hide();
                } catch (Exception e) {
                }
            }
        };
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction publishLab = new PopMenuAction();
        publishLab.setActionName(getResources().getString(R.string.lab_demand_detail_rel1));
        publishLab.setIconResId(R.mipmap.top_menu_send);
        publishLab.setActionClickListener(clickListener);
        actions.add(publishLab);
        PopMenuAction newsNotice = new PopMenuAction();
        newsNotice.setActionName(getResources().getString(R.string.notice_message));
        newsNotice.setActionClickListener(clickListener);
        newsNotice.setIconResId(R.mipmap.top_menu_msg);
        actions.add(newsNotice);
        PopMenuAction toHome = new PopMenuAction();
        toHome.setActionName(getResources().getString(R.string.title_home));
        toHome.setIconResId(R.mipmap.top_menu_home);
        toHome.setActionClickListener(clickListener);
        actions.add(toHome);
        PopMenuAction toMine = new PopMenuAction();
        toMine.setActionName(getResources().getString(R.string.title_mine));
        toMine.setIconResId(R.mipmap.top_menu_mine);
        toMine.setActionClickListener(clickListener);
        actions.add(toMine);
        PopMenuAction news = new PopMenuAction();
        news.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
        news.setIconResId(R.mipmap.top_menu_feedback);
        news.setActionClickListener(clickListener);
        actions.add(news);
        menu.setMenuAction(actions);
        menu.show();
    }

    /**
     * An inner class, so it can call the activity's getString. The constructor disables the button
     * and sets its waiting label; each tick shows the remaining seconds, and onFinish re-enables
     * the button.
     */
    public class Countdown extends CountDownTimer {
        public TextView tvGetSmsCode;

        public Countdown(long millisInFuture, long countDownInterval, TextView tvGetSmsCode) {
            super(millisInFuture, countDownInterval);
            this.tvGetSmsCode = tvGetSmsCode;
            try {
                tvGetSmsCode.setClickable(false);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips1));
            } catch (Exception e) {
            }
        }

        /**
         * Called by the timer at the end and also directly from onDestroy, so the button is
         * restored either way.
         */
        @Override
        public void onFinish() {
            try {
                tvGetSmsCode.setClickable(true);
                tvGetSmsCode.setText(getString(R.string.text_register_vercode_tips2));
            } catch (Exception e) {
            }
        }

        /**
         * Whole seconds come from integer division. For example, 42700 ms left shows 42 followed
         * by the suffix string.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                String result = "";
                long seconds = millisUntilFinished / 1000;
                result = seconds + getString(R.string.text_register_vercode_tips3);
                tvGetSmsCode.setText(result);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stops the headline switcher and the carousel, then restores and cancels the countdown. If no
     * countdown was ever started, mCountDown is null, and the exception after rvLabInfo.stop ends
     * the block inside the catch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ctsLabNews.clearData();
            rvLabInfo.stop();
            mCountDown.onFinish();
            mCountDown.cancel();
        } catch (Exception e) {
        }
    }
}
