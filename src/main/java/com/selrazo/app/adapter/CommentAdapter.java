/*
 * Binds top-level comments into rows. Each row shows an avatar, a name, an optional level badge
 * and initiator tag, a support amount, the text, a relative time and a like box, plus a nested
 * list of replies. fetchComments flattens each comment's reply tree depth-first into
 * ChildCommentBean rows, which a new CommentChildrenAdapter shows inside the row. Taps are
 * reported through the one onRecycleViewItemClick field, which stays null until
 * setOnItemClickListener is called. Like taps change the shared CommentDataBean objects in place,
 * flipping doesLike and adjusting likeTimes, but only while GlobalVar.isLogin is true.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.bean.ChildCommentBean;
import com.selrazo.app.bean.CommentBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评论
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {


    public Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list by reference, not a copy.
     * Like taps therefore edit the caller's own beans, and getAllData returns that same list.
     */
    public List<CommentBean.CommentDataBean> mData = new ArrayList<>();

    public CommentAdapter(Context context, List<CommentBean.CommentDataBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Returns the live list, including any doesLike and likeTimes values that like taps have
     * changed since binding.
     */
    public List<CommentBean.CommentDataBean> getAllData() {
        return mData;
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentAdapter.ViewHolder(view);
    }

    /**
     * Fills a row from the bean at position. Holders are recycled between rows, so the time and
     * like-count texts are cleared before being set, and the initiator tag, support amount and
     * content are shown or hidden on every bind.
     */
    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int position) {
        CommentBean.CommentDataBean mEvent = mData.get(position);

        // Glide shows user_default until the icon has loaded, then crops the image to a circle.
        Glide.with(mContext).load(mEvent.getIcon()).placeholder(R.mipmap.user_default)
                .circleCrop()
                .into(holder.iv_comment_head);

        holder.tv_comment_user_name.setText(mEvent.getNickname());

        String userLevel = mEvent.getMembershipLevel();

        if (!TextUtils.isEmpty(userLevel)) {
            holder.iv_grade.setVisibility(View.VISIBLE);
            // Only "1", "2" and "3" map to badge drawables; any other non-empty level hides the
            // badge.
            switch (userLevel) {
                case "1":
                    holder.iv_grade.setBackground(mContext.getResources().getDrawable(R.drawable.ic_grade_v1));
                    break;
                case "2":
                    holder.iv_grade.setBackground(mContext.getResources().getDrawable(R.drawable.ic_grade_v2));
                    break;
                case "3":
                    holder.iv_grade.setBackground(mContext.getResources().getDrawable(R.drawable.ic_grade_v3));
                    break;
                default:
                    holder.iv_grade.setVisibility(View.GONE);
                    break;
            }
        }

        // The tag shows only for an initiator value of exactly "1"; null or any other value hides
        // it.
        if ("1".equals(mEvent.getInitiator())) {
            holder.tv_start_man.setVisibility(View.VISIBLE);
        } else {
            holder.tv_start_man.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(mEvent.getSupportAmount())) {
            holder.tv_support_money.setVisibility(View.VISIBLE);
            // The template has three fixed characters before the amount and one after it. The span
            // from 3 to the end therefore colours the amount and the closing character. For a
            // formatted amount of "20" the text is 6 characters long and the span covers 3–6.
            String str = String.format("\u652f\u6301\u4e86%s\u5143", Utils.getDoubleString(mEvent.getSupportAmount()));
            SpannableStringBuilder sb_project = new SpannableStringBuilder(str);
            sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_support_money.setText(sb_project);

        } else {
            holder.tv_support_money.setVisibility(View.GONE);
        }


        //评论内容
        if (TextUtils.isEmpty(mEvent.getCommentContent())) {
            holder.tv_comment_content.setVisibility(View.GONE);
        } else {
            holder.tv_comment_content.setVisibility(View.VISIBLE);
            holder.tv_comment_content.setText(mEvent.getCommentContent());
        }

        //获取子评论数据
        List<CommentBean.CommentDataBean> listChildrenList = mEvent.getChildrenList();
        // Rebuilt on every bind: the reply tree is flattened again and a new layout manager and
        // child adapter are attached, so the nested list matches the bean now bound to this
        // holder.
        List<ChildCommentBean> childCommentBeans = fetchComments(mEvent);
        holder.child_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        CommentChildrenAdapter commentChildrenAdapter = new CommentChildrenAdapter(mContext, childCommentBeans);
        holder.child_recycler_view.setAdapter(commentChildrenAdapter);

        //评论的子评论回复
        commentChildrenAdapter.setOnItemClickListener(new CommentChildrenAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position1) {
                if (onRecycleViewItemClick != null) {
                    ChildCommentBean bean = childCommentBeans.get(position1);
                    String childrenJson = new Gson().toJson(childCommentBeans);
                    String s = position1 + "      " + bean.getCommentId();
                    // Reports the outer row's current adapter position together with the tapped
                    // reply's comment id, so the receiver knows which reply under which comment
                    // was tapped.
                    onRecycleViewItemClick.onCommentChildClick(view, holder.getAdapterPosition(), bean.getCommentId());

                }
            }
        });

        //格式化字符串
        holder.tv_comment_time.setText("");
        // The text is cleared just before this, so a recycled row whose new bean has no time shows
        // nothing rather than the previous row's time.
        if (!TextUtils.isEmpty(mEvent.getCreateTime())) {
            // createTime must match yyyy-MM-dd HH:mm:ss. If parsing fails, the exception is only
            // printed and the time text stays empty.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = simpleDateFormat.parse(mEvent.getCreateTime());
                holder.tv_comment_time.setText(Utils.getTimeAgo(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //点赞数
        holder.tv_like_number.setText("");
        // likeTimes must be an integer string here, because Integer.parseInt throws
        // NumberFormatException otherwise. Counts above 99 are capped only in the display: "150"
        // shows as "99+" while the bean keeps "150".
        if (!TextUtils.isEmpty(mEvent.getLikeTimes())) {
            if (Integer.parseInt(mEvent.getLikeTimes()) > 99) {
                holder.tv_like_number.setText(99 + "+");
            } else {
                holder.tv_like_number.setText(mEvent.getLikeTimes());
            }
        }

        //  是否点赞 1是，0否
        if ("1".equals(mEvent.getDoesLike())) {
            holder.cb_like.setChecked(true);
        } else {
            holder.cb_like.setChecked(false);
        }

        // Stores the bind position on the box; the click handler reads it back to find the bean
        // whose count it updates.
        holder.cb_like.setTag(position);

        holder.cb_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(holder.cb_like.getTag().toString());

                CommentBean.CommentDataBean commentDataBean = mData.get(position);

                // When logged in, the handler flips doesLike on the bean captured at bind and
                // notifies the listener. It then moves likeTimes by one in the same direction,
                // never below zero. For example, "99" liked becomes "100" and shows "99+", while
                // "0" unliked stays "0". The count text changes only when likeTimes was non-empty.
                if (GlobalVar.isLogin) {
                    if ("1".equals(mEvent.getDoesLike())) {
                        mEvent.setDoesLike("0");

                    } else {
                        mEvent.setDoesLike("1");
                    }

                    // The listener runs after doesLike has already been flipped, so it sees the
                    // new state.
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onLikeClick(holder.cb_like, position);
                    }

                    if (!TextUtils.isEmpty(commentDataBean.getLikeTimes())) {
                        int times = Integer.parseInt(commentDataBean.getLikeTimes());
                        if ("1".equals(mEvent.getDoesLike())) {
                            times = times + 1;
                            mData.get(position).setLikeTimes(String.valueOf(times));
                        } else {
                            if (times >= 1) {
                                times = times - 1;
                            }
                            mData.get(position).setLikeTimes(String.valueOf(times));
                        }

                        if (times > 99) {
                            holder.tv_like_number.setText(99 + "+");
                        } else {
                            holder.tv_like_number.setText(times + "");
                        }
                    }
                } else {
                    // A CheckBox toggles itself before its click listener runs, so this flips it
                    // back and the box keeps its old state for a logged-out user.
                    holder.cb_like.setChecked(!holder.cb_like.isChecked());
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onNotLoginLikeClick(holder.cb_like, position);
                    }
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }


    /**
     * Holds the row's views. The whole item, the comment button and the comment text all share one
     * click handler.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_comment_head;// 评论人头像
        public TextView tv_comment_user_name; // 评论用户的名字
        public ImageView iv_grade; // 用户等级
        public TextView tv_support_money; // 支持金额
        public TextView tv_comment_content; // 评论内容
        public RecyclerView child_recycler_view;
        public TextView tv_comment_time; // 评论时间
        public ImageView iv_comment; // 评论按钮
        public TextView tv_like_number; //  喜欢人数
        public CheckBox cb_like;
        public TextView tv_start_man;


        public ViewHolder(View itemView) {
            super(itemView);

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


        /**
         * The comment button and the comment text report onCommentClick. The only other view
         * registered, the item itself, reports onItemClick. getAdapterPosition gives the row's
         * current position, or RecyclerView.NO_POSITION (-1) if the row is no longer in the
         * adapter.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_comment || id == R.id.tv_comment_content) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onCommentClick(v, ViewHolder.this.getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(v, ViewHolder.this.getAdapterPosition());
                }
            }
        }
    }


    /**
     * While this is null, every callback is skipped. A logged-in like tap still flips doesLike and
     * changes likeTimes.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * 点击接口
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onLikeClick(View view, int position);

        void onNotLoginLikeClick(View view, int position);

        void onCommentClick(View view, int position);

        /**
         * commentId is the tapped reply's id; position is the outer comment's row.
         */
        void onCommentChildClick(View view, int position, String commentId);
    }


    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }


    /**
     * 通过嵌套树结构提取回复集合，并且为每个回复设置被回复人的名字。
     *
     * @param comment 评论
     * @return 回复集合
     */
    public List<ChildCommentBean> fetchComments(CommentBean.CommentDataBean comment) {
        // The order is depth-first: each reply is followed by its own replies before its next
        // sibling. For example, comment A with children B (parent A) and C (parent B), where B has
        // a child D, yields B, D, C.
        List<ChildCommentBean> fetchedComments = new ArrayList<>();
        fetchCommentsHelper(comment, fetchedComments);
        return fetchedComments;
    }

    /**
     * 辅助方法：递归提取回复
     *
     * @param comment 评论
     * @param fetched 回复集合
     */
    public final void fetchCommentsHelper(CommentBean.CommentDataBean comment, List<ChildCommentBean> fetched) {
        // An empty childrenList, as judged by ListUtils.isEmpty, ends the recursion for that
        // branch.
        if (!ListUtils.isEmpty(comment.getChildrenList())) {
            for (CommentBean.CommentDataBean reply : comment.getChildrenList()) {
                ChildCommentBean createdComment = new ChildCommentBean();
                // An empty nickname is replaced by the fixed fallback name, which also clears the
                // initiator flags further down.
                createdComment.setCommentName(TextUtils.isEmpty(reply.getNickname()) ? "\u5e73\u53f0" : reply.getNickname());
                // By default the replied-to person is this comment's author, so the flag is that
                // author's initiator value; the sibling search below may override it.
                createdComment.setInitiator(comment.getInitiator());
                // reply.getParentId() must not be null, since equals is called on it.
                if (reply.getParentId().equals(comment.getId())) {
                    createdComment.setCommentParentName(TextUtils.isEmpty(comment.getNickname()) ? "\u5e73\u53f0" : comment.getNickname());
                } else {
                    // A reply aimed at another reply is resolved by searching only this same
                    // childrenList for the id, and the first match wins. If nothing matches, the
                    // parent name stays unset and the initiator stays the comment's.
                    for (CommentBean.CommentDataBean commentChild : comment.getChildrenList()) {
                        if (reply.getParentId().equals(commentChild.getId())) {
                            createdComment.setCommentParentName(TextUtils.isEmpty(commentChild.getNickname()) ? "\u5e73\u53f0" : commentChild.getNickname());
                            createdComment.setInitiator(commentChild.getInitiator());
                            break;
                        }

                    }
                }

                createdComment.setComment(reply.getCommentContent());
                createdComment.setCommentId(reply.getId());
                createdComment.setChildInitiator(reply.getInitiator());
                // A person shown under the fallback name is marked "0", and CommentChildrenAdapter
                // adds its prefix only for "1".
                if ("\u5e73\u53f0".equals(createdComment.getCommentParentName())) {
                    createdComment.setInitiator("0");
                }
                if ("\u5e73\u53f0".equals(createdComment.getCommentName())) {
                    createdComment.setChildInitiator("0");
                }
                fetched.add(createdComment);
                // Recursing right after adding keeps each reply's descendants directly after it in
                // the flat list.
                fetchCommentsHelper(reply, fetched);
            }
        }
    }
}
