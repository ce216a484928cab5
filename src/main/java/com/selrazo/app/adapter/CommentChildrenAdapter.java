/*
 * Turns each flattened reply into one line of text: the replier name, a three-character reply
 * word, the replied-to name, a colon and the reply text. Both names are coloured with
 * color_999999. A getInitiator() of "1" marks the replied-to person and a getChildInitiator() of
 * "1" marks the replier. Each marked name gets a three-character prefix, coloured with
 * color_FC6821, in front of it. Span offsets come from the name lengths plus these fixed widths,
 * so they must change together with the format strings. Row taps go to onItemClick with the
 * adapter position.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.ChildCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级评论
 */
public class CommentChildrenAdapter extends RecyclerView.Adapter<CommentChildrenAdapter.ViewHolder> {

    public Context mContext;
    /**
     * The constructor replaces this with the caller's list; in CommentAdapter that list is built
     * fresh by fetchComments for one comment.
     */
    public List<ChildCommentBean> mData = new ArrayList<>();

    public CommentChildrenAdapter(Context context, List<ChildCommentBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public CommentChildrenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_children, parent, false);
        return new CommentChildrenAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentChildrenAdapter.ViewHolder holder, int position) {
        ChildCommentBean bean = mData.get(position);

        // A null name makes length() throw. The catch then shows only the comment text, uncoloured.
        try {

            // parentName holds the replier (getCommentName) and name the replied-to person
            // (getCommentParentName). This branch puts the prefix before the replied-to name.
            if ("1".equals(bean.getInitiator())) {
                String parentName = bean.getCommentName();
                String name = bean.getCommentParentName();
                // Both flags are "1". With replier "Ann" and replied-to "Bo", the spans are prefix
                // 0–3, grey 3–6, prefix 9–12 and grey 12–14. The reply word at 6–9 keeps the
                // default colour.
                if ("1".equals(bean.getChildInitiator())) {
                    String str = String.format("%s%s\u56de\u590d\u4e86%s%s:%s", "\u53d1\u8d77 ", parentName, "\u53d1\u8d77 ", name, bean.getComment());
                    SpannableStringBuilder sb_project = new SpannableStringBuilder(str);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), 3, parentName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), parentName.length() + 3 + 3, parentName.length() + 3 + 3 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), parentName.length() + 3 + 3 + 3, parentName.length() + 3 + 3 + 3 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_content.setText(sb_project);
                } else {
                    // Only the replied-to person is marked. With "Ann" and "Bo", the spans are
                    // grey 0–3, prefix 6–9 and grey 9–11.
                    String str = String.format("%s\u56de\u590d\u4e86%s%s:%s", parentName, "\u53d1\u8d77 ", name, bean.getComment());
                    SpannableStringBuilder sb_project = new SpannableStringBuilder(str);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), 0, parentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), parentName.length() + 3, parentName.length() + 3 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), parentName.length() + 3 + 3, parentName.length() + 3 + 3 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_content.setText(sb_project);
                }
            } else {

                if ("1".equals(bean.getChildInitiator())) {
                    String parentName = bean.getCommentName();
                    String name = bean.getCommentParentName();
                    // Only the replier is marked. With "Ann" and "Bo", the spans are prefix 0–3,
                    // grey 3–6 and grey 9–11. The leading prefix moves the replied-to name to
                    // replier length + 6.
                    String str = String.format("%s%s\u56de\u590d\u4e86%s:%s", "\u53d1\u8d77 ", parentName, name, bean.getComment());
                    SpannableStringBuilder sb_project = new SpannableStringBuilder(str);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), 3, parentName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), parentName.length() + 3 + 3, parentName.length() + 3 + 3 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_content.setText(sb_project);

                } else {
                    String parentName = bean.getCommentName();
                    String name = bean.getCommentParentName();
                    // Neither person is marked. With "Ann" and "Bo", the spans are grey 0–3 and
                    // grey 6–8.
                    String str = String.format("%s\u56de\u590d\u4e86%s:%s", parentName, name, bean.getComment());
                    SpannableStringBuilder sb_project = new SpannableStringBuilder(str);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), 0, parentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), parentName.length() + 3, parentName.length() + 3 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_content.setText(sb_project);
                }

            }
        } catch (Exception e) {
            holder.tv_content.setText(bean.getComment());
        }

    }


    @Override
    public int getItemCount() {
        // Returns 0 for null or empty data.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_content;


        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            tv_content = view.findViewById(R.id.tv_content);

        }


        @Override
        public void onClick(View v) {
            // There is only a default case, so any tap on the row reaches onItemClick with the
            // current adapter position, or -1 if the row has been removed.
            switch (v.getId()) {


                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, ViewHolder.this.getAdapterPosition());
                    }
                    break;
            }
        }
    }


    /**
     * Stays null unless setOnItemClickListener is called; CommentAdapter sets it on every bind of
     * its row.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * 点击接口
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);


    }


    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }

}
