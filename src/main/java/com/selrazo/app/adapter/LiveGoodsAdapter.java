/*
 * Lists goods from LiveGoodsBean items as rows with a selection mark, a rounded cover, the name
 * and a price. A row is drawn as chosen when its goods id appears in the id list given to
 * setChoseList, or when the bean reports isCheck, and the latter also dims the mark. setChoseList
 * swaps in a new id list and rebinds every row, while the goods list from the constructor is used
 * directly. Row taps reach the listener from setOnItemClickListener with the adapter position.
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

public class LiveGoodsAdapter extends RecyclerView.Adapter<LiveGoodsAdapter.TypeHolder> {
    public onRecycleViewItemClick onRecycleViewItemClick;
    public Context mContext;
    public List<LiveGoodsBean> mData;
    /**
     * Ids of goods to mark as chosen; while null, only isCheck marks a row.
     */
    public List<String> mChoseList;

    public LiveGoodsAdapter(Context context, List<LiveGoodsBean> list) {
        mContext = context;
        mData = list;
    }

    @NonNull
    @Override
    public LiveGoodsAdapter.TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_goods_add_item, parent, false);
        return new LiveGoodsAdapter.TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveGoodsAdapter.TypeHolder holder, final int position) {
        // Holders are not reused, so a row never inherits the chosen background of another, and
        // binding only ever sets the mark, never clears it.
        holder.setIsRecyclable(false);
        if (null != mChoseList) {
            // Scans every id for each row; a match only sets the chosen background, so duplicate
            // ids have no further effect.
            for (int i = 0; i < mChoseList.size(); i++) {
                if (mChoseList.get(i).equals(mData.get(position).getGoodsId())) {
                    holder.imgChose.setBackgroundResource(R.mipmap.shopping_chosed);
                }
            }
        }

        // A checked bean gets the chosen background at 0.54 alpha, whether or not its id also
        // matched above.
        if (mData.get(position).isCheck()) {
            holder.imgChose.setBackgroundResource(R.mipmap.shopping_chosed);
            holder.imgChose.setAlpha(0.54f);
        }

        String cover = mData.get(position).getGoodsCover();
        Glide.with(mContext)
                .asBitmap()
                .load(cover)
                .placeholder(R.mipmap.org_default)
                .disallowHardwareConfig()
                .transform(new GlideRoundTransform(5))
                .into(holder.imgGoodsCover);

        String goodsName = mData.get(position).getGoodsName();
        holder.tvGoodsName.setText(goodsName);

        double goodsPrice = mData.get(position).getGoodsPrice();
        // The format uses the Chinese currency symbol with exactly two decimals, so 12.5 shows as
        // 12.50 and 3 as 3.00 after the symbol.
        NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
        Currency currency = Currency.getInstance(Locale.CHINA);
        moneyFormat.setCurrency(currency);
        moneyFormat.setMaximumFractionDigits(2);
        moneyFormat.setMinimumFractionDigits(2);
        // A price of exactly zero shows a resource string instead of a formatted amount.
        if (goodsPrice == 0) {
            holder.tvGoodsPrice.setText(mContext.getString(R.string.ind_con_dy));
        } else {
            holder.tvGoodsPrice.setText(moneyFormat.format(goodsPrice));
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public void setOnItemClickListener(LiveGoodsAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public void setChoseList(List<String> data) {
        mChoseList = data;
        // Rebinds all rows, because any row's chosen state can change with the new id list.
        notifyDataSetChanged();
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgChose, imgGoodsCover;
        public TextView tvGoodsName, tvGoodsPrice;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            imgChose = itemView.findViewById(R.id.imgChose);
            imgGoodsCover = itemView.findViewById(R.id.imgGoodsCover);
            tvGoodsName = itemView.findViewById(R.id.tvGoodName);
            tvGoodsPrice = itemView.findViewById(R.id.tvGoodPrice);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
