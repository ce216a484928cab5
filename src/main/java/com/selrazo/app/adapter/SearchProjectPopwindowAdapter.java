/*
 * Shows category names in a grid and colours the one at mSelectedPosition. Taps only report the
 * position, so the caller must call setSelectedItemPosition to move the highlight.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.selrazo.app.R;

/**
 * 项目分类弹窗的网格：当前选中的分类高亮
 */
public class SearchProjectPopwindowAdapter extends RecyclerView.Adapter<SearchProjectPopwindowAdapter.ViewHolder> {

    public Context mContext;
    public List<String> mData = new ArrayList<>();
    /**
     * -1 means nothing is highlighted; any index outside the list has the same effect.
     */
    public int mSelectedPosition = -1;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public SearchProjectPopwindowAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * 设置选中的分类并刷新
     */
    public void setSelectedItemPosition(int position) {
        this.mSelectedPosition = position;
        // A full refresh repaints both the old and the new selected cell, because only the new
        // index is known here.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_project_popwindow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_content.setText(mData.get(position));
        // Both branches set the text colour and background, so a recycled cell never keeps another
        // cell's highlight.
        if (position == mSelectedPosition) {
            holder.tv_content.setTextColor(mContext.getColor(R.color.color_FC6821));
            holder.tv_content.setBackground(mContext.getDrawable(R.drawable.bg_conner15_stroke1_fc6821));
        } else {
            holder.tv_content.setTextColor(mContext.getColor(R.color.color_333333));
            holder.tv_content.setBackground(mContext.getDrawable(R.drawable.bg_conner20_f6f6f6));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no cells.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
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
            // The clicked view and getAdapterPosition() go to the listener if one is set; the
            // selection does not change here.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }
}
