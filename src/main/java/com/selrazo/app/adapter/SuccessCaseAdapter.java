/*
 * Lists plain strings with a divider line under every row except the last one. Row taps reach the
 * public onRecycleViewItemClick field, which callers assign directly.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;

import java.util.ArrayList;
import java.util.List;

public class SuccessCaseAdapter extends RecyclerView.Adapter<SuccessCaseAdapter.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, and a null argument yields zero
     * rows.
     */
    public List<String> mData = new ArrayList<>();

    public SuccessCaseAdapter(Context context, List<String> mData) {
        this.mData = mData;

    }
    @Override
    public SuccessCaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_success_case, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuccessCaseAdapter.ViewHolder holder, int position) {
        String s = mData.get(position);
        holder.tv_content.setText(s);
        // For a 4-item list, rows 0 to 2 show the divider and row 3 hides it; when rows are
        // appended, the old last row keeps its hidden divider until it is rebound.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_content;
        public View line;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_content = itemView.findViewById(R.id.tv_content);
            line = itemView.findViewById(R.id.line);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // Reports getAdapterPosition, which can be -1 during updates.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    //1.声明接口变量
    public onRecycleViewItemClick onRecycleViewItemClick;

    //2.定义接口
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int postion);
    }



}
