/*
 * Binds a list of NewsBean items into RecyclerView rows that show a title, a time, a hits count
 * and an optional picture. onCreateViewHolder inflates a row, TypeHolder caches its views and
 * forwards row taps to the listener set by setOnItemClickListener, and onBindViewHolder fills
 * those views from the bean at the position. setBrowseCount lets the caller replace the shown hits
 * count for one position and forces a full rebind so the new value appears.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrazo.app.R;
import com.selrazo.app.bean.NewsBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.VerticalImageSpan;

import java.util.List;

public class RecHotNewsAdapter extends RecyclerView.Adapter<RecHotNewsAdapter.TypeHolder> {
	
    /**
     * Used for resources, strings and Glide loads during binding.
     */
    public Context mContext;
    /**
     * Stored by reference, not copied, so the caller's later changes show after a notify call;
     * getItemCount treats null as an empty list.
     */
    public List<NewsBean> mNewsData;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Hits count override from setBrowseCount, shown only on the row at mIndex.
     */
    public String mBroCount;
    /**
     * Position whose hits count is overridden; -1 means no row is overridden.
     */
    public int mIndex = -1;

    public RecHotNewsAdapter(Context context, List<NewsBean> newsData) {
        this.mContext = context;
        this.mNewsData = newsData;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false);
        return new TypeHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(TypeHolder holder, int position) {
        // While recycling is off, a bound holder is not handed back to the pool, so a picture's
        // visibility set here is not carried into another row.
        holder.setIsRecyclable(false);
        try {
            String title = mNewsData.get(position).getNews_title();
            // The four leading spaces give the image span a character to cover: the span over
            // index 0 replaces the first space with the marker drawable, so no title text is
            // hidden.
            SpannableString ss = new SpannableString("    " + title);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.news_jx);
            // A drawable in an image span needs bounds or it draws at zero size; here it takes the
            // drawable's own minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ss.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            SpannableString ssHot = new SpannableString("    " + title);
            Drawable drawableHot = mContext.getResources().getDrawable(R.mipmap.news_hot);
            drawableHot.setBounds(0, 0, drawableHot.getMinimumWidth(), drawableHot.getMinimumHeight());
            ssHot.setSpan(new VerticalImageSpan(drawableHot), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            String newsTime = mNewsData.get(position).getNews_time();
            // A time equal to the literal word "null" is not shown, leaving the view's inflated
            // text.
            if (!"null".equals(newsTime)) {
                holder.tv_news_time.setText(newsTime);
            }
            String newsBrowse = mNewsData.get(position).getNews_browse();
            // When Utils.isNotEmptyStr returns true the count is shown; otherwise "0" is shown.
            if (Utils.isNotEmptyStr(newsBrowse)) {
                holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits) + newsBrowse);
            } else {
                holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits) + "0");
            }
            // Example: after setBrowseCount("15", 3), row 3 replaces the count just set with the
            // hits label plus 15, while other rows keep their own counts; an empty override shows
            // 0.
            if (mIndex != -1) {
                if (mIndex == position) {
                    if (Utils.isNotEmptyStr(mBroCount)) {
                        holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits) + mBroCount);
                    } else {
                        holder.tv_news_browser.setText(mContext.getString(R.string.hot_business_hits) + "0");
                    }
                }
            }
            String newsPic = mNewsData.get(position).getNews_pic();
            // The picture is loaded only when the URL is non-empty and not the word "null";
            // otherwise the image view keeps its inflated visibility.
            if (!(TextUtils.isEmpty(newsPic) || "null".equals(newsPic))) {
                holder.img_news_pic.setVisibility(View.VISIBLE);
                try {
                    // Glide decodes to a 90dp square converted to pixels, shows item_default until
                    // ready, and caches the decoded resource on disk.
                    Glide.with(mContext).load(newsPic).placeholder(R.mipmap.item_default).override(Utils.dip2px(mContext, 90), Utils.dip2px(mContext, 90)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.img_news_pic);
                } catch (Exception e) {
                    Log.w("RecHotNewsAdapter", "Image load failed for position " + position, e);
                }
            }
            int isHot = mNewsData.get(position).getIsHot();
            int isJx = mNewsData.get(position).getIsBoutique();
            // Only isBoutique equal to 1 gets the marker-prefixed title; any other value shows the
            // plain title with no leading spaces.
            if (isJx == 1) {
                holder.tv_news_title.setText(ss);
            } else {
                holder.tv_news_title.setText(title);
            }
        } catch (Exception e) {
            Log.w("RecHotNewsAdapter", "Binding failed for position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (mNewsData != null && mNewsData.size() > 0) {
            return mNewsData.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once per inflation and turns a tap anywhere on the row into a
     * callback with its adapter position.
     */
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_news_title;
        public TextView tv_news_time;
        public TextView tv_news_browser;
        public ImageView img_news_pic;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            tv_news_time = (TextView) itemView.findViewById(R.id.tv_news_time);
            tv_news_browser = (TextView) itemView.findViewById(R.id.tv_news_browser);
            img_news_pic = (ImageView) itemView.findViewById(R.id.img_news_picture);
            ImageView img_news_hot = (ImageView) itemView.findViewById(R.id.img_news_hot);
            ImageView img_news_jx = (ImageView) itemView.findViewById(R.id.img_news_jx);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION when the row is no longer
                // bound, and that value is passed on unchanged.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(onRecycleViewItemClick recycleViewItemClick) {
        onRecycleViewItemClick = recycleViewItemClick;
    }

    public void setBrowseCount(String browseCount, int index) {
        mBroCount = browseCount;
        mIndex = index;
        // A full rebind is used because the override is applied inside onBindViewHolder; without a
        // notify the visible row would keep its old count.
        notifyDataSetChanged();
    }
}
