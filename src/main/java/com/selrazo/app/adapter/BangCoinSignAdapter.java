/*
 * Shows sign-in reward cards that display "+count" coins on a signed or unsigned background.
 * Whether a card counts as signed comes from comparing the static BangCoinActivity.signCount with
 * each bean's signCount. The adapter keeps no state for this, so the list must be rebound after
 * that static value changes. Row clicks go to the public listener field, which is assigned
 * directly because there is no setter.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.BangCoinBean;
import com.selrazo.app.ui.BangCoinActivity;

import java.util.List;

/**
 * <p> BC 赚取 </p>
 *
 */
public class BangCoinSignAdapter extends RecyclerView.Adapter<BangCoinSignAdapter.OrgHolder> {

    public List<BangCoinBean> mData;

    public BangCoinSignAdapter(Context context, List<BangCoinBean> mData) {
        this.mData = mData;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_bang_coin_item, viewGroup, false);
        return new OrgHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrgHolder holder, int i) {
        // Any exception while reading the bean or setting views is swallowed, and that row keeps
        // whatever its recycled views last showed.
        try {
            BangCoinBean model = mData.get(i);
            int count = model.getGiveCount();
            holder.tv_title.setText("+" + count);

            // Uses >=, so with signCount 3, beans with signCount 1 to 3 get the signed background
            // and a bean with 4 gets the unsigned one.
            if (BangCoinActivity.signCount >= model.getSignCount()) {
                holder.ll_bg.setBackgroundResource(R.mipmap.bang_coin_sign);
            } else {
                holder.ll_bg.setBackgroundResource(R.mipmap.bang_coin_unsign);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_title;
        public LinearLayout ll_bg;

        public OrgHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tv_title = itemView.findViewById(R.id.tv_bang_coin_count);
            ll_bg = itemView.findViewById(R.id.ll_bg);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // The listener receives getAdapterPosition(), which can be NO_POSITION (-1) while
                // the row is being removed.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * There is no setter, so callers assign this field directly. While it is null, clicks are
     * ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
