/*
 * Lists VIP renewal payment records. Each row shows a sentence built around the plan name, the
 * payment time, the amount in the device locale's currency format, and a label for the payment
 * method. All formatting happens in onBindViewHolder from one VipBean per row. Row taps go to the
 * onRecycleViewItemClick field with the adapter position when that public field holds a listener.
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
import com.selrazo.app.bean.VipBean;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class VipRenewRecAdapter extends RecyclerView.Adapter<VipRenewRecAdapter.OrgHolder> {
    public Context mContext;
    public List<VipBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public VipRenewRecAdapter(Context mContext, List<VipBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vip_renew_record_item, parent, false);
        return new OrgHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrgHolder holder, int position) {

        int payType = mData.get(position).getPayType(); //支付方式
        double price = mData.get(position).getPrice(); //支付金额
        String vipName = mData.get(position).getVipName(); //会员名称
        String payTime = mData.get(position).getPayTime(); //支付时间

        // The plan name sits between two string resources, so the sentence wording comes entirely
        // from those resources.
        holder.tv_name.setText(mContext.getString(R.string.vip_renew_tip2) + vipName + mContext.getString(R.string.vip_renew_tip3));
        holder.tv_time.setText(payTime);

        // A currency formatter is built for the default locale on every bind, so the amount
        // follows the device's current locale setting.
        Locale locale = Locale.getDefault();
        java.text.NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
        try {
            // Currency.getInstance throws IllegalArgumentException for a locale without a
            // supported country, such as a language-only locale; catching it lets binding
            // continue.
            nf.setCurrency(Currency.getInstance(locale));
        } catch (IllegalArgumentException e) {
            // Locale has no supported country; keep the formatter's own currency.
        }
        // Setting both limits to two makes every amount show exactly two decimals; for example,
        // 12.5 formats as $12.50 under en_US.
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        holder.tv_price.setText(nf.format(price));

        // Pay types 1, 2 and 3 each map to their own label string; for any other value this switch
        // writes nothing to the view.
        switch (payType) {
            case 1:
                holder.tv_type.setText(mContext.getString(R.string.order_cashier_pay_type9));
                break;
            case 2:
                holder.tv_type.setText(mContext.getString(R.string.order_cashier_pay_type2));
                break;
            case 3:
                holder.tv_type.setText(mContext.getString(R.string.vip_renew_tip));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (mData == null || mData.size() <= 0) {
            return 0;
        }
        return mData.size();
    }

    //单击接口
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int pos);
    }


    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_name;
        public TextView tv_price;

        public TextView tv_type;

        public TextView tv_time;

        public OrgHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_vip_renew_item_name);
            tv_time = itemView.findViewById(R.id.tv_vip_renew_item_time);
            tv_price = itemView.findViewById(R.id.tv_vip_renew_item_money);
            tv_type = itemView.findViewById(R.id.tv_vip_renew_item_pay_type);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
