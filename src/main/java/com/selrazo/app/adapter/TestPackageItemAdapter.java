/*
 * Shows a list of TestPackageBean entries as name cells, with at most one row highlighted by the
 * position passed to setDefSelect. onBindViewHolder gives the row equal to defItem the blue
 * drawable and text color, gives every other row the default style, and then sets the bean's suit
 * name. Row taps go to the listener set through setOnItemClickListener with the adapter position.
 * The adapter never changes the highlight itself, so the caller must call setDefSelect.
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
import com.selrazo.app.bean.TestPackageBean;

import java.util.List;

/**
 * 检测项目管理适配器
 */

public class TestPackageItemAdapter extends RecyclerView.Adapter<TestPackageItemAdapter.TypeHolder> {
    public Context mContext;
    public List<TestPackageBean> mData;
    /**
     * Highlighted position, or -1 for none; a value outside the list range also leaves every row
     * in the default style.
     */
    public int defItem = -1;

    public TestPackageItemAdapter(Context mContext, List<TestPackageBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ser_test_items_dialog_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.setIsRecyclable(false);
        // The -1 branch and the non-matching branch apply the same default style. For example,
        // with defItem 2, row 2 is blue and rows 0, 1 and 3 are plain.
        if (defItem!=-1) {
            if (defItem == position) {
                holder.tv_name.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                holder.tv_name.setTextColor(mContext.getColor(R.color.home_top_blue));
            } else {
                holder.tv_name.setBackgroundResource(R.drawable.search_keywords_bg);
                holder.tv_name.setTextColor(mContext.getColor(R.color.find_test_jgtj));
            }
        }else{
            holder.tv_name.setBackgroundResource(R.drawable.search_keywords_bg);
            holder.tv_name.setTextColor(mContext.getColor(R.color.find_test_jgtj));
        }
        String name = mData.get(position).getSuitName();
        holder.tv_name.setText(name);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so onBindViewHolder is never called
        // to read from them.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_test_items_dialog_name);
            TextView tv_check = itemView.findViewById(R.id.tv_test_items_dialog_check);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row awaits
                // layout, and the listener gets that value unchanged.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setDefSelect(int item) {
        defItem = item;
        // Rebinds every row, so the old highlight is cleared and the new one is drawn in the same
        // pass.
        notifyDataSetChanged();
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int pos);
    }

}
