/*
 * Renders the third-level entries of one second-level category as selectable name cells. On a tap,
 * it writes the chosen id and a "first-second-third" label into static fields of
 * TestingTypeActivity. Selection lives in the static childId list, shared by all instances. A tap
 * resets that list to the tapped id, clears the second-level adapter's selection with
 * setDefSelect(-1), and asks the activity's mThirdAdapter and this adapter to rebind. During
 * binding, a row whose id is in childId gets the chosen style, and childId is then set to null.
 * mIndex is this group's position in mSecondData and supplies the middle part of the label.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.SerTypeBean;
import com.selrazo.app.ui.TestingTypeActivity;
import com.selrazo.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测类型管理
 */

public class TypeThirdAdapter extends RecyclerView.Adapter<TypeThirdAdapter.TypeHolder> {
    public Context mContext;
    public List<SerTypeBean> mSecondData,mThirdData;
    public String mSecondName;
    public List<String> parentId;
    /**
     * Index of this group within mSecondData, or -1. With -1, mSecondName keeps its earlier value,
     * which is null on a fresh instance, when the label is built.
     */
    public int mIndex=-1;
    /**
     * Static; any tap in any instance sets it to 1, and nothing here resets it.
     */
    public static int isClick=-1;
    /**
     * Static and shared by all instances; holds the last tapped id until a bind finds it.
     */
    public static List<String> childId;

    public TypeThirdAdapter(Context mContext, List<SerTypeBean> mSecondData, List<SerTypeBean> data, int index) {
        this.mContext = mContext;
        this.mSecondData = mSecondData;
        this.mThirdData = data;
        this.mIndex = index;
        final Activity activity = (Activity) mContext;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_third_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public void onBindViewHolder(final TypeHolder holder, final int position) {
        holder.setIsRecyclable(false);
        try {
            String name=mThirdData.get(position).getName();
            holder.tv_title.setText(name);
            final String pId=mThirdData.get(position).getParentId();
            final String itemId=mThirdData.get(position).getId();
            // Only the matching row gets the chosen background and blue text; the other rows keep
            // the layout's look. Because these holders are marked not recyclable, a styled view is
            // not handed to another position.
            if(childId!=null&&childId.contains(itemId)){
                holder.tv_title.setBackgroundResource(R.drawable.ins_type_chose_bg);
                holder.tv_title.setTextColor(mContext.getColor(R.color.home_top_blue));
                // Once this is null, rows bound after the match in any instance show no selection
                // until the next tap.
                childId=null;
            }
            // This replaces the listener that TypeHolder registered in its constructor, so taps on
            // these rows run this code rather than the holder's onClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    try {
                        // notifyDataSetChanged only schedules a rebind on a later layout pass, so
                        // the adapters notified here read the childId assigned a few lines below.
                        if(TestingTypeActivity.mThirdAdapter!=null){
                            TestingTypeActivity.mThirdAdapter.notifyDataSetChanged();
                        }
                        if (TestingTypeActivity.mSecondAdapter != null) {
                            TestingTypeActivity.mSecondAdapter.setDefSelect(-1);
                        }
                        isClick = 1;
                        childId=new ArrayList<>();
                        parentId=new ArrayList<>();
                        childId.add(itemId);
                        parentId.add(pId);
                        notifyDataSetChanged();
                        // The label joins firstName, mSecondName and the tapped name with hyphens,
                        // for example "A-B-C". Any exception on the way is shown in a short toast
                        // carrying the position and the exception message.
                        TestingTypeActivity.category = mThirdData.get(position).getId();
                        if (mIndex != -1) {
                            mSecondName = mSecondData.get(mIndex).getName();
                        }
                        TestingTypeActivity.tvResult.setText(TestingTypeActivity.firstName + "-" + mSecondName + "-" + name);
                    } catch (Exception e) {
                        ToastUtils.showShort(mContext, "点击：" + position + "ex:" + e.getMessage());
                    }
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        if (mThirdData != null && mThirdData.size() > 0) {
            return mThirdData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_right_third_name);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; for example, the entry at position 3 reports id 3.
        return position;
    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int pos);
    }

}
