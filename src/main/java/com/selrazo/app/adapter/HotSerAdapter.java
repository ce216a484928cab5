/*
 * Binds recommended test services into cards showing product name, organization, price, collect
 * count, picture and service region, taking every value from the HotSerBean at the bound position.
 * The isHome value given to the constructor changes the cards: 2 lets priced cards show the
 * online-trade marker, and 3 hides the organization name. Images load through the RequestManager
 * passed in. Each TypeHolder sizes its picture from the display width when it is created, and row
 * taps go to the listener set through setOnItemClickListener.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrazo.app.R;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.VerticalImageSpan;

import java.util.List;

/**
 * 推荐
 * 热门检测服务/行业资讯
 * 检测服务
 */
public class HotSerAdapter extends RecyclerView.Adapter<HotSerAdapter.TypeHolder> {

    public List<HotSerBean> mHotSerData;
    public Context mContext;
    public int mIsHome;
    /**
     * Written by every TypeHolder constructor with the picture height derived from the display
     * width, so all holders store the same value here.
     */
    public int itemHeight;
    public final RequestManager mGlide;

    // isHome：2--显示线上交易标识；3--隐藏机构名称
    public HotSerAdapter(Context mContext, List<HotSerBean> mHotSerData, int isHome, RequestManager mGlide) {
        this.mContext = mContext;
        this.mHotSerData = mHotSerData;
        this.mIsHome = isHome;
        this.mGlide = mGlide;
    }


    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_service_item, parent, false);
        return new TypeHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final TypeHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not return it to the pool for
        // reuse at another position when it scrolls off.
        holder.setIsRecyclable(false);

        // 广告标识：仅在每20项的首项显示
        if (mHotSerData.get(position).getFirst() == 0) {
            holder.imgSerAdv.setVisibility(View.GONE);
        } else {
            // This applies only when getFirst() is non-zero: positions 0, 20, 40 and so on show
            // the ad badge, while, for example, position 21 hides it.
            if (position % 20 == 0) {
                holder.imgSerAdv.setVisibility(View.VISIBLE);
            } else {
                holder.imgSerAdv.setVisibility(View.GONE);
            }
        }


        // 产品名称
        String proName = mHotSerData.get(position).getProductName();
        int isActivityGood = mHotSerData.get(position).getIsActivityGoods();
        try {
            if (isActivityGood == 1) {
                // The two leading spaces give the icon a character to replace. The image span
                // covers index 0 only, and the second space stays as a gap before the name.
                SpannableString span = new SpannableString("  " + proName);
                Drawable myDrawable = mContext.getResources().getDrawable(R.mipmap.icon_assist);
                // Bounds must be set on the drawable before the span can draw it.
                myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getIntrinsicHeight());
                VerticalImageSpan imageSpan = new VerticalImageSpan(myDrawable);
                span.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_pro_name.setText(span);
            } else {
                holder.tv_pro_name.setText(proName);
            }
        } catch (Exception e) {

        }

        // Only isHome 3 changes this visibility; for other values the organization text keeps the
        // layout's visibility.
        if (mIsHome == 3) {
            holder.tv_org_name.setVisibility(View.GONE);
        }

        // 仪器机构
        String orgName = mHotSerData.get(position).getOrgName();
        String authen = mHotSerData.get(position).getAuthStatus();

        try {
            // The name and auth icon are set only when Utils.isNotEmptyStr returns true. Otherwise
            // the row keeps the layout's default text.
            if (Utils.isNotEmptyStr(orgName)) {
                holder.tv_org_name.setText(orgName);
                // Only authStatus "3" gets the ins_auth_item icon on the left, with a margin_3
                // gap; any other value clears all compound drawables.
                if ("3".equals(authen)) {
                    holder.tv_org_name.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3));
                    holder.tv_org_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_auth_item, 0, 0, 0);
                } else {
                    holder.tv_org_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        } catch (Exception e) {

        }


        // 价格；isHome为2时显示线上交易
        double price = mHotSerData.get(position).getItemPrice();
        try {
            // A price of exactly zero shows the ind_con_dy string instead of a number and hides
            // the online-trade marker.
            if (price == 0) {
                holder.tvOnlineTrade.setVisibility(View.GONE);
                holder.tv_item_price.setText(mContext.getString(R.string.ind_con_dy));
            } else {
                // With any other isHome value, the marker's visibility is left as the layout set
                // it.
                if (mIsHome == 2) {
                    holder.tvOnlineTrade.setVisibility(View.VISIBLE);
                }
                holder.tv_item_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_16));
                // The text size is set in raw pixels from the login_size_16 dimension before
                // Utils.setPrice writes the ¥-prefixed string built by Utils.numToW4.
                Utils.setPrice(holder.tv_item_price, "¥" + Utils.numToW4(price), 12);

            }

        } catch (Exception e) {

        }
        // 收藏量
        String collCount = mHotSerData.get(position).getCollectCount();

        holder.tv_collect_count.setText(collCount);

        String imgUrl = mHotSerData.get(position).getProductPic();
        try {
            // Decodes in RGB_565 at 90x90 dp converted to pixels, caches only the transformed
            // resource on disk, and shows ser_detail_default while loading.
            mGlide.load(imgUrl).format(DecodeFormat.PREFER_RGB_565)
                    .override(Utils.dip2px(mContext, 90), Utils.dip2px(mContext, 90))
                    .placeholder(R.mipmap.ser_detail_default).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.img_pro_pic);

        } catch (Exception e) {

        }

        // 服务地址显示
        String address = mHotSerData.get(position).getRegionCode();
        // When Utils.isNotEmptyStr rejects the region code, tvSerAddress keeps the layout's text.
        if (Utils.isNotEmptyStr(address)) {
            holder.tvSerAddress.setText(address);
        }

    }

    @Override
    public int getItemCount() {
        return mHotSerData != null && mHotSerData.size() > 0 ? mHotSerData.size() : 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView img_pro_pic, imgSerAdv;
        public TextView tv_pro_name, tv_org_name, tv_item_price, tv_collect_count, tvOnlineTrade, tvSerAddress;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvOnlineTrade = itemView.findViewById(R.id.tvOnlineTrade);
            tvSerAddress = itemView.findViewById(R.id.tvSerAddress);
            tv_pro_name = itemView.findViewById(R.id.tv_hot_service_name);
            tv_org_name = itemView.findViewById(R.id.tv_hot_service_org);
            tv_item_price = itemView.findViewById(R.id.tv_home_hot_service_price);
            tv_collect_count = itemView.findViewById(R.id.tv_home_hot_service_favorite);
            img_pro_pic = itemView.findViewById(R.id.img_home_hot_service);
            imgSerAdv = itemView.findViewById(R.id.imgSerAdv);

            try {
                int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                // Half the display width less 29 px, by integer division: a 1080 px display gives
                // (1080 - 29) / 2 = 525 px.
                itemHeight = (width - 29) / 2;

                // New RelativeLayout params replace the picture's own: full width, with the
                // computed height in place of WRAP_CONTENT.
                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                Params.height = itemHeight;
                img_pro_pic.setLayoutParams(Params);

            } catch (Exception e) {

            }


        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
