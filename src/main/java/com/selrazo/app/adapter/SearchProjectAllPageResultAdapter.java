/*
 * Binds mixed search results and picks the finished or ongoing layout for each row from the item's
 * status. Both holders go through bindCommon for the cover, status label, highlighted title and
 * tags. The ongoing row then adds the starter's avatar and a line with the amount and times marked
 * in orange. The finished row adds the claim badge and four count fields. Row taps reach the
 * single listener with the row's adapter position.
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
import com.selrazo.app.bean.SearchAllResultTestBean;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 全网搜索结果页的抱团测列表。与SearchProjectResultAdapter同样的两种布局，但结果里进行中和已完成的项目混在一起，
 * 所以按每一条的状态选布局：4~7（众筹已结束）用已完成布局，其余用进行中布局。
 */
public class SearchProjectAllPageResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this list, and getAllData returns the same reference.
     */
    public List<SearchAllResultTestBean.UserTestListVo> mData = new ArrayList<>();
    public Context mContext;
    public onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Empty by default, so no title is highlighted until setKeyValues is called.
     */
    public String mKey = "";

    public SearchProjectAllPageResultAdapter(Context context, List<SearchAllResultTestBean.UserTestListVo> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * 搜索关键字，标题中第一次出现的关键字高亮
     */
    public void setKeyValues(String keyValues) {
        // Only stores the key; rows already on screen keep their old highlighting until they are
        // bound again.
        this.mKey = keyValues;
    }

    public List<SearchAllResultTestBean.UserTestListVo> getAllData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypes) {
        // 1002 is the finished-layout type from getItemViewType; any other type, 1001 included,
        // gets the ongoing layout.
        if (viewTypes == 1002) {
            return new ViewHolderComplete(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_project_complete, parent, false));
        }
        return new ViewHolderOnGoing(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_project_result, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Statuses 4 through 7 inclusive choose the finished layout. For example, status 5 gives
        // 1002, while status 3 or -2 gives 1001.
        int status = mData.get(position).getStatus();
        if (status >= 4 && status <= 7) {
            return 1002;
        }
        return 1001;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which onCreateViewHolder chose from the same view type.
        if (holder instanceof ViewHolderOnGoing) {
            onBindTypeHolderOnGoing((ViewHolderOnGoing) holder, position);
        } else if (holder instanceof ViewHolderComplete) {
            onBindTypeHolderComplete((ViewHolderComplete) holder, position);
        }
    }

    /**
     * 封面、状态、标题、标签：两种布局共有的部分
     */
    public void bindCommon(SearchAllResultTestBean.UserTestListVo projectDataBean, ImageView iv_search_project, TextView tv_state, TextView tv_title, TextView tv_content) {
        List<String> playList = projectDataBean.getProjectPictureAttachment();
        List<String> imgList = projectDataBean.getUserVideoCoverAttachment();
        //优先视频封面，其次项目图片
        if (!ListUtils.isEmpty(imgList)) {
            // Only the first URL of the chosen list is loaded, with corners rounded by
            // GlideRoundTransform(5).
            Glide.with(mContext).load(imgList.get(0)).placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5)).into(iv_search_project);
        } else if (!ListUtils.isEmpty(playList)) {
            Glide.with(mContext).load(playList.get(0)).placeholder(R.mipmap.iv_my_launch_default)
                    .transform(new GlideRoundTransform(5)).into(iv_search_project);
        } else {
            // Clearing cancels any load still pending on this recycled ImageView, so an earlier
            // row's picture cannot arrive after the default is set.
            Glide.with(mContext).clear(iv_search_project);
            iv_search_project.setImageResource(R.mipmap.iv_my_launch_default);
        }

        // Constants supplies the label text for every status; the switch below only sets the
        // background colour.
        tv_state.setText(Constants.getStateStringContent(projectDataBean.getStatus()));
        switch (projectDataBean.getStatus()) {
            case -4:
            case -2:
                //灰色
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner5_top_bottom));
                break;
            case 3:
                //橙色
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner5_top_bottom));
                break;
            case 4:
                //蓝色
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_conner5_top_bottom));
                break;
            case 5:
            case 6:
            case 7: //绿色
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_conner5_top_bottom));
                break;
            default:
                break;
        }

        //判断是否是项目标题包含搜索关键字
        String title = projectDataBean.getProjectTitle();
        // Highlighting needs a non-empty key found in the title. String.contains and indexOf are
        // case-sensitive, and only the first match is coloured. Example: title abcab with key ab
        // colours characters 0 up to 2.
        if (!TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(title) && title.contains(mKey)) {
            int index = title.indexOf(mKey);
            SpannableStringBuilder style = new SpannableStringBuilder(title);
            style.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ins_con_top_bg)), index, index + mKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(style);
        } else {
            tv_title.setText(title);
        }

        // Each tag becomes # plus the tag plus a space, so tags a and b show as "#a #b " with a
        // trailing space. With no tags the text is cleared, so a recycled row shows none.
        if (!ListUtils.isEmpty(projectDataBean.getProjectTags())) {
            StringBuilder contents = new StringBuilder();
            for (String tag : projectDataBean.getProjectTags()) {
                contents.append("#").append(tag).append(" ");
            }
            tv_content.setText(contents);
        } else {
            tv_content.setText("");
        }
    }

    public void onBindTypeHolderOnGoing(ViewHolderOnGoing holder, int position) {
        SearchAllResultTestBean.UserTestListVo projectDataBean = mData.get(position);
        bindCommon(projectDataBean, holder.iv_search_project, holder.tv_state, holder.tv_title, holder.tv_content);

        // The ongoing layout also shows the starter's avatar as a circle and puts the nickname
        // into the fixed caption format.
        Glide.with(mContext).load(projectDataBean.getUsernameAvatar()).placeholder(R.mipmap.user_default)
                .circleCrop().into(holder.iv_head);
        holder.tv_head_tip.setText(String.format("%s 发起", projectDataBean.getNickname()));

        //已筹，已获：金额和次数标橙色
        String totalFee = Utils.getDoubleString(projectDataBean.getAggregateSupportTotalFee());
        String times = projectDataBean.getAggregateSupportTimes();
        SpannableString ss = new SpannableString(String.format("已筹%s元|已获%s次支持", totalFee, times));
        if (!TextUtils.isEmpty(totalFee) && !TextUtils.isEmpty(times)) {
            // Spans are added only when both values are non-empty. The offsets follow the fixed
            // format: the amount starts at index 2 after the two-character prefix, and each span
            // ends one character past its value so the unit character is coloured too. Example:
            // amount 12.5 and times 3 give spans 2 to 7 and 10 to 12.
            ss.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 2, 3 + totalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 6 + totalFee.length(), 7 + totalFee.length() + times.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tv_user_result.setText(ss);
    }

    public void onBindTypeHolderComplete(ViewHolderComplete holder, int position) {
        SearchAllResultTestBean.UserTestListVo projectDataBean = mData.get(position);
        bindCommon(projectDataBean, holder.iv_search_project, holder.tv_state, holder.tv_title, holder.tv_content);

        //维权中的项目显示赔付标记
        if (7 == projectDataBean.getStatus()) {
            holder.iv_search_pay.setVisibility(View.VISIBLE);
            // For status 7, the badge image follows caseClaims 1 to 6, and any other value hides
            // it. Every status other than 7 also hides it.
            switch (projectDataBean.getCaseClaims()) {
                case 1:
                    holder.iv_search_pay.setImageResource(R.drawable.ic_1x_pay);
                    break;
                case 2:
                    holder.iv_search_pay.setImageResource(R.drawable.ic_3x_pay);
                    break;
                case 3:
                    holder.iv_search_pay.setImageResource(R.drawable.ic_5x_pay);
                    break;
                case 4:
                    holder.iv_search_pay.setImageResource(R.drawable.ic_10x_pay);
                    break;
                case 5:
                    holder.iv_search_pay.setImageResource(R.drawable.ic_pay_return_all);
                    break;
                case 6:
                    holder.iv_search_pay.setImageResource(R.drawable.ic_part_return);
                    break;
                default:
                    holder.iv_search_pay.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.iv_search_pay.setVisibility(View.GONE);
        }

        // The fee goes through Utils.getDoubleString, the support-times string is shown as given,
        // and the people and share counts are converted with String.valueOf.
        holder.tv_info_fee.setText(Utils.getDoubleString(projectDataBean.getBuildProjectTestingFee()));
        holder.tv_info_support.setText(projectDataBean.getAggregateSupportTimes());
        holder.tv_info_man.setText(String.valueOf(projectDataBean.getSupportPeopleAndSharePeople()));
        holder.tv_info_transmit.setText(String.valueOf(projectDataBean.getAggregateShareTimes()));
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives no rows.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }

    /**
     * This is the only callback, and both holder types report row taps through it.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public class ViewHolderOnGoing extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_search_project;
        public TextView tv_state;
        public TextView tv_title;
        public TextView tv_content;
        public ImageView iv_head;
        public TextView tv_head_tip;
        public TextView tv_user_result;

        public ViewHolderOnGoing(@NonNull View itemView) {
            super(itemView);
            // Only the whole row is clickable, as in the finished holder. The listener gets
            // getAdapterPosition(), which is -1 when the row has no current position, and a tap
            // with no listener set is dropped.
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
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public class ViewHolderComplete extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_search_project;
        public TextView tv_state;
        public TextView tv_title;
        public TextView tv_content;
        public ImageView iv_search_pay;
        public TextView tv_info_fee;
        public TextView tv_info_support;
        public TextView tv_info_man;
        public TextView tv_info_transmit;

        public ViewHolderComplete(@NonNull View itemView) {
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
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
