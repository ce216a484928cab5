/*
 * Binds a list of search-result beans to rows that each show a product image, a fixed status text,
 * the product name, the unqualified item, the release date and a line of label hashtags. The list
 * passed to the constructor is kept by reference and read on every bind, and getAllData hands that
 * same list back, so callers that change it must notify the adapter. Each row's root view forwards
 * taps to the listener set through setOnItemClickListener, together with the row's adapter
 * position.
 */
package com.selrazo.app.adapter;

import android.content.Context;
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
import com.selrazo.app.bean.SelfProtectRightsBean;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 维权
 */

public class SearchSelfProtectionRightsAdapter extends RecyclerView.Adapter<SearchSelfProtectionRightsAdapter.ViewHolder> {

    /**
     * The empty ArrayList here is replaced in the constructor by the caller's list, which may be
     * null; getItemCount treats null as an empty list, so onBindViewHolder is never reached in
     * that case.
     */
    public List<SelfProtectRightsBean.SelfProtectRightsDataBean> mData = new ArrayList<>();
    public Context mContext;

    public SearchSelfProtectionRightsAdapter(Context context, List<SelfProtectRightsBean.SelfProtectRightsDataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Returns the list the adapter reads, not a copy, so edits made through it show up only after
     * a notify call.
     */
    public List<SelfProtectRightsBean.SelfProtectRightsDataBean> getAllData() {
        return mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_self_protection_rights, parent, false);
        return new SearchSelfProtectionRightsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SelfProtectRightsBean.SelfProtectRightsDataBean bean = mData.get(position);
        // A non-empty image URL is loaded; otherwise the default image is loaded. The placeholder
        // covers the ImageView while the image loads.
        if (!TextUtils.isEmpty(bean.getProductImage())) {
            // GlideRoundTransform is applied with the argument 5 only on this branch, so the
            // default image below is drawn without it.
            Glide.with(mContext).load(bean.getProductImage()).placeholder(R.mipmap.ser_detail_default)
                    .transform(new GlideRoundTransform(5))
                    .into(holder.iv_rights_project);
        } else {
            // TextUtils.isEmpty is true for both null and "", so a missing URL and a blank one
            // both fall to this branch.
            Glide.with(mContext).load(R.mipmap.ser_detail_default).into(holder.iv_rights_project);
        }
        // The status text is the same for every row and is not taken from the bean.
        holder.tv_state.setText("抽检不合格");
        holder.tv_project_name.setText(bean.getProductName());
        // String.format writes a null value as the text "null" after the fixed prefix, so a bean
        // with no unqualified item or release date shows that word.
        holder.tv_test_question.setText(String.format("抽检问题：%s", bean.getUnqualifiedItem()));
        holder.tv_right_time.setText(String.format("发布日期：%s", bean.getReleaseDate()));
        // Labels are joined into hashtags, e.g. ["a", "b"] gives "#a #b " with a trailing space.
        // With no labels, tv_content_tip is cleared.
        if (!ListUtils.isEmpty(bean.getLabels())) {
            StringBuilder tagstr = new StringBuilder();
            for (String tag : bean.getLabels()) {
                tagstr.append("#").append(tag).append(" ");
            }
            holder.tv_content_tip.setText(tagstr);
        } else {
            holder.tv_content_tip.setText("");
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Each holder registers itself as the click listener of its root view once, at creation, and
     * is then reused for whatever position it is bound to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_state;
        public TextView tv_project_name;
        public TextView tv_test_question;
        public TextView tv_right_time;
        public TextView tv_content_tip;
        public ImageView iv_rights_project;


        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            iv_rights_project = itemView.findViewById(R.id.iv_rights_project);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_test_question = itemView.findViewById(R.id.tv_test_question);
            tv_right_time = itemView.findViewById(R.id.tv_right_time);
            tv_content_tip = itemView.findViewById(R.id.tv_content_tip);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending or after the item was removed; that value is passed on to the listener
            // unchanged.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Read at click time rather than copied into holders, so a listener set after rows already
     * exist still receives taps; while it is null, taps are ignored.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    public void setOnItemClickListener(onRecycleViewItemClick listener) {
        onRecycleViewItemClick = listener;
    }

    public interface onRecycleViewItemClick {
        public void onItemClick(View v, int position);

    }
}
