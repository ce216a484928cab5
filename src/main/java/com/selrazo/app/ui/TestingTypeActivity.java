/*
 * Shows a three-level category picker: a left column of top-level categories, a horizontal strip
 * of second-level entries, a vertical list built from that same second-level list, and a grid of
 * popular entries. Each onResume posts form requests through the shared OkHttp client and parses
 * the JSON trees into SerTypeBean lists on the UI thread. leftType then builds the left column
 * from mLeftData. In instrument mode (testing_type_url present), insExtraType runs first and
 * chains into getTypeInfo so that its extra entries can be appended. Taps write the chosen id and
 * names into static fields and the result label, and sureOnClick either starts SerMenActivity or
 * returns the choice to the caller.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.HotTypeAdapter;
import com.selrazo.app.adapter.SecondTypeAdapter;
import com.selrazo.app.adapter.TypeThirdTitleAdapter;
import com.selrazo.app.bean.SerTypeBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.MyLinearLayoutManager;
import com.selrazo.app.view.TopSmoothScroller;

import java.io.IOException;
import java.util.ArrayList;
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
 * Selection state lives partly in static fields (category, firstName, secondName, categoryName,
 * tvResult and the two adapters), so it outlives one instance and is visible to other classes.
 * onDestroy clears only the references that still belong to this instance.
 */
public class TestingTypeActivity extends BaseActivity {

    /**
     * Container for the left column. leftType removes the old rows and then inflates one row per
     * mLeftData entry into it.
     */
    public LinearLayout mLLLeftType;
    /**
     * mRvSecond scrolls horizontally and holds the second-level entries of the tapped left row.
     * mRvThird is vertical and is fed that same second-level list through TypeThirdTitleAdapter.
     */
    public RecyclerView mRvSecond, mRvThird;

