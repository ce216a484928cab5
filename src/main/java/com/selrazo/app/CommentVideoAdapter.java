/*
 * Binds video comments to the shared comment row layout and hides the grade, support-money and
 * starter views, which this list never uses. For each row, fetchComments flattens the comment's
 * reply tree into a nested vertical list. The creation time is shown as a relative time, and the
 * like count is capped at 99+. A like tap updates the row's bean in mData before the listener
 * hears about it. Every other tap goes through the single onRecycleViewItemClick listener, which
 * must be set with setOnItemClickListener for taps to reach the page.
 */
package com.selrazo.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.adapter.CommentVideoChildrenAdapter;
import com.selrazo.app.bean.ChildCommentBean;
import com.selrazo.app.bean.CommentVideoBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频评论，与CommentAdapter同样的行布局；回复用CommentVideoChildrenAdapter平铺显示
 */
public class CommentVideoAdapter extends RecyclerView.Adapter<CommentVideoAdapter.ViewHolder> {

    public Context mContext;
    /**
     * The constructor replaces this list, so the adapter reads and changes the caller's list
     * itself, not a copy.
     */
    public List<CommentVideoBean.CommentVideoDataBean> mData = new ArrayList<>();

    public CommentVideoAdapter(Context context, List<CommentVideoBean.CommentVideoDataBean> data) {
        mContext = context;
        mData = data;
    }

    public List<CommentVideoBean.CommentVideoDataBean> getAllData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentVideoBean.CommentVideoDataBean mEvent = mData.get(position);

        // Loads the avatar cropped to a circle and shows the default user picture while it loads.
        Glide.with(mContext).load(mEvent.getIcon()).placeholder(R.mipmap.user_default)
                .circleCrop()
                .into(holder.iv_comment_head);
        holder.tv_comment_user_name.setText(mEvent.getUsername());
        //视频评论没有等级、支持金额和发起人标记
        holder.iv_grade.setVisibility(View.GONE);
        holder.tv_support_money.setVisibility(View.GONE);
        holder.tv_start_man.setVisibility(View.GONE);

        //评论内容
        if (TextUtils.isEmpty(mEvent.getComment())) {
            // An empty comment hides the text view. The else branch must make it visible again
            // because a recycled row may have been hidden.
            holder.tv_comment_content.setVisibility(View.GONE);
        } else {
            holder.tv_comment_content.setVisibility(View.VISIBLE);
            holder.tv_comment_content.setText(mEvent.getComment());
        }

