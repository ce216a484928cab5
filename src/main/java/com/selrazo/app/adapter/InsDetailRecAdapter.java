/*
 * Binds InsConBean records into recommendation cards of layout_ins_detail_recommend_item, each
 * showing a title, a price and a rounded image. Each bind marks its holder as not recyclable and
 * builds the title, adding a leading icon for activity items. It then loads the image through
 * Glide at a fixed 100dp size. Taps on a card reach the listener from setOnItemClickListener
 * together with the adapter position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrazo.app.R;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.VerticalImageSpan;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class InsDetailRecAdapter  extends RecyclerView.Adapter<InsDetailRecAdapter.TypeHolder> {
    public Context mContext;
    public List<InsConBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public InsDetailRecAdapter(Context context,List<InsConBean> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ins_detail_recommend_item, parent, false);
        //实例化ViewHolder
        TypeHolder holder = new TypeHolder(view);
        //返回ViewHolder
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Keeps RecyclerView from returning this holder to its pool, so a card that scrolls back
        // into view gets a newly created holder rather than one bound for another position.
        holder.setIsRecyclable(false);

        String ic_name = mData.get(position).getIc_name();
        holder.tv_title.setText(ic_name);


        // The two leading spaces make room for the icon: the span covers only index 0, so the
        // first space is drawn as the drawable and the second space stays as a gap before the
        // name.
        SpannableString spannableString = new SpannableString("  " + ic_name);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_ins_goods_item);
        // An ImageSpan draws its drawable within its bounds, so they are set here to the
        // drawable's minimum width and height; without them it would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The icon title is used only when activityType is 1; every other value shows the plain
        // name.
        if (mData.get(position).getActivityType() == 1){
            holder.tv_title.setText(spannableString);
        }else {
            holder.tv_title.setText(ic_name);
        }

        double ic_price = mData.get(position).getIc_price();
        //获取地区
        Locale locale = Locale.getDefault();
        //格式化数字
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        //设置货币
        try {
            Currency currency = Currency.getInstance(locale);
            format.setCurrency(currency);
        } catch (IllegalArgumentException e) {
            // Locale has no supported country; keep the formatter's own currency.
        }
        //小数点后位数
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        // An exact zero price shows the ind_con_dy text; otherwise the text is the fixed escape
        // character followed by what Utils.numToW4 returns for the price.
        if (ic_price == 0) {
            holder.tv_price.setText(mContext.getString(R.string.ind_con_dy));
        } else {
            holder.tv_price.setText("\uffe5" + Utils.numToW4(ic_price));
        }

        String url = mData.get(position).getIc_icon();
        // Decodes at dip2px(100) on each side in RGB_565 with hardware bitmaps disabled, caching
        // only the transformed resource on disk, and rounds it with GlideRoundTransform(5).
        Glide.with(mContext)
                .load(url)
                .transform(new GlideRoundTransform(5))
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565)
                .override(Utils.dip2px(mContext, 100), Utils.dip2px(mContext,100))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgShopPic);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero cards.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgShopPic;
        public TextView tv_title;
        public TextView tv_price;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = (TextView) itemView.findViewById(R.id.tvShopTitle);
            tv_price = (TextView) itemView.findViewById(R.id.tvShopPrice);
            imgShopPic = itemView.findViewById(R.id.imgShopPic);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder has no
                // current position; that value is passed on unchanged.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }


    public interface onRecycleViewItemClick {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
