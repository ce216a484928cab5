/*
 * Lists sensitive words as text rows, each with a delete icon, backed by the LiveSenWordsBean list
 * given at construction. Binding sets only the word text. Clicks on the row or the icon go to one
 * optional listener, split by view id into an item callback and a delete callback.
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

import com.selrazo.app.R;
import com.selrazo.app.bean.LiveSenWordsBean;

import java.util.List;

public class LiveSenWordsAdapter extends RecyclerView.Adapter<LiveSenWordsAdapter.SenWordsHolder> {
    public List<LiveSenWordsBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * Only the list is kept; the context parameter isn't stored.
     */
    public LiveSenWordsAdapter(Context mContext, List<LiveSenWordsBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public SenWordsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sensitive_words_item, parent, false);
        return new SenWordsHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SenWordsHolder holder, int position) {
        holder.setIsRecyclable(false);
        // Any exception while reading the bean or setting the text is caught and dropped, leaving
        // the row with its layout text instead of failing the bind.
        try {
            String sensitiveWords = mData.get(position).getSensitiveWords();
            holder.tvSenWords.setText(sensitiveWords);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class SenWordsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgSenWordsDelete;
        public TextView tvSenWords;

        public SenWordsHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvSenWords = (TextView) itemView.findViewById(R.id.tvSenWords);
            imgSenWordsDelete = (ImageView) itemView.findViewById(R.id.imgSenWordsDelete);
            imgSenWordsDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The delete icon is recognised by id, and every other click, which here means the
            // row, goes to onItemClick. The position comes from getAdapterPosition and can be -1
            // while an update is pending.
            if (view.getId() == R.id.imgSenWordsDelete) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onDeleteClick(view, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
                }
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
}
