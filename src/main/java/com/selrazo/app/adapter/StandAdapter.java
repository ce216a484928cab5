/*
 * Shows StandBean rows with a title, description and time, plus a delete button on each row. Two
 * callbacks leave the adapter: onRecycleViewItemClick when the whole row is tapped, and
 * OnDeleteClickLister when the delete view is tapped. Both are public fields that are read at
 * click time, so they can be registered before or after binding.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.StandBean;

import java.util.List;

public class StandAdapter extends RecyclerView.Adapter<StandAdapter.TypeHolder> {
    public List<StandBean> mData;

    public StandAdapter(Context context, List<StandBean> mData) {
        this.mData = mData;

    }
    @Override
    public  TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stand_item, parent, false);
        return new TypeHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders of this adapter are never reused, so each row is bound on a freshly inflated
        // view.
        holder.setIsRecyclable(false);
        // The delete view keeps the position it was last bound to in its tag, and the click
        // handler reads that tag back.
        holder.tv_delete.setTag(position);
        // Attaches the delete handler only once per view, and that single handler reports whatever
        // position is currently stored in the tag.
        if (!holder.tv_delete.hasOnClickListeners()) {
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }

        String title = mData.get(position).getTitle();
        // A field whose value is the literal text "null" is skipped, so the view keeps its layout
        // text instead.
        if (!"null".equals(title)) {
            holder.tv_title.setText(title);
        }
        String description = mData.get(position).getDescription();
        if (!"null".equals(description)) {
            holder.tv_description.setText(description);
        }

        String time = mData.get(position).getTime();
        if (!"null".equals(time)) {
            holder.tv_time.setText(time);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }


    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;
        public TextView tv_description;
        public TextView tv_time;
        public TextView tv_delete;


        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_stand_title);
            tv_description = itemView.findViewById(R.id.tv_stand_description);
            tv_time = itemView.findViewById(R.id.tv_stand_time);
            tv_delete = itemView.findViewById(R.id.tv_stand_delete);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be -1 (NO_POSITION) while the adapter is updating.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    //1.声明接口变量
    public onRecycleViewItemClick onRecycleViewItemClick;

    //2.定义接口
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int postion);
    }

    //3.创建方法注册接口
    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }


    /**
     * Stays null until setOnDeleteClickListener is called, and delete taps are ignored while it is
     * null.
     */
    public OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister lister) {
        this.mDeleteClickListener = lister;
    }
}
