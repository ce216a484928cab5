/*
 * Binds a list of instrument models, each row showing its name, stock, a locale-formatted price
 * and a quantity control. For rows whose hand value is 0 the price is the plain price; for hand
 * value 1 it is the transfer price when mType is 1 or the lease price when mType is 2. A zero
 * price shows a negotiable-price text instead of an amount. Each quantity change rebuilds three
 * static lists shared by every instance, and buyModelList then holds the beans with a nonzero
 * count. A single-model list gets a default quantity and a default buy list during binding.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountInsModelChoseView;
import com.tencent.liteav.base.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * 买仪器model选择
 */
public class InsModelAdapter extends RecyclerView.Adapter<InsModelAdapter.ModelHolder> {
    public Context mContext;
    public List<InsModelBean> mModelData;
    public InsModelAdapter.onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Static, so it is shared by every adapter instance; the amount listener refills it as a copy
     * of every row bean.
     */
    public static List<InsModelBean> allModelList = new ArrayList<>();
    /**
     * Static selection: the amount listener keeps only beans with a nonzero count, while
     * defaultModelBuyList fills it with every bean in the list.
     */
    public static List<InsModelBean> buyModelList = new ArrayList<>();
    /**
     * Static; each quantity change clears it and adds only the position that changed.
     */
    public static List<Integer> modelChoseList = new ArrayList<>();
    /**
     * One field for all rows: each bind overwrites it with the price of the row being bound, which
     * is why the listener captures its own copy.
     */
    public double modelPrice = 0;
    /**
     * 1 uses the transfer price and shows the quantity control; 2 uses the lease price and hides
     * the control. For hand-1 rows, any other value leaves the price text unset.
     */
    public int mType;
    /**
     * Overwritten with each row's hand value during binding, so a value from setInsIsSecond lasts
     * only until the next bind; defaultModelBuyList reads it.
     */
    public int mIsSecond;//1二手
    /**
     * Stays -1 until upInsModelInfo is called; only the value 1 triggers updateWholeModelInfo(0)
     * on each bind of a multi-model list.
     */
    public int mIsUp=-1;

    public InsModelAdapter(Context context, List<InsModelBean> modelData, int type) {
        this.mContext = context;
        this.mModelData = modelData;
        this.mType = type;
    }


