/*
 * Shows lab tags as text items. The first two positions get their own text and background colors,
 * and mType caps how many tags appear.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;

import java.util.List;

/**
 * 实验室标签
 */
public class LabFieldItemAdapter extends RecyclerView.Adapter<LabFieldItemAdapter.TypeHolder> {
    public Context mContext;
    public List<String> mData;
    /**
     * Once there are more than four tags, a value of 1 caps the list at 4 and any other value caps
     * it at 5.
     */
    public int mType;

    public LabFieldItemAdapter(Context context, List<String> data, int type) {
        this.mContext = context;
        this.mData = data;
        this.mType = type;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        public TextView tvCerName;

        public TypeHolder(View itemView) {
            super(itemView);
            tvCerName = itemView.findViewById(R.id.tvCerName);
        }

    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lab_bottom_field_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {
        holder.setIsRecyclable(false);
        String labName = mData.get(position);
        holder.tvCerName.setText(labName);
        // Only positions 0 and 1 get custom colors; later tags keep the layout's styling. A failed
        // color lookup is swallowed, so the text still shows.
        try {
            if (position == 0) {
                holder.tvCerName.setTextColor(mContext.getColor(R.color.lab_field_txt));
                holder.tvCerName.setBackgroundColor(mContext.getColor(R.color.lab_field_bg));
            }
            if (position == 1) {
                holder.tvCerName.setTextColor(mContext.getColor(R.color.lab_field_txt1));
                holder.tvCerName.setBackgroundColor(mContext.getColor(R.color.lab_field_bg1));
            }
        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        // Example: 7 tags show 4 with type 1 and 5 with any other type; 3 tags show 3; a null list
        // shows 0.
        if (mData != null && mData.size() > 4) {
            if (mType == 1) {
                return 4;
            } else {
                return 5;
            }
        } else {
            return mData != null ? mData.size() : 0;
        }
    }


}
