/*
 * Binds a list of service beans to rows built from one of two layouts, chosen once by the list
 * type passed to the constructor. Each bind fills an interval ad image, the service name (prefixed
 * by an icon for activity services), the organisation name with an optional certification icon,
 * the price, an online-trade tag, the region text and the service picture loaded through Glide.
 * For type 1 it also sets the picture's height from the screen width, storing it in itemHeight.
 * Taps on a row go to the listener with the adapter position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.selrazo.app.R;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.VerticalImageSpan;

import java.text.NumberFormat;
import java.util.List;

/**
 * 服务列表适配器
 */
public class SerListAdapter extends RecyclerView.Adapter<SerListAdapter.TypeHolder> {

    public List<HotSerBean> mHotSerData;
    public Context mContext;
    /**
     * onCreateViewHolder inflates a layout only for 1 or 2, while onBindViewHolder uses 1 for the
     * fit-centre picture with computed height and any other value for the rounded picture.
     */
    public int mListType = 1;//列表类型  1 hot_service_item  2 layout_ser_list_item
    /**
     * Recomputed on every type-1 bind from the display width, e.g. a width of 1080 px gives (1080
     * - 29) / 2 = 525 px with integer division.
     */
    public int itemHeight;

    public SerListAdapter(Context context, List<HotSerBean> data, int listType) {
        this.mContext = context;
        this.mHotSerData = data;
        this.mListType = listType;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        // The viewType argument is not used; every row of this adapter gets the same layout.
        switch (mListType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_service_item, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ser_list_item, parent, false);
                break;

        }


        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not put it back in its pool for
        // reuse at another position while the flag is set.
        holder.setIsRecyclable(false);
        //如果展示间隔广告并且 越过了一页
        if (mHotSerData.get(position).getFirst() != 0 && (position % 20) == 0) {
            // With a non-zero getFirst, positions 0, 20, 40 and so on show the ad image; position
            // 20 with getFirst 0, or position 21 with any value, hides it.
            holder.imgSerAdv.setVisibility(View.VISIBLE);
        } else {
            holder.imgSerAdv.setVisibility(View.GONE);
        }
        //服务名
        String proName = mHotSerData.get(position).getProductName();
        //是否为活动服务
        if (mHotSerData.get(position).getIsActivityGoods() == 1) {//是
            // The two leading spaces give the span room: the icon replaces the first one (index 0
            // to 1) and the second separates it from the name, e.g. "  Tea" shows as the icon
            // followed by " Tea".
            SpannableString spannableString = new SpannableString("  " + proName);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_assist);
            // A drawable starts with empty bounds and an image span draws it within its bounds, so
            // without this call the icon would take up no space.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_pro_name.setText(spannableString);
        } else {
            holder.tv_pro_name.setText(proName);
        }

        String orgName = mHotSerData.get(position).getOrgName();
        String authStatus = mHotSerData.get(position).getAuthStatus();
        try {
            // Text and icon are set only when Utils.isNotEmptyStr returns true for orgName. Any
            // exception in this block is swallowed, leaving the row partly bound.
            if (Utils.isNotEmptyStr(orgName)) {
                holder.tv_org_name.setText(orgName);
                //是否为机构认证
                if ("3".equals(authStatus)) {
                    //如果是机构认证，在服务商家后添加图标
                    holder.tv_org_name.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3));
                    holder.tv_org_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_auth_item, 0, 0, 0);
                } else {
                    // A resource id of 0 means no drawable, so this removes a certification icon
                    // left over from an earlier bind of the same holder.
                    holder.tv_org_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

        } catch (Exception e) {

        }

        double price = mHotSerData.get(position).getItemPrice();
        try {
            // Only an exact 0.0 takes the default-text branch; any other value, negative ones
            // included, is formatted as a price.
            if (price == 0.0) {
                //价格为0时显示默认文字
                String itemPrice = mContext.getString(R.string.ind_con_dy);
                holder.tv_item_price.setText(itemPrice);
            } else {
                NumberFormat formatter = NumberFormat.getInstance();
                // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX; the
                // zero-price branch does not set a size and keeps whatever the holder had.
                holder.tv_item_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_16));
                // The displayed text is "¥" followed by Utils.numToW4(price), handed to
                // Utils.setPrice together with 12.
                Utils.setPrice(holder.tv_item_price, "¥" + Utils.numToW4(price), 12);
            }

            //是否在线交易
            int serOnlineTrade = mHotSerData.get(position).getOnlineTransaction();
            // Values other than 0 and 1 leave the tag's visibility as it was; an exception thrown
            // by the price code above also skips this switch, since both share one try block.
            switch (serOnlineTrade) {
                case 0:
                    holder.tvOnlineTrade.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.tvOnlineTrade.setVisibility(View.VISIBLE);
                    break;
            }



        } catch (Exception e) {
        }


        String proImg = mHotSerData.get(position).getProductPic();


        //服务地址
        String serAddress = mHotSerData.get(position).getRegionCode();

        // An empty region leaves the text view with its previous content.
        if(Utils.isNotEmptyStr(serAddress)){
            holder.tvSerAddress.setText(serAddress);
        }

        if (mListType == 1) {
            //加载图片设成等比缩放, 尺寸90X90
            Glide.with(mContext).load(proImg).format(DecodeFormat.PREFER_RGB_565)
                    .override(Utils.dip2px(mContext, 90), Utils.dip2px(mContext, 90))
                    .placeholder(R.mipmap.ser_detail_default)
                    .fitCenter().into(holder.img_pro_pic);
            // getDefaultDisplay().getWidth() is in pixels, and the new LayoutParams replace the
            // picture's existing ones with full width and the computed height; if anything here
            // throws, the earlier params remain.
            try {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                itemHeight = (width - 29) / 2;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = itemHeight;
                holder.img_pro_pic.setLayoutParams(params);
            } catch (Exception e) {
            }

        } else {
            // Type 2 rounds the corners and has no fitCenter, unlike the type-1 branch, and never
            // touches itemHeight.
            Glide.with(mContext).load(proImg).format(DecodeFormat.PREFER_RGB_565)
                    .transform(new GlideRoundTransform(5))
                    .override(Utils.dip2px(mContext, 90), Utils.dip2px(mContext, 90))
                    .placeholder(R.mipmap.ser_detail_default)
                    .into(holder.img_pro_pic);
        }
    }


    @Override
    public int getItemCount() {
        if (mHotSerData != null && mHotSerData.size() > 0) {
            return mHotSerData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_pro_name, tv_org_name, tv_item_price, tvSerAddress, tvOnlineTrade;
        public ImageView img_pro_pic, imgSerAdv;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvOnlineTrade = itemView.findViewById(R.id.tvOnlineTrade);

            tvSerAddress = itemView.findViewById(R.id.tvSerAddress);
            tv_pro_name = itemView.findViewById(R.id.tv_hot_service_name);
            tv_org_name = itemView.findViewById(R.id.tv_hot_service_org);
            tv_item_price = itemView.findViewById(R.id.tv_home_hot_service_price);
            img_pro_pic = itemView.findViewById(R.id.img_home_hot_service);

            imgSerAdv = itemView.findViewById(R.id.imgSerAdv);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Read at click time, so it may be set after rows exist; while it is null, taps are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);

    }
}
