/*
 * Shows an endlessly repeating list of one-line notices, each built from an entry's name and, when
 * present, the amount raised. setData replaces the list and refreshes every row. getItemCount
 * reports Integer.MAX_VALUE whenever data exists, and onBindViewHolder maps any position back onto
 * the real list with a modulo. Row clicks are forwarded with the looped position.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.LaunchUserBean;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LaunchUserAdapter extends RecyclerView.Adapter<LaunchUserAdapter.ViewHolder> {
    public List<LaunchUserBean.LaunchUserDataBean> mData = new ArrayList<>();

    public LaunchUserAdapter(Context context) {
    }

    /**
     * A null list is accepted and makes getItemCount return 0, so no bind is attempted.
     */
    public void setData(List<LaunchUserBean.LaunchUserDataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<LaunchUserBean.LaunchUserDataBean> getData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_launch_user, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions wrap around the real list: with 3 entries, position 7 maps to index 7 % 3 = 1.
        // The modulo never divides by zero, because an empty or null list reports 0 items and is
        // never bound.
        LaunchUserBean.LaunchUserDataBean itemData = mData.get(position % mData.size());
        // An empty money value picks the shorter message, which has no amount. Otherwise the
        // amount is formatted through Utils.getDoubleString.
        if (TextUtils.isEmpty(itemData.getMoney())) {
            holder.tv_content.setText(String.format("%s成功发起抱团测", itemData.getName()));
        } else {
            holder.tv_content.setText(String.format("%s成功发起抱团测，已筹到 %s 元检测费", itemData.getName(), Utils.getDoubleString(itemData.getMoney())));
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty())
            return 0;
        // Repeats the data endlessly for looping scroll
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // The position passed on is the looped one and can far exceed the list size, so
                // the receiver must reduce it modulo the data size before indexing.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }

    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);
    }
}
