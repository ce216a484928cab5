/*
 * Lays out groups as one flat list of rows: an optional header, the group's children, then an
 * optional footer. Subclasses supply the counts, header and footer presence, layouts and binding.
 * This class uses locate to turn a flat position into a type, group and child index, then routes
 * it to the matching bind method. Nothing is cached: every count and lookup calls the subclass
 * methods again, so their answers must stay consistent between notify calls.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表的基类：每组依次为组头（可选）、子项、组尾（可选），子类给出各部分的数量、布局和绑定
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are the view types from getItemViewType, and each one is also the value passed to its
     * matching layout getter.
     */
    public static final int TYPE_HEADER = 1001;
    public static final int TYPE_FOOTER = 1002;
    public static final int TYPE_CHILD = 1003;

    public Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
        }
        return count;
    }

    /**
     * 一组所占的条目数：组头 + 子项 + 组尾
     */
    public int countGroupItem(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    /**
     * 把列表位置换算成 {类型, 组下标, 组内子项下标}
     */
    public int[] locate(int position) {
        // Walks the groups in order, subtracting each group's size until the position falls inside
        // one. Example: group 0 has a header, 2 children and a footer (4 rows), and group 1 has
        // only 3 children. Position 5 leaves 1 after group 0, giving {TYPE_CHILD, 1, 1}. Position
        // 3 becomes 2 after group 0's header, which is not below 2, so it is group 0's footer.
        for (int i = 0; i < getGroupCount(); i++) {
            int count = countGroupItem(i);
            if (position < count) {
                if (hasHeader(i)) {
                    if (position == 0) {
                        return new int[]{TYPE_HEADER, i, -1};
                    }
                    position--;
                }
                if (position < getChildrenCount(i)) {
                    return new int[]{TYPE_CHILD, i, position};
                }
                return new int[]{TYPE_FOOTER, i, -1};
            }
            position -= count;
        }
        // A position past the last group gives child type with group -1 and child -1.
        return new int[]{TYPE_CHILD, -1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] item = locate(position);
        if (item[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, item[1]);
        } else if (item[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, item[1]);
        } else {
            onBindChildViewHolder(holder, item[1], item[2]);
        }
    }
}
