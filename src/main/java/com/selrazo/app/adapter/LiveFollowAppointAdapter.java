/*
 * Shows scheduled live streams from LiveAppointBean items, one row each, with the anchor's avatar
 * or a generated icon, a cover, the start time and an appointment button whose look depends on
 * whether the stream is already booked. The constructor keeps the caller's list itself, not a
 * copy, so the caller must call the RecyclerView notify methods after changing it. One listener
 * per holder handles clicks: the appointment button reports onAppointClick, any other click on the
 * row reports onItemClick, and both are dropped until setOnItemClickListener has been called.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.selrazo.app.R;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.List;

public class LiveFollowAppointAdapter extends RecyclerView.Adapter<LiveFollowAppointAdapter.TypeHolder> {
    /**
     * Receives row and button clicks; while null, every click is ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;
    public Context mContext;
    public List<LiveAppointBean> mData;

    public LiveFollowAppointAdapter(Context context, List<LiveAppointBean> list) {
        mContext = context;
        mData = list;
    }

    @NonNull
    @Override
    public LiveFollowAppointAdapter.TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_living_mall_follow_item, parent, false);
        return new LiveFollowAppointAdapter.TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LiveFollowAppointAdapter.TypeHolder holder, final int position) {
        // Holders are never reused for another row, so the visibility set below for the avatar or
        // fallback icon does not carry over to a different item.
        holder.setIsRecyclable(false);
        String name = mData.get(position).getAnchorName();
        holder.tvAnchorName.setText(name);
        String anchorIcon = mData.get(position).getAnchorIcon();
        // With an icon URL the round avatar is loaded; otherwise the text icon is made visible and
        // filled by Utils.setOrgIcon from the anchor name.
        if (Utils.isNotEmptyStr(anchorIcon)) {
            holder.imgAnchorHead.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(anchorIcon)
                    .transform(new CircleCrop())
                    .into(holder.imgAnchorHead);
        } else {
            holder.tvAnchorICon.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(mContext, name, holder.tvAnchorICon, 7, 1);
        }

        // Not yet booked gives full opacity and the booking label; already booked gives half
        // opacity and the tip label, though the button still reports clicks either way.
        if (!mData.get(position).isAppointment()) {
            holder.tvAppointLive.setAlpha(1.0f);
            holder.tvAppointLive.setText(mContext.getString(R.string.live_appointment));
        } else {
            holder.tvAppointLive.setAlpha(0.5f);
            holder.tvAppointLive.setText(mContext.getString(R.string.live_appointment_tip));
        }

        String cover = mData.get(position).getLiveCover();
        Glide.with(mContext)
                .load(cover)
                .transform(new GlideRoundTransform(5))
                .into(holder.imgLiveCover);

        String time = mData.get(position).getLiveTime();
        // The formatted start time and a fixed resource suffix are joined into one string.
        holder.tvLivingTime.setText(Utils.liveDateFormat3(time) + mContext.getString(R.string.live_start_tip1));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so binding never runs against a null mData.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public void setOnItemClickListener(LiveFollowAppointAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
        void onAppointClick(View view, int position);
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgAnchorHead, imgLiveCover;
        public TextView tvAnchorICon, tvAnchorName, tvLivingTime, tvAppointLive;

        public TypeHolder(View itemView) {
            super(itemView);
            // The whole row and the appointment button share this holder as listener, and onClick
            // tells them apart by view id.
            itemView.setOnClickListener(this);

            imgAnchorHead = itemView.findViewById(R.id.imgLAnchor);
            imgLiveCover = itemView.findViewById(R.id.imgLCover);
            tvAnchorICon = itemView.findViewById(R.id.tvAnchorICon);
            tvAnchorName = itemView.findViewById(R.id.tvAnchor);
            tvLivingTime = itemView.findViewById(R.id.tvLiveSTime);
            tvAppointLive = itemView.findViewById(R.id.tvAppointLive);
            tvAppointLive.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvAppointLive) {
                if (onRecycleViewItemClick != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is
                    // pending, so the listener has to check the index before using it.
                    onRecycleViewItemClick.onAppointClick(v, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }
}
