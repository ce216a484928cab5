/*
 * Binds news comments into a RecyclerView list, showing each entry's avatar, sender, content,
 * praise count and formatted time. An entry's status decides its look. Status 0 shows normal
 * content and a praise control colored by whether the user has praised the comment. Any other
 * status greys the praise control, hides delete and replaces the content with a tip text. Each
 * holder listens on the row, the praise count and the delete text, and sends each click by view id
 * to one of the listener's three methods with the holder's adapter position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.selrazo.app.R;
import com.selrazo.app.bean.NewsCommentBean;
import com.selrazo.app.utils.TimeUtil;

import java.util.List;

public class NewsComAdapter extends RecyclerView.Adapter<NewsComAdapter.TypeHolder> {

    public Context mContext;
    public List<NewsCommentBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public NewsComAdapter(Context context, List<NewsCommentBean> comList) {
        mContext = context;
        mData = comList;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_comment_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        // Keeps this holder out of the recycled pool, so the delete visibility, which is set only
        // for the user's own comments, is not carried over to other rows.
        holder.setIsRecyclable(false);
        // 头像
        String head = mData.get(position).getComHead();
        // Shows a placeholder while the avatar loads and crops the avatar to a circle.
        Glide.with(mContext).load(head).placeholder(R.mipmap.user_default).transform(new CircleCrop()).into(holder.imgHeader);
        // 名称
        String sender = mData.get(position).getComSender();
        holder.tvSender.setText(sender);
        // 内容
        String comContent = mData.get(position).getComContent();
        holder.tvComContent.setText(comContent);
        // 是否是本人评论信息
        if (mData.get(position).getIsMyself() == 1) {
            holder.tvComDelete.setVisibility(View.VISIBLE);
        }
        // 点赞数
        int priCount = mData.get(position).getPraCount();
        int status = mData.get(position).getStatus();
        // 是否已点赞
        int isPra = mData.get(position).getIsPra();
        // The count is written for every case up front. The branches below restyle it, and the
        // zero case replaces it with a label.
        holder.tvPriCount.setText("" + priCount);
        // Status 0 is the normal display. Any other value takes the else branch, which runs after
        // the own-comment check, so it hides delete even on the user's own comments.
        if (status == 0) {
            // With zero praises, the label text is shown instead of the number. For example, a
            // count of 0 shows the praise label with the unpraised icon, while a count of 5 shows
            // 5.
            if (priCount != 0) {
                // An isPra of 1 switches the count to the highlight color and the pressed icon,
                // which is drawn on the right side of the text.
                if (isPra == 1) {
                    // 已点赞
                    holder.tvPriCount.setTextColor(mContext.getColor(R.color.ins_con_top_bg));
                    holder.tvPriCount.setText("" + priCount);
                    holder.tvPriCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.news_detail_com_praise_pre, 0);
                } else {
                    // 未点赞
                    holder.tvPriCount.setTextColor(mContext.getColor(R.color.order_copy));
                    holder.tvPriCount.setText("" + priCount);
                    holder.tvPriCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_news_praise_0, 0);
                }
            } else {
                holder.tvPriCount.setText(mContext.getString(R.string.news_detail_com_praise));
                holder.tvPriCount.setTextColor(mContext.getColor(R.color.order_copy));
                holder.tvPriCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_news_praise_0, 0);
            }
        } else {
            // 删除
            holder.tvComDelete.setVisibility(View.GONE);
            // 未通过
            holder.tvPriCount.setText("" + priCount);
            holder.tvPriCount.setTextColor(mContext.getColor(R.color.mec_item_line));
            holder.tvPriCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.news_detail_com_praise_unclick, 0);
            holder.tvComContent.setText(mContext.getString(R.string.news_detail_com_tip));
            holder.tvComContent.setTextColor(mContext.getColor(R.color.bus_dz_dialog_cancel));
        }
        // 时间
        String comTime = mData.get(position).getComTime();
        // Passes the raw time string to TimeUtil together with the pattern it is expected to
        // follow.
        holder.tvComTime.setText(TimeUtil.formatDateStr2Desc(comTime, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvSender, tvComContent, tvComTime, tvPriCount, tvComDelete;
        public ImageView imgHeader;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgHeader = itemView.findViewById(R.id.imgHeader);
            tvSender = itemView.findViewById(R.id.tvSender);
            tvPriCount = itemView.findViewById(R.id.tvPriCount);
            // The praise count and the delete text register their own clicks, so taps on them
            // reach their own callbacks instead of the row callback.
            tvPriCount.setOnClickListener(this);
            tvComContent = itemView.findViewById(R.id.tvComContent);
            tvComTime = itemView.findViewById(R.id.tvComTime);
            tvComDelete = itemView.findViewById(R.id.tvComDelete);
            tvComDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by the clicked view's id, and any other view, which is the row itself,
            // goes to onItemClick. Each callback is skipped while no listener is set.
            switch (v.getId()) {
                case R.id.tvPriCount:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onPraiseClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvComDelete:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onDeleteClick(v, getAdapterPosition());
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

    public void setOnItemClickListener(NewsComAdapter.onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);

        void onPraiseClick(View view, int position);
    }
}
