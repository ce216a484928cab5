/*
 * Shows a shop's recommended products as a horizontal, page-snapping carousel with a row of dot
 * indicators, or a "no recommendations" text when there are none. Each onCreateView inflates and
 * binds a new view, and init sets a horizontal layout manager and starts the request. The shop id
 * is read from the static OrgHomeActivity.mShopId. The response is parsed on the UI thread into
 * mRecData, one dot is added per item, and goodsRec attaches the adapter, click handling, snap
 * helper and scroll listener that keeps the highlighted dot in step with the centred item.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.GoodsRecAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.recycleview.PageIndicatorView;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.OrgHomeActivity;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AutoPollRecyclerView;
import com.selrazo.app.view.MyLinearLayoutManager;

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

public class ShopOrgHomeFragment extends BaseFragment {
    @BindView(R.id.rlShopRec)
    public RelativeLayout rlShopRec;
    @BindView(R.id.piv)
    public PageIndicatorView piv;
    @BindView(R.id.tvNoRec)
    public TextView tvNoRec;
    @BindView(R.id.rvRecGoods)
    public AutoPollRecyclerView rvRecGoods;
    @BindView(R.id.llRec)
    public LinearLayout llRec;
    @BindView(R.id.llPoint)
    public LinearLayout llPoint;

    public View mShopHomeView;
    /**
     * Also used by the snap helper to find the item nearest the centre.
     */
    public MyLinearLayoutManager mRecManager;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<InsConBean> mRecData = new ArrayList<>();
    public InsConBean mIBean;
    public GoodsRecAdapter mGAdapter;

    public ShopOrgHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike a cached view, this inflates again on every call, so every view creation also
        // refetches the recommendations.
        mShopHomeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_org_home,
                container,false);
        unbinder = ButterKnife.bind(this, mShopHomeView);
        init();
        return mShopHomeView;
    }

    public void init() {
        mRecManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvRecGoods.setLayoutManager(mRecManager);
        getShopRecommend();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void lazyLoad() {

    }

    public static ShopOrgHomeFragment newInstance() {
        Bundle args = new Bundle();
        ShopOrgHomeFragment fragment = new ShopOrgHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //获取商家推荐商品
    public void getShopRecommend() {
        // The progress dialog is dismissed in both callbacks, on failure as well as on any
        // response.
        Utils.showDialog(getActivity());
        // type is always "1" here; orgId selects whose recommendations are returned.
        FormBody body = new FormBody.Builder()
                .add("type", String.valueOf(1))
                .add("orgId", OrgHomeActivity.mShopId)
                .build();
        final Request request = new Request.Builder()
                .url("https://www.service-host.example/api/elastic/pub/product/recommend/list")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // A detached fragment has no activity to post to, so the parsed result is
                    // dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONArray jArr = object.getJSONArray("data");
                                // mRecData is cleared first, so each load replaces the items
                                // already held.
                                mRecData.clear();
                                if (jArr != null && jArr.length() > 0) {
                                    tvNoRec.setVisibility(View.GONE);
                                    llRec.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jArr.length(); i++) {
                                        JSONObject jo = jArr.getJSONObject(i);
                                        mIBean = new InsConBean();
                                        //商品id
                                        String shop_id = jo.optString("id");
                                        mIBean.setIc_id(shop_id);
                                        //机构id
                                        String orgId = jo.optString("orgId");
                                        mIBean.setIc_orgId(orgId);
                                        //商品名称
                                        String name = jo.optString("productName");
                                        mIBean.setIc_name(name);
                                        //商品图标
                                        String icon = jo.optString("productPic");
                                        mIBean.setIc_icon(icon);
                                        //商品价格
                                        double price = jo.optDouble("itemPrice");
                                        mIBean.setIc_price(price);
                                        mRecData.add(mIBean);
                                    }
                                    // One dot is inflated per item, and only the first starts with
                                    // the item_pro background, marking the first product as
                                    // current.
                                    for (int j = 0; j < mRecData.size(); j++) {
                                        View pointView = LayoutInflater.from(getActivity())
                                                .inflate(R.layout.layout_shop_home_point, null);
                                        ImageView imageView = pointView.findViewById(R.id.imgPoint);
                                        if (j == 0) {
                                            imageView.setBackgroundResource(R.mipmap.item_pro);
                                        }
                                        llPoint.addView(pointView);
                                    }
                                    // Runs only when at least one item was parsed, so the modulo
                                    // divisions in goodsRec never see a size of zero.
                                    goodsRec();
                                } else {
                                    tvNoRec.setVisibility(View.VISIBLE);
                                    llRec.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    // Only unsuccessful responses are closed on this path.
                    response.close();
                }
            }
        });
    }

    //商家推荐列表
    public void goodsRec() {
        mGAdapter = new GoodsRecAdapter(getActivity(), mRecData);
        rvRecGoods.setAdapter(mGAdapter);
        mGAdapter.setOnItemClickListener(new GoodsRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // When the isNetWork flag is false, a tap opens the no-network screen instead of
                // the detail page.
                if (!isNetWork) {
                    toNoNetWork();
                } else {
                    // The position is reduced modulo the item count; with 5 items, adapter
                    // position 12 maps to item 2.
                    int post = position % mRecData.size();
                    String ic_id = mRecData.get(post).getIc_id();
                    Intent intent = new Intent(getActivity(), SerDetailActivity.class);
                    // The product id is passed to SerDetailActivity under the key "ser_id".
                    intent.putExtra("ser_id", ic_id);
                    startActivity(intent);
                }
            }
        });
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if a fling listener is already set, so
        // any existing one is cleared first.
        rvRecGoods.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rvRecGoods);
        rvRecGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // After each scroll-state change the view nearest the centre is looked up and its
                // adapter position taken.
                View view = snapHelper.findSnapView(mRecManager);
                int pos = rvRecGoods.getChildPosition(view);
                // With 3 items, a snapped adapter position of 7 gives dot index 1.
                int ap = pos % mRecData.size();
                if (llPoint != null) {
                    //清空所有原有点
                    llPoint.removeAllViews();
                }
                // The dot row is rebuilt from scratch; the inner loop recolours all dots added so
                // far, so after the last pass exactly dot ap uses item_pro and the rest
                // item_normal.
                for (int i = 0; i < mRecData.size(); i++) {
                    //给轮播图页数添加相应点数
                    View pointView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.layout_shop_home_point, null);
                    ImageView imageView = pointView.findViewById(R.id.imgPoint);
                    llPoint.addView(pointView);
                    //改变指示器指针的状态
                    for (int j = 0; j < llPoint.getChildCount(); j++) {
                        ImageView imgPoint = (ImageView) llPoint.getChildAt(j).findViewById(R.id.imgPoint);
                        if (ap == j) {
                            imgPoint.setBackgroundResource(R.mipmap.item_pro);
                        } else {
                            imgPoint.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }
                }
            }
        });
        // Called last, after the adapter, click listener and snap helper are in place.
        rvRecGoods.start();
    }
}
