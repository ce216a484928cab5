/*
 * Shows a list of image URLs as pictures and reports taps and long presses to one listener. Taps
 * pass the holder's adapter position, while long presses pass the position stored in the row's tag
 * at its last bind. Returning true from the long-press handler keeps the same press from also
 * firing a tap.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示图片适配器
 */
public class ShowPictureAdapter extends RecyclerView.Adapter<ShowPictureAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Replaced by the constructor's list, which may be null, in which case getItemCount reports 0.
     */
    public List<String> mData = new ArrayList<>();
    public onRecycleViewItemClick onRecycleViewItemClick;

    public ShowPictureAdapter(Context c, List<String> list) {
        mContext = c;
        mData = list;
    }

    /**
     * Returns the list the adapter reads, not a copy.
     */
    public List<String> getAllData() {
        return mData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgInqPic;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            imgInqPic = itemView.findViewById(R.id.imgInqPic);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int pos);

        /**
         * Called with the position saved in the row's tag rather than with getAdapterPosition.
         */
        void OnLongClickListener(View view, int pos);
    }

    //Item的layout布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //把编写配置好的item_show_pic的布局XML文件找出
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_pic, parent, false);
        //实例化viewHolder
        return new ViewHolder(v);
    }

    //数据绑定
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = mData.get(position);

        // Each URL shows ser_detail_default until it loads and is passed through
        // GlideRoundTransform(5).
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.ser_detail_default)
                .transform(new GlideRoundTransform(5))
                .into(holder.imgInqPic);

        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        //长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The tag is written on every bind just above, so it holds the position of the
                // latest bind; a row bound at 4 that has since moved still reports 4.
                int anInt = (int) holder.itemView.getTag();
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.OnLongClickListener(holder.itemView, anInt);
                }
                return true;
            }
        });
    }


    /*其中getItemCount()是必须重写的方法，他会在许多方面被调用，所以返回的不能为空，实际上返回的是要展示的item的个数*/
    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

}
