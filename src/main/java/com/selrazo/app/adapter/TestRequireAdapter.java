/*
 * Gives a RecyclerView a repeating, practically endless list of InquiryBean messages. Each row
 * reads the sender name, a string resource, and the inquiry type. getItemCount reports
 * Integer.MAX_VALUE for any non-empty list, and onBindViewHolder folds each adapter position back
 * into the data by remainder, so the rows cycle through the entries in order. Row taps go to the
 * public onRecycleViewItemClick field, which has no setter and must be assigned directly.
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
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class TestRequireAdapter extends RecyclerView.Adapter<TestRequireAdapter.TypeHolder> {
    public Context mContext;
    public List<InquiryBean> mTypeData;

    public TestRequireAdapter(Context mContext, List<InquiryBean> mTypeData) {
        this.mContext = mContext;
        this.mTypeData = mTypeData;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_require_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        try {
            // endless list: wrap the position around the data
            position %= mTypeData.size();
            // With 3 entries, adapter position 7 becomes 7 % 3 = 1, so the second entry is shown.
            String time = mTypeData.get(position).getTime();
            String senderName = mTypeData.get(position).getSenderName();
            String inqType = mTypeData.get(position).getInqType();
            // The title is set only when Utils.isNotEmptyStr accepts senderName; otherwise the
            // text view is left unchanged by this bind.
            if(Utils.isNotEmptyStr(senderName)){
                holder.tv_title.setText(senderName + mContext.getString(R.string.inq_tip1) + inqType);
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Returning zero for null or empty data means onBindViewHolder is never reached with a
        // zero divisor for the remainder. For any other list the count stays at Integer.MAX_VALUE,
        // whatever the list size.
        return (mTypeData == null || mTypeData.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_test_require_title);
            TextView tv_time = itemView.findViewById(R.id.tv_test_require_time);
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
