/*
 * Binds inquiry records into RecyclerView rows whose look depends on the mode passed as mIndex.
 * Mode 1 makes the list loop: getItemCount reports Integer.MAX_VALUE, and onBindViewHolder maps
 * each position back into mData with a modulo. Mode 3 hides the interview button and shows a
 * coloured status text instead. Each bind filters the record's region and field lists by its
 * demand id and shows at most two of each as inflated chips. Clicks on the interview button and on
 * the rest of the row go to separate callbacks of one listener.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.FieldBean;
import com.selrazo.app.bean.LaboratoryBean;

import java.util.ArrayList;
import java.util.List;

public class LaboratoryHomeTopAdapter extends RecyclerView.Adapter<LaboratoryHomeTopAdapter.TypeHolder> {

    public List<LaboratoryBean> mData;
    /**
     * Scratch references, overwritten on every bind with the current record's lists; they carry
     * nothing between rows.
     */
    public List<AddressBean> regionList;
    public List<FieldBean> fieldList;
    public Context mContext;
    public LaboratoryHomeTopAdapter.onRecycleViewItemClick onRecycleViewItemClick;
    /**
     * Display mode fixed at construction: 1 loops and shows a tag image, 3 shows a status, and any
     * other value shows the bottom view.
     */
    public int mIndex = 0;

    public LaboratoryHomeTopAdapter(Context mContext, List<LaboratoryBean> mData, int mIndex) {
        this.mContext = mContext;
        this.mData = mData;
        this.mIndex = mIndex;
    }

    @Override
    public LaboratoryHomeTopAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_laboratory_inq_item, parent, false);
        return new LaboratoryHomeTopAdapter.TypeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(LaboratoryHomeTopAdapter.TypeHolder holder, int position) {
        // Kept out of the recycle pool because the visibility changes below are never reverted.
        holder.setIsRecyclable(false);

        if (mIndex == 1) {
            // Maps the looping position back into the list: with three records, position 7 becomes
            // 7 % 3 = 1.
            position = position % mData.size();
            holder.imgInqTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvBottomPos.setVisibility(View.VISIBLE);
        }

        String name = mData.get(position).getName();//需求名称
        holder.tvLabInqName.setText(name);

        String createTime = mData.get(position).getCreateTime();//需求时间
        // Only the first ten characters of the time are shown; a shorter or null string makes this
        // call throw.
        holder.tvLabTime.setText(createTime.substring(0, 10));

        String description = mData.get(position).getDescription();//需求描述
        holder.tvLabDescribe.setText(description);

        regionList = mData.get(position).getRegionList();//州市集合
        List<AddressBean> regionItemList = new ArrayList<>();
        // Entries whose demand id differs from the record's own are skipped.
        for (int i = 0; i < regionList.size(); i++) {
            if (regionList.get(i).getDemandId() == mData.get(position).getDemandId()) {
                regionItemList.add(regionList.get(i));
            }
        }

        if (holder.llLabArea != null) {
            // Cleared first so that a rebind of the same holder does not stack chips on top of the
            // old ones.
            holder.llLabArea.removeAllViews();
        }
        // At most two region chips are shown: five matches show the first two, and one match shows
        // one.
        int shownRegionCount = regionItemList.size();
        if(regionItemList.size()>2){
            shownRegionCount=2;
        }
        for (int i = 0; i < shownRegionCount; i++) {
            // Inflated without a parent, so the chip's own root layout parameters are dropped and
            // the container's defaults apply.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_lab_region_item, null);
            TextView tvLabRegion = view.findViewById(R.id.tvLabRegion);
            tvLabRegion.setText(regionItemList.get(i).getRegion());
            holder.llLabArea.addView(view);
        }

        fieldList = mData.get(position).getFieldList();//领域集合
        List<FieldBean> fieldItemList = new ArrayList<>();

        for (int i = 0; i < fieldList.size(); i++) {
            if (fieldList.get(i).getDemandId() == mData.get(position).getDemandId()) {
                fieldItemList.add(fieldList.get(i));
            }
        }
        if (holder.llLabField != null) {
            holder.llLabField.removeAllViews();
        }

        // The same cap of two applies to field chips.
        int shownFieldCount = fieldItemList.size();
        if(fieldItemList.size()>2){
            shownFieldCount=2;
        }
        for (int i = 0; i < shownFieldCount; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_lab_field_item, null);
            TextView tvLabField = view.findViewById(R.id.tvLabField);
            tvLabField.setText(fieldItemList.get(i).getName());
            holder.llLabField.addView(view);
        }

        //按状态显示询价状态文字和颜色
        if (mIndex == 3) {
            holder.tvLabInterview.setVisibility(View.GONE);
            holder.tvLabInqStatus.setVisibility(View.VISIBLE);
            // Statuses 0, 1 and 2 each pick a text and a colour; any other status leaves the
            // status view with the layout's own text.
            int status = mData.get(position).getStatus();
            switch (status) {
                case 0:
                    holder.tvLabInqStatus.setText(mContext.getString(R.string.lab_pur_demand_tip2));
                    holder.tvLabInqStatus.setTextColor(mContext.getColor(R.color.bus_dz_dialog_cancel));
                    break;
                case 1:
                    holder.tvLabInqStatus.setText(mContext.getString(R.string.my_inq_tip));
                    holder.tvLabInqStatus.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
                case 2:
                    holder.tvLabInqStatus.setText(mContext.getString(R.string.lab_pur_demand_tip1));
                    holder.tvLabInqStatus.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A single record gives one row even in mode 1, so it does not loop. An empty list in mode
        // 1 falls through to zero rows. mData must not be null.
        if (mData.size() == 1) {
            return 1;
        } else {
            if (mIndex == 1 && mData.size() > 0) {
                return Integer.MAX_VALUE;
            } else {
                return mData.size();
            }
        }
    }


    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvLabInqName, tvLabDescribe, tvLabTime, tvLabInqStatus, tvLabInterview, tvBottomPos;
        public ImageView imgInqTag;
        public LinearLayout llLabField, llLabArea;

        public TypeHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tvLabInqName = view.findViewById(R.id.tvLabInqName);
            tvLabDescribe = view.findViewById(R.id.tvLabDescribe);
            tvLabTime = view.findViewById(R.id.tvLabTime);
            tvBottomPos = view.findViewById(R.id.tvBottomPos);

            tvLabInqStatus = view.findViewById(R.id.tvLabInqStatus);
            imgInqTag = view.findViewById(R.id.imgInqTag);

            tvLabInterview = view.findViewById(R.id.tvLabInterview);
            // The interview button shares this listener, and onClick tells it apart from the row
            // by view id.
            tvLabInterview.setOnClickListener(this);
            llLabField = view.findViewById(R.id.llLabField);
            llLabArea = view.findViewById(R.id.llLabArea);

        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tvLabInterview) {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onInterviewClick(view, getAdapterPosition());
                }
            } else {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onItemClick(view, getAdapterPosition());
                }
            }

        }
    }

    public void setOnItemClickListener(LaboratoryHomeTopAdapter.onRecycleViewItemClick onRecycleViewItemClick) {
        this.onRecycleViewItemClick = onRecycleViewItemClick;
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);


        void onInterviewClick(View view, int position);
    }

}
