/*
 * Shows a list of BusManBean entries in a RecyclerView, one bus_man_item row per entry with the
 * entry's title as its text. Each row holder sends taps on its edit view, its delete view and the
 * row itself to the single listener set through setOnItemClickListener, along with the holder's
 * adapter position.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.BusManBean;

import java.util.List;

public class BusManAdapter extends RecyclerView.Adapter<BusManAdapter.TypeHolder> {
    /**
     * The list is stored by reference, so changes made to it show only after the caller notifies
     * the adapter.
     */
    public List<BusManBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public BusManAdapter(Context context, List<BusManBean> data) {
        this.mData = data;
    }

    /**
     * Callback for the three row actions. Each position passed is the holder's adapter position,
     * which can be RecyclerView.NO_POSITION (-1) while a row is being removed.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);
        void onItemEdit(View v, int position);
        void onItemDelete(View v, int position);
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bus_man_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        mData.get(position).getId();
        String title = mData.get(position).getTitle();
        holder.tv_name.setText(title);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so the adapter can be created before
        // any data arrives.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name, tv_edit, tv_delete;

        public TypeHolder(View itemView) {
            super(itemView);
            // The row, the edit view and the delete view all use this holder as their click
            // listener, and onClick tells them apart by view id.
            itemView.setOnClickListener(this);
            tv_name = (TextView) itemView.findViewById(R.id.tv_bus_man_name);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_bus_man_edit);
            tv_edit.setOnClickListener(this);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_bus_man_delete);
            tv_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any view id other than edit or delete, which here means the row itself, goes to
            // onItemClick. With no listener set, the tap is ignored.
            switch (v.getId()) {
                case R.id.tv_bus_man_edit:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemEdit(v, getAdapterPosition());
                    }
                    break;
                case R.id.tv_bus_man_delete:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemDelete(v, getAdapterPosition());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * The listener is read on each tap, so it can be set or replaced after rows are bound.
     */
    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
