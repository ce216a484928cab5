/*
 * Binds a fixed two-row list for a RecyclerView: getItemCount always reports 2, and
 * onCreateViewHolder passes the incoming view type back through getItemViewType to pick a layout.
 * Position 1 maps to type 1, which inflates the live card held by OneHolder, and onBindViewHolder
 * fills that card from mData at the same position. Position 0 gets the default type that super
 * returns, so it receives a bare View. Type 2 would inflate the notice layout into TwoHolder,
 * whose binding branch sets nothing. The holders are inner classes and read the adapter's
 * mContext.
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

public class ConsultingRecyclerAdapter extends RecyclerView.Adapter {
    public Context mContext;//上下文
    public List<LiveMallBean> mData;

    public ConsultingRecyclerAdapter(Context mContext, List<LiveMallBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for 1 and 2 for 2, so these two codes pass through unchanged
        // and choose the layout. Any other code, such as the 0 that super returns for position 0,
        // falls through to the bare View below.
        if (getItemViewType(viewType) ==1){
            View item = LayoutInflater.from(mContext).inflate(R.layout.layout_living_mall_item, parent, false);
            return  new OneHolder(item);
        }else if (getItemViewType(viewType) ==2){
            View item = LayoutInflater.from(mContext).inflate(R.layout.layout_live_mall_notice, parent, false);
            return  new TwoHolder(item);
        }
        // An anonymous ViewHolder around an empty View, so creation still returns a holder for a
        // type it has no layout for.
        return  new RecyclerView.ViewHolder(new View(mContext)) {};
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneHolder){
            Glide.with(mContext)
                    .load(R.mipmap.live_living)
                    .into(((OneHolder) holder).imgLivingIcon);


            // The count goes in front of the string resource. For example, 35 gives "35" followed
            // by the resource text; SetTextI18n is suppressed for this concatenation.
            int viewCount =  mData.get(position).getLiveViewCount();
            ((OneHolder)holder).tvViewCount.setText(viewCount+
                    mContext.getString(R.string.live_mall_living_view_count));


            String liveCover =  mData.get(position).getLiveCover();
            // The default image shows while the cover loads, and fitCenter scales the cover inside
            // the fixed-height view that OneHolder sets up.
            Glide.with(mContext)
                    .load(liveCover)
                    .placeholder(R.mipmap.ser_detail_default)
                    .fitCenter()
                    .into(((OneHolder)holder).imgLiveCover);

            String anchorIcon =  mData.get(position).getAnchorIcon();
            // The anchor avatar is circle-cropped, and the same default image is used both while
            // loading and when the load fails.
            Glide.with(mContext)
                    .load(anchorIcon)
                    .placeholder(R.mipmap.live_org_default)
                    .error(R.mipmap.live_org_default)
                    .transform(new CircleCrop())
                    .into(((OneHolder)holder).imgAnchorHead);

            String authorName =  mData.get(position).getAuthorName();
            ((OneHolder)holder).tvAnchorName.setText(authorName);

            String liveSubject =  mData.get(position).getLiveSubject();
            ((OneHolder)holder).tvLiveSubject.setText(liveSubject);

        }else if (holder instanceof TwoHolder){

        }
    }
    @Override
    public int getItemViewType(int position) {
        // Only positions 1 and 2 get their own types. With getItemCount at 2, RecyclerView asks
        // only for positions 0 and 1.
        if (position ==1){
            return  1;
        } else if (position ==2){
            return  2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    //////////////////////ViewHolder///////////////////////
    public class  OneHolder extends RecyclerView.ViewHolder{
        public TextView tvViewCount,tvAnchorName,tvLiveSubject;
        public ImageView imgLivingIcon, imgAnchorHead;
        public TopRoundImageView imgLiveCover;
        public LinearLayout livingTip;

        public OneHolder(View itemView) {
            super(itemView);
            livingTip = itemView.findViewById(R.id.livingTip);
            // bringToFront moves the tip to the end of its parent's drawing order, so it draws
            // above its siblings.
            livingTip.bringToFront();
            // An alpha of 127 out of 255 makes the tip's background about half transparent.
            livingTip.getBackground().setAlpha(127);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvAnchorName = itemView.findViewById(R.id.tvAnchorName);
            tvLiveSubject = itemView.findViewById(R.id.tvLiveSubject);
            imgLivingIcon = itemView.findViewById(R.id.imgLivingIcon);
            imgLiveCover = itemView.findViewById(R.id.imgLiveCover);
            imgAnchorHead = itemView.findViewById(R.id.imgAnchorHead);

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The cover fills the parent's width and gets a fixed height from
            // Utils.dip2px(mContext, 180). This is set once per holder, not on every bind.
            RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Utils.dip2px(mContext,180));
            imgLiveCover.setLayoutParams(params);

        }
    }
    public class  TwoHolder extends RecyclerView.ViewHolder{
        public TwoHolder(View itemView) {
            super(itemView);

            TextView tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
