/*
 * Shows the member's balance and a grid of four shortcut entries that open the bidding screen or
 * web pages in LoadUrlActivity. recInit binds the views, fills the fixed shortcut list and then
 * starts the balance request, whose reply fills mTvBalance on the main thread.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.BCRecAdapter;
import com.selrazo.app.utils.GlobalVar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeSucActivity extends BaseActivity {
    /**
     * Laid out as a three-column grid, so the four entries fill one row of three and put the
     * fourth on a second row.
     */
    public RecyclerView mRvRec;  //推荐
    /**
     * Order matters: positions 0 to 3 are matched by the switch in onItemClick, so reordering
     * these adds changes what each tile opens.
     */
    public List<String> mRecData = new ArrayList<>();
    public BCRecAdapter mAdapter;
    public TextView mTvBalance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_recharge_success);
        recInit();
    }

    public void recInit() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.bc_recharge_success_tip4));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvBalance = findViewById(R.id.tv_bc_balance);
        mRvRec = findViewById(R.id.rv_bc_recommend);
        mRvRec.setLayoutManager(new GridLayoutManager(this, 3));
        // recInfo appends to mRecData without clearing, so it relies on recInit running once per
        // instance, from onCreate.
        recInfo();
        getBalanceInfo();
    }

    public void recInfo() {
        mRecData.add(getString(R.string.home_type4));  //竞价
        mRecData.add(getString(R.string.bc_recharge_success_tip5));
        mRecData.add(getString(R.string.home_type6));  //能力
        mRecData.add(getString(R.string.need));  //需要
        mAdapter = new BCRecAdapter(this, mRecData);
        mRvRec.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BCRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 opens BiddingActivity, and positions 1 to 3 open LoadUrlActivity with
                // a page URL and a title extra; any other position does nothing.
                switch (position) {
                    case 0:
                        Intent bidIntent = new Intent(RechargeSucActivity.this, BiddingActivity.class);
                        startActivity(bidIntent);
                        break;
                    case 1:
                        //进入标准化页面
                        Intent standardIntent = new Intent(RechargeSucActivity.this, LoadUrlActivity.class);
                        standardIntent.putExtra("intent_url", "https://mobile.service.example/#/standard/home");
                        standardIntent.putExtra("intent_title", getString(R.string.home_type5));
                        startActivity(standardIntent);
                        break;
                    case 2:
                        Intent abilityIntent = new Intent(RechargeSucActivity.this, LoadUrlActivity.class);
                        abilityIntent.putExtra("intent_url", "https://mobile.service.example/#/pages/ability/index");
                        abilityIntent.putExtra("intent_title", getString(R.string.home_type6));
                        startActivity(abilityIntent);
                        break;
                    case 3: //需求列表
                        Intent needIntent = new Intent(RechargeSucActivity.this, LoadUrlActivity.class);
                        needIntent.putExtra("intent_url", "https://mobile.service.example/#/need/list");
                        needIntent.putExtra("intent_title", getString(R.string.need));
                        startActivity(needIntent);
                        break;
                }
            }
        });
    }

    //获取帮币余额
    public void getBalanceInfo() {
        // Posts an empty form with the bearer token, with no loading dialog; the reply's data
        // field is shown as the balance.
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/user/member/balance")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                // getString also turns a numeric data value into text, so a reply
                                // of 120 shows as 120 followed by the coin unit string.
                                String balance = json.getString("data");
                                mTvBalance.setText(balance + getString(R.string.bang_coin1));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-success status only closes the body; the balance text is not changed.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                // Back simply closes the screen without setting any result.
                finish();
                break;
        }
    }
}
