/*
 * Binds each live-room chat comment into one row, showing it as a styled span in a single text
 * view. The user name is tinted after any leading VIP marker is removed. VIP, group-owner and
 * buying comments also get a small badge image placed before the name. onBindViewHolder runs a
 * fixed chain of checks, and each check rebuilds and sets the text, so a later match replaces what
 * an earlier one set. The anchor flag given to the constructor decides whether goods-share rows
 * show their share button and whether two sensitive-word tips appear in gold. Row taps and
 * share-button taps go to the listener set through setOnItemClickListener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.LiveComBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.VerticalImageSpan;

import java.util.List;

public class LiveCommentAdapter extends RecyclerView.Adapter<LiveCommentAdapter.TypeHolder> {
    public Context mContext;
    public List<LiveComBean> mData;
    /**
     * Only the value 2 is checked, in onBindViewHolder; it shows the goods-share button and the
     * gold sensitive-word tips.
     */
    public int mIsAnchor;

    public LiveCommentAdapter(Context mContext, List<LiveComBean> mData, int isAnchor) {
        this.mContext = mContext;
        this.mData = mData;
        this.mIsAnchor = isAnchor;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.layout_live_interaction_item;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new TypeHolder(itemView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders are not reused, so state set for one comment does not reach another row: the
        // visible flag image, the visible share button, the red background and the gold text
        // color, none of which any branch resets.
        holder.setIsRecyclable(false);
        // An alpha of 51 out of 255 makes the row background about 20% opaque; buying comments
        // raise it to 127, about 50%.
        holder.llComBg.getBackground().setAlpha(51);
        String comName = mData.get(position).getUserName();
        String comContent = mData.get(position).getUserComment();
        String comId = mData.get(position).getUserId();
        // Any exception inside this block is swallowed, leaving the text as set by the last step
        // that completed; the checks after the block still run.
        try {
            // Drops the leading "VIP" marker when the name starts with it, so
            // "VIPTom" shows as "Tom".
            if(comName.startsWith("VIP")) comName = comName.substring(3);
            // Admin comments tint only the first two characters, whatever the name length: name
            // "Tom" with content "hi" gives "Tom hi" with "To" in gold.
            if (Utils.isNotEmptyStr(comId)) {
                if (comId.equals("admin")) {
                    String commentContent = comName + " " + Html.fromHtml(comContent, Html.FROM_HTML_MODE_COMPACT);
                    Spannable span = new SpannableString(commentContent.trim());
                    span.setSpan(new ForegroundColorSpan(Color.parseColor( "#FFC85D")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                    holder.tvUserComment.setText(span);
                }
            } else {
                // When the id is empty, exactly the name is tinted: in "Tom hi" characters 0 to 3
                // get the color.
                String commentContent = comName + " " + Html.fromHtml(comContent, Html.FROM_HTML_MODE_COMPACT);
                Spannable span = new SpannableString(commentContent.trim());
                span.setSpan(new ForegroundColorSpan(Color.parseColor( "#ACFFFF")), 0, comName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                holder.tvUserComment.setText(span);
            }

            boolean vip = mData.get(position).isVip();
            if (vip) {

                String commentContent;
                // Content equal to the MD5 of "goodsShare" marks a share event, and it is shown as
                // the localized share message instead.
                if (comContent.equals(Utils.MD5("goodsShare"))) {
                    commentContent = comName + " " + mContext.getString(R.string.living_share);
                } else {
                    commentContent = comName + " " + Html.fromHtml(comContent, Html.FROM_HTML_MODE_COMPACT);
                }
                // The two leading spaces give the badge a character to replace. The image span
                // covers index 0, and the tint covers both spaces plus the name, so "Tom" tints
                // characters 0 to 5 of "  Tom hi".
                Spannable span = new SpannableString("  " + commentContent.trim());
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.live_vip);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                span.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor( "#ACFFFF")), 0, comName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                holder.tvUserComment.setText(span);
            }

            // The group-owner badge needs owner code 400 and is skipped for the rows at positions
            // 0 and 1.
            if(mData.get(position).getIsOwner() == 400 && position > 1) {
                String commentContent = comName + " " + Html.fromHtml(comContent, Html.FROM_HTML_MODE_COMPACT);
                Spannable span = new SpannableString("  " + commentContent.trim());
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_live_group_owner);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                span.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ACFFFF")), 0, comName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                holder.tvUserComment.setText(span);
            }
            // Buying comments switch to a red rounded background at about 50% opacity and a cart
            // badge, replacing any VIP or owner text set above.
            if (mData.get(position).isBuying()) {
                holder.llComBg.setBackgroundResource(R.drawable.red_live_conner12_bg);
                holder.llComBg.getBackground().setAlpha(127);
                String commentContent = comName + " " + Html.fromHtml(comContent, Html.FROM_HTML_MODE_COMPACT);
                Spannable span = new SpannableString("  " + commentContent.trim());
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.live_cart);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                span.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor( "#ACFFFF")), 0, comName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                holder.tvUserComment.setText(span);
            }

            // For any comment that is neither admin nor VIP, this resets the text to the plain
            // tinted name, replacing owner or buying badge text set above. A null id throws here
            // and ends in the catch.
            if(!comId.equals("admin") && !vip){
                String commentContent = comName + " " + Html.fromHtml(comContent, Html.FROM_HTML_MODE_COMPACT);
                Spannable span = new SpannableString(commentContent.trim());
                span.setSpan(new ForegroundColorSpan(Color.parseColor( "#ACFFFF")), 0, comName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                holder.tvUserComment.setText(span);
            }
        } catch (Exception e) {

        }


        // Comment type 1 also shows the cart image in the separate flag view beside the text.
        if(mData.get(position).getCommentType() == 1) {
            holder.imgFlag.setVisibility(View.VISIBLE);
            holder.imgFlag.setBackgroundResource(R.mipmap.live_cart);
        }
        // This check runs outside the try, so share comments always end with the plain share text
        // and lose any badge; the share button appears only in anchor mode 2.
        if (comContent.equals(Utils.MD5("goodsShare"))) {
            if (mIsAnchor == 2) holder.tvGoodsShare.setVisibility(View.VISIBLE);
            String commentContent = comName + " " + mContext.getString(R.string.living_share);
            Spannable span = new SpannableString(commentContent.trim());
            span.setSpan(new ForegroundColorSpan(Color.parseColor( "#ACFFFF")), 0, comName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
            holder.tvUserComment.setText(span);
        }
        // In anchor mode 2, content equal to either sensitive-word tip string replaces the row
        // text with that tip and turns the whole view's text gold.
        if(mIsAnchor == 2){
            if(comContent.equals(mContext.getString(R.string.live_sensitive_words_tip12))){
                holder.tvUserComment.setText(mContext.getString(R.string.live_sensitive_words_tip12));
                holder.tvUserComment.setTextColor(Color.parseColor("#FFC85D"));
            }
            if(comContent.equals(mContext.getString(R.string.live_sensitive_words_tip16))){
                holder.tvUserComment.setText(mContext.getString(R.string.live_sensitive_words_tip16));
                holder.tvUserComment.setTextColor(Color.parseColor("#FFC85D"));
            }
        }
    }



    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no row is bound.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Holds the row views and routes taps: a tap on the share button calls onGoodsShareClick and
     * any other tap on the row calls onItemClick, both with the current adapter position.
     */
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout llComBg;
        public TextView tvUserComment;
        public TextView tvGoodsShare;
        public ImageView imgFlag;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            llComBg = itemView.findViewById(R.id.llComBg);
            imgFlag = itemView.findViewById(R.id.imgFlag);
            TextView tvUserName = itemView.findViewById(R.id.tvUserName);
            tvUserComment = itemView.findViewById(R.id.tvUserComment);
            tvGoodsShare = itemView.findViewById(R.id.tvGoodsShare);
            tvGoodsShare.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvGoodsShare) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onGoodsShareClick(v, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onGoodsShareClick(View view, int position);

    }

    /**
     * Null until setOnItemClickListener is called; while it is null, taps are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }
}
