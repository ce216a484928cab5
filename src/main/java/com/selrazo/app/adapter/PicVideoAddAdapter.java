/*
 * Shows picture entries followed by one trailing video slot as rounded, center-cropped thumbnails.
 * getItemViewType marks the last position as type 1001 and all others as 1000. onCreateViewHolder
 * builds a holder class for each type from the same layout, and onBindViewHolder dispatches on the
 * holder class. Each holder sends taps to the picture or the video callbacks of one shared
 * listener. Each PicVideoAddBean's isShowCloseBtn flag decides whether its row shows a delete
 * icon, and that visibility in turn chooses between the view and add callbacks on a picture tap.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.PicVideoAddBean;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class PicVideoAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Overwritten by the list the constructor receives, which is kept by reference; a null list
     * counts as zero items.
     */
    public List<PicVideoAddBean> mData = new ArrayList<>();
    //activity传过来的上下文
    public Context mContext;

    //适配器调用的时候传递上下文和数据
    public PicVideoAddAdapter(Context context, List<PicVideoAddBean> data) {
        mContext = context;
        mData = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate the same row layout; only the holder class, and so the callbacks its
        // taps reach, differs.
        switch (viewType) {
            case 1000: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inq_release_pic_item, parent, false);
                return new ViewHolderHistoryPic(view);
            }
            case 1001: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inq_release_pic_item, parent, false);
                return new ViewHolderHistoryVideo(view);
            }
            default:
                break;
        }
        return new ViewHolderHistoryPic(null);
    }

    // the last item is the video slot, all others are pictures
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries, positions 0 and 1 are pictures and position 2 is the video
        // slot; with a single entry, position 0 is the video slot.
        if (position == mData.size() - 1) {
            return 1001;
        } else {
            return 1000;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, picks the bind method; the two agree because
        // onCreateViewHolder builds a ViewHolderHistoryVideo only for type 1001.
        if (holder instanceof ViewHolderHistoryPic) {
            onBindTypeHolderPic((ViewHolderHistoryPic) holder, position);
        } else if (holder instanceof ViewHolderHistoryVideo) {
            onBindTypeHolderVideo((ViewHolderHistoryVideo) holder, position);
        }
    }

    public void onBindTypeHolderPic(ViewHolderHistoryPic holder, int position) {
        // Any exception while binding is caught and ignored, leaving the row with its previous
        // image and icon state.
        try {
            PicVideoAddBean bean = mData.get(position);
            String path = bean.getLocalMedia().getRealPath();
            Glide.with(mContext)
                    .load(path)
                    .centerCrop()
                    .transform(new GlideRoundTransform(5))
                    .into(holder.imgInqPic);
            // The bean alone decides the delete icon, and it is set on every bind so a reused
            // holder does not keep another row's icon.
            if (bean.isShowCloseBtn()) {
                holder.imgInqDelete.setVisibility(View.VISIBLE);
            } else {
                holder.imgInqDelete.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    public void onBindTypeHolderVideo(ViewHolderHistoryVideo holder, int position) {
        try {
            PicVideoAddBean bean = mData.get(position);
            String path = bean.getLocalMedia().getRealPath();
            // A real path equal to the literal "video" marks an empty slot and shows the bundled
            // inq_pic_video_chose image; any other path is handed to Glide as the thumbnail
            // source. TextUtils.equals accepts a null path without throwing.
            if (TextUtils.equals("video", path)) {
                Glide.with(mContext)
                        .load(R.mipmap.inq_pic_video_chose)
                        .centerCrop()
                        .transform(new GlideRoundTransform(5))
                        .into(holder.imgInqPic);
            } else {
                Glide.with(mContext)
                        .load(path)
                        .centerCrop()
                        .transform(new GlideRoundTransform(5))
                        .into(holder.imgInqPic);
            }
            // Same rule as for pictures: the bean's flag, reapplied on every bind, decides the
            // delete icon.
            if (bean.isShowCloseBtn()) {
                holder.imgInqDelete.setVisibility(View.VISIBLE);
            } else {
                holder.imgInqDelete.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    //Item的数量
    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class ViewHolderHistoryPic extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgInqPic, imgInqDelete;

        public ViewHolderHistoryPic(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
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
            switch (v.getId()) {
                case R.id.imgInqPic:
                    if (onRecycleViewItemClick != null) {
                        // A visible delete icon means the row holds a picture, so a tap views it;
                        // a hidden one makes the tap an add request.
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

    public class ViewHolderHistoryVideo extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgInqPic, imgInqDelete;

        public ViewHolderHistoryVideo(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnClickListener(this);
            imgInqPic = (ImageView) itemView.findViewById(R.id.imgInqPic);
            imgInqPic.setOnClickListener(this);
            imgInqDelete = (ImageView) itemView.findViewById(R.id.imgInqDelete);
            imgInqDelete.setOnClickListener(this);
            imgInqDelete.bringToFront();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgInqPic:
                    if (onRecycleViewItemClick != null) {
                        // Same rule as for pictures but routed to the video callbacks: a filled
                        // slot is viewed, an empty one triggers onVideoAddClick.
                        if (imgInqDelete.getVisibility() == View.VISIBLE) {
                            onRecycleViewItemClick.onVideoLookClick(v, getAdapterPosition());
                        } else {
                            onRecycleViewItemClick.onVideoAddClick(v, getAdapterPosition());
                        }
                    }
                    break;
                case R.id.imgInqDelete:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onVideoDeleteClick(v, getAdapterPosition());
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
        /**
         * Called from either holder type for taps on the row root itself rather than on the
         * picture or delete icon.
         */
        void onItemClick(View v, int pos);

        void onPicAddClick(View v, int pos);

        void onPicLookClick(View v, int pos);

        void onPicDeleteClick(View v, int pos);

        void onVideoAddClick(View v, int pos);

        void onVideoLookClick(View v, int pos);

        void onVideoDeleteClick(View v, int pos);
    }

    //点击变量声明
    public onRecycleViewItemClick onRecycleViewItemClick;

    //点击监听set
    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        onRecycleViewItemClick = onItemClickListener;
    }
}
