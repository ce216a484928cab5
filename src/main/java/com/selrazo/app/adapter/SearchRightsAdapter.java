/*
 * Shows rights-protection search results in a RecyclerView with a single row layout, backed by a
 * list handed in at construction. onBindViewHolder takes the item at each position and fills the
 * row's picture, product and shop names, claim text, a colored people count and a state label.
 * Each row's click is forwarded with its position to the listener stored on the adapter, which is
 * read at click time.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.ProjectRightsBean;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SearchRightsAdapter extends RecyclerView.Adapter<SearchRightsAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list itself, and getAllData returns that
     * same list. The adapter has no add or notify helpers, so changes to the list show only after
     * the caller notifies RecyclerView.
     */
    public List<ProjectRightsBean.ProjectRightsDataBean> mData = new ArrayList<>();
    public Context mContext;
    public onRecycleViewItemClick onRecycleViewItemClick;

    public SearchRightsAdapter(Context mContext, List<ProjectRightsBean.ProjectRightsDataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public List<ProjectRightsBean.ProjectRightsDataBean> getAllData() {
        return mData;
    }

    @NonNull
    @Override
    public SearchRightsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypes) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_rights, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchRightsAdapter.ViewHolder holder, int position) {

        ProjectRightsBean.ProjectRightsDataBean bean = mData.get(position);

        List<String> imgList = bean.getPurchaseSamplePictureAttachment();
        // Only the first sample picture is loaded. With none, no load is started and the placeholder is shown.
        if (!ListUtils.isEmpty(imgList)) {
            Glide.with(mContext)
                    .load(imgList.get(0))
                    .placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_rights_project);
        } else {
            // Clearing cancels a load still running for this recycled view's earlier row, which
            // could otherwise replace the placeholder later.
            Glide.with(mContext).clear(holder.iv_rights_project);
            holder.iv_rights_project.setImageResource(R.mipmap.ser_detail_default);
        }

        holder.tv_project_name.setText(bean.getCaseGoodsName());
        holder.tv_shop_name.setText(String.format("店铺名称：%s", bean.getCaseOrgName()));
        holder.tv_right.setText(String.format("权利主张：%s", bean.getCaseClaimsStr()));

        String splice = String.format("%s人", bean.getVictimPeople());

        SpannableStringBuilder style = new SpannableStringBuilder(splice);

        ForegroundColorSpan sp = new ForegroundColorSpan(mContext.getColor(R.color.color_f76d5a));

        // The span covers only the number, not the 人 suffix: victimPeople "12" gives "12人" with
        // color from 0 to 2.
        style.setSpan(sp, 0, bean.getVictimPeople()
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_right_record_number.setText(style);

        // Status is compared as a string, so a null status matches neither branch. "6" and "7"
        // each set both text and background; any other value leaves the label as the recycled
        // holder last had it.
        if ("6".equals(bean.getStatus())) {

            holder.tv_state.setText("维权中");
            holder.tv_state.setBackground(mContext.getDrawable(R.mipmap.iv_the_process_of_safeguarding_rights));
        }
        else if ("7".equals(bean.getStatus())) {

            holder.tv_state.setText("已维权");
            holder.tv_state.setBackground(mContext.getDrawable(R.mipmap.iv_rights_protected));
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    /**
     * The whole row is clickable. The listener is read at click time, so setOnItemClickListener
     * may be called after holders exist.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //维权商品
        public ImageView iv_rights_project;
        public TextView tv_project_name;

        public TextView tv_shop_name;
        public TextView tv_right;
        public TextView tv_right_record_number;
        public TextView tv_state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            iv_rights_project = itemView.findViewById(R.id.iv_rights_project);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_right = itemView.findViewById(R.id.tv_right);
            TextView tv_right_record = itemView.findViewById(R.id.tv_right_record);
            tv_right_record_number = itemView.findViewById(R.id.tv_right_record_number);
            tv_state = itemView.findViewById(R.id.tv_state);

        }

        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // pending, and it is passed on as is.
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }


    public void setOnItemClickListener(onRecycleViewItemClick onItemClickListener) {
        this.onRecycleViewItemClick = onItemClickListener;
    }


    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }
}
