/*
 * Binds InsConBean records into either grid cards (list type 1, layout_ins_con_item) or list rows
 * (list type 2, layout_ins_list_item). The type is set once by the constructor's listType and read
 * in both onCreateViewHolder and onBindViewHolder. Each bind marks the holder as not recyclable,
 * then fills the title, organisation, price, trade and second-hand labels, source, region and
 * image from the bean at that position. Several views are only ever switched to VISIBLE, so their
 * hidden state is whatever the inflated layout declares. In type 1 the image height is derived
 * from the screen width; in type 2 a second, rounded image load replaces the first one. Row taps
 * go to the listener from setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrazo.app.R;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.VerticalImageSpan;

import java.text.NumberFormat;
import java.util.List;

public class InsListConAdapter extends RecyclerView.Adapter<InsListConAdapter.TypeHolder> {
    public Context mContext;
    public List<InsConBean> mTypeData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Selects the row layout and several binding branches; only 1 and 2 are handled.
     */
    public int mListType = 1;
    /**
     * Overwritten on every type-1 bind with the image height computed from the screen width.
     */
    public int itemHeight;

    public InsListConAdapter(Context context, List<InsConBean> typeData, int listType){
        this.mContext=context;
        this.mTypeData=typeData;
        this.mListType = listType;
    }


    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // Only types 1 and 2 inflate a layout, and RecyclerView.ViewHolder rejects a null item
        // view, so the list type must be one of these two.
        switch(mListType){

            case 1:
                //实例化展示的view
                 view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ins_con_item, parent, false);
                break;
            case 2:
                //实例化展示的view
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ins_list_item, parent, false);
                break;
        }
        //实例化ViewHolder
        TypeHolder holder = new TypeHolder(view);
        //返回ViewHolder
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // The holder is never put back into the recycled pool, so each holder is bound from a
        // freshly inflated layout; this is why the branches below that only set VISIBLE need no
        // else branch.
        holder.setIsRecyclable(false);

        // The advert image appears only on every twentieth row (positions 0, 20, 40, …) and only
        // when the bean's getFirst() is non-zero; for example, position 40 with first 1 shows it,
        // and position 41 hides it.
        if(mTypeData.get(position).getFirst() != 0 && position % 20 == 0){
            holder.imgAdv.setVisibility(View.VISIBLE);
        }else {
            holder.imgAdv.setVisibility(View.GONE);
        }

        String ic_org_name = mTypeData.get(position).getIc_org_name();
        if (Utils.isNotEmptyStr(ic_org_name)) {
            //标签不为空处理
            holder.tv_ic_org_name.setVisibility(View.VISIBLE);
            holder.tv_ic_org_name.setText(ic_org_name);
        }
        String ic_name = mTypeData.get(position).getIc_name();
        int activityType = mTypeData.get(position).getActivityType();

        String activityTag = mTypeData.get(position).getActivityTag();
        //活动标签有值显示活动标题，否则显示普通标题
        if (Utils.isNotEmptyStr(activityTag)){   //活动有值
                SpannableString spannableString = new SpannableString("  " + ic_name);
                Drawable drawable = mTypeData.get(position).getAcDrawable();
                if (drawable == null){
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_ins_goods_item);
                }

                // Width comes from getMinimumWidth but height from getIntrinsicHeight; the span
                // needs these bounds to draw the drawable at all.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
                VerticalImageSpan span = new VerticalImageSpan(drawable);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_ic_name.setText(spannableString);
        }else {
            holder.tv_ic_name.setText(ic_name);
        }


        int authStatus = mTypeData.get(position).getAuthStatus();
        // Status 3 puts the auth icon to the left of the organisation text; any other value clears
        // the compound drawables.
        if(authStatus == 3){
            holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_auth_item,0,0,0);
        }else {
            holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        double ic_price = mTypeData.get(position).getIc_price();
        try {
            if (ic_price == 0) {
                holder.tv_ic_price.setText(mContext.getString(R.string.ind_con_dy));
            } else {
                NumberFormat format = NumberFormat.getInstance();
                // The larger text size is set only for a non-zero price; the zero branch keeps the
                // size the layout declares. Utils.setPrice receives the prefixed text from
                // Utils.numToW4 and the value 12.
                holder.tv_ic_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_16));
                Utils.setPrice(holder.tv_ic_price, "¥" + Utils.numToW4(ic_price), 12);
            }

            //在线成交
            int onlineTransaction = mTypeData.get(position).getOnlineTransaction();
            // 0 hides and 1 shows the online-trade label; any other value leaves its visibility as
            // inflated.
            switch (onlineTransaction) {
                case 0:
                    holder.tvOnlineTrade.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.tvOnlineTrade.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }catch (Exception e){}
        String ic_from = mTypeData.get(position).getIc_from();
        if (Utils.isNotEmptyStr(ic_from)) {
            //显示标准
            holder.tv_ic_from.setVisibility(View.VISIBLE);
            // Grid cards show the source as it is; list rows prefix it with the ins_detail_stand1
            // string.
            if(mListType == 1){
                holder.tv_ic_from.setText(ic_from);
            }else {
                holder.tv_ic_from.setText(mContext.getString(R.string.ins_detail_stand1) + ic_from);
            }
        }

        //图片
        String ic_icon = mTypeData.get(position).getIc_icon();

        // First image request: RGB_565, sized dip2px(100) square, fitCenter, with a placeholder,
        // caching the transformed resource on disk. For list type 2, the request further down
        // targets the same view and replaces this one.
        Glide.with(mContext)
                .load(ic_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ser_detail_default)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(Utils.dip2px(mContext, 100), Utils.dip2px(mContext,100))
                .fitCenter()
                .into(holder.img_ic_pic);

        //同业交易
        int secondHandLabel = mTypeData.get(position).getSecondHandLabel();

        holder.img_ic_es.setVisibility(View.VISIBLE);

        // Wrap-content parameters with an 8dp left margin, given to the source view only when at
        // least one second-hand label is shown.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = Utils.dip2px(mContext,8);


        // 1 shows the lease label, 2 the transfer label, 3 both; any other value shows neither and
        // leaves the source view's layout parameters unchanged.
        switch (secondHandLabel){
            case 1:
                holder.imgLease.setVisibility(View.VISIBLE);
                holder.tv_ic_from.setLayoutParams(params1);
                break;
            case 2:
                holder.imgTransference.setVisibility(View.VISIBLE);
                holder.tv_ic_from.setLayoutParams(params1);
                break;
            case 3:
                holder.imgLease.setVisibility(View.VISIBLE);
                holder.imgTransference.setVisibility(View.VISIBLE);
                holder.tv_ic_from.setLayoutParams(params1);
                break;
        }

        // The region and image sizing run in their own try with an empty catch, so an exception
        // here leaves the rest of the row as it is.
        try {
            //产品地址
            String ic_region = mTypeData.get(position).getIc_region();
            if (Utils.isNotEmptyStr(ic_region)) {
                holder.tv_ins_con_address.setVisibility(View.VISIBLE);
                holder.tv_ins_con_address.setText(ic_region);
            }


            // Grid cards size the image from the display: width = (screenWidthPx − 29) / 2 in
            // integer pixels, used as the height with the width matching the parent. For example,
            // a 1080px screen gives (1080 − 29) / 2 = 525px.
            if (mListType == 1) {
                WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int mWidthPixels = mWindowManager.getDefaultDisplay().getWidth();
                int width = (mWidthPixels - 29) / 2;
                itemHeight = width;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.height = itemHeight;
                holder.img_ic_pic.setLayoutParams(params);
            } else {
                // List rows load the icon again at dip2px(90) with GlideRoundTransform(5); Glide
                // cancels the earlier request on the same view, so this rounded load is the one
                // that ends up shown.
                Glide.with(mContext)
                        .load(ic_icon)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .transform(new GlideRoundTransform(5))
                        .override(Utils.dip2px(mContext, 90), Utils.dip2px(mContext,90))
                        .placeholder(R.mipmap.ser_detail_default)
                        .into(holder.img_ic_pic);
            }
        } catch (Exception e) {}
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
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
        public TextView tv_ins_con_address;
        public ImageView imgLease; //租赁标签
        public ImageView imgTransference; //转让标签
        public TextView tvOnlineTrade; //在线成交标签
        public ImageView imgAdv;


        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_ic_name = itemView.findViewById(R.id.tv_ins_con_title);
            tv_ic_org_name = (TextView) itemView.findViewById(R.id.tv_ins_con_org);
            tv_ic_from = (TextView) itemView.findViewById(R.id.tv_ins_con_from);
            tv_ic_price = (TextView) itemView.findViewById(R.id.tv_ins_con_price);
            tv_ins_con_address = (TextView) itemView.findViewById(R.id.tv_ins_con_address);
            tvOnlineTrade = itemView.findViewById(R.id.tvOnlineTrade);
            img_ic_pic = (ImageView) itemView.findViewById(R.id.img_ic_icon);
            img_ic_es = (ImageView) itemView.findViewById(R.id.img_is_es);
            imgLease = (ImageView) itemView.findViewById(R.id.imgLease);
            imgTransference = (ImageView) itemView.findViewById(R.id.imgTransference);
            imgAdv = (ImageView) itemView.findViewById(R.id.imgAdv);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder has no
                // current position; the listener receives it unchanged.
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
}
