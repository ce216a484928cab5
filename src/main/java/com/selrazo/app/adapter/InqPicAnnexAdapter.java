/*
 * Shows an existing demand's attachments as rounded, centre-cropped thumbnails, loading each from
 * the AnnexBean's fileUrl1 with Glide. It reuses the release-picture row layout, but binding never
 * changes the delete icon's visibility. Every tap, whether on the picture, the delete icon or the
 * row, reaches the single onItemClick method with the adapter position.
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
import com.selrazo.app.bean.AnnexBean;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.List;

/**
 * 需求详情
 */
public class InqPicAnnexAdapter extends RecyclerView.Adapter<InqPicAnnexAdapter.TypeHolder> {

    public List<AnnexBean> mData;
    public Context mContext;


    public InqPicAnnexAdapter(Context mContext, List<AnnexBean> mData) {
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
            String imgUrl = mData.get(position).getFileUrl1();
            // Errors in reading the bean or starting the load are caught and ignored, leaving the
            // row's earlier image.
            Glide.with(mContext).load(imgUrl).centerCrop().transform(new GlideRoundTransform(5)).into(holder.imgInqPic);
        } catch (Exception e) {

        }

    }


    @Override
    public int getItemCount() {

        // A null list gives 0 rows, so binding never reads from it.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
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
            // Keeps the delete icon drawn above the picture.
            imgInqDelete.bringToFront();
        }

        @Override
        public void onClick(View v) {

            // The view passed on is the one tapped, so a listener can tell the picture from the
            // delete icon by its id.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }


        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
