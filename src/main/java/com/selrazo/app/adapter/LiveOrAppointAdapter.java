/*
 * Renders the user's booked live sessions from LiveAppointBean records. Each row switches between
 * a not-started layout with an appointment button and a live-now layout with an enter button.
 * Binding reads the bean at the row position and rewrites texts according to status, so while a
 * session is live some views show fields other than the ones their ids suggest. Taps on the row,
 * the enter button and the appointment button all reach TypeHolder.onClick, which splits them into
 * two callbacks on one optional listener.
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
import com.selrazo.app.R;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.List;

/***
 * 1.我的预约
 */

public class LiveOrAppointAdapter extends RecyclerView.Adapter<LiveOrAppointAdapter.TypeHolder> {
    public List<LiveAppointBean> mData;
    public Context mContext;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public LiveOrAppointAdapter(Context mContext, List<LiveAppointBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_org_home_live_notice_item, parent, false);
        return new LiveOrAppointAdapter.TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        // Holders are kept out of the recycled pool so the status-driven visibility changes below
        // don't reach other rows.
        holder.setIsRecyclable(false);
        //直播封面
        String liveCover = mData.get(position).getLiveCover();
        // Rounds the cover corners with radius 5 and sets no placeholder, so the image view stays
        // as laid out until the load finishes.
        Glide.with(mContext).load(liveCover).transform(new GlideRoundTransform(5)).into(holder.imgLiveCover);
        //直播时间
        String liveTime = mData.get(position).getLiveTime();
        holder.tvLivingTime.setText(liveTime);
        //直播主题
        String liveSubject = mData.get(position).getLiveSubject();
        holder.tvLivingSub.setText(liveSubject);
        //预约人数
        int aCount = mData.get(position).getaCount();
        // The first count text is the tip3 prefix + aCount + the tip1 suffix; status 1 below
        // replaces it.
        holder.tvAppointCount.setText(mContext.getString(R.string.live_appointment_tip3) + aCount + mContext.getString(R.string.live_appointment_tip1));
        //直播状态
        int aStatus = mData.get(position).getaStatus();
        // Only 0 (not started) and 1 (live) are handled. Other values change no visibility and
        // leave the layout's defaults.
        switch (aStatus) {
            case 0:
                holder.tvToLive.setVisibility(View.GONE);
                holder.tvAppointLive.setVisibility(View.VISIBLE);
                break;
            case 1:
                //直播中
                holder.llLiving.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.live_living).into(holder.imgLivingIcon);
                // While live, the time view shows the subject instead. The subject view becomes
                // INVISIBLE rather than GONE, so it keeps its space and the row height stays the
                // same.
                holder.tvLivingTime.setText(liveSubject);
                holder.tvLivingSub.setVisibility(View.INVISIBLE);
                // e.g. 120 viewers reads as 120 followed by the living view-count suffix, with no
                // prefix.
                holder.tvAppointCount.setText(aCount + mContext.getString(R.string.live_mall_living_view_count));
                holder.tvToLive.setVisibility(View.VISIBLE);
                holder.tvAppointLive.setVisibility(View.GONE);
                break;
        }
        //是否预约提醒
        if (mData.get(position).isAppointment()) {
            holder.tvAppointLive.setAlpha(0.5f);
            holder.tvAppointLive.setText(mContext.getString(R.string.live_appointment_tip));
        } else {
            holder.tvAppointLive.setAlpha(1.0f);
            holder.tvAppointLive.setText(mContext.getString(R.string.live_appointment));
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public TextView tvAppointCount;

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout llLiving;
        public ImageView imgLiveCover, imgLivingIcon;
        public TextView tvLivingTime, tvLivingSub, tvAppointLive, tvToLive, tvAppointCount;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            // The row, the appointment button and the enter button all share this holder as their
            // click listener.
            itemView.setOnClickListener(this);
            llLiving = (LinearLayout) itemView.findViewById(R.id.llLiving);
            ImageView imgAnchorHead = (ImageView) itemView.findViewById(R.id.imgAnchorHead);
            imgLiveCover = (ImageView) itemView.findViewById(R.id.imgLiveCover);
            imgLivingIcon = (ImageView) itemView.findViewById(R.id.imgLivingIcon);
            TextView tvAnchorName = (TextView) itemView.findViewById(R.id.tvAnchorName);
            tvLivingTime = (TextView) itemView.findViewById(R.id.tvLivingTime);
            tvLivingSub = (TextView) itemView.findViewById(R.id.tvLivingSub);
            tvAppointCount = (TextView) itemView.findViewById(R.id.tvAppointCount);
            tvAppointLive = (TextView) itemView.findViewById(R.id.tvAppointLive);
            tvAppointLive.setOnClickListener(this);
            tvToLive = (TextView) itemView.findViewById(R.id.tvToLive);
            tvToLive.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the appointment button is picked out by id. The row and tvToLive both fall
            // through to onItemClick, and the caller can tell them apart only by the view passed
            // in.
            int id = view.getId();
            if (id == R.id.tvAppointLive) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onAppointClick(view, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
                }
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onAppointClick(View view, int position);
    }
}
