/*
 * Shows BrandBean rows grouped by the first character of each row's letters. A header tag appears
 * only on the first row of each group, and a check mark appears on one selected row.
 * onBindViewHolder gets the row's group code from getSectionForPosition and the first index of
 * that group from getPositionForSection, and shows the tag when the two match. The selected index
 * lives in defItem and is changed through setDefSelect.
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
import com.selrazo.app.bean.BrandBean;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    public List<BrandBean> mData;

    /**
     * Index of the row that shows the check mark, where -1 means no row is chosen.
     */
    public int defItem = -1;

    public LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;

    public SortAdapter(Context context, List<BrandBean> mData) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.char_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.tvTag = (TextView) view.findViewById(R.id.tag);
        holder.tvName = (TextView) view.findViewById(R.id.name);
        holder.tvCheck = (TextView) view.findViewById(R.id.tv_check);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Example: if rows 3 and 4 both have letters starting with 'B', both get section 66, the
        // scan returns 3, so row 3 shows tag "B" and row 4 hides it.
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Position,则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        if (mOnItemClickListener != null) {
            // The listener is attached only if one is registered when the row is bound, and it
            // keeps the position from that bind, so setOnItemClickListener has to come before
            // binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tvName.setText(mData.get(position).getName());
        // While defItem is -1, the check mark keeps whatever visibility it already had.
        if (defItem != -1) {
            if (defItem == position) {
                holder.tvCheck.setVisibility(View.VISIBLE);
            } else {
                holder.tvCheck.setVisibility(View.GONE);
            }
        }

    }


    public void setDefSelect(int position) {
        defItem = position;
        // Rebinds every row so the previous pick hides its check mark and the new one shows it.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTag;
        public TextView tvName;
        public TextView tvCheck;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Returns the character code of the first letter, so 'B' gives 66; letters must be non-empty
     * or charAt throws.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).getLetters().charAt(0);//A-Z对应65-90
    }

    /**
     * 得到第一次出现这个分类的对应位置
     */
    public int getPositionForSection(int section) {
        // Scans linearly from the top and uppercases each first character before comparing,
        // returning -1 when nothing matches.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
