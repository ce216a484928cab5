/*
 * Binds funding-project search results into a RecyclerView. The tag given at construction picks
 * one of two row layouts for the whole adapter. getItemViewType maps the tag to a view type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then dispatches on the
 * holder's class to a bind method, which fills images, status label, title, tags and counters from
 * the item at that position. The bind methods read state the adapter holds: the list, the tag and
 * the search key, so the key must be set before a refresh for titles to be highlighted.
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
import com.selrazo.app.bean.HomeFundingProjectBean;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SearchProjectResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by every bind and by getItemCount. The second constructor replaces it with
     * the caller's list itself, so later clearData and addAllData calls change that caller's list
     * too.
     */
    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> mData = new ArrayList<>();
    public Context                                                 mContext;
    public onRecycleViewItemClick                                  onRecycleViewItemClick;
    /**
     * Selects the row layout: 1 gives the ongoing layout, 2 the complete layout, and any other
     * value falls back to the ongoing layout.
     */
    public int mTag;
    /**
     * Search keyword highlighted in titles. The empty default turns highlighting off, since the
     * bind checks for an empty key first.
     */
    public String mKey = "";

    /**
     * Empties the list without notifying RecyclerView. The next addAllData call sends
     * notifyDataSetChanged, which covers both changes.
     */
    public void clearData() {
        mData.clear();
    }

    public void addAllData(List<HomeFundingProjectBean.HomeFundingProjectDataBean> data) {
        mData.addAll(data);
        // A full refresh is sent rather than a ranged insert, so every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Only stores the key. Rows already on screen keep their old highlighting until they are
     * rebound.
     */
    public void setKeyValues(String keyValues) {
        this.mKey = keyValues;
    }

    public List<HomeFundingProjectBean.HomeFundingProjectDataBean> getAllData() {
        return mData;
    }

    public SearchProjectResultAdapter(Context context, int tag) {
        this.mContext = context;
        this.mTag = tag;
    }

    public SearchProjectResultAdapter(Context context, int tag, List<HomeFundingProjectBean.HomeFundingProjectDataBean> mData) {
        this.mContext = context;
        this.mTag = tag;
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull
                                                              ViewGroup parent, int viewTypes) {
        // The types match getItemViewType: 1002 gets the complete layout, while 1001 and any other
        // type get the ongoing layout.
        if (viewTypes == 1001) {
            return new ViewHolderOnGoing(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_project_result, parent, false));
        }
        if (viewTypes == 1002) {
            return new ViewHolderComplete(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_project_complete, parent, false));
        }

        return new ViewHolderOnGoing(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_project_result, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on mTag, never on position, so all rows of one adapter share a
        // layout. For other tags the base class returns 0, which onCreateViewHolder treats as
        // ongoing.
        if (mTag == 1) {
            return 1001;
        }
        if (mTag == 2) {
            return 1002;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull
                                         RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder's class keeps each bind matched to the layout that was
        // actually inflated.
        if (holder instanceof ViewHolderOnGoing) {
            onBindTypeHolderOnGoing((ViewHolderOnGoing) holder, position);
        }
        else if (holder instanceof ViewHolderComplete) {
            onBindTypeHolderComplete((ViewHolderComplete) holder, position);
        }
    }

    public void onBindTypeHolderOnGoing(ViewHolderOnGoing holder, int position) {
        // position comes from RecyclerView and must lie within mData's size, so mData has to stay
        // in step with the last notify.
        HomeFundingProjectBean.HomeFundingProjectDataBean projectDataBean = mData.get(position);

        List<String> playList = projectDataBean.getProjectPictureAttachment();
        List<String> imgList = projectDataBean.getUserVideoCoverAttachment();

        // The video cover list is tried before the project picture list, and only the first entry
        // of either is loaded. If both are empty, the default picture is shown.
        if (!ListUtils.isEmpty(imgList)) {

            Glide.with(mContext)
                    .load(imgList.get(0))
                    .placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);
        }
        else if (!ListUtils.isEmpty(playList)) {

            Glide.with(mContext)
                    .load(playList.get(0))
                    .placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);

        }
        else {
            // Clearing cancels any load still pending from this recycled view's earlier row, so
            // that load cannot replace the default picture after it is set.
            Glide.with(mContext).clear(holder.iv_search_project);
            holder.iv_search_project.setImageResource(R.mipmap.iv_my_launch_default);
        }

        holder.tv_state.setText(Constants.getStateStringContent(projectDataBean.getStatus()));

        // Only statuses -4, -2, 3, 4, 5, 6 and 7 set a background. With any other status the
        // background stays as it was, which on a recycled holder is the one from its previous row.
        switch (projectDataBean.getStatus()) {

            case -4:
            case -2:
                //灰色
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner5_top_bottom));

                break;
            case 3:
                //橙色
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner5_top_bottom));

                break;
            case 4:
                //蓝色
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_conner5_top_bottom));

                break;
            case 5:
            case 6:
            case 7: //绿色
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_conner5_top_bottom));

                break;

            default:
                break;
        }


        //判断是否是项目标题包含搜索关键字
        if (!TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(projectDataBean.getProjectTitle()) && projectDataBean.getProjectTitle()
                .contains(mKey)) {

            String title = projectDataBean.getProjectTitle();
            //得出关键字在哪个位置。从而设置其颜色变化
            int index = title.indexOf(mKey);
            // The contains check above guarantees index is at least 0. indexOf finds only the
            // first match, so with title "Farm Farm" and key "Farm" the span covers 0 to 4 and the
            // second word stays uncolored.
            int endIndex = index + mKey.length();

            SpannableStringBuilder style = new SpannableStringBuilder(title);

            ForegroundColorSpan sp = new ForegroundColorSpan(mContext.getColor(R.color.ins_con_top_bg));

            style.setSpan(sp, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tv_title.setText(style);
        }
        else {
            holder.tv_title.setText(projectDataBean.getProjectTitle());
        }

        // The avatar is cropped to a circle, and the default user image is shown while it loads.
        Glide.with(mContext)
                .load(projectDataBean.getUsernameAvatar())
                .placeholder(R.mipmap.user_default)
                .circleCrop()
                .into(holder.iv_head);

        // The nickname comes before the fixed suffix; nickname "abc" gives "abc 发起".
        holder.tv_head_tip.setText(String.format("%s 发起", projectDataBean.getNickname()));

        // Tags are joined as "#a #b ", with a trailing space. With no tags, tv_content is cleared
        // in this bind.
        if (!ListUtils.isEmpty(projectDataBean.getProjectTags())) {
            StringBuilder contents = new StringBuilder();
            for (int i = 0; i < projectDataBean.getProjectTags()
                    .size(); i++) {
                contents.append("#")
                        .append(projectDataBean.getProjectTags()
                                .get(i))
                        .append(" ");
            }
            holder.tv_content.setText(contents);
        }
        else {
            holder.tv_content.setText("");
        }

        //已筹
        String totalFee = Utils.getDoubleString(projectDataBean.getAggregateSupportTotalFee());
        // The text is 已筹, the fee, 元|已获, the times, then 次支持. The span offsets below depend on
        // these fixed characters, so changing the format string means changing them too.
        SpannableString ss = new SpannableString(String.format("已筹%s元|已获%s次支持", totalFee, projectDataBean.getAggregateSupportTimes()));
        // Colors are applied only when both values are non-empty; otherwise the text shows
        // uncolored. With totalFee "120.5" (length 5) and times "8", the text is 已筹120.5元|已获8次支持.
        // The first span runs from 2 to 8 and covers "120.5元", and the second runs from 11 to 13
        // and covers "8次", so each span includes the unit character after its number.
        if (!TextUtils.isEmpty(totalFee) && !TextUtils.isEmpty(projectDataBean.getAggregateSupportTimes())) {

            //已筹
            ss.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 2, 3 + totalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //已获
            ss.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 6 + totalFee.length(), 7 + totalFee.length() + projectDataBean.getAggregateSupportTimes()
                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.tv_user_result.setText(ss);
    }

    /**
     * Fills a complete-layout holder. Image, status label, title and tags follow the same rules as
     * onBindTypeHolderOnGoing, and a claim badge and four counters are filled after them.
     */
    public void onBindTypeHolderComplete(ViewHolderComplete holder, int position) {
        HomeFundingProjectBean.HomeFundingProjectDataBean projectDataBean = mData.get(position);

        List<String> playList = projectDataBean.getProjectPictureAttachment();
        List<String> imgList = projectDataBean.getUserVideoCoverAttachment();

        if (!ListUtils.isEmpty(imgList)) {

            Glide.with(mContext)
                    .load(imgList.get(0))
                    .placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);
        }
        else if (!ListUtils.isEmpty(playList)) {

            Glide.with(mContext)
                    .load(playList.get(0))
                    .placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_search_project);

        }
        else {
            // Same cancel-then-default step as the ongoing bind, so a load left over from a
            // recycled row cannot overwrite the default.
            Glide.with(mContext).clear(holder.iv_search_project);
            holder.iv_search_project.setImageResource(R.mipmap.iv_my_launch_default);
        }

        holder.tv_state.setText(Constants.getStateStringContent(projectDataBean.getStatus()));

        // Background choice matches the ongoing bind, including leaving it unchanged for statuses
        // not listed.
        switch (projectDataBean.getStatus()) {

            case -4:
            case -2:
                //灰色
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner5_top_bottom));

                break;
            case 3:
                //橙色
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner5_top_bottom));

                break;
            case 4:
                //蓝色
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_conner5_top_bottom));

                break;
            case 5:
            case 6:
            case 7: //绿色
                holder.tv_state.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_conner5_top_bottom));

                break;

            default:
                break;
        }


        //判断是否是项目标题包含搜索关键字
        if (!TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(projectDataBean.getProjectTitle()) && projectDataBean.getProjectTitle()
                .contains(mKey)) {

            String title = projectDataBean.getProjectTitle();
            //得出关键字在哪个位置。从而设置其颜色变化
            int index = title.indexOf(mKey);
            int endIndex = index + mKey.length();

            SpannableStringBuilder style = new SpannableStringBuilder(title);

            ForegroundColorSpan sp = new ForegroundColorSpan(mContext.getColor(R.color.ins_con_top_bg));

            style.setSpan(sp, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tv_title.setText(style);
        }
        else {
            holder.tv_title.setText(projectDataBean.getProjectTitle());
        }

        if (!ListUtils.isEmpty(projectDataBean.getProjectTags())) {
            StringBuilder contents = new StringBuilder();
            for (int i = 0; i < projectDataBean.getProjectTags()
                    .size(); i++) {
                contents.append("#")
                        .append(projectDataBean.getProjectTags()
                                .get(i))
                        .append(" ");
            }
            holder.tv_content.setText(contents);
        }
        else {
            holder.tv_content.setText("");
        }

        // Every path below sets the badge's visibility, so a recycled holder never keeps an
        // earlier row's badge. The badge ends up visible only for status 7 with a claim code from
        // 1 to 6.
        if (7 == projectDataBean.getStatus() && !TextUtils.isEmpty("" + projectDataBean.getCaseClaims())) {

            holder.iv_search_pay.setVisibility(View.VISIBLE);

            // Claim codes 1 to 6 each pick one badge drawable. Other codes hide the badge.
            switch (projectDataBean.getCaseClaims()) {
                case 1:
                    Glide.with(mContext)
                            .load(mContext.getResources()
                                    .getDrawable(R.drawable.ic_1x_pay))
                            .into(holder.iv_search_pay);

                    break;
                case 2:
                    Glide.with(mContext)
                            .load(mContext.getResources()
                                    .getDrawable(R.drawable.ic_3x_pay))
                            .into(holder.iv_search_pay);

                    break;
                case 3:
                    Glide.with(mContext)
                            .load(mContext.getResources()
                                    .getDrawable(R.drawable.ic_5x_pay))
                            .into(holder.iv_search_pay);

                    break;
                case 4:
                    Glide.with(mContext)
                            .load(mContext.getResources()
                                    .getDrawable(R.drawable.ic_10x_pay))
                            .into(holder.iv_search_pay);

                    break;
                case 5:
                    Glide.with(mContext)
                            .load(mContext.getResources()
                                    .getDrawable(R.drawable.ic_pay_return_all))
                            .into(holder.iv_search_pay);

                    break;
                case 6:
                    Glide.with(mContext)
                            .load(mContext.getResources()
                                    .getDrawable(R.drawable.ic_part_return))
                            .into(holder.iv_search_pay);

                    break;

                default:
                    holder.iv_search_pay.setVisibility(View.GONE);
                    break;
            }
        }
        else {

            holder.iv_search_pay.setVisibility(View.GONE);
        }

        // The fee goes through Utils.getDoubleString like the funded total in the ongoing row. The
        // other three counters are set exactly as the bean returns them.
        holder.tv_info_fee.setText(Utils.getDoubleString(projectDataBean.getBuildProjectTestingFee()));

        holder.tv_info_support.setText(projectDataBean.getAggregateSupportTimes());

        holder.tv_info_man.setText(projectDataBean.getSupportPeopleAndSharePeople());

        holder.tv_info_transmit.setText(projectDataBean.getAggregateShareTimes());

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows, so a null list passed to the
        // second constructor shows nothing instead of failing here.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Can be called before or after holders exist, because each click reads this field at the
     * moment it happens.
     */
    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }

    /**
     * Receives the clicked row view and that row's adapter position.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * Holder for the ongoing layout. As an inner class it reads the adapter's listener field on
     * each click.
     */
    public class ViewHolderOnGoing extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_search_project;
        public TextView  tv_state;
        public TextView  tv_title;
        public TextView  tv_content;
        //发起人
        public ImageView iv_head;
        public TextView  tv_head_tip;
        //已筹，已获
        public TextView  tv_user_result;

        public ViewHolderOnGoing(@NonNull
                                         View itemView) {
            super(itemView);

            // The whole row is the click target.
            itemView.setOnClickListener(this);

            iv_search_project = itemView.findViewById(R.id.iv_search_project);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);

            iv_head = itemView.findViewById(R.id.iv_head);
            tv_head_tip = itemView.findViewById(R.id.tv_head_tip);

            tv_user_result = itemView.findViewById(R.id.tv_user_result);

        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // pending, and that value is passed on unchanged.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Holder for the complete layout: it has no avatar or funded text, and holds a claim badge and
     * four counter fields instead.
     */
    public class ViewHolderComplete extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_search_project;
        public TextView  tv_state;
        public TextView  tv_title;
        public TextView  tv_content;

        public ImageView iv_search_pay;

        public TextView tv_info_fee;
        public TextView tv_info_support;
        public TextView tv_info_man;
        public TextView tv_info_transmit;

        public ViewHolderComplete(@NonNull
                                          View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            iv_search_project = itemView.findViewById(R.id.iv_search_project);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);

            iv_search_pay = itemView.findViewById(R.id.iv_search_pay);

            tv_info_fee = itemView.findViewById(R.id.tv_info_fee);
            tv_info_support = itemView.findViewById(R.id.tv_info_support);
            tv_info_man = itemView.findViewById(R.id.tv_info_man);
            tv_info_transmit = itemView.findViewById(R.id.tv_info_transmit);

        }

        @Override
        public void onClick(View v) {
            // Same forwarding as the ongoing holder, so a listener gets the same arguments from
            // both layouts.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
