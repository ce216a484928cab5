/*
 * Lists goods for selection. Each row shows a cover, a name, a price (or substitute text when the
 * price is zero), a chosen marker when the goods id is in mChoseList, and an extra icon when the
 * config flag is 1. setChoseList swaps in a new set of chosen ids and rebinds every row. Holders
 * are marked non-recyclable, so markers set during one binding stay with that row.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.LiveGoodsBean;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class LiveChoseGoodsAdapter extends RecyclerView.Adapter<LiveChoseGoodsAdapter.TypeHolder> {

    public List<LiveGoodsBean> mData;
    public Context mContext;
    /**
     * Only the value 1 shows imgOrder; any other value leaves the icon as the layout defines it.
     */
    public int mIsConfig;
    /**
     * Null until setChoseList is called; while it is null, no row shows the chosen marker.
     */
    public List<String> mChoseList;

    public LiveChoseGoodsAdapter(Context context, List<LiveGoodsBean> data, int configMall) {
        this.mContext = context;
        this.mData = data;
        this.mIsConfig = configMall;
    }

    @NonNull
    @Override
    public LiveChoseGoodsAdapter.TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_goods_add_item, parent, false);
        return new LiveChoseGoodsAdapter.TypeHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveChoseGoodsAdapter.TypeHolder holder, int position) {
        // Binding only ever sets the chosen background and the imgOrder visibility and never
        // resets them. Keeping each holder out of reuse is what stops those settings from
        // appearing on another item.
        holder.setIsRecyclable(false);

        // Each chosen id is compared with equals to this row's goods id. Any match sets the
        // marker, and duplicate ids just set it again.
        if (mChoseList != null) {
            for (int i = 0; i < mChoseList.size(); i++) {
                if (mChoseList.get(i).equals(mData.get(position).getGoodsId())) {
                    holder.imgChose.setBackgroundResource(R.mipmap.shopping_chosed);
                }
            }
        }

        String goodsCover = mData.get(position).getGoodsCover();
        // The cover is requested as a software bitmap with rounded corners, and org_default shows
        // until it loads.
        Glide.with(mContext).asBitmap().load(goodsCover).placeholder(R.mipmap.org_default).disallowHardwareConfig().transform(new GlideRoundTransform(5)).into(holder.imgGoodsCover);

        String goodsName = mData.get(position).getGoodsName();
        holder.tvGoodsName.setText(goodsName);

        double goodsPrice = mData.get(position).getGoodsPrice();
        // The formatter uses the Chinese currency with exactly two decimals, so 12.5 prints as the
        // yuan symbol followed by 12.50. It is rebuilt on every bind.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
        numberFormat.setCurrency(Currency.getInstance(Locale.CHINA));
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        // Only a price of exactly 0 is replaced by the string resource; any other value, negative
        // ones included, goes through the formatter.
        if (goodsPrice == 0) {
            holder.tvGoodsPrice.setText(mContext.getString(R.string.ind_con_dy));
        } else {
            holder.tvGoodsPrice.setText(numberFormat.format(goodsPrice));
        }

        if (mIsConfig == 1) {
            holder.imgOrder.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0)
            return mData.size();
        else
            return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imgOrder;
        public ImageView imgChose;
        public ImageView imgGoodsCover;
        public TextView tvGoodsName;
        public TextView tvGoodsPrice;

        public TypeHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imgOrder = view.findViewById(R.id.imgOrder);
            imgChose = view.findViewById(R.id.imgChose);
            imgGoodsCover = view.findViewById(R.id.imgGoodsCover);
            tvGoodsName = view.findViewById(R.id.tvGoodName);
            tvGoodsPrice = view.findViewById(R.id.tvGoodPrice);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while the data is changing, and listeners
            // receive that value unchanged.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(LiveChoseGoodsAdapter.onRecycleViewItemClick _onItemClickListener) {
        this.onRecycleViewItemClick = _onItemClickListener;
    }

    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds all rows so the markers
     * match the new ids.
     */
    public void setChoseList(List<String> choseList) {
        this.mChoseList = choseList;
        notifyDataSetChanged();
    }
}
