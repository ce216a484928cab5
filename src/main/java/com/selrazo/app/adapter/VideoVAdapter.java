/*
 * Binds a list of VideoBean items to video rows, each holding a HeartVideo player and title,
 * comment, like and share text views. On each bind, the bean's fields are copied into a
 * HeartVideoInfo, which is wrapped in a VideoControl and handed to the row's player. The player is
 * sized to a 16:9 strip of the screen width, and only the row at position 0 starts playing. Taps
 * on the text views are sent by ViewHolder.onClick to the one listener set through
 * setOnItemClickListener, along with the adapter position.
 */
package com.selrazo.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.VideoBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.video.HeartVideo;
import com.selrazo.app.video.HeartVideoInfo;
import com.selrazo.app.video.VideoControl;

import java.util.List;

public class VideoVAdapter extends RecyclerView.Adapter<VideoVAdapter.ViewHolder> {
    public Context mContext;
    public List<VideoBean> mData;
    public Activity mActivity;
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * The Context must be an Activity, because it is cast here and later used to read the display
     * width; any other Context fails with ClassCastException at construction.
     */
    public VideoVAdapter(Context mContext, List<VideoBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mActivity = (Activity) mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            String videoId = String.valueOf(mData.get(position).getVideoId());
            String videoFile = mData.get(position).getVideoFile();
            String thumbnail = mData.get(position).getThumbnail();
            int videoDuration = mData.get(position).getVideoDuration();

            double viewCount = mData.get(position).getViewCount();

            int playMode = mData.get(position).getPlayMode();

            HeartVideoInfo.Builder builder = HeartVideoInfo.Builder();
            builder.setVideoId(videoId);
            builder.setPath(videoFile);
            builder.setImagePath(thumbnail);
            builder.setDuration(videoDuration);
            builder.setPlayCount(viewCount);
            builder.setPlayMode(playMode);
            builder.setSaveProgress(true);//是否保存播放进度

            HeartVideoInfo info = builder.builder();

            // A new VideoControl is built on every bind, so a recycled row gets a fresh controller
            // for its new item.
            VideoControl videoControl = new VideoControl(mContext, 1);
            videoControl.setInfo(info);

            // Despite its name this is the player's height: the screen width times 9/16 in integer
            // arithmetic. For example, a 1080-pixel-wide display gives 9720 / 16 = 607 pixels,
            // keeping a 16:9 shape across the full row width.
            int width = mActivity.getWindowManager().getDefaultDisplay().getWidth() * 9 / 16;
            LinearLayout.LayoutParams vlLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            holder.hvVideo.setLayoutParams(vlLP);

            holder.hvVideo.setHeartVideoContent(videoControl);


            // Only the first row starts on bind; other rows are prepared but left idle, and
            // re-binding position 0 starts it again.
            if (position == 0) {
                holder.hvVideo.start();
            }

            String videoTitle = mData.get(position).getTitle();
            holder.tvVideoTitle.setText(videoTitle);

            //评论数
            Utils.numToW(mData.get(position).getCommentCount(), holder.tvVideoCom);

            Utils.numToW(mData.get(position).getLikeCount(), holder.tvVideoPraise);
            // A likeStatus of 1 gives the highlighted colour and filled icon; any other value sets
            // the plain colour and icon, so both branches overwrite what a recycled row showed.
            if (mData.get(position).getLikeStatus() == 1) {
                holder.tvVideoPraise.setTextColor(mContext.getColor(R.color.ins_con_top_bg));
                holder.tvVideoPraise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_item_praise_pre, 0, 0, 0);
            } else {
                holder.tvVideoPraise.setTextColor(mContext.getColor(R.color.order_copy));
                holder.tvVideoPraise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_item_praise, 0, 0, 0);
            }

        } catch (Exception e) {
            // Any exception while binding, such as an index outside the list, is logged with the
            // position. The three text views are cleared so the row does not keep the previous
            // item's text, while the player keeps whatever was set before the failure.
            Log.e("VideoVAdapter", "Failed to bind row at position " + position, e);
            holder.tvVideoTitle.setText("");
            holder.tvVideoCom.setText("");
            holder.tvVideoPraise.setText("");
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    //单击接口
    public interface onRecycleViewItemClick {
        void onDetailClick(View view, int pos);

        void onPraiseClick(View view, int pos);

        void onShareClick(View view, int pos);
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns off all item callbacks.
     */
    public void setOnItemClickListener(VideoVAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HeartVideo hvVideo;

        public TextView tvVideoTitle;

        public TextView tvVideoShare;

        public TextView tvVideoCom;

        public TextView tvVideoPraise;

        public ViewHolder(View itemView) {
            super(itemView);
            hvVideo = itemView.findViewById(R.id.hvVideo);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
            tvVideoShare = itemView.findViewById(R.id.tvVideoShare);
            tvVideoCom = itemView.findViewById(R.id.tvVideoCom);
            tvVideoPraise = itemView.findViewById(R.id.tvVideoPraise);

            tvVideoTitle.setOnClickListener(this);
            tvVideoCom.setOnClickListener(this);
            tvVideoPraise.setOnClickListener(this);
            tvVideoShare.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatch goes by view id: the title and comment views share the detail callback.
            // getAdapterPosition can return RecyclerView.NO_POSITION while the row is being
            // removed, and that value is passed on unchanged.
            switch (v.getId()) {
                case R.id.tvVideoTitle:
                case R.id.tvVideoCom:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onDetailClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvVideoPraise:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onPraiseClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvVideoShare:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onShareClick(v, getAdapterPosition());
                    }
                    break;
            }
        }
    }


}
