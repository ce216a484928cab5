/*
 * Shows a list of column names and colors exactly one row as highlighted, giving every other row
 * the second color. The highlighted row is defItem once setDefSelect has set it, and the first row
 * until then. Clicks are forwarded to the registered listener with the holder's adapter position.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.NewsTitleBean;

import java.util.List;

public class NewsColumnAdapter extends RecyclerView.Adapter<NewsColumnAdapter.OrgHolder> {

    public Context mContext;
    public List<NewsTitleBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Row to highlight. A value of -1 means none has been chosen yet, and row 0 is highlighted
     * instead.
     */
    public int defItem = -1;

    public NewsColumnAdapter(Context context, List<NewsTitleBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public OrgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_column_item, parent, false);
        return new OrgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrgHolder holder, int position) {
        // Every bind writes one of the two colors, so a rebound holder never keeps an old
        // highlight. For example, with defItem 2, row 2 gets the highlight color and rows 0 and 1
        // get the normal one.
        if (defItem != -1) {
            if (defItem == position) {
                // 首页跳转进入时更换样式
                holder.tvName.setTextColor(mContext.getColor(R.color.industry_news));
            } else {
                holder.tvName.setTextColor(mContext.getColor(R.color.find_test_jgtj));
            }
        } else {
            if (position == 0) {
                // 首页跳转进入时更换样式
                holder.tvName.setTextColor(mContext.getColor(R.color.industry_news));
            } else {
                holder.tvName.setTextColor(mContext.getColor(R.color.find_test_jgtj));
            }
        }
        String column = mData.get(position).getColumnName();
        holder.tvName.setText(column);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvName;

        public OrgHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvName = itemView.findViewById(R.id.tvColumnName);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }


    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }


    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * 首页界面跳转时更换样式选中
     *
     * @param position 位置
     */
    public void setDefSelect(int position) {
        // Stores the chosen row and rebinds every row, so the previous highlight is cleared.
        this.defItem = position;
        notifyDataSetChanged();
    }
}
