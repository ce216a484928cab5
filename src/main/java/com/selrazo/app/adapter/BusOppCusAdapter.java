/*
 * Shows subscription entries (BusOppCusBean.DataBean) as rows with a title, a region list, a
 * business-area list, an update notice, and a subscribe switch with its label. onBindViewHolder
 * fills each row from its entry: status 0 gives an unchecked switch and every other status a
 * checked one. Each holder sends edit, delete and row taps to one onRecycleViewItemClick listener.
 * It sends switch changes to one onBusCheckChangeListener, together with the row's label view.
 * Both listeners are read when the event happens and may be null, in which case the event is
 * dropped.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.formatbean.BusOppCusBean;

import java.util.List;
import java.util.stream.Collectors;

public class BusOppCusAdapter extends RecyclerView.Adapter<BusOppCusAdapter.TypeHolder> {
    /**
     * Used during binding to load the notice and label strings.
     */
    public Context mContext;
    public List<BusOppCusBean.DataBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    public onBusCheckChangeListener onBusCheckChangeListener;

    public BusOppCusAdapter(Context context, List<BusOppCusBean.DataBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View v, int position);

        void onEditClick(View v, int position);

        void onDeleteClick(View v, int position);
    }

    public interface onBusCheckChangeListener {
        /**
         * tvBusSubscribe is the label view of the same row, handed to the receiver together with
         * the switch's new state.
         */
        void onBusCheckChange(View v, TextView tvBusSubscribe, boolean isChecked, int position);
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_bus_opp_cus_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders are kept out of the recycle pool, so each bind works on a newly inflated row.
        // tvBusStatus is only written for updated entries, so a reused row could otherwise keep
        // the notice from an earlier entry.
        holder.setIsRecyclable(false);
        String title = mData.get(position).getTitle();
        holder.tvBusKeywords.setText(title);
        List<String> regionList = mData.get(position).getRegionList();
        String areaValue;
        // Both branches produce the same text: the list entries joined with the separator. For
        // example, ["A","B"] becomes "A、B" and an empty list becomes "". A null list throws on
        // either path because both iterate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            areaValue = String.join("、", regionList);
        } else {
            areaValue = regionList.stream().collect(Collectors.joining("、"));
        }
        holder.tvBusArea.setText(areaValue);
        List<String> businessAreaList = mData.get(position).getBusinessAreaList();
        String fieldValue;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fieldValue = String.join("、", businessAreaList);
        } else {
            fieldValue = businessAreaList.stream().collect(Collectors.joining("、"));
        }
        holder.tvBusField.setText(fieldValue);
        // Only a value of 1 sets the update notice. Any other value leaves tvBusStatus with its
        // text from the layout.
        if (mData.get(position).getDoesUpdate() == 1) {
            holder.tvBusStatus.setText(mContext.getString(R.string.bus_opp_cus_tip));
        }
        int status = mData.get(position).getStatus();
        // Only 0 shows the unsubscribed state. Both 1 and any unknown status get the subscribed
        // background, a checked switch and the subscribed label.
        switch (status) {
            case 0://取消订阅
                holder.swBusSubscribe.setBackgroundResource(R.mipmap.bus_cus_off);
                // setChecked runs the switch listener installed in the holder. When the bound
                // state differs from the switch's current state, onBusCheckChange fires during
                // binding as well as on user taps.
                holder.swBusSubscribe.setChecked(false);
                holder.tvBusSubscribe.setText(mContext.getString(R.string.bus_opp_cus_tip5));
                break;
            case 1://订阅
                holder.swBusSubscribe.setBackgroundResource(R.mipmap.bus_cus_on);
                holder.swBusSubscribe.setChecked(true);
                holder.tvBusSubscribe.setText(mContext.getString(R.string.bus_opp_cus_tip3));
                break;
            default:
                holder.swBusSubscribe.setBackgroundResource(R.mipmap.bus_cus_on);
                holder.swBusSubscribe.setChecked(true);
                holder.tvBusSubscribe.setText(mContext.getString(R.string.bus_opp_cus_tip3));
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {
        public TextView tvBusKeywords, tvBusStatus, tvBusArea, tvBusField, tvBusEdit, tvBusDelete, tvBusSubscribe;
        public Switch swBusSubscribe;

        public TypeHolder(View itemView) {
            super(itemView);
            // The row, the edit view and the delete view share this holder as click listener. The
            // switch is wired separately through onCheckedChanged.
            itemView.setOnClickListener(this);
            tvBusKeywords = (TextView) itemView.findViewById(R.id.tvBusKeywords);
            tvBusStatus = (TextView) itemView.findViewById(R.id.tvBusStatus);
            tvBusArea = (TextView) itemView.findViewById(R.id.tvBusArea);
            tvBusField = (TextView) itemView.findViewById(R.id.tvBusField);
            tvBusEdit = (TextView) itemView.findViewById(R.id.tvBusEdit);
            tvBusEdit.setOnClickListener(this);
            tvBusDelete = (TextView) itemView.findViewById(R.id.tvBusDelete);
            tvBusDelete.setOnClickListener(this);
            tvBusSubscribe = (TextView) itemView.findViewById(R.id.tvBusSubscribe);
            swBusSubscribe = (Switch) itemView.findViewById(R.id.swBusSubscribe);
            swBusSubscribe.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            // Edit and delete are matched by view id. Anything else, which here means the row
            // itself, goes to onItemClick.
            switch (v.getId()) {
                case R.id.tvBusEdit:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onEditClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.tvBusDelete:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onDeleteClick(v, getAdapterPosition());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                    }
                    break;
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (onBusCheckChangeListener != null) {
                // The position is the holder's adapter position, which is RecyclerView.NO_POSITION
                // (-1) if the row has been detached from the adapter's data.
                onBusCheckChangeListener.onBusCheckChange(buttonView, tvBusSubscribe, isChecked, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    /**
     * Like the click listener, this is read each time a switch changes, so it can be set after
     * rows are bound.
     */
    public void setOnCheckChangeListener(onBusCheckChangeListener onBusCheckChangeListener) {
        this.onBusCheckChangeListener = onBusCheckChangeListener;
    }
}
