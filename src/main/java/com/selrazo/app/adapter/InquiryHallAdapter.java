/*
 * Binds InquiryBean items to rows of layout_inquiry_hall_new_item, a card with a title, up to four
 * label/content pairs and a grab-order button. The service type decides what the first two pairs
 * show. Type 1 shows the purchase number and a receiving-address label; type 2 hides the first
 * pair and labels the address as the release address. The third pair holds the deadline, and the
 * fourth holds a source badge with the release time. Row taps and grab-button taps go to separate
 * methods of the listener set through setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.InquiryBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

public class InquiryHallAdapter extends RecyclerView.Adapter<InquiryHallAdapter.TypeHolder> {
    public Context mContext;
    public List<InquiryBean> mData;
    /**
     * Read at tap time by TypeHolder.onClick, so setting it after rows exist still takes effect.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public InquiryHallAdapter(Context context, List<InquiryBean> list) {
        mContext = context;
        mData = list;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inquiry_hall_new_item, parent,false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InquiryHallAdapter.TypeHolder holder, int position) {
        // Holders are not reused for other rows, so the title and deadline, which are set only
        // when non-empty, never show text left over from a different item.
        holder.setIsRecyclable(false);
        String inqTitle = mData.get(position).getGoodsName();
        if (Utils.isNotEmptyStr(inqTitle)) {
            holder.tvInqTitle.setText(inqTitle);
        }
        int type = mData.get(position).getServiceType();
        // Service type 1 makes the first pair visible. Type 2 fills it with the category name but
        // sets both views to GONE. Other types change neither the first pair nor the second label.
        switch (type) {
            case 1:
                String unit = mData.get(position).getNumber();
                holder.tvItem1Content.setText(unit);
                holder.tvItem1.setText(mContext.getString(R.string.inq_home_pur_num));
                holder.tvItem2.setText(mContext.getString(R.string.account_receiving_address));
                holder.tvItem1.setVisibility(View.VISIBLE);
                holder.tvItem1Content.setVisibility(View.VISIBLE);
                break;
            case 2:
                String testItems = mData.get(position).getCategoryName();
                holder.tvItem1Content.setText(testItems);
                holder.tvItem1.setText(mContext.getString(R.string.ser_detail_test_items));
                holder.tvItem1.setVisibility(View.GONE);
                holder.tvItem1Content.setVisibility(View.GONE);
                holder.tvItem2.setText(mContext.getString(R.string.inq_rel_address));
                break;
            default:
                break;
        }
        String invTime = mData.get(position).getDeadLine();
        // The deadline is set only when Utils.isNotEmptyStr returns true.
        if (Utils.isNotEmptyStr(invTime)) {
            holder.tvItem3Content.setText(invTime);
        }
        // Source 0 and 1 each style tvItem4 with their own text, colour and background; other
        // values leave the layout's badge.
        int source = mData.get(position).getSource();
        switch (source) {
            case 0:
                holder.tvItem4.setText(mContext.getString(R.string.inq_user_tip));
                holder.tvItem4.setTextColor(mContext.getColor(R.color.home_top_blue));
                holder.tvItem4.setBackgroundResource(R.drawable.inq_type1_bg);
                break;
            case 1:
                holder.tvItem4.setText(mContext.getString(R.string.inq_user_tip1));
                holder.tvItem4.setTextColor(mContext.getColor(R.color.inq_type2));
                holder.tvItem4.setBackgroundResource(R.drawable.inq_type2_bg);
                break;
            default:
                break;
        }
        // Address and release time are written for every row, whatever the service type, and the
        // time follows the type_release_time3 prefix.
        String address = mData.get(position).getDeliveryAddress();
        holder.tvItem2Content.setText(address);
        String time = mData.get(position).getTime();
        holder.tvItem4Content.setText(mContext.getString(R.string.type_release_time3) + time);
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
        public TextView tvInqTitle, tvItem1, tvItem1Content, tvItem2, tvItem2Content,
                tvItem3Content, tvItem4, tvItem4Content, tvOrderGrab;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            LinearLayout llTestItem = itemView.findViewById(R.id.llTestItem);
            tvInqTitle = itemView.findViewById(R.id.tvInqTitle);
            tvItem1 = itemView.findViewById(R.id.tvItem1);
            tvItem1Content = itemView.findViewById(R.id.tvItem1Content);
            tvItem2 = itemView.findViewById(R.id.tvItem2);
            tvItem2Content = itemView.findViewById(R.id.tvItem2Content);
            tvItem3Content = itemView.findViewById(R.id.tvItem3Content);
            tvItem4Content = itemView.findViewById(R.id.tvItem4Content);
            tvItem4 = itemView.findViewById(R.id.tvItem4);
            tvOrderGrab = itemView.findViewById(R.id.tvOrderGrab);
            // The grab button gets its own listener, so its taps arrive in onClick with the button
            // as the view rather than as row taps.
            tvOrderGrab.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dispatch is by view id: tvOrderGrab calls onGrabOrderClick, and the row itself calls
            // onItemClick. With no listener set, both kinds of tap are dropped. The position
            // passed on may be RecyclerView.NO_POSITION while adapter updates are pending.
            switch (view.getId()) {
                case R.id.tvOrderGrab:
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
     * Both callbacks get the tapped view and the adapter position of its row.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onGrabOrderClick(View view, int position);
    }
}
