/*
 * Lists project types by name in a RecyclerView and reports a row tap, with the tapped position,
 * to one listener. The list starts empty and is supplied through setData, which redraws every row.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.ProjectTypeBean;

import java.util.List;

public class ChooseProjectAdapter extends RecyclerView.Adapter<ChooseProjectAdapter.TypeHolder> {
    public List<ProjectTypeBean.ProjectTypeDataBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public ChooseProjectAdapter(Context context) {
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);
    }

    /**
     * Replaces the whole list and redraws all rows. Passing null clears the list, because
     * getItemCount then returns 0.
     */
    public void setData(List<ProjectTypeBean.ProjectTypeDataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_choose_project, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Any exception while binding, such as from a null entry, is discarded and leaves the
        // row's text as it was.
        try {
            holder.tv_project_title.setText(mData.get(position).getName());
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        public TextView tv_project_title;

        public TypeHolder(View itemView) {
            super(itemView);
            // Each row view handles its own tap. With no listener set the tap is ignored. The
            // position can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            tv_project_title = (TextView) itemView.findViewById(R.id.tv_project_title);
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
