/*
 * Lets the user pick one category from a shop's custom instrument categories and returns the
 * choice to the calling screen. typeInit() reads the shop id from the "mec_id" extra and calls
 * getShopType(). That method posts the id as orgId and parses the reply on the UI thread into
 * mShopTypeData, one parent bean per entry, each with its optional children. shopType() then
 * inflates one row per parent, with a two-column grid of its children. Tapping a parent row or a
 * child item sets RESULT_OK with "category" (the id) and "category_type" (the name) and finishes.
 * An empty or unparsable reply shows tvNoType instead of the list.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.ShopTypeAdapter;
import com.selrazo.app.bean.ShopTypeBean;
import com.selrazo.app.utils.GlobalVar;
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

public class ShopCTypeActivity extends BaseActivity {

    /**
     * tvTitle, llShopType and tvNoType are assigned by ButterKnife.bind in onCreate. Before that
     * they are null.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public String mShopId;
    @BindView(R.id.llShopType)
    public LinearLayout llShopType;
    @BindView(R.id.tvNoType)
    public TextView tvNoType;
    /**
     * Parsed parent categories in server order. Row index i in shopType() is the index into this
     * list.
     */
    public List<ShopTypeBean> mShopTypeData = new ArrayList<>();
    public ShopTypeAdapter mTypeAdapter;
    /**
     * Reassigned for each parent while parsing. It ends up pointing at the last parent added.
     */
    public ShopTypeBean mSBean;
    /**
     * Hold the id and name of the most recent pick. They are set just before the result intent is
     * built.
     */
    public String category, categoryType;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_center_type);
        // bind must follow setContentView, because it looks the annotated views up in the content
        // just set. The returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        typeInit();
    }

    public final void typeInit() {
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("mec_id");
        tvTitle.setText(getString(R.string.shop_center_chose_type));
        getShopType();
    }

    public void getShopType() {
        // The loading dialog is dismissed only inside the successful-response branch below.
        Utils.showDialog(this);
        FormBody form = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.labmarket.example/api/goods/pub/instrument/custom")
                .post(form)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            // This runs on an OkHttp worker thread, and the failure is handed to BaseActivity's
            // onRequestFailed with the no-network message.
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means an HTTP 2xx status. Any other status closes the response to
                // release its connection and reports a loading error.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the worker thread because string() blocks. Only the text
                    // crosses to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // getJSONArray throws if "data" is missing or is not an array. The
                                // exception is caught and the empty tip is shown instead of the
                                // list.
                                JSONArray jArray = obj.getJSONArray("data");
                                // A reply such as {"data":[]} skips parsing and shows only the
                                // empty tip.
                                if (jArray.length() > 0) {
                                    llShopType.setVisibility(View.VISIBLE);
                                    tvNoType.setVisibility(View.GONE);
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jShop = jArray.getJSONObject(i);
                                        mSBean = new ShopTypeBean();
                                        mSBean.setId(jShop.getString("instrumentCustomId"));
                                        mSBean.setName(jShop.getString("customName"));
                                        //判断父类是否有子类
                                        if (jShop.has("children")) {
                                            // A parent without a "children" key gets no child list
                                            // set. If the key holds something other than an array,
                                            // the throw lands in the catch below. Parents already
                                            // added stay in mShopTypeData, but shopType() is not
                                            // called.
                                            List<ShopTypeBean> mChildList = new ArrayList<>();
                                            JSONArray jsonArray = jShop.getJSONArray("children");
                                            for (int a = 0; a < jsonArray.length(); a++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(a);
                                                ShopTypeBean shopTypeBean = new ShopTypeBean();
                                                shopTypeBean.setId(jsonObject.getString("instrumentCustomId"));
                                                shopTypeBean.setName(jsonObject.getString("customName"));
                                                mChildList.add(shopTypeBean);
                                            }
                                            mSBean.setChildList(mChildList);
                                        }
                                        mShopTypeData.add(mSBean);
                                    }
                                    // Views are built once, after every parent has been parsed, so
                                    // a failure midway leaves the container unfilled.
                                    shopType();
                                } else {
                                    tvNoType.setVisibility(View.VISIBLE);
                                    llShopType.setVisibility(View.GONE);
                                }
                            } catch (Exception ignored) {
                                tvNoType.setVisibility(View.VISIBLE);
                                llShopType.setVisibility(View.GONE);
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
     * Called from the UI thread after parsing. It adds one inflated row to llShopType for each
     * entry of mShopTypeData and wires both click paths.
     */
    public void shopType() {
        for (int i = 0; i < mShopTypeData.size(); i++) {
            View shopTypeView = LayoutInflater.from(ShopCTypeActivity.this).inflate(R.layout.layout_shop_center_type_item, null);
            TextView tvShopType = shopTypeView.findViewById(R.id.tvShopType);
            tvShopType.setText(mShopTypeData.get(i).getName());
            RecyclerView rvChildType = shopTypeView.findViewById(R.id.rvChildType);
            // The child categories are laid out two per row.
            rvChildType.setLayoutManager(new GridLayoutManager(ShopCTypeActivity.this,2));
            llShopType.addView(shopTypeView);

            List<ShopTypeBean> childTypeList = mShopTypeData.get(i).getChildList();
            // An effectively final copy of i, so the parent click listener can capture this row's
            // index.
            int finalI = i;
            //设置子类展示
            if (childTypeList != null && childTypeList.size() > 0) {
                // The grid is made visible and given an adapter only when there is at least one
                // child. Otherwise it keeps the visibility set in the item layout.
                rvChildType.setVisibility(View.VISIBLE);
                // mTypeAdapter is overwritten on each iteration. Each grid keeps its own adapter
                // instance through setAdapter.
                mTypeAdapter = new ShopTypeAdapter(ShopCTypeActivity.this, childTypeList);
                rvChildType.setAdapter(mTypeAdapter);
                //子类点击事件
                mTypeAdapter.setOnItemClickListener(new ShopTypeAdapter.onRecycleViewItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes childTypeList, the list captured for this row, not
                        // mShopTypeData.
                        category = childTypeList.get(position).getId();
                        categoryType = childTypeList.get(position).getName();
                        Intent intent = new Intent();
                        intent.putExtra("category", category);
                        intent.putExtra("category_type", categoryType);
                        // The caller receives the pick through its activity-result callback,
                        // reading the "category" and "category_type" extras.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
            //父类点击事件
            shopTypeView.setOnClickListener(new View.OnClickListener() {
                // Tapping the row itself returns the parent's own id and name, even when it has
                // children.
                @Override
                public void onClick(View view) {
                    category = mShopTypeData.get(finalI).getId();
                    categoryType = mShopTypeData.get(finalI).getName();
                    Intent intent = new Intent();
                    intent.putExtra("category", category);
                    intent.putExtra("category_type", categoryType);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * The null check covers the case where the activity is destroyed before bind has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
