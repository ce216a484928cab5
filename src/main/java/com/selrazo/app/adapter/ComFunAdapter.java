/*
 * Fills a RecyclerView with function entries, each a title string with an icon chosen by position,
 * and marks the first entry with the shopping cart count. Binding reads shared static state:
 * GlobalVar.isShowBf changes which icons positions 8 and 9 get, GlobalVar.isLogin hides the count,
 * and MineFragment.shopCartCount supplies the number. These values are read only at bind time, so
 * rows show new values only after the adapter is notified. A tap on a row goes to one listener
 * with the row's position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.fragment.MineFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.BadgeView;

import java.util.List;

public class ComFunAdapter extends RecyclerView.Adapter<ComFunAdapter.TypeHolder> {
    public Context mContext;
    public List<String> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public ComFunAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_fun_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders are kept out of the recycle pool, so every bind starts from a newly inflated row
        // and creates its own badge below.
        holder.setIsRecyclable(false);
        String title = mData.get(position);
        // getDimension already returns pixels, so the size is applied in px units; sp units would
        // scale it a second time.
        holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimension(R.dimen.login_size_12));
        holder.tv_title.setText(title);
        holder.tv_title.setCompoundDrawablePadding(Utils.dip2px(mContext, 9.0F));
        // Positions map to icons one by one, except at 8 and 9. When GlobalVar.isShowBf is set,
        // position 8 gets icon_com_fun9_10 and position 9 gets icon_com_fun10. When the flag is
        // off, 8 gets icon_com_fun10 and 9 gets iv_crowd_test. Positions past 10 get no icon.
        switch (position) {
            case 0:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun1);
                break;
            case 1:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun2);
                break;
            case 2:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun3);
                break;
            case 3:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun4);
                break;
            case 4:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun5);
                break;
            case 5:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun7);
                break;
            case 6:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun8);
                break;
            case 7:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun9);
                break;
            case 8:
                if (GlobalVar.isShowBf) {
                    holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun9_10);
                } else {
                    holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun10);
                }
                break;
            case 9:
                if (GlobalVar.isShowBf) {
                    holder.imgFunIcon.setBackgroundResource(R.mipmap.icon_com_fun10);
                } else {
                    holder.imgFunIcon.setBackgroundResource(R.mipmap.iv_crowd_test);
                }
                break;
            case 10:
                holder.imgFunIcon.setBackgroundResource(R.mipmap.iv_crowd_test);
                break;
        }
        // Any exception in the badge and count setup is discarded. An exception part way through
        // can leave tvCartCount with whatever visibility it had when the exception occurred.
        try {
            // A new badge is attached to the title on every bind. Its text is the cart count on
            // every row, not only the first.
            holder.badgeView = new BadgeView(mContext, holder.tv_title);
            holder.badgeView.setBadgeMargin(6);
            holder.badgeView.setBadgePosition(2);
            holder.badgeView.setBadgeBackgroundColor(mContext.getResources().getColor(R.color.news_com_count_bg));
            holder.badgeView.setText(String.valueOf(MineFragment.shopCartCount));
            holder.badgeView.setTextSize(11);
            // 0xFFFFFFFF is an ARGB color int: fully opaque white.
            holder.badgeView.setTextColor(0xFFFFFFFF);
            // Only the first entry shows the shopping cart count
            if (MineFragment.shopCartCount != 0 && position == 0) {
                holder.tvCartCount.setVisibility(View.VISIBLE);
                holder.tvCartCount.setText(MineFragment.shopCartCount + "");
                holder.tvCartCount.bringToFront();
            } else {
                holder.tvCartCount.setVisibility(View.GONE);
            }
            // This check runs after the count branch, so a logged-out user never sees the count.
            // For example, a count of 3 at position 0 shows "3" when logged in and is hidden
            // otherwise.
            if (!GlobalVar.isLogin) {
                holder.tvCartCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;
        public TextView tvCartCount;
        public ImageView imgFunIcon;
        public BadgeView badgeView;

        public TypeHolder(View itemView) {
            super(itemView);
            // The whole row is the only click target. The position passed on can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener(this);
            tv_title = (TextView) itemView.findViewById(R.id.tv_bidding_type);
            tvCartCount = (TextView) itemView.findViewById(R.id.tvCartCount);
            imgFunIcon = (ImageView) itemView.findViewById(R.id.imgFunIcon);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * The listener is read on each tap, so it can be set after the rows exist.
     */
    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
