/*
 * Shows a list of OrderBean orders as RecyclerView rows, each with a status banner, action
 * buttons, prices, a product image and a nested list of instrument sub-rows. onCreateViewHolder
 * inflates a row and OrgHolder looks up its views, registering itself as click listener on the row
 * and its buttons. onBindViewHolder then sets status-specific visibility, formats amounts with a
 * locale currency formatter and appends one inflated sub-view per InsModelBean into llGoodsItem.
 * Clicks are routed by view id to the onRecycleViewItemClick listener given to
 * setOnItemClickListener, together with the adapter position, and are dropped while no listener is
 * set.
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
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.bean.OrderBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class MyInsOrderAdapter extends RecyclerView.Adapter<MyInsOrderAdapter.OrgHolder> {

    /**
     * Used for strings, colors, Glide requests and inflating the sub-item views in
     * onBindViewHolder.
     */
    public Context mContext;
    /**
     * Held by reference, so changes to the caller's list show up on the next bind or count;
     * getItemCount treats null as empty.
     */
    public List<OrderBean> mData;

    public MyInsOrderAdapter(Context context, List<OrderBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_ins_order_item, parent, false);
        return new OrgHolder(view);
    }

    /**
     * Each status branch sets only some of the row's views, and sub-item views are added rather
     * than replaced, so the row's state depends on what has been applied to this holder before.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrgHolder holder, int position) {

        // A non-recyclable holder is not returned to the pool after scrolling off, so views hidden
        // or appended for one order are not carried into another order's row.
        holder.setIsRecyclable(false); //禁用当前item的复用
        int orderStatus = mData.get(position).getOrderStatus();
        int bankPayStatus = mData.get(position).getBankPayStatus();
        int payType = mData.get(position).getPayType();

        // A status other than 0, 1, 2, 3 or 99 matches no case and leaves the status views as the
        // layout defines them.
        switch (orderStatus) {
            case 0: // 待付款
                holder.liYf.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_done.setVisibility(View.VISIBLE);
                holder.tv_order_state.setText(mContext.getString(R.string.order_statue0));
                holder.tv_order_state.setTextColor(mContext.getColor(R.color.order_state));
                holder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state0, 0, 0, 0);

                // For bankPayStatus 1 both the control and bottom areas are hidden; otherwise
                // payType 3 swaps the pay button for the corporate-notice button. If any call here
                // throws, the bottom area is hidden instead.
                try {

                    // 银行支付方式
                    if (bankPayStatus == 1) {
                        holder.rlOrderCtr.setVisibility(View.GONE);
                        holder.rlOrderBottom.setVisibility(View.GONE);

                    } else {
                        // 线下付款显示提交付款信息 其他 显示确认付款
                        if (payType == 3) {
                            holder.tvCorpNotice.setVisibility(View.VISIBLE);
                            holder.tv_done.setVisibility(View.GONE);
                        } else {
                            holder.tvCorpNotice.setVisibility(View.GONE);
                            holder.tv_done.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    holder.rlOrderBottom.setVisibility(View.GONE);
                }

                break;

            // Every branch from here on hides the cancel and pay buttons, which only status 0
            // shows.
            case 1: // 待发货
                holder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state3, 0, 0, 0);
                holder.tv_order_state.setText(mContext.getString(R.string.order_statue4));
                holder.tv_order_state.setTextColor(mContext.getColor(R.color.order_state));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_done.setVisibility(View.GONE);
                holder.tv_form_download.setVisibility(View.GONE);
                holder.rlOrderBottom.setVisibility(View.GONE);
                break;

            case 2:  // 待收货
                holder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state4, 0, 0, 0);
                holder.tv_order_state.setText(mContext.getString(R.string.order_statue5));
                holder.tv_order_state.setTextColor(mContext.getColor(R.color.order_state));
                // Status 2 is the only case that makes the confirm-receipt button visible.
                holder.tv_sure.setVisibility(View.VISIBLE);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_done.setVisibility(View.GONE);
                holder.tv_view_report.setVisibility(View.GONE);
                holder.tv_order_confirm.setVisibility(View.GONE);
                break;

            case 3:  // 已完成
                holder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state_done, 0, 0, 0);
                // Completed and cancelled orders use the find_test_time color instead of
                // order_state.
                holder.tv_order_state.setText(mContext.getString(R.string.order_statue3));
                holder.tv_order_state.setTextColor(mContext.getColor(R.color.find_test_time));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_done.setVisibility(View.GONE);
                holder.tv_order_confirm.setVisibility(View.GONE);
                holder.rlOrderBottom.setVisibility(View.GONE);
                break;

            case 99:   // 已取消
                holder.tv_order_state.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state_cancel, 0, 0, 0);
                holder.tv_order_state.setText(mContext.getString(R.string.order_statue99));
                holder.tv_order_state.setTextColor(mContext.getColor(R.color.find_test_time));
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_done.setVisibility(View.GONE);
                holder.rlOrderBottom.setVisibility(View.GONE);
                break;
        }

        String str = mData.get(position).getOrgName();
        holder.tv_orgName.setText(str);

        // 创建一个两位小数点的货币格式化实例
        Locale currentLocale = Locale.getDefault();
        // One formatter is built per bind and reused below for the order total and every sub-item
        // price.
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(currentLocale);

        // A locale without a country keeps the format's own currency, since Currency.getInstance
        // would throw IllegalArgumentException for it.
        if (!currentLocale.getCountry().isEmpty()) {
            Currency newCurrency = Currency.getInstance(currentLocale);
            currencyFormatter.setCurrency(newCurrency);
        }
        // Setting both limits fixes exactly two decimals, e.g. under en_US 12.5 formats as
        // "$12.50" and 3.456 as "$3.46".
        currencyFormatter.setMaximumFractionDigits(2);
        currencyFormatter.setMinimumFractionDigits(2);

        // The amount arrives as a String and is parsed twice below; a null value throws
        // NullPointerException and non-numeric text NumberFormatException, and neither is caught
        // here.
        String payMount = mData.get(position).getTotalAmount();

        holder.tv_order_price.setText(currencyFormatter.format(Double.valueOf(payMount)));
        // This line appends the raw double rather than the formatted value, so a total of "12.50"
        // shows as the prefix string followed by "12.5".
        holder.tv_order_price_total.setText(mContext.getString(R.string.order_total_price) + Double.valueOf(payMount));

        // 设置图片
        String productPic = mData.get(position).getProductPic();
        // Loaded as a bitmap with hardware bitmaps disallowed, then passed through
        // GlideRoundTransform before going into the row's logo.
        Glide.with(mContext).asBitmap().load(productPic).disallowHardwareConfig()
                .transform(new GlideRoundTransform(5))
                .into(holder.img_logo);

        // 设置型号
        String model = mData.get(position).getModelName();
        holder.tv_order_model.setText(model);
        int count = mData.get(position).getNumber();
        // A count of 3 shows as "x3".
        holder.tv_order_count.setText("x" + count);

        // 添加列表item
        List<List<InsModelBean>> insLists = mData.get(position).getInsList();

        for (int i = 0; i < insLists.size(); i++) {
            List<InsModelBean> insItemLists = insLists.get(i);
            for (int j = 0; j < insItemLists.size(); j++) {
                // Inflated with no parent, so the sub-layout's root layout attributes are dropped
                // and addView below supplies default LinearLayout params.
                View newView = LayoutInflater.from(mContext).inflate(R.layout.layout_ins_order_submit_item, null);
                TextView tv_ins_name = newView.findViewById(R.id.tv_ins_name);
                TextView tv_ins_model = newView.findViewById(R.id.tv_ins_order_model);
                TextView tv_ins_model_tip = newView.findViewById(R.id.tv_ins_order_model_tip);
                TextView tv_ins_price = newView.findViewById(R.id.tv_ins_order_price);
                TextView tv_ins_count = newView.findViewById(R.id.tv_ins_order_count);
                TextView tv_ins_fare = newView.findViewById(R.id.tv_ins_order_fare);
                TextView tv_ins_fare_tip = newView.findViewById(R.id.tv_ins_order_fare_tip);
                TextView tv_ins_money = newView.findViewById(R.id.tv_ins_order_money);
                TextView tv_ins_spec = newView.findViewById(R.id.tvSpec);

                // Money and fare fields are always hidden for these sub-rows.
                tv_ins_money.setVisibility(View.GONE);

                ImageView img_logo = newView.findViewById(R.id.img_ins_org_logo);
                ImageView img_second_hand = newView.findViewById(R.id.img_order_second_hand);
                RelativeLayout rl_STA_values = newView.findViewById(R.id.rlStaValues);
                RelativeLayout rl_Model = newView.findViewById(R.id.rlModel);
                TextView tv_STA_value = newView.findViewById(R.id.tvStaValue);
                TextView tv_STA_count = newView.findViewById(R.id.tvStaCount);

                String logoStr = insItemLists.get(j).getInsLogo();
                String modelStr = insItemLists.get(j).getInstrumentName();
                String modelNameStr = insItemLists.get(j).getModelName();
                int old_new = insItemLists.get(j).getOldNew();

                String specifications = insItemLists.get(j).getSpecifications();
                // Empty or missing specifications leave the spec view with the layout's own text.
                if (Utils.isNotEmptyStr(specifications)) {
                    tv_ins_spec.setText(specifications);
                }

                tv_ins_name.setText(modelStr);
                // The header name is overwritten on each iteration, so after the loop it shows the
                // last sub-item's instrument name.
                holder.tv_proName.setText(modelStr);

                // Shows ser_detail_default until the logo loads.
                Glide.with(mContext).load(logoStr).transform(new GlideRoundTransform(5))
                        .placeholder(R.mipmap.ser_detail_default).into(img_logo);

                // 价格
                tv_ins_price.setText(currencyFormatter.format(insItemLists.get(j).getPrice()));
                // Same "x" + number format as the order count; hand type 2 later hides this view
                // and shows the number in tv_STA_count instead.
                tv_ins_count.setText("x" + insItemLists.get(j).getNumber());

                tv_ins_fare.setVisibility(View.GONE);
                tv_ins_fare_tip.setVisibility(View.GONE);

                // 3、4、5 都按非二手处理
                try {
                    // A hand value outside 0 to 5 matches no case below, so only the showType
                    // check applies to that sub-row.
                    int handType = insItemLists.get(j).getHand();

                    if (handType == 3 || handType == 4 || handType == 5) {
                        handType = 0;
                    }

                    switch (handType) {
                        case 0: // 非二手
                            img_second_hand.setVisibility(View.GONE);
                            rl_STA_values.setVisibility(View.GONE);
                            rl_Model.setVisibility(View.VISIBLE);

                            // A non-zero old_new is shown as that number, then the
                            // second_ins_lever2 string, then the model name.
                            if (old_new == 0) {
                                tv_ins_model.setText(modelNameStr);

                            } else {
                                tv_ins_model.setText(old_new + mContext.getString(R.string.second_ins_lever2) + modelNameStr);
                            }
                            break;

                        // Same text as case 0; the only visible difference is the second-hand
                        // badge.
                        case 1:  // 部分2手
                            img_second_hand.setVisibility(View.VISIBLE);
                            rl_STA_values.setVisibility(View.GONE);
                            rl_Model.setVisibility(View.VISIBLE);

                            if (old_new == 0) {
                                tv_ins_model.setText(modelNameStr);

                            } else {
                                tv_ins_model.setText(old_new + mContext.getString(R.string.second_ins_lever2) + modelNameStr);
                            }
                            break;

                        // Hand type 2 replaces the model area with the standard-value area,
                        // showing the specifications as the model text under the
                        // ins_detail_spec_tip1 label.
                        case 2:
                            tv_ins_model.setText(insItemLists.get(j).getSpecifications());
                            tv_ins_model_tip.setText(mContext.getString(R.string.ins_detail_spec_tip1));
                            tv_ins_count.setVisibility(View.GONE);
                            rl_STA_values.setVisibility(View.VISIBLE);
                            rl_Model.setVisibility(View.GONE);

                            tv_STA_value.setText(insItemLists.get(j).getStandardValue());
                            tv_STA_count.setText("x" + insItemLists.get(j).getNumber());
                            break;
                    }

                    // Runs after the switch, so showType 3 hides the model text and label for
                    // every hand type.
                    if (insItemLists.get(j).getShowType() == 3) {
                        tv_ins_model_tip.setVisibility(View.GONE);
                        tv_ins_model.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {

                }

                // Reached even when the block above throws, since that exception is swallowed, so
                // a partly filled sub-view is still appended.
                holder.llGoodsItem.addView(newView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 items.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    /**
     * Looks up the row's views once, when the holder is created, and serves as the click listener
     * for the row and each action view.
     */
    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_orgName;
        public TextView tv_order_price;
        public TextView tv_order_price_total;
        public TextView tv_order_state, tv_order_confirm, tvCorpNotice;
        public TextView tv_order_model;
        public TextView tv_order_count;
        public TextView tv_cancel, tv_view_report, tv_form_download;
        public TextView tv_done;
        public TextView tv_sure;
        public RelativeLayout rlModel, rlOrderCtr, rlOrderBottom;
        public ImageView img_logo;
        public LinearLayout llGoodsItem, liYf;

        public TextView tv_proName;

        public OrgHolder(View view) {
            super(view);
            // A click on the row itself falls to the default branch of onClick and reaches
            // onItemClick.
            view.setOnClickListener(this);

            tv_orgName = view.findViewById(R.id.tv_order_org_name);
            tv_orgName.setOnClickListener(this);

            tv_proName = view.findViewById(R.id.tv_pro_name);

            tv_order_price_total = view.findViewById(R.id.tv_order_price_total);
            tv_order_price = view.findViewById(R.id.tv_order_yf_money);
            tv_order_state = view.findViewById(R.id.tv_myorder_state);
            tv_order_model = view.findViewById(R.id.tv_order_ins_model);
            tv_order_count = view.findViewById(R.id.tv_ins_count);
            tv_cancel = view.findViewById(R.id.tv_order_cancel);
            tv_cancel.setOnClickListener(this);

            tv_done = view.findViewById(R.id.tv_order_pay);
            tv_done.setOnClickListener(this);

            tv_sure = view.findViewById(R.id.tv_order_confirm_receipt);
            tv_sure.setOnClickListener(this);

            tv_view_report = view.findViewById(R.id.tv_order_view_report);
            tv_view_report.setOnClickListener(this);

            tv_form_download = view.findViewById(R.id.tv_order_form_download);
            tv_form_download.setOnClickListener(this);

            tv_order_confirm = view.findViewById(R.id.tv_order_confirm);
            tv_order_confirm.setOnClickListener(this);

            tvCorpNotice = view.findViewById(R.id.tvCorpNotice);
            tvCorpNotice.setOnClickListener(this);

            llGoodsItem = view.findViewById(R.id.llGoodsItem);

            rlOrderCtr = view.findViewById(R.id.rlOrderCtr);
            rlOrderBottom = view.findViewById(R.id.rlOrderBottom);
            liYf = view.findViewById(R.id.li_order_money);

            rlModel = view.findViewById(R.id.rl_model);
            // Forced visible at creation; binding never changes it afterwards.
            rlModel.setVisibility(View.VISIBLE);
            img_logo = view.findViewById(R.id.img_order_logo);

            ImageView img_second_hand = view.findViewById(R.id.img_order_second_hand);
        }

        /**
         * Passes getAdapterPosition as the position, which can be RecyclerView.NO_POSITION while
         * the item is being removed or a layout is pending, so receivers should check it before
         * indexing the data.
         */
        @Override
        public void onClick(View v) {
            // With no listener set, the click is ignored.
            if (onRecycleViewItemClick != null) {
                switch (v.getId()) {
                    case R.id.tv_order_org_name:
                        onRecycleViewItemClick.onOrgDetailClick(v, getAdapterPosition());
                        break;

                    case R.id.tv_order_cancel:
                        onRecycleViewItemClick.onOrderCancelClick(v, getAdapterPosition());
                        break;

                    case R.id.tv_order_confirm:
                        onRecycleViewItemClick.onConfirmOrderClick(v, getAdapterPosition());
                        break;

                    case R.id.tv_order_pay:
                        onRecycleViewItemClick.onOrderPayClick(v, getAdapterPosition());
                        break;

                    case R.id.tv_order_confirm_receipt:
                        onRecycleViewItemClick.onConfirmReceiptClick(v, getAdapterPosition());
                        break;

                    case R.id.tv_order_view_report:
                        onRecycleViewItemClick.onViewReportClick(v, getAdapterPosition());
                        break;

                    case R.id.tv_order_form_download:
                        onRecycleViewItemClick.onFormDownloadClick(v, getAdapterPosition());
                        break;

                    case R.id.tvCorpNotice:
                        onRecycleViewItemClick.onCorpNoticeClick(v, getAdapterPosition());
                        break;

                    // Any registered view without its own case, the row itself included, is
                    // reported as a plain item click.
                    default:
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                        break;
                }
            }
        }
    }

    /**
     * Null until setOnItemClickListener is called; onClick reads it on every click, so it can be
     * replaced at any time.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    /**
     * Each method matches one clickable view id in onClick, apart from onItemClick, which receives
     * the default branch; all receive the clicked view and the adapter position.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onOrgDetailClick(View view, int position);

        void onOrderCancelClick(View view, int position);

        void onConfirmOrderClick(View view, int position);

        void onOrderPayClick(View view, int position);

        void onConfirmReceiptClick(View view, int position); // 确认收货

        void onViewReportClick(View view, int position); // 检测报告

        void onFormDownloadClick(View view, int position); // 报表下载

        void onCorpNoticeClick(View view, int position); // 对公打款
    }
}
