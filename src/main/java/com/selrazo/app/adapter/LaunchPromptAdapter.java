/*
 * Lists text suggestions, colouring the first occurrence of a keyword in each one and hiding the
 * divider under the last row. The list passed to the constructor is kept as is, and the keyword is
 * read at bind time. Row clicks go to a listener set with setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;

import java.util.ArrayList;
import java.util.List;

public class LaunchPromptAdapter extends RecyclerView.Adapter<LaunchPromptAdapter.ViewHolder> {

    public Context mContext;
    public List<String> mData = new ArrayList<>();
    public String mKeywords;

    public LaunchPromptAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        // Replaces the empty list from the field initialiser with the caller's list object, so the
        // caller's later changes show up after a notify call.
        this.mData = list;
    }

    /**
     * Does not notify the adapter, so the new keyword only applies to rows bound after this call.
     */
    public void setKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    @NonNull
    @Override
    public LaunchPromptAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prompt_launch, parent, false);
        return new LaunchPromptAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LaunchPromptAdapter.ViewHolder tHolder, int pos) {
        String content = mData.get(pos);
        try {
            if (!TextUtils.isEmpty(mKeywords)) {
            // Only the first occurrence is coloured, and matching is case-sensitive. For example,
            // keyword "bc" in "abcbc" gives the span 1 to 3.
            int firstPosition = content.indexOf(mKeywords);
            int endPosition = firstPosition + mKeywords.length();
            //给关键字指定一个颜色
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // When the keyword is absent, indexOf returns -1 and setSpan rejects the negative
            // start. The catch below then shows the plain text.
            style.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ins_con_top_bg)), firstPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tHolder.tv_content.setText(style);
            } else {
                tHolder.tv_content.setText(content);
            }
        } catch (Exception e) {
            tHolder.tv_content.setText(content);
        }

        // The divider is hidden only under the row at the last index; other rows, including
        // recycled ones, get it back.
        if (pos == mData.size() -1 ) {
            tHolder.tv_line.setVisibility(View.GONE);
        } else {
            tHolder.tv_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (null != mData && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_content;
        public View tv_line;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_line = itemView.findViewById(R.id.tv_line);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition may be NO_POSITION (-1) during a pending layout, and it is passed
            // on as is.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public  interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public onRecycleViewItemClick onRecycleViewItemClick;
}
