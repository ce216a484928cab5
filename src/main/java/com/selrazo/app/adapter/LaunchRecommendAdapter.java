/*
 * Shows funding projects as rows of a RecyclerView. Each row has a cover image, a status label
 * whose gradient background depends on the status, a title, a hashtag line and four counters.
 * onCreateViewHolder inflates a row, and ViewHolder caches its views and passes row clicks to the
 * listener given to setOnItemClickListener. onBindViewHolder fills those views from mData at the
 * bound position. The constructor stores the caller's list by reference and getAllData returns
 * that same list, so a caller that edits it must tell the adapter itself.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class LaunchRecommendAdapter extends RecyclerView.Adapter<LaunchRecommendAdapter.ViewHolder> {
    public Context mContext;
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mData = new ArrayList<>();

    /**
     * The caller's list replaces the default empty one; a null list is allowed and makes
     * getItemCount report 0.
     */
    public LaunchRecommendAdapter(Context context, List<HomeFundingProjectBean.HomeFundingProjectDataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> getAllData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_launch_recommend, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeFundingProjectBean.HomeFundingProjectDataBean item = mData.get(position);

        List<String> projectPictureAttachment = item.getProjectPictureAttachment();
        List<String> userVideoCoverAttachment = item.getUserVideoCoverAttachment();
        // The cover is chosen in priority order: the first video cover, otherwise the first
        // project picture, otherwise the default image. For example, an item with no video covers
        // but pictures [p1, p2] loads p1.
        if (!ListUtils.isEmpty(userVideoCoverAttachment)) {
            Glide.with(mContext).load(userVideoCoverAttachment.get(0))
                    .placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);
        } else {
            if (!ListUtils.isEmpty(item.getProjectPictureAttachment())) {
                Glide.with(mContext).load(item.getProjectPictureAttachment().get(0))
                        .placeholder(R.mipmap.iv_my_launch_default)
                        .transform(new GlideRoundTransform(5))
                        .into(holder.iv_search_project);
            } else {
                // A recycled holder may still have a pending Glide request from its previous item,
                // and that request could overwrite the default image if it were not cleared first.
                Glide.with(mContext).clear(holder.iv_search_project);
                holder.iv_search_project.setImageResource(R.mipmap.iv_my_launch_default);
            }
        }

        holder.tv_state.setText(Constants.getStateStringContent(item.getStatus()));
        // Only statuses -4, -2, 3, 4, 5, 6 and 7 get a background here; other values set none, so
        // the view keeps whatever background it already has.
        switch (item.getStatus()) {
            case -4:
            case -2:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner5_top_bottom));
                break;
            case 3:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner5_top_bottom));
                break;
            case 4:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_conner5_top_bottom));
                break;
            case 5:
            case 6:
            case 7:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_conner5_top_bottom));
                break;
        }

        holder.tv_title.setText(item.getProjectTitle());

        // Tags become "#tag " pieces joined in order, so ["a", "b"] gives "#a #b " with a trailing
        // space.
        if (!ListUtils.isEmpty(item.getProjectTags())) {
            StringBuilder sb = new StringBuilder();
            for (String str : item.getProjectTags()) {
                sb.append("#").append(str).append(" ");
            }
            holder.tv_content.setText(sb);
        } else {
            // The text is cleared explicitly so a reused row never shows the tags of an earlier
            // item.
            holder.tv_content.setText("");
        }

        holder.tv_info_fee.setText(Utils.getDoubleString(item.getBuildProjectTestingFee()));
        holder.tv_info_support.setText(item.getAggregateSupportTimes());
        holder.tv_info_man.setText(item.getSupportPeopleAndSharePeople());
        holder.tv_info_transmit.setText(item.getAggregateShareTimes());

    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list count as no rows.
        if (mData != null && mData.size() > 0)
            return mData.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_search_project;
        public TextView tv_state;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_info_fee;
        public TextView tv_info_support;
        public TextView tv_info_man;
        public TextView tv_info_transmit;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            iv_search_project = itemView.findViewById(R.id.iv_search_project);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_info_fee = itemView.findViewById(R.id.tv_info_fee);
            tv_info_support = itemView.findViewById(R.id.tv_info_support);
            tv_info_man = itemView.findViewById(R.id.tv_info_man);
            tv_info_transmit = itemView.findViewById(R.id.tv_info_transmit);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being
                // removed or the data is changing, so listeners receive that value as it is.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }

    }

    /**
     * The field stays null until setOnItemClickListener is called, and clicks before then are
     * ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(LaunchRecommendAdapter.onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }
}
