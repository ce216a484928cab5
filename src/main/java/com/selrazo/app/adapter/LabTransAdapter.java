/*
 * Lists lab transfer records with title, contact name, phone and creation time. The status line
 * and the visibility of the action button, the reason text and the info block come from the
 * record's numeric status. Only the view button is clickable, and its taps go to onLabInfoView on
 * a listener set through setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.LaboratoryBean;

import java.util.List;

/**
 * laboratory_trans_center
 */
public class LabTransAdapter extends RecyclerView.Adapter<LabTransAdapter.TypeHolder> {
    public Context mContext;
    public List<LaboratoryBean> mData;
    public LabTransAdapter.onRecycleViewItemClick onRecycleViewItemClick;

    public LabTransAdapter(Context context, List<LaboratoryBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTransName, tvTransStatus, tvContacts, tvContactsInfo, tvRelTime, tvTransView, tvLine, tvBackReason;
        public RelativeLayout rlTransInfo;

        public TypeHolder(View itemView) {
            super(itemView);
            tvTransName = itemView.findViewById(R.id.tvTransName);
            tvTransStatus = itemView.findViewById(R.id.tvTransStatus);
            tvContacts = itemView.findViewById(R.id.tvContacts);
            tvContactsInfo = itemView.findViewById(R.id.tvContactsInfo);
            tvRelTime = itemView.findViewById(R.id.tvRelTime);
            tvLine = itemView.findViewById(R.id.tvLine);
            tvTransView = itemView.findViewById(R.id.tvTransView);
            // Only this child gets the click listener; tapping elsewhere on the row does nothing.
            tvTransView.setOnClickListener(this);
            tvBackReason = itemView.findViewById(R.id.tvBackReason);
            rlTransInfo = itemView.findViewById(R.id.rlTransInfo);

        }

        @Override
        public void onClick(View v) {
            // The switch matches only tvTransView, the one view wired to this handler.
            switch (v.getId()) {
                case R.id.tvTransView://查看意向 跳转实验室
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onLabInfoView(v, getAdapterPosition());
                    }
                    break;
            }

        }
    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_laboratory_trans_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders are never reused, so each row starts from the inflated layout and only the
        // visibilities set below change it.
        holder.setIsRecyclable(false);

        String title = mData.get(position).getTitle();

        holder.tvTransName.setText(title);
        String name = mData.get(position).getName();
        holder.tvContacts.setText(name);
        String contactNumber = mData.get(position).getContactNumber();
        holder.tvContactsInfo.setText(contactNumber);
        String createTime = mData.get(position).getCreateTime();
        holder.tvRelTime.setText(createTime);
        // A status outside 0, 1, 2, 3 and 9 matches no case, so the status text and every
        // visibility stay as inflated.
        int status = mData.get(position).getStatus();
        //0-待审核 9-审核中 1-审核通过 2-无权限 3-未通过
        switch (status) {
            // Codes 9 and 0 share one branch with the same text and blue color, and the divider
            // and info block are hidden.
            case 9://审核中
            case 0://待审核
                holder.tvTransStatus.setText(mContext.getString(R.string.my_inq_tip));
                holder.tvTransStatus.setTextColor(mContext.getColor(R.color.home_top_blue));
                holder.tvLine.setVisibility(View.GONE);
                holder.rlTransInfo.setVisibility(View.GONE);
                break;
            // Approved: the view button, info block and divider are shown.
            case 1://审核通过
                holder.tvTransStatus.setText(mContext.getString(R.string.lab_pur_demand_trans_tip3));
                holder.tvTransStatus.setTextColor(mContext.getColor(R.color.home_top_blue));
                holder.tvTransView.setVisibility(View.VISIBLE);
                holder.rlTransInfo.setVisibility(View.VISIBLE);
                holder.tvLine.setVisibility(View.VISIBLE);

                break;
            // Codes 2 and 3 set no text color, so the status keeps the layout's color.
            case 2://无权限
                holder.tvTransStatus.setText(mContext.getString(R.string.lab_pur_demand_trans_tip4));
                holder.tvTransView.setVisibility(View.VISIBLE);
                holder.rlTransInfo.setVisibility(View.VISIBLE);
                holder.tvLine.setVisibility(View.VISIBLE);

                break;
            // Code 3 shows the reason view instead of the view button; this adapter never sets the
            // reason text.
            case 3://未通过
                holder.tvTransStatus.setText(mContext.getString(R.string.lab_pur_demand_tip2));
                holder.tvBackReason.setVisibility(View.VISIBLE);
                holder.rlTransInfo.setVisibility(View.VISIBLE);
                holder.tvLine.setVisibility(View.VISIBLE);

                break;


        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public interface onRecycleViewItemClick {
        void onLabInfoView(View view, int posotion);
    }

    /**
     * Without a listener, taps on the view button are ignored.
     */
    public void setOnItemClickListener(LabTransAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }


}
