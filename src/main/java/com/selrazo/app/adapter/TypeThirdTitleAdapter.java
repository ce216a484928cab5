/*
 * Shows one section for each second-level SerTypeBean: a title plus a nested two-column grid whose
 * TypeThirdAdapter lists that entry's third-level items. Each holder builds its own
 * MyGridLayoutManager, whose span lookup reads names from whichever TypeThirdAdapter is set on
 * that holder's grid. Binding creates a new TypeThirdAdapter for each section and stores it in the
 * static mAdapter, so that field points to the section bound last. A section whose third list is
 * null gets neither title text nor a nested adapter.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.SerTypeBean;
import com.selrazo.app.view.MyGridLayoutManager;
import com.selrazo.app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测类型管理
 */

public class TypeThirdTitleAdapter extends RecyclerView.Adapter<TypeThirdTitleAdapter.TypeHolder> {
    public Context mContext;
    public List<SerTypeBean> mData,mThirdData;
    @SuppressLint("StaticFieldLeak")
    public static TypeThirdAdapter mAdapter;
    /**
     * Each holder's constructor overwrites this field, so it holds the layout manager of the most
     * recently created holder. Each grid still keeps its own instance.
     */
    public MyGridLayoutManager myGridLayoutManager;

    public TypeThirdTitleAdapter(Context mContext, List<SerTypeBean> data) {
        new ArrayList<>();
        this.mContext = mContext;
        this.mData = data;
        final Activity activity = (Activity) mContext;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testing_type_third_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {
        holder.setIsRecyclable(false);
        try {
            String id=mData.get(position).getId();
            String name=mData.get(position).getName();
            // mThirdData is a field and is overwritten on every bind; each holder's span lookup
            // reads the list of the adapter bound to its own grid.
            mThirdData=mData.get(position).getThirdList();
            if(mThirdData!=null){
                holder.tv_title.setText(name);
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.rv_content.setHasFixedSize(true);
                // Passing position as the index lets the nested adapter read this section's name
                // from mData when it builds its result label.
                mAdapter=new TypeThirdAdapter(mContext,mData, mThirdData,position);
                holder.rv_content.setAdapter(mAdapter);
            }
        }catch (Exception e){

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
        public RecyclerView rv_content;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title=itemView.findViewById(R.id.tv_ser_type_third_title);
            LinearLayout llThirdType=itemView.findViewById(R.id.llThirdType);
            MyGridView gvType=itemView.findViewById(R.id.gvType);
            rv_content=itemView.findViewById(R.id.rv_right_type_third_content);
            // Each nested RecyclerView needs its own manager, since one layout manager cannot be
            // attached to two RecyclerViews.
            myGridLayoutManager = new MyGridLayoutManager(mContext, 2);
            // long names take the full row
            myGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The cast means the grid's adapter must already be the TypeThirdAdapter from
                    // onBindViewHolder when layout runs. A name of 8 characters spans both
                    // columns, and a name of 7 takes one.
                    String name=((TypeThirdAdapter) rv_content.getAdapter()).mThirdData.get(position).getName();
                    if (name.length() > 7) {
                        return 2;
                    }
                    return 1;
                }
            });
            rv_content.setLayoutManager(myGridLayoutManager);
            // With no item animator, the nested grid shows item changes without animation.
            rv_content.setItemAnimator(null);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int pos);
    }

}
