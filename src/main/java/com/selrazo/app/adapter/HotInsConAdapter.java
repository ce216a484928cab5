/*
 * Lays out authority organizations as logo tiles, each showing the organization name and an icon
 * that Glide loads from the bean's ic_icon value. Each tile is sized when it is created to a third
 * of the display width minus 10 px, so about three fit across. Binding reads the InsConBean at the
 * position. A tap on a tile is passed with its position to the listener set through
 * setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.InsConBean;

import java.util.List;

/**
 * 权威机构
 */
public class HotInsConAdapter extends RecyclerView.Adapter<HotInsConAdapter.OrgHolder> {

    public List<InsConBean> mData;
    public Context mContext;

    public HotInsConAdapter(Context mContext, List<InsConBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public OrgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View logo_view = null;
        try {
            logo_view = LayoutInflater.from(mContext).inflate(R.layout.test_organization_item, parent, false);

            // The inflated layout's own params are replaced: the width is set below and the height
            // stays WRAP_CONTENT.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            // Integer division: a 1080 px wide display gives 1080 / 3 - 10 = 350 px per tile.
            layoutParams.width = width/3 - 10;
            logo_view.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
        return new OrgHolder(logo_view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrgHolder holder, int position) {
        // Any exception while binding is caught and ignored, and the row keeps whatever its views
        // held before.
        try {
            String title = mData.get(position).getIc_name();
            holder.tv_title.setText(title);
            String icon = mData.get(position).getIc_icon();
            // The org_default placeholder is shown while the icon loads.
            Glide.with(mContext).load(icon).placeholder(R.mipmap.org_default).into(holder.img_icon);
        } catch (Exception e) {

        }


    }

    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView img_icon;
        public TextView tv_title;

        public OrgHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_logo_title);
            img_icon = itemView.findViewById(R.id.img_logo);
        }

        @Override
        public void onClick(View v) {
            // Only one listener is kept. Calling setOnItemClickListener again replaces it, and
            // with none set, taps do nothing.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
