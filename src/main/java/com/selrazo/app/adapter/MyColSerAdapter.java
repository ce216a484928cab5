/*
 * Binds a user's collected services to rows that offer a delete action and a row tap. Each row
 * shows the product name, shop name, price or an unavailable notice, collect count and a rounded
 * picture. Delete taps and row taps go to two separate listeners set by the caller. Holders are
 * reused normally, so each bind restores the price styling that the unavailable branch changes.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class MyColSerAdapter extends RecyclerView.Adapter<MyColSerAdapter.TypeHolder> {
    public Context mContext;
    public List<HotSerBean> mHotSerData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * Receives the position stored on the delete button when it is tapped.
     */
    public OnDeleteClickLister mDeleteClickListener;

    public MyColSerAdapter(Context context, List<HotSerBean> data) {
        this.mContext = context;
        this.mHotSerData = data;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycol_ser_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final TypeHolder holder, final int position) {
        // The current position is stored as a tag on every bind, because a reused holder now shows
        // a different item.
        holder.tv_item_delete.setTag(position);
        // The listener is attached only once per holder. It reads the tag at click time, so it
        // always reports the latest bound position.
        if (!holder.tv_item_delete.hasOnClickListeners()) {
            holder.tv_item_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                    }
                }
            });
        }
        /**
         * 商品名
         */
        String pro_name = mHotSerData.get(position).getProductName();
        holder.tv_pro_name.setText(pro_name);
        /**
         * 店铺名
         */
        String org_name = mHotSerData.get(position).getOrgName();
        holder.tv_org_name.setText(org_name);
        /**
         * 报价
         */
        double price = mHotSerData.get(position).getItemPrice();
        // Any status other than "1" shows the unavailable notice as a small white badge. Status
        // must be non-null, because equals is called on it directly.
        if (!mHotSerData.get(position).getStatus().equals("1")) {
            holder.tv_item_price.setText(mContext.getString(R.string.ser_col_tip));
            holder.tv_item_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_12));
            holder.tv_item_price.setTextColor(mContext.getColor(R.color.white));
            holder.tv_item_price.setBackgroundResource(R.drawable.ser_col_item_dis_bg);
            // Padding of 4dp across and 2dp down is converted to pixels for this device.
            holder.tv_item_price.setPadding(Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 2), Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 2));
        } else {
            // A price of 0 shows a text label instead of a formatted amount.
            if (price == 0) {
                holder.tv_item_price.setText(mContext.getString(R.string.ind_con_dy));
            } else {
                // Formats with the China locale currency and exactly two decimals. For example,
                // 12.5 becomes 12.50 after the currency symbol, and 3 becomes 3.00.
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
                format.setCurrency(Currency.getInstance(Locale.CHINA));//设置币制
                format.setMaximumFractionDigits(2);//设置小数位数
                format.setMinimumFractionDigits(2);//设置小数位数
                holder.tv_item_price.setText(format.format(price));
            }
            // Holders are recycled here, so size, colour, background and padding are reset for
            // available items. Otherwise a previous notice style would remain.
            holder.tv_item_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_14));
            holder.tv_item_price.setTextColor(mContext.getColor(R.color.mec_detail_position_money_red));
            holder.tv_item_price.setBackgroundResource(0);
            holder.tv_item_price.setPadding(holder.price_pad_left, holder.price_pad_top, holder.price_pad_right, holder.price_pad_bottom);
        }

        String col_count = mHotSerData.get(position).getCollectCount();
        // The count is followed by a text resource, with no separator added.
        holder.tv_collect_count.setText(col_count + mContext.getString(R.string.mec_col_count));
        /**
         * 商品图片
         */
        String img_url = mHotSerData.get(position).getProductPic();
        // Rounds the corners with a radius of 4, in whatever unit GlideRoundTransform uses.
        Glide.with(mContext).load(img_url).placeholder(R.mipmap.ser_detail_default)
                .transform(new GlideRoundTransform(4))
                .into(holder.img_pro_pic);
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
        public ImageView img_pro_pic;
        public TextView tv_pro_name, tv_org_name, tv_collect_count, tv_item_price, tv_item_delete;
        /**
         * The price view's padding as inflated, read once before any bind so the available branch
         * can put it back.
         */
        private int price_pad_left, price_pad_top, price_pad_right, price_pad_bottom;

        public TypeHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            tv_pro_name = itemView.findViewById(R.id.tv_my_col_name);
            tv_org_name = itemView.findViewById(R.id.tv_my_col_org_name);
            tv_item_price = itemView.findViewById(R.id.tv_my_col_price);
            price_pad_left = tv_item_price.getPaddingLeft();
            price_pad_top = tv_item_price.getPaddingTop();
            price_pad_right = tv_item_price.getPaddingRight();
            price_pad_bottom = tv_item_price.getPaddingBottom();
            tv_collect_count = itemView.findViewById(R.id.tv_my_col_count);
            tv_item_delete = itemView.findViewById(R.id.tv_delete);
            img_pro_pic = itemView.findViewById(R.id.img_col_logo);
        }

        /**
         * Every click on the row goes to onItemClick. The delete button has its own listener,
         * attached during binding.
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

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }


    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    /**
     * 删除按钮点击回调
     */
    public interface OnDeleteClickLister {

        void onDeleteClick(View view, int position);
    }
}
