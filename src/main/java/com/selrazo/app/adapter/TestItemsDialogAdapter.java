/*
 * Shows TestItemsBean project names for picking in a dialog and highlights every row whose id
 * appears in a list of chosen ids. The caller passes that list in through setChoseList, and
 * onBindViewHolder checks each row's id against it. Rows in the list get a blue background, blue
 * text and a visible check view.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.TestItemsBean;

import java.util.List;

public class TestItemsDialogAdapter extends RecyclerView.Adapter<TestItemsDialogAdapter.TypeHolder> {
    public Context mContext;
    public List<TestItemsBean> mData;
    /**
     * Untyped list of chosen ids, where a row matches only when its id String equals an element,
     * so elements must be Strings with the same text.
     */
    public List mChoseData;

    public TestItemsDialogAdapter(Context context, List<TestItemsBean> mData) {
        this.mContext = context;
        this.mData = mData;

    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ser_test_items_dialog_item, parent, false);
        return new TypeHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Since holders are not reused, rows that do not match keep the layout's default look
        // without any reset code.
        holder.setIsRecyclable(false);
        String projectName = mData.get(position).getProjectName();
        holder.tv_name.setText(projectName);
        String nameId = mData.get(position).getId();
        if (mChoseData != null) {
            for (int i = 0; i < mChoseData.size(); i++) {
                Object modelsId = mChoseData.get(i);
                // A row's id must not be null while a chosen list is set, or equals throws.
                if (nameId.equals(modelsId)){
                    holder.tv_name.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                    // Context.getColor(int) exists only from API 23 onward.
                    holder.tv_name.setTextColor(mContext.getColor(R.color.home_top_blue));
                    holder.tv_check.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public void setChoseList(List chooseList) {
        // Only stores the list and does not redraw, so call it before the rows bind or call
        // notifyDataSetChanged afterwards.
        this.mChoseData = chooseList;
    }

    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }


    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public TextView tv_check;


        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_test_items_dialog_name);
            tv_check = itemView.findViewById(R.id.tv_test_items_dialog_check);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // Reports getAdapterPosition, which can be -1 during updates.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }

    }

    //1.声明接口变量
    public onRecycleViewItemClick onRecycleViewItemClick;

    //2.定义接口
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    //3.创建方法注册接口
    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }
}
