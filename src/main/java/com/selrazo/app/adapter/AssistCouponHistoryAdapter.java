/*
 * Lists coupon use records from CouponHistoryBean, showing shop name, use time, use detail with a
 * fixed suffix, and a purpose text picked by the record's numeric type. Types -1 and 2 also reveal
 * a goods icon. Several views are only ever switched to VISIBLE and never hidden again, which is
 * why bound holders are kept out of recycling. Taps on a whole row are forwarded with their
 * position to an optional listener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.CouponHistoryBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class AssistCouponHistoryAdapter extends RecyclerView.Adapter<AssistCouponHistoryAdapter.TypeHolder> {

    public Context mContext;
    public List<CouponHistoryBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public AssistCouponHistoryAdapter(Context context, List<CouponHistoryBean> data) {
        mContext = context;
        mData = data;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvCouponPurpose;
        public TextView tvShopName;
        public TextView tvUseTime;
        public TextView tvUseAmount;
        public TextView tvGoodsView;


        public TypeHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tvCouponPurpose = view.findViewById(R.id.tvCouponPurpose); //使用说明
            tvShopName = view.findViewById(R.id.tvShopName); //店铺名称
            tvUseTime = view.findViewById(R.id.tvUseTime); //使用时间
            tvUseAmount = view.findViewById(R.id.tvUseAmount); //使用详情
            tvGoodsView = view.findViewById(R.id.tvGoodsView); //商品图标
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_assist_coupon_use_history_item, parent,
                false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {
        // Holders are not reused, so a shop name or goods icon made visible for one record never
        // appears on a different record's row.
        holder.setIsRecyclable(false);

        String shopName = mData.get(position).getShopName();
        String useDetail = mData.get(position).getUseDetail();
        String useTime = mData.get(position).getUseTime();

        // For an empty shop name the view keeps the visibility and text it was inflated with.
        if (Utils.isNotEmptyStr(shopName)) {
            holder.tvShopName.setText(shopName);
            holder.tvShopName.setVisibility(View.VISIBLE);
        }

        // The suffix string is appended directly. Java string concatenation turns a null useDetail
        // into the text "null" followed by the suffix.
        holder.tvUseAmount.setText(useDetail + mContext.getString(R.string.bc_item_tip2));
        holder.tvUseTime.setText(useTime); //使用时间

        //使用说明
        int couponsType = mData.get(position).getType();
        // -2 maps to coupon_history_type, 1 to coupon_history_type2, -1 to coupon_history_type1
        // and 2 to coupon_history_type3. Only -1 and 2 show the goods icon, and any other value
        // leaves the purpose text as inflated.
        switch (couponsType) {
            case -2:
                holder.tvCouponPurpose.setText(mContext.getString(R.string.coupon_history_type));
                break;
            case 1:
                holder.tvCouponPurpose.setText(mContext.getString(R.string.coupon_history_type2));
                break;
            case -1:
                holder.tvGoodsView.setVisibility(View.VISIBLE);
                holder.tvCouponPurpose.setText(mContext.getString(R.string.coupon_history_type1));
                break;
            case 2:
                holder.tvGoodsView.setVisibility(View.VISIBLE);
                holder.tvCouponPurpose.setText(mContext.getString(R.string.coupon_history_type3));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns tap handling off.
     */
    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

    }

}
