/*
 * Displays AssistBean coupons with their amount, name, summary, usage time, and used and remaining
 * quotas. Each amount gets a ￥ prefix and is passed to Utils.setPrice with a size argument. The
 * main amount goes through Utils.numToW5 first, while the two quotas go through a DecimalFormat
 * that keeps at most two fraction digits. Two kinds of tap reach the listener set through
 * setOnItemClickListener: the use button calls onCouponUseClick, and the rest of the row calls
 * onItemClick, both with the adapter position.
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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ValidAssistCouponAdapter extends RecyclerView.Adapter<ValidAssistCouponAdapter.TypeHolder> {
    public Context mContext;
    public List<AssistBean> mData;

    public ValidAssistCouponAdapter(Context mContext, List<AssistBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_valid_assist_coupon_list_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.setIsRecyclable(false);
        // A new formatter is built on every bind. "###.##" rounds to two decimals and drops
        // trailing zeros, so 3.456 prints as 3.46, 12.50 as 12.5, and 100.0 as 100.
        NumberFormat nf = new DecimalFormat("###.##");
            double assistMoney = mData.get(position).getAssistMoney();
            // The main amount is drawn at size 15 and the two quotas below at 14.
            Utils.setPrice(holder.tvCouponAmount, "￥" + Utils.numToW5(assistMoney), 15);
            String assistName = mData.get(position).getAssistName();
            holder.tvCouPonName.setText(assistName);
            String assistSummary = mData.get(position).getAssistSummary();
            holder.tvCouPonSummary.setText(assistSummary);
            String assistTime = mData.get(position).getAssistTime();
            // The time is appended directly after the string resource, with no separator added
            // here.
            holder.tvCouPonTime.setText(mContext.getString(R.string.assist_coupon_use_tip)+assistTime);

            double usedMoney = mData.get(position).getUsedMoney();
            Utils.setPrice(holder.tvUsedQuota, "￥" + nf.format(usedMoney), 14);
            double leftMoney = mData.get(position).getLeftMoney();
            Utils.setPrice(holder.tvLeftQuota, "￥" + nf.format(leftMoney), 14);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows, so binding never reads from them.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvCouponAmount;
        public TextView tvCouPonName;
        public TextView tvCouPonSummary;
        public TextView tvCouPonTime;
        public TextView tvCouponUse;
        public TextView tvUsedQuota,tvLeftQuota;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvCouponAmount = itemView.findViewById(R.id.tvCouponAmount);
            tvCouPonName = itemView.findViewById(R.id.tvCouPonName);
            tvCouPonSummary = itemView.findViewById(R.id.tvCouPonSummary);
            tvCouPonTime = itemView.findViewById(R.id.tvCouPonTime);
            tvUsedQuota = itemView.findViewById(R.id.tvUsedQuota);
            tvLeftQuota = itemView.findViewById(R.id.tvLeftQuota);
            tvCouponUse = itemView.findViewById(R.id.tvCouponUse);
            // The button uses the same holder as its listener, so onClick tells the two taps apart
            // by view id.
            tvCouponUse.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps on the item view fall to the default branch, since only the button's id matches
            // the first case.
            switch (v.getId()){
                case R.id.tvCouponUse:
                    //优惠券使用
                    if (onRecycleViewItemClick != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) while the row awaits
                        // layout, and it is passed on unchanged.
                        onRecycleViewItemClick.onCouponUseClick(v, getAdapterPosition());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    /**
     * Implementers must handle both callbacks, because each tap calls exactly one of them.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View v, int pos);
        void onCouponUseClick(View v, int pos);
    }

}
