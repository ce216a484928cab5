/*
 * Shows a list of plain strings as tappable text rows, each with an icon drawn above the text. The
 * icon depends only on the row's index, not on its text, so the data list must come in the same
 * order as the icon sequence below. The text color is set once when a holder is created, while the
 * text size and icon are set on every bind. Taps are forwarded with their position to an optional
 * listener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;

import java.util.List;

public class AllIndusAdapter extends RecyclerView.Adapter<AllIndusAdapter.TypeHolder> {

    /**
     * Read in the TypeHolder constructor, so it must be non-null before the first
     * onCreateViewHolder call.
     */
    public Context mContext;
    public List<String> mData;
    /**
     * Optional tap listener. While it is null, taps do nothing.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public AllIndusAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_title;

        public TypeHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_bidding_type);
            // The color is the same for every row, so it is applied once per holder rather than on
            // each bind.
            tv_title.setTextColor(mContext.getColor(R.color.find_test_jgtj));
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is being
            // removed when the tap arrives.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_bidding_item, parent,
                false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {
        String title = mData.get(position);
        // getDimension already returns the size scaled to pixels, so COMPLEX_UNIT_PX stops
        // setTextSize from scaling it a second time as sp.
        holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimension(R.dimen.login_size_12));
        holder.tv_title.setText(title);
        // Icon per industry, by list position
        switch (position) {
            // The arguments are left, top, right and bottom drawables, with 0 meaning none, so
            // each icon sits above the title. Position 0 uses bidding_industry1, and positions 1
            // and 2 use all_type1 and all_type2. From position 3 on, position n uses
            // bidding_industry(n+1), for example 9 gives bidding_industry10.
            case 0:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry1, 0, 0);
                break;
            case 1:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.all_type1, 0, 0);
                break;
            case 2:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.all_type2, 0, 0);
                break;
            case 3:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry4, 0, 0);
                break;
            case 4:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry5, 0, 0);
                break;
            case 5:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry6, 0, 0);
                break;
            case 6:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry7, 0, 0);
                break;
            case 7:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry8, 0, 0);
                break;
            case 8:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry9, 0, 0);
                break;
            case 9:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry10, 0, 0);
                break;
            case 10:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry11, 0, 0);
                break;
            case 11:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry12, 0, 0);
                break;
            case 12:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry13, 0, 0);
                break;
            case 13:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry14, 0, 0);
                break;
            case 14:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry15, 0, 0);
                break;
            case 15:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry16, 0, 0);
                break;
            case 16:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry17, 0, 0);
                break;
            case 17:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry18, 0, 0);
                break;
            case 18:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry19, 0, 0);
                break;
            case 19:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry20, 0, 0);
                break;
            case 20:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry21, 0, 0);
                break;
            case 21:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bidding_industry22, 0, 0);
                break;
            // Positions 22 and above match no case, and this method makes no drawable call for
            // them.
            default:
                break;
        }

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

    /**
     * Replaces any earlier listener, and passing null turns tap handling off.
     */
    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

    }

}
