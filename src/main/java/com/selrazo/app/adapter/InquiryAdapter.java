/*
 * Binds InquiryBean items to rows inflated from layout_inquiry_hall_item. Each row shows a title,
 * a time with a clock icon, an optional type badge and details of the first entry in the item's
 * goods list. The mode passed to the constructor decides whether the badge appears: only mType 2
 * makes it visible and styles it. Fields are only ever filled or made visible, never cleared, and
 * the holders are marked non-recyclable so these one-way changes stay with the row they were made
 * for. Row taps go to the listener registered through setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class InquiryAdapter extends RecyclerView.Adapter<InquiryAdapter.TypeHolder> {
    public Context mContext;
    public List<InquiryBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    public int mType;

    public InquiryAdapter(Context context, List<InquiryBean> list, int type) {
        mContext = context;
        mData = list;
        mType = type;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inquiry_hall_item, parent,false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InquiryAdapter.TypeHolder holder, int position) {
        // A holder marked non-recyclable is not put back into the pool for another position. A
        // view made visible, or text set for one item, therefore does not show up on a different
        // item.
        holder.setIsRecyclable(false);
        String name = mData.get(position).getInqTitle();
        // Title and time are set only when Utils.isNotEmptyStr returns true. Otherwise the layout's
        // own text stays.
        if (Utils.isNotEmptyStr(name)) {
            holder.tv_title.setText(name);
        }
        String time = mData.get(position).getTime();
        if (Utils.isNotEmptyStr(time)) {
            holder.tv_time.setText(time);
            // The clock icon goes to the left of the time and is added only together with a
            // non-empty time.
            holder.tv_time.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.item_time,0,0,0);
        }
        int type = mData.get(position).getType();
        // Types 1 and 2 each get their own text, text colour and background. Any other type shows
        // the badge with the layout's own look.
        if (mType == 2) {
            holder.tvInqType.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    holder.tvInqType.setText(mContext.getString(R.string.inq_form_type1));
                    holder.tvInqType.setTextColor(mContext.getColor(R.color.home_top_blue));
                    holder.tvInqType.setBackgroundResource(R.drawable.inq_type1_bg);
                    break;
                case 2:
                    holder.tvInqType.setText(mContext.getString(R.string.inq_form_type2));
                    holder.tvInqType.setTextColor(mContext.getColor(R.color.inq_type2));
                    holder.tvInqType.setBackgroundResource(R.drawable.inq_type2_bg);
                    break;
            }
        }
        // Only the first goods entry is shown and further entries are ignored. A null or empty
        // list leaves the three detail rows as the layout defines them.
        List<InquiryBean> detailList = mData.get(position).getGoodsList();
        if (detailList != null && detailList.size() > 0) {
            String goodName = detailList.get(0).getGoodsName();
            int count = detailList.get(0).getCount();
            int unit = detailList.get(0).getUnit();
            // Unit 1 selects ins_detail_count_unit, and every other unit value falls back to
            // order_submit_test_count. For count 4 and unit 1, the row reads goods_count1, then 4,
            // then that unit text.
            String unitStr = (unit == 1) ? mContext.getString(R.string.ins_detail_count_unit) 
            : mContext.getString(R.string.order_submit_test_count);
            // A count of 0 leaves the count row at its layout visibility.
            if (count != 0) {
                holder.tv_count.setVisibility(View.VISIBLE);
                holder.tv_count.setText(mContext.getString(R.string.goods_count1) + count + unitStr);
            }
            if (Utils.isNotEmptyStr(goodName)) {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText(mContext.getString(R.string.goods_name1) + goodName);
            }
            String remark = detailList.get(0).getRemark();
            if (Utils.isNotEmptyStr(remark)) {
                holder.tv_remark.setVisibility(View.VISIBLE);
                holder.tv_remark.setText(mContext.getString(R.string.goods_remark1) + remark);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data yields 0 rows.
        int size = 0;
        if (mData != null && mData.size() > 0) {
            size = mData.size();
        }
        return size;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name, tv_count, tv_remark, tv_title, tv_time, tvInqType;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tvInqName);
            tv_name = itemView.findViewById(R.id.tvGoodsName);
            tv_count = itemView.findViewById(R.id.tvGoodsCount);
            tv_remark = itemView.findViewById(R.id.tvGoodsRemark);
            tv_time = itemView.findViewById(R.id.tvInqTime);
            tvInqType = itemView.findViewById(R.id.tvInqType);
        }

        /**
         * Any tap on the row ends in onItemClick. The position may be RecyclerView.NO_POSITION
         * while adapter updates are pending.
         */
        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
