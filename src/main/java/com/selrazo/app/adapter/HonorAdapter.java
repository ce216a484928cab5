/*
 * Shows a list of images in a RecyclerView, loading each item's URL from mData with Glide into a
 * rounded image with a placeholder. Each holder registers itself as its row's click listener and
 * forwards taps, with the row's adapter position, to the callback set through
 * setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bigpic.UserViewInfo;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.List;

public class HonorAdapter extends RecyclerView.Adapter<HonorAdapter.OrgHolder> {

    public List<UserViewInfo> mData;
    public Context mContext;
    /**
     * Read at click time, so a listener set after holders exist still receives their taps; while
     * null, taps are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public HonorAdapter(Context mContext, List<UserViewInfo> data) {
        this.mContext = mContext;
        this.mData = data;

    }

    @NonNull
    @Override
    public OrgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_honor_item, parent, false);
        return new OrgHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrgHolder holder, int position) {
        try {
            // mData is read on every bind, so changes to the list reach the screen only when the
            // adapter is notified.
            String url = mData.get(position).getUrl();

            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.org_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.img_icon);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView img_icon;
       
        public OrgHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            img_icon = itemView.findViewById(R.id.imgHonor);

        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed or the data has changed before the next layout, so the receiver sees -1
                // in that case.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(HonorAdapter.onRecycleViewItemClick itemClickListener) {
        onRecycleViewItemClick = itemClickListener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
