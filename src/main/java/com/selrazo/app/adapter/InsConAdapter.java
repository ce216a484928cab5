/*
 * Binds a list of information entries to RecyclerView rows. Each row shows a title with an
 * optional leading icon, the publishing organisation with an auth badge, a price or negotiable
 * label, a source, a count, a Glide thumbnail, a second-hand badge and an optional region.
 * onCreateViewHolder inflates the row layout and onBindViewHolder fills it from the entry at that
 * position. TypeHolder forwards row taps, with the adapter position, to the listener set through
 * setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrazo.app.R;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.VerticalImageSpan;

import java.text.NumberFormat;
import java.util.List;

public class InsConAdapter extends RecyclerView.Adapter<InsConAdapter.TypeHolder> {
    public Context mContext;
    public List<InsConBean> mTypeData;//资讯数据
    /**
     * Tap callback. It stays null until setOnItemClickListener is called, and TypeHolder checks
     * for null, so taps are ignored before then.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;


    /**
     * Keeps the caller's list reference as given, so later changes to that list appear on the next
     * bind; the caller still has to notify the adapter.
     */
    public InsConAdapter(Context context, List<InsConBean> typeData) {
        mContext = context;
        mTypeData = typeData;
    }


    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ins_con_item, viewGroup, false);
        return new TypeHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        // An unrecyclable holder is never reused for another position, so GONE/VISIBLE changes
        // made below, such as hiding tv_ic_from, cannot carry over into a different entry's row.
        holder.setIsRecyclable(false);
        String ic_name = mTypeData.get(position).getIc_name();//资讯标题

        mTypeData.get(position).getActivityType();
        if (Utils.isNotEmptyStr(mTypeData.get(position).getActivityTag())) {
            // 标题前插入图标
            SpannableString spaT = new SpannableString("  " + ic_name);
            Drawable drawableT = mTypeData.get(position).getAcDrawable();
            if (drawableT == null) {
                drawableT = mContext.getResources().getDrawable(R.mipmap.icon_ins_goods_item);
            }
            // The drawable needs bounds before it can draw inside a span, or it has zero size; the
            // width comes from getMinimumWidth and the height from the intrinsic height.
            drawableT.setBounds(0, 0, drawableT.getMinimumWidth(), drawableT.getIntrinsicHeight());
            // The span covers only index 0 of "  " + title, so the icon replaces the first space
            // and the second space stays as a gap; for example "  Lathe" shows as the icon, a
            // space, then Lathe.
            spaT.setSpan(new VerticalImageSpan(drawableT), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_ic_name.setText(spaT);
        } else {
            holder.tv_ic_name.setText(ic_name);
        }
        String ic_org_name = mTypeData.get(position).getIc_org_name();//资讯发布的机构方名称
        holder.tv_ic_org_name.setText(ic_org_name);

        int authStatus = mTypeData.get(position).getAuthStatus();// 1:认证通过
        // Only status 1 puts the badge on the left; any other value clears all four compound
        // drawables.
        if (authStatus==1){
            holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_auth_item, 0, 0, 0);
        }else {
            holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // 价格:0代表当前面议,大于0表示当前资讯的价格
        double ic_price = mTypeData.get(position).getIc_price();
        if (ic_price==0){
            holder.tv_ic_price.setText(mContext.getString(R.string.ind_con_dy));
        }else {
            // getInstance uses the device's default locale, so grouping and decimal marks vary;
            // under a US locale 12500.5 shows as "¥ 12,500.5", with at most three fraction digits
            // by default.
            NumberFormat usFormat = NumberFormat.getInstance();
            holder.tv_ic_price.setText("¥ " + usFormat.format(ic_price));
        }

        String ic_from = mTypeData.get(position).getIc_from();//资讯来源:字符串类型
        if (Utils.isNotEmptyStr(ic_from)){
            holder.tv_ic_from.setText(ic_from);
        }else {
            holder.tv_ic_from.setVisibility(View.GONE);
        }

        String ic_count = mTypeData.get(position).getIc_count();
        holder.tv_ic_count.setText(ic_count);//收藏数量

        String ic_icon = mTypeData.get(position).getIc_icon();//icon
        // Loads into a 100dp square converted to pixels, scaled with fitCenter and decoded as
        // RGB_565, which uses two bytes per pixel instead of four. The placeholder shows until the
        // load completes, and the transformed result is cached on disk.
        Glide.with(mContext).load(ic_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ser_detail_default).format(DecodeFormat.PREFER_RGB_565).override(Utils.dip2px(mContext, 100), Utils.dip2px(mContext, 100))
                .fitCenter().format(DecodeFormat.PREFER_RGB_565)
                .into(holder.img_ic_pic);

        mTypeData.get(position).getEquipmentType();
        int ic_old = mTypeData.get(position).getSecondHandLabel();

        // Set visible before the switch, so values other than 1, 2 or 3 leave the badge shown with
        // whatever background the layout gives it.
        holder.img_ic_es.setVisibility(View.VISIBLE);

        switch (ic_old){
            case 1:
                holder.img_ic_es.setVisibility(View.VISIBLE);
                holder.img_ic_es.setBackgroundResource(R.mipmap.icon_second_type1);
                break;
            case 2:
                holder.img_ic_es.setVisibility(View.VISIBLE);
                holder.img_ic_es.setBackgroundResource(R.mipmap.icon_second_type2);
                break;
            case 3:
                holder.img_ic_es.setVisibility(View.VISIBLE);
                holder.img_ic_es.setBackgroundResource(R.mipmap.icon_second_type3);
                break;
        }

        // Any exception while reading or showing the region is swallowed, and tv_ins_ads keeps its
        // layout state.
        try {
            String region = mTypeData.get(position).getIc_region();
            if (Utils.isNotEmptyStr(region)){
                holder.tv_ins_ads.setVisibility(View.VISIBLE);
                holder.tv_ins_ads.setText(region);
            }
        }catch (Exception ex){

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be attached before data arrives.
        return mTypeData != null && mTypeData.size() > 0 ? mTypeData.size() : 0;
    }

    //create a ViewHolder
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_ic_name,tv_ic_org_name,tv_ic_count,tv_ic_from,tv_ic_price,tv_ins_ads;
        public ImageView img_ic_pic,img_ic_es;

        /**
         * Looks up every row view once, and makes the whole row the click target.
         */
        public TypeHolder(@NonNull View ReItemView) {
            super(ReItemView);
            ReItemView.setOnClickListener(this);
            //初始化控件
            tv_ic_name = ReItemView.findViewById(R.id.tv_ins_con_title);
            tv_ic_org_name = ReItemView.findViewById(R.id.tv_ins_con_org);
            tv_ic_from = ReItemView.findViewById(R.id.tv_ins_con_from);
            tv_ic_price = ReItemView.findViewById(R.id.ttv_ins_con_price);
            tv_ic_count = ReItemView.findViewById(R.id.tv_ins_con_favorite);
            tv_ins_ads = ReItemView.findViewById(R.id.tv_ins_ads);

            img_ic_pic = ReItemView.findViewById(R.id.img_ic_icon);
            img_ic_es = ReItemView.findViewById(R.id.img_is_es);

            ImageView imgAdv = ReItemView.findViewById(R.id.imgAdv);


        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is tapped
                // while its item is being removed, so listeners should check for it.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(InsConAdapter.onRecycleViewItemClick listener) {
        this.onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int i);
    }
}