    /**
     * Rows of the left column in display order. getTypeInfo rebuilds it on every parsed response,
     * and then leftType may insert the recommend row at index 0 and append mExtraData.
     */
    public List<SerTypeBean> mLeftData = new ArrayList<>();
    /**
     * Extra top-level entries parsed by insExtraType. They are appended to the left column only
     * when mTypeUrl is non-empty.
     */
    public List<SerTypeBean> mExtraData = new ArrayList<>();
    /**
     * Working lists reused while parsing. After a left row is tapped, mSecondData points at that
     * row's second-level list, and the second-strip click handler indexes into it.
     */
    public List<SerTypeBean> mThirdData, mSecondData;
    /**
     * Popular entries, read by the grid's span lookup and by the hot adapter. The list is cleared
     * and refilled on each parsed hotType response.
     */
    public List<SerTypeBean> mHotData = new ArrayList<>();
    /**
     * Scratch beans reassigned for each parsed node. Each add stores the current instance, so
     * reassigning the field afterwards does not change entries already in the lists.
     */
    public SerTypeBean mSecondBean, mThirdBean, mSerTBean;
    @SuppressLint("StaticFieldLeak")
    public static SecondTypeAdapter mSecondAdapter;
    @SuppressLint("StaticFieldLeak")
    public static TypeThirdTitleAdapter mThirdAdapter;
    /**
     * category holds the id of the latest selection from whichever level was tapped, and it is
     * passed on as the chosen id. firstName and secondName build the label text.
     */
    public static String secondName, category = "", categoryName = "";
    public static String firstName;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvResult;
    public TextView mTvChosed, mTvTitle, mTvBack;
    /**
     * Values from the launching Intent; each stays null if its extra is absent. mTypeUrl being
     * empty or not picks product or instrument mode. mIsHideRec hides the recommend row, and
     * mFromInsList picks the title. mFrom decides whether sureOnClick starts SerMenActivity or
     * returns a result, and mOrgType changes which name goes into find_test_type.
     */
    public String mFrom, mTypeUrl, mIsHideRec, mFromInsList, mOrgType;
    public RecyclerView mRvHot;
    public LinearLayout mLLHot;
    /**
     * Layout manager of mRvThird, kept so the second-strip click handler can start a smooth scroll
     * on it.
     */
    public LinearLayoutManager mManger;
    public MyGridLayoutManager mGManage;
    public HotTypeAdapter mHotAdapter;
    public String mSecondId;
    /**
     * Endpoints chosen in onResume. getTypeInfoOnUi and insExtraType read mBaseUrl later, when
     * they chain into getTypeInfo.
     */
    public static String mHotUrl = "", mBaseUrl = "";
    public int isExtraDone;//1为已经加载完成

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_type);
        init();
    }

    /**
     * Reads the launch extras and wires up the views. Network loading starts in onResume, which
     * runs after onCreate, so the views and layout managers exist before any response is handled.
     */
    public void init() {
        // Any exception while reading extras is swallowed, leaving the affected fields null. Later
        // checks treat null the same as an absent extra.
        try {
            mFromInsList = this.getIntent().getStringExtra("ins_to_type");
            mFrom = this.getIntent().getStringExtra("find_test_to_type");
            mTypeUrl = this.getIntent().getStringExtra("testing_type_url");
            mIsHideRec = this.getIntent().getStringExtra("hide_recommend");
            mOrgType = this.getIntent().getStringExtra("find_test_org_type");
        } catch (Exception e) {
        }

        mTvTitle = findViewById(R.id.tv_title);
        if (Utils.isNotEmptyStr(mFromInsList))
            mTvTitle.setText(getString(R.string.tv_ins_type_chose));
        else
            mTvTitle.setText(getString(R.string.tv_test_type_chose));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mLLLeftType = findViewById(R.id.ll_type_left);
        mRvHot = findViewById(R.id.rv_right_type_hot);
        // The hot grid has two spans per row, and the lookup below lets long names take a full
        // row.
        mGManage = new MyGridLayoutManager(this, 2);//每行展示两个
        mGManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: an 8-character name exceeds 7, so it takes both spans and sits alone on
                // its row, while a 5-character name takes one span and can share a row. The lookup
                // indexes mHotData directly, so the grid must only be laid out with an adapter
                // built over that same list.
                if (mHotData.get(position).getName().length() > 7) {
                    return 2;//该条目的显示长度为每行的2个单位
                } else {
                    return 1;//该条目的显示长度为每行的1个单位
                }
            }
        });
        mRvHot.setLayoutManager(mGManage);
        mRvThird = findViewById(R.id.rv_right_type_third);
        mManger = new MyLinearLayoutManager(this);
        mRvThird.setLayoutManager(mManger);
        mRvSecond = findViewById(R.id.rv_right_type_second);
        // A plain horizontal manager for the second-level strip, unlike the custom managers used
        // for the other two lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSecond.setLayoutManager(linearLayoutManager);
        mLLHot = findViewById(R.id.ll_right_type_hot);
        tvResult = findViewById(R.id.tv_type_chose_result);
        mTvChosed = findViewById(R.id.tv_type_chose);
        // Restores a name sent by the caller into the result label. A name equal to the recommend
        // label is ignored, leaving the label as laid out.
        String typeBack = getIntent().getStringExtra("find_test_category_name");
        if (Utils.isNotEmptyStr(typeBack) && !typeBack.equals(getString(R.string.tv_test_type_recommend))) {
            tvResult.setText(typeBack);
            mTvChosed.setText(getString(R.string.tv_test_type_chose_tip1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String urlS = "mTypeUrl--------" + mTypeUrl;
        // An empty or null testing_type_url means product mode. This runs on every resume, so
        // returning to the screen refetches all lists and rebuilds the left column.
        if (TextUtils.isEmpty(mTypeUrl)) {
            //获取所有类型
            mBaseUrl = "https://www.service-host.example/api/system/pub/dict/product";
            mHotUrl = "https://www.service-host.example/api/system/pub/dict/hot/product";
            getTypeInfo("https://www.service-host.example/api/system/pub/dict/product");
        } else {
            mHotUrl = "https://www.service-host.example/api/system/pub/dict/hot/instrument";
            mBaseUrl = "https://www.service-host.example/api/system/pub/dict/instrument";
            // The instrument path does not call getTypeInfo directly. insExtraType chains into it
            // once mExtraData is filled, or when its own request does not succeed.
            insExtraType();
        }
        //获取热门服务
        hotType(mHotUrl);
    }

    /**
     * Posts an empty form to baseUrl with the bearer token and builds mLeftData from the returned
     * tree. Each top-level node becomes a bean, its children become second-level beans, and their
     * children become third-level beans. Parsing runs on the UI thread and ends in leftType. Any
     * JSON error is printed and leftType is not reached, so the previous left column stays.
     */
    public void getTypeInfo(String baseUrl) {
        // The loading dialog is dismissed when the request completes, and again in onDestroy.
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder().build();
        final Request request = new Request.Builder().url(baseUrl)
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The dialog is closed before the body is read. An OkHttp body can be consumed
                    // only once, so the string is captured here on the callback thread and handed
                    // to the Runnable.
                    Utils.dismissDialog();
                    String result = response.body().string();
                    //得回来的不是UI线程，所以需要回到UI线程显示主界面视图
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared inside the Runnable, so the list is emptied only when a
                                // successful response is about to refill it.
                                mLeftData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                int reCode = jsonObject.getInt("code");
                                JSONArray dArr = jsonObject.getJSONArray("data");
                                JSONObject jsonObject1 = null;
                                // In instrument mode the top level is not used directly. The
                                // element at index 1 of data is taken, and its children become the
                                // rows. In product mode jsonObject1 stays null.
                                if (Utils.isNotEmptyStr(mTypeUrl)) {
                                    jsonObject1 = dArr.getJSONObject(1);
                                    dArr = jsonObject1.getJSONArray("children");
                                }
                                for (int k = 0; k < dArr.length(); k++) {
                                    //仪器配件 耗材试剂
                                    JSONObject obj = dArr.getJSONObject(k);
                                    String sName = obj.getString("name");
                                    // For a node with exactly this name that has children, obj is
                                    // replaced by the element at index 10 of jsonObject1's
                                    // children. The id, parentId and sub-levels then come from
                                    // that node, while the row keeps the original sName.
                                    if (sName.equals("仪器配件 耗材试剂")) {
                                        if (obj.has("children")) {
                                            obj = jsonObject1.getJSONArray("children").getJSONObject(10);
                                        }
                                    }

                                    mSerTBean = new SerTypeBean();
                                    mSerTBean.setId(obj.getString("id"));
                                    mSerTBean.setName(sName);
                                    mSerTBean.setParentId(obj.getString("parentId"));
                                    //二级开始
                                    if (obj.has("children")) {
                                        JSONArray secondList = obj.getJSONArray("children");
                                        // A fresh list for each top-level node, so beans of
                                        // different rows never share second-level lists.
                                        mSecondData = new ArrayList<>();
                                        for (int i = 0; i < secondList.length(); i++) {
                                            JSONObject secondObj = secondList.getJSONObject(i);
                                            mSecondBean = new SerTypeBean();
                                            mSecondBean.setId(secondObj.getString("id"));
                                            mSecondBean.setName(secondObj.getString("name"));
                                            mSecondBean.setParentId(secondObj.getString("parentId"));
                                            if (secondObj.has("children")) {
                                                JSONArray thirdList = secondObj.getJSONArray("children");
                                                mThirdData = new ArrayList<>();
                                                for (int j = 0; j < thirdList.length(); j++) {
                                                    JSONObject thirdObj = thirdList.getJSONObject(j);
                                                    mThirdBean = new SerTypeBean();
                                                    mThirdBean.setId(thirdObj.getString("id"));
                                                    mThirdBean.setName(thirdObj.getString("name"));
                                                    mThirdBean.setParentId(thirdObj.getString("parentId"));
                                                    mThirdData.add(mThirdBean);
                                                    // Set on every pass with the same list instance, so
                                                    // the bean ends up holding the full list. A node
                                                    // with an empty children array gets no third-level
                                                    // list set.
                                                    mSecondBean.setThirdList(mThirdData);
                                                }
                                            }
                                            mSecondData.add(mSecondBean);
                                            mSerTBean.setSecondList(mSecondData);
                                        }
                                    }
                                    //二级结束
                                    if (!sName.equals(getString(R.string.type_other)))
                                        mLeftData.add(mSerTBean);
                                }
                                leftType();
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
     * OkHttp callbacks run on a background thread, and getTypeInfo opens a dialog, so the fallback
     * call is posted to the UI thread.
     */
    private void getTypeInfoOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getTypeInfo(mBaseUrl);
            }
        });
    }


    //耗材培训类型
    public void insExtraType() {
        // Always requests the instrument tree, whatever mTypeUrl holds. It fills mExtraData with
        // the children of the data element at index 2, then adds one more entry built from the
        // element at index 0 with its own sub-levels. A network failure or a non-success status
        // falls back to loading the main tree without extras.
        FormBody formBody = new FormBody.Builder().build();
        final Request request = new Request.Builder().url("https://www.service-host.example/api/system/pub/dict/instrument")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getTypeInfoOnUi();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    //得回来的不是UI线程，所以需要回到UI线程显示主界面视图
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared only on a successful response. After a failed request,
                                // mExtraData still holds the entries from an earlier resume, and
                                // leftType appends those.
                                mExtraData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                int reCode = jsonObject.getInt("code");
                                JSONArray dArr = jsonObject.getJSONArray("data");
                                //操作一级
                                JSONObject jsonObject1 = dArr.getJSONObject(2);
                                JSONArray dArr1 = jsonObject1.getJSONArray("children");
                                for (int k = 0; k < dArr1.length(); k++) {
                                    JSONObject obj = dArr1.getJSONObject(k);
                                    mSerTBean = new SerTypeBean();
                                    mSerTBean.setId(obj.getString("id"));
                                    mSerTBean.setName(obj.getString("name"));
                                    mSerTBean.setParentId(obj.getString("parentId"));
                                    //二级开始
                                    if (obj.has("children")) {
                                        JSONArray secondList = obj.getJSONArray("children");
                                        // Local lists here, unlike in getTypeInfo, so each entry
                                        // gets its own lists without touching the mSecondData
                                        // field.
                                        List<SerTypeBean> secondData = new ArrayList<>();
                                        for (int i = 0; i < secondList.length(); i++) {
                                            JSONObject secondObj = secondList.getJSONObject(i);
                                            mSecondBean = new SerTypeBean();
                                            mSecondBean.setId(secondObj.getString("id"));
                                            mSecondBean.setName(secondObj.getString("name"));
                                            mSecondBean.setParentId(secondObj.getString("parentId"));
                                            if (secondObj.has("children")) {
                                                JSONArray thirdList = secondObj.getJSONArray("children");
                                                List<SerTypeBean> thirdData = new ArrayList<>();
                                                for (int j = 0; j < thirdList.length(); j++) {
                                                    JSONObject thirdObj = thirdList.getJSONObject(j);
                                                    mThirdBean = new SerTypeBean();
                                                    mThirdBean.setId(thirdObj.getString("id"));
                                                    mThirdBean.setName(thirdObj.getString("name"));
                                                    mThirdBean.setParentId(thirdObj.getString("parentId"));
                                                    thirdData.add(mThirdBean);
                                                    mSecondBean.setThirdList(thirdData);
                                                }
                                            }
                                            secondData.add(mSecondBean);
                                            mSerTBean.setSecondList(secondData);
                                        }

                                    }
                                    //二级结束
                                    mExtraData.add(mSerTBean);
                                    isExtraDone = 1;
                                }
                                //服务培训一级
                                JSONObject jsonObject2 = dArr.getJSONObject(0);
                                mSerTBean = new SerTypeBean();
                                mSerTBean.setId(jsonObject2.getString("id"));
                                mSerTBean.setName(jsonObject2.getString("name"));
                                mSerTBean.setParentId(jsonObject2.getString("parentId"));
                                //二级开始
                                if (jsonObject2.has("children")) {
                                    JSONArray secondList = jsonObject2.getJSONArray("children");
                                    List<SerTypeBean> mSecondData = new ArrayList<>();
                                    for (int i = 0; i < secondList.length(); i++) {
                                        JSONObject secondObj = secondList.getJSONObject(i);
                                        mSecondBean = new SerTypeBean();
                                        mSecondBean.setId(secondObj.getString("id"));
                                        mSecondBean.setName(secondObj.getString("name"));
                                        mSecondBean.setParentId(secondObj.getString("parentId"));
                                        if (secondObj.has("children")) {
                                            JSONArray thirdList = secondObj.getJSONArray("children");
                                            List<SerTypeBean> mThirdData = new ArrayList<>();
                                            for (int j = 0; j < thirdList.length(); j++) {
                                                JSONObject thirdObj = thirdList.getJSONObject(j);
                                                mThirdBean = new SerTypeBean();
                                                mThirdBean.setId(thirdObj.getString("id"));
                                                mThirdBean.setName(thirdObj.getString("name"));
                                                mThirdBean.setParentId(thirdObj.getString("parentId"));
                                                mThirdData.add(mThirdBean);
                                                mSecondBean.setThirdList(mThirdData);
                                            }
                                        }
                                        mSecondData.add(mSecondBean);
                                        mSerTBean.setSecondList(mSecondData);
                                    }
                                }
                                //二级结束
                                mExtraData.add(mSerTBean);
                                isExtraDone = 1;
                                // Order matters: the main tree is requested only after the extra
                                // entries are parsed, so leftType can append mExtraData to the
                                // left column. If the JSON throws before here, getTypeInfo is
                                // never called from this path.
                                getTypeInfo(mBaseUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    response.close();
                    getTypeInfoOnUi();
                }
            }
        });
    }

    //获取热门服务
    public void hotType(String url) {
        // Loads the popular entries from url into mHotData and shows them through hotService. A
        // network failure is ignored and a non-success response is only closed, so the grid keeps
        // what it showed before.
        FormBody formBody = new FormBody.Builder().build();
        final Request request = new Request.Builder().url(url)
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String er = "e--" + e.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only id and name are read for popular entries; parentId and
                                // sub-levels are not used.
                                mHotData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray dArr = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dArr.length(); i++) {
                                    JSONObject obj = dArr.getJSONObject(i);
                                    mSerTBean = new SerTypeBean();
                                    mSerTBean.setId(obj.getString("id"));
                                    mSerTBean.setName(obj.getString("name"));
                                    mHotData.add(mSerTBean);
                                }
                                hotService();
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

    /**
     * Builds a new adapter over mHotData each time, so it also runs again when the recommend row
     * is tapped. A tap stores that entry's name and id as categoryName and category and shows the
     * name, without touching firstName.
     */
    public void hotService() {
        mRvHot.setVisibility(View.VISIBLE);
        mHotAdapter = new HotTypeAdapter(this, mHotData);
        mRvHot.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new HotTypeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                mHotAdapter.setDefSelect(position);
                categoryName = mHotData.get(position).getName();
                category = mHotData.get(position).getId();
                tvResult.setText(categoryName);
                if (!TextUtils.isEmpty(categoryName)) {
                    mTvChosed.setText(getString(R.string.tv_test_type_chose_tip1));
                } else {
                    mTvChosed.setText(getString(R.string.tv_test_type_chose_tip));
                }
            }
        });
    }

    /**
     * Renders mLeftData as inflated rows in mLLLeftType. Nothing happens when the parsed list is
     * empty, so the previous rows stay. The first row starts highlighted, and mIsHideRec decides
     * which right-hand panel is visible at first.
     */
    public void leftType() {
        if (mLeftData.size() > 0) {
            // Unless hide_recommend was passed, a recommend row with empty id and parentId goes
            // first. Tapping it shows the hot grid.
            if (!Utils.isNotEmptyStr(mIsHideRec)) {
                mSerTBean = new SerTypeBean();
                mSerTBean.setId("");
                mSerTBean.setParentId("");
                mSerTBean.setName(getString(R.string.tv_test_type_recommend));
                mLeftData.add(0, mSerTBean);
            }
            //选择产品时跳转带入耗材培训类型
            if (mExtraData != null && mExtraData.size() > 0 && !TextUtils.isEmpty(mTypeUrl)) {
                // Example: 6 parsed rows plus the recommend row plus 3 extra entries give 10 rows,
                // with the extras last.
                mLeftData.addAll(mLeftData.size(), mExtraData);
            }
            if (mLLLeftType != null)
                mLLLeftType.removeAllViews();
            for (int i = 0; i < mLeftData.size(); i++) {
                final View contentView = LayoutInflater.from(this).inflate(R.layout.ser_type_left_item, null);
                TextView tvName = contentView.findViewById(R.id.tv_ser_type_item_name);
                // Spaces in names become line breaks so that each word sits on its own line. trim
                // then drops whitespace and breaks at both ends.
                tvName.setText(mLeftData.get(i).getName().replace(" ", "\n").trim());
                if (i == 0)
                    tvName.setBackgroundColor(getColor(R.color.white));
                mLLLeftType.addView(contentView);
                // The initial panel is set again for each row, but it depends only on mIsHideRec.
                // With the recommend row, the hot grid shows; otherwise the second and third lists
                // show.
                if (Utils.isNotEmptyStr(mIsHideRec)) {
                    mRvSecond.setVisibility(View.VISIBLE);
                    mRvThird.setVisibility(View.VISIBLE);
                    mLLHot.setVisibility(View.GONE);
                } else {
                    mRvSecond.setVisibility(View.GONE);
                    mRvThird.setVisibility(View.GONE);
                    mLLHot.setVisibility(View.VISIBLE);
                }
                // Copied to a final local so the listener keeps this row's index.
                final int finalI = i;
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any row makes that row's id the chosen category and resets the
                        // label to that row's name alone.
                        category = mLeftData.get(finalI).getId();
                        firstName = mLeftData.get(finalI).getName();
                        rightSecond(finalI);
                        tvResult.setText(firstName);
                        if (!TextUtils.isEmpty(firstName)) {
                            mTvChosed.setText(getString(R.string.tv_test_type_chose_tip1));
                        } else {
                            mTvChosed.setText(getString(R.string.tv_test_type_chose_tip));
                        }
                        // Walks every row to repaint backgrounds: the tapped row turns white and
                        // the rest get type_left_bg. Panel visibility is also set inside this
                        // loop, with the same result on each pass.
                        for (int j = 0; j < mLLLeftType.getChildCount(); j++) {
                            View view = mLLLeftType.getChildAt(j);
                            TextView tvNameT = view.findViewById(R.id.tv_ser_type_item_name);
                            // Index 0 is the recommend row only when mIsHideRec is empty, and then
                            // the hot grid is rebuilt and shown. Otherwise index 0 is a real
                            // category and shows the second and third lists like the other rows.
                            if (finalI == 0) {
                                if (!Utils.isNotEmptyStr(mIsHideRec)) {
                                    mRvThird.setVisibility(View.GONE);
                                    mRvSecond.setVisibility(View.GONE);
                                    mLLHot.setVisibility(View.VISIBLE);
                                    hotService();
                                } else {
                                    mRvThird.setVisibility(View.VISIBLE);
                                    mRvSecond.setVisibility(View.VISIBLE);
                                    mLLHot.setVisibility(View.GONE);
                                }
                            } else {
                                mSecondId = mLeftData.get(finalI).getId();
                                mRvThird.setVisibility(View.VISIBLE);
                                mRvSecond.setVisibility(View.VISIBLE);
                                mLLHot.setVisibility(View.GONE);
                            }
                            if (finalI == j) {
                                tvNameT.setBackgroundColor(getColor(R.color.white));
                            } else {
                                tvNameT.setBackgroundColor(getColor(R.color.type_left_bg));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Points mSecondData at the tapped row's second-level list and rebuilds both right-hand
     * adapters from it. The third list's adapter gets the same list before the second strip's
     * adapter is created.
     */
    public void rightSecond(int pos) {
        mSecondData = mLeftData.get(pos).getSecondList();
        rightThird();
        mSecondAdapter = new SecondTypeAdapter(this, mSecondData);
        mRvSecond.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(new SecondTypeAdapter.onRecycleViewItemClick() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a second-level entry smooth-scrolls the vertical list to the same
                // position, highlights the entry and makes its id the chosen category.
                if (mThirdAdapter != null)
                    mThirdAdapter.notifyDataSetChanged();
                TopSmoothScroller topSmoothScroller = new TopSmoothScroller(TestingTypeActivity.this);
                topSmoothScroller.setTargetPosition(position);
                mManger.startSmoothScroll(topSmoothScroller);
                mSecondAdapter.setDefSelect(position);
                mRvSecond.scrollToPosition(position);
                secondName = mSecondData.get(position).getName();
                category = mSecondData.get(position).getId();
                // Example: left row "A" followed by second entry "B" shows "A-B". firstName is
                // static, so it keeps the name of the last tapped left row.
                tvResult.setText(firstName + "-" + secondName);
                if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName)) {
                    mTvChosed.setText(getString(R.string.tv_test_type_chose_tip1));
                } else {
                    mTvChosed.setText(getString(R.string.tv_test_type_chose_tip));
                }
            }
        });
    }

    /**
     * Any exception while building or attaching the adapter is caught and ignored, leaving
     * mRvThird's previous adapter in place.
     */
    public void rightThird() {
        try {
            mThirdAdapter = new TypeThirdTitleAdapter(this, mSecondData);
            mRvThird.setAdapter(mThirdAdapter);
        } catch (Exception e) {
            String exM = "ex--" + e.getMessage();
        }
    }

    public void sureOnClick(View view) {
        // The label text is the only check. While it still shows the recommend text, a toast
        // appears and the screen stays open.
        String backName = tvResult.getText().toString();
        if (backName.equals(getString(R.string.tv_test_type_recommend))) {
            ToastUtils.showShort(this, getString(R.string.type_chose_tip));
            return;
        } else {
            Intent intent = new Intent(TestingTypeActivity.this, SerMenActivity.class);
            // When find_test_to_type was passed, the choice is forwarded by starting
            // SerMenActivity with search_type ser. Otherwise it goes back to the caller as the
            // activity result. Both paths finish this screen.
            if (!TextUtils.isEmpty(mFrom)) {
                intent.putExtra("find_test_to_type", "find_test_to_type");
                intent.putExtra("find_test_first_type", firstName);
                // With find_test_org_type set, find_test_type carries only the top-level name
                // instead of the full label, such as "A" rather than "A-B".
                if (Utils.isNotEmptyStr(mOrgType)) {
                    intent.putExtra("find_test_type", firstName);
                } else {
                    intent.putExtra("find_test_type", backName);
                }
                intent.putExtra("find_test_category", category);
                intent.putExtra("search_type", "ser");
                startActivity(intent);
            } else {
                intent.putExtra("testing_type", tvResult.getText().toString());
                intent.putExtra("testing_type_id", category);
                intent.putExtra("find_test_first_type", firstName);
                if (Utils.isNotEmptyStr(mOrgType)) {
                    intent.putExtra("find_test_type", firstName);
                }
                // The caller receives this result only once the finish call below closes the
                // screen.
                TestingTypeActivity.this.setResult(RESULT_OK, intent);
            }
            try {
                String eName = "backName===" + backName + "firstName========" + firstName + "mOrgType====" + mOrgType;
            } catch (Exception ex) {
            }
            finish();
        }
    }

    /**
     * Clears the shown choice and the hot grid's highlight. category becomes empty unless it is
     * null or the literal text null, which it keeps. firstName, secondName and the second-level
     * highlight are left as they are.
     */
    @SuppressLint("SetTextI18n")
    public void choseReset(View view) {
        if (category != null && !"".equals(category) && !"null".equals(category))
            category = "";
        if (mHotAdapter != null) {
            mHotAdapter.setDefSelect(-1);
            mHotAdapter.notifyDataSetChanged();
        }
        tvResult.setText("");
        mTvChosed.setText(getString(R.string.tv_test_type_chose_tip));
    }

    @Override
    public void onClick(View view) {
        // The base class handles its clicks first; this screen only adds the back button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static references are cleared only if they still point at this instance's view and
        // adapters. If a newer instance has already replaced them, its references stay.
        if (tvResult == findViewById(R.id.tv_type_chose_result))
            tvResult = null;
        if (mRvSecond != null && mRvSecond.getAdapter() == mSecondAdapter)
            mSecondAdapter = null;
        if (mRvThird != null && mRvThird.getAdapter() == mThirdAdapter)
            mThirdAdapter = null;
        try {
            // Errors while closing the dialog are swallowed during teardown.
            Utils.dismissDialog();
        } catch (Exception ex) {
        }
    }
}
