/*
 * Binds live broadcast entries to rows. Each row shows the anchor's avatar or a text badge, the
 * cover, the start time, the subject, the appointment count and an appointment button whose look
 * reflects whether the entry is already booked. TypeHolder sends taps on that button to
 * onAppointClick and taps anywhere else on the row to onItemClick. Every bound holder is marked
 * non-recyclable, so each row keeps only its own state.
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

public class LiveAppointAdapter extends RecyclerView.Adapter<LiveAppointAdapter.TypeHolder> {

    public List<LiveAppointBean> mData;
    public Context mContext;

    public LiveAppointAdapter(Context context, List<LiveAppointBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public LiveAppointAdapter.TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_mall_notice_item, parent, false);
        return new LiveAppointAdapter.TypeHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LiveAppointAdapter.TypeHolder holder, int position) {
        // Marking the holder non-recyclable makes RecyclerView discard it rather than reuse it for
        // another position. This keeps visibility, alpha and text from leaking between items, at
        // the cost of inflating new rows while scrolling.
        holder.setIsRecyclable(false);

        String anchorName = mData.get(position).getAnchorName();
        holder.tvAnchorName.setText(anchorName);
        String anchorIcon = mData.get(position).getAnchorIcon();
        // Exactly one of the avatar image and the badge text is visible. A non-empty icon URL
        // shows the circle-cropped image; otherwise the badge is drawn from the anchor name.
        if (Utils.isNotEmptyStr(anchorIcon)) {
            holder.imgAnchorHead.setVisibility(View.VISIBLE);
            holder.tvOrgName.setVisibility(View.GONE);
            Glide.with(mContext).load(anchorIcon).transform(new CircleCrop()).into(holder.imgAnchorHead);
        } else {
            holder.imgAnchorHead.setVisibility(View.GONE);
            holder.tvOrgName.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(mContext, anchorName, holder.tvOrgName, 5, 1);
        }
        // Unbooked entries show the booking label at full opacity; booked entries show the tip
        // text at half opacity. The button still reports taps in both states, so the listener
        // decides what a tap on a booked entry does.
        if (!mData.get(position).isAppointment()) {
            holder.tvAppointLive.setAlpha(1);
            holder.tvAppointLive.setText(mContext.getString(R.string.live_appointment));
        } else {
            holder.tvAppointLive.setAlpha(0.5f);
            holder.tvAppointLive.setText(mContext.getString(R.string.live_appointment_tip));
        }
        String liveCover = mData.get(position).getLiveCover();
        // The cover has no placeholder, so the image stays empty until Glide finishes loading.
        Glide.with(mContext).load(liveCover).transform(new GlideRoundTransform(5)).into(holder.imgLiveCover);
        String liveTime = mData.get(position).getLiveTime();
        // The formatted time is followed directly by a fixed suffix string with no separator.
        holder.tvLivingTime.setText(Utils.liveDateFormat3(liveTime) + mContext.getString(R.string.live_start_tip1));
        String liveSubject = mData.get(position).getLiveSubject();
        holder.tvLivingSub.setText(liveSubject);

        int getaCount = mData.get(position).getaCount();
        // The count sits between two resource strings, and the first of them is the same tip the
        // button shows when the entry is booked.
        holder.tvAppointCount.setText(mContext.getString(R.string.live_appointment_tip) + getaCount + mContext.getString(R.string.live_appointment_tip1));

    }

    @Override
    public int getItemCount() {
        // A null list or an empty list yields no rows.
        if (mData != null && mData.size() > 0)
            return mData.size();
        else
            return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imgAnchorHead;
        public TextView tvOrgName;
        public TextView tvAnchorName;
        public ImageView imgLiveCover;
        public TextView tvLivingTime;
        public TextView tvLivingSub;
        public TextView tvAppointCount;
        public TextView tvAppointLive;

        public TypeHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imgAnchorHead = view.findViewById(R.id.imgAnchorHead);
            imgLiveCover = view.findViewById(R.id.imgLiveCover);
            tvOrgName = view.findViewById(R.id.tvOrgName);
            tvAnchorName = view.findViewById(R.id.tvAnchorName);
            tvLivingTime = view.findViewById(R.id.tvLivingTime);
            tvLivingSub = view.findViewById(R.id.tvLivingSub);
            tvAppointCount = view.findViewById(R.id.tvAppointCount);
            tvAppointLive = view.findViewById(R.id.tvAppointLive);
            // The button gets its own listener, so a tap on it reaches onClick with the button's
            // id and is not treated as a row tap.
            tvAppointLive.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The source view's id decides which callback runs: the button id goes to
            // onAppointClick and any other id goes to onItemClick.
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

    /**
     * Null until setOnItemClickListener is called; while null, both kinds of tap are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);

        void onAppointClick(View view, int position);
    }

    public void setOnItemClickListener(LiveAppointAdapter.onRecycleViewItemClick _onItemClickListener) {
        this.onRecycleViewItemClick = _onItemClickListener;
    }
}
