/*
 * Binds a list of laboratory records into RecyclerView rows, each showing a name, price, favourite
 * count, region, logo and a nested tag list. onCreateViewHolder inflates a row and TypeHolder
 * caches its views. onBindViewHolder then fills those views from mData at the given position. Row
 * clicks go through the holder to onRecycleViewItemClick. Delete clicks read the row position from
 * the delete view's tag and go to mDeleteClickListener. Both listeners are set after construction
 * through their setters and may stay null, in which case those clicks do nothing.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class LaboratoryAdapter extends RecyclerView.Adapter<LaboratoryAdapter.TypeHolder> {

    /**
     * Backing list, read by position on every bind; the adapter keeps the list it was given, so
     * edits to it show only after the caller notifies the adapter.
     */
    public List<LaboratoryBean> mData;
    public Context mContext;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Receives the position stored in the delete view's tag, not the holder's adapter position.
     */
    public OnDeleteClickLister mDeleteClickListener;

    public LaboratoryAdapter(Context mContext, List<LaboratoryBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.laboratory_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Rows are kept out of the recycle pool because the count and address views below are only
        // ever switched to VISIBLE, never back. A reused row with zero favourites or no region
        // would otherwise keep the previous row's values.
        holder.setIsRecyclable(false);
        // The tag is refreshed on every bind, so the single listener installed below always
        // reports the position of the latest bind.
        holder.tv_delete.setTag(position);
        // The listener is attached only once per holder; later binds only update the tag.
        if (!holder.tv_delete.hasOnClickListeners()) {
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }

        String mName = mData.get(position).getName();//实验室名称
        holder.tv_title.setText(mName);

        String price = mData.get(position).getPrice();//实验室现价
        Locale locale = Locale.getDefault();
        // The formatter follows the device locale, and its fraction digits are then fixed at two,
        // so a price of "12.5" in a US English locale prints as $12.50.
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        try {
            format.setCurrency(Currency.getInstance(locale));
        } catch (IllegalArgumentException e) {
            // Locale has no supported country; keep the formatter's own currency.
        }
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        // The literal text "null" from the data shows a placeholder string; every other value goes
        // through Double.valueOf and so must be numeric.
        if ("null".equals(price)) {
            holder.tv_price.setText(mContext.getString(R.string.ind_con_dy));
        } else {
            holder.tv_price.setText(format.format(Double.valueOf(price)));
        }

        int follow = mData.get(position).getFollow();//实验室收藏人数
        // The count is followed by a suffix string, so 15 shows as "15" plus that text; a count of
        // 0 leaves the view as the layout declares it.
        if (follow != 0) {
            holder.tv_col_count.setVisibility(View.VISIBLE);
            holder.tv_col_count.setText(follow + mContext.getString(R.string.mec_col_count));
        }

        String regionName = mData.get(position).getRegionName();//实验室所在地区
        // The region is shown only when it is non-empty and is not the literal text "null".
        if (!TextUtils.isEmpty(regionName) && !"null".equals(regionName)) {
            holder.tv_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText(regionName);
        }

        String field = mData.get(position).getField();//领域名称
        String certificate = mData.get(position).getCertificate();//认证名称
        //加载实验室logo
        String imgLogo = mData.get(position).getImage();

        // With no usable image, the logo URL is built from the record's field code. Both branches
        // load the same way, with the default placeholder while loading and corners rounded by
        // GlideRoundTransform(10).
        if (TextUtils.isEmpty(imgLogo) || "null".equals(imgLogo)) {
            String fieldCode = mData.get(position).getFieldCode();
            imgLogo = "https://www.labsite.example/field/" + fieldCode + ".png";
            Glide.with(mContext).load(imgLogo)
                    .placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(10))
                    .into(holder.img_logo);
        } else {
            Glide.with(mContext).load(imgLogo)
                    .placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(10))
                    .into(holder.img_logo);
        }

        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        holder.rvItemField.setLayoutManager(layoutManager);
        try {
            // Tags are a fixed first entry, then the field name, then at most the first two
            // comma-separated certificates: "A,B,C" adds A and B, and "A" adds only A.
            List<String> data = new ArrayList<>();
            data.add("CNAS资质");
            data.add(field);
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
            // Touches on the nested tag list are forwarded to the row, so taps there still reach
            // the row's own touch handling.
            holder.rvItemField.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return holder.itemView.onTouchEvent(motionEvent);
                }
            });
        } catch (Exception e) {
            Log.e("LaboratoryAdapter", "Failed to bind tag list at position " + position, e);
        }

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
        public TextView tv_title, tv_price, tv_address, tv_col_count, tv_delete;
        public ImageView img_logo;
        public RecyclerView rvItemField;

        /**
         * The whole row reports clicks to this holder.
         */
        public TypeHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_laboratory_name);
            tv_price = view.findViewById(R.id.tv_col_lab_price);
            tv_address = view.findViewById(R.id.tv_laboratory_address);
            tv_col_count = view.findViewById(R.id.tv_laboratory_col_count);
            tv_delete = view.findViewById(R.id.tv_laboratory_delete);
            img_logo = view.findViewById(R.id.img_laboratory_icon);
            TextView tv_field = view.findViewById(R.id.tv_lab_field);
            LinearLayout ll_cer = view.findViewById(R.id.ll_laboratory_cer);
            rvItemField = view.findViewById(R.id.rvItemField);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }

    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    /**
     * Replaces any earlier delete listener; passing null turns delete clicks off.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister DeleteClickListener) {
        this.mDeleteClickListener = DeleteClickListener;
    }
}
