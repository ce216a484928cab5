/*
 * Lists service types as selectable text rows, where at most one position, defItem, is drawn
 * highlighted with the ins_type_chose_bg background and home_top_blue text. setDefSelect stores
 * the chosen position and rebinds every row. onBindViewHolder then paints each row as chosen or
 * default from that value. Taps are forwarded with their position to the listener from
 * setOnItemClickListener, and the adapter does not change the selection itself on a tap.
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
 * 服务类型适配器
 */
public class HotTypeAdapter extends RecyclerView.Adapter<HotTypeAdapter.TypeHolder> {

    public List<SerTypeBean> mData;
    public Context mContext;
    /**
     * -1 means no row is selected.
     */
    public int defItem = -1;

    public HotTypeAdapter(Context mContext, List<SerTypeBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ser_type_right_item, parent, false);
        return new TypeHolder(view);
    }

    public void setDefSelect(int selectPos) {
        this.defItem = selectPos;
        // notifyDataSetChanged rebinds all rows, so the previous highlight is cleared when another
        // position is chosen.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {

        String title = mData.get(position).getName();
        holder.tv_title.setText(title);

        // Every branch sets both background and colour, so a reused holder never keeps an old
        // highlight. For example, with defItem 2 only position 2 gets the chosen style, and
        // positions 0, 1 and 3 get type_right_item_bg.
        if(defItem != -1){
            if(defItem == position){
                holder.tv_title.setBackgroundResource(R.drawable.ins_type_chose_bg);
                holder.tv_title.setTextColor(mContext.getColor(R.color.home_top_blue));
            } else {
                holder.tv_title.setBackgroundResource(R.drawable.type_right_item_bg);
                holder.tv_title.setTextColor(mContext.getColor(R.color.find_test_jgtj));
            }
        } else {
            holder.tv_title.setBackgroundResource(R.drawable.type_right_item_bg);
            holder.tv_title.setTextColor(mContext.getColor(R.color.find_test_jgtj));
        }
    }

    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_title;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_type_right_name);

        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored.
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
