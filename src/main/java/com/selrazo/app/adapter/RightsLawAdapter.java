/*
 * Shows the legal basis entries of a rights-protection case as a RecyclerView list, one row per
 * CaseLawDataBean. Each row uses the law name label as its title and the law item as its content.
 * The adapter keeps the list passed in, binds by position, and forwards row clicks to an optional
 * listener that is read at click time.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.RightsProtectionDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 维权案例法律依据
 */
public class RightsLawAdapter extends RecyclerView.Adapter<RightsLawAdapter.ViewHolder> {

    public List<RightsProtectionDetailBean.CaseLawDataBean> mData = new ArrayList<>();

    public RightsLawAdapter(Context context, List<RightsProtectionDetailBean.CaseLawDataBean> data) {
        // Replaces the initial empty list with the caller's list reference, and the context
        // argument is not kept. A null list leaves the adapter with zero rows.
        mData = data;
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rights_law, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RightsProtectionDetailBean.CaseLawDataBean bean = mData.get(position);
        holder.tv_title.setText(bean.getLawNameLabel());
        holder.tv_content.setText(bean.getLawItem());
    }

    @Override
    public int getItemCount() {
        // Null and empty both give zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_title, tv_content;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            tv_title = v.findViewById(R.id.tv_title);
            tv_content = v.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            // The listener is a public field with no setter in this class; while it is null,
            // clicks are ignored.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * RecyclerView的Item点击回调接口
     */
    public interface onRecycleViewItemClick {

        void onItemClick(View view, int position);
    }
}
