/*
 * Shows each TransactionBean as an image from its image URL together with its title in
 * item_show_transaction_pic. Taps on a row are passed to one listener with the holder's adapter
 * position. The listener is read at click time and may stay null, in which case taps do nothing.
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
import com.selrazo.app.R;
import com.selrazo.app.bean.TransactionBean;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ShowTransactionPictureAdapter extends RecyclerView.Adapter<ShowTransactionPictureAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Replaced by the constructor's list, which may be null; getItemCount then returns 0 and no
     * row is bound.
     */
    public List<TransactionBean> mData = new ArrayList<>();
    public onRecycleViewItemClick onRecycleViewItemClick;

    public ShowTransactionPictureAdapter(Context c, List<TransactionBean> list) {
        mContext = c;
        mData = list;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgInqPic;
        public TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            imgInqPic = itemView.findViewById(R.id.imgInqPic);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the list is changing, and
            // it is forwarded unchecked.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {

        void onItemClick(View view, int pos);
    }

    //Item的layout布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //把编写配置好的item_show_transaction_pic的布局XML文件找出
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_transaction_pic, parent, false);
        //实例化viewHolder
        return new ViewHolder(v);
    }

    //数据绑定
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransactionBean transactionBean = mData.get(position);

        // The image shows ser_detail_default until the image at getImgUrl loads, and goes through
        // GlideRoundTransform(5).
        Glide.with(mContext)
                .load(transactionBean.getImgUrl())
                .placeholder(R.mipmap.ser_detail_default)
                .transform(new GlideRoundTransform(5))
                .into(holder.imgInqPic);
        // The title is set on every bind, so a recycled holder always shows its current item's
        // name.
        holder.tv_name.setText(transactionBean.getTitleName());
    }


    /*其中getItemCount()是必须重写的方法，他会在许多方面被调用，所以返回的不能为空，实际上返回的是要展示的item的个数*/
    @Override
    public int getItemCount() {
        // Null and empty lists both yield 0 rows.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

}
