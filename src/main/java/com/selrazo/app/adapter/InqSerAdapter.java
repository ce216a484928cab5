/*
 * Binds a list of InquiryBean items to rows inflated from layout_inquiry_market_item and forwards
 * row taps and buy-button taps to a caller-supplied listener. The constructor fixes the data list
 * and a mode value. A mode of 2 adds a quantity row and labels the address as the receiver's; any
 * other value labels it as the release address. Each bind fills the name, source tag, quote
 * progress, time, buy button and status label, and later steps may override the button state set
 * by earlier ones. Taps reach the listener only after setOnItemClickListener has been called.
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
import com.selrazo.app.view.CustomizedInquiryProgressBar;

import java.util.List;

public class InqSerAdapter extends RecyclerView.Adapter<InqSerAdapter.OrgHolder> {
    public Context mContext;
    public List<InquiryBean> mData;
    /**
     * Read at tap time by OrgHolder.onClick, so a listener set after rows already exist still
     * receives their taps. While it is null, taps are dropped.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Only the value 2 is tested. It selects the extra quantity row and the receiver-address label
     * in onBindViewHolder.
     */
    public int mType;

    public InqSerAdapter(Context context, List<InquiryBean> data, int type) {
        mContext = context;
        mData = data;
        mType = type;
    }

    @NonNull
    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inquiry_market_item, parent,false);
        return new OrgHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InqSerAdapter.OrgHolder holder, int position) {
        // The whole bind runs in one try block. An exception from any step is caught and ignored,
        // so the steps after it are skipped and that row keeps whatever its views already showed.
        try {
            String delAddress = mData.get(position).getDeliveryAddress();
            if (mType == 2) {
                holder.tvInqUnit.setVisibility(View.VISIBLE);
                String unit = mData.get(position).getNumber();
                holder.tvInqUnit.setText(mContext.getString(R.string.inq_home_pur_num1) + unit);
                holder.tvInqAds.setText(mContext.getString(R.string.inq_receiver_address) + delAddress);
            } else {
                holder.tvInqAds.setText(mContext.getString(R.string.inq_rel_address1) + delAddress);
            }
            String inqTitle = mData.get(position).getGoodsName();
            holder.tvInqName.setText(inqTitle);
            int type = mData.get(position).getSource();
            // Source 0 and 1 pick the two user-type labels; any other value leaves tvInqType as it
            // was.
            switch (type) {
                case 0:
                    holder.tvInqType.setText(mContext.getString(R.string.inq_user_tip));
                    break;
                case 1:
                    holder.tvInqType.setText(mContext.getString(R.string.inq_user_tip1));
                    break;
                default:
                    break;
            }
            int countInq = mData.get(position).getCount();
            int quoteCount = mData.get(position).getSuccessNumber();
            int actualCount = mData.get(position).getProviderNumber();
            // The progress bar and the count text show the same pair. With 2 quotes from 5
            // providers, the bar gets max 5 and current 2, and the text reads 2/5.
            holder.pbInq.setMaxCount(actualCount);
            holder.pbInq.setCurrentCount(quoteCount);
            holder.tvInqCount.setText(quoteCount + "/" + actualCount);
            String invTime = mData.get(position).getTime();
            holder.tvInqTime.setText(invTime);
            // The button state is built in three passes, each of which may override the one
            // before: ordered or not, then a full quote count, then status 0.
            boolean isOrdered = mData.get(position).isOrdered();
            if (isOrdered) {
                holder.tvInqBuy.setAlpha(0.5f);
                holder.tvInqBuy.setText(mContext.getString(R.string.inq_hall_tip7));
            } else {
                holder.tvInqBuy.setAlpha(1.0f);
                holder.tvInqBuy.setText(mContext.getString(R.string.inq_buy));
            }
            // When every provider has quoted, for example 3/3, the button is dimmed even if not
            // ordered, and its text changes to inq_buy_out; an ordered row keeps inq_hall_tip7.
            if (quoteCount == actualCount) {
                holder.tvInqBuy.setAlpha(0.5f);
                if (isOrdered) {
                    holder.tvInqBuy.setText(mContext.getString(R.string.inq_hall_tip7));
                } else {
                    holder.tvInqBuy.setText(mContext.getString(R.string.inq_buy_out));
                }
            }
            int status = mData.get(position).getStatus();
            // Status 0 overrides both earlier passes, dimming the button and giving it the same
            // text as the status label. Statuses without a case leave tvInqStatus untouched.
            switch (status) {
                case 0:
                    holder.tvInqStatus.setText(mContext.getString(R.string.bidding_finished));
                    holder.tvInqBuy.setAlpha(0.5f);
                    holder.tvInqBuy.setText(mContext.getString(R.string.bidding_finished));
                    break;
                case 2:
                    holder.tvInqStatus.setText(mContext.getString(R.string.my_inq_tip1));
                    break;
                case 3:
                    holder.tvInqStatus.setText(mContext.getString(R.string.inq_received_tip));
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        int size = 0;
        if (mData != null && mData.size() > 0) {
            size = mData.size();
        }
        return size;
    }

    /**
     * Holds the row's views and routes their clicks; as an inner class it reads the adapter's
     * current listener field.
     */
    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvInqName, tvInqAds, tvInqType, tvInqStatus, tvInqCount, tvInqTime, tvInqUnit, tvInqBuy;
        public CustomizedInquiryProgressBar pbInq;

        public OrgHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvInqName = itemView.findViewById(R.id.tvInqName);
            tvInqAds = itemView.findViewById(R.id.tvInqAds);
            tvInqType = itemView.findViewById(R.id.tvInqType);
            tvInqStatus = itemView.findViewById(R.id.tvInqStatus);
            tvInqCount = itemView.findViewById(R.id.tvInqCount);
            tvInqTime = itemView.findViewById(R.id.tvInqTime);
            tvInqUnit = itemView.findViewById(R.id.tvInqUnit);
            tvInqBuy = itemView.findViewById(R.id.tvInqBuy);
            // The buy button has its own listener, so a tap on it arrives in onClick with the
            // button as the view rather than as a row tap.
            tvInqBuy.setOnClickListener(this);
            pbInq = itemView.findViewById(R.id.pbInq);
        }

        @Override
        public void onClick(View view) {
            // The view id decides the callback: the buy button calls onGrabOrderClick, and any
            // other view (the row itself) calls onItemClick. The position passed on may be
            // RecyclerView.NO_POSITION while the adapter has pending updates.
            switch (view.getId()) {
                case R.id.tvInqBuy:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onGrabOrderClick(view, getAdapterPosition());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    /**
     * Callback contract for the adapter's owner; both methods receive the tapped view and the
     * adapter position of its row.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onGrabOrderClick(View view, int position);
    }
}
