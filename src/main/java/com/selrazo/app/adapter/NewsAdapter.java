/*
 * Binds news entries into a RecyclerView list, with one inflated row per entry in the supplied
 * list. Each bind fills the row's title, time, browse count, picture and column label from its
 * entry. Pinned entries get a leading icon on the title, and so do boutique entries when the
 * recommend mode is 1. The hosting screen can push a new browse count for one row through
 * setBrowseCount, which stores it in shared fields that later binds read in place of that row's
 * own count. Row clicks go to the listener set with setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;
import com.selrazo.app.view.VerticalImageSpan;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.TypeHolder> {

    public Context mContext;
    public List<NewsBean> mNewsData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Mode passed to the constructor. A value of 1 enables the boutique title icon and 1001
     * enables the column label; any other value enables neither.
     */
    public int mIsRecommend = -1;
    /**
     * Browse-count override and the row it applies to, both written by setBrowseCount. An mIndex
     * of -1 means no row is overridden.
     */
    public String mBroCount;
    public int mIndex = -1;

    public NewsAdapter(Context context, List<NewsBean> newsList, int recommend) {
        mContext = context;
        mNewsData = newsList;
        mIsRecommend = recommend;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false);
        return new TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, final int position) {
        // Keeps this holder out of the recycled pool, so values set only on some branches below,
        // such as the time text and the picture's visibility, are not carried over from another
        // row.
        holder.setIsRecyclable(false);
        String title = mNewsData.get(position).getNews_title();
        // The two leading spaces make room for an icon. The span over index 0 to 1 replaces the
        // first space with the drawable, and the second space separates it from the text; for
        // example, title "Abc" becomes the icon followed by " Abc".
        SpannableString spanString = new SpannableString("  " + title);
        Drawable d = mContext.getResources().getDrawable(R.mipmap.news_top);
        // The span draws the drawable within its bounds, so the bounds are set to its minimum size
        // to draw it at its natural size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(d);
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableString pastTime = new SpannableString("  " + title);
        Drawable d2 = mContext.getResources().getDrawable(R.mipmap.news_jx);
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        VerticalImageSpan span2 = new VerticalImageSpan(d2);
        pastTime.setSpan(span2, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        String time = mNewsData.get(position).getNews_time();
        // 发布时间
        if (!"null".equals(time)) {
            holder.tv_news_time.setText(time);
        }
        // 浏览数
        String broCount = mNewsData.get(position).getNews_browse();
        if (Utils.isNotEmptyStr(broCount)) {
            holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits) + broCount);
        } else {
            holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits) + "0");
        }
        // 处理浏览数修改(基于样式修改)
        if (mIndex != -1 && mIndex == position) {
            if (Utils.isNotEmptyStr(mBroCount)) {
                holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits) + mBroCount);
            } else {
                holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits) + "0");
            }
        }

        String logo = mNewsData.get(position).getNews_pic();
        // The picture is shown only for a non-empty URL that is not the text "null", and it is
        // loaded as a bitmap with rounded corners.
        if (!TextUtils.isEmpty(logo) && !"null".equals(logo)) {
            // 加载图片
            holder.img_news_pic.setVisibility(View.VISIBLE);
            Glide.with(mContext).asBitmap()//强制Glide返回一个Bitmap对象
                    .load(logo).disallowHardwareConfig()
                    .transform(new GlideRoundTransform(5)).into(holder.img_news_pic);
        }
        // 是否是新闻热点
        int isHot = mNewsData.get(position).getIsHot();
        // 是否是精品推荐
        int isBoutique = mNewsData.get(position).getIsBoutique();
        // 是否置顶
        int isTop = mNewsData.get(position).getIsTop();
        // 置顶
        if (isTop == 1) {
            // Pinned takes priority, so an entry that is both pinned and boutique gets the pinned
            // icon.
            holder.tv_news_title.setText(spanString);
        } else if (isBoutique == 1 && mIsRecommend == 1) {
            // 精品推荐
            holder.tv_news_title.setText(pastTime);
        } else {
            holder.tv_news_title.setText(title);
        }
        // 栏目
        String column = mNewsData.get(position).getColumnName();
        // The column label shows only in mode 1001 and is set to GONE on every other bind.
        if (Utils.isNotEmptyStr(column) && mIsRecommend == 1001) {
            holder.tv_news_column.setVisibility(View.VISIBLE);
            holder.tv_news_column.setText(column);
        } else {
            holder.tv_news_column.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mNewsData != null && mNewsData.size() > 0 ? mNewsData.size() : 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_news_title;
        public TextView tv_news_time;
        public TextView tv_news_browser;
        public TextView tv_news_column;
        public ImageView img_news_pic;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_time = itemView.findViewById(R.id.tv_news_time);
            tv_news_browser = itemView.findViewById(R.id.tv_news_browser);
            tv_news_column = itemView.findViewById(R.id.tv_news_column);
            img_news_pic = itemView.findViewById(R.id.img_news_picture);
            ImageView img_hot = itemView.findViewById(R.id.img_news_hot);
            ImageView img_jx = itemView.findViewById(R.id.img_news_jx);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // The position is read when the click happens, so it is the holder's current
                // adapter position rather than the one it was bound with.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    /**
     * 详情浏览数刷新
     *
     * @param broCount 浏览数
     * @param position 点击的item
     */
    public void setBrowseCount(String broCount, int position) {
        // Only one override is kept at a time, so a new call replaces the previous row and count.
        // The whole list is then rebound so the row shows the new count.
        this.mBroCount = broCount;
        this.mIndex = position;
        notifyDataSetChanged();
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
