/*
 * Binds funding-project records from mData into cards, one card per record. addAllData appends
 * rows and redraws the list. onBindViewHolder derives each card from the record's status code: the
 * cover image, the status tag and its colour, the highlighted raised/support line, and the action
 * button's label and style. mType, set by the second constructor, swaps the start time for the
 * initiator's avatar and name, and enables the payout badge for status 7. Clicks go from each
 * ViewHolder to the one listener in onRecycleViewItemClick, and the button's text is passed along
 * so the listener knows which action was shown.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selrazo.app.R;
import com.selrazo.app.bean.HomeFundingProjectBean.HomeFundingProjectDataBean;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MyLaunchProjectAdapter extends RecyclerView.Adapter<MyLaunchProjectAdapter.ViewHolder> {
    /**
     * Backing list, created empty so getItemCount and addAllData never meet null. getAllData
     * returns this same list, so changes made through it show only after the caller notifies the
     * adapter.
     */
    public List<HomeFundingProjectDataBean> mData = new ArrayList<>();
    public Context mContext;
    /**
     * Display mode; it stays -1 with the one-argument constructor. Only the value 2 changes
     * binding, in both mType checks of onBindViewHolder.
     */
    public int mType = -1;

    public MyLaunchProjectAdapter(Context context) {
        mContext = context;
    }

    public MyLaunchProjectAdapter(Context context, int state) {
        mContext = context;
        mType = state;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate rows. notifyDataSetChanged then
     * rebinds every row, not only the new ones. Passing null makes ArrayList.addAll throw.
     */
    public void addAllData(List<HomeFundingProjectDataBean> organizations) {
        mData.addAll(organizations);
        notifyDataSetChanged();
    }

    public List<HomeFundingProjectDataBean> getAllData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent for its layout params but with attachToRoot false, because
        // RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_launch_project, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final HomeFundingProjectDataBean bean = mData.get(position);
        bean.getProjectPictureAttachment();
        // Cover choice: the first video-cover URL wins, then the first project picture, else the
        // static default. Only element 0 of either list is used.
        List<String> userVideoCover = bean.getUserVideoCoverAttachment();
        if (!ListUtils.isEmpty(userVideoCover)) {
            RequestBuilder<Drawable> apply = Glide.with(mContext)
                    .load(userVideoCover.get(0))
                    .placeholder(R.mipmap.iv_launch_default_project);
            apply.transform(new GlideRoundTransform(5))
                    .into(viewHolder.iv_launch_project);

        } else if (!ListUtils.isEmpty(bean.getProjectPictureAttachment())) {
            RequestBuilder<Drawable> apply = Glide.with(mContext)
                    .load(bean.getProjectPictureAttachment().get(0))
                    .placeholder(R.mipmap.iv_launch_default_project);
            apply.transform(new GlideRoundTransform(5))
                    .into(viewHolder.iv_launch_project);
        } else {
            // Cancels any load still bound to this reused ImageView, so an earlier row's image
            // cannot arrive after the default is set.
            Glide.with(mContext).clear(viewHolder.iv_launch_project);
            viewHolder.iv_launch_project.setImageResource(R.mipmap.iv_launch_default_project);
        }

        // 这些状态不显示标签
        if (-3 == bean.getStatus() || -4 == bean.getStatus() || -2 == bean.getStatus() || -1 == bean.getStatus()) {
            viewHolder.tv_state.setVisibility(View.GONE);
        } else {
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            // Status 2 uses a fixed label instead of the shared Constants lookup used by every
            // other shown status.
            if (2 == bean.getStatus()) {
                viewHolder.tv_state.setText("待确认");
            } else {
                viewHolder.tv_state.setText(Constants.getStateStringContent(bean.getStatus()));
            }
        }

        // Tag colour groups: -4 and -2 get one gradient; -3, -1, 0, 1 and 4 a second; 2 and 3 a
        // third; 5, 6 and 7 a fourth. Statuses -4 to -1 still get a background here even though
        // the tag is hidden above.
        switch (bean.getStatus()) {
            case -4:
            case -2:
                viewHolder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2_corner5_top_bottom));
                break;
            case -3:
            case -1:
            case 0:
            case 1:
            case 4:
                viewHolder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff_conner5_top_bottom));
                break;
            case 2:
            case 3:
                viewHolder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821_conner5_top_bottom));
                break;
            case 5:
            case 6:
            case 7:
                viewHolder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa_conner5_top_bottom));
                break;
        }

        viewHolder.tv_title.setText(bean.getProjectTitle());
        // getAggregateSupportTimes is a String here, since its length is used for the span below.
        // The fee goes through Utils.getDoubleString, and that same string's length sets the
        // offsets.
        String format = String.format("已筹%s元|已获%s次支持", Utils.getDoubleString(bean.getAggregateSupportTotalFee()), bean.getAggregateSupportTimes());
        // Span offsets assume the fixed template: 已筹 takes indices 0-1, the fee starts at 2 and is
        // followed by 元 and |, then come 已获 and the count. With fee "12.50" (length 5) and count
        // "3", the text is 已筹12.50元|已获3次支持. The first span covers 2..8 ("12.50元") and the second
        // covers 11..13 ("3次"). Changing the template text means changing these offsets.
        SpannableString span = new SpannableString(format);
        // 高亮金额和支持次数
        span.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 2, 3 + (Utils.getDoubleString(bean.getAggregateSupportTotalFee()).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 6 + (Utils.getDoubleString(bean.getAggregateSupportTotalFee()).length()), 7 + (Utils.getDoubleString(bean.getAggregateSupportTotalFee()).length() + bean.getAggregateSupportTimes().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 部分状态不展示项目成果
        if (isShowUserResult(bean.getStatus())) {
            viewHolder.tv_user_result.setVisibility(View.VISIBLE);
            viewHolder.tv_user_result.setText(span);
        } else {
            viewHolder.tv_user_result.setVisibility(View.GONE);
        }

        // An empty label means this status has no action. The check after the switch then hides
        // the button, for example for status -1 or 4.
        String btnString = "";
        switch (bean.getStatus()) {
            case 0:
            case 1:
                btnString = mContext.getString(R.string.string_improve_information);
                viewHolder.tv_my_launch_btn.setBackground(mContext.getDrawable(R.drawable.bg_conner15_stroke1_fc6821));
                viewHolder.tv_my_launch_btn.setTextColor(mContext.getColor(R.color.color_FC6821));
                break;
            case 2:
                btnString = mContext.getString(R.string.string_confirm_release);
                viewHolder.tv_my_launch_btn.setBackground(mContext.getDrawable(R.drawable.bg_conner15_fc6821));
                viewHolder.tv_my_launch_btn.setTextColor(mContext.getColor(R.color.ffffff));
                break;
            case 3:
                btnString = mContext.getString(R.string.string_support_now);
                viewHolder.tv_my_launch_btn.setBackground(mContext.getDrawable(R.drawable.bg_conner15_fc6821));
                viewHolder.tv_my_launch_btn.setTextColor(mContext.getColor(R.color.ffffff));
                break;
            case 5:
            case 6:
            case 7:
                btnString = mContext.getString(R.string.string_look_report);
                viewHolder.tv_my_launch_btn.setBackground(mContext.getDrawable(R.drawable.bg_conner15_stroke1_fc6821));
                viewHolder.tv_my_launch_btn.setTextColor(mContext.getColor(R.color.color_FC6821));
                break;
        }
        // createTime is shown exactly as the record holds it, without parsing or formatting.
        viewHolder.tv_start_time.setText("发起时间：" + bean.getCreateTime());
        if (!TextUtils.isEmpty(btnString)) {
            viewHolder.tv_my_launch_btn.setVisibility(View.VISIBLE);
            viewHolder.tv_my_launch_btn.setText(btnString);
        } else {
            viewHolder.tv_my_launch_btn.setVisibility(View.GONE);
        }

        // 类型 2：隐藏发起时间，显示发起人
        if (2 == mType) {
            viewHolder.tv_start_time.setVisibility(View.GONE);
            viewHolder.layout_head.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext)
                    .load(bean.getUsernameAvatar())
                    .placeholder(R.mipmap.user_default);
            drawableRequestBuilder.circleCrop()
                    .into(viewHolder.iv_head);

            String string = String.format("%s 发起", bean.getNickname().trim());
            viewHolder.tv_user_start.setText(string);

        }

        // The payout badge needs all three conditions: initiator mode (mType 2), status 7, and
        // caseClaims in 1..6. Any other combination hides the badge, and the range check
        // guarantees that the switch below has a matching case.
        if (2 == mType && 7 == bean.getStatus() && bean.getCaseClaims() >= 1 && bean.getCaseClaims() <= 6) {
            int caseClaims = bean.getCaseClaims();
            viewHolder.iv_search_pay.setVisibility(View.VISIBLE);
            switch (caseClaims) {
                case 1:
                    // Each caseClaims value maps to its own badge drawable. Glide is handed the
                    // loaded Drawable object rather than a resource id.
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.drawable.ic_1x_pay))
                            .into(viewHolder.iv_search_pay);
                    break;
                case 2:
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.drawable.ic_3x_pay))
                            .into(viewHolder.iv_search_pay);
                    break;
                case 3:
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.drawable.ic_5x_pay))
                            .into(viewHolder.iv_search_pay);
                    break;
                case 4:
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.drawable.ic_10x_pay))
                            .into(viewHolder.iv_search_pay);
                    break;
                // 全部返还会员
                case 5:
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.drawable.ic_pay_return_all))
                            .into(viewHolder.iv_search_pay);
                    break;
                // 部分返还会员
                case 6:
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.drawable.ic_part_return))
                            .into(viewHolder.iv_search_pay);
                    break;
            }
        } else {
            viewHolder.iv_search_pay.setVisibility(View.GONE);
        }

    }

    /**
     * Inverse check: returns false for -3, -1, 0, 1 and 2 and true for every other status. For
     * example, 3 or -2 give true, so the raised/support line is shown.
     */
    public final boolean isShowUserResult(int state) {
        boolean isShow = (state == -3
                || state == -1
                || state == 0
                || state == 1
                || state == 2);
        return !isShow;
    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, which is 0 for an empty list; mData is non-null
        // unless the public field is reassigned.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    /**
     * Looks up the ten child views once per inflated card. Clicks on the card itself and on the
     * action button both go to onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_launch_project;
        public TextView tv_state;
        public TextView tv_title;
        public TextView tv_user_result;
        public TextView tv_start_time;
        public TextView tv_my_launch_btn;
        public ImageView iv_search_pay;
        public LinearLayout layout_head;
        public ImageView iv_head;
        public TextView tv_user_start;

        public ViewHolder( View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            iv_launch_project = itemView.findViewById(R.id.iv_launch_project);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_user_result = itemView.findViewById(R.id.tv_user_result);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_my_launch_btn = itemView.findViewById(R.id.tv_my_launch_btn);
            iv_search_pay = itemView.findViewById(R.id.iv_search_pay);
            layout_head = itemView.findViewById(R.id.layout_head);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_user_start = itemView.findViewById(R.id.tv_user_start);
            tv_my_launch_btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The button id goes to onBtnClick with its trimmed label, which onBindViewHolder set
            // from the status; any other id, in practice the card root, goes to onItemClick.
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is being
            // removed or changed, and listeners receive that value too.
            switch (view.getId()) {
                case R.id.tv_my_launch_btn:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onBtnClick(view, getAdapterPosition(), tv_my_launch_btn.getText().toString().trim());
                    }
                    break;
                default:
                    if (onRecycleViewItemClick != null) {
                        onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
                    }
            }
        }
    }

    /**
     * Read by ViewHolder.onClick at click time, so a listener set after cards are created still
     * takes effect. While it is null, clicks are dropped.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * Callbacks receive the clicked view and the adapter position. onBtnClick also gets the button
     * label, so its receiver tells actions apart by text rather than by status.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onBtnClick(View view, int position, String buttonString);
    }

    /**
     * Replaces any previous listener; passing null turns all click reporting off.
     */
    public void setOnItemClickListener( onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

}
