/*
 * Lists users who registered rights-protection information, one row per RightsProtectUserDataBean.
 * Each row shows a round avatar, a sentence built from the victim name, and the creation time. The
 * adapter keeps the caller's list, exposes it through getAllData, and forwards row clicks to an
 * optional listener assigned to its public field.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.RightsProtectUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 维权案例登记用户
 */
public class RightsProtectUserAdapter extends RecyclerView.Adapter<RightsProtectUserAdapter.ViewHolder> {

    public List<RightsProtectUserBean.RightsProtectUserDataBean> mData = new ArrayList<>();

    public Context mContext;

    public RightsProtectUserAdapter(Context context, List<RightsProtectUserBean.RightsProtectUserDataBean> data) {
        mContext = context;
        // Stores the caller's list by reference, so the initial empty ArrayList is discarded; null
        // is allowed and counts as no rows.
        mData = data;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter the rows once the
     * adapter is notified.
     */
    public List<RightsProtectUserBean.RightsProtectUserDataBean> getAllData() {
        return mData;
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rights_protect_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RightsProtectUserBean.RightsProtectUserDataBean bean = mData.get(position);
        // Glide loads the avatar URL with the default user image as a placeholder while loading
        // and crops it to a circle. The load is bound to the context given to the constructor.
        Glide.with(mContext).load(bean.getUsernameAvatar()).placeholder(R.mipmap.user_default).circleCrop().into(holder.iv_head);
        // The victim name fills the %s, so a name "A" gives "A 登记了维权信息"; a null name prints as
        // "null".
        holder.tv_name.setText(String.format("%s 登记了维权信息",bean.getVictimName()));
        holder.tv_time.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // Null and empty both give zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iv_head;
        public TextView tv_name, tv_time;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            iv_head = v.findViewById(R.id.iv_head);
            tv_name = v.findViewById(R.id.tv_name);
            tv_time = v.findViewById(R.id.tv_time);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time; while it is null, clicks are ignored.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * RecyclerView的Item点击回调接口
     */
    public interface onRecycleViewItemClick {

        void onItemClick(View view, int position);
    }
}
