/*
 * Shows a list of RecManBean entries, each with a logo, name, address, shop count, main-sale text
 * and a strip of child items built from the bean's shop list. The constructor's orgType decides
 * which detail screen a child tap opens. onBindViewHolder rebuilds the child strip on every bind
 * and gives each child its own click listener. OrgHolder routes taps on the row and on its detail
 * link to the two methods of the listener set by setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.RecManBean;
import com.selrazo.app.bean.TestOrgBean;
import com.selrazo.app.ui.NewInsDetailActivity;
import com.selrazo.app.ui.SerDetailActivity;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.List;

public class RecManAdapter extends RecyclerView.Adapter<RecManAdapter.OrgHolder> {
	
    public Context mContext;
    /**
     * Stored by reference; child click handlers read from it when tapped, so later changes to the
     * list affect which id they pass.
     */
    public List<RecManBean> mData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Selects the target of a child tap: 1 opens SerDetailActivity, any other value opens
     * NewInsDetailActivity.
     */
    public int mOrgType = -1;

    public RecManAdapter(Context context, List<RecManBean> data, int orgType) {
        this.mContext = context;
        this.mData = data;
        this.mOrgType = orgType;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rec_man_item, parent, false);
        return new OrgHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(OrgHolder holder, int position) {
        try {
            String manName = mData.get(position).getManName();
            // Empty text is set explicitly so a reused holder does not keep the previous row's
            // name; the address and main-sale fields below follow the same rule.
            if (Utils.isNotEmptyStr(manName)) {
                holder.tv_name.setText(manName);
            } else {
                holder.tv_name.setText("");
            }

            String address = mData.get(position).getShopAddress();
            if (Utils.isNotEmptyStr(address)) {
                holder.tv_address.setText(address);
            } else {
                holder.tv_address.setText("");
            }

            int shopCount = mData.get(position).getShopCount();
            // Example: a shopCount of 3 shows the shop_count string followed by 3.
            holder.tv_count.setText(mContext.getString(R.string.shop_count) + shopCount);

            String mainSale = mData.get(position).getMainSale();
            if (Utils.isNotEmptyStr(mainSale)) {
                holder.tv_main_sale.setText(mContext.getString(R.string.org_main_sale_tip) + mainSale);
            } else {
                holder.tv_main_sale.setText("");
            }
            String logo = mData.get(position).getLogo();
            // Glide loads the logo through GlideRoundTransform(5), showing org_default until it is
            // ready.
            Glide.with(mContext)
                    .load(logo)
                    .placeholder(R.mipmap.org_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.img_logo);

            final List<TestOrgBean> shopList = mData.get(position).getShopList();
            // Children are cleared first because holders are reused; without this each bind would
            // append another copy of the shop list.
            if (holder.llShop != null) {
                holder.llShop.removeAllViews();
            }
            // An empty shop list leaves the strip empty; a null one throws here and the catch ends
            // the bind, keeping the fields already set.
            for (int i = 0; i < shopList.size(); i++) {
                // Each child is inflated without a parent and added to llShop after its logo load
                // is started.
                View shopView = LayoutInflater.from(mContext).inflate(R.layout.layout_rec_man_child_item, null);
                ImageView imgShopLogo = shopView.findViewById(R.id.imgShopLogo);
                String shopLogo = shopList.get(i).getLogo();
                Glide.with(mContext)
                        .load(shopLogo)
                        .placeholder(R.mipmap.ser_detail_default)
                        .transform(new GlideRoundTransform(5))
                        .into(imgShopLogo);
                holder.llShop.addView(shopView);
                // Copy of the loop index so the listener, which runs later, reads the child at
                // this index rather than the loop's final value.
                final int finalI = i;
                // The child consumes its own taps, so they open a detail screen directly and do
                // not reach OrgHolder.onClick.
                shopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String insId = shopList.get(finalI).getGoodsId();
                        String org_id = mData.get(position).getId();
                        if (mOrgType == 1) {
                            Intent intent = new Intent(mContext, SerDetailActivity.class);
                            intent.putExtra("ser_id", insId);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, NewInsDetailActivity.class);
                            intent.putExtra("ins_id", insId);
                            intent.putExtra("mec_id", org_id);
                            intent.putExtra("ins_type", 2);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once per inflation and routes row and detail-link taps to the
     * listener.
     */
    public class OrgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView img_logo;
        public TextView tv_name;
        public TextView tv_count;
        public TextView tv_address;
        public TextView tv_main_sale;
        public LinearLayout llShop;
        public TextView tvToShopDetail;

        public OrgHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            img_logo = itemView.findViewById(R.id.imgManLogo);
            tv_name = itemView.findViewById(R.id.tvManName);
            tv_address = itemView.findViewById(R.id.tvManAds);
            tv_main_sale = itemView.findViewById(R.id.tvMainSale);
            tv_count = itemView.findViewById(R.id.tvShopCount);
            tvToShopDetail = itemView.findViewById(R.id.tvToShopDetail);
            // The detail link shares the row's listener; onClick tells the two apart by view id.
            tvToShopDetail.setOnClickListener(this);
            llShop = itemView.findViewById(R.id.llRenShop);
        }

        @Override
        public void onClick(View v) {
            // Taps on the detail link go to onShopDetailClick and all other taps on the row to
            // onItemClick; both report getAdapterPosition, which may be RecyclerView.NO_POSITION.
            if (v.getId() == R.id.tvToShopDetail) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onShopDetailClick(v, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; the adapter calls it only after
     * setOnItemClickListener has set a non-null value.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onShopDetailClick(View view, int position);
    }

    public void setOnItemClickListener(onRecycleViewItemClick recycleViewItemClick) {
        onRecycleViewItemClick = recycleViewItemClick;
    }
}
