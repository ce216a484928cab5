/*
 * Lists followed live rooms as cards, with the row at index 4 shown as a notice row instead.
 * getItemViewType picks the layout for each position. The holder constructor looks up the card
 * views inside a try, and a failure there marks the notice layout. onBindViewHolder fills the
 * cover, avatar, name, subject and viewer count of card rows. The notice row takes the slot of
 * mData item 4, so that item's room data is never shown, and a list shorter than five items has no
 * notice row.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.selrazo.app.R;
import com.selrazo.app.bean.LiveMallBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.TopRoundImageView;

import java.util.List;

public class LiveFollowAdapter extends RecyclerView.Adapter<LiveFollowAdapter.TypeHolder> {
    public Context mContext;
    public List<LiveMallBean> mData;

    public LiveFollowAdapter(Context mContext, List<LiveMallBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Returns null if inflation throws; viewType 2 selects the notice layout.
     */
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View itemView;
            if (viewType == 2) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_mall_notice, parent, false);
            } else {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_mall_item, parent, false);
            }
            return new TypeHolder(itemView);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders are not reused, so each row gets freshly inflated views.
        holder.setIsRecyclable(false);
        try {
            int type = holder.getItemViewType();

            if (type == 1) {
                Glide.with(mContext).load(R.mipmap.live_living).into(holder.imgLivingIcon);

                // The count comes first and the localized suffix after it, so 120 views show "120"
                // followed by that suffix.
                int viewCount = mData.get(position).getLiveViewCount();
                holder.tvViewCount.setText(viewCount + mContext.getString(R.string.live_mall_living_view_count));
                String liveCover = mData.get(position).getLiveCover();
                // The cover is fitted inside its view, with a placeholder while it loads; the
                // avatar is circle-cropped and falls back to the default image on error.
                Glide.with(mContext).load(liveCover).placeholder(R.mipmap.ser_detail_default)
                        .fitCenter().into(holder.imgLiveCover);
                String anchorIcon = mData.get(position).getAnchorIcon();
                Glide.with(mContext).load(anchorIcon).placeholder(R.mipmap.live_org_default)
                        .error(R.mipmap.live_org_default).transform(new CircleCrop()).into(holder.imgAnchorHead);
                String anchorName = mData.get(position).getAuthorName();
                holder.tvAnchorName.setText(anchorName);
                String liveSubject = mData.get(position).getLiveSubject();
                holder.tvLiveSubject.setText(liveSubject);
            } else if (type == 2) {
                // The notice row reads no item data and only sets a fixed text.
                holder.tv_anchor.setText("大");
            }
        } catch (Exception e) {
            // Any failure while binding is printed, leaving the row partly filled.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout livingTip;
        public TextView tvViewCount;
        public TextView tvAnchorName;
        public ImageView imgLivingIcon;
        public TopRoundImageView imgLiveCover;
        public ImageView imgAnchorHead;
        public TextView tvLiveSubject;
        /**
         * Set only for the notice layout; it stays null in card rows.
         */
        public TextView tv_anchor;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            try {
                livingTip = itemView.findViewById(R.id.livingTip);
                // On the notice layout this lookup returns null, and bringToFront then throws,
                // which sends control to the catch.
                livingTip.bringToFront();
                livingTip.getBackground().setAlpha(127);
                tvViewCount = itemView.findViewById(R.id.tvViewCount);
                tvAnchorName = itemView.findViewById(R.id.tvAnchorName);
                tvLiveSubject = itemView.findViewById(R.id.tvLiveSubject);

                imgLivingIcon = itemView.findViewById(R.id.imgLivingIcon);
                imgLiveCover = itemView.findViewById(R.id.imgLiveCover);
                imgAnchorHead = itemView.findViewById(R.id.imgAnchorHead);

                WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();
                RelativeLayout.LayoutParams mPsearchHeadParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // Cover height is half of the screen width minus 30dp: on a 1080-pixel-wide screen
                // where dip2px returns 90, (1080 - 90) / 2 gives 495 pixels.
                mPsearchHeadParams.height = (width - Utils.dip2px(mContext, 30)) / 2;
                imgLiveCover.setLayoutParams(mPsearchHeadParams);
            } catch (Exception e) {
                // The notice layout lacks the live item views, so only its anchor text is bound
                tv_anchor = itemView.findViewById(R.id.tvAnchor);
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 4 is type 2; every other index is type 1.
        if (position == 4) {
            return 2;
        }
        return 1;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

    }

    /**
     * Null until setOnItemClickListener is called; while it is null, taps are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
