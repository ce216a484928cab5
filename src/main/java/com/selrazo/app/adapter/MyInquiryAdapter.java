/*
 * Binds a user's inquiry records to rows and reports row taps to one listener. Each row shows the
 * goods name, deadline, creation time, an inquiry type badge and a status label. A marker image
 * appears for one quote type. Only known codes change the type badge and status label, and any
 * other code keeps the layout's defaults.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class MyInquiryAdapter extends RecyclerView.Adapter<MyInquiryAdapter.TypeHolder> {
    public Context mContext;
    public List<InquiryBean> mData;
    public MyInquiryAdapter.onRecycleViewItemClick onRecycleViewItemClick;

    public MyInquiryAdapter(Context context, List<InquiryBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public MyInquiryAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_inquiry_hall_item, parent, false);
        return new MyInquiryAdapter.TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyInquiryAdapter.TypeHolder holder, final int position) {
        // Keeps the holder from being reused for other positions, since the marker image is only
        // ever made visible and the status colour only changed in one case.
        holder.setIsRecyclable(false);
        /**
         * 商品名
         */
        String name = mData.get(position).getGoodsName();
        // An empty name or deadline leaves the layout's default text in place.
        if (Utils.isNotEmptyStr(name)) {
            holder.tv_name.setText(name);
        }
        /**
         * 截至时间
         */
        String deadline = mData.get(position).getDeadLine();
        if (Utils.isNotEmptyStr(deadline)) {
            holder.tv_time.setText(mContext.getString(R.string.inq_rel_deadline3) + deadline);
        }
        String type_time = mData.get(position).getTime();
        // The time is appended unchecked, so a null time shows as "null" after the label.
        holder.tvInqCreateTime.setText(mContext.getString(R.string.type_release_time3) + type_time);
        /**
         * 询价类型
         */
        int serviceType = mData.get(position).getServiceType();
        // Service type 1 and 2 each set a label, text colour and background. Any other value
        // leaves the badge as inflated.
        switch (serviceType) {
            case 1:
                holder.tvInqType.setText(mContext.getString(R.string.title_consumables));
                holder.tvInqType.setTextColor(mContext.getColor(R.color.inq_type2));
                holder.tvInqType.setBackgroundResource(R.drawable.inq_type2_bg);
                break;
            case 2:
                holder.tvInqType.setText(mContext.getString(R.string.home_type1));
                holder.tvInqType.setTextColor(mContext.getColor(R.color.home_top_blue));
                holder.tvInqType.setBackgroundResource(R.drawable.inq_type1_bg);
                break;
        }
        /**
         * 报价类型
         */
        if (mData.get(position).getType() == 1) {
            holder.imgAccInq.setVisibility(View.VISIBLE);
        }
        // Status 0, -1 and -2 all share the finished label and a muted colour. Status 1, 2 and 3
        // each get their own label with the layout's colour, and unlisted codes change nothing.
        switch (mData.get(position).getStatus()) {
            case 1:
                holder.tvInqCheck.setText(mContext.getString(R.string.my_inq_tip));
                break;
            case 0:
            case -1:
            case -2:
                holder.tvInqCheck.setText(mContext.getString(R.string.bidding_finished));
                holder.tvInqCheck.setTextColor(mContext.getColor(R.color.bus_dz_dialog_cancel));
                break;
            case 2:
                holder.tvInqCheck.setText(mContext.getString(R.string.my_inq_tip1));
                break;
            case 3:
                holder.tvInqCheck.setText(mContext.getString(R.string.inq_received_tip));
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name, tv_time, tvInqCreateTime, tvInqType, tvInqCheck;
        public ImageView imgAccInq;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            TextView tvInqName = itemView.findViewById(R.id.tvInqName);
            tv_name = itemView.findViewById(R.id.tvGoodsName);
            TextView tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
            TextView tvGoodsRemark = itemView.findViewById(R.id.tvGoodsRemark);
            tv_time = itemView.findViewById(R.id.tvInqTime);
            tvInqCreateTime = itemView.findViewById(R.id.tvInqCreateTime);
            tvInqType = itemView.findViewById(R.id.tvInqType);
            tvInqCheck = itemView.findViewById(R.id.tvInqCheck);
            imgAccInq = itemView.findViewById(R.id.imgAccInq);
        }

        /**
         * Every click on the row goes to onItemClick, using the holder's current adapter position.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public void setOnItemClickListener(MyInquiryAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
