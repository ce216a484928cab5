/*
 * Lets the user create or edit a delivery address. The form holds a name, a phone, detail text, a
 * region chosen in nested dialogs and a default checkbox, and it is saved by a form POST. When an
 * address_id extra is present, the screen loads the whole address list from the server and fills
 * the form from the entry with that id. mRegion and mRegionName are shared state written by the
 * load, the region picker and the save. Network callbacks arrive off the main thread and post
 * their view updates through runOnUiThread.
 */
package com.selrazo.app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrazo.app.R;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增/编辑收货地址。带 address_id 打开时为编辑：从地址列表里取出这条地址填入表单
 */
public class AddressAddActivity extends BaseActivity {
    public EditText mEtName, mEtPhone, mEtDetail;
    public TextView mTvRegion, mTvSave;
    public CheckBox mCkDefault;

    /**
     * Null or empty means add mode. addInit overwrites this default with the extra, and
     * getStringExtra yields null when the extra is absent.
     */
    public String mAddressId = "";
    public String mRegion = "";//地区编码（区县一级，没有区县时为城市）
    public String mRegionName = "";//省市区名称

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        addInit();
    }

    public void addInit() {
        mAddressId = getIntent().getStringExtra("address_id");
        // A caller-supplied region code is kept only if present; otherwise mRegion stays "" and
        // saveCheck asks for a region.
        if (getIntent().getStringExtra("address_region") != null) {
            mRegion = getIntent().getStringExtra("address_region");
        }
        mTvTitle = findViewById(R.id.tv_title);
        // TextUtils.isEmpty treats null as empty, so a missing id shows the add title.
        mTvTitle.setText(TextUtils.isEmpty(mAddressId) ? getString(R.string.receive_address_add) : "编辑地址");
        mTvBack = findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mEtName = findViewById(R.id.et_address_name);
        mEtPhone = findViewById(R.id.et_address_phone);
        mEtDetail = findViewById(R.id.et_address_detail);
        mTvRegion = findViewById(R.id.tv_address_region);
        mTvRegion.setOnClickListener(this);
        mCkDefault = findViewById(R.id.ck_address_default);
        mTvSave = findViewById(R.id.tv_address_save);
        mTvSave.setOnClickListener(this);
        // Only edit mode fetches existing data; in add mode the form starts blank.
        if (!TextUtils.isEmpty(mAddressId)) {
            addressInfo();
        }
    }

    //编辑时从收货地址列表取出要编辑的地址
    public void addressInfo() {
        // The list endpoint is called with an empty form body and the bearer token. There is no
        // per-id request, so the matching entry is searched for on the client.
        Request request = new Request.Builder()
                .url("https://www.service.example/api/user/member/address/list")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(new FormBody.Builder().build())
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtils.showShort(AddressAddActivity.this, "地址加载失败，请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply closes the body and leaves the form unchanged, with no message.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // The body is read on the callback thread; only the parsed result touches views,
                // inside runOnUiThread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray array = new JSONObject(result).getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject adsObj = array.getJSONObject(i);
                                // mAddressId is non-empty here because addressInfo runs only in
                                // edit mode. The loop does not stop at a match, so if several
                                // entries share the id, the last one fills the form.
                                if (mAddressId.equals(adsObj.optString("addressId"))) {
                                    mEtName.setText(adsObj.optString("userName"));
                                    mEtPhone.setText(adsObj.optString("userPhone"));
                                    mEtDetail.setText(adsObj.optString("address"));
                                    mRegion = adsObj.optString("region");
                                    mRegionName = adsObj.optString("regionName");
                                    mTvRegion.setText(mRegionName);
                                    // The box is checked only when isDefault equals 1; a missing
                                    // key gives optInt 0, which leaves it unchecked.
                                    mCkDefault.setChecked(adsObj.optInt("isDefault") == 1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 省、市、区逐级选择，数据为首页缓存的 city.json
     */
    public void regionChose() {
        // Any exception while reading the cached file or parsing it with Gson shows the
        // choose-region prompt as a toast. A parse that yields null opens no dialog, because
        // choseLevel returns early.
        try {
            String json = FileSaveUtils.loadDataFromPrivateFile(this, "city.json");
            List<CityPickBean> provinces = new Gson().fromJson(json, new TypeToken<List<CityPickBean>>() {
            }.getType());
            choseLevel(provinces, "");
        } catch (Exception e) {
            ToastUtils.showShort(this, getString(R.string.address_chose_tip));
        }
    }

    /**
     * Shows one dialog per level and recurses into the tapped item's children, joining labels with
     * no separator. For example, picking province "A", then city "B", then a childless district
     * "C" stores C's value in mRegion and "ABC" in mRegionName. An item with no children ends the
     * walk at its own level, so a city without districts yields the city's code. A null or empty
     * list shows nothing.
     */
    public void choseLevel(final List<CityPickBean> list, final String parentName) {
        if (list == null || list.isEmpty()) return;
        String[] labels = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            labels[i] = list.get(i).getLabel();
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.address_chose_tip))
                .setItems(labels, (dialog, which) -> {
                    CityPickBean bean = list.get(which);
                    String name = parentName + bean.getLabel();
                    if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
                        choseLevel(bean.getChildren(), name);
                    } else {
                        mRegion = bean.getValue();
                        mRegionName = name;
                        mTvRegion.setText(name);
                    }
                })
                .show();
    }

    //保存校验
    public void saveCheck() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String detail = mEtDetail.getText().toString().trim();
        // Checks run in a fixed order (name, phone present, phone format, region, detail) and stop
        // at the first failure, so only one toast appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, getString(R.string.address_add_name_hint));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, getString(R.string.et_phone));
            return;
        }
        if (!Utils.isMobileNO(phone)) {
            ToastUtils.showShort(this, getString(R.string.error_phone));
            return;
        }
        if (TextUtils.isEmpty(mRegion)) {
            ToastUtils.showShort(this, getString(R.string.address_chose_tip));
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showShort(this, "请输入详细地址");
            return;
        }
        addressSave(name, phone, detail);
    }

    //保存收货地址（有 addressId 时为修改）
    public void addressSave(String name, String phone, String detail) {
        // Utils.dismissDialog is called in both callbacks, so every network outcome reaches it.
        Utils.showDialog(this);
        FormBody.Builder builder = new FormBody.Builder()
                .add("userName", name)
                .add("userPhone", phone)
                .add("region", mRegion)
                .add("address", detail)
                .add("isDefault", mCkDefault.isChecked() ? "1" : "0");
        // Only edit mode adds addressId; in add mode the field is left out of the form rather than
        // sent empty.
        if (!TextUtils.isEmpty(mAddressId)) {
            builder.add("addressId", mAddressId);
        }
        Request request = new Request.Builder()
                .url("https://www.service.example/api/user/member/address/save")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(builder.build())
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Called before the status check, so it runs on success and on an HTTP error
                // alike.
                Utils.dismissDialog();
                if (!response.isSuccessful()) {
                    response.close();
                    runOnUiThread(() -> ToastUtils.showShort(AddressAddActivity.this, "保存失败，请稍后重试"));
                    return;
                }
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Success is judged by the JSON code field, not the HTTP status. Code
                            // 200 toasts and closes the screen, and any other code shows the
                            // server's msg. A missing code makes getInt throw, which is only
                            // logged.
                            if (object.getInt("code") == 200) {
                                ToastUtils.showShort(AddressAddActivity.this, getString(R.string.address_add_success));
                                finish();
                            } else {
                                ToastUtils.showShort(AddressAddActivity.this, object.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_address_region:
                regionChose();
                break;
            case R.id.tv_address_save:
                saveCheck();
                break;
            default:
                break;
        }
    }
}
