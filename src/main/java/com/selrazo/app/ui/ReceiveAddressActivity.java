/*
 * Lists the signed-in member's saved delivery addresses, lets them add, edit, delete or set a
 * default, and hands one chosen address back to the caller. The list is fetched again on every
 * onResume, so coming back from the add/edit screen reloads it. Set-default reloads the list only
 * when the JSON reply has code 200, while delete reloads it after any parsed reply. mAddressData
 * is the one list instance the adapter shows and the back paths read, and mChoseIndex points into
 * it. Network callbacks arrive off the main thread and pass their work to runOnUiThread before
 * touching views.
 */
package com.selrazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.RecAddressAdapter;
import com.selrazo.app.bean.AddressBean;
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
import org.json.JSONObject;

/**
 * mTvTitle, mTvBack and mTvRight are not declared here, so they are inherited through
 * BaseActivity, which also receives every click first through super.onClick.
 */
public class ReceiveAddressActivity extends BaseActivity {
    public TextView mTvNoAddress;
    public RecyclerView mRvAddress;
    public RecAddressAdapter mAdAdapter;
    public AddressBean mAdBean;

    /**
     * Index into mAddressData of the address returned when the screen is left by back; it starts
     * at 0 and is set by row taps, set-default and edit. Delete resets it to 0, so after the list
     * shrinks it still names the first entry when any remain.
     */
    public int mChoseIndex;
    /**
     * Delete confirmation dialog, replaced by a new instance on each call to adsDeleteView.
     */
    public Dialog mAddressDialog;

    /**
     * When non-empty, a row tap returns that row and closes the screen; otherwise a tap only
     * records the index. Being static, it holds the value from the most recent recInit across
     * instances.
     */
    public static String addressId;

