/*
 * Fills each row of item_search_rights with one rights-protection record from the list the caller
 * passes in. The adapter keeps that list by reference and hands the same object back from
 * getAllData. onCreateViewHolder inflates a row and ViewHolder looks up its views once.
 * onBindViewHolder then loads the first sample picture, fills the labelled text lines, colours the
 * victim count and picks a status label and background from the status code. A tap on a row
 * reaches the listener last given to setOnItemClickListener, and nothing is called while none is
 * set.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.ProjectRightsBean;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MyRightsProtectionAdapter extends RecyclerView.Adapter<MyRightsProtectionAdapter.ViewHolder> {
    public Context mContext;
    /**
     * The empty list made here is replaced in the constructor, so the adapter reads the caller's
     * own list and sees any changes the caller makes to it.
     */
    public List<ProjectRightsBean.ProjectRightsDataBean> mData = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called; ViewHolder.onClick checks for null before
     * using it.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public MyRightsProtectionAdapter(Context context, List<ProjectRightsBean.ProjectRightsDataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    public List<ProjectRightsBean.ProjectRightsDataBean> getAllData() {
        return mData;
    }

    @Override
    public MyRightsProtectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_rights, parent, false);
        return new MyRightsProtectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRightsProtectionAdapter.ViewHolder holder, int position) {
        // The position is used directly as an index into mData, so the list must hold at least
        // getItemCount() entries.
        ProjectRightsBean.ProjectRightsDataBean model = mData.get(position);
        List<String> purchasePhotoAttachmentList = model.getPurchaseSamplePictureAttachment();
        // Only the first picture of the list is shown, and an empty list starts no image load at
        // all.
        if (!ListUtils.isEmpty(purchasePhotoAttachmentList)) {
            Glide.with(mContext)
                    .load(purchasePhotoAttachmentList.get(0))
                    .placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_rights_project);
        }

        holder.tv_project_name.setText(model.getCaseGoodsName());
        holder.tv_shop_name.setText(String.format("店铺名称：%s", model.getCaseOrgName()));
        holder.tv_right.setText(String.format("权利主张：%s", model.getCaseClaimsStr()));
        holder.tv_right_time.setText(String.format("登记时间：%s", model.getCreateTime()));
        //设置目标位置文字颜色
        String victimCountText = String.format("%s人", model.getVictimPeople());
        // The text is the victim count followed by a suffix character, for example "12" becomes
        // "12人".
        SpannableStringBuilder builder = new SpannableStringBuilder(victimCountText);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getColor(R.color.color_f76d5a));
        // The span runs from 0 to the length of the count alone, so in "12人" only characters 0 and
        // 1, the digits, turn red and the suffix keeps the normal colour.
        builder.setSpan(redSpan, 0, model.getVictimPeople().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_right_record_number.setText(builder);
        // Status codes map as follows: 10 and 20 share one background, 31 and 32 share a second,
        // and 41 and 42 share a third. Any other code leaves tv_state unchanged.
        if ("10".equals(model.getVictimStatus())) {
            holder.tv_state.setText("登记中");
            holder.tv_state.setBackground(mContext.getDrawable(R.mipmap.iv_the_process_of_safeguarding_rights));
        } else if ("20".equals(model.getVictimStatus())) {
            holder.tv_state.setText("维权中");
            holder.tv_state.setBackground(mContext.getDrawable(R.mipmap.iv_the_process_of_safeguarding_rights));
        } else if ("31".equals(model.getVictimStatus()) || "32".equals(model.getVictimStatus())) {
            holder.tv_state.setText("已维权");
            holder.tv_state.setBackground(mContext.getDrawable(R.mipmap.iv_rights_protected));
        } else if ("41".equals(model.getVictimStatus()) || "42".equals(model.getVictimStatus())) {
            holder.tv_state.setText("已取消");
            holder.tv_state.setBackground(mContext.getDrawable(R.mipmap.iv_rights_protected_cancell));
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give a count of 0, so RecyclerView never calls
        // onBindViewHolder in those cases.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_rights_project;
        public TextView tv_project_name;
        public TextView tv_shop_name;
        public TextView tv_right;
        public TextView tv_right_time;
        public TextView tv_right_record_number;
        public TextView tv_state;

        public ViewHolder(View view) {
            super(view);
            // The whole row is the click target, so taps anywhere in the item go to onClick below.
            view.setOnClickListener(this);
            iv_rights_project = view.findViewById(R.id.iv_rights_project);
            tv_project_name = view.findViewById(R.id.tv_project_name);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            tv_right = view.findViewById(R.id.tv_right);
            tv_right_time = view.findViewById(R.id.tv_right_time);
            TextView tv_right_record = view.findViewById(R.id.tv_right_record);
            tv_right_record_number = view.findViewById(R.id.tv_right_record_number);
            tv_state = view.findViewById(R.id.tv_state);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter changes
                // are still pending, so the listener should check for that before indexing
                // getAllData().
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }


}
