/*
 * Shows a bidding or winning heat map of China with a per-province ranking list, and switches
 * between the two modes from the tab rows llBidCount and llWinCount. A local HTML page in wvMap
 * draws the map. The activity drives that page through the JavaScript function getData, passing
 * the current mode and the hots endpoint. The ranking and the two totals come from a separate
 * OkHttp POST to the same endpoint. The static mType holds the selected mode; the WebView
 * callbacks and the response handler both read it, and the handler uses it to drop results for a
 * mode that is no longer selected.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.BidWinBean;
import com.selrazo.app.chinamap.ChinaMapSvgUtil;
import com.selrazo.app.chinamap.ChinaMapView;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.LoadingDialog;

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

public class HeatMapActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.cmvBid)
    public ChinaMapView cmvBid;
    @BindView(R.id.tvMapType)
    public TextView tvMapType;
    @BindView(R.id.tvCountName)
    public TextView tvCountName;
    @BindView(R.id.llBidCount)
    public LinearLayout llBidCount;
    @BindView(R.id.tvBidCountTip)
    public TextView tvBidCountTip;
    @BindView(R.id.tvBidCount)
    public TextView tvBidCount;
    @BindView(R.id.llWinCount)
    public LinearLayout llWinCount;
    @BindView(R.id.tvWinCountTip)
    public TextView tvWinCountTip;
    @BindView(R.id.tvWinCount)
    public TextView tvWinCount;
    @BindView(R.id.llCount)
    public LinearLayout llCount;
    @BindView(R.id.wvMap)
    public WebView wvMap;

    /**
     * Holds the last bean built while parsing; each bean is also added to countData, so after
     * parsing this refers to the final province only.
     */
    public BidWinBean mBWBean;
    public int mBidCount;
    public int mWinCount;
    /**
     * Static, so every instance of this activity shares it; 1 selects the bidding view, and any
     * other value the winning view.
     */
    public static int mType = 1;
    /**
     * Static ranking rows; each accepted response clears and refills them, and bidWinCount renders
     * them.
     */
    public static List<BidWinBean> countData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat_map);
        unbinder = ButterKnife.bind(this);
        mapInit();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void mapInit() {
        mTvTitle.setText(getString(R.string.bid_heat_map));
        // With no extra this is -1, which takes the winning branch below.
        mType = getIntent().getIntExtra("bidding_type", -1);
        WebSettings settings = wvMap.getSettings();
        settings.setJavaScriptEnabled(true); //设置js支持
        // The loading dialog belongs to this client; it is shown when a page starts and cancelled
        // when the page finishes.
        wvMap.setWebViewClient(new WebViewClient() {
            public Dialog progressDialog = new LoadingDialog(HeatMapActivity.this);
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation inside wvMap instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.cancel();
                // Repeats the getData call made by bidCount or winCount, this time after the page
                // has finished loading, using whatever mType holds at that moment.
                view.loadUrl("javascript:" + "getData('" + mType + "','https://www.app.example/api/bidding/pub/hots')");
            }
        });
        wvMap.loadUrl("file:///android_asset/bidmap.html");
        // Selecting a tab here also sets mType, calls getData and requests the ranking.
        if (mType == 1) {
            bidCount();
        }else{
            winCount();
        }
        cmvBid.setEnableScroll(false);
    }

    /**
     * Fetches the totals and the ranking; the request body is empty and identical for both modes.
     * The type argument only decides, after the reply, whether the data is still wanted and which
     * column bidWinCount shows. A failure only dismisses the progress dialog, so the previous list
     * stays on screen.
     */
    public void getRankingInfo(int type) {
        Utils.showDialog(this);
        FormBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder().url("https://www.app.example/api/bidding/pub/hots")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(requestBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    // The body is read on the OkHttp thread, but parsing and view updates run on
                    // the UI thread, which also serialises access to the shared countData.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops a stale reply. For example, tap bidding, then tap winning
                            // before the first reply arrives: the first callback sees type 1
                            // against mType 2 and returns without touching the list.
                            if (type != mType) {
                                return;
                            }
                            try {
                                countData.clear();
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                JSONObject objectData = jsonObject.getJSONObject("data");
                                mBidCount = objectData.getInt("biddingTotal");
                                mWinCount = objectData.getInt("winningTotal");
                                JSONArray jsonArray = objectData.getJSONArray("provinceList");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                                        mBWBean = new BidWinBean();
                                        // Rank is the 1-based position in provinceList, so the
                                        // server's order decides the ranking.
                                        mBWBean.setNum(i + 1);
                                        mBWBean.setProvinceName(jsonObj.getString("regionName"));
                                        mBWBean.setBidCount(jsonObj.getInt("biddingCount"));
                                        mBWBean.setWinCount(jsonObj.getInt("winningCount"));
                                        countData.add(mBWBean);
                                    }
                                    // Rows are rebuilt only when provinceList is non-empty. An
                                    // empty list leaves the old rows visible even though countData
                                    // is already empty.
                                    bidWinCount(type);
                                }
                                ChinaMapSvgUtil.getProvinces();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                // A parse error returns before the totals are written, so the
                                // previous numbers stay.
                                return;
                            }
                            try {
                                // Both totals are shown whichever mode is selected; any exception
                                // while setting them is ignored.
                                tvBidCount.setText(mBidCount + "");
                                tvWinCount.setText(mWinCount + "");
                            } catch (Exception e1) {
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });

    }

    @SuppressLint("SetTextI18n")
    public void bidWinCount(int type) {
        if (llCount != null) {
            llCount.removeAllViews();
        }
        for (int i = 0; i < countData.size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_bid_win_count_item, null);
            TextView tvNum = inflate.findViewById(R.id.tvNum);
            TextView tvProvince = inflate.findViewById(R.id.tvProvince);
            TextView tvBidCount = inflate.findViewById(R.id.tvBidCount);
            TextView tvWinCount = inflate.findViewById(R.id.tvWinCount);
            tvNum.setText(countData.get(i).getNum() + "");
            tvProvince.setText(countData.get(i).getProvinceName());
            if (type == 1) {
                tvBidCount.setVisibility(View.VISIBLE);
                tvBidCount.setText(countData.get(i).getBidCount() + "");
                tvCountName.setText(getString(R.string.bid_count_of_month));
            } else {
                tvWinCount.setVisibility(View.VISIBLE);
                tvWinCount.setText(countData.get(i).getWinCount() + "");
                tvCountName.setText(getString(R.string.win_count_of_month));
            }
            llCount.addView(inflate);
        }
    }

    @OnClick(R.id.llBidCount)
    public void llBidCount() {
        bidCount();
    }


    /**
     * Selects bidding mode: highlights the left tab, greys the right one, asks the page to redraw,
     * then fetches the ranking. mType is set first, so both getData and the stale-reply check in
     * getRankingInfo see the new mode.
     */
    public void bidCount() {
        mType = 1;
        tvMapType.setText(getString(R.string.bidding_heat_map));
        llBidCount.setBackgroundResource(R.drawable.bid_left_orange_bg);
        tvBidCountTip.setTextColor(getColor(R.color.industry_news));
        tvBidCount.setTextColor(getColor(R.color.industry_news));
        llWinCount.setBackgroundResource(R.drawable.win_right_gray_bg);
        tvWinCountTip.setTextColor(getColor(R.color.order_copy));
        tvWinCount.setTextColor(getColor(R.color.order_copy));
        //Java中调用此方法执行JavaScript代码
        String url = "javascript:" + "getData('" + mType + "','https://www.app.example/api/bidding/pub/hots')";
        wvMap.evaluateJavascript(url, null);
        getRankingInfo(1);
    }

    @OnClick(R.id.llWinCount)
    public void llWinCount() {
        winCount();
    }

    /**
     * Does for winning mode what bidCount does for bidding. Here the winning tab takes the orange
     * background and the bidding tab the grey one.
     */
    public void winCount() {
        mType = 2;
        tvMapType.setText(getString(R.string.winning_heat_map));
        llWinCount.setBackgroundResource(R.drawable.bid_left_orange_bg);
        tvWinCountTip.setTextColor(getColor(R.color.industry_news));
        tvWinCount.setTextColor(getColor(R.color.industry_news));
        llBidCount.setBackgroundResource(R.drawable.win_right_gray_bg);
        tvBidCountTip.setTextColor(getColor(R.color.order_copy));
        tvBidCount.setTextColor(getColor(R.color.order_copy));
        //Java中调用此方法执行JavaScript代码
        String url = "javascript:" + "getData('" + mType + "','https://www.app.example/api/bidding/pub/hots')";
        wvMap.evaluateJavascript(url, null);
        getRankingInfo(2);
    }

    @OnClick(value = {R.id.tv_back})
    public void tv_back() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding nulls the bound view fields and removes the click listeners set up by the
            // generated binding.
            unbinder.unbind();
        }
    }
}
