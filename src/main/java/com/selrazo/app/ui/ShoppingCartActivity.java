/*
 * Shows the signed-in user's shopping cart and takes the selected goods on to order submission. On
 * each resume it posts to the cart list endpoint, flattens the per-store goods groups into
 * mAllOrderList and gives that list to a fresh ShoppingCartAdapter. The adapter's refresh callback
 * then recomputes the selection: the total price, the selected cart ids, the distinct store ids
 * and mGoPayList. Settlement fetches the cart again to check stock before starting
 * CartOrderSubActivity. An edit mode, held in the static mIsEdit and sent to the adapter's
 * handler, swaps the checkout bar for clear and delete controls that call the remove endpoint and
 * then reload the cart.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.adapter.ShoppingCartAdapter;
import com.selrazo.app.bean.CartBean;
import com.selrazo.app.bean.InsModelBean;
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
 * 购物车页面
 */
public class ShoppingCartActivity extends BaseActivity {
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call, so nothing
     * may touch them before it.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.rv_shop_cart)
    public RecyclerView rvShopCart;
    @BindView(R.id.rl_goods_info)
    public RelativeLayout rlGoodsInfo;
    @BindView(R.id.tv_no_goods)
    public TextView tvNoGoods;
    @BindView(R.id.rl_shop_cart_clear)
    public RelativeLayout rlShopCartClear;
    @BindView(R.id.rl_shop_cart_bottom)
    public RelativeLayout rlShopCartBottom;
    @BindView(R.id.tv_goods_total_price)
    public TextView tvGoodsTotalPrice;
    @BindView(R.id.tv_shop_cart_total_num)
    public TextView tvShopCartTotalNum;

    public LinearLayoutManager mManager;
    public ShoppingCartAdapter mShopCartAdapter;
    /**
     * Cart mode: 1 is normal checkout mode, 2 is edit mode. It is static, so every instance shares
     * it, and onDestroy sets it back to 1.
     */
    public static int mIsEdit = 1;
    /**
     * One bean per goods entry across all stores, in response order. A successful list response
     * clears and refills it on the UI thread, and each new adapter is built on this same list
     * object.
     */
    public List<CartBean.CartlistBean> mAllOrderList = new ArrayList<>();
    /**
     * The selected beans, rebuilt from scratch by the adapter's refresh callback and passed whole
     * to CartOrderSubActivity as an extra.
     */
    public ArrayList<CartBean.CartlistBean> mGoPayList = new ArrayList<>();
    /**
     * Holds only the id and stock of each cart line from the most recent stock-check fetch.
     */
    public ArrayList<CartBean.CartlistBean> mStockCheckList = new ArrayList<>();
    public Dialog mClearDialog;
    /**
     * Comma-joined ids of the selected lines, such as "12,15". It is empty when nothing is
     * selected, which makes tvCartDelete show a tip instead of the delete dialog.
     */
    public String mCartIds = "";
    /**
     * Comma-joined distinct store ids of the selected lines. Any comma means goods from more than
     * one store, and orderSettlement refuses that case.
     */
    public String mOrgIds = "";
    /**
     * Sum of price times quantity over the selected lines, kept as a float.
     */
    public float mTotalPrice1;
    public boolean mSelect;
    public String mOrgName;
    public String mShopId;
    public int mPosition;
    /**
     * Product id of the last selected line in list order, sent to settlement as "ins_id".
     */
    public String mInsIds = "";
    /**
     * Quantity of the last selected line in list order, not a total across the selection.
     */
    public int mGoodsCount;
    public Dialog mNumEditDialog;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    /**
     * Toggles edit mode, but only while the network is available, because cartEdit always reloads
     * the cart.
     */
    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        if (!isNetWork) {
            ToastUtils.showShort(this, getString(R.string.no_network_tip2));
        } else {
            cartEdit();
        }
    }

    /**
     * Settlement always goes through the stock check first. orderSettlement runs only from that
     * check's callback.
     */
    @OnClick(R.id.tv_settlement)
    public void tvSettlement() {
        if (!isNetWork) {
            toNoNetWork();
        } else {
            cartStockCheck();
        }
    }

    /**
     * Type 1 asks to clear the whole cart; confirming sends an empty id string.
     */
    @OnClick(R.id.tv_cart_clear)
    public void tvCartClear() {
        cartClearView(1);
    }

    /**
     * Deleting needs at least one selected line, that is, a non-empty mCartIds from the last
     * selection refresh.
     */
    @OnClick(R.id.tv_cart_delete)
    public void tvCartDelete() {
        if (!Utils.isNotEmptyStr(mCartIds)) {
            ToastUtils.showShort(this, getString(R.string.shopping_cart_clear_tip3));
        } else {
            cartClearView(2);
        }
    }

    /**
     * First visible adapter position and its top offset in pixels. They are recorded when the
     * scroll state changes and are used to put the list back after the adapter is replaced.
     */
    public int lastPosition = 0;
    public int lastOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        // Binding has to come before cartInit, which reads the injected views right away.
        unbinder = ButterKnife.bind(this);
        cartInit();
    }

    public void cartInit() {
        tvTitle.setText(getString(R.string.mine_common_fun6));
        tvEdit.setTextColor(getColor(R.color.find_test_jgtj));
        tvEdit.setText(getString(R.string.bus_man_edit));

        mManager = new LinearLayoutManager(this);
        rvShopCart.setLayoutManager(mManager);

        // Sends the current mIsEdit value, as the message object, to the adapter's static handler.
        // cartEdit and onDestroy use the same channel whenever the mode changes.
        Message msg = ShoppingCartAdapter.mHandler.obtainMessage();
        msg.obj = mIsEdit;
        msg.sendToTarget();

        rvShopCart.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //RecyclerView第一个条目可见View
                View v = mManager.getChildAt(0);
                // The top is negative when the first row is partly scrolled off. Storing it with
                // the position lets scrollToPositionWithOffset restore the exact pixel position,
                // not just the row.
                lastOffset = v.getTop();
                lastPosition = mManager.getPosition(v);
            }
        });
        //恢复RecyclerView上次滚动的位置
        rvShopCart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posted so the scroll runs after the current layout pass has finished.
                rvShopCart.post(() -> mManager.scrollToPositionWithOffset(lastPosition, lastOffset));
                // Removed at once, so the restore happens only on the first layout and not on
                // every later one.
                rvShopCart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from detail or order pages shows the server's
        // current cart.
        getShopCart();
    }

    //购物车列表
    public void getShopCart() {
        // The progress dialog stays up until a success response arrives or a non-success branch
        // dismisses it.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder().build();
        Request build = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/instrument/cart/list")
                .post(body)
                .build();
        // enqueue runs the callbacks on an OkHttp background thread. Every view or list change
        // below is therefore wrapped in runOnUiThread.
        JCBApplication.client.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here on the background thread, because string() does I/O
                    // and can be read only once. The UI runnable gets the finished text.
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // The list is cleared on the UI thread, the thread where the
                                // adapter reads it, so a half-built list is never bound.
                                mAllOrderList.clear();
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // getJSONArray throws when "data" is missing or not an array.
                                // Control then goes to the catch, which shows the empty state.
                                JSONArray dataArray = object.getJSONArray("data");
                                //有商品
                                if (dataArray.length() > 0) {
                                    tvNoGoods.setVisibility(View.GONE);
                                    rlGoodsInfo.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject obj = dataArray.getJSONObject(i);
                                        JSONArray goodsList = obj.getJSONArray("goodsList");
                                        for (int k = 0; k < goodsList.length(); k++) {
                                            JSONObject Goods = goodsList.getJSONObject(k);
                                            //店铺信息
                                            mOrgName = obj.optString("orgName");
                                            mShopId = String.valueOf(obj.optInt("orgId"));
                                            CartBean.CartlistBean bean = new CartBean.CartlistBean();
                                            bean.setId(Goods.optInt("id"));//购物车商品Id
                                            bean.setShopId(obj.optInt("orgId"));
                                            bean.setOrgType(obj.optInt("orgType"));
                                            bean.setProductId(Goods.optInt("goodsId"));
                                            bean.setModelId(Goods.optInt("modelId"));
                                            bean.setLogisticsId(Goods.optInt("logisticsId"));
                                            bean.setPrice(Goods.optString("price"));
                                            // Freight starts at zero for every line.
                                            bean.setFare(0.00);
                                            bean.setDefaultPic(Goods.optString("pic"));
                                            bean.setStock(Goods.optInt("stock"));
                                            bean.setMiniCount(Goods.optInt("minimumStart"));
                                            bean.setStatus(Goods.optInt("status"));
                                            bean.setOldNew(Goods.optInt("oldNew"));
                                            bean.setProductName(Goods.optString("goodsName"));
                                            bean.setShopName(mOrgName);
                                            bean.setModelName(Goods.optString("modelName"));
                                            bean.setCount(Goods.optInt("quantity"));
                                            // Marks the final goods entry of its store group. In a
                                            // store with three goods, only k = 2 gets 1, and the
                                            // others keep the bean's default.
                                            if (k == goodsList.length() - 1) {
                                                bean.setIsLast(1);
                                            }
                                            bean.setStandardValue(Goods.optString("standardValue"));
                                            bean.setShowType(Goods.optInt("showType"));
                                            bean.setSecondHand(Goods.optInt("secondHand"));
                                            bean.setSpecifications(Goods.optString("specifications"));
                                            // isNull is true both when batchList is absent and
                                            // when it is JSON null; the bean's batch list is set
                                            // only in other cases. A present but empty array still
                                            // sets an empty list.
                                            if (!Goods.isNull("batchList")) {
                                                List<InsModelBean> batchModelList = new ArrayList<>();
                                                JSONArray jsonArray = Goods.getJSONArray("batchList");
                                                if (null != jsonArray && jsonArray.length() > 0) {
                                                    for (int j = 0; j < jsonArray.length(); j++) {
                                                        JSONObject modelObj = jsonArray.getJSONObject(j);
                                                        InsModelBean modelBean = new InsModelBean();
                                                        modelBean.setModelId(modelObj.optString("modelId"));
                                                        modelBean.setPrice(modelObj.optDouble("price"));
                                                        modelBean.setMinimumStart(modelObj.optInt("minimumStart"));
                                                        batchModelList.add(modelBean);
                                                    }
                                                }
                                                bean.setBatchList(batchModelList);
                                            }
                                            mAllOrderList.add(bean);
                                        }
                                        // Runs after each store group. Every call recomputes the
                                        // flags over the whole list, so the final call decides the
                                        // result.
                                        isSelectFirst(mAllOrderList);
                                    }
                                    // Builds a new adapter from the filled list. The old adapter's
                                    // selection state is replaced along with it.
                                    cartInfo();
                                } else {
                                    //无商品
                                    tvNoGoods.setVisibility(View.VISIBLE);
                                    rlGoodsInfo.setVisibility(View.GONE);
                                }
                                // The title shows the line count against 50. For example, seven
                                // lines give the base title followed by "(7/50)".
                                if (mAllOrderList.size() == 0) {
                                    tvEdit.setVisibility(View.GONE);
                                    tvTitle.setText(getString(R.string.mine_common_fun6));
                                } else {
                                    tvEdit.setVisibility(View.VISIBLE);
                                    tvTitle.setText(getString(R.string.mine_common_fun6) + "("
                                            + mAllOrderList.size() + "/50)");
                                }
                            } catch (Exception e) {
                                try {
                                    tvNoGoods.setVisibility(View.VISIBLE);
                                    rlGoodsInfo.setVisibility(View.GONE);
                                    tvEdit.setVisibility(View.GONE);
                                } catch (Exception es) {
                                }
                            }
                        }
                    });
                } else {
                    // A non-success status closes the response without reading the body and shows
                    // the empty state.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                tvNoGoods.setVisibility(View.VISIBLE);
                                rlGoodsInfo.setVisibility(View.GONE);
                                tvEdit.setVisibility(View.GONE);
                                Utils.dismissDialog();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    //下单前检测库存
    public void cartStockCheck() {
        // Fetches the same list endpoint again, but keeps only each line's id and current stock.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder().build();
        Request build = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/instrument/cart/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                mStockCheckList.clear();
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                JSONArray dataArray = object.getJSONArray("data");
                                if (dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject obj = dataArray.getJSONObject(i);
                                        JSONArray goodsList = obj.getJSONArray("goodsList");
                                        for (int k = 0; k < goodsList.length(); k++) {
                                            JSONObject Goods = goodsList.getJSONObject(k);
                                            //店铺信息
                                            mOrgName = obj.optString("orgName");
                                            mShopId = String.valueOf(obj.optInt("orgId"));
                                            CartBean.CartlistBean bean = new CartBean.CartlistBean();
                                            bean.setId(Goods.optInt("id"));
                                            bean.setStock(Goods.optInt("stock"));
                                            mStockCheckList.add(bean);
                                        }
                                    }
                                }
                                // p stays -1 unless some selected line now has zero stock. For
                                // example, with ids 12 and 15 selected and a fresh stock of 0 for
                                // id 15, p becomes 1.
                                int p = -1;
                                for (int i = 0; i < mGoPayList.size(); i++) {
                                    for (CartBean.CartlistBean fresh : mStockCheckList) {
                                        //该商品库存为0
                                        if (fresh.getId() == mGoPayList.get(i).getId()
                                                && fresh.getStock() == 0) {
                                            p = 1;
                                            break;
                                        }
                                    }
                                }
                                if (p == 1) {
                                    // When any selected line is out of stock, the cart is reloaded
                                    // and a toast is shown instead of settling.
                                    getShopCart();
                                    ToastUtils.showShort(ShoppingCartActivity.this
                                            , getString(R.string.stock_submit_tip1));
                                } else {
                                    orderSettlement();
                                }
                                Utils.dismissDialog();
                            } catch (Exception e) {
                                onRequestFailed(R.string.loading_exception);
                            }
                        }
                    });
                } else {
                    // On a non-success status the response is closed and settlement proceeds
                    // without the stock comparison.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.dismissDialog();
                            try {
                                orderSettlement();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
    }

    //清空购物车商品
    public void cartClear(String ids) {
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("ids", ids)
                .build();
        Request build = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/instrument/cart/remove")
                .post(body)
                .build();
        JCBApplication.client.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only dismisses the progress dialog; no toast is shown.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                // Only code 200 in the JSON body counts as success. Any other code
                                // keeps the cart as it is and shows the failure toast.
                                if (code == 200) {
                                    if (Utils.isNotEmptyStr(ids)) {
                                        ToastUtils.showShort(ShoppingCartActivity.this
                                                , getString(R.string.shopping_cart_clear_tip4));
                                    } else {
                                        ToastUtils.showShort(ShoppingCartActivity.this
                                                , getString(R.string.shopping_cart_clear_tip1));
                                    }
                                    getShopCart();
                                } else {
                                    ToastUtils.showShort(ShoppingCartActivity.this
                                            , getString(R.string.shopping_cart_clear_tip2));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.shopping_cart_clear_tip2);
                }
            }
        });
    }

    /**
     * @param list=集合
     * @description 设置第一件商品
     */
    public static void isSelectFirst(List<CartBean.CartlistBean> list) {
        if (list.size() > 0) {
            list.get(0).setIsFirst(1);
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).getShopId() == (list.get(i - 1).getShopId())) {
                    list.get(i).setIsFirst(2);
                } else {
                    list.get(i).setIsFirst(1);
                }
            }
        }
    }

    //下单
    public void orderSettlement() {
        try {
            String text = "mInsIds-------------" + mInsIds + "mTotalPrice1====" + mTotalPrice1;
            // A zero total also covers the case where nothing is selected, since the refresh
            // callback resets the total to 0 before summing.
            if (mTotalPrice1 == 0) {
                ToastUtils.showShort(this
                        , getString(R.string.order_settlement_tip));
                return;
            }
            // mOrgIds holds distinct store ids joined by commas, so any comma means the selection
            // spans several stores.
            if (mOrgIds.contains(",")) {
                ToastUtils.showShort(this, getString(R.string.order_submit_tip2));
                return;
            }
            // m becomes -1 as soon as any selected line has an isSupport of -1. That value comes
            // from the bean, not from anything set in this class.
            int m = 1;
            for (int i = 0; i < mGoPayList.size(); i++) {
                String s = "isSupport==========" + mGoPayList.get(i).getIsSupport();
                if (mGoPayList.get(i).getIsSupport() == -1) {
                    m = -1;
                    break;
                }
            }
            if (m == -1) {
                ToastUtils.showShort(ShoppingCartActivity.this
                        , getString(R.string.shop_cart_minstart_tip1));
                return;
            }
            // mec_id and shop_name are read from the adapter's static shopId and shopName, not
            // from this activity's mShopId or mOrgName.
            Intent intent = new Intent(this, CartOrderSubActivity.class);
            intent.putExtra("is_shop_cart_list", mGoPayList);
            intent.putExtra("order_price", mTotalPrice1);
            intent.putExtra("mec_id", ShoppingCartAdapter.shopId);
            intent.putExtra("shop_name", ShoppingCartAdapter.shopName);
            intent.putExtra("ins_id", mInsIds);
            intent.putExtra("ins_buy_count", mGoodsCount);
            intent.putExtra("shop_cart_ids", mCartIds);
            if (mPosition != -1) {
                intent.putExtra("ins_index", mPosition);
            }
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @SuppressLint("SetTextI18n")
    public void cartInfo() {
        // Scrolls to the remembered position before the adapter is replaced.
        mManager.scrollToPosition(lastPosition);
        // Every load builds a new adapter on mAllOrderList and registers all the listeners below
        // again.
        mShopCartAdapter = new ShoppingCartAdapter(this, mAllOrderList);
        rvShopCart.setAdapter(mShopCartAdapter);
        mShopCartAdapter.setOnItemClickListener(new ShoppingCartAdapter.OnItemClickListener() {
            @Override
            public void onShopDetailClick(View v, int position) {
                if (!isNetWork) {
                    toNetWorkSet();
                } else {
                    // The store id picks the page: orgType 1 opens ShopOrgHomeActivity, any other
                    // type opens ShopHomeActivity.
                    String mInsId = String.valueOf(mAllOrderList.get(position).getShopId());
                    Intent intent = null;
                    if (mAllOrderList.get(position).getOrgType() == 1) {
                        intent = new Intent(ShoppingCartActivity.this, ShopOrgHomeActivity.class);
                    } else {
                        intent = new Intent(ShoppingCartActivity.this, ShopHomeActivity.class);
                    }
                    intent.putExtra("mec_id", mInsId);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(View v, int position) {
                try {
                    if (!isNetWork) {
                        toNetWorkSet();
                    } else {
                        // Opens the goods detail page with the product id and its store id taken
                        // from the clicked line.
                        String mInsId = String.valueOf(mAllOrderList.get(position).getProductId());
                        String mecId = String.valueOf(mAllOrderList.get(position).getShopId());
                        Intent intent = new Intent(ShoppingCartActivity.this, NewInsDetailActivity.class);
                        intent.putExtra("ins_id", mInsId);
                        intent.putExtra("mec_id", mecId);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onNumEditClick(View v, int position) {
                // The EditText is looked up inside the clicked row view. The dialog writes the
                // confirmed quantity text straight into it.
                EditText et_model_count = v.findViewById(R.id.et_model_count);
                cartNumDialog(et_model_count, position);
                // The list size is passed as the payload object of notifyItemChanged.
                mShopCartAdapter.notifyItemChanged(position, mAllOrderList.size());
            }
        });
        mShopCartAdapter.setOnDeleteClickListener(new ShoppingCartAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int etPosition, int topPosition) {
                mShopCartAdapter.notifyDataSetChanged();
            }
        });
        mShopCartAdapter.setOnEditClickListener(new ShoppingCartAdapter.OnEditClickListener() {
        });
        // The adapter calls this after selection changes. All derived selection state is rebuilt
        // from the isSelect flags in mAllOrderList.
        mShopCartAdapter.setResfreshListener(new ShoppingCartAdapter.OnResfreshListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResfresh(boolean select) {
                mSelect = select;
                List<String> selectList = new ArrayList<>();
                String mProductIds = "";
                String num = "";
                // Totals and the pay list are reset first, so each refresh reflects only the
                // current selection.
                mTotalPrice1 = 0.0F;
                mGoPayList.clear();
                int count = 0;
                for (int i = 0; i < mAllOrderList.size(); i++) {
                    try {
                        if (mAllOrderList.get(i).getIsSelect()) {
                            String mShopCartBeanId = String.valueOf(mAllOrderList.get(i).getId());
                            selectList.add(mShopCartBeanId);
                            if (Utils.isNotEmptyStr(mAllOrderList.get(i).getPrice())) {
                                // The price string is parsed as a float and multiplied by the
                                // quantity. For example, "12.50" × 3 plus "8" × 1 gives 45.5. If
                                // parsing throws, the catch skips the rest of that line's
                                // bookkeeping.
                                float mTotalPrice = Float.parseFloat(mAllOrderList.get(i).getPrice())
                                        * mAllOrderList.get(i).getCount();
                                mTotalPrice1 += mTotalPrice;
                            }
                            count += 1;
                            mGoPayList.add(mAllOrderList.get(i));
                            mGoodsCount = mAllOrderList.get(i).getCount();
                            mProductIds = String.valueOf(mAllOrderList.get(i).getShopId());
                            // 按完整的店铺Id去重
                            if (!(num + ",").contains("," + mProductIds + ",")) {
                                num += "," + mAllOrderList.get(i).getShopId();
                            }
                            mInsIds = String.valueOf(mAllOrderList.get(i).getProductId());
                        } else {
                            String mShopCartBeanId = String.valueOf(mAllOrderList.get(i).getId());
                            selectList.remove(mShopCartBeanId);
                        }
                    } catch (Exception e) {
                    }
                }
                // Joins the selected ids as ",12,15"; the leading comma is stripped below to give
                // "12,15".
                String mDeleteId = "";
                if (selectList.size() > 0) {
                    for (int j = 0; j < selectList.size(); j++) {
                        mDeleteId += "," + selectList.get(j);
                    }
                }
                if (Utils.isNotEmptyStr(mDeleteId)) {
                    mCartIds = mDeleteId.substring(1);
                } else {
                    mCartIds = "";
                }

                // When nothing is selected num is empty, so substring(1) throws and the catch
                // leaves mOrgIds unchanged.
                try {
                    mOrgIds = num.substring(1);
                } catch (Exception e) {
                }
                // The total is formatted with numberF before display, and the count shows the
                // number of selected lines, not their quantities.
                Utils.setPrice(tvGoodsTotalPrice, numberF.format(mTotalPrice1), 14);
                tvShopCartTotalNum.setText(getString(R.string.shopping_cart_chose)
                        + count + getString(R.string.ins_detail_count_unit));
            }
        });
    }

    /**
     * Mode is chosen by comparing the label with the "edit" string. Edit mode shows the clear bar
     * and hides the checkout bar; leaving it does the reverse.
     */
    public void cartEdit() {
        if (tvEdit.getText().equals(getString(R.string.bus_man_edit))) {
            mIsEdit = 2;
            tvEdit.setText(getString(R.string.update_pwd_done));
            tvEdit.setTextColor(getColor(R.color.ins_con_top_bg));
            rlShopCartClear.setVisibility(View.VISIBLE);
            rlShopCartBottom.setVisibility(View.GONE);
        } else {
            mIsEdit = 1;
            tvEdit.setText(getString(R.string.bus_man_edit));
            tvEdit.setTextColor(getColor(R.color.find_test_jgtj));
            rlShopCartClear.setVisibility(View.GONE);
            rlShopCartBottom.setVisibility(View.VISIBLE);
        }
        // Sends the new mode to the adapter's handler before the rows are refreshed, then reloads
        // the cart from the server.
        Message msg = ShoppingCartAdapter.mHandler.obtainMessage();
        msg.obj = mIsEdit;
        msg.sendToTarget();
        if (mShopCartAdapter != null) {
            mShopCartAdapter.notifyDataSetChanged();
        }
        getShopCart();
    }

    /**
     * Resets the shared static mode to 1 and tells the adapter's handler, so the next cart screen
     * opens in normal mode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mIsEdit = 1;
            Message msg = ShoppingCartAdapter.mHandler.obtainMessage();
            msg.obj = mIsEdit;
            msg.sendToTarget();
            if (mShopCartAdapter != null) {
                mShopCartAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * @description 清空弹出框
     */
    public void cartClearView(int type) {
        mClearDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        //给对话框加载布局
        mClearDialog.setContentView(inflate);

        Window dialogWindow = mClearDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        this.getWindowManager().getDefaultDisplay();
        //设置dialog的宽度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        //获取控件
        TextView tv_confirm_sure = inflate.findViewById(R.id.tv_confirm_sure);
        TextView tvTitleTip = inflate.findViewById(R.id.tv_title_tip);
        if (type == 1) {
            tvTitleTip.setText(getString(R.string.shopping_cart_clear_tip));
        } else {
            tvTitleTip.setText(getString(R.string.shopping_cart_clear_tip6));
        }
        TextView tv_confirm_cancel = inflate.findViewById(R.id.tv_confirm_cancel);
        tv_confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    cartClear("");
                } else {
                    // mCartIds is read at confirm time, not when the dialog was built, so it
                    // reflects the selection at that moment.
                    cartClear(mCartIds);
                }
                if (mClearDialog != null) mClearDialog.dismiss();
            }
        });
        tv_confirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClearDialog != null) mClearDialog.dismiss();
            }
        });
        mClearDialog.setCancelable(true);
        mClearDialog.show();
    }

    /**
     * Asks for a quantity and copies it into the row's EditText. Only emptiness is checked here;
     * the text is copied as entered, and this dialog neither changes the bean nor calls the
     * server.
     */
    public void cartNumDialog(EditText editText, int position) {
        mNumEditDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.layout_shop_cart_num_edit_dialog, null);
        //给对话框加载布局
        mNumEditDialog.setContentView(inflate);

        Window dialogWindow = mNumEditDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        this.getWindowManager().getDefaultDisplay();
        //设置dialog的宽度
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        //获取控件
        EditText etCartNum = inflate.findViewById(R.id.etCartNum);
        etCartNum.setFocusable(true);
        etCartNum.setFocusableInTouchMode(true);
        // Focus is requested so the input field is active as soon as the dialog opens.
        etCartNum.requestFocus();
        TextView tvNumCancel = inflate.findViewById(R.id.tvNumCancel);
        TextView tvNumSure = inflate.findViewById(R.id.tvNumSure);
        tvNumCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumEditDialog.dismiss();
            }
        });
        tvNumSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open and shows a toast. Any other text closes it.
                if (Utils.isNotEmptyStr(etCartNum.getText().toString())) {
                    editText.setText(etCartNum.getText().toString());
                    mNumEditDialog.dismiss();
                } else {
                    ToastUtils.showShort1(ShoppingCartActivity.this, getString(R.string.goods_num_tip));
                }
            }
        });
        mNumEditDialog.setCancelable(true);
        mNumEditDialog.show();
    }
}
