/*
 * Shows grouped results in a RecyclerView: each group gets a header with its type name and one
 * expandable row per unqualified item, with no footers. Every child bind reads its expanded state
 * from mExpanded, and the checkbox writes it back, so state survives view recycling; without a
 * stored entry, only the first child of the first group starts expanded.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.bean.SubmitAfterBean;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    public List<SubmitAfterBean.SubmitAfterDataBean> mGroups;

    /**
     * Keyed by object identity, not equals, so replacing the list with new bean objects drops
     * every stored state back to the default.
     */
    private final Map<SubmitAfterBean.UnqualifiedProject, Boolean> mExpanded = new IdentityHashMap<>();

    public GroupedListAdapter(Context context, List<SubmitAfterBean.SubmitAfterDataBean> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SubmitAfterBean.UnqualifiedProject> itemList = mGroups.get(groupPosition).getItemList();
        // A group whose item list is null shows only its header.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_head_launch_success;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child_launch_success;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_content, mGroups.get(groupPosition).getTypeName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, int childPosition) {
        final SubmitAfterBean.UnqualifiedProject itemListBean = mGroups.get(groupPosition).getItemList().get(childPosition);
        // The view's original background is captured once, in a one-element array so that even a
        // null background marks the view as captured; the tv_title id is only the tag key.
        Drawable[] defaultBackground = (Drawable[]) holder.itemView.getTag(R.id.tv_title);
        if (defaultBackground == null) {
            defaultBackground = new Drawable[]{holder.itemView.getBackground()};
            holder.itemView.setTag(R.id.tv_title, defaultBackground);
        }
        // The last child of a group, e.g. index 2 of three items, gets the rounded-bottom
        // background; other rows restore the captured one, since a recycled view may still carry
        // the rounded drawable.
        if (childPosition == mGroups.get(groupPosition).getItemList().size() - 1) {
            holder.itemView.setBackground(mContext.getDrawable(R.drawable.bg_conner10_ffffff_bottom));
        } else {
            holder.itemView.setBackground(defaultBackground[0]);
        }
        holder.setText(R.id.tv_title, itemListBean.getUnqualifiedItem());
        final CheckBox checkBox = holder.itemView.findViewById(R.id.cb_launch_open);
        final TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        final TextView tv_harm_content = holder.itemView.findViewById(R.id.tv_harm_content);

        SpannableString string1 = new SpannableString(
                String.format("添加目的：%s", itemListBean.getObjective()));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821));
        // The span 0 to 4 colors only the four label characters before the colon, leaving the
        // colon and the objective value plain.
        string1.setSpan(foregroundColorSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(string1);

        SpannableString string2 = new SpannableString(
                String.format("危害性：%s",itemListBean.getHarmfulness()));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mContext.getColor(R.color.color_FC6821));
        // The label here has three characters, so the span ends at 3.
        string2.setSpan(foregroundColorSpan2, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_harm_content.setText(string2);
        // The listener is set before setChecked below, so the stored or default state of this row
        // is applied through this callback.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored per bean so a later bind of this item, in any view, restores the choice.
                mExpanded.put(itemListBean, isChecked);
                if(isChecked){
                    tv_content.setVisibility(View.VISIBLE);
                    tv_harm_content.setVisibility(View.VISIBLE);
                    checkBox.setText("收起");                   
                }else{
                    checkBox.setText("展开");
                    tv_content.setVisibility(View.GONE);
                    tv_harm_content.setVisibility(View.GONE);
                }
            }
        });
        Boolean expanded = mExpanded.get(itemListBean);
        // Replacing the listener first also stops a recycled view's previous listener from writing
        // this state into another bean's entry.
        checkBox.setChecked(expanded != null ? expanded : groupPosition == 0 && childPosition == 0);
        // setChecked fires the listener only on an actual change, so visibility and label are
        // applied here too for a checkbox that already held the wanted state.
        if (checkBox.isChecked()) {
            tv_content.setVisibility(View.VISIBLE);
            tv_harm_content.setVisibility(View.VISIBLE);
            checkBox.setText("收起");
        } else {
            checkBox.setText("展开");
            tv_content.setVisibility(View.GONE);
            tv_harm_content.setVisibility(View.GONE);
        }
    }
}
