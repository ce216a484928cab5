/*
 * Shows filter labels with an optional single highlighted item. setDefSelect picks that item and
 * setCerCount can replace the data size as the row count. Both setters redraw the whole list, and
 * row taps go to an optional listener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.LabScreenBean;

import java.util.List;

/**
 * 实验室筛选
 */
public class LabScreenAdapter extends RecyclerView.Adapter<LabScreenAdapter.TypeHolder> {
    public Context mContext;
    public List<LabScreenBean> mData;
    public LabScreenAdapter.onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * -1 means nothing is selected, so bound rows keep the layout's styling.
     */
    public int defItem = -1;
    /**
     * -1 lets the row count follow the data list; any other value is returned as the row count
     * unchanged.
     */
    public int mCerCount = -1;

    public LabScreenAdapter(Context context, List<LabScreenBean> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public LabScreenAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_laboratory_screen_item, parent, false);
        return new LabScreenAdapter.TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(LabScreenAdapter.TypeHolder holder, final int position) {
        holder.setIsRecyclable(false);
        String label = mData.get(position).getLabel();
        holder.tvScreen.setText(label);
        // Once a selection exists every row is styled, e.g. with defItem 2, row 2 gets
        // lab_screen_orange_bg and home_top_blue text and each other row gets the gray background
        // and find_test_jgtj text.
        if (defItem != -1) {
            if (defItem == position) {
                holder.tvScreen.setBackgroundResource(R.drawable.lab_screen_orange_bg);
                holder.tvScreen.setTextColor(mContext.getColor(R.color.home_top_blue));
            } else {
                holder.tvScreen.setBackgroundResource(R.drawable.lab_screen_gray_bg);
                holder.tvScreen.setTextColor(mContext.getColor(R.color.find_test_jgtj));
            }
        }
    }

    public void setDefSelect(int defSelect) {
        this.defItem = defSelect;
        // A full redraw is needed because choosing one row changes the styling of every row.
        notifyDataSetChanged();
    }

    public void setCerCount(int count) {
        this.mCerCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mCerCount == -1) {
            if (mData != null && mData.size() > 0) {
                return mData.size();
            } else {
                return 0;
            }
        }else{
            // The override is used even when it differs from mData's size.
            return mCerCount;
        }

    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvScreen;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvScreen = itemView.findViewById(R.id.tvScreen);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // The position is RecyclerView.NO_POSITION (-1) if the holder has lost its adapter
                // position.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }


    public interface onRecycleViewItemClick {
        void onItemClick(View view, int posotion);
    }

    public void setOnItemClickListener(LabScreenAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
