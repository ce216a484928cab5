/*
 * Lays out TypeBean categories as cells with the bean's icon drawn above its title. The mType
 * value given at construction controls a badge image: it is shown and raised above the title only
 * on position 0 when mType is 1, and it is hidden on every other row. Taps are reported with the
 * adapter position to the listener set through setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.TypeBean;

import java.util.List;

/**
 * 服务分类管理适配器
 */

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeHolder> {
    public List<TypeBean> mTypeData;
    /**
     * Display mode; only the value 1 turns on the badge, and only for the first row.
     */
    public int mType;

    public TypeAdapter(Context mContext, List<TypeBean> mTypeData,int type) {
        this.mTypeData = mTypeData;
        this.mType=type;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_type_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        String title = mTypeData.get(position).getTitle();
        holder.tv_title.setText(title);
        int icon=mTypeData.get(position).getIcon();
        // The icon int is used as a drawable resource id at the top edge; under the Android API, 0
        // places no drawable there.
        holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0,icon,0,0);
        if (position == 0 && mType == 1) {
            holder.img_icon.setVisibility(View.VISIBLE);
            // bringToFront moves the image above its siblings in the parent, so the badge draws
            // over the title.
            holder.img_icon.bringToFront();
        } else {
            // Holders are reused, so the badge must be hidden explicitly. Otherwise a view first
            // bound at position 0 would keep showing it at another position.
            holder.img_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows.
        if (mTypeData != null && mTypeData.size() > 0) {
            return mTypeData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;
        public ImageView img_icon;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_home_type_title);
            img_icon = itemView.findViewById(R.id.img_home_type_icon);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick!= null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int pos);
    }

}
