/*
 * Shows picked media as rounded, center-cropped thumbnails in a RecyclerView and turns the last
 * entry into an add slot. onBindViewHolder loads each entry's real path with Glide, then sets the
 * visibility of the picture and delete icon from the position and the list size. Each TypeHolder
 * sends taps on its root, picture and delete icon to one optional listener, chosen by view id;
 * with no listener set, taps do nothing.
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
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicAddAdapter extends RecyclerView.Adapter<PicAddAdapter.TypeHolder> {
    /**
     * The caller's list is kept by reference and never modified here, so changes to it show only
     * after a notify call.
     */
    public List<LocalMedia> mData;
    //activity传过来的上下文
    public Context mContext;

    //适配器调用的时候传递上下文和数据
    public PicAddAdapter(Context context, List<LocalMedia> data) {
        mContext = context;
        mData = data;
    }

    //创建数据对象，并绑定布局文件
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inq_release_pic_item, parent, false);
        return new TypeHolder(view);
    }

    //绑定数据
    @Override
    public void onBindViewHolder(TypeHolder holder, int i) {
        // Any exception thrown while binding is caught and ignored, leaving the row with whatever
        // its views last showed.
        try {
            String path = mData.get(i).getRealPath();
            Glide.with(mContext)
                    .load(path)
                    .centerCrop()
                    .transform(new GlideRoundTransform(5))
                    .into(holder.imgInqPic);

            // With four or more entries the last one is hidden completely; with one to three it
            // shows only its picture, which makes a tap on it an add (see onClick). Example: for 3
            // entries, positions 0 and 1 show both views and position 2 only the picture; for 4
            // entries, position 3 shows nothing. Every branch sets both views, so a reused holder
            // never keeps another row's state.
            if (mData.size() > 3) {
                if (i == (mData.size() - 1)) {
                    holder.imgInqPic.setVisibility(View.GONE);
                    holder.imgInqDelete.setVisibility(View.GONE);
                } else {
                    holder.imgInqPic.setVisibility(View.VISIBLE);
                    holder.imgInqDelete.setVisibility(View.VISIBLE);
                }
            } else {
                if (i == (mData.size() - 1)) {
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

    //Item的数量
    @Override
    public int getItemCount() {
        // A null list counts as zero items, so binding never runs against it.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    //创建ViewHolder数据对象
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgInqPic, imgInqDelete;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgInqPic = (ImageView) itemView.findViewById(R.id.imgInqPic);
            imgInqPic.setOnClickListener(this);
            imgInqDelete = (ImageView) itemView.findViewById(R.id.imgInqDelete);
            imgInqDelete.setOnClickListener(this);
            // Moves the delete icon to the front of its parent's children so it draws over an
            // overlapping picture.
            imgInqDelete.bringToFront();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may be RecyclerView.NO_POSITION while the row is being removed or
            // before layout.
            switch (v.getId()) {
                case R.id.imgInqPic:
                    if (onRecycleViewItemClick != null) {
                        // The delete icon's visibility, set during binding, decides what a picture
                        // tap means: visible is an existing picture to view, hidden is the add
                        // slot.
                        if (imgInqDelete.getVisibility() == View.VISIBLE) {
                            onRecycleViewItemClick.onPicLookClick(v, getAdapterPosition());
                        } else {
                            onRecycleViewItemClick.onPicAddClick(v, getAdapterPosition());
                        }
                    }
                    break;
                case R.id.imgInqDelete:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onPicDeleteClick(v, getAdapterPosition());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }
        }
    }


    //点击事件接口
    public interface onRecycleViewItemClick {
        void onItemClick(View v, int pos);

        void onPicAddClick(View v, int pos);

        void onPicLookClick(View v, int pos);

        void onPicDeleteClick(View v, int pos);
    }

    //点击变量声明
    public PicAddAdapter.onRecycleViewItemClick onRecycleViewItemClick;

    //点击监听set
    public void setOnItemClickListener(PicAddAdapter.onRecycleViewItemClick onItemClickListener) {
        onRecycleViewItemClick = onItemClickListener;
    }
}
