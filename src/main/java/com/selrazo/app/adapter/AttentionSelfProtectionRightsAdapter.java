/*
 * Shows a RecyclerView list of followed spot-check failures. Each row gets a Glide product image,
 * a fixed status text, the product name, the failed item, the release date and hashtag labels. The
 * constructor stores the given list by reference, and getAllData returns that same list, so a
 * caller that changes it must notify the adapter itself. Clicks go to one optional listener: the
 * row view and the inner layout report onItemClick, and the cancel button reports
 * onCancelAttentionClick. The listener can be set at any time with setOnItemClickListener, and
 * until then clicks do nothing.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selrazo.app.R;
import com.selrazo.app.bean.SelfProtectRightsBean;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述 : 关注的自我维权列表
 */
public class AttentionSelfProtectionRightsAdapter extends RecyclerView.Adapter<AttentionSelfProtectionRightsAdapter.ViewHolder> {


    /**
     * The empty default list is always replaced by the constructor argument. If null is passed,
     * getItemCount returns 0 and no row is bound.
     */
    public List<SelfProtectRightsBean.SelfProtectRightsDataBean> mData = new ArrayList<>();
    /**
     * Context passed to Glide.with for every image load in onBindViewHolder.
     */
    public Context mContext;


    public AttentionSelfProtectionRightsAdapter(Context context, List<SelfProtectRightsBean.SelfProtectRightsDataBean> mData) {
        this.mContext = context;
        this.mData = mData;

    }

    public List<SelfProtectRightsBean.SelfProtectRightsDataBean> getAllData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attention_self_protection_rights, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // RecyclerView only binds positions from 0 to getItemCount() - 1, so this get stays in
        // range for the list it was counted from.
        SelfProtectRightsBean.SelfProtectRightsDataBean bean = mData.get(position);
        // Glide is called only when the image URL is non-empty, with corners rounded by radius 5.
        // Otherwise any pending load is cleared and the default image is shown.
        if (!TextUtils.isEmpty(bean.getProductImage())) {
            Glide.with(mContext)
                    .load(bean.getProductImage())
                    .placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_rights_project);
        } else {
            Glide.with(mContext).clear(holder.iv_rights_project);
            holder.iv_rights_project.setImageResource(R.mipmap.ser_detail_default);
        }
        // The status text is the same for every row and is not read from the bean.
        holder.tv_state.setText("抽检不合格");

        holder.tv_project_name.setText(bean.getProductName());
        // For example, unqualifiedItem "X" becomes "抽检问题：X". String.format prints a null value as
        // "null".
        holder.tv_test_question.setText(String.format("抽检问题：%s", bean.getUnqualifiedItem()));
        holder.tv_right_time.setText(String.format( "发布日期：%s", bean.getReleaseDate()));
        // Labels are joined as "#label " each, so ["a", "b"] becomes "#a #b " with a trailing
        // space. The text is cleared when the list is empty.
        if (!ListUtils.isEmpty(bean.getLabels())) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String label : bean.getLabels()) {
                stringBuilder.append("#").append(label).append(" ");
            }
            holder.tv_content_tip.setText(stringBuilder);
        } else {
            holder.tv_content_tip.setText("");
        }

        // This listener captures the position from bind time, not getAdapterPosition(). If items
        // move without a rebind, it reports the index from the last bind. Clicks on
        // layout_attention go here and not to the holder's root-view handler.
        holder.layout_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }


    /**
     * Looks up the row's views once per holder and sends root-view and cancel-button clicks
     * through one shared onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv_rights_project;
        public TextView tv_state;
        public TextView tv_project_name;
        public TextView tv_test_question;
        public TextView tv_right_time;
        public TextView tv_content_tip;
        public TextView tv_cancel_attention;
        public RelativeLayout layout_attention;

        public ViewHolder(View view) {
            super(view);
            // Clicks on the row's root view reach onClick below and take the onItemClick branch.
            view.setOnClickListener(this);
            iv_rights_project = view.findViewById(R.id.iv_rights_project);
            tv_state = view.findViewById(R.id.tv_state);
            tv_project_name = view.findViewById(R.id.tv_project_name);
            tv_test_question = view.findViewById(R.id.tv_test_question);
            tv_right_time = view.findViewById(R.id.tv_right_time);
            tv_content_tip = view.findViewById(R.id.tv_content_tip);
            tv_cancel_attention = view.findViewById(R.id.tv_cancel_attention);
            layout_attention = view.findViewById(R.id.layout_attention);
            // The cancel button shares the same onClick, which tells the two sources apart by view
            // id.
            tv_cancel_attention.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_cancel_attention) {
                if (onRecycleViewItemClick != null) {
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is
                    // being removed or before layout, and the value is passed on as is.
                    onRecycleViewItemClick.onCancelAttentionClick(v, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }


    /**
     * One listener is shared by every row. While it is null, all clicks are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    /**
     * Both callbacks receive the clicked view and a row position.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onCancelAttentionClick(View view, int position);

    }

}
