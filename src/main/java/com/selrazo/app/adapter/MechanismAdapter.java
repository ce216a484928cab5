/*
 * Binds organisation records (MechanBean) into list rows that show name, a logo or text icon,
 * business category, collection count, address, years in business and badges. The int passed to
 * the constructor changes two rules. Mode 3 always takes the category from getField, and mode 2
 * uses the main-sale prefix even for organisations that aren't authenticated. Several reads sit in
 * try blocks that swallow exceptions, so a bad record leaves parts of the row at layout defaults
 * rather than failing the bind. Row taps reach an optional item listener with the current adapter
 * position, and delete taps reach a second listener with the position stored at bind time.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.selrazo.app.R;
import com.selrazo.app.bean.MechanBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.WordWrapView;

import java.util.List;

public class MechanismAdapter extends RecyclerView.Adapter<MechanismAdapter.TypeHolder> {
    public List<MechanBean> mTypeData;
    public Context mContext;
    /**
     * Stored on the adapter, not as a local, so if the try block below throws before assigning it,
     * it keeps the category from the previous row bound. It is read after that block to build
     * tvMainSale.
     */
    public String mec_type;
    public onRecycleViewItemClick onRecycleViewItemClick;
    public OnDeleteClickLister mDeleteClickListener;
    /**
     * Mode flag from the constructor; only the values 2 and 3 are tested below.
     */
    public int mType;

    public MechanismAdapter(Context mContext, List<MechanBean> mTypeData, int type) {
        this.mContext = mContext;
        this.mTypeData = mTypeData;
        mType = type;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mechanism_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        // Many branches below only show a view or set a drawable and never undo it. Keeping the
        // holder out of the recycled pool stops those changes from reaching other rows.
        holder.setIsRecyclable(false);
        // The tag is rewritten on each bind, but the listener is attached only once, so a delete
        // tap reports the position from the holder's last bind.
        holder.tv_delete.setTag(position);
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
        //机构名称
        String org_name = mTypeData.get(position).getOrgName();
        holder.tv_mec_name.setText(org_name);
        //机构经营类目
        int type = mTypeData.get(position).getOrgType();
        try {
            // orgType 1 takes getField and any other type takes getMainBusinessList; mode 3 then
            // overrides both with getField.
            if (type == 1) {
                mec_type = mTypeData.get(position).getField();
            } else {
                mec_type = mTypeData.get(position).getMainBusinessList();
            }
            if (mType == 3) {
                mec_type = mTypeData.get(position).getField();
            }
            //是否首页推荐
            int first = mTypeData.get(position).getFirst();
            // The recommend icon needs a non-zero first flag and a position that is a multiple of
            // 20. Positions 0, 20 and 40 can show it, but position 21 cannot, even with first set.
            if (first != 0 && position % 20 == 0) {
                holder.tvMainSale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_ins_adv, 0, 0, 0);
            } else {
                holder.tvMainSale.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } catch (Exception e) {
        }

        //收藏数
        String mec_col_count = mTypeData.get(position).getCollectionNum();
        // Shown only when the count is non-empty, e.g. "12" becomes 12 plus the mec_col_count
        // suffix; otherwise the view keeps its layout visibility.
        if (!TextUtils.isEmpty(mec_col_count)) {
            holder.tv_col_count.setVisibility(View.VISIBLE);
            holder.tv_col_count.setText(mec_col_count + mContext.getString(R.string.mec_col_count));
        }
        //地址
        String address = mTypeData.get(position).getAddress();
        String region = mTypeData.get(position).getRegion();
        try {
            // Region takes precedence over address and passes through Utils.releaseAds. With
            // neither value, the view is left as laid out.
            if (Utils.isNotEmptyStr(region)) {
                holder.tv_mec_address.setVisibility(View.VISIBLE);
                holder.tv_mec_address.setText(Utils.releaseAds(mContext, region));
            } else {
                if (Utils.isNotEmptyStr(address)) {
                    holder.tv_mec_address.setVisibility(View.VISIBLE);
                    holder.tv_mec_address.setText(address);
                }
            }
        } catch (Exception e) {
        }
        //机构icon
        String logo = mTypeData.get(position).getLogo();
        // The logo is requested at 100 by 100 dp converted to pixels and decoded as RGB_565, two
        // bytes per pixel instead of four, then rounded with radius 5.
        if (Utils.isNotEmptyStr(logo)) {
            holder.tvOrgLogo.setVisibility(View.GONE);
            holder.img_mec_pic.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(logo)
                    .placeholder(R.mipmap.org_default)
                    .override(Utils.dip2px(mContext, 100), Utils.dip2px(mContext, 100))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.img_mec_pic);
        } else {
            // Without a logo, Utils.setOrgIcon puts a text icon built from the organisation name
            // where the image would be.
            holder.tvOrgLogo.setVisibility(View.VISIBLE);
            holder.img_mec_pic.setVisibility(View.GONE);
            Utils.setOrgIcon(mContext, org_name, holder.tvOrgLogo, 20, 2);
        }
        //认证状态
        String authStatus = mTypeData.get(position).getAuthStatus();
        // The starting prefix is the main-sale text when authStatus is "1" or in mode 2, and the
        // business-area text otherwise. The authentication check below can still switch it to
        // main-sale.
        String s = "1".equals(authStatus) || mType == 2 ? mContext.getString(R.string.org_main_sale_tip) : mContext.getString(R.string.type_business_area3);
        //经营年限
        int entryData = mTypeData.get(position).getEntryData();
        // Years come from entryData when it is non-zero. Otherwise a non-empty eData, or
        // authStatus "1", gives a fixed 1 year, e.g. entryData 0 with authStatus "1" shows 1 plus
        // report_year. When none of these holds, tvYear stays as laid out.
        if (entryData != 0) {
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.tvYear.setText(entryData + mContext.getString(R.string.report_year));
        } else {
            if (Utils.isNotEmptyStr(mTypeData.get(position).geteData())) {
                holder.tvYear.setVisibility(View.VISIBLE);
                holder.tvYear.setText("1" + mContext.getString(R.string.report_year));
            } else {
                if ("1".equals(authStatus)) {
                    holder.tvYear.setVisibility(View.VISIBLE);
                    holder.tvYear.setText("1" + mContext.getString(R.string.report_year));
                }
            }
        }
        //是否认证机构
        try {
            // A null authStatus counts as not authenticated, so colAuthStatus alone still applies
            // the prefix and the name badge.
            boolean colAuthStatus = mTypeData.get(position).isColAuthStatus();
            if ("1".equals(authStatus) || colAuthStatus) {
                s = mContext.getString(R.string.org_main_sale_tip);
                holder.tv_mec_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_shop_authed, 0);
            }
        } catch (Exception e) {
        }
        //机构经营类目
        if (Utils.isNotEmptyStr(mec_type) && !mec_type.equals("[]")) {
            holder.tvMainSale.setText(s + mec_type.replace("[", "").replace("]", "").replace("\"", ""));
        } else {
            holder.tvMainSale.setVisibility(View.GONE);
        }
        //是否显示帮扶状态
        boolean helpStatus = mTypeData.get(position).isHelpStatus();
        // This only ever shows the help badge; for a false value the layout's default visibility
        // applies.
        if (helpStatus) {
            holder.imgManBf.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (mTypeData != null && mTypeData.size() > 0) {
            return mTypeData.size();
        } else {
            return 0;
        }
    }

    /**
     * Only the row gets a click listener here; the delete view gets its own in onBindViewHolder.
     */
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_mec_name, tv_col_count, tv_mec_address, tv_delete, tvMainSale, tvYear, tvOrgLogo;
        public ImageView img_mec_pic, imgManBf;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_mec_name = itemView.findViewById(R.id.tv_mechanism_name);
            tv_col_count = itemView.findViewById(R.id.tv_col_count);
            tv_delete = itemView.findViewById(R.id.tv_org_delete);
            tvMainSale = itemView.findViewById(R.id.tvMainSale);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvOrgLogo = itemView.findViewById(R.id.tvOrgLogo);
            WordWrapView wwv_mechanism = itemView.findViewById(R.id.wwv_mechanism_type);
            tv_mec_address = itemView.findViewById(R.id.tv_mechanism_address);
            img_mec_pic = itemView.findViewById(R.id.img_mechanism_icon);
            ImageView img_rz = itemView.findViewById(R.id.img_is_rz);
            ImageView imgManAdv = itemView.findViewById(R.id.imgManAdv);
            imgManBf = itemView.findViewById(R.id.imgManBf);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister lister) {
        this.mDeleteClickListener = lister;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
