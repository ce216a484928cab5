/*
 * Shows coupon entries, each row filled from one AssistBean with its amount, name, summary and a
 * prefixed time. Row clicks go to a listener set through setOnItemClickListener; while none is
 * set, taps are ignored.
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
import com.selrazo.app.bean.AssistBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

/**
 * 失效优惠券
 */
public class InvalidCouponAdapter extends RecyclerView.Adapter<InvalidCouponAdapter.TypeHolder> {
    public Context mContext;
    public List<AssistBean> mData;
    public InvalidCouponAdapter.onRecycleViewItemClick onRecycleViewItemClick;

    public InvalidCouponAdapter(Context context, List<AssistBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * The whole item view is clickable and forwards its adapter position to the listener.
     */
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvCouponAmount, tvCouPonName, tvCouPonSummary, tvCouPonTime;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvCouponAmount = itemView.findViewById(R.id.tvCouponAmount);
            tvCouPonName = itemView.findViewById(R.id.tvCouPonName);
            tvCouPonSummary = itemView.findViewById(R.id.tvCouPonSummary);
            tvCouPonTime = itemView.findViewById(R.id.tvCouPonTime);

        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound to a position.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_assist_coupon_history_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // The holder is never returned to the pool, so each row binds into its own freshly
        // inflated view.
        holder.setIsRecyclable(false);

        double assistMoney = mData.get(position).getAssistMoney();
        String assistName = mData.get(position).getAssistName();
        String assistSummary = mData.get(position).getAssistSummary();
        String assistTime = mData.get(position).getAssistTime();
        // The amount passes through Utils.numToW5 and gets a leading ￥ before Utils.setPrice is
        // called with size 15.
        Utils.setPrice(holder.tvCouponAmount, "￥" + Utils.numToW5(assistMoney), 15);
        holder.tvCouPonName.setText(assistName);
        holder.tvCouPonSummary.setText(assistSummary);
        // The time line is the assist_coupon_use_tip text followed by the raw time string,
        // unformatted.
        holder.tvCouPonTime.setText(mContext.getString(R.string.assist_coupon_use_tip) + assistTime);

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int posotion);
    }

    /**
     * Passing null turns off click handling, because onClick checks for null.
     */
    public void setOnItemClickListener(InvalidCouponAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }


}