    /**
     * Cleared and refilled on each list reply; every adapter built in addressList receives this
     * same instance.
     */
    public List<AddressBean> mAddressData = new ArrayList<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        recInit();
    }

    /**
     * A missing address_id extra leaves addressId null, which the row-tap check treats like empty.
     */
    public void recInit() {
        try {
            addressId = getIntent().getStringExtra("address_id");
        } catch (Exception e) {
        }
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.account_receiving_address));
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, get(mChoseIndex) throws and the catch finishes without
                // setResult, so the caller gets the default cancelled result and no address.
                try {
                    Intent intent = new Intent();
                    intent.putExtra("address_bean", mAddressData.get(mChoseIndex));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    finish();
                }
            }
        });
        mTvRight = findViewById(R.id.tv_submit);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.receive_address_add));
        // tv_submit is handled in onClick below, where it opens the add-address screen.
        mTvRight.setOnClickListener(this);
        mTvNoAddress = findViewById(R.id.tv_no_address);
        mRvAddress = findViewById(R.id.rv_address);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after returning from
        // AddressAddActivity, whether a row was added or edited.
        addressList();
    }

    //收货地址列表
    public void addressList() {
        // Shows the loading dialog, posts an empty form with the bearer token and rebuilds
        // mAddressData from the reply's data array.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/user/member/address/list")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's background threads, so neither callback below may
        // touch views directly.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body can be read only once and is read here on the background thread;
                    // the text reaches the Runnable as a final string.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Clearing first keeps a reload from appending duplicates of the
                                // rows already held.
                                mAddressData.clear();
                                JSONObject obj = new JSONObject(result);
                                JSONArray array = obj.getJSONArray("data");
                                // An empty array swaps the list for the no-address text in the
                                // else branch below.
                                if (array.length() > 0) {
                                    mRvAddress.setVisibility(View.VISIBLE);
                                    mTvNoAddress.setVisibility(View.GONE);
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject adsObj = array.getJSONObject(i);
                                        mAdBean = new AddressBean();
                                        // getString and getInt throw when a key is missing, so
                                        // every field except regionName is required; optString
                                        // lets regionName be absent without failing the whole
                                        // list.
                                        mAdBean.setId(adsObj.getString("addressId"));
                                        mAdBean.setName(adsObj.getString("userName"));
                                        mAdBean.setPhoneNum(adsObj.getString("userPhone"));
                                        mAdBean.setAddress(adsObj.optString("regionName"));
                                        mAdBean.setAddDetail(adsObj.getString("address"));
                                        mAdBean.setDefault(adsObj.getInt("isDefault"));
                                        mAdBean.setRegion(adsObj.getString("region"));
                                        mAddressData.add(mAdBean);
                                    }
                                    // A new adapter is built on each reload, so the click listener
                                    // has to be attached again every time.
                                    mAdAdapter = new RecAddressAdapter(ReceiveAddressActivity.this, mAddressData);
                                    mRvAddress.setAdapter(mAdAdapter);
                                    mAdAdapter.setOnItemClickListener(new RecAddressAdapter.onRecycleViewItemClick() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            //选择收货地址
                                            mChoseIndex = position;
                                            // A tap returns a result only when the screen was
                                            // opened with an address_id; otherwise it just records
                                            // the index that back will return.
                                            if (!TextUtils.isEmpty(addressId)) {
                                                Intent intent = new Intent();
                                                intent.putExtra("address_bean", mAddressData.get(position));
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onSetDefaultClick(View view, int position) {
                                            mChoseIndex = position;
                                            int isDefault = mAddressData.get(position).isDefault();
                                            // This local addressId shadows the static field, so
                                            // the launch value stays unchanged.
                                            String addressId = mAddressData.get(position).getId();
                                            //设为默认收货地址
                                            setDefault(addressId);

                                        }

                                        @Override
                                        public void onEditClick(View view, int position) {
                                            mChoseIndex = position;
                                            String addressId = mAddressData.get(position).getId();
                                            String addressRegion = mAddressData.get(position).getRegion();
                                            // Edit reuses the add screen, told apart by the
                                            // address_id and address_region extras; the list
                                            // reloads in onResume on return.
                                            Intent addressAdd = new Intent(ReceiveAddressActivity.this, AddressAddActivity.class);
                                            addressAdd.putExtra("address_id", addressId);
                                            addressAdd.putExtra("address_region", addressRegion);
                                            startActivity(addressAdd);
                                        }

                                        @Override
                                        public void onDeleteClick(View view, int position) {
                                            mChoseIndex = 0;
                                            String addressId = mAddressData.get(position).getId();
                                            // Nothing is sent until the user confirms in the
                                            // dialog.
                                            adsDeleteView(addressId);
                                        }
                                    });

                                } else {
                                    mTvNoAddress.setVisibility(View.VISIBLE);
                                    mRvAddress.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                String error = "ex-------------" + ex.getMessage();
                                ex.printStackTrace();
                                // Any parse failure lands here, and notifying an existing adapter
                                // shows whatever mAddressData holds at that moment: empty, or the
                                // entries parsed before the failing one. For example, if the third
                                // of five items lacks userPhone, two rows are shown.
                                if (mAdAdapter != null) {
                                    mAdAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    });
                } else {
                    // Closing releases the unread body before the HTTP error is reported.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    //设为默认收货地址
    public void setDefault(String addressId) {
        // Posts the chosen id; the list reloads so the new default flag shows, followed by a
        // success toast, but only when the JSON reply has code 200. Any other code gives no
        // message.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("addressId", addressId)
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/user/member/address/setting/default")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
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
                                if (object.getInt("code") == 200) {
                                    addressList();
                                    ToastUtils.showShort(ReceiveAddressActivity.this, getString(R.string.set_default_success));
                                }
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

    //删除收货地址
    public void addressDelete(String addressId) {
        // Unlike setDefault, a parsed reply reloads the list whatever its code, with a success or
        // failure toast for each outcome.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("addressId", addressId)
                .build();
        Request request = new Request.Builder()
                .url("https://www.service.example/api/user/member/address/remove")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports the delete-failed message instead of the no-network
                // message used by the other requests.
                onRequestFailed(R.string.bus_man_delete_fail);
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
                                if (object.getInt("code") == 200) {
                                    ToastUtils.showShort(ReceiveAddressActivity.this, getString(R.string.bus_man_delete_success));
                                } else {
                                    ToastUtils.showShort(ReceiveAddressActivity.this, getString(R.string.bus_man_delete_fail));
                                }
                                addressList();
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

    //删除收货地址时,弹出确认框
    public void adsDeleteView(final String addressId) {
        // Builds a fresh centred dialog on each call, with its width set from the margin_280
        // dimension; addressId is final so the confirm listener can capture it.
        mAddressDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mAddressDialog.setContentView(view);
        Window window = mAddressDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        getWindowManager().getDefaultDisplay();
        params.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);

        window.setAttributes(params);

        TextView mTvTitle, mTvSure, mTvCancel;
        mTvTitle = view.findViewById(R.id.tv_title_tip);
        mTvSure = view.findViewById(R.id.tv_confirm_sure);
        mTvCancel = view.findViewById(R.id.tv_confirm_cancel);
        mTvTitle.setText(getString(R.string.address_add_address_delete));
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only enqueued here, so the dialog closes at once and the list
                // refreshes later when the reply arrives.
                addressDelete(addressId);
                if (mAddressDialog != null)
                    mAddressDialog.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddressDialog != null)
                    mAddressDialog.dismiss();
            }
        });
        // Cancelable, so the back key dismisses the dialog without deleting.
        mAddressDialog.setCancelable(true);
        mAddressDialog.show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the add button is handled here; other ids reach just the BaseActivity handling
            // above.
            case R.id.tv_submit:
                //新增收货地址
                startActivity(new Intent(this, AddressAddActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow: returns the entry at mChoseIndex, or finishes with no result
        // when the list is empty. Returning true stops the default back handling from also
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent intent = new Intent();
                intent.putExtra("address_bean", mAddressData.get(mChoseIndex));
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
