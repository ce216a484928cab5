/*
 * Lists related keyword strings and colours the first occurrence of the current search keyword in
 * each one. Items are read with toString, so the list may hold any objects, and the keyword is
 * fixed at construction. Row taps go to the listener set by setOnItemClickListener with the
 * adapter position.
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

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class RelateKeyAdapter extends RecyclerView.Adapter<RelateKeyAdapter.TypeHolder> {
	
    public Context mContext;
    /**
     * Raw list; each element is shown through its toString.
     */
    public List mData;
    public String mKeywords;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public RelateKeyAdapter(Context context, List data, String keywords) {
        this.mContext = context;
        this.mData = data;
        this.mKeywords = keywords;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_dz_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        String name = mData.get(position).toString();
        try {
            // When Utils.isNotEmptyStr returns true the match is highlighted; otherwise the plain
            // name is shown.
            if (Utils.isNotEmptyStr(mKeywords)) {
                // Example: name "coffee shop" with keywords "shop" gives start 7 and end 11, so
                // only "shop" is coloured. When the keyword is absent, indexOf returns -1, setSpan
                // throws, and the catch shows the plain name.
                int mKeywordsIndex = name.indexOf(mKeywords);
                int mKeywordsIndexEnd = mKeywordsIndex + mKeywords.length();
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                style.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ins_con_top_bg)), mKeywordsIndex, mKeywordsIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_name.setText(style);
            } else {
                holder.tv_name.setText(name);
            }
        } catch (Exception e) {
            holder.tv_name.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Each row gets the press selector as its background once, when the holder is created.
            itemView.setBackgroundResource(R.drawable.item_click_selector);
            tv_name = itemView.findViewById(R.id.tv_bus_dz_name);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition may be RecyclerView.NO_POSITION when the row is no longer
                // bound, and it is passed on unchanged.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(onRecycleViewItemClick recycleViewItemClick) {
        onRecycleViewItemClick = recycleViewItemClick;
    }
}
