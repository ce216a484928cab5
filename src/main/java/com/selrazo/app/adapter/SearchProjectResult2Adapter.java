/*
 * Fills a RecyclerView with funding-project search results and picks one of two row layouts from
 * each project's status: status 7 rows use the completed layout and every other status uses the
 * ongoing layout. Callers load rows with clearData and addAllData and set the search key with
 * setKeyValues. Binding reads the list and the key at draw time, so the key must be set before the
 * rows are bound or refreshed. Both bind methods share the cover-image fallback, the status badge
 * and the key highlighting in the title, then fill their own layout's fields. Row taps go through
 * the holders to the one listener stored on the adapter.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.HomeFundingProjectBean.HomeFundingProjectDataBean;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SearchProjectResult2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for all rows. getAllData hands out this same instance, so changes made through
     * it show up here, but the view is only redrawn when notifyDataSetChanged is called.
     */
    public List<HomeFundingProjectDataBean> mData = new ArrayList<>();
    public Context mContext;
    /**
     * Search key to highlight in titles. The empty default turns highlighting off, because the
     * bind methods test it with TextUtils.isEmpty.
     */
    public String mKey = "";
    /**
     * The context is kept for the Glide requests, resources and colours used while binding.
     */
    public SearchProjectResult2Adapter(Context context) {
        this.mContext = context;
    }
    //清除list 数据而已
    public void clearData() {
        // Empties the list without notifying the RecyclerView, so it should be followed by
        // addAllData or another notify call before the next layout pass.
        mData.clear();
    }

    public void addAllData(List<HomeFundingProjectDataBean> mDatas) {
        // Appends rather than replaces, so a fresh result set needs clearData first. The single
        // notifyDataSetChanged call below then redraws every row.
        mData.addAll(mDatas);
        notifyDataSetChanged();
    }
    public void setKeyValues(String key){
        // No redraw is triggered here. The new key only affects rows bound afterwards, for example
        // after the next addAllData.
        mKey = key;
    }
    /**
     * Returns the live list, not a copy, so callers can look up a tapped item with the position
     * reported by the click listener.
     */
    public List<HomeFundingProjectDataBean> getAllData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 1001 and any unknown type share the ongoing layout, so only 1002 produces the
        // completed layout.
        switch (viewType) {
            case 1001:
            default:
                return new ViewHolderOnGoing(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_search_project_result, viewGroup, false));
            case 1002:
                return new ViewHolderComplete(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_search_project_complete, viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Status 6 maps to 1001 and status 7 to 1002. Any other status falls through to the base
        // class, which returns 0, and onCreateViewHolder's default branch then builds an ongoing
        // row for it.
        if (mData.get(position).getStatus() == 6) {
            return 1001;
        } else if (mData.get(position).getStatus() == 7) {
            return 1002;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, int position) {
        // The holder's class decides which bind method runs. A holder's class follows from the
        // view type of its position, so a completed holder is only bound to status 7 items.
        if (holders instanceof ViewHolderOnGoing) {
            onBindTypeHolderOnGoing((ViewHolderOnGoing) holders, position);
        } else if (holders instanceof ViewHolderComplete) {
            onBindTypeHolderComplete((ViewHolderComplete) holders, position);

        }
    }

    /**
     * Fills an ongoing row: cover image, status badge, highlighted title, initiator avatar and
     * name, tag line, and the raised amount and support count summary. Every field is set on every
     * call, empty values included, because holders are reused for other positions.
     */
    public void onBindTypeHolderOnGoing(ViewHolderOnGoing holder, int position) {
        HomeFundingProjectDataBean bean = this.mData.get(position);

        bean.getProjectPictureAttachment();
        List<String> usePics_videos = bean.getUserVideoCoverAttachment();
        // The first video cover is used if present, else the first project picture. If neither
        // list has entries, the default image is shown.
        if (!ListUtils.isEmpty(usePics_videos)) {
            //优先使用视频封面的第一张，否则使用项目图片
            Glide.with(mContext)
                    .load(usePics_videos.get(0))
                    .placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);
        } else {
            if (!ListUtils.isEmpty(bean.getProjectPictureAttachment())) {
                Glide.with(mContext)
                        .load(bean.getProjectPictureAttachment().get(0))
                        .placeholder(R.mipmap.iv_my_launch_default)
                        .transform(new GlideRoundTransform(5))
                        .into(holder.iv_search_project);
            } else {
                // Clearing cancels any Glide load still pending on this reused ImageView, so an
                // earlier row's image cannot arrive after the default image is set.
                Glide.with(mContext).clear(holder.iv_search_project);
                holder.iv_search_project.setImageResource(R.mipmap.iv_my_launch_default);
            }
        }


        // The badge text comes from the status code; the switch below only picks its background.
        holder.tv_state.setText(Constants.getStateStringContent(bean.getStatus()));
        switch (bean.getStatus()) {
            case 3:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner5_top_bottom));
                break;
            case 4:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_conner5_top_bottom));
                break;
            case 5:
            case 6:
            case 7:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_conner5_top_bottom));
                break;
            // Statuses -2 and -4 share one background. Any status not listed in this switch leaves
            // the view's current background untouched.
            case -2:
            case -4:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner5_top_bottom));
                break;

        }

        // Only the first occurrence of the key is coloured, since indexOf returns the earliest
        // match. For the title "solar lamp kit" and the key "lamp", start is 6 and end is 10, so
        // exactly "lamp" gets the highlight colour.
        if (!TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(bean.getProjectTitle()) && bean.getProjectTitle().contains(mKey)) {
            String value = bean.getProjectTitle();
            int startIndex = value.indexOf(mKey);
            int endIndex = startIndex + mKey.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(value);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(mContext.getColor(R.color.ins_con_top_bg));
            ssb.setSpan(fcsRed, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_title.setText(ssb);
        } else {
            holder.tv_title.setText(bean.getProjectTitle());
        }
        //加载用户头像
        Glide.with(mContext).load(bean.getUsernameAvatar()).
                placeholder(R.mipmap.user_default).
                circleCrop().
                into(holder.iv_head);
        // Shows the nickname followed by the word for "launched". A null nickname is formatted as
        // the text "null".
        holder.tv_head_tip.setText(String.format("%s 发起", bean.getNickname()));

        //拼装标签字符串成一个
        if (!ListUtils.isEmpty(bean.getProjectTags())) {
            // Each tag becomes "#tag " with a trailing space, so ["music", "kids"] yields "#music
            // #kids ".
            StringBuilder res = new StringBuilder();
            for (String tag : bean.getProjectTags()) {
                res.append("#").append(tag).append(" ");
            }
            holder.tv_content.setText(res);
        } else {
            // Cleared explicitly so that a reused holder does not keep the previous project's
            // tags.
            holder.tv_content.setText("");
        }

        //高亮已筹金额和支持次数
        String amount = Utils.getDoubleString(bean.getAggregateSupportTotalFee());
        // The format fixes the character positions the spans below rely on. It has two leading
        // characters, the amount, one unit character, a separator, two more characters, and then
        // the count.
        String clause = String.format("已筹%s元|已获%s次支持", amount, bean.getAggregateSupportTimes());
        SpannableString mSpannableString = new SpannableString(clause);
        // Spans are applied only when both values are non-empty; otherwise the text is shown
        // uncoloured.
        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(bean.getAggregateSupportTimes())) {
            // Covers the amount plus the unit character after it. With the amount "12.5" (length
            // 4), the span runs from 2 to 7.
            mSpannableString.setSpan(
                    new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)),
                    2,
                    3 + amount.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Starts after the amount, the unit, the separator and two characters (6 + amount
            // length) and covers the count plus the character after it. With the amount "12.5" and
            // the count "3", the span runs from 10 to 12, which is "3" and the next character.
            mSpannableString.setSpan(
                    new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)),
                    6 + amount.length(),
                    7 + amount.length() + bean.getAggregateSupportTimes().length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.tv_user_result.setText(mSpannableString);

    }

    /**
     * Fills a completed row with the same cover, badge, title and tag logic as the ongoing row. It
     * then shows a payout badge and four statistics in place of the avatar and the summary line.
     */
    public void onBindTypeHolderComplete(ViewHolderComplete holder, int position) {
        HomeFundingProjectDataBean bean = this.mData.get(position);

        bean.getProjectPictureAttachment();
        List<String> usePics_videos = bean.getUserVideoCoverAttachment();
        if (!ListUtils.isEmpty(usePics_videos)) {
            //优先使用视频封面的第一张，否则使用项目图片
            Glide.with(mContext)
                    .load(usePics_videos.get(0))
                    .placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);
        } else {
            if (!ListUtils.isEmpty(bean.getProjectPictureAttachment())) {
                Glide.with(mContext)
                        .load(bean.getProjectPictureAttachment().get(0))
                        .placeholder(R.mipmap.iv_my_launch_default)
                        .transform(new GlideRoundTransform(5))
                        .into(holder.iv_search_project);
            } else {
                // Same reason as in the ongoing row: a pending load is cancelled before the
                // default image is shown.
                Glide.with(mContext).clear(holder.iv_search_project);
                holder.iv_search_project.setImageResource(R.mipmap.iv_my_launch_default);
            }
        }


        holder.tv_state.setText(Constants.getStateStringContent(bean.getStatus()));
        switch (bean.getStatus()) {
            case 3:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner5_top_bottom));
                break;
            case 4:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_conner5_top_bottom));
                break;
            case 5:
            case 6:
            case 7:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_conner5_top_bottom));
                break;
            case -2:
            case -4:
                holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner5_top_bottom));
                break;

        }

        if (!TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(bean.getProjectTitle())&&bean.getProjectTitle().contains(mKey)) {
            String value = bean.getProjectTitle();
            int startIndex = value.indexOf(mKey);
            int endIndex = startIndex + mKey.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(value);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(mContext.getColor(R.color.ins_con_top_bg));
            ssb.setSpan(fcsRed, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_title.setText(ssb);
        } else {
            holder.tv_title.setText(bean.getProjectTitle());
        }

        if (!ListUtils.isEmpty(bean.getProjectTags())) {
            StringBuilder res = new StringBuilder();
            for (String tag : bean.getProjectTags()) {
                res.append("#").append(tag).append(" ");
            }
            holder.tv_content.setText(res);
        } else {
            holder.tv_content.setText("");
        }
        if (7 == bean.getStatus() && !TextUtils.isEmpty(bean.getCaseClaims() + "")) {
            // Made visible before the switch because a reused holder may have hidden it; the
            // default branch hides it again for codes it does not know.
            holder.iv_search_pay.setVisibility(View.VISIBLE);
            // Claim codes 1 to 6 each pick a fixed badge drawable, loaded through Glide into the
            // badge view.
            switch (bean.getCaseClaims()) {
                case 1:
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_1x_pay)).into(holder.iv_search_pay);
                    break;
                case 2:
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_3x_pay)).into(holder.iv_search_pay);
                    break;
                case 3:
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_5x_pay)).into(holder.iv_search_pay);
                    break;
                case 4:
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_10x_pay)).into(holder.iv_search_pay);
                    break;
                case 5:
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_pay_return_all)).into(holder.iv_search_pay);
                    break;
                case 6:
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_part_return)).into(holder.iv_search_pay);
                    break;
                default:
                    holder.iv_search_pay.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.iv_search_pay.setVisibility(View.GONE);
        }
        // The fee is formatted through Utils.getDoubleString, while the three counts are shown
        // exactly as the bean returns them.
        holder.tv_info_fee.setText(Utils.getDoubleString(bean.getBuildProjectTestingFee()));
        holder.tv_info_support.setText(bean.getAggregateSupportTimes());
        holder.tv_info_man.setText(bean.getSupportPeopleAndSharePeople());
        holder.tv_info_transmit.setText(bean.getAggregateShareTimes());

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, and its size otherwise.
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }
    /**
     * Holder for the ongoing layout. View references are looked up once here and reused on each
     * bind.
     */
    public class ViewHolderOnGoing extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_search_project;
        public TextView tv_state, tv_title, tv_content;
        public ImageView iv_head;
        public TextView tv_head_tip;
        public TextView tv_user_result;

        public ViewHolderOnGoing(@NonNull View view) {
            super(view);
            // The whole row is the click target, so a tap anywhere in it is reported.
            view.setOnClickListener(this);
            iv_search_project = view.findViewById(R.id.iv_search_project);
            tv_state = view.findViewById(R.id.tv_state);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            iv_head = view.findViewById(R.id.iv_head);
            tv_head_tip = view.findViewById(R.id.tv_head_tip);
            tv_user_result = view.findViewById(R.id.tv_user_result);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION when the item was removed
                // before the next layout, so a listener should check the value before indexing
                // mData.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }


        }
    }

    /**
     * Holder for the completed layout. Its clicks are reported the same way as in the ongoing
     * holder.
     */
    public class ViewHolderComplete extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_search_project;
        public TextView tv_state, tv_title, tv_content;
        public ImageView iv_search_pay;
        public TextView tv_info_fee, tv_info_support, tv_info_man, tv_info_transmit;

        public ViewHolderComplete(@NonNull View view) {
            super(view);
            view.setOnClickListener(this);
            iv_search_project = view.findViewById(R.id.iv_search_project);
            tv_state = view.findViewById(R.id.tv_state);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            iv_search_pay = view.findViewById(R.id.iv_search_pay);
            tv_info_fee = view.findViewById(R.id.tv_info_fee);
            tv_info_support = view.findViewById(R.id.tv_info_support);
            tv_info_man = view.findViewById(R.id.tv_info_man);
            tv_info_transmit = view.findViewById(R.id.tv_info_transmit);
        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }

        }
    }


    /**
     * One listener shared by every row of both layouts; while it is null, taps are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }


}
