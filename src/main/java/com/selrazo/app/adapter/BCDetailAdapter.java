/*
 * Binds coin transaction records into rows that show a description, a time, and a signed amount
 * colored by direction. For rechargeMode 1 and 2, the description is built as "payment label -
 * rounded amount + unit suffix" from string resources. For any other mode it uses the bean's own
 * name. Row clicks go to the public onRecycleViewItemClick field, which is assigned directly
 * because this adapter has no setter. While that field is null, clicks do nothing.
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
import com.selrazo.app.bean.BangCoinBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * <p> BC 列表item数据 </p>
 *
 */
public class BCDetailAdapter extends RecyclerView.Adapter<BCDetailAdapter.OrgHolder> {

    public Context mContext;
    public List<BangCoinBean> mData;

    public BCDetailAdapter(Context mContext, List<BangCoinBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public BCDetailAdapter.OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bc_detail_item, parent, false);
        return new OrgHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrgHolder holder, int position) {
        int rechargeTyp = mData.get(position).getRechargeMode();
        double price = mData.get(position).getRechargeAmount();
        // DecimalFormat "#" prints no fraction digits and rounds half-even, so 12.5 becomes "12"
        // and 13.5 becomes "14".
        NumberFormat nf = new DecimalFormat("#");

        // For example, mode 1 with an amount of 30.0 gives the mode-1 label, then "-", then "30",
        // then the bc_item_tip2 suffix.
        switch (rechargeTyp) {
            case 1:
                holder.tv_name.setText(mContext.getString(R.string.order_cashier_pay_type1) + "-" + nf.format(price) + mContext.getString(R.string.bc_item_tip2));
                break;
            case 2:
                holder.tv_name.setText(mContext.getString(R.string.share_to_wechat) + "-" + nf.format(price) + mContext.getString(R.string.bc_item_tip2));
                break;
            default:
                holder.tv_name.setText(mData.get(position).getBcName());
                break;
        }

        holder.tv_time.setText(mData.get(position).getBcTime());

        // Status 1 shows "+" in green and status 2 shows "-" in red. For any other status the text
        // and color are not set, so a recycled holder keeps the values from its previous bind.
        int type = mData.get(position).getBcStatus();
        switch (type) {
            case 1:
                holder.tv_detail.setText("+" + mData.get(position).getAmount());
                holder.tv_detail.setTextColor(mContext.getColor(R.color.bc_item_detail_green));
                break;
            case 2:
                holder.tv_detail.setText("-" + mData.get(position).getAmount());
                holder.tv_detail.setTextColor(mContext.getColor(R.color.mec_detail_position_money_red));
                break;
            default:
                break;
        }

    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_detail;


        public OrgHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            tv_name = view.findViewById(R.id.tv_bc_detail_name);
            tv_time = view.findViewById(R.id.tv_bc_detail_time);
            tv_detail = view.findViewById(R.id.tv_bc_detail);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition() may be NO_POSITION (-1) during removal, and it is passed to
                // the listener unchanged.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }

    }


    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

}
