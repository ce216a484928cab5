/*
 * Binds recommended goods into a RecyclerView that loops once there is more than one item.
 * getItemCount then reports Integer.MAX_VALUE, and onBindViewHolder takes each position modulo the
 * list size. Each row gets the name, a price formatted as currency for the default locale (or a
 * fixed string when the price is zero) and a rounded image loaded by Glide. Clicks reach the
 * listener set with setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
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
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class GoodsRecAdapter extends RecyclerView.Adapter<GoodsRecAdapter.TypeHolder> {
    public Context mContext;//上下文
    public List<InsConBean> mData;

    public GoodsRecAdapter(Context context,List<InsConBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shop_home_rec_item,parent,false);
        return new TypeHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        // With 3 items, position 7 binds item 7 % 3 = 1. An empty list never reaches here, because
        // getItemCount then returns 0.
        int truePosition = position % mData.size();

        String name = mData.get(truePosition).getIc_name();
        // The name is set only when this check holds; otherwise the TextView is cleared.
        if (Utils.isNotEmptyStr(name)){
            holder.tv_name.setText(name);
        }else{
            holder.tv_name.setText("");
        }


        double price = mData.get(truePosition).getIc_price();
        Locale locale = Locale.getDefault();
        // A new formatter is built on every bind from Locale.getDefault(), so the symbol and
        // separators follow the device setting.
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        try {
            Currency currency = Currency.getInstance(locale);
            format.setCurrency(currency);
        } catch (IllegalArgumentException e) {
            // Locale has no supported country; keep the formatter's own currency.
        }
        // Always two decimals: in an en-US locale, 12.5 formats as $12.50 and 3.456 rounds to
        // $3.46.
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        // A price of exactly zero shows the ind_con_dy string in place of a number.
        if (price == 0){
            holder.tv_price.setText(mContext.getString(R.string.ind_con_dy));
        }else{
            Utils.setPrice(holder.tv_price,
                    format.format(price), 14);
        }


        String iconUrl = mData.get(truePosition).getIc_icon();
        // The image is drawn with rounded corners through GlideRoundTransform(5), and the default
        // image shows until it loads.
        Glide.with(mContext)
                .load(iconUrl)
                .placeholder(R.mipmap.ser_detail_default)
                .transform(new GlideRoundTransform(5))
                .into(holder.img_icon);
    }

    @Override
    public int getItemCount() {
        // Zero or one item is shown as it is. Two or more loop endlessly through the modulo in
        // onBindViewHolder.
        if (mData.size()<=1){
            return mData.size();
        }
        return Integer.MAX_VALUE;
    }

    public  onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick{
        void onItemClick(View view,int position);
    }

    ///////////ViewHolder////////////////////
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tv_name,tv_price;
        public ImageView img_icon;
        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_name =itemView.findViewById(R.id.tvGoodsName);
            tv_price =itemView.findViewById(R.id.tvShopPrice);
            img_icon =itemView.findViewById(R.id.imgGoodsIcon);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick !=null){
                // In the looped case the reported position is the raw virtual one. A listener that
                // indexes mData has to reduce it modulo mData.size().
                onRecycleViewItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
