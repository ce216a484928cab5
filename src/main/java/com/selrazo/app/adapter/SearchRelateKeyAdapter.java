/*
 * Lists related search terms as the toString text of each element of a raw list, colouring the
 * first occurrence of a keyword that is fixed when the adapter is built. Each row uses a click
 * selector background and reports clicks to a listener set with setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class SearchRelateKeyAdapter extends RecyclerView.Adapter<SearchRelateKeyAdapter.TypeHolder> {

    public Context mContext;
    /**
     * A raw list, so any element type is accepted and shown through toString. The caller's list
     * object is kept rather than copied.
     */
    public List mData;
    public String mKeywords;

    public SearchRelateKeyAdapter(Context context, List list, String keywords) {
        this.mContext = context;
        this.mData = list;
        this.mKeywords = keywords;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_relate, parent, false);
        return new TypeHolder(v);
    }

    @Override
    public void onBindViewHolder( @NonNull TypeHolder tHolder, int pos) {

        // toString is called on each element, so a null element fails here, before the try block.
        String content = mData.get(pos).toString();
        try {
            if (Utils.isNotEmptyStr(mKeywords)) {
                // Matching is case-sensitive, and only the first occurrence is coloured.
                int firstPosition = content.indexOf(mKeywords);
                int endPosition = firstPosition + mKeywords.length();
                //给关键字指定一个颜色
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                // If the keyword is missing from the text, the start is -1, setSpan throws, and
                // the catch block shows the text without colour.
                style.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ins_con_top_bg)), firstPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tHolder.tv_name.setText(style);
            } else {
                tHolder.tv_name.setText(content);
            }
        } catch (Exception e) {
            tHolder.tv_name.setText(content);
        }

    }

    @Override
    public int getItemCount() {
        if (null != mData && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public  interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tv_name;

        public TypeHolder( View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // The background is set once when the holder is created, so every row gets the same
            // pressed-state selector no matter what it is bound to.
            itemView.setBackgroundResource(R.drawable.item_click_selector);
            tv_name = itemView.findViewById(R.id.tv_bus_dz_name);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // A null listener leaves clicks ignored; the position can be NO_POSITION (-1)
                // during a pending layout.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public onRecycleViewItemClick onRecycleViewItemClick;
}
