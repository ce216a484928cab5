/*
 * Turns each entry into one line of text: its type name and a colon, then its non-empty item names
 * joined by "、" between a leading "如" and a trailing "等". Rows forward clicks to the public
 * onRecycleViewItemClick field, which callers assign directly because there is no setter.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.SubmitAfterBean;
import com.selrazo.app.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LaunchSuccessRegularAdapter extends RecyclerView.Adapter<LaunchSuccessRegularAdapter.ViewHolder> {

    public List<SubmitAfterBean.SubmitAfterDataBean> mData = new ArrayList<>();

    public LaunchSuccessRegularAdapter(Context context, List<SubmitAfterBean.SubmitAfterDataBean> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_launch_success_regular, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubmitAfterBean.SubmitAfterDataBean item = mData.get(position);

        StringBuilder sb = new StringBuilder();
        // The prefix is built first, but it is discarded when the entry has no items.
        sb.append(item.getTypeName() + ":");
        List<SubmitAfterBean.UnqualifiedProject> itemList = item.getItemList();
        // With a null or empty item list the row is blank and shows not even the type name.
        if (ListUtils.isEmpty(itemList)) {
            holder.tv_content.setText("");
            return;
        }

        sb.append("如");
        // start marks the length just after "如", so the separator check counts only names appended
        // here. For type "X" and items ["a", "", "b"], the text is "X:如a、b等".
        int start = sb.length();
        for (int i = 0; i < itemList.size(); i++) {
            if (!TextUtils.isEmpty(itemList.get(i).getUnqualifiedItem())) {
                // A separator goes between non-empty names, e.g. names a,
                // b and c give "a、b、c".
                if (sb.length() > start)
                    sb.append("、");
                sb.append(itemList.get(i).getUnqualifiedItem());
            }
        }
        // If every name is empty, the suffix follows "如" directly, giving "X:如等".
        sb.append("等");
        holder.tv_content.setText(sb);

    }

    @Override
    public int getItemCount() {
        // A null list or an empty list yields no rows.
        if (mData != null && mData.size() > 0)
            return mData.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_content = itemView.findViewById(R.id.tv_content);

        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }

    }

    /**
     * Null until a caller assigns it; while null, row clicks do nothing.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);
    }
}
