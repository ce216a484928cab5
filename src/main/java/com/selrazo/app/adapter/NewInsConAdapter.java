/*
 * Binds a list of InsConBean items to layout_ins_con_item rows. Each row shows a title with an
 * optional inline icon, the organisation name with an optional verified badge, a price or
 * placeholder text, a source, a count, a region, a thumbnail and second-hand labels. The adapter
 * keeps the caller's list by reference and reads mIsHome on every bind to decide whether the
 * organisation name is hidden. Each TypeHolder constructor works out an image height from the
 * screen width, stores it in the shared itemHeight field and sizes its thumbnail to match. Row
 * taps reach the listener last given to setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class NewInsConAdapter extends RecyclerView.Adapter<NewInsConAdapter.TypeHolder> {
    public Context mContext;
    public List<InsConBean> mTypeData;
    public NewInsConAdapter.onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Copied from the constructor's fromHome argument; a value of 3 hides the organisation name in
     * every row.
     */
    public int mIsHome;
    /**
     * Written again each time a TypeHolder is built, from the display width at that moment.
     */
    public int itemHeight;


    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public NewInsConAdapter(Context context, List<InsConBean> data, int fromHome) {
        Activity aty = (Activity) context;
        this.mContext = context;
        mTypeData = data;
        this.mIsHome = fromHome;
    }

    @Override
    public NewInsConAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ins_con_item, parent, false);
        return new NewInsConAdapter.TypeHolder(view);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(final NewInsConAdapter.TypeHolder holder, final int position) {
        // Keeps this holder out of the recycled pool. Several branches below only ever set views
        // to VISIBLE, so this stops those states from following the holder to a different item
        // through the pool.
        holder.setIsRecyclable(false);//防止使用缓存
        if (mTypeData.get(position).getFirst() == 1) {
            holder.imgAdv.setVisibility(View.VISIBLE);
        } else {
            holder.imgAdv.setVisibility(View.GONE);
        }
        String icOrgName = mTypeData.get(position).getIc_org_name();
        // When the name is empty, visibility is left as the layout defines it.
        if (Utils.isNotEmptyStr(icOrgName)) {
            holder.tv_ic_org_name.setVisibility(View.VISIBLE);
            holder.tv_ic_org_name.setText(icOrgName);
        }
        String icName = mTypeData.get(position).getIc_name();
        mTypeData.get(position).getActivityType();
        String activityTag = mTypeData.get(position).getActivityTag();
        try {
            if (Utils.isNotEmptyStr(activityTag)) {
                // Two leading spaces make room for the icon: the span below replaces the first one
                // and the second acts as a gap before the name.
                SpannableString ss = new SpannableString("  " + icName);//2个空格，用来放置图标
                // A drawable carried on the item takes priority; otherwise the default goods icon
                // from resources is used.
                Drawable acDrawable = mTypeData.get(position).getAcDrawable();
                if (null == acDrawable) {
                    acDrawable = mContext.getResources().getDrawable(R.mipmap.icon_ins_goods_item);
                }
                // Bounds must be set before the span can draw the drawable. The width comes from
                // the minimum width and the height from the intrinsic height.
                acDrawable.setBounds(0, 0, acDrawable.getMinimumWidth(), acDrawable.getIntrinsicHeight());
                // The span covers only index 0, the first space, so the icon takes that
                // character's place in the text.
                ss.setSpan(new VerticalImageSpan(acDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_ic_name.setText(ss);
            } else {
                holder.tv_ic_name.setText(icName);
            }
        } catch (Exception e) {
        }
        //是否是促销
        try {
            // A value of 1 prefixes the name with the assist icon using the same two-space layout;
            // any other value sets the plain name.
            int isActivityGoods = mTypeData.get(position).getIsActivityGoods();
            if (isActivityGoods == 1) {
                SpannableString ss = new SpannableString("  " + icName);//2个空格，用来放置图标
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_assist);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
                ss.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_ic_name.setText(ss);
            } else {
                holder.tv_ic_name.setText(icName);
            }
        } catch (Exception e) {
        }

        //Label 展示数据处理
        if (mIsHome == 3) {
            holder.tv_ic_org_name.setVisibility(View.GONE);
        }
        //认证状态展示
        int authStatus = mTypeData.get(position).getAuthStatus();
        // Status 3 puts the verified badge to the left of the org name. Every other status clears
        // all compound drawables, so a badge never stays from earlier.
        if (authStatus == 3) {
            holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ins_auth_item, 0, 0, 0);
        } else {
            holder.tv_ic_org_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        double icPrice = mTypeData.get(position).getIc_price();
        try {
            // An exact price of 0 shows a resource string instead of a number. Only the non-zero
            // branch sets the text size, to the login_size_16 dimension in pixels.
            if (icPrice == 0) {
                holder.tv_ic_price.setText(mContext.getString(R.string.ind_con_dy));
            } else {
                NumberFormat nf = NumberFormat.getInstance();
                holder.tv_ic_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.login_size_16));
                // The result of Utils.numToW4 is prefixed with a yuan sign before Utils.setPrice
                // formats it, with 12 passed as its last argument.
                Utils.setPrice(holder.tv_ic_price, "¥" + Utils.numToW4(icPrice), 12);
            }
            int onlineTransaction = mTypeData.get(position).getOnlineTransaction();
            // Only 0 and 1 change the online-trade tag; any other value leaves its visibility as
            // it was.
            switch (onlineTransaction) {
                case 0:
                    holder.tvOnlineTrade.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.tvOnlineTrade.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
        }
        String icFrom = mTypeData.get(position).getIc_from();
        if (Utils.isNotEmptyStr(icFrom)) {
            holder.tv_ic_from.setVisibility(View.VISIBLE);
            holder.tv_ic_from.setText(icFrom);
        }
        String icCount = mTypeData.get(position).getIc_count();
        holder.tv_ic_count.setText(icCount);
        String ic_icon = mTypeData.get(position).getIc_icon();

        try {
            if (null != mContext) {
                // Glide decodes the thumbnail at 100 dp square in RGB_565, fits it inside the
                // view, and caches only the transformed result on disk.
                Glide.with(mContext).load(ic_icon)
                        .placeholder(R.mipmap.ser_detail_default)
                        .override(Utils.dip2px(mContext, 100), Utils.dip2px(mContext, 100))
                        .fitCenter()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.img_ic_pic);
            }
        } catch (Exception e) {
        }
        int secondHandLabel = mTypeData.get(position).getSecondHandLabel();
        // The second-hand marker is shown on every row whatever the label value.
        holder.img_ic_es.setVisibility(View.VISIBLE);
        // Label 1 shows the lease icon, 2 shows the transfer icon and 3 shows both. A label of 0
        // or any other value shows neither.
        switch (secondHandLabel) {
            case 0:
                break;
            case 1:
                holder.imgLease.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.imgTransference.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.imgLease.setVisibility(View.VISIBLE);
                holder.imgTransference.setVisibility(View.VISIBLE);
                break;
        }
        try {
            String icRegion = mTypeData.get(position).getIc_region();
            if (Utils.isNotEmptyStr(icRegion)) {
                holder.tv_ins_con_address.setVisibility(View.VISIBLE);
                holder.tv_ins_con_address.setText(icRegion);
            }
        } catch (Exception e) {
        }

    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one.
        if (mTypeData != null && mTypeData.size() > 0)
            return mTypeData.size();
        else
            return 0;
    }


    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_ic_name;
        public TextView tv_ic_org_name;
        public TextView tv_ic_from;
        public TextView tv_ic_price;
        public TextView tv_ic_count;
        public ImageView img_ic_pic, img_ic_es, imgAdv;
        public TextView tv_ins_con_address, tvOnlineTrade;
        public ImageView imgLease, imgTransference;

        public TypeHolder(View view) {
            super(view);
            // The whole row is the click target for onClick below.
            view.setOnClickListener(this);
            TextView tv_ins_con_title_tip = view.findViewById(R.id.tv_ins_con_title_tip);
            tv_ic_name = view.findViewById(R.id.tv_ins_con_title);
            tv_ic_org_name = view.findViewById(R.id.tv_ins_con_org);
            tv_ic_from = view.findViewById(R.id.tv_ins_con_from);
            tv_ic_price = view.findViewById(R.id.tv_ins_con_price);
            tv_ic_count = view.findViewById(R.id.tv_ins_con_favorite);
            tv_ins_con_address = view.findViewById(R.id.tv_ins_con_address);
            tvOnlineTrade = view.findViewById(R.id.tvOnlineTrade);
            img_ic_pic = view.findViewById(R.id.img_ic_icon);
            img_ic_es = view.findViewById(R.id.img_is_es);
            imgAdv = view.findViewById(R.id.imgAdv);
            imgLease = view.findViewById(R.id.imgLease);
            imgTransference = view.findViewById(R.id.imgTransference);
            try {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                // getWidth returns the display width in pixels, so for a 1080 px screen itemHeight
                // becomes (1080 - 29) / 2 = 525 px with integer division.
                int width = wm.getDefaultDisplay().getWidth();
                itemHeight = (width - 29) / 2;
                // The thumbnail gets fresh RelativeLayout parameters: full width and the computed
                // height. If any step throws, the layout's own size stays.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = itemHeight;
                img_ic_pic.setLayoutParams(params);
            } catch (Exception e) {
            }
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // The position passed on can be RecyclerView.NO_POSITION (-1) while adapter
                // changes are still pending.
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(NewInsConAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

}
