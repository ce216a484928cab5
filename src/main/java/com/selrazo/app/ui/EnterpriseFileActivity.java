/*
 * Shows an organisation's profile page. The organisation id, logo and name arrive as intent
 * extras, and fileInit starts four independent POST requests for the profile, business,
 * transaction record and qualification data. Each response is read on OkHttp's callback thread;
 * the parsing and view updates are then posted to the UI thread with runOnUiThread. The profile
 * and business views are made visible only when their responses carry data, and failures are only
 * logged. mRecordList and mPicList carry the parsed items from a response to the methods that
 * build the record rows and the qualification grid.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.HonorAdapter;
import com.selrazo.app.bean.TestOrgBean;
import com.selrazo.app.bean.TradeRecordBean;
import com.selrazo.app.bigpic.UserViewInfo;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.previewlibrary.GPreviewBuilder;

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

public class EnterpriseFileActivity extends BaseActivity {
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.tvMenu)
    public TextView tvMenu;

    @BindView(R.id.llComProfile)
    public LinearLayout llComProfile;
    @BindView(R.id.tvComProfile)
    public TextView tvComProfile;
    @BindView(R.id.wvComProfile)
    public WebView wvComProfile;

    @BindView(R.id.llBusInfo)
    public LinearLayout llBusInfo;

    @BindView(R.id.tvBusInfo)
    public TextView tvBusInfo;

    @BindView(R.id.tvCodeTip)
    public TextView tvCodeTip;
    @BindView(R.id.tvCode)
    public TextView tvCode;

    @BindView(R.id.tvLegalPTip)
    public TextView tvLegalPTip;
    @BindView(R.id.tvLegalPerson)
    public TextView tvLegalPerson;

    @BindView(R.id.tvStatusTip)
    public TextView tvStatusTip;
    @BindView(R.id.tvStatus)
    public TextView tvStatus;

    @BindView(R.id.tvDateTip)
    public TextView tvDateTip;
    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.tvToDateTip)
    public TextView tvToDateTip;
    @BindView(R.id.tvToDate)
    public TextView tvToDate;

    @BindView(R.id.tvRegCapTip)
    public TextView tvRegCapTip;
    @BindView(R.id.tvRegCapital)
    public TextView tvRegCapital;

    @BindView(R.id.tvScopeTip)
    public TextView tvScopeTip;
    @BindView(R.id.tvScope)
    public TextView tvScope;

    @BindView(R.id.tvBusInfoTip)
    public TextView tvBusInfoTip;

    @BindView(R.id.tvFile)
    public TextView tvFile;
    @BindView(R.id.tvComType)
    public TextView tvComType;
    @BindView(R.id.tvTypeTip)
    public TextView tvTypeTip;

    @BindView(R.id.llRecord)
    public LinearLayout llRecord;
    @BindView(R.id.llTradeRecord)
    public LinearLayout llTradeRecord;

    @BindView(R.id.rvHonor)
    public RecyclerView rvHonor;
    @BindView(R.id.llHonor)
    public LinearLayout llHonor;
    @BindView(R.id.imgShopLogo)
    public ImageView imgShopLogo;
    @BindView(R.id.tvOrgLogo)
    public TextView tvOrgLogo;
    @BindView(R.id.tvName)
    public TextView tvName;

    /**
     * Filled by getTradeRecord from the latest response. It is read by tradeRecord and by each
     * row's click handler.
     */
    public List<TradeRecordBean> mRecordList = new ArrayList<>();
    public List<TestOrgBean> mOrgData = new ArrayList<>();

    /**
     * Reused for each record while parsing, so after the loop it refers to the last record added.
     */
    public TradeRecordBean mTBean;
    public String mShopId, mLogo, mName;
    /**
     * Stays -1 until any business field arrives non-empty, then becomes 1. It is never reset to
     * -1.
     */
    public int isShowBusInfo = -1;
    public HonorAdapter mHonorAdapter;
    public GridLayoutManager mGManager;
    /**
     * Image entries for the qualification grid. getHonorInfo appends to this list, and honorInfo
     * hands the same list to both the adapter and the preview.
     */
    public List<UserViewInfo> mPicList = new ArrayList<>();
    public UserViewInfo mUvInfo;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        rightMenu(tvMenu, 6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_file);
        // Must run after setContentView, because binding looks views up in the inflated layout.
        // The returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        fileInit();
    }

    /**
     * Fills the header from the intent extras and gives the grid its layout manager, then starts
     * the four requests. They run in parallel and may finish in any order, and each one updates
     * only its own views and list.
     */
    public final void fileInit() {
        mTvTitle.setText(getString(R.string.enterprise_file));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu, 44);

        // getStringExtra returns null for a missing extra. mShopId is sent as orgId by every
        // request below.
        mShopId = getIntent().getStringExtra("mec_id");
        mLogo = getIntent().getStringExtra("shop_logo");
        mName = getIntent().getStringExtra("shop_name");
        if (Utils.isNotEmptyStr(mName)) {
            tvName.setText(mName);
        }
        // With a logo URL, Glide shows the placeholder and then loads the image into imgShopLogo.
        // Without one, Utils.setOrgIcon fills tvOrgLogo from mName instead.
        if (Utils.isNotEmptyStr(mLogo)) {
            imgShopLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(mLogo)
                    .placeholder(R.mipmap.org_default)
                    .transform(new GlideRoundTransform(5))
                    .into(imgShopLogo);
        } else {
            tvOrgLogo.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(this, mName, tvOrgLogo, 15, 2);
        }

        // Three columns, so nine qualification images fill three rows.
        mGManager = new GridLayoutManager(this, 3);
        rvHonor.setLayoutManager(mGManager);

        // The first three calls show the dialog from Utils.showDialog and dismiss it in both of
        // their callbacks. getHonorInfo does neither.
        getComProfile();
        getBusInfo();
        getTradeRecord();
        getHonorInfo();
    }

    /**
     * Builds one row per record in mRecordList and appends it to llTradeRecord without removing
     * earlier rows. The connector images depend on position. With three records, the first row
     * hides line, the last row hides line1 and line2, and the middle row keeps all three. A single
     * record hides all three on its only row.
     */
    public void tradeRecord() {
        for (int i = 0; i < mRecordList.size(); i++) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied. addView then gives the row llTradeRecord's default layout parameters.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_trade_record_item, null);
            TextView tvRecordContent = view.findViewById(R.id.tvRecordContent);
            ImageView line = view.findViewById(R.id.line);
            ImageView line1 = view.findViewById(R.id.line1);
            ImageView line2 = view.findViewById(R.id.line2);
            if (i == 0) {
                line.setVisibility(View.GONE);
            }
            if (i == mRecordList.size() - 1) {
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
            tvRecordContent.setText(mRecordList.get(i).getRecTitle());
            llTradeRecord.addView(view);
            // Copied to an effectively final local so that the anonymous listener can capture the
            // index.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is looked up at click time, so finalI is only valid while
                    // mRecordList still holds the same entries.
                    String title = mRecordList.get(finalI).getRecTitle();
                    String content = mRecordList.get(finalI).getRecContent();
                    // Tapping a row whose title and content are both empty does nothing. Otherwise
                    // both strings are passed to tradeRecordView.
                    if (Utils.isNotEmptyStr(title) || Utils.isNotEmptyStr(content)) {
                        tradeRecordView(title, content);
                    }
                }
            });
        }
    }

    /**
     * Loads the organisation introduction as HTML into wvComProfile and reveals llComProfile. On a
     * network failure, an unsuccessful HTTP status, a non-200 code or an empty introduction, the
     * section is left unchanged.
     */
    public void getComProfile() {
        Utils.showDialog(EnterpriseFileActivity.this);
        // Every request sends the id as a single form field, orgId. The Authorization header is
        // GlobalVar.bearer concatenated with GlobalVar.login_token.
        FormBody body = new FormBody.Builder().add("orgId", mShopId).build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/user/pub/org/archives")
                .post(body)
                .build();
        // enqueue returns at once. The callbacks run later on an OkHttp worker thread, which is
        // why the view work below is posted back to the UI thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. It is called here on the worker
                    // thread, and only the resulting text crosses to the UI thread.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                                // data and orgIntroduce are read with getJSONObject and getString,
                                // which throw when a key is missing. Such a response is dropped by
                                // the catch before the code is compared.
                                int code = obj.getInt("code");
                                JSONObject dataObj = obj.getJSONObject("data");
                                String orgIntroduce = dataObj.getString("orgIntroduce");
                                if (code == 200 && Utils.isNotEmptyStr(orgIntroduce)) {
                                    llComProfile.setVisibility(View.VISIBLE);
                                    // Text is scaled to 95 percent, and the wide viewport with
                                    // overview mode fits the page to the WebView's width. The
                                    // single-column layout keeps the text within that width.
                                    wvComProfile.getSettings().setTextZoom(95);
                                    wvComProfile.getSettings().setUseWideViewPort(true);
                                    wvComProfile.getSettings().setLoadWithOverviewMode(true);
                                    wvComProfile.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    // A null base URL loads the markup against about:blank, so
                                    // relative links are not resolved against any site. The
                                    // introduction is first passed through Utils.getHtmlData.
                                    wvComProfile.loadDataWithBaseURL(null, Utils.getHtmlData(orgIntroduce), "text/html", "utf-8", null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // An unsuccessful response is closed without being read, which releases its
                    // connection. Nothing is shown to the user.
                    response.close();
                }
            }
        });
    }

    /**
     * Fills the business panel from the business endpoint. Each field that has text shows its
     * label and its trimmed value, and the panel appears if at least one field did.
     */
    public void getBusInfo() {
        Utils.showDialog(EnterpriseFileActivity.this);
        FormBody body = new FormBody.Builder().add("orgId", mShopId).build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/user/pub/org/business")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                                int code = obj.getInt("code");
                                JSONObject dataObj = obj.getJSONObject("data");
                                // optString yields an empty string for a missing key, so an absent
                                // field simply stays hidden instead of aborting the parse as
                                // getString would.
                                if (code == 200) {
                                    String orgCode = dataObj.optString("orgCode");//法人资质
                                    if (Utils.isNotEmptyStr(orgCode)) {
                                        isShowBusInfo = 1;
                                        tvCodeTip.setVisibility(View.VISIBLE);
                                        tvCode.setText(orgCode.trim());
                                    }

                                    String legalPerson = dataObj.optString("legalPerson");//法人代表
                                    if (Utils.isNotEmptyStr(legalPerson)) {
                                        isShowBusInfo = 1;
                                        tvLegalPTip.setVisibility(View.VISIBLE);
                                        tvLegalPerson.setText(legalPerson.trim());
                                    }

                                    String operationStatus = dataObj.optString("operationStatus");//经营状态
                                    if (Utils.isNotEmptyStr(operationStatus)) {
                                        isShowBusInfo = 1;
                                        tvStatusTip.setVisibility(View.VISIBLE);
                                        tvStatus.setText(operationStatus.trim());
                                    }

                                    String establishDate = dataObj.optString("establishDate");//成立日期
                                    if (Utils.isNotEmptyStr(establishDate)) {
                                        isShowBusInfo = 1;
                                        tvDateTip.setVisibility(View.VISIBLE);
                                        tvDate.setText(establishDate.trim());
                                    }

                                    String businessTerm = dataObj.optString("businessTerm");//营业期限
                                    if (Utils.isNotEmptyStr(businessTerm)) {
                                        isShowBusInfo = 1;
                                        tvToDateTip.setVisibility(View.VISIBLE);
                                        tvToDate.setText(businessTerm.trim());
                                    }

                                    String registeredCapital = dataObj.optString("registeredCapital");//注册资本
                                    if (Utils.isNotEmptyStr(registeredCapital)) {
                                        isShowBusInfo = 1;
                                        tvRegCapTip.setVisibility(View.VISIBLE);
                                        tvRegCapital.setText(registeredCapital.trim());
                                    }

                                    String businessScope = dataObj.optString("businessScope");//经营范围
                                    if (Utils.isNotEmptyStr(businessScope)) {
                                        isShowBusInfo = 1;
                                        tvScopeTip.setVisibility(View.VISIBLE);
                                        tvScope.setText(businessScope.trim());
                                    }

                                    // Example: a response with only legalPerson and businessScope
                                    // set turns on those two rows and sets isShowBusInfo to 1.
                                    // This check then reveals llBusInfo together with tvBusInfo
                                    // and tvBusInfoTip.
                                    if (isShowBusInfo != -1) {
                                        llBusInfo.setVisibility(View.VISIBLE);
                                        tvBusInfo.setVisibility(View.VISIBLE);
                                        tvBusInfoTip.setVisibility(View.VISIBLE);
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
     * Parses the transaction record array into mRecordList, then builds its rows with tradeRecord.
     */
    public void getTradeRecord() {
        Utils.showDialog(EnterpriseFileActivity.this);
        FormBody body = new FormBody.Builder().add("orgId", mShopId).build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/user/pub/org/transaction/record")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject obj = null;
                            try {
                                // Cleared first, so mRecordList holds only this response's
                                // records.
                                mRecordList.clear();
                                obj = new JSONObject(result);
                                int code = obj.getInt("code");
                                JSONArray array = obj.getJSONArray("data");
                                // An empty array leaves mRecordList empty and adds no rows.
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        mTBean = new TradeRecordBean();
                                        // getString throws for a missing title or content, which
                                        // aborts the loop. Records parsed before that stay in
                                        // mRecordList, but tradeRecord is not called.
                                        mTBean.setRecTitle(object.getString("title"));
                                        mTBean.setRecContent(object.getString("content"));
                                        mRecordList.add(mTBean);
                                    }
                                    // Called once, after every record has parsed, so rows are
                                    // built only from a fully parsed list.
                                    tradeRecord();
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

    /**
     * Uses the same request shape as the other three calls but without the dialog. A network
     * failure is ignored completely.
     */
    public void getHonorInfo() {
        FormBody body = new FormBody.Builder().add("orgId", mShopId).build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-host.example/api/user/pub/org/qualification/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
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
                            JSONObject obj = null;
                            try {
                                mOrgData.clear();
                                obj = new JSONObject(result);
                                int code = obj.getInt("code");
                                JSONArray array = obj.getJSONArray("data");
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        String mImgUrl = object.optString("fileUrl");
                                        mUvInfo = new UserViewInfo(mImgUrl);
                                        // Each URL is appended after any entries mPicList already
                                        // holds, because this handler does not clear that list.
                                        mPicList.add(mUvInfo);
                                    }
                                    // Reached only when the array has at least one item, so an
                                    // empty array leaves rvHonor without an adapter.
                                    honorInfo();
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

    /**
     * The adapter and the preview share mPicList, so a tapped position indexes the same list in
     * both.
     */
    public void honorInfo() {
        mHonorAdapter = new HonorAdapter(EnterpriseFileActivity.this, mPicList);
        rvHonor.setAdapter(mHonorAdapter);
        mHonorAdapter.setOnItemClickListener(new HonorAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, final int mPosition) {
                // Opens the image preview on mPicList, starting at the tapped image, with a number
                // indicator and with single fling and drag enabled.
                GPreviewBuilder
                        .from(EnterpriseFileActivity.this)
                        .setData(mPicList)
                        .setCurrentIndex(mPosition)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in onCreate from ButterKnife.bind. unbind clears those bindings and
        // throws if it is called a second time.
        if (unbinder != null) unbinder.unbind();
    }
}
