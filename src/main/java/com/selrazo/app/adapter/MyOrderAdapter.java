/*
 * Shows order records from a list supplied by the caller as cards. onBindViewHolder reads each
 * record's order status, payment and report fields and switches which action views are visible. It
 * then fills the organisation and product names, prices formatted as currency for the device
 * locale, and the product picture. Each OrgHolder forwards clicks on its action views and on the
 * card itself to the one listener in onRecycleViewItemClick, passing the adapter position, which
 * indexes the same list the caller passed in.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.OrderBean;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrgHolder> {
    /**
     * Holds the caller's list reference, not a copy, so the caller changes it and then notifies
     * the adapter. A null list yields zero items.
     */
    public List<OrderBean> mData;
    public Context mContext;

    public MyOrderAdapter( Context context, List<OrderBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // only supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_order_item, viewGroup, false);
        return new OrgHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(OrgHolder viewHolder, int position) {
        // Marks this holder as not recyclable, so it is not reused for another position. The
        // status switch below only shows or hides the views its own status needs and never
        // restores the others, so each card starts from the layout's default visibility.
        viewHolder.setIsRecyclable(false);
        // Any exception thrown during binding silently ends the bind at that step, and later
        // fields keep their layout values. For example, a total amount that Double.valueOf cannot
        // parse leaves both price texts and the image unset.
        try {
            mData.get(position).getReportsUrl();
            int reportLanguage=mData.get(position).getReportLanguage();
            int orderStatus = mData.get(position).getOrderStatus();
            int bankPayStatus = mData.get(position).getBankPayStatus();
            int payType=mData.get(position).getPayType();
            int productPattern=mData.get(position).getProductPattern();

            // Statuses other than 0, 1, 2, 3 and 99 change no views here; such cards show only the
            // text fields and image set after the switch.
            switch (orderStatus) {
                case 0:
                    viewHolder.liYf.setVisibility(View.VISIBLE);
                    viewHolder.tv_order_state.setText(mContext.getString(R.string.order_statue0));
                    viewHolder.tv_order_state.setTextColor(mContext.getColor(R.color.order_state));
                    viewHolder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state0, 0, 0, 0);
                    // bankPayStatus 1 hides the whole action row. Otherwise payType 3 shows
                    // tvCorpNotice in place of the pay button, and any other payType shows the pay
                    // button.
                    if (bankPayStatus==1){
                        viewHolder.rlOrderCtr.setVisibility(View.GONE);
                    }else {
                        if (payType==3){
                            viewHolder.tvCorpNotice.setVisibility(View.VISIBLE);
                            viewHolder.tv_done.setVisibility(View.GONE);
                        }else {
                            viewHolder.tvCorpNotice.setVisibility(View.GONE);
                            viewHolder.tv_done.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                    viewHolder.tv_order_state.setText(mContext.getString(R.string.order_statue1));
                    viewHolder.tv_order_state.setTextColor(mContext.getColor(R.color.order_state));
                    viewHolder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state1, 0, 0, 0);
                    viewHolder.tv_cancel.setVisibility(View.GONE);
                    viewHolder.tv_done.setVisibility(View.GONE);
                    // Form download appears only for productPattern 0; other patterns leave it at
                    // the layout default.
                    if (productPattern==0){
                        viewHolder.tv_form_download.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    viewHolder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state2, 0, 0, 0);
                    viewHolder.tv_order_state.setText(mContext.getString(R.string.order_statue2));
                    viewHolder.tv_order_state.setTextColor(mContext.getColor(R.color.order_state));
                    viewHolder.tv_cancel.setVisibility(View.GONE);
                    viewHolder.tv_done.setVisibility(View.GONE);
                    // reportLanguage 3 restyles the confirm button in blue, and other values keep
                    // the layout styling. The button is shown either way.
                    if (reportLanguage==3){
                        viewHolder.tv_order_confirm.setBackgroundResource(R.drawable.order_blue_bg_shape);
                        viewHolder.tv_order_confirm.setTextColor(mContext.getColor(R.color.home_top_blue));
                    }
                    viewHolder.tv_order_confirm.setVisibility(View.VISIBLE);
                    viewHolder.tv_view_report.setVisibility(View.VISIBLE);
                    break;
                //已完成
                case 3:
                    viewHolder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state_done, 0, 0, 0);
                    viewHolder.tv_order_state.setText(mContext.getString(R.string.order_statue3));
                    viewHolder.tv_order_state.setTextColor(mContext.getColor(R.color.find_test_time));
                    viewHolder.tv_view_report.setVisibility(View.VISIBLE);
                    viewHolder.tv_cancel.setVisibility(View.GONE);
                    viewHolder.tv_done.setVisibility(View.GONE);
                    viewHolder.tv_order_confirm.setVisibility(View.GONE);
                    break;
                //订单取消
                case 99:
                    viewHolder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state_cancel, 0, 0, 0);
                    viewHolder.tv_order_state.setText(mContext.getString(R.string.order_statue99));
                    viewHolder.tv_order_state.setTextColor(mContext.getColor(R.color.find_test_time));
                    viewHolder.tv_cancel.setVisibility(View.GONE);
                    viewHolder.tv_done.setVisibility(View.GONE);
                    break;
            }

            String orgName = mData.get(position).getOrgName();
            viewHolder.tv_orgName.setText(orgName);
            String productName = mData.get(position).getProductName();
            viewHolder.tv_proName.setText(productName);

            //设置货币格式
            Locale defaultLocale = Locale.getDefault();
            // Format follows the device locale. A locale without a country keeps the format's own
            // currency, since Currency.getInstance would throw for it.
            NumberFormat instance = NumberFormat.getCurrencyInstance(defaultLocale);
            if (!defaultLocale.getCountry().isEmpty()) {
                Currency currency = Currency.getInstance(defaultLocale);
                instance.setCurrency(currency);
            }
            // Two fraction digits both minimum and maximum, so 1234.5 under Locale.US prints as
            // $1,234.50 and 3 prints as $3.00.
            instance.setMaximumFractionDigits(2);
            instance.setMinimumFractionDigits(2);

            // The total arrives as a String and is parsed on each bind. Both price views show the
            // same amount, the second prefixed with the order_total_price string.
            String totalPrice = mData.get(position).getTotalAmount();
            viewHolder.tv_order_price.setText(instance.format(Double.valueOf(totalPrice)));
            viewHolder.tv_order_price_total.setText(mContext.getString(R.string.order_total_price) + instance.format(Double.valueOf(totalPrice)));
            String imgUrl = mData.get(position).getProductPic();
            // The same default picture is used while loading and on failure, so a failed or
            // missing URL still fills the logo.
            Glide.with(mContext)
                    .load(imgUrl)
                    .error(R.mipmap.ser_detail_default)
                    .placeholder(R.mipmap.ser_detail_default)
                    .disallowHardwareConfig()
                    .transform(new GlideRoundTransform(5))
                    .into(viewHolder.img_logo);

        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 for a null or empty list.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    //声明接口回调监听
    public interface onRecycleViewItemClick {
        /**
         * Each callback gets the clicked view and its adapter position; OrgHolder.onClick picks
         * which callback to call by view id.
         */
        void onItemClick(View view, int position);

        void onOrgDetailClick(View view, int position);

        void onOrderCancelClick(View view, int position);

        void onOrderPayClick(View view, int position);

        void onConfirmReceiptClick(View view, int position);

        void onFormDownloadClick(View view, int position);

        void onViewReportClick(View view, int position);

        void onViewEnReportClick(View view, int position);

        void onConfirmOrderClick(View view, int position);
        void onCorpNoticeClick(View view,int position);

    }

    /**
     * Finds the card's views once and registers this holder as click listener on the card root and
     * nine child views. The remaining views only display data or are shown and hidden by the bind.
     */
    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_orgName;
        public TextView tv_proName;
        public TextView tv_order_price_total;
        public TextView tv_order_state;
        public TextView tv_cancel;
        public TextView tv_done;
        public TextView tv_order_price;
        public ImageView img_logo;
        public TextView tv_sure;
        public TextView tv_view_report;
        public TextView tv_view_report_en;
        public TextView tv_form_download;
        public TextView tv_order_confirm;
        public TextView tvCorpNotice;
        public LinearLayout liYf;
        public RelativeLayout rlOrderCtr;

        public OrgHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_orgName = itemView.findViewById(R.id.tv_order_org_name);
            tv_orgName.setOnClickListener(this);
            tv_proName = itemView.findViewById(R.id.tv_pro_name);
            tv_order_price_total = itemView.findViewById(R.id.tv_order_price_total);
            tv_order_price = itemView.findViewById(R.id.tv_order_yf_money);
            tv_order_state = itemView.findViewById(R.id.tv_myorder_state);
            tv_cancel = itemView.findViewById(R.id.tv_order_cancel);
            tv_cancel.setOnClickListener(this);
            tv_done = itemView.findViewById(R.id.tv_order_pay);
            tv_done.setOnClickListener(this);
            tv_sure = itemView.findViewById(R.id.tv_order_confirm_receipt);
            tv_sure.setOnClickListener(this);
            tv_view_report = itemView.findViewById(R.id.tv_order_view_report);
            tv_view_report.setOnClickListener(this);
            tv_view_report_en = itemView.findViewById(R.id.tv_order_view_report_en);
            tv_view_report_en.setOnClickListener(this);
            tv_form_download = itemView.findViewById(R.id.tv_order_form_download);
            tv_form_download.setOnClickListener(this);
            tv_order_confirm = itemView.findViewById(R.id.tv_order_confirm);
            tv_order_confirm.setOnClickListener(this);
            tvCorpNotice = itemView.findViewById(R.id.tvCorpNotice);
            tvCorpNotice.setOnClickListener(this);
            liYf=itemView.findViewById(R.id.li_order_money);
            img_logo = itemView.findViewById(R.id.img_order_logo);
            rlOrderCtr=itemView.findViewById(R.id.rlOrderCtr);
        }

        @Override
        public void onClick(View view) {
            // The listener is read from the adapter field at click time, so it can be set after
            // cards exist; without one, every click is ignored. getAdapterPosition may return
            // RecyclerView.NO_POSITION (-1) during a removal or change.
            if (onRecycleViewItemClick != null) {
                switch (view.getId()) {
                    //取消
                    case R.id.tv_order_cancel:
                        onRecycleViewItemClick.onOrderCancelClick(view, getAdapterPosition());
                        break;
                    //支付
                    case R.id.tv_order_pay:
                        onRecycleViewItemClick.onOrderPayClick(view, getAdapterPosition());
                        break;
                    //确认收货
                    case R.id.tv_order_confirm_receipt:
                        onRecycleViewItemClick.onConfirmReceiptClick(view, getAdapterPosition());
                        break;

                    case R.id.tv_order_form_download:
                        onRecycleViewItemClick.onFormDownloadClick(view, getAdapterPosition());
                        break;

                    case R.id.tv_order_view_report:
                        onRecycleViewItemClick.onViewReportClick(view, getAdapterPosition());
                        break;
                    case R.id.tv_order_view_report_en:
                        onRecycleViewItemClick.onViewEnReportClick(view, getAdapterPosition());
                        break;
                    case R.id.tv_order_confirm:
                        //确认下单
                        onRecycleViewItemClick.onConfirmOrderClick(view, getAdapterPosition());
                        break;
                    case R.id.tv_order_org_name:
                        onRecycleViewItemClick.onOrgDetailClick(view, getAdapterPosition());
                        break;
                    case R.id.tvCorpNotice:
                        onRecycleViewItemClick.onCorpNoticeClick(view, getAdapterPosition());
                        break;
                    // Any id not listed, in practice the card root, becomes onItemClick.
                    default:
                        onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Single listener shared by all holders. It is public, so it can also be assigned directly
     * instead of through setOnItemClickListener.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * Replaces the previous listener; null turns click reporting off.
     */
    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

}