    @Override
    public InsModelAdapter.ModelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ins_model_chose_item, parent, false);
        return new ModelHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ModelHolder holder, final int position) {
        // RecyclerView will not return this holder to its pool, so each row keeps its own count
        // view and listener rather than sharing them.
        holder.setIsRecyclable(false);
        // Any exception while binding is only logged, which leaves the row partly filled.
        try {
            String insName = mModelData.get(position).getInstrumentName();
            String modelName = mModelData.get(position).getModelName();
            String standardValue = mModelData.get(position).getStandardValue();
            int stock = mModelData.get(position).getStock();
            holder.tvInsStock.setText(mContext.getString(R.string.no_goods_tip2) + stock);

            //按本地货币格式化
            Locale locale = Locale.getDefault();
            // Currency.getInstance throws IllegalArgumentException for a locale with no country.
            // The format then keeps the currency it was created with.
            NumberFormat defaultFormat = NumberFormat.getCurrencyInstance(locale);
            try {
                defaultFormat.setCurrency(Currency.getInstance(locale));
            } catch (IllegalArgumentException e) {
                Log.d("data", "currency================" + e.getMessage());
            }
            //最多两位小数点
            defaultFormat.setMaximumFractionDigits(2);
            // Minimum and maximum of 2 give exactly two decimals, e.g. 1500 formats as $1,500.00
            // under en-US.
            defaultFormat.setMinimumFractionDigits(2);

            /**
             * 0全新1二手
             */
            mIsSecond = mModelData.get(position).getHand();
            if (mIsSecond == 0) {//全新
                holder.tvInsModelName.setText(modelName);
                modelPrice = mModelData.get(position).getPrice();
                if (modelPrice == 0) {//面议

                    holder.tvInsModelPrice.setText(mContext.getString(R.string.ind_con_dy));
                } else {
                    String format = defaultFormat.format(modelPrice);
                    Utils.setPrice(holder.tvInsModelPrice, format, 13);
                }
            } else if (mIsSecond == 1) {//二手分成转让还是租赁
                int oldNew = mModelData.get(position).getOldNew();
                // With oldNew 0 a fixed prefix string goes before the model name; otherwise the
                // number itself leads, e.g. 9 gives "9", then the second_ins_lever2 text, then the
                // name.
                if (oldNew == 0) {
                    holder.tvInsModelName.setText(mContext.getString(R.string.ins_model_qx) + modelName);
                } else {
                    holder.tvInsModelName.setText(oldNew + mContext.getString(R.string.second_ins_lever2) + modelName);
                }
                if (mType == 1) {//转让
                    modelPrice = mModelData.get(position).getTransferPrice();
                    if (modelPrice == 0) {//面议
                        holder.tvInsModelPrice.setText(mContext.getString(R.string.ind_con_dy));
                    } else {
                        String format = defaultFormat.format(modelPrice);
                        Utils.setPrice(holder.tvInsModelPrice, format, 13);
                    }
                } else if (mType == 2) {//租赁
                    modelPrice = mModelData.get(position).getLeasePrice();
                    if (modelPrice == 0) {//面议
                        holder.tvInsModelPrice.setText(mContext.getString(R.string.ind_con_dy));
                    } else {
                        String format = defaultFormat.format(modelPrice);
                        // Lease prices get the ins_detail_price text appended after the formatted
                        // amount.
                        Utils.setPrice(holder.tvInsModelPrice, format + mContext.getString(R.string.ins_detail_price), 13);
                    }
                }
            }
            // For hand-1 rows with an mType other than 1 or 2, modelPrice still holds the value
            // left by the previous bind.
            Log.d("data", "modelPrice=========" + modelPrice);

            int minimumStart = mModelData.get(position).getMinimumStart();
            holder.avModelCount.setGoods_storage(stock);
            // Single model: the row starts at min(stock, minimumStart), e.g. stock 3 and minimum 5
            // give 3. defaultModelBuyList sets the count and insTotalCount to 1, and the two lines
            // after it overwrite both with that minimum.
            if (mModelData.size() == 1) {//只有一个model
                //取最小起订量和库存中的较小值
                if (stock > minimumStart) {
                    holder.avModelCount.setDefault_storage(minimumStart);
                    holder.avModelCount.setItemModelBuyCount(minimumStart);
                } else {
                    holder.avModelCount.setDefault_storage(stock);
                    holder.avModelCount.setItemModelBuyCount(stock);
                }
                //model选择默认是第一个model
                defaultModelBuyList(position);
                mModelData.get(position).setCount(Math.min(stock, minimumStart));
                AmountInsModelChoseView.insTotalCount = Math.min(stock, minimumStart);


            } else {
                // With several models no default is forced, and the control shows the count
                // already stored in the bean.
                holder.avModelCount.setDefault_storage(0);
                holder.avModelCount.setItemModelBuyCount(mModelData.get(position).getCount());
            }

            //库存为0 不能加减
            if (stock == 0) {
                holder.avModelCount.setDefault_storage(0);
                holder.avModelCount.setItemModelBuyCount(0);

            }

            if (mType == 1) {
                holder.avModelCount.setVisibility(View.VISIBLE);
            } else {
                holder.avModelCount.setVisibility(View.GONE);
            }


            holder.avModelCount.setEditPosition(position);
            // The listener fires later, after other rows may have changed modelPrice, so this
            // row's price is frozen in a final local.
            final double rowPrice = modelPrice;

            holder.avModelCount.setOnAmountChangeListener(new AmountInsModelChoseView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // All three static lists are rebuilt from scratch on each change, e.g. counts
                    // [2, 0, 1] give three beans in allModelList and two in buyModelList.
                    modelChoseList.clear();
                    allModelList.clear();
                    buyModelList.clear();
                    // Price precedence: first the captured row price, then the lease price if
                    // lease status is set, then the transfer price if transfer status is set, then
                    // the plain price if hand is 0; the last matching check wins.
                    modelPrice = rowPrice;
                    if (mModelData.get(position).isLeaseStatus()) {
                        modelPrice = mModelData.get(position).getLeasePrice();
                    }
                    if (mModelData.get(position).isTransferStatus()) {
                        modelPrice = mModelData.get(position).getTransferPrice();
                    }
                    if (mModelData.get(position).getHand() == 0) {
                        modelPrice = mModelData.get(position).getPrice();
                    }
                    //商品数量
                    mModelData.get(position).setCount(amount);
                    //商品价格
                    mModelData.get(position).setItemPrice(modelPrice);
                    // Writes back the names and standard value read when the row was bound.
                    mModelData.get(position).setModelName(modelName);
                    mModelData.get(position).setInstrumentName(insName);
                    mModelData.get(position).setStandardValue(standardValue);
                    allModelList.addAll(mModelData);
                    for (int i = 0; i < allModelList.size(); i++) {
                        int count = allModelList.get(i).getCount();
                        if (count != 0) {
                            buyModelList.add(allModelList.get(i));
                        }
                    }
                    modelChoseList.add(position);
                }
            });

            // The count view receives the whole list, not just this row's bean.
            holder.avModelCount.setInsModelInfo(mModelData, position);
            if (mIsUp == 1&&mModelData.size()!=1) {
                holder.avModelCount.updateWholeModelInfo(0);
            }
        } catch (Exception e) {
            Log.d("data", "e================" + e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (mModelData != null && mModelData.size() > 0) {
            return mModelData.size();
        } else {
            return 0;
        }
    }

    /**
     * The whole row is clickable and reports getAdapterPosition to onRecycleViewItemClick when one
     * is set.
     */
    public class ModelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvInsModelName, tvInsModelPrice, tvInsStock;
        public AmountInsModelChoseView avModelCount;

        public ModelHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvInsModelName = itemView.findViewById(R.id.tvInsModelName);
            tvInsModelPrice = itemView.findViewById(R.id.tvInsModelPrice);
            tvInsStock = itemView.findViewById(R.id.tvInsStock);
            avModelCount = itemView.findViewById(R.id.avModelCount);
            EditText etModelCount = (EditText) avModelCount.getRootView().findViewById(R.id.et_model_count);

        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // The position is RecyclerView.NO_POSITION (-1) if the holder is no longer tied to
                // an adapter position.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setInsIsSecond(int isSecond) {
        this.mIsSecond = isSecond;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int posotion);
    }

    /**
     * mIsUp is read only in onBindViewHolder, so it affects rows bound after this call.
     */
    public void upInsModelInfo(int isUp) {
        this.mIsUp = isUp;
    }

    /**
     * Uses the same price precedence as the amount listener, except that it tests mIsSecond
     * instead of the bean's hand. If nothing matches, modelPrice keeps the price just bound. It
     * clears modelChoseList and buyModelList but not allModelList, and it sets the count and
     * insTotalCount to 1.
     */
    public void defaultModelBuyList(int posotion) {
        modelChoseList.clear();
        buyModelList.clear();
        String modelName = mModelData.get(posotion).getModelName();
        String instrumentName = mModelData.get(posotion).getInstrumentName();
        String standardValue = mModelData.get(posotion).getStandardValue();
        if (mModelData.get(posotion).isLeaseStatus()) {
            modelPrice = mModelData.get(posotion).getLeasePrice();
        }
        if (mModelData.get(posotion).isTransferStatus()) {
            modelPrice = mModelData.get(posotion).getTransferPrice();
        }
        if (mIsSecond == 0) {
            modelPrice = mModelData.get(posotion).getPrice();
        }
        //商品数量
        mModelData.get(posotion).setCount(1);
        //商品价格
        mModelData.get(posotion).setItemPrice(modelPrice);
        mModelData.get(posotion).setModelName(modelName);
        mModelData.get(posotion).setInstrumentName(instrumentName);
        mModelData.get(posotion).setStandardValue(standardValue);

        AmountInsModelChoseView.insTotalCount = 1;

        // Every bean is added here regardless of its count.
        buyModelList.addAll(mModelData);
    }
}
