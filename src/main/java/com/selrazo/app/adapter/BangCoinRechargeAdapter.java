/*
 * Shows recharge packages as cards with a coin amount and a price, and marks one card as checked.
 * The choice is held in defItem. While defItem is -1, the first row is drawn checked. After
 * setDefSelect stores an index, the whole list is rebound so only that row shows the checked
 * background and tick. Taps only report a position to the listener, and the selection changes only
 * when setDefSelect is called.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.BangCoinBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * <p> BC 充值 </p>
 *
 */
public class BangCoinRechargeAdapter extends RecyclerView.Adapter<BangCoinRechargeAdapter.OrgHolder> {
    public Context mContext;
    public List<BangCoinBean> mData;
    /**
     * -1 means no explicit choice, and any other value is treated as a row index. A value outside
     * 0 to size-1 leaves every row unchecked, because no position matches it in the block below.
     */
    public int defItem = -1;

    public BangCoinRechargeAdapter(Context context, List<BangCoinBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public BangCoinRechargeAdapter.OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bc_recharge_item, parent, false);
        return new OrgHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrgHolder holder, int position) {

        // Gives the first row its default highlight. When defItem is set, the block below
        // overrides this; for example, defItem 2 turns row 0 back to normal.
        if (position == 0) {
            holder.ll_bg.setBackgroundResource(R.drawable.bc_rec_check_bg);
            holder.imgBcCheck.setVisibility(View.VISIBLE);
        }

        if (defItem != -1) {
            if (defItem == position) {
                holder.ll_bg.setBackgroundResource(R.drawable.bc_rec_check_bg);
                holder.imgBcCheck.setVisibility(View.VISIBLE);
            } else {
                holder.ll_bg.setBackgroundResource(R.drawable.bc_rec_normal_bg);
                holder.imgBcCheck.setVisibility(View.GONE);
            }
        }

        holder.tv_bc.setText(mData.get(position).getBangCoin());

        double price = mData.get(position).getItemPrice();
        // "#0" keeps at least one integer digit and no decimals, rounding half-even, so 0.4
        // becomes "0" and 29.5 becomes "30".
        NumberFormat nf = new DecimalFormat("#0");
        // The price text is the order_total_rmb string followed directly by the rounded number.
        holder.tv_price.setText(mContext.getString(R.string.order_total_rmb) + nf.format(price));
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public void setDefSelect(int def) {
        this.defItem = def;
        // A full rebind is used because both the old and the new checked rows must redraw, and the
        // old index is not kept.
        notifyDataSetChanged();
    }

    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_bc;
        public TextView tv_price;
        public LinearLayout ll_bg;
        public ImageView imgBcCheck;

        public OrgHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_bc = view.findViewById(R.id.tv_bc_reg_bc);
            tv_price = view.findViewById(R.id.tv_bc_reg_price);
            imgBcCheck = view.findViewById(R.id.imgBcCheck);
            ll_bg = view.findViewById(R.id.ll_item_bg);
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


    /**
     * While this is null, taps are ignored and the selection stays as it is.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

}
