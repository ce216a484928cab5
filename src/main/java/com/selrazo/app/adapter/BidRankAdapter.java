/*
 * Lists bid ranking rows, each showing a rank padded to two digits, an organisation name and an
 * amount rounded to a whole number. The data list is kept by reference and read by position on
 * each bind. Row taps go to the optional onRecycleViewItemClick callback with the adapter
 * position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.BidRankBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class BidRankAdapter extends RecyclerView.Adapter<BidRankAdapter.RankHolder> {
    public List<BidRankBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;


    /*点击事件接口*/
    public interface onRecycleViewItemClick{
        void onItemClick(View view, int position);
    }

    public BidRankAdapter(Context context, List<BidRankBean> list) {
        this.mData = list;
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bid_pur_win_item, parent, false);
        return new RankHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RankHolder holder, int position) {
        // Each bound holder is marked not recyclable, so RecyclerView discards it when it scrolls
        // away instead of reusing it for another row.
        holder.setIsRecyclable(false);

        int ranking = mData.get(position).getRanking();
        // Ranks below 10 get a leading zero, so 7 shows "07" and 12 shows "12". A negative rank is
        // never one character long, so -3 shows "-3".
        if (String.valueOf(ranking).length() == 1) {
            holder.tvNum.setText("0" + ranking);
        } else {
            holder.tvNum.setText("" + ranking);
        }

        holder.tvCompany.setText(mData.get(position).getOrgName());


        double amount_double = mData.get(position).getAmount();
        // The pattern #0 prints no decimals and rounds half-even, which is the DecimalFormat
        // default, with no grouping: 1234.5 shows "1234", 1235.5 shows "1236" and 0.4 shows "0".
        NumberFormat numberFormat = new DecimalFormat("#0");
        holder.tvAmount.setText(numberFormat.format(amount_double));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else return 0;
    }

    public class RankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvNum;
        public TextView tvCompany;
        public TextView tvAmount;


        public RankHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvCompany = itemView.findViewById(R.id.tvCompany);
            tvAmount = itemView.findViewById(R.id.tvAmount);

        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until a caller assigns the public callback field.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());//传递过去的是position
            }
        }
    }
}
