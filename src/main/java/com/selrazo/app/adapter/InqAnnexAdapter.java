/*
 * Shows picked LocalMedia images as rounded thumbnails for a demand's attachments, loading each
 * from its real path with Glide. The last item of the list is treated differently from the rest:
 * it never shows a delete icon, and it is hidden once the list holds more than three items. Each
 * holder routes taps by view, so taps on the picture, the delete icon and the rest of the row go
 * to three separate listener methods.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.view.GlideRoundTransform;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 需求附件图片适配器
 */
public class InqAnnexAdapter extends RecyclerView.Adapter<InqAnnexAdapter.TypeHolder> {

    /**
     * Kept by reference; its size is read at bind time to find the last item.
     */
    public List<LocalMedia> mData;
    public Context mContext;


    public InqAnnexAdapter(Context mContext, List<LocalMedia> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inq_release_pic_item, parent, false);
        return new TypeHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {

        try {
            String imgUrl = mData.get(position).getRealPath();
            // GlideRoundTransform is applied after centerCrop. The last item is loaded too, even
            // when it is hidden below.
            Glide.with(mContext).load(imgUrl).centerCrop().transform(new GlideRoundTransform(5)).into(holder.imgInqPic);
            // 最后一项为添加按钮，超过3项时隐藏
            if (mData.size() > 3) {


                if (position == mData.size() - 1) {
                    holder.imgInqPic.setVisibility(View.GONE);
                    holder.imgInqDelete.setVisibility(View.GONE);
                } else {
                    holder.imgInqPic.setVisibility(View.VISIBLE);
                    holder.imgInqDelete.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == mData.size() - 1) {
                    holder.imgInqPic.setVisibility(View.VISIBLE);
                    holder.imgInqDelete.setVisibility(View.GONE);
                } else {
                    holder.imgInqPic.setVisibility(View.VISIBLE);
                    holder.imgInqDelete.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }

    }


    @Override
    public int getItemCount() {

        // A null list or an empty list gives 0 rows.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public void setIsShowAddItem(int flag) {

    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imgInqPic, imgInqDelete;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgInqPic = itemView.findViewById(R.id.imgInqPic);
            imgInqPic.setOnClickListener(this);
            imgInqDelete = itemView.findViewById(R.id.imgInqDelete);
            imgInqDelete.setOnClickListener(this);
            // Raised so the delete icon is drawn above the picture.
            imgInqDelete.bringToFront();
        }

        @Override
        public void onClick(View v) {
            // A tap on any picture, not only the last item's, is reported as onPicAddClick; the
            // listener gets the adapter position to decide what it means.
            switch (v.getId()) {
                case R.id.imgInqPic:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onPicAddClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.imgInqDelete:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onPicDeleteClick(v, getAdapterPosition());
                    }
                    break;
                default:
                    // Taps on other parts of the row reach onItemClick. Without a listener, all
                    // three kinds of tap are dropped.
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }

        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onPicDeleteClick(View view, int position);

        void onPicAddClick(View view, int position);
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
