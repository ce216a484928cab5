/*
 * Shows a list of crowdfunding video entries as RecyclerView rows, each with a Glide-loaded
 * thumbnail, a minutes:seconds duration and a title, and passes row taps to an optional listener.
 * The list given to the constructor is kept by reference and returned by getAllData(), so edits to
 * it appear once the adapter is notified. Each tap goes from the row's ViewHolder to the listener
 * set through setOnItemClickListener, along with the row's adapter position.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.CrowdfundingVideoBean;
import com.selrazo.app.view.EquilwidthheightRoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * The empty list is replaced by whatever the constructor receives, which may be null;
     * getItemCount treats null as zero rows.
     */
    public List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> mData = new ArrayList<>();
    public Context mContext;

    public VideoAdapter(Context context, List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> data) {
        mContext = context;
        mData = data;
    }


    public List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> getAllData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CrowdfundingVideoBean.CrowdfundingVideoDataBean videoDataBean = mData.get(position);

        Glide.with(mContext).load(videoDataBean.getThumbnail()).placeholder(R.mipmap.ser_detail_default).into(holder.iv_video);
        // Cleared before parsing so a recycled row never keeps the previous item's duration when
        // this item's is empty or not a number.
        holder.tv_video_time.setText("");
        try {
            if (!TextUtils.isEmpty(videoDataBean.getVideoDuration())){
                // The duration is read as whole seconds, e.g. "125" gives m = 2 and s = 5, shown
                // as "02:05"; text that is not a number is caught below and leaves the field
                // blank.
                int second=Integer.parseInt(videoDataBean.getVideoDuration());
                int m=second/60;
                int s=second%60;
                holder.tv_video_time.setText(String.format("%02d:%02d", m,s));
            }

        }catch (Exception e){

        }

        holder.tv_video_title.setText(videoDataBean.getTitle());

    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            if (mData.size() > 0) {
                return mData.size();
            }
        }
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public EquilwidthheightRoundCornerImageView iv_video;
        public TextView tv_video_time;
        public TextView tv_video_title;


        public ViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, so clicks are handled in onClick below.
            itemView.setOnClickListener(this);
            iv_video = itemView.findViewById(R.id.iv_video);
            ImageView iv_pause = itemView.findViewById(R.id.iv_pause);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition() can be -1 (RecyclerView.NO_POSITION) while a row is being
                // removed, and that value is passed on unchanged.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; until then taps do nothing.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
