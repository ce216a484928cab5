/*
 * Shows a list of CityBean labels, one row each, and marks at most one row as selected. The
 * selection comes only from outside through setDefSelect, which rebinds every row. A row tap only
 * reports the view and position to the registered listener and does not change defItem itself, so
 * the caller must call setDefSelect to move the highlight.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.CityBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.TypeHolder> {

    public Context mContext;
    public List<CityBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Index of the highlighted row. -1 means no selection, and while it stays -1 onBindViewHolder
     * leaves the title color and check mark as the layout inflates them.
     */
    public int defItem = -1;

    public AddressAdapter(Context context, List<CityBean> data) {
        mContext = context;
        mData = data;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_title;
        public TextView tv_check;

        public TypeHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_comp_type);
            tv_check = view.findViewById(R.id.tv_comp_check);
        }

        @Override
        public void onClick(View v) {
            // No listener is required. getAdapterPosition gives the holder's current position,
            // which can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comp_type_item, parent,
                false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {
        // When defItem is -1 no styling is applied, so keeping holders out of the recycle pool
        // stops a row from showing the color or check mark set earlier for another position.
        holder.setIsRecyclable(false);
        String title = mData.get(position).getLabel();
        holder.tv_title.setText(title);

        // Example: with defItem 2, row 2 gets the blue title and a visible check, and every other
        // row gets the other color with the check gone.
        if (defItem != -1) {
            if (defItem == position) {
                holder.tv_title.setTextColor(mContext.getColor(R.color.home_top_blue));
                holder.tv_check.setVisibility(View.VISIBLE);
            } else {
                holder.tv_title.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                holder.tv_check.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Any int is accepted. A value outside 0..size-1 other than -1 styles every row as unselected.
     */
    public void setDefSelect(int i) {
        defItem = i;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

    }

}
