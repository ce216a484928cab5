/*
 * Binds InquiryBean items to rows of layout_inquiry_received_item, showing a title, a prefixed
 * deadline, a coloured status label and an icon for items of type 1. Each row is tapped as a
 * whole, and the tap is reported through onItemClick of the listener set with
 * setOnItemClickListener. Holders are marked non-recyclable, so conditional updates only ever
 * affect the row they were made for.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class InquiryReceivedAdapter extends RecyclerView.Adapter<InquiryReceivedAdapter.TypeHolder> {
    public Context mContext;
    /**
     * The constructor stores the passed list itself. onBindViewHolder reads it by position, and
     * getItemCount reads its size on each call.
     */
    public List<InquiryBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public InquiryReceivedAdapter(Context context, List<InquiryBean> list) {
        mContext = context;
        mData = list;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inquiry_received_item, parent,false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InquiryReceivedAdapter.TypeHolder holder, int position) {
        // Keeps this holder out of the reuse pool, so the visibility and text changes below are
        // never seen by another item.
        holder.setIsRecyclable(false);
        String inqTitle = mData.get(position).getGoodsName();
        // Title and deadline are set only when Utils.isNotEmptyStr returns true. Otherwise the
        // layout's text stays.
        if (Utils.isNotEmptyStr(inqTitle)) {
            holder.tvInqTitle.setText(inqTitle);
        }
        String invTime = mData.get(position).getDeadLine();
        if (Utils.isNotEmptyStr(invTime)) {
            // The deadline text is the inq_rel_deadline3 prefix followed by the raw deadline
            // value.
            holder.tvDeadLine.setText(mContext.getString(R.string.inq_rel_deadline3) + invTime);
        }
        int status = mData.get(position).getStatus();
        // Status 0 and -1 share the finished label and its colour, and status 3 shows the received
        // label in another colour. Every other status keeps the layout's text and colour.
        switch (status) {
            case 0:
            case -1:
                holder.tvInqStatus.setText(mContext.getString(R.string.bidding_finished));
                holder.tvInqStatus.setTextColor(mContext.getColor(R.color.bus_dz_dialog_cancel));
                break;
            case 3:
                holder.tvInqStatus.setText(mContext.getString(R.string.inq_received_tip));
                holder.tvInqStatus.setTextColor(mContext.getColor(R.color.ins_con_top_bg));
                break;
            default:
                break;
        }
        int type = mData.get(position).getType();
        // The icon is only ever made visible, never hidden; this relies on the holder not being
        // reused, as set at the top of this method.
        if (type == 1) {
            holder.imgInqType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        int size = 0;
        if (mData != null && mData.size() > 0) {
            size = mData.size();
        }
        return size;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvInqTitle, tvDeadLine, tvInqStatus;
        public ImageView imgInqType;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvInqTitle = itemView.findViewById(R.id.tvInqTitle);
            tvDeadLine = itemView.findViewById(R.id.tvDeadLine);
            tvInqStatus = itemView.findViewById(R.id.tvInqStatus);
            imgInqType = itemView.findViewById(R.id.imgInqType);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped until a listener is set. The position may be
            // RecyclerView.NO_POSITION while adapter updates are pending.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
