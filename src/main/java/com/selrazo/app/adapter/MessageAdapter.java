/*
 * Binds message records to list rows and turns clicks on a row into calls on one listener. Each
 * row shows a title, trimmed content and time. A "See more" link appears when the record has a
 * mobile URL. Content holding "$$" is shown as a live notice card with a cover image instead of
 * the plain content text. The holder sends each click to the listener set through
 * setOnItemClickListener, choosing the callback by which view was tapped.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.MsgBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

/**
 * Holds the caller's list as is, so the caller must notify the adapter after changing it.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.TypeHolder> {
    public Context mContext;
    public List<MsgBean> mTypeData;
    public MessageAdapter.onRecycleViewItemClick onRecycleViewItemClick;

    public MessageAdapter(Context context, List<MsgBean> mTypeData) {
        mContext = context;
        this.mTypeData = mTypeData;
    }

    @Override
    public MessageAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item, parent, false);
        return new MessageAdapter.TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MessageAdapter.TypeHolder holder, final int position) {
        // Keeps this holder from being handed to other positions once it scrolls away, because the
        // visibility changes below are only ever switched one way.
        holder.setIsRecyclable(false);
        String title = mTypeData.get(position).getTitle();
        holder.tv_title.setText(title);
        // Content must be non-null, since trim is called on it before any check.
        String context = mTypeData.get(position).getMobileContent();
        context = context.trim();
        holder.tv_content.setText(context);
        /**
         * 时间
         */
        String time = mTypeData.get(position).getCreateTime();
        holder.tv_time.setText(time);
        // The link is only ever made visible here, never hidden again for a record without a URL.
        if (Utils.isNotEmptyStr(mTypeData.get(position).getMobileUrl())) {
            holder.tv_see_more.setVisibility(View.VISIBLE);
        }
        // Any exception while building the notice card is swallowed, leaving whatever the row
        // already shows.
        try {
            // Live notice content: "title$$coverUrl$$notice"
            if (context.contains("$$")) {
                // Splits on the first and last "$$". For "A$$cover$$B", start is 1 and end is 8,
                // giving title "A", image "cover" and notice " B". With a single "$$", as in
                // "A$$B", start equals end, so the image is empty and the notice is " B".
                int start = context.indexOf("$$");
                int end = context.lastIndexOf("$$");
                String a = context.substring(0, start);
                String img = start == end ? "" : context.substring(start + 2, end);
                String b = context.substring(end).replace("$$", " ");
                // The record title moves to the tip line with an icon, and the part before the
                // first "$$" takes the title's place.
                holder.tv_msg_tip.setText(title);
                holder.tv_msg_tip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.live_notice_icon, 0, 0, 0);
                holder.llLiveNotice.setVisibility(View.VISIBLE);
                holder.tv_content.setVisibility(View.GONE);
                holder.tv_title.setText(a);
                Glide.with(mContext).load(img).placeholder(R.mipmap.ser_detail_default).into(holder.imgLiveCover);
                holder.tvNotice.setText(b);
                holder.tv_see_more.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * A null or empty list both give zero rows.
     */
    @Override
    public int getItemCount() {
        if (mTypeData != null && mTypeData.size() > 0) {
            return mTypeData.size();
        } else {
            return 0;
        }
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title, tv_content, tv_time, tv_see_more, tvNotice, tv_msg_tip;
        public ImageView imgLiveCover;
        public LinearLayout llLiveNotice;

        public TypeHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            tv_msg_tip = itemView.findViewById(R.id.tv_msg_tip);
            tv_title = itemView.findViewById(R.id.tv_msg_title);
            tv_content = itemView.findViewById(R.id.tv_msg_content);
            tv_time = itemView.findViewById(R.id.tv_msg_time);
            tv_see_more = itemView.findViewById(R.id.tv_msg_see_more);
            tv_see_more.setOnClickListener(this);
            imgLiveCover = itemView.findViewById(R.id.imgLiveCover);
            tvNotice = itemView.findViewById(R.id.tvNotice);
            llLiveNotice = itemView.findViewById(R.id.llLiveNotice);
            llLiveNotice.setOnClickListener(this);
        }

        /**
         * The live notice card and the "See more" link get their own callbacks, and any other
         * registered view, which is the whole row, gets onItemClick. The position comes from
         * getAdapterPosition, so it can be RecyclerView's no-position value while the row is being
         * removed or changed.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llLiveNotice:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onToLiveNoticeClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.tv_msg_see_more:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onDetailClick(v, getAdapterPosition());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }
        }

    }

    public void setOnItemClickListener(MessageAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onDetailClick(View view, int position);

        void onToLiveNoticeClick(View view, int position);
    }
}
