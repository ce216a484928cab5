/*
 * Shows TestItemsBean rows with an object name, a project name, the standard name joined to its
 * number, and a price. The price line shows a string resource when the price is zero and a
 * locale-formatted amount otherwise. Row taps go to the public onRecycleViewItemClick field, which
 * callers assign directly.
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

import java.text.NumberFormat;
import java.util.List;

public class TestItemsAdapter extends RecyclerView.Adapter<TestItemsAdapter.TypeHolder> {
    public Context mContext;
    public List<TestItemsBean> mData;

    public TestItemsAdapter(Context context, List<TestItemsBean> mData) {
        this.mContext = context;
        this.mData = mData;

    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ser_detail_test_items_item, parent, false);
        return new TypeHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders are not reused, so any view left unset keeps its layout default.
        holder.setIsRecyclable(false);
        String objectName = mData.get(position).getObjectName();
        holder.tv_name.setText(objectName);
        String projectName = mData.get(position).getProjectName();
        holder.tv_stand.setText(projectName);
        String standardName = mData.get(position).getStandardName();
        String standardNo = mData.get(position).getStandardNo();
        // The two parts are joined with no separator, and a null part appears as the text "null".
        holder.tv_stand_no.setText(standardName + standardNo);

        try {
            double price = mData.get(position).getPrice();
            // An exact zero shows the R.string.ind_con_dy text instead of an amount.
            if (price == 0) {
                holder.tv_price.setText(mContext.getString(R.string.ind_con_dy));
            } else {
                // Uses the default locale, so in a US locale 1234.5 shows as "¥ 1,234.5"; grouping
                // and decimal marks change with the locale.
                NumberFormat format = NumberFormat.getInstance();
                holder.tv_price.setText("¥ " + format.format(price));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }


    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public TextView tv_stand;
        public TextView tv_stand_no;
        public TextView tv_price;


        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_test_items_name);
            tv_stand = itemView.findViewById(R.id.tv_ser_detail_test_items_stand);
            tv_stand_no = itemView.findViewById(R.id.tv_ser_detail_test_items_stand_no);
            tv_price = itemView.findViewById(R.id.tv_ser_detail_test_items_price);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // Reports getAdapterPosition, which can be -1 during updates; taps are dropped
                // while no listener is assigned.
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


}
