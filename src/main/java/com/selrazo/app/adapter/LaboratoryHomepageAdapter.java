/*
 * Binds laboratory records into homepage RecyclerView rows. Each row shows a title or name, a
 * price, a favourite count, a region, a field, a logo, a line of six capacity figures and a nested
 * tag list. onCreateViewHolder inflates the row and TypeHolder caches its views. onBindViewHolder
 * fills them from mData by position. Row clicks go through the holder to an optional
 * onRecycleViewItemClick listener, together with the adapter position.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.LaboratoryBean;
import com.selrazo.app.utils.AutoLineFeedLayoutManager;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaboratoryHomepageAdapter extends RecyclerView.Adapter<LaboratoryHomepageAdapter.TypeHolder> {

    public List<LaboratoryBean> mData;
    public Context mContext;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public LaboratoryHomepageAdapter(Context mContext, List<LaboratoryBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_laboratory_homepage_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Kept out of the recycle pool because the address view is only ever made visible, never
        // hidden again, so a reused row could keep another record's region.
        holder.setIsRecyclable(false);

        String title = mData.get(position).getTitle();//实验室名称
        String name = mData.get(position).getName();//实验室名称
        // The title is shown when Utils.isNotEmptyStr(title) is true; otherwise the name is shown.
        if (Utils.isNotEmptyStr(title)) {
            holder.tv_title.setText(title);
        } else {
            holder.tv_title.setText(name);
        }


        // Price handling has three outcomes. An empty value or the literal text "null" shows a
        // placeholder string. A numeric value is formatted and followed by a suffix string.
        // Anything that fails to parse falls to the catch below.
        try {
            String price = mData.get(position).getPrice();//实验室现价
            if (Utils.isNotEmptyStr(price)) {
                NumberFormat format = new DecimalFormat("");
                if ("null".equals(price)) {
                    holder.tv_price.setText(mContext.getString(R.string.ind_con_dy));
                } else {
                    holder.tv_price.setText(format.format(Double.valueOf(price)) + mContext.getString(R.string.live_praise_count_tip));
                }
            } else {
                holder.tv_price.setText(mContext.getString(R.string.ind_con_dy));
            }
        } catch (Exception e) {
            // A price that is not a number, e.g. "1200万" or "面议", is shown as given.
            holder.tv_price.setText(mData.get(position).getPrice());
        }

        int follow = mData.get(position).getFollow();//实验室收藏人数
        // Only the text is set here, never the visibility; a count of 0 leaves the layout's own
        // text.
        if (follow != 0) {
            holder.tv_col_count.setText(follow + mContext.getString(R.string.mec_col_count));
        }

        String regionName = mData.get(position).getRegionName();//实验室所在地区
        // The region is shown only when it is non-empty and is not the literal text "null".
        if (!TextUtils.isEmpty(regionName) && !"null".equals(regionName)) {
            holder.tv_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText(regionName);
        }
        String field = mData.get(position).getField();//领域名称
        // An empty field keeps the layout's own text, and the same check keeps it out of the tag
        // list below.
        if (!TextUtils.isEmpty(field)) {
            holder.tv_field.setText(field);
        }
        String certificate = mData.get(position).getCertificate();//认证名称
        //加载实验室logo
        String imgLogo = mData.get(position).getImage();
        // With no usable image, the logo URL is built from the record's field code. Both branches
        // use the default placeholder and corners rounded by GlideRoundTransform(5).
        if (TextUtils.isEmpty(imgLogo) || "null".equals(imgLogo)) {
            String fieldCode = mData.get(position).getFieldCode();
            imgLogo = "https://www.labsite.example/field/" + fieldCode + ".png";
            Glide.with(mContext).load(imgLogo)
                    .placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.img_logo);
        } else {
            Glide.with(mContext).load(imgLogo)
                    .placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.img_logo);
        }

        //服务项,检测项,授权服务人,设备,资产,面积
        int ability = mData.get(position).getAbility();//服务项
        int testing = mData.get(position).getTesting();//检测项
        int authorized = mData.get(position).getAuthorized();//授权服务人
        int equipment = mData.get(position).getEquipment();//设备
        int assets = mData.get(position).getAssets();//资产
        String area = mData.get(position).getArea();//面积
        // Builds one line from six figures in a fixed order: service items, test items, authorised
        // service people, equipment, assets and area. Each figure follows an opening parenthesis,
        // and label resource strings sit between the figures. area is a String, so a null area is
        // printed as the text null.
        holder.tvLabExtraInfo.setText(mContext.getString(R.string.ser_detail_test_items) + "(" + ability + mContext.getString(R.string.order_submit_test_count1)
                + mContext.getString(R.string.lab_home_lab_item_tip) + "(" + testing + mContext.getString(R.string.lab_home_lab_item_tip1) + mContext.getString(R.string.lab_home_lab_item_tip2)
                + "(" + authorized + mContext.getString(R.string.lab_home_lab_item_tip1) + mContext.getString(R.string.con_type1) + "(" + equipment + mContext.getString(R.string.lab_home_lab_item_tip3)
                + mContext.getString(R.string.lab_home_lab_item_tip4) + "(" + assets + mContext.getString(R.string.lab_home_lab_item_tip5) + mContext.getString(R.string.lab_home_lab_item_tip6)
                + "(" + area + mContext.getString(R.string.lab_home_lab_item_tip7));

        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        holder.rvItemField.setLayoutManager(layoutManager);
        // Tags are a fixed first entry, the field if it is non-empty, then at most two
        // certificates. For example, an empty field with "A,B,C" gives the fixed tag, then A, then
        // B.
        List<String> data = new ArrayList<>();
        data.add("CNAS资质");
        if (!TextUtils.isEmpty(field)) {
            data.add(field);
        }
        if (Utils.isNotEmptyStr(certificate)) {
            List<String> certList = Arrays.asList(certificate.split(","));
            int shownCertCount = certList.size();
            if (certList.size() > 2) {
                shownCertCount = 2;
            }
            for (int i = 0; i < shownCertCount; i++) {
                data.add(certList.get(i).toString());
            }
        }

        LabFieldItemAdapter mAdapter = new LabFieldItemAdapter(mContext, data, 1);
        holder.rvItemField.setAdapter(mAdapter);
        // Touches on the nested tag list are forwarded to the row, so taps there still reach the
        // row's own touch handling and the row reacts as a whole.
        holder.rvItemField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return holder.itemView.onTouchEvent(motionEvent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title, tv_price, tv_address, tv_col_count, tv_field, tvLabExtraInfo;
        public ImageView img_logo;
        public RecyclerView rvItemField;

        public TypeHolder(View view) {
            super(view);
            // The whole row reports clicks to this holder.
            view.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_laboratory_name);
            tv_price = view.findViewById(R.id.tv_col_lab_price);
            tv_address = view.findViewById(R.id.tv_laboratory_address);
            tv_col_count = view.findViewById(R.id.tv_laboratory_col_count);
            tvLabExtraInfo = view.findViewById(R.id.tvLabExtraInfo);
            img_logo = view.findViewById(R.id.img_laboratory_icon);
            tv_field = view.findViewById(R.id.tv_lab_field);
            LinearLayout ll_cer = view.findViewById(R.id.ll_laboratory_cer);
            rvItemField = view.findViewById(R.id.rvItemField);
        }

        @Override
        public void onClick(View view) {
            // Reports getAdapterPosition, which can be RecyclerView.NO_POSITION while the row is
            // being removed.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }

    }

    public void setOnItemClickListener(com.selrazo.app.adapter.LaboratoryHomepageAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }


}
