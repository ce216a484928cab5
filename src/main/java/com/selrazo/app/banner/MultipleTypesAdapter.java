/*
 * Maps each banner page's DataBean.viewType to a holder. TYPE_VIDEO pages inflate banner_video
 * into a VideoHolder, and every other type gets a full-size centre-cropped ImageView in a
 * BannerImageHolder. Binding loads the cover or picture with Glide. Then, if a listener is set at
 * that moment, it wires click and long-press handlers that carry the bind position.
 */
package com.selrazo.app.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.view.GlideRoundTransform;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * Banner adapter for picture and video pages (DataBean.viewType). A video page shows its cover and
 * plays in the page's player. With round, pictures get rounded corners. An item click listener hears
 * taps and long presses on the pages.
 */
public class MultipleTypesAdapter extends BannerAdapter<DataBean, RecyclerView.ViewHolder> {
    public Context mContext;
    public boolean mRound;
    public onRecycleViewItemClick mOnItemClickListener;

    public MultipleTypesAdapter(Context context, List<DataBean> data) {
        this(context, data, false);
    }

    public MultipleTypesAdapter(Context context, List<DataBean> data, boolean round) {
        super(data);
        mContext = context;
        mRound = round;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the page's DataBean through getRealData, so any viewType other
        // than 2 falls through to the picture holder.
        return getRealData(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == DataBean.TYPE_VIDEO) {
            return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
        }
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, DataBean data, final int position, int size) {
        if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            // A new cover ImageView is built on each bind and given to the player as its
            // thumbnail. The video itself is set up from imageUrl, not from videoCoverAttachment.
            ImageView cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(data.videoCoverAttachment).into(cover);
            videoHolder.player.setThumbImageView(cover);
            videoHolder.player.setUp(data.imageUrl, true, null);
        } else {
            ImageView imageView = ((BannerImageHolder) holder).imageView;
            // mRound is fixed at construction, and the two-argument constructor passes false.
            if (mRound) {
                Glide.with(mContext).load(data.imageUrl).transform(new GlideRoundTransform(5)).into(imageView);
            } else {
                Glide.with(mContext).load(data.imageUrl).into(imageView);
            }
        }
        // Pages bound while the listener is null get no handlers until they are bound again. Wired
        // pages call whatever listener the field holds at tap time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.OnPicClickListener(v, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.OnLongClickListener(v, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        mOnItemClickListener = listener;
    }

    public interface onRecycleViewItemClick {
        void OnPicClickListener(View view, int position);

        void OnLongClickListener(View view, int position);
    }
}
