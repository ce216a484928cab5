/*
 * Shows bidding category names as tiles. The text size shrinks to a dimen when mIsAll is 1, and
 * each of the first eight positions gets a fixed top icon and background. TypeHolder records the
 * view's own background and compound drawables when it is created, and the default branch puts
 * them back. A holder reused from a decorated position for position 8 or later therefore does not
 * keep a stale icon. Taps on a tile go to the callback set through setOnItemClickListener with the
 * adapter position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;

import java.util.List;

public class BiddingAdapter extends RecyclerView.Adapter<BiddingAdapter.TypeHolder> {
    public Context mContext;
    public List<String> mData;
    public BiddingAdapter.onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * Only the value 1 changes anything; any other value keeps the layout's text size.
     */
    public int mIsAll = 0; // 1 全部类型

    /*点击事件接口*/
    public interface onRecycleViewItemClick{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener){
        this.onRecycleViewItemClick = listener;
    }

    /**
     * The list is kept by reference and read by position on each bind.
     */
    public BiddingAdapter(Context context, List<String> datas, int isAll) {
        this.mContext = context;
        this.mData = datas;
        this.mIsAll = isAll;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_bidding_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        String data = mData.get(position);
        // The text size is set only on this branch and never reset, so every holder ends up with
        // the same size as long as mIsAll is not changed once binding has started.
        if (mIsAll == 1) { // 全部类型
            // getDimension already returns pixels, so the dimen is applied without a second scaling.
            holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_12));
        }
        holder.tv_title.setText(data);
        // Icons and backgrounds follow the row position, not the text. Reordering the list
        // therefore moves the decoration to other categories. Backgrounds run 2, 3, 4, 5, 2, 3, 4,
        // 6 across positions 0 to 7. Position 8 and above gets the icon and background the layout
        // itself defines.
        switch (position) {
            case 0:
                // This overload takes resource ids, where 0 means no drawable, and sizes the icon
                // to its intrinsic bounds. Only the top slot is filled, which clears any left,
                // right or bottom drawable.
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bid_type_food, 0, 0);
                holder.tv_title.setBackgroundResource(R.drawable.bid_type2_bg);
                break;
            case 1:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bid_new_type2, 0, 0);
                holder.tv_title.setBackgroundResource(R.drawable.bid_type3_bg);
                break;
            case 2:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bid_new_type3, 0, 0);
                holder.tv_title.setBackgroundResource(R.drawable.bid_type4_bg);
                break;
            case 3:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bid_new_type4, 0, 0);
                holder.tv_title.setBackgroundResource(R.drawable.bid_type5_bg);
                break;
            case 4:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bid_new_type5, 0, 0);
                holder.tv_title.setBackgroundResource(R.drawable.bid_type2_bg);
                break;
            case 5:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bid_new_type6, 0, 0);
                holder.tv_title.setBackgroundResource(R.drawable.bid_type3_bg);
                break;
            case 6:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bid_new_type7, 0, 0);
                holder.tv_title.setBackgroundResource(R.drawable.bid_type4_bg);
                break;
            case 7:
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bid_new_type8, 0, 0);
                holder.tv_title.setBackgroundResource(R.drawable.bid_type6_bg);
                break;
            default:
                // The restore uses setCompoundDrawables because the saved Drawable objects already
                // carry the bounds they had in the layout.
                holder.tv_title.setCompoundDrawables(holder.defaultDrawables[0], holder.defaultDrawables[1],
                        holder.defaultDrawables[2], holder.defaultDrawables[3]);
                holder.tv_title.setBackground(holder.defaultBackground);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }else return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;
        private final Drawable defaultBackground;
        private final Drawable[] defaultDrawables;


        public TypeHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_bidding_type);
            // Read before any binding, so these hold the layout's own look; getCompoundDrawables
            // returns left, top, right and bottom in that order, which matches the restore call.
            defaultBackground = tv_title.getBackground();
            defaultDrawables = tv_title.getCompoundDrawables();
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until setOnItemClickListener is called, and the position may be
            // NO_POSITION while adapter updates are pending.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
