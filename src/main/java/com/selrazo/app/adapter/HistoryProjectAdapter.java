/*
 * Shows history records in one of two row layouts, chosen for the whole list by the tag passed to
 * the constructor. With tag "2", each row shows a numbered product entry with an optional producer
 * and sampled unit. Any other tag gives each row an item title with a purpose and harm text that
 * can be expanded or collapsed. addData replaces the rows, and onBindViewHolder sends each holder
 * to the bind method for its class, while the open state of project rows is kept by adapter
 * position so it survives view recycling.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.SearchProjectHistoryBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 检测项目
 */
public class HistoryProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * Rows shown by the adapter, filled from the caller's list by addData, which copies the
     * elements in rather than keeping the caller's list object.
     */
    public List<SearchProjectHistoryBean.SearchProjectHistoryDataBean> mData = new ArrayList<>();
    public String mTag;
    /**
     * Stays true until position 0 is first bound as a project row. addData does not reset it, so
     * after a reload no row starts open.
     */
    public boolean isFirstShow = true;

    // Adapter positions of the rows that are currently expanded.
    private final Set<Integer> mExpandedPositions = new HashSet<>();

    //自定义项目的类型
    private static final int TYPE_PROJECT = 1000;
    /**
     * These ids only need to differ from each other, since getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int TYPE_PRODUCT_HARM = 1001;

    public HistoryProjectAdapter(Context context,String tag) {
        this.mContext = context;
        this.mTag = tag;
    }

    /**
     * Clears the open-row set along with the rows, because its entries are positions in the old
     * list and would otherwise open unrelated rows of the new data.
     */
    public void addData(List<SearchProjectHistoryBean.SearchProjectHistoryDataBean> list){
        mData.clear();
        mExpandedPositions.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PROJECT:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unqualified_project, parent, false);
                return new ViewHolderHistoryProject(view);
            case TYPE_PRODUCT_HARM:
                View view_harm = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unqualified_history_harm, parent, false);
                return new ViewHolderHistoryHarm(view_harm);
            // getItemViewType returns only the two ids above, so this branch is not reached from
            // this adapter.
            default:
                break;
        }
        return new ViewHolderHistoryProject(null);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on mTag and not on the position, so every row in one adapter uses
        // the same layout.
        if (mTag.equals("1")) {
            return  TYPE_PROJECT;
        } else if (mTag.equals("2")) {
            return TYPE_PRODUCT_HARM;
        } else {
            return TYPE_PROJECT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, picks the bind method; each create branch builds
        // the matching class.
        if (holder instanceof ViewHolderHistoryProject) {
            onBindTypeHolderHistoryProject((ViewHolderHistoryProject) holder,position);
        } else if (holder instanceof ViewHolderHistoryHarm) {
            onBindTypeHolderHistoryHarm((ViewHolderHistoryHarm) holder, position);
        }
    }

    public void onBindTypeHolderHistoryProject(ViewHolderHistoryProject tHolder, int position) {
        SearchProjectHistoryBean.SearchProjectHistoryDataBean projectBean = mData.get(position);
        tHolder.tv_title.setText(projectBean.getUnqualifiedItem());

        // A null objective is formatted as the text null by String.format, so the label stays
        // present even when the value is missing.
        String objective = String.format("添加目的：%s",projectBean.getObjective());
        SpannableString span = new SpannableString(objective);
        // The span covers indices 0 to 4, the four-character label before the colon, so only the
        // label is coloured and the colon and value keep the default colour.
        span.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tHolder.tv_content.setText(span);

        String objectiveHarm = String.format("危害性：%s",projectBean.getHarmfulness());
        span = new SpannableString(objectiveHarm);
        // Here the label has three characters, so the coloured span ends at index 3.
        span.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821)), 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tHolder.tv_harm_content.setText(span);

        // The block is hidden only when both values are empty; a recycled holder hidden by an
        // earlier row is made visible again in the else branch.
        if (TextUtils.isEmpty(projectBean.getObjective()) && TextUtils.isEmpty(projectBean.getHarmfulness())) {
            tHolder.layout_content.setVisibility(View.GONE);
        } else {
            if (tHolder.layout_content.getVisibility() == View.GONE) {
                tHolder.layout_content.setVisibility(View.VISIBLE);
            }
        }

        // Opens the first row on the first bind only. Every bind restores the row's own state
        // from mExpandedPositions.
        tHolder.cb_launch_open.setOnCheckedChangeListener(null);
        // Adds position 0 to the set just once, so it is then treated like a row the user opened
        // and keeps that state when scrolled back.
        if (isFirstShow && position == 0) {
            isFirstShow = false;
            mExpandedPositions.add(position);
        }
        // Setting the checked state with no listener attached means the open-row set is only read
        // here, never changed by a rebind.
        tHolder.cb_launch_open.setChecked(mExpandedPositions.contains(position));

        // Applies the state just set, because the listener is attached only afterwards and will
        // not run for this change.
        if (tHolder.cb_launch_open.isChecked()) {
            tHolder.tv_content.setVisibility(View.VISIBLE);
            tHolder.tv_harm_content.setVisibility(View.VISIBLE);
            tHolder.cb_launch_open.setText("收起");
        } else {
            tHolder.cb_launch_open.setText("展开");
            tHolder.tv_content.setVisibility(View.GONE);
            tHolder.tv_harm_content.setVisibility(View.GONE);
        }

        // This replaces any listener from an earlier bind of this holder. That earlier listener is
        // detached before the setChecked call above, so it does not fire.
        tHolder.cb_launch_open.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // The position is read at click time rather than captured, because the holder may
               // have moved since binding. On NO_POSITION the set is left alone but the views
               // still toggle.
               int pos = tHolder.getAdapterPosition();
               if (pos != RecyclerView.NO_POSITION) {
                   if (isChecked) {
                       mExpandedPositions.add(pos);
                   } else {
                       mExpandedPositions.remove(pos);
                   }
               }
               // Mirrors the bind-time branch so that a tap shows or hides both texts at once and
               // swaps the button label.
               if (isChecked) {
                   tHolder.tv_content.setVisibility(View.VISIBLE);
                   tHolder.tv_harm_content.setVisibility(View.VISIBLE);
                   tHolder.cb_launch_open.setText("收起");
               } else {
                   tHolder.cb_launch_open.setText("展开");
                   tHolder.tv_content.setVisibility(View.GONE);
                   tHolder.tv_harm_content.setVisibility(View.GONE);
               }
            }
        });
    }

    public void onBindTypeHolderHistoryHarm(ViewHolderHistoryHarm tHolder, int position) {
        SearchProjectHistoryBean.SearchProjectHistoryDataBean productBean = mData.get(position);
        // position + 1 is added as integers before the empty string is appended, so position 0
        // shows "1" and position 9 shows "10".
        tHolder.tv_history_harm_pos.setText(String.format(position + 1 + ""));
        // The label and its value are shown or hidden together, and the else branches reset views
        // that a recycled holder may have left visible.
        if (!TextUtils.isEmpty(productBean.getManufacturingEnterprise())) {
            tHolder.tv_production_unit.setVisibility(View.VISIBLE);
            tHolder.tv_production_unit_content.setVisibility(View.VISIBLE);
            tHolder.tv_production_unit_content.setText(productBean.getManufacturingEnterprise());
        } else{
            tHolder.tv_production_unit.setVisibility(View.GONE);
            tHolder.tv_production_unit_content.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productBean.getSampledUnit())) {
            tHolder.tv_inspected_unit.setVisibility(View.VISIBLE);
            tHolder.tv_inspected_unit_content.setVisibility(View.VISIBLE);
            tHolder.tv_inspected_unit_content.setText(productBean.getSampledUnit());
        } else {
            tHolder.tv_inspected_unit.setVisibility(View.GONE);
            tHolder.tv_inspected_unit_content.setVisibility(View.GONE);
        }
        // Joins year, province, sample name and unqualified item into one sentence; a null field
        // is printed as the text null.
        String harm = String.format("%s年%s%s,%s不合格", productBean.getYear(), productBean.getProvince(), productBean.getSampleName(), productBean.getUnqualifiedItem());
        tHolder.tv_history_result_content.setText(harm);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, though mData is initialised and only refilled by addData.
        if (null != mData && mData.size() >0 ) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Layout holder for tag rows other than "2"; the whole row is clickable and forwards its
     * current adapter position.
     */
    public class ViewHolderHistoryProject extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_harm_content;
        public CheckBox cb_launch_open;
        public RelativeLayout layout_content;

        public ViewHolderHistoryProject(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_harm_content = itemView.findViewById(R.id.tv_harm_content);
            cb_launch_open = itemView.findViewById(R.id.cb_launch_open);
            layout_content = itemView.findViewById(R.id.layout_content);
            itemView.findViewById(R.id.line);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while a layout is pending, and that value
            // is passed on unchanged.
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }

        }
    }

    /**
     * Layout holder for tag "2" rows, with the same click forwarding as the project holder.
     */
    public class ViewHolderHistoryHarm extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tv_history_harm_pos;
        public TextView tv_production_unit_content;
        public TextView tv_inspected_unit_content;
        public TextView tv_history_result_content;
        public TextView tv_production_unit;
        public TextView tv_inspected_unit;
        public ViewHolderHistoryHarm(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_history_harm_pos = itemView.findViewById(R.id.tv_history_harm_pos);
            tv_production_unit_content = itemView.findViewById(R.id.tv_production_unit_content);
            tv_inspected_unit_content = itemView.findViewById(R.id.tv_inspected_unit_content);
            tv_history_result_content = itemView.findViewById(R.id.tv_history_result_content);
            tv_production_unit = itemView.findViewById(R.id.tv_production_unit);
            tv_inspected_unit = itemView.findViewById(R.id.tv_inspected_unit);
        }

        @Override
        public void onClick(View view) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public  interface onRecycleViewItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * This class has no setter, so callers assign the field directly; while it is null, row clicks
     * do nothing.
     */
    public HistoryProjectAdapter.onRecycleViewItemClick onRecycleViewItemClick;

}
