/*
 * Shows one order's report on screen. When the launching intent carries a non-empty report_url, a
 * VerticalViewPager is built for that URL. Once onSuccess receives the downloaded file, the pager
 * gets a PDFPagerAdapter and is placed in mRlPdf. Otherwise reportDetail posts the order_id to the
 * report endpoint and opens the chosen report URL in a fresh AgentWeb view inside llPdf. The two
 * tabs re-run that request with 1 or 2, and the tab strip is hidden unless two usable URLs come
 * back.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.vertivalvp.VerticalPageTransformer;
import com.selrazo.app.vertivalvp.VerticalViewPager;
import com.just.agentweb.AgentWeb;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDetailActivity extends BaseActivity implements DownloadFile.Listener {

    /**
     * Static reference to the activity; it is reassigned each time reportInit runs, so it points
     * at the latest instance until that one is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static ReportDetailActivity instance;

    /**
     * Filled by ButterKnife through ReportDetailActivity_ViewBinding; every other view here is
     * looked up by hand in reportInit.
     */
    @BindView(R.id.llPdf)
    public LinearLayout llPdf;

    public TextView mTvCn, mTvEn;
    public PDFPagerAdapter adapter;

    public VerticalViewPager remotePDFViewPager;

    /**
     * mOrderId comes from the order_id extra and is the only form field of the report request;
     * mReportUrl holds the URL last chosen, either from the report_url extra or from the response
     * data.
     */
    public String mReportUrl, mOrderId;

    public RelativeLayout mRlPdf;

    /**
     * Tab strip holding tv_report_cn and tv_report_en; hidden when the response has one entry or
     * either URL is the text null.
     */
    public LinearLayout mLlTop;

    public TextView mTvEnLine, mTvCnLine, mTvLoadFail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        // Must follow setContentView, since binding looks up llPdf in the inflated layout and
        // throws if it is absent.
        unbinder = ButterKnife.bind(this);
        reportInit();
    }


    public void reportInit() {
        this.instance = this;
        ProgressBar mPbBar;
        mOrderId = getIntent().getStringExtra("order_id");

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.report_detail));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);

        mTvCn = findViewById(R.id.tv_report_cn);
        mTvCn.setOnClickListener(this);
        mTvCnLine = findViewById(R.id.tv_cn_line);

        mTvEn = findViewById(R.id.tv_report_en);
        mTvEn.setOnClickListener(this);
        mTvEnLine = findViewById(R.id.tv_report_en_line);

        mPbBar = findViewById(R.id.pb_bar);
        mRlPdf = findViewById(R.id.rl_pdf);
        mLlTop = findViewById(R.id.ll_report);
        mTvLoadFail = findViewById(R.id.tv_load_fail);

        // A non-empty report_url extra takes precedence and skips the network request; otherwise
        // the first entry of the response is loaded, matching the highlighted-first tab.
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("report_url"))) {

            mReportUrl = getIntent().getStringExtra("report_url");
            setDownloadListener(mReportUrl);

        } else {

            reportDetail(1);
        }

    }

    /**
     * lan 1 selects data[0] and lan 2 selects data[1]. Any other value leaves mReportUrl
     * unchanged. Each call shows the progress dialog; a failed request or a non-2xx response
     * dismisses it with a failure toast.
     */
    public void reportDetail(int lan) {
        Utils.showDialog(ReportDetailActivity.this);
        FormBody body = new FormBody.Builder()
                .add("orderId", mOrderId)
                .build();
        // POST with the form body; the Authorization value is GlobalVar.bearer followed by the
        // stored login token.
        Request request = new Request.Builder()
                .url("https://www.app-host.example/api/order/product/order/report/view")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();

        // enqueue returns at once and both callbacks run on an OkHttp background thread, which is
        // why view changes below are posted with runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                onRequestFailed(R.string.pdf_load_fail);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here on the background thread, before posting, because
                    // string() performs network reads and a body can be consumed only once.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetJavaScriptEnabled")
                        @Override
                        public void run() {
                            try {
                                // Example: data [{reportUrl:"a"},{reportUrl:"b"}] with lan 2 shows
                                // the tabs and loads "b"; data with one entry hides the tabs and
                                // loads its URL whatever lan is; an empty array shows the
                                // load-failure text. A missing data key or reportUrl throws into
                                // the catch below, which only prints the trace and leaves the
                                // screen as it was.
                                JSONArray array = new JSONObject(result).getJSONArray("data");
                                if (array.length() > 0) {
                                    if (array.length() == 1) {
                                        mLlTop.setVisibility(View.GONE);
                                        mReportUrl = array.getJSONObject(0).getString("reportUrl");
                                    } else {
                                        String mReportUrlCn = array.getJSONObject(0).getString("reportUrl");
                                        String mReportUrlEn = array.getJSONObject(1).getString("reportUrl");

                                        // org.json's getString renders a JSON null as the text
                                        // "null", so this catches an entry that has no report URL.
                                        if ("null".equals(mReportUrlCn) || "null".equals(mReportUrlEn)) {
                                            mLlTop.setVisibility(View.GONE);
                                        } else {
                                            mLlTop.setVisibility(View.VISIBLE);
                                        }

                                        if (lan == 1) {
                                            mReportUrl = array.getJSONObject(0).getString("reportUrl");
                                        } else if (lan == 2) {
                                            mReportUrl = array.getJSONObject(1).getString("reportUrl");
                                        }
                                    }

                                    //AgentWeb组件
                                    llPdf.removeAllViews();
                                    AgentWeb.PreAgentWeb mAgentWeb = AgentWeb.with(ReportDetailActivity.this)
                                            .setAgentWebParent(llPdf, new LinearLayout.LayoutParams(-1, -1))
                                            .useDefaultIndicator()
                                            .defaultProgressBarColor()
                                            .createAgentWeb()
                                            .ready();
                                    // A new AgentWeb is built and attached to llPdf (-1 =
                                    // MATCH_PARENT) on every call, including each tab switch,
                                    // in place of the one shown before.
                                    mAgentWeb.go(mReportUrl);
                                } else {
                                    mTvLoadFail.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The body is not read on this path, so closing the response releases its
                    // connection.
                    response.close();
                    onRequestFailed(R.string.pdf_load_fail);
                }
            }
        });
    }

    /**
     * Replaces whatever mRlPdf currently holds with the pager, sized to fill it; called from
     * onSuccess once the adapter is set.
     */
    public final void updateLayout() {
        mRlPdf.removeAllViewsInLayout();
        mRlPdf.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setDownloadListener(String url) {

        // The pager is created here but not attached to any layout; it is added to mRlPdf only by
        // updateLayout after a successful download.
        remotePDFViewPager = new VerticalViewPager(this, url, this);
        remotePDFViewPager.setId(R.id.pdf_content);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        try {
            Utils.dismissDialog();
            // The adapter is built from the file name taken from the URL rather than from
            // destinationPath. Any exception while creating or attaching it is reported with a
            // short toast instead of propagating.
            adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
            remotePDFViewPager.setPageTransformer(false, new VerticalPageTransformer());
            remotePDFViewPager.setAdapter(adapter);
            updateLayout();
        } catch (Exception e) {
            ToastUtils.showShort(this,"文件过大");
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Download failure closes the dialog and shows the same load-failure message as the
        // network path.
        Utils.dismissDialog();
        ToastUtils.showShort(this, getString(R.string.pdf_load_fail));
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onDestroy() {
        // Clears the static reference only while it still points here, so a newer instance that
        // set it in its own reportInit keeps it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy and ignores any exception, so dismissing the dialog cannot
        // interrupt teardown.
        try {
            Utils.dismissDialog();
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Highlights this tab, shows its underline and refetches the report list to load the
            // first entry; each tap sends a new request even when the tab is already selected.
            case R.id.tv_report_cn:

                mTvCn.setTextColor(getColor(R.color.home_top_blue));
                mTvEn.setTextColor(getColor(R.color.search_cancel_gray));

                mTvCnLine.setVisibility(View.VISIBLE);
                mTvEnLine.setVisibility(View.GONE);

                reportDetail(1);
                break;

            // Mirror of the case above for tv_report_en, loading the second entry of the response.
            case R.id.tv_report_en:
                mTvEn.setTextColor(getColor(R.color.home_top_blue));
                mTvCn.setTextColor(getColor(R.color.search_cancel_gray));

                mTvEnLine.setVisibility(View.VISIBLE);
                mTvCnLine.setVisibility(View.GONE);

                reportDetail(2);
                break;
        }
    }
}
