/*
 * Shows VIP plans as rows with a name and a whole-number price, and highlights one row's
 * background as selected. The highlight comes from defItem, which setDefSelect sets before
 * rebinding every row. While no selection is stored, position 0 gets the selected background. Row
 * taps are passed to the registered listener with the adapter position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.VipBean;

import java.util.List;

public class VipRenewAdapter extends RecyclerView.Adapter<VipRenewAdapter.OrgHolder> {
    public Context mContext;
    public List<VipBean> mData;
    /**
     * Index of the chosen row, or -1 while none has been set through setDefSelect.
     */
    public int defItem = -1;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public VipRenewAdapter(Context mContext, List<VipBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vip_renew_item, parent, false);
        return new OrgHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrgHolder holder, int position) {
        // The first row is highlighted by default; when defItem is set, the block below runs next
        // and overrides this, so position 0 shows unselected if another row was chosen.
        if (position == 0) {
            holder.ll_bg.setBackgroundResource(R.drawable.vip_price_sel_bg);
        }

        if (defItem != -1) {
            if (defItem == position) {
                holder.ll_bg.setBackgroundResource(R.drawable.vip_price_sel_bg);
            } else {
                holder.ll_bg.setBackgroundResource(R.drawable.vip_price_unsel_bg);
            }
        }

        holder.tv_name.setText(mData.get(position).getVipName());
        // The cast truncates toward zero rather than rounding, so a price of 19.99 displays as 19.
        int pric = (int) mData.get(position).getPrice();
        holder.tv_price.setText(pric + "");

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (mData == null || mData.size() <= 0) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Every row is rebound because both the previously selected row and the new one must change
     * background.
     */
    public void setDefSelect(int pos) {
        defItem = pos;
        notifyDataSetChanged();
    }


    //单击接口
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(VipRenewAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }


    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_name;
        public TextView tv_price;

        public LinearLayout ll_bg;

        public OrgHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_vip_renew_name);
            tv_price = itemView.findViewById(R.id.tv_vip_renew_price);
            ll_bg = itemView.findViewById(R.id.ll_vip_bg);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