        //回复列表
        List<ChildCommentBean> childCommentBeans = fetchComments(mEvent);
        // A new layout manager and child adapter are built on every bind, so the nested list shows
        // only this comment's replies, even in a recycled row.
        holder.child_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        CommentVideoChildrenAdapter childrenAdapter = new CommentVideoChildrenAdapter(mContext, childCommentBeans);
        holder.child_recycler_view.setAdapter(childrenAdapter);
        // A reply tap reports the parent row's current adapter position and the reply's id. The id
        // comes from the flattened list captured for this bind, and the listener is read at tap
        // time.
        childrenAdapter.setOnItemClickListener(new CommentVideoChildrenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position1) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onCommentChildClick(view, holder.getAdapterPosition(), childCommentBeans.get(position1).getCommentId());
                }
            }
        });

        //评论时间
        holder.tv_comment_time.setText("");
        // The time is cleared first, so a missing or unparsable createTime leaves it blank instead
        // of showing a recycled row's time. The string must match yyyy-MM-dd HH:mm:ss; otherwise
        // the ParseException is only printed.
        if (!TextUtils.isEmpty(mEvent.getCreateTime())) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mEvent.getCreateTime());
                holder.tv_comment_time.setText(Utils.getTimeAgo(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //点赞数，超过99显示99+
        showLikeCount(holder, mEvent.getLikeCount());
        // The box is checked only when likeStatus is 1; any other value shows as not liked.
        holder.cb_like.setChecked(mEvent.getLikeStatus() == 1);

        // The handler looks up the bean again by the current adapter position rather than using
        // mEvent, because the row may have moved since it was bound.
        holder.cb_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // -1 (RecyclerView.NO_POSITION) means the holder no longer has a position, so the
                // tap is ignored.
                if (pos < 0) return;
                CommentVideoBean.CommentVideoDataBean bean = mData.get(pos);
                // A CheckBox toggles itself before its click listener runs. When the user is not
                // logged in, the handler flips it back and shows a toast without touching the
                // bean.
                if (!GlobalVar.isLogin) {
                    //未登录时复原勾选状态
                    holder.cb_like.setChecked(!holder.cb_like.isChecked());
                    ToastUtils.showShort(mContext, mContext.getString(R.string.un_login));
                    return;
                }
                //先改点赞状态和点赞数，再通知页面提交
                if (bean.getLikeStatus() == 1) {
                    bean.setLikeStatus(0);
                    // Unliking never takes the count below zero: a count of 0 stays 0.
                    bean.setLikeCount(Math.max(0, bean.getLikeCount() - 1));
                } else {
                    bean.setLikeStatus(1);
                    bean.setLikeCount(bean.getLikeCount() + 1);
                }
                showLikeCount(holder, bean.getLikeCount());
                // The listener receives the checkbox and the position after the bean already holds
                // the new status and count, so it can submit them. Without a listener the change
                // stays local to the bean.
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onLikeClick(holder.cb_like, pos);
                }
            }
        });
    }

    /**
     * Shows the count as text with a cap: 99 shows as 99, and 100 or more shows as 99+.
     */
    public void showLikeCount(ViewHolder holder, int count) {
        holder.tv_like_number.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    /**
     * 点评论按钮或评论内容为回复评论，点其他位置为条目点击
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_comment_head;// 评论人头像
        public TextView tv_comment_user_name; // 评论用户的名字
        public ImageView iv_grade;
        public TextView tv_support_money;
        public TextView tv_comment_content; // 评论内容
        public RecyclerView child_recycler_view;
        public TextView tv_comment_time; // 评论时间
        public ImageView iv_comment; // 评论按钮
        public TextView tv_like_number; // 点赞数
        public CheckBox cb_like;
        public TextView tv_start_man;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row, the comment button and the content text share this handler, and the
            // clicked view's id decides which callback fires.
            itemView.setOnClickListener(this);
            iv_comment_head = itemView.findViewById(R.id.iv_comment_head);
            tv_comment_user_name = itemView.findViewById(R.id.tv_comment_user_name);
            iv_grade = itemView.findViewById(R.id.iv_grade);
            tv_support_money = itemView.findViewById(R.id.tv_support_money);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            child_recycler_view = itemView.findViewById(R.id.child_recycler_view);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            tv_like_number = itemView.findViewById(R.id.tv_like_number);
            cb_like = itemView.findViewById(R.id.cb_like);
            tv_start_man = itemView.findViewById(R.id.tv_start_man);

            iv_comment.setOnClickListener(this);
            tv_comment_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick == null) return;
            int id = v.getId();
            // Both callbacks receive getAdapterPosition(), which is -1 when the row has no current
            // position. When no listener is set, the tap is dropped above.
            if (id == R.id.iv_comment || id == R.id.tv_comment_content) {
                onRecycleViewItemClick.onCommentClick(v, getAdapterPosition());
            } else {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Shared by every row's taps, the nested reply lists and the like buttons. It stays null until
     * setOnItemClickListener is called.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * 点击接口
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onLikeClick(View view, int position);

        void onCommentClick(View view, int position);

        /**
         * videoCommentId receives the reply's commentId, which fetchComments filled from the
         * reply's getVideoCommentId().
         */
        void onCommentChildClick(View view, int position, String videoCommentId);
    }

    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }

    /**
     * 把嵌套的回复树按先序平铺成一个列表，并给每条回复配上被回复人的名字
     */
    public List<ChildCommentBean> fetchComments(CommentVideoBean.CommentVideoDataBean comment) {
        // The top-level comment itself is not added; only its descendants are.
        List<ChildCommentBean> fetched = new ArrayList<>();
        fetchCommentsHelper(comment, fetched);
        return fetched;
    }

    /**
     * Each reply is added before its own replies, so a reply is always followed by its subtree.
     * Example: comment A with replies B (which has reply C) and D gives B under A, C under B, then
     * D under A. The recursion goes as deep as the reply tree is nested.
     */
    public final void fetchCommentsHelper(CommentVideoBean.CommentVideoDataBean comment, List<ChildCommentBean> fetched) {
        // A children list that ListUtils judges empty ends this branch.
        if (ListUtils.isEmpty(comment.getChildrenList())) return;
        for (CommentVideoBean.CommentVideoDataBean reply : comment.getChildrenList()) {
            ChildCommentBean child = new ChildCommentBean();
            child.setCommentName(reply.getUsername());
            // The parent name is the direct parent's username, not the top-level comment's.
            child.setCommentParentName(comment.getUsername());
            child.setComment(reply.getComment());
            child.setCommentId(reply.getVideoCommentId());
            fetched.add(child);
            fetchCommentsHelper(reply, fetched);
        }
    }
}
