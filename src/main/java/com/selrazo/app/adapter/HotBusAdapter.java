/*
 * Shows hot business entries, one row per HotBusBean, with a title, a time and a hit count from
 * the bean at that position. onCreateViewHolder inflates the row, and TypeHolder looks up its
 * three text views once. onBindViewHolder then writes the bean's values into those views. Row taps
 * go from TypeHolder.onClick to the single listener set through setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.HotBusBean;

import java.util.List;

/**
 * 热门商机适配器
 */
public class HotBusAdapter extends RecyclerView.Adapter<HotBusAdapter.TypeHolder> {

    /**
     * Kept by reference, not copied, so later binds and getItemCount see whatever the caller puts
     * in this list.
     */
    public List<HotBusBean> mData;
    public Context mContext;

    public HotBusAdapter(Context mContext,
                         List<HotBusBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_business_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final TypeHolder holder, final int position) {

        String title = mData.get(position).getTitle();
        holder.tv_title.setText(title);
        String time = mData.get(position).getTime();
        holder.tv_time.setText(time);
        String hits = mData.get(position).getHits();
        // The hits value is appended straight after the hot_business_hits string, with no
        // separator added here.
        holder.tv_hits.setText(mContext.getString(R.string.hot_business_hits) + hits);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so onBindViewHolder is never asked to read
        // from a null list.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_title, tv_time, tv_hits;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_hot_bus_title);
            tv_time = itemView.findViewById(R.id.tv_hot_bus_time);
            tv_hits = itemView.findViewById(R.id.tv_hot_bus_hits);

        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are dropped, and getAdapterPosition may report
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }

        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
