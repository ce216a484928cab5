/*
 * Shows a list of second-level type names in which at most one entry is drawn in the chosen style.
 * defItem stores the chosen position, and setDefSelect changes it and rebinds every row. A tap
 * only reports the view and adapter position to the listener; the adapter does not change the
 * selection itself, so the listener must call setDefSelect to move the highlight.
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
import com.selrazo.app.bean.SerTypeBean;

import java.util.List;

/**
 * 服务分类二级分类适配器
 */
public class SecondTypeAdapter extends RecyclerView.Adapter<SecondTypeAdapter.TypeHolder> {

    public List<SerTypeBean> mData;
    /**
     * -1 means no selection; any other value that matches no position, such as one past the end,
     * also leaves every row in the unchosen style.
     */
    public int defItem = -1;
    public Context mContext;

    public SecondTypeAdapter(Context context, List<SerTypeBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ser_type_right_second_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        String name = mData.get(position).getName();
        holder.tv_title.setText(name);
        // Both branches set background and text colour because holders are reused: with defItem 2,
        // row 2 gets the chosen style and a holder that earlier showed row 2 is reset when bound
        // to row 5.
        if (defItem != -1) {
            if (defItem == position) {
                holder.tv_title.setBackgroundResource(R.drawable.ins_second_type_chose_bg);
                // Context.getColor(int) is available only from API level 23.
                holder.tv_title.setTextColor(mContext.getColor(R.color.home_top_blue));
            } else {
                holder.tv_title.setBackgroundResource(R.drawable.ins_second_type_unchose_bg);
                holder.tv_title.setTextColor(mContext.getColor(R.color.find_test_jgtj));
            }
        } else {
            holder.tv_title.setBackgroundResource(R.drawable.ins_second_type_unchose_bg);
            holder.tv_title.setTextColor(mContext.getColor(R.color.find_test_jgtj));
        }
    }

    /**
     * 设置默认选中项
     */
    public void setDefSelect(int position) {
        // notifyDataSetChanged rebinds every row, which is what clears the old highlight as well
        // as drawing the new one.
        defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = (TextView) itemView.findViewById(R.id.tv_type_right_second_name);
        }

        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) while an update is pending; it is
            // passed on unchanged.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);

    }
}
