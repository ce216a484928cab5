/*
 * Shows a short list of labels, each a TextView with an icon drawn above its text. The icon is
 * chosen only by row position, not by the label: rows 0 to 3 get rec_item_bid, rec_item_stand,
 * rec_item_power and rec_item_need in that order. The list order must therefore match the icon
 * order. Row clicks report the adapter position to an optional listener set through
 * setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;

import java.util.List;

/**
 * <p>bc 赚取入口</p>
 *
 */
public class BCRecAdapter extends RecyclerView.Adapter<BCRecAdapter.OrgHolder> {

    /**
     * Kept by reference from the constructor. A null list gives zero rows.
     */
    public List<String> mData;

    public BCRecAdapter(Context context, List<String> mData) {
        this.mData = mData;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_bc_rec_item, viewGroup, false);
        return new OrgHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrgHolder holder, int i) {
        holder.tv_bc.setText(mData.get(i));

        // Rows at position 4 or later get no drawable set here, so a recycled view keeps the icon
        // from its previous bind.
        switch (i) {
            case 0:
                // The arguments are the left, top, right and bottom resource ids, where 0 means
                // none, so only a top icon is drawn at its intrinsic size.
                holder.tv_bc.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rec_item_bid, 0, 0);
                break;
            case 1:
                holder.tv_bc.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rec_item_stand, 0, 0);
                break;
            case 2:
                holder.tv_bc.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rec_item_power, 0, 0);
                break;
            case 3:
                holder.tv_bc.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rec_item_need, 0, 0);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_bc;

        public OrgHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            tv_bc = itemView.findViewById(R.id.tv_bc_rec_model);

        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition() can be NO_POSITION (-1) while the row is being removed, and
                // it is passed on unchecked.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }


    /**
     * While this is null, row clicks are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

}
