/*
 * Binds a list of InsConBean records into rows of layout_my_ins_collection_item. Each row shows a
 * name, an optional organisation, either a price or a status tip, a source, a count, a rounded
 * image and a flag icon. onCreateViewHolder inflates the row, and TypeHolder looks up its views
 * once and saves the price view's layout padding. onBindViewHolder then reads the bean at the
 * position and sets each view. Row taps go through TypeHolder.onClick to the listener from
 * setOnItemClickListener, and taps on the delete view go to the listener from
 * setOnDeleteClickListener; either may be null, and then the tap does nothing.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class InsCollectionAdapter extends RecyclerView.Adapter<InsCollectionAdapter.TypeHolder> {
    public Context mContext;
    /**
     * Held by reference as passed in; read on every bind and in getItemCount, where a null list
     * counts as zero rows.
     */
    public List<InsConBean> mTypeData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    public OnDeleteClickLister mDeleteClickListener;


    public InsCollectionAdapter(Context context, List<InsConBean> typeData){
        this.mContext=context;
        this.mTypeData=typeData;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_ins_collection_item, parent, false);
        //实例化ViewHolder
        TypeHolder holder = new TypeHolder(view);
        //返回ViewHolder
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // The whole bind sits in a try with an empty catch, so an exception in any step stops
        // binding there and the views further down keep what the holder showed before.
        try {
            holder.tv_delete.setTag(position);
            // The listener is attached only on the first bind of a holder, because holders are
            // reused and each reuse would otherwise add work for nothing; it reads the tag at
            // click time, so it reports the position this holder was bound to most recently.
            if(!holder.tv_delete.hasOnClickListeners()){
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mDeleteClickListener != null){
                                mDeleteClickListener.onDeleteClick(v,(Integer) v.getTag());
                        }
                    }
                });
            }

            String ic_name = mTypeData.get(position).getIc_name();
            holder.tv_ic_name.setText(ic_name);
            String ic_org_name = mTypeData.get(position).getIc_org_name();
            // Both branches are needed because a reused holder may still show the previous row's
            // organisation or visibility.
            if (Utils.isNotEmptyStr(ic_org_name)) {
                holder.tv_ic_org_name.setVisibility(View.VISIBLE);
                holder.tv_ic_org_name.setText(ic_org_name);
            } else {
                holder.tv_ic_org_name.setVisibility(View.GONE);
            }
            double ic_price = mTypeData.get(position).getIc_price();
            int status = mTypeData.get(position).getStatus();
            // Any status other than 1 replaces the price with the ser_col_tip text in a small
            // white label: a background drawable, size login_size_12, and padding of dip2px 4 on
            // the sides and 2 on top and bottom.
            if (status != 1){
                holder.tv_ic_price.setText(mContext.getString(R.string.ser_col_tip));
                holder.tv_ic_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_12));
                holder.tv_ic_price.setTextColor(mContext.getColor(R.color.white));
                holder.tv_ic_price.setBackgroundResource(R.drawable.ser_col_item_dis_bg);
                holder.tv_ic_price.setPadding(Utils.dip2px(mContext,4),Utils.dip2px(mContext,2),Utils.dip2px(mContext,4),
                        Utils.dip2px(mContext,2));
            }else {

                // An exact zero price shows the ind_con_dy text instead of a number; any non-zero
                // value is formatted below.
                if (ic_price == 0) {
                    holder.tv_ic_price.setText(mContext.getString(R.string.ind_con_dy));
                } else {
                    // Chinese-locale currency format with exactly two decimals, so for example
                    // 1234.5 is shown as ¥1,234.50 and 8 as ¥8.00.
                    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
                    Currency currency = Currency.getInstance(Locale.CHINA);
                    format.setCurrency(currency);
                    format.setMaximumFractionDigits(2);
                    format.setMinimumFractionDigits(2);
                    String priceText = format.format(ic_price);
                    holder.tv_ic_price.setText(priceText);
                }
                holder.tv_ic_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_14));
                holder.tv_ic_price.setTextColor(mContext.getColor(R.color.mec_detail_position_money_red));
                // Clearing the background and restoring the padding saved in TypeHolder undoes the
                // status-label style a reused holder may carry from an earlier row.
                holder.tv_ic_price.setBackgroundResource(0);
                holder.tv_ic_price.setPadding(holder.price_pad_left, holder.price_pad_top, holder.price_pad_right, holder.price_pad_bottom);
                }

            String ic_from = mTypeData.get(position).getIc_from();
            if (Utils.isNotEmptyStr(ic_from)) {
                //显示标准
                holder.tv_ic_from.setVisibility(View.VISIBLE);
                holder.tv_ic_from.setText(ic_from);
            } else {
                holder.tv_ic_from.setVisibility(View.GONE);
            }

            String ic_count = mTypeData.get(position).getIc_count();
            holder.tv_ic_count.setVisibility(View.VISIBLE);
            // The count text is joined directly to the mec_col_count suffix string, and the view
            // is always shown.
            holder.tv_ic_count.setText(ic_count+ mContext.getString(R.string.mec_col_count));

            String ic_icon = mTypeData.get(position).getIc_icon();
            // Loads the icon URL with a placeholder drawable and GlideRoundTransform(4); Glide
            // ties the request to the image view, so a rebind replaces the earlier load.
            Glide.with(mContext)
                    .load(ic_icon).placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(4))
                    .into(holder.img_ic_pic);

            int secondHand = mTypeData.get(position).getSecondHand();
            // Only secondHand equal to 1 shows the flag icon; every other value hides it.
            if(secondHand==1){
                holder.img_ic_es.setVisibility(View.VISIBLE);
            } else {
                holder.img_ic_es.setVisibility(View.GONE);
            }


        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        if (mTypeData != null && mTypeData.size() > 0) {
            return mTypeData.size();
        } else {
            return 0;
        }
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_ic_name;
        public TextView tv_ic_org_name;
        public TextView tv_ic_from;
        public TextView tv_ic_price;
        public ImageView img_ic_pic;
        public ImageView img_ic_es;
        public TextView tv_ic_count;
        public TextView tv_delete;
        /**
         * Padding of the price view as inflated, captured before any bind changes it, so the
         * status-1 branch can put it back.
         */
        private int price_pad_left, price_pad_top, price_pad_right, price_pad_bottom;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_ic_name = itemView.findViewById(R.id.tv_ins_con_title);
            tv_ic_org_name = (TextView) itemView.findViewById(R.id.tv_ins_con_org);
            tv_ic_from = (TextView) itemView.findViewById(R.id.tv_ins_con_from);
            tv_ic_price = (TextView) itemView.findViewById(R.id.tv_ins_con_price);
            price_pad_left = tv_ic_price.getPaddingLeft();
            price_pad_top = tv_ic_price.getPaddingTop();
            price_pad_right = tv_ic_price.getPaddingRight();
            price_pad_bottom = tv_ic_price.getPaddingBottom();
            tv_ic_count = (TextView) itemView.findViewById(R.id.tv_ins_con_favorite);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_ins_delete);
            img_ic_pic = (ImageView) itemView.findViewById(R.id.img_ic_icon);
            img_ic_es = (ImageView) itemView.findViewById(R.id.img_is_es);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // current position, and the listener receives that value as is.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface OnDeleteClickLister{
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener){
        this.mDeleteClickListener = deleteClickListener;
    }
}
