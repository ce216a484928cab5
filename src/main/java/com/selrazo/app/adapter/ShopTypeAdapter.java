/*
 * Lists category names from ShopTypeBean and reports row taps to one listener with the adapter
 * position. defItem holds the selected position, with -1 meaning none. Before any selection only
 * row 0 is painted white. Once setDefSelect stores a position and rebinds every row, that row gets
 * a white background and home_top_blue text while the others get common_bg and order_copy.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.ShopTypeBean;

import java.util.List;

public class ShopTypeAdapter extends RecyclerView.Adapter<ShopTypeAdapter.TypeHolder> {
    public Context mContext;
    public List<ShopTypeBean> mTypeData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * -1 means no selection yet; setDefSelect changes it and redraws.
     */
    public int defItem = -1;

    public ShopTypeAdapter(Context context, List<ShopTypeBean> mTypeData) {
        this.mContext = context;
        this.mTypeData = mTypeData;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_shop_center_type_child_item,
                viewGroup, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder typeHolder, int i) {
        // Colours are set only for some rows and some states, so unrecycled holders keep them from
        // carrying over between positions.
        typeHolder.setIsRecyclable(false);
        //默认一级分类
        if (i==0){
            typeHolder.itemView.setBackgroundColor(mContext.getColor(R.color.white));
        }
        //一级分类点击状态
        if (defItem!=-1) {
            if (defItem==i){
                typeHolder.itemView.setBackgroundColor(mContext.getColor(R.color.white));
                typeHolder.tv_name.setTextColor(mContext.getColor(R.color.home_top_blue));
            }else {
                typeHolder.itemView.setBackgroundColor(mContext.getColor(R.color.common_bg));
                typeHolder.tv_name.setTextColor(mContext.getColor(R.color.order_copy));
            }
        }

        String name = mTypeData.get(i).getName();
        typeHolder.tv_name.setText(name);

    }


    @Override
    public int getItemCount() {
        return mTypeData!=null&&mTypeData.size()>0?mTypeData.size():0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name=itemView.findViewById(R.id.tvShopChildType);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener){
        this.onRecycleViewItemClick=listener;
    }

    public interface onRecycleViewItemClick {

        /**
         * item被点击
         * @param view
         * @param pos
         */
        void onItemClick(View view, int pos);
    }

    public void setDefSelect(int position) {
        defItem=position;
        // Rebinds all rows so the previously selected row loses its highlight.
        this.notifyDataSetChanged();
    }
}
