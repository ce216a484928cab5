/*
 * Shows shopping-cart items as RecyclerView rows grouped by shop, with a picture, name, model or
 * spec, a currency price, a quantity stepper and item and shop checkboxes. Every bind reads and
 * writes the same list the owner passed in. A quantity change is stored on the item, posted to the
 * server and repriced from batch tiers, then every row is rebound. Selection and delete clicks
 * change that list in place and rebind everything, while registered listeners get row clicks,
 * deletions and an all-selected flag on each bind. Edit mode is read from
 * ShoppingCartActivity.mIsEdit, and the last clicked row's position, shop id and name are left in
 * static fields.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.selrazo.app.R;
import com.selrazo.app.bean.CartBean;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.ShoppingCartActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountShopView;
import com.selrazo.app.view.GlideRoundTransform;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * One view type and one layout serve every row; the shop header is a part of each row that is
 * shown or hidden, not a separate item.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.MyViewHolder> {
    public Context context;
    public Activity mActivity;
    public List<CartBean.CartlistBean> data;
    /**
     * When non-null, getItemCount reports one more row than data holds, and onCreateViewHolder
     * still inflates a cart row for it.
     */
    public View headerView;
    /**
     * Shared by all rows: each bind and each stepper change overwrites it, so it only holds the
     * most recent value.
     */
    public int goodsCount;
    public List<InsModelBean> batchList;
    /**
     * These three statics are written by the item and shop checkbox clicks and keep the last
     * clicked row's position, its shop id as a string and its shop name.
     */
    public static int chosePosition;
    public static String shopId;
    public static String shopName;
    /**
     * Replaced by a fresh currency formatter at every bind, so the value set here is only used
     * until the first row is bound.
     */
    public NumberFormat numberF = NumberFormat.getInstance();
    /**
     * Set from msg.obj by mHandler; the bind and click logic here read
     * ShoppingCartActivity.mIsEdit instead.
     */
    public static int mIsEdit;


    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException. The
     * list is kept by reference and is changed in place by removals, selection flags, counts and
     * prices.
     */
    public ShoppingCartAdapter(Context context, List<CartBean.CartlistBean> data) {
        this.context = context;
        this.data = data;
        this.mActivity = (Activity) context;
    }

    /**
     * viewType is ignored, so every position gets the same cart row layout.
     */
    public ShoppingCartAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shopcart_item, parent, false);
        return new ShoppingCartAdapter.MyViewHolder(view);
    }

    /**
     * Sets every part of one row from its item in a fixed order: status, shop highlight, picture,
     * header, formatter, model, price, stepper, listeners, divider, minimum-start tip. Any
     * exception is swallowed by the outer catch, so a failing step, such as an unparsable price,
     * leaves the rest of that row unset.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n", "ClickableViewAccessibility"})
    public void onBindViewHolder(ShoppingCartAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Keeps this holder out of the recycled pool, so views that a branch below does not touch
        // keep their layout defaults instead of another item's state.
        holder.setIsRecyclable(false);
        try {
            int status = data.get(position).getStatus();
            int modelId = data.get(position).getModelId();
            int stock = data.get(position).getStock();
            // A selected item gets the highlight colour and checked icon and skips every status
            // check below.
            if (data.get(position).getIsSelect()) {
                holder.llGoodsInfo.setBackgroundColor(context.getColor(R.color.shop_cart_selector));
                holder.imgGoodsChose.setImageDrawable(context.getResources().getDrawable(R.mipmap.cart_item_check));
            } else {
                String ins = "不能选店铺--------------------" + data.size();
                // Status 1: a model id of 0 shows the no-model text and hides the model row, min
                // tip, stepper and price; otherwise stock 0 shows the out-of-stock text and hides
                // the same controls.
                if (status == 1) {
                    if (modelId == 0) {//型号为0
                        holder.tvGoodsStatus.setVisibility(View.VISIBLE);
                        holder.tvGoodsStatus.setText(context.getString(R.string.no_model));

                        holder.llModel.setVisibility(View.GONE);
                        // In edit mode the normal checkbox is swapped for the img_unchose icon;
                        // outside edit mode the unchecked checkbox stays visible and clickable.
                        if (ShoppingCartActivity.mIsEdit == 1) {
                            holder.imgGoodsChose.setVisibility(View.GONE);
                            holder.img_unchose.setVisibility(View.VISIBLE);
                        } else {
                            holder.imgGoodsChose.setImageDrawable(context.getResources().getDrawable(R.mipmap.cart_item_uncheck));
                            holder.imgGoodsChose.setVisibility(View.VISIBLE);
                            holder.img_unchose.setVisibility(View.GONE);
                        }
                        holder.tvMinSmartTip.setVisibility(View.GONE);
                        holder.avShopCart.setVisibility(View.GONE);
                        holder.tvShopCartClothPrice.setVisibility(View.GONE);
                    } else {
                        holder.llGoodsInfo.setBackgroundColor(context.getColor(R.color.white));
                        holder.imgGoodsChose.setImageDrawable(context.getResources().getDrawable(R.mipmap.cart_item_uncheck));
                        if (stock == 0) {
                            holder.tvGoodsStatus.setText(context.getString(R.string.no_goods_tip1));
                            holder.tvMinSmartTip.setVisibility(View.GONE);
                            holder.avShopCart.setVisibility(View.GONE);
                            holder.tvShopCartClothPrice.setVisibility(View.GONE);
                            if (ShoppingCartActivity.mIsEdit == 1) {
                                holder.imgGoodsChose.setVisibility(View.GONE);
                                holder.img_unchose.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgGoodsChose.setImageDrawable(context.getResources().getDrawable(R.mipmap.cart_item_uncheck));
                                holder.imgGoodsChose.setVisibility(View.VISIBLE);
                                holder.img_unchose.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Any status other than 1 starts with the general unavailable text. For a
                    // status other than 0, stock 0 replaces it and model id 0 replaces it again,
                    // so with status 2, stock 0 and model 0 the row shows the no-model text.
                    holder.tvMinSmartTip.setVisibility(View.GONE);
                    holder.avShopCart.setVisibility(View.GONE);
                    holder.tvShopCartClothPrice.setVisibility(View.GONE);
                    holder.tvGoodsStatus.setVisibility(View.VISIBLE);
                    holder.tvGoodsStatus.setText(context.getString(R.string.no_goods_tip));

                    if (stock == 0 && status != 0) {
                        holder.tvGoodsStatus.setText(context.getString(R.string.no_goods_tip1));
                    }
                    if (modelId == 0 && status != 0) {
                        holder.tvGoodsStatus.setText(context.getString(R.string.no_model));
                        holder.llModel.setVisibility(View.GONE);
                    }
                    if (ShoppingCartActivity.mIsEdit == 1) {
                        holder.imgGoodsChose.setVisibility(View.GONE);
                        holder.img_unchose.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgGoodsChose.setImageDrawable(context.getResources().getDrawable(R.mipmap.cart_item_uncheck));
                        holder.imgGoodsChose.setVisibility(View.VISIBLE);
                        holder.img_unchose.setVisibility(View.GONE);
                    }
                }
                // An unselected item that has status, model and stock all non-zero goes back to
                // white with an unchecked icon.
                if (status != 0 && modelId != 0 && stock != 0) {
                    holder.llGoodsInfo.setBackgroundColor(context.getColor(R.color.white));
                    holder.imgGoodsChose.setImageDrawable(context.getResources().getDrawable(R.mipmap.cart_item_uncheck));
                }
            }
            // Runs after the item check, so a selected shop's highlight overrides the white
            // background set above.
            if (data.get(position).getIsShopSelect()) {
                holder.llGoodsInfo.setBackgroundColor(context.getColor(R.color.shop_cart_selector));
                holder.imgShopChose.setImageDrawable(context.getResources().getDrawable(R.mipmap.cart_shop_item_check));
            } else {
                holder.imgShopChose.setImageDrawable(context.getResources().getDrawable(R.mipmap.cart_shop_item_uncheck));
            }
            // Loads the default picture scaled to 90 dp square in RGB_565 with
            // GlideRoundTransform(5), showing ser_detail_default until it arrives.
            Glide.with(context)
                    .load(data.get(position).getDefaultPic())
                    .placeholder(R.mipmap.ser_detail_default)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(Utils.dip2px(context, 90), Utils.dip2px(context, 90))
                    .transform(new GlideRoundTransform(5))
                    .into(holder.imgGoodsPic);
            // The header shows on row 0 and wherever the shop id differs from the row above, so
            // the list must be grouped by shop. With shop ids 7, 7, 9 headers appear on rows 0 and
            // 2; with 7, 9, 7 shop 7 gets two headers.
            if (position > 0) {
                if (data.get(position).getShopId() == data.get(position - 1).getShopId()) {
                    holder.llShopCartHeader.setVisibility(View.GONE);
                } else {
                    holder.llShopCartHeader.setVisibility(View.VISIBLE);
                }
            } else {
                holder.llShopCartHeader.setVisibility(View.VISIBLE);
            }
            // The formatter is rebuilt on every bind for the default locale, with exactly two
            // decimals, so 12.5 shows as 12.50 with that locale's currency symbol. A default
            // locale without a two-letter country, such as zh or es-419, keeps the formatter's own
            // currency.
            Locale locale = Locale.getDefault();
            numberF = NumberFormat.getCurrencyInstance(locale);
            if (locale.getCountry().length() == 2) {
                Currency currency = Currency.getInstance(locale);
                numberF.setCurrency(currency);
            }
            numberF.setMaximumFractionDigits(2);
            numberF.setMinimumFractionDigits(2);
            String specifications = data.get(position).getSpecifications();//规格名称
            String standardValue = data.get(position).getStandardValue();
            // The spec name and value are only set when the value is non-empty; otherwise the text
            // views keep their layout text.
            if (Utils.isNotEmptyStr(standardValue)) {
                holder.tvStandardSpec.setText(specifications);
                holder.tvStandardValue.setText(standardValue);
            }
            // The show type goes to the stepper; type 3 also turns on batch pricing in the change
            // listener.
            int showType = data.get(position).getShowType();
            holder.avShopCart.setGoodsShowType(showType);
            int secondHand = data.get(position).getSecondHand();
            String modelName = data.get(position).getModelName();
            int oldNew = data.get(position).getOldNew();
            // For secondHand 1 the name gets a prefix: oldNew 9 and name X give "9", the
            // second_ins_lever2 string, then X; oldNew 0 uses the ins_model_qx string instead. An
            // empty name hides both the type label and the name.
            if (Utils.isNotEmptyStr(modelName)) {
                if (secondHand == 1) {
                    if (oldNew != 0) {
                        holder.tvShopCartClothColor.setText(oldNew + context.getString(R.string.second_ins_lever2) + modelName);
                    } else {
                        holder.tvShopCartClothColor.setText(context.getString(R.string.ins_model_qx) + modelName);
                    }
                } else {
                    holder.tvShopCartClothColor.setText(modelName);
                }
            } else {
                holder.tvInsModelType.setVisibility(View.GONE);
                holder.tvShopCartClothColor.setVisibility(View.GONE);
            }
            // Runs after the status branches, so this choice sets the final visibility of llModel:
            // secondHand 2 shows the spec row and any other value shows the model row.
            if (data.get(position).getSecondHand() == 2) {
                holder.llModel.setVisibility(View.GONE);//不显示型号名字
                holder.llStandardValue.setVisibility(View.VISIBLE);
            } else {
                holder.llModel.setVisibility(View.VISIBLE);
                holder.llStandardValue.setVisibility(View.GONE);
            }
            holder.tvCartGoodsName.setText(data.get(position).getProductName());
            holder.tvCartShopName.setText(data.get(position).getShopName());
            // Double.valueOf throws on a null or non-numeric price, which skips the rest of the
            // bind. A price of exactly 0 hides the price text instead of showing 0.00.
            double mPrice = Double.valueOf(data.get(position).getPrice());
            if (mPrice != 0) {
                Utils.setPrice(holder.tvShopCartClothPrice, String.valueOf(numberF.format(mPrice)), 13);
            } else {
                holder.tvShopCartClothPrice.setVisibility(View.GONE);
            }
            // The displayed count is capped at stock, but the item's stored count is left alone:
            // count 5 with stock 3 shows 3 while getCount still returns 5 for the minimum-start
            // check below.
            goodsCount = data.get(position).getCount();//购买数量
            String count = "goodsCount--------------" + goodsCount;
            int cartId = data.get(position).getId();
            //*********如果购买数量大于库存，设置购买数量为库存数量******
            if (goodsCount > stock) {
                goodsCount = stock;
            }
            // The stepper gets the stock, a value of 1, the capped count and the cart id, which it
            // may pass back through the change listener.
            holder.avShopCart.setGoods_storage(stock);
            holder.avShopCart.setDefault_storage(1);
            holder.avShopCart.setGoods_buyCount(goodsCount);//购买数量
            holder.avShopCart.setCartId(cartId);
            // The minus button looks active only when the displayed count is above 1.
            ImageView tv_model_count_reduce = (ImageView) holder.avShopCart.findViewById(R.id.tv_model_count_reduce);
            if (goodsCount > 1) {
                tv_model_count_reduce.setBackgroundResource(R.mipmap.ins_item_sub_clisk);
            } else {
                tv_model_count_reduce.setBackgroundResource(R.mipmap.ins_item_sub_unclick);
            }
            //*************************数量有变化时回调*****************************
            holder.avShopCart.setOnAmountChangeListener(new AmountShopView.OnAmountChangeListener() {
                public void onAmountChange(View view, int amount) {
                    try {
                        goodsCount = amount;
                        data.get(position).setCount(goodsCount);
                        // The server update is sent before the price is recomputed, and its result
                        // does not roll back the local count.
                        cartCountUpdate(cartId, amount);
                        //****************计算当前商品每件单价及总价*******************

                        if (data.get(position).getBatchList() != null) {//批量区间列表
                            batchList = data.get(position).getBatchList();
                            // Every tier whose minimum is at most the amount overwrites the price,
                            // so the last matching tier in list order wins. With tiers (1: 10.00),
                            // (3: 9.00), (5: 8.00) and amount 4, tiers 1 and 3 match and the price
                            // becomes 9.00. An empty tier list makes get(0) throw, and the catch
                            // skips the rebind.
                            if (showType == 3) {//批量商品
                                if (batchList != null) {
                                    for (int i = 0; i < batchList.size(); i++) {
                                        //商品批量列表只有一个或多个区间，如最少1件，3件，5件不同的购买价格
                                        if (amount >= batchList.get(i).getMinimumStart()) {
                                            data.get(position).setPrice(String.valueOf(batchList.get(i).getPrice()));
                                            double price = batchList.get(i).getPrice();
                                            Utils.setPrice(holder.tvShopCartClothPrice, String.valueOf(numberF.format(price)), 13);
                                            data.get(position).setMiniCount(batchList.get(0).getMinimumStart());
                                        }
                                    }
                                    // Below the first tier's minimum, the first tier's price is
                                    // used; the loop above matched nothing in that case.
                                    if (amount < batchList.get(0).getMinimumStart()) {//低于最少买数量
                                        data.get(position).setPrice(String.valueOf(batchList.get(0).getPrice()));
                                        double price = batchList.get(0).getPrice();
                                        Utils.setPrice(holder.tvShopCartClothPrice, String.valueOf(numberF.format(price)), 13);
                                    }
                                }
                            }
                        }
                        // Rebinding every row lets rows of the same product redo their
                        // minimum-start totals with the new count.
                        notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            });
            // Each bound row recomputes whether every item is selected and reports it, so the
            // listener is called once per bind. With flags true, false the result is false.
            if (mOnResfreshListener != null) {
                boolean isAllSelected = false;
                for (int i = 0; i < data.size(); i++) {
                    if (!data.get(i).getIsSelect()) {
                        isAllSelected = false;
                        break;
                    }
                    isAllSelected = true;
                }
                mOnResfreshListener.onResfresh(isAllSelected);
            }
            // The divider is shown only for items whose isLast flag is 1.
            if (data.get(position).getIsLast() == 1) {
                holder.tvItemDivider.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemDivider.setVisibility(View.GONE);
            }
            holder.rlGoodsInfo.setVisibility(View.VISIBLE);

            // The delete icon removes the item at once through showDialog; no dialog is opened
            // here.
            holder.ivShopCartClothDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(view, position);
                }
            });
            // Toggles this item, then on the shop's first row (isFirst 1) sets the shop flag true
            // only if every item of that shop is selected; one unselected item sets it false. In
            // edit mode, items of other shops are cleared, so selection stays within one shop.
            holder.imgGoodsChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chosePosition = position;
                    shopId = String.valueOf(data.get(position).getShopId());
                    shopName = String.valueOf(data.get(position).getShopName());
                    data.get(position).setSelect(!data.get(position).getIsSelect());
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getShopId() == data.get(position).getShopId()) {
                            if (data.get(i).getIsFirst() == 1) {
                                for (int m = 0; m < data.size(); m++) {
                                    if (data.get(m).getShopId() == data.get(i).getShopId()) {
                                        if (!data.get(m).getIsSelect()) {
                                            data.get(i).setShopSelect(false);
                                            break;
                                        } else {
                                            data.get(i).setShopSelect(true);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (ShoppingCartActivity.mIsEdit == 1) {
                                data.get(i).setShopSelect(false);
                                data.get(i).setSelect(false);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // Only acts on the shop's first row. It toggles the shop flag and copies it to every
            // item of that shop; in edit mode it clears other shops.
            holder.imgShopChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosePosition = position;
                    shopId = String.valueOf(data.get(position).getShopId());
                    shopName = String.valueOf(data.get(position).getShopName());
                    if (data.get(position).getIsFirst() == 1) {
                        data.get(position).setShopSelect(!data.get(position).getIsShopSelect());
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getShopId() == data.get(position).getShopId()) {
                                data.get(i).setSelect(data.get(position).getIsShopSelect());
                            } else if (ShoppingCartActivity.mIsEdit == 1) {
                                data.get(i).setShopSelect(false);
                                data.get(i).setSelect(false);
                            }
                            int goodsStock = data.get(i).getStock();
                            int status = data.get(i).getStatus();
                            int modelId = data.get(i).getModelId();
                            // In edit mode any item with stock 0, status 0 or model id 0 is
                            // deselected, even inside the chosen shop; outside edit mode such
                            // items keep the copied flag.
                            if (goodsStock == 0 || status==0 || modelId ==0) {
                                if (ShoppingCartActivity.mIsEdit == 1) {
                                    data.get(i).setSelect(false);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            // Minimum-start check: the counts of selected items with this product id are summed,
            // falling back to this item's own stored count when none are selected. With a minimum
            // of 5 and two selected rows of 2 each, 4 is below 5, so the tip shows and isSupport
            // becomes -1.
            int itemCount = data.get(position).getCount();
            int miniCount = data.get(position).getMiniCount();
            int goodsTotalCount = 0;

            for (int i = 0; i < data.size(); i++) {
                if (data.get(position).getProductId() == data.get(i).getProductId()) {
                    if (data.get(i).getIsSelect()) {
                        goodsTotalCount += data.get(i).getCount();
                    }
                }
            }
            int count1 = goodsTotalCount != 0 ? goodsTotalCount : itemCount;
            if (count1 < miniCount) {
                data.get(position).setIsSupport(-1);
                holder.tvMinSmartTip.setVisibility(View.VISIBLE);
                holder.tvMinSmartTip.setText(context.getString(R.string.shop_cart_minstart_tip) + miniCount + context.getString(R.string.ins_detail_count_unit4));
            } else {
                holder.tvMinSmartTip.setVisibility(View.GONE);
                data.get(position).setIsSupport(1);
            }
            // A visible status message takes priority, so the minimum-start tip is hidden under
            // it.
            if (holder.tvGoodsStatus.getVisibility() == View.VISIBLE) {
                holder.tvMinSmartTip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The delete listener is called first with the cart id, while the item is still in the list;
     * the item is then removed even with no listener set. A position out of range throws here,
     * since this method has no catch.
     */
    public final void showDialog(View view, int position) {
        if (mOnDeleteClickListener != null) {
            mOnDeleteClickListener.onDeleteClick(view, position, data.get(position).getId());
        }
        data.remove(position);
        ShoppingCartActivity.isSelectFirst(data);
        notifyDataSetChanged();
    }

    /**
     * A null list counts as zero rows.
     */
    public int getItemCount() {
        int count = data == null ? 0 : data.size();
        return headerView != null ? count + 1 : count;
    }

    /**
     * Looks up all row views once and sends clicks on the whole row, the shop name and the count
     * field to the item listener with the holder's adapter position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvCartGoodsName, tvCartShopName, tvGoodsStatus, tvShopCartClothPrice, tvShopCartClothColor, tvStandardValue, tvStandardSpec, tvMinSmartTip, tvInsModelType;
        public ImageView ivShopCartClothDelete, imgGoodsChose, img_unchose, imgShopChose, imgGoodsPic;
        public EditText etCount;
        public LinearLayout llGoodsInfo, llShopCartHeader, llModel, llStandardValue;
        public RelativeLayout rlGoodsInfo;
        public TextView tvItemDivider;
        public AmountShopView avShopCart;

        public MyViewHolder(View view) {
            super(view);
            setIsRecyclable(false);
            view.setOnClickListener(this);
            llShopCartHeader = (LinearLayout) view.findViewById(R.id.ll_shopcart_header);
            llGoodsInfo = view.findViewById(R.id.llGoodsInfo);
            img_unchose = view.findViewById(R.id.img_unchose);
            imgShopChose = view.findViewById(R.id.imgShopChose);
            tvCartShopName = (TextView) view.findViewById(R.id.tvCartShopName);
            tvCartShopName.setOnClickListener(this);
            tvCartGoodsName = (TextView) view.findViewById(R.id.tvCartGoodsName);
            tvShopCartClothPrice = (TextView) view.findViewById(R.id.tv_item_shopcart_cloth_price);
            tvShopCartClothColor = (TextView) view.findViewById(R.id.tv_item_shopcart_cloth_color);
            llModel = view.findViewById(R.id.llModel);
            llStandardValue = view.findViewById(R.id.llStandardValue);
            tvItemDivider = view.findViewById(R.id.tvItemDivider);
            tvMinSmartTip = view.findViewById(R.id.tvMinSmartTip);
            tvGoodsStatus = view.findViewById(R.id.tvGoodsStatus);
            rlGoodsInfo = (RelativeLayout) view.findViewById(R.id.rlGoodsInfo);
            TextView tvShopCartClothSize = (TextView) view.findViewById(R.id.tv_item_shopcart_cloth_size);

            tvInsModelType = view.findViewById(R.id.tvInsModelType);
            tvStandardSpec = view.findViewById(R.id.tvStandardSpec);
            tvStandardValue = view.findViewById(R.id.tvStandardValue);
            imgGoodsChose = view.findViewById(R.id.imgGoodsChose);
            imgGoodsPic = view.findViewById(R.id.imgGoodsPic);
            ivShopCartClothDelete = (ImageView) view.findViewById(R.id.iv_item_shopcart_cloth_delete);
            avShopCart = (AmountShopView) view.findViewById(R.id.avShopCart);
            // The count field cannot take focus, so a tap opens no keyboard and goes to onClick,
            // which reports onNumEditClick.
            etCount = (EditText) avShopCart.findViewById(R.id.et_model_count);
            etCount.setFocusable(false);
            etCount.setFocusableInTouchMode(false);
            etCount.setOnClickListener(this);//设置监听器
        }

        /**
         * Dispatches by view id; any id other than the shop name and count field, including the
         * row itself, goes to onItemClick.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvCartShopName:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onShopDetailClick(view, this.getAdapterPosition());
                    }
                    break;
                case R.id.et_model_count:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onNumEditClick(view, this.getAdapterPosition());
                    }
                    break;
                default:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, this.getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public OnItemClickListener mOnItemClickListener;
    public OnDeleteClickListener mOnDeleteClickListener;

    public interface OnItemClickListener {
        void onShopDetailClick(View view, int position);

        void onNumEditClick(View view, int position);

        void onItemClick(View view, int position);
    }

    /**
     * id is the item's cart id from getId, passed before the item is removed.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position, int id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    /*******************接收购物车编辑状态********************/
    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be an Integer; any other object throws ClassCastException and null
            // throws NullPointerException on unboxing. The no-argument Handler uses the Looper of
            // the thread that first loads this class.
            mIsEdit = (int) msg.obj;
        }
    };

    public interface OnEditClickListener {

    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {

    }

    /*******************刷新购物车状态********************/
    public OnResfreshListener mOnResfreshListener;

    /**
     * isSelect is true only when every item in the list is selected at the time of a bind.
     */
    public interface OnResfreshListener {
        void onResfresh(boolean isSelect);
    }

    public void setResfreshListener(OnResfreshListener listener) {
        mOnResfreshListener = listener;
    }

    /**
     * 更新购物车商品数量
     */
    public void cartCountUpdate(int id, int count) {
        // Posts the new quantity for one cart id with the login bearer token. A failure shows the
        // network tip, and the local count already set by the caller stays changed.
        FormBody body = new FormBody
                .Builder()
                .add("id", String.valueOf(id))
                .add("quantity", String.valueOf(count))
                .build();
        // The Authorization value is GlobalVar.bearer followed directly by the login token.
        Request request = new Request
                .Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.cart-service.example/api/goods/instrument/cart/update/quantity")
                .post(body)
                .build();
        // The call is queued on the shared client and its callbacks run on a background thread, so
        // UI work must go through runOnUiThread.
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The network failure tip goes through the adapter's activity.
                Utils.requestFailed(mActivity, R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body on the background thread, and only the parsing is
                // posted to the UI thread; a failed HTTP status just closes the response with no
                // message.
                if (response.isSuccessful()) {
                    final String result = response.body().string();

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonResult = new JSONObject(result);
                                int code = jsonResult.getInt("code");
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }
}
