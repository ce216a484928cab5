/*
 * Binds a list of LiveManageBean records into live-management rows, each showing cover, subject,
 * status, view count and time span. The adapter keeps the list and context passed to its
 * constructor and reads the list by position on every bind, so the caller must notify the adapter
 * before the list shrinks. Two callbacks leave the adapter. A whole-row tap goes through
 * TypeHolder with the holder's current adapter position. A delete tap goes through a tag written
 * during binding. Either listener may stay null, and then that tap does nothing.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selrazo.app.R;
import com.selrazo.app.bean.LiveManageBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.List;

/***
 * 1.直播管理列表
 */

public class LiveManAdapter extends RecyclerView.Adapter<LiveManAdapter.TypeHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind or count.
     */
    public List<LiveManageBean> mData;
    public Context mContext;
    public onRecycleViewItemClick onRecycleViewItemClick;
    public OnDeleteClickLister mDeleteClickListener;

    public LiveManAdapter(Context mContext, List<LiveManageBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_manage_list_item, parent, false);
        return new LiveManAdapter.TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        // A non-recyclable holder isn't placed in the recycled pool, so the status background and
        // visibility set below don't carry over into another row's bind.
        holder.setIsRecyclable(false);
        // The tag is rewritten on every bind, but the listener below is attached only once. A
        // delete tap therefore reports the position stored at the holder's last bind, not the
        // adapter's current position.
        holder.tvLiveDelete.setTag(position);
        if (!holder.tvLiveDelete.hasOnClickListeners()) {
            holder.tvLiveDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
        //直播封面
        String liveCover = mData.get(position).getLiveCover();
        // Decodes the cover as a bitmap outside hardware memory, then crops it to the view and
        // rounds the corners with radius 5. The placeholder shows while the load runs.
        Glide.with(mContext)
                .asBitmap()
                .load(liveCover)
                .placeholder(R.mipmap.org_default)
                .disallowHardwareConfig()
                .centerCrop()
                .transform(new CenterCrop(), new GlideRoundTransform(5))
                .into(holder.imgLiveCover);
        //直播主题
        String liveSubject = mData.get(position).getLiveSubject();
        holder.tvLiveSubject.setText(liveSubject);
        //直播状态
        int liveStatus = mData.get(position).getLiveStatus();
        // Only status 1 counts as live. Any other value, including unexpected ones, renders the
        // finished state with the gray background and shows the count and time rows.
        if (liveStatus == 1) {
            //直播中
            holder.tvLiveStatus.setText(mContext.getString(R.string.live_playing));
            holder.llBg.setBackgroundResource(R.drawable.live_playing_red_bg);
            // This branch leaves tvViewCount and tvLiveTime at whatever visibility the layout
            // gives them.
            holder.imgLiving.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.live_living).into(holder.imgLiving);
        } else {
            holder.tvLiveStatus.setText(mContext.getString(R.string.bidding_finished));
            holder.llBg.setBackgroundResource(R.drawable.live_end_gray_bg);
            holder.imgLiving.setVisibility(View.GONE);
            holder.tvViewCount.setVisibility(View.VISIBLE);
            holder.tvLiveTime.setVisibility(View.VISIBLE);
        }
        //直播数据
        int liveViewCount = mData.get(position).getLiveViewCount();
        // Built as prefix + count + suffix from string resources; e.g. a count of 35 gives the
        // tip6 text, then 35, then the tip1 text.
        holder.tvViewCount.setText(mContext.getString(R.string.live_data_tip6) + liveViewCount + mContext.getString(R.string.live_appointment_tip1));

        //直播时间
        String startTime = Utils.liveDateFormat1(mData.get(position).getLiveStartTime());
        String endTime = Utils.liveDateFormat1(mData.get(position).getLiveEndTime());
        holder.tvLiveTime.setText(mContext.getString(R.string.live_time) + startTime + "-" + endTime);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing, so the adapter can be attached before
        // data arrives.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up every row view once and makes the whole row clickable; the delete view gets its
     * listener in onBindViewHolder instead.
     */
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout llBg;
        public ImageView imgLiveCover, imgLiving;
        public TextView tvLiveSubject, tvLiveStatus, tvViewCount, tvLiveTime, tvLiveDelete;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            llBg = (LinearLayout) itemView.findViewById(R.id.llBg);
            imgLiveCover = (ImageView) itemView.findViewById(R.id.imgLiveCover);
            imgLiving = (ImageView) itemView.findViewById(R.id.imgLiving);
            tvLiveSubject = (TextView) itemView.findViewById(R.id.tvLiveSubject);
            tvLiveStatus = (TextView) itemView.findViewById(R.id.tvLiveStatus);
            tvViewCount = (TextView) itemView.findViewById(R.id.tvViewCount);
            tvLiveTime = (TextView) itemView.findViewById(R.id.tvLiveTime);
            tvLiveDelete = (TextView) itemView.findViewById(R.id.tvLiveDelete);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending, and that value is passed on unchanged.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister lister) {
        this.mDeleteClickListener = lister;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
