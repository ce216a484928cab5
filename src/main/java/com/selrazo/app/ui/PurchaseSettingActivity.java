/*
 * Loads the user's purchase settings from the server and shows them on a details screen, which can
 * open an edit screen. onResume calls purSetInfo on every visit, so the screen reloads each time
 * it comes back to the front. purSetInfo posts a request, parses the JSON on the UI thread, fills
 * the detail views and stores the raw values in the m-prefixed fields. toPurEditAc later forwards
 * those stored values to PurSetEditActivity, so what the editor receives is whatever the last
 * successful parse left in them.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.TypeBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 采买设置(备注：详情界面)
 */
public class PurchaseSettingActivity extends BaseActivity{

    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tvNoPurSet) public TextView tvNoPurSet;

    /**
     * rlPurDetail and tvNoPurSet are shown as alternatives: the detail block after a successful
     * parse, the "no setting" text when parsing throws.
     */
    @BindView(R.id.rlPurDetail) public RelativeLayout rlPurDetail;
    @BindView(R.id.tvBuyerStatus) public TextView tvBuyerStatus;
    @BindView(R.id.tvName) public TextView tvName;
    @BindView(R.id.tvCompany) public TextView tvCompany;
    @BindView(R.id.tvInterType) public TextView tvInterType;
    @BindView(R.id.tvPurFre) public TextView tvPurFre;
    @BindView(R.id.tvProScale) public TextView tvProScale;
    @BindView(R.id.tvCusReq) public TextView tvCusReq;

    @OnClick(R.id.tv_back) public void tv_back(){finish();}

    @OnClick(R.id.tvPurSetEdit) public void tvPurSetEdit(){
        toPurEditAc();
    }

    /**
     * These hold the last parsed values for toPurEditAc. Before any successful load, the strings
     * are null and the ints are 0, and those are the values forwarded.
     */
    public String mUserId;
    public String mUserName;
    public int mType;
    public int mFrequency;
    public int mScale;
    public int mHasCustomized;
    public int mIsAllowCheck;
    public String mCompanyName;
    public String mCategoryIds;
    /**
     * Scratch variable for the parse loop. Each pass assigns a fresh TypeBean, so the entries
     * added to mInterestedList are distinct objects.
     */
    public TypeBean mTBean;
    /**
     * Cleared and rebuilt on each successful parse, so repeated reloads do not pile up duplicate
     * categories.
     */
    public List<TypeBean> mInterestedList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_setting);
        unbinder = ButterKnife.bind(this);

        purInit();
    }

    public final void purInit(){
        tvTitle.setText(getString(R.string.mine_common_fun2));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here, rather than only in onCreate, makes edits saved in PurSetEditActivity
        // appear once the user returns.
        purSetInfo();
    }

    public void purSetInfo(){
        Utils.showDialog(PurchaseSettingActivity.this);

        // The form body is empty. The server picks out the user from the Authorization header
        // alone.
        FormBody body = new FormBody.Builder()
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testplatform.example/api/goods/purchase/setting/detail")
                .post(body)
                .build();

        JCBApplication.client
                .newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on OkHttp's worker thread, and string() consumes it, so it
                    // is read once and handed to the UI thread as a final local.
                    final String result = response.body().string();
                    // The views may only be touched on the main thread, and OkHttp runs this
                    // callback on a background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String categoryTitles = "";
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");

                                // mUserId is set before the code check, so a non-200 reply still
                                // updates it. It becomes "" when data is null.
                                if (object.isNull("data")) {
                                    mUserId = "";
                                }else {
                                    JSONObject dataObject = object.getJSONObject("data");
                                    mUserId = dataObject.getString("userId");
                                }

                                // When the code is not 200, the views and the other fields keep
                                // their previous contents.
                                if (code == 200) {
                                    // If code is 200 but data is null, getJSONObject throws and
                                    // the catch below shows the "no setting" text.
                                    JSONObject dataObject = object.getJSONObject("data");
                                    rlPurDetail.setVisibility(View.VISIBLE);
                                    tvNoPurSet.setVisibility(View.GONE);
                                    mType = dataObject.getInt("type");
                                    // A type outside 1 to 4 matches no case, so the label keeps
                                    // its earlier text. The frequency, scale and customized
                                    // switches below behave the same way.
                                    switch (mType) {
                                        case 1:
                                            tvBuyerStatus.setText(getString(R.string.purchase_setting_buyer_status1));
                                            break;
                                        case 2:
                                            tvBuyerStatus.setText(getString(R.string.purchase_setting_buyer_status2));
                                            break;
                                        case 3:
                                            tvBuyerStatus.setText(getString(R.string.purchase_setting_buyer_status3));
                                            break;
                                        case 4:
                                            tvBuyerStatus.setText(getString(R.string.purchase_setting_buyer_status4));
                                            break;
                                    }
                                    mUserName = dataObject.getString("userName");
                                    if (Utils.isNotEmptyStr(mUserName)) {
                                        tvName.setText(mUserName);
                                    }else {
                                        tvName.setText(getString(R.string.pur_set_un_write));
                                    }
                                    mCompanyName = dataObject.getString("companyName");
                                    if (Utils.isNotEmptyStr(mCompanyName)) {
                                        tvCompany.setText(mCompanyName);
                                    }else {
                                        tvCompany.setText(getString(R.string.pur_set_un_write));
                                    }
                                    mCategoryIds = dataObject.getString("categoryIds");
                                    //感兴趣的品类
                                    List<String> inIdData = Arrays.asList(mCategoryIds.split(","));
                                    mInterestedList.clear();
                                    try {
                                        for (int i = 0; i < inIdData.size(); i++) {
                                            mTBean = new TypeBean();
                                            mTBean.setId(inIdData.get(i));
                                            // Each id's title is looked up with get on the first
                                            // element of insData.
                                            mTBean.setTitle(insData.get(0).get(inIdData.get(i)));
                                            mInterestedList.add(mTBean);
                                            // Every title is prefixed with "、", so titles A and B
                                            // build "、A、B".
                                            categoryTitles = categoryTitles + "、" +insData.get(0).get(inIdData.get(i));
                                        }
                                    }catch (Exception e) {}
                                    if (Utils.isNotEmptyStr(categoryTitles)) {
                                        // substring(1) drops the leading separator, turning "、A、B"
                                        // into "A、B".
                                        tvInterType.setText(categoryTitles.substring(1));
                                    }else {
                                        tvInterType.setText(getString(R.string.interested_category3));
                                    }

                                    mFrequency = dataObject.getInt("frequency");
                                    switch (mFrequency) {
                                        case 1:
                                            tvPurFre.setText(getString(R.string.purchase_setting_purchase_frequency1));
                                            break;
                                        case 2:
                                            tvPurFre.setText(getString(R.string.purchase_setting_purchase_frequency2));
                                            break;
                                        case 3:
                                            tvPurFre.setText(getString(R.string.purchase_setting_purchase_frequency3));
                                            break;
                                    }
                                    mScale = dataObject.getInt("scale");
                                    switch (mScale) {
                                        case 1:
                                            tvProScale.setText(getString(R.string.purchase_setting_procurement_scale1));
                                            break;
                                        case 2:
                                            tvProScale.setText(getString(R.string.purchase_setting_procurement_scale2));
                                            break;
                                        case 3:
                                            tvProScale.setText(getString(R.string.purchase_setting_procurement_scale3));
                                            break;
                                        case 4:
                                            tvProScale.setText(getString(R.string.purchase_setting_procurement_scale4));
                                            break;
                                        case 5:
                                            tvProScale.setText(getString(R.string.purchase_setting_procurement_scale5));
                                            break;
                                    }
                                    mHasCustomized = dataObject.getInt("hasCustomized");
                                    switch (mHasCustomized) {
                                        case 0:
                                            tvCusReq.setText(getString(R.string.hasCustomized_no));
                                            break;
                                        case 1:
                                            tvCusReq.setText(getString(R.string.hasCustomized_yes));
                                            break;
                                    }
                                    // allowCheck is not displayed here. It is only forwarded to
                                    // the edit screen.
                                    mIsAllowCheck = dataObject.getInt("allowCheck");
                                }
                            } catch (Exception e) {
                                tvNoPurSet.setVisibility(View.VISIBLE);
                                rlPurDetail.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    // On a non-2xx reply the body is never read, so the response is closed here.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    /**
     * The int fields are sent as strings and the category list as a Serializable extra.
     * PurSetEditActivity must read them back under these same keys.
     */
    public void toPurEditAc() {
        Intent intent = new Intent(PurchaseSettingActivity.this, PurSetEditActivity.class);
        intent.putExtra("user_id",mUserId);
        intent.putExtra("pur_setting_buyer_status",String.valueOf(mType));
        intent.putExtra("pur_setting_username",mUserName);
        intent.putExtra("pur_setting_company",mCompanyName);
        intent.putExtra("pur_setting_category_ids",mCategoryIds);
        // mInterestedList is always an ArrayList, so the cast to Serializable holds.
        intent.putExtra("pur_setting_category_list",(Serializable)mInterestedList);
        intent.putExtra("pur_setting_frequency",String.valueOf(mFrequency));
        intent.putExtra("pur_setting_scale",String.valueOf(mScale));
        intent.putExtra("pur_setting_customized",String.valueOf(mHasCustomized));
        intent.putExtra("pur_setting_allow_check",String.valueOf(mIsAllowCheck));
        startActivity(intent);
    }
}
