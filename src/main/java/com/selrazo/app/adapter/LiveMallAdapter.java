/*
 * Shows streams that are live now from LiveMallBean items: a live badge, the viewer count, a
 * cover, the anchor's round avatar, name and subject. Each holder sizes its cover once when
 * created, from the screen width, so every row's cover has the same height. The list from the
 * constructor is used directly and row taps go to the listener set by setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.selrazo.app.R;
import com.selrazo.app.bean.LiveMallBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.TopRoundImageView;

import java.util.List;

public class LiveMallAdapter extends RecyclerView.Adapter<LiveMallAdapter.TypeHolder> {
    public onRecycleViewItemClick onRecycleViewItemClick;
    public Context mContext;
    public List<LiveMallBean> mData;

    public LiveMallAdapter(Context context, List<LiveMallBean> list) {
        mContext = context;
        mData = list;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_living_mall_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, final int position) {
        // Holders are never reused for another row, so each one keeps the cover size and views it
        // was bound with.
        holder.setIsRecyclable(false);
        Glide.with(mContext).load(R.mipmap.live_living).into(holder.imgLivingIcon);
        int count = mData.get(position).getLiveViewCount();
        // A count of 42 shows as 42 directly followed by the resource string, with no separator
        // added here.
        holder.tvViewCount.setText(count + mContext.getString(R.string.live_mall_living_view_count));
        String cover = mData.get(position).getLiveCover();
        Glide.with(mContext)
                .load(cover)
                .placeholder(R.mipmap.ser_detail_default)
                .centerCrop()
                .into(holder.imgLiveCover);
        String icon = mData.get(position).getAnchorIcon();
        // The same default image serves as placeholder while loading and as the fallback when the
        // load fails or the URL is missing.
        Glide.with(mContext)
                .load(icon)
                .placeholder(R.mipmap.live_org_default)
                .error(R.mipmap.live_org_default)
                .transform(new CircleCrop())
                .into(holder.imgAnchorHead);
        String name = mData.get(position).getAuthorName();
        holder.tvAnchorName.setText(name);
        String title = mData.get(position).getLiveSubject();
        holder.tvLiveSubject.setText(title);
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public void setOnItemClickListener(LiveMallAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgLivingIcon, imgAnchorHead;
        public TopRoundImageView imgLiveCover;
        public TextView tvViewCount, tvAnchorName, tvLiveSubject;
        public LinearLayout livingTip;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            livingTip = itemView.findViewById(R.id.livingTip);
            // Raised above the cover so the badge is drawn over it, with its background set to
            // alpha 127 of 255, about half opaque.
            livingTip.bringToFront();
            livingTip.getBackground().setAlpha(127);

            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvAnchorName = itemView.findViewById(R.id.tvAnchorName);
            tvLiveSubject = itemView.findViewById(R.id.tvLiveSubject);

            imgLivingIcon = itemView.findViewById(R.id.imgLivingIcon);
            imgLiveCover = itemView.findViewById(R.id.imgLiveCover);
            imgAnchorHead = itemView.findViewById(R.id.imgAnchorHead);

            // The cover height comes from the default display's full width, not from the parent's
            // measured width.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

            int width = wm.getDefaultDisplay().getWidth();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // If the screen is 1080 px wide and Utils.dip2px returns 90 for 30 dp, coverWidth is
            // 990 and the height is 495, a 2:1 cover, while the width stays MATCH_PARENT.
            int coverWidth = width - Utils.dip2px(mContext, 30.0f);
            params.height = coverWidth / 2;

            // These new RelativeLayout params replace the cover's params from the layout file, so
            // any margins or rules set there are dropped.
            imgLiveCover.setLayoutParams(params);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a pending layout,
                // so the listener must check it before indexing the list.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
