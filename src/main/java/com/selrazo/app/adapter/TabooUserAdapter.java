/*
 * Lists TabooListBean users with a nickname and a circular avatar. Each row offers two tap
 * targets: tapping the status view calls onTabooClick, and tapping anywhere else on the row calls
 * onItemClick. One ViewHolder acts as the click listener for both targets and tells them apart by
 * view id.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.selrazo.app.R;
import com.selrazo.app.bean.TabooListBean;

import java.util.List;

public class TabooUserAdapter extends RecyclerView.Adapter<TabooUserAdapter.TypeHolder> {
    public Context mContext;
    public List<TabooListBean> mData;

    public TabooUserAdapter(Context context, List<TabooListBean> mData) {
        this.mContext = context;
        this.mData = mData;

    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_taboo_item, parent, false);
        return new TypeHolder(view);
    }


    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders are not reused, so each bind starts from a freshly inflated row.
        holder.setIsRecyclable(false);
        String nick = mData.get(position).getNick();
        holder.tvTabooName.setText(nick);
        String image = mData.get(position).getImage();
        // Shows the default user image until the avatar loads, and keeps showing it if the URL is
        // null or fails, cropping the result to a circle.
        Glide.with(mContext).load(image).placeholder(R.mipmap.user_default).transform(new CircleCrop()).into(holder.imgTabooHead);
    }

    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }


    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgTabooHead;
        public TextView tvTabooName;
        /**
         * Its text is never set here, so it keeps the layout's text and serves only as a tap
         * target.
         */
        public TextView tvTabooStatus;


        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgTabooHead = itemView.findViewById(R.id.imgTabooHead);
            tvTabooName = itemView.findViewById(R.id.tvTabooName);
            tvTabooStatus = itemView.findViewById(R.id.tvTabooStatus);
            // Registers the holder on the status view as well, so taps on it reach onClick instead
            // of bubbling up as a row tap.
            tvTabooStatus.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The status view's id routes to onTabooClick, and every other view (the row itself)
            // routes to onItemClick, both with getAdapterPosition, which is -1 during updates.
            if (view.getId() == R.id.tvTabooStatus) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onTabooClick(view, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
                }
            }
        }
    }

    //1.声明接口变量
    public onRecycleViewItemClick onRecycleViewItemClick;

    //2.定义接口
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int postion);

        void onTabooClick(View view, int postion);
    }

    //3.创建方法注册接口
    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }
}
