/*
 * Binds a list of report orders to rows of a RecyclerView, one row per ReportOrderBean.
 * onCreateViewHolder inflates the row layout, and OrgHolder looks up its views and wires the
 * clicks. onBindViewHolder then fills each row in two passes: order status picks the status icon,
 * text and colour, and order type picks the title, logo and which of three label/value pairs are
 * shown. OrgHolder.onClick routes row clicks, the view-report button and the confirm button to the
 * single listener held by the adapter. That listener must be set through setOnItemClickListener
 * before any click has an effect.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.selrazo.app.bean.ReportOrderBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.List;

/**
 * 报告订单适配器
 */
public class ReportOrderAdapter extends RecyclerView.Adapter<ReportOrderAdapter.OrgHolder> {

    public Context mContext;

    /**
     * Held by reference, not copied, and read on every bind, so changes the caller makes show up
     * after the matching notify call. It may be null, which getItemCount treats as empty.
     */
    public List<ReportOrderBean> mData;

    public ReportOrderAdapter(Context mContext, List<ReportOrderBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Single receiver for all three click kinds. It stays null until setOnItemClickListener is
     * called, and while it is null OrgHolder.onClick drops every click.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_order_item, parent, false);
        return new OrgHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrgHolder holder, int position) {
        // Marking the holder non-recyclable keeps visibility set for one order from carrying into
        // another row, since several branches below only switch views to VISIBLE and never back.
        holder.setIsRecyclable(false);
        int orderStatus = mData.get(position).getOrderStatus();
        String region = mData.get(position).getRegion();
        String field = mData.get(position).getField();
        String fileUrl = mData.get(position).getElectronicFile();

        // Logistics status decides the bottom bar first: 2 shows it and anything else hides it,
        // but the order-status switch below can show it again.
        if(mData.get(position).getLogisticsStatus() == 2){
            holder.ll_bottom.setVisibility(View.VISIBLE);
        }else{
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // A non-empty electronic file shows the view-report button whatever the status; this line
        // only ever makes it visible, never hides it.
        if(Utils.isNotEmptyStr(fileUrl)){
            holder.tv_viewReport.setVisibility(View.VISIBLE);
        }
        // Status values outside 1 to 3 leave the icon, text and colour as inflated. Status 1 with
        // a file forces the bottom bar visible, so logistics status 0, order status 1 and a file
        // URL still shows the bar. Status 3 does not touch tv_confirm.
        switch (orderStatus) {
            case 1:
                holder.tv_orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state3, 0, 0, 0);
                holder.tv_orderStatus.setText(mContext.getString(R.string.order_statue4));
                holder.tv_orderStatus.setTextColor(mContext.getColor(R.color.order_state));
                holder.tv_confirm.setVisibility(View.GONE);
                if(Utils.isNotEmptyStr(fileUrl)){
                    holder.ll_bottom.setVisibility(View.VISIBLE);
                    holder.tv_viewReport.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                holder.tv_orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state_done, 0, 0, 0);
                holder.tv_orderStatus.setText(mContext.getString(R.string.order_statue3));
                holder.tv_orderStatus.setTextColor(mContext.getColor(R.color.find_test_time));
                holder.tv_confirm.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_state4, 0, 0, 0);
                holder.tv_orderStatus.setText(mContext.getString(R.string.order_statue5));
                holder.tv_orderStatus.setTextColor(mContext.getColor(R.color.order_state));
                break;
        }

        // Types 1 to 3 share the default logo with corner radius 5 and show region only when it is
        // non-empty. Type 4 hides the first two pairs. Any other type leaves the title, logo and
        // pairs unset.
        int type = mData.get(position).getOrderType();
        switch (type) {
            case 1:
                holder.tv_orderName.setText(mContext.getString(R.string.report_nam4));
                Glide.with(mContext).load(R.mipmap.report_order_default_logo)
                        .transform(new GlideRoundTransform(5))
                        .into(holder.img_logo);
                if (!TextUtils.isEmpty(region)) {
                    holder.tv_item1_tip.setVisibility(View.VISIBLE);
                    holder.tv_item1.setVisibility(View.VISIBLE);
                    holder.tv_item1.setText(region);
                }
                holder.tv_item1_tip.setText(mContext.getString(R.string.report_type_tip3));
                // Type 1 replaces the third label's layout params so it sits below the first label
                // and aligns with its start. It puts the year into that label's text rather than
                // into tv_item3, so year 3 gives report_type_tip1 + "3" + report_year.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW,R.id.tv_rep_item1);
                params.addRule(RelativeLayout.ALIGN_START,R.id.tv_rep_item1);
                holder.tv_item3_tip.setLayoutParams(params);
                holder.tv_item3_tip.setText(mContext.getString(R.string.report_type_tip1)
                        + mData.get(position).getYear() + mContext.getString(R.string.report_year));
                break;
            case 2:
                holder.tv_orderName.setText(mContext.getString(R.string.report_nam5));
                Glide.with(mContext).load(R.mipmap.report_order_default_logo)
                        .transform(new GlideRoundTransform(5))
                        .into(holder.img_logo);
                if (!TextUtils.isEmpty(region)) {
                    holder.tv_item1_tip.setVisibility(View.VISIBLE);
                    holder.tv_item1.setVisibility(View.VISIBLE);
                    holder.tv_item1.setText(region);
                }
                if (!TextUtils.isEmpty(field)) {
                    holder.tv_item2.setText(field);
                    holder.tv_item2.setVisibility(View.VISIBLE);
                    holder.tv_item2_tip.setVisibility(View.VISIBLE);
                }
                // Year and the report_year string are joined by concatenation, so a year of 5
                // reads "5" followed by that string.
                holder.tv_item3.setText(mData.get(position).getYear() + mContext.getString(R.string.report_year));
                break;
            case 3:
                holder.tv_orderName.setText(mContext.getString(R.string.report_nam6));
                Glide.with(mContext).load(R.mipmap.report_order_default_logo)
                        .transform(new GlideRoundTransform(5))
                        .into(holder.img_logo);
                if (!TextUtils.isEmpty(region)) {
                    holder.tv_item1_tip.setVisibility(View.VISIBLE);
                    holder.tv_item1.setVisibility(View.VISIBLE);
                    holder.tv_item1.setText(region);
                }
                if (!TextUtils.isEmpty(field)) {
                    holder.tv_item2.setText(field);
                    holder.tv_item2.setVisibility(View.VISIBLE);
                    holder.tv_item2_tip.setVisibility(View.VISIBLE);
                }
                holder.tv_item3.setText(mData.get(position).getYear() + mContext.getString(R.string.report_year));
                break;
            case 4://大数据
                holder.tv_orderName.setText(mContext.getString(R.string.report_name1));
                // The big-data image is set as the view background, and Glide then loads the same
                // image, rounded, as the view's content.
                holder.img_logo.setBackgroundResource(R.mipmap.report_big_data);
                holder.tv_item1.setVisibility(View.GONE);
                holder.tv_item1_tip.setVisibility(View.GONE);
                holder.tv_item2.setVisibility(View.GONE);
                holder.tv_item2_tip.setVisibility(View.GONE);
                holder.tv_item3_tip.setText(mContext.getString(R.string.report_type_tip4));
                // For this type the third pair shows the organisation name under the
                // report_type_tip4 label instead of a year.
                holder.tv_item3.setText(mData.get(position).getOrgName());
                Glide.with(mContext).load(R.mipmap.report_big_data)
                        .transform(new GlideRoundTransform(5))
                        .into(holder.img_logo);
                break;
            case 5://白皮书
                holder.tv_orderName.setText(mContext.getString(R.string.report_name2));
                Glide.with(mContext).load(R.mipmap.report_white_paper)
                        .transform(new GlideRoundTransform(5))
                        .into(holder.img_logo);
                    // Type 5 always shows the second pair with the report_type_tip5 label; its
                    // value and the third pair then depend on whether region is present.
                    holder.tv_item2.setVisibility(View.VISIBLE);
                    holder.tv_item2_tip.setVisibility(View.VISIBLE);
                    holder.tv_item2_tip.setText(mContext.getString(R.string.report_type_tip5));
                // With a region, tv_item2 gets report_type_tip7 and the third value is the region.
                // Without one, tv_item2 gets report_type_tip8 and the third value is field, which
                // may itself be empty.
                if (!TextUtils.isEmpty(region)) {
                    holder.tv_item2.setText(mContext.getString(R.string.report_type_tip7));
                    holder.tv_item3.setText(region);
                    holder.tv_item3_tip.setText(mContext.getString(R.string.report_type_tip6));
                }else{
                    holder.tv_item2.setText(mContext.getString(R.string.report_type_tip8));
                    holder.tv_item3_tip.setText(mContext.getString(R.string.report_type_tip6));
                    holder.tv_item3.setText(field);
                }
                break;
        }

        // The order number is set last for every status and type, including values neither switch
        // handles.
        String orderSn = mData.get(position).getOrderSn();
        holder.tv_orderNum.setText(orderSn);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so no bind ever reads from a missing
        // list.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the row's views once per inflated row. The whole row, the view-report button and the
     * confirm button all use this holder as their click listener.
     */
    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_orderName, tv_orderNum, tv_item1_tip, tv_item1, tv_item2_tip, tv_item2,
                tv_item3_tip, tv_item3, tv_orderStatus, tv_viewReport,tv_confirm;

        public LinearLayout ll_bottom;

        public ImageView img_logo;

        public OrgHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            tv_orderName = v.findViewById(R.id.tv_report_name);
            tv_orderNum = v.findViewById(R.id.tv_order_num);
            tv_item1 = v.findViewById(R.id.tv_rep_content_item1);
            tv_item1_tip = v.findViewById(R.id.tv_rep_item1);
            tv_item2 = v.findViewById(R.id.tv_rep_content_item2);
            tv_item2_tip = v.findViewById(R.id.tv_rep_item2);
            tv_item3 = v.findViewById(R.id.tv_rep_content_item3);
            tv_item3_tip = v.findViewById(R.id.tv_rep_item3);
            tv_orderStatus = v.findViewById(R.id.tv_rep_order_status);
            tv_viewReport = v.findViewById(R.id.tv_rep_order_view_report);
            tv_viewReport.setOnClickListener(this);
            tv_confirm = v.findViewById(R.id.tv_rep_order_confirm);
            tv_confirm.setOnClickListener(this);
            img_logo = v.findViewById(R.id.img_rep_order_icon);
            ll_bottom = v.findViewById(R.id.ll_report_bottom);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // Routing goes by the id of the clicked view: the two buttons have their own
                // callbacks, and any other id, here the row itself, falls to onItemClick.
                // getAdapterPosition is read at click time, so the position follows later list
                // changes; it can be RecyclerView.NO_POSITION while a row is being removed.
                int id = v.getId();
                switch (id){
                    case R.id.tv_rep_order_view_report://查看报告
                        onRecycleViewItemClick.onViewReportClick(v, getAdapterPosition());
                        break;
                    case R.id.tv_rep_order_confirm://确认收货
                        onRecycleViewItemClick.onConfirmReceiptClick(v,getAdapterPosition());
                        break;
                    default:
                        onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                        break;
                }
            }
        }
    }

    /**
     * RecyclerView的Item点击回调接口
     */
    public interface onRecycleViewItemClick {

        void onItemClick(View view, int position);

        /**
         * Fired by the view-report button, which binding makes visible when the order has a
         * non-empty electronic file.
         */
        void onViewReportClick(View view, int position);

        /**
         * Fired by the confirm button; binding hides that button for order status 1 and 2.
         */
        void onConfirmReceiptClick(View view, int position);
    }

    /**
     * 设置RecyclerView的Item点击事件
     */
    public void setOnItemClickListener(onRecycleViewItemClick l) {
        // Replaces any earlier listener; passing null turns off all row and button clicks.
        this.onRecycleViewItemClick = l;
    }
}
