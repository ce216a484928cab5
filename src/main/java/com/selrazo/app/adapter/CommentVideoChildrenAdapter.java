/*
 * Shows flattened replies as plain reply lines: the replier name, a reply word, the replied-to
 * name, a colon and the text. Both names are coloured color_999999, and there are no initiator
 * prefixes. It reuses the item_comment_children layout. Row taps go to a listener set through
 * setOnItemClickListener.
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

public class CommentVideoChildrenAdapter extends RecyclerView.Adapter<CommentVideoChildrenAdapter.ViewHolder> {

    public Context mContext;
    public List<ChildCommentBean> mData = new ArrayList<>();

    public CommentVideoChildrenAdapter(Context context, List<ChildCommentBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public CommentVideoChildrenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_children, parent, false);
        return new CommentVideoChildrenAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentVideoChildrenAdapter.ViewHolder holder, int position) {
        ChildCommentBean bean = mData.get(position);

        // parentName is the replier (getCommentName) and name is the replied-to person
        // (getCommentParentName).
        String parentName = bean.getCommentName();
        String name = bean.getCommentParentName();

        try {
            // The text is the replier, a three-character reply word, then the replied-to name, a
            // colon and the comment. With "Ann" and "Bo", 0–3 and 6–8 are grey. A null name gets
            // no grey span, so the row text is still set.
            String str = String.format("%s\u56de\u590d\u4e86%s:%s", parentName, name, bean.getComment());
            SpannableStringBuilder sb_project = new SpannableStringBuilder(str);
            // A null replier name throws here, before setText runs. The empty catch then leaves
            // tv_content as it was, which on a recycled holder is an earlier row's text.
            sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), 0, parentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (name != null)
            sb_project.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_999999)), parentName.length() + 3, parentName.length() + 3 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(sb_project);
        } catch (Exception e) {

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
            // There is only a default case, so every row tap reports onItemClick with the adapter
            // position.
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
     * Null until set, and taps are ignored while it is null.
     */
    public CommentVideoChildrenAdapter.onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * 点击接口
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);


    }


    public void setOnItemClickListener(CommentVideoChildrenAdapter.onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }


}
