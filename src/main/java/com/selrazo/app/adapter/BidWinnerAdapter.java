/*
 * Shows a list of strings, one per row, each with a delete icon. The row and the icon both use the
 * holder as their click listener, and onClick tells them apart by view id. The icon reports
 * onDeleteClick and any other view reports onItemClick, each with the adapter position. The
 * callback is set through setOnItemClickListener and may be null, in which case taps do nothing.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;

import java.util.List;

public class BidWinnerAdapter extends RecyclerView.Adapter<BidWinnerAdapter.TypeHolder> {
    public List<String> mData;
    public BidWinnerAdapter.onRecycleViewItemClick onRecycleViewItemClick;


    /*点击事件接口*/
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    /**
     * The list is kept by reference; to remove an item after onDeleteClick, the caller must change
     * the list and notify this adapter before the row disappears.
     */
    public BidWinnerAdapter(Context context, List<String> datas, int isAll) {
        this.mData = datas;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_winner_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        String data = mData.get(position);
        holder.tvBidName.setText(data);

    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvBidName;
        public ImageView imgBidDelete;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            tvBidName = itemView.findViewById(R.id.tvBidName);
            imgBidDelete = itemView.findViewById(R.id.imgBidDelete);
            // The icon gets its own listener, so a tap on it is consumed there and reported as a
            // delete rather than as a row tap.
            imgBidDelete.setOnClickListener(this);
            RelativeLayout rl_item = itemView.findViewById(R.id.rl_item);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imgBidDelete:
                    if (onRecycleViewItemClick != null) {
                        // The position can be NO_POSITION while the adapter has pending changes,
                        // so the receiver should check it before indexing the list.
                        onRecycleViewItemClick.onDeleteClick(view, getAdapterPosition());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(view, getAdapterPosition());//传递过去的是position
                    }
            }
        }
    }
}
