/*
 * Lists the user's customized bidding subscriptions and lets each one be edited or deleted.
 * onResume calls getBusInfo, which posts to the list endpoint and parses the JSON on the UI thread
 * into mBusManData. busManInfo then attaches a new adapter; an empty or unparsable reply shows
 * tvNoBidding instead. Edit opens BusOppCusActivity with the item's id. Delete asks for
 * confirmation in deleteTip, calls deleteBus and reloads the list on success. Network callbacks
 * run off the main thread, so every view or list change is posted with runOnUiThread.
 */
package com.selrazo.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.BusManAdapter;
import com.selrazo.app.bean.BusManBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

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
 * 招标管理
 */
public class BusManActivity extends BaseActivity {
    public TextView mTvTitle;
    public TextView mTvBack;
    public RecyclerView mRvBusMan;
    public BusManAdapter mManAdapter;
    /**
     * Backs the list; adapter positions index into it, and it is changed only on the UI thread.
     */
    public List<BusManBean> mBusManData = new ArrayList<>();
    /**
     * Reused as scratch by the parse loop; each element gets a fresh object before it is added.
     */
    public BusManBean mBusBean;
    /**
     * Bound by ButterKnife in onCreate, while the other views are looked up by hand in init.
     */
    @BindView(R.id.tv_no_bidding)
    public TextView tvNoBidding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_manager);

        // bind view for ButterKnife
        unbinder = ButterKnife.bind(this);

        // Runs after setContentView and binding, so every view init looks up exists.
        init();
    }

    public void init() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.cus_manage));

        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);

        // customized subscription list
        mRvBusMan = findViewById(R.id.rv_bus_man);
        mRvBusMan.setLayoutManager(new LinearLayoutManager(BusManActivity.this));
        // A vertical divider between rows. It is added once here because init runs only from
        // onCreate, while the list reloads on every resume.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(BusManActivity.this, DividerItemDecoration.VERTICAL);
        mRvBusMan.addItemDecoration(itemDecoration);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading here rather than in onCreate also refreshes the list when the user comes back
        // from editing in BusOppCusActivity.
        getBusInfo();
    }

    public void getBusInfo() {
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .build();

        // OkHttp's post needs a body, so an empty form is sent; the login token goes in the
        // Authorization header.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.backend.example/api/bidding/customized/list")
                .post(body)
                .build();

        // enqueue runs these callbacks on an OkHttp worker thread, so they must not touch views
        // directly.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "e---" + e.getMessage();
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a successful HTTP status the dialog is closed here, before parsing.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the worker thread, since string() blocks and a response
                    // body can be consumed only once.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared on the UI thread just before it is refilled.
                            mBusManData.clear();
                            try {
                                JSONObject responseObj = new JSONObject(result);
                                int code = responseObj.getInt("code");
                                JSONArray jsArray = responseObj.getJSONArray("data");
                                // An empty data array shows the no-bidding text; a missing code or
                                // data key throws JSONException and ends the same way.
                                if (jsArray.length() > 0) {
                                    mRvBusMan.setVisibility(View.VISIBLE);
                                    tvNoBidding.setVisibility(View.GONE);

                                    for (int i = 0; i < jsArray.length(); i++) {
                                        JSONObject jsonObject = jsArray.getJSONObject(i);
                                        // Each element needs id, count and title; a missing key
                                        // throws, so one bad entry sends the whole list to the
                                        // catch below and hides it.
                                        mBusBean = new BusManBean();
                                        mBusBean.setId(jsonObject.getString("id"));
                                        mBusBean.setCount(jsonObject.getInt("count"));
                                        mBusBean.setTitle(jsonObject.getString("title"));
                                        mBusManData.add(mBusBean);
                                    }
                                    // A new adapter is built and set on every load, replacing the
                                    // previous one.
                                    busManInfo();
                                } else {
                                    mRvBusMan.setVisibility(View.GONE);
                                    tvNoBidding.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                mRvBusMan.setVisibility(View.GONE);
                                tvNoBidding.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    onRequestFailed(R.string.no_network_tip2);
                }
            }
        });
    }

    /**
     * Deletes one subscription by id without a progress dialog; only a reply code of 200 counts as
     * success, after which getBusInfo reloads the list.
     */
    public void deleteBus(String id){
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://api.backend.example/api/bidding/customized/delete")
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "e---" + e.getMessage();
                // Toasts need the UI thread, so even the failure message is posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(BusManActivity.this, getString(R.string.bus_man_delete_fail));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                JSONObject responseObj = new JSONObject(result);
                                String msg = responseObj.getString("msg");
                                int code = responseObj.getInt("code");
                                if(code == 200){
                                    getBusInfo();
                                    ToastUtils.showShort(BusManActivity.this, getString(R.string.bus_man_delete_success));
                                }else{
                                    ToastUtils.showShort(BusManActivity.this, getString(R.string.bus_man_delete_fail));
                                }
                            }catch (Exception e){

                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(BusManActivity.this, getString(R.string.bus_man_delete_fail));
                        }
                    });
                }
            }
        });
    }

    public void busManInfo() {
        // data-binding information using recycleview
        mManAdapter = new BusManAdapter(BusManActivity.this, mBusManData);
        mRvBusMan.setAdapter(mManAdapter);
        mManAdapter.setOnItemClickListener(new BusManAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int pos) {

            }

            @Override
            public void onItemEdit(View view, int pos) {
                String id = mBusManData.get(pos).getId();
                // The item's id is passed under the bus_id extra; on return, onResume reloads the
                // list.
                Intent intent = new Intent(BusManActivity.this,BusOppCusActivity.class);
                intent.putExtra("bus_id",id);
                startActivity(intent);
            }

            @Override
            public void onItemDelete(View view, int pos) {
                String id = mBusManData.get(pos).getId();
                deleteTip(id);
            }
        });
    }

    /**
     * Deletion happens only from the positive button, so cancelling or dismissing the dialog
     * leaves the item in place.
     */
    public void deleteTip(String busId){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                .setTitle(getString(R.string.delete_tip));

        // The button labels reuse the logout_submit and search_cancel strings.
        dialog.setPositiveButton(getText(R.string.logout_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteBus(busId);
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton(getText(R.string.search_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
