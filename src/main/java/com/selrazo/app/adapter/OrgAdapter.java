/*
 * Shows at most six TestOrgBean entries as fixed-width tiles, each with the organization name and
 * a logo loaded by Glide. onCreateViewHolder sizes each tile to a third of the screen width,
 * onBindViewHolder fills in the name and logo, and tile clicks report the adapter position to the
 * listener given to setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.TestOrgBean;

import java.util.List;

public class OrgAdapter extends RecyclerView.Adapter<OrgAdapter.OrgHolder> {
    public onRecycleViewItemClick onRecycleViewItemClick;
    public Context mContext;
    public List<TestOrgBean> mData;

    public OrgAdapter(Context mContext, List<TestOrgBean> datas) {
        this.mContext = mContext;
        this.mData = datas;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.test_organization_item, parent, false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            @SuppressWarnings("deprecation")
            int width = windowManager.getDefaultDisplay().getWidth();
            // Three tiles fit per screen width, less 10 pixels each: on a 1080-pixel-wide display
            // each tile is 1080/3 - 10 = 350 pixels, and the height stays wrap-content. If reading
            // the display width throws, the error is swallowed and the view keeps its layout's own
            // params.
            layoutParams.width = width/3 -10;
            view.setLayoutParams(layoutParams);
        }catch (Exception ignored){
        }
        return new OrgHolder(view);
    }

    @Override
    public void onBindViewHolder(OrgHolder holder, int position) {
        try {
            String name = mData.get(position).getOrgName();
            holder.tv_title.setText(name);
            String currPathurl = mData.get(position).getLogo();
            // Glide shows the org_default placeholder until the logo URL loads; any exception in
            // this bind is swallowed, leaving the row as it was.
            Glide.with(mContext).load(currPathurl).placeholder(R.mipmap.org_default).into(holder.img_icon);
        }catch (Exception ignored){
        }
    }

    @Override
    public int getItemCount() {
        // Caps the tile count at six, so entries past index 5 are never shown.
        return (mData.size()>=6)?6:mData.size();
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener){
        this.onRecycleViewItemClick = listener;
    }

    public interface  onRecycleViewItemClick {
        void onItemClick(View view, int pos);
    }

    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;
        public ImageView img_icon;
        public OrgHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_logo_title);
            img_icon = itemView.findViewById(R.id.img_logo);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick!=null){
                onRecycleViewItemClick.onItemClick(v,getAdapterPosition());
            }
        }
    }

}
