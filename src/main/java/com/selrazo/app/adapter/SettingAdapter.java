/*
 * Binds a list of agreement beans to setting rows that show each bean's label, with a separator
 * line under every row except the last. Each row forwards taps to the listener set through
 * setOnItemClickListener, with its adapter position.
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
import com.selrazo.app.bean.AgreementBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置列表适配器
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {

    /**
     * The empty ArrayList initializer is replaced by the constructor's list, which may be null;
     * getItemCount then reports 0 rows.
     */
    public List<AgreementBean.AgreementDataBean> mData = new ArrayList<>();

    public SettingAdapter(Context context, List<AgreementBean.AgreementDataBean> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        AgreementBean.AgreementDataBean bean = mData.get(position);
        holder.tv_content.setText(bean.getLabel());
        //最后一项不显示分割线
        if (position == mData.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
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
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition may return RecyclerView.NO_POSITION (-1) while an update is
                // pending; the listener receives it unchanged.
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
