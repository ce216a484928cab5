/*
 * Shows supporters as a strip that repeats forever once there are more than three of them.
 * getItemCount reports Integer.MAX_VALUE in that case, and onBindViewHolder maps each virtual
 * position back into the real list with modulo. Each row shows the supporter's name cut to at most
 * eight characters, the amount they gave, and a circular avatar loaded by Glide. setData swaps the
 * list and redraws everything.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.SupportUserBean;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SupportUserAdapter extends RecyclerView.Adapter<SupportUserAdapter.ViewHolder> {
    public List<SupportUserBean.SupportUserDataBean> mData = new ArrayList<>();
    public Context mContext;

    public SupportUserAdapter(Context context) {
        this.mContext = context;

    }

    public void setData(List<SupportUserBean.SupportUserDataBean> mData) {
        this.mData = mData;
        // Redraws all rows, since the item count can switch between the real size and
        // Integer.MAX_VALUE.
        this.notifyDataSetChanged();
    }

    public List<SupportUserBean.SupportUserDataBean> getData() {
        return this.mData;
    }

    @Override
    public SupportUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SupportUserAdapter.ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Width is forced to WRAP_CONTENT on every bind, overriding the layout, so items size to
        // their text.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);

        // Example: with 5 items, position 12 binds item 12 % 5 = 2; an empty list gives a count of
        // 0, so this division never runs.
        SupportUserBean.SupportUserDataBean bean = mData.get(position % mData.size()); // 无限循环的核心，在显示的时候，值始终是 0 到 n-1
        String username = "";
        // Names up to eight characters are shown whole, longer ones are cut to their first eight,
        // so "abcdefghij" becomes "abcdefgh"; an empty or null name stays "".
        if (!TextUtils.isEmpty(bean.getUsername()) && bean.getUsername().length() <= 8) {
            username = bean.getUsername();
        } else if (!TextUtils.isEmpty(bean.getUsername()) && bean.getUsername().length() > 8) {
            username = bean.getUsername().substring(0, 8);
        }
        holder.tv_content.setText(String.format("%s支持%s元", username, Utils.getDoubleString(bean.getSupportMoney())));
        Glide.with(mContext).load(bean.getUsernameAvatar()).placeholder(R.mipmap.user_default).circleCrop().into(holder.iv_head);

    }


    @Override
    public int getItemCount() {
        // With more than three items, positions run far past the list size, so every consumer of a
        // position has to reduce it modulo the list size.
        return mData.size() > 3 ? Integer.MAX_VALUE : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_content;
        public ImageView iv_head;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // The reported position is the virtual one, so a listener should take it modulo
                // getData().size() before indexing.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    //1.声明接口变量
    public onRecycleViewItemClick onRecycleViewItemClick;

    //2.定义接口
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int postion);
    }
}
