/*
 * Renders project cards. Each card shows a Glide cover image, a status label whose background
 * depends on the status code, the title, the starter's round avatar and nickname, a hashtag line,
 * and a funding summary with colored spans. Clicks reach the caller by two routes. The root view
 * and the cancel button go through ViewHolderNormal.onClick, which sends cancel taps to
 * onCancelAttentionClick and everything else to onItemClick. layout_attention gets its own
 * listener on each bind, and that listener calls onItemClick with the position captured at bind
 * time.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class AttentionProjectAdapter extends RecyclerView.Adapter<AttentionProjectAdapter.ViewHolderNormal> {

    /**
     * The constructor replaces this empty list with the caller's list, which may be null.
     * getItemCount treats null as zero rows.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mData = new ArrayList<>();
    public Context mContext;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public AttentionProjectAdapter(Context context,
                                   List<HomeFundingProjectBean.HomeFundingProjectDataBean> data
    ) {
        mContext = context;
        mData = data;
    }

    /**
     * Returns the adapter's own list reference, so changes to it show up here only after a notify
     * call.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> getAllData() {
        return mData;
    }

    @Override
    public ViewHolderNormal onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderNormal viewholder = new ViewHolderNormal(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_project, parent,
                        false));
        return viewholder;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls through to the default, so every row uses the single item_attention_project
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolderNormal holder, final int position) {
        final HomeFundingProjectBean.HomeFundingProjectDataBean data = mData.get(position);

        data.getProjectPictureAttachment();

        List<String> videoAttachment = data.getUserVideoCoverAttachment();

        // The cover prefers the first video cover, then the first project picture. When both are
        // empty the default image is shown.
        if (!ListUtils.isEmpty(videoAttachment)) {
            Glide.with(mContext)
                    .load(videoAttachment.get(0))
                    .placeholder(R.mipmap.iv_my_launch_default).transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);
        } else if (!ListUtils.isEmpty(data.getProjectPictureAttachment())) {
            Glide.with(mContext)
                    .load(data.getProjectPictureAttachment().get(0))
                    .placeholder(R.mipmap.iv_my_launch_default).transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);
        } else {
            // Clearing cancels any Glide load still pending for this recycled ImageView, so a late
            // image from an earlier binding cannot overwrite the default.
            Glide.with(mContext).clear(holder.iv_search_project);
            holder.iv_search_project.setImageResource(R.mipmap.iv_my_launch_default);
        }

        holder.tv_state.setText(Constants.getStateStringContent(data.getStatus()));
        // -4 and -2 share one background, 3 and 4 each have their own, and 5, 6 and 7 share one.
        // Any other status sets no background, so the view keeps whatever it had before.
        switch (data.getStatus()) {
            case -4:
            case -2:
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner5_top_bottom));
                break;
            case 3:
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner5_top_bottom));
                break;
            case 4:
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_conner5_top_bottom));
                break;
            case 5:
            case 6:
            case 7:
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_conner5_top_bottom));
                break;
        }

        holder.tv_title.setText(data.getProjectTitle());
        //头像
        Glide.with(mContext).load(data.getUsernameAvatar())
                .placeholder(R.mipmap.user_default)
                .circleCrop()
                .into(holder.iv_head);
        // The nickname is followed by a space and the fixed text 发起.
        holder.tv_head_tip.setText(String.format("%s 发起", data.getNickname()));
        // Tags are joined as "#a #b " with a trailing space. With no tags, tv_content is cleared.
        if (!ListUtils.isEmpty(data.getProjectTags())) {
            StringBuilder str = new StringBuilder();
            for (String proTag : data.getProjectTags()) {
                str.append("#").append(proTag).append(" ");
            }
            holder.tv_content.setText(str);
        } else {
            holder.tv_content.setText("");
        }


        // getAggregateSupportTimes must return a String, because its length() sets the second
        // span's end below.
        SpannableString content = new SpannableString(
                String.format("已筹%s元|已获%s次支持",
                        Utils.getDoubleString(data.getAggregateSupportTotalFee()),
                        data.getAggregateSupportTimes()));

        // Example: for a fee string "12.5" (length 4) and times "3", the first span covers indices
        // 2 to 7 exclusive, which is "12.5元". The second covers 10 to 12, which is "3次". The
        // offsets assume the format's fixed characters stay exactly as written.
        content.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 2,
                3 + Utils.getDoubleString(data.getAggregateSupportTotalFee()).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)),
                6 + Utils.getDoubleString(data.getAggregateSupportTotalFee()).length(),
                7 + Utils.getDoubleString(data.getAggregateSupportTotalFee()).length() +
                        data.getAggregateSupportTimes().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_user_result.setText(content);

        // Sets a new listener on every bind. Because it reports the bound position rather than
        // getAdapterPosition, the callback sees the index this row had when it was last bound.
        holder.layout_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        /**
         * Called only for taps on tv_cancel_attention. The caller decides what to remove and
         * notify.
         */
        void onCancelAttentionClick(View view, int position);

    }

    public class ViewHolderNormal extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_search_project;
        public TextView tv_state;
        public TextView tv_title;
        public TextView tv_content;
        public ImageView iv_head;
        public TextView tv_head_tip;
        public TextView tv_user_result;
        public TextView tv_cancel_attention;
        public RelativeLayout layout_attention;

        public ViewHolderNormal(View v) {
            super(v);
            // The holder handles both root taps and cancel taps, and onClick tells them apart by
            // view id.
            v.setOnClickListener(this);

            iv_search_project = v.findViewById(R.id.iv_search_project);
            tv_state = v.findViewById(R.id.tv_state);
            tv_title = v.findViewById(R.id.tv_title);
            tv_content = v.findViewById(R.id.tv_content);
            iv_head = v.findViewById(R.id.iv_head);
            tv_head_tip = v.findViewById(R.id.tv_head_tip);
            tv_user_result = v.findViewById(R.id.tv_user_result);
            tv_cancel_attention = v.findViewById(R.id.tv_cancel_attention);
            layout_attention = v.findViewById(R.id.layout_attention);

            tv_cancel_attention.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Cancel taps go only to onCancelAttentionClick. Any other view routed here, meaning
            // the root, is reported as an item click at the current adapter position.
            if (v.getId() == R.id.tv_cancel_attention) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onCancelAttentionClick(v, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

}
