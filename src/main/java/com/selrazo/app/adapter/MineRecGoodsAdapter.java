/*
 * Binds recommended goods records to grid or list rows and reports row taps to one listener. Each
 * bind may show an advert marker on the first row and an activity icon before the product name. It
 * also sets the shop name with an optional verified badge, a price or a fallback label, the
 * collect count, the product picture and the region. The caller flips isAdv and mIsHome to change
 * how rows render, and must do so before the rows bind.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrazo.app.GlideApp;
import com.selrazo.app.R;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.VerticalImageSpan;

import java.text.NumberFormat;
import java.util.List;

public class MineRecGoodsAdapter extends RecyclerView.Adapter<MineRecGoodsAdapter.TypeHolder> {
    public Context mContext;
    public List<HotSerBean> mHotSerData;
    public MineRecGoodsAdapter.onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * When this equals 3, the shop name is hidden on every row.
     */
    public int mIsHome;
    /**
     * -1 means no advert. Any other value marks row 0 with the advert image.
     */
    public int isAdv = -1;
    public MineRecGoodsAdapter(Context context, List<HotSerBean> hotSerData, final int isHome, RequestManager glideEngine) {
        this.mContext = context;
        this.mHotSerData = hotSerData;
        this.mIsHome = isHome;
    }

    @Override
    public MineRecGoodsAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_goods_item, parent, false);
        return new MineRecGoodsAdapter.TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MineRecGoodsAdapter.TypeHolder holder, final int position) {
        // Stops the holder being reused for other positions, so the views changed only in some
        // branches below do not carry over between items.
        holder.setIsRecyclable(false);
        if (isAdv != -1) {
            //首位广告
            if (position == 0) {
                holder.imgSerAdv.setVisibility(View.VISIBLE);
            } else {
                holder.imgSerAdv.setVisibility(View.GONE);
            }
        } else {
            holder.imgSerAdv.setVisibility(View.GONE);
        }
        /**
         * 商品名
         */
        String pro_name = mHotSerData.get(position).getProductName();
        mHotSerData.get(position).getActivityType();
        // With an activity tag, two spaces are prepended and the first one is covered by an image
        // span. For example, "Drill" becomes "  Drill" with the icon in place of index 0, leaving
        // one space before the name.
        if (Utils.isNotEmptyStr(mHotSerData.get(position).getActivityTag())) {
            SpannableString spannableString = new SpannableString("  " + pro_name);
            Drawable drawable = mHotSerData.get(position).getAcDrawable();
            // The record's own drawable is used when it has one, otherwise a fixed icon.
            if (drawable == null) {
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_ins_goods_item);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());//需要调用setBounds设置边界，图片才能显示。
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            // EXCLUSIVE_INCLUSIVE lets the span grow over text inserted at its end but not before
            // it.
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_pro_name.setText(spannableString);
        } else {
            holder.tv_pro_name.setText(pro_name);
        }
        /**
         * 店铺名
         */
        if (mIsHome == 3) {
            holder.tv_org_name.setVisibility(View.GONE);
        }
        String org_name = mHotSerData.get(position).getOrgName();
        String authStatus = mHotSerData.get(position).getAuthStatus();
        try {
            if (Utils.isNotEmptyStr(org_name)) {
                holder.tv_org_name.setText(org_name);
                // Only authStatus "3" gets the verified badge and padding. Any other value clears
                // the drawables, so a badge from an earlier bind is removed.
                if ("3".equals(authStatus)) {
                    holder.tv_org_name.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3));
                    holder.tv_org_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_auth_item, 0, 0, 0);
                } else {
                    holder.tv_org_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        } catch (Exception e) {
        }
        /**
         * 报价
         */
        double price = mHotSerData.get(position).getItemPrice();
        try {
            // A price of exactly 0 shows a text label instead of an amount. Any other value is
            // prefixed with "¥" and passed to Utils.setPrice with 12 as its last argument.
            if (price == 0) {
                holder.tv_item_price.setText(mContext.getString(R.string.ind_con_dy));
            } else {
                NumberFormat.getInstance();
                // The size is set only on the priced branch, so a zero price keeps the layout's
                // size.
                holder.tv_item_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_16));
                Utils.setPrice(holder.tv_item_price, "¥" + Utils.numToW4(price), 12);
            }
        } catch (Exception e) {
        }
        String col_count = mHotSerData.get(position).getCollectCount();
        holder.tv_collect_count.setText(col_count);
        /**
         * 商品图片
         */
        String img_url = mHotSerData.get(position).getProductPic();
        try {
            // Only the decoded, resized resource is cached on disk, not the original download.
            GlideApp.with(mContext).load(img_url).placeholder(R.mipmap.ser_detail_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter().into(holder.img_pro_pic);
        } catch (Exception e) {
        }
        String regionCode = mHotSerData.get(position).getRegionCode();
        // An empty region code leaves the layout's default text.
        if (Utils.isNotEmptyStr(regionCode)) {
            holder.tvSerAddress.setText(regionCode);
        }
    }

    @Override
    public int getItemCount() {
        if (mHotSerData != null && mHotSerData.size() > 0) {
            return mHotSerData.size();
        } else {
            return 0;
        }
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView img_pro_pic, imgSerAdv;
        public TextView tv_pro_name, tv_org_name, tv_collect_count, tv_item_price, tvSerAddress;

        public TypeHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            tvSerAddress = itemView.findViewById(R.id.tvSerAddress);
            tv_pro_name = itemView.findViewById(R.id.tv_hot_service_name);
            tv_org_name = itemView.findViewById(R.id.tv_hot_service_org);
            tv_item_price = itemView.findViewById(R.id.tv_home_hot_service_price);
            tv_collect_count = itemView.findViewById(R.id.tv_home_hot_service_favorite);
            img_pro_pic = itemView.findViewById(R.id.img_home_hot_service);
            imgSerAdv = itemView.findViewById(R.id.imgSerAdv);
        }

        /**
         * Every click, whichever view it came from, goes to onItemClick.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }
        }

    }

    public void setOnItemClickListener(MineRecGoodsAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

}
