/*
 * Shows detection test projects in a RecyclerView, one row per DetectionProjectDataBean, with its
 * name, parameters and standard text set in onBindViewHolder. Each ViewHolder registers itself as
 * its row's click listener. It forwards clicks to the public onRecycleViewItemClick field once
 * that field has been assigned.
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
import com.selrazo.app.bean.DetectionProjectBean;

import java.util.ArrayList;
import java.util.List;

public class DetectionTestProjectAdapter extends RecyclerView.Adapter<DetectionTestProjectAdapter.ViewHolder> {
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null; getItemCount allows for that.
     */
    public List<DetectionProjectBean.DetectionProjectDataBean> mData  = new ArrayList<>();
    public DetectionTestProjectAdapter(Context context,List<DetectionProjectBean.DetectionProjectDataBean> data){
        mData = data;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detection_test_project,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DetectionProjectBean.DetectionProjectDataBean bean =  mData.get(position);
        holder.tv_title.setText(bean.getItemName());
        holder.tv_project_params_content.setText(bean.getItemParam());
        holder.tv_project_fun_content.setText(bean.getItemStandard());


    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so onBindViewHolder is never called against it.
        if (mData != null && mData.size() > 0){
            return mData.size();
        }
        return 0;
    }

    /**
     * There is no setter for this field, so callers assign it directly. While it is null, clicks
     * are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;
    public interface onRecycleViewItemClick{
        void onItemClick(View view,int position);
    }

    ///////////ViewHolder////////////////////
    public class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tv_title,tv_project_params_content,tv_project_fun_content;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title =itemView.findViewById(R.id.tv_title);
            tv_project_params_content =itemView.findViewById(R.id.tv_project_params_content);
            tv_project_fun_content =itemView.findViewById(R.id.tv_project_fun_content);

        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick !=null){
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                // being removed or before layout, so a listener has to allow for it.
                onRecycleViewItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }
}
